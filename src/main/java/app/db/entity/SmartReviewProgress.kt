/*
 * Room entity tracking, per stageId, a fixed total, a mutable current count and a Long ts value.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "smart_review_progress_table"
)
class SmartReviewProgress (
    @PrimaryKey
    val stageId: String,
    val total: Int,
    var current: Int,
    val ts: Long,
)
