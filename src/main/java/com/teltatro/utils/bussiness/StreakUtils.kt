/*
 * Computes learning-streak data for the UI and decides when streak prompts and streak navigation
 * happen. getStreakCalendar merges a month's daily goals with protected days and walks them day by
 * day through appendStreakDay, which tags each day as the beginning, middle, end or single day of
 * a run and flags runs that reach today or yesterday as ongoing. buildStreakStatus and
 * getLongestStreakInfo derive the current and the longest streak from all stored goals and
 * protected dates. getStreakMilestone and its is...Day helpers decide which counts are milestones,
 * with smaller thresholds when FeatureFlags.TEST_ENABLED is set. Other helpers store show-dates or
 * timestamps in the user stores to limit reminders, warnings and assistant alerts, and
 * openStreakEntry routes to a course-specific screen, while revivePageShowSendor, firstDays and
 * currentReviveProcess are the object's shared mutable state.
 */
package com.teltatro.utils.bussiness

import android.content.Context
import app.prefs.AppPreferences
import app.prefs.FeatureFlags
import app.course2.Stage
import app.db.entity.UserStuff
import com.teltatro.MainApplication
import com.teltatro.data.bean.proguard.Millstone
import com.teltatro.data.bean.proguard.StreakDisplay
import com.teltatro.data.bean.proguard.StreakMetaInfo
import com.teltatro.data.bean.proguard.StreakRecord
import com.teltatro.data.bean.unproguard.common.DayProgress
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.home.HomeStageSection
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.lesson.activitys.LessonListActivity
import com.teltatro.review.kotlin.activities.AIReviewChooseActivity
import com.teltatro.tt.SingleLiveEvent
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.views.widgets.CalendarDate
import coursepath.CoursePathModel
import app.course.ComparableDate
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.LocalDate
import java.util.Calendar
import java.util.Locale

object StreakUtils {

    /**
     * Channel for revive-page data; within this object postRevivePageDate is its only writer and
     * uses postValue.
     */
    val revivePageShowSendor = SingleLiveEvent<Triple<Boolean, List<String>, String>>()

    /**
     * Begin-milestone days, cut to day 1 when FeatureFlags.TEST_ENABLED is set; isBeginDay keeps
     * its own copy of the same lists, so reassigning this var does not change milestone detection.
     */
    var firstDays: List<Int> =
        if (FeatureFlags.TEST_ENABLED) {
            listOf(1)
        } else listOf(
            3,
            7,
            14,
            21,
            30
        )

    var currentReviveProcess: Pair<Boolean, String?>? = null // 当前激励页显示进度

    fun postRevivePageDate(date: Triple<Boolean, List<String>, String>) {
        revivePageShowSendor.postValue(date)
    }

