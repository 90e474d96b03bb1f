/*
 * Room entity keeping one row per lessonId, with its unitId and a mutable float progress value.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "tt_last_learing_unit_info", primaryKeys = ["lessonId"])
class LastLearningUnit (
    val lessonId: String,
    val unitId: String,
    var progress: Float,
)
