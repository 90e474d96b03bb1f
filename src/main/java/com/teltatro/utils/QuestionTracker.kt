package com.teltatro.utils

import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.utils.common.AnalyticsUtils

/**
 * Lesson question analytics, logged as app actions (AnalyticsUtils.logActionWithLabel) with the
 * question's model id as the label. A null question logs nothing.
 */
object QuestionTracker {

    fun trackHc3(question: Question2?) {
        question ?: return
        AnalyticsUtils.logActionWithLabel("hc3_question", question.MId.toString())
    }

    fun trackNormal(question: Question2?) {
        question ?: return
        AnalyticsUtils.logActionWithLabel("normal_question", question.MId.toString())
    }

    /** replaceable tells whether the lesson has a listening replacement for the question's order. */
    fun trackShown(question: Question2?, replaceable: Boolean) {
        question ?: return
        AnalyticsUtils.logActionWithLabel(
            if (replaceable) "question_shown_replaceable" else "question_shown",
            "${question.MId}-${question.Order}"
        )
    }
}
