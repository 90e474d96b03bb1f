/*
 * Room entity storing one updateAt timestamp per type key, with -1 as the default when no time is
 * given.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "user_common_data_update_time_table", primaryKeys = ["type"])
class UserCommonDataUpdateTime(
    @ColumnInfo(name = "type")
    @NonNull
    val type: String,
    @ColumnInfo(name = "updateAt")
    val updateAt: Long = -1) {

    /**
     * A known value for the type key column.
     */
    companion object {
        @NonNull
        const val READING_PROGRESS_TYPE = "reading_progress"
    }

}
