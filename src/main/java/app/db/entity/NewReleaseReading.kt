/*
 * Room entity keyed by course, language and topic that keeps a list of ids as one comma-joined
 * string.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "new_release_reading",
    primaryKeys = ["courseId", "lang", "topicId"])
class NewReleaseReading(val courseId: String,
                        val lang: String,
                        val topicId: String,
                        val ids: String) {

    companion object
    {
        // An empty string yields one empty element, and an id containing a comma splits apart
        // after joinIds.
        fun splitIds(ids: String): List<String>
        {
            return ids.split(",")
        }

        fun joinIds(ids: List<String>): String
        {
            return ids.joinToString(separator = ",")
        }
    }
}
