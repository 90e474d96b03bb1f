/*
 * Runs one lesson session on top of HC3BaseLessonActivity. It loads a lesson package and builds a
 * GeneralArrange question queue from it. Each checked answer updates the combo, the process
 * records, the per-question statistics and the SRS review records. When lessonState is 1 and the
 * session has knowledge-point ids, grammar cards collected through action events are downloaded if
 * needed and shown in GrammarCardDialog, then flown as a bitmap copy into the header bar's second
 * right icon. On pass it stores progress or a redo index, computes XP and opens
 * GeneralEndingActivity. The session state goes through a Bundle in the paired save and restore
 * hooks.
 */
package com.teltatro.lesson.activitys

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.animation.doOnEnd
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.utils.AppSettings
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.proguard.arrange.GeneralArrange
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.FragmentArgs
import com.teltatro.data.bean.unproguard.common.Question2 as Question
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.bean.unproguard.HC3LessonModel
import com.teltatro.data.bean.unproguard.PageViewEvent
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.grammarcard.view.GrammarCardDialog
import com.teltatro.hc3.Hc3Flags
import com.teltatro.home.HomePageJumper
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.kotlin.utils.VersionChecker
import com.teltatro.lesson.utils.HC3LessonSessionUtils
import com.teltatro.lesson.utils.PianWuCheckManager
import com.teltatro.lesson.vm.SRSViewModel
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.mission.dailyquest.PathLessonCountTracker
import com.teltatro.statics.UserGeneralStaticUtils
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.ModelConfigHelper
import com.teltatro.utils.ExpCalculator
import com.teltatro.utils.FirebaseChecker
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.QuestionTracker
import com.teltatro.utils.bussiness.CoinAchievementUtils
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.bussiness.UserItemUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.data.lesson.performance.QuestionStatic
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.ext.cancelSelf
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible
import com.zalsalix.global.UserGlobalUtils
import com.zalsalix.utils.EncourageAspect
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.UserEncourageManager
import java.util.Objects
import kotlin.math.roundToInt
import app.course2.GrammarCard
import app.evvilix.DownloadTask2
import app.db.entity.HcRedoIndex
import app.db.entity.UserStuff
import action.ActionEvent
import app.audio.LessonProgress
import app.audio.QuizState
import app.audio.SpeakingController
import app.lesson.progress.SimpleLessonProgressTracker
import app.lesson2.Lesson
import app.lesson2.TypedLesson
import app.review2.LessonEntry
import app.review2.ReviewRecord
import app.data.session.ReadingSettings
import app.data.session.TapEvent
import app.data.session.TimedItem

open class HC3LessonActivity : HC3BaseLessonActivity() {

    /**
     * Both flags are computed in initLessonComponents from the lesson binder's item and carried
     * across recreation in the saved bundle. lastHC3Lesson drives the membership flag, the rate
     * page, the coin reward and the pending animation in onLessonPass.
     */
    var veryFirstLesson: Boolean = false
    var lastHC3Lesson: Boolean = false

    /**
     * Set by isLessonReady from the package's pv field and null until a package loads. It is the
     * first choice for the version in both createQuestionModel and getOrderHint.
     */
    private var lessonPackageVersion: Int? = null

    /**
     * Built in initLessonComponents only when all of its listed conditions hold, and null
     * otherwise. getPianWuCheckManager hands back whichever of the two it is.
     */
    private var pianWuCheckManager: PianWuCheckManager? = null

    /**
     * Receives every SRS update from onRecordsUpdated.
     */
    private val viewModel: SRSViewModel by viewModels()

    /**
     * Both are read from intent extras in initLessonComponents. sType defaults to "s1", so
     * isS1Session is true when the extra is absent.
     */
    private var sId = ""
    private var sType = "s1"

    /**
     * 是否是 S1 学习模式
     */
    private fun isS1Session(): Boolean =
        sType == "s1"

    /**
     * kpIds is filled only for s1 sessions in initLessonComponents. Before that method runs, or
     * when the scorer returns no ids, this is false.
     */
    private fun hasKpSession(): Boolean = isS1Session() && kpIds.isNotEmpty()

    /**
     * lessonState comes from the base class. The value 1 selects the HC3 branches here and in
     * trackQuestion, and sets the re field to 0 in getOrderHint.
     */
    fun isHC3Mode(): Boolean = lessonState == 1

    fun hasKnowledgePoints(): Boolean = kpIds.isNotEmpty()

    /**
     * kpIds lists the session's knowledge-point ids. srsStates holds one ReviewRecord per id,
     * seeded with defaults and then changed by updateSRS2ForFirstLearn.
     */
    private var kpIds = mutableSetOf<String>()
    private var srsStates = mutableMapOf<String, ReviewRecord>()
    /**
     * Grammar ids in the order they were collected. consumeCallback adds an id only if it is
     * absent, so no id appears twice. The list is saved and restored under "collectGIDS".
     */
    private var collectGids = ArrayList<String>()
    /**
     * Caches the first LessonEntry loaded per grammar id, so a card opened a second time is not
     * reloaded from lessonBridge.
     */
    var collectGidsMaps = mutableMapOf<String, LessonEntry>()

    override fun getPianWuCheckManager(): PianWuCheckManager? = pianWuCheckManager

