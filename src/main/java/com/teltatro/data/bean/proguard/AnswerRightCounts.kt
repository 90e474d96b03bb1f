/*
 * Holds two integer counts, each defaulting to 1 when not passed.
 */
package com.teltatro.data.bean.proguard

class AnswerRightCounts(
    val anwerRightWithPossible: Int = 1,
    val anwerRightWithGenerateAnswer: Int = 1
)
