/*
 * Shows a word with a speaker button above a list of choice options, records which option is
 * tapped and grades it into a numeric status. onCreateView inflates the binding and calls
 * bindViews, which casts questionModel.Model into model and wires the word view, the speaker
 * button, the option list and the "not sure" controls. Every later method works on the model,
 * binding and adapter set up there. audioState links the speaker handlers with the EventBus
 * subscriber, which is registered in onStart and unregistered in onStop. Both grading methods lock
 * the fragment, show the displayed answer and store finalState; once it is set, getAnswerStatus
 * returns it unchanged.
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
import com.teltatro.databinding.QuestionBinding7
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.DataConverter
import com.teltatro.utils.WordTextUtils
import com.teltatro.views.adapters.BaseChooseAdapter
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import app.decoration.FirstItemSpacingDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Single-choice question on a WordChoiceQuestion3. The word audio plays on the first resume and through the
 * speaker button. The status is computed once and then cached in finalState.
 */
class Q1001Fragment : BaseFragment() {
    private var model: WordChoiceQuestion3? = null
    private var binding: QuestionBinding7? = null
    private var adapter: BaseChooseAdapter? = null
    /**
     * -1 means no option has been tapped: getCurrentAnswer then returns "" and getAnswerStatus
     * yields 2.
     */
    private var selectedIndex = -1

    // 0 = playback requested, 1 = animation running, -1 = idle
    private var audioState = -1
    /**
     * Read once, when the fragment is constructed. When true, a "not sure" Word is appended to the
     * options, the list's vertical bias is set to 0 and the first-item spacing decoration is
     * skipped.
     */
    private var notSureEnabled = MainApplication.isTestMode

    /**
     * Null until one of the two grading methods runs.
     */
    var finalState: Int? = null
    /**
     * Auto-playback in onResume happens only on the first resume, not on later returns to the
     * fragment.
     */
    private var firstResume7 = true

    override fun stopRecording2() {
        super.stopRecording2()
        // Once recording stops, the word layout redraws with the current display setting.
        binding?.wordLayout?.refreshDisplaySetting()
    }

    override fun onQuestionReady() {
        model?.Word?.wordResource?.let { playWithSlow(it, true) }
    }

    override fun getCurrentAnswer(): String {
        if (selectedIndex == -1) return ""
        // The answer is the Hanzi text of the tapped Word; a null adapter or item gives "".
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
        // Grades as 4 whatever was tapped and overwrites any earlier finalState, so later
        // getAnswerStatus calls also return 4.
        lockFragment()
        adapter?.onStateChanged(4)
        model?.let {
            setDispAnswer(DataConverter.toLessonAnswer(it.displayedAnswer, true, true))
        }
        finalState = 4
        return finalState!!
    }

    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val res: MutableList<KnowledgePointState> = ArrayList()

        // The result list has at most one entry and is empty when model is null.
        if (model != null) {
            val kp = KnowledgePointState()
            kp.state = result.isRight
            // Only the first primary knowledge point id is reported; an empty list gives "".
            kp.kpid = questionModel.primaryKps.firstOrNull() ?: ""
            res.add(kp)
        }

        return res
    }

    override fun getAnswerStatus(): Int {
        // Caching makes repeat calls return early, so locking and the adapter state change happen
        // only once.
        if (finalState != null) return finalState!!

        lockFragment()
        binding?.notSureLayout?.gone()

        // checkState grades the tapped Word and the result is also pushed to the adapter so the
        // options show it. With no selection or no adapter the state is 2.
        val state = if (selectedIndex != -1 && adapter != null) {
            questionModel.Model.checkState(adapter?.getItem(selectedIndex)).also { adapter?.onStateChanged(it) }
        } else 2

        model?.let {
            setDispAnswer(DataConverter.toLessonAnswer(it.displayedAnswer, true, true))
        }
        finalState = state
        return state
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        // Events that arrive after the binding is cleared are ignored.
        val v = binding?.btnSpeaker ?: return

        when (event.state) {
            0 -> {
                // The animation starts only for playback this fragment asked for (audioState 0).
                // Moving to 1 stops repeated start events from restarting it.
                if (audioState == 0) {
                    if (context != null && !isRemoving) {
                        v.playAnimation()
                    }
                    audioState = 1
                }
            }
            1, 2, 3 -> {
                // A pending request (0) is kept so that its own start event can still animate.
                // Otherwise the state returns to idle, and the image is reset in every case.
                if (audioState != 0) {
                    audioState = -1
                }

                v.resetImage()
            }
        }
    }

    private fun bindViews() {
        try {
            // Any model other than WordChoiceQuestion3 is rethrown as a ClassCastException, which
            // stops view creation.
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
                // Goes straight to the result. If nothing was tapped, getAnswerStatus then grades
                // 2.
                b.dontKnowBtn.setOnClickListener {
                    b.notSureLayout.gone()
                    fragmentListener.showResult()
                }
                if (notSureEnabled) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(b.main)
                    // A bias of 0 pins the option list to the top of b.main.
                    constraintSet.setVerticalBias(R.id.recycler_view, 0f)
                    constraintSet.applyTo(b.main)
                }

                b.wordLayout.setContent(question.Word)
                context?.let {

                    b.btnSpeaker.setOnCustomButtonClickListener {
                        // Marks the playback as requested so the next start event animates the
                        // button. The long click below does the same, but plays through
                        // playAudioWithSpeed at longSlow.
                        audioState = 0
                        model?.Word?.wordResource?.let { pinyin ->
                            playWithSlow(pinyin, true)
                        }
                    }

                    b.btnSpeaker.setOnCustomButtonLongClickListener {
                        audioState = 0
                        model?.Word?.wordResource?.let { wordResource ->
                            fragmentListener.playAudioWithSpeed(wordResource, false, "", true, longSlow)
                        }
                        true
                    }

                    val recyclerView = b.rv
                    recyclerView.layoutManager = LinearLayoutManager(it)
                    adapter = BaseChooseAdapter(it)
                    adapter?.let { da ->
                        if (notSureEnabled) {
                            // the "not sure" entry is appended as the last option
                            var list = question.options
                            val notSureWord = Word()
                            notSureWord.IsNotSure = true
                            // List plus returns a new list, so question.options itself keeps only
                            // the real options.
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
                            // The "not sure" row is always last. For example, with 3 options plus
                            // it the size is 4, so tapping pos 3 matches.
                            when (pos + 1 == adapter?.datas?.size) {
                                true -> {
                                    changeCheckState(true)

                                    // The tapped row is hidden and the result is shown at once.
                                    // The return skips the changeCheckState call below.
                                    viewHolder.itemView.invisible()
                                    fragmentListener.showResult()
                                    return@setOnItemClickListener
                                }
                                false -> {}
                            }
                        }
                        changeCheckState(true)
                    }
                    recyclerView.adapter = adapter

                    if (!notSureEnabled) {
                        recyclerView.addItemDecoration(FirstItemSpacingDecoration(getDp(22)))
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before bindViews, which reads questionModel.
        loadArguments()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q1001, container, false)
        // The fragment's root is baseContainer inside the inflated layout.
        rootView = binding?.baseContainer
        bindViews()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        if (firstResume7) {
            firstResume7 = false
            audioState = 0
            model?.Word?.wordResource?.let {
                playWithSlow(it, true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Audio events are received only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
