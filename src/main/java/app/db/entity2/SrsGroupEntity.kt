/*
 * A Room row keyed by id whose mutable info JSON parseInfo decodes into a WordCard on every call.
 */
package app.db.entity2

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.charlesson.WordCard
import com.teltatro.utils.JsonUtils

@Entity(tableName = "srs_group_table", primaryKeys = ["id"])
class SrsGroupEntity (
    val id: String,
    var info: String
) {
    fun parseInfo(): WordCard {
        return JsonUtils.fromJson(info, WordCard::class.java)
    }
}
