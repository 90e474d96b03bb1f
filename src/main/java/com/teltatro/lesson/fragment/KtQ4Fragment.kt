/*
 * A quiz screen that shows one word with a speaker button and a two-column grid of word options,
 * and grades the option the user picks against the question model. createContentView inflates the
 * binding and reads the question id; onCreateView then calls getCheckButtonMode, which clears play
 * units and runs setupContent to wire the word, the speaker, the options adapter and a one-time
 * introduction overlay. When that returns -1, no view is returned. selectedIndex is set by the
 * adapter click callback and read by getCurrentAnswer and getAnswerStatus, while audioState is
 * shared by speaker clicks, onResume and the EventBus audio events received between onStart and
 * onStop.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import app.data.session.Fragment2
import app.data.session.TapEvent
import app.decoration.GridSpacingDecoration
import action.ActionEvent
import app.model3.ChooseItem
import app.prefs.AppPreferences
import app.recycler.ChooseAdapter
import app.recycler.PicWordItem
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.KtWordOptionQuestion
import com.teltatro.databinding.QuizBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.hc3.Hc3Flags
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DataConverter
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.NewKonwledgeIntroductionView
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.config.SystemDisplaySettings
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.dp
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KtQ4Fragment : BaseFragment(), TextFlowUtils.WordClickListener, TextFlowUtils.WordLongClickListener {

    companion object {
        private const val NO_INDEX = -1
    }

    /**
     * Position in mAdapter of the chosen option; it stays NO_INDEX until an option is tapped, so
     * getCurrentAnswer returns "" and getAnswerStatus returns 2.
     */
    private var selectedIndex: Int = NO_INDEX
    lateinit var binding: QuizBinding
    private lateinit var mAdapter: ChooseAdapter<ChooseItem<Word>, PicWordItem>
    /**
     * -1 is idle, 0 means this fragment just requested playback, and 1 means the speaker animation
     * is running; only the value 0 lets a state-0 audio event start the animation.
     */
    private var audioState = -1
    private var displayedAnswer: WordEntry? = WordEntry()
    /**
     * Cleared on the first onResume, so the word plays automatically once per fragment instance.
     */
    private var needsAutoPlay = true
    private var word: Word? = null

    /**
     * Filled with tap events from hint-mode word clicks and handed out as a copy.
     */
    private val questionActions: MutableList<Fragment2> = mutableListOf()

    override fun createContentView(
        inflater: LayoutInflater,
        layoutId: Int,
        container: ViewGroup?
    ): View? {
        loadArguments()
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false) as QuizBinding
        // questionModel is read after loadArguments; when it is null, no view is returned.
        val question = questionModel ?: return null
        // If converting MId throws, the exception is only printed and questionId keeps its
        // previous value.
        try {
            questionId = question.MId.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rootView = binding.root
        (rootView as? ToolTipRelativeLayout)?.setTouchCallBack(this)
        return rootView
    }

    override fun getCheckButtonMode(): Int {
        // With no question id, setup is skipped and -1 is returned; otherwise the result is
        // setupContent's 0 or -1.
        if (questionId == null) return -1
        clearPlayUnits()
        return setupContent()
    }

    override fun onQuestionReady() {
        word?.let { playWithSlow(it.wordResource, true) }
    }

    override fun getCurrentAnswer(): String {
        if (selectedIndex == NO_INDEX) return ""
        val chooseItem = mAdapter.getItemAt(selectedIndex)
        // Returns the translation of the selected option's word, or "" when nothing is selected or
        // the adapter has no item at that position.
        return chooseItem?.data?.let { WordTextUtils.getTranslation(it)!! } ?: ""
    }

    override fun getCurrentQuestionActions(): List<Fragment2>? {
        // Returns null instead of an empty list, and a snapshot rather than the live list.
        return if (questionActions.isEmpty()) null else questionActions.toList()
    }

    override fun onNextStep() {
        word?.let { playImmediately(it.wordResource) }
    }

    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val kpList = mutableListOf<KnowledgePointState>()
        // The subscription runs synchronously over questionModel.kp, so kpList is complete before
        // it is returned; every knowledge point gets the same state, result.isRight.
        Observable.fromIterable(questionModel.kp)
            .subscribe { kpItem ->
                val record = KnowledgePointState()
                record.state = result.isRight
                record.kpid = kpItem.Id
                kpList.add(record)
            }
        return kpList
    }

    override fun getAnswerStatus(): Int {
        // Locks the fragment, then grades the selection: the state code from checkState is also
        // applied to the chosen item, and the whole grid is redrawn.
        lockFragment()
        var state: Int

        if (selectedIndex != NO_INDEX) {
            val model = questionModel.Model
            state = model.checkState(mAdapter.getItemAt(selectedIndex)!!.data)
            mAdapter.getItemAt(selectedIndex)?.setStateByCode(state)
            mAdapter.notifyDataSetChanged()
        } else {
            // 2 is the status when no option was chosen.
            state = 2
        }

        setDispAnswer(
            displayedAnswer?.let {
                // The displayed answer is converted for display; when it is null, an empty
                // SentenceBase is shown.
                DataConverter.toLessonAnswer(it, false, false)
            } ?: SentenceBase()
        )
        return state
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioPlayerStateChangeEvent(event: AudioStateEvent) {
        // Example: a speaker tap sets audioState to 0, event 0 starts the animation and sets it to
        // 1, and a later event 2 resets the image and sets it to -1. If event 1 arrives while
        // audioState is still 0, the image is reset but the 0 is kept, so a following event 0
        // still animates.
        when (event.state) {
            0 -> {
                if (audioState == 0) {
                    binding.speaker.playAnimation()
                    audioState = 1
                }
            }
            1, 2, 3 -> {
                if (audioState != 0) audioState = -1
                binding.speaker.resetImage()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = createContentView(inflater, R.layout.fragment_q4, container)
        // -1 means no question id, the fragment is not added or the model is not a KtWordOptionQuestion; no
        // view is returned then.
        return if (getCheckButtonMode() == -1) {
            null
        } else {
            view
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.speaker.clearListeners()
    }

    override fun onResume() {
        super.onResume()
        if (needsAutoPlay) {
            needsAutoPlay = false
            // audioState is set to 0 before autoplay, so the state-0 event that follows starts the
            // speaker animation.
            audioState = 0
            word?.wordResource?.let { resource ->
                playWithSlow(resource, true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so onAudioPlayerStateChangeEvent is not delivered after
        // onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun setupContent(): Int {
        // Returns -1 when the fragment is not added or the model is not a KtWordOptionQuestion;
        // otherwise it returns 0 after all the wiring below.
        if (!isAdded) return -1

        val model = questionModel.Model
        if (model !is KtWordOptionQuestion) return -1

        word = model.Word

        val clickOptions = TextFlowUtils.WordClickOptions().apply {
            clickListener = this@KtQ4Fragment
        }

        // The action id is either the fixed 6 or looked up for the word; a null id sends no
        // ActionEvent and also prevents the introduction overlay.
        val actionId = if (Hc3Flags.useFixedAction()) 6 else Hc3Flags.getActionId(word)

        if (actionId != null) {
            fragmentListener.setCallback(ActionEvent().apply {
                this.actionId = actionId
            })
        }

        val lessonSentence = Sentence2().apply {
            Words = listOf(word)
        }

        // Both taps on the main layout and scrolling count as user activity.
        binding.mainLayout.setOnClickListener { onUserAction() }
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            onUserAction()
        })

        // The two fillFlowLayout calls differ only in the 3,3 versus 4,4 arguments, chosen by
        // showHint.
        if (showHint) {
            TextFlowUtils.fillFlowLayout(
                lessonSentence,
                binding.wordLayout,
                ThemeResources.getThemeAttrColor(context, R.attr.hintTonePrimaryTextColor),
                -1,
                -1,
                3,
                3,
                clickOptions,
                null,
                -1,
                false,
                true,
                false,
                context,
                -1,
                false,
                TextFontSizeConfig.StrandardSize()
            )
        } else {
            TextFlowUtils.fillFlowLayout(
                lessonSentence,
                binding.wordLayout,
                ThemeResources.getThemeAttrColor(context, R.attr.hintTonePrimaryTextColor),
                -1,
                -1,
                4,
                4,
                clickOptions,
                null,
                -1,
                false,
                true,
                false,
                context,
                -1,
                false,
                TextFontSizeConfig.StrandardSize()
            )
        }

        // Show the new-knowledge introduction once per course, after the word layout has been laid out
        binding.mainLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // If the fragment is detached, it returns before removing itself, so the listener
                // stays registered and runs again on the next layout pass.
                if (!isAdded) return

                binding.mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Runs only when the introduction has not been shown for the current course, hints
                // are on, and there is an action id. The flag is saved before the activity and
                // child-view checks, so it counts as shown even if no overlay is added.
                if (!AppPreferences.getInstanceWithContext(MainApplication.getContext())
                        .isNewKnowledgeShown(CourseUtils.getCurrentCourseId()) &&
                    showHint && actionId != null
                ) {
                    AppPreferences.getInstanceWithContext(MainApplication.getContext())
                        .setNewKnowledgeShown(CourseUtils.getCurrentCourseId(), true)

                    activity?.let {
                        val introduction = NewKonwledgeIntroductionView(it)

                        // The overlay is anchored on the first word view; tapping it stops the
                        // animations, hides the overlay and replays a click on that word through
                        // onWordClick.
                        if (binding.wordLayout.childCount > 0) {
                            val firstView = binding.wordLayout.getChildAt(0)
                            introduction.setIntroView(firstView)
                            introduction.setClickListener {
                                introduction.cancelAnimations()
                                introduction.visibility = View.GONE
                                onWordClick(word, firstView, null)
                            }
                            // The animation starts only after the overlay has been laid out, and
                            // only if the fragment is still added.
                            introduction.addAndRemoveGlobalLayout {
                                if (isAdded) {
                                    introduction.showWithAnimation()
                                }
                            }

                            // Added to the activity window rather than the fragment, so it covers
                            // the whole screen.
                            it.window.addContentView(
                                introduction,
                                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            )
                        }
                    }
                }
            }
        })

        // A tap plays the question word with the slow flag set; a long press plays it through
        // fragmentListener at getLongSlow speed. Both set audioState to 0 so the speaker animates.
        binding.speaker.setOnCustomButtonClickListener {
            audioState = 0
            val model = questionModel.Model as KtWordOptionQuestion
            playWithSlow(model.Word.wordResource, true)
        }
        binding.speaker.setOnCustomButtonLongClickListener {
            audioState = 0
            val model = questionModel.Model as KtWordOptionQuestion
            fragmentListener.playAudioWithSpeed(
                model.Word.wordResource,
                false,
                "",
                true,
                getLongSlow()
            )
            true
        }

        mAdapter = ChooseAdapter({
            PicWordItem(requireContext(), true, true)
        })

        val options = model.options
        val listData: MutableList<ChooseItem<Word>> = mutableListOf()
        // Each option is wrapped together with its IsAnswer flag.
        options.forEach { option ->
            listData.add(ChooseItem(option, option.IsAnswer))
        }
        mAdapter.setList(listData)

        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = mAdapter

        // The spacing decoration uses 2 columns to match the grid's span count.
        val space = 15.dp
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(space, 2))

        displayedAnswer = questionModel.Model.displayedAnswer
        // Choosing an option stores its position, calls changeCheckState(true) and plays that
        // option's word.
        mAdapter.setOnItemClickCallback { _, position, item ->
            selectedIndex = position
            changeCheckState(true)
            playWithSlow((item.data).wordResource, true)
        }

        // Tied to the view lifecycle; any change in text style redraws all option rows.
        SystemDisplaySettings.textStyle.observe(viewLifecycleOwner) {
            mAdapter.notifyDataSetChanged()
        }

        return 0
    }

    override fun onWordClick(word: Word?, view: View?, callback: BaseFragment.PlayCallback?) {
        // Ignored while the fragment is being removed. onBeforePlay runs before the shortcut
        // check, so shortcut mode still triggers it but stops there. In hint mode, a word with a
        // positive action id also records a tap_nw event.
        if (isRemoving) return
        callback?.onBeforePlay()

        when {
            isShortcut -> return
            showHint -> {
                if ((Hc3Flags.getActionId(word) ?: -1) > 0) {
                    questionActions.add(TapEvent("tap_nw"))
                }
                onCheckWord(word, view)
            }
            else -> onCheckWord(word, view)
        }
    }


    override fun onWordLongClick(word: Word?, view: View?) {
        // A long press only resets the player, unless the fragment is being removed or shortcut
        // mode is on.
        if (isRemoving || isShortcut) return
        notifyPlayerReset()
    }

}
