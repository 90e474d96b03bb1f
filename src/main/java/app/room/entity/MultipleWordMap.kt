/*
 * Room row mapping each key and id pair to one ts value.
 */
package app.room.entity

import androidx.room.Entity

@Entity(tableName = "table_multiple_word_map", primaryKeys = ["key", "id"])
class MultipleWordMap(
    val key : String,
    val id: String,
    val ts : Int,
) {
}
