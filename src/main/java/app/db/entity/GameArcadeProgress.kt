/*
 * Room row storing one progress string for each course, game and node triple.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "game_arcade_progress", primaryKeys = ["courseId", "gameId", "nodeId"])
class GameArcadeProgress(val courseId: String, val gameId :String, val nodeId: String, val progress: String) {
}
