/*
 * Shows a two-column grid of word tiles in which the learner picks this lesson's answer words from
 * a shuffled mix of answers and filler options, then grades the picks. initViews casts the
 * question model, builds the adapter items and records each tile click in selectedIndices.
 * updateCheckState turns on checking as soon as any tile is selected. getAnswerStatus marks the
 * picks, locks input and sends the selected texts to the model's checkState. Because binding and
 * mAdapter are set in onCreateView, getAnswerStatus depends on that having run first.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager

import app.decoration.GridSpacingDecoration
import app.model3.ChooseItem
import app.model3.ItemState
import app.recycler.ChooseAdapter
import app.recycler.TextItem

import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.ToolTipListBinding
import com.teltatro.utils.DataConverter

import com.zalsalix.ext.dp
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor

/**
 * # 选择本课生单词
 * 多选，无正确顺序
 */
open class Q3017Fragment : BaseFragment() {
    private var charLessonModel: CharLessonModel.ListAnswerQuestion? = null
    private lateinit var binding: ToolTipListBinding
    var mAdapter: ChooseAdapter<ChooseItem<TextSegment>, TextItem>? = null
    /**
     * Maps option text to its adapter position, or -1 once deselected. Entries are never removed,
     * so every reader filters for values >= 0. Tiles with the same text share one key.
     */
    private val selectedIndices = linkedMapOf<String, Int>()
    private var resultData: WordEntry? = null

    private fun updateCheckState() {
        // One live selection is enough to enable checking. While the fragment is locked, the check
        // state is left unchanged.
        val isResultReady = selectedIndices.filterValues { it >= 0 }.isNotEmpty()
        if (!this.isInLockState()) {
            changeCheckState(isResultReady)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.tool_tip_list, container, false)
        rootView = binding.baseContainer
        initViews()
        return rootView
    }


    private fun initViews() {
        try {
            // A model of the wrong type is rethrown, so view creation fails instead of showing an
            // empty question.
            charLessonModel = this.questionModel.Model as CharLessonModel.ListAnswerQuestion
            this.questionId = this.questionModel.MId.toString()
        } catch (ex: ClassCastException) {
            ex.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        this.clearPlayUnits()
        charLessonModel?.let { model ->
            binding.title.text = binding.title.context.getString(R.string.select_words_from_lesson).format(
                model.component.explanation
            ).highlight(
                requireContext().requireHighlightColor(R.color.blue_highlight)
            )

            val shouldSelect = getSelectedOption(model.answers)
            // This is the filler count that brings the grid up to six tiles. For example, 2
            // answers give 6 - 2 = 4 fillers, and 6 or more answers give none.
            val shouldCount = 6 - shouldSelect.size;

            val noise: List<ChooseItem<TextSegment>> = if (shouldCount > 0) {
                // Shuffling first and then taking the tail picks random options. When there are
                // fewer options than shouldCount, all of them are used.
                model.options.shuffled().takeLast(shouldCount).map {
                    ChooseItem(TextSegment().also { seg ->
                        seg.Text = it
                    }, false)
                }
            } else emptyList()

            val ass = ChooseAdapter<ChooseItem<TextSegment>, TextItem>({
                TextItem(requireContext()).apply {
                    usingLocaleCN = true
                    setRatio("1:1", TextItem.TextStyle2(false, 44))
                }
            }).apply {
                setStrategy(ChooseAdapter.ChooseStrategy().apply {
                    this.mutipleSelect = true
                    this.canCancel = true
                })
                mAdapter = this
            }
            // The combined list is shuffled again so the answer tiles are not grouped at the
            // front.
            ass.setList((shouldSelect + noise).shuffled())
            mAdapter?.setOnItemClickCallback { viewHolder, pos, option ->
                if (option.state is ItemState.SelectedState) {
                    // The click state is read after the tile toggles. A selected tile stores its
                    // position, and a cancelled tile is set back to -1 instead of being removed.
                    selectedIndices[option.data.Text] = pos
                } else {
                    selectedIndices[option.data.Text] = -1
                }
                updateCheckState()
            }

            binding.recyclerView.addItemDecoration(GridSpacingDecoration(15.dp, 2))
            binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
            binding.recyclerView.adapter = mAdapter
            resultData = WordEntry().also {
                // The answers are joined with a full-width comma and used for both the simplified
                // and traditional text shown as the correct answer.
                it.Txt = model.answers.joinToString("，")
                it.Txt_Trad = it.Txt
            }

            // This listener runs only once. On the first layout while the fragment is attached, it
            // removes itself and passes the leftover height (main content height minus root
            // height) to the adapter.
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (isAdded) {
                        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        mAdapter?.let {
                            val spaceShouldShow = binding.main.measuredHeight - rootView.measuredHeight
                            it.notifyRangeChanged(spaceShouldShow)
                        }
                    }
                }
            })
        }
    }

    private fun getSelectedOption(options: List<String>): List<ChooseItem<TextSegment>> {
        return options.map {
            ChooseItem(TextSegment().also { seg ->
                seg.Text = it
                seg.isAnswer = true
            }, false)
        }
    }

    override fun onQuestionReady() {
    }

    override fun onNextStep() {
    }

    /**
     *  build knowledge point list, used to updated state.
     *  override if you need to update KP states.
     */
    override fun buildKpList(result: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }

    /**
     * build question result
     */
    override fun getAnswerStatus(): Int {
        // 获取一次结果后，就把状态锁死
        this.lockFragment()

        // 转为选项item
        selectedIndices.filterValues { it >= 0 }.map { it.value }.forEach {
            // Only selected tiles are restyled. Answer tiles get code 0, other selected tiles get
            // code 2, and unselected tiles keep their state.
            val code = if (mAdapter!!.getItemAt(it)!!.data.isAnswer) 0 else 2
            mAdapter!!.getItemAt(it)!!.setStateByCode(code)
        }

        // Locking the adapter after restyling stops later taps from changing the marked result.
        mAdapter!!.lockInteraction()
        val selectedText = selectedIndices.filterValues { it >= 0 }.map { it.key }
        // The texts are passed in the order of first selection, because the linked map keeps
        // insertion order even after a tile is deselected and selected again.
        val result = this.questionModel.Model.checkState(selectedText)
        val sentenceBase = SentenceBase()
        // If initViews never set resultData, an empty SentenceBase is shown instead.
        this.setDispAnswer(this.resultData?.let {
            DataConverter.toLessonAnswer(it, false, false)
        } ?: sentenceBase)
        return result
    }

}
