/*
 * Starts the finish and ending screens shown after lessons and reviews. The review, char book and
 * char lesson finish methods store the LessonSummary in IntentHandleUtils.largeIntentHandler
 * before starting, and pass only small values as start parameters. finishWithEncourage first
 * gathers today's review progress for the current course and language and records daily quest
 * progress. It then builds three encouragement items and an experience bundle, and loads the
 * resulting ending fragments into IntentHandleUtils before starting GeneralEndingActivity.
 */
package com.teltatro.kotlin.utils

import android.content.Context
import app.prefs.AppSettings
import com.teltatro.MainApplication
import com.teltatro.charlesson.activity.CharBookTaskFinishActivity
import com.teltatro.charlesson.activity.CharLessonFinishActivity
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.business.UserDB
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.review.kotlin.activities.ReviewFinishActivity
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.LessonAccurate
import com.zalsalix.data.lesson.performance.LessonKpCount
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.IntentHandleUtils
import com.zalsalix.utils.MathUtils
import com.zalsalix.utils.UserEncourageManager

object PageNavigator {

    fun openReviewFinish(
        reviewType: Int,
        lessonPassStaticEntity: LessonSummary,
        kpType: Int
    ) {
        IntentHandleUtils.largeIntentHandler = lessonPassStaticEntity
        ActivityUtil.startActivityWithParams(ReviewFinishActivity::class.java, mapOf(
            "review_type" to reviewType,
            "kp_type" to kpType
        ))
    }
    fun openCharBookFinish(isComponent:Boolean,listType:Int,kpids:List<String>,lessonPassStaticEntity: LessonSummary){
        IntentHandleUtils.largeIntentHandler = lessonPassStaticEntity
        ActivityUtil.startActivityWithParams(CharBookTaskFinishActivity::class.java,
            mapOf(
            "intent_int_value" to listType,
                "is_component" to isComponent,
                "intent_kp_id" to kpids.joinToString(",")
        ))
    }
    fun openCharLessonFinish(lessonType:Int,lessonPassStaticEntity: LessonSummary){
        IntentHandleUtils.largeIntentHandler = lessonPassStaticEntity
        ActivityUtil.startActivityWithParams(CharLessonFinishActivity::class.java,
            mapOf("intent_l_t" to lessonType))
    }
    fun openGeneralEnding(
        showMotivationPop:Boolean=false,
        lessonPassStaticEntity: LessonSummary,
        ) {
        ActivityUtil.startActivityWithParams(GeneralEndingActivity::class.java)
    }

    fun finishWithEncourage(
        context:Context,
        lessonPassStaticEntity: LessonSummary,
    ) {
        // Read first, before any database or encouragement work, and handed to
        // IntentHandleUtils.load together with the fragments at the end.
        val finalAction = IntentHandleUtils.finalAction
        val manager = UserEncourageManager
        val userRecordDao = UserDB.getInstance().aiReviewDao
        val courseId = CourseUtils.getCurrentCourseId()
        // The progress key has the same form as EvviLix keys: course id followed by language.
        val pid = courseId + LanguageUtils.getAppCurrentLanguage()
        // Starts from the review mission count. In char review mode, the sizes of today's
        // hasReviewed lists are added to it.
        var countKP = KtReviewUtils.getReviewMissionCount(courseId, false)
        val today = DateUtils.getInstance().formatToday()
        // Progress rows of type 0 and type 2 are read for today as sentence and grammar progress;
        // either may be null.
        val sentenceReviewProgress =
            userRecordDao.findProgress(pid, 0, today)?.getInfoEntity()
        val grammarReviewProgress =
            userRecordDao.findProgress(pid, 2, today)?.getInfoEntity()
        var oldCountQuestion = 0
        var count = 0
        // Char review mode sums every progress row for today instead of the two typed rows. For
        // example, rows of 4/3 and 6/5 (total/correct) give 10 questions and 8 correct.
        if (AppSettings.getInstanceFromContext(MainApplication.getContext()).charReviewMode) {
            // 汉字
            val charReviewProgress = userRecordDao.findProgressByDate(pid, today).map {
                it.getInfoEntity()
            }
            var total = 0
            var correntCount = 0
            charReviewProgress.forEach {
                total += it.totalCount
                correntCount += it.correntCount
                countKP += it.hasReviewed.size
            }
            oldCountQuestion = total
            count = correntCount
        }else{
            // A missing row counts as zero. A sentence row of 10 total and 8 correct, with no
            // grammar row, gives 10 questions and 8 correct.
            oldCountQuestion = (sentenceReviewProgress?.totalCount ?: 0) +
                    (grammarReviewProgress?.totalCount ?: 0)
            count = (sentenceReviewProgress?.correntCount ?: 0) +
                    (grammarReviewProgress?.correntCount ?: 0)
        }
        // Daily quest progress is recorded only for a non-empty rightReviewed list. In both modes
        // it comes from the sentence and grammar rows.
        sentenceReviewProgress?.rightReviewed?.size?.takeIf { it > 0 }?.let {
            DailyQuestProgressTracker.recordWordReview(courseId, it)
        }
        grammarReviewProgress?.rightReviewed?.size?.takeIf { it > 0 }?.let {
            DailyQuestProgressTracker.recordGrammarReview(courseId, it)
        }

        val accurateParam = EncourageParam(2, 2)
        val resultParam = EncourageParam(-1, 1)
        val hc3Param = EncourageParam(1, 2)
        // Three items in a fixed order: the simple result, the accuracy built from count over
        // oldCountQuestion, and the kp count built from a blank list of countKP entries.
        val encourageItem = listOf(
            manager.generateSimpleResultEncourage(
                context,
                manager.dailyReviewSelection,
                resultParam
            ),
            manager.generateAccurateEncourage(
                context,
                false,
                LessonAccurate(
                    courseId,
                    BasicLessonInfo("", -1, -1),
                    MathUtils.convertPercentInt(count, oldCountQuestion),
                    rightCount = count,
                    totalCount = oldCountQuestion
                ),
                accurateParam
            ),
            manager.generateKpCountEncourage(
                context,
                true,
                LessonKpCount(
                    courseId,
                    BasicLessonInfo("", 1, 1),
                    KtReviewUtils.createBlankList(countKP)
                ),
                hc3Param
            )
        )
        // The encouragement list goes into the experience bundle, which EndingPageOrderManager
        // turns into the ending fragments.
        val config = manager.createXP1PageExpBundle(
            context,
            ExpFragment.ResultArgs(
                BasicLessonInfo("", 1, 1),
                lessonPassStaticEntity,
                QuestionStaticBundle(true, emptyList()),
                    considerPerfectLesson = false,
                    encourageItem,
                    null
            )
        )
        val xpData =EndingPageOrderManager.getEndingFragments(context,lessonPassStaticEntity,config)
        // The fragments and final action are loaded before the start call, and the activity itself
        // is started with no parameters.
        IntentHandleUtils.load(finalAction,xpData.toMutableList())
        ActivityUtil.startActivityWithParams(GeneralEndingActivity::class.java)
    }
}
