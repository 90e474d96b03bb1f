/*
 * A Room row that records, for each id, the learning step reached and a timestamp, with checks for
 * the final step and a time window.
 */
package app.db.entity2

import androidx.room.Entity
import com.zalsalix.ext.isExpire

@Entity(tableName = "learn_stage_table", primaryKeys = ["id"])
class LearnStageEntity (
    var id: String,
    var step: Int,
    var ts: Long
) {
    /**
     * Any step of 7 or more counts as last.
     */
    fun isLastStep(): Boolean {
        return step >= STEP_7
    }

    fun isNotExpired(): Boolean {
        // The window is 2*24*60*60 = 172800 units, which is two days if isExpire counts seconds.
        return !isExpire(ts, 2L * 24L * 60L * 60L)
    }

    companion object {
        val STEP_1 = 1
        val STEP_2 = 2
        val STEP_3 = 3
        val STEP_4 = 4
        val STEP_5 = 5
        val STEP_6 = 6
        val STEP_7 = 7
    }
}
