/*
 * Shows a rounded score as a label whose text and colors follow the score's theme band, and can
 * animate it between two scores. updateLabel picks a ThemeColors entry from the raw float, writes
 * the rounded value either through AppSettings.formatLabel or as a prefixed percentage, then
 * applies the theme's text and background colors. animateValue calls updateLabel on every
 * animation frame, so each frame redoes the theme choice and the text.
 */
package com.teltatro.kotlin.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import com.teltatro.R
import com.teltatro.immerse.layouts.StateLabelText
import com.teltatro.utils.AppSettings
import com.zalsalix.ext.requireColor
import ui2.ThemeColors

class MasteryLabel : StateLabelText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun updateLabel(value: Float, isReview: Boolean = true) {
        val colors = ThemeColors.themeForScore(value)
        // Adds 0.5 before truncating, so non-negative scores round half up: 72.5 shows 73 and 72.4
        // shows 72.
        val intValue = (value + 0.5f).toInt()

        if (isReview) {
            mLabelTxt.text = AppSettings.formatLabel(intValue.toString())
            mLabelContainer.setStrokeWidth(0)
            mLabelContainer.getStrokeWidth()
        } else {
            // This when has no else, so it compiles only because these three branches cover every
            // ThemeColors subtype; a new subtype needs a branch here.
            val prefix = when (colors) {
                is ThemeColors.GreenTheme -> context.getString(R.string.study_default)
                is ThemeColors.YellowTheme -> context.getString(R.string.study_mid_master)
                is ThemeColors.RedTheme -> context.getString(R.string.study_weak)
            }
            mLabelTxt.text = "$prefix $intValue%"
            mLabelContainer.setStrokeWidth(0)
        }

        mLabelTxt.setTextColor(colors.color)
        mLabelTxt.setBackgroundColor(context.requireColor(colors.colorHolo))
    }

    fun animateValue(from: Float, to: Float, isReview: Boolean) {
        val animator = ValueAnimator.ofFloat(from, to)
        // Runs for 3000 ms.
        animator.duration = 3000
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            updateLabel(value, isReview)
        }
        animator.start()
    }
}
