/*
 * Room entity keeping right and total counts per date string key; both counts are var so a row can
 * be changed and written back.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "daily_accuracy_stats")
class DailyAccuracyStats(@PrimaryKey @NonNull val date: String,
                         var rightCount: Int,
                         var totalCount: Int)
