/*
 * Immutable attempt record of ids, integer state, optional answer, content and screenshot.
 */
package com.teltatro.data.bean.unproguard

class QuestionAttempt(
        val mid: Int,
        val qid: String?,
        val state: Int,
        val answer: String?,
        val content: String,
        val screenshot: String,
)
