/*
 * Room row holding encrypted sentence video data for each course, sentence and language, along
 * with an integer version.
 */
package app.db.entity

import androidx.room.Entity
import app.review2.SentenceItem
import com.teltatro.MainApplication
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.JsonUtils

@Entity(tableName = "sentence_video_info", primaryKeys = ["courseId", "sentenceId", "lang"])
class SentenceVideoInfo(
    val courseId: String,
    val lang: String,
    val sentenceId: String,
    val version: Int,
    val info: String
) {

    /**
     * info must hold encrypted text; it is decrypted using the application context, and the result
     * is then parsed, so the app context must be available at the time of the call.
     */
    fun parseVideoData(): SentenceItem {
        val json: String = CryptoFileUtils.decryptTextWithKey(
            info,
            3,
            MainApplication.getContext()
        )
        return JsonUtils.fromJson(
            json,
            SentenceItem::class.java
        )
    }
}
