package com.teltatro.charlesson

import app.audio.QuizState
import com.teltatro.data.bean.proguard.BaseExercise
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Question2

/**
 * Question queue for one lesson; after a wrong answer, lessonType and the question's MId decide
 * whether and where the question is queued again.
 */
class CharLessonQuestionQueue(val lessonType: Int) : BaseExercise(), QuizState {

    override fun isAnswerChecked(): Boolean = checkResult != null

    private fun getFixedPrefixLength(): Int {
        return if (questionQueue.size > 3) 3 else questionQueue.size
    }

    /**
     * Keeps the first three slots, then skips any 3007/3008/3009 questions. Example: size 6 with
     * MIds 3007, 3008, 3010 at slots 3..5 gives 5. Gives the size when no such slot exists.
     */
    private fun findFirstUnfixedIndex(): Int {
        if (questionQueue.size <= 3) return questionQueue.size
        val index = (3 until questionQueue.size)
            .firstOrNull { questionQueue[it].MId !in listOf(3007, 3008, 3009) }
        return index ?: questionQueue.size
    }

    override fun load() = Unit

    override fun setCheckResult(checkResult: com.teltatro.data.bean.unproguard.common.AnswerResult) {
        // Only the first result counts until peekNextQuestion clears it, so a second check cannot
        // overwrite it.
        if (this.checkResult == null) {
            this.checkResult = checkResult
        }
    }

    override fun getCheckResult(): com.teltatro.data.bean.unproguard.common.AnswerResult? = checkResult

    override fun getCurrentQuestion(): Question2 = currentQuestion

    override fun getCurrentQuestionIndex(): Int = index

    override val questionType: Int
        get() = 0

    override val questionQueueSize: Int
        get() = questionQueue.size

    override val allWrongTime: Int
        get() = 0

    override val currentQuestionWrongTime: Int
        get() = 0

    override val wrongQuestionSize: Int
        get() = 0

    override fun peekNextQuestion(): Question2? {
        // Reads the head without removing it; removal happens in moveToNextQuestion.
        currentQuestion = if (questionQueue.isNullOrEmpty()) null else questionQueue?.get(0)
        checkResult = null
        index++
        return currentQuestion
    }

    override fun moveToNextQuestion() {
        when (lessonType) {
            51 -> {
                val result = checkResult
                if (result != null && !result.isRight()) {
                    val ids = listOf(3010, 3011)
                    if (currentQuestion?.MId in ids) {
                        currentQuestion?.let { q ->
                            val insertIndex = findFirstUnfixedIndex()
                            // Inserting happens before the head is removed, so the slot shifts
                            // down by one. Example: insert at 3, then the head is removed, so the
                            // question lands at slot 2.
                            questionQueue.add(insertIndex, q)
                        }
                    }
                }
            }

            52 -> {
                val result = checkResult
                if (result != null && !result.isRight()) {
                    val ids = listOf(3015, 3016, 3017, 3018, 3019)
                    if (currentQuestion?.MId in ids) {
                        currentQuestion?.let { q ->
                            val insertIndex = getFixedPrefixLength()
                            questionQueue.add(insertIndex, q)
                        }
                    }
                }
            }

            306 -> {
                val result = checkResult
                if (result != null && !result.isRight()) {
                    val ids = listOf(3006, 3017, 3018, 3036, 3037, 3038)
                    if (currentQuestion?.MId in ids) {
                        currentQuestion?.let { q ->
                            questionQueue.add(q)
                        }
                    }
                }
            }
        }
        // Drops the question just answered, which is still the head.
        if (questionQueue.isNotEmpty()) {
            questionQueue.removeAt(0)
        }
    }

    /**
     * Removes every question whose Type equals the argument, then steps the counter back once.
     * Nothing happens on an empty queue.
     */
    override fun setCurrentQuestionIndex(index: Int) {
        if (!questionQueue.isNullOrEmpty()) {
            val iterator = questionQueue.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().Type == index) {
                    iterator.remove()
                }
            }
            this.index--
        }
    }

    override fun loadQuestions(questions: MutableList<Question2>): Boolean {
        // The caller's list is kept, not copied, so later inserts and removals also change that
        // list.
        questionQueue = questions
        return true
    }


}
