/*
 * Room row keyed by language, course and lesson that stores a JSON object as text and exposes it
 * as a string-to-integer map.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.teltatro.utils.JsonUtils

@Entity(
        tableName = "pws_mapping_entity",
        primaryKeys = ["lang", "courseId", "lessonId"]
)
class PwsMappingEntity(
        val lang: String,
        val courseId: String,
        val lessonId: String,
        @ColumnInfo(name = "pwsInfo")
        var pwsInfoJson: String = EMPTY_JSON) {

    /**
     * Decoded from pwsInfoJson on every access, so a change to that field shows on the next read.
     */
    val pwsInfo: Map<String, Int>
        get() {
            return JsonUtils.fromJsonMap(pwsInfoJson, Int::class.java)
        }

    companion object {
        const val EMPTY_JSON = "{}"
    }
}
