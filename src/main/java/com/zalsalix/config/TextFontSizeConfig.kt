package com.zalsalix.config

/**
 * Text sizes in dp for each font-size setting (index 0 is the largest, 3 the smallest): the hanzi,
 * the pinyin above it, and pinyin shown alone.
 */
sealed class TextFontSizeConfig(
    val textSizes: IntArray,
    val pinyinSizes: IntArray,
    val onlyPinyinSizes: IntArray
) {
    /** Words in lesson and review pages. */
    class StrandardSize : TextFontSizeConfig(
        intArrayOf(30, 26, 22, 18),
        intArrayOf(16, 14, 12, 10),
        intArrayOf(24, 20, 18, 16)
    )

    /** Words in lists and small cards. */
    class MiniSize : TextFontSizeConfig(
        intArrayOf(22, 20, 18, 16),
        intArrayOf(13, 12, 11, 10),
        intArrayOf(18, 16, 14, 12)
    )
}
