/*
 * Presents a word with a speaker button and a list of choice options. A separate check button
 * submits the tapped option, and a shortcut button replays the word. onCreateView inflates the
 * binding and calls bindViews, which casts questionModel.Model into model and wires the list, the
 * speaker, shortcut and check buttons, and the "not sure" controls. The result is shown by the
 * check button, by the "not sure" row or by the don't-know button. audioState links the play
 * handlers with the EventBus subscriber, which is registered from onStart to onStop. Both grading
 * methods hide the check and "not sure" layouts, lock the fragment and store finalState; after
 * that, getAnswerStatus returns the stored value.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion3
import com.teltatro.databinding.QuestionBinding8
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.DataConverter
import com.teltatro.utils.WordTextUtils
import com.teltatro.views.adapters.BaseChooseAdapter
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible
import app.decoration.FirstItemSpacingDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Same WordChoiceQuestion3 choice flow as Q1001Fragment, plus a check button and a shortcut play button. The
 * status is cached in finalState after the first computation.
 */
class Q1002Fragment : BaseFragment() {

    private var model: WordChoiceQuestion3? = null
    private var binding: QuestionBinding8? = null
    private var adapter: BaseChooseAdapter? = null
    /**
     * -1 means nothing has been tapped; grading then yields 2 and getCurrentAnswer returns "".
     */
    private var selectedIndex = -1
    /**
     * Taken from MainApplication.isTestMode when the fragment is constructed. It adds a trailing
     * "not sure" option, top-aligns the list and drops the first-item spacing.
     */
    private var notSureEnabled = MainApplication.isTestMode

    /**
     * Null until graded; getDefaultCheckStatus sets it to 4.
     */
    var finalState: Int? = null
    /**
     * Limits auto-playback to the first onResume.
     */
    private var firstResume8 = true

    // 0 = playback requested, 1 = animation running, -1 = idle
    private var audioState = -1

    private fun bindViews() {
        try {
            // A model of any other type is rethrown as a ClassCastException, so the views are
            // never wired.
            model = questionModel.Model as WordChoiceQuestion3
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()

        model?.let { question ->
            binding?.let { b ->
                b.notSureLayout.changVisible(!notSureEnabled)
                // Shows the result without requiring a tap; with no selection the grade is 2.
                b.dontKnowButton.setOnClickListener {
                    b.notSureLayout.gone()

                    fragmentListener.showResult()
                }

                if (notSureEnabled) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(b.mainContainer)
                    // A bias of 0 keeps the option list at the top of mainContainer.
                    constraintSet.setVerticalBias(R.id.recycler_view, 0f)
                    constraintSet.applyTo(b.mainContainer)
                }
                context?.let {
                    val recyclerView = b.recyclerView
                    recyclerView.layoutManager = LinearLayoutManager(it)
                    adapter = BaseChooseAdapter(it)
                    adapter?.let { da ->
                        if (notSureEnabled) {
                            // the "not sure" entry is appended as the last option
                            var list = question.options
                            val notSureWord = Word()
                            notSureWord.IsNotSure = true
                            // List plus builds a new list, so question.options does not gain the
                            // extra row.
                            list = list + notSureWord
                            da.datas = list
                        } else {
                            da.datas = question.options
                        }
                    }
                    adapter?.setOnItemClickListener { pos, v, viewHolder ->
                        onUserAction()

                        selectedIndex = pos
                        if (notSureEnabled) {
                            // The "not sure" row is the last item. For example, 4 options plus the
                            // extra row gives size 5, so pos 4 matches.
                            when (pos + 1 == adapter?.datas?.size) {
                                true -> {
                                    // The check layout is hidden because the result is shown right
                                    // away. The return skips enabling the check button.
                                    b.checkLayout.gone()

                                    viewHolder.itemView.invisible()
                                    fragmentListener.showResult()
                                    return@setOnItemClickListener
                                }
                                false -> {}
                            }
                        }
                        // A normal tap moves the check button from its initial state 2 to state 1.
                        b.checkButton.updateState(1)
                    }
                    recyclerView.adapter = adapter

                    b.checkButton.visible()
                    // Starts in state 2 until an option is tapped.
                    b.checkButton.updateState(2)

                    b.speakerButton.setOnCustomButtonClickListener {
                        audioState = 0
                        // Reads question.Word directly, unlike the other handlers, which go
                        // through model?.Word.
                        playWithSlow(question.Word.wordResource, true)
                    }

                    b.speakerButton.setOnCustomButtonLongClickListener {
                        // Long press plays through playAudioWithSpeed at longSlow. Setting
                        // audioState to 0 lets the speaker button animate.
                        audioState = 0
                        model?.Word?.wordResource?.let { wordResource ->
                            fragmentListener.playAudioWithSpeed(wordResource, false, "", true, longSlow)
                        }
                        true
                    }

                    if (!notSureEnabled) {
                        recyclerView.addItemDecoration(FirstItemSpacingDecoration(getDp(22)))
                    }

                    b.shortcutPlayButton.setOnClickListener {
                        // The shortcut button also sets audioState, but the subscriber only
                        // animates speakerButton.
                        audioState = 0
                        model?.Word?.wordResource?.let { wordResource ->
                            playWithSlow(wordResource, true)
                        }
                    }
                    b.shortcutPlayButton.setOnCustomButtonLongClickListener {
                        audioState = 0
                        model?.Word?.wordResource?.let { wordResource ->
                            playImmediately(wordResource)
                        }
                        true
                    }

                    b.checkButton.setOnClickListener {
                        // Submitting hides the check layout; grading then happens through the
                        // result flow.
                        b.checkLayout.gone()
                        fragmentListener.showResult()
                    }
                }
            }
        }
    }

