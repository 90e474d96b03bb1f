/*
 * Shows a multiple-choice question in a dialog. initView reads a TTQuestion2 from the arguments,
 * wraps each option and the answer as a Sentence2 in a ChooseItem, shuffles them into a
 * ChooseAdapter and lays them out vertically. A click on the answer item adds a ListeningRecord,
 * reports the optional QuizInfo, marks the item, locks the adapter and dismisses after 1500 ms.
 * Any other click adds a different record, marks the item and resets the adapter after 1000 ms.
 * Each outcome posts an ActionEvent on the default EventBus.
 */
package com.teltatro.hc3.tt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.session.ListeningRecord
import app.decoration.ItemSpacingDecoration
import action.ActionEvent
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.SentenceItem2
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.TTQuestion2
import com.teltatro.databinding.QuestionBodyBinding
import com.teltatro.utils.ChineseTextUtils
import com.zalsalix.ext.getDp
import org.greenrobot.eventbus.EventBus

class Question1DialogFragment : BaseQuestionDialogFragment<QuestionBodyBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): QuestionBodyBinding {
        return QuestionBodyBinding.inflate(inflater, group, false)
    }

    override fun initView() {
        super.initView()

        val binding = vb ?: return
        val arg = arguments ?: return

        // This is a hard cast, unlike the safe cast for it_mode below, so a missing or differently
        // typed payload throws here instead of returning early.
        val question = arg.getSerializable("intent_payload") as TTQuestion2
        val mode = arg.getSerializable("it_mode") as? BaseQuestionDialogFragment.QuizInfo

        /** 标题 */
        binding.questionTitle.text = ChineseTextUtils.chooseText(question.question, question.questionTrad)

        /** 设置选项 */
        val items = question.options.map { op ->
            Sentence2().apply {
                Words = op.map { it.toWord() }
            }
        }.map {
            // Options are built with false and the answer with true, and the click callback
            // branches on item.isFlagged().
            ChooseItem(it, false)
        }

        /** 正确答案 */
        val answer = question.answer
        val answerItem = ChooseItem(Sentence2().apply {
            Words = answer.map { it.toWord() }
        }, true)

        /** Adapter */
        mAdapter = ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2> {
            SentenceItem2(requireContext())
        }.apply {
            // The answer is appended after the options, and the list is shuffled before it is given
            // to the adapter.
            list = (items + answerItem).shuffled()
            onItemClickCallback = { _, _, item ->
                if (item.isFlagged()) {
                    handleCorrectChoice(this@Question1DialogFragment, mode, item)
                    // The dismissal is posted on a view with a 1500 ms delay, and
                    // dismissWithAction dismisses before it posts action 13.
                    binding.questionTitle.postDelayed({ dismissWithAction(this@Question1DialogFragment) }, 1500)
                } else {
                    handleWrongChoice(this@Question1DialogFragment, binding, item)
                }
            }
        }

        /** 设置给控件 */
        binding.questionBody.apply {
            layoutManager = LinearLayoutManager(this@Question1DialogFragment.context)
            addItemDecoration(ItemSpacingDecoration(getDp(15), true, true))
            adapter = mAdapter
        }
    }

    private fun dismissWithAction(fragment: Question1DialogFragment) {
        fragment.dismiss()
        EventBus.getDefault().post(ActionEvent().apply { actionId = 13 })
    }

    private fun handleCorrectChoice(
        fragment: Question1DialogFragment,
        quizInfo: BaseQuestionDialogFragment.QuizInfo?,
        option: ChooseItem<Sentence2>
    ) {
        val record = ListeningRecord().apply {
            seconds = 1
            wordCount = 2
        }
        // A correct pick adds a record with seconds 1 and a wrong pick one with seconds 2, both
        // with wordCount 2.
        fragment.process.add(record)
        // This is skipped when it_mode was missing or not a QuizInfo, because the safe cast left
        // it null.
        quizInfo ?.let {
            fragment.reportQuizInfo(it)
        }
        option.setStateByCode(0)
        fragment.mAdapter.lockInteraction()
        EventBus.getDefault().post(ActionEvent().apply {
            actionId = 9
        })
    }

    private fun handleWrongChoice(
        fragment: Question1DialogFragment,
        binding: QuestionBodyBinding,
        option: ChooseItem<Sentence2>
    ) {
        val record = ListeningRecord().apply {
            seconds = 2
            wordCount = 2
        }
        fragment.process.add(record)
        option.setStateByCode(2)
        // The refresh shows state code 2 on the tapped item, and resetAll runs 1000 ms later. The
        // adapter is not locked on this path, so further taps still reach the callback.
        fragment.mAdapter.notifyDataSetChanged()
        binding.questionBody.postDelayed({ resetAdapter(fragment) }, 1000)
        EventBus.getDefault().post(ActionEvent().apply {
            actionId = 10
        })
    }

    private fun resetAdapter(fragment: Question1DialogFragment) {
        fragment.mAdapter.resetAll()
    }

    /**
     * Assigned only in initView, and the handlers read it through the fragment, so touching it
     * before initView throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2>
}
