/*
 * Works out the learner's daily streak state, shield count and streak assistant dialog content on
 * IO coroutines, then publishes each result to LiveData from the main dispatcher.
 * updateCurrentDayStreakState builds a fresh DayStreak from the StreakUtils record or the learning
 * data store, and mirrors it into the home-screen widget store before posting it.
 * processReviveDialog calls that refresh first and then decides whether to emit the revive page
 * event. While firstTimeCalculate is still true and the network is up, showReviveDialogIfNeed
 * first runs a user data sync, and both sync callbacks continue into processReviveDialog. Reminder
 * and warning prompts go out as events on the default EventBus rather than through LiveData.
 */
package com.teltatro.streak.vm

import android.content.Context
import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.ComparableDate
import app.prefs.AppPreferences
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.DayStreak
import com.teltatro.data.bean.proguard.DialogConfig
import com.teltatro.data.bean.proguard.StreakRecord
import com.teltatro.data.bean.unproguard.UserItem
import com.teltatro.data.bean.unproguard.common.DayProgress
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.profile.activity.SetRemainderActivity
import com.teltatro.streak.dialog.StreakReminderDialog
import com.teltatro.streak.view.StreakAssistantView
import com.teltatro.streak.view.StreakWariningView
import com.teltatro.sync.UserLearnSyncManager
import com.teltatro.tt.SingleLiveEvent
import com.teltatro.utils.bussiness.ScreenWidgetUtils
import com.teltatro.utils.bussiness.StreakUtils
import com.teltatro.utils.bussiness.UserItemUtils
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.zalsalix.network.TaskBlock
import com.zalsalix.utils.lesson.FullScopeOption
import com.zalsalix.widget.WidgetRemoteViewsUpdater
import com.zalsalix.widget.WidgetStateSnapshot
import com.zalsalix.widget.WidgetStateStore
import com.zalsalix.widget.WidgetUiStateResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min

class StreakViewModel : ViewModel() {
    /**
     * Holds the latest DayStreak posted by updateCurrentDayStreakState. Its dayBeforeProtected is
     * read back on the next computation as the starting value.
     */
    val currentDayStreakStateInfoPoster = MutableLiveData<DayStreak>()
    private val streakInfo = DayStreak()
    val streakAssistantInfoPoster = MutableLiveData<DialogConfig>()
    /**
     * Holds the capped shield count and its "current / max" label, set by updateShieldStorage.
     */
    val shieldInfo = MutableLiveData<Pair<Int, String>>()
    /**
     * Cleared by processReviveDialog. Once a revive check has run, showReviveDialogIfNeed skips
     * the sync. The flag is public and mutable, so a caller can set it back to true to force
     * another sync.
     */
    var firstTimeCalculate = true

    /**
     * Emits the revive detail info when the revive page should open.
     */
    val revivePageShowSendor =
        SingleLiveEvent<Triple<Boolean, List<String>, String>>()

    /**
     * A missing session token gives a logged-out snapshot with zeroed fields. Otherwise the streak
     * count is clamped at 0, and the last-done day is derived from the state and count.
     */
    private fun buildWidgetSnapshot(
        streakInfo: DayStreak,
        fallbackDate: String,
    ): WidgetStateSnapshot {
        if (AppPreferences.getInstanceWithContext(MainApplication.getContext()).sessionToken == null) {
            return WidgetStateSnapshot(
                isLogin = false,
                lastDoneEpochDay = 0L,
                lastDoneDateString = "",
                streakDays = 0,
            )
        }
        val streakState: Int = streakInfo.state
        val streakDays: Int = streakInfo.streakNum.coerceAtLeast(0)
        // In done states 2 and 3, today counts as the last done day. Otherwise a positive streak
        // means the last done day is the day before fallbackDate. For example, a 5-day streak not
        // yet done today shows yesterday, while a zero streak gives "", which maps to an empty
        // display string.
        val displayDate: String = when {
            streakState == 2 -> fallbackDate
            streakState == 3 -> fallbackDate
            streakDays > 0 -> DateUtils.getPreviousDay(fallbackDate)
            else -> ""
        }
        return WidgetStateSnapshot(
            isLogin = true,
            lastDoneEpochDay = WidgetUiStateResolver.dateToEpochDay(displayDate),
            lastDoneDateString = formatDisplayDate(displayDate),
            streakDays = streakDays,
        )
    }

