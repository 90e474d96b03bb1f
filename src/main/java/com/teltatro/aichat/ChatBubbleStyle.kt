/*
 * Styling helpers for chat bubbles: an eased fade-in alpha, and a rounded left-to-right gradient
 * background.
 */
package com.teltatro.aichat

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.zalsalix.ext.getDpf
import kotlin.ranges.coerceAtMost

object ChatBubbleStyle {

    private const val FADE_STEP = 1f / 30f
    private const val START_FACTOR = 0.2f
    private const val END_FACTOR = 0.58f

    fun computeAlpha(baseAlpha: Int, fadeStep: Int): Int {
        // Progress reaches 1 at fadeStep 30 and stays there. The ease-out curve gives 20% of
        // baseAlpha at step 0 and 58% from step 30 on. Example: baseAlpha 255 at step 15 gives
        // remaining 0.5, eased 0.75, and 51 + 72.7 truncated to 123.
        val remaining = 1f - fadeStep.toFloat().times(FADE_STEP).coerceAtMost(1f)
        val eased = 1f - remaining * remaining
        return (START_FACTOR * baseAlpha + eased * (END_FACTOR - START_FACTOR) * baseAlpha).toInt()
    }

    fun formatLabel(context: Context, timesPlayed: Int): String {
        return ""
    }

    fun setCustomGradientBackground(view: View) {
        val gradient: Drawable
        val colors = intArrayOf(0x1A00C4F3, 0x0F0073FF, 0x089659E4, 0x00F058BB)
        val gradientDrawable =
            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        gradientDrawable.cornerRadius = getDpf(20)
        gradient = gradientDrawable
        view.setBackground(gradient)
    }
}
