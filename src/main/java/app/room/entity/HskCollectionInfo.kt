/*
 * Room row caching JSON info per key and cid with its updateTime; callers can parse it into a
 * ReadingArticle and check staleness.
 */
package app.room.entity

import androidx.room.Entity
import app.lesson.ReadingArticle
import com.teltatro.utils.JsonUtils
import com.zalsalix.ext.isExpire

@Entity(tableName = "hsk_collection_info_table_2", primaryKeys = ["key","cid"])
class HskCollectionInfo(
    var key : String,
    var cid : String,
    var info : String,
    var updateTime : Long,
){

    fun parseInfo() : ReadingArticle {
        return JsonUtils.fromJson(info,ReadingArticle::class.java)
    }

    fun isExpired() : Boolean{
        // The window is 3600 * 6 = 21600, passed to isExpire along with updateTime.
        val fiveMins : Long = 3600L * 6
        return updateTime.isExpire(fiveMins)

    }

}
