/*
 * Room entity storing one float speaking score per stageId, with helpers that grade the score and
 * convert it to stars.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "speaking_score_table"
)
class SpeakingScore (
    @PrimaryKey
    val stageId: String,
    val score: Float,
) {
    companion object {
        /**
         * Uses the same cutoff as three stars in toStars, so any score of 4.0 or more counts.
         */
        fun isPerfect(score: Float): Boolean {
            return score >= 4.0
        }

        /**
         * A score of two stars or more in toStars.
         */
        fun isGoodScore(score: Float): Boolean {
            // Matches the two-star threshold in toStars; for example, 3.0 passes and 2.9 does not.
            return score >= 3.0
        }

        /**
         * Unlike ChatScore, any non-negative score, 0 included, earns at least one star. For
         * example, 4.5 gives 3, 3.2 gives 2 and 0.5 gives 1, while null, a negative score or NaN
         * gives 0.
         */
        fun toStars(score: Float?): Int {
            score?.let {
                if (it >= 4) {
                    return 3
                }
                if (it >= 3) {
                    return 2
                }

                if (it >= 0) {
                    return 1
                }
            }
            return 0
        }
    }
}
