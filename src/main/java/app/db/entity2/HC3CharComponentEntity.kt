/*
 * A Room row keyed by language and id, with a timestamp, whose info JSON decodes directly into
 * ComponentInfo.
 */
package app.db.entity2

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.utils.JsonUtils
import java.io.IOException

@Entity(tableName = "HC3CharComponentTable", primaryKeys = ["lang", "id"])
class HC3CharComponentEntity(
    val id: String,
    val lang: String,
    val ts: Long,
    val info: String
) {

    /**
     * Declares IOException so that Java callers must handle info that fails to decode.
     */
    @Throws(IOException::class)
    fun parseInfo(): ComponentInfo {
        return JsonUtils.fromJson(info, ComponentInfo::class.java)
    }
}
