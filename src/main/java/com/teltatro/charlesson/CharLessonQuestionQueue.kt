/*
 * Keeps a list of questions in history, serves its head as the current question and, after a wrong
 * answer, puts that question back at a position chosen by lessonType. The code works when calls
 * run in the order peekNextQuestion, setCheckResult, moveToNextQuestion. peekNextQuestion reads
 * the head without removing it and clears the stored result. moveToNextQuestion may reinsert the
 * current question before it drops the head.
 */
package com.teltatro.charlesson

import app.audio.QuizState
import com.teltatro.data.bean.proguard.BaseExercise
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Question2

class CharLessonQuestionQueue(val lessonType: Int) : BaseExercise(), QuizState {

    override fun isAnswerChecked(): Boolean = lessonUnit != null

    /**
     * Returns the smaller of the history size and 3; lesson type 52 inserts there.
     */
    private fun getFixedPrefixLength(): Int {
        return if (history.size > 3) 3 else history.size
    }

    /**
     * Scans from index 3 for the first question whose MId is not 3007, 3008 or 3009 and returns
     * its index, or history.size if there is none. A list of 3 or fewer returns its size.
     */
    private fun findFirstUnfixedIndex(): Int {
        if (history.size <= 3) return history.size
        val index = (3 until history.size)
            .firstOrNull { history[it].MId !in listOf(3007, 3008, 3009) }
        return index ?: history.size
    }

    override fun load() = Unit

    override fun setCheckResult(checkResult: com.teltatro.data.bean.unproguard.common.AnswerResult?) {
        // Only the first result after peekNextQuestion is kept. Later calls are ignored until
        // peekNextQuestion clears it.
        if (lessonUnit == null) {
            lessonUnit = checkResult
        }
    }

    override fun getCheckResult(): com.teltatro.data.bean.unproguard.common.AnswerResult? = lessonUnit

    override fun getCurrentQuestion(): Question2 = current

    override fun getCurrentQuestionIndex(): Int = index

    override fun getQuestionType(): Int = 0

    override fun getQuestionQueueSize(): Int = history.size

    override fun getAllWrongTime(): Int = 0

    override fun getCurrentQuestionWrongTime(): Int = 0

    override fun getWrongQuestionSize(): Int = 0

    override fun peekNextQuestion(): Question2? {
        // The head stays in history here; moveToNextQuestion removes it.
        current = if (history.isNullOrEmpty()) null else history?.get(0)
        lessonUnit = null
        index++
        return current
    }

    override fun moveToNextQuestion() {
        when (lessonType) {
            51 -> {
                val result = lessonUnit
                if (result != null && !result.isRight) {
                    val ids = listOf(3010, 3011)
                    if (current?.MId in ids) {
                        current?.let { q ->
                            val insertIndex = findFirstUnfixedIndex()
                            // The insertion happens before the head is removed, so the index also
                            // counts the current question.
                            history.add(insertIndex, q)
                        }
                    }
                }
            }

            52 -> {
                val result = lessonUnit
                if (result != null && !result.isRight) {
                    val ids = listOf(3015, 3016, 3017, 3018, 3019)
                    if (current?.MId in ids) {
                        current?.let { q ->
                            val insertIndex = getFixedPrefixLength()
                            // Example: A,B,C,D,E with A wrong becomes A,B,C,A,D,E, and removing
                            // the head leaves B,C,A,D,E, so A returns after two others.
                            history.add(insertIndex, q)
                        }
                    }
                }
            }

            306 -> {
                val result = lessonUnit
                if (result != null && !result.isRight) {
                    val ids = listOf(3006, 3017, 3018, 3036, 3037, 3038)
                    if (current?.MId in ids) {
                        current?.let { q ->
                            history.add(q)
                        }
                    }
                }
            }
        }
        if (history.isNotEmpty()) {
            history.removeAt(0)
        }
    }

    /**
     * Removes every queued question whose Type equals the argument, then lowers index by one
     * however many were removed.
     */
    override fun setCurrentQuestionIndex(index: Int) {
        if (!history.isNullOrEmpty()) {
            val iterator = history.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().Type == index) {
                    iterator.remove()
                }
            }
            this.index--
        }
    }

    override fun loadQuestions(questions: MutableList<Question2>): Boolean {
        history = questions
        return true
    }


}
