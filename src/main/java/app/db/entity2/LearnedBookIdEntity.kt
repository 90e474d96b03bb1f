/*
 * A Room row for each learned book that Jackson can also serialize, with JsonProperty pinning
 * every JSON key to its field name.
 */
package app.db.entity2

import androidx.room.Entity
import com.fasterxml.jackson.annotation.JsonProperty

@Entity(tableName = "learned_book_id_table", primaryKeys = ["id"])
class LearnedBookIdEntity (
    @JsonProperty("id") var id: String,
    @JsonProperty("includesWriting") var includesWriting: Boolean,
    @JsonProperty("learningGoal") var learningGoal: Int,
    @JsonProperty("reviewGoal") var reviewGoal: Int,
    @JsonProperty("ts") var ts: Long
)
