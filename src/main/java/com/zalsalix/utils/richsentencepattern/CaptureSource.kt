/*
 * Groups a word list, number-keyed word ranges and a field selector into one value.
 */
package com.zalsalix.utils.richsentencepattern

import com.teltatro.data.bean.unproguard.common.Word

data class CaptureSource(
    val correctWords: List<Word>,
    val ranges: Map<Int, WordRange>,
    val fieldSelector: WordFieldSelector,
)
