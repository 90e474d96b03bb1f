/*
 * Holds one Room row per bookid with the daily review task stored as JSON text.
 */
package app.db.entity2

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.charlesson.DailyReviewTask
import com.teltatro.utils.JsonUtils

@Entity(tableName = "daily_review_task", primaryKeys = ["bookid"])
class DailyReviewTaskEntity (
    val bookid: String,
    val info: String,
) {
    /**
     * Each call turns the info text into a new DailyReviewTask object.
     */
    fun parseInfo(): DailyReviewTask {
        return JsonUtils.fromJson(info, DailyReviewTask::class.java)
    }
}
