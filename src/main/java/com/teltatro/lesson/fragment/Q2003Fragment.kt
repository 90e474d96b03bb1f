/*
 * Shows a reading question with a vertical list of text options, where the correct answer is mixed
 * among the distractors in random order. initView builds the option list, and a tap only records
 * its position and enables checking. getAnswerStatus grades the recorded position through the
 * model, marks that item with the result and locks the list. It also shows the displayed answer
 * text.
 */
package com.teltatro.lesson.fragment

import com.teltatro.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.ItemSpacingDecoration
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.TextItem
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.databinding.ToolTipContentBinding
import com.zalsalix.ext.getDp
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor

class Q2003Fragment : BaseFragment() {

    private var model: ReadingLessonModel.ChoiceQuiz? = null
    private var binding: ToolTipContentBinding? = null
    private var optionAdapter: ChooseAdapter<ChooseItem<TextSegment>, TextItem>? = null
    private val noSelection: Int = -1
    /**
     * Stays at noSelection until a tap; only getCurrentAnswer and getAnswerStatus read it.
     */
    private var selectedIndex = noSelection

    private fun initView() {
        try {
            model = questionModel.Model as ReadingLessonModel.ChoiceQuiz
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()

        // After this line both locals are non-null; setup stops quietly if the binding is missing.
        val model = model ?: return
        val binding = binding ?: return

        binding.content.text = model.question
        optionAdapter = ChooseAdapter {
            TextItem(requireContext())
        }
        // Each distractor becomes a segment flagged false, and the answer is added last flagged
        // true before the whole list is shuffled. For example, options A and B with answer C give
        // three items in random order, and only C is marked as correct.
        optionAdapter!!.setList(
            buildList {
                model.options.map {
                    TextSegment().also { s ->
                        s.Text = it
                        s.isAnswer = false
                    }
                }.let {
                    addAll(it)
                }

                TextSegment().also {
                    it.Text = model.answer
                    it.isAnswer = true
                }.let {
                    this += it
                }
            }.shuffled().map {
                ChooseItem(it, it.isAnswer)
            }
        )
        // A tap replaces any earlier selection without grading it; grading waits for
        // getAnswerStatus.
        optionAdapter!!.setOnItemClickCallback { _, position, textChooseOption ->
            onUserAction()
            selectedIndex = position
            changeCheckState(true)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(getDp(15), true, true)
        )
        binding.recyclerView.adapter = optionAdapter
    }

    override fun onQuestionReady() {}

    override fun getCurrentAnswer(): String {
        // Falls back to an empty string when the adapter, item or text is missing.
        return optionAdapter?.getItemAt(selectedIndex)?.data?.Text ?: ""
    }

    override fun onNextStep() {

    }

    override fun buildKpList(result: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }

    override fun getAnswerStatus(): Int {
        lockFragment()

        val adapter = optionAdapter
        // Status is 2 when nothing is selected or the list was never built. Otherwise the model's
        // code for the chosen segment is applied to that item and returned.
        val status = if (selectedIndex == noSelection || adapter == null) {
            2
        } else {
            val len = questionModel.Model.checkState(adapter.getItemAt(selectedIndex)?.data)
            adapter.getItemAt(selectedIndex)!!.setStateByCode(len)
            adapter.lockInteraction()
            len
        }

        // The displayed answer text is shown through the pinyin field of a new SentenceBase.
        SentenceBase().also {
            it.pinyin = questionModel.Model.displayedAnswer.Txt
            setDispAnswer(it)
        }

        return status
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run before initView, which reads questionModel.
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q2003, container, false)
        binding?.let {
            it.title.text =
                requireContext().getString(2131887570)
                    .highlight(requireContext().requireHighlightColor(2131099993))
        }
        rootView = binding?.baseContainer
        initView()
        return rootView
    }

}
