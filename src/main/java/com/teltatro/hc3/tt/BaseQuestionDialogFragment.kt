/*
 * Base for quiz dialogs that sit at the bottom of the screen and cannot be dismissed by the user.
 * Timing items collected in process go into the session that reportQuizInfo builds. That method
 * wraps the quiz ids, the current app settings and the start and end times in a tt_quiz lesson,
 * serialises it to JSON and uploads it on the IO dispatcher.
 */
package com.teltatro.hc3.tt

import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.tasks.SessionTask
import com.zalsalix.ui.base.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lesson.Lesson
import app.lesson2.TypedLesson
import app.prefs.AppSettings
import app.data.session.ReadingSettings
import app.data.session.TimedItem
import java.io.Serializable

abstract class BaseQuestionDialogFragment<VB: ViewBinding>: BaseDialogFragment<VB>() {
    var isLocked: Boolean = false
    /**
     * Whatever this list holds when reportQuizInfo runs becomes the uploaded process.
     */
    val process = mutableListOf<TimedItem>()

    // Builds the quiz session record and uploads it in the background.
    fun reportQuizInfo(quizInfo: QuizInfo) {
        val appSettings = AppSettings.getInstance2(context)
        val lesson = TypedLesson("tt_quiz")
        lesson.lid = quizInfo.lid
        lesson.info = Lesson.LessonInfo().also {
            it.f = quizInfo.f
            it.pv = quizInfo.pv
        }
        lesson.state = 1
        // Times are in seconds, so a ts of 1000 and an end of 1090 give a duration of 90.
        val endTime = System.currentTimeMillis() / 1000
        lesson.settings = ReadingSettings().also {
            it.setDisplay(appSettings.displaySetting)
                .setChineseDisplay(appSettings.chineseDisplay)
                .setWritePermission(if (appSettings.characterSetting) 1 else 0)
                .setSpeakingPermission(if (appSettings.speakSetting) 1 else 0)
                .setListeningPermission(if (appSettings.listeningSetting) 1 else 0)
                .setAudioSpeed(appSettings.playSpeed)
        }
        lesson.start_time = quizInfo.ts
        lesson.end_time = endTime
        lesson.duration = endTime - quizInfo.ts
        lesson.process = process
        // The JSON is built before the launch, so later changes to process don't reach the upload.
        val report = JsonUtils.toJsonString(lesson)

        GlobalScope.launch(Dispatchers.IO) {
            // The result code is ignored, so a failed upload is neither retried nor reported.
            SessionTask(json = report).getCode { _ -> }
        }
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun initView() {
        super.initView()
        // Back presses don't dismiss the dialog, and setOutsideCanclable(false) is also called for
        // taps outside it.
        isCancelable = false
        setOutsideCanclable(false)
    }

    /**
     * ts is the start time in seconds, because reportQuizInfo subtracts it from the current time
     * in seconds.
     */
    class QuizInfo(val lid: String, val f: String, val pv: Int, val ts: Long): Serializable
}
