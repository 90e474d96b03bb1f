/*
 * Room entity holding an integer progress value for each unique id in skill_pie_progress.
 */
package app.db.entity

import androidx.room.Entity

@Entity(
    tableName = "skill_pie_progress",
    primaryKeys = ["id"]
)
class SkillPieProgress (
    val id: String,
    val progress: Int,
)
