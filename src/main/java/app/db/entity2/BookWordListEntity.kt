/*
 * A Room row keyed only by id that holds a mutable timestamp and an ids string.
 */
package app.db.entity2

import androidx.room.Entity

@Entity(tableName = "book_word_list_table", primaryKeys = ["id"])
class BookWordListEntity (
    val id: String,
    var ts: Long,
    var ids: String
)
