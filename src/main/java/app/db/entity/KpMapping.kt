/*
 * Room entity keyed by language, course and lesson that keeps grammar and word data as JSON object
 * strings in two mutable columns. Every id getter and map method parses its string again through
 * JsonUtils on each call, so nothing is cached, and a blank string gives an empty list or map
 * without being parsed.
 */
package app.db.entity

import androidx.room.Entity
import com.teltatro.utils.JsonUtils
import java.io.IOException

@Entity(tableName = "kp_mapping_entity",
    primaryKeys = ["lang", "courseId", "lessonId"])
class KpMapping(val lang: String,
                val courseId: String,
                val lessonId: String,
                var grammars: String,
                var words: String) {

    val grammarIds: List<String>
        get() {
            if (!grammars.isNullOrBlank()) {
                // Only the keys are kept, read with Int values here but Long in getGrammarsMap, so
                // one JSON string feeds both.
                return JsonUtils.fromJsonMap(grammars, Int::class.java).keys.toList()
            } else {
                return listOf()
            }
        }

    @Throws(IOException::class)
    fun getGrammarsMap(): Map<String, Long> {
        if (!grammars.isNullOrBlank()) {
            return JsonUtils.fromJsonMap(grammars, Long::class.java)
        } else {
            return mapOf()
        }
    }

    val wordIds: List<String>
        get() {
            if (!words.isNullOrBlank()) {
                return JsonUtils.fromJsonMap(words, Int::class.java).keys.toList()
            } else {
                return listOf()
            }
        }

    @Throws(IOException::class)
    fun getWordsMap(): Map<String, Long> {
        if (!words.isNullOrBlank()) {
            return JsonUtils.fromJsonMap(words, Long::class.java)
        } else {
            return mapOf()
        }
    }
}
