/*
 * Room row caching a JSON page per key and integer level, stamped with updateAt.
 */
package app.room.entity

import androidx.room.Entity
import app.lesson.LevelLessons
import com.teltatro.utils.JsonUtils

@Entity(tableName = "hsk_reading_level_page_table", primaryKeys = ["key", "level"])
class HskReadingLevelPage(
        val key: String,
        val level: Int,
        val updateAt: Long,
        val info: String,
) {
    /**
     * Decodes info as LevelLessons; any exception is printed and turned into null.
     */
    fun parsePage(): LevelLessons? {
        try {
            return JsonUtils.fromJson(info, LevelLessons::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
