/*
 * Wraps one AI request that splits the user's original text and returns UserTurnData through
 * BaseTask.
 */
package com.zalsalix.network.tasks

import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.network.api.RetrofitFactory
import assistant.AIChatContextItem
import assistant.UserTurnData

/**
 * AI拆分句子
 *
 * @param context 当前会话上下文
 */
class AISplitSentenceTask(private val lid: String, private val originText: String, private val context: List<AIChatContextItem>, private val lang : String = LanguageUtils.getAppCurrentLanguage()
) : BaseTask<UserTurnData>({
    val aiPoint = RetrofitFactory.aiPoint
    /**
     * lang comes from the constructor. Its default is the app language, read when the task is
     * built, and a caller can pass a different language.
     */
    aiPoint.splitUserChat(lid, lang, originText, JsonUtils.toJsonString(context))
})
