/*
 * Shows a sentence-range question: the learner fills the blank slots of the sentence's translation
 * by tapping shuffled option buttons, and the filled answer is then graded. onCreateView inflates
 * the layout, and getCheckButtonMode then runs setupModel. setupModel reads the
 * SentenceRangeQuestion, wires the audio and scroll handlers, may fire a grammar or new-word
 * action, renders the sentence and builds pick buttons from the correct range texts plus
 * distractors. Tapping an option moves it into the first empty slot with a short floating-button
 * animation, and tapping a filled slot moves it back; each move calls changeCheckState with
 * whether every slot is filled. getAnswerStatus locks the fragment, scores the joined answer,
 * marks wrong slots and passes a display answer to the base class, while questionActions,
 * mBtnState and questionNewWord carry state between these paths.
 */
package com.teltatro.lesson.fragment

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import action.ActionEvent
import app.data.session.Fragment2
import app.data.session.TapEvent
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.TextItem2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.SentenceRangeQuestion
import com.teltatro.databinding.QuestionBinding6
import com.teltatro.event.AudioStateEvent
import com.teltatro.hc3.Hc3Flags
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.lesson.activitys.ReadingPracticeActivity
import com.teltatro.utils.AppSettings
import com.teltatro.utils.DataConverter
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.LabelButton
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.initStepWordLayout
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.toPicture
import com.zalsalix.ext.visible
import com.zalsalix.ui.PlainTextWithInputLabelView
import io.reactivex.Observable
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KtQ67Fragment : BaseFragment(), TextFlowUtils.WordClickListener, TextFlowUtils.WordLongClickListener {
    /* 事件流相关 */
    private val questionActions: MutableList<Fragment2> = ArrayList()
    /**
     * Appends the same tap_ng event that the grammar card's click handler records;
     * getCurrentQuestionActions returns the events in the order they were added.
     */
    override fun recordGrammarTap() {
        questionActions += TapEvent("tap_ng")
    }

    /**
     * Assigned in createContentView, and every other method reads views through it, so none of
     * them may run before onCreateView has inflated the layout.
     */
    lateinit var binding: QuestionBinding6
    // 选项的文本方向
    var direction = 0
    // 当前问题子类型
    var subTypeForNewWord = false
    // 收集TapSession时
    var collectTapSession: Boolean = false
    /* 特殊题目相关 */
    var showGrammarExplain: Boolean = false

    var questionNewWord: Word? = null
    var currentModel: SentenceRangeQuestion? = null
    // 题目根知识点
    var modelGid: String? = null
    // 展示用正确答案。
    private var displayedAnswer: WordEntry? = WordEntry()

    /**
     * Speaker marker: set to 0 when this fragment starts sentence audio, moved to 1 by
     * onAudioStateChangeEvent on state 0, and reset to -1 by states 1, 2 or 3 unless it is still
     * 0.
     */
    var mBtnState = -1
    /**
     * Lets onResume auto-play the sentence only once per fragment instance.
     */
    var isFirstShow = true
    /* 选项排序相关 */
    var pickOptions: List<TextItem2> = emptyList()
    /* slot展示排序取标准答案用 */
    var standardAnswerInEachSlot = mutableListOf<String>()

    // 选项按钮大小
    private var buttonSize = getDp(32)

    /**
     * Creates one LabelButton per entry of pickOptions, in their shuffled order, and appends it to
     * pickArea, sending its taps to onClickListener; does nothing until setupModel has stored a
     * model.
     */
    private fun addPickOptionButtons() {
        if (currentModel == null) {
            return
        }
        pickOptions.forEachIndexed { index, n ->
            LabelButton(requireContext()).apply {
                minHeight = buttonSize
                setType(0)
                    .setLabelState(1)
                    .setNativeString(n)
                setLayoutDirection(direction)
                setNativeStringInvisible(false)
                val tv = getNativeTextView()
                        .apply {
                            visibility = View.VISIBLE
                            textDirection = View.TEXT_DIRECTION_FIRST_STRONG
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.topMargin = ScreenUtils.dpToPx(5f)
                layoutParams = lp
                // The click handler casts this tag to TextItem2 and finds the button again by it
                // with findViewWithTag, so getNativeString() must yield the option object.
                tag = getNativeString()
                mContainer.tag = getNativeString()
                setOnClickListener(onClickListener)
            }.also {
                binding.pickArea.addView(it)
            }
        }
    }

    /**
     * Returns -1 when the fragment is detached or the model is not a SentenceRangeQuestion, which
     * makes onCreateView return no view; otherwise it configures everything and returns 0. Each
     * call appends to standardAnswerInEachSlot and adds buttons to pickArea rather than replacing
     * them.
     */
    fun setupModel(): Int {
        if (!isAdded) {
            return -1
        }
        val model = questionModel.Model
        if (model !is SentenceRangeQuestion) return -1
        model.let {
            currentModel = it
            // Subtype 4 turns on the new-word behaviour and subtype 1 the grammar-explain button;
            // other subtypes get neither.
            subTypeForNewWord = it.subtype == 4
            showGrammarExplain = it.subtype == 1
            displayedAnswer = model.displayedAnswer
            val stepNewWordLayout = binding.step
            stepNewWordLayout.initStepWordLayout()
            // Scrolling or tapping the content counts as user activity through onUserAction.
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> onUserAction() })
            binding.scrollLayout.setOnClickListener { onUserAction() }
            binding.speaker.setOnCustomButtonClickListener {
                onUserAction()
                // Setting 0 here lets onAudioStateChangeEvent start the speaker animation only for
                // audio that this button started.
                mBtnState = 0
                fragmentListener.playAudio(model.Sentence.audio, false, "", true)
            }
            binding.speaker.setOnCustomButtonLongClickListener {
                onUserAction()
                mBtnState = 0
                // A long press replays the same sentence audio at the getLongSlow speed; returning
                // true consumes the long click.
                fragmentListener.playAudioWithSpeed(
                    model.Sentence.audio,
                    false,
                    "",
                    true,
                    getLongSlow()
                )
                true
            }
            val picFileName = it.Sentence.PicFileName
            val hasPicName = picFileName != null
            // With a picture, the text title is hidden and the image is loaded from the picture's
            // path or url; its size is fitted later in the layout pass below.
            if (picFileName != null) {
                binding.questionTitle.gone()
                binding.titlePic.visible()
                val picture = picFileName.toPicture()
                ImageUtils.loadImage(requireContext(), binding.titlePic, picture.path, picture.url)
            } else {
                binding.questionTitle.visible()
                binding.titlePic.gone()
            }
            // Vertical budget for the question: screen height minus the lesson action bar. It
            // becomes the scroll view's minimum height and the starting value when fitting the
            // picture.
            val maxPicLessonHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
            binding.scrollView.minimumHeight = maxPicLessonHeight
            /* 硬编码交互逻辑 subTypeForNewWord对题目加了新词告知 grammar对题目加了语法书告知 */
            val pendingActionId = if (subTypeForNewWord) {
                6
            } else if (it.subtype == 1) {
                7
            } else {
                -1
            }
            // 取第一个新词
            for (word in it.Sentence.Words) {
                // Keeps the first word whose relative id is 0 or more, and only in the new-word
                // subtype. Because questionNewWord is set only while null, later matches are
                // skipped; relative ids [null, -1, 3, 5] pick the third word.
                val hardCodeRelativeId = Hc3Flags.getRelativeId(word)
                if (hardCodeRelativeId == null || hardCodeRelativeId <= -1) continue
                if (subTypeForNewWord && questionNewWord == null) {
                    questionNewWord = word
                }
            }
            modelGid = it.gid
            // A grammar question without its own gid falls back to the words' GIds. The loop does
            // not stop early, so the last word with a GId wins: GIds [null, g1, g2] give g2.
            if (pendingActionId == 7 && modelGid == null) {
                for (w in it.Sentence.Words) {
                    if (w.GId != null) {
                        modelGid = w.GId
                    }
                }
            }
            // The grammar action goes through consumeCallback, whose result decides whether the
            // card is shown; the new-word action is passed to setCallback and no result is used.
            if (pendingActionId > 0) {
                if (pendingActionId == 7) {
                    val event = ActionEvent().apply {
                        actionId = 7
                        payload = modelGid ?: ""
                    }
                    val hasGotConsume = fragmentListener.consumeCallback(event)
                    // The grammar card is wired and faded in only when hints are on and
                    // consumeCallback returned true.
                    if (showHint && hasGotConsume) {
                        setOnSingleClickCallback(binding.grammarCard) {
                            questionActions += TapEvent("tap_ng")
                            onUserAction()
                            val gid = modelGid
                            if (gid != null) {
                                fragmentListener.showHints(listOf(gid), binding.grammarCard)
                            }
                        }
                        // 延时动画
                        val viewAnimator = AnimatorUtils.createViewAnimator(500, binding.grammarCard, true, true, 0f, 1f)
                        // Fades the card from 0 to 1 over 500 ms after a 400 ms delay. The first
                        // listener makes the card visible as the fade starts, and the second
                        // starts the card's own animation once the fade ends.
                        viewAnimator.startDelay = 400
                        viewAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {

                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                                binding.grammarCard.visible()
                            }
                        })
                        viewAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                binding.grammarCard.playAnimation()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }
                        })
                        viewAnimator.start()
                    }
                } else {
                    val event = ActionEvent().apply {
                        actionId = pendingActionId
                        payload = modelGid ?: ""
                    }
                    fragmentListener.setCallback(event)
                }
            }
            // 拼接slots
            val textParam = TextFlowUtils.WordClickOptions().apply {
                clickListener = this@KtQ67Fragment
            }
            // Word taps are logged as tap_nw only when hints are on and the subtype is grammar or
            // new word.
            collectTapSession = showHint && (it.subtype == 1 || it.subtype == 4)
            // The two fillFlowLayout calls differ only in two arguments, 3 and 3 versus 4 and 4,
            // chosen by showHint.
            if (showHint) {
                TextFlowUtils.fillFlowLayout(it.Sentence, binding.title, ThemeResources.getThemeAttrColor(context, R.attr.normalTextColor), -1, -1, 3, 3, textParam, null, -1, false, true, true, context, -1, false, TextFontSizeConfig.StrandardSize())
            } else {
                TextFlowUtils.fillFlowLayout(it.Sentence, binding.title, ThemeResources.getThemeAttrColor(context, R.attr.normalTextColor), -1, -1, 4, 4, textParam, null, -1, false, true, true, context, -1, false, TextFontSizeConfig.StrandardSize())
            }
            // Holds the correct text for each slot in range order; markWrongSlots compares each
            // slot with the entry at the same index.
            standardAnswerInEachSlot.addAll(AppSettings.getRangeTexts(it.Sentence.Trans, it.ranges))
            // The options are the correct range texts plus the model's distractors, wrapped in
            // TextItem2 and shuffled with NumberUtils' seed. Ranges giving [a, b] and options [c]
            // produce some order of a, b and c.
            val combinedAnswers = AppSettings.getRangeTexts(it.Sentence.Trans, it.ranges) + it.options
            pickOptions = combinedAnswers.map { n ->
                TextItem2().also { item -> item.Txt = n }
            }.shuffled(NumberUtils.getRandomSeed())
            val answerArea = binding.answerArea
            // The answer area is initialised with the same translation and ranges before any
            // button exists, because option taps query it for empty slots.
            answerArea.init(it.Sentence.Trans, it.ranges)
            addPickOptionButtons()
            if (hasPicName) {
                // Runs once after layout, when measured heights are known, and subtracts the
                // heights and vertical margins of the answer area, pick area and sentence
                // container from the budget.
                addAndRemoveGlobalLayout(binding.scrollLayout) {
                    var remain = maxPicLessonHeight
                    val lp = binding.answerArea.layoutParams as? ViewGroup.MarginLayoutParams
                    remain -= (binding.answerArea.measuredHeight + (lp?.topMargin ?: 0) + (lp?.bottomMargin
                            ?: 0))
                    val lp1 = binding.pickArea.layoutParams as? ViewGroup.MarginLayoutParams
                    remain -= (binding.pickArea.measuredHeight + (lp1?.topMargin ?: 0) + (lp1?.bottomMargin
                            ?: 0))
                    val lp2 = binding.flowLayoutContainer.layoutParams as? ViewGroup.MarginLayoutParams
                    remain -= (binding.flowLayoutContainer.measuredHeight + (lp2?.topMargin ?: 0) + (lp2?.bottomMargin
                            ?: 0))
                    val sw = screenSize(requireContext()).x
                    val imageMaxAreaWidth = sw - getDp(40)
                    val maxPicHeight = (imageMaxAreaWidth / 16f * 9).toInt()
                    // Shrinks the picture only when the space left is at most a 16:9 box across
                    // the screen width minus getDp(40). Its height never drops below the 16:9
                    // height of getDp(200), and the width keeps 16:9. For example, width 1080 and
                    // getDp(40)=120 give a limit of 540; getDp(200)=600 gives a floor of 337, so
                    // remain 400 yields 711 by 400.
                    if (remain <= maxPicHeight) {
                        // 图片高度太大了 最大不能超过屏幕宽度
                        val allowedHeight = (getDp(200) / 16f * 9).toInt()
                        val finalHeight = max(allowedHeight, remain)
                        val lpPic = binding.titlePic.layoutParams
                        lpPic.width = (finalHeight / 9f * 16).toInt()
                        lpPic.height = finalHeight
                    }
                }

            }
        }
        return 0
    }

    override
    /**
     * Inflates the layout before any other setup, because setupModel reads views through binding;
     * returns null, leaving rootView unset, when no question model was loaded.
     */
    fun createContentView(inflater: LayoutInflater, layoutResID: Int, container: ViewGroup?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, layoutResID, container, false)
        val w = questionModel ?: return null
        // Any exception while forming the id is printed and questionId keeps its previous value;
        // getCheckButtonMode returns -1 if that value is null.
        try {
            questionId = "${w.MId}"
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
     * Moves the tapped option into the first empty slot, and does nothing while locked or when
     * every slot is full. The source button stays in pickArea as a greyed, unclickable placeholder
     * so the option can return to the same spot.
     */
    private val onClickListener = View.OnClickListener { view ->
        if (isInLockState()) {
            return@OnClickListener
        }
        onUserAction()
        val firstValidIndex = getFirstBlankLabelButtonIndex()
        if (firstValidIndex == -1) {
            return@OnClickListener
        }
        val option = view.tag as TextItem2
        val fromLabelButton = binding.pickArea.findViewWithTag<View>(option) as LabelButton
        val location = intArrayOf(0, 0)
        fromLabelButton.getLocationOnScreen(location) // left,top
        fromLabelButton.setNativeStringInvisible(true)
        fromLabelButton.setCardViewBackgoundColor(R.attr.unClickBgColor)
        fromLabelButton.setCardViewClickable(false)
        fromLabelButton.setCardViewElevation(0)
        fromLabelButton.isClickable = false
        val xx = location[0]
        // Screen y is reduced by the action bar and status bar heights before it becomes the top
        // margin of the floating copy in baseContainer; animateSlotBackToPick uses the same
        // conversion.
        val yy = location[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()
        // A temporary floating copy is what visibly moves; the slot gets its own button from
        // inputLabelToSlot.
        val slotButton = LabelButton(requireContext())
        slotButton.apply {
            minHeight = buttonSize
            setType(0)
                .setLabelState(1)
                .setNativeString(option)
            setLayoutDirection(direction)
            val tv = getNativeTextView()
                    .apply {
                        textDirection = View.TEXT_DIRECTION_FIRST_STRONG
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            lp.setMargins(xx, yy, 0, 0)
            layoutParams = lp
            binding.baseContainer.addView(slotButton)
        }
        // The callback receives the slot's button after it has been placed, so its screen position
        // can serve as the animation target; nothing happens if the fragment has been detached
        // meanwhile.
        binding.answerArea.inputLabelToSlot(firstValidIndex, option, option.Txt, PlainTextWithInputLabelView.BLANK_TYPE) call@{ toLabelButton ->
            if (!isAdded) {
                return@call
            }
            // Button 取动态的位置
            val location1 = intArrayOf(0, 0)
            toLabelButton.getLocationOnScreen(location1) // left,top
            // 转移到answer
            val toL = location1[0]
            val toT = location1[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()
            // Moves the copy by the difference between the slot and source positions in 100 ms;
            // fillAfter holds it at the target until the end callback hides it.
            val animation = TranslateAnimation(0f, toL - xx.toFloat(), 0f, toT - yy.toFloat())
            animation.fillAfter = true
            animation.duration = 100
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    slotButton.clearAnimation()
                    slotButton.visibility = View.INVISIBLE
                    // Removal is posted so the view is not taken out of its parent while the
                    // animation callback is still running.
                    binding.baseContainer.post { binding.baseContainer.removeView(slotButton) }
                    toLabelButton.setLabelState(PlainTextWithInputLabelView.NORMAL_TYPE)
                    toLabelButton.setCardViewElevation(2)
                    // Tapping the filled slot sends the option back, unless the fragment is locked
                    // or the slot's tag is no longer a TextItem2.
                    toLabelButton.mContainer.setOnClickListener {
                        onUserAction()
                        if (toLabelButton.tag is TextItem2 && !isInLockState()) {
                            animateSlotBackToPick(option, toLabelButton,firstValidIndex)
                        }
                    }
                    // changeCheckState receives true only when every slot is filled and the
                    // fragment is not locked.
                    if (isAnswerComplete() && !isInLockState()) {
                        changeCheckState(true)
                    }else {
                        changeCheckState(false)
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            slotButton.startAnimation(animation)
        }
    }

    /**
     * @param backTag 从slot移回的目标选项
     */
    fun animateSlotBackToPick(backTag: TextItem2, v: LabelButton, toLabelButtonIndex:Int ) {
        // Reverse of the pick animation: a floating copy starts at the slot button and moves to
        // the placeholder in pickArea. The slot is blanked and changeCheckState(false) is called
        // as soon as the animation starts, so the answer counts as incomplete during the move. The
        // placeholder regains its text, colour, elevation and clickability when the animation
        // ends.
        val location = intArrayOf(0, 0)
        v.getLocationOnScreen(location)    // left,top
        val xx = location[0]
        val yy = location[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()
        // Button 添加一个临时待绘制的按钮到父
        val tempLabelButton = binding.pickArea.findViewWithTag<View>(backTag)
        val tempLocation = intArrayOf(0, 0)
        tempLabelButton.getLocationOnScreen(tempLocation)
        val rightx = tempLocation[0]
        val righty = tempLocation[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight()
        val tempButton = LabelButton(requireContext())
        tempButton.apply {
            minHeight = buttonSize
            setType(0)
                .setLabelState(1)
                .setNativeString(backTag)
            setLayoutDirection(direction)
            val tv = getNativeTextView()
                    .apply {
                        textDirection = View.TEXT_DIRECTION_FIRST_STRONG
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            lp.setMargins(xx, yy, 0, 0)
            layoutParams = lp
            binding.baseContainer.addView(tempButton)
        }
        // The same 100 ms translation as the forward move, with source and target swapped.
        val animation1 = TranslateAnimation(0f, rightx - xx.toFloat(), 0f, righty - yy.toFloat())
        animation1.fillAfter = true
        animation1.duration = 100
        animation1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                val labelButton = binding.pickArea.findViewWithTag<LabelButton>(backTag) as LabelButton
                labelButton.visibility = View.VISIBLE
                labelButton.setNativeStringInvisible(false)
                labelButton.setCardViewBackgoundColor(R.attr.clickBgColor)
                labelButton.setCardViewClickable(true)
                labelButton.setCardViewElevation(2)
                labelButton.isClickable = true
                // 移除原始的tempButton
                tempButton.visibility = View.GONE
                binding.baseContainer.post { binding.baseContainer.removeView(tempButton) }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {
                binding.answerArea.blankSlot(toLabelButtonIndex)
                changeCheckState(false)
            }
        })
        tempButton.startAnimation(animation1)

    }

    /**
     * @return 0-(n-1). -1表示全满。
     */
    @Synchronized
    fun getFirstBlankLabelButtonIndex():Int {
        return binding.answerArea.getNextEmptySlotIndex()
    }

    fun isAnswerComplete(): Boolean {
        return binding.answerArea.isAllFilled()
    }

    /**
     * Compares each slot's standContent with the expected text at the same index, treating a
     * missing index as empty text, and gives every LabelButton in a mismatching slot a red
     * underline and text colour. Expected [a, b] with slots holding b and a marks both slots.
     */
    private fun markWrongSlots() {
        for ((i, slotHolder) in binding.answerArea.slotHolders.withIndex()) {
            val correctAnswer = standardAnswerInEachSlot.getOrNull(i) ?: ""
            if (slotHolder.range.standContent != correctAnswer) {
                // 错误位标注，改颜色
                val frameLayout = slotHolder.frameLayout
                for (child in frameLayout.children) {
                    if (child is LabelButton) {
                        child.setUnderLineColor(requireContext().requireColor(R.color.colorF04D30))
                        child.setNativeColor(requireContext().requireColor(R.color.colorF04D30))
                    }
                }
            }
        }
    }

    override
    /**
     * Plays the new word's audio when one was chosen, otherwise the sentence audio; onNextStep
     * makes the same choice but uses playImmediately.
     */
    fun onQuestionReady() {
        val word = questionNewWord
        if (word == null) {
            val w = currentModel
            if (w != null) {
                playWithSlow(w.Sentence.audio, true)
            }
        } else {
            playWithSlow(word.wordResource, true)
        }
    }

    override
    fun onNextStep() {
        val word = questionNewWord
        if (word == null) {
            val w = currentModel
            if (w != null) {
                playImmediately(w.Sentence.audio)
            }
        } else {
            playImmediately(word.wordResource)
        }
    }

    override
    /**
     * Returns -1 when createContentView set no questionId; otherwise it clears queued play units
     * and runs setupModel, whose result becomes the mode.
     */
    fun getCheckButtonMode(): Int {
        if (questionId == null) {
            return -1
        }
        clearPlayUnits()
        return setupModel()
    }

    override fun getCurrentAnswer(): String {
        // The upload string comes from the answer area and is separate from the lowercased string
        // used for scoring.
        return binding.answerArea.getUploadAnswerString()
    }

    override fun getCurrentQuestionActions(): List<Fragment2>? {
        // Returns null rather than an empty list when nothing was recorded, and otherwise a copy,
        // so later taps do not change what the caller holds.
        return if (questionActions.isEmpty()) {
            null
        } else {
            questionActions.toList()
        }
    }

    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val kpStateList = mutableListOf<KnowledgePointState>()
        // fromIterable without a scheduler emits synchronously inside subscribe, so the list is
        // complete on return; every knowledge point gets the same isRight value from result.
        Observable.fromIterable(questionModel.kp).subscribe {
            KnowledgePointState().apply {
                state = result.isRight
                kpid = it.Id
            }.also {
                kpStateList.add(it)
            }
        }
        return kpStateList
    }

    override
    fun getAnswerStatus(): Int {
        onUserAction()
        lockFragment()
        // Scores the lowercased joined slot text with the model's checkState; a missing model
        // counts as 2, the value that also triggers marking wrong slots.
        val state: Int = currentModel?.checkState(binding.answerArea.getAnserString().lowercase()) ?: 2
        var dispAnswer = SentenceBase()
        if (state == 2) {
            markWrongSlots()
        }
        // Without a displayedAnswer, an empty SentenceBase is still passed to setDispAnswer. In
        // the new-word subtype the shown answer describes the chosen word, with the translation as
        // a non-bold answer string; otherwise it shows the whole sentence.
        displayedAnswer?.let {
            dispAnswer = DataConverter.toLessonAnswer(it, true, true)
            val questionNewWord = questionNewWord
            if (subTypeForNewWord && questionNewWord != null) {
                dispAnswer.text = WordTextUtils.getHanziText(questionNewWord)
                val pinyin = questionNewWord.sepPinyin
                dispAnswer.pinyin = pinyin
                dispAnswer.trans = questionNewWord.Trans
                dispAnswer.hanyueci = questionNewWord.hanyueci
                dispAnswer.literalTrans = questionNewWord.LiteralTrans
                val cTone = AppSettings.getTone(questionNewWord.isForeignWord(), questionNewWord.Txt, questionNewWord.Pinyin ?: "")
                dispAnswer.tone = cTone
                dispAnswer.answerString = currentModel?.Sentence?.Trans
                dispAnswer.answerStringBold = false
            }else {
                dispAnswer.richSentence = currentModel?.Sentence
            }
            // The grammar-explain button carries modelGid, which may be the word GId fallback
            // found in setupModel.
            if (showGrammarExplain) {
                dispAnswer.showGrammarExplainBtn = modelGid
            }
        }
        setDispAnswer(dispAnswer)
        return state
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop. State 0
     * starts the speaker animation only when mBtnState is 0; states 1, 2 and 3 reset the icon and
     * clear the marker unless it is still 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            0 -> {
                if (mBtnState == 0) {
                    binding.speaker.playAnimation()
                    mBtnState = 1
                }
            }

            1, 2, 3 -> {
                if (mBtnState != 0) {
                    mBtnState = -1
                }
                binding.speaker.resetImage()
            }
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When setup returns -1, no view is returned at all, even though the layout has been
        // inflated.
        val contentView = createContentView(inflater, R.layout.fragment_q67, container)
        if (getCheckButtonMode() == -1) {
            return null
        }
        return contentView
    }

    override
    fun onResume() {
        super.onResume()
        // Auto-plays the sentence only on the first resume, setting mBtnState to 0 so the speaker
        // animates when playback reports state 0.
        if (isFirstShow) {
            isFirstShow = false
            val w = currentModel
            if (w != null) {
                mBtnState = 0
                fragmentListener.playAudio(w.Sentence.audio, false, "", true)
            }
        }
    }

    override
    fun onStart() {
        super.onStart()
        // Registration is paired with unregistration in onStop, so audio events are handled only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override
    fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onWordClick(word: Word?, view: View?, callback: BaseFragment.PlayCallback?) {
        // Ignored while the fragment is being removed. onBeforePlay runs before the shortcut
        // check, so it is called even when the lookup is skipped; tap_nw is logged only for
        // relative ids above 0, a stricter test than setupModel's 0 or more.
        if (!isRemoving) {
            callback?.onBeforePlay()
            if (isShortcut()) {
                return
            }
            if (collectTapSession) {
                if ((Hc3Flags.getRelativeId(word) ?: -1) > 0) {
                    questionActions += TapEvent("tap_nw")
                }
            }
            onCheckWord(word, view)
        }
    }

    /**
     * 长按查词并跳转考前训练
     *
     * @param word WordView上绑定的word
     */
    override fun onWordLongClick(word: Word?, view: View?) {
        // Resets the player before opening ReadingPracticeActivity, passing the pressed word under
        // key_parctice_word.
        if (!isRemoving) {
            if (isShortcut()) {
                return
            }
            notifyPlayerReset()
            val intent = Intent(activity, ReadingPracticeActivity::class.java)
            intent.putExtra("key_parctice_word", word)
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.activity_open_a, R.anim.activity_open_b)
        }
    }

}
