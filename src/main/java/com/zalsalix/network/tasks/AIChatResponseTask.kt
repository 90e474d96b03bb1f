/*
 * Wraps one AI request that fetches a reply for the current conversation and returns
 * AIChatReplyData through BaseTask.
 */
package com.zalsalix.network.tasks

import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.network.api.RetrofitFactory
import assistant.AIChatContextItem
import assistant.AIChatReplyData

/**
 * AI用户句子的回复获取
 *
 * @param id 会话标识
 * @param context 当前会话上下文
 */
class AIChatResponseTask(private val id: String, private val context: List<AIChatContextItem> ) : BaseTask<AIChatReplyData>({
    val aiPoint = RetrofitFactory.aiPoint
    /**
     * No separate user text is sent here, so the reply is based only on the session id, the
     * language and the JSON-encoded context.
     */
    aiPoint.answerUser(id, LanguageUtils.getAppCurrentLanguage(), JsonUtils.toJsonString(context))
})