    /**
     * Parses a yyyy-MM-dd date and reformats it with the pattern from the widget string resource.
     * Blank input gives "". A null parse, or any exception from the pattern or the parse, returns
     * the input unchanged. Locale.ROOT keeps parsing and formatting independent of the device
     * locale.
     */
    private fun formatDisplayDate(baseDate: String): String {
        if (baseDate.isBlank()) return ""
        val context = MainApplication.getContext()
        return runCatching {
            val widgetPattern: String = context.getString(R.string.streak_widget_last_done_format)
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
            val outputFormat = SimpleDateFormat(widgetPattern, Locale.ROOT)
            outputFormat.format(inputFormat.parse(baseDate) ?: return baseDate)
        }.getOrElse { baseDate }
    }

    /**
     * Stores the latest streak state in [WidgetStateStore] and refreshes the widgets
     * via [WidgetRemoteViewsUpdater]. Does so only when the snapshot changed.
     */
    private fun pushWidgetState(streakInfo: DayStreak) {
        // A DayStreak with a blank date falls back to today, so the widget always has a base day
        // to derive the last-done date from.
        val fallbackDate =
            streakInfo
                .date
                .ifBlank { DateUtils.getInstance().todayDate }
        val store = WidgetStateStore
        val before: WidgetStateSnapshot = store.load()
        val after: WidgetStateSnapshot = buildWidgetSnapshot(streakInfo, fallbackDate)
        // The display string is not compared, since it is derived from the same date as
        // lastDoneEpochDay.
        val changed =
            before.isLogin != after.isLogin ||
                    before.lastDoneEpochDay != after.lastDoneEpochDay ||
                    before.streakDays != after.streakDays
        // Saving and redrawing only on change avoids re-rendering every widget on each streak
        // refresh.
        if (changed) {
            store.save(after)
            WidgetRemoteViewsUpdater.updateAll(MainApplication.getContext())
        }
    }

    /**
     * Posts the reminder event only for done states 2 and 3, and only when checkAlarmWeek is false
     * and shouldRemindStreak allows it. The dialog is shown by whichever subscriber handles
     * StreakReminderDialog.EmptyHolder.
     */
    fun showStreakReminder(info: DayStreak) {

        val streakUtils = StreakUtils
        val shouldShow =
            !streakUtils.checkAlarmWeek() &&
                    listOf(2, 3).contains(info.state) &&
                    streakUtils.shouldRemindStreak()
        if (shouldShow) {
            EventBus.getDefault().post(StreakReminderDialog.EmptyHolder())
        }
    }

    /**
     * Warns only when a running streak (streakNum > 0) is in state 1, shouldWarnStreak passes, and
     * at most 120 minutes of the day remain. The given rect travels in the HighlightInfo event to
     * the subscriber.
     */
    fun showStreakWarning(
        info: DayStreak,
        rect: Rect,
    ) {
        val shouldShow =
            info.streakNum > 0 &&
                    info.state == 1 &&
                    StreakUtils.shouldWarnStreak() &&
                    DateUtils.minutesLeftToday <= 120

        if (shouldShow) {
            EventBus.getDefault().post(StreakWariningView.HighlightInfo(rect))
        }
    }

    /**
     * 补签弹窗
     */
    private fun processReviveDialog(cor: CoroutineScope) {
        firstTimeCalculate = false
        val userItemUtils = UserItemUtils
        val (_s1, juDate) = userItemUtils.checkReviveCountdown()

        updateCurrentDayStreakState()

        val udb = UserPreferenceStore()
        val shownDate =
            udb.reviveDialogShowForRescureDate
                ?.let { ComparableDate.parse(it).origin }

        if (_s1 && juDate != null) {
            val counted = ComparableDate.parse(juDate).origin
            // 已经展示过，不再展示
            if (counted != shownDate) {
                val juInfo = userItemUtils.getReviveDetailInfo()
                if (juInfo.first) {
                    // LiveData.setValue must run on the main thread, while callers reach here from
                    // IO coroutines or sync callbacks.
                    cor.launch(Dispatchers.Main) {
                        // A null date becomes "" because the event's third slot is non-null.
                        revivePageShowSendor.value = Triple(juInfo.first, juInfo.second, juInfo.third ?: "")
                    }
                }
            }
        }
    }


