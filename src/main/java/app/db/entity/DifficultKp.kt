/*
 * Room row for a course and uid pair, keyed by both together.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "difficult_kp", primaryKeys = ["courseId", "uid"])
class DifficultKp(val courseId: String, val uid: String, val auto:Int = 0, val createAt: Long = 0) {
}
