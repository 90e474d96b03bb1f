/*
 * Records which correct-sentence word positions are blocked, judged by word counts, so that a set
 * of positions is allowed only when it is empty or holds no blocked position.
 */
package com.zalsalix.utils.richsentencepattern

data class OmissionWordPresence(val blockedOriginalIndices: Set<Int>) {
    fun allows(originalIndices: Set<Int>): Boolean =
        originalIndices.isEmpty() || originalIndices.none { it in blockedOriginalIndices }

    companion object {
        val NONE = OmissionWordPresence(emptySet())

        fun compare(correct: List<String>, answer: List<String>): OmissionWordPresence {
            val correctCounts = correct.groupingBy { it }.eachCount()
            val answerCounts = answer.groupingBy { it }.eachCount()
            // Blocks empty words and words the answer contains at least as often as the correct sentence.
            val blocked = buildSet {
                correct.indices.forEach { index ->
                    val word = correct[index]
                    // getValue cannot fail, since every correct word was counted; for example,
                    // correct [a,a] with answer [a] blocks neither position, while answer [a,a]
                    // blocks both.
                    if (word.isEmpty() || answerCounts.getOrDefault(word, 0) >= correctCounts.getValue(word)) {
                        add(index)
                    }
                }
            }
            return OmissionWordPresence(blocked)
        }
    }
}
