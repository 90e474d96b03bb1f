/*
 * Fragment for a sentence question in which the learner fills the blank words of a sentence using
 * a custom keyboard whose key sets come from the question model. onCreateView inflates the layout,
 * and getCheckButtonMode then runs initQuestion, which builds a TypingAreaController over the
 * sentence words and blank positions and wires it to the keyboard. getAnswerStatus grades each
 * filled blank, colours the wrong ones, sometimes re-judges the whole sentence, and picks which
 * answer sentence to display. The speaker and slow-play button animations follow a small state
 * machine that is driven by EventBus audio events, received only between onStart and onStop.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.prefs.AppSettings
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.proguard.WordAnswer
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.CharacterKeysQuestion
import com.teltatro.databinding.QuestionLayoutBinding4
import com.teltatro.event.AudioStateEvent
import com.teltatro.event.KeyboardPressEvent
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.DataConverter
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.teltatro.views.widgets.TypingAreaController
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import com.zalsalix.utils.QuestionHelper
import dratalor.DrataLorManager
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.min

open class KtQ52Fragment : BaseFragment() {
    lateinit var binding: QuestionLayoutBinding4
    /**
     * Checked only in onResume, where it enables a single automatic playback on the first resume.
     */
    var isT66 = false
    lateinit var mController: TypingAreaController
    var isFirstShow = true
    var currentModel: CharacterKeysQuestion? = null
    /**
     * Sentence word positions of the blanks, in input order: the n-th typed input belongs to word
     * mBlankIndex[n].
     */
    var mBlankIndex: List<Int> = ArrayList()
    var mCharKeys: MutableList<String> = ArrayList()
    var mPinyinKeys: MutableList<String> = ArrayList()
    /**
     * Result of the last check, returned again while the fragment is locked. Values used here: 0
     * right, 2 wrong, 3 right but with an old-state blank, or whatever the whole-sentence judge
     * returns.
     */
    var mCurrentAnswerState = 2
    var mDisplayedAnswer: WordEntry? = WordEntry()
    val mSRSResults: MutableList<KnowledgePointState> = ArrayList()
    val mWrongIndex: MutableList<Int> = ArrayList()
    /**
     * Button animation state shared by both play fields: -1 idle, 0 playback requested and waiting
     * for the audio start event, 1 animating.
     */
    var mPlayBtnState = -1
    var mSlowBtnState = -1

    override fun onInteract() {
        onUserAction()
        // While locked after a check, interactions are consumed here and not passed to the base
        // class.
        if (isInLockState) {
            return
        }
        super.onInteract()
    }

    override fun getCheckButtonMode(): Int {
        // Without a question id the question cannot be set up, so -1 is returned and onCreateView
        // returns no view.
        if (questionId == null) {
            return -1
        }
        clearPlayUnits()
        return initQuestion()
    }

    override fun getCurrentAnswer(): String {
            // The keyboard mode selects which form buildSentence uses to join the typed blanks.
            val needPinyin = binding.keyboard.isCharacterMode()
            return mController.buildSentence(needPinyin)
        }

    override fun onQuestionReady() {
        currentModel?.let {
            playWithSlow(it.Sentence.audio, true)
        }
    }

    override fun onNextStep() {
        currentModel?.let {
            playImmediately(it.Sentence.audio)
        }
    }

    /**
     * Builds one state per knowledge point of the question, all carrying the same isRight value.
     * fromIterable without a scheduler emits synchronously, so ret is full before it is returned;
     * answer is dereferenced once per point, so a null answer throws only when the list is not
     * empty.
     */
    override fun buildKpList(answer: AnswerResult?): MutableList<KnowledgePointState> {
        val ret: MutableList<KnowledgePointState> = ArrayList()
        Observable.fromIterable(questionModel!!.kp).subscribe { kp: KnowledgePoint? ->
            val s = KnowledgePointState()
            s.state = answer!!.isRight
            s.kpid = kp!!.Id
            ret.add(s)
        }
        return ret
    }

    override fun getAnswerStatus(): Int {
            // The first call hides the keyboard, locks the fragment and grades; later calls while
            // locked return the cached result without grading again.
            onUserAction()
            if (isInLockState) {
                return mCurrentAnswerState
            }

            binding.keyboard.hide()
            lockFragment()

            binding.disableMask.visible()
            mController.unfocusAll()
            currentModel?.let { model ->
                val inputs = mController.currentInput
                val needPinyin = binding.keyboard.isCharacterMode()
                // With no inputs the method returns 2 at once, with no colouring and no displayed
                // answer set.
                if (!CollectionUtils.isNotEmptyCollection(inputs)) {
                    return 2
                }

                var answerState = 0
                var containOld = false

                // Inputs and mBlankIndex are walked in parallel, so there must be at least as many
                // blank positions as inputs.
                inputs.forEachIndexed { inputIndex, s ->
                    val blankIndex = mBlankIndex[inputIndex]
                    val w = model.sentence.Words[blankIndex]
                    val wa = WordAnswer(w, s)
                    wa.answered = needPinyin
                    val cState = model.checkState(wa, context)

                    // Only check state 2 is recorded as a failed word; state 1 counts as wrong for
                    // colouring and for the result but is still recorded as passed.
                    if (cState == 2) {
                        mSRSResults.add(KnowledgePointState(w.Id, false))
                    } else {
                        mSRSResults.add(KnowledgePointState(w.Id, true))
                    }
                    // Any state other than 0 or 3 turns the blank's text and underline to the
                    // warning colour and marks the whole answer wrong.
                    if (cState != 0 && cState != 3) {
                        mController.setTextColorAt(
                            blankIndex,
                            ThemeResources.getThemeAttrColor(
                                context,
                                2130969010,
                            ),
                        )
                        mController.setUnderlineColorAt(
                            blankIndex,
                            ThemeResources.getThemeAttrColor(
                                context,
                                2130969010,
                            ),
                        )
                        mWrongIndex.add(blankIndex)
                        answerState = 2
                    }
                    if (!containOld && cState == 3) {
                        containOld = true
                    }
                }

                // Example: three blanks with states 0, 3, 0 give answerState 0 and containOld
                // true, so 3; states 0, 3, 2 give 2, because a wrong blank outweighs an old one.
                mCurrentAnswerState = if (answerState == 0 && containOld) 3 else answerState

                val highlighted = buildHighlightedAnswer(model)
                val plain = buildPlainAnswer(model)
                // The whole-sentence re-judge runs only for a wrong answer and only when the
                // keyboard reports character mode.
                if (mCurrentAnswerState == 2 && isHanziMode(needPinyin)) {
                    // Judge the whole sentence again, allowing ambiguous translations
                    val inputText = buildAnswerText(model, inputs, needPinyin)
                    val overrideResult = DrataLorManager.judge(
                        model.Sentence,
                        emptyList(),
                        inputText,
                        !needPinyin,
                        DrataLorManager.q11Q52TranslationAmbiguityConfig,
                    )
                    // isPassed is true only when no answer pattern matched (see DrataLorManager).
                    // When the whole-sentence judge matches, its result replaces 2 and the plain
                    // sentence is shown. Otherwise the state stays 2 and the highlighted sentence
                    // is shown.
                    if (!overrideResult.isPassed) {
                        mCurrentAnswerState = overrideResult.questionResult
                        // Reapplies the warning colours to every blank in mWrongIndex, using the
                        // attributes resolved in applyWrongColors.
                        applyWrongColors()
                        setDispAnswer(plain)
                    } else {
                        setDispAnswer(highlighted)
                    }
                } else if (mCurrentAnswerState == 2) {
                    setDispAnswer(highlighted)
                } else {
                    setDispAnswer(plain)
                }
            }

            return mCurrentAnswerState
        }

    /**
     * loadArguments must run before questionModel is read. A null questionModel returns null from
     * inside run, leaving questionId unset, so the following getCheckButtonMode also returns -1.
     */
    override fun createContentView(inflater: LayoutInflater, layoutId: Int, container: ViewGroup?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        try {
            questionModel?.apply {
                questionId = MId.toString()
            } ?: run {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        rootView = binding.root

        // Only a ToolTipRelativeLayout root gets this fragment as its touch callback.
        if (rootView is ToolTipRelativeLayout) {
            (rootView as ToolTipRelativeLayout).setTouchCallBack(this)
        }
        return rootView
    }

    /**
     * Answer shown after a wrong result: the displayed answer is converted, and the sentence
     * returned by copySentence is marked at the wrong blank positions. With no displayed answer,
     * an empty SentenceBase is returned.
     */
    private fun buildHighlightedAnswer(model: CharacterKeysQuestion): SentenceBase {
        var sb = SentenceBase()
        mDisplayedAnswer?.apply {
            sb = DataConverter.toLessonAnswer(this, true, false)
            val targetSentence = QuestionHelper.copySentence(model.Sentence)
            val targetSentenceMarked = QuestionHelper.markSentenceHighlight(targetSentence, mWrongIndex)
            sb.richSentence = targetSentenceMarked
            sb.sentenceShowHighlight = true
        }
        return sb
    }

    /**
     * Answer shown after a right or overridden result: the same conversion, but with the model
     * sentence unmarked.
     */
    private fun buildPlainAnswer(model: CharacterKeysQuestion): SentenceBase {
        var sb = SentenceBase()
        mDisplayedAnswer?.apply {
            sb = DataConverter.toLessonAnswer(this, true, false)
            sb.richSentence = model.Sentence
        }
        return sb
    }

    /**
     * Maps each blank position to its typed text (empty if that input is missing) and joins the
     * words of Type 0 in order, skipping all other types. Example: types [0,0,1,0], blanks [1,3],
     * inputs ["a","b"] give word 0's text + "a" + "b"; word 0 uses its hanzi text when needPinyin
     * is true, otherwise its display pinyin.
     */
    private fun buildAnswerText(model: CharacterKeysQuestion, inputs: List<String>, needPinyin: Boolean): String {
        val inputByIndex = mBlankIndex.mapIndexed { inputIndex, blankIndex ->
            blankIndex to inputs.getOrElse(inputIndex) { "" }
        }.toMap()
        return model.Sentence.Words.mapIndexedNotNull { index, word ->
            if (word.Type != 0) return@mapIndexedNotNull null
            inputByIndex[index] ?: if (needPinyin) WordTextUtils.getHanziText(word) else word.getWordDisplayPinyin()
        }.joinToString(separator = "")
    }

    private fun applyWrongColors() {
        val wrongTextColor = ThemeResources.getThemeAttrColor(context, R.attr.ColorTextWarning)
        val wrongUnderlineColor = ThemeResources.getThemeAttrColor(context, R.attr.ColorUnderlineWarning)
        mWrongIndex.forEach { index ->
            mController.setTextColorAt(index, wrongTextColor)
            mController.setUnderlineColorAt(index, wrongUnderlineColor)
        }
    }

    /**
     * Returns the flag it is given unchanged; getAnswerStatus passes the keyboard's character-mode
     * value.
     */
    private fun isHanziMode(needPinyin: Boolean): Boolean {
        return needPinyin
    }

    /**
     * Returns 0 once the view is set up, or -1 when the fragment is not added or the model is not
     * a CharacterKeysQuestion.
     */
    override fun initQuestion(): Int {
        if (isAdded) {
            val bindableModel = questionModel?.Model
            if (bindableModel is CharacterKeysQuestion) {
                currentModel = bindableModel
                mDisplayedAnswer = bindableModel.displayedAnswer
                mCharKeys.clear()
                mPinyinKeys.clear()

                // Empty character keys are dropped before shuffling; pinyin keys are shuffled
                // without filtering. Both use the seed from getRandomSeed.
                mCharKeys.addAll(
                    bindableModel.keys
                        .filter { s -> s.isNotEmpty() }
                        .shuffled(NumberUtils.getRandomSeed()),
                )
                mPinyinKeys.addAll(bindableModel.pinyinKeys.shuffled(NumberUtils.getRandomSeed()))
                mBlankIndex = bindableModel.BlackIndice

                // Both audio buttons start hidden, but their listeners are still attached below.
                binding.speakerBtn.gone()
                binding.slowPlayBtn.gone()
                binding.transText.visible()

                binding.speakerBtn.setOnCustomButtonClickListener {
                    // Setting 0 before playback lets the audio start event animate the speaker
                    // button.
                    mPlayBtnState = 0
                    fragmentListener.playAudio(bindableModel.Sentence.audio, false, "", true)
                }
                binding.speakerBtn.setOnCustomButtonLongClickListener {
                    mPlayBtnState = 0
                    fragmentListener.playAudioWithSpeed(bindableModel.Sentence.audio, false, "", true, longSlow)
                    true
                }

                binding.slowPlayBtn.setImgBackgroundDefaultColor(
                    ThemeResources.getThemeAttrColor(
                        context,
                        R.attr.ColorDividerSecond,
                    ),
                )

                binding.scrollLayout.setOnClickListener { v -> onUserAction() }
                binding.slowPlayBtn.setImgTinit(ContextCompat.getColor(context!!, R.color.color_tinit))
                binding.slowPlayBtn.setOnCustomButtonClickListener {
                    mSlowBtnState = 0
                    // Clearing the speaker state makes the next start event animate the slow
                    // button, since onAudioStateChangeEvent checks the speaker first.
                    mPlayBtnState = -1
                    // The slow speed is capped at 0.6: a setting of 1.0 plays at 0.6, while a
                    // setting of 0.5 stays 0.5.
                    val nextSpeed = min(AppSettings.getInstance(MainApplication.getContext()).playSpeed, 0.6f)
                    fragmentListener.playAudioWithSpeed(bindableModel.Sentence.audio, false, "", true, nextSpeed)
                }
                binding.transText.text = bindableModel.Sentence.Trans
                binding.keyboard.setKeys(mPinyinKeys, mCharKeys)

                // The controller receives the original BlackIndice list, the same one stored in
                // mBlankIndex, so blank numbering matches getAnswerStatus.
                mController = TypingAreaController(requireContext(), bindableModel.Sentence.Words, bindableModel.BlackIndice, 2, 2, true)
                mController.bind(binding.multipleInput, false, true, true)
                mController.setOnWordClickListener(
                    object : TypingAreaController.WordClickListener {
                        override fun onWordClick(
                            wordEntry: Word,
                            wordView: View,
                            clickType: Int,
                        ) {
                            // Word clicks are ignored while isShortcut is set.
                            if (isShortcut) {
                                return
                            }
                            onCheckWord(wordEntry, wordView)
                        }
                    },
                )
                mController.setInputGravity(Gravity.CENTER)
                mController.setOnEditViewChangeListener(
                    object : TypingAreaController.EditViewChangeListener {
                        override fun onTextChanged2(editText: EditText?, index: Int) {
                            onUserAction()
                            // The check button is enabled only while every blank has text.
                            changeCheckState(mController.isAllFilled())
                        }

                        override fun onEditorDone(editText: EditText?, index: Int) {
                            // not implemented
                        }

                        override fun onEditFocused(editText: EditText?, index: Int) {
                            onUserAction()
                            if (editText != null) {
                                // The custom keyboard types into whichever blank gains focus.
                                binding.keyboard.bindInputView(editText)
                            }
                        }

                        override fun onEditAdvanced() {
                            onUserAction()
                            // Once locked, advancing does not move focus to the next blank.
                            if (isInLockState) {
                                return
                            }

                            mController.requestFocusOnCurrent()
                        }
                    },
                )

                // update keyboard
                val currentEditText = mController.currentEditText
                // Focus goes to the current blank before the keyboard is bound to it in
                // updateKeyboardState.
                currentEditText?.requestFocus()
                updateKeyboardState()

                return 0
            }
        }
        return -1
    }

    fun updateKeyboardState() {
        onUserAction()
        // With one blank or none, the keyboard's next-card control is hidden; with more blanks it
        // keeps its current visibility.
        if (mBlankIndex.size <= 1) {
            binding.keyboard.setNextCardVisible(false)
        }

        val currentEditText = mController.currentEditText
        currentEditText?.apply {
            binding.keyboard.bindInputView(currentEditText)
        }
    }

    /**
     * A -1 from setup replaces the inflated root with null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = createContentView(inflater, R.layout.fragment_q52, container)
        return if (getCheckButtonMode() == -1) {
            null
        } else root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomKeyboardPressedEvent(event: KeyboardPressEvent) {
        // Only action 1 is handled, moving input to the next blank; other actions are ignored.
        if (event.action == 1) {
            mController.moveToNextBlank()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the audio listeners set in initQuestion.
        binding.speakerBtn.clearListeners()
        binding.slowPlayBtn.clearListeners()
    }

    override fun onResume() {
        super.onResume()
        // Fires once per fragment instance, on the first resume with isT66 set, and marks the
        // speaker button as pending so it animates.
        if (isFirstShow && isT66) {
            isFirstShow = false
            mPlayBtnState = 0
            currentModel?.let {
                fragmentListener.playAudio(it.Sentence.audio, false, "", true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            // State 0 starts the pending button's animation, with the speaker taking priority over
            // the slow button.
            0 -> if (mPlayBtnState == 0) {
                binding.speakerBtn.playAnimation()
                mPlayBtnState = 1
            } else if (mSlowBtnState == 0) {
                binding.slowPlayBtn.playAnimation()
                mSlowBtnState = 1
            }
            1,
            2,
            3,
            -> {
                // States 1 to 3 idle both buttons unless one is still pending, and both images are
                // reset either way.
                if (mPlayBtnState != 0) {
                    mPlayBtnState = -1
                }
                if (mSlowBtnState != 0) {
                    mSlowBtnState = -1
                }
                binding.speakerBtn.resetImage()
                binding.slowPlayBtn.resetImage()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits both subscriber methods to the
        // started period.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
