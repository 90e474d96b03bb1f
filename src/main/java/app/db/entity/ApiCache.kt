/*
 * Room entity in api_cache that stores string content under a unique key, with lastUpdateTime
 * recorded alongside it.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "api_cache")
class ApiCache (
    @PrimaryKey
    val key: String,
    val content: String,
    val lastUpdateTime: Long,
)
