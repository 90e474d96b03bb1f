/*
 * Room row that stores a token string for each course and uid.
 */
package app.db.entity

import androidx.room.Entity

@Entity(
    tableName = "srs_cache",
    primaryKeys = ["courseId", "uid"]
)
class SrsCache(
    val courseId: String,
    val uid: String,
    val token: String
)
