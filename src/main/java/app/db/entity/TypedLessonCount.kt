/*
 * Room entity holding one mutable count per type string key.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "typed_lesson_count")
class TypedLessonCount(@NonNull @PrimaryKey val type: String, var count: Int){
    /**
     * Known values for the type key, each naming one counted row.
     */
    companion object {
        @NonNull
        const val READING = "reading";

        @NonNull
        const val IMMERSE = "immerse";


    }

}
