/*
 * Room type converters turning an Int list into JSON text and back through JsonUtils.
 */
package converter

import androidx.room.TypeConverter
import com.teltatro.utils.JsonUtils

class IntListConverter {
    @TypeConverter
    fun intListToJson(index: List<Int>): String {
        return JsonUtils.toJsonString(index)
    }

    /**
     * Accepts a null column value; the result then depends on fromJsonList.
     */
    @TypeConverter
    fun jsonToIntList(indexString: String?): List<Int> {
        return JsonUtils.fromJsonList(indexString, Int::class.java)
    }
}
