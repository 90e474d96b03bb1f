/*
 * Projects a wrong-sentence pattern onto a learner's typed answer. It first matches the right
 * pattern against the sentence's words and then reuses the captured word ranges. findInputMatches
 * drives the flow: alignCells turns each wrong cell into an input source, buildPattern renders
 * those sources as a regex for one display mode, and mapInput normalizes the answer so regex
 * offsets can be traced back to answer indices. Mapped answers and omission contexts are cached
 * per mode within one call. Omission cells are also checked through an OmissionOccurrenceContext
 * built from the sentence's own text.
 */
package com.teltatro.lesson.utils

import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.utils.AppSettings
import com.teltatro.utils.WordTextUtils
import com.zalsalix.utils.richsentencepattern.CompiledPatternCell
import com.zalsalix.utils.richsentencepattern.CompiledRichSentencePattern
import com.zalsalix.utils.richsentencepattern.OmissionOccurrenceContext
import com.zalsalix.utils.richsentencepattern.PatternAtom
import com.zalsalix.utils.richsentencepattern.PatternConsumption
import com.zalsalix.utils.richsentencepattern.PatternDelimiter
import com.zalsalix.utils.richsentencepattern.PatternMatch
import com.zalsalix.utils.richsentencepattern.RichSentencePatternMatcher
import com.zalsalix.utils.richsentencepattern.WordRange
import com.teltatro.utils.AppSettings as SettingsHolder

/**
 * 按右句句型在句子中的匹配，把错句句型投射到答案输入上，查找错句句型的匹配位置。
 */
class PianWuInputMatcher {

    /**
     * missingPositions are answer indices where an omitted cell's text belongs; correctWordIndices
     * are sentence word indices covered by the right match's core ranges.
     */
    data class InputPatternMatch(
        /**
         * 答案输入中应标为错误的字符索引。
         */
        val indices: Set<Int>,
        val missingPositions: Set<Int>,
        val correctWordIndices: Set<Int>
    )

    private enum class DisplayMode { HANZI, TONE, DIGITAL, SIMPLE, SEP }

    /**
     * What a wrong cell reads from: any text, the sentence text of a captured word range, or
     * word-pool alternatives with positive and negative members.
     */
    private sealed interface InputSource {
        object Wildcard : InputSource
        data class Captured(val range: WordRange) : InputSource
        data class Condition(
            val positive: List<PoolSource>,
            val negative: List<PoolSource>,
            val many: Boolean
        ) : InputSource
    }

    /**
     * A condition member: either concrete pool words rendered per mode, or bare text used only
     * when no pool word has that text.
     */
    private sealed interface PoolSource {
        data class PoolWords(val words: List<Word>) : PoolSource
        data class SimplifiedText(val text: String) : PoolSource
    }

    private data class ProjectedCell(
        val positive: List<String>,
        val negative: List<String> = emptyList(),
        val many: Boolean = false
    )

    /**
     * Answer text after normalization; origins holds, for each output character, the answer index
     * range of the code point it came from.
     */
    private data class MappedInput(
        val text: String,
        val origins: List<IntRange>,
        // 每个输出边界（长度 = text.length + 1）对应的原始输入位置
        val boundaries: List<Int>
    ) {
        /**
         * Offsets one past the end of text are valid here because boundaries has one more entry
         * than text.
         */
        fun boundaryAt(outputOffset: Int) = boundaries[outputOffset]
    }

    /**
     * Here boundaries maps word indices to offsets in the concatenated sentence text, not to
     * answer offsets.
     */
    private class InputOmissionContext(
        private val context: OmissionOccurrenceContext,
        private val boundaries: List<Int>
    ) {
        /**
         * Pairs the sentence-text offsets of captured cells with the offsets their regex groups
         * hit in the mapped answer. The context then decides using these pairs and the right
         * match's span in sentence-text offsets.
         */
        fun matchesOmission(
            match: PatternMatch,
            wrong: CompiledRichSentencePattern,
            sources: List<InputSource>,
            found: MatchResult
        ): Boolean {
            val links = mutableListOf<Pair<Int, Int>>()
            wrong.cells.forEachIndexed { index, cell ->
                if (cell.isMissing) return@forEachIndexed
                val source = sources[index] as? InputSource.Captured ?: return@forEachIndexed
                val outputRange = source.range
                val group = found.groups[index + 1] ?: return@forEachIndexed
                val outputStart = boundaries[outputRange.start]
                val outputLength = boundaries[outputRange.endExclusive] - outputStart
                // Links are added only when the captured sentence text and the matched answer text
                // have equal length, so they pair character by character; other cells add no
                // links.
                if (outputLength == group.value.length) {
                    repeat(outputLength) { offset ->
                        links.add(outputStart + offset to group.range.first + offset)
                    }
                }
            }
            val start = boundaries[match.fullRange.start]
            return context.accepts(
                WordRange(start, boundaries[match.fullRange.endExclusive] - start),
                links
            )
        }
    }

