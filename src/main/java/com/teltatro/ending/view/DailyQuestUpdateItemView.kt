/*
 * Shows one daily quest row from an ending payload as a card and plays its progress and completion
 * animations. bindRow stores the row and shows it, at its earlier progress when the progress
 * changed. animateScroll then runs a linear animator between two progress values and rebinds the
 * inner quest item on each frame. animateRestore scales the card up and plays the reward sequence,
 * with an optional background fade-in and shine, then scales back once both are done. Every
 * animator and the delayed callback are kept in fields, so a new bind, resetView or detaching can
 * cancel them; both animate methods act on the row from the last bindRow.
 */
package com.teltatro.ending.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.DailyQuestCardBinding
import com.teltatro.ending.DailyQuestEndingRowPayload
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Turning off clipping here and in every ancestor lets the 1.05 scale-up and the shine draw
 * outside the card's bounds.
 */
class DailyQuestUpdateItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: DailyQuestCardBinding
    /**
     * Row from the last bindRow. While it is null, animateRestore calls onEnd at once and
     * animateScroll only calls onEnd.
     */
    private var updateData: DailyQuestEndingRowPayload? = null
    private var scrollAnimator: ValueAnimator? = null
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null
    private var shineAnimator: ValueAnimator? = null
    /**
     * Callback that fadeIn posts with a delay on cardContainer, kept so cancelAnimations can
     * remove it before it runs.
     */
    private var pendingRunnable: Runnable? = null

    init {
        clipChildren = false
        clipToPadding = false
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.item_daily_quest_update, this, true)
    }

    fun bindRow(row: DailyQuestEndingRowPayload) {
        updateData = row
        // Cancels fades, shine and pending callbacks from an earlier bind, so they can't change
        // the card after it shows the new row.
        resetView()
        if (row.progressChanged) {
            // A row that had progress and a before state of 2 is shown with state 0. For example,
            // beforeCurrent 3 with state 2 gives 0, but beforeCurrent 0 with state 2 stays 2.
            val fromState = if (row.beforeCurrent > 0 && row.beforeState == 2) 0 else row.beforeState
            binding.questItem.bind(row.toDailyQuestItem(current = row.beforeCurrent, stateOverride = fromState))
        } else {
            binding.questItem.bind(row.toDailyQuestItem())
        }
    }

    fun animateRestore(
        allCompleted: Boolean = true,
        onRequestAllCompletedAnimation: () -> Unit = {},
        onStartRestoreScale: () -> Unit = {},
        onEnd: () -> Unit
    ) {
        val row = updateData ?: run {
            onEnd.invoke()
            return
        }
        // Only rows whose after state is 1 play the restore sequence; any other row ends at once.
        if (row.afterState != 1) {
            onEnd.invoke()
            return
        }

        scaleUp()
        var rewardDone = false
        // Two branches must both finish, the reward sequence and the fade-in. When allCompleted is
        // false, the fade branch counts as done from the start, and the caller gets the request
        // instead.
        var fadeDone = !allCompleted

        // Each branch sets its flag and calls this, so the scale-back starts after whichever
        // branch finishes last.
        fun tryFinish() {
            if (!rewardDone || !fadeDone) return
            onStartRestoreScale.invoke()
            animateScaleBack {
                if (allCompleted) {
                    fadeOutThen(onEnd)
                } else {
                    onEnd.invoke()
                }
            }
        }

        if (allCompleted) {
            fadeIn {
                fadeDone = true
                tryFinish()
            }
        } else {
            onRequestAllCompletedAnimation.invoke()
        }

        binding.questItem.playRewardSequence(row.questLevel) {
            rewardDone = true
            tryFinish()
        }
    }

    fun animateScroll(from: Int, to: Int, max: Int, onEnd: () -> Unit) {
        val row = updateData
        // max <= 0 is rejected here because the progress fraction below divides by max. Each early
        // exit cancels the chest animators, shows the row's final state and ends at once.
        if (row == null || max <= 0 || from == to) {
            binding.questItem.cancelChestAnimators()
            row?.let { binding.questItem.bind(it.toDailyQuestItem()) }
            onEnd.invoke()
            return
        }

        scrollAnimator?.cancel()
        // Both ends are clamped into 0..max. For example, from -2 and to 15 with max 10 become 0
        // and 10.
        val safeFrom = from.coerceAtLeast(0).coerceAtMost(max)
        val safeTo = to.coerceAtLeast(0).coerceAtMost(max)
        val distance = abs(safeTo - safeFrom)
        // Duration grows with the share of the range covered. With max 10 and a move from 2 to 7,
        // it is 220 + 0.5 * 480 = 460 ms; the full range gives exactly 700 ms.
        val duration = (220L + (distance.toFloat() / max.toFloat()) * 480L)
            .roundToLong()
            .coerceIn(MIN_SCROLL_MS, MAX_SCROLL_MS)
        var started = false
        var animationEnded = false
        val forward = safeTo > safeFrom
        // A forward scroll of 460 ms starts its completion at 360 ms, a fraction of about 0.78. A
        // backward scroll uses 1 and marks completion done up front, so only the animator's end
        // gates tryComplete.
        val startCompletionAtMs = if (forward) (duration - 100L).coerceAtLeast(0L) else 0L
        val startCompletionAtFraction = if (forward) {
            (startCompletionAtMs.toFloat() / duration.toFloat()).coerceIn(0f, 1f)
        } else {
            1f
        }
        var forwardCompletionDone = !forward
        var completed = false

        // The completed flag makes onEnd run at most once, even though a cancel reaches the
        // listener below through both onAnimationCancel and onAnimationEnd.
        fun tryComplete() {
            if (completed || !animationEnded || !forwardCompletionDone) return
            completed = true
            binding.questItem.cancelChestAnimators()
            // When the quest completed in this update, the card settles at safeTo with state 0 and
            // its chest icon reset. Otherwise it shows the row's own final state.
            if (row.completedNow) {
                binding.questItem.bind(row.toDailyQuestItem(safeTo, 0))
                binding.questItem.setChestIcon(row.questLevel, false)
            } else {
                binding.questItem.bind(row.toDailyQuestItem())
            }
            onEnd.invoke()
        }

        // Called from the update listener and again from onAnimationEnd, so the progress animation
        // still starts if no frame lands past the threshold.
        fun maybeStartCompletion() {
            if (!forward || started) return
            started = true
            binding.questItem.animateProgress(safeTo, max) {
                forwardCompletionDone = true
                tryComplete()
            }
        }

        binding.questItem.startChestOpen()
        scrollAnimator = ValueAnimator.ofFloat(safeFrom.toFloat(), safeTo.toFloat()).apply {
            interpolator = LinearInterpolator()
            this.duration = duration
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                val currentValue = value.roundToInt()
                // During the scroll, state 1 is shown only on frames at max for a row that ends in
                // state 1 without completedNow. Every other frame uses 0.
                val stateValue = if (
                    row.afterState == 1
                    && currentValue >= max
                    && !row.completedNow
                ) 1 else 0
                binding.questItem.bind(row.toDailyQuestItem(currentValue, stateValue))
                // For example, a value of 4.5 with max 10 sets the fraction to 0.45.
                binding.questItem.setAnimatedProgressFraction(value.coerceIn(0f, max.toFloat()) / max.toFloat())
                // The completion animation starts shortly before the scroll reaches its end.
                if (animation.animatedFraction >= startCompletionAtFraction) {
                    maybeStartCompletion()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                // A cancel does not wait for a forward progress animation; it marks it done so
                // tryComplete can finish the row.
                override fun onAnimationCancel(animation: Animator) {
                    animationEnded = true
                    forwardCompletionDone = true
                    tryComplete()
                }

                override fun onAnimationEnd(animation: Animator) {
                    animationEnded = true
                    maybeStartCompletion()
                    tryComplete()
                }
            })
            start()
        }
    }

    private fun resetView() {
        cancelAnimations()
        binding.colorBg.visibility = View.GONE
        binding.colorBg.alpha = 1f
        binding.cardShine.visibility = View.INVISIBLE
        scaleX = 1f
        scaleY = 1f
    }

    private fun scaleUp() {
        // Cancels any scale still running from an earlier call before starting the new one.
        animate().cancel()
        animate().scaleX(1.05f).scaleY(1.05f).setDuration(120L).start()
    }

    private fun animateScaleBack(onEnd: () -> Unit) {
        animate().cancel()
        animate().scaleX(1f).scaleY(1f).setDuration(120L).withEndAction {
            onEnd.invoke()
        }.start()
    }

    private fun fadeIn(onEnd: () -> Unit) {
        // Clearing state first also removes a callback still pending from an earlier fade-in.
        cancelAnimations()
        binding.colorBg.visibility = View.VISIBLE
        binding.colorBg.alpha = 0f

        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 160L
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                binding.colorBg.alpha = animation.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    startShine()
                    // onEnd runs SHINE_DELAY_MS after the fade ends, the same value startShine
                    // gives crossOnce as its first argument.
                    val runnable = Runnable { onEnd.invoke() }
                    pendingRunnable = runnable
                    binding.cardContainer.postDelayed(runnable, SHINE_DELAY_MS)
                }
            })
            start()
        }
    }

    private fun fadeOutThen(onEnd: () -> Unit) {
        fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = FADE_OUT_MS
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                binding.colorBg.alpha = animation.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // resetView hides the background and restores scale 1 before the caller
                    // continues.
                    resetView()
                    onEnd.invoke()
                }
            })
            start()
        }
    }

    private fun startShine() {
        val view = binding.cardShine
        // The first post cancels any running shine; the nested post on the shine view then mirrors
        // it horizontally and starts a new pass. The pass's end callback clears the field and
        // hides the view.
        binding.cardContainer.post {
            shineAnimator?.cancel()
            shineAnimator = null
            view.post {
                view.scaleX = -1f
                shineAnimator = view.crossOnce(SHINE_DELAY_MS, 0.5f) {
                    shineAnimator = null
                    binding.cardShine.visibility = INVISIBLE
                }
            }
        }
    }

    /**
     * scrollAnimator is not handled here; onDetachedFromWindow cancels it separately.
     */
    private fun cancelAnimations() {
        fadeInAnimator?.cancel()
        fadeInAnimator = null
        fadeOutAnimator?.cancel()
        fadeOutAnimator = null
        shineAnimator?.cancel()
        shineAnimator = null
        pendingRunnable?.let { binding.cardContainer.removeCallbacks(it) }
        pendingRunnable = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var parentView = parent as? ViewGroup
        while (parentView != null) {
            parentView.clipChildren = false
            parentView.clipToPadding = false
            parentView = parentView.parent as? ViewGroup
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here fires the scroll listener's cancel path, which rebinds the row and calls
        // that scroll's onEnd while the view detaches.
        scrollAnimator?.cancel()
        scrollAnimator = null
        cancelAnimations()
        binding.questItem.cancelChestAnimators()
    }

    companion object {
        private const val SHINE_DELAY_MS = 1200L
        private const val FADE_OUT_MS = 200L
        private const val MIN_SCROLL_MS = 220L
        private const val MAX_SCROLL_MS = 700L
    }
}
