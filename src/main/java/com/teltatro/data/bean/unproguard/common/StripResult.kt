/*
 * Pairs the removed GrammaticalNumber tag, or null, with a list of TextSegment items.
 */
package com.teltatro.data.bean.unproguard.common

data class StripResult(
    val removedTag: GrammaticalNumber?,
    val items: List<TextSegment>
)