    private object LengthDescending : Comparator<String> {
        override fun compare(left: String, right: String) = right.length.compareTo(left.length)
    }

    private val matcher = RichSentencePatternMatcher()
    /**
     * Removed from both the answer and every word text during normalization, so punctuation
     * affects neither alignment nor matching.
     */
    private val punctuationPattern = Regex("[\\[\\]{}<>)(^$%&@#￥~_\\-;!¡|?¿/·\"«»“”„:,.▶*+'’。，？！（）：；、「」]")

    /**
     * Tries every occurrence of the right pattern among the sentence words, and each occurrence
     * that aligns gets its own regex per display mode. Every hit that passes the omission check
     * yields one InputPatternMatch, so the result can hold several entries, including overlapping
     * ones.
     */
    internal fun findInputMatches(
        sentence: Sentence2,
        right: CompiledRichSentencePattern,
        wrong: CompiledRichSentencePattern,
        answer: String,
        pinyinInput: Boolean,
        wordPool: Map<String, Word>
    ): List<InputPatternMatch> {
        val words = sentence.Words ?: return emptyList()
        // Nothing is projected without words or answer text, when the right pattern itself has
        // omissions, or when the wrong pattern neither consumes input nor anchors to an edge.
        if (words.isEmpty() || answer.isEmpty() ||
            right.hasMissingCells || wrong.cells.isEmpty() ||
            (!wrong.hasConsumingCells &&
                !wrong.requiresSentenceStart &&
                !wrong.requiresSentenceEnd)
        ) {
            return emptyList()
        }
        // 带词性条件的未绑定漏字格无法投射到输入上
        if (wrong.cells.any { cell -> cell.isMissing && cell.refNo == null &&
                cell.condition.let {
                    it != null && (it.positivePos.isNotEmpty() ||
                        it.negative.any { atom -> atom is PatternAtom.Pos })
                } }
        ) return emptyList()
        // A pinyin answer may be typed in any of the four romanized forms, so each one is tried;
        // otherwise only characters are compared.
        val modes = if (pinyinInput) {
            listOf(DisplayMode.TONE, DisplayMode.DIGITAL, DisplayMode.SIMPLE, DisplayMode.SEP)
        } else {
            listOf(DisplayMode.HANZI)
        }
        // Both caches depend only on the mode, so each is filled lazily once per call and shared
        // across all right matches; a null omission context is cached as well.
        val mappings = linkedMapOf<DisplayMode, MappedInput>()
        val omissionContexts = linkedMapOf<DisplayMode, InputOmissionContext?>()
        // Bare-text pool members can be expanded only for character answers, and only when
        // chineseDisplay is 0.
        val canExpandHanzi = !pinyinInput && SettingsHolder.getInstance().chineseDisplay == 0
        val anchorStart = wrong.shouldMatchFromSentenceStart(true)
        val result = mutableListOf<InputPatternMatch>()
        // A right match whose captures cannot supply every referenced cell is skipped.
        matcher.findMatches(words, right).forEach { rightMatch ->
            val sources = alignCells(right, wrong, rightMatch, wordPool) ?: return@forEach
            modes.forEach { mode ->
                val pattern = buildPattern(
                    words, wrong, sources, mode, modes, canExpandHanzi
                ) ?: return@forEach
                val mapped = mappings.getOrPut(mode) {
                    mapInput(answer, mode == DisplayMode.SIMPLE)
                }
                // An answer made only of stripped characters leaves nothing to search in this
                // mode.
                if (mapped.text.isEmpty()) return@forEach
                var searchFrom = 0
                // Restarting one character after each hit's start, rather than after its end, lets
                // overlapping hits be reported; a failed find ends this mode.
                while (searchFrom <= mapped.text.length) {
                    val found = pattern.find(mapped.text, searchFrom) ?: return@forEach
                    if (wrong.hasMissingCells) {
                        val omissionContext = omissionContexts.getOrPut(mode) {
                            buildOmissionContext(words, mode, mapped.text)
                        }
                        // When the context could not be built, the hit is accepted without the
                        // omission check.
                        if (omissionContext != null &&
                            !omissionContext.matchesOmission(rightMatch, wrong, sources, found)
                        ) {
                            // An anchored pattern can only match at offset 0, so a rejected hit
                            // ends this mode instead of searching further.
                            if (anchorStart) return@forEach
                            searchFrom = found.range.first + 1
                            continue
                        }
                    }
                    // Sorted sets keep the positions ordered and drop duplicates coming from
                    // overlapping groups.
                    val error = sortedSetOf<Int>()
                    val missing = sortedSetOf<Int>()
                    wrong.cells.forEachIndexed { cellIndex, cell ->
                        val group = found.groups[cellIndex + 1]
                        if (cell.isMissing && group != null) {
                            // Omission groups are zero-width, so their start offset is converted
                            // to the answer index where the missing text belongs.
                            missing.add(mapped.boundaryAt(group.range.first))
                        } else if (cell.delimiter == PatternDelimiter.CORE && group != null) {
                            // Only core cells mark errors. Each matched output character
                            // contributes its whole source code point, so a surrogate pair yields
                            // both indices.
                            group.range.forEach { error.addAll(mapped.origins[it]) }
                        }
                    }
                    result.add(InputPatternMatch(
                        indices = error,
                        missingPositions = missing,
                        correctWordIndices = rightMatch.coreRanges.flatMap { range ->
                            range.start until range.endExclusive
                        }.toSet()
                    ))
                    if (anchorStart) return@forEach
                    searchFrom = found.range.first + 1
                }
            }
        }
        return result
    }

