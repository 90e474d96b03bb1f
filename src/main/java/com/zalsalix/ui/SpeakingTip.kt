/*
 * Shows a slide-in tip containing a text line: setTips fills the inflated text view, and
 * showOrHide(true) slides the view in from the left by its measured width, holds it for 2 seconds
 * and slides it back out. The view becomes VISIBLE when the sequence starts and GONE when it ends
 * or is cancelled, and showOrHide(false) hides it at once.
 */
package com.zalsalix.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ImageTextBinding4
import com.teltatro.kotlin.utils.AnimatorUtils

class SpeakingTip : FrameLayout {
    /**
     * Replaced on every showOrHide; the private setter lets outside code only read or cancel the
     * current set.
     */
    var set = AnimatorSet()
        private set
    /**
     * Assigned in the three-argument constructor, to which the other constructors delegate, so it
     * is set before any method runs.
     */
    private var binding: ImageTextBinding4

    fun setTips(str: String) {
        binding.tips.text = str
    }

    constructor(@NonNull context: Context) : this(context, null)

    fun showOrHide(show: Boolean) {
        // Each call stops the previous set and builds a fresh one, so old animators and listeners
        // do not pile up.
        set.removeAllListeners()
        // Listeners are removed before cancelling so the old set's cancel listener cannot hide the
        // view during the new call.
        set.cancel()
        set = AnimatorSet()
        // Uses measuredWidth at call time: a 400px-wide view moves from -400 to 0, while an
        // unmeasured view has width 0 and does not move.
        val in1 = AnimatorUtils.translateAnimator(300, this, true, -1.0f *measuredWidth, 0f)
        val out1 = AnimatorUtils.translateAnimator(300, this, true, 0f, -1.0f*measuredWidth)
        // Alpha goes from 1 to 1, so this acts only as a 2-second pause between sliding in and
        // sliding out.
        val hold = AnimatorUtils.alphaAnimator(2000, this, 1f, 1f)
        set.playSequentially(in1, hold, out1)
        set.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                visibility = VISIBLE
            }
        })
        set.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        set.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
                visibility = GONE
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        if (show) {
            set.start()
        } else {
            set.cancel()
            // Visibility is set directly rather than left to the cancel listener.
            visibility = GONE
        }
    }

    constructor(
        @NonNull  context: Context,
        @Nullable attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        @NonNull context: Context,
        @Nullable attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr, 0) {
        // attachToRoot is true, so the inflated views are added as children of this FrameLayout.
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_speaking_tip, this, true
        )
    }
}
