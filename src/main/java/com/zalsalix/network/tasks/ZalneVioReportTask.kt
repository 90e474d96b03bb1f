/*
 * Reports a question attempt through the same questionReport call as TTNoteReportTask, serialising
 * the attempt to JSON instead of a content card.
 */
package com.zalsalix.network.tasks

import com.teltatro.data.bean.unproguard.QuestionAttempt
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory

class ZalneVioReportTask(
    val courseId: String,
    val lessonId: String,
    val pv: Int,
    val info: QuestionAttempt
): BaseTask<Any>({
    RetrofitFactory.api.questionReport(courseId, lessonId, pv,
        JsonUtils.toJsonString(info))
}) {

}
