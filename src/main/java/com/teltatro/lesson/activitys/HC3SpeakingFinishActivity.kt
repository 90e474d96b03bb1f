/*
 * Shows the result screen after a speaking lesson and lets the user replay recorded answers. It
 * reads a LessonSummary from the large-intent holder, takes score, high score, topic id and path
 * from its LessonProgress payload, and lists the pending ReviewCache items through a
 * WordPracticeAdapter. The star count from the score picks the header title and gradient, and at
 * three stars it hides Done and points replay at the ending screen. Main-thread EventBus events
 * play either a resource through the audio assistant or a recorded file through VoiceRecordPlayer,
 * whose start and complete messages reach the Handler that animates or resets the tapped earpod
 * icon.
 */
package com.teltatro.lesson.activitys

import app.course.LessonProgress
import app.course.ScoreData
import app.db.entity.SpeakingScore
import app.ui.result.ScoreView
import app.review.srs.ReviewCache
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.teltatro.BackNavigationHandler
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.activity.EndingSpRecyclerViewActivity
import com.teltatro.event.ImageEvent
import com.teltatro.event.ResourceEvent
import com.teltatro.immerse.adapters.WordPracticeAdapter
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.utils.common.ThemeResources
import com.teltatro.voice.tools.SoundEffectEngine
import com.teltatro.voice.tools.VoiceRecordPlayer
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.utils.IntentHandleUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 口说结束页Activity
 */
class HC3SpeakingFinishActivity : EndingSpRecyclerViewActivity(), BackNavigationHandler {

    /**
     * Fetched and preloaded with type 5 in initData, which then plays that type once.
     */
    private var voiceManager: SoundEffectEngine? = null

    /**
     * Stays 0 when no LessonProgress payload or no score is present, and feeds
     * SpeakingScore.toStars in getHeaderLayout.
     */
    var score: Float = 0f

    /**
     * When null, ScoreView is never given a high score.
     */
    var highScore: Float? = null

    /**
     * Icon of the recording last played; set only in onPlayRecordEvent, and the animate and reset
     * helpers do nothing while it is null.
     */
    var mCurrentEarpod: ImageView? = null

    lateinit var adapter: WordPracticeAdapter

    /**
     * Sent back to HC3SpeakingLessonActivity as "intent_s_id" on retry; stays empty without a
     * LessonProgress payload.
     */
    var stageId = ""

    var path = ""

    val recorder = VoiceRecordPlayer()

    /**
     * The same list instance is handed to WordPracticeAdapter in initListeners.
     */
    var mDatas: MutableList<ScoreData> = mutableListOf()

    override fun initEvents() {
    }

    override fun initViewState() {
        // Default replay action is a retry; getHeaderLayout registers a different action at three
        // stars.
        binding.btnReplay.setOnSingleClickCallback {
            navigateToRetry(this)
        }
        binding.btnDone.setOnSingleClickCallback {
            navigateToEndingFromDone(this)
        }
    }

    override fun initData() {
        // preload sound
        voiceManager = SoundEffectEngine.getInstance(this)
        voiceManager?.preloadType(5)
        voiceManager?.playType5()
    }

    override fun initViews() {
        val lessonProgress = IntentHandleUtils.largeIntentHandler as LessonSummary?
        if (lessonProgress != null) {
            lessonStatic = lessonProgress
            if (lessonProgress.payload is LessonProgress) {
                val progress = lessonProgress.payload as LessonProgress
                stageId = progress.topicId
                path = progress.path
                highScore = progress.highScore
                score = progress.score ?: 0f
            }
        }

        // Pending review records are appended to mDatas rather than replacing its contents.
        val recordData = ReviewCache.getInstance().pending
        mDatas.addAll(recordData)
    }

    override fun getGameType(): String {
        return "speaking"
    }

    override fun getHeaderLayout(): View {
        val stars = SpeakingScore.toStars(score)
        // Two stars pick the four-star text and every other count the three-star text, then three
        // stars override it, so stars = 3 gives pr_five_star_desc.
        var strTitle = if (stars == 2) R.string.pr_four_star_desc else R.string.pr_three_star_desc
        if (stars == 3) {
            strTitle = R.string.pr_five_star_desc
            binding.gradientBg.applyPrimaryGradient()
            binding.btnDone.gone()
            binding.btnReplay.setPrimaryColor(requireColor(R.color.pure_white_100), requireColor(R.color.pure_sky_blue))
            binding.btnReplay.setText(R.string.finish_text_reset)
            // At three stars the replay button opens GeneralEndingActivity instead of restarting
            // the lesson.
            binding.btnReplay.setOnSingleClickCallback {
                navigateToEndingFromReplay(this)
            }
        } else {
            binding.gradientBg.applySecondaryGradient()
        }
        val sc = ScoreView(this).apply {
            setScore(this@HC3SpeakingFinishActivity.score)
            setStars(stars)
            setTitle(strTitle)
            setLessonStaticEntity(this@HC3SpeakingFinishActivity.lessonStatic)
            this@HC3SpeakingFinishActivity.highScore?.let {
                setHighScore(it)
            }
        }
        return sc
    }


