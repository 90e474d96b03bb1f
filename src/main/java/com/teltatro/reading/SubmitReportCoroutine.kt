/*
 * Submits a report on one sentence, built from its id, its whitespace-stripped text, its
 * translation, a database key and the trimmed dialog input. The task's three callbacks are routed
 * to result handlers. Each handler launches a coroutine in the caller's scope on the main
 * dispatcher and runs the matching result coroutine with the dialog binding.
 */
package com.teltatro.reading

import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.databinding.SentenceRateDialogBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.lesson.utils.InputCheckManager
import com.zalsalix.network.tasks.ReadingReportTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The code callback receives activity, while the success and error callbacks receive
 * otherActivity.
 */
class SubmitReportCoroutine(
    private val sentence: Sentence2,
    private val binding: SentenceRateDialogBinding,
    private val activity: ReadingReportActivity,
    private val otherActivity: ReadingReportActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The input is trimmed at both ends before it is sent.
        ReadingReportTask(sentence.Id, InputCheckManager.removeWhitespace(sentence.text), HskReadingUtils.getDBKey(), sentence.Trans, binding.inputLayout.text.trim().toString()).getCode(

            resultCodeFunc = { result -> handleCode(scope, binding, activity, result) },
            sucFunc = { data -> handleSuccess(scope, binding, otherActivity, data) },
            failFunc = { error -> handleError(scope, binding, otherActivity, error) }
        )
    }

    private fun handleCode(
        scope: CoroutineScope,
        binding: SentenceRateDialogBinding,
        activity: ReadingReportActivity,
        result: Int
    ) {
        // Dispatchers.Main makes the result coroutine run on the UI thread, whichever thread the
        // task calls back on.
        scope.launch(Dispatchers.Main) {
            CodeResultCoroutine(binding, activity)(this)
        }
    }

    private fun handleSuccess(
        scope: CoroutineScope,
        binding: SentenceRateDialogBinding,
        activity: ReadingReportActivity,
        result: String
    ) {
        scope.launch(Dispatchers.Main) {
            SuccessResultCoroutine(binding, activity)(this)
        }
    }

    private fun handleError(
        scope: CoroutineScope,
        binding: SentenceRateDialogBinding,
        activity: ReadingReportActivity,
        result: String
    ) {
        scope.launch(Dispatchers.Main) {
            ErrorResultCoroutine(binding, activity)(this)
        }
    }
}
