/*
 * Sends one reading report with its text, language, translation and comment through the main API.
 */
package com.zalsalix.network.tasks

import com.zalsalix.network.api.RetrofitFactory

class ReadingReportTask(
        val sid: String,
        val text: String,
        val lang: String,
        val trans: String,
        val comment: String
) : BaseTask<Any>({
    RetrofitFactory.api.readingReport(sid, text, lang, trans, comment)
})
