/*
 * Holds a learner's answer to a tone exercise of one to four words, each either prefilled with its
 * expected tone or left blank for input. inputTone fills blanks left to right through
 * currentIndex, and clearTone and clearLastTone empty them again. submit freezes the state once
 * every blank holds a tone from 1 to 4, then stores the model's evaluation.
 */
package com.teltatro.zalnevio

import com.teltatro.utils.AppSettings
import com.teltatro.utils.PinyinUtils2
import zalnevio.Tone7Model

internal class Tone7AnswerState(private val model: Tone7Model) {

    val prefilled: List<Boolean> = model.words.map { it.state == 1 }

    /**
     * inputTone falls back to this when no blank is left, so further input overwrites the first
     * blank.
     */
    private val firstBlankIndex: Int? = prefilled
        .mapIndexedNotNull { index, filled -> if (!filled) index else null }
        .firstOrNull()

    val expected: List<Int> = model.words.map { it.answerTone() }
    /**
     * Zero means not yet entered. Prefilled slots stay zero, and their tone comes from expected.
     */
    private val userTones = IntArray(expected.size)

    init {
        // Runs after prefilled and expected are set, because initializers and init blocks execute
        // in declaration order.
        require(model.words.size in 1..4 && model.words.all { it.state in 0..1 })
        require(prefilled.any { !it }) { "Tone7 requires at least one blank" }
    }

    var currentIndex: Int? = findNextBlank()
        private set
    var submitted: Boolean = false
        private set
    var evaluation: Tone7Model.Evaluation? = null
        private set

    fun answers(): List<Int> = expected.indices.map(::getToneAt)

    fun clearTone(index: Int): Boolean {
        if (submitted || index !in expected.indices || prefilled[index] || userTones[index] == 0) return false
        userTones[index] = 0
        currentIndex = findNextBlank()
        return true
    }

    fun clearLastTone(): Boolean {
        if (submitted) return false
        // Scans from the end, so with tones entered at indices 1 and 2, index 2 is cleared first.
        val index = (userTones.lastIndex downTo 0).firstOrNull { !prefilled[it] && userTones[it] != 0 } ?: return false
        return clearTone(index)
    }

    val canDelete: Boolean
        get() = !submitted && userTones.any { it != 0 }

    val complete: Boolean
        get() = expected.indices.all { index ->
            prefilled[index] || getToneAt(index) in 1..4
        }

    fun isWrongIndex(index: Int): Boolean = evaluation?.wrongIndices?.contains(index) == true

    fun getDisplayPinyin(): String = model.words.mapIndexed { index, word ->
        if (prefilled[index]) {
            word.word.Pinyin
        } else {
            "[" + AppSettings.tonePattern.replace(word.word.Pinyin) { match ->
                PinyinUtils2.getVowelVariants(match.value.first())[userTones[index]].toString()
            } + "]"
        }
    }.joinToString(" ")

    fun getToneAt(index: Int): Int = if (prefilled[index]) expected[index] else userTones[index]

    fun inputTone(tone: Int): Boolean {
        if (submitted || tone !in 1..4) return false
        // Example with blanks at 1 and 2: inputTone(3) fills 1 and moves currentIndex to 2.
        // inputTone(2) fills 2 and leaves currentIndex null, so a following inputTone(4)
        // overwrites index 1.
        val index = currentIndex ?: firstBlankIndex ?: return false
        userTones[index] = tone
        currentIndex = findNextBlank()
        return true
    }

    fun submit(): Boolean {
        if (submitted || !complete) return false
        evaluation = model.evaluate(answers())
        submitted = true
        currentIndex = null
        return true
    }

    private fun findNextBlank(): Int? = expected.indices.firstOrNull { index ->
        !prefilled[index] && userTones[index] == 0
    }
}
