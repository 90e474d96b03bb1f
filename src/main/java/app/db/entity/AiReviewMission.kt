/*
 * Room entity for ai_review_mission with one row per course-language key and uid, holding an order
 * value and an initial mastery figure.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "ai_review_mission", primaryKeys = ["courseId_lang", "uid"])
class AiReviewMission(
    val courseId_lang: String,
    val uid: String,
    val order: Int,
    val initialMastery: Float,
) {
}