    /**
     * Builds the calendar cells for one month, keyed by CalendarDate.toString(); only days that
     * hit the streak get a cell, each carrying a StreakDisplay that marks its place in its run.
     */
    fun getStreakCalendar(yearMonth: String, goalsIn: Map<String, DayProgress>): Map<String, CalendarDate> {
        val records = mutableMapOf<String, CalendarDate>()

        // Copied so the protected placeholders added below never touch the caller's map.
        val goals = mutableMapOf<String, DayProgress>().apply {
            putAll(goalsIn)
        }
        val protectDay = UserItemUtils.getProtectDatesByMonth(yearMonth)
        protectDay.forEach {
            val previous = goals[it]
            // prevent the situation in which user studied and protected both on the day
            if (!goals.containsKey(it) || (previous != null && previous.requireHitStreak() == false)) {
                // Placeholder with zero progress; isProtected later makes its StreakMetaInfo value
                // 0 instead of 1.
                goals[it] = DayProgress(it, 0, 0).apply {
                    isProtected = true
                }
            }
        }

        // No studied or protected day this month gives an empty map, not null.
        if (goals.isEmpty()) {
            return records
        }

        // we need order the goal by date
        val orderedDates = goals.map {
            ComparableDate.PARSER.parse(it.key)
        }.sorted()
        // the day was only date, so don't have streak
        if (goals.size == 1) {
            val todayDate = DateUtils.getInstance().todayDate
            val yesterday = DateUtils.getPreviousDate(todayDate)
            val me = goals.values.first()
            val meta = StreakMetaInfo(me.date, if (me.isProtected) 0 else 1)
            // A lone day counts as ongoing only when it is today or yesterday.
            val isOnGoing = (me.date == yesterday || me.date == todayDate)
            val streakDate = StreakDisplay(
                StreakDisplay.TYPE_SINGLE_STREAK, meta, null, false, isOnGoing
            )

            val calendarDate = CalendarDate()
            val calender = me.calender
            calendarDate.dailyGoal = me
            calendarDate.streakCalendarInfo = streakDate
            calendarDate.year = calender.get(Calendar.YEAR)
            calendarDate.month = calender.get(Calendar.MONTH) + 1
            calendarDate.day = calender.get(Calendar.DAY_OF_MONTH)
            // Same key form that appendStreakDay uses for its cells.
            records[calendarDate.toString()] = calendarDate
            return records
        }


        // Characters 0-3 are read as the year and 5-6 as the month, so a yyyy-MM prefix is
        // required; a shorter string throws.
        val year = yearMonth.substring(0, 4).toInt()
        val month = yearMonth.substring(5, 7).toInt()

        val todayDate = DateUtils.getInstance().todayDate
        val today = ComparableDate.PARSER.parse(todayDate)
        val calendarFirst = orderedDates.first().origin
        val calendarLast = orderedDates.last().origin
        // in the current month the calendar ends today at the latest
        val targetDate = if (today.year == year && today.month == month) {
            // In the current month a record later than today is cut off at today; in other months
            // the walk ends at the last recorded day.
            minOf(orderedDates.last(), today).origin
        } else {
            calendarLast
        }

        // streakGoalDate holds the displays of the run being built and lastStreakDate its newest
        // day; both are threaded through every appendStreakDay call, which mutates the list and
        // returns the new last day.
        val streakGoalDate = mutableListOf<StreakDisplay>()
        var lastStreakDate: StreakDisplay? = null
        val yesterday = DateUtils.getPreviousDate(todayDate)
        var calendarDate = calendarFirst
        // Walks every calendar day including gaps, because a missing day is what ends a run.
        // Example: hits on days 1-3, nothing on 4, and a hit on 5 that is the last day and neither
        // today nor yesterday give BEGIN, ONGOING, END, then SINGLE for day 5.
        while (calendarDate != targetDate){
            lastStreakDate  = appendStreakDay(calendarDate,todayDate, streakGoalDate, lastStreakDate, yesterday, records, goals[calendarDate], false)
            calendarDate = DateUtils.shiftDate("yyyy-MM-dd",calendarDate,1)
        }
        // The final day is passed with isLastDate true so a run still open at the end closes as
        // END or SINGLE and can be flagged ongoing.
        if(calendarDate == targetDate){
            // 最后一天
            appendStreakDay(calendarDate,todayDate, streakGoalDate, lastStreakDate, yesterday, records, goals[calendarDate], true)
        }

        return records
    }

    /**
     * Checks today first, then up to dayInAdvance earlier days, returning the first date with a
     * positive count; with dayInAdvance 0 only today is checked, and if nothing is found today is
     * returned with 0.
     */
    fun getLatestStreakInfo(dayInAdvance: Int): Pair<String, Int> {
        val dao = UserLearningDataStore(MainApplication.getContext())
        var currentDate = DateUtils.getInstance().todayDate
        var latestContinuousDays = dao.getStreakDays(currentDate)
        if (latestContinuousDays > 0) {
            return Pair(currentDate, latestContinuousDays)
        } else {
            for (i in 0 until dayInAdvance) {
                currentDate = DateUtils.getPreviousDate(currentDate)
                latestContinuousDays = dao.getStreakDays(currentDate)
                if (latestContinuousDays > 0) {
                    return Pair(currentDate, latestContinuousDays)
                }
            }
        }

        return Pair(DateUtils.getInstance().todayDate, 0)
    }

