/*
 * Finds where a compiled word pattern occurs in a sentence given as a list of Word, by recursive
 * backtracking over pattern cells (pi) and word positions (ti). findMatches chooses the start
 * positions, and matchFrom sends each cell to a one-word, run, reference or zero-width absence
 * matcher. Each matcher recurses on the remaining cells before prepending its own span, so a
 * MatchState is built from the last cell back to the first. Without a CaptureSource, consuming
 * cells with a refNo record the ranges they took as captures; with one, such cells must repeat the
 * referenced words of source.correctWords, compared through source.fieldSelector.
 */
package com.zalsalix.utils.richsentencepattern

import com.teltatro.data.bean.unproguard.common.Word

/**
 * posMatcher is consulted only for Pos atoms in matchesAtom.
 */
class RichSentencePatternMatcher(
    private val posMatcher: PosMatcher = PosMatcher.WORD_POS,
) {

    fun findAllMatches(
        words: List<Word>,
        pattern: CompiledRichSentencePattern,
        source: CaptureSource? = null,
    ): List<PatternMatch> {
        return findMatches(words, pattern, source).toList()
    }

    /**
     * Lazy, in ascending start order; each start yields at most the first match the backtracking
     * finds, so matches from different starts may overlap.
     */
    fun findMatches(
        words: List<Word>,
        pattern: CompiledRichSentencePattern,
        source: CaptureSource? = null,
    ): Sequence<PatternMatch> = sequence {
        if (pattern.cells.isEmpty()) {
            return@sequence
        }
        // A pattern of only zero-width cells with neither anchor would match everywhere, so it
        // yields nothing.
        if (!pattern.hasConsumingCells && !pattern.requiresSentenceStart && !pattern.requiresSentenceEnd) {
            return@sequence
        }

        // An anchored pattern gets a single attempt at word 0 instead of the start scan below.
        if (pattern.shouldMatchFromSentenceStart(source != null)) {
            matchFrom(
                words = words,
                pattern = pattern,
                pi = 0,
                ti = 0,
                source = source,
            )?.let { result ->
                yield(buildPatternMatch(pattern, 0, result))
            }
            return@sequence
        }

        // Missing cells consume nothing, so a match may begin after the last word: with 3 words
        // the starts are 0..3 rather than 0..2.
        val startRange = if (pattern.hasMissingCells) {
            0..words.size
        } else {
            words.indices
        }
        startRange.forEach { start ->
            matchFrom(
                words = words,
                pattern = pattern,
                pi = 0,
                ti = start,
                source = source,
            )?.let { result ->
                yield(buildPatternMatch(pattern, start, result))
            }
        }
    }

    /**
     * Returns null when the cells from pi onward cannot match at ti; the recursion goes one level
     * deeper per cell.
     */
    private fun matchFrom(
        words: List<Word>,
        pattern: CompiledRichSentencePattern,
        pi: Int,
        ti: Int,
        source: CaptureSource?,
    ): MatchState? {
        // All cells are used; the end anchor is checked here, and the empty spans and captures
        // seed the prepends on the way back.
        if (pi == pattern.cells.size) {
            if (pattern.requiresSentenceEnd && ti != words.size) {
                return null
            }
            return MatchState(
                endExclusive = ti,
                spans = emptyList(),
                captures = emptyMap(),
            )
        }

        val cell = pattern.cells[pi]
        if (cell.isMissing) {
            return matchMissing(words, pattern, pi, ti, source)
        }

        // With a source, a refNo cell consumes exactly the referenced words and ignores its
        // consumption and condition.
        if (source != null && cell.refNo != null) {
            val refLength = matchReference(words, ti, source, cell.refNo)
                ?: return null
            val rest = matchFrom(
                words = words,
                pattern = pattern,
                pi = pi + 1,
                ti = ti + refLength,
                source = source,
            ) ?: return null
            // isStructure is false, so a reference cell never adds a capture.
            return prepend(
                pi = pi,
                cell = cell,
                range = WordRange(ti, refLength),
                state = rest,
                isStructure = false,
            )
        }

        return when (cell.consumption) {
            PatternConsumption.ONE -> matchOne(words, pattern, pi, ti, source)
            PatternConsumption.MANY -> matchMany(words, pattern, pi, ti, source)
        }
    }

    /**
     * Counts the run of matching words greedily, then hands the rest of the pattern the shortest
     * share that works.
     */
    private fun matchMany(
        words: List<Word>,
        pattern: CompiledRichSentencePattern,
        pi: Int,
        ti: Int,
        source: CaptureSource?,
    ): MatchState? {
        val cell = pattern.cells[pi]
        var count = 0
        while (ti + count < words.size && matchesCondition(words[ti + count], cell.condition)) {
            count++
        }
        // A MANY cell needs at least one word.
        if (count == 0) {
            return null
        }

        // The last cell takes the whole run, and the end anchor is then checked against that full
        // length.
        if (pi == pattern.cells.lastIndex) {
            val endExclusive = ti + count
            if (pattern.requiresSentenceEnd && endExclusive != words.size) {
                return null
            }
            return prepend(
                pi = pi,
                cell = cell,
                range = WordRange(ti, count),
                state = MatchState(endExclusive, emptyList(), emptyMap()),
                isStructure = source == null,
            )
        }

        // Shortest first: for words A A A B with MANY(A) then ONE(B), count is 3 and consumed 1
        // and 2 fail on an A, so consumed 3 matches B.
        for (consumed in 1..count) {
            val rest = matchFrom(
                words = words,
                pattern = pattern,
                pi = pi + 1,
                ti = ti + consumed,
                source = source,
            )
            if (rest != null) {
                return prepend(
                    pi = pi,
                    cell = cell,
                    range = WordRange(ti, consumed),
                    state = rest,
                    isStructure = source == null,
                )
            }
        }
        return null
    }

    /**
     * Zero-width cell asserting that its condition or referenced text is absent at or just before
     * ti.
     */
    private fun matchMissing(
        words: List<Word>,
        pattern: CompiledRichSentencePattern,
        pi: Int,
        ti: Int,
        source: CaptureSource?,
    ): MatchState? {
        val cell = pattern.cells[pi]
        // checksBefore selects the words ending at ti instead of those starting at ti.
        val checksBefore = pattern.missingChecksBefore(pi)
        val contextCheckIndex = pattern.missingCheckContextIndex(pi)
        // A context cell that is not an unbound wildcard disables the blocking check.
        val hasBoundContext = contextCheckIndex?.let { index ->
            !pattern.cells[index].isUnboundWildcard
        } ?: false

        if (cell.refNo != null) {
            if (source == null) {
                return null
            }
            // A missing reference with no range, an empty range or one past source.correctWords
            // fails this branch outright.
            val reference = source.ranges[cell.refNo] ?: return null
            if (reference.length <= 0 || reference.endExclusive > source.correctWords.size) {
                return null
            }
            // map is inline, so a null from select returns null from matchMissing itself.
            val referenceText = (reference.start until reference.endExclusive).map { index ->
                source.fieldSelector.select(source.correctWords[index]) ?: return null
            }
            // Example: a two-word reference checked before ti = 5 compares words 3 and 4.
            val checkStart = if (checksBefore) {
                ti - referenceText.size
            } else {
                ti
            }
            // Windows that fall outside the sentence never block; a null select on a sentence word
            // fails the whole branch.
            val shouldBlock = !hasBoundContext &&
                checkStart >= 0 &&
                checkStart + referenceText.size <= words.size &&
                referenceText.indices.map { index ->
                    source.fieldSelector.select(words[checkStart + index]) ?: return null
                } == referenceText
            if (shouldBlock) {
                return null
            }
        } else {
            // getOrNull turns an index of -1 or words.size into no block.
            val checkIndex = if (checksBefore) ti - 1 else ti
            val shouldBlock = !hasBoundContext &&
                words.getOrNull(checkIndex)?.let { word ->
                    matchesCondition(word, cell.condition)
                } == true
            if (shouldBlock) {
                return null
            }
        }

        // The next cell starts at the same ti because nothing was consumed.
        val rest = matchFrom(
            words = words,
            pattern = pattern,
            pi = pi + 1,
            ti = ti,
            source = source,
        ) ?: return null
        // The zero-width range keeps the position, which buildPatternMatch reports for missing
        // cells.
        return prepend(
            pi = pi,
            cell = cell,
            range = WordRange(ti, 0),
            state = rest,
            isStructure = false,
        )
    }

    private fun matchOne(
        words: List<Word>,
        pattern: CompiledRichSentencePattern,
        pi: Int,
        ti: Int,
        source: CaptureSource?,
    ): MatchState? {
        if (ti >= words.size) {
            return null
        }
        val cell = pattern.cells[pi]
        if (!matchesCondition(words[ti], cell.condition)) {
            return null
        }
        val rest = matchFrom(
            words = words,
            pattern = pattern,
            pi = pi + 1,
            ti = ti + 1,
            source = source,
        ) ?: return null
        return prepend(
            pi = pi,
            cell = cell,
            range = WordRange(ti, 1),
            state = rest,
            isStructure = source == null,
        )
    }

    /**
     * Returns the number of words consumed, which is the reference length, or null.
     */
    private fun matchReference(
        words: List<Word>,
        ti: Int,
        source: CaptureSource,
        refNo: Int,
    ): Int? {
        val reference = source.ranges[refNo] ?: return null
        if (reference.length <= 0) {
            return null
        }
        if (reference.endExclusive > source.correctWords.size) {
            return null
        }
        if (ti + reference.length > words.size) {
            return null
        }

        // Both sides go through fieldSelector; a null from either side, or any unequal pair, fails
        // the match.
        for (offset in 0 until reference.length) {
            val expected = source.fieldSelector.select(
                source.correctWords[reference.start + offset],
            ) ?: return null
            val actual = source.fieldSelector.select(words[ti + offset]) ?: return null
            if (expected != actual) {
                return null
            }
        }
        return reference.length
    }

    private fun buildPatternMatch(
        pattern: CompiledRichSentencePattern,
        start: Int,
        state: MatchState,
    ): PatternMatch {
        // Keeps the ranges of cells whose delimiter is CORE, in cell order.
        val coreRanges = state.spans
            .filter { pattern.cells[it.cellIndex].delimiter == PatternDelimiter.CORE }
            .map { it.range }
        // Passes, in order: the overall range from start to endExclusive, the core ranges, the
        // captures, every span's range, and the start positions of missing cells.
        return PatternMatch(
            WordRange(start, state.endExclusive - start),
            coreRanges,
            state.captures,
            state.spans.map { it.range },
            state.spans
                .filter { pattern.cells[it.cellIndex].isMissing }
                .map { it.range.start },
        )
    }

    private fun matchesAtom(word: Word, atom: PatternAtom): Boolean = when (atom) {
        is PatternAtom.Text -> word.Txt == atom.value
        is PatternAtom.WordId -> word.Id == atom.value
        is PatternAtom.Pos -> posMatcher.matches(word, atom.pos)
    }

    /**
     * A null or empty condition accepts every word.
     */
    private fun matchesCondition(word: Word, condition: WordCondition?): Boolean {
        if (condition == null) {
            return true
        }

        val hasPos = condition.positivePos.isNotEmpty()
        val hasNegative = condition.negative.isNotEmpty()
        // Pos atoms need at least one hit and no negative hit; with only negatives, the word must
        // hit none of them.
        val posMatched = when {
            hasPos -> condition.positivePos.any { matchesAtom(word, it) } &&
                condition.negative.none { matchesAtom(word, it) }
            hasNegative -> condition.negative.none { matchesAtom(word, it) }
            else -> false
        }
        // Ordinary atoms bypass the negatives: a word whose text equals a positive Text atom is
        // accepted even if a negative atom also matches it.
        val ordinaryMatched = condition.positiveOrdinary.any { matchesAtom(word, it) }
        return when {
            hasPos || hasNegative -> posMatched || ordinaryMatched
            condition.positiveOrdinary.isNotEmpty() -> ordinaryMatched
            else -> true
        }
    }

    /**
     * Adds this cell's span in front of the spans from later cells, and records a capture for
     * structure matches.
     */
    private fun prepend(
        pi: Int,
        cell: CompiledPatternCell,
        range: WordRange,
        state: MatchState,
        isStructure: Boolean,
    ): MatchState {
        // Map plus replaces an existing key, and prepends run from the last cell to the first, so
        // for a repeated refNo the earliest cell's range is kept.
        val captures = if (isStructure && cell.refNo != null) {
            state.captures + (cell.refNo to range)
        } else {
            state.captures
        }
        return MatchState(
            endExclusive = state.endExclusive,
            spans = listOf(CellSpan(pi, range)) + state.spans,
            captures = captures,
        )
    }

    /**
     * endExclusive is the word index after the match; spans are in cell order; captures map refNo
     * to the word range taken.
     */
    private data class MatchState(
        val endExclusive: Int,
        val spans: List<CellSpan>,
        val captures: Map<Int, WordRange>,
    )

    private data class CellSpan(
        val cellIndex: Int,
        val range: WordRange,
    )
}
