/*
 * Data class pairing token positions with matched text, so equality compares both.
 */
package com.teltatro.data.bean.proguard

data class TokenMatch(
    val tokenIndices: List<Int>,
    val matchedText: String
)