    /**
     * Handles a successful sync. It continues into the same revive check as a failure, regardless
     * of the status code and message.
     */
    private fun onReviveSuccess(cor: CoroutineScope, i: Int, s: String) {
        processReviveDialog(cor)
    }

    /**
     * Handles a failed sync. The revive check still runs on data that has not been refreshed.
     */
    private fun onReviveFail(cor: CoroutineScope, i: Int, si: String?) {
        processReviveDialog(cor)
    }

    fun showReviveDialogIfNeed() {
        viewModelScope.launch(Dispatchers.IO) {
            // The sync runs only on the first calculation with a network connection. Otherwise the
            // revive check runs straight away in this IO coroutine.
            if (firstTimeCalculate && HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                // 先需要进行用户数据同步
                val context = MainApplication.getContext()
                val cId = CourseUtils.getCurrentCourseId()
                val syncManager =
                    UserLearnSyncManager(
                        mContext = context,
                        mCourseId = cId,
                        syncTypes = UserLearnSyncManager.getNeedSyncTypes(CourseUtils.getCurrentCourseId()),
                        isFullScopeOption = FullScopeOption(),
                    )
                syncManager.startSync(
                    TaskBlock(
                        // The sync ends after this coroutine: its result is posted on the view
                        // model's scope, which is still alive.
                        endBlock = { i, si -> onReviveSuccess(viewModelScope, i, si ?: "") },
                        errorBlock = { i, si -> onReviveFail(viewModelScope, i, si) },
                    ),
                )
            } else {
                // Here this is the IO coroutine's scope, so the Main launch inside
                // processReviveDialog becomes its child.
                processReviveDialog(this)
            }
        }
    }

    /**
     * Starts a sync for the given course id with no completion callbacks, so nothing here observes
     * its result.
     */
    fun openLesson(
        context: Context,
        cid: String,
    ) {
        UserLearnSyncManager(context, cid).startSync()
    }

    /**
     * Fire-and-forget: the Deferred returned by async is discarded, so callers cannot wait for the
     * new state.
     */
    fun updateCurrentDayStreakState() {
        viewModelScope.async(Dispatchers.IO) {
            val du = DateUtils
            // A new DayStreak instance is built and posted each time, so observers never see an
            // object that is still being filled. State 0 means not done, 1 means studied enough today
            // with a streak running, 2 means done, and 3 means done on a milestone day.
            val streakInfo = DayStreak()
            // Carries dayBeforeProtected over from the last posted value; the first run keeps the
            // DayStreak default. Only the not-done branch below recomputes it, from the guard on
            // the previous day.
            streakInfo.dayBeforeProtected =
                currentDayStreakStateInfoPoster.value?.dayBeforeProtected ?: streakInfo.dayBeforeProtected
            streakInfo.date = du.getInstance().todayDate

            val uld = UserLearningDataStore(MainApplication.getContext())
            val sUtils = StreakUtils
            val rB: StreakRecord? = sUtils.buildStreakStatus()
            // A StreakRecord valid now marks today as done and supplies the streak count.
            // Otherwise the count comes from the learning data store for today's date.
            if (rB != null && rB.hasValidNow()) {
                // 完成态
                streakInfo.state = 2
                val streakDays = rB.streakCount
                val streakMill: Pair<Boolean, String?> =
                    sUtils.getStreakMilestone(streakDays)
                // When the count is a milestone, the state moves from 2 to 3 and millType stores
                // the milestone key returned by getStreakMilestone.
                if (streakMill.first) {
                    // 有特殊天数标记
                    streakInfo.state = 3
                    streakInfo.millType = streakMill.second
                }
                streakInfo.streakNum = streakDays
            } else {
                // 其他情况下就应该从数据库中直接获取streak信息
                streakInfo.state = 0
                streakInfo.streakNum = uld.getStreakDays(streakInfo.date)
                // 今日打卡时间长度标志
                val timeState = sUtils.getStudyDurationState()
                // State 1 needs both the study duration flag and a positive stored streak. With
                // streakNum 0, the state stays 0 even when the duration flag is set.
                if (timeState.first && streakInfo.streakNum > 0) {
                    streakInfo.state = 1
                }

                streakInfo.dayBeforeProtected =
                    UserItemUtils
                        .hasGuardOnDate(
                            du.getPreviousDay(streakInfo.date),
                        )
            }

            // The widget store is read and written here on IO, before the LiveData post.
            pushWidgetState(streakInfo)

            // The post is a child launch on Main because setValue requires the main thread.
            launch(Dispatchers.Main) {
                currentDayStreakStateInfoPoster.value = streakInfo
            }
        }
    }

