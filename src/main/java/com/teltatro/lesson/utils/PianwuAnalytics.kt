/*
 * Sends analytics events for a pianwu detail payload, keeping a match event and a later click
 * event linked by one attempt id. reportMatch gathers the user's answer and the correct answer,
 * makes a new random attempt id and stores it on the payload before reporting. reportPendingClick
 * reads that stored id and clears it, so a click is logged only after a match and at most once per
 * match. report builds the shared parameters on the calling thread, then logs on a background
 * scope, one event per distinct pianwu id.
 */
package com.teltatro.lesson.utils

import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.lesson.activitys.PianwuDetailPayload
import com.teltatro.lesson.activitys.TextContent
import com.teltatro.statics.LogEventUtils
import com.teltatro.utils.FirebaseChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.UUID

object PianwuAnalytics {
    /**
     * SupervisorJob stops one failed logging coroutine from cancelling the scope, so later reports
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun Sentence2.joinWords(): String = Words.orEmpty().joinToString("") { it.Txt ?: "" }

    private fun report(
        label: String,
        payload: PianwuDetailPayload,
        attemptId: String,
        extra: Map<String, String> = emptyMap()
    ) {
        // Duplicate ids are dropped so each id is logged once per call; null or empty results log
        // nothing.
        val ids = payload.pianwuResults.orEmpty().map { it.pianwuId }.distinct()
        // On a key clash the right-hand map wins, so attempt_id and question_type replace the same
        // keys in extra, and pianwu_id is added to each event last.
        val baseParams = extra + mapOf(
            "attempt_id" to attemptId,
            "question_type" to payload.questionType
        )

        scope.launch {
            if (!FirebaseChecker.isFirebaseAvailable()) {
                return@launch
            }

            ids.forEach { pianwuId ->
                LogEventUtils.logEvent(label, baseParams + ("pianwu_id" to pianwuId))
            }
        }
    }

    @JvmStatic
    fun reportPendingClick(payload: PianwuDetailPayload) {
        val attemptId = payload.pendingClickAttemptId ?: return
        // The id is cleared before reporting, so a repeated click sends nothing until reportMatch
        // stores a new id.
        payload.pendingClickAttemptId = null
        report("pianwu_detail_click", payload, attemptId)
    }

    fun reportMatch(payload: PianwuDetailPayload) {
        val answer = when (val yourAnswer = payload.yourAnswer) {
            is TextContent.PlainText -> yourAnswer.text
            is TextContent.StructuredText -> yourAnswer.sentence.joinWords()
            // Missing answers end the call before an attempt id is stored, so the next click is
            // not reported.
            null -> return
        }
        val correctAnswer = payload.correctAnswer?.joinWords() ?: return

        val attemptId = UUID.randomUUID().toString()
        payload.pendingClickAttemptId = attemptId
        report(
            "pianwu_match",
            payload,
            attemptId,
            mapOf(
                "user_answer" to LogEventUtils.truncate(answer),
                "correct_answer" to LogEventUtils.truncate(correctAnswer)
            )
        )
    }
}
