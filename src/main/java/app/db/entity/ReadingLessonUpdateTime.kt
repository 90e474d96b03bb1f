/*
 * Room row that records an integer last update time for each course, language and id.
 */
package app.db.entity

import androidx.room.Entity

@Entity(
    tableName = "reading_lesson_update_time",
    primaryKeys = ["courseId", "lang", "id"]
)
class ReadingLessonUpdateTime(
    val courseId: String,
    val lang: String,
    val id: String,
    val lastUpdateTime: Int
)
