/*
 * Builds space-separated answer text from words or word groups, choosing per word between
 * separated pinyin and hanzi text. The public joiners either read the global display setting or
 * take a flag, and they all go through getWordPinyin, which drops null words and blank texts.
 */
package com.teltatro.lesson.utils

import app.prefs.AppSettings
import com.teltatro.data.bean.proguard.WordGroup
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.utils.WordTextUtils

object AnswerHelper {
  const val SEPARATOR = " "

  @JvmStatic
  fun joinWordPinyin(words: List<WordGroup>): String {
    // Pinyin is used only when the display setting is 0. It is read once per call, so every group
    // shares the same choice.
    val withPinyin = AppSettings.getInstance().displaySetting == 0
    return words.mapNotNull { groupPinyin(it, withPinyin) }
      .joinToString(SEPARATOR)
  }

  @JvmStatic
  fun wordToPinyin(word: Word): String =
    joinPinyin(listOf(word), AppSettings.getInstance().displaySetting == 0)

  @JvmStatic
  fun joinPinyin(list: List<Word>?, withPinyin: Boolean): String =
    (list ?: emptyList()).mapNotNull { getWordPinyin(it, withPinyin) }.joinToString(SEPARATOR)

  @JvmStatic
  fun joinPinyinWithSettings(list: List<Word>?): String =
    joinPinyin(list, AppSettings.getInstance().displaySetting == 0)

  @JvmStatic
  fun getWordPinyin(word: Word?, withPinyin: Boolean): String? {
    word ?: return null
    // Words of Type 1 always give hanzi text, even when pinyin is requested.
    val text = if (withPinyin && word.Type != 1) word.getSepPinyin(true) else WordTextUtils.getHanziText(word)
    // Blank text becomes null so that mapNotNull skips it and no empty piece sits between
    // separators.
    return text?.takeIf { it.isNotBlank() }
  }

  private fun groupPinyin(group: WordGroup, withPinyin: Boolean): String {
    val text = group.ws.mapNotNull { getWordPinyin(it, withPinyin) }.joinToString(SEPARATOR)
    // For example, a bracketed group with words giving "ni" and "hao" yields "[ni hao]". An empty
    // bracketed group yields "[]".
    return if (group.addBrace) "[$text]" else text
  }

  fun joinStrings(items: List<String>): String = items.joinToString(SEPARATOR)
}
