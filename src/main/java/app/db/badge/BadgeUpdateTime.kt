package app.db.badge

import androidx.room.Entity
import androidx.room.PrimaryKey

/** When a badge of this type last changed, in milliseconds. */
@Entity(tableName = "badge_update_time")
class BadgeUpdateTime(@PrimaryKey var type: String, var ts: Long)
