/*
 * Holds one Room row per bookid with the daily learning task stored as JSON text.
 */
package app.db.entity2

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.charlesson.DailyLearnTask
import com.teltatro.utils.JsonUtils

@Entity(tableName = "daily_learn_task", primaryKeys = ["bookid"])
class DailyLearnTaskEntity (
    val bookid: String,
    val info: String,
) {
    /**
     * Each call turns the info text into a new DailyLearnTask object.
     */
    fun parseInfo(): DailyLearnTask {
        return JsonUtils.fromJson(info, DailyLearnTask::class.java)
    }
}
