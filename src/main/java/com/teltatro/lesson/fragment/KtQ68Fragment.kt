/*
 * Shows a dialog-listening multiple-choice question. bindQuestion fills the title, question text
 * and option list from a DialogQuestion and wires the speaker buttons; each button queues every
 * dialog sentence as a chained play unit and starts at unit 0. Audio state events, received while
 * the fragment is started, move mPlayBtnState and mSlowBtnState between -1, 0 and 1 and start or
 * reset the button animations. Choosing an option records its position; getAnswerStatus then
 * grades that option, marks it in the list and builds the explanation. Binding happens inside
 * onCreateView, so currentModel is set before onResume's first automatic playback.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.model3.ChooseItem
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.DialogQuestion
import com.teltatro.databinding.QuestionPlayBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.DataConverter
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.CheckPanel
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.converHelper
import com.zalsalix.ext.dp
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor
import app.decoration.ItemSpacingDecoration
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.recycler.ChooseAdapter
import app.recycler.TextItem

class KtQ68Fragment : BaseFragment() {
    lateinit var binding: QuestionPlayBinding
    /**
     * Set by bindQuestion from questionModel.Model; every playback path reads its Dialog list and
     * does nothing while this is null.
     */
    var currentModel: DialogQuestion? = null

    private lateinit var mAdapter: ChooseAdapter<ChooseItem<TextSegment> , TextItem>
    /**
     * Starts as an empty WordEntry and is replaced in bindQuestion by the model's displayed
     * answer, which may be null; getAnswerStatus builds the explanation from it.
     */
    private var questionState: WordEntry? = WordEntry()
    /**
     * Per-button flags: 0 after this button's playback is requested, 1 once a state-0 audio event
     * has started its animation, -1 otherwise.
     */
    var mPlayBtnState = -1
    var mSlowBtnState = -1
    /**
     * Lets onResume auto-play the dialog only on the first resume.
     */
    var firstShow = true
    private val noSelection = -1
    /**
     * Position of the chosen option in mAdapter, or noSelection (-1) until the user taps one;
     * later taps overwrite it.
     */
    private var selectedPosition = noSelection

    /**
     * Delivered on the main thread, and only between onStart and onStop while the subscription is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            // Animates whichever button is waiting at 0, preferring the normal speaker; the slow
            // button is checked only when the speaker is not at 0.
            0 -> {
                if (mPlayBtnState == 0) {
                    binding.speaker.playAnimation()
                    mPlayBtnState = 1
                } else if (mSlowBtnState == 0) {
                    binding.slowPlayButton.playAnimation()
                    mSlowBtnState = 1
                }
            }
            // Any button not waiting at 0 goes back to -1, so a button at 1 is reset while a
            // waiting one keeps its 0; both images are reset either way.
            1, 2 -> {
                if (mPlayBtnState != 0) {
                    mPlayBtnState = -1
                }
                if (mSlowBtnState != 0) {
                    mSlowBtnState = -1
                }
                binding.speaker.resetImage()
                binding.slowPlayButton.resetImage()
            }
            // When currentPlayIndex is -1, a button not at 0 drops to -1; otherwise a button at 1
            // returns to 0, so the next state-0 event animates it again, and a button at -1 stays
            // -1.
            3 -> {
                if (mPlayBtnState != 0 && currentPlayIndex == -1) {
                    mPlayBtnState = -1
                } else {
                    if (mPlayBtnState != -1) {
                        mPlayBtnState = 0
                    }
                }
                if (mSlowBtnState != 0 && currentPlayIndex == -1) {
                    mSlowBtnState = -1
                } else {
                    if (mSlowBtnState != -1) {
                        mSlowBtnState = 0
                    }
                }
                binding.speaker.resetImage()
                binding.slowPlayButton.resetImage()
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ret = createContentView(inflater, R.layout.fragment_q58, container)
        // Binding runs here through getCheckButtonMode; if it fails (no questionId, fragment not
        // added, or a model of another type) no view is returned.
        if (getCheckButtonMode() == -1) return null
        return ret
    }

    override fun createContentView(inflater: LayoutInflater, resourceID: Int, container: ViewGroup?): View? {
        // Arguments must be loaded before questionModel is read below.
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, resourceID, container, false)
        // A null questionModel returns null before rootView is set; otherwise questionId becomes
        // the model's MId as text.
        questionModel?.let {
            try {
                questionId = it.MId.toString() + ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } ?: return null
        rootView = binding.root
        // Only a ToolTipRelativeLayout root gets this fragment as its touch callback.
        if (rootView is ToolTipRelativeLayout) {
            (rootView as ToolTipRelativeLayout).setTouchCallBack(this)
        }

        return rootView
    }

    /**
     * Returns 0 after binding the DialogQuestion and -1 when the fragment is not added or the
     * model is another type; getCheckButtonMode passes this value on.
     */
    private fun bindQuestion(): Int {
        if (isAdded) {
            (questionModel.Model as? DialogQuestion)?.let {
                val model = questionModel.Model as DialogQuestion
                currentModel = model
                clearPlayUnits()
                binding.title.text = getString(R.string.question_dialog_audio).highlight(requireContext().requireHighlightColor(R.color.colorPrimary))
                /**
                 * 对话音频播放
                 */
                binding.speaker.setOnCustomButtonClickListener {
                    mPlayBtnState = 0
                    currentModel?.let {QA->
                        clearPlayUnits()
                        forceStopPlay()
                        QA.Dialog.forEachIndexed { index, a ->
                            addPlayUnitAtWithSpeed(1, a.sentence.audio,
                                    null, if (index + 1 > QA.Dialog.size - 1) -1 else index + 1, false)
                        }
                        startPlayUnitByIndex(0)
                    }
                }
                binding.slowPlayButton.setImgBackgroundDefaultColor(ThemeResources.getThemeAttrColor(context, R.attr.buttonForeGroundBlue))
                binding.slowPlayButton.setImgTinit(ContextCompat.getColor(requireContext(), R.color.iconCustomeColor))
                // A long press queues the same chain with the last argument true, as the slow
                // button does, but only mPlayBtnState is set to 0.
                binding.speaker.setOnCustomButtonLongClickListener {
                    mPlayBtnState = 0
                    currentModel?.let {QA->
                        clearPlayUnits()
                        forceStopPlay()
                        QA.Dialog.forEachIndexed { index, a ->
                            addPlayUnitAtWithSpeed(1, a.sentence.audio,
                                    null, if (index + 1 > QA.Dialog.size - 1) -1 else index + 1, true)
                        }
                        startPlayUnitByIndex(0)
                    }
                    true
                }
                binding.slowPlayButton.setOnCustomButtonClickListener {
                    mSlowBtnState = 0
                    // Setting mPlayBtnState to -1 leaves the state-0 animation to the slow button,
                    // because the event handler checks the speaker first.
                    mPlayBtnState = -1
                    currentModel?.let {QA->
                        clearPlayUnits()
                        forceStopPlay()
                        QA.Dialog.forEachIndexed { index, a ->
                            addPlayUnitAtWithSpeed(1, a.sentence.audio,
                                    null, if (index + 1 > QA.Dialog.size - 1) -1 else index + 1, true)
                        }
                        startPlayUnitByIndex(0)
                    }
                }

                /**
                 * 题目状态设置
                 */
                questionState = questionModel.Model.getDisplayedAnswer()

                /**
                 * 设置提问
                 */
                mAdapter = ChooseAdapter<ChooseItem<TextSegment>, TextItem>(this::createAdapter)
                // Options come from the model through converHelper; taps go to onOptionChosen.
                model.also {
                    mAdapter.setList(it.options.converHelper())
                    binding.question.text = it.Asking
                }
                mAdapter.setOnItemClickCallback(this::onOptionChosen)

                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.addItemDecoration(ItemSpacingDecoration(15.dp, true, true))
                binding.recyclerView.adapter = mAdapter

                return 0
            }
        }
        return -1
    }

    override fun onResume() {
        super.onResume()
        // Plays the dialog once at normal speed, through the same chain as a speaker tap.
        if (firstShow) {
            firstShow = false
            mPlayBtnState = 0
            currentModel?.let {QA->
                clearPlayUnits()
                forceStopPlay()
                QA.Dialog.forEachIndexed { index, a ->
                    addPlayUnitAtWithSpeed(1, a.sentence.audio,
                            null, if (index + 1 > QA.Dialog.size - 1) -1 else index + 1, false)
                }

                startPlayUnitByIndex(0)            }
        }
    }


    override fun check(_view: View?): Any? {
        val view = super.check(_view)
        // For a CheckPanel, each t68View button replays the dialog sentence at its own index: a
        // tap at normal speed, a long press slowly.
        _view?.let {
            if (it is CheckPanel) {
                it.t68View.btns.forEachIndexed { index, questionPlayButton ->
                    questionPlayButton.setOnClickListener { onBtnClick(index, it) }
                    questionPlayButton.setOnLongClickListener { onBtnLongClick(index, it) }
                }
            }
        }
        return view
    }

    private fun onBtnClick(index: Int, view: View) {
        onIndexPlay(index, false)
    }

    private fun onBtnLongClick(index: Int, view: View): Boolean {
        onIndexPlay(index, true)
        return true
    }

    override fun onIndexPlay(index: Int, isSlow: Boolean) {
        currentModel?.let {
            val transitionList = it.Dialog
            clearPlayUnits()
            forceStopPlay()
            // Clearing and stopping happen even when index is outside Dialog; getOrNull then plays
            // nothing.
            transitionList.getOrNull(index)?.let {
                if (isSlow) {
                    playWithSlow(it.sentence.audio, true)
                } else {
                    playImmediately(it.sentence.audio)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so audio events reach onAudioStateChangeEvent only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onQuestionReady() {
        // Plays the whole dialog at normal speed, like a speaker tap, but leaves mPlayBtnState
        // unchanged.
        currentModel?.let {QA->
            clearPlayUnits()
            forceStopPlay()
            QA.Dialog.forEachIndexed { index, a ->
                addPlayUnitAtWithSpeed(1, a.sentence.audio,
                        null, if (index + 1 > QA.Dialog.size - 1) -1 else index + 1, false)
            }

            startPlayUnitByIndex(0)      }
    }

    override fun onNextStep() {
        // Same chain with the last argument true, as for a speaker long press.
        currentModel?.let {QA->
            clearPlayUnits()
            forceStopPlay()
            QA.Dialog.forEachIndexed { index, a ->
                addPlayUnitAtWithSpeed(1, a.sentence.audio,
                        null, if (index + 1 > QA.Dialog.size - 1) -1 else index + 1, true)
            }

            startPlayUnitByIndex(0)      }
    }

    override fun getCheckButtonMode(): Int {
        // -1 without a questionId; otherwise each call runs bindQuestion again and returns its
        // result.
        if (questionId == null) return -1
        return bindQuestion()
    }

    override fun getCurrentAnswer(): String? {
        //首先check是否合法
        if (selectedPosition == noSelection) return ""
        // Returns the chosen option's Text, or empty when it has none; an empty string also means
        // nothing was chosen.
        return mAdapter.getItemAt(selectedPosition)!!.data?.Text ?: ""
    }

    override fun getAnswerStatus(): Int {
        // Locks the fragment before grading. With a selection, the model's checkState code is
        // applied to that option's item and the list is redrawn; without one the status is 2.
        lockFragment()
        var status: Int
        if (selectedPosition != noSelection) {
            status = questionModel.Model.checkState(mAdapter.getItemAt(selectedPosition)!!.data)
            mAdapter.getItemAt(selectedPosition)!!.setStateByCode(status)
            mAdapter.notifyDataSetChanged()
        } else {
            status = 2
        }
        /*-----------------------构建解析--------------*/

        val answer: SentenceBase
        val state = questionState
        // Built from the displayed answer captured in bindQuestion, with the answer string and
        // dialog taken from currentModel and the translation fields cleared; a null state gives an
        // empty SentenceBase.
        answer = if (state != null) {
            DataConverter.toLessonAnswer(state, true, true).also {
                it.answerString = currentModel?.Answer
                it.roledSentence = currentModel?.Dialog
                it.trans = null
                it.HC3AuthenticTrans = null
                it.hanyueci = null
            }
        } else {
            SentenceBase()
        }
        setDispAnswer(answer)

        return status
    }

    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val ret = ArrayList<KnowledgePointState>()
        // fromIterable with no scheduler emits synchronously, so ret is filled before it is
        // returned. Every knowledge point gets the same result.isRight, and an empty point list
        // gives an empty result.
        Observable.fromIterable(questionModel.getKp()).subscribe {
            val kpState = KnowledgePointState()
            kpState.state = result.isRight
            kpState.kpid = it.Id
            ret.add(kpState)
        }
        return ret
    }

    private fun createAdapter(): TextItem {
        // Factory the adapter calls to create each option's item view.
        return TextItem(requireContext())
    }

    private fun onOptionChosen(vh: ChooseAdapter.ChooseViewHolder, index: Int, chooseOption: ChooseItem<TextSegment>) {
        // Only records the position and enables the check button; grading waits for
        // getAnswerStatus.
        onUserAction()
        selectedPosition = index
        changeCheckState(true)
    }

}
