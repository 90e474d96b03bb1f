/*
 * Room row holding one count for each cid, which is the primary key.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_word_count")
class UserWordCount(@PrimaryKey val cid: String, var count:Int) {
}
