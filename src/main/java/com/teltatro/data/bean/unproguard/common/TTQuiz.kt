/*
 * Holds a question with groups of CHWord options and a CHWord answer, whose character ids are
 * deduplicated in first-seen order, options before answer.
 */
package com.teltatro.data.bean.unproguard.common

import com.dorsara.cn.bean.unproguard.word.CHWord

class TTQuestion2(
    var question: String = "",
    var questionTrad: String? = null,
    var options: List<List<CHWord>> = emptyList(),
    var answer: List<CHWord> = emptyList()
) : NoCharIds() {

    override fun provideCharIds(): Set<String> {
        return options.flatten().plus(answer).flatMap {
            it.provideCharIds()
        }.toCollection(LinkedHashSet())
    }
}
