/*
 * Pairs two pattern matches: one for the correct form, one for the error.
 */
package com.zalsalix.utils.richsentencepattern

data class RuleMatch(
    val correctMatch: PatternMatch,
    val errorMatch: PatternMatch,
)
