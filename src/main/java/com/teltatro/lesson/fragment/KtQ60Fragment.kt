/*
 * Shows a listening question in which the learner picks the sentence that completes a two-line
 * dialog, and plays the related audio. onCreateView inflates the layout through createContentView,
 * then calls getCheckButtonMode, which builds the option list and wires the audio buttons; the
 * view is dropped when that returns -1. Each audio button sets its state field to 0 when it asks
 * for playback, and onAudioStateChangeEvent, registered only between onStart and onStop, moves
 * that state on and drives the animations. The index stored by onOptionSelected is later read by
 * getCurrentAnswer and getAnswerStatus.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.ItemSpacingDecoration
import app.model3.ChooseItem
import app.prefs.AppSettings
import app.recycler.ChooseAdapter
import app.recycler.SentenceItem2
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.RoledSentence2
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.questionmodels.MissingSentenceQuestion
import com.teltatro.databinding.AudioQuestionBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ResourceUrlUtils
import com.teltatro.views.widgets.CheckPanel
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.getDp
import com.zalsalix.utils.QuestionHelper
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import kotlin.math.min

/**
 * Several methods cast questionModel.Model straight to MissingSentenceQuestion, so they need the
 * question to be of that type or they throw ClassCastException.
 */
class KtQ60Fragment : BaseFragment() {

    /**
     * Assigned in createContentView; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AudioQuestionBinding

    /**
     * Only created in setupOptionList for a MissingSentenceQuestion; stopRecording2,
     * getCurrentAnswer and getAnswerStatus all use it.
     */
    private lateinit var mAdapter: ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2>

    /**
     * Makes onResume auto-play the prompt sentence on the first resume only.
     */
    var firstShow = true

    // -1 idle, 0 playback requested by this button, 1 playing
    var mPlayBtnState = -1
    /**
     * Slow-play button state, using the same -1/0/1 codes as mPlayBtnState.
     */
    var mSlowBtnState = -1
    /**
     * Dialog speaker state, using the same -1/0/1 codes.
     */
    var mDialogBtnState = -1

    /**
     * Used both as the idle button state and as the "no view" result of getCheckButtonMode.
     */
    private val initialState = -1

    /**
     * -1 means no option has been chosen yet; any other value is an adapter position.
     */
    private var selectedIndex: Int = -1

    /**
     * Replaced by the question's displayedAnswer, which may be null; null skips building the role
     * dialog in getAnswerStatus.
     */
    private var displayedAnswer: WordEntry? = WordEntry()


    /**
     * loadArguments runs first so questionModel is filled before it is read. If MId cannot be
     * converted, questionId keeps its old value, and getCheckButtonMode returns -1 when that value
     * is null.
     */
    override fun createContentView(inflater: LayoutInflater, resId: Int, container: ViewGroup?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, resId, container, false)

        val targetQuestion = questionModel ?: return null
        try {
            questionId = (targetQuestion.MId).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        rootView = binding.root
        (rootView as? ToolTipRelativeLayout)?.setTouchCallBack(this)
        return rootView
    }

    /**
     * For a CheckPanel, each button of t68View forwards its index to onIndexPlay: a tap passes
     * slow=false and a long press passes slow=true.
     */
    override fun check(actionView: View?): Any? {
        val r = super.check(actionView)

        if (actionView is CheckPanel) {
            actionView.t68View.btns.forEachIndexed { index, it ->
                it.setOnClickListener { v ->
                    onOptionClick(index, v)
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                it.setOnLongClickListener { v ->
                    onOptionLongClick(index, v)
                }
            }
        }

        return r
    }

    private fun onOptionClick(index: Int, x: View) {
        onIndexPlay(index, false)
    }

    private fun onOptionLongClick(index: Int, x: View): Boolean {
        onIndexPlay(index, true)
        return true
    }

    override fun getCheckButtonMode(): Int {
        // A result of -1 makes onCreateView return null instead of the inflated view.
        return if (questionId == null) initialState else setupOptionList()
    }

    /**
     * Returns 0 after wiring; returns -1 if the fragment is not added or the question is another
     * type. Each call makes a new adapter and adds one more spacing decoration.
     */
    private fun setupOptionList(): Int {
        if (!this.isAdded) return initialState
        val q = questionModel.Model
        if (q is MissingSentenceQuestion) {
            binding.audioMessage.playcallback = { playSentenceAudio() }
            binding.audioMessage.longPlaycallback = { playSentenceLongPress() }
            binding.audioMessage.slowPlayCallback = { playSentenceSlow() }
            binding.dialogView.setSpeakerEnable(false)
            binding.dialogView.setSpeakerClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mDialogBtnState = 0
                    val question = questionModel.Model as MissingSentenceQuestion
                    // Marks the speaker as the pending button, so the next start event animates
                    // the dialog view.
                    playWithSlow(question.MissingSentence.audio, true)
                }
            })
            binding.dialogView.setSpeakLongListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    mDialogBtnState = 0
                    val question = questionModel.Model as MissingSentenceQuestion
                    // A long press plays the missing sentence at the longSlow speed.
                    fragmentListener.playAudioWithSpeed(
                            question.MissingSentence.audio, false, "", true, longSlow)

