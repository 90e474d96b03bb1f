/*
 * Room entity storing one state integer per lesson id, which defaults to 1 when omitted.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "legendary_progress_table2")
class LegendaryProgress(@PrimaryKey val lessonId: String,
                        val state: Int = 1)
