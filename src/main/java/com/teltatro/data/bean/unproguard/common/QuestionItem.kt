/*
 * A true/false question: its text, an optional questionTrad text and the expected Boolean answer.
 */
package com.teltatro.data.bean.unproguard.common

class QuestionItem(
    var question: String = "",
    var questionTrad: String? = null,
    var answer: Boolean = true,
) : NoCharIds()