    /**
     * Rebuilds the session from the bundle written by onSaveLessonState. Keys read with getInt or
     * getBoolean fall back to 0 or false when absent, so a missing combo restores as 0.
     */
    override fun onRestoreLessonState(bundle: Bundle) {
        bundle.let {
            processList = it.getSerializable("mProcess") as ArrayList<TimedItem>
            questionStatics = it.getSerializable("questionStatics") as ArrayList<QuestionStatic>
            // containsKey keeps "never saved" apart from 0, because onSaveLessonState writes this key
            // only when the version is non-null.
            lessonPackageVersion = if(it.containsKey("lessonPackageVersion")) { it.getInt("lessonPackageVersion") } else { null }
            progressCalculator = it.getSerializable("mLessonProgress") as LessonProgress?
            questionManager = it.getSerializable("mLessonArrange") as QuizState?
            questionSpec = it.getSerializable("mCurrentFragmentSpec") as FragmentArgs?

            // 恢复收集的语法卡片
            collectGids = it.getSerializable("collectGIDS") as ArrayList<String>

            progressMax = it.getInt("maxProgress")
            progressCurrent = it.getInt("nowProgress")
            isNowPerfectLesson = it.getBoolean("isNowPerfectLesson")
            veryFirstLesson = it.getBoolean("isVeryFirstLesson")
            lastHC3Lesson = it.getBoolean("isLastHC3Lesson")
            this.needShowProRight = it.getBoolean("needShowProRight")
            this.insertPageIntoNext = it.getBoolean("insertPageIntoNext")
            this.showPreviousErrorQuestionLabel = it.getBoolean("showPreviousErrorQuestionLabel")
            this.combo = it.getInt("combo")
            setListeningForbidInThisSession(it.getBoolean("isListeningForbidInThisSession"))
            setSettingsEnableListening(it.getBoolean("isSettingsEnableListening"))
            setSkipListeningHeaderBarIconEverShowed(it.getBoolean("isSkipListeningHeaderBarIconEverShowed"))

            // After recreation the header label must match the answer state. A checked answer
            // hides it. An unchecked one reattaches the controller when the container holds a
            // SpeakingController, and hides the label otherwise.
            hideHeaderBar = questionSpec.mHideHeaderBar
            // 恢复时，正确显示 category
            if (questionManager.isAnswerChecked) {
                mHeaderBar.hideLabel()
            } else {
                val fragById = supportFragmentManager.findFragmentById(R.id.lesson_whole_container)
                if (fragById is SpeakingController) {
                    questionController = fragById
                } else {
                    mHeaderBar.hideLabel()
                }
            }
            // The progress bar is redrawn from the restored counters, because the new views start
            // with their defaults.
            mProgressBar.setTotalProgress(this.progressMax)
            mProgressBar.setCurrentProgress(this.progressCurrent)
            updateProgressHeader()
        }
    }

    /**
     * Example: with no package version loaded and a spec packageVersion of "12", the version is
     * 12. A packageVersion of "abc" gives -1, and an empty one falls through to VersionChecker.
     */
    override fun createQuestionModel(type: String?, isSpecial: Boolean): PageViewEvent {
        // Version precedence: the version from the loaded package, then
        // questionSpec.packageVersion (a non-numeric value gives -1), then VersionChecker's
        // oldVersion.
        val version = this.lessonPackageVersion ?: if(this.questionSpec != null && !TextUtils.isEmpty(this.questionSpec.packageVersion)) {
            try {
                this.questionSpec.packageVersion.toInt()
            } catch (e: Exception) {
                -1
            }
        } else {
            VersionChecker.getVersionInfo(courseId, languageCode, lessonId)?.oldVersion ?: -1
        }
        return PageViewEvent(courseId, lessonId, version, questionSpec.modelId.toInt(), questionSpec.questionUid?:"")
    }

    /**
     * Statuses 4, 1 and 5 raise the combo by one. Status 3 leaves the combo as it was and skips
     * the header refresh. Any other status resets the combo to 0 and clears isNowPerfectLesson.
     */
    override fun onCheckResult(checkResult: AnswerResult) {
        var isCombo = true
        val oldCombo = combo
        if (checkResult.status == 4 || checkResult.status == 1 || checkResult.status == 5) {
            combo += 1
        } else if (checkResult.status == 3) {
            isCombo = false
        } else {
            isNowPerfectLesson = false
            combo = 0
        }

        // The answer record goes into processList through addProcess. getOrderHint later
        // serialises that list into the lesson JSON.
        val userAnswerRecord = HC3LessonSessionUtils.buildAnswerRecord(questionSpec, checkResult, questionController)
        addProcess(userAnswerRecord)

        // questionStatics feeds the perfect bonus, the perfect-lesson record and the encourage
        // pages built at the end of the lesson.
        questionStatics.add(QuestionStatic(questionSpec.modelId.toInt(), checkResult.status, questionSpec.type))

        // combo 从 <5 上升到 >=5
        if (oldCombo < 5 && combo >= 5) {
            DailyQuestProgressTracker.recordComboQuest("five_combo_core", lessonId)
            DailyQuestProgressTracker.recordComboQuest("five_combo_hard", lessonId)
        }
        // combo 从 <10 上升到 >=10
        if (oldCombo < 10 && combo >= 10) {
            DailyQuestProgressTracker.recordComboQuest("ten_combo_hard", lessonId)
        }

        if (isCombo) {
            updateProgressHeader()
        }
    }

