/*
 * Room row storing a JSON CHWord list; ts is part of the primary key, so one key and id may have
 * several rows.
 */
package app.room.entity

import androidx.room.Entity
import com.teltatro.utils.JsonUtils
import com.dorsara.cn.bean.unproguard.word.CHWord

@Entity(tableName = "table_multiple_word_entity", primaryKeys = ["key", "id", "ts"])
class MultipleWordEntry(
        val key : String,
        val id: String,
        var ts: Int,
        var info: String,
) {

    fun parseWords() : List<CHWord>{
        // A null list from fromJsonList throws NullPointerException here.
        return JsonUtils.fromJsonList(info!!, CHWord::class.java)!!
    }
}
