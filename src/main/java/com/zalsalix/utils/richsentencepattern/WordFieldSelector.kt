/*
 * Picks one text field of a Word, which may be null; the companion supplies selectors for Txt,
 * Txt_Trad, Pinyin and Pron.
 */
package com.zalsalix.utils.richsentencepattern

import com.teltatro.data.bean.unproguard.common.Word

fun interface WordFieldSelector {
    fun select(word: Word): String?

    companion object {
        val SIMPLIFIED_TEXT = WordFieldSelector { word -> word.Txt }
        val TRADITIONAL_TEXT = WordFieldSelector { word -> word.Txt_Trad }
        val PINYIN = WordFieldSelector { word -> word.Pinyin }
        val PRON = WordFieldSelector { word -> word.Pron }
    }
}
