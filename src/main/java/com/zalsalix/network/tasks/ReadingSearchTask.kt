package com.zalsalix.network.tasks

import app.lesson.LessonPosition
import com.zalsalix.network.api.RetrofitFactory

/**
 * 阅读文章搜索网络请求任务
 */
class ReadingSearchTask(
        val lang: String,
        val kws: String
) : BaseTask<List<LessonPosition>>({
    /**
     * readingSearch takes keywords first, then language, the reverse of the constructor.
     */
    RetrofitFactory.cdnApi.readingSearch(kws, lang)
})
