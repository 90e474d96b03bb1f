/*
 * Plays a short combo banner: segmented text scales and fades in, two star animations may follow,
 * and the view can then hold and fade out. showText cancels whatever AnimatorSet is in animator,
 * then builds and starts a new one. hideWithCallback reads the same field and waits for a running
 * set to end or be cancelled before it hides the stars and the view and calls back. Listeners
 * added by hideWithCallback are removed without firing when showText replaces the set.
 */
package com.teltatro.lesson.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ComboStarsBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.LanguageSettings
import com.zalsalix.ext.dp
import com.zalsalix.ext.dpf
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.ui.SkeletonTextView

class ComboView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    /**
     * Set started by the latest showText; it is null before the first call.
     */
    var animator: AnimatorSet? = null

    private val binding: ComboStarsBinding =
        DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.layout_combo_view, this, true)

    fun hideWithCallback(callbackWhenHide: Function0<Unit>) {
        // A running set is allowed to finish, so the callback may wait through the whole entrance,
        // stay and fade-out.
        animator?.let {
            if (it.isRunning) {
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.star1.invisible()
                        binding.star2.invisible()
                        this@ComboView.invisible()
                        callbackWhenHide.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {
                        this@ComboView.invisible()
                        binding.star1.invisible()
                        binding.star2.invisible()
                        callbackWhenHide.invoke()

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
            } else {
                // Nothing is playing, so the view is hidden and the callback runs at once.
                binding.star1.invisible()
                binding.star2.invisible()
                this@ComboView.invisible()
                callbackWhenHide.invoke()
            }
        }?: run {
            binding.star1.invisible()
            binding.star2.invisible()
            this@ComboView.invisible()
            callbackWhenHide.invoke()
        }
    }

    fun showText(
        text: String,
        textSize: Int,
        showHanzi: Boolean,
        showStars: Boolean,
        isStartOfSentence: Boolean,
        showOrHideAnim: Boolean,
        stay: Int
    ) {

        // Listeners are removed before cancel so that a pending hideWithCallback callback does not
        // fire for the banner being replaced.
        animator?.run {
            removeAllListeners()
            cancel()
            this@ComboView.invisible()
            binding.star1.invisible()
            binding.star2.invisible()
        }

        val langFlag = LanguageSettings.getLanguageFlag()
        // The text is split around the indices of its numbers; the first size passed is 14dp in
        // Hanzi mode and 12dp otherwise.
        val segments = SkeletonTextView.segmentText(
            text, SkeletonTextView.findNumberIndices(text),
            if (showHanzi) 14.dpf else 12.dpf, 12.dpf
        )

        animator = AnimatorSet()

        // The scale goes 0.8 to 1.2 and back to 1 over 500 ms, while the alpha goes 0 to 1 in the
        // same time.
        val showAnim = AnimatorUtils.scaleAnimator(
            500, this@ComboView, true, true,
            0.8f, 1.2f, 1f
        )
        val showAlphaAnim = AnimatorUtils.alphaAnimator(500, this@ComboView, 0f, 1f)
        if (showStars) {
            // The stars appear and play only after the fade-in ends.
            showAlphaAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.star1.visible()
                    binding.star2.visible()
                    binding.star1.playAnimation()
                    binding.star2.playAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }


            })
        }

        // For start-of-sentence text, colorDarkGrayNight is passed; otherwise 0 is. langFlag!!
        // throws if no language flag is set.
        var textAnimator = binding.comboText.let {
            it.initSegments(
                !showHanzi, segments, textSize,
                if (isStartOfSentence) context.requireColor(
                    R.color.colorDarkGrayNight
                ) else 0, langFlag!!
            )
            it.startAnimation(0)
        }
        if (showOrHideAnim) {
            // An alpha from 1 to 1 changes nothing and only holds the banner for stay ms. With
            // stay 1000, the whole set lasts at least 2 s.
            val staySet = AnimatorUtils.alphaAnimator(stay, this@ComboView, 1f, 1f)
            val hideSet = AnimatorUtils.alphaAnimator(500, this@ComboView, 1f, 0f)
            val halfSet = AnimatorSet()
            halfSet.playTogether(showAnim, showAlphaAnim, textAnimator)
            animator?.run {

                playSequentially(
                    halfSet, staySet, hideSet
                )
            }
        } else {
            // Without the hide animation, the banner stays visible at full alpha after the
            // entrance.
            animator?.run {

                playTogether(
                    showAnim, showAlphaAnim, textAnimator
                )
            }
        }

        animator?.run {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The view is shown when the set starts, because showText may have hidden it
                    // while cancelling the previous set.
                    this@ComboView.visible()
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The stars are hidden at the end even when the view itself stays shown.
                override fun onAnimationEnd(animation: Animator) {
                    binding.star1.invisible()
                    binding.star2.invisible()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            start()
        }
    }
}