    /**
     * Returns one source per wrong cell in cell order; cells with neither a reference nor a
     * condition become wildcards. It returns null when a referenced capture or a condition cannot
     * be resolved, which drops the whole right match.
     */
    private fun alignCells(
        right: CompiledRichSentencePattern,
        wrong: CompiledRichSentencePattern,
        rightMatch: PatternMatch,
        wordPool: Map<String, Word>
    ): List<InputSource>? {
        // Claimed right cells are marked so that two wrong cells with equal conditions bind to
        // different right cells, in left-to-right order.
        val used = BooleanArray(right.cells.size)
        return wrong.cells.map { wrongCell ->
            when {
                wrongCell.refNo != null ->
                    rightMatch.captures[wrongCell.refNo]?.let(InputSource::Captured) ?: return null
                wrongCell.condition != null -> {
                    // An equivalent unbound condition cell in the right pattern lets this cell
                    // reuse the word range it matched, instead of the pool alternatives.
                    val index = right.cells.indices.firstOrNull { index ->
                        if (used[index]) return@firstOrNull false
                        val cell = right.cells[index]
                        cell.refNo == null &&
                            cell.condition != null &&
                            cell.condition.isEquivalentTo(wrongCell.condition) &&
                            cell.consumption == wrongCell.consumption
                    }
                    if (index != null) {
                        used[index] = true
                        rightMatch.cellRanges.getOrNull(index)?.let(InputSource::Captured) ?: return null
                    } else {
                        // Without such a counterpart, the cell falls back to the word pool.
                        toCondition(wrongCell, wordPool) ?: return null
                    }
                }
                else -> InputSource.Wildcard
            }
        }
    }

