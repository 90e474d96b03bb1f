package com.teltatro.skillpie

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.teltatro.R

/**
 * The knowledge-point bag of KpBagDialog: it rises from the bottom of the screen, flies to the
 * stage point (pointX, pointY, screen coordinates) and shrinks into it, then calls the end callback.
 */
class KpAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var pointX = 0f
    var pointY = 0f

    private val bag = ImageView(context).apply {
        setImageResource(R.drawable.ic_kp_bag)
    }

    init {
        val size = (96 * resources.displayMetrics.density).toInt()
        addView(bag, LayoutParams(size, size, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    fun playAnimation(endCalled: (() -> Unit)?) {
        val location = IntArray(2)
        bag.getLocationOnScreen(location)
        // Offsets that put the bag's centre on the target point.
        val dx = pointX - (location[0] + bag.width / 2f)
        val dy = pointY - (location[1] + bag.height / 2f)
        val rise = ObjectAnimator.ofFloat(bag, TRANSLATION_Y, bag.height.toFloat(), 0f).setDuration(300)
        val fly = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(bag, TRANSLATION_X, 0f, dx),
                ObjectAnimator.ofFloat(bag, TRANSLATION_Y, 0f, dy),
                ObjectAnimator.ofFloat(bag, SCALE_X, 1f, 0.2f),
                ObjectAnimator.ofFloat(bag, SCALE_Y, 1f, 0.2f),
                ObjectAnimator.ofFloat(bag, ALPHA, 1f, 0f)
            )
            duration = 600
        }
        AnimatorSet().apply {
            playSequentially(rise, fly)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endCalled?.invoke()
                }
            })
            start()
        }
    }
}
