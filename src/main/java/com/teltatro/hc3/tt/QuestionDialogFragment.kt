/*
 * Shows a true/false question. initView puts the intent_title text in the body and hands each
 * selection from trueFalseOptions to handleAnswer, together with the boolean payload and the
 * optional QuizInfo. handleAnswer ignores taps while the fragment reports locked and otherwise
 * compares the choice with the payload. A correct pick sets locked, adds a ListeningRecord,
 * reports quiz info, shows the result and dismisses after 1500 ms. A wrong pick adds a different
 * record and shows the result without locking, so another pick is still accepted.
 */
package com.teltatro.hc3.tt

import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.session.ListeningRecord
import action.ActionEvent
import com.teltatro.databinding.TrueFalseOptionBinding
import org.greenrobot.eventbus.EventBus

class QuestionDialogFragment : BaseQuestionDialogFragment<TrueFalseOptionBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?)
            : TrueFalseOptionBinding {
        return TrueFalseOptionBinding.inflate(inflater, group, false)
    }

    override fun initView() {
        super.initView()

        val binding = vb ?: return
        val arg = arguments ?: return

        val questionTitle =  arg.getString("intent_title")
        val mode = arg.getSerializable("it_mode") as? BaseQuestionDialogFragment.QuizInfo

        // Bundle.getBoolean falls back to false when the key is absent, so a missing payload makes
        // false the correct answer.
        val ttAnswer = arg.getBoolean("intent_payload")

        binding.questionBody.text = questionTitle
        binding.trueFalseOptions.setOnAnswerSelectedListener {  choose ->
            handleAnswer(this, ttAnswer, binding, mode, choose)
        }
    }
}

private fun handleAnswer(
    fragment: QuestionDialogFragment,
    correctAnswer: Boolean,
    binding: TrueFalseOptionBinding,
    quizInfo: BaseQuestionDialogFragment.QuizInfo?,
    selectedAnswer: Boolean
) {
    if (fragment.isLocked())
        return

    // For example, a payload of true and a tap on false go to onWrongAnswer, which calls
    // showResult(false, false) and posts action 10.
    if (correctAnswer == selectedAnswer) {
        onCorrectAnswer(fragment, quizInfo, binding, selectedAnswer)
        binding.trueFalseOptions.postDelayed({ notifyAndDismiss(fragment) }, 1500)
    } else {
        onWrongAnswer(fragment, binding, selectedAnswer)
    }
}

private fun notifyAndDismiss(fragment: QuestionDialogFragment) {
    EventBus.getDefault().post(ActionEvent().apply {
        actionId = 13
    })
    fragment.dismiss()
}

private fun onCorrectAnswer(
    fragment: QuestionDialogFragment,
    quizInfo: BaseQuestionDialogFragment.QuizInfo?,
    binding: TrueFalseOptionBinding,
    selectedAnswer: Boolean
) {
    fragment.locked = true
    val record = ListeningRecord().apply {
        seconds = 1
        wordCount = 1
    }
    fragment.process.add(record)
    quizInfo ?.let {
        fragment.reportQuizInfo(it)
    }
    binding.trueFalseOptions.showResult(selectedAnswer, true)
    EventBus.getDefault().post(ActionEvent().apply {
        actionId = 9
    })
}

private fun onWrongAnswer(
    fragment: QuestionDialogFragment,
    binding: TrueFalseOptionBinding,
    selectedAnswer: Boolean
) {
    val record = ListeningRecord().apply {
        seconds = 2
        wordCount = 1
    }
    // Wrong picks record seconds 2 and correct ones seconds 1, both with wordCount 1.
    fragment.process.add(record)
    binding.trueFalseOptions.showResult(selectedAnswer, false)
    EventBus.getDefault().post(ActionEvent().apply {
        actionId = 10
    })
}
