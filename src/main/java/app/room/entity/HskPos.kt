/*
 * Room row storing an info string, one row per key.
 */
package app.room.entity

import androidx.room.Entity

@Entity(tableName = "hsk_pos_table", primaryKeys = ["key"])
class HskPos(val key:String, val info:String) {
}
