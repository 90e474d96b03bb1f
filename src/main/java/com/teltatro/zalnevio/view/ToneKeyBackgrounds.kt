package com.teltatro.zalnevio.view

import com.teltatro.R

/**
 * The background of each key of the tone keyboard, one per tone (1 to 4).
 */
object ToneKeyBackgrounds {
    fun forTone(tone: Int): Int = when (tone) {
        1 -> R.drawable.tone_selector_1
        2 -> R.drawable.tone_selector_2
        3 -> R.drawable.tone_selector_3
        else -> R.drawable.tone_selector_4
    }
}
