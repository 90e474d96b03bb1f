/*
 * A press-animated button that shows an icon and a label on a rounded, outlined background. The
 * init block inflates the icon and text children, then reads a type attribute to choose one of two
 * presets of icon, label and colour mode. setMode builds a fresh background and tints the text and
 * icon, so each call replaces all three colours. Touch events start the scale animations and then
 * pass the event to the superclass, which keeps normal click handling.
 */
package com.zalsalix.ui

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

/**
 * 语法详解按钮。
 * 支持语法详解/常犯错误两种预置类型及自定义文案。
 */
class GrammarExplanationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * RIGHT pairs the rightWordBg theme colour with green; WRONG pairs wrongWordBg with
     * colorPrimary55.
     */
    enum class Mode {
        RIGHT,
        WRONG
    }

    private val iconView: ImageView
    private val textView: TextView
    /**
     * Both animators target the button itself, so the whole view scales: down on press, back up on
     * release.
     */
    private val scaleDownAnimator = AnimatorInflater.loadAnimator(context, R.animator.scale_animator).apply {
        setTarget(this@GrammarExplanationButton)
    }
    private val scaleUpAnimator = AnimatorInflater.loadAnimator(context, R.animator.scale_animator_reverse).apply {
        setTarget(this@GrammarExplanationButton)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        minimumHeight = 54.getDp()
        setPaddingRelative(20.getDp(), 10.getDp(), 20.getDp(), 10.getDp())
        isClickable = true
        isFocusable = true
        clipChildren = false
        clipToPadding = false
        // With the default outline provider, the outline comes from the background, so children
        // are clipped to the 15dp rounded corners set in setMode.
        clipToOutline = true

        // The layout is attached to this view, so its children can only be looked up after this
        // call; requireViewById throws if either id is missing.
        LayoutInflater.from(context).inflate(R.layout.view_grammar_explanation_button, this, true)
        iconView = requireViewById<ImageView>(R.id.grammarExplanationButtonIcon)
        textView = requireViewById<TextView>(R.id.grammarExplanationButtonText)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.GrammarExplanationButton,
            defStyleAttr,
            0
        )
        try {
            // Index 0 is the first attribute of the styleable; an unset attribute falls back to
            // the grammar-explanation preset.
            val buttonType = typedArray.getInt(
                0,
                BUTTON_TYPE_GRAMMAR_EXPLANATION
            )
            applyButtonType(buttonType)
        } finally {
            // Recycling in finally releases the TypedArray even if applyButtonType throws.
            typedArray.recycle()
        }
    }

    private fun applyButtonType(buttonType: Int) {
        // Only 1 selects the common-mistake preset; 0 and any other value get the
        // grammar-explanation preset.
        when (buttonType) {
            BUTTON_TYPE_COMMON_MISTAKE -> {
                iconView.setImageResource(R.drawable.ic_warning)
                textView.setText(R.string.common_mistakes)
                setMode(Mode.WRONG)
            }
            else -> {
                iconView.setImageResource(R.drawable.ic_bulb)
                textView.setText(R.string.grammar_explanation)
                setMode(Mode.RIGHT)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isEnabled) {
                    scaleDownAnimator.start()
                }
            }
            // CANCEL also scales back, so a gesture taken over by a parent does not leave the
            // button shrunk.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (isEnabled) {
                    scaleUpAnimator.start()
                }
            }
        }
        // The superclass result is returned unchanged, so clicks and pressed state work whether or
        // not an animation ran.
        return super.onTouchEvent(event)
    }

    /**
     * A new GradientDrawable is assigned each call, which discards any background set earlier.
     */
    fun setMode(mode: Mode) {
        val backgroundAttr = when (mode) {
            Mode.RIGHT -> R.attr.rightWordBg
            Mode.WRONG -> R.attr.wrongWordBg
        }
        val foregroundColorRes = when (mode) {
            Mode.RIGHT -> R.color.green
            Mode.WRONG -> R.color.colorPrimary55
        }
        val foregroundColor = context.requireColor(foregroundColorRes)
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 15.getDp().toFloat()
            setColor(context.requireAttrColor(backgroundAttr))
            setStroke(
                2.getDp(),
                foregroundColor
            )
        }
        background = backgroundDrawable
        textView.setTextColor(foregroundColor)
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(foregroundColor))
    }

    /**
     * Only the label changes; the icon and colours stay from the preset or the last setMode call.
     */
    fun setText(text: CharSequence) {
        textView.text = text
    }

    private companion object {
        const val BUTTON_TYPE_GRAMMAR_EXPLANATION = 0
        const val BUTTON_TYPE_COMMON_MISTAKE = 1
    }
}
