/*
 * Runs a character choice question with an optional audio mode. bindModel casts the question model
 * and fills a ChoiceAdapter with three shuffled options: two random distractors and the correct
 * translation. When subtype is 2, it also switches to an audio layout with a speaker button.
 * Tapping an option stores selectedIndex and enables checking; getAnswerStatus later locks the
 * fragment, grades the chosen text and shows the display answer. The speaker handlers and the
 * EventBus subscriber share playState to decide when the speaker animation runs, and the
 * subscriber only receives events between onStart and onStop.
 */
package com.teltatro.lesson.fragment

import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.LessonContentBinding3
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.toLessonAnswer
import com.teltatro.views.adapters.ChoiceAdapter
import com.teltatro.views.adapters.ChoiceAdapter.ChoiceAdapterConfig
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.gone
import com.zalsalix.ext.parseDisplayAnswer
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireDimensionDp
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3006Fragment : BaseFragment() {

    private lateinit var binding: LessonContentBinding3

    private var model: CharLessonModel.SubtypeChoiceQuestion? = null

    private var adapter: ChoiceAdapter? = null

    private var displayAnswer: WordEntry? = null

    /**
     * True when the model's subtype is 2; it selects the speaker button, the radicals title,
     * highlighted components and wider margins.
     */
    private var audioMode: Boolean = false

    private val NO_SEL: Int = -1

    /**
     * Adapter position of the last tapped option, or NO_SEL until the user taps one.
     */
    private var selectedIndex: Int = -1

    // -1: idle, 0: playback requested from the speaker, 1: speaker animation running
    private var playState: Int = -1

    /**
     * The animation only starts on a state-0 event if the speaker requested playback (playState
     * 0). Playback from onQuestionReady or onNextStep leaves playState alone, so it plays without
     * animating. States 1 to 3 restore the static frame and reset playState, unless a request is
     * still pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(e: AudioStateEvent) {
        when (e.state) {
            0 -> {
                if (playState == 0) {
                    // Events can arrive while the fragment is detached or being removed; reading
                    // resources without a context would throw.
                    if (context != null && !isRemoving) {
                        binding.speaker.setImageDrawable(resources.getDrawable(R.drawable.play_animation_1))
                        binding.speaker.getDrawable().let {
                            (it as AnimationDrawable).start()
                        }
                    }
                    // Set even when the view was not updated, so a later stop event resets it to
                    // -1.
                    playState = 1
                }
            }
            1, 2, 3 -> {
                if (playState != 0) {
                    playState = -1
                }
                if (context != null && !isRemoving) {
                    binding.speaker.setImageDrawable(resources.getDrawable(R.drawable.play_animation_8))
                }
            }
        }

    }

    private fun bindModel() {
        try {
            // A model of the wrong type is rethrown as a ClassCastException, so it crashes instead
            // of rendering.
            model = questionModel.Model as CharLessonModel.SubtypeChoiceQuestion
            questionId = questionModel.MId.toString()
            audioMode = model!!.subtype == 2
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()
        model?.run {
            // Keeps the scroll content at least as tall as the screen minus the lesson action bar.
            binding.scrollView.minimumHeight = ScreenUtils.getScreenHeight(true) -
                    ScreenUtils.getLessonActionBarHeight()
            // Line margin for the adapter: a dimension resource in audio mode, otherwise 20.
            var count = if (audioMode) requireContext().requireDimensionDp(R.dimen.page_padding_horizontal) else 20
            adapter = ChoiceAdapter(binding.recyclerView.context, ChoiceAdapterConfig(
                    buttonMode = false,
                    lineMargin = count, enableLongClick = false)
            )
            // For options [a, b, c, d], the first shuffle might give [c, a, d, b]; take(2) keeps
            // [c, a], the correct Trans T is appended, and the second shuffle hides its position,
            // e.g. [a, T, c]. With fewer than two options, take keeps all of them.
            adapter?.setDatas(
                (options.shuffled(NumberUtils.getRandomSeed())
                        .take(2)
                        .plus(char.Trans)
                        .shuffled(NumberUtils.getRandomSeed()))
            )
            // Tapping again just overwrites the selection; nothing is graded until
            // getAnswerStatus.
            adapter?.setOnItemClickListener { pos, _, _ ->
                selectedIndex = pos
                changeCheckState(true)
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = (adapter)
            // Kept so getAnswerStatus can show the correct answer after grading.
            displayAnswer = char.parseDisplayAnswer()
            binding.hanzi.text = (char.getRealText())
            // In audio mode the components are drawn in the theme's primary colour; without
            // components the layout is hidden.
            if (char.Components != null) {
                binding.componentLayout.showComponents(char.Components!!.map {
                    it.component
                }, audioMode, if (audioMode) requireContext().requireAttrColor(R.attr.colorPrimary) else null)
            } else {
                binding.componentLayout.gone()
            }
            if (audioMode) {
                binding.title.setText(R.string.describing_radicals)
                binding.hanzi.setTypeface(null, Typeface.NORMAL)
                binding.hanzi.setIncludeFontPadding(false)

                (binding.hanzi.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = 40.getDp()
                    binding.hanzi.layoutParams = this
                }

                (binding.componentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = 20.getDp()
                    marginStart = 20.getDp()
                    marginEnd = 20.getDp()
                    binding.componentLayout.layoutParams = this
                }

                binding.speaker.visible()
                // Setting playState to 0 before playing lets the next state-0 audio event start
                // the speaker animation; a click plays slowly.
                binding.speaker.setOnClickListener {
                    this?.run {
                        char?.run {
                            playState = 0
                            playWithSlow(CharLessonModel.getCharResource(this, currentCid), true)
                        }
                    }
                }
                binding.speaker.setOnLongClickListener {
                    this?.run {
                        char?.run {
                            playState = 0
                            playImmediately(CharLessonModel.getCharResource(this, currentCid))
                        }
                    }

                    // Returning true consumes the long press, so the click handler does not also
                    // fire.
                    true
                }
                // Tapping the character behaves exactly like tapping the speaker, animation
                // included.
                binding.hanzi.setOnClickListener {
                    binding.speaker.performClick()
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Audio mode auto-plays through the speaker click so that the animation also runs.
     */
    override fun onFirstResume() {
        super.onFirstResume()
        if (audioMode) {
            binding.speaker.performClick()
        }
    }

    /**
     * Plays without touching playState, so the speaker does not animate for this playback.
     */
    override fun onQuestionReady() {
        model?.run {
            char?.run {
                playWithSlow(CharLessonModel.getCharResource(this, currentCid), true)
            }
        }
    }

    /**
     * Empty when nothing is selected or the adapter has no string at that position.
     */
    override fun getCurrentAnswer(): String {
        return if (selectedIndex == NO_SEL) {
            ""
        } else adapter?.getItem(selectedIndex) as String? ?: ""
    }

    override fun onNextStep() {
        model?.run {
            char?.run {
                playImmediately(CharLessonModel.getCharResource(this, currentCid))
            }
        }
    }

    /**
     * With a selection, returns the model's checkState result for the chosen text and marks the
     * adapter. Without one, it still reveals the answer but returns 2. An empty SentenceBase is
     * shown when displayAnswer is null.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        if (selectedIndex != NO_SEL) {
            val check = questionModel.Model.checkState(adapter?.getItem(selectedIndex) as String? ?: "")
            adapter!!.onAnswerChecked(check)
            setDispAnswer(displayAnswer?.run {
                toLessonAnswer(false, isSynchro = false)
            } ?: SentenceBase())
            return check
        } else {
            setDispAnswer(displayAnswer?.run {
                toLessonAnswer(false, isSynchro = false)
            } ?: SentenceBase())
        }
        return 2
    }

    override fun buildKpList(answerResult: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }

    /**
     * The arguments must be loaded and the binding inflated before bindModel, which reads both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_q3006, container, false)
        rootView = binding.baseContainer
        bindModel()
        return rootView
    }

}
