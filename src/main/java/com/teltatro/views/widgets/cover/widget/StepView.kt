/*
 * Shows a progress bar plus a left "- Ns" label and a right "+ Ns" label that pulse briefly. Each
 * advanceStep call adds 10 to one side's counter and starts that side's animation only if it isn't
 * already running. When the animation starts, the counter value is written into the label. When it
 * ends or is cancelled, the counter resets to 0 and the side's running flag clears. The two sides
 * keep separate counters and flags, so they can animate independently of each other.
 */
package com.teltatro.views.widgets.cover.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.StepProgressBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.changVisible

class StepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr, 0) {
    private val binding: StepProgressBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.step_view, this, true)
    }

    /**
     * Seconds gathered for each side since its last animation finished; these reset to 0 on end or
     * cancel.
     */
    private var leftCount: Int = 0
    private var rightCount: Int = 0
    /**
     * These flags stop a second animation from starting on a side while one is still playing.
     */
    private var rightRunning: Boolean = false
    private var leftRunning: Boolean = false

    /**
     * Plays three 800 ms animators together: the ripple view and the label fade in to alpha 1
     * during the first 200 ms, hold until 600 ms, then fade back to 0. Over the first 200 ms the
     * label also scales from 0.8 to 1.
     */
    private fun animateStep(left: Boolean, text: TextView, target: View) {
        val rippleShow0 = Keyframe.ofFloat(0f, 0f)
        val rippleShow1 = Keyframe.ofFloat(0.25f, 1f)
        val rippleShow2 = Keyframe.ofFloat(0.5f, 1f)
        val rippleShow3 = Keyframe.ofFloat(0.75f, 1f)
        val rippleShow4 = Keyframe.ofFloat(1f, 0f)
        val textT0 = Keyframe.ofFloat(0f, 0.8f)
        val textT1 = Keyframe.ofFloat(0.25f, 1f)
        val textT2 = Keyframe.ofFloat(1f, 1f)

        val rippleA = AnimatorUtils.keyframeAlphaAnimator(800, target, rippleShow0, rippleShow1, rippleShow2, rippleShow3, rippleShow4)
        val textAS = AnimatorUtils.keyframeAlphaAnimator(800, text, rippleShow0, rippleShow1, rippleShow2, rippleShow3, rippleShow4)
        val textA = AnimatorUtils.keyframeScaleAnimator(800, text, true, true, textT0, textT1, textT2)

        val all = AnimatorSet()
        all.playTogether(rippleA, textAS, textA)

        // A cancelled animation resets its side's state the same way a finished one does, so the
        // next tap can start a fresh animation.
        all.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                if (left) {
                    leftCount = 0
                    leftRunning = false
                } else {
                    rightCount = 0
                    rightRunning = false
                }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }


        })

        all.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (left) {
                    leftCount = 0
                    leftRunning = false
                } else {
                    rightCount = 0
                    rightRunning = false
                }
            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

        // The label text is taken when the animation starts. After that, further taps on the same
        // side raise the counter without changing the shown text. The end listener then resets the
        // counter to 0.
        all.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

                if (left) {
                    text.text = "- ${leftCount}s"
                    leftRunning = true
                } else {
                    text.text = "+ ${rightCount}s"
                    rightRunning = true
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }
        })
        all.start()

    }

    fun setProgressVisible(visible: Boolean) {
        binding.progressBar.changVisible(visible)
    }

    /**
     * Each call adds exactly 10; for example, a first left tap shows "- 10s".
     */
    fun advanceStep(left: Boolean) {
        if (left) {
            leftCount += 10
            if (!leftRunning) {
                animateStep(left, binding.leftText, binding.left)
            }

        } else {
            rightCount += 10
            if (!rightRunning) {
                animateStep(left, binding.rightText, binding.right)
            }
        }
    }

    fun updateProgress(progress: Int, max: Int) {
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max. For example, going from max 100 to progress 150 of 200 would otherwise clamp the
        // progress to 100.
        binding.progressBar.max = max
        binding.progressBar.progress = progress
    }
}
