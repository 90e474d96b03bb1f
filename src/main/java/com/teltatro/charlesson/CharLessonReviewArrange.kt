/*
 * Runs a review quiz over a queue of Question2 items held in history, and always serves the head
 * of the queue. peekNextQuestion makes the head current, clears the stored result and increments
 * index. setCheckResult keeps only the first result given after that. moveToNextQuestion then uses
 * that result: it drops the head on a right answer, moves it further back on a wrong or missing
 * one, or turns queued questions away from listening on status 7. loadQuestions must run first to
 * supply the queue.
 */
package com.teltatro.charlesson

import com.teltatro.data.bean.proguard.BaseExercise
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Question2
import app.audio.QuizState
import java.util.Random

class CharLessonReviewArrange(val lang: String,
                              val distrub: List<CharPracticeWord>) : BaseExercise(), QuizState {

    var forbiddenListening : Boolean = false

    /**
     * With 3 or fewer entries, the retry goes to the end. Otherwise the index falls between 3 and
     * size inclusive; for size 6 that is 3 to 6. After the head is removed, the retry lands at
     * index 2 to 5, so at least two questions come before it.
     */
    private fun pickInsertIndex()  =

        if (history.size <= 3) history.size
        else Random().nextInt(history.size-2) + 3

    override fun isAnswerChecked(): Boolean = true
    override fun load() {

    }

    override fun setCheckResult(result: AnswerResult?) {
        // Only the first result after each peekNextQuestion is stored. Later calls are ignored
        // until the next peek clears it.
        if (lessonUnit == null)
            lessonUnit = result
    }

    override fun getCheckResult(): AnswerResult? {
        return lessonUnit
    }

    override fun getCurrentQuestion(): Question2 {
        return current
    }

    override fun peekNextQuestion(): Question2? {
        this.current = if (history != null && history.size > 0) {
            history[0]
        } else {
            null
        }
        this.lessonUnit = null
        index++
        return current
    }

    override fun moveToNextQuestion() {
        if (history != null && history.size > 0) {


            if (null == current) {
                return
            }

            // Status 7 disables listening and rewrites every queued question with MId 3030 into
            // MId 3031, with a WordComposite built from the same word and options. The head is not
            // removed, so the next peek serves it again.
            if (lessonUnit != null && lessonUnit.status == 7) {
                // rewrite the queued 3030 questions as 3031

                forbiddenListening = true
                history.forEach {
                    if (it.MId == 3030) {
                        it.MId = 3031
                        val dataModel = it.Model as CharLessonModel.WordOptions
                        it.Model = CharLessonModel.WordComposite(dataModel.word, dataModel.options)
                    }
                }
            } else if (lessonUnit != null && lessonUnit.isRight) {
                history.removeAt(0)
                return
            } else {
                // A wrong or missing answer reinserts the current question further back before the
                // head is removed, so it comes around again later.
                val insertIndex = pickInsertIndex()
                if (null != current)
                    history.add(insertIndex, current!!)
                history.removeAt(0)
            }
        }
    }

    override fun setCurrentQuestionIndex(index: Int) {
        // Removes every queued question whose Type equals the argument, then decrements the
        // counter that peekNextQuestion increments.
        if (history != null && history.size > 0) {
            val iterator = history.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().Type == index)
                    iterator.remove()
            }
            this.index--
        }
    }

    override fun loadQuestions(questions: MutableList<Question2>): Boolean {
        history = questions
        return true
    }

    override fun getAllWrongTime(): Int {
        return 0
    }

    override fun getCurrentQuestionWrongTime(): Int {
        return 0
    }

    override fun getCurrentQuestionIndex(): Int {
        return index
    }

    override fun getQuestionType(): Int {
        return 0
    }

    override fun getWrongQuestionSize(): Int {
        return 0
    }

    override fun getQuestionQueueSize(): Int {
        return history.size
    }
}
