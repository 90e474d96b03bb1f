/*
 * Wraps one AI request that assesses a whole chat transcript and returns a FeedbackSummary through
 * BaseTask.
 */
package com.zalsalix.network.tasks

import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.network.api.RetrofitFactory
import assistant.AIChatContextItem
import assistant.FeedbackSummary

/**
 * AI聊天获取报告
 *
 * @param transcript 聊天记录
 */
class AIChatJudgeTask(private val lid: String?, private val transcript: List<AIChatContextItem>) : BaseTask<FeedbackSummary>({
    val aiPoint = RetrofitFactory.aiPoint
    /**
     * The transcript is sent as one JSON string, and lid may be null, in which case it is passed
     * on as null.
     */
    aiPoint.assessmentUser(JsonUtils.toJsonString(transcript), LanguageUtils.getAppCurrentLanguage(), "a", lid)
})
