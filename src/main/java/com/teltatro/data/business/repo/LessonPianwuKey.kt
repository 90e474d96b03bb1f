/*
 * Cache key for one lesson's pws-id set, matched by course, language and lesson id.
 */
package com.teltatro.data.business.repo

data class LessonPianwuKey(
    val courseId: String,
    val lang: String,
    val lessonId: String
)
