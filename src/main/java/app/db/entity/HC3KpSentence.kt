/*
 * Room row keeping a sentence as JSON text for each course, language and uid; toSentence decodes
 * it when asked.
 */
package app.db.entity

import androidx.room.Entity
import com.google.gson.stream.JsonReader
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.Sentence
import java.io.StringReader

@Entity(tableName = "hc3_kp_sentence", primaryKeys = ["courseId", "lang", "uid"])
data class HC3KpSentence(val courseId: String, val lang: String, val uid: String, val timestamp: Long = -1, val info: String) {

    fun <T : IWord> toSentence(): Sentence<T> {
        val sj = JsonReader(StringReader(info))
        return Sentence.decode<T>(sj).apply {
            // Set after decoding, so the result always carries this row's uid, whatever uid the
            // JSON held.
            this.uid = this@HC3KpSentence.uid
        }
    }
}
