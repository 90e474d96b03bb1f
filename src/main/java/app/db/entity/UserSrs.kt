/*
 * Room data class keyed by course and uid that stores review data as JSON and parses it into a
 * ReviewRecord on demand.
 */
package app.db.entity

import androidx.room.Entity
import com.teltatro.utils.JsonUtils
import app.review2.ReviewRecord

@Entity(
    tableName = "user_srs",
    primaryKeys = ["courseId", "uid"]
)
data class UserSrs(
    val courseId: String,
    val uid: String,
    val info: String,
) {

    fun parseSrsData(): ReviewRecord {
        return JsonUtils.fromJson(info, ReviewRecord::class.java)
    }

    /**
     * Replaces the generated data class text, labels it SRSEntity and includes the full info JSON.
     */
    override fun toString(): String {
        return "SRSEntity(courseId=$courseId, uid=$uid, info=$info)"
    }
}
