/*
 * Compiles a pattern string into a CompiledRichSentencePattern or a positioned error. The string
 * is scanned as a run of cells, where <> marks a missing cell, [] a core cell and {} a context
 * cell; an empty non-missing cell at either end becomes an anchor instead of a cell. Each other
 * cell's body is split into '/' items that yield its consumption, word condition and optional
 * capture reference.
 */
package com.zalsalix.utils.richsentencepattern

object RichSentencePatternParser {
    // Trailing capture reference of a cell, e.g. "#2"
    private val refSuffixRegex = Regex("#([1-9]\\d*)$")

    fun compile(pattern: String): PatternCompileResult {
        fun fail(position: Int, message: String) =
            PatternCompileResult.Failure(PatternCompileError(position, message))

        if (pattern.isEmpty()) return fail(0, "pattern must not be empty")

        val cells = mutableListOf<CompiledPatternCell>()
        var leadingMiss: PatternDelimiter? = null
        var trailingMiss: PatternDelimiter? = null
        var position = 0

        while (position < pattern.length) {
            val openChar = pattern[position]
            val close = when (openChar) {
                '<' -> '>'
                '[' -> ']'
                '{' -> '}'
                else -> return fail(position, "unexpected character outside a cell")
            }
            val delimiter = when (openChar) {
                '<' -> PatternDelimiter.MISSING
                '[' -> PatternDelimiter.CORE
                else -> PatternDelimiter.CONTEXT
            }
            // A cell ends at the first matching close character, so "[a>b]" is caught by the
            // nesting check rather than read as two cells.
            val end = pattern.indexOf(close, startIndex = position + 1)
            if (end < 0) return fail(position, "cell is not closed")
            val raw = pattern.substring(position + 1, end)
            if (raw.any { it == '[' || it == ']' || it == '{' || it == '}' || it == '<' || it == '>' }) {
                return fail(position, "nested cells are not supported")
            }

            if (raw.isEmpty()) {
                if (delimiter == PatternDelimiter.MISSING) {
                    return fail(position, "missing cell must not be empty")
                }
                when {
                    // Position 0 is tested first, so a pattern that is just "[]" sets only the
                    // start anchor; an empty cell anywhere else fails.
                    position == 0 -> leadingMiss = delimiter
                    end + 1 == pattern.length -> trailingMiss = delimiter
                    else -> return fail(position, "empty cell must be at a pattern boundary")
                }
            } else {
                when (val compiled = compileCell(raw, delimiter, position)) {
                    is CellCompileResult.Success -> cells += compiled.cell
                    is CellCompileResult.Failure -> return PatternCompileResult.Failure(compiled.error)
                }
            }
            position = end + 1
        }

        val compiled = CompiledRichSentencePattern(
            cells = cells.toList(),
            seekOnceFromSentenceStart = cells.firstOrNull { !it.isMissing }?.consumption == PatternConsumption.MANY,
            startAnchor = leadingMiss,
            endAnchor = trailingMiss
        )
        return PatternCompileResult.Success(compiled)
    }

    private fun compileCell(
        raw: String,
        delimiter: PatternDelimiter,
        position: Int
    ): CellCompileResult {
        val refMatch = refSuffixRegex.find(raw)
        // The suffix regex excludes a leading zero, and digits beyond Int range give null here, so
        // "x#99999999999" fails as too large while "x#0" fails below as an invalid suffix.
        val captureId = refMatch?.groupValues?.get(1)?.toIntOrNull()
        if (refMatch != null && captureId == null) return CellCompileResult.Failure(
            PatternCompileError(position, "reference number is too large")
        )
        val body = refMatch?.let { raw.substring(0, it.range.first) } ?: raw
        // A raw cell holding only a reference such as "#2" leaves an empty body and is rejected.
        if (body.contains('#') || body.isEmpty()) return CellCompileResult.Failure(
            PatternCompileError(position, "invalid reference suffix")
        )

        val items = body.split('/')
        // A leading, trailing or doubled slash produces an empty item.
        if (items.any { it.isEmpty() }) return CellCompileResult.Failure(
            PatternCompileError(position, "list item must not be empty")
        )
        val consumption = if (items.any { it == "**" }) {
            PatternConsumption.MANY
        } else {
            PatternConsumption.ONE
        }
        val conditionItems = items.filter { it != "**" }
        val condition = if (items.any { it == "*" }) {
            null
        } else if (conditionItems.isEmpty()) {
            null
        } else {
            compileCondition(conditionItems) ?: return CellCompileResult.Failure(
                PatternCompileError(position, "invalid cell item")
            )
        }
        if (
            delimiter == PatternDelimiter.MISSING &&
            captureId == null &&
            (condition == null || consumption == PatternConsumption.MANY)
        ) {
            return CellCompileResult.Failure(
                PatternCompileError(position, "missing wildcard requires a reference")
            )
        }
        return CellCompileResult.Success(
            CompiledPatternCell(delimiter, consumption, condition, captureId)
        )
    }

    private fun compileCondition(items: List<String>): WordCondition? {
        if (items.isEmpty()) return null
        val pos = mutableListOf<PatternAtom.Pos>()
        val negativePos = mutableListOf<PatternAtom>()
        val exact = mutableListOf<PatternAtom>()
        // Plain items sort into part-of-speech atoms and exact text or word-id atoms; a '^' item
        // of any atom kind goes to the negative list, and one unparseable item fails the whole
        // condition.
        for (item in items) {
            if (item.startsWith('^')) {
                val atom = parseAtom(item.substring(1))
                    ?: return null
                negativePos += atom
            } else {
                when (val atom = parseAtom(item)) {
                    is PatternAtom.Pos -> pos += atom
                    is PatternAtom.Text, is PatternAtom.WordId -> exact += atom
                    null -> return null
                }
            }
        }
        return WordCondition(
            positivePos = pos.toList(),
            negative = negativePos.toList(),
            positiveOrdinary = exact.toList()
        )
    }

    /**
     * '@' needs a non-empty id and '&' a tag known to the tag parser, else null; any other
     * non-empty string is literal text.
     */
    private fun parseAtom(raw: String): PatternAtom? = when {
        raw.isEmpty() -> null
        raw.startsWith('@') -> raw.substring(1)
            .takeIf { it.isNotEmpty() }
            ?.let(PatternAtom::WordId)
        raw.startsWith('&') -> {
            val tag = raw.substring(1)
            RichSentencePatternTagParser.parse(tag)?.let {
                PatternAtom.Pos(tag, it)
            }
        }
        else -> PatternAtom.Text(raw)
    }

    private sealed interface CellCompileResult {
        data class Success(val cell: CompiledPatternCell) : CellCompileResult
        data class Failure(val error: PatternCompileError) : CellCompileResult
    }
}
