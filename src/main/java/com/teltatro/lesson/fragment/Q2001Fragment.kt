/*
 * Presents a true/false judgement on a reading sentence and grades the single choice the learner
 * makes. initView renders the question text into a flow layout and routes the option widget's
 * selections to selectAnswer. selectAnswer accepts only the first choice and stores it as a
 * TextSegment. getAnswerStatus later grades that segment through the model and fills the answer
 * panel.
 */
package com.teltatro.lesson.fragment

import com.teltatro.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.databinding.TrueFalseLessonBinding
import com.teltatro.utils.DataConverter
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.highlight
import com.zalsalix.ext.process1NOTone
import com.zalsalix.ext.requireHighlightColor

class Q2001Fragment : BaseFragment(), TextFlowUtils.WordClickListener {

    private var model: ReadingLessonModel.JudgeQuiz? = null
    private var binding: TrueFalseLessonBinding? = null
    /**
     * Null until the first choice; its standBoolean is 1 for true and 0 for false.
     */
    private var answer: TextSegment? = null

    private fun initView() {

        try {
            model = questionModel.Model as ReadingLessonModel.JudgeQuiz
            this.questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()
        // The panel starts hidden and checking disabled, because the choice itself starts the
        // lesson flow.
        setPanelHidden(true)
        changeCheckState(false)
        val model = model ?: return
        val binding = binding ?: return

        val para = TextFlowUtils.WordClickOptions()
        TextFlowUtils.fillFlowLayout(
            this.model?.question?.process1NOTone(),
            binding.sentence,
            ThemeResources.getThemeAttrColor(context, 2130969030),
            -1, -1,
            4, 4,
            para,
            null,
            -1, false, true,
            true,
            context,
            -1,
            false,
            TextFontSizeConfig.StrandardSize()
        )
        // The model's correct value is passed along so that selectAnswer can flag the segment.
        binding.trueFalseOptions.setOnAnswerSelectedListener {
            selectAnswer(it, model.answer)
        }
    }

    override fun onQuestionReady() {}

    override fun stopRecording2() {
        super.stopRecording2()
    }

    override fun getCurrentAnswer(): String {
        return answer?.let {
            // Returns the literal strings "true", "false" or "null", not an empty string when
            // unanswered.
            if (it.standBoolean > 0) "true" else "false"
        } ?: "null"
    }

    override fun onNextStep() {

    }

    override fun buildKpList(result: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }

    override fun getAnswerStatus(): Int {
        lockFragment()

        // With no answer or no model the status is 2. Otherwise the widget shows the chosen value
        // and a flag that is true only when the status is 0.
        val status = answer?.let { answer ->
            val status = model?.checkState(answer) ?: 2
            binding?.trueFalseOptions?.showResult(
                answer.standBoolean > 0,
                status == 0
            )
            status
        } ?: 2

        model?.let { q ->
            val label = if (q.answer) 2131887900 else 2131887899
            val a = DataConverter.toLessonAnswer(q.displayedAnswer, true, true)
            context?.let {
                a.checkPanelTitle = it.getString(label)
            }
            a.richSentence = q.question
            setDispAnswer(a)
        }

        return status
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q2001, container, false)
        binding?.let {
            it.title.text =
                requireContext().getString(R.string.select_q_label)
                    .highlight(requireContext().requireHighlightColor(2131099993))
        }
        rootView = binding?.baseContainer
        initView()
        return rootView
    }

    override fun onWordClick(word: Word, which: View, callback: BaseFragment.PlayCallback?) {

    }

    private fun selectAnswer(value: Boolean, realAnswer: Boolean) {
        // Later choices are ignored, both after an answer exists and while the fragment is locked.
        if (answer != null) return
        if (isInLockState()) return
        onUserAction()
        answer = TextSegment().also {
            it.Text = if (value) {
                requireContext().getString(R.string.label_true)
            } else {
                requireContext().getString(R.string.label_false)
            }
            // isAnswer records whether this choice matches the model, e.g. choosing false when the
            // answer is false gives true.
            it.isAnswer  = value == realAnswer
            it.standBoolean = if (value) 1 else 0
        }

        // Locks before reporting, so further taps are rejected while the lesson continues.
        lockFragment()
        binding?.trueFalseOptions?.showSelected(value)
        fragmentListener.startLesson()
    }

}
