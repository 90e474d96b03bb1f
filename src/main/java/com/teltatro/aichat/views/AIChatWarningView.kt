/*
 * Shows a warning bar with one action button in one of three kinds, each with its own button label
 * and callback, and slides the bar in and out. Each show call records the kind, sets the text,
 * re-enables the button and runs showWithAnimation. hide clears the kind, then fades the bar out
 * or hides it at once. The button listener checks the stored kind when tapped, so the kind in
 * place at that moment picks the callback. hideToken and warningKind together stop an older hide
 * animation from undoing a newer show.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.WarningBinding
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

class AIChatWarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class WarningKind {
        RECORDING,
        ASSISTANT,
        CUSTOMWARNING
    }

    private var onRecordAgainClickListener: (() -> Unit)? = null
    private var onAssistantRetryClickListener: (() -> Unit)? = null
    private var onCustomWarningClickListener: (() -> Unit)? = null
    private var retryJob: Job? = null
    /**
     * Null whenever no warning is meant to be up; hide sets it at once, even while the fade-out is
     * still running.
     */
    private var warningKind: WarningKind? = null
    // Bumped on every show/hide so a stale hide animation does not hide a newer warning.
    private var hideToken: Int = 0
    /**
     * Main.immediate keeps the retry job on the UI thread, so its reads of warningKind and
     * visibility line up with the view calls.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    val binding: WarningBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_ai_chat_warning_view,
        this,
        true
    )

    init {
        clipChildren = false
        clipToPadding = false
        binding.warningButton.setOnClickListener {
            // A null kind means hidden or mid-hide, so taps on a fading bar do nothing.
            when (warningKind) {
                null -> Unit
                WarningKind.RECORDING -> onRecordAgainClickListener?.invoke()
                WarningKind.ASSISTANT -> {
                    // Disabling first stops a second tap from firing another retry; the button is
                    // re-enabled only by clearPendingRetry, which hide and every show call run.
                    scheduleAssistantRetryLoading()
                    onAssistantRetryClickListener?.invoke()
                }
                WarningKind.CUSTOMWARNING -> onCustomWarningClickListener?.invoke()
            }
        }
    }

    var onRecordAgainClick: (() -> Unit)?
        get() = onRecordAgainClickListener
        set(value) {
            onRecordAgainClickListener = value
        }

    var onAssistantRetryClick: (() -> Unit)?
        get() = onAssistantRetryClickListener
        set(value) {
            onAssistantRetryClickListener = value
        }

    var onCustomWarningClick: (() -> Unit)?
        get() = onCustomWarningClickListener
        set(value) {
            onCustomWarningClickListener = value
        }

    private fun setMessageText(message: String) {
        binding.warningText.text = message
    }

    private fun stopAnimations() {
        animate().cancel()
        clearAnimation()
    }

    fun hide(animated: Boolean = false) {
        retryJob?.cancel()
        retryJob = null
        clearPendingRetry()
        warningKind = null
        stopAnimations()
        // The captured token lets the end action below tell whether a show or another hide came
        // after this call.
        val token = ++hideToken
        // When not animating, or already not visible, state is reset at once so the next
        // showWithAnimation starts from full alpha and no offset.
        if (!animated || visibility != View.VISIBLE) {
            gone()
            alpha = 1f
            translationY = 0f
            return
        }

        // Slides down by the smaller of the height and 218.getDp(); with a height of 300 and
        // 218.getDp() giving 654, the bar moves 300 while it fades over 160 ms.
        animate()
            .alpha(0f)
            .translationY(min(height, 218.getDp()).toFloat())
            .setDuration(160L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                if (token != hideToken) return@withEndAction
                gone()
                alpha = 1f
                translationY = 0f
            }
            .start()
    }

    private fun showWithAnimation() {
        stopAnimations()
        // Bumping the token makes any pending hide end action return early, so it cannot call
        // gone() on the warning shown now.
        hideToken++
        if (visibility == View.VISIBLE) {
            alpha = 1f
            translationY = 0f
            return
        }

        alpha = 0f
        translationY = min(height, 218.getDp()).toFloat()
        visible()
        animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(180L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Visibility alone is not enough, because during the 160 ms fade-out the view is still visible
     * while warningKind is already null, so this returns false then.
     */
    fun isAssistantWarningShowing(): Boolean = warningKind == WarningKind.ASSISTANT && visibility == VISIBLE

    fun isWarningShowing(): Boolean = warningKind != null && visibility == VISIBLE

    fun showAssistantWarning(message: String) {
        warningKind = WarningKind.ASSISTANT
        setMessageText(message)
        binding.warningButton.setText(R.string.retry)
        clearPendingRetry()
        showWithAnimation()
    }

    fun showCustomWarning(message: String) {
        warningKind = WarningKind.CUSTOMWARNING
        setMessageText(message)
        binding.warningButton.setText(R.string.confirm)
        clearPendingRetry()
        showWithAnimation()
    }

    fun showRecordingWarning(message: String) {
        warningKind = WarningKind.RECORDING
        setMessageText(message)
        binding.warningButton.setText(R.string.confirm)
        clearPendingRetry()
        showWithAnimation()
    }

    override fun onDetachedFromWindow() {
        retryJob?.cancel()
        retryJob = null
        super.onDetachedFromWindow()
    }

    fun clearPendingRetry() {
        retryJob?.cancel()
        retryJob = null
        binding.warningButton.isEnabled = true
    }

    /**
     * Cancels any earlier job, then starts a 500 ms job that checks the assistant warning is still
     * up; the button stays disabled until clearPendingRetry runs.
     */
    private fun scheduleAssistantRetryLoading() {
        retryJob?.cancel()
        binding.warningButton.isEnabled = false
        retryJob = scope.launch {
            delay(500L)
            if (warningKind != WarningKind.ASSISTANT) return@launch
            if (visibility != VISIBLE) return@launch
        }
    }
}
