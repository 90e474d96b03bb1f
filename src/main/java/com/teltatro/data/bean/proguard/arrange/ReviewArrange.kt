/*
 * Runs a review queue that shuffles its questions. On a wrong or unchecked answer it builds a
 * fresh question for the same primary knowledge point and inserts it later in the queue. The
 * review type selects which ReviewSession supplies word options. Callers peek, set a result and
 * then move on; unlike the general arrange, peeking here does not advance index, and
 * setCurrentQuestionIndex does nothing.
 */
package com.teltatro.data.bean.proguard.arrange

import app.audio.QuizState
import com.teltatro.data.bean.proguard.BaseExercise
import com.teltatro.data.bean.unproguard.ReviewSession
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.common.NumberUtils
import org.json.JSONException
import java.util.Collections
import java.util.Random

class ReviewArrange(
    var reviewType:Int = 0,
    var wordAIReviewProcess:ReviewSession?,
    var grammarAIReviewProcess:ReviewSession?,
    ):BaseExercise(), QuizState {

    private val currentCourseId= CourseUtils.getCurrentCourseId()

    /**
     * Queues of five or fewer append at the end, and larger ones pick a random index from 5 to
     * size. Example: a size of 9 gives nextInt(5) + 5, which is 5 to 9, so the new question never
     * lands in the first five slots.
     */
    private fun pickInsertIndex():Int{
        return if (history.size <= 5){
            history.size
        }else {
            Random().nextInt(history.size - 4) + 5
        }
    }



    override fun isAnswerChecked(): Boolean {
        return lessonUnit!=null
    }

    override fun load() {
        // history and items are the same list, so the shuffle also reorders history.
        history = items
        Collections.shuffle(items, NumberUtils.getRandomSeed())
    }

    override fun setCheckResult(result: AnswerResult?) {
        // Only the first result for the current question is kept until peekNextQuestion clears it.
        if (lessonUnit==null){
            lessonUnit= result
        }
    }

    override fun getCheckResult(): AnswerResult {
        return lessonUnit ?: AnswerResult(false, 2)
    }

    override fun getCurrentQuestion(): Question2 {
        return current
    }

    override fun getCurrentQuestionIndex(): Int {
        return index
    }



    override fun getCurrentQuestionWrongTime(): Int {
        return 0
    }

    // review type 0 uses the word process, 2 the grammar process
    fun getFitableProcess():ReviewSession?{
        return when(reviewType){
            0 -> wordAIReviewProcess
            2 -> grammarAIReviewProcess
            else -> {
                null
            }
        }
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
        if(CollectionUtils.isNotEmptyCollection(history)) {
            current = history[0]
        }else{
            current = null
        }
        // Unlike GeneralArrange, index is not incremented here.
        lessonUnit = null

        return current
    }

    override fun moveToNextQuestion() {

        if(history!=null && history.size!=0 && current!=null && lessonUnit!=null && lessonUnit.isRight){
            history.removeAt(0)
        } else if(history!=null && history.size!=0 && current!=null){

            var targetQuestion:Question2?=null
            try {
                // Only the first primary kp is used as the lookup key, with "" when the list is
                // empty.
                var kps = current.getPrimaryKps()
                var key:String = kps.firstOrNull() ?: ""

                if(LessonUidHelper.isGrammarUid(key)){
                    targetQuestion = KtReviewUtils.getGrammarQuestion(currentCourseId, key)
                }else if(LessonUidHelper.isWordUid(key)){
                    var process = getFitableProcess()
                    // Word questions get the options queued for this key in the selected session,
                    // or an empty list when the session or its entry is absent.
                    targetQuestion = KtReviewUtils.buildWordQuestion(currentCourseId, key, process?.queueOptionsMap?.get(key)?: listOf())
                }

            } catch (e: JSONException) {
                // A JSONException leaves targetQuestion null, so the head is still dropped without
                // a replacement.
                e.printStackTrace()
            }

                if(targetQuestion!=null) {
                   var insertIdx = pickInsertIndex()
                   // The insertion happens before the head is removed, so the replacement finally
                   // sits one slot before insertIdx.
                   history.add(insertIdx, targetQuestion)
                }


            history.removeAt(0)

        }
    }

    override fun setCurrentQuestionIndex(index: Int) {

    }

    override fun loadQuestions(questions: MutableList<Question2>?): Boolean {
        // Null or empty input is rejected and leaves items unchanged.
        if (!CollectionUtils.isNotEmptyCollection(questions)) {
            return false
        }
        items = questions
        load()
        return true
    }
}