    /**
     * Every key written here must match the key read in onRestoreLessonState. Renaming one side
     * silently restores defaults.
     */
    override fun onSaveLessonState(bundle: Bundle) {
        // Booleans and ints other than the progress pair are stored with putSerializable as boxed
        // values. onRestoreLessonState reads them back with getBoolean and getInt.
        bundle.putSerializable("mProcess", processList)
        bundle.putSerializable("questionStatics", questionStatics)
        bundle.putSerializable("mLessonProgress", progressCalculator)
        this.lessonPackageVersion?.let {
            bundle.putInt("lessonPackageVersion", it)
        }
        bundle.putSerializable("isNowPerfectLesson", this.isNowPerfectLesson)
        bundle.putSerializable("needShowProRight", this.needShowProRight)
        bundle.putSerializable("insertPageIntoNext", this.insertPageIntoNext)
        bundle.putSerializable("combo", this.combo)

        bundle.putSerializable("mLessonArrange", questionManager)
        bundle.putSerializable("mCurrentFragmentSpec", questionSpec)

        bundle.putSerializable("isListeningForbidInThisSession", isListeningForbidden())
        bundle.putSerializable("isSettingsEnableListening", isSettingsListeningEnabled())
        bundle.putSerializable("isSkipListeningHeaderBarIconEverShowed", hasSkipListeningHeaderIconShown())
        bundle.putSerializable("showPreviousErrorQuestionLabel", this.showPreviousErrorQuestionLabel)

        bundle.putSerializable("isVeryFirstLesson", veryFirstLesson)
        bundle.putSerializable("isLastHC3Lesson", lastHC3Lesson)
        bundle.putSerializable("collectGIDS", collectGids)
        bundle.putInt("maxProgress", this.progressMax)
        bundle.putInt("nowProgress", this.progressCurrent)
    }

    /**
     * The base handling runs first. The answer is then settled at most once: a result that is
     * already checked, or one where both flags are false, returns without effect.
     */
    override fun setInteractive(isEarlyRight: Boolean, isLateRight: Boolean) {
        super.setInteractive(isEarlyRight, isLateRight)
        if (questionManager.isAnswerChecked) {
            return
        }
        if (!(isEarlyRight || isLateRight)) {
            return
        }
        // The first argument is isEarlyRight, so a result that is only late-right carries false
        // there together with status 2.
        val result = AnswerResult(isEarlyRight, if (isEarlyRight) {
            1
        } else {
            2
        })
        // The order matters. The arrange records the result before the UI shows it. The pinyin
        // list derived from that result feeds the SRS through onRecordsUpdated before recording
        // restarts and the check is announced.
        questionManager.setCheckResult(result)
        this.onResultUpdated(result, ArrayList())
        showAnswerResult(result.isRight)

        // Assumes the current questionController is a SpeakingController; the cast throws
        // otherwise.
        val result2 = (questionController as SpeakingController).toPinyinList(result)
        onRecordsUpdated(result2)
        this.onResultUpdated(result, result2)
        (questionController as SpeakingController).startRecording2()
        notifyCheckResult()
    }

    /**
     * The cards are downloaded first if needed and shown only on success. With a null view, as
     * from the header icon or onGrammarClick, nothing flies after the dialog.
     */
    override fun showHints(gids: List<String>, view: View?) {
        prepareGrammarResources(gids, onReady = { ids -> displayGrammarCards(ids, view) })
    }

    fun displayGrammarCards(gids: List<String>, view: View?) {
        showGrammarCards(gids) { flyToHeaderIcon(view) }
    }

    /**
     * 收集课程知识点并记录进度
     */
    override fun saveStudyProgress() {
        if(isHC3Mode() && hasKpSession()){
            val userService = UserGlobalUtils
            userService.insertSRSs(courseId, srsStates.values.toList())
            userService.addKpCount(courseId, kpIds.toList())
        }
    }

    /**
     * useViewModel is set to true in initLessonComponents. The ViewModel is scoped to this
     * activity, and startHc3 is given the session id sId.
     */
    override fun bindViewModel() {
        if (useViewModel) {
            (this as BasicLessonActivity).viewModel = ViewModelProvider(this).get(SlientDownloadViewModel::class.java).apply {
                startHc3(this@HC3LessonActivity, sId)
            }
        }
    }

    /**
     * 确保语法卡片资源已下载，缺失时先下载再回调
     */
    private fun prepareGrammarResources(
        gids: List<String> = collectGids,
        onReady: (List<String>) -> Unit,
        onFailed: (List<String>) -> Unit = {}
    ) {
        // There are three outcomes. If any gid is stale and the network is up, only the stale ids
        // are downloaded, and onReady later receives the full gids list. If none are stale,
        // onReady runs at once on the caller's thread. If some are stale and there is no network,
        // onFailed runs at once. Example: for [a, b] with only b stale while online, [b] is
        // downloaded, then onReady([a, b]) runs.
        val missingGids = ArrayList<String>()
        for (gid in gids) {
            if (lessonBridge.needsUpdate(lessonConfig.courseTypePrefix, 2, languageCode, gid)) {
                missingGids.add(gid)
            }
        }
        if (missingGids.isNotEmpty() && HttpRequest.isNetworkAvailable(this)) {
            lessonBridge.downloadKps(lessonConfig.courseTypePrefix, 5000, 0, 2, languageCode, missingGids, object : DownloadTask2.DownloadListener {
                // Every terminal callback switches to the UI thread and hides the loading view
                // before calling back, because the dialog and animations that follow touch views.
                override fun futureComplete(result: String?) {
                    runOnUiThread {
                        hideLoading()
                        onReady(gids)
                    }
                }

                override fun futureCancel() {
                    runOnUiThread {
                        hideLoading()
                        onFailed(gids)
                    }
                }

                override fun futureError(code: Int, message: String?) {
                    runOnUiThread {
                        hideLoading()
                        onFailed(gids)
                    }
                }

                override fun futureInPorgress(current: Long, total: Long) {
                }

                override fun futureStart() {
                }
            })
            // The loading view is shown after the download call returns and stays up until a
            // complete, cancel or error callback.
            showLoading()
            return
        }
        if (missingGids.isEmpty()) {
            onReady(gids)
            return
        }
        onFailed(gids)
    }

