/*
 * Room entity storing one mutable count per date string key.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "native_video_count")
class NativeVideoCount(@PrimaryKey val date: String,
                       var count: Int)
