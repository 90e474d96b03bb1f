package com.teltatro.statics

/**
 * Analytics of lesson results, sent through LogEventUtils.
 */
object LessonStatistics {
    /** A lesson with no earlier record was finished for the first time. */
    @JvmStatic
    fun logFirstComplete(courseId: String, lessonId: String) {
        LogEventUtils.logEvent(
            "lesson_first_complete",
            mapOf("course_id" to courseId, "lesson_id" to lessonId)
        )
    }
}