    override fun onDestroy() {
        // Stops playback and drops queued handler messages so no MSG_START or MSG_COMPLETE reaches
        // the earpod after destruction.
        recorder.stopPlaying()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayAudioEvent(event: ResourceEvent?) {
        if (event == null) {
            return
        }
        // Only events coded "speaking" play; any recording is stopped first so the two players do
        // not overlap.
        if (event.code == "speaking") {
            stopRecordingAndReset()
            mAudioPlayerAssistant?.playResourceWithSpeed(event.resource
                , event.view, event.progress)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayRecordEvent(event: ImageEvent) {
        // Both players stop and the previous earpod is reset before mCurrentEarpod is replaced,
        // otherwise the old icon would keep its animated state.
        mAudioPlayerAssistant?.stopPlayback()
        stopRecordingAndReset()
        // A null path still leaves all audio stopped, but nothing new plays.
        val filePath = event.filePath ?: return
        mCurrentEarpod = event.view
        // The handler is attached before each playRecord so start and completion callbacks drive
        // this screen's icon.
        recorder.setReplayHandler(handler)
        recorder.playRecord(filePath, -1)
    }

    override fun initListeners() {
        adapter = WordPracticeAdapter(this, mDatas, false, false)
        binding.listReview.adapter = adapter
    }


    override fun handleBackNavigation() {
    }

    // Replay callbacks: MSG_COMPLETE resets the earpod icon, MSG_START starts its wave animation
    private val handler: Handler = object : Handler() {
        override fun handleMessage(message: Message) {
            val what = message.what
            // Message codes other than MSG_COMPLETE and MSG_START are ignored.
            when (what) {
                VoiceRecordPlayer.MSG_COMPLETE -> {
                    this@HC3SpeakingFinishActivity.resetEarpod()
                }
                VoiceRecordPlayer.MSG_START -> this@HC3SpeakingFinishActivity.startEarpodAnimation()
                else -> {
                }
            }
        }
    }

    private fun startEarpodAnimation() {
        val earpod = mCurrentEarpod
        if (earpod == null) {
            return
        }
        // Swaps the icon to the wave drawable with an orange tint before starting its frame
        // animation.
        earpod.setImageResource(R.drawable.audio_waves)
        earpod.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary_orange))
        val drawable = earpod.drawable
        (drawable as AnimationDrawable).start()

    }

    private fun stopRecordingAndReset() {
        resetEarpod()
        recorder.stopPlaying()
    }

    private fun resetEarpod() {
        val earpod = mCurrentEarpod ?: return
        earpod.setImageResource(R.drawable.earphone)
        // Restores the earphone icon tinted with the theme's primary attribute.
        earpod.imageTintList = ColorStateList.valueOf(ThemeResources.getThemeAttrColor(this, R.attr.primary))
    }

    companion object {
        /**
         * Opens the ending screen with no parameters before finishing this screen.
         */
        private fun navigateToEndingFromReplay(activity: HC3SpeakingFinishActivity) {
            ActivityUtil.startActivityWithParams(
                GeneralEndingActivity::class.java,
                hashMapOf()
            )
            activity.finish(3)
        }

        private fun navigateToRetry(activity: HC3SpeakingFinishActivity) {
            // Restarts the speaking lesson in redo mode with the stored path and topic id.
            ActivityUtil.startActivityWithParams(HC3SpeakingLessonActivity::class.java, mapOf(
                Pair("path", activity.path),
                Pair("redo", true),
                Pair("intent_s_id", activity.stageId)
            ))
            activity.finish(3)
        }

        /**
         * Identical target to the three-star replay route, reached from the Done button.
         */
        private fun navigateToEndingFromDone(activity: HC3SpeakingFinishActivity) {
            ActivityUtil.startActivityWithParams(
                GeneralEndingActivity::class.java,
                hashMapOf()
            )
            activity.finish(3)
        }
    }
}
