/*
 * Card-shaped lesson button that switches between an idle, a loading and a disabled look. The
 * loading look plays the two side animations and the skeleton sweep and shows the label with an
 * inline icon. The disabled look dims the border, shows the blocked text and pulses the text
 * alpha. Each state method sets every piece it controls, so the states can be applied in any
 * order; init starts the view in the loading look without setting its text.
 */
package com.teltatro.aichat.views

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LottieButtonBinding
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.visible
import com.zalsalix.ui.common.CenteredDrawableSpan
import java.util.Locale

class AILessonButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    private val binding: LottieButtonBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_ai_lesson_button,
        this,
        true
    )

    /**
     * Created on first use and reused, so start and stop cycles do not build new animators.
     */
    private var pulseAnimator: ValueAnimator? = null
    /**
     * Kept so the tint can be applied to the drawable inside the span; null means no icon is
     * shown.
     */
    private var iconDrawable: Drawable? = null

    private var inAnimator: Animator? = null
    private var outAnimator: Animator? = null

    init {
        foreground = context.getDrawable(R.drawable.ripple_rect_20_transparent)
        clipChildren = false

        // Loaded from animator resources and bound to this card as their target.
        inAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_card_in)
        outAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_card_out)
        inAnimator?.setTarget(this)
        outAnimator?.setTarget(this)

        binding.skeleton.usingCustomPath = true
        binding.skeleton.customType = 4

        binding.rightAnimation.visible()
        binding.leftAnimation.visible()
        binding.rightAnimation.playAnimation()
        binding.leftAnimation.playAnimation()
        binding.skeleton.visible()
        binding.skeleton.crossThrough().start()

        // Set card material (elevation + rounded corners).
        cardElevation = 2f
        radius = 27.getDp().toFloat()
        val cardBg = context.requireAttrColor(R.attr.card_background)
        setCardBackgroundColor(cardBg)
    }

    private fun clearLessonRecordIcon() {
        iconDrawable = null
        binding.buttonText.setCompoundDrawablesRelative(null, null, null, null)
        binding.buttonText.compoundDrawablePadding = 0
    }

    private fun applyButtonText() {
        val iconSize = 22.getDp()
        val iconPadding = 5.getDp()

        // mutate() gives this view its own drawable state, so tinting it does not change other
        // users of the same resource.
        iconDrawable = context.getDrawable(R.drawable.ic_mic_white_24dp)?.mutate()

        // Clear compound drawables; the icon is drawn as a span instead.
        binding.buttonText.setCompoundDrawablesRelative(null, null, null, null)
        binding.buttonText.compoundDrawablePadding = 0

        val icon = iconDrawable
        // Below API 28 the label is plain uppercase text with no icon.
        if (icon != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The span draws from the drawable's bounds, so they are fixed to an iconSize square
            // before it is attached.
            icon.setBounds(0, 0, iconSize, iconSize)
            // U+FFFC is the one-character placeholder the span draws the icon over, hence the
            // range 0 to 1 and the label appended after it.
            val span = SpannableStringBuilder("\uFFFC").apply {
                setSpan(
                    CenteredDrawableSpan(icon, iconPadding),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(
                    context.getString(R.string.lesson_button)
                        .uppercase(Locale.getDefault())
                )
            }
            binding.buttonText.text = span
            // Runs after the text is set so the icon takes the text view's current colour.
            updateButtonTextIconTint()
        } else {
            binding.buttonText.text =
                context.getString(R.string.lesson_button).uppercase(Locale.getDefault())
        }
    }

    private fun startPulse() {
        if (pulseAnimator == null) {
            // Alpha goes 1, then 0.45, then back to 1 over 1100 ms, and repeats until cancelled.
            pulseAnimator = ValueAnimator.ofFloat(1f, 0.45f, 1f).apply {
                duration = 1100
                repeatCount = ValueAnimator.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { anim ->
                    val value = anim.animatedValue as Float
                    binding.buttonText.alpha = value
                }
            }
        }
        // Calling start on a running animator would restart it, so a repeated setDisabledState
        // keeps the current cycle going.
        if (pulseAnimator?.isStarted == true) return
        pulseAnimator?.start()
    }

    private fun stopPulse() {
        pulseAnimator?.cancel()
        // cancel leaves the alpha at whatever value it had reached, for example 0.6, so it is set
        // back to full here.
        binding.buttonText.alpha = 1f
    }

    private fun updateButtonTextIconTint() {
        iconDrawable?.let { DrawableCompat.setTint(it, binding.buttonText.currentTextColor) }
    }

    fun resetState() {
        isEnabled = true
        stopPulse()
        binding.rightAnimation.gone()
        binding.leftAnimation.gone()
        binding.rightAnimation.cancelAnimation()
        binding.leftAnimation.cancelAnimation()
        binding.skeleton.gone()
        binding.buttonBorder.alpha = 1f
        // Clearing iconDrawable turns updateButtonTextIconTint into a no-op until applyButtonText
        // runs again.
        clearLessonRecordIcon()
        binding.buttonText.setText(R.string.lesson_new_button)
    }

    fun setIdleState() {
        resetState()
    }

    fun setLoadingState() {
        // Loading keeps the button clickable, unlike setDisabledState.
        isEnabled = true
        stopPulse()
        binding.rightAnimation.visible()
        binding.leftAnimation.visible()
        binding.rightAnimation.playAnimation()
        binding.leftAnimation.playAnimation()
        binding.skeleton.visible()
        binding.skeleton.crossThrough().start()
        binding.buttonBorder.alpha = 1f
        applyButtonText()
    }

    fun setDisabledState() {
        isEnabled = false
        binding.rightAnimation.gone()
        binding.leftAnimation.gone()
        binding.rightAnimation.cancelAnimation()
        binding.leftAnimation.cancelAnimation()
        binding.skeleton.gone()
        // Half border alpha together with isEnabled false marks the blocked look; resetState and
        // setLoadingState both restore it to 1.
        binding.buttonBorder.alpha = 0.5f
        clearLessonRecordIcon()
        binding.buttonText.setText(R.string.ai_chat_recording_blocked)
        startPulse()
    }

    override fun onDetachedFromWindow() {
        // The pulse repeats forever, so it is stopped when the view leaves the window.
        stopPulse()
        super.onDetachedFromWindow()
    }

}
