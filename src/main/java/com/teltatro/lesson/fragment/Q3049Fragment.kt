/*
 * Runs a meaning-to-character choice question. setupView shows the translation and fills a
 * two-column grid with distractor strings plus the real character, in shuffled order. Tapping an
 * option stores its index and enables checking. getAnswerStatus later grades that index through
 * the model, marks the chosen option, locks the grid and shows the parsed reference answer.
 * Playback hooks replay the character's audio when the question is ready and on the next step.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.MeaningQuestionBinding
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.parseDisplayAnswer
import app.model3.ChooseItem
import app.decoration.GridSpacingDecoration
import app.recycler.ChooseAdapter
import app.recycler.TextItem

class Q3049Fragment : BaseFragment() {
    private lateinit var binding: MeaningQuestionBinding
    private var model: CharLessonModel.CharQuestion? = null
    private var adapter: ChooseAdapter<ChooseItem<TextSegment>, TextItem>? = null
    /**
     * Stays at NO_SELECTION until an option is tapped. setupView resets it, so a rebuilt view
     * starts with nothing chosen.
     */
    private var selectedIndex = NO_SELECTION
    private var displayAnswer: WordEntry? = null
    override fun onQuestionReady() {
        val char = model?.char ?: return
        playWithSlow(CharLessonModel.getCharResource(char, model!!.currentCid), true)
    }

    private fun createOptionView(): TextItem {
        val option = TextItem(requireContext())
        option.usingLocaleCN = true
        option.setRatio("3:4", TextItem.TextStyle2(false, 44))
        return option
    }

    override fun getCurrentAnswer(): String {
        // With no choice made the answer is an empty string, never null.
        if (selectedIndex == NO_SELECTION) {
            return ""
        }
        return adapter?.getItemAt(selectedIndex)?.data?.Text ?: ""
    }

    override fun onNextStep() {
        val char = model?.char ?: return
        playImmediately(CharLessonModel.getCharResource(char, model!!.currentCid))
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        val child = adapter?.getItemAt(selectedIndex)
        // The model grades the chosen option's text. If model is null the status falls back to 2
        // and is still returned to the caller.
        val correctState: Int = model?.checkState(child?.data?.Text) ?: 2
        // Marks the chosen option with the result code, then locks the adapter so later taps
        // cannot change the graded choice.
        child?.setStateByCode(correctState)
        adapter?.lockInteraction()
        // The reference answer is shown only if parseDisplayAnswer produced one during setup.
        displayAnswer?.let {
            setDispAnswer(DataConverter.toLessonAnswer(it, false, false))
        }
        return correctState
    }

    private fun setupView() {
        model = questionModel.Model as CharLessonModel.CharQuestion
        questionId = questionModel.MId.toString()
        selectedIndex = NO_SELECTION
        clearPlayUnits()
        model?.let { questionModel ->
            binding.meaning.text = questionModel.char.trans

            // Make the scroll content at least as tall as the screen below the action bar
            val screenHeight = ScreenUtils.getScreenHeight(true)
            val lessonActionBarHeight: Int = ScreenUtils.getLessonActionBarHeight()
            // For example, a screen height of 1920 and an action bar of 168 give a minimum height
            // of 1752, so short content still fills the visible area.
            binding.scrollView.minimumHeight = screenHeight - lessonActionBarHeight
            val translationPositionOffset = ScreenUtils.pxToDp(requireContext(), resources.getDimension(R.dimen.lesson_tran_position))
            adapter = ChooseAdapter {
                createOptionView()
            }

            // Each distractor is flagged as not the answer; only the segment built from the
            // character's real text is flagged as the answer.
            val choices = questionModel.generateDistractors()
                .map {
                    TextSegment().apply {
                        Text = it
                        isAnswer = false
                    }
                }

            val answer = TextSegment().apply {
                Text = questionModel.char.getRealText()
                isAnswer = true
            }
            adapter?.let { chooseAdapter ->
                chooseAdapter.setList(
                    (choices + answer).map { ChooseItem(it, it.isAnswer) }.shuffled(NumberUtils.getRandomSeed())
                )
            }
            // Each tap replaces the previous index and enables the check action.
            adapter?.setOnItemClickCallback { _, i, _ ->
                selectedIndex = i
                changeCheckState(true)
            }
            binding.rv.layoutManager = GridLayoutManager(context, 2)
            binding.rv.addItemDecoration(GridSpacingDecoration(15.getDp(), 2))
            binding.rv.adapter = adapter

            displayAnswer = questionModel.char.parseDisplayAnswer()

            // Runs once after the first layout pass, when measured heights are known. The listener
            // removes itself only if the fragment is still added. For example, main measured at
            // 2000 and root at 1800 passes 200 to the adapter.
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (isAdded) {
                        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        adapter?.notifyRangeChanged(binding.main.measuredHeight - rootView.measuredHeight)
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3049, container, false)
        rootView = binding.baseContainer
        setupView()
        return rootView
    }

    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> {
        return ArrayList<KnowledgePointState>()
    }

    companion object {
        /**
         * Sentinel meaning no option has been tapped yet.
         */
        private const val NO_SELECTION = -1
    }
}
