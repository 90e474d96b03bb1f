/*
 * Drives the screen where the user picks how to review a course: a daily review with word, grammar
 * and character cards, or an endless review. ReviewRecommandViewModel publishes counts, a reward
 * and an endless state through LiveData, and the observers set up in onCreate turn these into
 * layout changes and an optional one-time automatic start. Every start path goes through
 * startReviewMode, which picks a source by type (0 word, 1 char, 2 grammar) and by the user's
 * stored review-mode preference. It then either downloads resources and opens a flash-card screen,
 * or hands an AIReviewProcessor to PracticeViewModel, whose result codes open the review screen or
 * report a failure. onResume refreshes the state and persists one banner choice per day, and a
 * failure counter shared by all download paths can raise an exit dialog for Russian-language
 * users.
 */
package com.teltatro.review.kotlin.activities

import app.db.entity.UserStuff
import com.teltatro.R
import com.teltatro.data.bean.unproguard.ReviewSession
import com.teltatro.data.bean.unproguard.common.Lesson
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.databinding.AiReviewHomeBinding
import com.teltatro.home.HomePageJumper
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.AppConfigUtils
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.lesson.activitys.AIReviewActivity
import com.teltatro.lesson.activitys.ReviewEndlessActivity
import com.teltatro.review.kotlin.viewmodels.PracticeViewModel
import com.teltatro.review.kotlin.viewmodels.ReviewRecommandViewModel
import com.teltatro.review.kotlin.utils.AIReviewProcessor
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.bussiness.UserVersionUtils
import com.teltatro.utils.bussiness.CharacterCache
import com.teltatro.utils.bussiness.TopicUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.DataConverter
import com.teltatro.views.dialog.ReviewSettingsDialog
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.activity.CharLessonMainActivity
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.BackNavigationHandler
import com.teltatro.ui.CenteredImageSpan
import app.prefs.AppSettings
import com.teltatro.review.activity.FlashCardWritingActivity
import itemstate.ItemState
import ui2.VisibilityState
import cynevio.KnowledgePointFilter
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.intoMutipleCheckBox
import com.zalsalix.ext.getDp
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.ContextThemeWrapper
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * Implements BackNavigationHandler so system back goes through handleBackNavigation, which cancels
 * a running download instead of closing while loading.
 */
class AIReviewChooseActivity : MainActivity(), BackNavigationHandler {

    /**
     * Set in onCreate and read only through safe calls, so every handler below silently does
     * nothing when it is null.
     */
    private var binding: AiReviewHomeBinding? = null
    /**
     * Kept so onDestroy can dismiss it together with exitDialog.
     */
    private var settingsDialog: ReviewSettingsDialog? = null
    /**
     * Read from the "continue" extra; when true, onCreate calls startAutoReview at once and leaves
     * the progress view showing instead of hiding it.
     */
    private var continueReview = false
    /**
     * One-shot flag: autoStartReview clears it the first time openEndlessState emits, so later
     * emissions do not start another review.
     */
    private var autoStart = false
    /**
     * Consecutive download failures counted by recordFailure; reset to 0 on every successful
     * download or launch and after the exit dialog is shown.
     */
    private var retryCount = 0
    private var exitDialog: AlertDialog? = null
    /**
     * Set in onResume from the daily banner choice and read by updateTryLayout to decide which
     * promotion and option views show.
     */
    var showDorsara = false

    /**
     * reviewViewModel supplies counts, the word, grammar and char processes and the endless state,
     * while viewModel (PracticeViewModel) builds endless sessions and runs the processor downloads
     * that back handling checks.
     */
    private val reviewViewModel: ReviewRecommandViewModel by viewModels()
    private val viewModel: PracticeViewModel by viewModels()

