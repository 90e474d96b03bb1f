package com.teltatro.lesson.activitys

import app.course.LessonProgress
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.common.Lesson2
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.utils.CryptoFileUtils
import com.zalsalix.utils.FileUtils
import com.zalsalix.utils.IntentHandleUtils

/**
 * Speaking stage of the HC3 course path: the speaking lesson run on the lesson file at "path"
 * (stage id "intent_s_id", "redo" for a repeat). Scoring is the speaking lesson's own; the result
 * goes to HC3SpeakingFinishActivity, which can restart this lesson in redo mode.
 */
class HC3SpeakingLessonActivity : SpeakingLessonActivity() {

    private var stageId = ""
    private var path = ""

    override fun initLessonComponents(): Boolean {
        val ready = super.initLessonComponents()
        stageId = intent.getStringExtra("intent_s_id") ?: ""
        path = intent.getStringExtra("path") ?: ""
        // The stage is the lesson: progress and high score are kept under its id.
        topicId = stageId
        if (lessonId.isNullOrEmpty()) {
            lessonId = stageId
        }
        lessonState = if (intent.getBooleanExtra("redo", false)) 2 else 1
        return ready
    }

    override fun isLessonReady(): Boolean {
        if (lessonModel == null) {
            lessonModel = loadLesson(path)
        }
        return super.isLessonReady()
    }

    private fun loadLesson(path: String): Lesson2? {
        return try {
            val content = FileUtils.read(path) ?: return null
            val text = CryptoFileUtils.decryptTextWithPermissionCheck(false, content, 3, MainApplication.getContext())
                ?: return null
            Lesson2.parse(text)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun openFinishScreen(
        dailyGoalXp: Int,
        scoreExp: Int,
        bonusExp: Int,
        dailyGoalProgress: Int,
        defaultXp: Int,
        score: Float,
        progress: LessonProgress
    ) {
        progress.topicId = stageId
        progress.path = path
        progress.score = score
        IntentHandleUtils.largeIntentHandler = LessonSummary(
            dailyGoalXp, scoreExp, bonusExp, dailyGoalProgress, defaultXp, 0, progress, null
        )
        ActivityUtil.startActivityWithParams(HC3SpeakingFinishActivity::class.java)
    }
}
