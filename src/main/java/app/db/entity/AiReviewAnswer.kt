/*
 * Room entity for the ai_review_answer_static table. It keeps one JSON string per course-language
 * key, review type and day. The composite primary key allows only one row per combination, and
 * date falls back to today when no value is passed.
 */
package app.db.entity

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.charlesson.QuizScore
import com.teltatro.utils.DateUtils
import com.teltatro.utils.JsonUtils
import java.io.IOException

@Entity(tableName = "ai_review_answer_static", primaryKeys = ["courseId_lang", "reviewType", "date"])
class AiReviewAnswer (
    val courseId_lang: String,
    val reviewType: Int,
    val info: String,
    val date: String = DateUtils.getInstance().getTodayDate(),
) {
    @Throws(IOException::class)
    fun getInfoEntity(): QuizScore {
        // Parses info into a QuizScore on every call. Nothing is cached, so each call parses the
        // string again.
        return JsonUtils.fromJson(info, QuizScore::class.java)
    }
}
