/*
 * Room entity recording a coin amount claimed for a quest on a date, with its group, source and
 * session. The date and questId key allows at most one row per quest per date.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(tableName = "daily_quest_reward_claim", primaryKeys = ["date", "questId"])
class DailyQuestRewardClaim(
    @NonNull val date: String,
    @NonNull val questId: String,
    val coinAmount: Int,
    val level: Int,
    @NonNull val userGroup: String,
    @NonNull val sourceType: String,
    @NonNull val sourceId: String,
    val claimedAtSec: Long,
    @NonNull val sessionId: String
)
