/*
 * Room entity for ai_review_progress_info, keyed like the answer table by course-language key,
 * review type and date. Because date defaults to today, each day gets its own row.
 */
package app.db.entity

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.ReviewSession
import com.teltatro.utils.DateUtils
import com.teltatro.utils.JsonUtils

@Entity(tableName = "ai_review_progress_info", primaryKeys = ["courseId_lang", "reviewType", "date"])
class AiReviewProgress(
    val courseId_lang: String,
    val reviewType: Int,
    val info: String,
    val date: String = DateUtils.getInstance().getTodayDate(),
) {
    fun getInfoEntity(): ReviewSession {
        // Deserializes info into a ReviewSession on each call. Unlike AiReviewAnswer, this method
        // declares no IOException.
        return JsonUtils.fromJson(info, ReviewSession::class.java)
    }
}
