/*
 * Room row keyed by course, language and id; entitys decodes the stored JSON text into a new
 * ReadingArticle on every read.
 */
package app.db.entity

import androidx.room.Entity
import com.teltatro.utils.JsonUtils

@Entity(
    tableName = "reading_base_info",
    primaryKeys = ["courseId", "lang", "id"]
)
class ReadingBaseInfo(
    val courseId: String,
    val lang: String,
    val id: String,
    val info: String
) {
    val entitys: ReadingArticle
        get() {
            return JsonUtils.fromJson(
                info,
                ReadingArticle::class.java
            )
        }
}
