/*
 * Room entity keyed by course, lesson and language, where the id property is stored in the
 * lessonId column that the primary key names.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "lesson_package",
    primaryKeys = ["courseId", "lessonId", "lang"])
class LessonPackage(val lang: String,
                    val courseId: String,
                    @ColumnInfo(name = "lessonId") val id: String,
                    val type: String,
                    val pv: Int,
                    val localv: Int)
