/*
 * Room entity storing one mutable count per date string key.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_perfectlesson_count")
class PerfectLessonCount(@PrimaryKey val date: String,
                         var count: Int)
