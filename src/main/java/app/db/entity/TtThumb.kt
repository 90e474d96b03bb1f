/*
 * Room entity for tt_thumb, one row per unit and course pair, holding a mutable thumb count and
 * whether the unit is thumbed.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "tt_thumb", primaryKeys = ["unitId", "courseId"])
class TtThumb(
    val unitId: String,
    val courseId: String,
    var thumbs: Int,
    var isThumbed: Boolean
) {
}
