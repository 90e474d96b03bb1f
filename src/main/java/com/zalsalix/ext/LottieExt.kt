/*
 * Extensions that play, reset and watch Lottie animations. Each completion listener resets its
 * flags on every start, so a cancel in one run does not block completion in the next. Segment
 * playback cancels the current run before narrowing frames to a named marker.
 */
package com.zalsalix.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

// Calls action once per run, only when the animation ends without having been cancelled.
fun lottieCompletionListener(action: () -> Unit): AnimatorListenerAdapter {
    return object : AnimatorListenerAdapter() {
        private var cancelled = false
        /**
         * Keeps a second end callback in the same run from invoking action again.
         */
        private var delivered = false

        override fun onAnimationStart(animation: Animator) {
            cancelled = false
            delivered = false
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled && !delivered) {
                delivered = true
                action.invoke()
            }
        }
    }
}

fun LottieAnimationView.onLottieCompleted(action: () -> Unit) {
    addAnimatorListener(lottieCompletionListener(action))
}

fun LottieAnimationView.resetLottie() {
    cancelAnimation()
    // Restores the full range so that progress 0 maps to the animation's first frame, not a
    // previous marker's start.
    setMinAndMaxProgress(0f, 1f)
    progress = 0f
}

fun LottieAnimationView.playLottieSegment(marker: String, loop: Boolean = false) {
    cancelAnimation()
    setMinAndMaxFrame(marker)
    // A repeatCount of 0 plays the segment once, and INFINITE loops it until cancelled.
    repeatCount = if (loop) LottieDrawable.INFINITE else 0
    playAnimation()
}
