/*
 * Room entity storing one finishAt timestamp per date string, the date being the primary key.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "daily_streak_finish_time_log")
class DailyStreakFinishTime(@PrimaryKey @NonNull val date: String, val finishAt: Long)
