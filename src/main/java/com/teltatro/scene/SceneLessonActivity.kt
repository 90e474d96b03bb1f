/*
 * Plays a scene lesson built by EvviLix.loadSceneLesson from the app language, the lesson id and
 * the path in the intent, stepping through model.scenes with currentIndex. showNextScene hides
 * every scene view, swaps the background fragment when it changes and shows the view for the
 * scene's type. Questions are built into questionContainer and report back through onAnswered,
 * which spends hearts. EventBus events arrive only between onStart and onStop: ActionEvent
 * payloads move on, restart or close, and ResourceEvents play audio through audioController. Past
 * the last scene the review page lists the dialogue, and its finish button calls finishLesson,
 * which stores progress once and opens the ending pages.
 */
package com.teltatro.scene

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sentence.ChoiceQuestion
import app.sentence.Ending
import app.sentence.Opening
import app.sentence.Question2
import app.sentence.RoleLine
import app.sentence.SceneLessonModel
import app.sentence.SentenceQuestion
import app.sentence.Transition
import app.course.ThemeResources
import action.ActionEvent
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.hc3.Hc3Flags
import com.teltatro.event.ResourceEvent
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.scene.views.EndingView
import com.teltatro.scene.views.OpeningView
import com.teltatro.scene.views.OptionListView
import com.teltatro.scene.views.RoleLineLayout
import com.teltatro.scene.views.SentenceAnswerView
import com.teltatro.scene.views.TransitionView
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.views.widgets.CustomProgressBar
import com.teltatro.views.widgets.HeaderBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * HC3 scene lesson (stage type s4): the scenes of the lesson at "path" are played one at a time
 * (opening, transitions, role lines, questions, ending). The scene views ask for the next scene
 * through SceneEvents; a role line moves on with the continue button, a question once it is
 * answered right. Each wrong answer costs a heart; with none left FailLessonDialog offers a retry
 * or leaving. After the ending the scene review lists the whole dialogue; finishing it stores the
 * lesson as learned and shows the ending pages.
 */
class SceneLessonActivity : MainActivity() {

    /**
     * These are set in onCreate only after the lesson loads; on the early return they stay unset,
     * which is why onDestroy checks audioController first.
     */
    private lateinit var model: SceneLessonModel
    private lateinit var openingView: OpeningView
    private lateinit var transitionView: TransitionView
    private lateinit var endingView: EndingView
    private lateinit var leftRole: RoleLineLayout
    private lateinit var rightRole: RoleLineLayout
    private lateinit var questionContainer: FrameLayout
    private lateinit var continueBtn: View
    private lateinit var progressBar: CustomProgressBar
    private lateinit var audioController: ResourceAudioController

