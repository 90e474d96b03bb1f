package com.teltatro.aichat.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.teltatro.R
import com.teltatro.aichat.AIChatStagePreference
import com.teltatro.aichat.PronunciationLevel
import com.teltatro.aichat.UserInputResultDisplayData
import com.teltatro.databinding.AIChatLayoutBinding
import com.teltatro.utils.AppSettings
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.TextFlowUtils.WordClickOptions as TextLayoutParams
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getDpf
import com.zalsalix.ext.getStatusBarHeight
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.toast
import com.zalsalix.ext.visible
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Position in waveHeights for the next wave frame; it wraps around and goes back to 0 in
     * stopWaveAnimation.
     */
    private var waveIndex: Int = 0
    /**
     * Running wave coroutine, kept so that startWaveAnimation can skip starting a second loop and
     * stopWaveAnimation can cancel it.
     */
    private var waveJob: Job? = null
    /**
     * Running feedback typewriter coroutine; every path that replaces or hides the feedback text
     * cancels it first through cancelTypewriter.
     */
    private var typewriterJob: Job? = null
    /**
     * Eight wave levels played in a loop, one every 70 ms, so a full rise and fall takes 8 × 70 =
     * 560 ms.
     */
    private val waveHeights = floatArrayOf(0.1f, 0.18f, 0.28f, 0.4f, 0.56f, 0.45f, 0.34f, 0.24f)

    /**
     * Main.immediate runs launched code on the main thread, and runs it right away when the caller
     * is already there, so the loops can touch views directly; individual jobs are cancelled
     * rather than the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Key for the persisted bookmark flag; loadBookmarkState reads it, so setStageId reloads the
     * flag when this value changes.
     */
    private var stageId: String = ""
    /**
     * Public so callers can reach the inflated sub-views directly.
     */
    val binding: AIChatLayoutBinding
    /**
     * Last expanded value sent to onExpandedStateChanged; setExpandedState compares against it so
     * the callback fires only on a change.
     */
    private var expanded = false
    /**
     * True from showResult until resetResultState; while true, setInteractive leaves the card
     * colour alone and the assistant toggle button is shown.
     */
    private var resultActive = false
    private var bookmarked = false
    /**
     * Copied from the last result; with bookmarked it decides whether the top feedback area
     * appears.
     */
    private var showAssistantFeedback = false
    /**
     * Set in showResult only when the stage is bookmarked and the result is PERFECT, so the top
     * area can show the perfect icon without feedback text.
     */
    private var showPerfectHint = false
    /**
     * True while the assistant details view is open; it hides the sentence panel and flips the
     * toggle label, icon rotation and card padding.
     */
    private var detailsExpanded = false
    var onResultSendClick: (() -> Unit)? = null
    var onRecordTipClick: (() -> Unit)? = null
    var onSafetyWarningActionClick: (() -> Unit)? = null
    var onAssistantWarningRetryClick: (() -> Unit)? = null
    var onCustomWarningActionClick: (() -> Unit)? = null
    var onExpandedStateChanged: ((Boolean) -> Unit)? = null
    /**
     * Asks the host to darken or lighten a bottom mask; showResult and resetResultState pass true
     * with 0 ms, and the details toggle passes wasExpanded with the animation duration.
     */
    var onBottomMaskAnimationRequested: ((shouldDarken: Boolean, durationMs: Long) -> Unit)? = null
    var onResultListenClick: (() -> Unit)? = null
    var onResultRetryClick: (() -> Unit)? = null

    init {
        // attachToRoot is true, so the layout root becomes a child of this FrameLayout and the
        // binding refers to it.
        binding = DataBindingUtil.inflate(
            context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_chat_button,
            this,
            true
        )
        // Clipping is turned off so children that are scaled, translated or overshooting during
        // animations can draw outside their parents' bounds.
        clipChildren = false
        clipToPadding = false
        binding.chatCard.cardElevation = getDpf(2)
        // The loading overlay colour is picked by darkModeValue from the two color resources.
        binding.loadingLayout.setBackgroundColor(
            context.requireColor(darkModeValue(R.color.color_BF094C93_loading, R.color.darkcolor_BF161C26_loading))
        )
        binding.recordingWave.setWaveColor(context.requireAttrColor(R.attr.text_greyf2))

        binding.resultListen.setOnClickListener {
            onResultListenClick?.invoke()
        }

        binding.resultRetryRecord.setOnClickListener {
            onResultRetryClick?.invoke()
        }

        binding.resultSend.setOnClickListener {
            onResultSendClick?.invoke()
        }
        binding.assistantToggleButton.setOnClickListener {
            toggleResultDetails()
        }
        // Record-again action on the warning: hide the warning with animation, move to the loading
        // layout, then run the host callback on the next frame.
        binding.safetyWarning.onRecordAgainClick = {
            showWarning(onSafetyWarningActionClick)
        }
        // Assistant retry: the warning is hidden, the send controls go into loading, and only then
        // is the host told to retry.
        binding.safetyWarning.onAssistantRetryClick = {
            resetChatCards(true)
            startSending()
            onAssistantWarningRetryClick?.invoke()
        }
        binding.safetyWarning.onCustomWarningClick = {
            showWarning(onCustomWarningActionClick)
        }
        // Runs before setStageId is called, so the flag reflects whatever stageId holds at
        // construction and is reloaded once the real id arrives.
        loadBookmarkState()
        // The star button toggles the stored bookmark first and notifies the host afterwards, so
        // the callback sees the new state.
        binding.recordTipButton.setOnClickListener {
            toggleBookmark()
            onRecordTipClick?.invoke()
        }
    }

    /**
     * Reloads the bookmark in case it was changed elsewhere while this view was detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadBookmarkState()
    }

    /**
     * Cancels both coroutine loops and any panel fades so nothing keeps updating a detached view,
     * and hides the warning without animation so a later attach starts clean.
     */
    override fun onDetachedFromWindow() {
        stopWaveAnimation()
        cancelTypewriter()
        resetSentencePanels()
        binding.assistantToggleButton.isEnabled = true
        binding.safetyWarning.hide(animated = false)
        super.onDetachedFromWindow()
    }

    /**
     * Stores the new key and refreshes the star, send icon and result top area from the flag saved
     * for it.
     */
    fun setStageId(stageId: String) {
        this.stageId = stageId
        loadBookmarkState()
    }

    /**
     * Enables or disables touch and greys the mic icon and label; the card background and
     * elevation change only when no result is shown, because showResult sets its own card style.
     */
    fun setInteractive(enable: Boolean) {
        isClickable = enable
        isEnabled = enable
        if (enable) {
            binding.micIcon.imageTintList = ColorStateList.valueOf(context.requireAttrColor(R.attr.text_greyf2))
            binding.tapTxt.setTextColor(context.requireAttrColor(R.attr.text_greyf2))
            if (!resultActive) {
                binding.chatCard.setCardBackgroundColor(
                    context.requireAttrColor(R.attr.bg_circle_secondary)
                )
                binding.chatCard.cardElevation = getDpf(2)
            }
        } else {
            binding.micIcon.imageTintList = ColorStateList.valueOf(context.requireAttrColor(R.attr.text_grey90))
            binding.tapTxt.setTextColor(context.requireAttrColor(R.attr.text_grey90))
            if (!resultActive) {
                binding.chatCard.setCardBackgroundColor(
                    context.requireAttrColor(R.attr.bg_circle_state)
                )
                binding.chatCard.cardElevation = 0f
            }
        }
    }

    /**
     * Shows the elapsed seconds; from 25 s on the text turns red and the time hint appears, so 24
     * gives "24s" in the normal colour while 25 gives "25s" in red with the hint.
     */
    fun setTimeCount(timeCount: Int) {
        binding.timeCount.visible()
        binding.timeCount.text = "${timeCount}s"
        if (timeCount >= 25) {
            binding.timeCount.setTextColor(context.requireColor(R.color.red))
            binding.timeHint.visible()
        } else {
            binding.timeCount.setTextColor(context.requireAttrColor(R.attr.text_greyf2))
            binding.timeHint.gone()
        }
    }

    /**
     * Switches to the result card. Recording and typewriter work is stopped and old panels are
     * reset first, then resultActive is set and the card is restyled before the transition begins,
     * so only the visibility changes that follow are animated.
     */
    fun showResult(result: UserInputResultDisplayData, animated: Boolean = true) {
        stopWaveAnimation()
        cancelTypewriter()
        resetSentencePanels()
        binding.assistantToggleButton.isEnabled = true
        resetChatCards()
        resultActive = true
        onBottomMaskAnimationRequested?.invoke(true, 0L)
        binding.chatCard.setCardBackgroundColor(
            context.requireAttrColor(R.attr.bg_circle_secondary)
        )
        binding.chatCard.cardElevation = getDpf(2)

        // Changes made after this call run as one transition: 120 ms when animated, 0 ms
        // otherwise.
        TransitionManager.beginDelayedTransition(
            this,
            AutoTransition().apply {
                duration = if (animated) FEEDBACK_DURATION_MS else 0L
                interpolator = AccelerateDecelerateInterpolator()
            }
        )

        binding.loadingLayout.gone()
        binding.tapLayout.gone()
        binding.speakingLayout.gone()
        setRecordTipVisible(false)
        detailsExpanded = false
        showAssistantFeedback = result.showAssistantFeedback
        // The perfect hint needs both a bookmarked stage and a PERFECT result; for example, a
        // PERFECT result on a stage that is not bookmarked shows no top area.
        showPerfectHint = bookmarked && result.state == PronunciationLevel.PERFECT
        // Runs before the card becomes visible so the top area, toggle button and sentence panel
        // already have the right visibility when the card appears.
        updateResultVisibility(animateIcon = true)
        binding.resultCard.visible()
        bindFeedback(result)
        renderSentence(result)
        // Max heights are applied now and again after the next layout pass, once measured sizes
        // are known.
        scheduleResultLayout()

        // Without animation the buttons are still set to full scale and the right alpha, so a
        // cut-off entry animation leaves no half-scaled button.
        if (animated) animateResultButtonsIn() else resetResultButtons()

        setExpandedState(true)
    }

    /**
     * Clears only the text panels: the typewriter is stopped before the text is emptied so it
     * cannot write the old feedback back, and both scroll views are reset.
     */
    fun clearResult() {
        cancelTypewriter()
        binding.resultSentence.removeAllViews()
        binding.resultFeedbackText.text = ""
        binding.resultFeedbackScroll.gone()
        resetResultScroll()
        scrollToBottom()
    }

    /**
     * Full result teardown; it ends in showRecordTip, which goes back to the tap layout and,
     * through resetToTapLayout, clears resultActive via resetResultState.
     */
    fun clearResultState() {
        cancelTypewriter()
        clearResult()
        detailsExpanded = false
        showAssistantFeedback = false
        showPerfectHint = false
        binding.resultTopArea.gone()
        binding.assistantToggleButton.gone()
        binding.resultCard.gone()
        resetChatCards()
        showRecordTip()
    }

    /**
     * Does nothing when there is no active result and the card is not visible, so repeated calls
     * skip the tap-layout reset.
     */
    fun hideResult() {
        if (!resultActive && binding.resultCard.visibility != VISIBLE) return
        clearResultState()
    }

    /**
     * Brings the chat card and star button back to full opacity and position after hideChatCards.
     * The warning's visibility is read before hiding it, so the hide animates only when a warning
     * was showing, and only then is expanded cleared, since each warning path sets it.
     */
    fun resetChatCards(animated: Boolean = false) {
        // Pending transitions are ended first so a running transition cannot override the values
        // set below.
        cancelTransitions()
        val wasShowing = binding.safetyWarning.isWarningShowing()
        binding.safetyWarning.hide(animated = animated && wasShowing)
        binding.chatCard.animate().cancel()
        binding.recordTipButton.animate().cancel()
        binding.chatCard.visible()
        binding.chatCard.alpha = 1f
        binding.chatCard.translationY = 0f
        binding.recordTipButton.alpha = 1f
        binding.recordTipButton.translationY = 0f
        if (wasShowing) setExpandedState(false)
    }

    fun isWarningShowing(): Boolean = binding.safetyWarning.isWarningShowing()

    /**
     * During a send, the send and delete buttons are disabled, the loading overlay is shown and
     * send is dimmed to 0.35 alpha; the star button is hidden on loading but is not shown again
     * when loading ends.
     */
    fun setSendLoading(loading: Boolean) {
        binding.send.isEnabled = !loading
        binding.deleteIcon.isEnabled = !loading
        binding.loadingLayout.changVisible(loading)
        if (loading) binding.recordTipButton.gone()
        binding.send.alpha = if (loading) DISABLED_ALPHA else 1f
    }

    /**
     * On loading, the mic and label become invisible, keeping their space, under the overlay; when
     * loading ends they come back only if the tap layout is the current state, so the recording or
     * result views are left alone.
     */
    fun setLoading(loading: Boolean) {
        setInteractive(!loading)
        binding.loadingLayout.changVisible(loading)
        if (loading) {
            binding.recordTipButton.gone()
            binding.micIcon.invisible()
            binding.tapTxt.invisible()
        } else if (binding.tapLayout.visibility == VISIBLE) {
            binding.micIcon.visible()
            binding.tapTxt.visible()
        }
    }

    /**
     * Shows a custom warning message. Transitions, the wave and the typewriter are stopped first,
     * the result state is cleared, and the tap layout is restored under the warning before the
     * chat card and star slide away.
     */
    fun showWarningMessage(message: String) {
        cancelTransitions()
        stopWaveAnimation()
        cancelTypewriter()

        resetResultState()
        setSendLoading(false)
        binding.loadingLayout.gone()
        binding.resultTopArea.gone()
        binding.resultCard.gone()
        binding.speakingLayout.gone()
        binding.tapLayout.visible()
        binding.micIcon.visible()
        binding.tapTxt.visible()

        binding.safetyWarning.showCustomWarning(message)

        setRecordTipVisible(false)
        hideChatCards()
        setExpandedState(true)
    }

    /**
     * Ends recording: the wave stops, the timer is hidden but keeps its space, and the send
     * controls switch to loading.
     */
    fun startSending() {
        stopWaveAnimation()
        binding.timeCount.invisible()
        binding.timeHint.gone()
        setSendLoading(true)
    }

    /**
     * Same state change as showWarningMessage, but shows the recording warning with a fixed string
     * resource; result and index are not read here.
     */
    fun showRetryPrompt(result: UserInputResultDisplayData, index: Int) {
        cancelTransitions()
        stopWaveAnimation()
        cancelTypewriter()

        resetResultState()
        setSendLoading(false)
        binding.loadingLayout.gone()
        binding.resultTopArea.gone()
        binding.resultCard.gone()
        binding.speakingLayout.gone()
        binding.tapLayout.visible()
        binding.micIcon.visible()
        binding.tapTxt.visible()

        binding.safetyWarning.showRecordingWarning(context.getString(R.string.leyinlian))

        setRecordTipVisible(false)
        hideChatCards()
        setExpandedState(true)
    }

    private fun cancelTypewriter() {
        typewriterJob?.cancel()
        typewriterJob = null
    }

    /**
     * Fades the chat card and star button out while moving them 120 dp down over 170 ms; at the
     * end they are set to gone and their alpha and offset are restored, so a later visible() shows
     * them normally.
     */
    private fun hideChatCards() {
        binding.chatCard.animate().cancel()
        binding.recordTipButton.animate().cancel()
        val targetOffset = getDpf(120)
        binding.chatCard.animate()
            .alpha(0f)
            .translationY(targetOffset)
            .setDuration(ANIMATION_DURATION_MS - 30)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                binding.chatCard.gone()
                binding.chatCard.alpha = 1f
                binding.chatCard.translationY = 0f
            }
            .start()
        binding.recordTipButton.animate()
            .alpha(0f)
            .translationY(targetOffset)
            .setDuration(ANIMATION_DURATION_MS - 30)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                binding.recordTipButton.gone()
                binding.recordTipButton.alpha = 1f
                binding.recordTipButton.translationY = 0f
            }
            .start()
    }

    /**
     * Only toggles visibility; the star icon and tint come from refreshBookmarkIcon.
     */
    private fun setRecordTipVisible(visible: Boolean) {
        binding.recordTipButton.changVisible(visible)
    }

    /**
     * The recording wave is made visible even when a loop is already running. The loop ends on its
     * own once speakingLayout is no longer visible, so that layout must be visible before this is
     * called.
     */
    private fun startWaveAnimation() {
        binding.recordingWave.visible()
        if (waveJob?.isActive == true) return
        waveJob = coroutineScope.launch {
            while (isActive && binding.speakingLayout.visibility == VISIBLE) {
                val level = waveHeights[waveIndex]
                binding.recordingWave.updateLevel(level)
                waveIndex = (waveIndex + 1) % waveHeights.size
                delay(70)
            }
        }
    }

    /**
     * waveIndex is reset so the next recording starts at the lowest level, 0.1, and the wave view
     * is reset and hidden.
     */
    private fun stopWaveAnimation() {
        waveJob?.cancel()
        waveJob = null
        waveIndex = 0
        binding.recordingWave.reset()
        binding.recordingWave.invisible()
    }

    /**
     * Reveals text one code point every 28 ms, so a 50-code-point message takes about 1.4 s.
     * offsetByCodePoints keeps surrogate pairs such as emoji whole, and each step scrolls the
     * feedback panel to the bottom. Empty text only clears the view and starts no job.
     */
    private fun startTypewriter(text: String) {
        binding.resultFeedbackText.text = ""
        if (text.isEmpty()) return
        typewriterJob = coroutineScope.launch {
            var index = 0
            while (isActive && index < text.length) {
                index = text.offsetByCodePoints(index, 1)
                binding.resultFeedbackText.text = text.substring(0, index)
                scrollToBottom()
                delay(28)
            }
        }
    }

    /**
     * Posted so the scroll runs after the new text has been laid out; an immediate fullScroll
     * would use the old content height.
     */
    private fun scrollToBottom() {
        binding.resultFeedbackScroll.post {
            binding.resultFeedbackScroll.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * Scrolls to the top now and again after the next layout, because newly added sentence
     * children can change the scroll range after the first call.
     */
    private fun resetResultScroll() {
        binding.resultSentenceScroll.scrollTo(0, 0)
        binding.resultSentenceScroll.post { binding.resultSentenceScroll.scrollTo(0, 0) }
    }

    /**
     * Pops the assistant icon from 0.6 scale and alpha 0 to full size in 220 ms; the overshoot of
     * 1.35 briefly pushes it past 1.
     */
    private fun popAssistantIcon() {
        binding.resultAssistant.animate().cancel()
        binding.resultAssistant.alpha = 0f
        binding.resultAssistant.scaleX = 0.6f
        binding.resultAssistant.scaleY = 0.6f
        binding.resultAssistant.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(220)
            .setInterpolator(OvershootInterpolator(1.35f))
            .start()
    }

    /**
     * Each result button grows from half size with a 35 ms stagger (delays 0, 35 and 70 ms) over
     * 200 ms. Disabled buttons stop at 0.35 alpha instead of 1.
     */
    private fun animateResultButtonsIn() {
        val buttons = arrayOf(binding.resultListen, binding.resultRetryRecord, binding.resultSend)
        buttons.forEach { button ->
            button.animate().cancel()
            button.alpha = 0f
            button.scaleX = 0.5f
            button.scaleY = 0.5f
        }
        val interpolator = OvershootInterpolator(1.2f)
        buttons.forEachIndexed { i, button ->
            button.animate()
                .alpha(if (button.isEnabled) 1f else DISABLED_ALPHA)
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(i * 35L)
                .setDuration(ANIMATION_DURATION_MS)
                .setInterpolator(interpolator)
                .start()
        }
    }

    /**
     * Non-animated version of the same end state, used when showResult is called with animated =
     * false.
     */
    private fun resetResultButtons() {
        listOf(binding.resultListen, binding.resultRetryRecord, binding.resultSend).forEach { button ->
            button.animate().cancel()
            button.alpha = if (button.isEnabled) 1f else DISABLED_ALPHA
            button.scaleX = 1f
            button.scaleY = 1f
        }
    }

    /**
     * Reads the saved flag for the current stageId and refreshes every view that depends on it.
     */
    private fun loadBookmarkState() {
        bookmarked = AIChatStagePreference.isAssistantEnabled(stageId)
        refreshBookmarkIcon()
    }

    /**
     * Filled star with the bookmark colour when on, outline star with the theme colour when off.
     * Result visibility is recomputed too, because shouldShowResultTop depends on bookmarked.
     */
    private fun refreshBookmarkIcon() {
        val iconRes = if (bookmarked) R.drawable.starfilled else R.drawable.chat_star
        val tint = if (bookmarked) context.requireColor(R.color.bookmarkColor) else context.requireAttrColor(R.attr.tapoint)
        binding.recordTipButton.setImgDrawable(iconRes)
        binding.recordTipButton.setImgBackgroundDefaultColor(tint)
        updateBookmarkIcon()
        updateResultVisibility(animateIcon = true)
    }

    /**
     * The send button icon also reflects the bookmark, so showSpeakingState calls this again
     * before recording starts.
     */
    private fun updateBookmarkIcon() {
        val iconRes = if (bookmarked) R.drawable.chat_send_assistant else R.drawable.chat_send
        binding.send.setImageResource(iconRes)
    }

    /**
     * Flips and persists the flag, refreshes icons and shows a toast naming the new state.
     */
    private fun toggleBookmark() {
        bookmarked = !bookmarked
        AIChatStagePreference.setAssistantEnabled(stageId, bookmarked)
        refreshBookmarkIcon()
        val message = if (bookmarked) {
            R.string.ai_chat_bookmark_added
        } else {
            R.string.ai_chat_bookmark_removed
        }
        context.toast(message, true)
    }

    /**
     * Resets the assistant icon's transform and the feedback text background first, because a
     * previous pop animation may have been cut off halfway.
     */
    private fun bindFeedback(result: UserInputResultDisplayData) {
        val feedbackText = removeParentheticalText(result.feedbackText.trim())
        binding.resultAssistant.animate().cancel()
        binding.resultAssistant.alpha = 1f
        binding.resultAssistant.scaleX = 1f
        binding.resultAssistant.scaleY = 1f
        binding.resultFeedbackText.background = null

        when (result.state) {
            // A PERFECT result shows only the popped icon; the feedback panel is hidden and its
            // text cleared.
            PronunciationLevel.PERFECT -> {
                binding.resultAssistant.setImageResource(R.drawable.perfect)
                binding.resultFeedbackScroll.gone()
                binding.resultFeedbackText.text = ""
                popAssistantIcon()
            }

            PronunciationLevel.MINOR_ISSUE -> {
                binding.resultAssistant.setImageResource(R.drawable.little)
                binding.resultFeedbackScroll.setBackgroundResource(R.drawable.ai_chat_feedback_bubble_warn)
                // The feedback bubble appears only when text is left after trimming and stripping;
                // an empty string starts no typewriter.
                binding.resultFeedbackScroll.changVisible(feedbackText.isNotEmpty())
                startTypewriter(feedbackText)
            }

            PronunciationLevel.SERIOUS_ISSUE -> {
                binding.resultAssistant.setImageResource(R.drawable.bad)
                binding.resultFeedbackScroll.setBackgroundResource(R.drawable.ai_chat_feedback_bubble_error)
                binding.resultFeedbackScroll.changVisible(feedbackText.isNotEmpty())
                startTypewriter(feedbackText)
            }
        }
    }

    /**
     * Shared visibility pass for the result card; animateIcon controls only the label update,
     * which the details toggle defers to its transition end.
     */
    private fun updateResultVisibility(animateIcon: Boolean) {
        binding.resultTopArea.changVisible(shouldShowResultTop())
        binding.assistantToggleButton.changVisible(resultActive)
        binding.resultSentenceScroll.changVisible(!detailsExpanded)
        binding.sentenceMask.changVisible(!detailsExpanded)
        updateAssistantToggleLayout()
        if (animateIcon) {
            updateToggleLabel()
        }
        updateResultPadding()
    }

    private fun shouldShowResultTop(): Boolean {
        // The top area needs an active result, closed details, a bookmarked stage and either
        // feedback or the perfect hint; any false value hides it.
        return resultActive && !detailsExpanded && bookmarked && (showAssistantFeedback || showPerfectHint)
    }

    /**
     * With the top area shown, the space is split between feedback and sentence; otherwise
     * feedback gets 0 and the sentence gets the whole remaining height.
     */
    private fun applyResultMaxHeights() {
        val showTop = shouldShowResultTop()

        if (showTop) {
            val (feedbackMax, sentenceMax) = splitResultHeights()
            binding.resultFeedbackScroll.maxContentHeight = feedbackMax
            binding.resultSentenceScroll.maxContentHeight = sentenceMax
        } else {
            binding.resultFeedbackScroll.maxContentHeight = 0
            binding.resultSentenceScroll.maxContentHeight = computeSentenceMaxHeight()
        }
    }

    // Splits the space left under the assistant icon between the feedback and the sentence panels
    private fun splitResultHeights(): Pair<Int, Int> {
        // The overhead covers the assistant icon and its margins, the feedback margins, the card's
        // vertical padding and the sentence's bottom padding.
        val available = calcAvailableHeight()
        var overhead = getViewHeight(binding.resultAssistant) + getVerticalMargins(binding.resultAssistant) +
                getVerticalMargins(binding.resultFeedbackScroll) +
                binding.resultCard.paddingTop + binding.resultCard.paddingBottom +
                binding.resultSentenceScroll.paddingBottom
        val remaining = (available - overhead).coerceAtLeast(1)

        // Feedback gets 35% of the rest and the sentence the remainder, each at least 1 px. For
        // example, available 1000 minus overhead 200 leaves 800, which becomes 280 for feedback
        // and 520 for the sentence.
        val feedbackMax = (remaining * 0.35f).roundToInt().coerceAtLeast(1)
        val sentenceMax = (remaining - feedbackMax).coerceAtLeast(1)
        return feedbackMax to sentenceMax
    }

    /**
     * Opens or closes the details view. The mask callback gets wasExpanded, so closing darkens and
     * opening lightens, over the same 200 ms as the transition.
     */
    private fun toggleResultDetails() {
        if (!resultActive) return
        val wasExpanded = detailsExpanded
        resetSentencePanels()
        onBottomMaskAnimationRequested?.invoke(wasExpanded, ANIMATION_DURATION_MS)

        // When closing, the sentence and its mask start transparent and fade in after the
        // transition, because both are excluded from the AutoTransition.
        if (wasExpanded) {
            binding.resultSentenceScroll.alpha = 0f
            binding.sentenceMask.alpha = 0f
        }

        val transition = AutoTransition().apply {
            duration = ANIMATION_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()

            excludeTarget(binding.resultSentenceScroll, true)
            excludeTarget(binding.sentenceMask, true)
            addListener(object : Transition.TransitionListener {
                // Guards against running the cleanup twice if both end and cancel are delivered.
                private var handled = false

                override fun onTransitionEnd(transition: Transition) {
                    handleTransitionEnd(transition, cancelled = false)
                }

                override fun onTransitionCancel(transition: Transition) {
                    handleTransitionEnd(transition, cancelled = true)
                }

                private fun handleTransitionEnd(transition: Transition, cancelled: Boolean) {
                    if (handled) return
                    handled = true
                    transition.removeListener(this)
                    // On cancel, fades are stopped at full alpha and the mask is set at once to
                    // match the current state, darkened unless details are open.
                    if (cancelled) {
                        resetSentencePanels()
                        val shouldDarken = !resultActive || !detailsExpanded
                        onBottomMaskAnimationRequested?.invoke(shouldDarken, 0L)
                    }
                    updateToggleLabel()
                    binding.assistantToggleButton.isEnabled = true
                }

                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
        }

        // The toggle is disabled until the transition ends or is cancelled, so a second tap cannot
        // start an overlapping transition.
        binding.assistantToggleButton.isEnabled = false
        TransitionManager.beginDelayedTransition(this, transition)
        // detailsExpanded is flipped after beginDelayedTransition so the visibility and padding
        // changes it causes are captured by the transition.
        detailsExpanded = !wasExpanded
        updateResultVisibility(animateIcon = false)
        scheduleResultLayout()
        if (wasExpanded) {
            animateSentenceIn()
        }
        // The view reports itself as collapsed while the details are open and as expanded while
        // they are closed.
        setExpandedState(!detailsExpanded)
    }

    /**
     * Cancels pending fades on the sentence panel and its mask and shows them fully, so no earlier
     * fade leaves them transparent.
     */
    private fun resetSentencePanels() {
        arrayOf(binding.resultSentenceScroll, binding.sentenceMask).forEach { view ->
            view.animate().cancel()
            view.alpha = 1f
        }
    }

    /**
     * Waits 200 ms, the length of the layout transition, then fades in over 120 ms.
     */
    private fun animateSentenceIn() {
        arrayOf(binding.resultSentenceScroll, binding.sentenceMask).forEach { view ->
            view.animate()
                .alpha(1f)
                .setStartDelay(ANIMATION_DURATION_MS)
                .setDuration(ANIMATION_DURATION_MS - 80)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
    }

    /**
     * Rebuilds the sentence views from the result through TextFlowUtils, using the text colour
     * from the theme; scroll is reset before clearing and again after filling, since the new
     * children change the scroll range.
     */
    private fun renderSentence(result: UserInputResultDisplayData) {
        resetResultScroll()
        binding.resultSentence.removeAllViews()
        val paramsInfo = TextLayoutParams().apply {
            useAltBackground = false
        }
        TextFlowUtils.fillCanvasLayout(
            result.sentence.toRichSentence(false, true),
            binding.resultSentence,
            ThemeResources.getThemeAttrColor(context, R.attr.text_greyf2),
            getDp(16),
            getDp(24),
            4,
            4,
            paramsInfo,
            null,
            -1,
            false,
            false,
            true,
            context,
            -1,
            false,
            TextFontSizeConfig.StrandardSize()
        )
        resetResultScroll()
    }

    /**
     * The label and the accessibility description always use the same string.
     */
    private fun updateToggleLabel() {
        val labelRes = if (detailsExpanded) {
            R.string.ai_chat_assistant_close_hint
        } else {
            R.string.ai_chat_assistant_open_hint
        }
        binding.assistantToggleText.setText(labelRes)
        binding.assistantToggleButton.contentDescription = context.getString(labelRes)
    }

    /**
     * While the top area shows, the toggle is pinned 25 dp from its top; otherwise it sits 10 dp
     * above the result card. The icon is rotated 180° when details are open. The params are
     * assigned back so the new constraints take effect.
     */
    private fun updateAssistantToggleLayout() {
        binding.assistantToggleIcon.rotation = if (detailsExpanded) 180f else 0f
        val params = binding.assistantToggleButton.layoutParams as ConstraintLayout.LayoutParams
        val shouldShowTop = !detailsExpanded && shouldShowResultTop()
        if (shouldShowTop) {
            params.topToTop = R.id.resultTopArea
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            params.topMargin = topMarginDp
            params.bottomMargin = 0
        } else {
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.bottomToTop = R.id.result_card
            params.topMargin = 0
            params.bottomMargin = bottomMarginDp
        }
        binding.assistantToggleButton.layoutParams = params
    }

    /**
     * The first pass may use unmeasured sizes; the posted pass runs after layout, when
     * getViewHeight can read measured heights.
     */
    private fun scheduleResultLayout() {
        applyResultMaxHeights()
        post { applyResultMaxHeights() }
    }


    /**
     * Only the top padding changes; left, right and bottom keep their current values.
     */
    private fun updateResultPadding() {
        val paddingDp = if (detailsExpanded) expandedPaddingDp else collapsedPaddingDp
        binding.resultCard.setPadding(
            binding.resultCard.paddingLeft,
            paddingDp,
            binding.resultCard.paddingRight,
            binding.resultCard.paddingBottom
        )
    }

    /**
     * Parent height, falling back to the screen height before the parent is laid out, minus the
     * parent's padding, this view's margins, the status bar and the 44 dp bottom bar. For example,
     * 2000 − 0 − 20 − (60 + 132) = 1788 px; the result is never below 1.
     */
    private fun calcAvailableHeight(): Int {
        val parentView = parent as? View
        val containerHeight = parentView?.height?.takeIf { it > 0 } ?: screenSize(context).y
        val parentPadding = if (parentView != null) parentView.paddingTop + parentView.paddingBottom else 0
        val reservedBottomHeight = getStatusBarHeight(context) + bottomBarHeightDp
        return (containerHeight - parentPadding - getVerticalMargins(this) - reservedBottomHeight)
            .coerceAtLeast(1)
    }

    /**
     * Space for the sentence when it alone fills the card: the available height minus the card's
     * vertical padding and the scroll's bottom padding, at least 1.
     */
    private fun computeSentenceMaxHeight(): Int {
        val maxHeight = calcAvailableHeight() - (
            binding.resultCard.paddingTop + binding.resultCard.paddingBottom +
                binding.resultSentenceScroll.paddingBottom
            )
        return maxHeight.coerceAtLeast(1)
    }

    private fun getVerticalMargins(view: View): Int {
        // Views whose params carry no margins count as 0.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
        return params.topMargin + params.bottomMargin
    }

    // Before measuring, falls back to the layout height and then to the image's aspect ratio
    private fun getViewHeight(view: View): Int {
        if (view.measuredHeight > 0) return view.measuredHeight
        val lp = view.layoutParams
        // The elvis binds tighter than the comparison, so a null params object or a non-positive
        // height such as MATCH_PARENT or WRAP_CONTENT falls through.
        if (lp?.height ?: 0 > 0) return lp?.height ?: 0

        if (view is ImageView) {
            val drawable = view.drawable ?: return 0
            // The width comes from the measured width, then the layout width, then the drawable's
            // own width; the height follows the drawable's aspect ratio, so a 100 px wide view
            // with a 50×75 drawable gives 100 × 75 / 50 = 150.
            val width = view.measuredWidth.takeIf { it > 0 } ?: view.layoutParams?.width?.takeIf { it > 0 } ?: drawable.intrinsicWidth.takeIf { it > 0 } ?: return 0
            val ratio = drawable.intrinsicWidth.takeIf { it > 0 } ?: return 0
            val dh = drawable.intrinsicHeight.takeIf { it > 0 } ?: return 0
            return (width.toFloat() * dh / ratio).roundToInt()
        }
        return 0
    }

    /**
     * The toggle button is always re-enabled; the rest runs only while a result is active, so
     * repeated calls do not fire the mask callback again.
     */
    private fun resetResultState() {
        binding.assistantToggleButton.isEnabled = true
        if (!resultActive) return
        resetSentencePanels()
        resultActive = false
        detailsExpanded = false
        onBottomMaskAnimationRequested?.invoke(true, 0L)
        showAssistantFeedback = false
        showPerfectHint = false
        binding.resultTopArea.gone()
        binding.assistantToggleButton.gone()
        binding.chatCard.setCardBackgroundColor(
            context.requireAttrColor(R.attr.bg_circle_secondary)
        )
        binding.chatCard.cardElevation = getDpf(2)
    }

    /**
     * Notifies the host only when the value actually changes.
     */
    private fun setExpandedState(expanded: Boolean) {
        if (this.expanded != expanded) {
            this.expanded = expanded
            onExpandedStateChanged?.invoke(expanded)
        }
    }

    /**
     * Called before the speaking layout appears so a new recording starts at "0s" in the normal
     * colour with the hint hidden.
     */
    private fun resetTimeCount() {
        binding.timeCount.visible()
        binding.timeCount.text = "0s"
        binding.timeCount.setTextColor(context.requireAttrColor(R.attr.text_greyf2))
        binding.timeHint.gone()
    }

    /**
     * Returns early when the tap layout is already showing without a result card. Delete and send
     * are faded to 0 here, and animateSpeakingIn brings them back on the next recording.
     */
    fun resetToTapLayout() {
        if (binding.tapLayout.visibility == VISIBLE && binding.resultCard.visibility != VISIBLE) return
        TransitionManager.beginDelayedTransition(this, AutoTransition().apply { duration = ANIMATION_DURATION_MS })
        binding.deleteIcon.animate().alpha(0f).setDuration(ANIMATION_DURATION_MS - 50).start()
        binding.send.animate().alpha(0f).setDuration(ANIMATION_DURATION_MS - 50).start()
        binding.speakingLayout.gone()
        binding.resultTopArea.gone()
        binding.resultCard.gone()
        resetChatCards()
        binding.tapLayout.visible()
        // While the loading overlay is up, the mic and label stay hidden.
        if (binding.loadingLayout.visibility != VISIBLE) {
            binding.micIcon.visible()
            binding.tapTxt.visible()
        }
        stopWaveAnimation()
        cancelTypewriter()
        resetResultState()
        setExpandedState(false)

    }

    /**
     * Hides the result panel and goes back to the tap layout with the star shown, also ending any
     * send loading.
     */
    fun clearResultPanel() {
        setSendLoading(false)
        binding.resultTopArea.gone()
        binding.resultCard.gone()

        resetChatCards()
        showRecordTip()
    }

    /**
     * Stripping is controlled by AppSettings; when it is off, the text is returned unchanged.
     */
    private fun removeParentheticalText(text: String): String {
        if (!AppSettings.shouldStripParenthetical()) {
            return text
        }

        // Keeps the Chinese text and drops the bracketed note that follows it
        return Regex("([\\u4E00-\\u9FFF]+)\\s*[（(][^()（）]*[)）]").replace(text) { it.groupValues[1] }
    }

    /**
     * The host action is posted so it runs after the card reset and loading layout have been
     * applied.
     */
    private fun showWarning(action: (() -> Unit)?) {
        resetChatCards(animated = true)
        showLoadingLayout()
        post {
            action?.invoke()
        }
    }

    /**
     * Goes to the tap layout with only the loading overlay visible and the star hidden, clearing
     * every result flag and stopping both loops.
     */
    fun resetToIdle() {
        cancelTypewriter()
        clearResult()
        detailsExpanded = false
        showAssistantFeedback = false
        showPerfectHint = false
        resetChatCards()
        resetResultState()
        binding.resultTopArea.gone()
        binding.resultCard.gone()
        binding.speakingLayout.gone()
        binding.tapLayout.visible()
        binding.micIcon.invisible()
        binding.tapTxt.invisible()
        binding.loadingLayout.visible()
        setRecordTipVisible(false)
        stopWaveAnimation()
        setExpandedState(false)
    }

    /**
     * Returns early if already recording. The speaking layout is made visible before
     * startWaveAnimation, because the wave loop stops as soon as that layout is not visible.
     */
    fun showSpeakingState() {
        if (binding.speakingLayout.visibility == VISIBLE) return
        resetChatCards()
        resetTimeCount()
        resetResultState()
        TransitionManager.beginDelayedTransition(
            this,
            AutoTransition().apply {
                duration = ANIMATION_DURATION_MS
                interpolator = AccelerateDecelerateInterpolator()
            }
        )
        binding.tapLayout.gone()
        binding.resultTopArea.gone()
        binding.resultCard.gone()
        binding.loadingLayout.gone()
        binding.recordTipButton.gone()
        binding.speakingLayout.visible()
        binding.send.isEnabled = true
        binding.deleteIcon.isEnabled = true
        binding.send.alpha = 1f
        updateBookmarkIcon()
        // Posted so the entry animation starts after the speaking layout has been laid out.
        binding.speakingLayout.post { animateSpeakingIn() }
        startWaveAnimation()

        setExpandedState(true)
    }

    /**
     * Delete and send rise 80 px into place and the timer grows from half size, all with an
     * overshoot of 1.2; the timer takes 175 ms, the others 200 ms.
     */
    private fun animateSpeakingIn() {
        fun prep(v: View, translation: Float) {
            v.alpha = 0f
            v.translationY = translation
        }
        prep(binding.deleteIcon, 80f)
        prep(binding.send, 80f)
        binding.timeCount.alpha = 0f
        binding.timeCount.scaleX = 0.5f
        binding.timeCount.scaleY = 0.5f
        val overshoot = OvershootInterpolator(1.2f)
        binding.deleteIcon.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_DURATION_MS).setInterpolator(overshoot).start()
        binding.send.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_DURATION_MS).setInterpolator(overshoot).start()
        binding.timeCount.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION_MS - 25).setInterpolator(overshoot).start()
    }

    /**
     * Same teardown as the warning paths, but it ends on the loading overlay with expanded set to
     * false.
     */
    private fun showLoadingLayout() {
        setSendLoading(false)
        stopWaveAnimation()
        cancelTypewriter()
        resetResultState()
        binding.resultTopArea.gone()
        binding.resultCard.gone()
        binding.speakingLayout.gone()
        binding.tapLayout.visible()
        binding.micIcon.invisible()
        binding.tapTxt.invisible()
        binding.loadingLayout.visible()
        setRecordTipVisible(false)
        setExpandedState(false)
    }

    /**
     * Send loading is cleared first because resetToTapLayout does not touch it; the star's
     * visibility is set last so the reset cannot hide it again.
     */
    fun showRecordTip(show: Boolean = true) {
        setSendLoading(false)
        stopWaveAnimation()
        cancelTypewriter()
        resetToTapLayout()
        setRecordTipVisible(show)
    }

    /**
     * Ends every pending transition in this view so the following visibility changes apply at
     * once.
     */
    private fun cancelTransitions() {
        TransitionManager.endTransitions(this)
    }

    /**
     * Same sequence as showWarningMessage, but shows the assistant warning with the no-network
     * string.
     */
    fun showErrorWarning() {
        cancelTransitions()
        stopWaveAnimation()
        cancelTypewriter()
        resetResultState()
        setSendLoading(false)
        binding.loadingLayout.gone()
        binding.resultTopArea.gone()
        binding.resultCard.gone()
        binding.speakingLayout.gone()
        binding.tapLayout.visible()
        binding.micIcon.visible()
        binding.tapTxt.visible()
        binding.safetyWarning.showAssistantWarning(context.getString(R.string.ai_chat_assistant_no_network))
        setRecordTipVisible(false)
        hideChatCards()
        setExpandedState(true)
    }
    companion object {
        /**
         * Base animation length; other durations are derived from it, such as 170 ms to hide the
         * cards and 150 ms to fade delete and send.
         */
        private const val ANIMATION_DURATION_MS = 200L
        private const val FEEDBACK_DURATION_MS = 120L
        private const val DISABLED_ALPHA = 0.35f

        /**
         * Pixel values produced by getDp once, when the companion is initialised; the collapsed
         * and expanded paddings are both 15 dp.
         */
        private val topMarginDp = getDp(25)
        private val bottomMarginDp = getDp(10)
        private val collapsedPaddingDp = getDp(15)
        private val expandedPaddingDp = getDp(15)
        private val bottomBarHeightDp = getDp(44)
    }
}
