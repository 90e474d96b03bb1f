/*
 * Presents three feedback cards and reports the chosen one after a short delay. A click marks the
 * tapped card as selected, blocks further clicks, and posts a Runnable. After 500ms that Runnable
 * invokes the listener with OPTION_COOL, OPTION_THUMBS_UP or OPTION_SURPRISED and unblocks clicks.
 * pendingReset tracks the Runnable so that reset or detaching can cancel it before the listener
 * fires.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.FeedbackOptionsBinding

class FeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Values passed to the onOptionSelected listener, one per card.
     */
    companion object {
        const val OPTION_COOL = 1
        const val OPTION_THUMBS_UP = 2
        const val OPTION_SURPRISED = 3
    }

    private val binding: FeedbackOptionsBinding
    private var onOptionSelected: ((Int) -> Unit)? = null
    private var locked = false
    private var pendingReset: Runnable? = null

    init {
        clipChildren = false
        clipToPadding = false
        val inflaterService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FeedbackOptionsBinding.inflate(inflaterService, this, true)
        applySquareSize()
        binding.optionEasy.setContent("😎", context.getString(R.string.aichat_feedback_easy))
        binding.optionJustRight.setContent("👍", context.getString(R.string.aichat_feedback_just_right))
        binding.optionHard.setContent("😮‍💨", context.getString(R.string.aichat_feedback_hard))
        binding.optionEasy.setOnClickListener { select(OPTION_COOL) }
        binding.optionJustRight.setOnClickListener { select(OPTION_THUMBS_UP) }
        binding.optionHard.setOnClickListener { select(OPTION_SURPRISED) }
    }

    private fun select(feel: Int) {
        // While locked, taps are ignored, so a second tap within the 500ms window is dropped and
        // only the first choice is reported.
        if (locked) return
        locked = true
        binding.optionEasy.setOptionSelected(feel == OPTION_COOL)
        binding.optionJustRight.setOptionSelected(feel == OPTION_THUMBS_UP)
        binding.optionHard.setOptionSelected(feel == OPTION_SURPRISED)

        // Removes any earlier delayed callback so that at most one stays pending.
        pendingReset?.let { removeCallbacks(it) }
        // The highlight on the chosen card stays after this runs; only reset clears it.
        val reset = Runnable {
            onOptionSelected?.invoke(feel)
            locked = false
            pendingReset = null
        }
        pendingReset = reset
        postDelayed(reset, 500)
    }

    private fun applySquareSize() {
        // 88% of the screen width in pixels, capped at 1120. For example, a 1080px width gives
        // 950, while 1440px gives 1267, which is capped to 1120.
        val squareSize = (resources.displayMetrics.widthPixels * 0.88f).toInt().coerceAtMost(1120)
        val lp = binding.feedbackLottie.layoutParams
        lp.width = squareSize
        lp.height = squareSize
        binding.feedbackLottie.layoutParams = lp
    }

    fun reset() {
        // Cancelling the pending callback means the listener is never called for a choice made
        // before reset.
        pendingReset?.let { removeCallbacks(it) }
        pendingReset = null
        locked = false
        binding.optionEasy.setOptionSelected(false)
        binding.optionJustRight.setOptionSelected(false)
        binding.optionHard.setOptionSelected(false)
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the listener from firing after the view leaves the window; the
        // selection highlight is kept.
        pendingReset?.let { removeCallbacks(it) }
        pendingReset = null
        locked = false
        super.onDetachedFromWindow()
    }

    fun setOnOptionSelected(listener: ((Int) -> Unit)?) {
        onOptionSelected = listener
    }
}
