/*
 * Shows the course path as a RecyclerView of units and stages; a stage click opens a window whose
 * buttons download content and start the matching lesson screen. Download states pass through
 * handleLoadingState, which posts loading events and runs the launch callback unless that session
 * was cancelled by a CancelEvent. EventBus handlers and LiveData observers reload the course model
 * into pathAdapter and replay path animations, while the scroll position is saved and restored per
 * course and section. onViewCreated waits for the first layout, runs initUI and then sets
 * viewReady, which onResume, onStop and onHiddenChanged require before acting.
 */
package com.teltatro.home

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coin.CoinPurchaseHelper
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.charlesson.activity.CharLessonMainActivity
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.CoursePathBinding
import com.teltatro.event.ClickEvent
import com.teltatro.event.CancelEvent
import com.teltatro.event.CidEvent
import com.teltatro.event.CourseEvent
import com.teltatro.event.CourseIdEvent
import com.teltatro.event.DateEvent
import com.teltatro.event.LoadingStateEvent
import com.teltatro.event.SectionEvent
import com.teltatro.hc3.HC3L3AndP3IntroPageActivity
import com.teltatro.hc3.HC3LegendIntroActivity
import com.teltatro.hc3.HC3ShortCutIntroActivity
import com.teltatro.hc3.HC3SyncSuccEvent
import com.teltatro.hc3.Hc3Flags
import com.teltatro.hc3.SceneIntroActivity
import com.teltatro.hc3.tt.HC3TTActivity
import com.teltatro.home.adapter.HC3CourseAdapter
import com.teltatro.home.dialog.ChangeSectionDialog
import com.teltatro.home.viewmodels.HomeViewModel
import com.teltatro.home.viewmodels.LessonDownloadViewModel
import com.teltatro.iap.view.IAPCoinPurchaseDialog
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.introduction.IntroductLessonActivity
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.kotlin.utils.VersionChecker
import com.teltatro.kotlin.utils.showPaywall
import com.teltatro.lesson.utils.ImmerseAudioBarManager
import com.teltatro.lesson.utils.TTAudioBarBindingManager
import com.teltatro.mission.dailyquest.DailyQuestManager
import com.teltatro.mission.dailyquest.QuestLevelChecks
import com.teltatro.mission.dailyquest.activity.DailyQuestDisplayActivity
import com.teltatro.mission.dailyquest.view.DailyQuestProgressView
import com.teltatro.premium.BillingCallbacks
import com.teltatro.premium.BillingLifecycle
import com.teltatro.reading.ReadingQuizActivity
import com.teltatro.streak.ReviveSuccActivity
import com.teltatro.streak.StreakHolder
import com.teltatro.streak.dialog.ReviveDialog
import com.teltatro.streak.vm.ShopViewModel
import com.teltatro.streak.vm.StreakViewModel
import com.teltatro.tt.AdvancedTTGlobalManager
import com.teltatro.ui.ChangeCourseActivity
import com.teltatro.ui.HomeActivity
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.ThreadHelper
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.bussiness.DiscountGiftViewController
import com.teltatro.utils.bussiness.FlashSaleManager
import com.teltatro.utils.bussiness.RateTipHelper
import com.teltatro.utils.bussiness.UserItemUtils
import com.teltatro.utils.common.AuthLogger
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.CourseConfigTask
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.views.dialog.ReminderDialog
import com.teltatro.views.widgets.CustomButton
import com.teltatro.views.widgets.OnSaleBoard
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.log
import com.zalsalix.ext.visible
import com.zalsalix.ui.common.CountDownGiftBox
import com.zalsalix.ui.skillpie.KpBagDialog
import com.zalsalix.ui.skillpie.SkillPieRewardDialog
import com.zalsalix.utils.MainScreenWIndowManager
import com.zalsalix.utils.interfaces.CoursePathWIndowButtonCallback
import coursepath.CoursePathModel as HC3CoursePathModel
import app.course2.Hc3Unit
import app.course2.Stage
import app.db.entity.ChatScore
import app.db.entity.SpeakingScore
import app.db.entity.UserStuff
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.AppPreferences

/**
 * EventBus registration happens in onCreateView and is undone in onDestroyView, so the subscribers
 * below only receive events while the view exists.
 */
class HC3HomeTabFragment : Fragment() {

    /**
     * Set while a CourseConfigTask is running, so checkCourseConfigUpdate starts at most one at a
     * time; every listener callback except onTaskStart clears it again.
     */
    private var courseConfigUpdating = false
    private lateinit var billingClientLifecycle: BillingLifecycle
    private var reviveDialog: ReviveDialog? = null
    private var changeSectionDialog: ChangeSectionDialog? = null
    private var iapCoinDialog: IAPCoinPurchaseDialog? = null
    private var purchaseFailDialog: AlertDialog? = null
    private var purchaseRetryDialog: AlertDialog? = null
    /**
     * Holds the id of the loading session the user cancelled. onHC3LoadingDismissEvent only sets
     * it to a non-empty id, and handleLoadingState compares it with loadingSessionId to suppress
     * the lesson launch.
     */
    private var cancelledSessionId: String? = null
    private lateinit var binding: CoursePathBinding
    var mRateDialog: ReminderDialog? = null
    /**
     * True from a touch ACTION_DOWN on the path until ACTION_UP or ACTION_CANCEL, so onScrolled
     * closes the stage window only for finger-driven scrolls and not for programmatic ones.
     */
    var isUserScroll = false
    /**
     * Set by onRatePageEvent for lesson-finished events; the end callbacks of the kp bag and skill
     * pie dialogs show the rate dialog and clear it.
     */
    var pendingShowRate = false
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Becomes true only after initUI has finished in onViewCreated's coroutine and false again in
     * onDestroyView; onResume, onStop and onHiddenChanged do nothing while it is false.
     */
    private var viewReady = false
    var dialog: SkillPieRewardDialog? = null
    var badDialog: KpBagDialog? = null
    var isUIStateInited = false
    /**
     * Last state reported to onScrollStateChanged. executeCachedAnimation treats 0, which is
     * RecyclerView.SCROLL_STATE_IDLE, as the only state in which a cached animation may be
     * replayed.
     */
    var currentScrollState = 0
    /**
     * Animation info handed back by CourseUtils.scrollToPendingStage; it is held here until the
     * list is idle, then pushed into _pendingAnimationInfo and cleared.
     */
    var currentCacheInfoWhenScrollFinishExcute: CourseUtils.AnimationInfo? = null
    var atLeastScrollMakeButtonVisible: Int? = null
    /**
     * True between launching a coin purchase and the purchases LiveData reply or a failure; the
     * billing error listener ignores code 6 unless it is set.
     */
    private var purchasing = false
    /**
     * Product id of the last coin purchase launched by purchaseCoin; handlePurchases only looks
     * for this product in the returned list.
     */
    private var purchaseProductId: String? = null
    private var giftBoxController: DiscountGiftViewController? = null
    private var giftDisposable: Disposable? = null
    /**
     * Incremented for every refreshDailyQuestProgress call; a background result is applied only if
     * no newer call has started in the meantime.
     */
    private var questRefreshSequence = 0L
    /**
     * When set and non-empty, restoreScrollPosition finds the saved unit by this id instead of by
     * scrollUnitIndex.
     */
    private var topUnitId: String? = null

    private val homeViewModel: HomeViewModel by viewModels()
    private val streakViewModel: StreakViewModel by viewModels()
    private val shopViewModel: ShopViewModel by viewModels()
    /**
     * Declared with the same type and the same owner as homeViewModel, so viewModels() returns the
     * same HomeViewModel instance under both names.
     */
    private val coursePathViewModel: HomeViewModel by viewModels()
    private val lessonLoadViewModel: LessonDownloadViewModel by viewModels()

    /**
     * Per-stage lesson progress; gotoLearn writes 1 for intro stages the first time they are
     * opened, and skipStage writes -1 for skipped tt, hz and hanzi_intro stages.
     */
    private val stageProgressStore = LessonProgressStore(MainApplication.getContext())

    // offset of the first visible row and the index of its unit, restored per section
    private var scrollOffset = -1
    private var scrollUnitIndex = -1

    /**
     * cid and mCourseId are read once when the fragment is constructed, so they keep the course
     * that was current then; the event handlers ignore events whose course id differs from
     * mCourseId.
     */
    val cid: String = CourseUtils.getCurrentCourseId()
    /**
     * Read once at construction and used for lesson paths, getHskLevel and updateCourseEntrance,
     * whereas checkCourseConfigUpdate and gotoQuiz read the current language again.
     */
    val lang = LanguageSettings.getAppCurrentLanguage()