    fun updateShieldStorage() {
        viewModelScope.launch(Dispatchers.IO) {
            val maxSheild = UserItem.userSheildMaxCount
            // 不超过上限
            val curSld = min(UserItemUtils.getSheidNum(), maxSheild)
            launch(Dispatchers.Main) {
                shieldInfo.value = Pair(curSld, "$curSld / $maxSheild")
            }
        }
    }

    /**
     * Builds one DialogConfig on IO and posts it on Main. An active revive offer takes priority;
     * when there is none, or the detail info declines, applyAssistantState fills the config
     * instead.
     */
    fun updateStreakAssistantState(context: Context) {
        val dialogConfig = DialogConfig()

        viewModelScope.launch(Dispatchers.IO) {
            val dataStore = UserLearningDataStore(MainApplication.getContext())
            val yNeedStatus = dataStore.currentDailyGoal

            val du = DateUtils.getInstance()
            val todayStr = du.todayDate

            val yState: StreakRecord? = StreakUtils.buildStreakStatus()

            val userItemUtils = UserItemUtils
            val (reviveShow, _) = userItemUtils.checkReviveCountdown()
            if (reviveShow) {
                // 补签优初级最高
                val juInfo = userItemUtils.getReviveDetailInfo()
                if (juInfo.first) {
                    val juDate = juInfo.third
                    // The payload is the streak count on the revive date, falling back to today
                    // when that date is null.
                    val streakDays = dataStore.getStreakDays(juDate ?: todayStr)
                    dialogConfig.type = StreakAssistantView.TYPE_NEED_REVIEV
                    dialogConfig.title = arrayOf(R.string.dialog_streak_need_sign).random()
                    dialogConfig.titlePayload = streakDays.toString()
                    dialogConfig.btnStr = R.string.dialog_streak_yes
                    // The button closure captures juInfo and forwards it to
                    // StreakUtils.postRevivePageDate only when tapped.
                    dialogConfig.btnAction = {
                        applyReviveAction(juInfo)
                    }
                    dialogConfig.revivePayload = juInfo.third
                } else {
                    applyAssistantState(
                        yNeedStatus,
                        dialogConfig,
                        yState,
                        dataStore,
                        todayStr,
                        context,
                    )
                }
            } else {
                applyAssistantState(
                    yNeedStatus,
                    dialogConfig,
                    yState,
                    dataStore,
                    todayStr,
                    context,
                )
            }
            launch(Dispatchers.Main) {
                streakAssistantInfoPoster.value = dialogConfig
            }
        }
    }

