/*
 * Room row keeping a cid and lastUpdateTime; the three-part key of key, type and id allows one row
 * per combination.
 */
package app.room.entity

import androidx.room.Entity

/**
 * 存储继续阅读缓存数据
 */

@Entity(tableName = "hsk_continue_read_table2", primaryKeys = ["key", "type", "id"])
class HskContinueRead(
        var key: String,
        var type: Int,
        var id: String,
        var cid: String,
        var lastUpdateTime: Long,
) {
    companion object {
        const val typeZero = 0
        const val typeOne = 1
        const val typeTwo = 2
    }
}
