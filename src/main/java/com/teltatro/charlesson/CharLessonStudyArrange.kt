/*
 * Runs a study session one item at a time. CharLessonQuestionManager picks the learning stages,
 * and CharLessonQuestionHelper builds the questions for the stage at the head of roundItems.
 * loadQuestions fills the first round. peekNextQuestion serves the first pending question; when
 * none is left it rebuilds them or fetches a new round. moveToNextQuestion consumes the answered
 * question and, on a graded result, reschedules the head stage and moves on. forbiddenListening
 * stays set once a status 7 result sets it, and it removes listening from every question built
 * afterwards. The session ends when the manager returns an empty batch.
 */
package com.teltatro.charlesson

import com.teltatro.data.bean.proguard.BaseExercise
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Question2
import app.db.entity2.LearnStageEntity
import app.audio.QuizState

class CharLessonStudyArrange(val lang: String,
                             val distrub: List<CharPracticeWord>,
                             val charLessonQuestionManager: CharLessonQuestionManager) : BaseExercise(), QuizState {

    /**
     * Never reset here; its negation is passed to every buildQuestionsForItem call.
     */
    var forbiddenListening : Boolean = false

     // current round learnInfo
    var roundItems = mutableListOf<LearnStageEntity>()
    var questionForCurrentItem = mutableListOf<Question2>() // questions built for the first round item


    override fun isAnswerChecked(): Boolean = true
    override fun load() {

    }

    override fun setCheckResult(result: AnswerResult?) {
        if (lessonUnit == null)
            lessonUnit = result
    }

    /**
     * Falls back to AnswerResult(false, 2) when no result has been set since the last peek.
     */
    override fun getCheckResult(): AnswerResult {
        return lessonUnit ?: AnswerResult(false, 2)
    }

    override fun getCurrentQuestion(): Question2? {
        return current
    }

    override fun getCurrentQuestionIndex(): Int {
        return 0
    }

    /**
     * Reports the manager's upper bound, not the real number of pending questions.
     */
    override fun getQuestionQueueSize(): Int = charLessonQuestionManager.getQuestionMaxSize()

    override fun getCurrentQuestionWrongTime(): Int {
        return 0
    }

    override fun getQuestionType(): Int {
        return current.Type
    }




    override fun peekNextQuestion(): Question2? {

        // Serves the pending question without removing it; moveToNextQuestion removes it later.
        // When nothing is pending, questions are built for the head item, or a new round is
        // fetched if the round is empty.
        current = questionForCurrentItem.firstOrNull() ?: run {

            val currentItem = roundItems.firstOrNull()
            if (currentItem == null) {
                // next round
                val list = charLessonQuestionManager.pickQuestions(false).
                    apply {
                        // These are the manager's own entities, so the step change also holds in
                        // its list and in its question budgets.
                        if (!charLessonQuestionManager.includeWriting) {
                            this.forEach {  // any question step_2 is changed to step_3
                                if (it.step == LearnStageEntity.STEP_2) it.step = LearnStageEntity.STEP_3
                            }
                        }
                    }
                // An empty batch means nothing is left, so current becomes null.
                if (list.isEmpty()) {
                    null
                } else {
                    roundItems.clear()
                    questionForCurrentItem.clear()
                    roundItems.addAll(list)

                    questionForCurrentItem.addAll(
                        CharLessonQuestionHelper.buildQuestionsForItem(
                            !forbiddenListening,
                            charLessonQuestionManager.includeWriting,
                            lang, roundItems.first(), distrub, charLessonQuestionManager.shuffled
                        )
                    )
                    questionForCurrentItem.firstOrNull()
                }



            } else {
                // The head item is still in the round but has no pending question, so its
                // questions are built again from scratch.
                val newQuestions = CharLessonQuestionHelper.buildQuestionsForItem(!forbiddenListening,
                    charLessonQuestionManager.includeWriting,
                    lang, roundItems.first(), distrub, charLessonQuestionManager.shuffled)

                questionForCurrentItem.clear()
                questionForCurrentItem.addAll(newQuestions)
                questionForCurrentItem.firstOrNull()
            }
        }

        // Cleared so that setCheckResult accepts the answer to this question.
        this.lessonUnit = null
        return current
    }

    override fun moveToNextQuestion() {
        current?.let {
            // With writing excluded, an MId 3025 question counts as a right answer and replaces
            // any stored result.
            if (it.MId == 3025 && !charLessonQuestionManager.includeWriting) {
                lessonUnit = AnswerResult(true, 1)  // skip writing questions
            }

            // The answered question is removed before its result is handled. With no result, the
            // item just moves on to its next pending question.
            questionForCurrentItem.remove(it)
            lessonUnit?.let { r ->

                if (r.status == 7) {  // rebuild the item's questions without listening

                    forbiddenListening = true
                    roundItems.firstOrNull() ?. run {
                        val news = CharLessonQuestionHelper.buildQuestionsForItem(
                            !forbiddenListening,
                            charLessonQuestionManager.includeWriting,
                            lang, this,
                            distrub, charLessonQuestionManager.shuffled
                        )

                        // List subtraction keeps only rebuilt questions that are not equal to one
                        // already pending. The listening-free versions are then appended after the
                        // questions still pending.
                        val filter = news - questionForCurrentItem
                        questionForCurrentItem.addAll(filter)
                    }



                } else {
                    // A graded answer reschedules the head item and drops it from the round.
                    // Its pending questions are dropped with it, so the next item's are built next.
                    roundItems.firstOrNull() ?. run {

                        CharLessonQuestionHelper.rescheduleQuestion(
                            this,
                            r.isRight,
                            roundItems ,
                            charLessonQuestionManager
                        )
                        roundItems.remove(this)
                        questionForCurrentItem.clear()
                    }
                }
            }

        }

    }

    override fun setCurrentQuestionIndex(index: Int) {

    }

    /**
     * Ignores the list argument. The first batch comes from pickQuestions(true), which gives one
     * STEP_1 item while any remain, and otherwise every unfinished item. Returns false when there
     * is nothing to study.
     */
    override fun loadQuestions(list: MutableList<Question2>?): Boolean {

        val nextItems = charLessonQuestionManager.pickQuestions(true)
        roundItems.addAll(nextItems)
        if (roundItems.isNotEmpty()) {
            questionForCurrentItem.addAll(
                CharLessonQuestionHelper.buildQuestionsForItem(!forbiddenListening,
                    charLessonQuestionManager.includeWriting,
                    lang, roundItems.first(), distrub, charLessonQuestionManager.shuffled)
            )
        }



        return roundItems.isNotEmpty()
    }

    override fun getAllWrongTime(): Int {
        return 0
    }



    override fun getWrongQuestionSize(): Int {
        return 0
    }
}