    /**
     * 加载语法卡片内容并弹出语法卡片对话框
     */
    private fun showGrammarCards(gids: List<String>, callback: () -> Unit) {
        // Gids with no loadable entry are skipped. If none load, the dialog still opens with an
        // empty list.
        mHeaderBar.showRightTwo()
        val gidsLearned = ArrayList<GrammarCard>()

        gids.forEach { gid ->
            if (!collectGidsMaps.containsKey(gid)) {
                val list = lessonBridge.loadCharDetails(lessonConfig.courseTypePrefix, languageCode, listOf(gid))
                val first = list.firstOrNull()
                if (first != null) {
                    collectGidsMaps[gid] = first
                }
            }
            val entry = collectGidsMaps[gid]
            if (entry != null) {
                val card = GrammarCard().apply {
                    uid = entry.Uid
                    title = ChineseTextUtils.getDisplayChinese(entry.Title, entry.Title_Trad)
                    richExplanation = entry.requireRichExplanation()
                }
                gidsLearned.add(card)
            }
        }

        // The callback is passed as dismissCB. The dialog is not shown while the activity is
        // finishing, and in that case the callback does not run.
        GrammarCardDialog().apply {
            data = gidsLearned
            dismissCB = callback
        }.also {
            if (!isFinishing) {
                it.show(this)
            }
        }
    }

    /**
     * Uses the default gids, which is the whole collectGids list. When the cards cannot be
     * prepared, no animation will consume the snapshot, so its bitmap is recycled here.
     */
    private fun showCollectedGrammarCards(snapshot: GrammarCardSnapshot?) {
        prepareGrammarResources(
            onReady = { ids -> showGrammarCards(ids) { flySnapshotToHeaderIcon(snapshot) } },
            onFailed = { snapshot?.recycleBitmap() }
        )
    }

    /**
     * A null view does nothing. In an HC3 knowledge-point session the view flies to the icon only
     * when exactly one card has been collected, and with more cards it stays as it is. Outside
     * such a session the view is hidden.
     */
    private fun flyToHeaderIcon(view: View?) {
        if (view != null) {
            if (hasKpSession() && isHC3Mode()) {
                // 只有一张语法卡片时飞入右上角图标
                if (collectGids.size == 1) {
                    mHeaderBar.showRightTwo()
                    val mRightTwo = mHeaderBar.mRightTwo!!
                    animateViewToTarget(view, mRightTwo, onEnd = { updateHeaderIcon(1) })
                    return
                }
            } else {
                view.gone()
            }
        }
    }

    /**
     * A null snapshot still gets the icon's appear animation. Every other path that does not
     * animate recycles the bitmap at once, while the animating path recycles it when the flight
     * ends.
     */
    private fun flySnapshotToHeaderIcon(snapshot: GrammarCardSnapshot?) {
        if (snapshot == null) {
            updateHeaderIcon(1)
            return
        }
        if (hasKpSession() && isHC3Mode()) {
            if (collectGids.size == 1) {
                mHeaderBar.showRightTwo()
                val mRightTwo = mHeaderBar.mRightTwo!!
                animateSnapshotToTarget(snapshot, mRightTwo, onEnd = { updateHeaderIcon(1) })
                return
            }
            snapshot.recycleBitmap()
            return
        }
        snapshot.recycleBitmap()
    }

    /**
     * A view of zero width or height gives null. The screen position is recorded at capture time,
     * so the copy can fly after the real view is hidden. If drawing fails, any bitmap already
     * created is recycled and null is returned.
     */
    private fun captureSnapshot(view: View): GrammarCardSnapshot? {
        if (view.width > 0 && view.height > 0) {
            var bitmap: Bitmap? = null
            try {
                bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                return GrammarCardSnapshot(bitmap, location[0], location[1], view.width, view.height)
            } catch (e: Exception) {
                bitmap?.recycle()
            }
        }
        return null
    }

    /**
     * Coordinates are made relative to the decor view that hosts the overlay. Example: endView
     * 48x48 at (300, 40), snapshot 200x100 gives a target of (224, 14) and scales of 0.24 and
     * 0.48. Because scaling pivots on the view's centre, the shrunken copy ends centred over
     * endView.
     */
    private fun animateSnapshotToTarget(
        snapshot: GrammarCardSnapshot,
        endView: View,
        duration: Long = 600L,
        onEnd: (() -> Unit)? = null
    ) {
        val group = window.decorView as? ViewGroup
        if (group != null && snapshot.width > 0 && snapshot.height > 0 && endView.width > 0 && endView.height > 0) {
            val rootLocation = IntArray(2)
            group.getLocationOnScreen(rootLocation)
            val startX = (snapshot.screenX - rootLocation[0]).toFloat()
            val startY = (snapshot.screenY - rootLocation[1]).toFloat()
            val endLocation = IntArray(2)
            endView.getLocationOnScreen(endLocation)
            val endX = (endLocation[0] - rootLocation[0]).toFloat()
            val endY = (endLocation[1] - rootLocation[1]).toFloat()
            val targetX = endX + (endView.width - snapshot.width) / 2.0f
            val targetY = endY + (endView.height - snapshot.height) / 2.0f
            val flyView = ImageView(this)
            flyView.setImageBitmap(snapshot.bitmap)
            flyView.scaleType = ImageView.ScaleType.FIT_XY
            flyView.x = startX
            flyView.y = startY
            group.addView(flyView, ViewGroup.LayoutParams(snapshot.width, snapshot.height))
            // 沿二次贝塞尔曲线飞向目标位置
            val path = Path()
            path.moveTo(startX, startY)
            // The control point sits at the x midpoint and at the larger of the two y values, so
            // the curve bows downward. Example: a start at (100, 600) and a target at (224, 14)
            // put the control point at (162, 600).
            path.quadTo((startX + targetX) / 2.0f, Math.max(startY, targetY), targetX, targetY)
            // Scale and fade run on the view's property animator with the same duration and
            // interpolator as the path animator, so both finish together.
            flyView.animate().scaleX(endView.width.toFloat() / snapshot.width).scaleY(endView.height.toFloat() / snapshot.height)
                .alpha(0.1f).setDuration(duration).setInterpolator(AccelerateDecelerateInterpolator()).start()
            val animator = ObjectAnimator.ofFloat(flyView, View.X, View.Y, path)
            animator.duration = duration
            animator.interpolator = AccelerateDecelerateInterpolator()
            // The overlay is removed before its bitmap is recycled and before onEnd, so the
            // recycled bitmap is never drawn.
            animator.doOnEnd {
                group.removeView(flyView)
                snapshot.recycleBitmap()
                onEnd?.invoke()
            }
            animator.start()
            return
        }
        // Without a decor ViewGroup, or with a zero-sized snapshot or target, the bitmap is still
        // recycled and onEnd still runs, so the header icon still updates.
        snapshot.recycleBitmap()
        onEnd?.invoke()
    }

