/*
 * Room row that stores lessonIds as a single string for each course, language and id.
 */
package app.db.entity

import androidx.room.Entity

@Entity(
    tableName = "reading_mapping",
    primaryKeys = ["courseId", "lang", "id"]
)
class ReadingMapping(
    val courseId: String,
    val lang: String,
    val id: String,
    val lessonIds: String
)
