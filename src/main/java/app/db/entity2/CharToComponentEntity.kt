/*
 * Stores a JSON list in a Room row keyed only by text, so there is one row per text value.
 */
package app.db.entity2

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.common.ComponentRef
import com.teltatro.utils.JsonUtils

@Entity(tableName = "char_to_component_table", primaryKeys = ["text"])
class CharToComponentEntity (
    val text: String,
    val info: String
) {
    /**
     * Each call decodes the info text into a fresh list of ComponentRef.
     */
    fun parseComponents(): List<ComponentRef> {
        return JsonUtils.fromJsonList(info, ComponentRef::class.java)
    }
}
