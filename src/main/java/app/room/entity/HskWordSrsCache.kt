/*
 * Room row whose key, uuid and id together form the primary key.
 */
package app.room.entity

import androidx.room.Entity

@Entity(tableName = "hsk_reading_word_srs_cache_table", primaryKeys = ["key", "uuid", "id"])
class HskWordSrsCache(val uuid:String, val id: String, val key: String) {
}
