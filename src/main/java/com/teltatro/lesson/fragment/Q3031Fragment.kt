/*
 * Shows a multiple-choice question in which the learner picks an entry for a Chinese word. The
 * word is shown large and centred, and a two-column grid lists the word's own entry plus the
 * result of getRandomSubListorAll(3) on the model's options, all shuffled. onCreateView loads the
 * arguments, inflates the binding and calls setupViews. setupViews casts the model, builds the
 * adapter and waits for the first global layout to size the choices. A tap stores selectedIndex;
 * getAnswerStatus then checks that choice's string and shows the result on the adapter.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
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
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.views.adapters.ChoiceAdapter
import com.zalsalix.ext.dp
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.parseDisplayAnswer
import java.util.Locale

class Q3031Fragment: BaseFragment() {
    /**
     * Sentinel index for "nothing tapped"; selectedIndex starts here, and both getCurrentAnswer
     * and getAnswerStatus branch on it.
     */
    private val noSelection: Int = -1
    private var model: CharLessonModel.WordComposite? = null
    private lateinit var binding: QuestionTipBinding2
    private var optionAdapter: ChoiceAdapter? = null
    private var selectedIndex = noSelection
    private var displayAnswer: WordEntry? = null

    private fun setupViews() {
        try {
            // A model of the wrong type is rethrown as ClassCastException, so setup stops before
            // any view is filled, and questionId is assigned only after a successful cast.
            this.model = this.questionModel.Model as CharLessonModel.WordComposite
            this.questionId = this.questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        this.clearPlayUnits()
        this.model?.let {

            binding.title.text = binding.title.context.getText(R.string.direction_translate_chinese)

            binding.question.text = it.word.text
            binding.question.setTextLocale(Locale.CHINESE)
            binding.question.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
            binding.question.gravity = Gravity.CENTER

            // main gets at least the screen height minus the lesson action bar height, and its
            // measured height later feeds the available height given to the adapter.
            binding.main.minimumHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()

            val ctx = binding.rv.context
            this.optionAdapter = ChoiceAdapter(ctx, ChoiceAdapter.ChoiceAdapterConfig(false, 24, true).apply {
                shrinkHeight = 100.dp
                enableTextSizeAdjust = true
            }).apply {
                // The inner it shadows the model's it here, and the word's own entry is appended
                // after the subset, so the correct answer is always one of the shuffled choices.
                val ms = it.options.map {
                    it.requireValidPinyin()
                }.getRandomSubListorAll(3) + it.word.requireValidPinyin()
                setDatas(ms.shuffled(NumberUtils.getRandomSeed()))
            }
            // Only the clicked position is kept; the view and flag arguments are ignored, and
            // tapping another choice simply overwrites selectedIndex.
            this.optionAdapter?.setOnItemClickListener { i, view, b ->
                this@Q3031Fragment.selectedIndex = i
                this@Q3031Fragment.changeCheckState(true)
            }
            val layoutParams = binding.rv.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.marginStart = 5.dp
                layoutParams.marginEnd = 5.dp
            }
            binding.rv.layoutManager = GridLayoutManager(context, 2)
            binding.rv.adapter = this@Q3031Fragment.optionAdapter

            this.displayAnswer = it.word.parseDisplayAnswer()

            // The available height is main's measured height minus rootView's measured height, for
            // example 2000 - 1400 = 600 px.
            binding.main.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself only while the fragment is attached, so the
                    // height is set once; if the fragment is detached, the listener stays
                    // registered and checks again on the next layout pass.
                    if (isAdded()) {
                        binding.main.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        this@Q3031Fragment.optionAdapter?.setAvailableHeight(binding.main.measuredHeight - rootView.measuredHeight)
                    }
                }
            })
        }
    }

    override fun onQuestionReady() {
        this.model?.let { md ->
            md.word?.let {
                playWithSlow(CharLessonModel.getPronResource(it.pron, this.model!!.currentCid), true)
            }
        }
    }

    override fun getCurrentAnswer(): String? {
        // Returns an empty string when nothing is selected, and also when the adapter is null or
        // the item is null.
        return if (this.selectedIndex == noSelection) {
            ""
        } else {
            ((this.optionAdapter?.getItem(selectedIndex) as String?) ?: "")
        }
    }

    override fun onNextStep() {
        this.model?.let { md ->
            md.word?.let {
                playImmediately(CharLessonModel.getPronResource(it.pron, this.model!!.currentCid))
            }
        }
    }

    override fun buildKpList(result: AnswerResult?): List<KnowledgePointState> {
        // Each knowledge point of the question gets the same state, and a null result counts as
        // right.
        return this.questionModel.kp.map {
            val sub = KnowledgePointState()
            sub.kpid = it.Id
            sub.state = result?.isRight ?: true
            sub
        }.toList()
    }

    override fun getAnswerStatus(): Int {
        // Locks first, so the choices are frozen before the result is shown.
        this.lockFragment()
        val answerStatus = if (selectedIndex != noSelection) {
            val str = (this.optionAdapter?.getItem(selectedIndex) as String?) ?: ""
            this.questionModel.Model.checkState(str).also {
                optionAdapter!!.showCheckResult(it)
            }
        } else {
            // With no selection, this returns 2 without calling checkState or showCheckResult.
            2
        }

        // The display answer is published whether or not a choice was made, and falls back to an
        // empty SentenceBase when no answer was parsed.
        this.setDispAnswer(displayAnswer?.let { DataConverter.toLessonAnswer(it, false, false) } ?: SentenceBase())
        return answerStatus
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before setupViews, which reads questionModel.
        this.loadArguments()
        this.binding = DataBindingUtil.inflate<QuestionTipBinding2>(
            inflater,
            R.layout.fragment_q3015,
            container,
            false
        )
        // rootView must be the base container before setupViews, because the layout listener
        // subtracts its measured height.
        this.rootView = binding.baseContainer
        this.setupViews()
        return rootView

    }

}
