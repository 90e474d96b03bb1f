/*
 * Room row holding one count for each date string, which is the primary key.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "daily_session_count")
class DailySessionCount(@PrimaryKey val date: String, var count:Int) {
}
