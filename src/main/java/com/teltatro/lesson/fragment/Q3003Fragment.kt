/*
 * Runs a character-lesson question in which the learner picks, from a two-column grid, the
 * character that matches the char's Trans text shown as the title. onCreateView loads arguments,
 * inflates the layout and calls loadModel. loadModel builds the shuffled options (the distractors
 * plus the correct character) and records each tap in selectedIndex. getAnswerStatus then grades
 * that selection through the question model, marks the tapped cell, locks the grid and sets the
 * display answer. onQuestionReady and onNextStep play the character's audio resource.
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
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.ListPageBinding3
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.toLessonAnswer
import app.decoration.GridSpacingDecoration
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.TextItem
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.parseDisplayAnswer

class Q3003Fragment : BaseFragment() {

    /**
     * Holds ChooseItems wrapping TextSegments; it stays null until loadModel runs, and
     * getAnswerStatus dereferences it with !! when a selection exists.
     */
    private var optionAdapter: ChooseAdapter<ChooseItem<TextSegment>, TextItem>? = null

    private val NO_SELECTION = -1
    /**
     * Adapter position of the last tapped option, or NO_SELECTION before any tap; getAnswerStatus
     * and getCurrentAnswer both read it.
     */
    private var selectedIndex = NO_SELECTION

    private lateinit var binding: ListPageBinding3
    private var model: CharLessonModel.ChoiceCharQuestion? = null

    /**
     * Parsed from the char in loadModel and passed to setDispAnswer after grading, whether or not
     * an option was chosen.
     */
    private var displayAnswer: WordEntry? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before loadModel, which reads questionModel.
        loadArguments()
        binding = DataBindingUtil.inflate<ListPageBinding3>(
            inflater, R.layout.list_page, container, false
        )
        // Assigned before loadModel so the layout listener below can measure rootView.
        rootView = binding.baseContainer

        loadModel()
        return rootView
    }

    private fun loadModel() {
        try {
            // A model of any other question type makes this throw a ClassCastException during view
            // creation.
            model = questionModel.Model as CharLessonModel.ChoiceCharQuestion

            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()

        model?.let {
            binding.title.text = it.char.Trans
            // Example: a 2000 px screen with a 150 px lesson action bar gives a 1850 px minimum
            // height.
            binding.scrollView.minimumHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()

            // Every cell is a TextItem using the CN locale, with a 3:4 ratio and TextStyle2(false,
            // 44).
            optionAdapter = ChooseAdapter(call = {
                val item = TextItem(requireContext())
                item.usingLocaleCN = true
                item.setRatio("3:4", TextItem.TextStyle2(false, 44))
                item
            }).apply {
                // Each distractor string becomes a TextSegment with isAnswer false, and the char's
                // real text is appended with isAnswer true; e.g. 3 options give 4 items, or 2 rows
                // in the grid. Inside the last map, it is the TextSegment, not the model.
                setList(it.options.map { text->
                    TextSegment().apply {
                        this.Text = text
                        isAnswer = false
                    }
                }.plus(TextSegment().apply {
                    this.Text = it.char.getRealText()
                    isAnswer = true
                }).map{ ChooseItem(it, it.isAnswer)}.shuffled(NumberUtils.getRandomSeed()))

                // The selection can change on any tap until getAnswerStatus calls lockInteraction.
                setOnItemClickCallback { v, index, _ ->
                    selectedIndex = index
                    changeCheckState(true)
                }
            }

            binding.recyclerView.apply {
                layoutManager = GridLayoutManager(this@Q3003Fragment.context, 2)
                addItemDecoration(GridSpacingDecoration(15.getDp(),2))
                adapter = optionAdapter
            }
            binding.recyclerView.apply {
                layoutManager = GridLayoutManager(this@Q3003Fragment.context, 2)
                adapter = optionAdapter
            }

            displayAnswer = it.char.parseDisplayAnswer()

            // Runs only once the fragment is attached; if it is not, the listener stays registered
            // for the next layout pass. It passes the height difference to the adapter, e.g.
            // mainContainer 2100 minus rootView 1900 gives 200.
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (isAdded){
                        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        optionAdapter?.notifyRangeChanged(binding.mainContainer.measuredHeight - rootView.measuredHeight)
                    }
                }
            })
        }
    }
    override fun getAnswerStatus(): Int {
        lockFragment()

        // With no selection the result stays 2; otherwise it is whatever checkState returns for
        // the selected TextSegment.
        var div = selectedIndex

        var result = 2

        if (div != NO_SELECTION) {
            val model = questionModel.Model
            result =
                model.checkState(optionAdapter?.getItemAt(div)?.data)

            // The result code is applied to the tapped cell before interaction is locked.
            optionAdapter!!.getItemAt(div)!!.setStateByCode(result)
            optionAdapter!!.lockInteraction()

        } else {
            result = 2
        }
        val sa = SentenceBase()
        // Falls back to an empty SentenceBase when the char yielded no display answer.
        setDispAnswer(displayAnswer?.toLessonAnswer(false, false) ?: sa)

        return result
    }

    override fun buildKpList(result: AnswerResult?): List<KnowledgePointState> {
        // No knowledge points are reported for this question, whatever the result.
        return arrayListOf()

    }

    override fun getCurrentAnswer(): String? {
        // Returns "" when nothing is selected or when the item or its Text is null.
        return if (selectedIndex == NO_SELECTION) "" else optionAdapter?.getItemAt(selectedIndex)?.data?.Text?:""
    }

    /**
     * Plays the char's resource for currentCid through playWithSlow with true, and plays nothing
     * when the char is null.
     */
    override fun onQuestionReady() {
        model?.let {
            if (it.char != null) {
                playWithSlow(
                    CharLessonModel.getCharResource(it.char, it.currentCid), true
                )
            }
        }

    }

    /**
     * Plays the same resource as onQuestionReady, through playImmediately.
     */
    override fun onNextStep() {
        model?.let {
            if (it.char != null) {
                playImmediately(
                    CharLessonModel.getCharResource(it.char, it.currentCid))
            }
        }
    }


}
