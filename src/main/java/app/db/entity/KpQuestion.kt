/*
 * Room entity for a question row keyed by language, course, mid and kpId, with version and info
 * columns.
 */
package app.db.entity

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.common.Question2

@Entity(tableName = "kp_question_table",
    primaryKeys = ["lang", "courseId", "mid", "kpId"])
class KpQuestion(var courseId: String,
                 var lang: String,
                 var mid: Int,
                 var kpId: String,
                 var version: Int,
                 var info: String) {

    fun getQuestionPayload(): Question2 {
        return Question2()
    }

}
