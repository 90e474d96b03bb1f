/*
 * Searches reading articles by keywords in one language on the CDN API and returns lesson
 * positions.
 */
package com.zalsalix.network.tasks

import app.lesson.LessonPosition
import com.zalsalix.network.api.RetrofitFactory

/**
 * 阅读文章搜索网络请求任务
 */
class ReadingSearchTask(
        val lang: String,
        val kws: String,
        // Most results one search returns.
        val limit: Int = DEFAULT_LIMIT
) : BaseTask<List<LessonPosition>>({
    /**
     * Keywords go before language here, the reverse of the constructor's order.
     */
    RetrofitFactory.cdnApi.readingSearch(kws, lang, limit)
}) {
    companion object {
        const val DEFAULT_LIMIT = 50
    }
}
