/*
 * Room entity holding an info string for each language, course id and category; all three columns
 * together form the composite key.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(tableName = "course_info", primaryKeys = ["lang", "courseId", "category"])
class CourseInfo(
    @NonNull val lang : String,
    @NonNull val courseId: String,
    @NonNull val category: String,
    @NonNull val info: String)
