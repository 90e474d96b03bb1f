/*
 * Room row for each course, language, game and node, holding poolA as comma-joined text.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "game_nore_record", primaryKeys = ["courseId", "lang", "gameId", "nodeId"] )
class GameNoreRecord(val courseId: String, val lang: String,val gameId: String, val nodeId: String, var poolA: String) {

    /**
     * An empty poolA splits into one empty string, not into an empty list.
     */
    val poolASplit get() =  poolA.split(",")
}
