/*
 * Room row holding a state plus like and dislike counts for each key within a category.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "general_like_table", primaryKeys = ["key", "category"])
class GeneralLikeTable(var key: String,var category:String, var state: Int, var likes: Int, var dislikes: Int) {
}
