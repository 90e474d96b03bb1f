/*
 * Shows a translation as the title and a two-column grid of word options, and plays the target
 * word's audio when the question is ready, on the next step, and on each option tap. onCreateView
 * loads the arguments and inflates the binding before it calls initView, because initView needs
 * both. A tap stores selectedIndex, which the answer and grading methods read later. finalState
 * holds the first computed status, so a repeated getAnswerStatus call returns it without grading
 * again.
 */
package com.teltatro.lesson.fragment

import com.teltatro.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration.GridSpacingDecoration
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.ChooseWordItem
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion3
import com.teltatro.databinding.QuestionToolTipBinding
import com.teltatro.utils.DataConverter
import com.teltatro.utils.WordTextUtils
import com.zalsalix.ext.covertHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone

class Q1003Fragment : BaseFragment() {

    private var model: WordChoiceQuestion3? = null
    private var binding: QuestionToolTipBinding? = null
    private var optionAdapter: ChooseAdapter<ChooseItem<Word>, ChooseWordItem>? = null
    /**
     * Set by getDefaultCheckStatus or getAnswerStatus; once it is non-null, getAnswerStatus
     * returns it unchanged.
     */
    var finalState: Int? = null
    /**
     * Sentinel for "nothing tapped"; selectedIndex starts here and only an adapter position
     * replaces it.
     */
    private val noSelection: Int = -1
    private var selectedIndex = noSelection

    private fun initView() {

        try {
            // A model of any other type is rethrown as ClassCastException, so the fragment fails
            // at once.
            model = questionModel.Model as WordChoiceQuestion3
            this.questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()
        // If the binding has not been inflated, the rest of the setup is skipped.
        val model = model ?: return
        val binding = binding ?: return

        // Hides the not-sure prompt and asks the listener to show the result with no grading done
        // here.
        binding.dontKnowBtn.setOnClickListener {
            binding.notSureLayout.gone()
            this.fragmentListener.showResult()
        }
        val context = context ?: return
        binding.title.text = WordTextUtils.getTranslation(model.Word)
        val adapter = ChooseAdapter<ChooseItem<Word>, ChooseWordItem> {
            ChooseWordItem(requireContext())
        }
        adapter.setList(questionModel.Model.let { it as WordChoiceQuestion3 }.options.covertHelper())
        // Each tap replaces the previous selection, enables checking and replays the tapped word
        // slowly.
        adapter.setOnItemClickCallback { _, position, wordChooseOption ->
            onUserAction()
            selectedIndex = position
            changeCheckState(true)
            playWithSlow(wordChooseOption.data.wordResource, true)
        }
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(getDp(15), 2)
        )
        binding.recyclerView.adapter = adapter
        optionAdapter = adapter
        // One-shot: after the first layout pass it unregisters itself and gives the adapter the
        // height by which main exceeds the root view, but only while the fragment is added.
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isAdded) {
                    binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    optionAdapter?.notifyRangeChanged(binding.main.measuredHeight - rootView.measuredHeight)
                }
            }

        })
    }

    override fun onQuestionReady() {
        model?.Word?.wordResource?.let {
            playWithSlow(it, true)
        }
    }

    override fun stopRecording2() {
        super.stopRecording2()
    }

    override fun getCurrentAnswer(): String? {
        // Empty when nothing is selected or the item or word is missing; otherwise the Hanzi text
        // of the chosen word.
        if (selectedIndex == noSelection) return ""
        return optionAdapter?.getItemAt(selectedIndex)?.data?.let {
            WordTextUtils.getHanziText(it)
        } ?: ""
    }

    override fun onNextStep() {
        model?.Word?.wordResource?.let {
            playImmediately(it)
        }
    }

    /**
     * Gives up on grading: marks any selected item with code 4, locks the options, shows the
     * displayed answer and caches 4.
     */
    override fun getDefaultCheckStatus(): Int {
        lockFragment()
        if (selectedIndex != noSelection) {
            optionAdapter!!.getItemAt(selectedIndex)!!.setStateByCode(4)
        }
        optionAdapter!!.lockInteraction()

        model?.let {
            setDispAnswer(DataConverter.toLessonAnswer(it.displayedAnswer, true, true))
        }
        finalState = 4
        return 4
    }

    /**
     * Adds one entry only when the model is set, using the first primary knowledge point or an
     * empty id.
     */
    override fun buildKpList(result: AnswerResult): MutableList<KnowledgePointState> {
        val kps = mutableListOf<KnowledgePointState>()

        this.model?.let {
            val state = KnowledgePointState()
            state.state = result.isRight
            state.kpid = questionModel.primaryKps.firstOrNull() ?: ""
            kps.add(state)
        }
        return kps
    }

    override fun getAnswerStatus(): Int {
        finalState?.let {
            return it
        }
        lockFragment()
        binding?.notSureLayout?.gone()
        // No selection yields 2; otherwise the model grades the chosen word and the same code
        // marks the item and is returned.
        val status = if (selectedIndex == noSelection || selectedIndex == noSelection) {
            2
        } else {
            val len = questionModel.Model.checkState(optionAdapter!!.getItemAt(selectedIndex)!!.data)
            optionAdapter!!.getItemAt(selectedIndex)!!.setStateByCode(len)
            optionAdapter!!.lockInteraction()
            len
        }
        model?.let {
            setDispAnswer(DataConverter.toLessonAnswer(it.displayedAnswer, true, true))
        }
        finalState = status
        return status
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q1003, container, false)
        rootView = binding?.baseContainer
        initView()
        return rootView
    }


}
