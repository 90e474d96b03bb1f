package app.db.entity

import androidx.room.Entity

/** One pianwu (sentence pattern) exercise of a course: info is its JSON, ts its version. */
@Entity(tableName = "HC3PianwuInfoTable", primaryKeys = ["courseId", "lang", "id"])
class PianWuRow(
    val courseId: String,
    val id: String,
    val lang: String,
    val ts: Long,
    val info: String,
)
