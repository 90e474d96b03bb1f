/*
 * Shows an average speaking score as a pulsing number next to a ring progress from the inflated
 * layout, and shows a text-only tip bubble at the number when tapped. setScore swaps the pulse
 * listeners so the number is written only when the pulse starts or is cancelled, then starts the
 * pulse and the ring's animated progress together.
 */
package com.teltatro.views.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ScoreProgressBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.reading.utils.BubbleUtils

class SpeakingAvgScoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ScoreProgressBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_speaking_avg_score,
        this,
        true
    )

    private var animator: ObjectAnimator? = null

    init {
        // One animator is created here and reused by every setScore call.
        animator = AnimatorUtils.createPulseAnimator(
            500,
            binding.scoreNum,
            true,
            true,
            1.0f,
            1.1f,
            0.8f,
            1.0f
        )

        // One callback holder is shared by every tap.
        val bubbleCallback = BubbleUtils.BubbleCallbackHolder("bullbel") {}
        setOnClickListener {
            BubbleUtils.showBubbleAuto(
                context, binding.scoreNum, BubbleUtils.createTextOnlyBubble(context, context.getString(R.string.speaking_avg_score_tips)), cb = bubbleCallback
            )
        }
    }

    fun setScore(score: Float) {
        // Earlier listeners are dropped first, or each call would stack another one and older
        // scores could overwrite the text.
        animator?.removeAllListeners()
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // The number changes when the pulse begins, not when setScore is called;
                // Float.toString shows 4 as 4.0.
                binding.scoreNum.text = score.toString()
            }

            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {
                // Keeps the number current if the pulse is cancelled before it starts.
                binding.scoreNum.text = score.toString()
            }
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator?.start()
        binding.scoreProgress.setProgress(score, true)
    }

}
