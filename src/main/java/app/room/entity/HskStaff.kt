/*
 * Room row storing an info string per key and staffKey pair.
 */
package app.room.entity

import androidx.room.Entity

@Entity(tableName = "hsk_staff_table", primaryKeys = ["key", "staffKey"])
class HskStaff(
        val key: String,
        val staffKey: String,
        val info: String,
)
