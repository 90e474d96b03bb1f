/*
 * Room row storing an integer progress value for each key and id pair.
 */
package app.room.entity

import androidx.room.Entity

@Entity(tableName = "hsk_reading_progress_table", primaryKeys = ["key", "id"])
class HskReadingProgress(
        val key: String,
        val id: String,
        val progress: Int,
)
