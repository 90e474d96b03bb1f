/*
 * Room row mapping a single-column primary key to an info string.
 */
package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hsk_recommand_table")
class HskRecommand(@PrimaryKey val key:String, val info: String) {
}
