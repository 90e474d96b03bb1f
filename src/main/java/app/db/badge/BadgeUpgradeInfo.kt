package app.db.badge

import androidx.room.Entity

/** A badge type that levelled up during one session. */
@Entity(tableName = "badge_upgrade_info_table", primaryKeys = ["sessionId", "type"])
class BadgeUpgradeInfo(var sessionId: String, var type: String, var json: String)
