/*
 * Two side-by-side answer options, true and false. Taps are reported to a listener, and the look
 * of the options changes only through showSelected or showResult. Both of those go through
 * applyState, which cancels any running shake, restores the default style on the other option and
 * styles the chosen one. When the GS attribute is set, a wrong result shakes the chosen option and
 * then returns it to the default style.
 */
package com.teltatro.lesson.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import kotlin.jvm.JvmOverloads

class TrueFalseOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private enum class AnswerState {
        SELECTED,
        RIGHT,
        WRONG,
    }

    private val trueView: TextView =
        createOptionView(R.string.T94_true_answer)
    private val falseView: TextView =
        createOptionView(R.string.T94_false_answer)
    /**
     * Read once from the GS styleable at index 0, defaulting to false. The typed array is recycled
     * before the value is kept.
     */
    private val showWrongHint =
        context
            .obtainStyledAttributes(attrs, R.styleable.GS)
            .let {
                val value = it.getBoolean(0, false)
                it.recycle()
                value
            }
    /**
     * Holds the latest shake animator, or null when none is running. The end listener compares
     * against it by identity, and resetAnimation clears it.
     */
    private var animator: ObjectAnimator? = null

    private var answerSelectedListener: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        clipChildren = false
        clipToPadding = false
        setPadding(10.getDp(), 0, 10.getDp(), 0)

        addView(trueView, createLayoutParams(end = true))
        addView(falseView, createLayoutParams(end = false))

        // Taps only report the answer and change no style here.
        trueView.setOnClickListener {
            answerSelectedListener?.invoke(true)
        }
        falseView.setOnClickListener {
            answerSelectedListener?.invoke(false)
        }

        applyDefaultStyle(trueView)
        applyDefaultStyle(falseView)
    }

    fun setOnAnswerSelectedListener(listener: ((Boolean) -> Unit)?) {
        answerSelectedListener = listener
    }

    fun showSelected(isTrue: Boolean) {
        applyState(isTrue, AnswerState.SELECTED)
    }

    fun showResult(isTrue: Boolean, isRight: Boolean) {
        applyState(
            isTrue,
            if (isRight) AnswerState.RIGHT else AnswerState.WRONG,
        )
    }

    private fun createOptionView(textRes: Int): TextView {
        return TextView(context).apply {
            text = context.getString(textRes)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(context.requireAttrColor(R.attr.neutralTextColor))
            setTypeface(Typeface.DEFAULT)
            includeFontPadding = true
            isClickable = true
            isFocusable = true
            elevation = 4.getDp().toFloat()
        }
    }

    /**
     * Zero width with weight 1 gives each option half the row. The true option gets a 7.5dp end
     * margin and the false one a 7.5dp start margin, leaving 15dp between them.
     */
    private fun createLayoutParams(end: Boolean): LayoutParams {
        return LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
            if (end) {
                marginEnd = 7.5f.getDp()
            } else {
                marginStart = 7.5f.getDp()
            }
        }
    }

    private fun applyDefaultStyle(targetView: TextView) = with(context) {
        targetView.background = createDrawable(this.requireAttrColor(R.attr.baseTextureColorVariant))
        targetView.setTextColor(this.requireAttrColor(R.attr.neutralTextColor))
        targetView.translationX = 0f
    }

    /**
     * For example, showResult(false, false) gives falseView the support-stroke colors and resets
     * trueView to default. It also shakes falseView, but only if showWrongHint is true.
     */
    private fun applyState(isTrue: Boolean, answerState: AnswerState) {
        // This runs first so that a shake still in progress cannot finish later and overwrite the
        // style being applied now.
        resetAnimation()

        val selectedView = if (isTrue) trueView else falseView
        val unselectedView = if (isTrue) falseView else trueView

        applyDefaultStyle(unselectedView)
        when (answerState) {
            AnswerState.SELECTED -> applySelectedStyle(selectedView)
            AnswerState.RIGHT -> applyColoredStyle(
                selectedView,
                fillAttr = R.attr.successPrimaryDefaultTextureColor,
                textAttr = R.attr.successPrimaryDefaultColor,
            )

            AnswerState.WRONG -> {
                applyColoredStyle(
                    selectedView,
                    fillAttr = R.attr.supportStroke01PrimaryDefaultTextureColor,
                    textAttr = R.attr.supportStrock01PrimaryDefaultColor,
                )
                if (showWrongHint) {
                    shake(selectedView)
                }
            }
        }
    }

    private fun applySelectedStyle(targetView: TextView) = with(context) {
        targetView.background =
            createDrawable(
                this.requireAttrColor(R.attr.baseTextureColorVariant),
                strokeColor = this.requireColor(R.color.primary_default),
            )
        targetView.setTextColor(this.requireColor(R.color.primary_default))
    }

    /**
     * The text color is also used as the stroke color, so the border and the label always match.
     */
    private fun applyColoredStyle(targetView: TextView, fillAttr: Int, textAttr: Int) = with(context) {
        val textColor = this.requireAttrColor(textAttr)
        targetView.background = createDrawable(this.requireAttrColor(fillAttr), strokeColor = textColor)
        targetView.setTextColor(textColor)
    }

    /**
     * The offsets are in pixels, not dp. The view moves 50 px left, back to 0, 50 px right and
     * back to 0 over 300 ms.
     */
    private fun shake(targetView: TextView) {
        ObjectAnimator
            .ofFloat(targetView, TRANSLATION_X, -50f, 0f, 50f, 0f)
            .apply {
                duration = 300L
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Only the latest shake restores the default style
                        if (this@TrueFalseOptionView.animator === this@apply) {
                            this@TrueFalseOptionView.animator = null
                            targetView.translationX = 0f
                            applyDefaultStyle(targetView)
                        }
                    }
                })
                // The animator is stored before start so the end listener's identity check treats
                // it as the current one.
                this@TrueFalseOptionView.animator = this
                start()
            }
    }

    /**
     * Draws a rounded rectangle with a 15dp corner radius. A 3dp stroke is added only when
     * strokeColor is given, so the default style has no border.
     */
    private fun createDrawable(fillColor: Int, strokeColor: Int? = null): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 15.getDp().toFloat()
            setColor(fillColor)
            strokeColor?.let {
                setStroke(3.getDp(), it)
            }
        }

    private fun resetAnimation() {
        animator?.apply {
            // Listeners are removed before cancel because cancelling fires onAnimationEnd. That
            // listener would otherwise see this animator as current and reapply the default style.
            removeAllListeners()
            cancel()
        }
        animator = null

        // A cancelled animator leaves the view where it stopped, so any offset left mid-shake is
        // cleared on both options.
        trueView.translationX = 0f
        falseView.translationX = 0f
    }
}
