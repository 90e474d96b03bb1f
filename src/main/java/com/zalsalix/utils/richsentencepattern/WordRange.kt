/*
 * A span given by a start and a length, neither of which may be negative.
 */
package com.zalsalix.utils.richsentencepattern

data class WordRange(
    val start: Int,
    val length: Int,
) {
    init {
        require(start >= 0) { "start must not be negative" }
        require(length >= 0) { "length must not be negative" }
    }

    /**
     * For example, start 2 and length 3 give 5.
     */
    val endExclusive: Int
        get() = start + length
}