    // adds one calendar day to the records and returns the last streak day of the running streak
    private fun appendStreakDay(date:String,
                        todayDate:String,
                        streakGoalDate:MutableList<StreakDisplay>,
                        lastStreakDate: StreakDisplay?,
                        yesterday:String,
                        records:MutableMap<String, CalendarDate>,
                        calendarDateInfo:DayProgress?,
                        isLastDate:Boolean):StreakDisplay?{
        // On a hit the previous day becomes a middle day only once the run has at least two
        // entries, so the BEGIN of a run's first day is kept.
        if (calendarDateInfo != null && calendarDateInfo.requireHitStreak()) {
            if (lastStreakDate != null && streakGoalDate.size > 1) {
                lastStreakDate.uiType = StreakDisplay.TYPE_STREAK_ONGOING
            }
            // On the last walked day the run closes here: SINGLE if it is the only day, END
            // otherwise, and ongoing when the day is today or yesterday, in which case every
            // earlier day of the run is flagged ongoing too.
            val streakDay = if (isLastDate) {
                val meta = StreakMetaInfo(date, if (calendarDateInfo.isProtected) 0 else 1)
                StreakDisplay(
                    if (streakGoalDate.isEmpty()) StreakDisplay.TYPE_SINGLE_STREAK else StreakDisplay.TYPE_STREAK_END,
                    meta,
                    null,
                    false,
                    (calendarDateInfo.date == todayDate) || (calendarDateInfo.date == yesterday)
                ).also {
                    if ((calendarDateInfo.date == todayDate) || (calendarDateInfo.date == yesterday)) {
                        streakGoalDate.forEach { s -> s.currentOnGoingStreak = true }
                    }
                }
            } else {
                // Before the last day a hit either opens a run (BEGIN) or continues it (ONGOING);
                // a later miss or the last day closes it.
                val meta = StreakMetaInfo(date, if (calendarDateInfo.isProtected) 0 else 1)
                StreakDisplay(
                    if (streakGoalDate.isEmpty()) StreakDisplay.TYPE_STREAK_BEGIN else StreakDisplay.TYPE_STREAK_ONGOING,
                    meta,
                    null,
                    false,
                    false
                )
            }
            val calendarDate = CalendarDate()
            val calender = calendarDateInfo.calender
            calendarDate.dailyGoal = calendarDateInfo
            calendarDate.streakCalendarInfo = streakDay
            calendarDate.year = calender.get(Calendar.YEAR)
            calendarDate.month = calender.get(Calendar.MONTH) + 1
            calendarDate.day = calender.get(Calendar.DAY_OF_MONTH)
            records[calendarDate.toString()] = calendarDate
            // Added only after the type was chosen, because the list being empty decides BEGIN
            // versus ONGOING and SINGLE versus END.
            streakGoalDate.add(streakDay)
            return streakDay
        } else {
            // 今天还没学时连续未断，过去的日子没学则连续结束
            if (date == todayDate) {
                // Today without a hit keeps the run alive: every day is flagged ongoing, the run
                // closes at its last studied day, and that day is returned instead of null with
                // the list left intact.
                streakGoalDate.forEach { s -> s.currentOnGoingStreak = true }
                lastStreakDate?.uiType = if (streakGoalDate.size == 1) {
                    StreakDisplay.TYPE_SINGLE_STREAK
                } else StreakDisplay.TYPE_STREAK_END
                return lastStreakDate
            } else {
                // A past day without a hit ends the run: its last day becomes SINGLE or END and
                // the list is cleared so the next hit starts a new BEGIN; the missed day itself
                // gets no cell.
                lastStreakDate?.uiType = if (streakGoalDate.size == 1) {
                    StreakDisplay.TYPE_SINGLE_STREAK
                } else {
                    StreakDisplay.TYPE_STREAK_END
                }
                streakGoalDate.clear()
            }
            return null
        }
    }

    /**
     * Due when no timestamp is stored, or when the stored time is exactly one day or at least
     * seven days back. Example: 3 days gives false, 1 day true, the same day (0) false.
     */
    fun isAssistantAlertDue(): Boolean {
        // due again on the next day or after a week
        val dao = UserRepository()
        // Seconds, the same unit markAssistantAlertShown writes under this key.
        val lastUpdatedTs = dao.findStuff("LASTTIME_ASSISTANT_ALERT_WIDGET_OR_STREAK")
            ?.asLong()
        if (lastUpdatedTs != null) {
            val ts = DeviceUtils.getCurrentTsInMills() / 1000
            val daysBetween = DateUtils.daysBetween(lastUpdatedTs, ts)
            if (daysBetween < 7 && daysBetween != 1) {
                return false
            }
        }

        return true
    }

    /**
     * Writes the current time in seconds under the key isAssistantAlertDue reads, restarting its
     * one-day and seven-day schedule.
     */
    fun markAssistantAlertShown() {
        // mark ALERT_WIDGET_OR_STREAK ts
        val ts = DeviceUtils.getCurrentTsInMills() / 1000
        val dao = UserRepository()

        dao.setStuff(
            UserStuff(
                "LASTTIME_ASSISTANT_ALERT_WIDGET_OR_STREAK",
                ts.toString()
            )
        )
    }

