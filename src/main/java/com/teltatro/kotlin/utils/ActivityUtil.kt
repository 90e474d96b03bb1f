/*
 * Starts and finishes activities with transition animations that depend on the target class and
 * the layout direction. Each path works on activities from ActivityTracker and picks the animation
 * pair in the same order. A class listed in needVerticalAnimationActivityNames gets the vertical
 * pair; otherwise LanguageUtils.isRtl() chooses the right-to-left or left-to-right pair.
 * createIntent turns a map into Intent extras, and startActivityWithParams feeds that Intent to
 * startActivity. finishActivities walks every tracked activity and finishes those whose class was
 * passed in.
 */
package com.teltatro.kotlin.utils

import android.app.Activity
import android.content.Intent
import com.teltatro.ActivityTracker
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.badge.activity.LevelBadgeDetailActivity
import com.teltatro.badge.activity.RecordBadgeDetailActivity
import com.teltatro.hc3.HC3L12AndP12IntroPageActivity
import com.teltatro.hc3.HC3L3AndP3IntroPageActivity
import com.teltatro.hc3.HC3LegendIntroActivity
import com.teltatro.hc3.HC3ShortCutIntroActivity
import com.teltatro.hc3.tt.HC3TTActivity
import com.teltatro.hskreading.activity.StaffListActivity
import com.teltatro.immerse.ImmerseLessonActivity
import com.teltatro.lesson.activitys.HC3LessonActivity
import com.teltatro.lesson.activitys.HC3SpeakingLessonActivity
import com.teltatro.mission.dailyquest.activity.DailyQuestDisplayActivity
import com.teltatro.premium.PremiumPurchaseActivity2New
import com.teltatro.reading.HC3ReadingIntroActivity
import com.teltatro.reading.ReadingActivity
import com.teltatro.reading.ReadingQuizActivity
import com.teltatro.reading.ReadingReportActivity
import com.teltatro.reading.ReadingSummaryActivity
import com.teltatro.review.activity.FlashCardWritingActivity
import com.teltatro.review.activity.HC3LiteralTransActivity
import com.teltatro.review.kotlin.activities.AIReviewChooseActivity
import com.teltatro.review.kotlin.activities.FlashCardActivity
import com.teltatro.scene.SceneLessonActivity
import com.teltatro.skillpie.SkillPieDetailActivity
import com.teltatro.streak.CoinShopActivity
import com.teltatro.streak.NewStreakActivity
import com.teltatro.streak.ReviveSuccActivity
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.putExtras

/**
 * needVerticalAnimationActivityNames is searched with contains on exact Class objects, so a
 * subclass of a listed activity is not matched and gets the horizontal animations.
 */
object ActivityUtil {

    // 使用Vertical动画的列表
    val needVerticalAnimationActivityNames : List<Class<out Activity>> = listOf(
        AIReviewChooseActivity::class.java,
        FlashCardActivity::class.java,
        FlashCardWritingActivity::class.java,
        CoinShopActivity::class.java,
        ReviveSuccActivity::class.java,
        NewStreakActivity::class.java,
        LevelBadgeDetailActivity::class.java,
        RecordBadgeDetailActivity::class.java,
        HC3ShortCutIntroActivity::class.java,
        HC3LegendIntroActivity::class.java,
        HC3L12AndP12IntroPageActivity::class.java,
        HC3L3AndP3IntroPageActivity::class.java,
        SkillPieDetailActivity::class.java,
        StaffListActivity::class.java,
        ReadingActivity::class.java,
        ReadingSummaryActivity::class.java,
        ReadingQuizActivity::class.java,
        ReadingReportActivity::class.java,
        HC3LessonActivity::class.java,
        HC3SpeakingLessonActivity::class.java,
        SceneLessonActivity::class.java,
        HC3LiteralTransActivity::class.java,
        PremiumPurchaseActivity2New::class.java,
        HC3ReadingIntroActivity::class.java,
        HC3TTActivity::class.java,
        ImmerseLessonActivity::class.java,
        DailyQuestDisplayActivity::class.java
    )

    /**
     * Finishes every tracked instance of the top activity's class, not only the top one, because
     * finishActivities matches by class.
     */
    fun finishCurrentActivity() {
        finishActivities(ActivityTracker.top().javaClass)
    }

    /**
     * Passing no classes finishes nothing. Each overridePendingTransition call is made right after
     * that activity's finish(), so the chosen pair applies to its close.
     */
    fun finishActivities(vararg clazz: Class<out Activity>) {
        val activities = ActivityTracker.activities
        for (activity in activities) {
            if (clazz.contains(activity.javaClass)) {
                activity.finish()
                // Example: finishing ReadingActivity always uses finish_enter_vertical and
                // slide_to_bottom, even in an RTL locale, because this check runs before isRtl().
                if (needVerticalAnimationActivityNames.contains(activity.javaClass)) {
                    activity.overridePendingTransition(R.anim.finish_enter_vertical, R.anim.slide_to_bottom)
                } else {
                    if (LanguageUtils.isRtl()) {
                        activity.overridePendingTransition(
                            R.anim.finish_enter_rtl,
                            R.anim.slide_to_right
                        )
                    } else {
                        activity.overridePendingTransition(
                            R.anim.finish_enter_ltr,
                            R.anim.slide_to_left
                        )
                    }
                }

            }
        }
    }

    /**
     * The Intent's context is the current top activity. Each map entry becomes one extra passed to
     * putExtras as a key-to-value pair, and the empty default map gives an Intent with no extras.
     */
    fun createIntent(clazz: Class<out Activity>, params: Map<String, Any> = mapOf()): Intent {
        val currentActivity = ActivityTracker.top()
        val intent = Intent(currentActivity, clazz)
        params.forEach {
            intent.putExtras(it.key to it.value)
        }
        return intent
    }

    /**
     * clazz only chooses the animation and does not decide which activity starts, since the intent
     * does that. Pass the same class the intent targets so the animation matches the screen being
     * opened.
     */
    fun startActivity(
        clazz: Class<out Activity>, intent: Intent
    ) {
        val currentActivity = ActivityTracker.top()
        currentActivity.startActivity(intent)
        // Example: launching CoinShopActivity slides in from the bottom. An unlisted class in an
        // RTL locale uses slide_from_right with start_exit_rtl.
        if (needVerticalAnimationActivityNames.contains(clazz)) {
            currentActivity.overridePendingTransition(
                R.anim.slide_from_bottom,
                R.anim.start_exit_vertical
            )
        } else {
            if (LanguageUtils.isRtl()) {
                currentActivity.overridePendingTransition(
                    R.anim.slide_from_right,
                    R.anim.start_exit_rtl
                )
            } else {
                currentActivity.overridePendingTransition(
                    R.anim.slide_from_left,
                    R.anim.start_exit_ltr
                )
            }
        }
    }

    fun startActivityWithParams(clazz: Class<out Activity>, params: Map<String, Any> = mapOf()) {
        createIntent(clazz, params)
        startActivity(clazz, createIntent(clazz, params))
    }

}
