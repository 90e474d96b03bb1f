package app.db.badge

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Progress of one badge counter, stored as json under its key. */
@Entity(tableName = "badge_progress_table")
class BadgeProgress(@PrimaryKey var key: String, var json: String)
