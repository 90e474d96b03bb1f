/*
 * Room entity holding a current group and cycle anchor date, plus an optional last evaluated date,
 * keyed by id. updatedAtSec defaults to the construction time in seconds.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "daily_quest_group_state")
class DailyQuestGroupState(
    @PrimaryKey
    @NonNull
    val id: String = DEFAULT_GROUP,
    @NonNull var currentGroup: String,
    @NonNull var cycleAnchorDate: String,
    @Nullable var lastEvaluatedDate: String? = null,
    var updatedAtSec: Long = System.currentTimeMillis() / 1000
) {
    companion object {
        /**
         * Default id, so callers that omit id all read and write the same row.
         */
        const val DEFAULT_GROUP = "self"
    }
}
