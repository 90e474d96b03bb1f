/*
 * Room row tracking a signed combo and an update time for each course and svId, with a compact
 * JSON array form. toJsonArray and fromJson use the same [svId, combo, ts] order; courseId is left
 * out of the array and is supplied by the caller.
 */
package app.db.entity

import androidx.room.Entity
import org.json.JSONArray

@Entity(tableName = "user_sv_learn_info", primaryKeys = ["courseId", "svId"])
class UserSvLearnInfo(
    val courseId: String,
    val svId: String,
    var combo: Int,  //正 信，负 不信，绝对值 combo
    var updateTs: Long
) {

    fun toJsonArray(): JSONArray {
        return JSONArray().apply {
            put(svId)
            put(combo)
            put(updateTs)
        }
    }

    /**
     * A success after failures resets combo to 1, and a failure after successes resets it to -1;
     * for example, 3 followed by a failure gives -1, and -2 followed by a failure gives -3. Zero
     * counts as the success side.
     */
    fun updateCombo(success: Boolean) {
        if(success) {
            if(combo >= 0) combo += 1
            else combo = 1
        } else {
            if(combo >=0) { combo = -1 }
            else combo -= 1
        }
        // Stored in seconds, not milliseconds.
        updateTs = System.currentTimeMillis() / 1000
    }

    companion object {
        /**
         * input: [id, combo, ts]
         */
        fun fromJson(courseId: String, ja: JSONArray): UserSvLearnInfo {
            // Throws JSONException if any of the three entries is missing.
            val svId = ja.getString(0)
            val combo = ja.getInt(1)
            val ts = ja.getLong(2)
            return UserSvLearnInfo(courseId, svId, combo, ts)
        }
    }
}
