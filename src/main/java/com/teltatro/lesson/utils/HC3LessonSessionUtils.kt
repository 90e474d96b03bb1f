/*
 * Builds the per-question answer record and sends session JSON. buildAnswerRecord picks the record
 * class from the result status, then fills fields from the fragment args and the optional speaking
 * controller. sendSession counts the session synchronously on the caller's thread, then posts it
 * from an IO coroutine.
 */
package com.teltatro.lesson.utils

import app.audio.SpeakingController
import app.data.session.LabeledRecord
import app.data.session.ListeningRecord
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.FragmentArgs
import com.zalsalix.network.tasks.SessionTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object HC3LessonSessionUtils {
  fun buildAnswerRecord(
    spec: FragmentArgs,
    result: AnswerResult,
    speakingController: SpeakingController?
  ): ListeningRecord {
    val record =
      if (result.status == 2 || result.status == 4 || result.status == 5) {
        LabeledRecord().also {
          it.a = if (speakingController != null) speakingController.currentAnswer else "recover"
        }
      } else {
        ListeningRecord()
      }
    record.q = spec.questionUid
    // modelId is a string and must be numeric here, or toInt throws.
    record.m = spec.modelId.toInt()
    record.o = spec.order?.toInt()
    record.s = result.status
    if (spec.mHideHeaderBar) {
      // m2 is set only when the header bar is hidden: 2 in input mode, otherwise 1.
      record.m2 = if (InputCheckManager.questionIsInputMode) 2 else 1
    }
    if (spec.modelId == "36" && speakingController != null) {
      // Speaking scores are attached only for model "36" with a controller present.
      record.ss = speakingController.speakingScores
    }
    record.dur = speakingController?.currentQuestionAnswerDuration
    return record
  }

  fun sendSession(json: String) {
    SessionTask.countSessionIfPassed(json)
    // GlobalScope keeps the send independent of any screen lifecycle, and the returned code is
    // ignored.
    GlobalScope.launch(Dispatchers.IO) {
      val task = SessionTask(null, json, false)
      task.getCode { }
    }
  }
}
