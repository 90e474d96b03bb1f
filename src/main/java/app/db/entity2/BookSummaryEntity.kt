/*
 * Stores a book summary as JSON text in a Room row keyed by book id and language.
 */
package app.db.entity2

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.utils.JsonUtils

@Entity(tableName = "book_summary_table", primaryKeys = ["id", "lang"])
class BookSummaryEntity (
    val id: String,
    val lang: String,
    val info: String
) {
    /**
     * Decodes the stored JSON again on every call, and nothing is cached.
     */
    fun parseSummary(): ReadingArticle {
        return JsonUtils.fromJson(info, ReadingArticle::class.java)
    }
}
