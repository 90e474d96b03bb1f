/*
 * Describes one row of the course path list: which unit and stage it belongs to, its vertical span
 * within its unit in pixels, and its row kind, while the companion maps a stage's type string to a
 * row kind and a row kind to a pixel height from dp.
 */
package com.teltatro.home.adapter

import app.course2.Stage
import com.zalsalix.ext.getDp

data class CoursePathRow(
    val unitIndex: Int,
    val stageIndex: Int,
    val top: Int,
    val bottom: Int,
    val type: Int
) {
    companion object {
        const val ROW_TYPE_0 = 0
        const val ROW_TYPE_1 = 1
        const val ROW_TYPE_2 = 2
        const val ROW_TYPE_3 = 3
        const val ROW_TYPE_4 = 4
        const val ROW_TYPE_5 = 5

        /**
         * Only the three intro stage types map to ROW_TYPE_3 and "pie" to ROW_TYPE_4; every other
         * type becomes ROW_TYPE_2.
         */
        fun rowTypeOf(stage: Stage): Int {
            return when (stage.type) {
                "hanzi_intro" -> ROW_TYPE_3
                "story_intro" -> ROW_TYPE_3
                "pie" -> ROW_TYPE_4
                "immerse_intro" -> ROW_TYPE_3
                else -> ROW_TYPE_2
            }
        }

        fun heightOf(type: Int): Int {
            return when (type) {
                ROW_TYPE_3 -> getDp(48)
                // Equals 100 dp overall, which is 20 dp more than the ROW_TYPE_4 height subtracted
                // in CoursePathRows.
                ROW_TYPE_4 -> getDp(80) + getDp(20)
                else -> getDp(45)
            }
        }
    }
}
