/*
 * Runs a sentence-ordering question over a video, where the learner either taps shuffled word
 * labels from a pick area into an answer area or types the sentence, depending on
 * InputCheckManager.questionIsInputMode. onCreateView builds a T44QuestionView, fills the pick
 * area with one LabelButton per option, attaches a SendLabelDragManager to the answer area and
 * hands the view to the video widget. Each move adds a floating copy to toolContainer, slides it
 * with a 100 ms TranslateAnimation, and its listener then shows or restores the real buttons and
 * recomputes whether checking is allowed. getAnswerStatus locks the fragment, judges the answer,
 * builds the displayed answer and returns the state; in input mode it reads the result stored by
 * the last getCheckResult call, so that call is expected first.
 */
package com.teltatro.lesson.fragment

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.questionmodels.SentenceShuffleQuestion
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.VideoQuestionBinding4
import com.teltatro.event.DismissEvent
import com.teltatro.event.HideEvent
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.lesson.utils.InputCheckManager
import com.teltatro.lesson.utils.InputCheckManager.CheckResult
import com.teltatro.lesson.utils.LessonHelper
import com.teltatro.lesson.utils.WordCodec
import com.teltatro.lesson.view.T44QuestionView
import com.teltatro.lesson.vm.VideoDownloadViewModel
import com.teltatro.utils.AppSettings
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.DataConverter
import com.teltatro.utils.KeyboardUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.StringTextUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.views.widgets.LabelButton
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.toPureWord
import com.zalsalix.utils.RegexConfig
import com.zalsalix.utils.SendLabelDragManager
import prefs.SettingsHolder
import dratalor.DrataLorManager
import io.reactivex.Observable
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewQ44Fragment : BaseFragment() {
    /**
     * Answer shown once the question is judged; onCreateView takes it from the model and gives it
     * the model's Sentence. When it is null, both judging branches pass a bare SentenceBase with
     * only the button flags set.
     */
    private var displayedAnswer: com.teltatro.data.bean.unproguard.common.WordEntry? = null
    private var model: SentenceShuffleQuestion? = null
    private lateinit var binding: VideoQuestionBinding4
    private lateinit var dragManager: SendLabelDragManager
    private lateinit var questionView: T44QuestionView
    private val viewModel: VideoDownloadViewModel by viewModels()

    /**
     * Becomes true while the option buttons are added if any option word isForeignWord, and is
     * copied into jumpAlert of every CheckResult that getCheckResult returns.
     */
    var hasAnyForeignWords = false
    /**
     * Result code of the last judge in getAnswerStatus; when it is 0, 1 or 3 on the first judge, a
     * native video is recorded through UserRepository.
     */
    var state = 0
    /**
     * Words in answer-area order, refilled on each getAnswerWithDashConnector call and then used
     * by the choice branch of getAnswerStatus to colour mismatched buttons.
     */
    val anserCollector: MutableList<Word> = ArrayList()
    /**
     * Last check result. The input branch of getAnswerStatus compares against it and uses its
     * usingHanziCheck and processedAnser, so it keeps the initial CheckResult(0, "") until
     * getCheckResult runs.
     */
    var s: CheckResult = CheckResult(0, "")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy ties the HideEvent and DismissEvent
        // handlers to the fragment's whole lifetime rather than its view's, which is why both
        // handlers check isAdded and isRemoving.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // loadArguments fills questionModel; without a question the fragment returns no view at
        // all.
        loadArguments()

        val currentQuestion = questionModel ?: return null
        try {
            // A failure to convert the id is only printed, and questionId keeps whatever value it
            // had.
            this.questionId = currentQuestion.MId.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_q44a,
            container,
            false
        )
        // Any model that is not a SentenceShuffleQuestion is rethrown as a ClassCastException, so
        // creation stops here instead of going on with a null model.
        try {
            model = currentQuestion.Model as SentenceShuffleQuestion
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()
        // 分离式复习题，需要跳过预览，直接播放视频
        if (model?.questionGenerateByVideoReview == true) {
            binding.videoQuestion.skipPreview()
        }
        displayedAnswer = model?.displayedAnswer
        displayedAnswer?.sentence = model?.Sentence
        model?.let {
            // One entry of Video2 is picked at random for this showing; an empty list leaves
            // viewModel.video null.
            viewModel.video = it.Video2.shuffled(Random).firstOrNull()
        }
        binding.videoQuestion.setLifecycleOwner(this)
        // The skip button ends the question through the fragment listener's skipQuestion.
        binding.videoQuestion.setSkipCallback {
            runBaseAction(this)
        }

        // Everything that needs a Context is built in this block, including the lateinit
        // questionView and dragManager that almost every later method reads, so this block must
        // have run before those methods are called.
        getContext()?.apply {
            // The numbers are LayoutTransition types: APPEARING (2), DISAPPEARING (3) and CHANGING
            // (4) get no animator, so labels appear and vanish at once, while the sibling shifts
            // CHANGE_APPEARING (0), CHANGE_DISAPPEARING (1) and CHANGING (4) start after 100 ms.
            // The same instance is shared by both areas.
            val layoutTransition = LayoutTransition()
            layoutTransition.setAnimator(2, null)
            layoutTransition.setAnimator(3, null)
            layoutTransition.setAnimator(4, null)
            layoutTransition.setStartDelay(0, 100L)
            layoutTransition.setStartDelay(1, 100L)
            layoutTransition.setStartDelay(4, 100L)

            questionView = T44QuestionView(this).also {
                // The view's main callback only hides the keyboard, and only while in input mode.
                it.setMainCb {
                    onInputModeHidden(this@NewQ44Fragment)
                }
            }

            questionView.binding.pickArea.layoutTransition = layoutTransition
            questionView.binding.answerArea.layoutTransition = layoutTransition

            questionView.binding.answerArea.allowShow = true
            // The pick area is filled once; each button carries its Word as the tag of both itself
            // and its mContainer, which is how later moves find the matching button in the other
            // area.
            addOptionButtons(this, model!!.options, questionView.binding.pickArea)

            // The drag manager gets a factory that turns a dragged LabelButton into a fresh answer
            // button through createAnswerButton, plus click and drag-end handlers that only
            // restyle LabelButtons.
            dragManager =
                SendLabelDragManager(
                    requireContext(),
                    questionView.binding.answerArea,
                    { v: View -> onCreateAnswerButton(this@NewQ44Fragment, v) }, ::onLabelClick, ::onLabelDragEnd
                )

            // Sets the answer area's default row height from the measured heightTest button.
            observeHeightTest()

            binding.videoQuestion.setQuestionView(questionView)

            // When the video widget shows or hides the question view, onInputModeChanged updates
            // the panel and hides the keyboard unless the question is already judged.
            binding.videoQuestion.questionViewChangeDisplayCallback = {
                onInputModeChanged(this@NewQ44Fragment, it)
            }

            // The watcher enables checking as soon as any non-whitespace text is typed; the second
            // lambda hides the keyboard.
            questionView.binding.inputView.addTextWatcher(inputWatcher) {
                hideKeyboard(this@NewQ44Fragment)
            }

            updateLayoutForMode()
            // updateLayoutForMode has just run updateCheckState; checking is then forced off
            // because nothing has been picked or typed yet.
            changeCheckState(false)

        }

        // Bound after the random video was stored in viewModel at the top of this method.
        binding.videoQuestion.bindVideoVm(viewModel, lifecycleScope)

        setPanelHidden(true)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * 根据测试按钮的高度设置答案区的默认行高。
     */
    private fun observeHeightTest() {
        // updateItemHeight reads heightTest.measuredHeight, which only holds a value after layout,
        // so it is run from a global layout callback. stopRecording2 calls this again to
        // re-measure.
        questionView.binding.heightTest.addAndRemoveGlobalLayout {
            updateItemHeight(this@NewQ44Fragment)
        }
    }


    /**
     * Used through the drag manager's factory: makes a new answer-style button for the same Word
     * tag and routes its taps back to the pick area.
     */
    private fun createAnswerButton(button: LabelButton): LabelButton {
        val word = button.tag as Word
        return createWordButton(word).apply {
            mContainer.setOnClickListener(answerClickListener)
        }
    }

    /**
     * 当无法输入时（例如在播放视频时）进行遮罩处理
     */
    override fun setEnabled(enable: Boolean) {
        //暂时无需进行遮罩操作
        if (enable) {
            // Only enabling reaches the video widget; a call with false does nothing.
            binding.videoQuestion.onInputEnabled()
        }
    }

    override fun onQuestionReady() {
        binding.videoQuestion.resetState()
    }

    /**
     * Set on pick-area buttons by addOptionButtons; tapping one flies its word into the answer
     * area.
     */
    private val pickClickListener = View.OnClickListener {
        moveToAnswerArea(this, it)
    }

    /**
     * Set on answer-area buttons; tapping one sends its word back to its slot in the pick area.
     */
    private val answerClickListener = View.OnClickListener {
        moveToPickArea(this, it)
    }


    /**
     * Copied from InputCheckManager.questionIsInputMode when the fragment is constructed and again
     * at the start of each updateLayoutForMode call.
     */
    var isNowInputMode = InputCheckManager.questionIsInputMode

    override fun startRecording2() {
        super.startRecording2()
        // The isInitialized guard skips the pause when this runs before onCreateView has assigned
        // binding.
        if (::binding.isInitialized) {
            binding.videoQuestion.pauseVideo()
        }


    }


    /**
     * 播放的时候如果是输入模式 高度需要调够，如果是选择模式，不需要调整
     */
    override fun stopRecording2() {
        super.stopRecording2()
        // Re-measures the row height, then returns early once judged so the result layout keeps
        // its height.
        observeHeightTest()
        if (isInLockState()) return
        // updateGradient reports whether the layout is landscape; landscape gets a 133 dp question
        // panel and otherwise 89 dp, after which the text field takes focus.
        val isLandscape: Boolean = questionView.updateGradient(
            isNowInputMode,
            AppSettings.layoutSetting
        )
        binding.videoQuestion.setQuestionHeight(if (isLandscape) 133.dp else 89.dp)
        questionView.binding.inputView.getEditText().requestFocus()
    }

    override fun resetRecording() {
        binding.videoQuestion.showContinue(getLongSlow())
    }

    /**
     * 播放的时候如果是输入模式 高度需要调够，如果是选择模式，不需要调整
     */
    override fun setSpeaking(isSpeaking: Boolean) {
        // While speaking, the binding's title is hidden and the view's own title toggle gets the
        // opposite flag.
        questionView.binding.title.changVisible(!isSpeaking)
        questionView.setTitleVisible(isSpeaking)
        if (isSpeaking) {
            val isLandscape: Boolean =
                questionView.updateGradient(
                    isNowInputMode,
                    AppSettings.layoutSetting
                )
            binding.videoQuestion.setQuestionHeight(if (isLandscape) 133.dp else 89.dp)
        } else {
            // Outside speaking, the gradient is drawn as in choice mode and the height is fixed at
            // 89 dp whatever the orientation.
            questionView.updateGradient(false, AppSettings.layoutSetting)
            binding.videoQuestion.setQuestionHeight(89.dp)
        }
    }


    override fun onNextStep() {
        binding.videoQuestion.showContinue(getLongSlow())
    }

    override fun reloadQuestion() {
        binding.videoQuestion.resetState()
    }





    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReleaseShot(ev: HideEvent?) {
        // Events can arrive while the fragment is detached or being removed, since registration
        // spans onCreate to onDestroy; those are ignored.
        if (!this.isAdded || this.isRemoving) {
            return
        }
        binding.videoQuestion.releaseShot()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTakeShot(ev: DismissEvent?) {
        // Same guard as onReleaseShot, for the dismiss event that takes a new shot.
        if (!this.isAdded || this.isRemoving) {
            return
        }
        binding.videoQuestion.takeShot()
    }

    /**
     * Input mode allows checking only when the trimmed text still has characters after whitespace
     * is removed, so an input of "  " gives "" and disables it; choice mode needs at least one
     * word in the answer area.
     */
    private fun updateCheckState() {
        if (isNowInputMode) {
            changeCheckState(!StringTextUtils.removeWhitespace(questionView.binding.inputView.inputTrimed).isNullOrEmpty())
        } else {
            changeCheckState(questionView.binding.answerArea.getChildCount() != 0)
        }
    }

    /**
     * public API修改状态
     */
    override fun setRecording(recording: Boolean) {
        isNowInputMode = recording
        updateLayoutForMode()
    }

    private fun updateLayoutForMode() {
        // The mode is re-read from InputCheckManager before the layout is switched.
        isNowInputMode = InputCheckManager.questionIsInputMode
        // The visibility swap needs a Context, but the gradient, height and check state below are
        // updated either way.
        getContext()?.let {
            if (isNowInputMode) {
                questionView.binding.labelContainer.visibility = View.GONE
                questionView.binding.inputView.visibility = View.VISIBLE
                questionView.binding.background.setAlpha(1f)
            } else {
                // Leaving input mode hides the keyboard first, then shows the label container and
                // dims the background to 0.85 alpha; input mode uses full alpha.
                KeyboardUtils.hideKeyboardForView(questionView.binding.inputView)
                questionView.binding.labelContainer.visibility = View.VISIBLE
                questionView.binding.inputView.visibility = View.GONE
                questionView.binding.background.setAlpha(0.85f)
            }
        }
        val isLandscape: Boolean = questionView.updateGradient(
            isNowInputMode,
            AppSettings.layoutSetting
        )
        binding.videoQuestion.setQuestionHeight(if (isLandscape) 133.dp else 89.dp)
        updateCheckState()
    }



    private val inputWatcher = object : TextWatcher {
        // Same rule as the input branch of updateCheckState, applied on every edit.
        override fun afterTextChanged(editable: Editable) {
            val text = StringTextUtils.removeWhitespace(editable.toString())
            if (text!!.isEmpty()) {
                changeCheckState(false)
            } else {
                changeCheckState(true)
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Walks the answer-area children in order, refilling anserCollector, and adds each word's text
     * when displaySetting is non-zero or its separated pinyin from getSepPinyin(true) when it is
     * zero; ChineseTextUtils.joinStrings then builds the string that DrataLorManager.judge checks
     * in choice mode. Each child is cast to LabelButton.
     */
    fun getAnswerWithDashConnector(): String {
        anserCollector.clear()
        val results = mutableListOf<String>()

        val displaySetting = SettingsHolder.getInstance(MainApplication.getContext()).displaySetting
        val childCount = questionView.binding.answerArea.getChildCount()
        for (i in 0 until childCount) {
            val labelButton1 = questionView.binding.answerArea.getChildAt(i) as LabelButton
            anserCollector.add(labelButton1.word)
            if (displaySetting != 0) {
                results.add(WordTextUtils.getText(labelButton1.word))
            } else {
                results.add(labelButton1.word.getSepPinyin(true))
            }
        }
        return ChineseTextUtils.joinStrings(results)
    }

    /**
     * Input mode returns the trimmed typed text; choice mode gathers the answer-area words in
     * order and joins them with AnswerHelper.joinPinyinWithSettings, leaving anserCollector
     * untouched.
     */
    override fun getCurrentAnswer(): String? {
        if (isNowInputMode) {
            return questionView.binding.inputView.inputTrimed
        }
        val answer: MutableList<Word> = ArrayList()
        val childCount = questionView.binding.answerArea.getChildCount()
        for (i in 0 until childCount) {
            answer.add((questionView.binding.answerArea.getChildAt(i) as LabelButton).word)
        }
        return AnswerHelper.joinPinyinWithSettings(answer)
    }

    override fun getCheckResult(): CheckResult? {
        // Input mode checks the trimmed text through InputCheckManager.checkByMode, while choice
        // mode always yields CheckResult(0, ""), because that path is judged later by
        // DrataLorManager. Either result is stored in s before it is returned.
        s = if (isNowInputMode) {
            val inputTrimed = questionView.binding.inputView.inputTrimed
            InputCheckManager.checkByMode(inputTrimed)
        } else {
            CheckResult(
                0,
                ""
            )
        }
        s.jumpAlert = hasAnyForeignWords
        return s
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboardForView(questionView.binding.inputView)
    }

    /**
     * Builds one KnowledgePointState per knowledge point of questionModel, each with state set
     * from answerResult.isRight and kpid from the point. fromIterable without a scheduler emits
     * synchronously during subscribe, so the list is full on return; an empty kp list returns an
     * empty list, and answerResult must be non-null whenever there are points.
     */
    override fun buildKpList(answerResult: AnswerResult?): List<KnowledgePointState> {
        val collector: MutableList<KnowledgePointState> = ArrayList()
        val callback: (KnowledgePoint) -> Unit = { kp -> collectAnswer(answerResult, collector, kp) }
        Observable.fromIterable(questionModel.kp).subscribe { invokeCallback(callback, it) }
        return collector
    }

    override fun getAnswerStatus(): Int {
        // Captured before lockFragment so the native-video record further down happens only on the
        // first judge.
        val wasLocked = isInLockState()
        if (isNowInputMode) {
            // A repeated call in input mode only sets checkDisabled; state keeps the value from
            // the first judge.
            if (isInLockState()) {
                checkDisabled = true
            } else {
                val toneInput = questionView.binding.toneInputView
                // The tone input is hidden, the panel shrinks to 89 dp and the fragment is locked
                // before judging, so later moves and height changes return early.
                toneInput.gone()
                binding.videoQuestion.setQuestionHeight(89.dp)
                lockFragment()

                val answerSource = model!!.Sentence
                // The triple holds the state code first, the standard answer second and a nullable
                // judge result third, whose isTata drives mentionTata.
                val compareResult = InputCheckManager.buildAnswerDisplay(
                    answerSource,
                    emptyList(),
                    s,
                    RegexConfig().makeOnlyTata()
                )
                val judgeResult = compareResult.third
                state = compareResult.first

                val standard = compareResult.second

                KeyboardUtils.hideKeyboardForView(questionView.binding.inputView)
                questionView.binding.inputView.showMask()

                // When LessonHelper.isHanziStateActive holds for this state and check mode, the
                // user's processed answer is highlighted against the sentence's words joined as
                // text; otherwise the raw trimmed input is shown.
                val displayAnswer: CharSequence = if (
                    LessonHelper.isHanziStateActive(
                        state,
                        s.usingHanziCheck
                    )
                ) {
                    WordCodec.highlightDiff(
                        requireContext(),
                        s.processedAnser,
                        model!!.Sentence!!.toPureWord().joinToString("") { getWordText(it) }
                    )
                } else {
                    questionView.binding.inputView.inputTrimed
                }

                var answerForDisplay: SentenceBase = SentenceBase()
                val shownAnswer = displayedAnswer
                if (shownAnswer != null) {
                    answerForDisplay = DataConverter.toLessonAnswer(
                        shownAnswer,
                        true,
                        false
                    )
                    answerForDisplay.isInCheckMode = true
                    // Pinyin check mode is the reverse of usingHanziCheck in the stored result.
                    answerForDisplay.isInCheckUsingPinyin = !s.usingHanziCheck
                    answerForDisplay.inputStandardAnswer = standard
                    answerForDisplay.userInput = displayAnswer
                }

                answerForDisplay.usingPlayBtn = true
                answerForDisplay.displaySizeChangeBtn = true
                answerForDisplay.mentionTata = judgeResult?.isTata ?: false
                setDispAnswer(answerForDisplay)
            }
        } else {


            // Choice mode judges only once; later calls skip straight to returning the state set
            // by the first judge.
            if (!isInLockState()) {

                lockFragment()
                // Dragging stops once judged, matching the lock check in both move methods.
                dragManager.allowDrag = false
                // The joined answer is compared in pinyin when displaySetting is 0 and as
                // characters otherwise, with the same regex config as the input branch.
                val ret = DrataLorManager.judge(
                    model!!.Sentence, emptyList(), getAnswerWithDashConnector(),
                    SettingsHolder.getInstance().displaySetting == 0,
                    RegexConfig().makeOnlyTata()
                )
                state = ret.questionResult

                if (LessonHelper.isHanziStateActive(
                        state,
                        SettingsHolder.getInstance().displaySetting != 0
                    )
                ) {
                    // Colours answer-area buttons where anserCollector, filled by the
                    // getAnswerWithDashConnector call just above, differs from the sentence's
                    // words.
                    WordCodec.colorDiffButtons(
                        requireContext(), anserCollector,
                        model!!.sentence!!.toPureWord(),
                        questionView.binding.answerArea
                    )
                }
                var answerForDisplay: SentenceBase = SentenceBase()

                val shownAnswer = displayedAnswer
                if (shownAnswer != null) {
                    answerForDisplay = DataConverter.toLessonAnswer(
                        shownAnswer,
                        true,
                        true
                    )
                }

                answerForDisplay.usingPlayBtn = true
                answerForDisplay.displaySizeChangeBtn = true
                answerForDisplay.mentionTata = ret.isTata
                setDispAnswer(answerForDisplay)
            }
        }
        if (!wasLocked) {
            // wasLocked is false only on the first judge, so a state of 0, 1 or 3 records the
            // native video at most once per showing.
            if (state == 0 || state == 1 || state == 3) {
                val repo = UserRepository()
                repo.recordNativeVideo()
            }
        }
        return state
    }

    private fun addOptionButtons(
        context: Context,
        wordList: List<Word>,
        container: ViewGroup
    ) {
        // Each option becomes a pick-area button with a 5 dp top margin and a bottom word margin
        // of 1; createWordButton builds answer buttons the same way but with a margin of 2 and no
        // click listener.
        for (key in wordList) {
            // The flag only turns on and is never cleared here.
            if (!hasAnyForeignWords && (key.isForeignWord)) {
                hasAnyForeignWords = true
            }
            val labelBtn = LabelButton(context)
            labelBtn.setType(1).setLabelState(1)
                .setWord(key)
            labelBtn.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = ScreenUtils.dpToPx(5f)
            labelBtn.layoutParams = params
            labelBtn.tag = key
            labelBtn.mContainer.tag = key
            labelBtn.mContainer.setOnClickListener(pickClickListener)
            labelBtn.setWordLayoutMarginBotton(1)
            labelBtn.setWordLayoutPaddingBottom(1)
            container.addView(labelBtn)
        }
    }


    /**
     * Builds an answer-style button for the word; the caller attaches its click listener.
     */
    private fun createWordButton(key: Word): LabelButton {
        val labelBtn = LabelButton(requireContext())
        labelBtn.setType(1).setLabelState(1)
            .setWord(key)
        labelBtn.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = ScreenUtils.dpToPx(5f)
        labelBtn.layoutParams = params
        labelBtn.tag = key
        labelBtn.mContainer.tag = key
        labelBtn.setWordLayoutMarginBotton(2)
        labelBtn.setWordLayoutPaddingBottom(1)
        return labelBtn
    }


    companion object {
        private fun hideKeyboardIfInput(fragment: NewQ44Fragment) {
            if (!fragment.isNowInputMode) {
                return
            }

            KeyboardUtils.hideKeyboardForView(fragment.questionView.binding.inputView)
        }

        private fun updateItemHeight(fragment: NewQ44Fragment) {

            // Row height is the measured test button plus the 5 dp top margin plus 1 px; for
            // example, a 40 px button at a density of 3 gives 40 + 15 + 1 = 56 px.
            val itemHeight = (fragment.questionView.binding.heightTest?.measuredHeight ?: 0) + ScreenUtils.dpToPx(5f) + 1
            fragment.questionView.binding.answerArea?.defaultItemHeight = itemHeight
        }

        private fun getWordText(word: Word): CharSequence {
            return WordTextUtils.getText(word)
        }

        private fun runBaseAction(fragment: NewQ44Fragment) {
            fragment.fragmentListener.skipQuestion()
        }

        private fun onInputModeHidden(fragment: NewQ44Fragment) {
            hideKeyboardIfInput(fragment)
        }


        private fun collectAnswer(
            answerResult: AnswerResult?,
            collector: MutableList<KnowledgePointState>,
            payloadKp: KnowledgePoint
        ) {
            val payloadData = KnowledgePointState().apply {
                // The same isRight value is given to every knowledge point of the question.
                state = answerResult!!.isRight
                kpid = payloadKp.Id
            }
            collector.add(payloadData)
        }

        private fun invokeCallback(callback: (KnowledgePoint) -> Unit, arg: KnowledgePoint) {
            callback.invoke(arg)
        }

        /**
         * Click handler given to the drag manager; it only resets the card style of a LabelButton.
         */
        private fun onLabelClick(v: View) {
            if (v is LabelButton) {
                v.setCardDefault()
            }
        }

        /**
         * Drag-end handler given to the drag manager; it ignores the other two arguments and
         * restyles the view as selected.
         */
        private fun onLabelDragEnd(v: View, b: Boolean, i: Int) {
            if (v is LabelButton) {
                v.setSelectedStyle()
            }
        }

        private fun onCreateAnswerButton(fragment: NewQ44Fragment, v: View): View {
            return fragment.createAnswerButton(v as LabelButton)
        }

        private fun onInputModeChanged(fragment: NewQ44Fragment, b: Boolean) {
            // Ignored once judged; otherwise the panel is hidden when b is false, and the keyboard
            // is hidden in both cases.
            if (!fragment.isInLockState()) {
                fragment.setPanelHidden(!b)
                KeyboardUtils.hideKeyboardForView(fragment.questionView.binding.inputView)
            }
        }

        private fun hideKeyboard(fragment: NewQ44Fragment) {
            KeyboardUtils.hideKeyboardForView(fragment.questionView.binding.inputView)
        }

        // 动画结束后移除浮动按钮，并恢复选词区中对应的按钮
        private fun pickAreaAnimationListener(
            fragment: NewQ44Fragment,
            word: Word,
            holder: LabelButton
        ) = object : Animation.AnimationListener {
            // The answer-area button with the same Word tag is removed as the flight starts, so
            // only the floating holder shows the word while it moves.
            override fun onAnimationStart(animation: Animation) {
                val answerBtn = fragment.questionView.binding.answerArea.findViewWithTag<View>(word)
                fragment.questionView.binding.answerArea.removeView(answerBtn)
            }

            override fun onAnimationEnd(animation: Animation) {
                // Removal of the holder is posted so it runs after this callback returns, not
                // while the holder's own animation is still being dispatched; the hollow pick
                // button is then made visible, clickable and raised again.
                holder.post { fragment.binding.toolContainer.removeView(holder) }
                val pickBtn = fragment.questionView.binding.pickArea.findViewWithTag<View>(word)
                if (pickBtn is LabelButton) {
                    pickBtn.setWordLayoutInvisible(false)
                    pickBtn.setCardViewClickable(true)
                    pickBtn.setCardViewElevation(2)
                    pickBtn.setClickable(true)
                }
                // Rechecked because the answer area may now be empty, which disables checking.
                fragment.updateCheckState()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }

        // 答案区换行后，布局完成时滚动到底部
        private fun itemHeightLayoutListener(fragment: NewQ44Fragment) =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // The listener removes itself on the first layout, so each wrap scrolls the answer
                // area to its bottom only once.
                override fun onGlobalLayout() {
                    val scrollView = fragment.questionView.binding.scrollView
                    scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollView.scrollTo(0, scrollView.bottom)
                }
            }

        // 动画结束后显示答案区中的新按钮，并移除浮动按钮
        private fun answerAreaAnimationListener(
            fragment: NewQ44Fragment,
            word: Word,
            holder: LabelButton,
            addedBtn: LabelButton
        ) = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // addedBtn was added invisible so the word does not show twice; it appears only
                // when the holder reaches it.
                addedBtn.visibility = View.VISIBLE
                holder.post { fragment.binding.toolContainer.removeView(holder) }
                fragment.updateCheckState()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }


        private fun moveToPickArea(fragment: NewQ44Fragment, v: View) {
            // No moves once judged, because lockFragment was called in getAnswerStatus.
            if (fragment.isInLockState()) {
                return
            }
            val word = v.tag as Word

            val labelBtn = fragment.questionView.binding.answerArea.findViewWithTag<View>(word)
            val resId = IntArray(2)
            labelBtn.getLocationOnScreen(resId)
            val fromX = resId[0]
            // Screen coordinates are turned into margins of toolContainer by subtracting the
            // lesson action bar and status bar heights; for example, a button at screen y 400 with
            // a 140 px bar and a 60 px status bar gives 200.
            val fromY =
                resId[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()

            val pickArea = fragment.questionView.binding.pickArea.findViewWithTag<View>(word)

            pickArea.getLocationOnScreen(resId)
            val toX = resId[0]
            val toY =
                resId[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()

            val animationHolder = LabelButton(fragment.requireContext())
            animationHolder.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
            animationHolder.setType(1).setLabelState(1)
                .setWord(word)
            val holderParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            holderParams.setMargins(fromX, fromY, 0, 0)
            holderParams.gravity = Gravity.LEFT
            animationHolder.layoutParams = holderParams
            fragment.binding.toolContainer.addView(animationHolder)

            // The holder slides from the answer button to the hollow pick slot in 100 ms, and
            // fillAfter keeps it at the end point until the listener removes it.
            val animation = TranslateAnimation(0.0f, (toX - fromX).toFloat(), 0.0f, (toY - fromY).toFloat()).apply {
                fillAfter = true
                duration = 100
                setAnimationListener(pickAreaAnimationListener(fragment, word, animationHolder))
            }
            animationHolder.startAnimation(animation)

        }

        private fun moveToAnswerArea(fragment: NewQ44Fragment, v: View) {
            // Same lock guard as moveToPickArea.
            if (fragment.isInLockState()) {
                return
            }
            val word = v.tag as Word
            val srcBtn = fragment.questionView.binding.pickArea.findViewWithTag<View>(word)
            // The word's position in the pick area is handed to the drag manager for the new
            // answer button.
            val index = fragment.questionView.binding.pickArea.indexOfChild(srcBtn)
            // When the new word would start a new row, a one-shot layout listener scrolls to the
            // bottom once the row exists.
            if (fragment.questionView.binding.answerArea.wouldWrap(srcBtn)) {
                fragment.questionView.binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(
                    itemHeightLayoutListener(fragment)
                )
            }

            val resId = IntArray(2)
            srcBtn.getLocationOnScreen(resId)
            val fromX = resId[0]
            val fromY =
                resId[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight()

            val holder = LabelButton(fragment.requireContext()).apply {
                setType(1).setLabelState(1)
                    .setWord(word)
                setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
                val holderParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                holderParams.setMargins(fromX, fromY, 0, 0)
                holderParams.gravity = Gravity.LEFT
                setWordLayoutMarginBotton(1)
                setWordLayoutPaddingBottom(1)
                layoutParams = holderParams
            }
            fragment.binding.toolContainer.addView(holder)

            // The source button stays in place as a hollow slot, with its words hidden, no clicks
            // and no elevation, so the pick area does not reflow and the word can fly back to the
            // same spot.
            if (srcBtn is LabelButton) {
                srcBtn.setWordLayoutInvisible(true)
                // 背景色的主题属性 id
                srcBtn.setCardViewBackgoundColor(2130968916)
                srcBtn.setCardViewClickable(false)
                srcBtn.setCardViewElevation(0)
                srcBtn.setClickable(false)
            }

            val addedBtn = LabelButton(fragment.requireContext()).apply {
                setType(1).setLabelState(1)
                    .setWord(word)
                setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
                val restoreParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                restoreParams.topMargin = ScreenUtils.dpToPx(5f)
                setWordLayoutMarginBotton(2)
                setWordLayoutPaddingBottom(1)
                setCardViewElevation(2)
                layoutParams = restoreParams
                visibility = View.INVISIBLE
                mContainer.setOnClickListener(fragment.answerClickListener)
                tag = word
                mContainer.tag = word
            }
            // The drag manager is attached to the button before it is added to the answer area.
            fragment.dragManager.attchDrag(addedBtn, index)

            fragment.questionView.binding.answerArea.addView(addedBtn)

            // The target is the slot position that answerArea.getNextChildPosition reports for
            // srcBtn, offset by the area's screen location and converted like the source; the
            // translation then adds 10 dp to the vertical distance.
            val targetPoint: Point =
                fragment.questionView.binding.answerArea.getNextChildPosition(srcBtn)
            val location = IntArray(2)
            fragment.questionView.binding.answerArea.getLocationOnScreen(location)
            val toX = location[0] + targetPoint.x
            val toY =
                location[1] + targetPoint.y - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()

            val animation =
                TranslateAnimation(0.0f, (toX - fromX).toFloat(), 0.0f, (toY - fromY + ScreenUtils.dpToPx(10f)).toFloat()).apply {
                    duration = 100
                    fillAfter = true
                    setAnimationListener(
                        answerAreaAnimationListener(
                            fragment,
                            word,
                            holder,
                            addedBtn
                        )
                    )
                }
            holder.startAnimation(animation)
        }

    }
}