                    return true
                }
            })

            displayedAnswer = q.displayedAnswer
            mAdapter = ChooseAdapter { createItemView() }

            mAdapter.apply {
                // Each option is wrapped with its own IsAnswer flag.
                val items = q.options.map { ChooseItem(it, it.IsAnswer) }
                setList(items)
                setOnItemClickCallback { holder, position, textChooseOption ->
                    onOptionSelected(holder, position, textChooseOption)
                }
            }

            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(15.getDp(), true, true))
            binding.recyclerView.adapter = mAdapter

            return 0
        }
        return -1
    }

    private fun playSentenceAudio() {
        mPlayBtnState = 0
        val question = questionModel.Model as MissingSentenceQuestion
        fragmentListener.playAudio(question.Sentence.audio, false, "", true)
    }

    private fun playSentenceLongPress() {
        mPlayBtnState = 0
        val question = questionModel.Model as MissingSentenceQuestion
        fragmentListener.playAudioWithSpeed(
                question.Sentence.audio, false, "", true, longSlow)
    }

    /**
     * Speed is the user's playSpeed capped at 0.6: a setting of 1.0 plays at 0.6, and 0.5 stays
     * 0.5. The play state is reset because the event handler checks mPlayBtnState first, so the
     * start event animates the slow button.
     */
    private fun playSentenceSlow() {
        mSlowBtnState = 0
        mPlayBtnState = initialState
        val slow = min(AppSettings.getInstance2(MainApplication.getContext()).playSpeed, 0.6f)
        val question = questionModel.Model as MissingSentenceQuestion
        fragmentListener.playAudioWithSpeed(
                question.Sentence.audio, false, "", true, slow)
    }

    private fun createItemView(): SentenceItem2 {
        return SentenceItem2(requireContext())
    }

    /**
     * A new choice overwrites the earlier one, then enables checking and shows the panel.
     */
    private fun onOptionSelected(holder: ChooseAdapter.ChooseViewHolder, position: Int, textChooseOption: ChooseItem<Sentence2>) {
        selectedIndex = position
        changeCheckState(true)
        setPanelHidden(false)
    }

    override fun stopRecording2() {
        super.stopRecording2()
        // Rebinds every row once recording stops.
        mAdapter.notifyDataSetChanged()
    }

    override fun onQuestionReady() {
        val question = questionModel.Model as MissingSentenceQuestion
        // Uses the scene-specific URL of the missing sentence, not its raw audio field.
        playWithSlow(ResourceUrlUtils.getSentenceAudio(question.MissingSentence, sceneType), true)
    }

    /**
     * Adds one state per knowledge point, each carrying r.isRight, so r must be non-null whenever
     * kp is non-empty. subscribe runs synchronously with no scheduler, so the list is full before
     * it is returned.
     */
    override fun buildKpList(r: AnswerResult?): List<KnowledgePointState> {
        val results = ArrayList<KnowledgePointState>()
        Observable.fromIterable(questionModel.kp).subscribe {
            val u = KnowledgePointState()
            u.state = r!!.isRight
            u.kpid = it.Id
            results.add(u)
        }
        return results
    }

    /**
     * Joins the selected option's words as pinyin. Returns an empty string when nothing is
     * selected or the position has no item.
     */
    override fun getCurrentAnswer(): String {
        if (selectedIndex != -1) {
            val data = mAdapter.getItemAt(selectedIndex)
            if (data != null) {
                val op = data.data
                return AnswerHelper.joinPinyinWithSettings(op.Words)
            }
        }
        return ""
    }

    /**
     * Index 0 plays the prompt sentence and any other index plays the missing sentence. slow=true
     * goes through playImmediately, otherwise playWithSlow.
     */
    override fun onIndexPlay(index: Int, slow: Boolean) {
        val question = questionModel.Model
        if (null != question && question is MissingSentenceQuestion) {
            val isFirst = index == 0
            val audio = if (isFirst) {
                question.Sentence.audio
            } else {
                question.MissingSentence.audio
            }
            if (slow) {
                playImmediately(audio)
            } else {
                playWithSlow(audio, true)
            }
        }
    }

    /**
     * Plays the missing sentence right away through its scene-specific URL.
     */
    override fun onNextStep() {
        val question = questionModel.Model as MissingSentenceQuestion
        playImmediately(ResourceUrlUtils.getSentenceAudio(question.MissingSentence, sceneType))
    }

    /**
     * Locks the fragment and enables the speaker. It then grades the selection: the checkState
     * code is stored on the chosen item and returned, and the adapter is locked. With no selection
     * it returns 2.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        binding.dialogView.setSpeakerEnable(true)
        var showAnswer = SentenceBase()
        if (displayedAnswer != null) {
            showAnswer = DataConverter.toLessonAnswer(displayedAnswer!!, true, true)
            // Builds the answer as dialog line A, the prompt, and highlighted line B, the missing
            // sentence, using copies of both sentences.
            val roledSentences = ArrayList<RoledSentence2>()
            val a = RoledSentence2()
            a.role = "A"
            val b = RoledSentence2()
            b.role = "B"
            val question = questionModel.Model as MissingSentenceQuestion
            a.sentence = QuestionHelper.copySentence(question.Sentence)
            b.sentence = QuestionHelper.copySentence(question.MissingSentence)
            b.isHighlighted = true
            roledSentences.add(a)
            roledSentences.add(b)
            // Clears the converted single-sentence fields, so roledSentence is the content handed
            // to setDispAnswer.
            showAnswer.richSentence = null
            showAnswer.trans = null
            showAnswer.pinyin = null
            showAnswer.text = null
            showAnswer.authenticTrans = null
            showAnswer.HC3AuthenticTrans = null
            showAnswer.hanyueci = null
            showAnswer.literalTrans = null
            showAnswer.roledSentence = roledSentences
        }
        setDispAnswer(showAnswer)

        if (selectedIndex != -1) {
            val d = mAdapter.getItemAt(selectedIndex)?.data
            val question = questionModel.Model as MissingSentenceQuestion
            val state = question.checkState(d)
            mAdapter.getItemAt(selectedIndex)!!.setStateByCode(state)
            mAdapter.lockInteraction()
            return state
        }
        return 2

    }

    /**
     * State 0 means playback started: the first pending button, checked in the order play, slow,
     * dialog, starts animating and moves to 1. States 1 to 3 reset every button not still pending
     * to -1 and stop all animations. For example, tapping slow sets mSlowBtnState to 0; a start
     * event moves it to 1, and a later stop event sets it back to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(evt: AudioStateEvent) {
        when (evt.state) {
            0 -> {
                if (mPlayBtnState == 0) {
                    binding.audioMessage.startAnimation()
                    mPlayBtnState = 1
                } else if (mSlowBtnState == 0) {
                    binding.audioMessage.getSlowPlayBtn().playAnimation()
                    mSlowBtnState = 1
                } else if (mDialogBtnState == 0) {
                    binding.dialogView.startSpeakerAnimation()
                    mDialogBtnState = 1
                }
            }
            1, 2, 3 -> {
                if (mPlayBtnState != 0) {
                    mPlayBtnState = initialState
                }
                if (mSlowBtnState != 0) {
                    mSlowBtnState = initialState
                }
                if (mDialogBtnState != 0) {
                    mDialogBtnState = initialState
                }
                binding.dialogView.stopSpeakerAnimation()
                binding.audioMessage.stopAnimation()
                binding.audioMessage.getSlowPlayBtn().resetImage()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Calls setupOptionList through getCheckButtonMode; a result of -1 leaves the fragment
        // without a view.
        val v = createContentView(inflater, R.layout.fragment_q60, container)
        return when (getCheckButtonMode()) {
            -1 -> null
            else -> v
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets mPlayBtnState to 0 before playing, so the start event animates the main play
        // button.
        if (firstShow) {
            firstShow = false
            mPlayBtnState = 0
            val question = questionModel.Model as MissingSentenceQuestion
            fragmentListener.playAudio(
                    question.Sentence.audio, false, "", true)
        }
    }

    /**
     * Events only arrive while the fragment is started, which keeps the handler's binding use
     * within the view's lifetime.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
