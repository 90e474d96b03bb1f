/*
 * Runs a character lesson on top of the base lesson screen. Comma-separated knowledge point ids
 * from the intent become one question per character lesson, stored in questionList and served from
 * the front. initLessonComponents has to fill questionList before isLessonReady passes it to the
 * review arrange. Each non-resent loadNextQuestion drops the head, and the screen finishes once
 * the list is empty.
 */
package com.teltatro.charlesson.activity

import android.media.AudioManager
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.CharLessonReviewArrange
import com.teltatro.charlesson.FixedLengthLesson
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.FragmentArgs
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.business.repo.CharacterRepository
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.lesson.activitys.BaseLessonActivity
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.ext.gone

class CharWritingActivity : BaseLessonActivity() {
    /**
     * Computed once when the activity is built, so the repository load and the arrange use the
     * same language.
     */
    val lang: String = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())

    var allIds = listOf<String>()
    var questionList: MutableList<Question2> = mutableListOf<Question2>()

    override fun onLessonEnd() {
    }

    override fun onRecordsUpdated(kpStates: List<KnowledgePointState>?) {
    }

    override fun onLessonPass(checkAlert: Boolean) {
        this.finish()
    }

    override fun onResultShown(isNext: Boolean) {
    }

    override fun onResultUpdated(result: AnswerResult?, kpsBasic: List<KnowledgePointState>?) {
    }

    override fun onFragmentSpec(spec: QuestionFragmentSpec) {
        // onFragmentSpec runs before createQuestionTransaction, so these two flags are already in
        // spec.data when the question fragment is built.
        spec.data.putInt("ct_btn_config", 1)
        spec.data.putInt("ck_btn_config", 0)
    }

    override fun initCloseDialog() {
        finish()
    }

    override fun onQuestionSpec(fragmentSpec: QuestionFragmentSpec?) {
        mHeaderBar.showTitle()
    }

    override fun saveLessonRecord(progress: Int) {
    }

    override fun isLessonReady(): Boolean {
        // The arrange becomes the shared questionManager, and readiness depends only on whether it
        // accepts questionList.
        val arrange = CharLessonReviewArrange(lang, listOf())
        questionManager = arrange
        return arrange.loadQuestions(questionList)
    }

    override fun loadLessonData() {
        progressCalculator = FixedLengthLesson(0)
    }

    override fun initLessonComponents(): Boolean {
        mMediaPlayer = AudioPlayer(this)
        mMediaPlayer.setPlayListener(this)
        volumeControlStream = AudioManager.STREAM_MUSIC
        val instance = SoundEffectEngine.getInstance(this)
        voiceManager = instance
        val immerseAudioController = AudioPlayController.getInstance(this@CharWritingActivity)
        if (immerseAudioController.audioEntry != null) {
            // Pauses immersion audio only when it has an entry loaded, so it does not play over
            // the lesson sounds.
            AudioPlayController.getInstance(this@CharWritingActivity).pause()
        }
        // For example, "a,b" gives ["a","b"]; a missing extra gives an empty list and so no
        // questions.
        allIds = intent.getStringExtra("intent_kp_id")?.split(",") ?: listOf()
        // Each lesson becomes one question with a fixed MId, a model wrapping that lesson, and one
        // knowledge point carrying the lesson's uid.
        questionList.addAll(CharacterRepository().getCharLessons(allIds, lang).map {
            Question2().apply {
                MId = 30288
                Model = CharLessonModel.WordPron(it)
                setKp(listOf(KnowledgePoint().apply { Id = it.uid }))
            }
        })

                mHeaderBar.hideLabel()
        mHeaderBar.showTitle()
        mHeaderBar.showLeft()
        mHeaderBar.hideRightOne()
        mHeaderBar.hideRightTwo()
        mProgressBar.gone()
        mContinueBtn.setText(R.string.lesson_check_text)
        return true
    }

    override fun canFinish(): Boolean {
        return false
    }

    override fun loadNextQuestion(isResent: Boolean) {
        // A resend keeps the head and shows it again. Any other call treats the head as the
        // question just answered and removes it.
        if (!isResent) {
            this.resetLessonState()
            if (questionList.isNotEmpty()) questionList.removeAt(0)
        }

        // When no questions remain, onLessonPass finishes the activity.
        val question = questionList.firstOrNull() ?: run {
            onLessonPass(true)
            return
        }
        removeCheckPanel()
        val fragmentToShow = QuestionFragmentSpec.getFragmentSpec(question)

        // The title is shown and the spec is applied before the button flags are added and the
        // fragment transaction is created.
        this.onQuestionSpec(fragmentToShow)
        this.applySpec(fragmentToShow)
        this.onFragmentSpec(fragmentToShow)

        val transaction = this.createQuestionTransaction(fragmentToShow, isResent)
        transaction?.commitAllowingStateLoss()

        // Keeps a copy of the shown spec as the current questionSpec.
        val pageInfo = FragmentArgs()
        pageInfo.copyFragmentSpec(fragmentToShow)
        questionSpec = pageInfo
    }
}
