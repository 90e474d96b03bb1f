/*
 * Pairs an integer position with a message for one compile error.
 */
package com.zalsalix.utils.richsentencepattern

data class PatternCompileError(val position: Int, val message: String)
