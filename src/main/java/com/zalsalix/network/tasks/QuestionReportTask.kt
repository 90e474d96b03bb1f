/*
 * Reports a question record for a lesson: the course id, lesson id and pv go to questionReport as
 * given, while the QuestionRecord is first serialized to a JSON string.
 */
package com.zalsalix.network.tasks

import com.teltatro.data.bean.unproguard.QuestionRecord
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory

class QuestionReportTask(
    val courseId: String,
    val lessonId: String,
    val pv: Int,
    val info: QuestionRecord
) : BaseTask<Any>(
    {
        RetrofitFactory.api.questionReport(
            courseId,
            lessonId,
            pv,
            JsonUtils.toJsonString(info)
        )
    }
)
