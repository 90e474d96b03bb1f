package com.zalsalix.config

/**
 * How words are shown: display mode (hanzi, pinyin, both), font-size setting, and the alpha of the
 * text and of its tone colours (0 to 100).
 */
data class TextStyle(
    val display: Int,
    val font: Int,
    val alpha: Int,
    val toneAlpha: Int
)