    /**
     * buildStreakStatus returns null when today's entry is -1, which ends in 2. Example: a valid
     * entry today with a streak count of 7 gives 1 in production, since 7 is a begin milestone.
     */
    fun getTodayStreakState(): Int {
        val value = UserLearningDataStore(
            MainApplication.getContext()
        ).currentDailyGoal.requireHitStreak()
        val streakCheckResult = buildStreakStatus()
        // 0/1 valid today (1 on a milestone day), 3 no record today with few hours left, otherwise 2
        if (streakCheckResult != null) {
            val streakTodayInfo = streakCheckResult.now
            if (streakTodayInfo != null) {
                return if (!StreakRecord.isValidState(streakTodayInfo.state)) {
                    2
                } else {
                    if (getStreakMilestone(streakCheckResult.streakCount).first) 1 else 0
                }
            }
            // Today has no entry yet: 3 only when four or fewer hours remain, otherwise 2.
            if (DateUtils.hoursLeftToday <= 4) {
                return 3
            }
        }
        return 2
    }

    fun checkAlarmWeek(): Boolean {
        val appPrefs = AppPreferences.getInstance()
        val alarmWeek = appPrefs.alarmWeek
        val alarmWeekSplit = alarmWeek.split(":".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        for (week in alarmWeekSplit) {
            if (week == "1") {
                break
            }
        }
        val isAlarm = appPrefs.isAlarm
        return true
    }

    /**
     * True only for remindStyle 1 and when checkAlarmWeek also returns true.
     */
    fun shouldShowAlarmTip(remindStyle: Int): Boolean {
        return remindStyle == 1 && checkAlarmWeek()
    }



    /**
     * Show-dates are kept as one comma-joined string, and empty pieces are dropped so an empty
     * stored value yields no dates. The reminder is allowed once per day and only while fewer than
     * three dates are stored, and nothing here removes dates.
     */
    fun shouldRemindStreak(): Boolean {
        val userData = UserPreferenceStore()
        var datesValue = userData.queryValue("streak_reminder_showed_date")
        var days = if (datesValue == null) {
            listOf<String>()
        } else {
            datesValue.split(",").filter { it.isNotEmpty() }.toList()
        }
        if (days.contains(DateUtils.getInstance().todayDate)) {
            return false
        }
        // count is less than 3 times
        return days.size < 3
    }

    /**
     * Appends today without checking for it, so two calls on one day store the date twice and both
     * count toward the limit of three.
     */
    fun recordStreakReminderShown() {
        val userData = UserPreferenceStore()
        var datesValue = userData.queryValue("streak_reminder_showed_date")
        var days = if (datesValue == null) {
            listOf<String>()
        } else {
            datesValue.split(",").filter { it.isNotEmpty() }.toList()
        }
        days = days.plus(DateUtils.getInstance().todayDate)
        userData.saveValue(
            "streak_reminder_showed_date",
            days.joinToString(",")
        )
    }

    /**
     * Same once-per-day, three-date limit as shouldRemindStreak, but under its own key, so
     * warnings and reminders are counted separately.
     */
    fun shouldWarnStreak(): Boolean {
        val userData = UserPreferenceStore()
        var datesValue = userData.queryValue("streak_warning_showed_date")
        var days = if (datesValue == null) {
            listOf<String>()
        } else {
            datesValue.split(",").filter { it.isNotEmpty() }.toList()
        }
        if (days.contains(DateUtils.getInstance().todayDate)) {
            return false
        }
        // count is less than 3 times
        return days.size < 3
    }

    /**
     * Counterpart of recordStreakReminderShown for the warning key that shouldWarnStreak reads.
     */
    fun recordStreakWarningShown() {
        val userData = UserPreferenceStore()
        var datesValue = userData.queryValue("streak_warning_showed_date")
        var days = if (datesValue == null) {
            listOf<String>()
        } else {
            datesValue.split(",").filter { it.isNotEmpty() }.toList()
        }
        days = days.plus(DateUtils.getInstance().todayDate)
        userData.saveValue(
            "streak_warning_showed_date",
            days.joinToString(",")
        )
    }

    /**
     * Opens the next lesson of the current topic in LessonListActivity when the user may enter it,
     * and otherwise opens AIReviewChooseActivity with auto start.
     */
    private fun openCatPath(context: Context, courseId: String) {
        // get startable lesson
        val isVIP = AuthHelper.isPaidMember(context)
        val courseInfo = CourseConfig.getCourseInfoById(courseId)
        val helper = courseInfo.dataSource
        val topics = helper.listItems(
            MainApplication.getContext(),
            courseId
        )
        var canStart = false
        // stops at the first topic that is in progress or not started yet
        val lesson = topics.filter { it.topicType == 0 }.firstNotNullOfOrNull { topic ->
            if ((topic.topicState == 1/* TOPIC_CON_LEARING*/)) {
                // Only type-0 lessons in state 1 qualify; if none does, the pair holds null and
                // the review screen opens.
                val targetLesson = topic.lessons.filter { it.type == 0 /*LESSON_TYPE_LEARN*/ }
                    .firstOrNull { lesson -> lesson.lessonState == 1/*LESSON_CON_LEARING*/ }
                return@firstNotNullOfOrNull Pair(
                    topic,
                    targetLesson
                )
            } else if ((topic.topicState == 2 /*TOPIC_SECTION_LEARING*/) || topic.topicState == 3 /*TOPIC_SECTION_LOCKED*/) {
                // A topic in state 2 or 3 yields a pair without a lesson, which ends the search
                // and leads to the review screen.
                return@firstNotNullOfOrNull Pair(topic, null)
            }
            null
        }
        val nextNeedToStartLesson = lesson?.second
        if (nextNeedToStartLesson != null) {
            // checkEnterPermission receives the paid-member flag; a false result also sends the
            // user to the review screen.
            canStart = nextNeedToStartLesson.checkEnterPermission(isVIP)

        }
        if (lesson != null && nextNeedToStartLesson != null && canStart) {
            val params: MutableMap<String, Any> = HashMap()
            params["intent_t_t"] = 0
            params["intent_t_id"] = lesson.first.id
            // INTENT_AUTO_START holds the lesson id here but true in the review branch, so the two
            // screens receive it with different types.
            params["INTENT_AUTO_START"] = nextNeedToStartLesson.id
            ActivityUtil.startActivityWithParams(
                       LessonListActivity::class.java,
                       params
                   )
        } else {
            val params: MutableMap<String, Any> = HashMap()
            params["INTENT_AUTO_START"] = true
            ActivityUtil.startActivityWithParams(
                AIReviewChooseActivity::class.java,
                params
            )
        }
    }

    /**
     * Starts no screen: it posts a sticky HomeStageSection describing the stage to resume, or an
     * empty one when none qualifies, then finishes the current activity.
     */
    private fun openNewHskPath(context: Context, courseId: String) {
        // get if vip
        val isVIP = AuthHelper.isPaidMember(context)
        val courseInfo = CourseConfig.getCourseInfoById(courseId)
        val helper = courseInfo.dataSource
        val topics = helper.listItems(
            MainApplication.getContext(),
            courseId
        )

        // Maps section keys to path models; used below to find which section holds the current
        // topic.
        val secIdMap: Map<String, CoursePathModel> =
            helper.loadLesson(MainApplication.getContext(), courseId) as Map<String, CoursePathModel>

        var sec: Stage? = null

        var currentTopic: Topic? = null

        var haveCompletedTopic = false

        var hadReachedUnStartedSecTopic = false
        // stops at the first topic in progress, or at the first not started or locked one
        topics.forEach { topic ->
            if (currentTopic == null && !hadReachedUnStartedSecTopic) {
                // The first topic in state 1 becomes current; once currentTopic is set, later
                // topics are not examined.
                if (topic.topicState == 1) {
                    // check if vip lock,
                    val isPro = topic.isPro
                    // Set only when the topic is not pro or the user is a paid member, so a pro
                    // topic without membership leads to the empty event.
                    if (isPro && isVIP || !isPro) {
                        haveCompletedTopic = true
                    }
                    // sec stays null when no stage has state 1, which also leads to the empty
                    // event.
                    topic.stages.firstOrNull { it.state == 1 /*SECTION_STATE_LEARING*/ }?.let {
                        sec = it
                    }
                    currentTopic = topic
                } else if (topic.topicState == 2 || topic.topicState == 3/*TOPIC_SECTION_LOCKED*/) {
                    hadReachedUnStartedSecTopic = true
                    // return@forEach only moves on to the next topic; the flag is what stops later
                    // topics from being examined.
                    return@forEach
                }
            }
        }
        if (sec != null && haveCompletedTopic) {
            // find the section that contains the current topic
            var secId: String? = null
            // Takes the first entry in the map's iteration order whose topics include the current
            // topic's id; secId stays null if none matches and is posted as null.
            secIdMap.forEach { (key, topicInfo) ->
                if (secId == null) {
                    val hadSecTopic = topicInfo.topics.map { it.id }.contains(currentTopic?.id)
                    if (hadSecTopic) {
                        secId = key
                    }
                }
            }
            // postSticky keeps the latest event of this type, so a subscriber that registers later
            // still receives it.
            EventBus.getDefault()
                .postSticky(HomeStageSection().apply {
                    this.stage = sec
                    this.secId = secId
                })
        } else {
            EventBus.getDefault().postSticky(HomeStageSection())
        }
        ActivityUtil.finishCurrentActivity()
    }

    fun openStreakEntry(context: Context) {
        val currentCourseId = CourseUtils.getCurrentCourseId()
        // Only the two cat courses and newhsk are handled; for any other current course nothing
        // happens.
        if(listOf("cat2_main","cat1_main").contains(currentCourseId)){
            openCatPath(context,currentCourseId)
            return
        }
        if (currentCourseId == "newhsk") {
            openNewHskPath(context, currentCourseId)
        }
    }

    fun isReviving(): Boolean {
        // Null counts as not reviving; only a set pair whose first value is true gives true.
        return if (currentReviveProcess?.first == true) true else false
    }


    /**
     * Maps the hour of the latest lesson finish to a percentage: 100 falling to 90 over hours 0-2,
     * 90 to 80 over hours 2-6, then 4 points per hour, reaching 8 at hour 24. Hour 1 gives "95"
     * and hour 3 gives "87.5"; with no finished lesson the result is "80".
     */
    fun getEarlyFinishTimeBeyondPercentage(): String {
        val userRepo = UserRepository()
        val dbFinishLesson = userRepo.getLatestFinishedLesson()
        if (dbFinishLesson != null) {
            val finishAt = dbFinishLesson.finishAt
            val hourOfDay = DateUtils.getHourOfDay(finishAt)
            val percentage = when {
                hourOfDay >= 0.0f && hourOfDay <= 2.0f -> {
                    100 - 5 * hourOfDay
                }
                hourOfDay > 2 && hourOfDay <=6 -> {
                    90 - 2.5f * (hourOfDay-2)
                }
                else -> {   //0~2 | 2~6 | 6~24
                    80 - 4f * (hourOfDay-6)
                }

            }
            // percentage * 10 % 10 is zero only for whole numbers, which selects the format;
            // Locale.ROOT keeps a dot as the decimal separator.
            val newPercent = if (percentage * 10 % 10.0f == 0.0f) {
                "%.0f".format(Locale.ROOT, percentage)
            } else {
                "%.1f".format(Locale.ROOT, percentage)
            }
            return newPercent
        }
        return "80"
    }

    /**
     * Returns the date on which the longest count was reached and that count, or null when there
     * are no studied or protected days. Protected days keep a run alive but add nothing, and any
     * missing day breaks it.
     */
    fun getLongestStreakInfo(): Pair<String, Int>? {
        val learningDataStore = UserLearningDataStore(MainApplication.getContext())
        val allStreakDate = learningDataStore.allStreakDate
        // Parsing and taking origin gives both sources one string form, which the LocalDate walk
        // below matches against.
        val claimed = allStreakDate.map {
            ComparableDate.PARSER.parse(it).origin
        }.toSet<String>()

        val allProtectDate = UserItemUtils.getAllProtectDate()
        val allProtectDates = allProtectDate.map {
            ComparableDate.PARSER.parse(it).origin
        }
        // learned + protect
        val allLearnedDate = mutableListOf<String>().apply {
            addAll(allProtectDates)
            addAll(claimed)
        }.toSet()
        val orderedDates = allLearnedDate.map {
            ComparableDate.PARSER.parse(it)
        }.sorted()

        if (allLearnedDate.isEmpty()) {
            return null
        } else {
            var head = LocalDate.parse(orderedDates.first().origin)
            var firstDate = head.toString()
            // A first day that is only protected starts the count at 0.
            var length = if (claimed.contains(firstDate)) 1 else 0
            var distance = length
            var longestStartDate = firstDate
            // Example: studied day A, protected A+1, studied A+2, gap A+3, studied A+4 give counts
            // 1, 1, 2, reset, 1, so the result is (A+2, 2).
            while (head.toString() != orderedDates.last().origin) {
                head = head.plusDays(1)
                if (allLearnedDate.contains(head.toString())) {
                    // -1 means the previous day was a gap, so a new run starts from zero here.
                    if (distance == -1) {
                        distance = 0
                        longestStartDate = head.toString()
                    }
                    if (claimed.contains(head.toString())) {
                        // longestStartDate moves to each studied day, so the date returned is the
                        // studied day on which the best count was reached.
                        distance++
                        longestStartDate = head.toString()
                    }
                    // Strictly greater keeps the earlier run when two runs tie.
                    if (distance > length) {
                        firstDate = longestStartDate
                        length = distance
                    }
                } else {
                    distance = -1
                }
            }
            return Pair(firstDate, length)
        }
    }

    /**
     * Finds the next milestone above lastStartedContinuousDay and the date it falls on, counted
     * from todayDate; indicate 0 moves that date one day earlier. Example in production: 5 days
     * gives milestone 7, offset 2 (1 when indicate is 0), and streak_begin_days.
     */
    fun buildStreakDetail(
        lastStartedContinuousDay: Int,
        indicate: Int,
        todayDate: String,
    ): Millstone {
        // find the next milestone after the current streak
        var nextStreak = lastStartedContinuousDay + 1
        // Counts upward one at a time until getStreakMilestone accepts a value.
        while (!(getStreakMilestone(nextStreak).first)) {
            nextStreak++
        }
        val calDate = getStreakMilestone(nextStreak)
        val offset = nextStreak - lastStartedContinuousDay + if (indicate == 0) {
            -1
        } else {
            0
        }
        val moveToDate = DateUtils.shiftDate("yyyy-MM-dd", todayDate, offset)

        return Millstone(
            moveToDate,
            nextStreak,
            calDate.second
        )
    }

    /**
     * Checks in priority order: 1000-multiples, 365-multiples, begin days below 50, multiples of
     * 50 from 50 to 350, then multiples of 100. The key is returned even when the flag is false.
     * Examples: 730 gives true with streak_365x_day, 150 true with streak_50x_day, 450 false with
     * streak_100x_day.
     */
    fun getStreakMilestone(streakCount: Int): Pair<Boolean, String> {
        if (isThousandthDay(streakCount)) {
            return true to "streak_1000x_day"
        }
        if (isYearlyDay(streakCount)) {
            return true to "streak_365x_day"
        }

        // In test mode the two checks above become multiples of 3 and 2, so many small counts have
        // already returned before this point.
        if (streakCount >= 0 && streakCount < 50) {
            return isBeginDay(streakCount) to "streak_begin_days"
        }
        if (streakCount in 50..350) { // 350 以内
            return isFiftiethDay(streakCount) to "streak_50x_day"
        } else { // 350 之外
            return isHundredthDay(streakCount) to "streak_100x_day"
        }
    }

    fun isBeginDay(day: Int): Boolean {
        return if(FeatureFlags.TEST_ENABLED){
            listOf(1).contains(day)
        }else listOf(3, 7, 14, 21, 30).contains(day)
    }

    fun isFiftiethDay(day: Int): Boolean {
        // Zero is excluded explicitly because 0 % 50 is 0; the other multiple checks do the same.
        return day != 0 && day % 50 == 0
    }

    fun isHundredthDay(day: Int): Boolean {
        return day != 0 && day % 100 == 0
    }

    fun isThousandthDay(day: Int): Boolean {
        return if(FeatureFlags.TEST_ENABLED){
            day != 0 && day % 3 == 0
        }else day != 0 && day % 1000 == 0
    }

    fun isYearlyDay(day: Int): Boolean {
        return if(FeatureFlags.TEST_ENABLED){
            day != 0 && day % 2 == 0
        }else day != 0 && day % 365 == 0
    }

    /**
     * Depends only on DateUtils.isBeforeTenAm for the latest finished lesson's finishAt; false
     * when no lesson has been finished.
     */
    fun isFinishedToday(): Boolean {
        val dbFinishLesson = UserRepository().getLatestFinishedLesson()
        if (dbFinishLesson != null) {
            val finishAt = dbFinishLesson.finishAt
            return DateUtils.isBeforeTenAm(finishAt)
        } else {
            return false
        }
    }

    /**
     * First value is true in the last 240 minutes of the day: 90 minutes left gives (true, 90),
     * 300 gives (false, 300).
     */
    fun getStudyDurationState(): Pair<Boolean, Int> {
        val minutesLeftToday = DateUtils.minutesLeftToday
        // 4 hours
        return Pair((minutesLeftToday <= 240), minutesLeftToday)
    }

    /**
     * Reports whether every requested day finished before ten and whether every one finished in
     * the early morning, per DateUtils; (false, false) when the map is empty or its size differs
     * from days.
     */
    fun checkEarlyFinishDays(days: Int): Pair<Boolean, Boolean> {
        val finishedLessons = UserRepository().getFinishedLessonsOfDays(days)
        if (finishedLessons.isNotEmpty()) {
            // every requested day needs an entry
            val dayFlags = finishedLessons.values.map { it != null }
            if (dayFlags.size == days) {
                var allBeforeTenAm = true
                var allEarlyMorning = true
                for ((_, finishedLesson) in finishedLessons) {
                    // Once both flags are false the result cannot change, so remaining entries are
                    // skipped.
                    if (!allBeforeTenAm && !allEarlyMorning) {
                        continue
                    }
                    if (finishedLesson != null) {
                        if (allBeforeTenAm && !DateUtils.isBeforeTenAm(finishedLesson.finishAt)) {
                            allBeforeTenAm = false
                        }
                        if (allEarlyMorning && !DateUtils.isEarlyMorning(finishedLesson.finishAt)) {
                            allEarlyMorning = false
                        }
                    } else {
                        // A day without a finished lesson fails both checks.
                        allEarlyMorning = false
                        allBeforeTenAm = false
                    }
                }
                return Pair(allBeforeTenAm, allEarlyMorning)
            }
        }
        return Pair(false, false)
    }

    /**
     * Builds the current streak from today's entry, if any, plus each consecutive earlier day
     * walked back from yesterday; returns null only when today's entry is -1.
     */
    fun buildStreakStatus(): StreakRecord? {
        // yyyy-mm-dd: 1 studied, 0 protected
        val continuousDays = HashMap<String, Int>()
        val streakDays = HashMap<String, Int>()
        val userDao = UserLearningDataStore(MainApplication.getContext())
        val allDaysGoals = userDao.allDailyGoals
        val lessonStretch = allDaysGoals.filter { it.requireHitStreak() }
            .associate { it.date to (if (it.requireHitStreak()) 1 else -1) }
        lessonStretch.forEach { continuousDays[it.key] = it.value }
        val protectRecords = UserItemUtils.getAllProtectDate()
        // append protect
        protectRecords.forEach {
            // Protected dates never downgrade a studied day; only a missing, null or -1 value
            // becomes 0.
            if (continuousDays.containsKey(it)) {
                // don't change hit dates, only handle those who have not hit
                val determineStreak = continuousDays[it]
                if (determineStreak == null) {
                    continuousDays[it] = 0
                } else {
                    if (determineStreak == -1) {
                        continuousDays[it] = 0
                    }
                }
            } else {
                // not recorded, this day is protected
                continuousDays[it] = 0
            }
        }
        val diff = DateUtils()
        val todayDate = diff.todayDate


        // Today may have no entry; the walk still starts at yesterday, so a streak that ended
        // yesterday is still counted and now stays null.
        val indicate = continuousDays[todayDate]
        var todayStreakRecord: StreakMetaInfo? = null
        if (indicate != null) {
            if (indicate == -1) {
                return null
            }
            streakDays[todayDate] = indicate
            todayStreakRecord = StreakMetaInfo(todayDate, indicate)
        }
        // walk back day by day while the streak continues
        var bufferDate = DateUtils.getPreviousDate(todayDate)
        // Stops at the first day with no entry or with a state StreakRecord.isValidState rejects.
        while (continuousDays.containsKey(bufferDate) && continuousDays[bufferDate] != null) {
            val determine = continuousDays[bufferDate]!!
            if (!StreakRecord.isValidState(determine)) {
                break
            }
            streakDays[bufferDate] = continuousDays[bufferDate]!!
            bufferDate = DateUtils.getPreviousDate(bufferDate)
        }

        // Only studied days (1) count, while protected days (0) stay in the map. Example:
        // yesterday 1, the day before 0, the day before that 1, then no entry gives three entries
        // and a count of 2.
        val currentStreakCount = streakDays.filter { it.value == 1 }.size
        val result = streakDays
            .map { (key, state) -> key to StreakMetaInfo(key, state) }
            .toMap()
        val finalResult =
            StreakRecord(todayDate, todayStreakRecord, currentStreakCount, result)
        return finalResult
    }
}