    /**
     * Uses the same geometry as animateSnapshotToTarget but captures startView at the moment of
     * the call. If the context is not an Activity, or the bitmap cannot be created, for example at
     * zero size, the method returns without hiding startView or calling onEnd.
     */
    fun animateViewToTarget(startView: View, endView: View, duration: Long = 600L, onEnd: (() -> Unit)? = null) {
        val activity = startView.context as? Activity
        if (activity != null) {
            val group = activity.window.decorView as ViewGroup
            val startLocation = IntArray(2)
            startView.getLocationOnScreen(startLocation)
            val endLocation = IntArray(2)
            endView.getLocationOnScreen(endLocation)
            val rootLocation = IntArray(2)
            group.getLocationOnScreen(rootLocation)
            val startX = (startLocation[0] - rootLocation[0]).toFloat()
            val startY = (startLocation[1] - rootLocation[1]).toFloat()
            val endX = (endLocation[0] - rootLocation[0]).toFloat()
            val endY = (endLocation[1] - rootLocation[1]).toFloat()
            val flyView = ImageView(activity)
            try {
                val bitmap = Bitmap.createBitmap(startView.width, startView.height, Bitmap.Config.ARGB_8888)
                startView.draw(Canvas(bitmap))
                flyView.setImageBitmap(bitmap)
            } catch (e: Exception) {
                return
            }
            flyView.x = startX
            flyView.y = startY
            group.addView(flyView, ViewGroup.LayoutParams(startView.width, startView.height))
            val targetX = endX + (endView.width - startView.width) / 2.0f
            val targetY = endY + (endView.height - startView.height) / 2.0f
            val scaleX = endView.width.toFloat() / startView.width
            val scaleY = endView.height.toFloat() / startView.height
            val path = Path()
            path.moveTo(startX, startY)
            path.quadTo((startX + targetX) / 2.0f, Math.max(startY, targetY), targetX, targetY)
            // startView is hidden only after its copy has been added at the same spot, so the copy
            // visually replaces it.
            startView.visibility = View.GONE
            flyView.animate().scaleX(scaleX).scaleY(scaleY).alpha(0.1f).setDuration(duration)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
            val animator = ObjectAnimator.ofFloat(flyView, View.X, View.Y, path)
            animator.duration = duration
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.doOnEnd {
                group.removeView(flyView)
                onEnd?.invoke()
            }
            animator.start()
        }
    }

