/*
 * A Room row keyed by language and id whose info column holds a JSON TimestampedInfo wrapper, and
 * both parse methods decode the whole wrapper to read one part of it.
 */
package app.db.entity2

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.charlesson.TimestampedInfo
import com.teltatro.utils.JsonUtils

@Entity(tableName = "char_word_table", primaryKeys = ["lang", "id"])
class CharWordEntity (
    val id: String,
    val lang: String,
    var info: String
) {
    /**
     * If info cannot be decoded, this prints the stack trace and returns -1 instead of throwing.
     */
    fun parseTs(): Long {
        return try {
            JsonUtils.fromJson(info, TimestampedInfo::class.java).ts
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Returns null when decoding fails, so callers must handle a missing word.
     */
    fun parseInfo(): CharPracticeWord? {
        return try {
            JsonUtils.fromJson(info, TimestampedInfo::class.java).info
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
