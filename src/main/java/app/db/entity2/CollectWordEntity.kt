/*
 * A Room row keyed only by id that stores one mutable timestamp per id.
 */
package app.db.entity2

import androidx.room.Entity

@Entity(tableName = "collect_word_table", primaryKeys = ["id"])
class CollectWordEntity (
    val id: String,
    var ts: Long
)
