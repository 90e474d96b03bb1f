/*
 * Presents a multiple-choice question whose prompt is the component's explanation and whose
 * options appear shuffled in a two-column grid. Tapping an option records its index, enables
 * checking and plays that option's pronunciation. onCreateView loads the arguments, inflates the
 * layout, sets rootView and only then calls setupViews, because setupViews writes into binding and
 * casts the question model. getAnswerStatus locks the fragment, compares the selected pair's first
 * element through checkState, and always shows the answer parsed from the component. A one-shot
 * layout listener then passes the adapter a height offset measured after the first layout.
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
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.QuestionTipBinding2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.toLessonAnswer
import com.teltatro.views.adapters.ChoiceAdapter

import com.zalsalix.ext.getDp
import com.zalsalix.ext.parseDisplayAnswer

class Q3015Fragment : BaseFragment() {

    private lateinit var binding: QuestionTipBinding2

    /**
     * Set only in setupViews; the cast there throws instead of leaving this null when the model
     * type is wrong.
     */
    private var model: CharLessonModel.ComponentOptionsQuestion? = null
    private val noSelection = -1
    /**
     * Indexes the adapter's shuffled list, not the model's option order, and stays -1 until the
     * first tap.
     */
    private var selectedIndex = -1
    private var adapter: ChoiceAdapter? = null
    private var displayAnswer: WordEntry? = null

    override fun getCurrentAnswer(): String {
        // Adapter items are pairs whose first element is the text judged by checkState; a missing
        // item also yields an empty string.
        return if(selectedIndex == noSelection){
            ""
        }else{
            val item = adapter?.getItem(selectedIndex) as Pair<String, String>?
            item?.first ?: ""
        }
    }

    override fun getAnswerStatus(): Int {
        this.lockFragment()
        // With no selection this returns 2 without calling checkState or onAnswerChecked, but the
        // display answer below is still set, falling back to an empty SentenceBase.
        val answerSate = if (selectedIndex != noSelection) {
            val status = this.questionModel.Model.checkState(getCurrentAnswer())
            this.adapter!!.onAnswerChecked(status)
            status
        } else {
            // no option selected
            2
        }
        this.setDispAnswer(displayAnswer?.toLessonAnswer(false, false) ?: SentenceBase())
        return answerSate
    }

    override fun buildKpList(answerResult: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }

    /**
     * Plays at once, while onQuestionReady uses playWithSlow; both do nothing when the component
     * has no pron.
     */
    override fun onNextStep() {
        val component = model?.component
        if (component?.pron != null) {
            playImmediately(CharLessonModel.getPronResource(component.pron!!, model!!.currentCid))
        }
    }

    override fun onQuestionReady() {
        val component = model?.component
        if (component?.pron != null) {
            playWithSlow(CharLessonModel.getPronResource(component.pron!!, model!!.currentCid), true)
        }
    }

    private fun setupViews() {
        try {
            // On a mismatch the stack trace is printed and a new ClassCastException is thrown, so
            // setupViews never continues with a null model.
            model = questionModel.Model as CharLessonModel.ComponentOptionsQuestion
            this.questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        model?.apply {
            clearPlayUnits()

            binding.question.text = component.explanation

            // For example, a screen height of 1920 and a bar height of 150 give a minimum height
            // of 1770.
            binding.scrollView.minimumHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
            val config = ChoiceAdapter(context = binding.rv.context,
                    config = ChoiceAdapter.ChoiceAdapterConfig(false).apply {
                        this.shrinkHeight = getDp(100)
                        this.enableTextSizeAdjust = true
                    }).also { adapter = it }
            // Shuffled with a seed from NumberUtils; selectedIndex and getItem both refer to this
            // shuffled order.
            config.setDatas(requireOptions().shuffled(NumberUtils.getRandomSeed()))
            config.setOnItemClickListener { index, _, _ ->
                selectedIndex = index
                changeCheckState(true)
                // The pair's second element is the pronunciation key, looked up with currentCid; a
                // null key plays nothing.
                val item = adapter?.getItem(index) as Pair<String, String>?
                item?.second?.apply {
                    playWithSlow(CharLessonModel.getPronResource(this, currentCid), true)
                }
            }

            (binding.rv.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.marginStart = getDp(5)
                this.marginEnd = getDp(5)
            }
            binding.rv.layoutManager = GridLayoutManager(context, 2)
            binding.rv.adapter = config
            displayAnswer = component.parseDisplayAnswer()
            // once laid out, let the options fill the space left below the root view
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (isAdded) {
                        // The listener removes itself only once the fragment is added, so the
                        // offset is set once; before that it stays registered and runs again on
                        // the next layout.
                        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // The offset can be negative: a main height of 1500 and a root height of
                        // 1800 give -300.
                        adapter?.setHeightOffset(binding.main.measuredHeight - rootView.measuredHeight)
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3015, container, false)
        rootView = binding.baseContainer
        setupViews()
        return rootView
    }
}
