/*
 * Room entity, one row per course and language, whose info JSON object parseInfo decodes into
 * CourseTitle values on each call.
 */
package app.db.entity

import androidx.room.Entity
import app.course2.CourseTitle
import com.teltatro.utils.JsonUtils

@Entity(tableName = "hc3_tt_info_table"
        ,primaryKeys = ["courseId", "lang"]
)
class TtInfo(val courseId: String,
             val lang: String,
             val info: String) {

    fun parseInfo(): Map<String, CourseTitle> {
        return JsonUtils.fromJsonMap(info, CourseTitle::class.java)
    }
}
