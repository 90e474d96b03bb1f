/*
 * Room row storing a likes count for each unique id.
 */
package app.room.entity

import androidx.room.Entity

@Entity(tableName = "select_reviews_likes", primaryKeys = ["id"])
class SelectReviewsLikes(val id:String,
                         val likes:Int) {
}
