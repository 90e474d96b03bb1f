/*
 * A word card with three ReviewModel tracks, pron, meaning and writing; ids that
 * CharLessonManager.isComponentUid accepts use only meaning and writing.
 */
package com.teltatro.data.bean.unproguard.charlesson

import app.review2.ReviewModel
import com.teltatro.charlesson.CharLessonManager

class WordCard(
    val id: String = "",       // ID
    val createdAt: Long = 0,   // 创建时间
    val pron: ReviewModel = ReviewModel(),
    val meaning: ReviewModel = ReviewModel(),
    val writing: ReviewModel = ReviewModel()
) {
    /**
     * Averages the mastery of the tracks in use: component ids divide a sum of two by 2, others a
     * sum of three by 3, e.g. 0.6, 0.9 and 0.3 give 0.6.
     */
    fun requireMastery(): Float {
        var mastery: Float
        if (CharLessonManager.isComponentUid(id)) {
            mastery = meaning.mastery + writing.mastery
            mastery /= 2
        } else {
            mastery = pron.mastery + meaning.mastery + writing.mastery
            mastery /= 3
        }
        return mastery
    }

    /**
     * Sets each track's Uid to the id plus /p, /m or /w on the card's own ReviewModel objects and
     * returns them in that order, so callers share those instances and repeated calls rewrite the
     * same Uids.
     */
    fun splitGroup(): List<ReviewModel> {
        if (CharLessonManager.isComponentUid(id)) {
            meaning.Uid = "$id/m"; writing.Uid = "$id/w"
            return listOf(meaning, writing)
        }
        pron.Uid = "$id/p"
        meaning.Uid = "$id/m"
        writing.Uid = "$id/w"
        return listOf(pron, meaning, writing)
    }
}
