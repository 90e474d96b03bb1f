/*
 * Wraps one AI request that judges a single user sentence and returns AIChatInputFeedbackData
 * through BaseTask.
 */
package com.zalsalix.network.tasks

import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.network.api.RetrofitFactory
import assistant.AIChatContextItem
import assistant.AIChatInputFeedbackData

/**
 * AI用户输入句子评价反馈任务
 *
 * @param context 当前会话上下文
 */
class AIChatInputFeedbackTask(private val lid: String, private val text: String, private val context: List<AIChatContextItem> ) : BaseTask<AIChatInputFeedbackData>({
    val aiPoint = RetrofitFactory.aiPoint
    /**
     * The app language is read each time this block runs, and the whole context list is sent as
     * one JSON string.
     */
    aiPoint.judgeUserInput(lid, LanguageUtils.getAppCurrentLanguage(), text, JsonUtils.toJsonString(context))
})
