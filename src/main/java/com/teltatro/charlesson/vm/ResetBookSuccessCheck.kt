/*
 * Resets progress for one book from a coroutine, returning the repository's Boolean.
 */
package com.teltatro.charlesson.vm

import com.teltatro.data.business.repo.CharBookProgressRepository

internal class ResetBookSuccessCheck(private val bookId: String) {
    suspend operator fun invoke(): Boolean {
        return CharBookProgressRepository().resetBooks(setOf(bookId))
    }
}
