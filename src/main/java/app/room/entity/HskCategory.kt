/*
 * Room row holding JSON info per key and id, parsed on demand into a Section.
 */
package app.room.entity

import androidx.room.Entity
import app.lesson.Section
import com.teltatro.utils.JsonUtils

@Entity(tableName = "hsk_category_table", primaryKeys = ["key", "id"])
class HskCategory(
    val key: String,
    val id: String,
    val info: String,
) {
    /**
     * Any exception while parsing is printed and swallowed, so callers get null instead.
     */
    fun parseCategory(): Section?{
        try{
            return JsonUtils.fromJson(info, Section::class.java)
        }
        catch (e : Exception)
        {
            e.printStackTrace()
        }
        return null
    }

}
