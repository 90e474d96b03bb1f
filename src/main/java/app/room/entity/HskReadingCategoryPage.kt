/*
 * Room row caching a JSON page per key and category, stamped with updateAt.
 */
package app.room.entity

import androidx.room.Entity
import app.lesson.LessonCategory
import com.teltatro.utils.JsonUtils

@Entity(tableName = "hsk_reading_list_page_table", primaryKeys = ["key", "category"])
class HskReadingCategoryPage(
        val key: String,
        val category: String,
        val updateAt: Long,
        val info: String,
) {
    /**
     * Returns null after printing the trace if decoding info as LessonCategory throws.
     */
    fun parsePage(): LessonCategory? {
        try {
            return JsonUtils.fromJson(info, LessonCategory::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
