/*
 * Submits a star rating and review for a lesson by packing them into a SpeechRecord inside a
 * LessonLocator and sending the whole locator to rateLesson as one JSON string; a null star or
 * review is passed on unchanged.
 */
package com.zalsalix.network.tasks

import com.teltatro.data.bean.unproguard.common.LessonLocator
import com.teltatro.data.bean.unproguard.common.SpeechRecord
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory

class RateGradedStoryTask(
    val key: String,
    val lid: String,
    val star: Int?,
    val review: String?
) : BaseTask<Any>(
    {
        val locator = LessonLocator()
        /**
         * The product id is the same for every call; only the language key and lesson id vary.
         */
        locator.productId = "7"
        locator.productLanguage = key
        locator.lessonId = lid
        val info = SpeechRecord()
        info.rateScore = star
        info.input = review
        locator.info = info
        RetrofitFactory.api.rateLesson(
            JsonUtils.toJsonString(
                locator
            )
        )
    }
)
