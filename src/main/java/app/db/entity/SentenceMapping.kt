/*
 * Room row keyed by language, course and lesson; sids holds a JSON object of string keys to
 * integers, which can be read as a key list or as the whole map.
 */
package app.db.entity

import androidx.room.Entity
import com.teltatro.utils.JsonUtils
import java.io.IOException

@Entity(tableName = "sentence_mapping_table",
        primaryKeys = ["lang", "courseId", "lessonId"])
class SentenceMapping(
        val lang: String,
        val courseId: String,
        val lessonId: String,
        var sids : String) {

    @Throws(IOException::class)
    fun getSidList() :List<String> {
        // A blank sids skips parsing and gives an empty result; getSidMap makes the same check.
        if (sids.isNotBlank()) {
            return JsonUtils.fromJsonMap(
                sids,
                Int::class.java
            ).keys.toList()
        }

        return emptyList()
    }

    fun getSidMap() : Map<String, Int> {
        if (sids.isNotBlank()) {
            return JsonUtils.fromJsonMap(
                sids,
                Int::class.java
            )
        }
        return emptyMap()
    }
}
