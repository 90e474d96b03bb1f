/*
 * Holds one Room row per bookid with a JSON QuizScore for daily learning statistics.
 */
package app.db.entity2

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.charlesson.QuizScore
import com.teltatro.utils.JsonUtils

@Entity(tableName = "daily_learn_static", primaryKeys = ["bookid"])
class DailyLearnStaticEntity (
    val bookid: String,
    val info: String,
) {
    /**
     * Decodes the info text into a QuizScore on each call.
     */
    fun parseInfo(): QuizScore {
        return JsonUtils.fromJson(info, QuizScore::class.java)
    }
}
