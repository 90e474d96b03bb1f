/*
 * Loads the right/wrong sentence-pattern pairs for one lesson and checks a learner's answer
 * against them, reporting which pattern exercises matched and where. The patterns are read and
 * compiled once, at construction, from the ids the mapping repository returns and the course
 * database rows for those ids. Both checks first drop Type 1 words from the reference sentence,
 * and the word check also drops them from the answer. They then run the text matcher or the
 * pattern evaluator on the filtered lists and map the indices they get back to positions in the
 * unfiltered lists. For each pianwu id, only the first pattern that matches adds results. The text
 * check sees whatever word pool setWordPool last stored, which is empty until that method is
 * called.
 */
package com.teltatro.lesson.utils

import com.teltatro.data.bean.unproguard.common.PatternExercise
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.repo.PwsMappingRepository
import com.zalsalix.utils.richsentencepattern.CompiledRichSentencePattern
import com.zalsalix.utils.richsentencepattern.OmissionWordPresence
import com.zalsalix.utils.richsentencepattern.PatternCompileResult
import com.zalsalix.utils.richsentencepattern.RichSentencePatternEvaluator
import com.zalsalix.utils.richsentencepattern.RichSentencePatternParser
import com.zalsalix.utils.richsentencepattern.WordFieldSelector

