/*
 * A Room row keyed by cid, language and type that stores a JSON object mapping string keys to
 * integers, which parseMapping decodes.
 */
package app.db.entity2

import androidx.room.Entity
import com.teltatro.utils.JsonUtils
import java.io.IOException

@Entity(tableName = "HC3DownloadableResourceMappingTable", primaryKeys = ["cid", "lang", "type"])
class DownloadableResourceMappingEntity(
    val cid: String,
    val lang: String,
    val type: String,
    val mappingJson: String
) {

    /**
     * Declares IOException so that Java callers must handle a malformed mappingJson.
     */
    @Throws(IOException::class)
    fun parseMapping(): Map<String, Int> {
        return JsonUtils.fromJsonMap(mappingJson, Int::class.java)
    }

    /**
     * These are values for the type column, which is part of the primary key.
     */
    companion object {
        const val TYPE_HANZI = "hanzi"
        const val TYPE_COMPONENT = "component"
    }
}
