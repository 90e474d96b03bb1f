/*
 * Room row recording lastUpdateTime for each distinct key and id pair.
 */
package app.room.entity

import androidx.room.Entity

@Entity(tableName = "hsk_reading_history_table", primaryKeys = ["key", "id"])
class HskReadingHistory(val key:String, val id: String, val lastUpdateTime:Long) {
}
