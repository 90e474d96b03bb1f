/*
 * Room entity for one quest's state and current and target progress on a date, keyed by date and
 * questId. updatedAtSec defaults to construction time in seconds.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(tableName = "daily_quest_item", primaryKeys = ["date", "questId"])
class DailyQuestItem2(
    @NonNull val date: String,
    val level: Int,
    @NonNull var questId: String,
    var state: Int,
    var current: Int,
    var target: Int,
    var updatedAtSec: Long = System.currentTimeMillis() / 1000
)