class PianWuCheckManager(
    private val lang: String,
    private val courseId: String,
    private val lessonId: String,
    private val db: CourseDB = CourseDB.getInstance(),
    private val pwsMappingRepository: PwsMappingRepository = PwsMappingRepository(db),
) {
    private val evaluator = RichSentencePatternEvaluator()
    private val matcher = PianWuInputMatcher()
    /**
     * Keyed by word Id and filled only by setWordPool; it is passed only to the text matcher,
     * never to the word-based evaluator.
     */
    private var wordPool: Map<String, Word> = emptyMap()
    /**
     * Because of runCatching, any exception from the repository or the query leaves the manager
     * with no patterns, so every check then returns an empty result.
     */
    private val patterns: List<CompiledPianwuPattern> =
        runCatching { loadPatterns() }.getOrDefault(emptyList())

    private fun loadPatterns(): List<CompiledPianwuPattern> {
        val pwsIds = pwsMappingRepository.getPwsIds(lang, courseId, lessonId)
        // Returning early skips the database query when the lesson has no mapped ids.
        if (pwsIds.isEmpty()) return emptyList()

        return db.unitDao().queryRows(courseId, lang, pwsIds.toList())
            .asSequence()
            .mapNotNull { row ->
                try {
                    // A row whose info fails to parse is dropped on its own instead of stopping
                    // the whole load.
                    PatternExercise.parse(row.info)
                } catch (error: Throwable) {
                    null
                }
            }
            .flatMap { info ->
                info.patterns
                    .asSequence()
                    .mapIndexedNotNull { index, pair ->
                        try {
                            // The index counts every pair in the exercise, including pairs dropped
                            // later, so a pair at position 2 keeps patternIndex 2 even if the pair
                            // at position 1 failed to build.
                            buildPattern(info, pair, index)
                        } catch (error: Throwable) {
                            null
                        }
                    }
            }
            .toList()
    }

    private fun buildPattern(info: PatternExercise, pair: PatternExercise.PatternPair, index: Int): CompiledPianwuPattern? {
        // A pair is kept only if both sides compile to Success with a non-null pattern and the
        // right side has no missing cells; the wrong side may have missing cells, which
        // checkWordsStrict uses.
        val right = RichSentencePatternParser.compile(pair.right) as? PatternCompileResult.Success ?: return null
        val rightPattern = right.pattern ?: return null
        if (rightPattern.hasMissingCells) return null
        val wrong = RichSentencePatternParser.compile(pair.wrong) as? PatternCompileResult.Success ?: return null
        val wrongPattern = wrong.pattern ?: return null
        return CompiledPianwuPattern(
            info = info,
            pianwuId = info.id,
            patternIndex = index,
            right = rightPattern,
            wrong = wrongPattern,
        )
    }

    /**
     * 文本匹配入口
     */
    fun matchesText(sentence: Sentence2, answer: String, strict: Boolean): Boolean {
        return checkText(sentence, answer, strict).matched
    }

    /**
     * 从原始列表中剔除 type=1 单词，返回过滤后的句子。
     */
    private fun withoutTypeOneWords(sentence: Sentence2): Sentence2 =
        Sentence2().apply { Words = (sentence.Words ?: emptyList()).filter { it.Type != 1 } }

    fun matchesWords(sentence: Sentence2, answer: List<Word>): Boolean {
        return checkWords(sentence, answer).matched
    }

    fun checkText(sentence: Sentence2, answer: String, strict: Boolean): PianWuCheckResult {
        // An empty answer returns an empty result before any filtering or matching.
        if (answer.isEmpty()) return PianWuCheckResult()
        val filteredSentence = withoutTypeOneWords(sentence)
        val originalWords = sentence.Words ?: emptyList()
        // mapping from filtered index → original index
        val filteredToOriginal = originalWords.indices.filter { originalWords[it].Type != 1 }
        // A sentence made only of Type 1 words, or with no words, gives an empty result.
        if (filteredSentence.Words.isEmpty()) return PianWuCheckResult()
        val matchedPianwuIds = mutableSetOf<String>()
        val matches = mutableListOf<PianWuMatch>()
        for (pattern in patterns) {
            if (matchedPianwuIds.contains(pattern.pianwuId)) continue
            val inputMatches = matcher.findInputMatches(filteredSentence, pattern.right, pattern.wrong, answer, strict, wordPool)
            if (inputMatches.isNotEmpty()) matchedPianwuIds.add(pattern.pianwuId)
            // For type 1 exercises only the correct sentence-word indices are reported and the
            // input indices are cleared; for other types it is the reverse. Missing positions are
            // passed through without remapping.
            val isTypeOne = pattern.info.type == 1
            matches.addAll(inputMatches.map { r ->
                // Map correctWordIndices from filtered to original indices
                val origCorrectIndices = if (isTypeOne) {
                    // The matcher reports positions in the filtered sentence, so they are
                    // translated through filteredToOriginal.
                    r.correctWordIndices.map { filteredToOriginal[it] }.toSet()
                } else {
                    emptySet()
                }
                PianWuMatch(
                    pianwuId = pattern.pianwuId,
                    patternIndex = pattern.patternIndex,
                    inputIndices = if (isTypeOne) emptySet() else r.indices,
                    missingInputPositions = r.missingPositions,
                    correctWordIndices = origCorrectIndices,
                    type = pattern.info.type,
                )
            })
        }
        // distinct drops entries that are equal under PianWuMatch equality.
        return PianWuCheckResult(matches.distinct())
    }

    /**
     * 基于完整 Word 对象的匹配入口（strict=true 匹配所有 pianwu）
     *
     * strict 参数：
     * - true（默认）：匹配所有 pianwu 类型
     * - false：只匹配 type!=1 的 pianwu
     */
    fun checkWords(sentence: Sentence2, answer: List<Word>): PianWuCheckResult {
        // Always strict, so type 1 exercises take part.
        return checkWordsStrict(sentence, answer, strict = true)
    }

    fun checkWordsStrict(sentence: Sentence2, answer: List<Word>, strict: Boolean = true): PianWuCheckResult {
        val filteredSentence = withoutTypeOneWords(sentence)
        val originalSentenceWords = sentence.Words ?: emptyList()
        // mapping from filtered sentence index → original sentence index
        val sentenceFilteredToOriginal = originalSentenceWords.indices.filter { originalSentenceWords[it].Type != 1 }
        // mapping from filtered answer index → original answer index
        val answerFilteredToOriginal = answer.indices.filter { answer[it].Type != 1 }
        val filteredAnswerWords = answerFilteredToOriginal.map { answer[it] }
        // If either filtered side is empty, the result is empty.
        if (filteredAnswerWords.isEmpty() || filteredSentence.Words.isEmpty()) return PianWuCheckResult()
        val filteredAnswer = Sentence2().apply { Words = filteredAnswerWords }
        // Non-strict mode leaves out type 1 exercises entirely.
        val candidates = if (strict) patterns else patterns.filter { it.info.type != 1 }
        // The omission comparison on Txt lists is computed only when some candidate's wrong side
        // has missing cells; otherwise NONE is passed.
        val presence = if (candidates.any { it.wrong.hasMissingCells }) {
            OmissionWordPresence.compare(filteredSentence.Words.map { it.Txt }, filteredAnswer.Words.map { it.Txt })
        } else {
            OmissionWordPresence.NONE
        }
        val matchedPianwuIds = mutableSetOf<String>()
        val matches = mutableListOf<PianWuMatch>()
        for (pattern in candidates) {
            if (matchedPianwuIds.contains(pattern.pianwuId)) continue
            val evalMatches = evaluator.evaluate(
                filteredSentence, pattern.right, filteredAnswer, pattern.wrong,
                WordFieldSelector.SIMPLIFIED_TEXT,
                presence,
            )
            if (evalMatches.isNotEmpty()) matchedPianwuIds.add(pattern.pianwuId)
            val isTypeOne = pattern.info.type == 1
            matches.addAll(evalMatches.map { r ->
                // Map filtered indices back to original indices
                val origWrongIndices = if (isTypeOne) {
                    emptySet()
                } else {
                    // Each error range in the filtered answer expands to its indices before
                    // mapping; range 1 until 3 with map [0, 2, 3, 5] gives {2, 3}.
                    r.errorMatch.coreRanges
                        .flatMap { range -> (range.start until range.endExclusive).map { answerFilteredToOriginal[it] } }
                        .toSet()
                }
                val origCorrectIndices = if (isTypeOne) {
                    r.correctMatch.coreRanges
                        .flatMap { range -> (range.start until range.endExclusive).map { sentenceFilteredToOriginal[it] } }
                        .toSet()
                } else {
                    emptySet()
                }
                // missingPositions: insertion points in filtered answer → original answer index
                // an insertion point past the filtered end maps to just after the last kept answer word
                val origMissingPositions = r.errorMatch.missingPositions
                    .map { pos -> answerFilteredToOriginal.getOrNull(pos) ?: (answerFilteredToOriginal.last() + 1) }
                    .toSet()
                // With answerFilteredToOriginal [0, 2, 3], missing position 1 maps to 2 and
                // position 3 maps to 4. The last() call has an element because empty filtered
                // answers returned earlier.
                PianWuMatch(
                    pianwuId = pattern.pianwuId,
                    patternIndex = pattern.patternIndex,
                    // type==1：wordIndices 留空
                    wordIndices = origWrongIndices,
                    missingWordPositions = origMissingPositions,
                    // type==1：句子中正确词（correctMatch.coreRanges）的原始下标
                    // type!=1：correctWordIndices 留空
                    correctWordIndices = origCorrectIndices,
                    type = pattern.info.type,
                )
            })
        }
        return PianWuCheckResult(matches.distinct())
    }

    /**
     * Returns one exercise per matched id, in the order the ids first appear. Ids with no loaded
     * pattern are skipped. When an id has several patterns, associate keeps the info of the last
     * one.
     */
    fun collectPianwuInfos(result: PianWuCheckResult): List<PatternExercise> {
        val infoById = patterns.associate { it.pianwuId to it.info }
        val matches = result.matches
        return matches.map { it.pianwuId }
            .distinct()
            .mapNotNull { infoById[it] }
    }

    /**
     * Words with a null or empty Id, or with Type 1, are left out; a later word with the same Id
     * replaces an earlier one.
     */
    fun setWordPool(words: List<Word>) {
        wordPool = words
            .filter { !it.Id.isNullOrEmpty() && it.Type != 1 }
            .associateBy { it.Id }
    }

    /**
     * Holds both compiled sides of one pair together with the exercise it came from and its
     * position in that exercise's pattern list.
     */
    private data class CompiledPianwuPattern(
        val info: PatternExercise,
        val pianwuId: String,
        val patternIndex: Int,
        val right: CompiledRichSentencePattern,
        val wrong: CompiledRichSentencePattern,
    )
}
