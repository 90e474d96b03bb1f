package app.db.entity

import androidx.room.Entity

/**
 * Where a redo of a stage resumes: the index of the next page in the lesson, one row per stage.
 */
@Entity(tableName = "hc3_redo_index_entity", primaryKeys = ["stageId"])
class HcRedoIndex(val stageId: String, val indexInLesson: Int)
