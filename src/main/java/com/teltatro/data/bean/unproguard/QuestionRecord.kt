/*
 * Immutable question record; qid is required, answer and mid2 may be null, state defaults to null.
 */
package com.teltatro.data.bean.unproguard

class QuestionRecord(
        val qid: String,
        val mid: Int,
        val answer: String?,
        val content: String,
        val screenshot: String,
        val unconvinced: Int,
        val mid2: Int?,
        val dp: Int,
        val state: Int? = null
)
