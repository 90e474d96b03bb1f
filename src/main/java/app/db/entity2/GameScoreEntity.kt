/*
 * A Room row holding one mutable score for each pair of book and mode.
 */
package app.db.entity2

import androidx.room.Entity

@Entity(tableName = "game_score_table", primaryKeys = ["bookId", "mode"])
class GameScoreEntity (
    var bookId: String,
    var mode: Int,
    var score: Int
)
