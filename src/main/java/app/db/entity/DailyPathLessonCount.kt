/*
 * Room entity with one mutable count per date string, which is the primary key.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "daily_path_lesson_count")
class DailyPathLessonCount(@PrimaryKey @NonNull val date: String, var count: Int)