    /**
     * Must stay declared above pathAdapter: Kotlin initializes properties in declaration order,
     * and the adapter receives this object in its constructor.
     */
    val cb: HC3CourseAdapter.Listener = object : HC3CourseAdapter.Listener {
        override fun onOutSideClick() {
            dismissCourseWindow()
        }

        override fun onStageClick(
            whichView: View,
            clickedStage: Stage,
            clickedUnit: Topic,
            isShortcut: Boolean,
            canEnter: Boolean
        ) {
            // A click can arrive after the view has been destroyed; without a view,
            // viewLifecycleOwner throws and the bindings below are unusable.
            if (view == null) {
                return
            }
            // Shortcut stages are gated by the previous unit's pro flag. With permission, the
            // shortcut lesson is downloaded and its intro screen opened; without it, the float
            // view and window close and the course paywall opens.
            if (isShortcut) {
                if (Topic.checkEnterPermission(clickedUnit.isPreUnitPro)) {
                    lessonLoadViewModel.shortCutDownload(requireContext(), viewLifecycleOwner, clickedStage.id) { state ->
                        handleLoadingState("learn", state) {
                            PremiumNavigator.start(
                                HC3ShortCutIntroActivity::class.java,
                                mapOf(
                                    "intent_title" to pathAdapter.date.title,
                                    "intent_s_id" to clickedStage.id,
                                    "intent_t_i" to clickedUnit.indexInUnit
                                )
                            )
                        }
                    }
                    return
                }
                hideFloatView()
                dismissCourseWindow()
                showPaywall("course_paywall", false)
                return
            }
            // A stage opens when the adapter reports it enterable or the user holds pro permission
            // for the unit; if neither holds, the click does nothing.
            if (canEnter || Topic.checkEnterPermission(clickedUnit.isPro)) {
                // Example: canEnter true with state 1 and no permission still reaches the paywall,
                // while state 0 opens the window.
                if (clickedStage.state != 0 && !Topic.checkEnterPermission(clickedUnit.isPro)) {
                    hideFloatView()
                    dismissCourseWindow()
                    showPaywall("course_paywall", false)
                    return
                }
                hideFloatView()
                binding.appbarLayout.setExpanded(false, false)
                // open the stage window once the collapsed app bar has been laid out
                binding.appbarLayout.addAndRemoveGlobalLayout {
                    binding.windowLayout.show(whichView, clickedUnit, clickedStage, windowButtonCallback)
                }
            }
        }
    }

    /**
     * Holds the course model (date), the row table used for scrolling and the float view;
     * updateDate and rebind fill it from courseStructureManager.
     */
    val pathAdapter = HC3CourseAdapter(cb)
    /**
     * Id of the current loading session. It is set when handleLoadingState sees state 2 and
     * cleared to an empty string at the start of each download action, so an older cancellation no
     * longer matches.
     */
    private var loadingSessionId: String = ""

    /**
     * Buttons of the stage window. Each action closes the window first, and most of them reset
     * loadingSessionId before starting a download.
     */
    private val windowButtonCallback = object : CoursePathWIndowButtonCallback {
        override fun dismissWindow(unit: Topic, stage: Stage) {
            dismissCourseWindow()
        }

        override fun gotoChanllenge(unit: Topic, stage: Stage) {
            loadingSessionId = ""
            dismissCourseWindow()
            val type = stage.type
            // s1, s2 and s3 stages download the legendary lesson and open the legend intro with
            // the whole stage as payload; s4 downloads its first lesson's scene and adds that
            // lesson's path. Other types do nothing.
            if (listOf("s1", "s2", "s3").contains(type)) {
                lessonLoadViewModel.downloadLegendaryLesson(viewLifecycleOwner, stage) { state ->
                    handleLoadingState("learn", state) {
                        PremiumNavigator.start(
                            HC3LegendIntroActivity::class.java,
                            mapOf("intent_payload" to stage)
                        )
                    }
                }
                return
            }
            if (type == "s4") {
                val lesson = stage.lessons.firstOrNull()
                if (lesson != null) {
                    lessonLoadViewModel.downloadScene(viewLifecycleOwner, stage.lessons.first()) { state ->
                        handleLoadingState("learn", state) {
                            val lastLessonPath = Hc3Flags.getLessonPath(lang, cid, lesson.id)
                            // The intro opens only when a lesson path exists for the language and
                            // course; with no path, the finished download ends without opening
                            // anything.
                            if (lastLessonPath != null) {
                                PremiumNavigator.start(
                                    HC3LegendIntroActivity::class.java,
                                    mapOf("intent_payload" to stage, "path" to lastLessonPath)
                                )
                            }
                        }
                    }
                }
            }
        }

        override fun gotoLearn(unit: Topic, stage: Stage) {
            this@HC3HomeTabFragment.gotoLearn(unit, stage)
        }

        override fun gotoQuiz(unit: Topic, stage: Stage) {
            loadingSessionId = ""
            dismissCourseWindow()
            // Only the first lesson's id is downloaded; a stage without lessons does nothing.
            val lesson = stage.lessons.firstOrNull()
            if (lesson != null) {
                lessonLoadViewModel.readingDownload(viewLifecycleOwner, lesson.id) { state ->
                    handleLoadingState("learn", state) {
                        PremiumNavigator.start(
                            ReadingQuizActivity::class.java,
                            mapOf(
                                "intent_l_t" to 2,
                                "intent_s_id" to stage.id,
                                "intent_language" to LanguageSettings.getAppCurrentLanguage()
                            )
                        )
                    }
                }
            }
        }

        override fun gotoRedo(unit: Topic, stage: Stage) {
            loadingSessionId = ""
            dismissCourseWindow()
            val type = stage.type
            // chat stages start at once without any download.
            if (type == "chat") {
                Hc3Flags.startChat(requireContext(), stage)
                return
            }
            if (type == "hz") {
                // getResumeLessonIndex decides where redo starts. A negative index falls back to
                // the first lesson, and an index past the end gives null, so nothing is launched.
                // Example: index 2 on a three-lesson stage redoes the last lesson and passes
                // isLast true.
                val redoIndex = CourseUtils.getResumeLessonIndex(stage)
                val lesson = if (redoIndex >= 0) {
                    stage.lessons.getOrNull(redoIndex)
                } else {
                    stage.lessons.firstOrNull()
                }
                if (lesson != null) {
                    lessonLoadViewModel.downloadCharLesson(viewLifecycleOwner, lesson) { state ->
                        handleLoadingState("learn", state) {
                            Hc3Flags.startHanziLesson(
                                stage.id,
                                lesson,
                                stage.lessons.indexOf(lesson) == stage.lessons.lastIndex
                            )
                        }
                    }
                }
            } else if (type == "tt") {
                lessonLoadViewModel.downloadTT(viewLifecycleOwner, stage) { state ->
                    handleLoadingState("learn", state) {
                        // Unlike gotoLearn, which passes -1, redo starts the tt screen at the
                        // stage's resume index.
                        val globalContentIndex = CourseUtils.getResumeLessonIndex(stage)
                        val lastLessonPath = Hc3Flags.getLessonPath(lang, cid, stage.id)
                        if (lastLessonPath != null) {
                            HC3TTActivity.start(
                                unit.color,
                                stage.id,
                                lastLessonPath,
                                globalContentIndex,
                                Hc3Unit.getBgFilePath(unit.id, unit.hc3BgVersion)
                            )
                        }
                    }
                }
            } else if (setOf("s1", "s2", "s3", "speak").contains(type)) {
                val redoIndex = CourseUtils.getResumeLessonIndex(stage)
                val lesson = if (redoIndex >= 0) {
                    stage.lessons.getOrNull(redoIndex)
                } else {
                    stage.lessons.firstOrNull()
                }
                if (lesson != null) {
                    lessonLoadViewModel.downloadLesson(viewLifecycleOwner, stage.type, stage, lesson) { state ->
                        handleLoadingState("learn", state) {
                            val lastLessonPath = Hc3Flags.getLessonPath(lang, cid, lesson.id)
                            if (lastLessonPath != null) {
                                // s3 goes through startS3Lesson and s1, s2 and speak through
                                // startLesson, both with 2 here where gotoLearn passes 1.
                                if (stage.type == "s3") {
                                    Hc3Flags.startS3Lesson(stage.id, lesson.id, lastLessonPath, 2)
                                } else {
                                    Hc3Flags.startLesson(stage.type, stage.id, lesson.id, lastLessonPath, 2)
                                }
                            }
                        }
                    }
                }
            } else if (type == "s4") {
                val lesson = stage.lessons.firstOrNull()
                if (lesson != null) {
                    lessonLoadViewModel.downloadScene(viewLifecycleOwner, stage.lessons.first()) { state ->
                        handleLoadingState("learn", state) {
                            val lastLessonPath = Hc3Flags.getLessonPath(lang, cid, lesson.id)
                            if (lastLessonPath != null) {
                                Hc3Flags.startSceneLesson(lesson.id, lastLessonPath, Hc3Flags.ACTION_REDO)
                            }
                        }
                    }
                }
            }
        }

        override fun gotoSkip(unit: Topic, stage: Stage) {
            dismissCourseWindow()
            skipStage(stage)
        }

        override fun gotoSmartReview(unit: Topic, stage: Stage) {
            this@HC3HomeTabFragment.gotoSmartReview(stage)
        }
    }

    val mCourseId: String = CourseUtils.getCurrentCourseId()
    /**
     * Every reload of the path model goes through its loadProgress; some callers run clearLesson
     * or reset on it first.
     */
    private val courseStructureManager = CourseConfig.getCourseInfo(mCourseId).dataSource
    private val flashSaleManager = FlashSaleManager()
    /**
     * Source of the saved scroll values read in loadScrollCache.
     */
    val mUserGroceriesDBManager = UserPreferenceStore()

    /**
     * Extra margin subtracted when placing the current stage point near mid-screen in
     * scrollToCurrentStage, and added to the distances updateLocateButton computes.
     */
    val OFFSET = 88.dp + 30.dp