    override fun onQuestionReady() {
        model?.Word?.wordResource?.let {
            playWithSlow(it, true)
        }
    }

    override fun getCurrentAnswer(): String {
        if (selectedIndex == -1) return ""
        val word = adapter?.getItem(selectedIndex)
        return word?.let {
            WordTextUtils.getHanziText(it)
        } ?: ""
    }

    override fun onNextStep() {
        model?.Word?.wordResource?.let {
            playImmediately(it)
        }
    }

    override fun getDefaultCheckStatus(): Int {
        lockFragment()
        binding?.notSureLayout?.gone()
        // The check layout is hidden here as well as in getAnswerStatus, so either grading path
        // leaves no check button visible.
        binding?.checkLayout?.gone()

        adapter?.onStateChanged(4)

        model?.let {
            setDispAnswer(DataConverter.toLessonAnswer(it.displayedAnswer, true, true))
        }
        finalState = 4
        return finalState!!
    }

    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val res: MutableList<KnowledgePointState> = ArrayList()

        // Yields one knowledge point, or none when model is null.
        if (model != null) {
            val kp = KnowledgePointState()
            kp.state = result.isRight
            // Only the first primary knowledge point counts; with none the id is "".
            kp.kpid = questionModel.primaryKps.firstOrNull() ?: ""
            res.add(kp)
        }
        return res
    }

    override fun getAnswerStatus(): Int {
        // A cached result skips locking and the adapter update on later calls.
        if (finalState != null) return finalState!!

        lockFragment()

        binding?.notSureLayout?.gone()
        binding?.checkLayout?.gone()

        val state = if (selectedIndex != -1 && adapter != null) {
            // The adapter receives the grade so the options display it; no selection or adapter
            // gives 2.
            questionModel.Model.checkState(adapter?.getItem(selectedIndex)).also { adapter?.onStateChanged(it) }
        } else 2

        model?.let {
            setDispAnswer(DataConverter.toLessonAnswer(it.displayedAnswer, true, true))
        }
        finalState = state
        return state
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioPlayerStateChangeEvent(event: AudioStateEvent) {
        val v = binding?.speakerButton ?: return
        when (event.state) {
            0 -> {
                // Only a start event that follows a request from this fragment animates the
                // button, and moving to 1 prevents a restart.
                if (audioState == 0) {
                    v.playAnimation()
                    audioState = 1
                }
            }
            1, 2, 3 -> {
                // A pending request survives stop and finish events so that its own start can
                // still animate. Otherwise the state returns to idle.
                if (audioState != 0)
                    audioState = -1
                v.resetImage()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before bindViews, which reads questionModel.
        loadArguments()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q1002, container, false)
        // baseContainer, not the binding's outer root, is returned as the fragment view.
        rootView = binding?.baseContainer
        bindViews()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        if (firstResume8) {
            firstResume8 = false
            audioState = 0
            model?.Word?.wordResource?.let {
                playWithSlow(it, true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Audio events reach this fragment only while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
