package com.zalsalix.config

import app.prefs.AppSettings

/**
 * Sizes for the font-size setting in AppSettings. A setting outside the table uses its nearest
 * end.
 */
object FontSettings {

    private fun pick(sizes: IntArray, font: Int): Int = sizes[font.coerceIn(0, sizes.size - 1)]

    /** The font-size setting in effect. */
    fun getFontSize(): Int = AppSettings.getInstance().displaySize

    fun getTextSize(font: Int, config: TextFontSizeConfig): Int = pick(config.textSizes, font)

    fun getPinyinSize(font: Int, config: TextFontSizeConfig): Int = pick(config.pinyinSizes, font)

    fun getOnlyPinyinSize(font: Int, config: TextFontSizeConfig): Int = pick(config.onlyPinyinSizes, font)

    /** The standard pinyin size (sp) for the current setting. */
    fun getPinyinSize(): Float = getPinyinSize(getFontSize(), TextFontSizeConfig.StrandardSize()).toFloat()

    /** The standard text size (sp) for the current setting. */
    fun getTextSize(): Float = getTextSize(getFontSize(), TextFontSizeConfig.StrandardSize()).toFloat()

    /** The standard size (sp) of pinyin shown alone, for the current setting. */
    fun getOnlyPinyinSize(): Float = getOnlyPinyinSize(getFontSize(), TextFontSizeConfig.StrandardSize()).toFloat()
}