    /**
     * Walks the input by code point and records where every output character came from. For "你,好"
     * the comma normalizes to nothing, so text is "你好", origins are 0..0 and 2..2, and boundaries
     * become [0, 2, 3]; the second boundary moved from 1 to 2 when 好 started.
     */
    private fun mapInput(input: String, digits: Boolean): MappedInput {
        val text = StringBuilder()
        val origins = mutableListOf<IntRange>()
        // 首个边界为 0，之后每个输出字符追加一个边界
        val boundaries = mutableListOf(0)
        var index = 0
        while (index < input.length) {
            val next = index + Character.charCount(Character.codePointAt(input, index))
            val unit = input.substring(index, next)
            val cleaned = normalizeText(unit)
            // digits is set only for SIMPLE mode, where digits are removed and the rest is passed
            // through normalizePinyin, the same steps normalizeFor applies to pattern text.
            val normalized = if (digits) AppSettings.normalizePinyin(InputCheckManager.removeDigits(cleaned)) else cleaned
            // A skipped unit leaves boundaries untouched, except in digit mode. There, a digit run
            // directly after kept text extends the last boundary over it, so an insertion point
            // after that text lands after its digits.
            if (normalized.isEmpty()) {
                // 拼音模式下紧跟在字符后的纯数字并入前一个边界
                if (digits && text.isNotEmpty() && boundaries.last() == index &&
                    cleaned.isNotEmpty() && cleaned.all { it in '0'..'9' }
                ) boundaries[boundaries.lastIndex] = next
            } else {
                // Moves the pending boundary past any skipped units so the output character starts
                // at its own code point. A unit that expands to several characters gives them all
                // the same origin, with boundaries at its end.
                boundaries[boundaries.lastIndex] = index
                text.append(normalized)
                repeat(normalized.length) {
                    origins.add(index until next)
                    boundaries.add(next)
                }
            }
            index = next
        }
        return MappedInput(text.toString(), origins, boundaries)
    }

    private fun normalizeText(text: String): String =
        InputCheckManager.removeWhitespace(text.lowercase()).replace(punctuationPattern, "")

    /**
     * Returns null when any cell cannot be projected in this mode, which skips the mode. Each cell
     * is wrapped in exactly one capturing group, and all inner constructs are non-capturing or
     * lookarounds, so group n+1 is cell n for both callers.
     */
    private fun buildPattern(
        words: List<Word>,
        wrong: CompiledRichSentencePattern,
        sources: List<InputSource>,
        mode: DisplayMode,
        allModes: List<DisplayMode>,
        canExpandHanzi: Boolean
    ): Regex? {
        if (sources.isEmpty()) return null
        // Cells whose text can vary freely are unbound wildcards and conditions with negative
        // members; they decide whether an omission cell needs explicit lookarounds.
        val flexibleCells = List(wrong.cells.size) { wrong.cells[it].isUnboundWildcard || (sources[it] as? InputSource.Condition).let { c -> c != null && c.negative.isNotEmpty() } }
        val pattern = StringBuilder()
        if (wrong.shouldMatchFromSentenceStart(true)) pattern.append("\\A")
        sources.forEachIndexed { index, source ->
            pattern.append('(')
            if (wrong.cells[index].isMissing) {
                // This only checks that the omitted content can be rendered in this mode; the
                // group itself stays empty.
                projectCell(words, source, mode, canExpandHanzi) ?: return null
                val context = wrong.missingCheckContextIndex(index, flexibleCells::get)
                // When there is no context cell or it is flexible, the omission is asserted with
                // lookarounds built from every mode's text, because a pinyin answer may spell the
                // omitted word in any of them.
                if (context == null || flexibleCells[context]) {
                    val projections = allModes.mapNotNull {
                        projectCell(words, source, it, canExpandHanzi)
                    }
                    val positive = projections.flatMap { it.positive }.map { normalizeFor(mode, it) }
                    val negative = projections.flatMap { it.negative }.map { normalizeFor(mode, it) }
                    appendLookarounds(pattern, positive, negative, wrong.missingChecksBefore(index, flexibleCells::get))
                }
            } else if (source == InputSource.Wildcard) {
                // Lazy, so a wildcard takes as little text as possible, but at least one
                // character.
                pattern.append("[\\s\\S]+?")
            } else {
                val projection = projectCell(words, source, mode, canExpandHanzi) ?: return null
                // Negatives are gathered from every mode so that no spelling of an excluded word
                // can fill the cell. Modes that cannot render a member are dropped, and if nothing
                // remains, the regex is abandoned.
                val negative = if (source is InputSource.Condition && projection.negative.isNotEmpty()) {
                    // 负向成员按所有显示模式展开
                    val expanded = source.negative.flatMap { item ->
                        allModes.flatMap { expandPool(listOf(item), it, canExpandHanzi).orEmpty() }
                    }.map { normalizeFor(mode, it) }.filter { it.isNotEmpty() }
                    if (expanded.isEmpty()) return null
                    expanded
                } else {
                    projection.negative
                }
                pattern.append(cellToRegex(
                    ProjectedCell(projection.positive.map { normalizeFor(mode, it) }, negative, projection.many),
                    index == sources.lastIndex
                ))
            }
            pattern.append(')')
        }
        if (wrong.requiresSentenceEnd) pattern.append("\\z")
        return Regex(pattern.toString())
    }