    private var lessonId = ""
    private var action = ""
    /**
     * Starts at -1 so the first increment in showNextScene lands on scene 0.
     */
    private var currentIndex = -1
    /**
     * The background now on screen, so the fragment is replaced only when a scene names a
     * different one.
     */
    private var currentBg: String? = null
    private var hearts = MAX_HEARTS
    /**
     * Set once by finishLesson; it blocks further scene changes and a second finish.
     */
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scene_lesson)
        lessonId = intent.getStringExtra("intent_l_id") ?: ""
        action = intent.getStringExtra("intent_l_s") ?: ""
        val path = intent.getStringExtra("path") ?: ""
        val lesson = EvviLix.loadSceneLesson(LanguageUtils.getAppCurrentLanguage(), lessonId, path)
        // A missing lesson, or one with no scenes, closes the screen before any view is looked up.
        if (lesson == null || lesson.scenes.isEmpty()) {
            toast(R.string.lesson_not_exist)
            finish(2)
            return
        }
        model = lesson
        openingView = findViewById(R.id.open_view)
        transitionView = findViewById(R.id.transition_view)
        endingView = findViewById(R.id.ending_view)
        leftRole = findViewById(R.id.left_role)
        rightRole = findViewById(R.id.right_role)
        rightRole.setRightSide(true)
        questionContainer = findViewById(R.id.question_container)
        continueBtn = findViewById(R.id.continue_button)
        progressBar = findViewById(R.id.view_id)
        // The total is the scene count, and showNextScene sets the current step to currentIndex +
        // 1.
        progressBar.setTotalProgress(model.scenes.size)
        findViewById<HeaderBar>(R.id.header_bar)!!.setLeftAction { finish(2) }
        findViewById<View>(R.id.finish_button)!!.setOnClickListener { finishLesson() }
        audioController = ResourceAudioController(this, ThemeResources(this))
        showNextScene()
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop pairs each registration with one
        // unregistration, so no events reach a stopped screen.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        if (::audioController.isInitialized) {
            audioController.releasePlayer()
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneAction(event: ActionEvent) {
        // Any other payload is ignored.
        when (event.payload) {
            "next_scene" -> showNextScene()
            "retry_lesson" -> restartLesson()
            "deny" -> finish(2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayAudioEvent(event: ResourceEvent) {
        audioController.playResourceWithSpeed(event.resource, event.view, event.progress)
    }

    private fun restartLesson() {
        hearts = MAX_HEARTS
        // Resetting to -1 makes showNextScene start again from the first scene, and hiding the
        // review page brings the scene views back in front.
        currentIndex = -1
        findViewById<View>(R.id.review_page)!!.visibility = View.GONE
        showNextScene()
    }

    private fun hideScenes() {
        // Every scene view and the continue button are hidden and old question views are dropped,
        // so each scene starts from a blank stage.
        listOf<View>(openingView, transitionView, endingView, leftRole, rightRole, questionContainer, continueBtn)
            .forEach { it.visibility = View.GONE }
        questionContainer.removeAllViews()
    }

    private fun showNextScene() {
        if (finished) return
        currentIndex++
        val scene = model.scenes.getOrNull(currentIndex)
        // Past the last scene getOrNull returns null, and the review takes over.
        if (scene == null) {
            showReview()
            return
        }
        // For example, the third scene (index 2) sets the progress to 3 of the total.
        progressBar.setCurrentProgress(currentIndex + 1)
        val info = scene.info
        // commitAllowingStateLoss lets the replacement commit even after the activity's state has
        // been saved.
        info.requireBg()?.takeIf { it.isNotEmpty() && it != currentBg }?.let {
            currentBg = it
            supportFragmentManager.beginTransaction()
                .replace(R.id.bg_fragment, BgFragment.newInstance(it))
                .commitAllowingStateLoss()
        }
        hideScenes()
        // Reset on every scene, because a sentence question and onAnswered replace this listener.
        continueBtn.setOnClickListener { showNextScene() }
        when (info) {
            is Opening -> openingView.bindData(info.title, info)
            is Transition -> transitionView.apply { visibility = View.VISIBLE; setDate(info) }
            is Ending -> endingView.apply { visibility = View.VISIBLE; bindData(info) }
            is RoleLine -> {
                // The first speaker of the lesson stands left, the others right.
                val first = model.scenes.firstNotNullOfOrNull { (it.info as? RoleLine)?.role?.name }
                // first is computed over all scenes each time, so each speaker keeps the same side
                // for the whole lesson.
                val layout = if (info.role.name == first) leftRole else rightRole
                layout.visibility = View.VISIBLE
                layout.setRole(info.role)
                layout.setSentence(info.sentence, TextFlowUtils.WordClickOptions())
                // post defers playAudio to the view's message queue, after the role and sentence
                // are set and the view is made visible.
                layout.post { layout.playAudio() }
                continueBtn.visibility = View.VISIBLE
            }
            is Question2 -> showQuestion(info)
            else -> showNextScene()
        }
    }

    private fun showQuestion(question: Question2) {
        questionContainer.visibility = View.VISIBLE
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        question.hint?.let { hint ->
            layout.addView(TextView(this).apply { text = hint })
        }
        when (val q = question.model) {
            is ChoiceQuestion -> layout.addView(OptionListView(this).apply {
                // The option list reports whether the choice was right, together with the chosen
                // words.
                loadOptions(q) { right, words ->
                    onAnswered(question, right, words)
                }
            })
            is SentenceQuestion -> {
                val answerView = SentenceAnswerView(this).apply { loadSentence(q) }
                layout.addView(answerView)
                continueBtn.visibility = View.VISIBLE
                // For a sentence question the continue button checks the answer; onAnswered then
                // points it back at showNextScene.
                continueBtn.setOnClickListener {
                    answerView.checkAnswer { right, words ->
                        onAnswered(question, right, words)
                    }
                }
            }
            // A question without a known model has nothing to answer; it can only be passed.
            else -> continueBtn.visibility = View.VISIBLE
        }
        questionContainer.addView(layout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun onAnswered(question: Question2, right: Boolean, words: List<Word>?) {
        // The answer is stored on the question whether it was right or wrong.
        question.userAnswer = words
        continueBtn.setOnClickListener { showNextScene() }
        if (right) {
            continueBtn.visibility = View.VISIBLE
            return
        }
        // With MAX_HEARTS at 3, the third wrong answer opens the fail dialog instead of showing
        // the continue button; the "retry_lesson" and "deny" payloads in onSceneAction restart the
        // lesson or close the screen.
        hearts--
        if (hearts <= 0) {
            FailLessonDialog().show(supportFragmentManager, "fail_lesson")
        } else {
            // A wrong answer still lets the learner read the right sentence and go on.
            continueBtn.visibility = View.VISIBLE
        }
    }

    /** The whole dialogue with the learner's answers, before the lesson is stored. */
    private fun showReview() {
        hideScenes()
        findViewById<View>(R.id.review_page)!!.visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.review_rv)!!.apply {
            layoutManager = LinearLayoutManager(this@SceneLessonActivity)
            adapter = SceneReviewAdapter(this@SceneLessonActivity, model.requireReviewAdapter(), TextFlowUtils.WordClickOptions())
        }
    }

    private fun finishLesson() {
        if (finished) return
        finished = true
        val courseId = CourseUtils.getCurrentCourseId()
        LessonProgressStore(this).saveLessonProgress(courseId, lessonId, 2)
        // A redo leaves the course path where it is; a first pass or a challenge moves it on.
        if (action != Hc3Flags.ACTION_REDO) {
            // The unit id is the part before the first hyphen: "A-B" gives "A", and an id with no
            // hyphen is used whole.
            val parentUnit = lessonId.split("-")[0]
            CourseUtils.pendingAnimationInfo = CourseUtils.AnimationInfo(parentUnit, lessonId, "change")
        }
        val summary = LessonSummary.provideVoidLessonPassStaticEntity()
        GeneralEndingActivity.start(
            true,
            GeneralEndingActivity.getHomeFinishAction(),
            EndingPageOrderManager.getEndingFragments(this, summary, null)
        )
        finish(2)
    }

    companion object {
        /**
         * Hearts at the start of the lesson, and again after each restart.
         */
        const val MAX_HEARTS = 3
    }
}