    /**
     * 更新右上角语法卡片图标，0：直接显示，1：带动画显示
     */
    private fun updateHeaderIcon(from: Int) {
        // The click action is rebound on every call to reopen all collected cards. from values
        // other than 0 and 1 only do this rebinding.
        mHeaderBar.showRightTwo()
        mHeaderBar.setRightTwoAction {
            showHints(collectGids, null)
        }
        when (from) {
            0 -> {
                mHeaderBar.setRightTwoDrawable(R.drawable.icon_grammar_card)
            }
            1 -> {
                val view = mHeaderBar.mRightTwo!!
                // An icon that has no drawable yet gets its drawable set when the first animation
                // starts, so it appears together with the animation. An icon that already has one
                // only gets the second animation. The two calls differ only in their first two
                // float arguments.
                if (view.drawable == null) {
                    val objectAnimator = AnimatorUtils.createAlphaScaleAnimator(500, mHeaderBar.mRightTwo, true, true, 0.0f, 1.0f, 1.2f, 1.0f)
                    with(objectAnimator) {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                                mHeaderBar.setRightTwoDrawable(R.drawable.icon_grammar_card)
                            }

                        })
                    }
                    objectAnimator.start()
                } else {
                    val objectAnimator = AnimatorUtils.createAlphaScaleAnimator(500, mHeaderBar.mRightTwo, true, true, 1.0f, 1.2f, 1.2f, 1.0f)
                    objectAnimator.start()
                }
            }
        }
    }

    override fun onRecordsUpdated(resultList: List<KnowledgePointState>?) {
        // In an HC3 knowledge-point session, results update srsStates, which was seeded in
        // initLessonComponents. Otherwise the plain SRS update runs.
        if(isHC3Mode() && hasKpSession()) {
            viewModel.updateSRS2ForFirstLearn(courseId, srsStates, resultList, getDimensionLevels(questionManager.currentQuestion))
            return
        }
        viewModel.updateSRS(courseId, resultList, getDimensionLevels(questionManager.currentQuestion))
    }

    override fun onLessonActionEvent(event: ActionEvent?) {
        // The base handling runs first. Action 6 in an HC3 knowledge-point session then hides the
        // combo text and refreshes the right icons.
        super.onLessonActionEvent(event)
        event?.apply {
            if(actionId == 6 && hasKpSession() && isHC3Mode()) {
                comboText.invisible()
                mHeaderBar.refreshRightIcons()
            }
        }
    }

    /**
     * Action 7 carries a grammar id in its payload. The return is true only when a new id was
     * collected and the full card animation has already been seen. It is false when the first-time
     * animation is scheduled, when the payload is empty or already collected, and for any other
     * action.
     */
    override fun consumeCallback(action: ActionEvent): Boolean {
        if (action.actionId == 7 && hasKpSession() && isHC3Mode()) {
            val collected: Boolean
            if (action.payload.isNotEmpty() && !collectGids.contains(action.payload)) {
                collectGids.add(action.payload)
                collected = true
            } else {
                collected = false
            }
            comboText.invisible()
            if (collected) {
                val userRepository = UserRepository()
                // The flag is stored as "true" inside the animation callback, before the dialog
                // opens, so the full animation plays at most once once it has finished.
                val stuff = userRepository.getStuff("user_ever_see_fully_grammar_card_animation")
                // 用户还没看过完整的语法卡片动画时播放一次
                if (stuff == null || !stuff.asBoolean()) {
                    grammarCardView.invisible()
                    // The card view is kept invisible for 300 ms, then animated. The snapshot is
                    // taken in the callback before the card is hidden and restarted, so the bitmap
                    // holds the card as last shown.
                    grammarCardView.postDelayed({
                        grammarCardView.visible()
                        grammarCardView.animateCard(true) { view ->
                            val snapshot = captureSnapshot(view)
                            questionController?.stopPlayback()
                            userRepository.setStuff(UserStuff("user_ever_see_fully_grammar_card_animation", "true"))
                            showCollectedGrammarCards(snapshot)
                            grammarCardView.gone()
                            grammarCardView.restart()
                        }
                    }, 300L)
                    return false
                }
                mHeaderBar.updateRightIcons()
                return collected
            }
            mHeaderBar.updateRightIcons()
            return collected
        }
        return false
    }

    override fun onLessonPass(show: Boolean) {
        // The HC3 branch marks the lesson complete with progress 1, clears the lesson cache and
        // queues the home-page animation. Any other lessonState increments this session's redo
        // index instead, so a missing index becomes 1 and an index of 1 becomes 2.
        val progress = LessonProgressStore(this)
        val userProgress = UserLearningDataStore(this)
        // Show member ship only when last lesson in new HC3
        val showMemberShip = lastHC3Lesson && !AuthHelper.isPaidMember(this)
        var isFirstHC3Lesson = false
        if (isHC3Mode()) {
            if(hasKpSession()) {
                // Read before saveLessonProgress changes the stored progress.
                isFirstHC3Lesson = HomePageJumper.isLessonCurrent(courseId, lessonId, lessonBinder)
            }

            // Update user progress
            val originalProgress = progress.getLessonProgress(courseId, this.lessonId)
            progress.saveLessonProgress(courseId, this.lessonId, 1)
            PathLessonCountTracker.onLessonCompleted(courseId, sId, sType, lessonId, originalProgress, 1, 1)
            UserGeneralStaticUtils.saveLatestProgress(courseId, this.lessonId)
            userProgress.touchUpdateTime("newhsk/progress", courseId)

            // clear lesson cache
            lessonBinder.clearLesson(this, courseId)

            // The category id is the part of lessonId before the first "-", so "12-3" gives "12".
            val cId = lessonId.split("-")[0]
            val animType = if(hasKpSession()) "new_lesson_learned" else "change"
            CourseUtils.pendingAnimationInfo = CourseUtils.AnimationInfo(cId, sId, animType)
            if(lastHC3Lesson) {
                HomePageJumper.showHC3RatePage.postValue(animType)
            }
        } else {
            val userStuffDao = UserDB.getInstance().hc3RedoDao
            val redoIndex = userStuffDao.findIndexInLesson(this.sId)
            userStuffDao.insertOneReplace(HcRedoIndex(this.sId, (redoIndex ?: 0) + 1))
            if (!lastHC3Lesson) {
                val cId = lessonId.split("-")[0]
                CourseUtils.pendingAnimationInfo = CourseUtils.AnimationInfo(cId, sId, "SHOW_SELECT_ITEM_WINDOW")
            }
        }

        // todayXp is read before this lesson's XP is recorded. perfectBonus is round(rate × 5 /
        // 100), so a rate of 100 gives 5 and a rate of 50 gives 2.5, which rounds to 3. xp is
        // whatever recordDailyGoalProgress returns after adding base plus bonus.
        val todayXp = userProgress.currentDailyGoal.xp
        val baseXp = ExpCalculator.getLessonExpBasic(lessonState)
        val perfectBonus = (UserEncourageManager.getRate(questionStatics) * 5.0f/100).roundToInt()
        val xp = userProgress.recordDailyGoalProgress(baseXp + perfectBonus)
        val target = userProgress.defaultXp

        // Shared coin state is reset before this lesson's flags are written, so values from an
        // earlier lesson do not carry over.
        CoinAchievementUtils.resetRewardState()
        CoinAchievementUtils.rewardNormalLesson = isHC3Mode() && hasKpSession() && lastHC3Lesson
        CoinAchievementUtils.lessonId = lessonId

        if (show) {
            // all() is true on an empty list, so the isNotEmpty check keeps a lesson with no
            // answered questions from counting as perfect.
            if (questionStatics.isNotEmpty() && questionStatics.all { it.isRight }) {
                UserRepository().recordPerfectLesson()
            }
        }

        // grantFirstLessonReward is called only when isFirstHC3Lesson is true, and it is called
        // while the summary is being built.
        val lessonSummary = LessonSummary(todayXp, baseXp, perfectBonus, xp, target, 0, null, if(isFirstHC3Lesson) UserItemUtils.grantFirstLessonReward() else null)
        lessonSummary.showMemberShip = showMemberShip
        lessonSummary.payload = endingPayload(show)
        GeneralEndingActivity.start(true, null, EndingPageOrderManager.getEndingFragments(
                this, lessonSummary,
                this.provideBundle(show, lessonSummary)
        ))
        // The ending activity is started before this one finishes.
        finish(0)
    }

    /** What the ending pages get besides the XP: the shortcut and challenge lessons add their result. */
    protected open fun endingPayload(passed: Boolean): Any? = null

    override fun onResultUpdated(result: AnswerResult?, list: List<KnowledgePointState>?) {
        // DO NOTHING
    }

    /**
     * The test lessonState == 1 is the same one isHC3Mode uses.
     */
    override fun trackQuestion(question: Question?) {
        if (lessonState == 1) {
            QuestionTracker.trackHc3(question)
            return
        }
        QuestionTracker.trackNormal(question)
    }

    override fun onGrammarClick(gid: String?) {
        // The tap is stored on the latest process record, and its action list is created on first
        // use. With no records yet nothing is stored. A null gid is not shown.
        val lastProcess = processList.lastOrNull()
        if (lastProcess != null) {
            var actions = lastProcess.`as`
            if (actions == null) {
                actions = ArrayList()
                lastProcess.`as` = actions
            }
            actions.add(TapEvent(TapEvent.EVENT_TAP_ANSWER_GRAMMAR))
        }
        if (gid != null) {
            showHints(listOf(gid), null)
        }
    }

    override fun onQuestionSpec(spec: QuestionFragmentSpec?) {
        // A lesson's question shows its check button (getFragmentSpec starts every spec with it hidden).
        spec?.let { ModelConfigHelper.applyBasicConfig(it) }
        val question = questionManager.currentQuestion
        // Any pending skip-listening future is cancelled for the new question.
        getSkipListengFuture()?.cancelSelf()
        if (question != null) {
            // Right icons are cleared for each question. The grammar icon is restored without
            // animation when cards have already been collected.
            mHeaderBar.clearRightIcons()
            if (hasKpSession() && collectGids.isNotEmpty()) {
                updateHeaderIcon(0)
            }
            // The Order is passed as text to isOrderValid, which parses it back to a number.
            QuestionTracker.trackShown(question, isOrderValid(question.Order.toString()))
        }
    }

    override fun onPause() {
        super.onPause()
        if (FirebaseChecker.isFirebaseAvailable()) {
            // The crash key holds the lesson id only while the lesson is resumed and is blanked on
            // pause.
            FirebaseCrashlytics.getInstance().setCustomKey("hc3_lesson_id", "")
        }
    }

    override fun onResume() {
        super.onResume()
        if (FirebaseChecker.isFirebaseAvailable()) {
            FirebaseCrashlytics.getInstance().setCustomKey("hc3_lesson_id", lessonId ?: "")
        }
    }

    fun provideBundle(show: Boolean, summary: LessonSummary?): ExpFragment.PageConfig {
        // Pages are added in this order: listening, time, accuracy, then study count (only word
        // uids among kpIds, and only in HC3 sessions with knowledge points), then lesson state.
        // The !! on summary needs a non-null summary, which onLessonPass always supplies.
        val states = mutableListOf<EncourageAspect>()
        states += UserEncourageManager.generateListeningEncourage(this, show, questionStatics, EncourageParam(-1, 1))
        states += provideTimeEncourage(EncourageParam(1, 1))
        states += provideAccureateEncourage(false, EncourageParam(2, 1))

        if(isHC3Mode() && hasKnowledgePoints()) {
            val knownKeys = this.kpIds.filter {
                LessonUidHelper.isWordUid(it)
            }
            states += UserEncourageManager.generateStudyCountEncourage(this, knownKeys, EncourageParam(-1, 2))
        }
        states += UserEncourageManager.generateLessonStateEncourage(this, provideLessonBasicInfo(), EncourageParam(-1, 2))

        return UserEncourageManager.createXP1PageExpBundle(this,
                ExpFragment.ResultArgs(provideLessonBasicInfo(), summary!!,
                        QuestionStaticBundle(show, questionStatics),
                        true, states, null)
        )
    }

    override fun isLessonReady(): Boolean {
        // A missing package shows a toast and reports not ready. Otherwise the version and
        // progressMax come from the package, and readiness is whatever loadQuestions returns.
        val packaze = loadLessonPackage()
        if (packaze == null) {
            toast(R.string.lesson_not_exist)
            return false
        }
        lessonPackageVersion = packaze.pv
        progressMax = packaze.questions.size
        questionManager = GeneralArrange(Hc3Flags.isListeningSkipExpired(), showPreviousErrorQuestionLabel, packaze.listeningReplacements)
        return questionManager.loadQuestions(packaze.questions)
    }

    /**
     * The lesson file at the "path" extra; the shortcut and challenge lessons use the lesson their
     * downloader left in EvviLix.
     */
    protected open fun loadLessonPackage(): HC3LessonModel? {
        val path = intent.getStringExtra("path")?:""
        return EvviLix.loadCore(this.languageCode, this.courseId, path)
    }

    override fun loadLessonData() {
        // The tracker is sized by the arrange's queue size, which can differ from progressMax, the
        // package's question count.
        progressCalculator = SimpleLessonProgressTracker(questionManager.getQuestionQueueSize())
    }

    /**
     * Requires questionManager to be the GeneralArrange built in isLessonReady. A non-numeric
     * order or an empty alternative list gives false. Example: "3" with alternatives ordered [1,
     * 3] gives true.
     */
    override fun isOrderValid(order: String): Boolean {
        val numOrder = order.toIntOrNull() ?: return false
        val arrange = questionManager as GeneralArrange
        val questions = arrange.alternativeQuestions

        if (Objects.nonNull(questions) && questions.isEmpty()) {
            return false
        }

        return questions.find { it?.Order == numOrder } != null
    }

    override fun initLessonComponents(): Boolean {
        // The base initialisation runs first. Its result gates the PianWuCheckManager and is
        // returned unchanged, while the flags at the end are set either way.
        val initResult = super.initLessonComponents()

        intent.getStringExtra("intent_s_id")?.run {
            sId = this
        }

        intent.getStringExtra("intent_s_type")?.run {
            sType = this
        }

        pianWuCheckManager = if (initResult && !lessonId.isNullOrBlank()
            && sType in setOf("s1", "s2", "s3") && languageCode == "en"
            && AppSettings.getInstance2(this@HC3LessonActivity).chineseDisplay == 0
        ) {
            PianWuCheckManager(languageCode, courseId, lessonId)
        } else {
            null
        }

        // Each kp id returned by excludeTags starts with a default ReviewRecord. onRecordsUpdated
        // updates these records, and saveStudyProgress writes them out.
        if (isS1Session()) {
            val s1Kps = lessonScorer.excludeTags(listOf(lessonId), languageCode, courseId)
            kpIds.addAll(s1Kps)
            val oldStates = mutableMapOf<String, ReviewRecord>()
            kpIds.forEach {
                oldStates[it] = ReviewRecord.default(it)
            }
            srsStates.putAll(oldStates)
        }

        mHeaderBar.initRightIcons()

        // Outside HC3 mode every grammar id among the kps counts as collected at once, and the
        // icon is shown without animation.
        if (hasKpSession() && !isHC3Mode()) {
            collectGids.addAll(kpIds.filter { LessonUidHelper.isGrammarUid(it) })
            if (collectGids.isNotEmpty()) {
                updateHeaderIcon(0)
            }
        }

        // veryFirstLesson needs the category to count one item, its first stage to be sId and that
        // stage's first lesson to be lessonId. lastHC3Lesson needs lessonId to be the last lesson
        // of the stage whose id is sId. An exception leaves both flags at their current values.
        try {
            val lessonNumber = CourseUtils.getLastLessonSegment(lessonId)
            val item = lessonBinder.findItem(appContext, courseId, lessonNumber)
            val categoryId = item?.id?:""
            val categoryLessons = lessonBinder.countItems(appContext, courseId, categoryId)
            val category1stLesson = item?.stages?.firstOrNull()?.id
            val lesson1st = item?.stages?.firstOrNull()?.lessons?.firstOrNull()?.id
            veryFirstLesson = if (categoryLessons == 1 && category1stLesson == sId && lesson1st == lessonId) {
                true
            } else {
                false
            }
            val lastLessonSID = item?.stages?.firstOrNull { it.id == sId }?.lessons?.lastOrNull()?.id
            lastHC3Lesson = if (lastLessonSID == lessonId) {
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The very first lesson never shows the listening ear.
        if (veryFirstLesson) {
            setAllowShowListeningEar(false)
        }
        needShowProRight = true
        setSettingsEnableListening(true)
        useViewModel = true
        canShowRightIcon = true
        showPreviousErrorQuestionLabel = true
        showEncourage = AppSettings.getInstance2(this@HC3LessonActivity).userEncourage
        return initResult
    }

    /**
     * Builds the JSON for the lesson's order hint. The version uses the same precedence as
     * createQuestionModel, but a parse or lookup failure leaves info.pv at its LessonInfo default.
     * re is 0 in HC3 mode and 1 otherwise.
     */
    override fun getOrderHint(state: Int): String? {
        val setting = AppSettings.getInstance2(applicationContext)

        val rl = TypedLesson("normal_lesson")
        rl.lid = lessonId

        val info = Lesson.LessonInfo()
        if(lessonPackageVersion != null) {
            info.pv = lessonPackageVersion!!
        } else if(questionSpec != null && !TextUtils.isEmpty(questionSpec.packageVersion)) {
            try {
                info.pv = questionSpec.packageVersion.toInt()
            } catch (e: Exception) {

            }
        } else {
            try {
                info.pv = VersionChecker.getVersionInfo(courseId, languageCode, lessonId)!!.oldVersion
            } catch (e: Exception) {

            }
        }
        info.re = if(isHC3Mode()) { 0 } else { 1 }
        rl.info = info

        rl.state = state
        val settings = ReadingSettings()
        // Boolean permissions are written as 1 for true and 0 for false.
        settings.setDisplay(setting.displaySetting).setChineseDisplay(setting.chineseDisplay).setWritePermission(if(setting.characterSetting) 1 else 0).setSpeakingPermission(if(setting.speakSetting) 1 else 0).setListeningPermission(if(setting.listeningSetting) 1 else 0).setAudioSpeed(setting.playSpeed)
        rl.settings = settings

        rl.start_time = timeEngagementStaticStartAt
        // end_time is in whole seconds since the epoch, by integer division of the milliseconds.
        rl.end_time = System.currentTimeMillis() / 1000
        rl.duration = timeEngagementStaticDuration
        rl.process = processList

        return JsonUtils.toJsonString(rl)
    }

    override fun updateHeaderBar() {
        super.updateHeaderBar()
        // After the base update, the horizontal padding is forced to 10 dp while the vertical
        // padding is kept.
        mHeaderBar.setPadding(getDp(10), mHeaderBar.paddingTop, getDp(10), mHeaderBar.paddingBottom)
    }

    override fun isCloseConfirmNeeded(): Boolean = canFinish()

    /**
     * A bitmap copy together with the source view's on-screen position and size, taken at capture
     * time. recycleBitmap checks isRecycled first, so calling it twice is harmless.
     */
    private data class GrammarCardSnapshot(
        val bitmap: Bitmap,
        val screenX: Int,
        val screenY: Int,
        val width: Int,
        val height: Int
    ) {
        fun recycleBitmap() {
            if (!this.bitmap.isRecycled) {
                this.bitmap.recycle()
            }
        }
    }
}
