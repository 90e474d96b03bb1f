package app.db.badge

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.teltatro.badge.BadgeUtils
import org.json.JSONArray

/**
 * One achievement badge per type. json holds the [[level, gotAtMillis], ...] pairs that
 * app.badge.Badge.toEntity writes.
 */
@Entity(tableName = "badge_table_hc_3")
class Badge(@PrimaryKey var type: String, var json: String) {

    /** The model badge for this row; null for a type BadgeUtils does not know. */
    fun toBadge(): app.badge.Badge? {
        val gotAt: MutableMap<Int, Long> = LinkedHashMap()
        val arr = JSONArray(json)
        for (i in 0 until arr.length()) {
            val pair = arr.getJSONArray(i)
            gotAt[pair.getInt(0)] = pair.getLong(1)
        }
        return BadgeUtils.createAchievementBadge(type, gotAt)
    }
}
