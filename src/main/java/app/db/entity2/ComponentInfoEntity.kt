/*
 * A Room row keyed by language and id whose info JSON is a ComponentWrapper, and parseInfo returns
 * only the component inside it.
 */
package app.db.entity2

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.ComponentWrapper
import com.teltatro.utils.JsonUtils

@Entity(tableName = "component_info_table", primaryKeys = ["lang", "id"])
class ComponentInfoEntity (
    val lang: String,
    val id: String,
    val info: String
) {
    fun parseInfo(): ComponentInfo {
        // The stored JSON is wrapped here, while HC3CharComponentEntity decodes ComponentInfo
        // directly.
        val wrapper = JsonUtils.fromJson(info, ComponentWrapper::class.java)
        return wrapper.info
    }
}
