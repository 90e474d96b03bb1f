package com.zalsalix.data.lesson.performance

import java.io.Serializable

class QuestionStaticBundle(val isLessonPassed: Boolean, val list: List<QuestionStatic>) : Serializable {

    /*
        The method "isPerfect()" checks every question if the user has passed the lesson.
        When this value is set, it is returned directly instead of running the check.
     */
    var fastPerfectResult: Boolean? = null  // preset result of whether the lesson is perfect

    fun isPerfect(): Boolean {
        // A preset result wins even when isLessonPassed is false.
        if (fastPerfectResult != null) return fastPerfectResult!!
        // A failed lesson is never perfect; a passed lesson with an empty list counts as perfect.
        return if (isLessonPassed) {
            list.all { it.isRight() }
        } else {
            false
        }
    }

}
