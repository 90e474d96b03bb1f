/*
 * Room entity, one row per course and language, whose info JSON object parseInfo decodes into
 * CoverHolder values by key on each call.
 */
package app.db.entity

import androidx.room.Entity
import app.lesson.CoverHolder
import com.teltatro.utils.JsonUtils

@Entity(tableName = "hc3_story_info_table"
        ,primaryKeys = ["courseId", "lang"]
)
class StoryInfo(val courseId: String,
                val lang: String,
                val info:String ) {

    fun parseInfo(): Map<String, CoverHolder> {
        return JsonUtils.fromJsonMap(info, CoverHolder::class.java)
    }
}
