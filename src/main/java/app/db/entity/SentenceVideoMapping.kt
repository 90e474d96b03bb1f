/*
 * Room row that stores videoIds as a single string for each course, lesson and language.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "sentence_video_mapping_info", primaryKeys = ["courseId", "lessonId", "lang"])
class SentenceVideoMapping(
    val courseId: String,
    val lessonId: String,
    val lang: String,
    val videoIds: String,
) {
}
