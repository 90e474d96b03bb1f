/*
 * Room row per key and id pair, storing a createAt timestamp.
 */
package app.room.entity

import androidx.room.Entity

@Entity(tableName = "hsk_bookshelf_table", primaryKeys = ["key", "id"])
class Bookshelf(
        val key: String,
        val id: String,
        val createAt: Long,
)
