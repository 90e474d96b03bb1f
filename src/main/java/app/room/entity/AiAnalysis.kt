/*
 * Room row caching JSON info for each id and isTrad pair, along with a version number.
 */
package app.room.entity

import androidx.room.Entity
import app.lesson.LessonKeypoints
import com.teltatro.utils.JsonUtils

@Entity(tableName="ai_analysis_entity", primaryKeys = ["id", "isTrad"])
class AiAnalysis(var id : String, var isTrad : Int, var version : Int, var info : String){


    /**
     * Parses info into LessonKeypoints; any parse exception reaches the caller.
     */
    fun parseAnalysis(): LessonKeypoints {
        return JsonUtils.fromJson(info,LessonKeypoints::class.java)


    }

}
