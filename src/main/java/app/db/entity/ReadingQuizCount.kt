/*
 * Room row that holds a count and the date it was last recorded, for each course, language and id.
 */
package app.db.entity

import androidx.room.Entity
import com.teltatro.utils.DateUtils

@Entity(
    tableName = "reading_quiz_count",
    primaryKeys = ["courseId", "lang", "id"]
)
class ReadingQuizCount(
    val id: String,
    val courseId: String,
    val lang: String,
    val lastDate: String,
    val times: Int
) {
    /**
     * The stored times counts only when lastDate is today; otherwise this returns 0.
     */
    val todayCount: Int
        get() {
            return if (DateUtils.getInstance().isToday(lastDate)) {
                times
            } else 0
        }
}
