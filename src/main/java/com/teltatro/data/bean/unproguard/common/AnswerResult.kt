package com.teltatro.data.bean.unproguard.common

import java.io.Serializable
import java.util.UUID

/**
 * The check of one answer: whether it is right, and its status, one of the AnswerCodes
 * (ANSWER_RIGHT, ANSWER_ANOTHER, ANSWER_WRONG, ANSWER_RIGHT_WRONG_TONE, ...). Without a status a
 * right answer is ANSWER_RIGHT and a wrong one ANSWER_WRONG.
 */
class AnswerResult @JvmOverloads constructor(
    var isRight: Boolean = false,
    var status: Int = if (isRight) AnswerCodes.ANSWER_RIGHT else AnswerCodes.ANSWER_WRONG
) : Serializable {

    /** Made once per result, so the lesson screen hands each result on only once. */
    val processSaveToken: String = UUID.randomUUID().toString()

    override fun toString(): String = "AnswerResult(isRight=$isRight, status=$status)"
}
