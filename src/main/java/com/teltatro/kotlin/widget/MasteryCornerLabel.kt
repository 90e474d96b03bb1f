/*
 * Shows a rounded score in one inflated text label, coloured by the theme that ThemeColors picks
 * for that score. updateLabel sets the text, the text colour and the background together, and
 * animateTo calls it on every animation frame. setLabelColors and setLabelText write the label
 * directly, and the next updateLabel call overwrites what they set.
 */
package com.teltatro.kotlin.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltatro.R
import com.teltatro.databinding.MasteryTextBinding
import com.teltatro.utils.AppSettings
import com.zalsalix.ext.requireColor
import ui2.ThemeColors

class MasteryCornerLabel : FrameLayout {
    private val binding: MasteryTextBinding

    constructor(context: Context) : this(context, null)

    /**
     * Inflates MasteryTextBinding with attachToParent true, so the label becomes this layout's
     * child and binding is set before any other method can use it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = MasteryTextBinding.inflate(inflater, this, true)
    }

    @JvmOverloads
    fun updateLabel(score: Float, mNumberOnly: Boolean = true) {
        val theme = ThemeColors.themeForScore(score)
        // Rounds half up for non-negative scores: 72.5 becomes 73 and 72.4 becomes 72.
        val s = (score + 0.5f).toInt()

        if (mNumberOnly) {
            binding.masteryText.text = AppSettings.formatNumber(s.toString())
        } else {
            val text = when (theme) {
                is ThemeColors.RedTheme -> context.getString(R.string.mastery_low)
                is ThemeColors.YellowTheme -> context.getString(R.string.mastery_medium)
                is ThemeColors.GreenTheme -> context.getString(R.string.mastery_high)
            }
            binding.masteryText.text = "${text} ${s}%"
        }

        binding.masteryText.setTextColor(theme.color)
        binding.masteryText.setBackgroundColor(context.requireColor(theme.colorHolo))
    }

    fun setLabelColors(textColor: Int, bgColor: Int) {
        binding.masteryText.setTextColor(textColor)
        binding.masteryText.setBackgroundColor(bgColor)

    }

    fun animateTo(score: Float, from: Float, mNumberOnly: Boolean) {
        // Animates from the score argument to the from argument over 3000 ms, and each frame
        // passes the current float to updateLabel.
        val animator = ValueAnimator.ofFloat(score, from)
        val label = this
        animator.duration = 3000L
        animator.addUpdateListener { it ->
            label.updateLabel(it.animatedValue as Float, mNumberOnly);
        }
        animator.start()
    }

    fun setLabelText(text: String) {
        binding.masteryText.text = text
    }

}
