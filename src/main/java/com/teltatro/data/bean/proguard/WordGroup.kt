/*
 * Wraps one or more words together with an addBrace flag, built through two factory methods.
 */
package com.teltatro.data.bean.proguard

import com.teltatro.data.bean.unproguard.common.Word

class WordGroup(
    val ws: List<Word>,
    val addBrace: Boolean
) {
    companion object {
        /**
         * Puts the single word into a one-element list.
         */
        @JvmStatic fun ofWord(w: Word, addBrace: Boolean) : WordGroup = WordGroup(listOf(w), addBrace)

        /**
         * Stores the given list directly; an empty list gives an empty group.
         */
        @JvmStatic fun ofWords(words: List<Word>, addBrace: Boolean) : WordGroup = WordGroup(words, addBrace)
    }
}
