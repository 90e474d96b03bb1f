/*
 * Shows a listening question built from a dialog, where the learner picks one of two sentences:
 * the correct sentence or one wrong sentence drawn from the question's Wrongs. onCreateView loads
 * the arguments, inflates the layout and runs initModel, which sets up the play buttons, the
 * shuffled option list and the transcript and row-audio listeners. Audio goes through the
 * inherited play-unit queue. leftState and rightState record which button started playback, so
 * EventBus audio events animate and reset the matching button. getAnswerStatus locks the screen,
 * marks the chosen option, shows the transcript button and returns the state code from checkState.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.questionmodels.DialogChoiceQuestion
import com.teltatro.databinding.QuestionOptionsBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.lesson.view.setOutsideTouchListener
import com.teltatro.utils.DataConverter
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRandomSubListorAll
import app.decoration.ItemSpacingDecoration
import io.reactivex.Observable
import app.model3.ChooseItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.recycler.ChooseAdapter
import app.recycler.SentenceItem2

class KtQ76Fragment : BaseFragment() {

    private lateinit var binding: QuestionOptionsBinding
    private lateinit var adapter: ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2>
    private var model: DialogChoiceQuestion? = null
    /**
     * Drawn only once, because initModel skips the draw while this is non-null, so a recreated
     * view keeps the same wrong option.
     */
    private var wrongItem: Sentence2? = null
    private var isAnswered = false
    /**
     * Stays -1 until an option is tapped, and getCurrentAnswer and getAnswerStatus then read the
     * item at this position.
     */
    private var selectedIndex = -1

    // Button play states: -1 idle, 0 waiting for playback to start, 1 animating
    private var leftState = -1
    private var rightState = -1
    /**
     * Lets onResume auto-play the whole dialog only the first time it runs.
     */
    private var firstResume6 = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q76, container, false)
        rootView = binding.root
        (rootView as? ToolTipRelativeLayout)?.setTouchCallBack(this)
        binding.baseContainer.setOutsideTouchListener { removeToolTip() }
        questionId = questionModel.MId.toString()

        // When initModel returns -1 the fragment returns no view at all.
        if (initModel() == -1) return null
        return rootView
    }

    /**
     * Returns -1 if the fragment is not added, if Model is not a DialogChoiceQuestion, or if
     * Wrongs yields no entry, and 0 after setup. wrongItem must be set before setupRecyclerView,
     * which dereferences it with !!.
     */
    private fun initModel(): Int {
        if (!isAdded) return -1
        val q = questionModel.Model as? DialogChoiceQuestion ?: return -1
        model = q

        if (wrongItem == null) {
            val wrong = q.Wrongs.getRandomSubListorAll(1).firstOrNull() ?: return -1
            wrongItem = wrong
        }

        // Passes false here and true only after an option is tapped.
        changeCheckState(false)
        setupButtons()
        setupRecyclerView()
        setupDialogListener()
        return 0
    }

    private fun setupButtons() {
        binding.speaker.setOnCustomButtonClickListener {
            removeToolTip()
            // Setting 0 before playing lets the next start event animate the speaker button, even
            // for the long-press slow playback.
            leftState = 0
            playAllDialog(false)
        }
        binding.speaker.setOnCustomButtonLongClickListener {
            removeToolTip()
            leftState = 0
            playAllDialog(true)
            true
        }
        binding.slowPlay.setImgBackgroundDefaultColor(
            ThemeResources.getThemeAttrColor(context, R.attr.colorGray10)
        )
        binding.slowPlay.setImgTinit(
            ContextCompat.getColor(requireContext(), R.color.colorGray1)
        )
        binding.slowPlay.setOnCustomButtonClickListener {
            removeToolTip()
            // This marks the slow button as waiting instead, so the start event animates slowPlay.
            rightState = 0
            playAllDialog(true)
        }
    }

    private fun setupRecyclerView() {
        // Exactly two options: the right sentence and the chosen wrong one. Shuffling with the
        // NumberUtils seed varies which one comes first.
        val sentences = listOf(model!!.Right, wrongItem!!).toMutableList()
        sentences.shuffle(NumberUtils.getRandomSeed())

        adapter = ChooseAdapter { SentenceItem2(requireContext()) }
        val chooseItems = sentences.map { s ->
            ChooseItem(s, s.IsAnswer)
        }
        adapter.setList(chooseItems)

        // Storing the position also enables checking through changeCheckState(true).
        adapter.setOnItemClickCallback { _, position, _ ->
            selectedIndex = position
            changeCheckState(true)
        }


        binding.options.layoutManager = LinearLayoutManager(context)
        binding.options.addItemDecoration(
            ItemSpacingDecoration(20.getDp(), true, true)
        )
        binding.options.adapter = adapter
    }

    private fun setupDialogListener() {
        // Tied to viewLifecycleOwner, so the listener is dropped with the view. A row_index of -1
        // or a missing one only stops playback. A valid row is queued alone, with next -1, at the
        // speed given by "slow".
        parentFragmentManager.setFragmentResultListener(
            "new_question_dialog_audio",
            viewLifecycleOwner
        ) { _, args ->
            val rowIndex = args.getInt("row_index", -1)
            if (rowIndex == -1) {
                stopAndReset()
                return@setFragmentResultListener
            }
            val dialog = model?.Dialog ?: return@setFragmentResultListener
            val sc = dialog.getOrNull(rowIndex) ?: return@setFragmentResultListener
            // Calling stopAndReset clears both button states, so playing a single row animates
            // neither button.
            stopAndReset()
            addPlayUnitAtWithSpeed(
                1, sc.sentence.audio, null,
                -1, args.getBoolean("slow")
            )
            startPlayUnitByIndex(0)
        }

        binding.transcriptEntry.setOnCustomButtonClickListener {
            // The transcript opens only after the answer has been checked and while the fragment
            // is locked.
            if (!isAnswered || !isInLockState()) return@setOnCustomButtonClickListener
            stopAndReset()
            NewQuestionContentDialogFragment.newTranscript(model!!.Dialog)
                .show(parentFragmentManager)
        }
    }

    private fun playRightAudio(isSlow: Boolean) {
        val audio = model?.Right?.audio ?: return
        // Resetting the buttons first means this playback animates no button.
        resetButtons()
        clearPlayUnits()
        forceStopPlay()
        addPlayUnitAtWithSpeed(1, audio, null, -1, isSlow)
        startPlayUnitByIndex(0)
    }

    // Queues every dialog row, each unit chained to the next, the last one ending the chain
    private fun playAllDialog(isSlow: Boolean) {
        clearPlayUnits()
        forceStopPlay()
        val list = model!!.Dialog
        list.forEachIndexed { i, row ->
            val next = if (i == list.lastIndex) -1 else i + 1
            addPlayUnitAtWithSpeed(1, row.sentence.audio, null, next, isSlow)
        }
        if (list.isNotEmpty()) {
            startPlayUnitByIndex(0)
        }
    }

    private fun resetButtons() {
        leftState = -1
        rightState = -1
        binding.speaker.resetImage()
        binding.slowPlay.resetImage()
    }

    private fun stopAndReset() {
        resetButtons()
        clearPlayUnits()
        forceStopPlay()
    }

    override fun getCheckButtonMode(): Int = 0

    override fun onQuestionReady() {
        // The right sentence plays at normal speed when the question is ready, while onNextStep
        // replays it slowly.
        playRightAudio(false)
    }

    override fun getCurrentAnswer(): String =
        adapter.getItemAt(selectedIndex)?.data?.run {
            AnswerHelper.joinPinyinWithSettings(Words)
        } ?: ""

    override fun onNextStep() {
        playRightAudio(true)
    }

    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val kps = mutableListOf<KnowledgePointState>()
        // fromIterable with no scheduler emits synchronously, so kps is filled before it is
        // returned. Every knowledge point gets the same result.isRight.
        Observable.fromIterable(questionModel.kp).subscribe { k ->
            kps += KnowledgePointState().apply {
                state = result.isRight
                kpid = k.Id
            }
        }
        return kps
    }

    override fun getAnswerStatus(): Int {
        removeToolTip()
        lockFragment()
        isAnswered = true
        binding.transcriptEntry.visibility = View.VISIBLE

        val chosen = adapter.getItemAt(selectedIndex)?.data
        // chosen is null when no option was picked, and the code becomes 2 if model is null.
        val stateCode = model?.checkState(chosen) ?: 2

        // Only the picked row gets the state style, and then all rows stop taking input.
        if (selectedIndex >= 0) {
            adapter.getItemAt(selectedIndex)?.setStateByCode(stateCode)
        }
        adapter.lockInteraction()

        val sb = DataConverter.toLessonAnswer(model!!.DisplayedAnswer, true, true)
        // The displayed answer comes from DisplayedAnswer, but its richSentence is replaced with
        // the right sentence.
        sb.richSentence = model!!.Right
        sb.hidePlayBtn = false
        setDispAnswer(sb)

        return stateCode
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            // Event 0 moves a waiting button to animating, checking the speaker before slowPlay.
            0 -> {
                if (leftState == 0) {
                    binding.speaker.playAnimation(); leftState = 1
                } else if (rightState == 0) {
                    binding.slowPlay.playAnimation(); rightState = 1
                }
            }

            1 -> {
                // Event 1 sets every button not still waiting back to -1 and resets both images,
                // so a pending request can still animate on the next 0.
                if (leftState != 0) leftState = -1
                if (rightState != 0) rightState = -1
                binding.speaker.resetImage()
                binding.slowPlay.resetImage()
            }

            2 -> resetButtons()

            3 -> {
                // Event 3 resets the buttons only once the queue reports no current unit.
                if (currentPlayIndex == -1) resetButtons()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume plays the whole dialog at normal speed, with the speaker button waiting
        // to animate.
        if (firstResume6) {
            firstResume6 = false
            removeToolTip(); leftState = 0; playAllDialog(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration stays within onStart and onStop, and the isRegistered guard avoids
        // unregistering twice. Playback is also forced to stop when the fragment stops.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        forceStopPlay()
        super.onStop()
    }
}
