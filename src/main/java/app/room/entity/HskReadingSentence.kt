/*
 * Room row holding one sentence's JSON, keyed by key, lessonId and id together.
 */
package app.room.entity

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.utils.JsonUtils

@Entity(tableName = "hsk_reading_sentence_table", primaryKeys = ["key", "lessonId", "id"])
class HskReadingSentence(val key:String, val lessonId:String, val id: String, val json:String) {
    /**
     * No try/catch here, so parse exceptions reach the caller.
     */
    fun parseSentence():Sentence2? {
        return JsonUtils.fromJson(json, Sentence2::class.java)
    }
}
