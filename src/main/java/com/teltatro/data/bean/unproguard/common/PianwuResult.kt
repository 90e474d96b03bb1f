/*
 * Immutable, serializable answer record for one pattern, holding sets of word and input indices;
 * every field has a default, so it can be built empty.
 */
package com.teltatro.data.bean.unproguard.common

import java.io.Serializable

data class PianwuResult(
    val pianwuId: String = "",
    val patternIndex: Int = 0,
    val wordIndices: Set<Int> = emptySet(),
    val inputIndices: Set<Int> = emptySet(),
    val missingWordPositions: Set<Int> = emptySet(),
    val missingInputPositions: Set<Int> = emptySet(),
    val type: Int = 0,
    val correctWordIndices: Set<Int> = emptySet()
) : Serializable
