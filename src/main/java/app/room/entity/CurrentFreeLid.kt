package app.room.entity

import androidx.room.Entity

/**
 * 免费课程缓存
 */
@Entity(tableName = "current_free_lid", primaryKeys = ["key", "lid"])
class CurrentFreeLid (
        val key : String,
        val lid : String,
){
}
