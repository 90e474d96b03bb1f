/*
 * A Room row keyed by token that maps each unique token to an id.
 */
package app.db.entity2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "srs_group_cache_table")
class SrsGroupCacheEntity (
    @PrimaryKey val token: String,
    val id: String
)
