/*
 * A labeled stat tile that counts a value up from zero and can pulse star highlights. apply copies
 * a UIConfig into the bound views and stores the target value, its type and the highlight flag.
 * playAnimation then animates the text toward that value and calls highligh, which runs a
 * repeating pulse whose start and repeats play both star animations. The pulse is kept in
 * pulseAnim so detaching cancels it and reattaching restarts it. apply must run before
 * playAnimation, or the count-up uses the default zero value and count type.
 */
package com.zalsalix.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.teltatro.R
import com.teltatro.databinding.StarSkeletonItemBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.reading.utils.BubbleUtils
import com.teltatro.utils.AppSettings
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.dp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible
import com.zalsalix.utils.MathUtils
import com.zalsalix.utils.TenPercentInterpolator
import kotlin.math.roundToLong

class EncourageLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    /**
     * Read when the label is tapped rather than when the listener is built, so changing it after
     * apply changes the next bubble; null falls back to an empty string.
     */
    var bubbleContent: CharSequence? = ""
    private val binding: StarSkeletonItemBinding

    private var answerHighlight = false
    /**
     * Target of the count-up; aType picks how it is formatted and is compared against the UIConfig
     * TYPE constants.
     */
    private var aValue: Long = 0
    private var aType = UIConfig.TYPE_COUNT
    /**
     * Held so highligh can cancel an earlier pulse and the attach and detach callbacks can stop
     * and restart it.
     */
    private var pulseAnim: Animator? = null

    init {
        val vaLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        binding = StarSkeletonItemBinding.inflate(vaLayoutInflater, this, true)
    }

    fun apply(ui: UIConfig) {
        binding.label.text = ui.titleText
        binding.highlight.usingCustomPath = true
        ui.iconRes?.let {
            binding.icon.setImageResource(it)
        }
        bubbleContent = ui.popupText
        // Each apply replaces the click listener, and a new Balloon is built on every tap.
        setOnClickListener {
            val bubbleArrow = darkModeValue(R.drawable.popup_triangle, R.drawable.popup_triangle_dark)
            val popupWindow: Balloon = Balloon.Builder(context).setArrowSize(15)
                    .setArrowAlignAnchorPaddingRatio(0f)
                    .setArrowOrientation(ArrowOrientation.BOTTOM)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setArrowAlignAnchorPaddingRatio(0.5F)
                    .setArrowAlignAnchorPadding(7.dp)
                    .setLayout(BubbleUtils.createTextBubble(context, bubbleContent ?: ""))
                    .setArrowDrawableResource(bubbleArrow)
                    .setBackgroundColor(Color.TRANSPARENT).setElevation(0)
                    .setAlpha(1f).setCornerRadius(0f)
                    .setBalloonAnimation(BalloonAnimation.FADE).setFocusable(false)
                    .setDismissWhenTouchOutside(true).setDismissWhenClicked(true)
                    .setLifecycleOwner(context as LifecycleOwner)
                    .build()
            popupWindow.showAlignTop(this, 0, 0)
        }

        ui.iconTintColor?.let {
            binding.icon.imageTintList = ColorStateList.valueOf(it)
        }

        // One color serves both as the tile background and as the number's text color.
        ui.bgColor?.let {
            binding.mainBg.setBackgroundColor(it)
            binding.content.setTextColor(it)
        }

        answerHighlight = ui.showHighlight

        aValue = ui.animationValue
        aType = ui.animationType
        // Content starts at zero while contentSpaceHolder gets the final value in the same format;
        // for TYPE_PERCENT with value 85, content shows the formatted 0 and the holder the
        // formatted 85. An animationType outside the three constants leaves both texts unchanged.
        when (aType) {
            UIConfig.TYPE_COUNT -> {
                binding.content.text = 0.toString()
                binding.contentSpaceHolder.text = aValue.toString()
            }
            UIConfig.TYPE_PERCENT -> {
                binding.content.text = AppSettings.formatPercent(0.toString())
                binding.contentSpaceHolder.text = AppSettings.formatPercent(aValue.toString())
            }
            UIConfig.TYPE_TIME -> {
                binding.content.text = MathUtils.converToMinAnsSeconds(0)
                binding.contentSpaceHolder.text = MathUtils.converToMinAnsSeconds(aValue)
            }
        }

    }

    /**
     * Does nothing unless showHighlight was set. Each call cancels any earlier pulse, then builds
     * and starts a new pulse on starUp that repeats until the view detaches. Both the start and
     * every repeat replay the star animations.
     */
    fun highligh() {
        if (answerHighlight) {
            binding.highlight.simpleAnimation(repeatCount = 0)
            // Cancelling before replacing keeps an earlier pulse from running alongside the new
            // one on the same starUp view.
            pulseAnim?.cancel()
            val repeatAnim = AnimatorUtils.pulseAnimator(3000, binding.starUp, true, true, 1f)
            pulseAnim = repeatAnim
            // With INFINITE the pulse stops only through cancel, which onDetachedFromWindow and
            // the next highligh call perform.
            repeatAnim.repeatCount = ValueAnimator.INFINITE
            repeatAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    highlightShow(this@EncourageLabel)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            repeatAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    highlightShow(this@EncourageLabel)
                }
            })
            repeatAnim.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A pulse cancelled on detach is started again here, and its start listener then replays
        // the stars; nothing happens if highligh never built one.
        pulseAnim?.let {
            if (!it.isStarted) it.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops the infinite pulse from continuing against a detached
        // view.
        pulseAnim?.cancel()
        super.onDetachedFromWindow()
    }

    private fun highlightShow(label: EncourageLabel) {
        // Listeners are cleared first because each call adds new ones; without this, every pulse
        // repeat would stack another end listener on the same star views.
        label.binding.starUp.removeAllAnimatorListeners()
        label.binding.starBottom.removeAllAnimatorListeners()
        label.binding.starUp.visible()
        label.binding.starUp.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }
            override fun onAnimationEnd(animation: Animator) {
                // Hides the star once its animation finishes, so it is visible only while playing.
                label.binding.starUp.invisible()
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationStart(animation: Animator) {
            }

        })
        label.binding.starUp.playAnimation()
        label.binding.starBottom.visible()
        label.binding.starBottom.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }
            override fun onAnimationEnd(animation: Animator) {
                label.binding.starBottom.invisible()
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationStart(animation: Animator) {
            }
        })
        label.binding.starBottom.playAnimation()
    }

    fun playAnimation() {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        // animatedFraction already reflects this interpolator, so it shapes how fast the number
        // climbs.
        valueAnimator.interpolator = TenPercentInterpolator()
        valueAnimator.addUpdateListener { animation ->
            val fraction = animation.animatedFraction
            // Rounds the interpolated share of the target: fraction 0.5 with aValue 125 gives
            // 62.5, which roundToLong turns into 63; at fraction 1 the text shows exactly aValue.
            val curValue = (fraction * aValue).roundToLong()
            when (aType) {
                UIConfig.TYPE_COUNT -> {
                    binding.content.text = curValue.toString()
                }
                UIConfig.TYPE_PERCENT -> {
                    binding.content.text = AppSettings.formatPercent(curValue.toString())
                }
                UIConfig.TYPE_TIME -> {
                    binding.content.text = MathUtils.converToMinAnsSeconds(curValue)
                }
            }
        }
        // No duration is set, so ValueAnimator's default duration applies.
        valueAnimator.start()
        // The highlight pulse starts together with the count-up, not after it finishes.
        highligh()
    }

    /**
     * Settings holder read once by apply; changing its fields afterwards does not update the
     * label.
     */
    class UIConfig {
        companion object {
            const val TYPE_TIME = 0
            const val TYPE_COUNT = 1
            const val TYPE_PERCENT = 2
        }

        var popupText: CharSequence? = null
        var titleText: CharSequence? = null
        var contentText: CharSequence? = null
        var animationValue: Long = 0
        var animationType: Int = TYPE_COUNT
        /**
         * A null bgColor, iconTintColor or iconRes leaves the existing view styling in place.
         */
        @ColorInt
        var bgColor: Int? = null
        @ColorInt
        var iconTintColor: Int? = null
        var iconRes: Int? = null
        /**
         * Gates highligh; when false, playAnimation only counts up.
         */
        var showHighlight = false
    }

}
