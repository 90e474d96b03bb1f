/*
 * Runs a word-ordering exercise: the Type 0 words of the question's first sentence are shuffled
 * into tappable buttons in pickArea, and the learner moves them into answerArea to form an answer
 * that is judged against the question's sentences. A tap on a pick button disables it and flies a
 * temporary copy over mainContainer to the next answer slot, where an invisible answer button
 * already waits. A tap on an answer button removes it and flies a copy back before the pick button
 * is enabled again. SendLabelDragManager works on answerArea through the three callbacks passed at
 * setup. Within this code the check button is enabled only when answerArea holds totalLabelCount
 * buttons, and getAnswerStatus locks the fragment, judges once and later returns the cached state.
 */
package com.teltatro.lesson.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.databinding.DataBindingUtil
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.MediaResource
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.interfaces.Checkable2
import com.teltatro.data.bean.unproguard.questionmodels.MultiSentenceQuestion
import com.teltatro.databinding.ExerciseBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.lesson.utils.LessonHelper
import com.teltatro.lesson.utils.PianWuDetailHelper
import com.teltatro.lesson.utils.WordCodec
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.views.widgets.LabelButton
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.getDp
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.toPureWord
import com.zalsalix.utils.SendLabelDragManager
import io.reactivex.Observable
import dratalor.DrataLorManager
import dratalor.JudgeResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.AppSettings

/**
 * Expects questionModel.Model to be a MultiSentenceQuestion; getCheckButtonMode, onQuestionReady,
 * onNextStep and getAnswerStatus cast it without a check.
 */
class KtQ55Fragment : BaseFragment() {

    /**
     * Set in createContentView before anything else reads it.
     */
    lateinit var binding: ExerciseBinding
    /**
     * Created in getCheckButtonMode; getAnswerStatus switches its dragging off when the answer is
     * locked.
     */
    lateinit var manager: SendLabelDragManager

    /**
     * Number of shuffled pick words; answerArea reaching this child count is what enables the
     * check button.
     */
    var totalLabelCount = 0
    /**
     * Status from the last judgement, returned unchanged by getAnswerStatus while the fragment is
     * locked.
     */
    var state = 0

    /**
     * Set on each pick button's mContainer, so v is that container and its tag is the Word.
     */
    private val pickClickListener = View.OnClickListener { v ->
        moveWordToAnswer(this, v)
    }

    private val answerClickListener = View.OnClickListener { v ->
        returnWordToPick(this, v)
    }

    /**
     * Replaced by the question's value in bindQuestion; when non-null, getAnswerStatus converts it
     * into the answer shown after checking.
     */
    private var displayedAnswer: WordEntry? = WordEntry()
    /**
     * Judged in order in getAnswerStatus; the first sentence also supplies the pick words and the
     * hanzi coloring reference, and the last one feeds the detail payload.
     */
    private var sentences: List<Sentence2> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates binding before its null check on questionModel, so the binding calls below
        // still work when this returns null.
        val rootView = createContentView(inflater, R.layout.layout_exercise, container)

        binding.questionTitle.text = requireContext().getString(R.string.word_formation_title).highlight(
            requireContext().requireHighlightColor(R.color.green2)
        )
        // Performs the whole question setup (pick buttons, drag manager, image sizing); the
        // returned mode is ignored here.
        getCheckButtonMode()

        // Configured like the answer buttons built in moveWordToAnswer (type 1, state 1, bottom
        // margin 2, padding 1), so its measured height serves as one answer row in
        // observeHeightTest.
        binding.heightTest?.let { heightTest ->
            heightTest.setType(1)
                .setLabelState(1)
                .setWord(LabelButton.getWordForHeightMeasurement())
            heightTest.setWordLayoutMarginBotton(2)
            heightTest.setWordLayoutPaddingBottom(1)
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so audio events reach this fragment only
        // while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
    }

    /**
     * Builds a new answer-side button for the Word stored in the pick button's tag; the drag
     * manager reaches it through createAnswerFromPick.
     */
    private fun cloneAnswerButton(source: LabelButton): LabelButton {
        val word = source.tag as Word
        return createLabelButton(word).apply {
            mContainer.setOnClickListener(answerClickListener)
        }
    }

    private fun addPickButtons(words: List<Word>, target: ViewGroup) {
        words.forEach { word ->
            target.addView(
                createLabelButton(word).apply {
                    mContainer.setOnClickListener(pickClickListener)
                }
            )
        }
    }

