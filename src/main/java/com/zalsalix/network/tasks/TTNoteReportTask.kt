/*
 * Builds a task that reports a content card for a lesson, serialising the card to a JSON string
 * for the questionReport call.
 */
package com.zalsalix.network.tasks

import com.teltatro.data.bean.unproguard.ContentCard
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory

class TTNoteReportTask(
    val courseId: String,
    val lessonId: String,
    val pv: Int,
    val info: ContentCard
) : BaseTask<Any>({
    RetrofitFactory.api.questionReport(courseId, lessonId, pv,
        JsonUtils.toJsonString(info))
}){

}
