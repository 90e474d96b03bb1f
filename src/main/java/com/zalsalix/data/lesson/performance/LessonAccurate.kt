package com.zalsalix.data.lesson.performance

import com.zalsalix.data.lesson.define.BasicLessonInfo

/*
    Basic info(cid, basic info) with accurate rate and right/total counts.
 */
class LessonAccurate(val cid: String,
                     val info: BasicLessonInfo,
                     val rate: Int,
                     val rightCount: Int = -1,
                     val totalCount: Int = -1) {

    /**
     * The -1 defaults always fail, as does a zero total; e.g. 3 of 5 passes, 6 of 5 fails.
     */
    fun hasValidCount(): Boolean {
        // Return true if rightCount is not negative, totalCount is positive,
        // and rightCount is not greater than totalCount
        return rightCount >= 0 && totalCount > 0 && rightCount <= totalCount
    }

}
