package com.teltatro.zalnevio.view

import com.teltatro.R

/**
 * The tone mark drawn in a pinyin slot: tones 1 to 4 have their mark, and an empty slot (0) or
 * an unknown tone has none.
 */
object ToneIcons {
    fun getIconRes(tone: Int): Int = when (tone) {
        1 -> R.drawable.chart_tone1
        2 -> R.drawable.chart_tone2
        3 -> R.drawable.chart_tone3
        4 -> R.drawable.chart_tone4
        else -> 0
    }
}
