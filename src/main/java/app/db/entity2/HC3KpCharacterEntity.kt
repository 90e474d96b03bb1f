/*
 * A Room row keyed by language and id, with a timestamp, whose info JSON decodes into
 * CharacterInfo2.
 */
package app.db.entity2

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.utils.JsonUtils
import java.io.IOException

@Entity(tableName = "HC3KpCharacterTable", primaryKeys = ["lang", "id"])
class HC3KpCharacterEntity(
    val id: String,
    val lang: String,
    val ts: Long,
    val info: String
) {

    /**
     * Declares IOException so that Java callers must handle info that fails to decode.
     */
    @Throws(IOException::class)
    fun parseCharacter(): CharacterInfo2 {
        return JsonUtils.fromJson(info, CharacterInfo2::class.java)
    }
}
