/*
 * Runs a word-building question: the learner either taps shuffled chips to move them from a pick
 * area into an answer area, or, when input mode is on and the model does not forbid it, types the
 * answer into a text field. onCreateView inflates the layout, and loadContent builds the chips and
 * wires up the input view. Each chip move adds a temporary floating LabelButton to toolTipLayout,
 * animates it between two screen positions and then removes it, while the real chip in the target
 * area is shown. The check button is turned on through changeCheckState whenever the answer area
 * has children or the typed text is not blank. getCheckResult and getAnswerStatus grade the
 * answer, lock the fragment, keep the result in state and pass a display answer to setDispAnswer;
 * once the fragment is locked, chip taps are ignored and later status calls return the stored
 * state.
 */
package com.teltatro.lesson.fragment

import android.animation.LayoutTransition
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.TextItem2
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.InputQuestionBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.lesson.utils.InputCheckManager
import com.teltatro.utils.DataConverter
import com.teltatro.utils.KeyboardUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.StringTextUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.views.widgets.LabelButton
import com.zalsalix.ext.parseDisplayAnswer
import com.zalsalix.ext.splitLength
import com.zalsalix.utils.RegexConfig
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3032Fragment : BaseFragment() {
    private lateinit var binding: InputQuestionBinding

    /**
     * Set from questionModel.Model in loadContent and null until then, so every later use goes
     * through model?.let or a safe call.
     */
    private var model: CharLessonModel.WordChoiceQuestion? = null
    private var isCheckComponent = false
    /**
     * Starts from the global InputCheckManager flag in init, then is recomputed with
     * forbiddenInputMode in loadContent and updateInputMode. It decides whether getCurrentAnswer,
     * getCheckResult and getAnswerStatus read the text field or the answer chips.
     */
    private var inputMode: Boolean
    private var forbiddenInputMode: Boolean = false
    /**
     * Result of the last grading in getAnswerStatus; while the fragment is locked that method
     * returns this value instead of grading again.
     */
    var state = 0

    /**
     * The pick listener is attached to chips in pickArea and the answer listener to chips in
     * answerArea; both read view.tag as the chip's TextItem2.
     */
    private val pickClickListener = View.OnClickListener { view -> moveToAnswerArea(view) }
    private val answerClickListener = View.OnClickListener { view -> returnToPickArea(view) }
    /**
     * Replaced in loadContent by the word's parsed display answer; getAnswerStatus builds the
     * shown answer from it only when it is non-null, otherwise an empty SentenceBase is shown.
     */
    private var displayAnswer: WordEntry? = WordEntry()
    private var selectedIndex = -1
    private val answerTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        // Reacts only while input mode is on. Text that is only whitespace, such as "  ", counts
        // as empty and turns the check button off.
        override fun afterTextChanged(editable: Editable) {
            if (isNowInputMode) {
                if (StringTextUtils.removeWhitespace(editable.toString()).isEmpty()) {
                    changeCheckState(false)
                } else {
                    changeCheckState(true)
                }
            }
        }
    }

    /**
     * Runs before loadContent, so inputMode has a value before the model is known; loadContent
     * then applies forbiddenInputMode.
     */
    init {
        inputMode = InputCheckManager.questionIsInputMode
    }

    /**
     * Latest check result, starting as CheckResult(0, "") with Hanzi checking on. getCheckResult
     * replaces it and getAnswerStatus reads it as the user answer and for the pinyin flag, so in
     * input mode getCheckResult has to run first for the current text to be graded.
     */
    var s = InputCheckManager.CheckResult(0, "").apply {
        usingHanziCheck = true
    }

    /**
     * Adds one chip per string, in list order. Each chip gets a fresh TextItem2 holding the
     * string, and that object is the key both move methods use to find the chip.
     */
    private fun addChoiceButtons(data: List<String>, container: ViewGroup) {
        for (copy in data) {
            val `btn` = LabelButton(requireContext())
            `btn`.layoutDirection = View.LAYOUT_DIRECTION_LTR
            `btn`.setType(3).setLabelState(1).setCardMarginHorizontal(7)
            val txt = TextItem2().apply { Txt = copy } //获取

            `btn`.setNativeString(txt)
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // The same 14 dp top margin is given to answer chips in moveToAnswerArea and is added
            // to the measured height in initItemHeight.
            layoutParams.topMargin = ScreenUtils.dpToPx(14f)
            `btn`.layoutParams = layoutParams
            // The tag goes on both the button and its mContainer because the click listener sits
            // on mContainer and reads view.tag, while findViewWithTag in both areas looks the
            // button up by the same TextItem2 object.
            `btn`.tag = txt
            `btn`.mContainer.tag = txt
            `btn`.mContainer.setOnClickListener(pickClickListener)
            `btn`.setWordLayoutMarginBotton(1)
            `btn`.setWordLayoutPaddingBottom(1)
            container.addView(`btn`)
        }
    }

    /**
     * Reverses moveToAnswerArea. It finds the tapped chip in answerArea and its blanked twin in
     * pickArea, turns both screen positions into toolTipLayout margins, flies a temporary copy
     * from one to the other, and removes the answer chip when the flight starts.
     */
    private fun returnToPickArea(view: View) {
        if (this.isInLockState()) {
            return
        }

        // This is the same TextItem2 instance that addChoiceButtons put on the pick chip, so
        // findViewWithTag finds the matching chip in each area.
        val to: TextItem2 = view.tag as TextItem2 //获取传递的标签文本

        //根据标签文本去答题区寻找 子View
        val fromChild = binding.answerArea
            .findViewWithTag<View>(to)

        val startLocation = IntArray(2)
        fromChild.getLocationOnScreen(startLocation)

        val adjustedStartX = startLocation[0]
        // Screen y minus the action bar and status bar heights is used as a top margin in
        // toolTipLayout. For example, a chip at screen y 600 with a 56 px bar and a 24 px status
        // bar gives a margin of 520. moveToAnswerArea uses the same subtraction.
        val adjustedStartY =
            startLocation[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()
        val oldButton = binding.pickArea
            .findViewWithTag<View>(to)

        /*记录位置*/
        val endLocation = IntArray(2)
        `oldButton`.getLocationOnScreen(endLocation)

        val adjustedEndX = endLocation[0]
        val adjustedEndY =
            endLocation[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()

        //创建按钮
        val newButton = LabelButton(requireContext())
        newButton.layoutDirection = View.LAYOUT_DIRECTION_LTR
        newButton.setType(3)
            .setLabelState(1)
        newButton.setNativeString(to)
            .setCardMarginHorizontal(7)

        //创建 Params
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ) //定义布局

        params.setMargins(adjustedStartX, adjustedStartY, 0, 0) //设置边距
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT) //设置对齐

        newButton.layoutParams = params //设置Params

        //添加到等待区
        binding.toolTipLayout
            .addView(newButton) //添加到等待区的

        // The translation is the end position minus the start position. For example, start (300,
        // 520) and end (40, 200) move the copy by (-260, -320) over 100 ms.
        val offsetX = (adjustedEndX - adjustedStartX).toFloat()
        val offsetY = (adjustedEndY - adjustedStartY).toFloat()
        val mAnimation = TranslateAnimation(0f, offsetX, 0f, offsetY)
        // fillAfter keeps the copy at the end point until onAnimationEnd hides it, so it does not
        // jump back to its start for a frame.
        mAnimation.fillAfter = true
        mAnimation.duration = 100
        mAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // If answerArea reports the chip as hidden, the scroll view moves up one row
                // height before the chip is removed. This mirrors the one-row scroll down in
                // moveToAnswerArea.
                if (binding.answerArea.isTagHidden(to)) {
                    binding.scrollView.scrollBy(
                        0,
                        -1 * binding.answerArea.defaultItemHeight
                    )
                }

                // The removal happens when the flight starts, so the answer area reflows while the
                // copy is moving. Removing the last chip turns the check button off.
                binding.answerArea.removeView(
                    binding.answerArea.findViewWithTag<View>(to)
                )

                if (binding.answerArea.childCount == 0) {
                    changeCheckState(false)
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                // moveToAnswerArea left this chip in place but blanked it. Its text, background,
                // elevation and clickability are restored here so it can be picked again.
                val btn = binding.pickArea.findViewWithTag<View>(to) as LabelButton
                btn.visibility = View.VISIBLE
                btn.setNativeStringInvisible(false)
                btn.setCardViewBackgoundColor(R.attr.pronTableBg)
                btn.setCardViewClickable(true)
                btn.setCardViewElevation(2)
                btn.isClickable = true
                newButton.visibility = View.GONE
                // The removal is posted to toolTipLayout's queue rather than done inside the
                // animation callback, so the copy is not removed while its own callback is still
                // running.
                binding.toolTipLayout.post { removeButton(newButton) }
            }

            override fun onAnimationRepeat(animation: Animation) {}
            private fun removeButton(newButton: LabelButton) {
                binding.toolTipLayout.removeView(newButton)
            }
        })

        //执行动画
        newButton.startAnimation(mAnimation)
    }

    //点击标签文字 -> 移入答题区
    private fun moveToAnswerArea(view: View) {
        // Taps are ignored once the fragment is locked by getAnswerStatus.
        if (this.isInLockState()) {
            return
        }
        //显示的文本
        val to: TextItem2 = view.tag as TextItem2

        val fromChild = binding.pickArea.findViewWithTag<View>(to)


        //如果答题区会换行，布局完成后滚动一行高度
        if (binding.answerArea.wouldWrap(fromChild)) {
            // The listener removes itself on the first layout pass, so the scroll view moves down
            // exactly one defaultItemHeight, and only after answerArea has laid out the new row.
            binding.scrollView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.scrollView.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)

                        binding.scrollView.scrollBy(
                            0, binding.answerArea.defaultItemHeight
                        )
                    }
                })
        }

        val startLocation = IntArray(2)
        //根据from View 记录下真实的 offset
        fromChild.getLocationOnScreen(startLocation)

        // The pick chip is blanked rather than removed: its text is hidden, its background made
        // transparent, its elevation set to zero and its clicks turned off. The pick area
        // therefore keeps its layout, and returnToPickArea can restore the chip in place.
        if (`fromChild` is LabelButton) {
            `fromChild`.setNativeStringInvisible(true)
            `fromChild`.setCardViewBackgoundColor(R.attr.pronTableBgTransparent)
            `fromChild`.setCardViewClickable(false)
            `fromChild`.setCardViewElevation(0)
            `fromChild`.isClickable = false
        }

        val adjustedStartX = startLocation[0]
        val adjustedStartY =
            startLocation[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight()

        //加入一个新的 已经设置好位置的 LabelButton
        val newButton = LabelButton(requireContext())
        // Floating copy placed at the pick chip's position in toolTipLayout; it exists only for
        // the flight.
        newButton.layoutDirection = View.LAYOUT_DIRECTION_LTR
        newButton.setType(3)
            .setLabelState(1)
            .setNativeString(to)
            .setCardMarginHorizontal(7)

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(adjustedStartX, adjustedStartY, 0, 0)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        newButton.layoutParams = params
        newButton.setWordLayoutMarginBotton(1)
        newButton.setWordLayoutPaddingBottom(1)
        binding.toolTipLayout
            .addView(newButton)

        //为答题区，添加一个新的View
        val toReView = LabelButton(requireContext())
        // The real answer chip is added at once but INVISIBLE, so answerArea reserves its slot
        // while the copy flies there; it is shown in onAnimationEnd.
        toReView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        toReView.setType(3)
            .setLabelState(1)
            .setNativeString(to)
            .setCardMarginHorizontal(7)

        val paramsTo = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        paramsTo.topMargin = ScreenUtils.dpToPx(14f)
        toReView.setWordLayoutMarginBotton(1)
        toReView.setWordLayoutPaddingBottom(1)
        toReView.layoutParams = paramsTo
        toReView.visibility = View.INVISIBLE
        // As in addChoiceButtons, the listener sits on mContainer and the same TextItem2 is set as
        // the tag on both the button and mContainer.
        toReView.mContainer.setOnClickListener(answerClickListener)
        toReView.tag = to
        toReView.mContainer.tag = to
        binding.answerArea.addView(toReView)

        //获取在答题区即将下一个应该放置的位置
        val destPosition: Point = binding.answerArea
            .getNextChildPosition(fromChild)

        // The destination is answerArea's next child position plus answerArea's screen location,
        // minus the two bars. For example, a next position of (120, 80), answerArea at (16, 400),
        // bars of 56 and 24, and a start of (300, 520) give offsetX = 120 + 16 - 300 = -164 and
        // offsetY = 80 + 400 - 24 - 56 - 520 = -120.
        val answerOffsetLocation = IntArray(2) //获取答题区在屏幕上的位置
        binding.answerArea
            .getLocationOnScreen(answerOffsetLocation)

        val offsetX = (destPosition.x + answerOffsetLocation[0] - adjustedStartX).toFloat()
        val offsetY =
            (destPosition.y + answerOffsetLocation[1] - ScreenUtils.getStatusBarHeight()
                    - ScreenUtils.getLessonActionBarHeight() - adjustedStartY).toFloat()
        val mAnimation = TranslateAnimation(0f, offsetX, 0f, offsetY)
        mAnimation.fillAfter = true
        mAnimation.setDuration(100)
        mAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The copy is hidden and its animation cleared before its removal is posted, so
                // fillAfter no longer holds it on screen.
                newButton.visibility = View.INVISIBLE
                newButton.clearAnimation() //清除Animation

                binding.toolTipLayout.post { removeButton(newButton) }

                toReView.visibility = View.VISIBLE

                // getAnswerStatus can lock the fragment during the 100 ms flight; in that case the
                // check button is left as it is.
                if (!this@Q3032Fragment.isInLockState()) {
                    changeCheckState(true)
                }
            }

            private fun removeButton(newButton: LabelButton) {
                binding.toolTipLayout.removeView(newButton)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        newButton.startAnimation(mAnimation)
    }

    /**
     * Measures a one-character sample chip that is never attached. measure(0, 0) passes
     * UNSPECIFIED for both sides, which gives the chip's natural height. Adding the 14 dp top
     * margin gives the row step that both move methods scroll by.
     */
    private fun initItemHeight() {
        val btn = LabelButton(requireContext())
        btn.setType(3)
            .setLabelState(1)
            .setNativeString(TextItem2().apply { Txt = "我" })
            .setCardMarginHorizontal(7)

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = ScreenUtils.dpToPx(14f)
        btn.layoutParams = params
        btn.setWordLayoutMarginBotton(2)
        btn.setWordLayoutPaddingBottom(1)
        btn.measure(0, 0)

        val tempHeight = btn.measuredHeight + ScreenUtils.dpToPx(14f)
        if (binding.answerArea != null) {
            binding.answerArea.defaultItemHeight = tempHeight
        }
    }

    /**
     * Adds one KnowledgePointState for the given knowledge point, copying the answer's isRight
     * into state and the point's Id into kpid.
     */
    private fun toRecord(
        result: AnswerResult,
        list: MutableList<KnowledgePointState>,
        kp: KnowledgePoint
    ) {
        val newState = KnowledgePointState().apply {
            this.state = result.isRight
            this.kpid = kp.Id
        }
        list.add(newState)
    }

    /**
     * Arguments are loaded before inflation because loadContent reads questionModel. rootView is
     * toolTipLayout, the same view the floating copies are added to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()

        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_q3032, container, false)
        rootView = binding.toolTipLayout

        loadContent()

        return rootView
    }


    private fun loadContent() {
        // A model of the wrong type is rethrown as a ClassCastException with a message, so the
        // fragment fails to build instead of showing an empty question.
        try {
            model = questionModel.Model as CharLessonModel.WordChoiceQuestion//初始化Model 模型
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()

        model?.let { model ->
            forbiddenInputMode = model.forbiddenInputMode
            // forbiddenInputMode from the model overrides the global typing preference.
            inputMode = InputCheckManager.questionIsInputMode && !forbiddenInputMode
            isCheckComponent = model.word.checkComponent()

            displayAnswer = model.word.parseDisplayAnswer()

            when {
                isCheckComponent -> binding.questionDes.setText(R.string.choose_component)
                model.fromHanziBook -> binding.questionDes.setText(R.string.choose_hanzi)
                else -> binding.questionDes.setText(R.string.choose_word)
            }

            binding.title.text = model.word.trans

            binding.scrollView.minimumHeight =
                ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
            // Appearing and disappearing chips get no animator, so they pop in and out.
            // Neighbouring chips shift after a 100 ms delay, the same length as a chip's flight.
            // The one transition object is shared by both areas.
            val transition = LayoutTransition()
            transition.setAnimator(LayoutTransition.APPEARING, null)
            transition.setAnimator(LayoutTransition.DISAPPEARING, null)
            transition.setAnimator(LayoutTransition.CHANGING, null)
            transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 100)
            transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 100)
            transition.setStartDelay(LayoutTransition.CHANGING, 100)
            binding.answerArea.layoutTransition = transition
            binding.pickArea.layoutTransition = transition

            // The choices are the options plus the pieces of the word text they lack, shuffled
            // together.
            var tempList = ArrayList<String>()
            // 传过来的内容
            tempList.addAll(model.options)
            tempList.addAll(model.word.text.splitLength().filter { it !in model.options })

            val random = NumberUtils.getRandomSeed()
            tempList.shuffle(random)

            addChoiceButtons(tempList, binding.pickArea)

            // Runs after the chips are added, while binding is set; defaultItemHeight has to be
            // set before the first move asks answerArea to scroll.
            initItemHeight()

            binding.inputView.getEditText().inputType = InputType.TYPE_CLASS_TEXT
            binding.inputView.addTextWatcher(answerTextWatcher) { KeyboardUtils.hideKeyboardForView(binding.inputView) }

            binding.scrollLayout.setOnClickListener { if (inputMode) KeyboardUtils.hideKeyboardForView(binding.inputView) }
            // updateInputMode sets the check state from the current input, and the following call
            // turns the check button off for the fresh question.
            updateInputMode()
            changeCheckState(false)
        }
    }

    /**
     * Mirrors the text watcher in input mode. Otherwise the check button is on exactly when
     * answerArea holds at least one chip.
     */
    private fun updateCheckState() {
        if (inputMode) {
            val s = StringTextUtils.removeWhitespace(binding.inputView.inputTrimed)
            if (s == null || s.isEmpty()) {
                changeCheckState(false)
            } else {
                changeCheckState(true)
            }
        } else {
            if (binding.answerArea.childCount == 0) {
                changeCheckState(false)
            } else {
                changeCheckState(true)
            }
        }
    }

    /**
     * Visibility changes happen only while the fragment has a context, but the check state is
     * updated in either case. Leaving input mode also hides the keyboard.
     */
    private fun updateInputMode() {
        inputMode = InputCheckManager.questionIsInputMode && !forbiddenInputMode
        context?.let {
            if (inputMode) {
                binding.pickContainer.visibility = View.GONE
                binding.labelContainer.visibility = View.GONE
                binding.inputView.visibility = View.VISIBLE
            } else {
                KeyboardUtils.hideKeyboardForView(binding.inputView)
                binding.pickContainer.visibility = View.VISIBLE
                binding.labelContainer.visibility = View.VISIBLE
                binding.inputView.visibility = View.GONE
            }
        }
        updateCheckState()
    }


    /**
     * Plays the word's pronunciation resource for the model's currentCid once the question is
     * ready.
     */
    override fun onQuestionReady() { //播放音频的回调
        model?.let { model1 ->
            model1.word?.let { word ->
                playWithSlow(CharLessonModel.getPronResource(word.pron, model1.currentCid), true)
            }
        }
    }

    /**
     * Returns the trimmed typed text, or the chip texts joined in child order; for example, chips
     * "学" then "生" give "学生", and an empty answer area gives "".
     */
    override fun getCurrentAnswer(): String? {
        val builder = StringBuilder()
        if (inputMode) {
            builder.append(binding.inputView.inputTrimed)
        } else {
            val count = binding.answerArea.childCount
            for (i in 0 until count) {
                // Only chips built in moveToAnswerArea are added to answerArea in this code, so
                // the cast holds.
                val btn = binding.answerArea.getChildAt(i) as LabelButton
                builder.append(btn.nativeString.Txt)
            }
        }
        return builder.toString()
    }

    override fun onNextStep() {
        model?.let { model ->
            model.word?.let { word ->
                playImmediately(CharLessonModel.getPronResource(word.pron, model.currentCid))
            }
        }
    }

    //自定义判断题目正误
    override fun getCheckResult(): InputCheckManager.CheckResult? {
        // Only input mode is graded through InputCheckManager here. Pick mode returns a zero
        // result with empty text, and its chips are graded in getAnswerStatus through checkState.
        s = if (this.inputMode) {
            val text = binding.inputView.inputTrimed

            InputCheckManager.checkByMode(text, 1)
        } else {
            InputCheckManager.CheckResult(0, "")
        }

        return s
    }

    override fun hideKeyboard() { //隐藏输入键盘的方法
        KeyboardUtils.hideKeyboardForView(binding.inputView)
    }

    /**
     * Observable.fromIterable with no scheduler emits on the calling thread, so stateList is
     * filled before it is returned. An empty kp list gives an empty list.
     */
    override fun buildKpList(result: AnswerResult): List<KnowledgePointState>? {
        val stateList: MutableList<KnowledgePointState> = ArrayList()
        Observable.fromIterable(questionModel.kp).subscribe { kp: KnowledgePoint ->
            toRecord(
                result, stateList, kp
            )
        }
        return stateList
    }

    /**
     * The first call grades and locks the fragment; later calls return the stored state, and in
     * input mode they also set checkDisabled.
     */
    override fun getAnswerStatus(): Int {
        if (inputMode) {
            if (isInLockState()) {
                checkDisabled = true
                return state
            } else {
                //update ui state
                lockFragment()

                // The reference sentence is a single Word whose simplified and traditional text
                // are both the word's text.
                val sen = Sentence2().apply {
                    model?.let { it ->
                        it.word?.let { word ->
                            Words = listOf(Word().apply {
                                Txt = word.text
                                Txt_Trad = word.text
                            })
                        }
                    }
                }
                val userAnswer = s

                // The first value of the returned triple becomes state and the second becomes the
                // standard answer shown to the user.
                val ret = InputCheckManager.buildAnswerDisplay(
                    sen, listOf(), userAnswer, RegexConfig().makeAllDisable()
                )
                state = ret.first
                val standard = ret.second
                val noteTitle = ret.third
                KeyboardUtils.hideKeyboardForView(binding.inputView)
                // The keyboard is hidden and the input view masked so the graded text cannot be
                // edited.
                binding.inputView.showMask()

                var displayLessonAnswer = SentenceBase()
                if (displayAnswer != null) {
                    displayLessonAnswer = DataConverter.toLessonAnswer(displayAnswer, false, false)
                    displayLessonAnswer.isInCheckMode = true
                    //是否使用拼音作为标准答案
                    displayLessonAnswer.isInCheckUsingPinyin = !s.usingHanziCheck
                    displayLessonAnswer.inputStandardAnswer = standard
                    displayLessonAnswer.userInput = binding.inputView.inputTrimed
                }
                setDispAnswer(displayLessonAnswer)
            }
        } else {//自定义此模式下的答案
            if (isInLockState()) {
                return state
            }
            lockFragment()
            val answers = ArrayList<String>()
            val cnt = binding.answerArea.childCount
            for (i in 0 until cnt) {
                val btn = binding.answerArea.getChildAt(i) as LabelButton
                answers.add(btn.nativeString.Txt)
            }

            var displayLessonAnswer = SentenceBase()
            // The chip texts are joined with no separator, in the same order as getCurrentAnswer,
            // and graded by the model's checkState.
            state = questionModel.Model.checkState(answers.joinToString(""))

            if (displayAnswer != null) {
                displayLessonAnswer = DataConverter.toLessonAnswer(displayAnswer, false, false)
            }
            // The play button is hidden unless checkHasPron returns true, which includes the case
            // where the model or the word is null.
            displayLessonAnswer.hidePlayBtn = model?.word?.checkHasPron() != true

            setDispAnswer(displayLessonAnswer)
        }
        return state
    }


    override fun onStart() {
        super.onStart()
        // Registration in onStart is paired with unregistration in onStop, so events are delivered
        // only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The passed value is assigned, and then updateInputMode recomputes inputMode from
     * InputCheckManager.questionIsInputMode and forbiddenInputMode before updating visibility and
     * the check state.
     */
    override fun setInputMode(useInputMode: Boolean) {
        inputMode = useInputMode
        updateInputMode()
    }

    /**
     * The setter only assigns inputMode; unlike setInputMode, it changes neither the visibility
     * nor the check state. The text watcher reads the getter.
     */
    var isNowInputMode: Boolean
        get() = inputMode
        set(useInputMode) {
            inputMode = useInputMode
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
    }
}
