/*
 * Builds detail payloads for pattern matches found in an answer, and loads a check manager's word
 * pool from a question. fillWordPool collects a question's words into the manager.
 * createDetailChecked runs a strict word check only in live mode 2 and passes its result to
 * createResult. createResult returns null when nothing matched. Otherwise it builds a payload from
 * both answers, the manager's infos and one entry per match, then reports it.
 */
package com.teltatro.lesson.utils

import com.teltatro.data.bean.unproguard.common.PianwuResult
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.Checkable2
import com.teltatro.data.bean.unproguard.questionmodels.ClozeSegmentQuestion
import com.teltatro.data.bean.unproguard.questionmodels.MissingWordQuestion
import com.teltatro.data.bean.unproguard.questionmodels.MultiSentenceQuestion
import com.teltatro.data.bean.unproguard.questionmodels.PictureQuestion
import com.teltatro.lesson.activitys.PianwuDetailPayload
import com.teltatro.lesson.activitys.TextContent
import com.zalsalix.utils.QuestionHelper

object PianWuDetailHelper {

    @JvmStatic
    @JvmOverloads
    fun createDetailChecked(
        checkManager: PianWuCheckManager?,
        clickId: Int,
        liveMode: Int,
        correctAnswer: Sentence2,
        words: List<Word>,
        exactLook: Boolean = true,
    ): PianwuDetailPayload? {
        if (liveMode != 2 || checkManager == null) return null
        // The same list is passed to the check and then set as the answer sentence's words.
        val selected = words.toMutableList()
        val result = checkManager.checkWordsStrict(correctAnswer, selected, exactLook)
        val sentences = Sentence2().apply {
            Words = selected
        }
        // A null return also arises here when the check found no match.
        return createResult(
            checkManager = checkManager,
            clickId = clickId,
            correctAnswer = correctAnswer,
            yourAnswer = TextContent.StructuredText(sentences),
            result = result
        )
    }

    /**
     * Returns null when no manager is given. Otherwise it returns the same manager after setting
     * its pool, so the call can be chained.
     */
    @JvmStatic
    fun fillWordPool(checkManager: PianWuCheckManager?, model: Checkable2): PianWuCheckManager? {
        if (checkManager == null) return null
        val words = mutableListOf<Word?>()
        when (model) {
            is PictureQuestion -> {
                // Sentence words are added before options, so the pool keeps that order.
                words += model.Sentence?.Words.orEmpty()
                words += model.Options.orEmpty()
            }

            is MissingWordQuestion -> {
                words += model.MissingSentence?.Words.orEmpty()
            }

            is ClozeSegmentQuestion -> {
                words += model.Sentence?.Words.orEmpty()
                model.Options?.forEach { option ->
                    words += option!!
                }
            }

            is MultiSentenceQuestion -> {
                // Words are appended in sentence order. A sentence whose Words is null adds
                // nothing.
                model.Sentences?.forEach { sentence ->
                    words += sentence.Words.orEmpty()
                }
            }
        }
        // Replaces the previous pool. Model types not listed above get an empty pool. Null entries
        // from the sentences are dropped.
        checkManager.setWordPool(words.filterNotNull())
        return checkManager
    }

    /**
     * Returns null when the result has no matches or no manager is given.
     */
    fun createResult(
        checkManager: PianWuCheckManager?,
        clickId: Int,
        correctAnswer: Sentence2,
        yourAnswer: TextContent,
        result: PianWuCheckResult
    ): PianwuDetailPayload? {
        if (!result.matched || checkManager == null) return null
        return PianwuDetailPayload(
            yourAnswer = when (yourAnswer) {
                is TextContent.StructuredText -> {
                    TextContent.StructuredText(QuestionHelper.copySentence(yourAnswer.sentence))
                }

                is TextContent.PlainText -> yourAnswer.copy()
            },
            correctAnswer = QuestionHelper.copySentence(correctAnswer),
            pianwuInfos = checkManager.collectPianwuInfos(result),
            pianwuResults = result.matches.map {
                // Six of the arguments are Int sets, so swapping two of them would still compile.
                // The order must match the PianwuResult constructor.
                PianwuResult(
                    it.pianwuId,
                    it.patternIndex,
                    it.wordIndices.toSet(),
                    it.inputIndices.toSet(),
                    it.missingWordPositions.toSet(),
                    it.missingInputPositions.toSet(),
                    it.type,
                    it.correctWordIndices.toSet(),
                )
            },
            questionType = clickId
        ).also {
            // The payload is reported before it is returned. The null paths above skip reporting.
            PianwuAnalytics.reportMatch(it)
        }
    }
}