    /**
     * SIMPLE pattern text gets the same digit removal and pinyin normalization as the mapped
     * SIMPLE answer; other modes are left as rendered.
     */
    private fun normalizeFor(mode: DisplayMode, text: String): String =
        if (mode == DisplayMode.SIMPLE) {
            AppSettings.normalizePinyin(InputCheckManager.removeDigits(text))
        } else {
            text
        }

    /**
     * Positive "ab" and "abc" become (?:abc|ab), ignoring escaping. The longer string is tried
     * first because the engine takes the first alternative that fits.
     */
    private fun cellToRegex(cell: ProjectedCell, last: Boolean): String {
        val alternatives = cell.positive.sortedWith(LengthDescending)
            .map { Regex.escape(it) }
            .toMutableList()
        // With many set, the negative alternative takes one character per repetition, so the
        // lookaheads are retested at every character; otherwise they are tested only where the
        // cell starts.
        if (cell.negative.isNotEmpty()) {
            alternatives.add(
                cell.negative.joinToString("") { "(?!" + Regex.escape(it) + ")" } +
                    (if (cell.many) "[\\s\\S]" else "[\\s\\S]+?")
            )
        }
        val group = alternatives.joinToString("|", "(?:", ")")
        // The last cell repeats greedily because a lazy quantifier with nothing after it would
        // stop after one repetition; earlier cells stay lazy to leave text for later cells.
        if (cell.many) {
            return group + (if (last) "+" else "+?")
        }
        return group
    }

    /**
     * For an empty omission group, no positive string may sit directly before it (before true) or
     * after it. When negatives exist, the group must touch the input edge on that side or sit next
     * to one of them.
     */
    private fun appendLookarounds(
        pattern: StringBuilder,
        positive: List<String>,
        negative: List<String>,
        before: Boolean
    ) {
        positive.forEach { item ->
            pattern.append(if (before) "(?<!" else "(?!")
            pattern.append(Regex.escape(item))
            pattern.append(')')
        }
        if (negative.isNotEmpty()) {
            pattern.append("(?:")
            pattern.append(if (before) "\\A" else "\\z")
            negative.forEach { item ->
                pattern.append('|')
                pattern.append(if (before) "(?<=" else "(?=")
                pattern.append(Regex.escape(item))
                pattern.append(')')
            }
            pattern.append(')')
        }
    }

    /**
     * Captured ranges become their sentence text, and conditions become their expanded pools,
     * failing if either pool fails; wildcards have no projection.
     */
    private fun projectCell(
        words: List<Word>,
        source: InputSource,
        mode: DisplayMode,
        canExpandHanzi: Boolean
    ): ProjectedCell? = when (source) {
        is InputSource.Captured -> wordsText(words, source.range, mode)?.let { ProjectedCell(listOf(it)) }
        is InputSource.Condition -> {
            val positive = expandPool(source.positive, mode, canExpandHanzi)
            val negative = expandPool(source.negative, mode, canExpandHanzi)
            if (positive != null && negative != null) {
                ProjectedCell(positive, negative, source.many)
            } else {
                null
            }
        }
        InputSource.Wildcard -> null
    }

    /**
     * Each member must produce at least one string, or the whole pool returns null; an empty pool
     * returns an empty list.
     */
    private fun expandPool(
        pool: List<PoolSource>,
        mode: DisplayMode,
        canExpandHanzi: Boolean
    ): List<String>? {
        val result = mutableListOf<String>()
        pool.forEach { source ->
            val values = when (source) {
                is PoolSource.PoolWords -> source.words.mapNotNull {
                    wordsText(listOf(it), WordRange(0, 1), mode)
                }
                is PoolSource.SimplifiedText -> {
                    // Bare text can only be used as characters, so a romanized mode or disabled
                    // expansion makes the whole pool unusable.
                    if (!canExpandHanzi || mode != DisplayMode.HANZI) return null
                    listOf(normalizeText(source.text)).filter { it.isNotEmpty() }
                }
            }
            if (values.isEmpty()) return null
            result.addAll(values)
        }
        return result.toList()
    }

