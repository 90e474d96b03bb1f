/*
 * Shows the items covered at the end of a review session, opens a detail screen for a tapped item,
 * and moves on when the continue button is pressed. onCreate reads the lesson summary from the
 * static IntentHandleUtils.largeIntentHandler holder and the review type from the intent. It then
 * builds a uid-to-mastery map for that type and binds a ReviewFinishAdapter, whose item clicks go
 * to openReviewDetail. An audio controller plays resources on ResourceEvent posts received between
 * onStart and onStop. It is blocked in onPause, unblocked in onResume and released in onDestroy.
 */
package com.teltatro.review.kotlin.activities

import android.media.AudioManager
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import app.list.callback.ReviewFinishAdapter
import app.decoration.ItemSpacingDecoration
import app.review.srs.ResourceDetailLauncher
import app.course.ThemeResources

import com.teltatro.BackNavigationHandler
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.ending.activity.EndingListActivity
import com.teltatro.event.ResourceEvent
import com.teltatro.hskreading.activity.HSKResourceWordDetailActivity
import com.teltatro.immerse.ImmerseResourceGrammarDetailActivity
import com.teltatro.immerse.ImmerseResourceWordDetailActivity
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.review.activity.ResourceGrammarDetailActivity
import com.teltatro.review.activity.ResourceWordDetailActivity
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.ext.getDp
import com.zalsalix.utils.IntentHandleUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReviewFinishActivity : EndingListActivity() , BackNavigationHandler {
    lateinit var mAudioAssistence: ResourceAudioController
    private var voiceManager: SoundEffectEngine? = null
    /**
     * Overwritten from the "review_type" extra in onCreate, and it decides both which detail
     * screen opens and which path the continue button takes.
     */
    var reviewType = REVIEW_TYPE_GENERAL
    var kpType = 0

    companion object {
        const val RESULT_CODE_FINISH = 3
        const val REVIEW_TYPE_DAILY = 0 // AI review
        const val REVIEW_TYPE_IMMERSE = 1
        const val REVIEW_TYPE_GENERAL = 2
        const val REVIEW_TYPE_HSK = 4 // HSK review
        const val REVIEW_TYPE_MASTERY = 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hardware volume keys control the music stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC

        voiceManager = SoundEffectEngine.getInstance(this)
        voiceManager?.preloadType(5)
        voiceManager?.playType5()

        // If the holder is empty, onCreate returns here after the sound effect has played, so the
        // adapter, button listener and mAudioAssistence are never set up; the isInitialized checks
        // in the lifecycle methods cover that case.
        val data = (IntentHandleUtils.largeIntentHandler ?: return) as LessonSummary
        // A null payload becomes an empty list, so the adapter shows no items.
        val reviewList = (data.payload as List<ReviewFinishAdapter.ReviewItem2>?) ?: emptyList()

        reviewType = intent.getIntExtra("review_type", REVIEW_TYPE_GENERAL)
        kpType = intent.getIntExtra("kp_type", 0)

        titleType = 0

        // Daily review takes initial mastery from today's AI review missions for the current
        // language and course, mastery review takes it from the summary, and every other type
        // passes an empty map.
        val masteryMap = when (reviewType) {
            REVIEW_TYPE_DAILY -> {
                val missions = UserRepository().getAiReviewMissions(
                    LanguageSettings.getAppCurrentLanguage(),
                    CourseUtils.getCurrentCourseId(),
                    DateUtils.getInstance().todayDate
                )
                // If two missions share a uid, associate keeps the later one.
                missions.associate { it.uid to it.initialMastery }
            }
            REVIEW_TYPE_MASTERY -> data.initialMasteryMap ?: emptyMap()
            else -> emptyMap()
        }

        mAudioAssistence = ResourceAudioController(this , ThemeResources(this))
        // The recycler's start and end margins are set to zero, so it spans the full width between
        // its constraints.
        val lp = binding.recycler.layoutParams as ConstraintLayout.LayoutParams
        lp.marginStart = 0
        lp.marginEnd = 0

        val adapter = ReviewFinishAdapter(this, reviewType, reviewList, masteryMap) { itemClickUid ->
            openReviewDetail(itemClickUid)
        }

        binding.recycler.adapter = adapter

        binding.recycler.addItemDecoration(
            ItemSpacingDecoration(
                getDp(20),
                true ,
                false
            )
        )

        binding.btn.setOnClickListener {
            onContinueClicked(data)
        }
    }

    /**
     * Word uids open the immerse, HSK or course word screen by review type, and grammar uids open
     * the immerse or course grammar screen, so HSK grammar uses the course screen. Any other uid
     * goes to ResourceDetailLauncher with the current course id.
     */
    private fun openReviewDetail(uid: String) {
        if (LessonUidHelper.isWordUid(uid)) {
            when (reviewType) {
                REVIEW_TYPE_IMMERSE -> ImmerseResourceWordDetailActivity.launch(this, uid)
                REVIEW_TYPE_HSK -> HSKResourceWordDetailActivity.launch(this, uid)
                else -> ResourceWordDetailActivity.launch(
                    this,
                    CourseUtils.getCurrentCourseId(),
                    uid
                )
            }
        } else if (LessonUidHelper.isGrammarUid(uid)) {
            if (reviewType == REVIEW_TYPE_IMMERSE) {
                ImmerseResourceGrammarDetailActivity.launch(this, uid)
            } else {
                ResourceGrammarDetailActivity.launch(this, CourseUtils.getCurrentCourseId(), uid)
            }
        } else {
            ResourceDetailLauncher.open(
                this,
                CourseUtils.getCurrentCourseId(),
                uid,
                true
            )
        }
    }

    /**
     * For daily review, remaining missions in the current course lead to the encourage page; with
     * none left, open AIReviewChooseActivity instances are closed and a new one starts with
     * continue=true. Other types open the general ending. A null summary skips navigation, but
     * finish(RESULT_CODE_FINISH) still runs in every case.
     */
    private fun onContinueClicked(data: LessonSummary?) {
        if (reviewType == REVIEW_TYPE_DAILY) {
            data?.let {
                if (KtReviewUtils.getReviewMissionCount(CourseUtils.getCurrentCourseId()) > 0) {
                    PageNavigator.finishWithEncourage(this, it)
                } else {
                    if (reviewType == REVIEW_TYPE_DAILY) {
                        ActivityUtil.finishActivities(AIReviewChooseActivity::class.java)
                    }
                    ActivityUtil.startActivityWithParams(AIReviewChooseActivity::class.java, mapOf("continue" to true))
                }
            }
        } else {
            data?.let { PageNavigator.openGeneralEnding(false, it) }
        }

        finish(RESULT_CODE_FINISH)
    }

    /**
     * With an empty body, the back-navigation hook takes no action on this screen.
     */
    override fun handleBackNavigation() {}

    override fun onDestroy() {
        super.onDestroy()
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.releasePlayer()
        }
        // The summary is kept across a configuration change because the recreated activity reads
        // it again in onCreate.
        if (!isChangingConfigurations) IntentHandleUtils.largeIntentHandler = null
    }

    override fun onPause() {
        super.onPause()
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.blockPlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including on return from a detail screen opened from the list, so
        // the adapter's difficult state is refreshed each time.
        val adapter = binding?.recycler?.adapter as? ReviewFinishAdapter
        adapter?.refreshDifficultState()
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.unblockPlayback()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration follows onStart and onStop, so events posted while the activity is stopped
        // are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; the event is ignored when onCreate returned before the
     * controller was created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayAudioEvent(event: ResourceEvent) {
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.playResourceWithSpeed(event.resource, event.view, event.progress)
        }
    }
}
