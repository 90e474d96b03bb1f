/*
 * Room type converters that store a ReviewRecord as a JSON string and decode it back, both through
 * JsonUtils.
 */
package converter

import androidx.room.TypeConverter
import com.teltatro.utils.JsonUtils
import app.review2.ReviewRecord
import java.io.IOException

class IndexConverter {

    @TypeConverter
    @Throws(IOException::class)
    fun indexToJson(index: ReviewRecord) : String {
        return JsonUtils.toJsonString(index)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun jsonToIndex(indexString: String) : ReviewRecord {
        return JsonUtils.fromJson(indexString, ReviewRecord::class.java)
    }
}
