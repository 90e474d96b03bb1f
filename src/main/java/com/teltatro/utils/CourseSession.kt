package com.teltatro.utils

/**
 * The course the user is learning now, under the name some screens import; CourseUtils holds the
 * rule that picks it.
 */
object CourseSession {

    val currentCourseId: String
        @JvmName("currentCourseIdValue") get() = CourseUtils.getCurrentCourseId()

    @JvmStatic
    fun getCurrentCourseId(): String = CourseUtils.getCurrentCourseId()
}
