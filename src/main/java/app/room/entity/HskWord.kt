/*
 * Room row per key and id holding a ts value and WordEntry JSON, decoded on demand by parseInfo.
 */
package app.room.entity

import androidx.room.Entity
import app.review2.WordEntry
import com.teltatro.utils.JsonUtils

@Entity(tableName = "hsk_reading_word_table", primaryKeys = ["key", "id"])
class HskWord(val key: String, val id: String, val ts: Long, val info: String) {
    fun parseInfo(): WordEntry {
        return JsonUtils.fromJson(info, WordEntry::class.java)
    }
}
