/*
 * Serializable pair of an index and a ReadingArticle list; the no-argument constructor gives index
 * 0 and an empty list.
 */
package app.lesson

import app.db.entity.ReadingArticle
import java.io.Serializable

class IndexedItems : Serializable {
    val index: Int
    val ls: List<ReadingArticle>

    @Suppress("unused")
    constructor() {
        index = 0
        ls = emptyList()
    }

    constructor(index: Int, ls: List<ReadingArticle>) {
        this.index = index
        this.ls = ls
    }
}
