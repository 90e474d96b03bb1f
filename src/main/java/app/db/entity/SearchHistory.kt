/*
 * Search entries keyed by type and text, so a repeated query maps to one row.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "search_history", primaryKeys = ["type", "content"])
class SearchHistory(
    val type: String,
    val content: String,
    val ts: Long
) {
    companion object {
        const val TYPE_HSK_READING = "hsk_reading"
    }
}
