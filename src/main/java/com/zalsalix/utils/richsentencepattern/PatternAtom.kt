/*
 * Pattern pieces that print themselves back as pattern text: plain text unchanged, word ids
 * prefixed with @, and Pos as & plus rawTarget, leaving out pos.
 */
package com.zalsalix.utils.richsentencepattern

sealed interface PatternAtom {
    fun toPatternText(): String

    data class Text(val value: String) : PatternAtom {
        override fun toPatternText(): String = value
    }

    data class WordId(val value: String) : PatternAtom {
        override fun toPatternText(): String = "@$value"
    }

    data class Pos(val rawTarget: String, val pos: Int) : PatternAtom {
        override fun toPatternText(): String = "&$rawTarget"
    }
}
