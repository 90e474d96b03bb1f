/*
 * Hands out word ids in batches of at most 20, taken from rounds that createRound supplies and
 * that are shuffled on arrival. It keeps a current batch, whose ids are consumed one by one
 * through currentIds, and a prefetched pending batch whose ids are published through
 * onNextBatchChanged. advanceBatch promotes the pending batch and prefetches the next one.
 * fetchBatch drains a shared queue and asks for a new round only when the queue is empty. A batch
 * never mixes two rounds.
 */
package com.teltatro.newgame.panda

import java.util.ArrayDeque

class RoundBatcher(
        private val createRound: (isFirst: Boolean) -> List<String>,
        private val onRoundStarted: () -> Unit,
        private val onNextBatchChanged: (List<String>) -> Unit
) {

    fun getCurrentWordIds(): List<String> {
        if (currentBatch == null) {
            advanceBatch()
        }
        return currentBatch?.ids ?: emptyList()
    }

    fun insertWordId(uid: String, index: Int) {
        // The index is clamped, so with 3 ids an index of 50 appends and an index of -4 inserts at
        // the front.
        currentIds.add(index.coerceIn(0, currentIds.size), uid)
    }

    fun takeNextId(): String? {
        if (currentIds.isEmpty()) {
            if (!advanceBatch()) return null
        }
        return currentIds.removeAt(0)
    }

    val nextWordIds: List<String>
        get() = pendingBatch?.ids ?: emptyList()

    private var currentBatch: Batch? = null
    private var pendingBatch: Batch? = null
    private val queuedWordIds = ArrayDeque<String>()
    private val currentIds = mutableListOf<String>()
    private var roundIndex: Int = -1

    private fun advanceBatch(): Boolean {
        // This returns false only when nothing was prefetched and createRound yields an empty
        // list, which also makes takeNextId return null.
        val next = pendingBatch ?: fetchBatch() ?: return false
        val previousRound = currentBatch?.round
        currentBatch = next
        pendingBatch = null
        currentIds.clear()
        currentIds.addAll(next.ids)
        // The round-start callback is skipped on the very first batch, because previousRound is
        // null then.
        if (previousRound != null && previousRound != next.round) {
            onRoundStarted()
        }
        pendingBatch = fetchBatch()
        onNextBatchChanged(nextWordIds)
        return true
    }

    private fun fetchBatch(): Batch? {
        if (queuedWordIds.isEmpty()) {
            // isFirst stays true until a non-empty round is accepted, because an empty result
            // leaves roundIndex at -1.
            val nextRound = createRound(roundIndex < 0).shuffled()
            if (nextRound.isEmpty()) return null
            roundIndex += 1
            queuedWordIds.addAll(nextRound)
        }
        val wordIds = mutableListOf<String>()
        // A round of 45 ids yields batches of 20, 20 and 5, and the short tail is not topped up
        // from the next round.
        val count = minOf(MAX_BATCH_SIZE, queuedWordIds.size)
        repeat(count) {
            wordIds.add(queuedWordIds.removeFirst())
        }
        return Batch(roundIndex, wordIds)
    }

    private data class Batch(val round: Int, val ids: List<String>)

    private companion object {
        const val MAX_BATCH_SIZE = 20
    }
}
