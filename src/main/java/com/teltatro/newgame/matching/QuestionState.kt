/*
 * Tracks one MatchingPicture through a round: its state code, its place in the UI, the option now
 * shown, the distractors already shown, how many options have been shown, and a random
 * answerSequenceIndex. The constructor sets that index to 0 or 1 and clears the counter.
 */
package com.teltatro.newgame.matching

import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.game.matching.MatchingPicture
import java.util.Random

class QuestionState(question: MatchingPicture) {
    var question: MatchingPicture

    var questionState = STATE_NONE

    /**
     * The JVM names let Java callers use getUIPosition and setUIPosition; the value is -1 until it
     * is set.
     */
    @get:JvmName("getUIPosition")
    @set:JvmName("setUIPosition")
    var uiPosition = -1
    var showingOption: Word? = null
    val wrongHistory: MutableList<Word> = ArrayList()
    private val optionHistory: MutableList<Word>? = ArrayList()
    var historyOptionNum = 0
        private set

    var answerSequenceIndex = 0
        private set

    fun showAnswer() {
        questionState = STATE_DONE
        showingOption = question.Answer
        ++historyOptionNum
    }

    /**
     * A distractor also marks the question done, so isAnswered() is true after a wrong pick as
     * well. It is recorded in both histories.
     */
    fun showDistractor(distractor: Word) {
        questionState = STATE_DONE
        showingOption = distractor
        addToWrongHistory(distractor)
        ++historyOptionNum
    }

    fun isAnswer(word: Word?): Boolean {
        return word != null && question.Answer.Id == word.Id
    }

    /**
     * bound must be positive, because Random.nextInt throws otherwise. The index falls in the
     * range 0 to bound-1, and the shown-option counter restarts at 0.
     */
    fun randomizeSequence(bound: Int) {
        answerSequenceIndex = Random().nextInt(bound)
        historyOptionNum = 0
    }

    fun resetSequence() {
        this.randomizeSequence(2)
    }

    fun isAnswered(): Boolean {
        return questionState == STATE_DONE
    }

    fun addToWrongHistory(word: Word) {
        optionHistory?.add(word)
        wrongHistory.add(word)
    }

    /**
     * questionState holds one of these codes; it starts at STATE_NONE, and only STATE_DONE is set
     * by the methods here.
     */
    companion object {
        const val STATE_NONE = 0
        const val STATE_PENDING = 1
        const val STATE_DONE = 2
        const val STATE_WRONG = 3
        const val STATE_SKIPPED = 4
    }

    init {
        this.question = question
        resetSequence()
    }
}
