package com.teltatro.utils

import android.util.Log
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec

/**
 * Logs each question a lesson shows, under the same "Question" tag the lesson base uses.
 */
object QuestionLogUtils {
    @JvmStatic
    fun log(spec: QuestionFragmentSpec?) {
        if (spec == null) {
            return
        }
        Log.d("Question", "Question MID:" + spec.modelId + "  order:" + spec.order + "  uid:" + spec.questionUid)
    }
}