    private val resourceRepo = KpResourceManager(MainApplication.getContext())
    /**
     * Runs on the main thread and is cancelled in onDestroy; it is handed to each
     * AIReviewProcessor, tying that work to this activity's lifetime.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * These values are computed once when the activity object is built, so a course or language
     * change shows up only in a new instance.
     */
    private val courseLang = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).courseTypePrefix
    /**
     * The course id and the language code joined with no separator, for example 12 and en give
     * "12en"; used as the key for the stored word and grammar progress.
     */
    private val courseKey = "${CourseUtils.getCurrentCourseId()}${LanguageUtils.getAppCurrentLanguage()}"
    private val curLanguage = LanguageUtils.getAppCurrentLanguage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ai_review_choose)
        continueReview = intent.getBooleanExtra("continue", false)
        // A non-null savedInstanceState forces false, so an activity recreated after a
        // configuration change does not start a review again on its own.
        autoStart = savedInstanceState?.let { false } ?: intent.getBooleanExtra("INTENT_AUTO_START", false)
        binding?.let {
            setStatusBarHeight(it.step)

            it.header.hideRightButtons()
            it.header.setBackIconDefault()
            it.header.setBackAction {
                handleBackAction()
            }
            it.endlessSaleBanner.setOnClickListener {
                PremiumNavigator.openPremiumFrom("course_paywall")
            }
            it.saleBanner.setOnClickListener {
                PremiumNavigator.openPremiumFrom("course_paywall")
            }

            it.progress.setSubTip("review")
            it.progress.setCloseAction {
                dismissLoading()
            }

            // A null count counts as non-zero, so the card stays visible until a real value
            // arrives; only an exact 0 hides it.
            reviewViewModel.wordSize.observe(this) { n ->
                it.wordCount.text = n.toString()
                it.wordCard.changVisible(n == null || n != 0)
            }

            reviewViewModel.grammarSize.observe(this) { n ->
                it.grammarCount.text = n.toString()
                it.grammarCard.changVisible(n == null || n != 0)
            }

            reviewViewModel.charSize.observe(this) { n ->
                it.charCount.text = n.toString()
                it.charCount.changVisible(n == null || n != 0)
            }

            // Initial start-button state, shown until robotTitle emits a state of its own.
            val idleState = ItemState(
                ItemState.STATE_LESSON_ENABLE,
                VisibilityState.VisibleState(),
                R.string.start_aireview_btn_title
            )
            it.startBtn.change(idleState)

            val currentCourseId = CourseUtils.getCurrentCourseId()
            // Collects every lesson of the visible topics, then keeps only the ids of lessons
            // whose type is 0 and lessonState is 2; these are the input for the grammar check
            // below.
            val topics = TopicUtils.filterVisibleTopics(KtTopicUtils.getAllTopics2(currentCourseId))
            val allLessons = ArrayList<Lesson>()
            topics.forEach { topic ->
                allLessons.addAll(topic.lessons)
            }
            val allNormalLessons = allLessons.filter {
                it.type == 0 && it.lessonState == 2
            }.map { it.id }
            try {
                // Loads the course's filter class by name, constructs it through its Context
                // constructor and asks it for knowledge points tagged to those lessons. If none
                // are grammar uids, the endless grammar icon is hidden. Any exception from
                // loading, constructing or casting is only printed, and the icon keeps its layout
                // visibility.
                val clazz = Class.forName(CourseConfig.getCourseInfoById(currentCourseId).dataClassName)
                val constructor = clazz.getConstructor(Context::class.java)
                val filter = constructor.newInstance(MainApplication.getContext()) as KnowledgePointFilter?
                val kps = filter?.filterByTag(allNormalLessons, LanguageUtils.getAppCurrentLanguage(), currentCourseId) ?: emptyList()
                val grammarKps = kps.filter {
                    LessonUidHelper.isGrammarUid(it)
                }
                if (grammarKps.size == 0) {
                    it.iconGrammar.gone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A reward closes the screen and shows the encouragement page with it.
            reviewViewModel.rewardInfo.observe(this) { r ->
                finish(2)
                PageNavigator.finishWithEncourage(this, r)
            }

            reviewViewModel.robotTitle.observe(this) { title ->
                it.startBtn.change(title)
            }

            // Stores the state first because updateTryLayout and autoStartReview both read
            // reviewState. State 0 shows the daily layout and start button, and 1 and 2 show the
            // endless layout with different subtitles; other values change only the try layout and
            // the automatic start.
            reviewViewModel.openEndlessState.observe(this) { n ->
                reviewState = n
                if (n == 2) {
                    it.endlessSubtitle.setText(R.string.intro_endless_llr)
                    it.aiReviewDailyLayout.gone()
                    it.startBtn.gone()
                    it.aiReviewEndlessLayout.visible()
                    it.moreReviewOption.visible()
                    updateCharIconVisibility()
                } else if (n == 0) {
                    it.aiReviewEndlessLayout.gone()
                    it.aiReviewDailyLayout.visible()
                    it.startBtn.visible()
                    it.moreReviewOption.gone()
                    updateCharLayout()
                } else if (n == 1) {
                    it.endlessSubtitle.setText(R.string.intro_endless_flashcard)
                    it.aiReviewEndlessLayout.visible()
                    it.aiReviewDailyLayout.gone()
                    it.startBtn.gone()
                    it.moreReviewOption.visible()
                    updateCharIconVisibility()
                }
                updateTryLayout()

                // Runs after the layout switch, so an automatic start requested by the intent
                // waits for the first known state and picks endless or daily from it.
                autoStartReview()
            }

            setupIntroText()

            // Two trailing spaces are appended and the icon span covers only the last one. For
            // example, a 7-character title becomes 9 characters and the span covers index 8 to 9,
            // leaving one space as a gap before the icon.
            val introText = SpannableString(getString(R.string.intro_endless_mode) + "  ")
            val introIcon = getDrawable(R.drawable.ic_intro_span)?.apply {
                setBounds(0, 0, getDp(18), getDp(18))
            }
            val introImageSpan = CenteredImageSpan(introIcon)
            introText.setSpan(introImageSpan, introText.length - 1, introText.length, 1)
            it.moreReviewOption.text = introText
            it.moreReviewOption1.text = introText
            // Both endless-option views do the same thing: close this screen and post 1 to
            // HomePageJumper.jumpTo.
            it.moreReviewOption1.setOnSingleClickCallback {
                finish(2)
                HomePageJumper.jumpTo.postValue(1)
            }
            it.banner1.applyCompactLayout()
            it.banner2.applyCompactLayout()
            it.moreReviewOption.setOnSingleClickCallback {
                finish(2)
                HomePageJumper.jumpTo.postValue(1)
            }

            // Card taps always start a daily, non-endless review of that card's type.
            it.wordCard.setOnSingleClickCallback {
                startReviewMode(type = 0, fromEndless = false)
            }

            it.grammarCard.setOnSingleClickCallback {
                startReviewMode(type = 2, fromEndless = false)
            }

            it.charCard.setOnSingleClickCallback {
                startReviewMode(type = 1, fromEndless = false)
            }

            // The checkbox and the button both flip the stored charReviewMode, and
            // updateCharLayout then redraws from the new value.
            it.hasCharCheckbox.setOnSingleClickCallback {
                AppSettings.getInstance2(this).charReviewMode = !AppSettings.getInstance2(this).charReviewMode
                updateCharLayout()
            }

            it.hasCharReviewBtn.setOnSingleClickCallback {
                AppSettings.getInstance2(this).charReviewMode = !AppSettings.getInstance2(this).charReviewMode
                updateCharLayout()
            }

            it.settingsBtn.setOnSingleClickCallback {
                // The dialog flag depends only on UserVersionUtils.isLanguageInSet1.
                val flag = if (UserVersionUtils.isLanguageInSet1()) {
                    5120
                } else {
                    1024
                }
                settingsDialog = ReviewSettingsDialog.SettingsDialogBuilder(
                    flag,
                    this@AIReviewChooseActivity
                ).setSettingsListener { dialog, mode, changed, isFreezeChagned ->
                    var charChanged = (changed && mode == 1)
                    val endless = reviewViewModel.openEndlessState.value
                    if (endless == 0) {
                        if (charChanged || isFreezeChagned) {
                            handleSaleBannerAction(charChanged, isFreezeChagned)
                            return@setSettingsListener
                        }
                    }
                    if (charChanged) {
                        updateCharIconVisibility()
                    }
                }.build()
                // Showing a dialog on a finishing activity can throw, so it is skipped then.
                if (!isFinishing) {
                    settingsDialog?.show()
                }
            }

            // Endless icons start the endless variant of each review type.
            it.iconChar.setOnClickListener {
                startReviewMode(type = 1, fromEndless = true)
            }
            it.iconGrammar.setOnClickListener {
                startReviewMode(type = 2, fromEndless = true)
            }
            it.iconWord.setOnClickListener {
                startReviewMode(type = 0, fromEndless = true)
            }

            // startAutoReview reads the processes directly; if they are not loaded yet, each count
            // falls back to 0 and nothing starts.
            if (continueReview) {
                startAutoReview()
            } else {
                it.progress.gone()
            }

            it.startBtn.setOnSingleClickCallback {
                startAutoReview()
            }
            // Lets data-bound expressions in the layout observe LiveData with this activity's
            // lifecycle.
            it.setLifecycleOwner(this)
        }

        // Called after the binding block so the new-char-lesson container can be read.
        updateNewCharLessonBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.settingsDialog?.dismiss()
        this.exitDialog?.dismiss()
        // Cancelling the scope ends the coroutine context shared with the processors created by
        // startReviewMode.
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            // Runs on every resume, for example after returning from a review screen, so counts
            // and the endless state are recomputed.
            reviewViewModel.refreshState(this)
            val isMember = AuthHelper.isPaidMember(this)
            var homeBanner = !isMember
            // The char banner is a candidate only for non-members and only when AppConfigUtils
            // allows the promotion.
            var homeCharbanner = !isMember && AppConfigUtils.shouldShowDorsaraPromotion()
            // 访问策略
            if (homeCharbanner && !isMember) {
                // The stored value has the form "date/type". If the date matches todayDate, the
                // earlier choice is kept: "app" hides the premium banners, and any other type, or
                // a missing second part that defaults to "premium", hides the char banner.
                // Otherwise a new choice is drawn and written back.
                val bannerInfo = UserRepository().findStuff("today_show_which_banner")?.asNullableString()
                val todayDate = DateUtils().todayDate
                val info = bannerInfo?.split("/")
                val date = info?.firstOrNull()
                val bannerType = info?.getOrNull(1) ?: "premium"
                if (bannerInfo != null && date == todayDate) {
                    // 今日的配置已经定下，直接赋值
                    if (bannerType == "app") {
                        homeBanner = false
                    } else {
                        homeCharbanner = false
                    }
                } else {
                    // random over 0..2 picks "app" only on 2, so the Dorsara banner wins about 1
                    // day in 3 and the premium banners win the other 2.
                    val third = (0..2).random()
                    val tmpInfo: String
                    if (third > 1) {
                        tmpInfo = todayDate + "/app"
                        homeBanner = false
                    } else {
                        tmpInfo = todayDate + "/premium"
                        homeCharbanner = false
                    }
                    UserRepository().setStuff(UserStuff("today_show_which_banner", tmpInfo))
                }
            }

            if (firstTimeShow) {
                firstTimeShow = false
            }

            // Both sale banners follow the same flag, so a member never sees either.
            it.endlessSaleBanner.changVisible(homeBanner)
            it.saleBanner.changVisible(homeBanner)

            // updateTryLayout returns early until openEndlessState has set reviewState.
            showDorsara = homeCharbanner
            updateTryLayout()
        }
    }

    private fun onNewCharLessonIntentClick(it: View) {
        // The stored flag makes updateNewCharLessonBanner hide the container from now on; the
        // screen then closes, posts 1 to the home jumper and opens the character lesson screen.
        UserRepository().setStuff(
            UserStuff("CLICK_NEW_CHARLESSON_INTRO", "true")
        )
        finish(2)
        HomePageJumper.jumpTo.postValue(1)
        ActivityUtil.startActivityWithParams(CharLessonMainActivity::class.java)
    }

    private fun onExitDialogConfirm(dialog: DialogInterface, which: Int) {
        exitDialog?.dismiss()
    }

    /**
     * The icon shows only when charReviewMode is on and needsLanguageFallback is true; the return
     * inside let leaves the whole function.
     */
    fun updateCharIconVisibility() {
        val showCharIcon = AppSettings.getInstance2(this).charReviewMode && UserVersionUtils.needsLanguageFallback()
        binding?.let {
            if (showCharIcon) {
                it.iconChar.visible()
                return
            }
            it.iconChar.gone()
        }
    }

    fun updateCharLayout() {
        // This local autoStart is the char-mode setting, not the intent flag field. A missing char
        // process gives 0 left, which hides the char layout before the checkbox is touched.
        val autoStart = AppSettings.getInstance2(this).charReviewMode && UserVersionUtils.needsLanguageFallback()
        val charReviewLeft = reviewViewModel.charProcess?.getInfoEntity()?.reviewLeft() ?: 0
            binding?.let {
                // Animates bounds changes of the daily layout over 300 ms so showing or hiding the
                // char row slides.
                TransitionManager.beginDelayedTransition(it.aiReviewDailyLayout, ChangeBounds().apply { duration = 300 })

                if (charReviewLeft == 0) {
                    it.charLayout.gone()
                    return
                }

                it.hasCharCheckbox.intoMutipleCheckBox(autoStart)
                if (autoStart) {
                    it.charLayout.visible()
                } else {
                    it.charLayout.gone()
                    // With char review off, the screen closes with a summary if word and grammar
                    // have nothing left.
                    finishIfNothingToReview()
                }
            }
    }

    fun updateNewCharLessonBanner() {
        binding?.let {
            // Shown only if the intro was never clicked, the app language is supported by
            // CharLessonManager and chineseDisplay is 0.
            if (it.ncContainer != null) {
                val res = UserRepository().findStuff("CLICK_NEW_CHARLESSON_INTRO")
                val hasPressed = res?.asBoolean() ?: false
                val appLangCode = LanguageUtils.getAppCurrentLanguage()
                if (hasPressed) {
                    it.ncContainer.gone()
                } else if (CharLessonManager.isSupportedLanguage(appLangCode) && AppSettings.getInstance2(this).chineseDisplay == 0) {
                    it.ncContainer.visible()
                } else {
                    it.ncContainer.gone()
                }
            }
        }
    }

    /**
     * Called with the char change as autoStart and the freeze change as refreshState. A freeze
     * change triggers a full refreshState, whose observers redraw the char layout too; only a lone
     * char change redraws the char layout directly.
     */
    fun handleSaleBannerAction(
        autoStart: Boolean,
        refreshState: Boolean
    ) {
        if (refreshState) {
            reviewViewModel.refreshState(this)
        } else {
            if (autoStart) {
                updateCharLayout()
            }
        }
    }

    fun updateTryLayout() {
        // States 1 and 2 behave the same: showDorsara shows the try layout and moreReviewOption1
        // and hides moreReviewOption, otherwise the reverse. State 0 toggles only banner1, and -1
        // means no state has arrived yet.
        if (reviewState == -1) return
        binding?.let {
            if (reviewState == 1) {
                if (showDorsara) {
                    it.tryLayout.visible()
                    it.moreReviewOption1.visible()
                    it.moreReviewOption.gone()
                } else {
                    it.tryLayout.gone()
                    it.moreReviewOption1.gone()
                    it.moreReviewOption.visible()
                }
            } else if (reviewState == 2) {
                if (showDorsara) {
                    it.tryLayout.visible()
                    it.moreReviewOption1.visible()
                    it.moreReviewOption.gone()
                } else {
                    it.tryLayout.gone()
                    it.moreReviewOption1.gone()
                    it.moreReviewOption.visible()
                }
            } else if (reviewState == 0) {
                if (!showDorsara) {
                    it.banner1.gone()
                } else {
                    it.banner1.visible()
                }
            }
        }
    }

    var firstTimeShow: Boolean = true
    /**
     * Stays -1 until openEndlessState first emits.
     */
    var reviewState: Int = -1

    fun setupIntroText() {
        // Uses the same trailing-space icon span as the endless intro text.
        val text = SpannableString(getString(R.string.table_prints) + "  ")
        val icon = getDrawable(R.drawable.ic_intro_span)?.apply {
            setBounds(0, 0, getDp(18), getDp(18))
        }
        val imageSpan = CenteredImageSpan(icon)

        text.setSpan(imageSpan, text.length - 1, text.length, 1)
        binding?.newCharCourse?.text = text
        binding?.newCharCourse?.setOnClickListener {
            onNewCharLessonIntentClick(it)
        }
    }

    private fun autoStartReview() {
        // Clears the flag before acting so it fires at most once. Endless states 1 and 2 start an
        // endless word review, and state 0 starts the daily sequence.
        if (autoStart) {
            autoStart = false
            if (reviewState in listOf(2, 1)) {
                startReviewMode(type = 0, fromEndless = true)
            } else if (reviewState == 0) {
                startAutoReview()
            }
        }
    }

    fun startAutoReview() {
        // Priority is word, then grammar, then char. Char starts only when hasAireviewMission is
        // true and it has items left; with nothing left, no review starts.
        val leftWord = reviewViewModel.wordProcess?.getInfoEntity()?.reviewLeft() ?: 0
        if (leftWord > 0) {
            startReviewMode(type = 0, fromEndless = false)
            return
        }
        val leftGrammar = reviewViewModel.grammarProcess?.getInfoEntity()?.reviewLeft() ?: 0
        if (leftGrammar > 0) {
            startReviewMode(type = 2, fromEndless = false)
            return
        }

        if (reviewViewModel.hasAireviewMission()) {
            val left = reviewViewModel.charProcess?.getInfoEntity()?.reviewLeft() ?: 0
            if (left > 0) {
                startReviewMode(type = 1, fromEndless = false)
            }
        }
    }

    // type: 0 单词, 1 汉字, 2 语法
    fun startReviewMode(type: Int, fromEndless: Boolean) {
        // Word and grammar take their session from createLessonBundle when endless, or from stored
        // progress keyed by courseKey and type otherwise. Review-mode preference 1 takes the
        // resource-download then flash-card path, and 2 takes the AIReviewProcessor path; any
        // other value starts nothing.
        if (fromEndless) {
            binding?.progress?.visible()
        }
        if (type == 0) {
            val endless = if (fromEndless) {
                viewModel.createLessonBundle(true)
            } else {
                UserRepository().findProgress(courseKey, 0)?.getInfoEntity()
            }
            val wordWritePref = AppSettings.getInstance2(MainApplication.getContext()).wordReviewMode
            if (wordWritePref == 1) {
                // Only an endless session limits the download to its queue; otherwise null is
                // passed to startKpDownload.
                val endlessKps = if (fromEndless && endless != null) {
                    endless.queue
                } else {
                    null
                }
                loadKpResources(endlessKps) {
                    startWordFlashCard(fromEndless, endless)
                }
            } else if (wordWritePref == 2) {
                // Daily processor input is every recommended uid that is a word uid; an endless
                // session with no queue gives an empty list.
                val kps = if (fromEndless) {
                    (endless?.queue ?: listOf())
                } else {
                    reviewViewModel.kpids.map { it.uid }.filter {
                        LessonUidHelper.isWordUid(it)
                    }
                }
                val processor = AIReviewProcessor(0, CourseUtils.getCurrentCourseId(), kps,
                    fromEndless, endless, scope, this
                )
                // The callback receives result codes that handleWordResult maps to progress,
                // toasts or a launch.
                viewModel.startDownloading(processor) {
                    handleWordResult(fromEndless, type, it)
                }
            }
        } else if (type == 1) {
            if (fromEndless) {
                binding?.progress?.visible()
                // Endless char review uses viewModel.getCourseLessonIds() as the character sequence
                // instead of a session queue.
                val endlessKps = viewModel.getCourseLessonIds()
                loadKpResources(endlessKps) {
                    startFlashCardWriting(endlessKps, fromEndless)
                    binding?.progress?.gone()
                }
            } else {
                loadKpResources(null) {
                    startCharReviewQueue(fromEndless)
                }
            }
        } else if (type == 2) {
            val endless = if (fromEndless) {
                viewModel.createLessonBundle(false)
            } else {
                UserRepository().findProgress(courseKey, 2)?.getInfoEntity()
            }
            val grammarWritePref = AppSettings.getInstance2(MainApplication.getContext()).grammarReviewMode
            if (grammarWritePref == 1) {
                val endlessKps = if (fromEndless && endless != null) {
                    endless.queue
                } else {
                    null
                }
                loadKpResources(endlessKps) {
                    startGrammarFlashCard(fromEndless, endless)
                }
            } else if (grammarWritePref == 2) {
                val kps = if (fromEndless) {
                    (endless?.queue ?: listOf())
                } else {
                    reviewViewModel.kpids.map { it.uid }.filter {
                        LessonUidHelper.isGrammarUid(it)
                    }
                }
                // Grammar mirror of the word processor path, with type 2 and grammar uids.
                val processor = AIReviewProcessor(2, CourseUtils.getCurrentCourseId(), kps, fromEndless, endless,  scope, this)
                viewModel.startDownloading(processor) {
                    handleGrammarResult(fromEndless, type, it)
                }
            }
        }
    }

    private fun handleWordResult(fromEndless: Boolean, type: Int, r: Int) {
        // Code 1 shows progress. Codes 2 (empty data) and 3 (fetch failed) hide it, count a
        // failure and toast. Code 4 resets retryCount and opens the endless or daily review screen
        // with the type. Code 5 (cancelled) only hides progress, and other codes are ignored.
        when (r) {
            1 -> {
                binding?.progress?.visible()
            }

            2 -> {
                // 获取数据失败
                binding?.progress?.gone()
                recordFailure()
                toast(R.string.new_flashcard_empty)
            }

            3 -> {
                binding?.progress?.gone()
                recordFailure()
                toast(R.string.fetch_kp_failed)
            }

            4 -> {
                retryCount = 0
                if (fromEndless) {
                    ActivityUtil.startActivityWithParams(
                        ReviewEndlessActivity::class.java,
                        mapOf<String, Any>(
                            "intent_kp_type" to type,
                            "intent_l_t" to 38
                        )
                    )
                } else {
                    ActivityUtil.startActivityWithParams(
                        AIReviewActivity::class.java,
                        mapOf<String, Any>(
                            "intent_kp_type" to type,
                        )
                    )
                }
                binding?.progress?.gone()
            }

            5 -> {
                // 已经取消
                binding?.progress?.gone()
            }
        }
    }

    private fun startWordFlashCard(fromEndless: Boolean, endless: ReviewSession?) {
        // Endless uses the session queue and review mode 4; daily uses the recommended word uids
        // and mode 0, with type 0 for words.
        val targets = if (fromEndless) {
            (endless?.queue ?: emptyList())
        } else {
            reviewViewModel.kpids.filter { LessonUidHelper.isWordUid(it.uid) }.map { it.uid }
        }
        FlashCardActivity.start(
            this,
            if (fromEndless) {
                4
            } else {
                0
            },
            0, targets, null
        )
        binding?.progress?.gone()
    }

    private fun startGrammarFlashCard(fromEndless: Boolean, endless: ReviewSession?) {
        // Same as startWordFlashCard with grammar uids and type 2.
        val targets = if (fromEndless) {
            (endless?.queue ?: emptyList())
        } else {
            reviewViewModel.kpids.filter { LessonUidHelper.isGrammarUid(it.uid) }.map { it.uid }
        }
        FlashCardActivity.start(
            this,
            if (fromEndless) {
                4
            } else {
                0
            },
            2, targets, null
        )
        binding?.progress?.gone()
    }

    private fun handleGrammarResult(fromEndless: Boolean, type: Int, r: Int) {
        // Identical to handleWordResult except that the endless launch passes intent_l_t 39
        // instead of 38.
        when (r) {
            1 -> {
                binding?.progress?.visible()
            }

            2 -> {
                binding?.progress?.gone()
                recordFailure()
                toast(R.string.new_flashcard_empty)
            }

            3 -> {
                binding?.progress?.gone()
                recordFailure()
                toast(R.string.fetch_kp_failed)
            }

            4 -> {
                retryCount = 0
                if (fromEndless) {
                    ActivityUtil.startActivityWithParams(
                        ReviewEndlessActivity::class.java,
                        mapOf<String, Any>(
                            "intent_kp_type" to type,
                            "intent_l_t" to 39
                        )
                    )
                } else {
                    ActivityUtil.startActivityWithParams(
                        AIReviewActivity::class.java,
                        mapOf<String, Any>(
                            "intent_kp_type" to type,
                        )
                    )
                }
                binding?.progress?.gone()
            }

            5 -> {
                binding?.progress?.gone()
            }
        }
    }

    private fun loadKpResources(kps: List<String>?, act: () -> Unit) {
        // The three callbacks are start (show progress), finish with a success flag (success
        // resets retryCount and runs act, failure reports empty data) and error (reports a fetch
        // failure). With a null binding nothing is requested and act never runs.
        binding?.let {
            reviewViewModel.startKpDownload(kps,
                {
                    it.progress.visible()
                },
                {
                    if (it) {
                        retryCount = 0
                        act()
                    } else {
                        binding?.progress?.gone()
                        recordFailure()
                        toast(R.string.new_flashcard_empty)
                    }
                },
                {
                    binding?.progress?.gone()
                    recordFailure()
                    toast(R.string.fetch_kp_failed)
                }
            )
        }
    }

    private fun startCharReviewQueue(fromEndless: Boolean) {
        // Without a char process nothing is launched.
        val process = reviewViewModel.charProcess
        if (process != null) {
            val seq = process.getInfoEntity().rightQueue
            startFlashCardWriting(seq, fromEndless)
            binding?.progress?.gone()
        }
    }

    private fun startFlashCardWriting(seq: List<String>, fromEndless: Boolean) {
        // Character details for the sequence go into CharacterCache before the launch, while the
        // intent carries only the ids and the review type, 4 for endless and 0 for daily.
        CharacterCache.getInstance().setChars(ArrayList(resourceRepo.loadWordDetails(courseLang, LanguageUtils.getAppCurrentLanguage(), seq).map {
            DataConverter.toCharacterBean(it) }))
        val intent = Intent(this, FlashCardWritingActivity::class.java)
        intent.putStringArrayListExtra("intent_kp_id", ArrayList(seq))
        intent.putExtra("intent_review_type", if (fromEndless) {
            4
        } else {
            0
        })
        startActivity(intent, 2)
    }

    private fun handleBackAction() {
        // While a download runs, back cancels it and stays on this screen; otherwise the screen
        // closes.
        if (viewModel.isDownloading()) {
            dismissLoading()
        } else {
            finish(2)
        }
    }

    override fun handleBackNavigation() {
        if (viewModel.isDownloading()) {
            dismissLoading()
        } else {
            handleBackAction()
        }
    }

    private fun showExitDialog() {
        // The theme wrapper styles the dialog; the positive button only dismisses it.
        val builder = androidx.appcompat.app.AlertDialog.Builder(ContextThemeWrapper(this, R.style.ThemeDialog))
        this.exitDialog = builder.setTitle(R.string.dialog_exit_title)
            .setMessage(R.string.dialog_exit_msg)
            .setPositiveButton(R.string.action_ok) { dialog, which ->
                onExitDialogConfirm(dialog, which)
            }
            .create()

        if (!isFinishing) {
            exitDialog?.show()
            // The button text color is set after show because AlertDialog creates its buttons when
            // shown.
            exitDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
    }

    private fun dismissLoading() {
        // Stops only a running download but hides the progress view in every case.
        if (viewModel.isDownloading()) {
            viewModel.stopDownloading()
        }
        binding?.let {
            it.progress?.gone()
        }
    }

    private fun finishIfNothingToReview() {
        val leftWord = reviewViewModel.wordProcess?.getInfoEntity()?.reviewLeft() ?: 0
        val leftGrammar = reviewViewModel.grammarProcess?.getInfoEntity()?.reviewLeft() ?: 0
        // A missing process counts as 0, so the screen closes only when neither word nor grammar
        // has anything left. The summary is built from the daily-goal store and the course's
        // review mission count, the same encouragement path used for rewardInfo.
        if (leftGrammar + leftWord == 0) {
            val su = UserLearningDataStore(MainApplication.getContext())
            val courseStat = KtReviewUtils.getReviewMissionCount(CourseUtils.getCurrentCourseId())
            val resultParams = LessonSummary(
                su.currentDailyGoal.xp,
                courseStat,
                0,
                su.recordDailyGoalProgress(courseStat),
                su.defaultXp,
            )
            finish(2)
            PageNavigator.finishWithEncourage(this, resultParams)
        }
    }

    // 仅ru：失败次数达到2次时弹出提示
    private fun recordFailure() {
        // Counts only when the app language is "ru"; elsewhere the counter never grows. For
        // example, two failures in a row show the dialog and reset the counter to 0, while a
        // success in between resets it first.
        if (curLanguage == "ru") {
            retryCount += 1
            if (retryCount >= 2) {
                showExitDialog()
                retryCount = 0
            }
        }
    }
}
