/*
 * Room entity, one row per language and course, whose info JSON object parseCounts decodes into
 * Int counts on each call.
 */
package app.db.entity

import androidx.room.Entity
import com.teltatro.utils.JsonUtils

@Entity(tableName = "kp_video_mapping_table",
    primaryKeys = ["lang", "courseId"])
class KpVideoMapping(val lang: String,
                     val courseId: String,
                     val info: String) {
    fun parseCounts(): Map<String, Int> {
        return JsonUtils.fromJsonMap(info, Int::class.java)
    }
}
