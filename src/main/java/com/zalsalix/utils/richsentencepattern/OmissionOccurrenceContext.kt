/*
 * Judges, via longest common subsequences (LCS) of two word lists, whether a matched span of the
 * correct sentence may count as omitted from the answer. The constructor builds all the tables
 * once, and both accepts overloads only read them. The pattern overload turns aligned cell ranges
 * into (correct index, answer index) anchors for the index overload.
 */
package com.zalsalix.utils.richsentencepattern

import kotlin.math.max

class OmissionOccurrenceContext(
    private val correct: List<String>,
    private val answer: List<String>,
) {
    // Longest-common-subsequence tables over word prefixes and suffixes of both sentences.
    private val prefix = Array(correct.size + 1) { IntArray(answer.size + 1) }
    private val suffix = Array(correct.size + 1) { IntArray(answer.size + 1) }
    private val requiredAnswer: BooleanArray
    private val certainAnswerIndices: IntArray

    init {
        for (i in correct.indices) {
            for (j in answer.indices) {
                // prefix[i+1][j+1] is the LCS length of the first i+1 correct words and the first
                // j+1 answer words; row and column 0 stay 0.
                prefix[i + 1][j + 1] = if (sameWord(i, j)) {
                    prefix[i][j] + 1
                } else {
                    max(prefix[i][j + 1], prefix[i + 1][j])
                }
            }
        }
        for (i in correct.indices.reversed()) {
            for (j in answer.indices.reversed()) {
                // suffix[i][j] covers correct[i..] and answer[j..]; the extra last row and column
                // stay 0.
                suffix[i][j] = if (sameWord(i, j)) {
                    suffix[i + 1][j + 1] + 1
                } else {
                    max(suffix[i + 1][j], suffix[i][j + 1])
                }
            }
        }
        val lcs = suffix[0][0]
        // An answer word is required when no longest common subsequence can skip it.
        requiredAnswer = BooleanArray(answer.size) { original ->
            (0..correct.size).none { matched ->
                prefix[matched][original] + suffix[matched][original + 1] == lcs
            }
        }
        // For each correct word, the single answer position it is matched to in every longest common subsequence, or -1.
        certainAnswerIndices = IntArray(correct.size) { matched ->
            val reachableAnyAnswer = (0..answer.size).any { original ->
                prefix[matched][original] + suffix[matched + 1][original] == lcs
            }
            // The result is -1 when some LCS skips this word, or when the word does not pair with
            // exactly one answer position; for correct [a,b,c] and answer [a,c], b gets -1, a gets
            // 0 and c gets 1.
            if (reachableAnyAnswer) {
                -1
            } else {
                answer.indices.filter { original ->
                    sameWord(matched, original) &&
                        prefix[matched][original] + 1 + suffix[matched + 1][original + 1] == lcs
                }.singleOrNull() ?: -1
            }
        }
    }

    fun accepts(
        right: CompiledRichSentencePattern,
        wrong: CompiledRichSentencePattern,
        match: RuleMatch,
    ): Boolean {
        val sourceRanges = RichSentencePatternBindings.sourceRanges(
            right = right,
            wrong = wrong,
            match = match.correctMatch,
        )
        val anchors = buildList {
            for (cellIndex in wrong.cells.indices) {
                // With a null sourceRanges or a missing cell, no anchors are added.
                if (wrong.cells[cellIndex].isMissing || sourceRanges == null) continue
                val source = sourceRanges.getOrNull(cellIndex) ?: continue
                val target = match.errorMatch.cellRanges.getOrNull(cellIndex) ?: continue
                // Ranges of equal length are paired word by word.
                if (source.length != target.length) continue
                for (offset in 0 until source.length) {
                    add(source.start + offset to target.start + offset)
                }
            }
        }
        return accepts(match.correctMatch.fullRange, anchors)
    }

    fun accepts(fullRange: WordRange, candidateAnchors: List<Pair<Int, Int>>): Boolean {
        if (fullRange.length > 0) {
            // The span is rejected when every LCS maps the range to consecutive answer positions;
            // in the example, start 0 with length 1 gives certainStart 0 and returns false.
            val certainStart = certainAnswerIndices[fullRange.start]
            if (certainStart >= 0 && (0 until fullRange.length).all { offset ->
                    certainAnswerIndices[fullRange.start + offset] == certainStart + offset
                }
            ) {
                return false
            }
        }
        // Keeps anchors whose words match and whose answer word no LCS can skip, ordered by answer
        // position.
        val anchors = candidateAnchors
            .filter { (correctIndex, answerIndex) -> sameWord(correctIndex, answerIndex) && requiredAnswer[answerIndex] }
            .distinct()
            .sortedBy { (_, answerIndex) -> answerIndex }
        if (anchors.isEmpty()) return true
        // Crossing or repeated anchors are not checked further, and the span is accepted.
        if (anchors.zipWithNext().any { (left, right) ->
                left.first >= right.first || left.second >= right.second
            }
        ) return true

        // Computes the length of the best LCS forced through all anchors: the prefix table before
        // the first anchor, commonLength between neighbours, the suffix table after the last, plus
        // one per anchor.
        var length = 0
        var previousCorrect = 0
        var previousAnswer = 0
        for ((correctIndex, answerIndex) in anchors) {
            length += if (previousCorrect == 0 && previousAnswer == 0) {
                prefix[correctIndex][answerIndex]
            } else {
                commonLength(
                    correctStart = previousCorrect,
                    correctEnd = correctIndex,
                    answerStart = previousAnswer,
                    answerEnd = answerIndex,
                )
            }
            length++
            previousCorrect = correctIndex + 1
            previousAnswer = answerIndex + 1
        }
        length += suffix[previousCorrect][previousAnswer]
        // True when some LCS uses every anchor; anchors (0,0) and (2,1) in the example give
        // 0+1+0+1+0 = 2, which equals the LCS.
        return length == suffix[0][0]
    }

    /**
     * Empty words never match, not even each other.
     */
    private fun sameWord(correctIndex: Int, answerIndex: Int): Boolean =
        correct[correctIndex].isNotEmpty() && correct[correctIndex] == answer[answerIndex]

    private fun commonLength(
        correctStart: Int,
        correctEnd: Int,
        answerStart: Int,
        answerEnd: Int,
    ): Int {
        // Keeps two rolling rows; current needs no clearing because column 0 stays 0 and every
        // other column is rewritten.
        var previous = IntArray(answerEnd - answerStart + 1)
        var current = IntArray(previous.size)
        for (correctIndex in correctStart until correctEnd) {
            for (answerIndex in answerStart until answerEnd) {
                val offset = answerIndex - answerStart + 1
                current[offset] = if (sameWord(correctIndex, answerIndex)) {
                    previous[offset - 1] + 1
                } else {
                    max(previous[offset], current[offset - 1])
                }
            }
            val swap = previous
            previous = current
            current = swap
        }
        // Rows never decrease from left to right, so the max is the last cell, or 0 when there are
        // no correct rows.
        return previous.max()
    }
}
