package com.teltatro.lesson.activitys

import app.course.LessonProgress
import app.db.entity.SpeakingScore
import com.teltatro.data.business.UserDB
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.common.Lesson2
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.EvviLix
import com.zalsalix.utils.IntentHandleUtils

/**
 * Speaking stage of the HC3 course path: the speaking lesson run on the lesson file at "path"
 * (stage id "intent_s_id", "redo" for a repeat). Scoring is the speaking lesson's own; the stage's
 * best score is kept for the path, and the result goes to HC3SpeakingFinishActivity, which can
 * restart this lesson in redo mode.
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

    /** The stage's HC3 lesson package, as the course path downloaded it, holding its questions. */
    private fun loadLesson(path: String): Lesson2? {
        val model = EvviLix.loadCore(languageCode, courseId, path) ?: return null
        return Lesson2().apply { Questions = model.questions }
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
        // The path counts a speaking stage by its best score.
        val best = UserDB.getInstance().speakingScoreDao.findByStageId(stageId)?.score ?: score
        UserDB.getInstance().speakingScoreDao.insertReplace(SpeakingScore(stageId, maxOf(best, score)))
        lessonBinder.clearLesson(this, courseId)
        progress.topicId = stageId
        progress.path = path
        progress.score = score
        IntentHandleUtils.largeIntentHandler = LessonSummary(
            dailyGoalXp, scoreExp, bonusExp, dailyGoalProgress, defaultXp, 0, progress, null
        )
        ActivityUtil.startActivityWithParams(HC3SpeakingFinishActivity::class.java)
    }
}
