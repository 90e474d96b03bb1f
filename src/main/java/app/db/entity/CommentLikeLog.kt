/*
 * Room entity storing one timestamp per type and id pair, with both columns forming the key.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(tableName = "comments_like_log", primaryKeys = ["type", "id"])
class CommentLikeLog (@NonNull val type : String,
                           @NonNull val id: String,
                           val ts: Long){
    companion object {
        /**
         * A known value for the type key column.
         */
        @NonNull
        const val HSK_REVIEWS = "hsk_reviews"
    }
}
