/*
 * Room row recording one timestamp per type string; type alone is the primary key, so each type
 * holds a single ts.
 */
package app.db.entity2

import androidx.room.Entity

/**
 * key-value 便于记录信息
 */
@Entity(tableName = "char_lesson_sync_ts_table",primaryKeys = ["type"])
class SyncTimestamp {
    val type: String
    var ts: Long = 0

    constructor(type: String, ts: Long) {
        this.type = type
        this.ts = ts
    }

    /**
     * Possible type keys, each naming one row of this table.
     */
    companion object {
        // 同步basicprogress
        val TYPE_BASIC_PROGRESS = "basicProgress"
        // 同步srs
        val TYPE_SRS = "srs"
        val TYPE_COLLECT_WORD = "collection"
        val TYPE_BOOK = "book"
        val CHAR_LESSON_LAST_SYNC_TIME = "charlesson_last_sync_time"
    }


}
