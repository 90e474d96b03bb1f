/*
 * Room row caching a JSON string for each key and type pair.
 */
package app.room.entity

import androidx.room.Entity

/**
 * 最受欢迎的课程
 * */
@Entity(tableName = "hsk_popular_sec", primaryKeys = ["key", "type"])
class HskPopularSection(
    val key: String,
    val type: String,
    val json: String,
) {
    /**
     * Candidate values for the type column.
     */
    companion object {
        const val stType = "st"
        const val seType = "se"
        const val cfType = "cf"
        const val here2Type = "here2"
    }
}
