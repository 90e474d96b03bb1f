/*
 * Holds either a compiled pattern or one error; being sealed, a `when` over it can be exhaustive.
 */
package com.zalsalix.utils.richsentencepattern

sealed interface PatternCompileResult {

    data class Success(val pattern: CompiledRichSentencePattern) : PatternCompileResult

    data class Failure(val error: PatternCompileError) : PatternCompileResult
}
