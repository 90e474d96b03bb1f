/*
 * Room entity storing one integer chat score per stageId, with helpers that map a score to a star
 * count from 0 to 3.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "chat_score_table"
)
class ChatScore (
    @PrimaryKey
    val stageId: String,
    val score: Int,
) {
    companion object {
        /**
         * Perfect means three stars, which here is a score of at least 90.
         */
        fun isPerfect(score: Int): Boolean {
            return toStars(score) >= 3
        }

        /**
         * Thresholds are checked from high to low. For example, 95 gives 3, 85 gives 2 and 50
         * gives 1, while null, 0 or a negative score gives 0.
         */
        fun toStars(score: Int?): Int {
            score?.let {
                if (it >= 90) {
                    return 3
                }
                if (it >= 81) {
                    return 2
                }

                if (it >= 1) {
                    return 1
                }
            }
            return 0
        }
    }
}
