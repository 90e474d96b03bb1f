/*
 * Room entity mapping a course, language and integer posCode to a text value.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "pos_info",
    primaryKeys = ["courseId", "posCode", "lang"])
class PosInfo(val lang: String,
              val courseId: String,
              val posCode: Int,
              val text: String)
