/*
 * Room row per key and id whose srsValue string is decoded into a ReviewModel by RecordJsonCodec.
 */
package app.room.entity

import androidx.room.Entity
import app.codec.RecordJsonCodec
import app.review2.ReviewModel

@Entity(tableName = "hsk_reading_word_srs_table", primaryKeys = ["key","id"])
class HskWordSrs(val key: String, val id:String,
                 var deprecated: Boolean, val createAt: Long, var srsValue:String) {
    fun parseSrsValue(): ReviewModel {
        return RecordJsonCodec.parseRecord(1, srsValue)
    }
}