    /**
     * Returns null for part-of-speech atoms, for any atom that cannot be resolved, and for a
     * condition with no members at all.
     */
    private fun toCondition(
        cell: CompiledPatternCell,
        wordPool: Map<String, Word>
    ): InputSource.Condition? {
        val condition = cell.condition ?: return null
        if (condition.positivePos.isNotEmpty() || condition.negative.any { it is PatternAtom.Pos }) return null
        val positive = condition.positiveOrdinary.map { resolveAtom(it, wordPool) ?: return null }
        val negative = condition.negative.map { resolveAtom(it, wordPool) ?: return null }
        if (positive.isEmpty() && negative.isEmpty()) return null
        return InputSource.Condition(
            positive = positive,
            negative = negative,
            many = cell.consumption == PatternConsumption.MANY
        )
    }

    private fun resolveAtom(atom: PatternAtom, wordPool: Map<String, Word>): PoolSource? = when (atom) {
        is PatternAtom.WordId -> wordPool[atom.value]?.let { PoolSource.PoolWords(listOf(it)) }
        is PatternAtom.Text -> wordPool.values.filter { it.Txt == atom.value }.let {
            // A text atom prefers every pool word whose Txt equals it exactly; bare text is only
            // the fallback.
            if (it.isEmpty()) PoolSource.SimplifiedText(atom.value) else PoolSource.PoolWords(it)
        }
        is PatternAtom.Pos -> null
    }

    /**
     * Concatenates the normalized text of the words in range. Returns null if the range is empty
     * or past the end, if any counted word has no text or normalizes to empty, or if every word
     * was skipped.
     */
    private fun wordsText(words: List<Word>, range: WordRange, mode: DisplayMode): String? {
        if (range.length == 0 || range.endExclusive > words.size) return null
        val text = StringBuilder()
        for (index in range.start until range.endExclusive) {
            val word = words[index]
            // Words of Type 1 contribute nothing, so a range made only of such words yields null.
            if (word.Type == 1) continue
            val wordText = when {
                mode == DisplayMode.HANZI -> WordTextUtils.getHanziText(word)
                // Foreign words use their display pinyin in every non-character mode.
                word.isForeignWord() -> word.getWordDisplayPinyin()
                mode == DisplayMode.TONE -> word.getWordDisplayPinyin()
                mode == DisplayMode.DIGITAL -> word.getWordDisplayPron()
                mode == DisplayMode.SIMPLE -> word.getWordDisplayPron()?.let(InputCheckManager::removeDigits)
                else -> word.getSepPinyin(true)
            } ?: return null
            val normalized = normalizeText(wordText)
            if (normalized.isEmpty()) return null
            text.append(normalized)
        }
        return text.toString().takeIf { it.isNotEmpty() }
    }

    /**
     * Renders each sentence word through the same wordsText and mapInput steps used for the
     * answer, recording word-to-offset boundaries with words.size + 1 entries. Any word without
     * text, such as a Type 1 word, makes the whole context null, which disables the omission
     * check.
     */
    private fun buildOmissionContext(
        words: List<Word>,
        mode: DisplayMode,
        input: String
    ): InputOmissionContext? {
        val full = StringBuilder()
        val boundaries = mutableListOf(0)
        words.indices.forEach { index ->
            val wordText = wordsText(words, WordRange(index, 1), mode) ?: return null
            val mapped = mapInput(wordText, mode == DisplayMode.SIMPLE)
            if (mapped.text.isEmpty()) return null
            full.append(mapped.text)
            boundaries.add(full.length)
        }
        // Both sides are split into one-character strings: the concatenated sentence text and the
        // mapped answer text passed in as input.
        val context = OmissionOccurrenceContext(
            List(full.length) { full[it].toString() },
            List(input.length) { input[it].toString() }
        )
        return InputOmissionContext(context, boundaries)
    }

}