    /**
     * Restores the adapter's float view and closes the window only if it is showing or opening. An
     * exception from setFloatViewVisible is printed and does not stop the window from closing.
     */
    fun dismissCourseWindow() {
        try {
            pathAdapter.setFloatViewVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (binding.windowLayout.isShowingOrOpening) {
            binding.windowLayout.dismiss()
        }
    }

    fun hideFloatView() {
        pathAdapter.setFloatViewVisible(false)
    }

    /**
     * The download callback supplies kpids; a null list is passed on as empty when the smart
     * review starts.
     */
    fun gotoSmartReview(stage: Stage) {
        loadingSessionId = ""
        dismissCourseWindow()
        lessonLoadViewModel.smartReviewDownload(viewLifecycleOwner, stage.id) { state, kpids ->
            handleLoadingState("learn", state) {
                Hc3Flags.startSmartReview(stage.id, kpids.orEmpty())
            }
        }
    }

    /**
     * Records a skip as -1 in the store that matches the stage type: chat score, speaking score or
     * lesson progress. Each branch then marks progress as changed, reloads the path and posts a
     * skip_now animation for the unit named by the stage id before its first dash, e.g. stage
     * u3-s2 gives u3.
     */
    fun skipStage(stage: Stage) {
        val type = stage.type
        if (type == "chat") {
            UserDB.getInstance().chatScoreDao.insertReplace(ChatScore(stage.id, -1))
            UserLearningDataStore(context).touchUpdateTime("newhsk/progress", CourseUtils.getCurrentCourseId())
            reloadCoursePath()
            val topicId = stage.id.split("-")[0]
            CourseUtils._pendingAnimationInfo.value = CourseUtils.AnimationInfo(topicId, stage.id, "skip_now")
        } else if (type == "speak") {
            UserDB.getInstance().speakingScoreDao.insertReplace(SpeakingScore(stage.id, -1f))
            UserLearningDataStore(context).touchUpdateTime("newhsk/progress", CourseUtils.getCurrentCourseId())
            reloadCoursePath()
            val topicId = stage.id.split("-")[0]
            CourseUtils._pendingAnimationInfo.value = CourseUtils.AnimationInfo(topicId, stage.id, "skip_now")
        } else if (setOf("tt", "hz", "hanzi_intro").contains(type)) {
            stageProgressStore.saveLessonProgress(mCourseId, stage.id, -1)
            UserLearningDataStore(context).touchUpdateTime("newhsk/progress", CourseUtils.getCurrentCourseId())
            reloadCoursePath()
            val topicId = stage.id.split("-")[0]
            CourseUtils._pendingAnimationInfo.value = CourseUtils.AnimationInfo(topicId, stage.id, "skip_now")
        }
        // Runs for every type; for types no branch matches, replaying an animation cached during a
        // scroll is the only effect.
        executeCachedAnimation()
    }

    // replays an animation that arrived while the list was still scrolling
    fun executeCachedAnimation() {
        val info = currentCacheInfoWhenScrollFinishExcute
        // Runs only while the list is idle; otherwise the info stays cached until
        // onScrollStateChanged reports idle and calls this again.
        if (info != null && currentScrollState == 0) {
            CourseUtils._pendingAnimationInfo.value = info
            currentCacheInfoWhenScrollFinishExcute = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.hc3_home_fragment, container, false)
        (activity as? HomeActivity)?.pathAnimationStart?.attach(this, binding.path, binding.entranceBar)
        HomePageJumper.showHC3RatePage.observe(viewLifecycleOwner) {
            onRatePageEvent(it)
        }
        // Loads the saved scroll values for the current section before initUI decides between
        // restoring them and scrolling to the current stage.
        loadScrollCache()
        billingClientLifecycle = BillingLifecycle.getInstance(requireActivity().application)
        try {
            billingClientLifecycle = BillingLifecycle.getInstance(requireActivity().application)
            // Code 6 is acted on only while a purchase is in flight. Codes 2 and 3 keep the
            // purchasing flag, and every other handled code clears it. Code 4 shows the failure
            // dialog, while code 6 turns the progress back on and queries purchases again.
            billingClientLifecycle.errorListener = BillingCallbacks.ErrorListener { responseCode, _ ->
                activity?.runOnUiThread {
                    if (responseCode != 6 || purchasing) {
                        if (responseCode != 3 && responseCode != 2) {
                            purchasing = false
                        }
                        showProgress(false)
                        if (responseCode == 4) {
                            showPurchaseFailDialog()
                        }
                        if (responseCode == 6) {
                            showProgress(true)
                            billingClientLifecycle.queryPurchases()
                        }
                    }
                }
            }
            // Observers are attached only once billing reports ready. If attaching throws,
            // productsAvailable is cleared, which keeps buyCoinCallback from opening the coin
            // dialog.
            billingClientLifecycle.readyListener = object : BillingCallbacks.ReadyListener {
                override fun onReady() {
                    try {
                        billingClientLifecycle.productDetails.observe(viewLifecycleOwner) { stringSkuDetailsMap ->
                            CoinPurchaseHelper.cacheProductDetails(stringSkuDetailsMap)
                        }
                        // Any purchase update ends the in-flight state; a failure while handling
                        // opens the retry dialog, whose OK runs handlePurchases again with the
                        // same list.
                        billingClientLifecycle.purchases.observe(viewLifecycleOwner) { purchases ->
                            purchasing = false
                            try {
                                handlePurchases(purchases)
                            } catch (e: Exception) {
                                showPurchaseRetryDialog(purchases)
                                showProgress(false)
                            }
                        }
                    } catch (e: Exception) {
                        billingClientLifecycle.productsAvailable = false
                    }
                }

                override fun onFailed() {}
            }
        } catch (e: Exception) {
            billingClientLifecycle.productsAvailable = false
        }
        // The app bar starts collapsed, and the pending path animation is cleared before initUI
        // attaches its observers.
        binding.appbarLayout.setExpanded(false, false)
        CourseUtils.clearPendingAnimation()
        EventBus.getDefault().register(this)
        // The guideline starts below the status bar.
        binding.guideline.setGuidelineBegin(ScreenUtils.getStatusBarHeight())
        return binding.root
    }

    /**
     * The progress view sits in a ViewStub: stub.root is null until the first inflate, so the
     * first call inflates it and later calls reuse it. Making it clickable lets it take taps meant
     * for the path underneath. Hiding before it has ever been inflated does nothing.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            val stub = binding.progressBarStub
            val progressView = (stub.root ?: checkNotNull(stub.viewStub).inflate()) as View
            progressView.isClickable = true
            progressView.visible()
            return
        }
        binding.progressBarStub.root?.gone()
    }

    /**
     * Each call builds a new dialog and keeps it in purchaseFailDialog so onDestroyView can
     * dismiss it; it is shown only while the fragment is added and not being removed.
     */
    private fun showPurchaseFailDialog() {
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                requireContext(),
                R.style.AppTheme
            )
        )
        builder.setTitle(R.string.label_tip)
        builder.setMessage(resources.getString(R.string.dlg_purchase_fail))
        builder.setPositiveButton(R.string.label_got_it) { _, _ ->
            purchaseFailDialog?.dismiss()
        }
        purchaseFailDialog = builder.create()
        if (isAdded && !isRemoving) {
            purchaseFailDialog?.show()
            // -1 is DialogInterface.BUTTON_POSITIVE, the button set above. It is colored after
            // show() because the button exists once the dialog is shown.
            purchaseFailDialog?.getButton(-1)
                ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
        }
    }

    /**
     * Not cancelable, so the user has to press OK, which runs handlePurchases again with the same
     * list; handlePurchases can open this dialog again if it fails.
     */
    private fun showPurchaseRetryDialog(list: List<Purchase>) {
        showProgress(false)
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                requireContext(),
                R.style.AppTheme
            )
        )
        builder.setTitle(R.string.label_tip)
        builder.setMessage(resources.getString(R.string.dlg_purchase_r_info))
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.label_ok) { _, _ ->
            purchaseRetryDialog?.dismiss()
            handlePurchases(list)
        }
        purchaseRetryDialog = builder.create()
        if (isAdded && !isRemoving) {
            purchaseRetryDialog?.show()
            purchaseRetryDialog?.getButton(-1)
                ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
        }
    }

    /**
     * Looks in the list for the product last launched by purchaseCoin and passes it to buyCoin: on
     * success the revive dialog and coin count refresh, on failure the retry dialog opens. A
     * non-empty list without that product hides the progress and shows the failure dialog. An
     * empty list or a null product id returns without any UI change.
     */
    private fun handlePurchases(list: List<Purchase>) {
        try {
            if (list.size > 0 && purchaseProductId != null) {
                val purchase = shopViewModel.findPurchase(list, purchaseProductId)
                if (purchase != null) {
                    shopViewModel.buyCoin(
                        requireContext(),
                        purchase,
                        {
                            reviveDialog?.refreshReviveState()
                            binding.entranceBar.updateCoin()
                        },
                        {
                            showPurchaseRetryDialog(list)
                        })
                    return
                }
                showProgress(false)
                showPurchaseFailDialog()
                return
            }
        } catch (e: Exception) {
            showPurchaseRetryDialog(list)
            showProgress(false)
        }
    }

    /**
     * Stores the product id and raises the purchasing flag before launching, so the purchases
     * observer and the error listener can match the result. The lambda clears the flag and shows
     * the failure dialog.
     */
    private fun purchaseCoin(details: ProductDetails) {
        showProgress(true)
        purchaseProductId = details.productId
        purchasing = true
        CoinPurchaseHelper.launchPurchase(requireActivity(), billingClientLifecycle, details) {
            purchasing = false
            showPurchaseFailDialog()
            showProgress(false)
        }
    }

    private fun onRatePageEvent(it: String) {
        // the rate dialog waits until the lesson reward animation has finished
        if (setOf("new_lesson_learned", "new_scene_lesson_learned").contains(it)) {
            pendingShowRate = true
            return
        }
        showRateDialogIfNeeded()
    }

    /**
     * Builds the dialog whenever RateTipHelper allows it, keeping it in mRateDialog, but shows it
     * only while the fragment is added.
     */
    private fun showRateDialogIfNeeded() {
        if (RateTipHelper.shouldShowRateTip(System.currentTimeMillis())) {
            mRateDialog = ReminderDialog.Builder(requireContext()).create()
            if (isAdded) {
                mRateDialog?.show()
            }
        }
    }

    /**
     * Reads the three values under the key from getScrollCacheKey, with the unit id under an extra
     * hc3_top_unit_ prefix. Restoring later needs both scrollOffset and scrollUnitIndex to differ
     * from -1.
     */
    private fun loadScrollCache() {
        topUnitId = mUserGroceriesDBManager.queryValue("hc3_top_unit_" + getScrollCacheKey())
        scrollOffset = mUserGroceriesDBManager.getHomepageOffset(getScrollCacheKey())
        scrollUnitIndex = mUserGroceriesDBManager.getHomepageTopviewPosition(getScrollCacheKey())
    }

    /**
     * Downloads the course structure only when the latest version for the current language is
     * newer than the stored one. Example: stored 3 and latest 5 start a task for version 5, while
     * stored 5 does nothing. On success it stores the version and the update time in seconds, then
     * posts a sticky CourseEvent with isChecked, which makes onForceCourseConfigrationRefreshEvent
     * reset the data source before reloading.
     */
    fun checkCourseConfigUpdate() {
        if (courseConfigUpdating) {
            return
        }
        val context = context ?: return
        val language = LanguageSettings.getAppCurrentLanguage()
        val appPreferences = AppPreferences.getInstance()
        val currentVersion = appPreferences.getHskStructureVersion(language)
        val latestVersion = VersionChecker.getLatestCourseConfigVersion(language!!)
        if (latestVersion > currentVersion) {
            courseConfigUpdating = true
            val task = CourseConfigTask(context)
            task.setTaskListener(object : BaseRequestTask.TaskListener {
                override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                    courseConfigUpdating = false
                    if (BaseRequestTask.isSuccess(result)) {
                        appPreferences.setHskStructureVersion(language, latestVersion)
                        appPreferences.setCourseUpdateTime("newhsk", language, System.currentTimeMillis() / 1000)
                        // The event is posted only if the language did not change while the task
                        // ran.
                        if (language == LanguageSettings.getAppCurrentLanguage()) {
                            val event = CourseEvent("newhsk")
                            event.isChecked = true
                            EventBus.getDefault().postSticky(event)
                        }
                    }
                }

                override fun onNetworkNotAvailable() {
                    courseConfigUpdating = false
                }

                override fun onTokenInvalid() {
                    courseConfigUpdating = false
                }

                override fun onTaskStart() {}
            })
            task.startTask("newhsk", latestVersion.toString(), language)
        }
    }

    /**
     * Runs once, after the first layout, from onViewCreated; the observers use viewLifecycleOwner,
     * so they stop with the view.
     */
    private fun initUI() {
        initRVBasic()
        // The window reports a dy, and the path smooth-scrolls by its absolute value, so the
        // scroll always goes toward the end of the list whatever the sign.
        binding.windowLayout.initGap(95.dp) { dy ->
            binding.path.smoothScrollBy(0, abs(dy))
        }
        streakViewModel.currentDayStreakStateInfoPoster.observe(viewLifecycleOwner) { info ->
            binding.entranceBar.updateStreak(info!!)
            streakViewModel.showStreakWarning(info, binding.entranceBar.requireStreakButtonRect())
            streakViewModel.showStreakReminder(info)
        }
        // The revive request is not shown here: it is parked in MainScreenWIndowManager, and the
        // dialog opens when the poster emits an order with showReviveDialog set.
        streakViewModel.revivePageShowSendor.observe(viewLifecycleOwner) {
            if (it.first) {
                MainScreenWIndowManager.INSTANCE.showReviveDialog = true
                MainScreenWIndowManager.INSTANCE.reviveDialogPayload = it
            }
        }
        MainScreenWIndowManager.INSTANCE.poster.observe(viewLifecycleOwner) { order ->
            showReviveDialogIfNeeded(order)
        }
        // Keeps the adapter's current stage id in step with CourseUtils; scrollToCurrentStage and
        // updateLocateButton read it.
        CourseUtils.currentSelectChanged.observe(viewLifecycleOwner) {
            pathAdapter.date.currentLastestUnlockedStageId = it
        }
        // A change of the helper check runs checkPathAnimation, and a new pending animation runs
        // onPendingAnimation; the dialog end callbacks use the helper check to chain the next
        // animation.
        CourseUtils._pendingAnimationInfoHelperCheck.observe(viewLifecycleOwner) {
            checkPathAnimation()
        }
        CourseUtils._pendingAnimationInfo.observe(viewLifecycleOwner) {
            onPendingAnimation(it!!)
        }
        // Posted so the adapter bound in initRVBasic has laid out first. A saved position is
        // restored; otherwise the list jumps to the current stage.
        binding.path.post {
            if (scrollOffset != -1 && scrollUnitIndex != -1) {
                restoreScrollPosition()
                binding.path.post { updateLocateButton(false) }
            } else {
                updateLocateButton(false)
                scrollToCurrentStage()
            }
        }
        binding.entranceBar.requireCourseChangeButton().setOnClickListener {
            MainScreenWIndowManager.INSTANCE.showNewCourse = false
            UserPreferenceStore().setUserEverClickCourseEnteranceButton(true)
            PremiumNavigator.start(ChangeCourseActivity::class.java)
        }
        giftBoxController = DiscountGiftViewController(context, binding.coverImg, binding.coverGradient) {
            val stub = binding.giftBoxStub
            (stub.root ?: checkNotNull(stub.viewStub).inflate()) as CountDownGiftBox
        }
        giftBoxController?.setGiftListener {
            if (isAdded) {
                // Plays the gift box animation at once and then every 4200 ms on the main thread
                // while the fragment is added; onDestroy disposes the subscription.
                giftDisposable = Observable.interval(0L, 4200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (isAdded) {
                            giftBoxController?.startAnimation()
                        }
                    }
            }
        }
        giftBoxController?.rebind()
        HomePageJumper.refreshDiscountInfo.observe(viewLifecycleOwner) {
            giftBoxController?.refresh()
            updateFlashSale()
        }
        // isPremium switches the adapter's large-screen mode and hides the premium button for
        // premium users.
        coursePathViewModel.userP.observe(viewLifecycleOwner) { isPremium ->
            pathAdapter.setLargeScreen(isPremium!!)
            binding.entranceBar.showPremiumBtn(!isPremium)
        }
        checkCourseConfigUpdate()
        binding.lifecycleOwner = this
        updateHskIcon()
    }

    /**
     * Needs the order flag and a stored payload, and skips while a revive dialog is visible.
     * showReviveDialog is cleared before the dialog is built, so the next order does not open it
     * again.
     */
    private fun showReviveDialogIfNeeded(order: MainScreenWIndowManager.WindowDisplayOrder) {
        if (!order.showReviveDialog || MainScreenWIndowManager.INSTANCE.reviveDialogPayload == null) {
            return
        }
        val currentDialog = reviveDialog
        if (currentDialog != null && currentDialog.isVisible) {
            return
        }
        MainScreenWIndowManager.INSTANCE.showReviveDialog = false
        val payload = MainScreenWIndowManager.INSTANCE.reviveDialogPayload!!
        // After a revive, refreshes streak and coins, opens the lesson through streakViewModel and
        // shows the success screen.
        val revivedCallback = {
            streakViewModel.updateCurrentDayStreakState()
            binding.entranceBar.updateCoin()
            streakViewModel.openLesson(requireContext(), mCourseId)
            PremiumNavigator.start(ReviveSuccActivity::class.java, HashMap())
        }
        // The coin dialog opens only if product details were loaded; picking an item that has
        // details starts purchaseCoin.
        val buyCoinCallback = {
            if (billingClientLifecycle.productsAvailable) {
                iapCoinDialog = IAPCoinPurchaseDialog(CoinPurchaseHelper.cacheCoinInfoMap) { coinItem ->
                    coinItem?.details?.let { purchaseCoin(it) }
                }
                if (isAdded && !isRemoving) {
                    iapCoinDialog?.show(parentFragmentManager)
                }
            }
        }
        reviveDialog = ReviveDialog(payload, revivedCallback, buyCoinCallback)
        if (isAdded) {
            reviveDialog?.show(parentFragmentManager)
        }
    }

    /**
     * Every animation goes to the adapter's events first; only the types in the when do extra work
     * here, and others such as skip_now rely on the adapter alone.
     */
    private fun onPendingAnimation(info: CourseUtils.AnimationInfo) {
        pathAdapter.events.updateInfo(info)
        ("Home: _pendingAnimationInfo observed: " + info.animationType + "  " + info.topicId + " " + info.stageId).log()
        when (info.animationType) {
            "kp_bag" -> {
                val kpBagDialog = KpBagDialog()
                kpBagDialog.pointX = info.pointX
                kpBagDialog.pointY = info.pointY
                // When the kp bag animation ends, a change animation with payloadAction 1 is
                // queued through CourseUtils.pendingAnimationInfo and the helper LiveData, whose
                // observer runs checkPathAnimation; a rate dialog held back by pendingShowRate
                // appears then.
                kpBagDialog.endCalled = {
                    val nextInfo = CourseUtils.AnimationInfo(info.topicId, info.stageId, "change")
                    nextInfo.payloadAction = 1
                    CourseUtils.pendingAnimationInfo = nextInfo
                    CourseUtils._pendingAnimationInfoHelperCheck.value = nextInfo
                    badDialog?.dismiss()
                    if (pendingShowRate) {
                        showRateDialogIfNeeded()
                        pendingShowRate = false
                    }
                }
                badDialog = kpBagDialog
                kpBagDialog.show(parentFragmentManager)
            }
            "only_window_visible" -> {
                binding.windowLayout.onlyShowLast()
            }
            in listOf("force_rv_update", "jump_unit_succ") -> {
                pathAdapter.refreshTopics()
            }
            "unit_all_chanllenged" -> {
                // Scrolls to the row just above the next unit's header. Example: headers[unitIndex
                // + 1] = 40 gives row 39; for the last unit, with no next header, the target is
                // rows.lastIndex - 1. An unknown topic id or a target below 0 does nothing.
                val unitRowPosition = pathAdapter.table.unitPositions[info.topicId]
                if (unitRowPosition != null) {
                    val unitIndex = pathAdapter.table.rows[unitRowPosition].unitIndex
                    val nextHeaderRow = pathAdapter.table.headers.getOrNull(unitIndex + 1)
                    val targetRow = (nextHeaderRow ?: pathAdapter.table.rows.lastIndex) - 1
                    if (targetRow >= 0) {
                        CourseUtils.smoothScrollToPosition(
                            requireContext(),
                            binding.path.layoutManager as LinearLayoutManager,
                            targetRow,
                            95.dp,
                            1,
                            150f
                        )
                    }
                }
            }
            "got_pie_show" -> {
                val skillPieDialog = SkillPieRewardDialog()
                skillPieDialog.pointX = info.pointX
                skillPieDialog.pointY = info.pointY
                skillPieDialog.id = info.stageId
                // Ending the skill pie queues got_pie_show_in_list the same way as the kp bag
                // chain, then shows a pending rate dialog.
                skillPieDialog.endCalled = {
                    val nextInfo = CourseUtils.AnimationInfo(info.topicId, info.stageId, "got_pie_show_in_list")
                    CourseUtils.pendingAnimationInfo = nextInfo
                    CourseUtils._pendingAnimationInfoHelperCheck.value = nextInfo
                    skillPieDialog.dialog?.dismiss()
                    if (pendingShowRate) {
                        showRateDialogIfNeeded()
                        pendingShowRate = false
                    }
                }
                dialog = skillPieDialog
                skillPieDialog.show(parentFragmentManager)
            }
        }
    }

    /**
     * Called from onResume once viewReady is set, and from onViewCreated if the fragment was
     * already resumed. loadCoursePath runs first so that checkPathAnimation works against the
     * freshly bound table.
     */
    private fun refreshUIState() {
        loadCoursePath()
        checkPathAnimation()
        syncProgressIfOnline()
        giftBoxController?.refresh()
        updateFlashSale()
        binding.entranceBar.updateCoin()
        streakViewModel.updateCurrentDayStreakState()
        isUIStateInited = true
        streakViewModel.showReviveDialogIfNeed()
        homeViewModel.updateAIReviewMission(requireContext())
        MainScreenWIndowManager.INSTANCE.chooseWindowDisplay()
        checkDailyQuestMissions()
        coursePathViewModel.updateUserAuth()
        updateCourseEntrance()
        refreshDailyQuestProgress()
    }

    private fun checkDailyQuestMissions() {
        GlobalScope.launch(Dispatchers.IO) { }
    }

    /**
     * Cached sessions are sent only while the network is available; otherwise nothing is sent.
     */
    private fun syncProgressIfOnline() {
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            return
        }
        coursePathViewModel.sendCacheSession()
    }

    /**
     * While a sale runs, the entrance bar source becomes flash_sale and the board, inflated on
     * first use, counts down the time left, e.g. a deadline 90,000 ms away gives 90000. Otherwise
     * the source is entrancebar and a board already inflated is hidden.
     */
    private fun updateFlashSale() {
        flashSaleManager.reloadSaleInfo()
        val onSale = flashSaleManager.isSaleAvailable()
        if (onSale) {
            binding.entranceBar.sourceFrom = "flash_sale"
            val stub = binding.onsaleBoardStub
            val board = (stub.root ?: checkNotNull(stub.viewStub).inflate()) as OnSaleBoard
            board.showCountdown(flashSaleManager.deadlineInMills - System.currentTimeMillis())
            return
        }
        binding.entranceBar.sourceFrom = "entrancebar"
        (binding.onsaleBoardStub.root as? OnSaleBoard)?.hide()
    }

    /**
     * The info that CourseUtils.scrollToPendingStage passes back is cached and replayed at once if
     * the list is idle, otherwise when onScrollStateChanged reports idle.
     */
    fun checkPathAnimation() {
        CourseUtils.scrollToPendingStage(requireContext(), binding.path, pathAdapter) { info ->
            currentCacheInfoWhenScrollFinishExcute = info
            executeCachedAnimation()
        }
    }

    /**
     * Waits for the next global layout, then removes the listener so it runs once. The unit is
     * found by topUnitId when present, else by scrollUnitIndex, and findRowAt turns unit and
     * offset into an adapter position and a pixel offset. Example: (17, -240) puts row 17's top
     * 240 px above the list top. A null result falls back to scrollToCurrentStage(true).
     */
    fun restoreScrollPosition() {
        binding.path.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isAdded) {
                    return
                }
                binding.path.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutManager = binding.path.layoutManager
                if (layoutManager is LinearLayoutManager && scrollOffset != -1 && scrollUnitIndex != -1) {
                    var unitIndex = -1
                    val unitId = topUnitId?.takeIf { it.isNotEmpty() }
                    if (unitId != null) {
                        // If topUnitId names a unit that is no longer among the topics, unitIndex
                        // stays -1 and is passed to findRowAt as it is.
                        val topics = pathAdapter.date.topics
                        for (i in topics.indices) {
                            if (topics[i].id == unitId) {
                                unitIndex = i
                                break
                            }
                        }
                    } else {
                        unitIndex = scrollUnitIndex
                    }
                    val position = pathAdapter.table.findRowAt(unitIndex, scrollOffset)
                    if (position == null) {
                        scrollToCurrentStage(true)
                        return
                    }
                    layoutManager.scrollToPositionWithOffset(position.first, position.second)
                }
            }
        })
    }

    /**
     * Places the current stage point near mid-screen: the offset is half the screen height minus
     * the point's y within its row minus OFFSET. Example: screen 2000, pointY 700, row.top 400 and
     * OFFSET 300 give 1000 - 300 - 300 = 400. The very first stage scrolls to the top. A stage
     * missing from the table scrolls to the top only when force is set. The locate button is
     * hidden in both cases.
     */
    fun scrollToCurrentStage(force: Boolean = false) {
        val currentStageId = pathAdapter.date.currentLastestUnlockedStageId ?: return
        val index = pathAdapter.table.stagePositions[currentStageId] ?: -1
        binding.path.stopScroll()
        if (index >= 0) {
            val row = pathAdapter.table.rows[index]
            if (row.unitIndex == 0 && row.stageIndex == 0) {
                layoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                val pointOffset =
                    pathAdapter.date.topics[row.unitIndex].pointInfo[row.stageIndex].pointY - row.top
                val halfScreenHeight = (ScreenUtils.getScreenHeight(true) * 0.5f).roundToInt()
                layoutManager.scrollToPositionWithOffset(index, halfScreenHeight - pointOffset - OFFSET)
            }
            binding.locateBtnStub.root?.gone()
        } else {
            if (force) {
                (binding.path.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            }
            binding.locateBtnStub.root?.gone()
        }
    }

    /**
     * State 2 posts a visible loading event tagged with a fresh session id and stores that id; 4
     * and 7 hide the loading and show a toast; 6 only hides it; 5 hides it and runs
     * finishCallback. Other values do nothing, and the fresh UUID is used only for state 2.
     */
    fun handleLoadingState(
        loadingType: String,
        state: Int,
        finishCallback: () -> Unit
    ) {
        val sessionId = UUID.randomUUID().toString()
        when (state) {
            2 -> {
                val event = LoadingStateEvent(true, loadingType)
                loadingSessionId = sessionId
                event.sessionId = sessionId
                EventBus.getDefault().post(event)
            }
            4 -> {
                EventBus.getDefault().post(LoadingStateEvent(false, loadingType))
                ImmerseUtils.showToast(requireContext(), R.string.dlg_purchase_fail)
            }
            5 -> {
                EventBus.getDefault().post(LoadingStateEvent(false, loadingType))
                // a cancelled loading session must not open the lesson
                if (loadingSessionId != cancelledSessionId) {
                    finishCallback()
                }
            }
            6 -> {
                EventBus.getDefault().post(LoadingStateEvent(false, loadingType))
            }
            7 -> {
                EventBus.getDefault().post(LoadingStateEvent(false, loadingType))
                ImmerseUtils.showToast(requireContext(), R.string.label_loading_fail)
            }
        }
    }

    /**
     * Starts the stage's first unfinished content according to its type. Intro stages mark
     * progress the first time, reload the path and switch tabs without downloading. story,
     * local_intro and chat start at once. The other types download first and launch in the state-5
     * callback. Unknown types only close the window.
     */
    fun gotoLearn(unit: Topic, stage: Stage) {
        var zid = ""
        loadingSessionId = ""
        dismissCourseWindow()
        val type = stage.type
        if (type == "hanzi_intro") {
            // Progress of 0 or less counts as not started, so the skip_now animation and reload
            // happen only the first time.
            if (stageProgressStore.getLessonProgress(mCourseId, stage.id) <= 0) {
                stageProgressStore.saveLessonProgress(mCourseId, stage.id, 1)
                UserLearningDataStore(context).touchUpdateTime("newhsk/progress", CourseUtils.getCurrentCourseId())
                reloadCoursePath()
                val topicId = stage.id.split("-")[0]
                CourseUtils._pendingAnimationInfo.value = CourseUtils.AnimationInfo(topicId, stage.id, "skip_now")
            }
            UserRepository().setStuff(UserStuff("CHARLESSON_SELECT_PAGE_INDEX", "0"))
            PremiumNavigator.start(CharLessonMainActivity::class.java)
            HomePageJumper.jumpTo.postValue(1)
            return
        }
        if (type == "story_intro") {
            if (stageProgressStore.getLessonProgress(mCourseId, stage.id) <= 0) {
                stageProgressStore.saveLessonProgress(mCourseId, stage.id, 1)
                UserLearningDataStore(context).touchUpdateTime("newhsk/progress", CourseUtils.getCurrentCourseId())
                reloadCoursePath()
                val topicId = stage.id.split("-")[0]
                CourseUtils._pendingAnimationInfo.value = CourseUtils.AnimationInfo(topicId, stage.id, "skip_now")
            }
            HomePageJumper.jumpByTag.value = "reading"
            return
        }
        if (type == "immerse_intro") {
            if (stageProgressStore.getLessonProgress(mCourseId, stage.id) <= 0) {
                stageProgressStore.saveLessonProgress(mCourseId, stage.id, 1)
                UserLearningDataStore(context).touchUpdateTime("newhsk/progress", CourseUtils.getCurrentCourseId())
                reloadCoursePath()
                val topicId = stage.id.split("-")[0]
                CourseUtils._pendingAnimationInfo.value = CourseUtils.AnimationInfo(topicId, stage.id, "skip_now")
            }
            HomePageJumper.jumpByTag.value = "immerse"
            return
        }
        if (type == "story") {
            val lesson = stage.lessons.firstOrNull()
            if (lesson != null) {
                trackProUnit(unit)
                // zid stays an empty string when the lesson has no info or no zid.
                val lessonZid = lesson.info?.zid
                if (lessonZid != null) {
                    zid = lessonZid
                }
                Hc3Flags.startStory(stage.id, lesson.id, zid)
            }
        } else if (type == "hz") {
            // The first lesson with lessonState 0 is started; a stage without one returns before
            // any download. isLast compares its id with the stage's final lesson.
            val lesson = stage.lessons.firstOrNull { it.lessonState == 0 } ?: return
            val isLast = stage.lessons.lastOrNull()?.id == lesson.id
            lessonLoadViewModel.downloadCharLesson(viewLifecycleOwner, lesson) { state ->
                handleLoadingState("learn", state) {
                    trackProUnit(unit)
                    Hc3Flags.startHanziLesson(stage.id, lesson, isLast)
                }
            }
        } else if (type == "local_intro") {
            PremiumNavigator.start(IntroductLessonActivity::class.java)
        } else if (type == "tt") {
            lessonLoadViewModel.downloadTT(viewLifecycleOwner, stage) { state ->
                handleLoadingState("learn", state) {
                    val lastLessonPath = Hc3Flags.getLessonPath(lang, cid, stage.id)
                    if (lastLessonPath != null) {
                        trackProUnit(unit)
                        HC3TTActivity.start(
                            unit.color,
                            stage.id,
                            lastLessonPath,
                            -1,
                            Hc3Unit.getBgFilePath(unit.id, unit.hc3BgVersion)
                        )
                    }
                }
            }
        } else if (type == "speak") {
            // The first lesson, possibly null, is passed to the download as it is; the lesson path
            // is looked up by stage id, and the stage id is also passed as the lesson id.
            lessonLoadViewModel.downloadLesson(viewLifecycleOwner, stage.type, stage, stage.lessons.firstOrNull()) { state ->
                handleLoadingState("learn", state) {
                    val lastLessonPath = Hc3Flags.getLessonPath(lang, cid, stage.id)
                    if (lastLessonPath != null) {
                        trackProUnit(unit)
                        Hc3Flags.startLesson(stage.type, stage.id, stage.id, lastLessonPath, 1)
                    }
                }
            }
        } else if (type == "chat") {
            Hc3Flags.startChat(requireContext(), stage)
        } else if (listOf("s1", "s2", "s3").contains(type)) {
            // Starts the first lesson with lessonState 0. The last lesson of an s1 stage whose id
            // ends in L, or of an s2 stage ending in P, goes through the intro page first; e.g. s1
            // lessons [a, b, cL] with only cL unfinished open HC3L3AndP3IntroPageActivity. Nothing
            // launches unless loadCore returns content for the path.
            val unfinishedLesson = stage.lessons.firstOrNull { it.lessonState == 0 }
            val index = stage.lessons.indexOf(unfinishedLesson)
            if (unfinishedLesson != null) {
                lessonLoadViewModel.downloadLesson(viewLifecycleOwner, stage.type, stage, unfinishedLesson) { state ->
                    handleLoadingState("learn", state) {
                        val lastLessonPath = Hc3Flags.getLessonPath(lang, cid, unfinishedLesson.id)
                        if (lastLessonPath != null && EvviLix.loadCore(lang, cid, lastLessonPath) != null) {
                            trackProUnit(unit)
                            if (stage.type == "s3") {
                                Hc3Flags.startS3Lesson(stage.id, unfinishedLesson.id, lastLessonPath, 1)
                            } else if (index == stage.lessons.lastIndex &&
                                (stage.type == "s1" && unfinishedLesson.id.endsWith("L") ||
                                        stage.type == "s2" && unfinishedLesson.id.endsWith("P"))
                            ) {
                                PremiumNavigator.start(
                                    HC3L3AndP3IntroPageActivity::class.java,
                                    mapOf(
                                        "intent_s_id" to stage.id,
                                        "intent_s_type" to stage.type,
                                        "intent_l_id" to unfinishedLesson.id,
                                        "path" to lastLessonPath
                                    )
                                )
                            } else {
                                Hc3Flags.startLesson(stage.type, stage.id, unfinishedLesson.id, lastLessonPath, 1)
                            }
                        }
                    }
                }
            }
        } else if (type == "s4") {
            // Only the first lesson of an s4 stage is downloaded; the scene intro gets its id and
            // path.
            val lesson = stage.lessons.firstOrNull()
            if (lesson != null) {
                lessonLoadViewModel.downloadScene(viewLifecycleOwner, stage.lessons.first()) { state ->
                    handleLoadingState("learn", state) {
                        val lastLessonPath = Hc3Flags.getLessonPath(lang, cid, lesson.id)
                        if (lastLessonPath != null) {
                            PremiumNavigator.start(
                                SceneIntroActivity::class.java,
                                mapOf("intent_l_id" to lesson.id, "path" to lastLessonPath)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs pro access only for pro units the user may enter; free units and units without
     * permission log nothing.
     */
    private fun trackProUnit(unit: Topic) {
        val isPro = unit.isPro
        if (isPro && Topic.checkEnterPermission(isPro)) {
            AuthLogger.logProAccess()
        }
    }

    /**
     * Goes through the pending animation LiveData with an empty topic id; onPendingAnimation has
     * no branch for this type, so only pathAdapter.events receives it.
     */
    fun showStageWindow(stageId: String) {
        CourseUtils._pendingAnimationInfo.value = CourseUtils.AnimationInfo("", stageId, "SHOW_SELECT_ITEM_WINDOW")
    }

    private fun refreshDailyQuestProgress() {
        if (!::binding.isInitialized || !isAdded) {
            return
        }
        // The background work prefers the application context; without any context it returns.
        val appContext = context?.applicationContext ?: context ?: return
        // Example: calls 1 and 2 both start, and if call 1 finishes last its result is dropped
        // because the sequence is already 2.
        val requestSequence = ++questRefreshSequence
        ThreadHelper.runInBackground {
            var total = 0
            var completed = 0
            try {
                val todayDate = DateUtils.getInstance().todayDate
                val quests = DailyQuestManager(appContext).getQuestsForDate(todayDate)
                // An exception leaves total at 0, which hides the progress view.
                total = quests.size
                completed = quests.count { QuestLevelChecks.isCompleted(it.state) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ThreadHelper.runOnMainThread {
                // drop results of an outdated request
                if (isAdded && view != null && requestSequence == questRefreshSequence) {
                    // Example: 2 of 5 quests completed shows progress 2 of 5; no quests hides a
                    // view already inflated.
                    if (total > 0) {
                        val stub = binding.dailyQuestProgressViewStub
                        val questView = (stub.root ?: checkNotNull(stub.viewStub).inflate()) as DailyQuestProgressView
                        questView.setOnClickListener { DailyQuestDisplayActivity.start() }
                        questView.visible()
                        questView.setProgress(completed, total)
                    } else {
                        binding.dailyQuestProgressViewStub.root?.gone()
                    }
                }
            }
        }
    }

    /**
     * Inflates the button on first use and attaches its click handler at that point; later calls
     * return the inflated view. A click closes the window and scrolls to the current stage.
     */
    private fun getLocateButton(): CustomButton {
        val button = binding.locateBtnStub.root as? CustomButton
        if (button != null) {
            return button
        }
        val stub = binding.locateBtnStub
        val inflatedButton = (stub.root ?: checkNotNull(stub.viewStub).inflate()) as CustomButton
        inflatedButton.setOnCustomButtonClickListener {
            dismissCourseWindow()
            scrollToCurrentStage()
        }
        return inflatedButton
    }

    /**
     * Example: course c1 and section s2 give c1_s2, so each section keeps its own saved position.
     */
    private fun getScrollCacheKey(): String {
        return mCourseId + "_" + CourseUtils.getCurrentSectionId()
    }

    /**
     * Collapses the app bar and shows the previous-section bar only when hasLast is set. A tap
     * selects lastSectionId; with a null id the tap has no effect.
     */
    fun setupLastSection(
        hasLast: Boolean,
        lastSectionId: String?,
        lastDes: String?,
        color: Int?
    ) {
        binding.appbarLayout.setExpanded(false, false)
        binding.lastLayout.changVisible(hasLast)
        binding.lastLevelDes.text = lastDes
        binding.holder.setOnClickListener {
            if (lastSectionId != null) {
                CourseUtils.selectSection(lastSectionId, true)
            }
        }
    }

    /**
     * Saves the current section's scroll position before the dialog, because choosing another
     * section changes the key that getScrollCacheKey returns.
     */
    fun showChangeSectionDialog() {
        @Suppress("UNCHECKED_CAST")
        val sectionModels = courseStructureManager.loadLesson(context, mCourseId) as Map<String, HC3CoursePathModel>
        saveScrollPosition()
        val sectionDialog = ChangeSectionDialog(CourseUtils.getCurrentSectionId(), sectionModels.values.toList())
        sectionDialog.call = { to ->
            CourseUtils.selectSection(to, true)
        }
        changeSectionDialog = sectionDialog
        sectionDialog.show(parentFragmentManager)
    }

    /**
     * Uses the given model or loads the current one; a load failure or a failed cast gives null,
     * which getHskLevel maps to level 1.
     */
    private fun updateHskIcon(coursePathModel: HC3CoursePathModel? = null) {
        val model = coursePathModel ?: runCatching {
            courseStructureManager.loadProgress(context, mCourseId) as? HC3CoursePathModel
        }.getOrNull()
        val level = getHskLevel(model?.id ?: "")
        binding.entranceBar.showHskCourseIcon(level)
    }

    /**
     * Returns the 1-based position of the course id in the language's course ids. Example: ids [a,
     * b, c] and id c give 3; a blank id, a missing list or an unknown id give 1.
     */
    private fun getHskLevel(courseId: String): Int {
        if (courseId.isBlank()) {
            return 1
        }
        val courseIds = CourseConfig.getCourseIds(lang)
        val index = courseIds?.indexOf(courseId) ?: -1
        if (index >= 0) {
            return index + 1
        }
        return 1
    }

    private fun initRVBasic() {
        layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }
        binding.path.layoutManager = layoutManager
        // Only watches touches to track isUserScroll; returning false never intercepts, so the
        // list still scrolls and its children still get taps.
        binding.path.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> isUserScroll = true
                    MotionEvent.ACTION_UP -> isUserScroll = false
                    MotionEvent.ACTION_CANCEL -> isUserScroll = false
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        binding.path.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Stored so that executeCachedAnimation can tell whether the list is idle.
                currentScrollState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    executeCachedAnimation()
                }
                // On idle, records the first visible row's offset as firstView.top minus that
                // row's top field, together with its unit index and id, for saveScrollPosition.
                // Example: a view top of -120 and row.top 0 give scrollOffset -120.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = binding.path.layoutManager
                    if (layoutManager is LinearLayoutManager && layoutManager.childCount != 0) {
                        val firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
                        if (firstView != null) {
                            val row = pathAdapter.table.rows.getOrNull(layoutManager.getPosition(firstView))
                            if (row != null) {
                                scrollOffset = firstView.top - row.top
                                scrollUnitIndex = row.unitIndex
                                topUnitId = pathAdapter.date.topics.getOrNull(row.unitIndex)?.id
                            }
                        }
                    }
                }
            }

            // Every scroll updates the locate button, but only finger-driven scrolls close the
            // window. Audio bars get true when dy is positive and false otherwise, so a zero dy
            // counts as the false direction.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isUserScroll) {
                    dismissCourseWindow()
                }
                updateLocateButton(true)
                val hostName = HomeActivity::class.java.name
                if (dy > 0) {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(hostName, true)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(hostName, true)
                    }
                    if (TTAudioBarBindingManager.isBarSettled(hostName, true)) {
                        TTAudioBarBindingManager.toggleBar(hostName, true)
                    }
                } else {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(hostName, false)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(hostName, false)
                    }
                    if (TTAudioBarBindingManager.isBarSettled(hostName, false)) {
                        TTAudioBarBindingManager.toggleBar(hostName, false)
                    }
                }
            }
        })
        // Initial bind: the current model fills the last-section bar and the adapter before the
        // adapter is attached to the list.
        val coursePathModel = courseStructureManager.loadProgress(context, mCourseId) as HC3CoursePathModel
        binding.entranceBar.initCourseSubLayout()
        setupLastSection(
            coursePathModel.hasLast,
            coursePathModel.lastSectionId,
            coursePathModel.lastDes,
            coursePathModel.topics.firstOrNull()?.color
        )
        pathAdapter.updateDate(coursePathModel)
        binding.path.layoutManager = layoutManager
        binding.path.adapter = pathAdapter
    }

    // shows the locate button when the current stage is off screen
    private fun updateLocateButton(show: Boolean) {
        val currentStageId = pathAdapter.date.currentLastestUnlockedStageId ?: return
        val index = pathAdapter.table.stagePositions[currentStageId] ?: -1
        if (index >= 0) {
            val row = pathAdapter.table.rows[index]
            val stageView = layoutManager.findViewByPosition(index)
            // The stage row is not attached: rotation is 90 when it lies above the visible rows
            // and 270 when below, and the button is shown whatever show says.
            if (stageView == null) {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (index < firstVisibleItem) {
                    getLocateButton().getImageView().rotation = 90f
                } else if (index > lastVisibleItem) {
                    getLocateButton().getImageView().rotation = 270f
                }
                atLeastScrollMakeButtonVisible = null
                getLocateButton().visible()
                return
            }
            // The point's top on screen is the row view's top minus row.top plus pointY, and its
            // bottom is 45.dp lower. Example: screen 2000, half 1000, OFFSET 300 and pointTopY
            // 2300 give atLeastScrollMakeButtonVisible 2300 - 2000 + 1000 + 300 = 1600.
            val scrollY = stageView.top - row.top
            val pointY = pathAdapter.date.topics[row.unitIndex].pointInfo[row.stageIndex].pointY
            val pointSize = 45.dp
            val screenHeight = ScreenUtils.getScreenHeight(true)
            val halfScreenHeight = (screenHeight * 0.5f).roundToInt()
            val pointTopY = scrollY + pointY
            val pointBottomY = pointTopY + pointSize
            if (pointTopY > screenHeight) {
                if (show) {
                    getLocateButton().getImageView().rotation = 270f
                    getLocateButton().visible()
                }
                atLeastScrollMakeButtonVisible = pointTopY - screenHeight + halfScreenHeight + OFFSET
                return
            }
            // Example: pointBottomY -100 with a pointSize of 100 gives -100 - 1000 + 300 - 100 =
            // -900.
            if (pointBottomY < 0) {
                if (show) {
                    getLocateButton().getImageView().rotation = 90f
                    getLocateButton().visible()
                }
                atLeastScrollMakeButtonVisible = pointBottomY - halfScreenHeight + OFFSET - pointSize
                return
            }
            // The point is on screen: the button hides, but only for calls with show set.
            if (show) {
                binding.locateBtnStub.root?.gone()
            }
        } else {
            // The stage is not in the table: a visible button is hidden.
            val root = binding.locateBtnStub.root
            if (root != null && root.isVisible) {
                binding.locateBtnStub.root?.gone()
            }
        }
    }

    /**
     * Follows progress writes in skipStage and gotoLearn: clearLesson runs before loadProgress,
     * and the new model is rebound to the adapter.
     */
    private fun reloadCoursePath() {
        val context = requireContext()
        courseStructureManager.clearLesson(context, mCourseId)
        loadCoursePath(context)
    }

    /**
     * Used by the progress snapshot and sync events: rebinds the model, updates the last-section
     * bar and HSK icon, and refreshes the topics in a posted runnable if the fragment is still
     * added.
     */
    private fun refreshCourseProgress() {
        val coursePathModel = loadCoursePath()
        setupLastSection(
            coursePathModel.hasLast,
            coursePathModel.lastSectionId,
            coursePathModel.lastDes,
            coursePathModel.topics.firstOrNull()?.color
        )
        updateHskIcon(coursePathModel)
        binding.path.post {
            if (isAdded) {
                pathAdapter.refreshTopics()
            }
        }
    }

    /**
     * The default context comes from requireContext, so a call while detached throws; rebind also
     * receives the RecyclerView.
     */
    private fun loadCoursePath(context: Context = requireContext()): HC3CoursePathModel {
        val coursePathModel = courseStructureManager.loadProgress(context, mCourseId) as HC3CoursePathModel
        pathAdapter.rebind(coursePathModel, binding.path)
        return coursePathModel
    }

    /**
     * Hides the course switch entrance when at most one course is listed and none of them is
     * newhsk. Example: [newhsk] shows it, [x] or an empty list hides it, [x, y] shows it.
     */
    private fun updateCourseEntrance() {
        val languageConfig = CourseConfig.getLanguageConfig(lang)
        val courses = CourseUtils.getCourseList(languageConfig!!)
        if (courses.size <= 1 && !courses.contains("newhsk")) {
            binding.entranceBar.showCourseEntrance(false)
            return
        }
        binding.entranceBar.showCourseEntrance(true)
    }

    /**
     * Hands the last idle scroll values to the view model under the course and section key,
     * skipped for an empty course id; onStop and showChangeSectionDialog call it.
     */
    private fun saveScrollPosition() {
        if (!TextUtils.isEmpty(mCourseId)) {
            coursePathViewModel.logOffSet(
                getScrollCacheKey(),
                scrollOffset,
                scrollUnitIndex,
                topUnitId
            )
        }
    }

    /**
     * If the view is not laid out yet, a pre-draw listener returning false cancels drawing while
     * the coroutine waits for a runnable posted on the decor view, which resumes it after the
     * messages already queued. A cancelled wait removes that runnable. The finally removes the
     * listener in every case, through the decor's current observer if the saved one is no longer
     * alive.
     */
    private suspend fun finishInitialLayoutBeforeBinding(view: View) {
        if (view.isLaidOut) {
            return
        }
        val decor = requireActivity().window.decorView
        val observer = decor.viewTreeObserver
        // hold back drawing until the first layout pass has gone through
        val skipEmptyDraw = ViewTreeObserver.OnPreDrawListener { false }
        observer.addOnPreDrawListener(skipEmptyDraw)
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val resumeTask = Runnable { continuation.resume(Unit) }
                decor.post(resumeTask)
                continuation.invokeOnCancellation { decor.removeCallbacks(resumeTask) }
            }
        } finally {
            (if (observer.isAlive) observer else decor.viewTreeObserver).removeOnPreDrawListener(skipEmptyDraw)
        }
    }

    /**
     * Sticky, so a ClickEvent posted before registration is delivered on register; removing it
     * keeps it from reaching later registrations.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAppConfigUpdatedEvent(event: ClickEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        checkCourseConfigUpdate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoinAmountChange(event: StreakHolder?) {
        binding.entranceBar.updateCoin()
    }

    /**
     * Handles only the fragment's own course and rebuilds the path from loadProgress without
     * calling clearLesson first, unlike onSectionIdChangeEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCourseAsyncFreshEvent(event: CidEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (isAdded && event.cid == mCourseId) {
            val coursePathModel = courseStructureManager.loadProgress(context, mCourseId) as HC3CoursePathModel
            setupLastSection(
                coursePathModel.hasLast,
                coursePathModel.lastSectionId,
                coursePathModel.lastDes,
                coursePathModel.topics.firstOrNull()?.color
            )
            pathAdapter.updateDate(coursePathModel)
            updateHskIcon(coursePathModel)
        }
    }

    /**
     * Sticky, so a snapshot posted while the view was gone is applied on the next registration and
     * then removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCourseProgressSnapshotUpdatedEvent(event: CourseIdEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (isAdded && event.courseId == mCourseId) {
            refreshCourseProgress()
        }
    }

    /**
     * Refreshes for today's plan or for an event without a date; e.g. a DateEvent for another day
     * returns early.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDailyQuestPlanUpdatedEvent(event: DateEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val date = event.date
        if (!date.isNullOrEmpty() && event.date != DateUtils.getInstance().todayDate) {
            return
        }
        refreshDailyQuestProgress()
    }

    /**
     * A null stage sends the home to the review tab. With a section id equal to the current one,
     * the list scrolls to the current stage and opens the stage window 500 ms later. Another
     * section id is selected, with the stage id passed along. Without a section id the list only
     * scrolls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFastStartEvent(event: HomeStageSection) {
        EventBus.getDefault().removeStickyEvent(event)
        val stage = event.stage
        if (stage == null) {
            HomePageJumper.jumpByTag.value = "review"
            return
        }
        val secId = event.secId
        if (secId != null) {
            if (secId == CourseUtils.getCurrentSectionId()) {
                binding.path.post {
                    updateLocateButton(false)
                    scrollToCurrentStage()
                    binding.path.postDelayed({ showStageWindow(stage.id) }, 500L)
                }
                return
            }
            CourseUtils.selectSection(secId, true, stage.id)
            return
        }
        binding.path.post {
            updateLocateButton(false)
            scrollToCurrentStage()
        }
    }

    /**
     * Reacts to loaded or checked events for this course. isChecked, set by
     * checkCourseConfigUpdate, also resets the data source before loadProgress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceCourseConfigrationRefreshEvent(event: CourseEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if ((event.isLoaded || event.isChecked) && isAdded && event.courseId == mCourseId) {
            if (event.isChecked) {
                courseStructureManager.reset()
            }
            val coursePathModel = courseStructureManager.loadProgress(context, mCourseId) as HC3CoursePathModel
            setupLastSection(
                coursePathModel.hasLast,
                coursePathModel.lastSectionId,
                coursePathModel.lastDes,
                coursePathModel.topics.firstOrNull()?.color
            )
            pathAdapter.updateDate(coursePathModel)
            updateHskIcon(coursePathModel)
        }
    }

    /**
     * Acts only when the cancel id is non-empty and equals the current session: it records the id
     * so handleLoadingState skips the launch, then cancels all downloads and prints any exception.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHC3LoadingDismissEvent(event: CancelEvent) {
        if (event.cancelId.length > 0 && event.cancelId == loadingSessionId) {
            cancelledSessionId = event.cancelId
            try {
                lessonLoadViewModel.cancelAllDownloads()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * After a sync for this course, reloads progress the same way as
     * onCourseProgressSnapshotUpdatedEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHC3SyncSuccEvent(event: HC3SyncSuccEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (isAdded && event.cid == mCourseId) {
            refreshCourseProgress()
        }
    }

    /**
     * Rebuilds the path for the selected section, then in a posted runnable reloads that section's
     * saved scroll values, since getScrollCacheKey now returns the new key. With nothing saved it
     * scrolls to the current stage, forcing the top when that stage is not in the table. A
     * requested stage window opens 500 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSectionIdChangeEvent(event: SectionEvent) {
        if (!isAdded) {
            return
        }
        dismissCourseWindow()
        courseStructureManager.clearLesson(context, mCourseId)
        val coursePathModel = courseStructureManager.loadProgress(context, mCourseId) as HC3CoursePathModel
        setupLastSection(
            coursePathModel.hasLast,
            coursePathModel.lastSectionId,
            coursePathModel.lastDes,
            coursePathModel.topics.firstOrNull()?.color
        )
        pathAdapter.updateDate(coursePathModel)
        updateHskIcon(coursePathModel)
        binding.path.post {
            loadScrollCache()
            if (scrollUnitIndex != -1 && scrollOffset != -1) {
                restoreScrollPosition()
                binding.path.post { updateLocateButton(true) }
            } else {
                updateLocateButton(true)
                scrollToCurrentStage(true)
            }
            val autoShowWindowStageId = event.autoShowWindowStageId
            if (autoShowWindowStageId != null) {
                binding.path.postDelayed({ showStageWindow(autoShowWindowStageId) }, 500L)
            }
        }
    }

    /**
     * Refreshes the streak state whenever items change while the fragment is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserItemUsedEvent(event: UserItemUtils.ItemsChangedEvent?) {
        EventBus.getDefault().removeStickyEvent(event)
        if (isAdded) {
            streakViewModel.updateCurrentDayStreakState()
        }
    }

    /**
     * Registers the views that shift by 69 dp when an audio bar appears with both bar managers
     * under the HomeActivity key. While immerse audio plays, the TT bar is reset and the immerse
     * bar shows the current entry; otherwise the immerse bar is reset and the TT bar shows if
     * other audio plays.
     */
    override fun onStart() {
        super.onStart()
        // Weak references let the managers hold these views without keeping the view tree alive
        // after it is destroyed.
        val views = ArrayList<WeakReference<View>>()
        views.add(WeakReference(binding.coordinatorLayout))
        views.add(WeakReference(binding.giftBoxHost))
        views.add(WeakReference(binding.audioPlayBarStep))
        views.add(WeakReference(binding.onsaleBoardHost))
        val hostName = HomeActivity::class.java.name
        ImmerseAudioBarManager.getInstance().registerTranslatableViews(hostName, views, ScreenUtils.dpToPx(69.0f))
        ImmerseAudioBarManager.getInstance().registerAnchor(hostName, binding.audioPlayBarStep)
        TTAudioBarBindingManager.registerViews(hostName, views, ScreenUtils.dpToPx(69.0f))
        TTAudioBarBindingManager.registerTargetView(hostName, binding.audioPlayBarStep)
        if (AdvancedTTGlobalManager.isImmersePlaying()) {
            TTAudioBarBindingManager.reset(hostName)
            val audioEntry = AudioPlayController.getInstance(context).audioEntry
            if (audioEntry != null) {
                ImmerseAudioBarManager.getInstance().showBar(hostName, audioEntry)
            }
        } else {
            ImmerseAudioBarManager.getInstance().resetBar(hostName)
            if (AdvancedTTGlobalManager.isOtherAudioPlaying()) {
                TTAudioBarBindingManager.show(hostName)
            }
        }
    }

    /**
     * Saves the scroll position only after initUI has run.
     */
    override fun onStop() {
        super.onStop()
        if (viewReady) {
            saveScrollPosition()
        }
    }

    /**
     * Disposes the gift animation timer and dismisses any reward, revive and section dialogs that
     * were created.
     */
    override fun onDestroy() {
        super.onDestroy()
        val disposable = giftDisposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        dialog?.dismiss()
        badDialog?.dismiss()
        reviveDialog?.dismiss()
        changeSectionDialog?.dismiss()
    }

    /**
     * Detaches the path from the host activity's animation and drops the adapter before the view
     * goes, unregisters from EventBus, and clears viewReady so that lifecycle callbacks do nothing
     * until initUI runs again.
     */
    override fun onDestroyView() {
        purchasing = false
        (activity as? HomeActivity)?.pathAnimationStart?.detach(binding.path)
        binding.path.adapter = null
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        viewReady = false
        isUIStateInited = false
        changeSectionDialog?.dismiss()
        reviveDialog?.dismiss()
        purchaseFailDialog?.dismiss()
        purchaseRetryDialog?.dismiss()
        iapCoinDialog?.dismiss()
    }

    /**
     * When the tab becomes visible again after initUI, only the daily quest progress is refreshed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && viewReady) {
            refreshDailyQuestProgress()
        }
    }

    /**
     * refreshUIState runs on every resume once the view is ready; before that, onViewCreated's
     * coroutine runs it after initUI.
     */
    override fun onResume() {
        super.onResume()
        if (viewReady) {
            refreshUIState()
        }
    }

    /**
     * The coroutine is tied to the view lifecycle, so it is cancelled with the view, and the
     * finally in finishInitialLayoutBeforeBinding still removes the pre-draw listener. If the
     * fragment is already resumed when initUI ends, the refresh that onResume skipped runs here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            finishInitialLayoutBeforeBinding(view)
            initUI()
            viewReady = true
            if (isResumed) {
                refreshUIState()
            }
        }
    }
}
