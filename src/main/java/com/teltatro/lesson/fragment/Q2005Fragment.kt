/*
 * Runs a true/false statement question in which the user makes one choice, which is final.
 * loadModel shows the statement and sends each pick to selectAnswer. selectAnswer stores the pick
 * as a TextSegment and locks the fragment. getAnswerStatus grades the stored pick, shows the
 * feedback and sets the displayed answer.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.databinding.TrueFalseQuestionBinding
import com.teltatro.utils.DataConverter
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor

class Q2005Fragment : BaseFragment(){

    private var readingModel: ReadingLessonModel.StatementQuiz? = null
    private var binding: TrueFalseQuestionBinding? = null
    /**
     * Stays null until the first pick; once it is set, selectAnswer ignores any later pick.
     */
    private var selectedAnswer: TextSegment? = null

    private fun loadModel() {
        try {
            this.readingModel = questionModel.Model as ReadingLessonModel.StatementQuiz
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        this.clearPlayUnits()
        // The panel is hidden and checking is off until the user picks an answer.
        this.setPanelHidden(true)
        this.changeCheckState(false)

        this.readingModel?.let { model ->
            binding?.let {
                it.content.text = readingModel?.question
                // The listener passes the chosen value, and the model's correct value is passed
                // with it so that selectAnswer can set isAnswer.
                it.trueFalseOptions.setOnAnswerSelectedListener { selectedStateBoolean ->
                    selectAnswer(selectedStateBoolean, model.answer)
                }
            }
        }
    }

    private fun selectAnswer(standBoolean: Boolean, correctAnswer: Boolean) {
        // This guard makes the first pick final; a pick is also ignored while the fragment is
        // locked, for example after grading.
        if (this.selectedAnswer != null || isInLockState()) {
            return
        }
        onUserAction()
        selectedAnswer = TextSegment().apply {
            Text = if (standBoolean) requireContext().getString(R.string.true_string) else requireContext().getString(R.string.false_string)
            // isAnswer is true only when the pick matches the model's answer; standBoolean stores
            // the pick as 1 for true and 0 for false.
            isAnswer = standBoolean == correctAnswer
            this@apply.standBoolean = if (standBoolean) 1 else 0
        }

        // Locking straight after the pick stops the options from taking another answer before
        // grading.
        lockFragment()
        binding?.let {
            it.trueFalseOptions?.showSelected(standBoolean)
        }
        changeCheckState(true)

    }

    override fun onQuestionReady() {
    }

    override fun getCurrentAnswer(): String {
        // With no pick, the result is the literal text "null"; otherwise it is "true" or "false"
        // from standBoolean.
        val selectedAnswer = this.selectedAnswer?:return "null"
        return if(selectedAnswer.standBoolean>0){"true"} else{"false"}
    }

    override fun onNextStep() {
    }

    override fun buildKpList(result: AnswerResult?): MutableList<KnowledgePointState> {
        return ArrayList()
    }

    override fun getAnswerStatus(): Int {
        // Stays 2 when no answer was picked, and also when readingModel is null.
        var answerStatus = 2
        this.lockFragment()
        selectedAnswer?.let {selectedAnswer->
            // step 1 : Determine if the option selected by the user is correct
            answerStatus = readingModel?.checkState(selectedAnswer)?:2
            // step 2 : dislay AnswerFeedBack by user's selection standAnswer and correctness of the selection
            val selection =   selectedAnswer.standBoolean > 0
            // The feedback treats a status of 0 as a correct pick and passes the user's choice so
            // the result is shown on that option.
            binding?.trueFalseOptions?.showResult(selection, answerStatus==0)
        }
        // step 3 : display the complete correct sentence
        readingModel?.let {
            // The displayed answer is set whether or not the user picked an answer.
            this.setDispAnswer(DataConverter.toLessonAnswer(it.displayedAnswer, true, true))
        }

        return answerStatus
    }

    /**
     * binding must be inflated before loadModel runs, because loadModel sets the statement text
     * and the listener through it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.loadArguments()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q2005, container, false)


        binding?.let {
            it.title.text = requireContext().getString(R.string.qt_2005_title).highlight(
                requireContext().requireHighlightColor(R.color.color_primary)
            )
        }
        this.rootView = binding?.baseContainer
        this.loadModel()
        return this.rootView
    }
}
