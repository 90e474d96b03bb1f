/*
 * Serializable record of one lesson's id, state, optional info and position.
 */
package app.course2

import java.io.Serializable

class LessonItem : Serializable {

    companion object {
        const val LESSON_STATE_UNDONE = 0

        const val LESSON_STATE_DONE = 1
    }

    var id: String = ""

    var v: Int = 0

    /**
     * Holds LESSON_STATE_UNDONE (0) or LESSON_STATE_DONE (1), and starts undone.
     */
    var lessonState: Int = 0

    var info: LessonInfo? = null

    /**
     * order in one certain LessonType
     */
    var orderInThisLessonType: Int = 0
}
