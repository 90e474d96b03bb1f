/*
 * Room row storing a JSON list under a key; parseSamplePages decodes it into LevelLessons entries.
 */
package app.room.entity

import androidx.room.Entity
import app.lesson.LevelLessons
import com.teltatro.utils.JsonUtils

@Entity(tableName = "hsk_reading_sample_page_table", primaryKeys = ["key"])
class HskSamplePage(val key: String, val info: String) {
    fun parseSamplePages():List<LevelLessons> {
        // Stays empty if decoding throws; the exception is printed and not rethrown.
        var pages:List<LevelLessons> = emptyList()
        try {
            pages = JsonUtils.fromJsonList(info, LevelLessons::class.java)
        } catch (e:Exception) {
            e.printStackTrace()
        }

        return pages

    }
}
