/*
 * Room row keeping one integer score per bookId, which alone is the primary key.
 */
package app.db.entity2

import androidx.room.Entity

@Entity(tableName = "writing_score_table",primaryKeys = ["bookId"])
class WritingScore {
    var bookId = ""
    var score = 0

    constructor(bookId: String, score: Int) {
        this.bookId = bookId
        this.score = score
    }
}
