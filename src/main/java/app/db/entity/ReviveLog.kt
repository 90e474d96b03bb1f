/*
 * Room entity keyed by reviveFrom, holding a deadline timestamp and an availability flag that can
 * be changed.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.teltatro.utils.common.DeviceUtils

@Entity(tableName = "user_revive_log")
class ReviveLog(@PrimaryKey @NonNull val reviveFrom: String,
                val deadlineAt: Long,
                var available: Boolean) {
    /**
     * Subtracts the current time in milliseconds from deadlineAt and clamps the result at zero,
     * e.g. deadline 5000 with now 7000 gives 0.
     */
    fun remainingMillis() : Long{
        val now = DeviceUtils.getCurrentTsInMills()
        return Math.max(0, deadlineAt - now)
    }
}
