/*
 * Wraps a report call that goes to the main API rather than the AI endpoint.
 */
package com.zalsalix.network.tasks

import com.teltatro.data.bean.unproguard.SentenceExample
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory

/**
 * AI聊天上报提问数据
 */
class AIChatReportTask(val courseId: String, val lessonId: String, val pv: Int, val info: SentenceExample) : BaseTask<Any>({
    val api = RetrofitFactory.api
    /**
     * Only info is serialized to JSON; the course, lesson and pv values are sent as they are.
     */
    api.questionReport(courseId, lessonId, pv, JsonUtils.toJsonString(info))
})
