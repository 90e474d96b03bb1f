/*
 * Countdown banner showing a time string, a background chosen by an error flag, and a punishment
 * label with a one-second scale animation. The error flag also gates text colour: while it is set,
 * applyTextColor leaves the countdown text colour unchanged. The label's visibility is driven
 * entirely by the animation's start and end listeners.
 */
package com.teltatro.newgame.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CountDownPunishLayoutBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class CountdownBannar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding =
        DataBindingUtil.inflate<CountDownPunishLayoutBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_countdown_bannar, this, true
        )

    private var error = false

    private val animatorSet = AnimatorSet()

    val isError:Boolean
        get() = error

    init {
        // The first listener shows the label when the animation starts; the second listener hides
        // it again at the end, so the label is visible only while scaling.
        val objectAnimator =
            AnimatorUtils.createScaleAnimator(1000, binding.punishText, true, true, 0f, 1.2f, 1f, 1f).apply {
            addListener(object :Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.punishText.visible()
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
        objectAnimator.addListener(object :Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.punishText.invisible()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animatorSet.play(objectAnimator)
    }

    /**
     * applyTextColor runs before error is updated, so it checks the old flag. For example,
     * switching from true to false leaves the text colour untouched on this call, and switching
     * from false to true still recolours it.
     */
    fun updateBackground(errorFlag:Boolean) {
        applyTextColor(context.requireColor(R.color.countdown_timer))
        if(errorFlag) binding.mainContainer.setBackgroundResource(R.drawable.box_count_down_black)
        else binding.mainContainer.setBackgroundResource(R.drawable.box_count_down_white)
        error = errorFlag
    }


    fun setTime(time:String) {
        binding.countDownText.text=time
    }

    fun applyTextColor(color:Int) {
        // While in the error state, colour changes are ignored rather than queued, so a colour set
        // during an error is lost.
        if (!error) {
            binding.countDownText.setTextColor(color)
        }
    }

    /**
     * This changes only the flag. The background keeps whatever updateBackground last set.
     */
    fun setError(error:Boolean) {
        this.error=error
    }
}
