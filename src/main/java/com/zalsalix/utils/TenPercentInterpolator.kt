package com.zalsalix.utils

import android.animation.TimeInterpolator

/**
 * Runs the first 90 % of the value in the first half of the time and the last 10 % in the second
 * half, so a counting number slows down near its end.
 */
class TenPercentInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        return if (input < 0.5f) {
            input / 0.5f * 0.9f
        } else {
            0.9f + (input - 0.5f) / 0.5f * 0.1f
        }
    }
}
