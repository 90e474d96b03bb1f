/*
 * Pairs each match of the correct pattern in the correct sentence with each match of the error
 * pattern in the error sentence, where the error search is bound to that correct match's captures.
 * Omission data is built only when the error pattern has missing cells.
 */
package com.zalsalix.utils.richsentencepattern

import com.teltatro.data.bean.unproguard.common.Sentence2

class RichSentencePatternEvaluator(
    private val matcher: RichSentencePatternMatcher = RichSentencePatternMatcher()
) {
    /**
     * True when evaluate yields at least one pairing, with no precomputed presence passed in.
     */
    fun matches(
        correctSentence: Sentence2,
        correctPattern: CompiledRichSentencePattern,
        errorSentence: Sentence2,
        errorPattern: CompiledRichSentencePattern,
        fieldSelector: WordFieldSelector
    ): Boolean = evaluate(
        correctSentence,
        correctPattern,
        errorSentence,
        errorPattern,
        fieldSelector
    ).isNotEmpty()

    fun evaluate(
        correctSentence: Sentence2,
        correctPattern: CompiledRichSentencePattern,
        errorSentence: Sentence2,
        errorPattern: CompiledRichSentencePattern,
        fieldSelector: WordFieldSelector,
        presence: OmissionWordPresence? = null
    ): List<RuleMatch> {
        // Missing cells are allowed only on the error side, so a correct pattern that has any
        // yields no matches.
        if (correctPattern.hasMissingCells) return emptyList()
        val omissionPresence = if (errorPattern.hasMissingCells) {
            // A caller-supplied presence skips the comparison; null fields become empty strings so
            // each list stays as long as its Words.
            presence ?: OmissionWordPresence.compare(
                correctSentence.Words.map { fieldSelector.select(it) ?: "" },
                errorSentence.Words.map { fieldSelector.select(it) ?: "" }
            )
        } else {
            OmissionWordPresence.NONE
        }

        val correctMatches = matcher.findMatches(correctSentence.Words, correctPattern)
            .filter {
                RichSentencePatternBindings.acceptsMissing(
                    correctPattern,
                    errorPattern,
                    it,
                    omissionPresence
                )
            }
        // One correct match with two error matches gives two RuleMatch entries sharing that
        // correct match.
        val matches = correctMatches
            .flatMap { correctMatch ->
                matcher.findMatches(
                    errorSentence.Words,
                    errorPattern,
                    CaptureSource(correctSentence.Words, correctMatch.captures, fieldSelector)
                ).map { errorMatch -> RuleMatch(correctMatch, errorMatch) }
            }
            .toList()
        // Several distinct correct-side matches: keep only those whose omission occurrence fits
        if (errorPattern.hasMissingCells && matches.map { it.correctMatch }.toSet().size >= 2) {
            val context = OmissionOccurrenceContext(
                correctSentence.Words.map { fieldSelector.select(it) ?: "" },
                errorSentence.Words.map { fieldSelector.select(it) ?: "" }
            )
            return matches.filter { context.accepts(correctPattern, errorPattern, it) }
        }
        return matches
    }
}
