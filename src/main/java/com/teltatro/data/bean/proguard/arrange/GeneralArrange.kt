/*
 * Runs a quiz queue that counts wrong answers per question Order and, by default, re-queues wrong
 * questions at the tail. loadQuestions stores the list and calls load, which copies it into
 * history and can swap in alternatives by Order. Callers peek the head, record a check result,
 * then move on: a right answer drops the head, and any other outcome counts the head and moves it
 * back. setCurrentQuestionIndex(100) switches the remaining queue to alternatives partway through.
 */
package com.teltatro.data.bean.proguard.arrange

import app.audio.QuizState
import com.teltatro.data.bean.proguard.BaseExercise
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Question2

class GeneralArrange(
    val isUseAlternativeQuestions:Boolean = false,
    val insertErrorToTail:Boolean = true,
    val alternativeQuestions:List<Question2> = listOf(),
    val keepLatestCheckResult:Boolean = false):BaseExercise(), QuizState {

    /**
     * Keyed by the current question's Order as a string, or "-1" when there is no current
     * question; insertion order is kept.
     */
    val wrongTimeMap:MutableMap<String,Int> = LinkedHashMap()

    override fun isAnswerChecked(): Boolean {
        return lessonUnit!=null
    }

    override fun load() {
        history.addAll(items)
        if (isUseAlternativeQuestions) {
            // swap each queued question for the alternative at its order, if there is one
            history = history.map { question ->
                alternativeQuestions.getOrNull(question.Order) ?: question
            }
        }
    }

    override fun setCheckResult(result: AnswerResult?) {
        // The first result for a question wins unless keepLatestCheckResult is set; a null result
        // throws here because it is dereferenced with !!.
        if(lessonUnit==null || keepLatestCheckResult) {
            val isRight = result!!.isRight
            lessonUnit = result
        }
    }

    override fun getCheckResult(): AnswerResult {
        // When no result has been recorded, a fallback AnswerResult(false, 2) is returned.
        return lessonUnit ?: AnswerResult(false, 2)
    }

    override fun getCurrentQuestion(): Question2 {
        return current
    }

    override fun getCurrentQuestionIndex(): Int {
        return index
    }



    override fun getCurrentQuestionWrongTime(): Int {
        val qid:String = ""+(current?.Order?:-1)
        return wrongTimeMap[qid]?:0
    }

    override fun getQuestionQueueSize(): Int {
        return history?.size?:0
    }

    override fun getAllWrongTime(): Int {
        return 0
    }

    override fun getWrongQuestionSize(): Int {
        return 0
    }

    override fun getQuestionType(): Int {
        return current.Type
    }



    override fun peekNextQuestion(): Question2? {
        // Sets current to the queue head without removing it and clears the result; index grows on
        // every call, even when the queue is empty.
        if(history!=null && history.size!=0) {
            current = history[0]
        }else{
            current = null
        }
        lessonUnit = null
        index +=1
        return current
    }

    override fun moveToNextQuestion() {

        // Example: queue [A, B] with A answered wrong and insertErrorToTail on gives A a count of
        // 1 and a queue of [A, B, A]; removing the head then leaves [B, A].
        if(history!=null && history.size!=0 && current!=null && lessonUnit!=null && lessonUnit.isRight){
            history.removeAt(0)
        } else if(history!=null && history.size!=0 && current!=null){
            val qid:String = ""+(current?.Order?:-1)
            var count = wrongTimeMap[qid]?:0
            wrongTimeMap[qid]=count+1
            if(insertErrorToTail) {
                current.isEverWrong = true
                history.add(current)
            }
            history.removeAt(0)

        }
        }

    override fun setCurrentQuestionIndex(index: Int) {
        when (index) {
            // Each remaining question is replaced by the alternative at its Order and keeps its
            // isEverWrong flag. If no result has been recorded yet, the new head is also
            // prepended, so it appears twice at the front. Other index values do nothing.
            100 -> {
                val alternativeQuestions = history.mapIndexed { _, oldQuestion ->
                    val newQuestion = this.alternativeQuestions.getOrNull(oldQuestion.Order)
                    newQuestion?.isEverWrong = oldQuestion.isEverWrong
                    newQuestion ?: oldQuestion
                }
                current = alternativeQuestions.firstOrNull()
                history = if (lessonUnit == null) {
                    listOf(current) + alternativeQuestions
                } else {
                    alternativeQuestions
                }
            }
        }
    }

    override fun loadQuestions(questions: MutableList<Question2>): Boolean {
        items = questions
        load()
        return true
    }

}
