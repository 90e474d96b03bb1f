/*
 * Room row holding JSON info per key and id; getLessonInfo parses it into LessonInfo.
 */
package app.room.entity

import androidx.room.Entity
import app.lesson.LessonInfo
import com.teltatro.utils.JsonUtils

@Entity(tableName = "hsk_reading_base_info_table", primaryKeys = ["key", "id"])
class HskReadingBase(
    val key : String,
    val id: String,
    val info : String,
){
    /**
     * Parse errors are not caught here.
     */
    fun getLessonInfo() : LessonInfo{
        return JsonUtils.fromJson(info!!,LessonInfo::class.java)

    }
}