    /**
     * When the daily goal is not met, it picks a danger title if the record shows a positive
     * streak and an incentive title otherwise, and both buttons open the streak entry. When the
     * goal is met, it picks a milestone title, a plain incentive, or a reminder or widget prompt.
     */
    private fun applyAssistantState(
        yNeedStatus: DayProgress,
        dialogC: DialogConfig,
        yState: StreakRecord?,
        dataStore: UserLearningDataStore,
        todayStr: String,
        context: Context,
    ) {
        if (!yNeedStatus.requireHitStreak()) {
            // 有遗留
            dialogC.type = StreakAssistantView.TYPE_UNDONE

            if (yState != null && yState.streakCount > 0) {
                val ldTitles =
                    arrayOf(
                        R.string.dialog_streak_can_in_danger,
                        R.string.dialog_streak_in_danger,
                    )
                dialogC.title = ldTitles.random()
                dialogC.btnStr = R.string.dialog_streak_shield
                dialogC.btnAction = {
                    onShieldButtonClick(context)
                }
            } else {
                val ldTitles =
                    arrayOf(
                        R.string.dialog_streak_incentive_0_to_1,
                        R.string.dialog_streak_incentive_era,
                        R.string.dialog_streak_incentive_uncertain,
                    )
                dialogC.title = ldTitles.random()
                dialogC.btnStr = R.string.dialog_streak_shield
                if (dialogC.title == R.string.dialog_streak_incentive_era) {
                    dialogC.titlePayload = "275"
                }
                dialogC.btnAction = {
                    onRepairButtonClick(context)
                }
            }
        } else {
            // 全部做完
            dialogC.type = StreakAssistantView.TYPE_DONE
            val streakDays = dataStore.getStreakDays(todayStr)
            val streakUtils = StreakUtils
            val streakMill = streakUtils.getStreakMilestone(streakDays)
            if (streakMill.first) {
                // 达到里程碑
                if (streakMill.second == "streak_365x_day") {
                    // For example, 730 days gives nVal 2, which selects the multi-year title with
                    // payload "2". 365 days gives nVal 1, which selects the one-year title with no
                    // payload.
                    val nVal = streakDays / 365
                    val oTitle =
                        if (nVal == 1) R.string.dialog_streak_incentive_one_year_in_row else R.string.dialog_streak_incentive_multi_year_in_row
                    dialogC.title = oTitle
                    dialogC.titlePayload = if (nVal == 1) null else nVal.toString()
                } else {
                    dialogC.title = R.string.dialog_streak_incentive_milestone
                }
            } else {
                val nruV = streakUtils.isAssistantAlertDue()
                val loweredM = streakUtils.checkAlarmWeek()
                val scpV = ScreenWidgetUtils.shouldPromptPin(context)
                // A plain incentive is used when the alert is not due, or when checkAlarmWeek is
                // true and no widget prompt applies. A settings prompt therefore needs the alert
                // to be due and at least one usable option.
                if (!nruV || (loweredM && !scpV)) {
                    // A user who finished today gets the early-finish percentage as the title
                    // payload. Otherwise one of two incentive titles is picked at random.
                    if (streakUtils.isFinishedToday()) {
                        // 提前完成的百分比
                        val earlyFinishPercentage = streakUtils.getEarlyFinishTimeBeyondPercentage()
                        dialogC.title = 2131887962
                        dialogC.titlePayload = earlyFinishPercentage
                    } else {
                        // 随机INCENTIVE
                        val ptrTitles =
                            arrayOf(
                                R.string.dialog_streak_incentive_100p_to_be_continue,
                                R.string.dialog_streak_incentive_fearless_for_typing,
                            )
                        dialogC.title = ptrTitles.random()
                    }
                } else {
                    // The alert is marked as shown as soon as the prompt is built, before the
                    // dialog is displayed or tapped.
                    streakUtils.markAssistantAlertShown()
                    dialogC.btnStr = R.string.streak_dialog_settings
                    val extrasT: MutableList<String> = mutableListOf()
                    // extrasT cannot be empty here. With loweredM false, "r" is added; reaching
                    // this branch with loweredM true requires scpV true, which adds "w".
                    if (!loweredM) extrasT.add("r")
                    if (scpV) extrasT.add("w")
                    val pickedT = extrasT.random()
                    // "w" shows the widget pin prompt, and "r" opens the reminder settings screen.
                    if (pickedT == "w") {
                        dialogC.showWiget = true
                        dialogC.title = R.string.dialog_streak_need_pin_widget
                        dialogC.btnAction = {
                            openReminderDialog(context)
                        }
                    } else {
                        dialogC.title = R.string.dialog_streak_setalarm_need
                        dialogC.btnAction = {
                            openReminderSettings()
                        }
                    }
                }
            }
        }
    }

    private fun onShieldButtonClick(context: Context) {
        StreakUtils.openStreakEntry(context)
    }

    private fun onRepairButtonClick(context: Context) {
        StreakUtils.openStreakEntry(context)
    }

    /**
     * When claimFirstTs returns true, it asks the launcher to pin the widget directly. Otherwise
     * it shows the widget prompt dialog, if buildWidgetPrompt returns one.
     */
    private fun openReminderDialog(context: Context) {
        val firstTs = ScreenWidgetUtils.claimFirstTs()
        if (firstTs) {
            ScreenWidgetUtils.requestPinWidget(context)
        } else {
            ScreenWidgetUtils.buildWidgetPrompt(context)?.show()
        }
    }

    private fun openReminderSettings() {
        ActivityUtil.startActivityWithParams(SetRemainderActivity::class.java)
    }

    /**
     * Converts a null revive date to "" so the posted Triple matches the non-null shape used by
     * revivePageShowSendor.
     */
    private fun applyReviveAction(reviveInfo: Triple<Boolean, List<String>, String?>) {
        StreakUtils.postRevivePageDate(Triple(reviveInfo.first, reviveInfo.second, reviveInfo.third ?: ""))
    }
}