    /**
     * Stores the Word on both the button and its mContainer: listeners receive the container,
     * while findViewWithTag matches a view before its children and so returns the button itself.
     * With equal Words on two buttons, the first in child order is found.
     */
    private fun createLabelButton(word: Word): LabelButton {
        return LabelButton(requireContext()).apply {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            setType(1)
                .setLabelState(1)
                .setWord(word)
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The same 5dp is added to defaultItemHeight in observeHeightTest.
                topMargin = ScreenUtils.dpToPx(5f)
            }
            tag = word
            mContainer.tag = word
            setWordLayoutMarginBotton(1)
            setWordLayoutPaddingBottom(1)
        }
    }

    /**
     * Returns -1 when detached or for another model type; otherwise loads the picture and
     * schedules a single resize after the next layout pass, then returns 0.
     */
    private fun bindQuestion(question: Checkable2): Int {
        if (!isAdded || question !is MultiSentenceQuestion) {
            return -1
        }

        displayedAnswer = question.displayedAnswer
        val resource = MediaResource().apply { FileName = question.picFilename }
        ImageUtils.loadImage(requireContext(), binding.image, resource.path, resource.url)

        // Shrinks the 16:9 image when the whole question would not fit on the screen
        binding.pickArea.addAndRemoveGlobalLayout {
            // Usable height is the screen height minus the lesson action bar.
            val screenHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
            val titleTotalHeight = binding.questionTitle.measuredHeight +
                    binding.questionTitle.marginTop + binding.questionTitle.marginBottom
            val labelTotalHeight = binding.labelContainer.measuredHeight +
                    binding.labelContainer.marginTop + binding.labelContainer.marginBottom
            val pickTotalHeight = binding.pickArea.measuredHeight +
                    binding.pickContainer.marginTop + binding.pickContainer.marginBottom
            val screenWidth = requireContext().screenSize().x
            // With a 1080px screen at density 3, 40dp is 120px, so the width is 960 and
            // maxImageHeight is 960/16*9 = 540.
            val questionLayoutWidth = screenWidth.minus(40.getDp())
            val maxImageHeight = questionLayoutWidth.div(16f).times(9).toInt()
            // Height left for the image after title, labels, pick area and a further 60dp.
            val maxStemHeight = screenHeight.minus(labelTotalHeight)
                .minus(pickTotalHeight)
                .minus(titleTotalHeight)
                .minus(60.getDp())
            // At density 3 minImageHeight is 600/16*9 = 337; a maxStemHeight of 400 gives 400x711,
            // while 300 is raised to 337 and gives 337x599.
            if (maxStemHeight <= maxImageHeight) {
                val minImageHeight = (200.getDp().div(16f) * 9).toInt()
                val imageHeight = minImageHeight.coerceAtLeast(maxStemHeight)
                val imageWidth = (imageHeight.div(9f) * 16).toInt()
                val iLP = binding.image.layoutParams
                iLP.width = imageWidth
                iLP.height = imageHeight
            }
        }

        return 0
    }

    /**
     * Ignored while locked; otherwise plays the word, disables its pick button and animates it
     * into the answer area.
     */
    private fun moveWordToAnswer(parentFragment: KtQ55Fragment, v: View) {
        if (isInLockState()) return
        val word = v.tag as Word
        playWordResource(word)

        // index is the word's position in pickArea and is handed to the drag manager with the new
        // answer button.
        val child = binding.pickArea.findViewWithTag<View>(word)
        val index = binding.pickArea.indexOfChild(child)

        // When the new button would start another row, the scroll view moves down one row after
        // the next layout; the listener removes itself so it fires once.
        if (binding.answerArea.wouldWrap(child!!)) {
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.scrollView.scrollBy(0, binding.answerArea.defaultItemHeight)
                }
            })
        }

        // The screen position is read before the button is disabled and is the animation's start
        // point.
        val mLocation = IntArray(2)
        child.getLocationOnScreen(mLocation)
        if (child is LabelButton) {
            child.disable()
        }

        val startX = mLocation[0]
        // Removes status bar and lesson action bar heights, the same offset applied to the target
        // Y below, so start and end share one frame.
        val startY = mLocation[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight()

        // Temporary copy pinned to mainContainer's left edge at the start position; only this view
        // is animated.
        val labelView1 = LabelButton(requireContext()).apply {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            setType(1)
                .setLabelState(1)
                .setWord(word)
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                setMargins(startX, startY, 0, 0)
            }
            setWordLayoutMarginBotton(1)
            setWordLayoutPaddingBottom(1)
        }
        binding.mainContainer.addView(labelView1)

        // The real answer button, kept INVISIBLE until the flight ends; INVISIBLE still takes its
        // place in answerArea's layout.
        val labelView2 = LabelButton(requireContext()).apply {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            setType(1)
                .setLabelState(1)
                .setWord(word)
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = ScreenUtils.dpToPx(5f)
            }
            setWordLayoutMarginBotton(2)
            setWordLayoutPaddingBottom(1)
            setCardViewElevation(2)
            visibility = View.INVISIBLE
            mContainer.setOnClickListener(answerClickListener)
            tag = word
            mContainer.tag = word
        }

        manager.attchDrag(labelView2, index)
        binding.answerArea.addView(labelView2)

        // Target is the next child position inside answerArea plus answerArea's screen location.
        val finX = binding.answerArea.getNextChildPosition(child)
        val mLocationFin = IntArray(2)
        binding.answerArea.getLocationOnScreen(mLocationFin)

        // The X delta is reduced by a further 20dp; both deltas are relative to the copy's
        // starting margins.
        TranslateAnimation(
            0f,
            (finX.x.plus(mLocationFin[0]).minus(startX)).toFloat() - 20.getDp(),
            0f,
            (finX.y.plus(mLocationFin[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight()))
                .minus(startY).toFloat()
        ).apply {
            // fillAfter keeps the copy at the target until it is hidden, avoiding a jump back
            // during the 100ms flight.
            fillAfter = true
            duration = 100
            setAnimationListener(object : Animation.AnimationListener {
                private fun removeWordFromGroup(parentFragment: KtQ55Fragment, view: LabelButton) {
                    parentFragment.binding.mainContainer.removeView(view)
                }

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    labelView1.visibility = View.INVISIBLE
                    labelView1.clearAnimation()
                    // Removal is posted so the hierarchy is not changed inside the animation
                    // callback.
                    binding.mainContainer.post {
                        removeWordFromGroup(parentFragment, labelView1)
                    }
                    labelView2.visibility = View.VISIBLE
                    // The answer may have been checked during the flight; once locked the check
                    // state is left alone.
                    if (!isInLockState()) {
                        changeCheckState(binding.answerArea.childCount == totalLabelCount)
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            labelView1.startAnimation(this)
        }
    }

    /**
     * One answer row is heightTest's measured height plus the 5dp top margin of each button; runs
     * once after layout and is called from both onPrepare and getCheckButtonMode.
     */
    private fun observeHeightTest() {
        binding.heightTest.addAndRemoveGlobalLayout {
            binding.answerArea.defaultItemHeight =
                binding.heightTest.measuredHeight + ScreenUtils.dpToPx(5f)
        }
    }

    /**
     * Audio is skipped in shortcut mode.
     */
    private fun playWordResource(word: Word?) {
        if (word != null && !isShortcut()) {
            playWithSlow(word.wordResource, true)
        }
    }

    /**
     * Every knowledge point receives the same overall correctness.
     */
    private fun collectAnswer(
        aResult: AnswerResult,
        answers: MutableList<KnowledgePointState>,
        kp: KnowledgePoint
    ) {
        val kpState = KnowledgePointState()
        kpState.state = aResult.isRight
        kpState.kpid = kp.Id
        answers.add(kpState)
    }

    private fun resetLabel(view: View) {
        if (view is LabelButton) {
            view.setCardDefault()
        }
    }

    /**
     * v must be a LabelButton, otherwise the cast throws.
     */
    private fun createAnswerFromPick(fragment: KtQ55Fragment, v: View): View {
        return fragment.cloneAnswerButton(v as LabelButton)
    }

    /**
     * Mirror of moveWordToAnswer: the answer button's position is the start and the pick button's
     * position the target.
     */
    private fun returnWordToPick(parentFragment: KtQ55Fragment, v: View) {
        if (parentFragment.isInLockState()) return
        val word = v.tag as Word
        playWordResource(word)

        val child = binding.answerArea.findViewWithTag<View>(word)
        val answerLocation = IntArray(2).also(child::getLocationOnScreen)
        val answerFinX = answerLocation[0]
        val answerFinY = answerLocation[1] -
                ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()

        val targetChild = binding.pickArea.findViewWithTag<View>(word)
        val targetLocation = IntArray(2).also(targetChild::getLocationOnScreen)
        val targetFinX = targetLocation[0]
        val targetFinY = targetLocation[1] -
                ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()

        // Temporary copy placed at the answer button's position over mainContainer.
        val labelView = LabelButton(requireContext()).apply {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            setType(1)
                .setLabelState(1)
                .setWord(word)
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(answerFinX, answerFinY, 0, 0)
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
        }
        binding.mainContainer.addView(labelView)

        // Plain deltas, without the 20dp shift used in the forward flight.
        TranslateAnimation(
            0f,
            (targetFinX.minus(answerFinX)).toFloat(),
            0f,
            (targetFinY.minus(answerFinY)).toFloat()
        ).apply {
            fillAfter = true
            duration = 100
            setAnimationListener(object : Animation.AnimationListener {
                private fun removeWordFromGroup(parentFragment: KtQ55Fragment, view: LabelButton) {
                    parentFragment.binding.mainContainer.removeView(view)
                }

                // The answer button is dropped as the flight starts so the rest reflow meanwhile;
                // if it was hidden, the view scrolls up one row first. The count is now below
                // totalLabelCount, so checking is disabled.
                override fun onAnimationStart(animation: Animation) {
                    if (binding.answerArea.isTagHidden(word)) {
                        binding.scrollView.scrollBy(0, binding.answerArea.defaultItemHeight.times(-1))
                    }
                    binding.answerArea.removeView(binding.answerArea.findViewWithTag<View>(word))
                    changeCheckState(false)
                }

                // The pick button is enabled only after the copy arrives; the cast throws if the
                // tag matches a non-LabelButton.
                override fun onAnimationEnd(animation: Animation) {
                    (binding.pickArea.findViewWithTag<View>(word) as LabelButton).enable()

                    labelView.visibility = View.GONE
                    binding.mainContainer.post {
                        removeWordFromGroup(parentFragment, labelView)
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            labelView.startAnimation(this)
        }
    }

    override fun onPrepare() {
        super.onPrepare()
        // Also called from getCheckButtonMode; each call adds one more single-use layout listener.
        observeHeightTest()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        layoutId: Int,
        container: ViewGroup?
    ): View? {
        // Arguments must be loaded first, since questionModel comes from them.
        loadArguments()
        binding = DataBindingUtil.inflate(
            inflater, layoutId, container, false
        )
        questionModel ?: return null
        try {
            // questionId stays null when questionModel is missing, which makes getCheckButtonMode
            // return -1.
            questionId = questionModel?.MId.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        rootView = binding.root
        // Only a ToolTipRelativeLayout root gets this fragment as its touch callback.
        if (rootView is ToolTipRelativeLayout) {
            (rootView as ToolTipRelativeLayout).setTouchCallBack(this)
        }

        return this.rootView
    }

    /**
     * Apart from the mode, this builds the question UI; it returns -1 before doing anything when
     * no question id was set.
     */
    override fun getCheckButtonMode(): Int {
        if (questionId == null) {
            return -1
        }
        clearPlayUnits()

        binding.scrollView.minimumHeight =
            ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()

        (LayoutTransition().apply {
            setAnimator(LayoutTransition.APPEARING, null)
            setAnimator(LayoutTransition.DISAPPEARING, null)
            setAnimator(LayoutTransition.CHANGING, null)
            setStartDelay(LayoutTransition.CHANGE_APPEARING, 100)
            setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 100)
            setStartDelay(LayoutTransition.CHANGING, 100)
        }).also {
            binding.answerArea.layoutTransition = it
            binding.pickArea.layoutTransition = it
        }
        val q = questionModel.Model as MultiSentenceQuestion
        // Only Type 0 words of the first sentence become labels, in an order driven by the random
        // seed.
        val words = q.Sentences.first().Words.filter {
            it.Type == 0
        }.shuffled(NumberUtils.getRandomSeed())

        sentences = q.Sentences
        totalLabelCount = words.size
        addPickButtons(words, binding.pickArea)

        // The callbacks create an answer button from a pick button, reset a label to its default
        // card and apply the selected style.
        manager = SendLabelDragManager(
            requireContext(),
            binding.answerArea,
            { child -> createAnswerFromPick(this, child) },
            { child -> resetLabel(child) },
            { textView, selectedFromSend, index -> refreshLabel(textView, selectedFromSend, index) })
        observeHeightTest()
        // With words present the count is 0 against a non-zero total, so this disables checking;
        // the next line also covers zero words, where 0 equals 0.
        onLabelsChanged()

        changeCheckState(false)

        // Returns -1 when the fragment is detached or the model is not a MultiSentenceQuestion, otherwise 0.
        return bindQuestion(questionModel.Model)
    }

    private fun refreshCheckState() {
        changeCheckState(binding.answerArea.childCount == totalLabelCount)
    }

    private fun onLabelsChanged() {
        refreshCheckState()
    }

    /**
     * Only the view is used; selectedFromSend and index are ignored.
     */
    private fun refreshLabel(view: View, selectedFromSend: Boolean, index: Int) {
        if (view is LabelButton) {
            view.setSelectedStyle()
        }
    }

    /**
     * Plays the answer sentence slowly when the question is ready; nothing happens without one.
     */
    override fun onQuestionReady() {
        val question = questionModel.Model as MultiSentenceQuestion
        question.answerSentence?.let { sentence ->
            playWithSlow(sentence.audio, true)
        }
    }

    override fun onNextStep() {
        (questionModel.Model as MultiSentenceQuestion).answerSentence?.let { sentence ->
            playImmediately(sentence.audio)
        }
    }

    /**
     * Reads answerArea in child order; every child must be a LabelButton.
     */
    override fun getCurrentAnswer(): String {
        val words = mutableListOf<Word>()
        for (i in 0 until binding.answerArea.childCount) {
            val button = binding.answerArea.getChildAt(i) as LabelButton
            words.add(button.word)
        }
        return AnswerHelper.joinPinyinWithSettings(words)
    }

    /**
     * First call locks the fragment and stops dragging; any later call returns state without
     * judging again.
     */
    override fun getAnswerStatus(): Int {
        if (isInLockState()) {
            return state
        }

        var dispAns: SentenceBase = SentenceBase()
        manager.allowDrag = false
        lockFragment()

        val answerWordContents = mutableListOf<String>()
        // Display setting 0 means answers are compared as pinyin, otherwise as word text.
        val isPinyin = AppSettings.getInstance(MainApplication.getContext()).displaySetting == 0

        val words = mutableListOf<Word>()

        for (i in 0 until binding.answerArea.childCount) {
            val word = binding.answerArea.getChildAt(i) as LabelButton
            words.add(word.word)

            val answerSource = if (isPinyin) {
                word.word.getSepPinyin(true)
            } else {
                WordTextUtils.getText(word.word)
            }
            answerWordContents.add(answerSource)
        }

        // With sentences A and B: if A's result is not passed, index 0 is recorded and B is
        // skipped; if only B's is not, index 1; if both pass, the initial passed result stays and
        // the index is not set.
        var judgeResult = JudgeResult().markPassed()
        var hitFound = false
        // Only the first hit sentence is judged as the answer's result
        for ((currentHitIndex, sentence) in sentences.withIndex()) {
            if (hitFound) {
                continue
            }

            val sentenceResult = DrataLorManager.judge(
                sentence,
                sentence.subs ?: emptyList(),
                answerWordContents.joinToString(""),
                isPinyin,
                DrataLorManager.q55Config
            )
            if (!sentenceResult.isPassed) {
                (questionModel.Model as MultiSentenceQuestion).answerHitSentenceIndex =
                    currentHitIndex
                judgeResult = sentenceResult
                hitFound = true
            }
        }

        val answerStatus = judgeResult.questionResult
        state = answerStatus

        // Colors differing answer buttons against the first sentence's words when the status and
        // display mode call for it.
        if (LessonHelper.isHanziStateActive(answerStatus, !isPinyin)) {
            WordCodec
                .colorDiffButtons(
                    requireContext(),
                    words,
                    sentences.first().toPureWord(),
                    binding.answerArea
                )
        }

        // Without a displayed answer, the default SentenceBase still receives the payload below.
        this.displayedAnswer?.let { entry ->
            dispAns = DataConverter.toLessonAnswer(entry, true, false)
            val question = questionModel.Model as MultiSentenceQuestion
            dispAns.richSentence = question.answerSentence
            dispAns.setTrans(question.answerSentence.Trans)
            dispAns.mentionTata = judgeResult.isTata
        }

        // Built from the last sentence; with no sentences the payload is null.
        dispAns.pianwuDetailPayload =
            sentences.lastOrNull()?.run {
                PianWuDetailHelper.createDetailChecked(
                    PianWuDetailHelper.fillWordPool(
                        fragmentListener.pianWuCheckManager,
                        questionModel.Model
                    ),
                    questionModel.MId,
                    answerStatus,
                    this,
                    words,
                    false
                )
            }

        setDispAnswer(dispAns)

        return answerStatus
    }

    /**
     * fromIterable without a scheduler emits synchronously on subscribe, so answers is full before
     * it is returned.
     */
    override fun buildKpList(result: AnswerResult): MutableList<KnowledgePointState> {
        val answers = mutableListOf<KnowledgePointState>()

        Observable
            .fromIterable(questionModel.kp)
            .subscribe { kp ->
                collectAnswer(result, answers, kp)
            }

        return answers
    }
}
