/*
 * Room entity with only key columns, so a row's presence for a course and language pair is all it
 * records.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(tableName = "course_intergrity", primaryKeys = ["courseId","lang"])
class CourseIntegrity (@NonNull val lang: String,
                       @NonNull val courseId: String) {

}
