/*
 * Reads and writes the user's learning records through the DAOs of UserDB; the class holds no
 * fields, so every call goes straight to the database. Writes follow a few patterns: overwrite a
 * row, create a zero row and then increment it in the DAO, keep the higher of the stored and new
 * values, or store a row together with a random-token cache row that marks it for upload. Server
 * data arrives through the import and save…Props methods. These replace or merge local rows inside
 * a transaction and then record the server timestamp as that data's sync cursor. Many public
 * methods are aliases that forward to one implementation, so a change belongs in the method they
 * call.
 */
package com.teltatro.data.business.repo

import app.db.badge.Badge
import app.db.entity.AiReviewMission
import app.db.entity.AiReviewProgress
import app.db.entity.CommentLikeLog
import app.db.entity.DailyStreakFinishTime
import app.db.entity.DifficultKp
import app.db.entity.GameArcadeProgress
import app.db.entity.GeneralLikeTable
import app.db.entity.LastLearningUnit
import app.db.entity.LearnTimeSummary
import app.db.entity.NativeVideoCount
import app.db.entity.PerfectLessonCount
import app.db.entity.ReviveLog
import app.db.entity.SearchHistory
import app.db.entity.SkillPieProgress
import app.db.entity.SrsCache
import app.db.entity.TtThumb
import app.db.entity.TypedLessonCount
import app.db.entity.UserCachedNetworkSession
import app.db.entity.UserCoin
import app.db.entity.UserDailyLearnTime
import app.db.entity.UserGrammarCount
import app.db.entity.UserStuff
import app.db.entity.UserSvCache
import app.db.entity.UserSvLearnInfo
import app.db.entity.UserWordCount
import app.db.entity2.CollectWordEntity
import app.db.entity2.DailyLearnStaticEntity
import app.db.entity2.DailyLearnTaskEntity
import app.db.entity2.DailyReviewStaticEntity
import app.db.entity2.DailyReviewTaskEntity
import app.db.entity2.GameScoreEntity
import app.db.entity2.LearnStageEntity
import app.db.entity2.LearnedBookIdEntity
import app.db.entity2.PractiseHistory
import app.db.entity2.SrsGroupCacheEntity
import app.db.entity2.SrsGroupEntity
import app.db.entity2.SyncTimestamp
import app.db.entity2.WritingScore
import app.review2.ReviewModel
import app.room.entity.Bookshelf
import app.room.entity.CategoryScore
import app.room.entity.HskContinueRead
import app.room.entity.HskReadingHistory
import app.room.entity.HskReadingProgress
import app.room.entity.HskRecommand
import app.room.entity.HskWordSrs
import app.room.entity.PremiumReviewProgress
import com.teltatro.MainApplication
import com.teltatro.charlesson.UploadState
import com.teltatro.data.bean.unproguard.CoinBill
import com.teltatro.data.bean.unproguard.ReviewSession
import com.teltatro.data.bean.unproguard.ReviewState
import com.teltatro.data.bean.unproguard.UserItem
import com.teltatro.data.bean.unproguard.charlesson.DailyLearnTask
import com.teltatro.data.bean.unproguard.charlesson.DailyReviewTask
import com.teltatro.data.bean.unproguard.charlesson.QuizScore
import com.teltatro.data.bean.unproguard.charlesson.WordCard
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.PremiumUtils
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.bussiness.CoinAchievementUtils
import com.teltatro.utils.bussiness.LessonUidHelper
import com.zalsalix.ext.convert2SRSGroup
import org.json.JSONArray
import org.json.JSONObject
import progress.NodeProgress
import java.util.UUID

/**
 * The user's own learning records, kept in the session's Room database (UserDB): key-value
 * stuff, coins and items, statistics, char-lesson books and SRS groups, HSK reading progress,
 * shelves and reviews, AI review sessions and game progress. Each instance is a thin view on the
 * current session's database, so callers create one where they need it.
 */
class UserRepository {

    /**
     * A getter rather than a stored field: each DAO access resolves UserDB.getInstance() at the
     * moment of the call.
     */
    private val db: UserDB
        get() = UserDB.getInstance()

    /**
     * Unix time in whole seconds, truncated by the division, e.g. 12345678 ms gives 12345. Most
     * rows use it, but finish times, search history, reading history and continue-read rows store
     * raw milliseconds instead.
     */
    private fun now(): Long = System.currentTimeMillis() / 1000

    /**
     * Today's date from DateUtils, compared by string equality with the dates stored on bills,
     * count rows and review sessions, so all of them must use the same format.
     */
    private fun today(): String = DateUtils.getInstance().todayDate

    // ---------------------------------------------------------------- key-value stuff

    fun findStuff(key: String): UserStuff? = db.userStuffDao.findByStuffCategory(key)

    /**
     * getStuff, getUserStuff and getSetting are aliases of findStuff and all read the same
     * key-value table.
     */
    fun getStuff(key: String): UserStuff? = findStuff(key)

    fun getUserStuff(key: String): UserStuff? = findStuff(key)

    fun getSetting(key: String): UserStuff? = findStuff(key)

    /**
     * Writes with replace-on-conflict, so a row whose key already exists is overwritten.
     */
    fun setStuff(stuff: UserStuff) {
        db.userStuffDao.insertReplace(stuff)
    }

    /**
     * Parses the stored value as a Long; a missing row, a null value or non-numeric text such as
     * "abc" all yield default.
     */
    private fun stuffLong(key: String, default: Long): Long =
        findStuff(key)?.stuffValue?.toLongOrNull() ?: default

    /**
     * Comma-joined list kept in one stuff row: "a,,b" reads back as [a, b] because empty pieces
     * are dropped, and a missing or empty value reads as an empty list.
     */
    private fun stuffList(key: String): List<String> {
        val v = findStuff(key)?.asNullableString()
        return if (v.isNullOrEmpty()) emptyList() else v.split(",").filter { it.isNotEmpty() }
    }

    /**
     * Values must not contain commas, because stuffList splits on them when reading back.
     */
    private fun setStuffList(key: String, values: Collection<String>) {
        setStuff(UserStuff(key, values.joinToString(",")))
    }

    /** Seconds of the last update of one kind of data, -1 when never stored. */
    fun saveLastUpdate(key: String, ts: Long = now()) {
        // Stored under "last_update_" plus the key, the name getSyncUpdateTime and the
        // one-argument setSyncTime also use, e.g. key "book" becomes "last_update_book".
        setStuff(UserStuff(LAST_UPDATE_PREFIX + key, ts.toString()))
    }

    /**
     * isSyncComplete relies on this -1 to tell data that was never stamped from any stored time.
     */
    fun getSyncUpdateTime(key: String): Long = stuffLong(LAST_UPDATE_PREFIX + key, -1L)

    /**
     * Learning time kept as one stuff value outside the per-day rows; getTotalLearnTime adds it to
     * their sum, and it is 0 when absent or unparsable.
     */
    fun getPastLearningTime(): Long = stuffLong(UserStuff.PAST_LEARNING_TIME, 0L)

    // ---------------------------------------------------------------- coins and items

    @get:JvmName("coinAmountValue")
    val coinAmount: Int
        get() = db.coinDao.getAllAmount().sum()

    /**
     * The property getter is renamed for the JVM so this explicit getCoinAmount can exist beside
     * it without a signature clash; the total sums the amounts coinDao.getAllAmount returns.
     */
    fun getCoinAmount(): Int = coinAmount

    /**
     * Each row's JSON column is parsed back into a CoinBill; toCoin stores the whole bill there,
     * so fields beyond the indexed columns survive the round trip.
     */
    val allCoinBills: List<CoinBill>
        get() = db.coinDao.getAllJson().map { JsonUtils.fromJson(it, CoinBill::class.java) }

    /**
     * Bills whose rows still carry the unsync flag that addCoinBill sets; saveSyncedCoinData
     * clears these flags through resetUnSyncFlags.
     */
    val allUnSyncedCoinBills: List<CoinBill>
        get() = db.coinDao.getAllUnSyncJson().map { JsonUtils.fromJson(it, CoinBill::class.java) }

    fun getCoinBillsByType(type: String): List<CoinBill> =
        db.coinDao.getJsonByType(type).map { JsonUtils.fromJson(it, CoinBill::class.java) }

    /**
     * Builds the row from a bill: id 0, the info's item or an empty string when it is null, the
     * given unsync flag (1 for pending upload, 0 for synced) and the whole bill as JSON, so it can
     * be rebuilt on read.
     */
    private fun toCoin(bill: CoinBill, unSync: Int): UserCoin =
        UserCoin(0, bill.type, bill.amount, bill.info.item ?: "", unSync, bill.createdAt, JsonUtils.toJsonString(bill))

    /** Records one bill that is not yet on the server. */
    fun addCoinBill(bill: CoinBill) {
        db.coinDao.insertReplace(toCoin(bill, 1))
    }

    /**
     * Deletes every bill, synced or not, so the coin total drops to 0.
     */
    fun clearCoinRecords() {
        db.coinDao.deleteAll()
    }

    val allUserItems: List<UserItem>
        get() = db.userItemDao.getAllJsons().map { JsonUtils.fromJson(it, UserItem::class.java) }

    val allUnSyncedUserItems: List<UserItem>
        get() = db.userItemDao.getAllUnSyncJson().map { JsonUtils.fromJson(it, UserItem::class.java) }

    /**
     * Filters on the row's type column for any of the given types.
     */
    fun getUserItemsByType(types: List<String>): List<UserItem> =
        db.userItemDao.getJsonsByTypes(types).map { JsonUtils.fromJson(it, UserItem::class.java) }

    /**
     * Written fully qualified because the bean UserItem imported here shares its simple name with
     * this Room entity; the row keeps id, type and state as columns beside the whole item as JSON.
     */
    private fun toItemEntity(item: UserItem, unSync: Int): app.db.entity.UserItem =
        app.db.entity.UserItem(item.id, item.type, item.state, JsonUtils.toJsonString(item), item.createdAt, unSync)

    /** Stores the item; unSync 1 marks it for the next upload. */
    fun saveUserItem(item: UserItem, unSync: Int) {
        // addUserItem passes 1 here, while the server paths build their rows through toItemEntity
        // with 0.
        db.userItemDao.replaceItem(toItemEntity(item, unSync))
    }

    fun addUserItem(item: UserItem) {
        saveUserItem(item, 1)
    }

    fun clearUserItemRecords() {
        db.userItemDao.deleteAll()
    }

    /** Marks the props as changed now, so the next sync uploads them. */
    fun updateSyncTime() {
        // Only stamps the props update time in UserLearningDataStore under "props" and
        // "universal"; nothing is written to UserDB.
        UserLearningDataStore(MainApplication.getContext()).touchUpdateTime("props", "universal")
    }

    /**
     * What the server returned after a purchase: its items and bills replace the local ones and
     * are stored as synced.
     */
    fun saveUserProps(items: List<UserItem>?, coinBills: List<CoinBill>?, ts: Long) {
        // Both replacements run in one transaction, so the deletes and inserts are committed
        // together or not at all. A null list leaves its table untouched, but an empty list clears
        // it.
        db.runInTransaction {
            if (items != null) {
                db.userItemDao.deleteAll()
                db.userItemDao.insertAllReplace(items.map { toItemEntity(it, 0) })
            }
            if (coinBills != null) {
                db.coinDao.deleteAll()
                db.coinDao.insertAllReplace(coinBills.map { toCoin(it, 0) })
            }
        }
        // Written after the transaction has finished, this records the server's ts as the props
        // cursor.
        UserLearningDataStore(MainApplication.getContext()).saveUpdateTime(ts, "props", "universal")
    }

    /**
     * Alias of saveUserProps.
     */
    fun saveProps(items: List<UserItem>?, coinBills: List<CoinBill>?, ts: Long) {
        saveUserProps(items, coinBills, ts)
    }

    /**
     * The merged props of a sync: local unsynced records are now on the server, so everything is
     * stored as synced.
     */
    fun saveSyncedCoinData(userItems: List<UserItem>, coinBills: List<CoinBill>, ts: Long, config: Any?) {
        db.runInTransaction {
            // Items overwrite their stored versions first; resetUnSync then clears the unsync
            // flags.
            db.userItemDao.insertAllReplace(userItems.map { toItemEntity(it, 0) })
            db.userItemDao.resetUnSync()
            // Bills carry no server id to match on, so they are deduplicated by value through the
            // set, using CoinBill's equals and hashCode. For example, a bill the server echoes
            // back unchanged is skipped rather than stored twice.
            val known = db.coinDao.getAllJson().map { JsonUtils.fromJson(it, CoinBill::class.java) }.toSet()
            db.coinDao.insertAllReplace(coinBills.filter { !known.contains(it) }.map { toCoin(it, 0) })
            // Runs after the insert, so the new bills and the uploaded local ones both end up
            // without the flag.
            db.coinDao.resetUnSyncFlags()
        }
        // The sync's props cursor, where the next sync and HomeActivity's synced check read it.
        UserLearningDataStore(MainApplication.getContext()).saveUpdateTime(ts, "props", "universal")
    }

    /**
     * Coins of a finished lesson: when the lesson completed today's streak (state 1), the day's
     * streak reward and a full-month reward are granted once and listed as given.
     */
    fun getCoinRewards(streakState: Int): CoinAchievementUtils.RewardProgress {
        // Collects the rules granted in this call; the list stays empty unless streakState is 1.
        val given = ArrayList<CoinAchievementUtils.RewardRule>()
        if (streakState == 1) {
            val todayDate = today()
            // A daily streak bill dated today means the day's reward was already given, e.g. after
            // a second lesson on the same day, so the streak rule is not checked again.
            val granted = getCoinRewardFromStreakDayChange().isNotEmpty()
            if (!granted) {
                // Streak length as of today, from which checkStreakReward chooses the reward, if
                // there is one.
                val days = UserLearningDataStore(MainApplication.getContext()).getStreakDays(todayDate)
                CoinAchievementUtils.checkStreakReward(1, todayDate, days)?.let { given.add(it) }
            }
            // Not behind the granted check: checkFullMonthReward alone decides whether a monthly
            // reward applies.
            CoinAchievementUtils.checkFullMonthReward()?.let { given.add(it) }
            given.forEach { rule ->
                val info = CoinBill.BillInfo()
                info.date = todayDate
                val bill = rule.toDataBean(info)
                // The bill type follows the rule: the full-month rule becomes a monthly bill, and
                // any other rule becomes a daily streak bill, which
                // getCoinRewardFromStreakDayChange later finds by type and date.
                if (rule.type != CoinAchievementUtils.TYPE_STREAK_FULL_MONTH) bill.type = CoinBill.TYPE_DAILY_STREAK
                else bill.type = CoinBill.TYPE_MONTHLY_FULL_STREAK
                // Stored with the unsync flag set, exactly as any other bill added locally.
                addCoinBill(bill)
            }
        }
        // The second list of the RewardProgress is always empty here.
        return CoinAchievementUtils.RewardProgress(given, emptyList())
    }

    /** Daily streak bills granted today, one per day change of the streak. */
    fun getCoinRewardFromStreakDayChange(): List<CoinBill> {
        val todayDate = today()
        // Reads every daily streak bill and keeps those whose info.date string equals today's.
        return getCoinBillsByType(CoinBill.TYPE_DAILY_STREAK).filter { it.info.date == todayDate }
    }

    // ---------------------------------------------------------------- streak, revive and learn time

    fun findDailyStreak(reviveFrom: String): ReviveLog? = db.reviveLogDao.getByReviveFrom(reviveFrom)

    /**
     * Replaces any record for reviveFrom with an available one, so calling it again resets both
     * availability and the deadline.
     */
    fun saveDailyStreak(reviveFrom: String, deadlineAt: Long) {
        db.reviveLogDao.insertReplace(ReviveLog(reviveFrom, deadlineAt, true))
    }

    fun disableDailyStreak(reviveFrom: String) {
        // No record for reviveFrom: there is nothing to disable, and the method returns without
        // writing.
        val log = db.reviveLogDao.getByReviveFrom(reviveFrom) ?: return
        log.available = false
        // The whole record is written back with available false; its deadline stays as stored.
        db.reviveLogDao.insertReplace(log)
    }

    fun setDailyStreakFinishedTime(date: String) {
        // insertIgnore keeps an existing conflicting row instead of overwriting it; the time is in
        // milliseconds, unlike now().
        db.dailyStreakFinishTimeLogDao.insertIgnore(DailyStreakFinishTime(date, System.currentTimeMillis()))
    }

    fun getLatestFinishedLesson(): DailyStreakFinishTime? = db.dailyStreakFinishTimeLogDao.getLatest()

    /** The last days up to today, each with its finish record or null. */
    fun getFinishedLessonsOfDays(days: Int): Map<String, DailyStreakFinishTime?> {
        // The result keeps DateUtils' order because LinkedHashMap preserves insertion. A date
        // without a row maps to null instead of being left out.
        val dates = DateUtils.getInstance().getDatesFromToday(days)
        val found = db.dailyStreakFinishTimeLogDao.getByDates(dates).associateBy { it.date }
        val result = LinkedHashMap<String, DailyStreakFinishTime?>()
        dates.forEach { result[it] = found[it] }
        return result
    }

    fun recordLearnTime(seconds: Long) {
        // Zero or negative durations are ignored, so they never create an empty row.
        if (seconds <= 0) return
        // Today as ISO year, week and weekday; these three parts form the row's key.
        val (year, week, day) = DateUtils.getISODateFormat()
        val dao = db.userDailyLearnDao
        // Check, create and add run in one transaction, so addLearnTime always finds a row: e.g.
        // the first 30 seconds of a day create the row with 0 and then raise it to 30.
        db.runInTransaction {
            if (dao.getByYearWeekDay(year, week, day) == null) {
                dao.insertIgnore(UserDailyLearnTime(year, week, day, 0))
            }
            dao.addLearnTime(year, week, day, seconds)
        }
    }

    /**
     * Int overload that widens the value and forwards.
     */
    fun recordLearnTime(seconds: Int) = recordLearnTime(seconds.toLong())

    /** Seconds learnt on the given yyyy-MM-dd date. */
    fun getLearnTime(date: String): Long {
        // Converts the date into the same ISO year-week-day key that recordLearnTime writes; a day
        // without a row reads as 0.
        val (year, week, day) = DateUtils.getIsoWeekInfo(date)
        return db.userDailyLearnDao.getByYearWeekDay(year, week, day)?.time ?: 0L
    }

    /**
     * Renamed on the JVM to avoid clashing with getTotalLearnTime below, which means something
     * else: this property sums only the per-day rows.
     */
    @get:JvmName("totalLearnTimeValue")
    val totalLearnTime: Long
        get() = db.userDailyLearnDao.getTotalTime()

    /**
     * Adds the past learning time kept as stuff, e.g. 3600 seconds in day rows and 600 stored as
     * past time give 4200.
     */
    fun getTotalLearnTime(): Long = totalLearnTime + getPastLearningTime()

    /** Seconds per day keyed by year-week-day. */
    val allLearnTime: Map<String, Long>
        get() = db.userDailyLearnDao.getAllLearnTimes().associate { "${it.year}-${it.yearweek}-${it.weekday}" to it.time }

    /**
     * Picks the summary with the largest sumtime among those getMaxLearnTimes returns; null when
     * it returns none.
     */
    val maxLearnTimeWeek: LearnTimeSummary?
        get() = db.userDailyLearnDao.getMaxLearnTimes().maxByOrNull { it.sumtime }

    /** The day with most learn time, its date as yyyy-MM-dd. */
    fun getMaxLearnTimeInOneDay(): MaxLearnTime? {
        // No rows gives null; otherwise the ISO key of the best day is turned back into a calendar
        // date.
        val max = db.userDailyLearnDao.getMaxLearnTimeInOneDay() ?: return null
        return MaxLearnTime(max.time, isoDayToDate(max.year, max.yearweek, max.weekday))
    }

    /**
     * Seconds learnt on that day, and its date as isoDayToDate formats it.
     */
    class MaxLearnTime(val time: Long, val date: String)

    private fun isoDayToDate(year: String, week: String, day: String): String {
        /**
         * Starts from today and overwrites the week-based year, the week and the weekday, so
         * nothing of today's date remains. The year is set before the week, so the week number
         * applies within the target year. A leading "W" is stripped from the week, e.g. "W07"
         * becomes 7. The weekday runs from 1 (Monday) to 7 (Sunday), as ChronoField.DAY_OF_WEEK
         * requires. Non-numeric parts throw NumberFormatException.
         */
        val date = java.time.LocalDate.now()
            .with(java.time.temporal.IsoFields.WEEK_BASED_YEAR, year.toLong())
            .with(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR, week.removePrefix("W").toLong())
            .with(java.time.temporal.ChronoField.DAY_OF_WEEK, day.toLong())
        /**
         * LocalDate.toString gives the ISO form yyyy-MM-dd.
         */
        return date.toString()
    }

    fun recordPerfectLesson() {
        val date = today()
        val dao = db.perfectLessonCountDao
        // Creates today's zero row when it is missing, so incrementCount has a row to add 1 to.
        if (dao.getByDate(date) == null) dao.insertIgnore(PerfectLessonCount(date, 0))
        dao.incrementCount(date, 1)
    }

    val allPerfectTimes: Map<String, Int>
        get() = db.perfectLessonCountDao.getAll().associate { it.date to it.count }

    /**
     * Takes the first row that getMaxTime returns, or null when there is none.
     */
    val maxPerfectTime: PerfectLessonCount?
        get() = db.perfectLessonCountDao.getMaxTime().firstOrNull()

    fun getTotalPerfectTime(): Long = db.perfectLessonCountDao.getTotalCount().toLong()

    fun recordNativeVideo() {
        val date = today()
        val dao = db.nativeVideoCountDao
        // Same zero-row-then-increment pattern as recordPerfectLesson, except the row is created
        // through insertItem.
        if (dao.getByDate(date) == null) dao.insertItem(NativeVideoCount(date, 0))
        dao.incrementCount(date, 1)
    }

    val allVideoCount: Map<String, Int>
        get() = db.nativeVideoCountDao.getAll().associate { it.date to it.count }

    fun getTotalVideoCount(): Long = db.nativeVideoCountDao.getTotalCount().toLong()

    /**
     * Counts sessions per date with the zero-row pattern; getDailyWordRate averages these counts
     * over a week.
     */
    fun increaseSessionCount() {
        val date = today()
        val dao = db.dailySessionCountDao
        if (dao.getByDate(date) == null) dao.insertIgnore(app.db.entity.DailySessionCount(date, 0))
        dao.incrementCount(date, 1)
    }

    /** Path lessons finished on a day, counted for the daily quests. */
    fun addHskProgressCount(courseId: String, date: String, increment: Int) {
        // Rows are keyed by date alone, and increment may be any amount, e.g. 2 adds two lessons
        // at once.
        val dao = db.dailyPathLessonCountDao
        if (dao.getByDate(date) == null) dao.insertIgnore(app.db.entity.DailyPathLessonCount(date, 0))
        dao.incrementCount(date, increment)
    }

    fun recordAccuracy(courseId: String, rightCount: Int, totalCount: Int) {
        // Adds both the right and the total answers to today's row; getAccuracyRate later sums
        // these over a week.
        val date = today()
        val dao = db.dailyAccuracyStatsDao
        if (dao.getByDate(date) == null) dao.insertIgnore(app.db.entity.DailyAccuracyStats(date, 0, 0))
        dao.incrementStats(date, rightCount, totalCount)
    }

    /**
     * The last days up to today, as DateUtils lists them; every average below asks for 7.
     */
    private fun lastDates(days: Int): List<String> = DateUtils.getInstance().getDatesFromToday(days)

    /** Days of the last week (or of all time) on which the daily goal was reached. */
    fun getGoalCount(allTime: Boolean): Int {
        // All time counts every stored day with positive learn time; otherwise each of the last 7
        // dates is looked up on its own, e.g. study on 3 of them gives 3.
        return if (allTime) db.userDailyLearnDao.getAllLearnTimes().count { it.time > 0 }
        else lastDates(7).count { getLearnTime(it) > 0 }
    }

    /** Average path lessons a day over the last week. */
    fun getAverageRatio(courseId: String, allTime: Boolean): Float {
        // Days without a row add nothing, and the sum is always divided by 7, e.g. 3 lessons in
        // the week give about 0.43.
        val counts = db.dailyPathLessonCountDao.getByDates(lastDates(7)).map { it.count }
        return counts.sum() / 7f
    }

    /** Average sessions a day over the last week. */
    fun getDailyWordRate(courseId: String, allTime: Boolean): Float {
        // Sums the daily session counts and divides by 7, e.g. 14 sessions give 2.0.
        val counts = db.dailySessionCountDao.getByDates(lastDates(7)).map { it.count }
        return counts.sum() / 7f
    }

    /** Average perfect lessons a day over the last week. */
    fun getAverageScore(allTime: Boolean): Float {
        // Looks up each of the 7 dates separately, counting a missing row as 0, then divides by 7.
        val counts = lastDates(7).map { db.perfectLessonCountDao.getByDate(it)?.count ?: 0 }
        return counts.sum() / 7f
    }

    /** Average study minutes a day over the last week. */
    fun getAverageMinutesPerGoal(allTime: Boolean): Float {
        // Turns the week's learn seconds into minutes per day, e.g. 4200 seconds give 4200 / 60 /
        // 7 = 10.0.
        val seconds = lastDates(7).sumOf { getLearnTime(it) }
        return seconds / 60f / 7f
    }

    /** Share of right answers over the last week, 0 when nothing was answered. */
    fun getAccuracyRate(courseId: String, allTime: Boolean): Float {
        val stats = db.dailyAccuracyStatsDao.getByDates(lastDates(7))
        val total = stats.sumOf { it.totalCount }
        // Right answers over total answers across the week's rows, e.g. 18 right of 24 gives 0.75.
        // The zero check avoids 0f / 0, which would give NaN.
        return if (total == 0) 0f else stats.sumOf { it.rightCount }.toFloat() / total
    }

    // ---------------------------------------------------------------- words, grammar, reading, immerse counts

    val allWordCount: Map<String, Int>
        get() = db.wordCountDao.getAll().associate { it.cid to it.count }

    val allGrammarCount: Map<String, Int>
        get() = db.userGrammarCountDao.getAll().associate { it.cid to it.count }

    /**
     * True once a count row exists for the course, even when its count is 0.
     */
    fun hasWordCount(courseId: String): Boolean = db.wordCountDao.getByCid(courseId) != null

    fun hasGrammarCount(courseId: String): Boolean = db.userGrammarCountDao.findByCid(courseId) != null

    fun getTotalWordCount(): Long = db.wordCountDao.getTotalCount().toLong()

    fun getTotalGrammarCount(): Long = db.userGrammarCountDao.getTotalCount().toLong()

    /**
     * Recounts the words and grammar points the user has in review for the course, from its SRS
     * rows. With uids, only those are counted as new ones.
     */
    fun updateCourseCounts(courseId: String, uids: List<String>? = null) {
        // Without uids, every SRS uid of the course is classified and both counts are overwritten.
        // With uids, only those are classified and added to the stored counts, e.g. 3 word uids
        // and 1 grammar uid raise the counts by 3 and 1.
        val all = uids ?: db.userSrsDao.getUidsByCourse(courseId)
        // A uid that matches neither helper is left out of both counts.
        val words = all.count { com.teltatro.utils.bussiness.LessonUidHelper.isWordUid(it) }
        val grammars = all.count { com.teltatro.utils.bussiness.LessonUidHelper.isGrammarUid(it) }
        db.runInTransaction {
            if (uids == null) {
                db.wordCountDao.insertReplace(UserWordCount(courseId, words))
                db.userGrammarCountDao.insertReplace(UserGrammarCount(courseId, grammars))
            } else {
                // The zero rows give incrementCount a row to add to when the course has no counts
                // yet.
                if (db.wordCountDao.getByCid(courseId) == null) db.wordCountDao.insertIgnore(UserWordCount(courseId, 0))
                if (db.userGrammarCountDao.findByCid(courseId) == null) db.userGrammarCountDao.insertIgnore(UserGrammarCount(courseId, 0))
                db.wordCountDao.incrementCount(courseId, words)
                db.userGrammarCountDao.incrementCount(courseId, grammars)
            }
        }
    }

    /**
     * 0 when no row exists for the type.
     */
    private fun typedCount(type: String): Int = db.typedLessonCountDao.getByType(type)?.count ?: 0

    private fun addTypedCount(type: String, increment: Int) {
        val dao = db.typedLessonCountDao
        // Same zero-row-then-increment pattern as the daily counters, keyed by type.
        if (dao.getByType(type) == null) dao.insertIgnore(TypedLessonCount(type, 0))
        dao.incrementCount(type, increment)
    }

    val readingCount: Int
        get() = typedCount(TYPE_READING)

    val immerseCount: Int
        get() = typedCount(TYPE_IMMERSE)

    /**
     * Long versions of the two counters, for callers that expect Long.
     */
    fun getReadingCount(): Long = readingCount.toLong()

    fun getImmerseCount(): Long = immerseCount.toLong()

    /** Brings the reading count up to the reading lessons finished so far. */
    fun updateReadingCount() {
        // Lessons whose stored progress is at least 2 count as finished. The counter only moves
        // up, by the difference, e.g. 5 finished and a counter of 3 add 2.
        val finished = db.hskReadingProgressDao.getByKey(HskReadingUtils.DBKey).count { it.progress >= 2 }
        if (finished > readingCount) addTypedCount(TYPE_READING, finished - readingCount)
    }

    fun recordImmerseCount() {
        addTypedCount(TYPE_IMMERSE, 1)
    }

    /** Makes sure the immerse counter row exists. */
    fun initImmerseCount() {
        // insertIgnore leaves an existing row untouched, so this can run repeatedly without
        // resetting the count.
        db.typedLessonCountDao.insertIgnore(TypedLessonCount(TYPE_IMMERSE, 0))
    }

    /**
     * Only makes sure the row exists; the counter itself changes through recordImmerseCount.
     */
    fun updateImmerseCount() {
        initImmerseCount()
    }

    fun clearStatistics() {
        // Clears these six tables in one transaction. Session, path-lesson and accuracy rows are
        // not in the list and remain.
        db.runInTransaction {
            db.userDailyLearnDao.deleteAll()
            db.perfectLessonCountDao.deleteAll()
            db.nativeVideoCountDao.deleteAll()
            db.wordCountDao.deleteAll()
            db.userGrammarCountDao.deleteAll()
            db.typedLessonCountDao.deleteAll()
        }
    }

    /** Makes sure every supported badge has its stored row. */
    fun initStartup() {
        // A badge type without a row gets one with an empty JSON array; existing rows keep their
        // data.
        val dao = db.streakDao
        for (type in com.teltatro.badge.BadgeUtils.supportBadges) {
            if (dao.findByType(type) == null) {
                dao.insertIgnore(Badge(type, "[]"))
            }
        }
    }

    // ---------------------------------------------------------------- skill pies

    @get:JvmName("skillPieProgressValue")
    val skillPieProgress: Map<String, Int>
        get() = db.skillDao.getAllProgress().associate { it.id to it.progress }

    /**
     * Same map as the property, whose getter is renamed on the JVM to avoid clashing with this
     * function.
     */
    fun getSkillPieProgress(): Map<String, Int> = skillPieProgress

    /** Keeps the higher of the stored and the new progress of a skill pie stage. */
    fun saveLisCount(id: String, progress: Int) {
        val old = db.skillDao.findById(id)
        // Writes only when there is no row or the new progress is higher, e.g. stored 40 and new
        // 30 keeps 40.
        if (old == null || old.progress < progress) {
            db.skillDao.insertOneReplace(SkillPieProgress(id, progress))
        }
    }

    /**
     * Same keep-the-maximum write as saveLisCount, under another name.
     */
    fun updatePianWuProgress(id: String, progress: Int) = saveLisCount(id, progress)

    // ---------------------------------------------------------------- teacher talk units and thumbs

    fun findLessonUnit(lessonId: String): LastLearningUnit? = db.lastLearnDao.findByLessonId(lessonId)

    fun saveUnitScore(lessonId: String, unitId: String, progress: Float) {
        // Overwrites the lesson's last unit and its progress with the latest values, even when the
        // progress is lower.
        db.lastLearnDao.insertReplace(LastLearningUnit(lessonId, unitId, progress))
    }

    /**
     * Float overload for teacher talk units; the Int overload further down belongs to HSK reading.
     */
    fun updateLessonProgress(lessonId: String, unitId: String, progress: Float) =
        saveUnitScore(lessonId, unitId, progress)

    /**
     * Note the argument order: the DAO takes unitId before courseId.
     */
    fun findUnit(courseId: String, unitId: String): TtThumb? = db.thumbDao.findThumb(unitId, courseId)

    fun saveThumbState(courseId: String, unitId: String, thumbs: Int, thumbed: Boolean) {
        db.thumbDao.insertReplace(TtThumb(unitId, courseId, thumbs, thumbed))
    }

    fun saveUnitThumbs(courseId: String, unitId: String, thumbs: Int) {
        // Keeps the stored thumbed flag when only the count changes; a unit with no row counts as
        // not thumbed.
        val old = findUnit(courseId, unitId)
        saveThumbState(courseId, unitId, thumbs, old?.isThumbed ?: false)
    }

    fun updateLessonLike(courseId: String, lessonId: String, likeCount: Int, like: Boolean) {
        // The lesson id goes into the unit slot of TtThumb, so lesson likes and unit thumbs share
        // one table.
        saveThumbState(courseId, lessonId, likeCount, like)
    }

    // ---------------------------------------------------------------- likes of comments and lessons

    fun findCategoryRecord(key: String, category: String): GeneralLikeTable? = db.generalLikeDao.find(key, category)

    fun saveUnitInfo(info: GeneralLikeTable) {
        db.generalLikeDao.insertReplace(info)
    }

    /**
     * A like or review counts as given when a log row exists for its type and id.
     */
    private fun isLogged(type: String, id: String) = db.commentLikeDao.find(type, id) != null

    private fun log(type: String, id: String, on: Boolean) {
        // Turning on inserts a row stamped with now(); turning off deletes it, so toggling twice
        // returns to the starting state.
        if (on) db.commentLikeDao.insertReplace(CommentLikeLog(type, id, now()))
        else db.commentLikeDao.deleteByTypeAndId(type, id)
    }

    /**
     * Reviews, lesson likes and dislikes share one log table, told apart by the type constants in
     * the companion.
     */
    fun hasReviewed(commentId: String): Boolean = isLogged(LIKE_REVIEW, commentId)

    fun addHskReview(commentId: String) = log(LIKE_REVIEW, commentId, true)

    fun removeHskReview(commentId: String) = log(LIKE_REVIEW, commentId, false)

    fun isLiked(lid: String): Boolean = isLogged(LIKE_LESSON, lid)

    fun addLike(lid: String) = log(LIKE_LESSON, lid, true)

    fun removeLike(lid: String) = log(LIKE_LESSON, lid, false)

    /**
     * Only reads dislikes; no method in this class writes rows of that type.
     */
    fun getDislikedLessonIds(): List<String> = db.commentLikeDao.getIdsByType(DISLIKE_LESSON)

    // ---------------------------------------------------------------- search history

    fun saveLog(type: String, content: String) {
        db.runInTransaction {
            // Deleting the same type and content first means a repeated search is stored once,
            // with a fresh millisecond time, instead of as a duplicate.
            db.searchHistoryDao.deleteByTypeAndContent(type, content)
            db.searchHistoryDao.insertReplace(SearchHistory(type, content, System.currentTimeMillis()))
        }
    }

    /**
     * num limits how many rows of the type are returned.
     */
    fun getLogs(type: String, num: Int): List<SearchHistory> = db.searchHistoryDao.getRecentByType(type, num)

    fun deleteLogs(type: String) {
        db.searchHistoryDao.deleteByType(type)
    }

    // ---------------------------------------------------------------- cached network sessions

    fun saveSession(session: UserCachedNetworkSession) {
        db.networkSessionDao.insertReplace(session)
    }

    // ---------------------------------------------------------------- game arcade progress

    fun findGameProgress(courseId: String, gameId: String, nodeId: String): NodeProgress? {
        // No row gives null; otherwise the stored JSON is parsed back into a NodeProgress.
        val row = db.gameArcadeDao.findByNode(courseId, gameId, nodeId) ?: return null
        return JsonUtils.fromJson(row.progress, NodeProgress::class.java)
    }

    fun saveGameProgress(courseId: String, gameId: String, nodeId: String, progress: NodeProgress) {
        // The whole progress is kept as JSON in one row per course, game and node.
        db.gameArcadeDao.insertReplace(GameArcadeProgress(courseId, gameId, nodeId, JsonUtils.toJsonString(progress)))
    }

    /** Node id to progress of one game of the course. */
    fun getGameProgressMap(courseId: String, gameId: String): Map<String, NodeProgress> =
        db.gameArcadeDao.getByCourseAndGame(courseId, gameId)
            .associate { it.nodeId to JsonUtils.fromJson(it.progress, NodeProgress::class.java) }

    /** Game id to its nodes' progress, as the sync uploads them. */
    fun getGameRecords(courseId: String): Map<String, List<NodeProgress>> {
        val result = LinkedHashMap<String, MutableList<NodeProgress>>()
        // Only the ids in GAME_IDS are read, in that order. A game with no rows gets no key at
        // all, not an empty list.
        for (gameId in GAME_IDS) {
            db.gameArcadeDao.getByCourseAndGame(courseId, gameId).forEach {
                result.getOrPut(gameId) { ArrayList() }.add(JsonUtils.fromJson(it.progress, NodeProgress::class.java))
            }
        }
        return result
    }

    fun saveGameProgressMap(courseId: String, records: Map<String, List<NodeProgress>>) {
        // All games are saved in one transaction. Each node is keyed by its own id, so the order
        // of each list does not matter.
        db.runInTransaction {
            records.forEach { (gameId, list) ->
                list.forEach { saveGameProgress(courseId, gameId, it.id, it) }
            }
        }
    }

    // ---------------------------------------------------------------- sentence video learn info

    fun getOrCreateSvInfo(courseId: String, svId: String): UserSvLearnInfo =
        db.userSvDao.getByCourseAndSv(courseId, svId) ?: UserSvLearnInfo(courseId, svId, 0, now())

    /** Saves the record and leaves a cache token so the next sync uploads it. */
    fun saveSvInfoRecord(courseId: String, info: UserSvLearnInfo) {
        // The timestamp is set on the caller's object, which is therefore changed as well.
        info.updateTs = now()
        // The record and its cache entry are written in one transaction, so they are committed
        // together.
        db.runInTransaction {
            db.userSvDao.insertReplace(info)
            db.userSvCacheDao.resetCourseCache(courseId, info.svId)
        }
    }

    /**
     * Token to sv id; deleteCharlessonIds later removes entries by these tokens.
     */
    fun getTokenToSvMap(courseId: String): Map<String, String> =
        db.userSvCacheDao.getByCourseId(courseId).associate { it.token to it.svId }

    fun getSvInfos(courseId: String, svIds: List<String>): List<UserSvLearnInfo> {
        // Loads every record of the course and filters in memory; the set makes each check quick.
        // Ids without a record are left out.
        val wanted = svIds.toSet()
        return db.userSvDao.getByCourse(courseId).filter { wanted.contains(it.svId) }
    }

    fun importCourseSvs(courseId: String, svs: List<UserSvLearnInfo>) {
        db.userSvDao.replaceLearnInfos(courseId, svs)
    }

    /** Drops the upload tokens that the server accepted. */
    fun deleteCharlessonIds(tokens: List<String>) {
        db.userSvCacheDao.deleteByTokens(tokens)
    }

    // ---------------------------------------------------------------- course state

    /** Forgets everything the user learnt in the course. */
    fun deleteCourseState(courseId: String) {
        // One transaction across SRS rows, caches, difficult points, sv records and tokens, game
        // progress, missions and AI review, so an exception rolls back every delete.
        db.runInTransaction {
            db.userSrsDao.deleteByCourse(courseId)
            db.srsCacheDao.deleteByCourse(courseId)
            db.difficultKpDao.deleteByCourse(courseId)
            db.userSvDao.deleteByCourse(courseId)
            db.userSvCacheDao.deleteByCourseId(courseId)
            db.gameArcadeDao.deleteByCourseId(courseId)
            // Mission and AI review rows are stored under course id plus language (see
            // classifyKnowledgePoint), not under the bare course id the calls above use.
            db.reviewMissionDao.deleteLikeCourse(courseId)
            db.aiReviewDao.deleteByCourseLike(courseId)
        }
    }

    /** Re-reads the course's progress rows, so the path counters start from the stored state. */
    fun refreshCourseProgress(courseId: String) {
        // The result is discarded; the call is made only for what LessonProgressStore does while
        // loading.
        com.teltatro.data.business.LessonProgressStore(MainApplication.getContext()).getCourseProgress(courseId)
    }

    fun saveDifficultKps(courseId: String, kps: List<DifficultKp>, ts: Long) {
        // The course's points are replaced wholesale: deleted first, then the new list is
        // inserted, in one transaction.
        db.runInTransaction {
            db.difficultKpDao.deleteByCourse(courseId)
            db.difficultKpDao.insertAllReplace(kps)
        }
        // The collection cursor, where the sync reads it back.
        UserLearningDataStore(MainApplication.getContext()).saveUpdateTime(ts, "newhsk/collection", courseId)
    }

    /** Uploads nothing by itself: the pending counters are stamped so the next sync sends them. */
    fun flushPendingSync() {
        updateSyncTime()
    }

    fun syncUser(url: String) {
        // Only stamps now as the last update of url; this method makes no network call.
        saveLastUpdate(url)
    }

    // ---------------------------------------------------------------- AI review

    fun saveProgress(courseIdLang: String, reviewType: Int, info: String) {
        // Stamped with today's date, which findProgress matches on, so a session from another day
        // is not found.
        db.aiReviewDao.insertReplace(AiReviewProgress(courseIdLang, reviewType, info, today()))
    }

    /** Today's review session of one type, null when none was started. */
    fun findProgress(courseIdLang: String, reviewType: Int): AiReviewProgress? =
        db.aiReviewDao.findProgress(courseIdLang, reviewType, today())

    /**
     * Alias of findProgress.
     */
    fun getReviewProcess(courseIdLang: String, reviewType: Int): AiReviewProgress? =
        findProgress(courseIdLang, reviewType)

    fun getKpsForDate(lang: String, courseId: String, date: String): List<AiReviewMission> =
        db.reviewMissionDao.findMissionsByCourse(courseId + lang).sortedBy { it.order }

    fun getAiReviewMissions(lang: String, courseId: String, date: String): List<AiReviewMission> =
        getKpsForDate(lang, courseId, date)

    /** (points left in today's sessions, points planned for today). */
    fun getReviewStats(courseIdLang: String): Pair<Int, Int> {
        // left sums the remaining points of today's sessions, and total counts the planned
        // missions, e.g. sessions with 5 and 3 left among 20 missions give (8, 20).
        val left = db.aiReviewDao.findProgressByDate(courseIdLang, today()).sumOf { it.getInfoEntity().reviewLeft() }
        val total = db.reviewMissionDao.findMissionsByCourse(courseIdLang).size
        return Pair(left, total)
    }

    /** True when every session started today is finished (marked so by a sync, or with nothing left). */
    fun isDailyFinished(lang: String, courseId: String, date: String): Boolean {
        val sessions = db.aiReviewDao.findProgressByDate(courseId + lang, date)
        // No session today gives false, even though all() on an empty list would be true. A
        // session counts as done when it is flagged finished or has nothing left.
        return sessions.isNotEmpty() && sessions.all { it.getInfoEntity().let { s -> s.isFinished || s.reviewLeft() == 0 } }
    }

    /**
     * Plans the day's AI review: the course's points due by the day's end become its missions (with
     * their mastery now), and a session of the day is started for each kind that has some: words (0),
     * grammar (2) and characters (1, simplified, with the traditional queue beside).
     */
    fun classifyKnowledgePoint(lang: String, courseId: String, date: String) {
        // Missions and sessions are keyed by course id plus language, e.g. course "c1" with "en"
        // gives "c1en".
        val cl = courseId + lang
        // The second element of the default priority pair is the list of points due.
        val due = KtReviewUtils.getCourseSrsPriorityPair(courseId).second
        // The overload with 0 gives the main queue of the type 1 session; the overload with 1 is
        // read later for its tradQueue.
        val chars = KtReviewUtils.getCourseSrsPriorityPair(courseId, 0).second
        // One timestamp for every mastery, so all points are measured at the same moment.
        val now = System.currentTimeMillis() / 1000
        // Mastery of each due point and character, keyed by uid; a uid without a model falls back
        // to 0 below.
        val mastery = KnowledgePointStore(MainApplication.getContext()).getSrsModels(courseId, due + chars)
            .associate { it.Uid to it.getMastery(now) }
        // Words go to type 0 and grammar to type 2 through the uid helpers. A due uid that is
        // neither gets a mission but no session.
        val sessions = mapOf(0 to due.filter { LessonUidHelper.isWordUid(it) },
            2 to due.filter { LessonUidHelper.isGrammarUid(it) }, 1 to chars)
        db.runInTransaction {
            // Old missions of the key are removed first, so the order numbers restart at 0.
            db.reviewMissionDao.deleteByCourse(cl)
            // distinct keeps a uid's first position, e.g. due [a, b] and chars [b, c] give
            // missions a at 0, b at 1 and c at 2.
            db.reviewMissionDao.insertAllReplace((due + chars).distinct()
                .mapIndexed { order, uid -> AiReviewMission(cl, uid, order, mastery[uid] ?: 0f) })
            // Types with an empty queue get no session row, so isDailyFinished and getReviewCounts
            // see only the types that have work.
            sessions.filterValues { it.isNotEmpty() }.forEach { (type, queue) ->
                val session = ReviewSession(courseId, queue, LinkedHashSet())
                if (type == 1) session.tradQueue = KtReviewUtils.getCourseSrsPriorityPair(courseId, 1).second
                // Stored under the date argument, while the readers of today's state match on
                // today().
                db.aiReviewDao.insertReplace(AiReviewProgress(cl, type, session.toJson(), date))
            }
        }
    }

    /** Review sessions of today per type, as counts of points left. */
    fun getReviewCounts(courseIdLang: String): Map<Int, Int> =
        db.aiReviewDao.findProgressByDate(courseIdLang, today()).associate { it.reviewType to it.getInfoEntity().reviewLeft() }

    /** Starts today's review over: its sessions are dropped. */
    fun reviewCharlesson(courseIdLang: String, courseId: String) {
        // Deletes every session of the course-language key, whatever its date; missions stay.
        db.aiReviewDao.deleteByCourse(courseIdLang)
    }

    /**
     * Char review counts as enabled once any SRS group is stored.
     */
    fun isCharReviewEnabled(): Boolean = getAllSRSGroupIds().isNotEmpty()

    // ---------------------------------------------------------------- char lessons: books, tasks, SRS groups

    val allLearnBook: List<LearnedBookIdEntity>
        get() = db.learnedBookIdDao.getLearnedBookIds()

    /**
     * Renamed on the JVM so the explicit getAllLearnedBookId below does not clash with the
     * property getter.
     */
    @get:JvmName("allLearnedBookIdValue")
    val allLearnedBookId: List<String>
        get() = allLearnBook.map { it.id }

    fun getAllLearnedBookId(): List<String> = allLearnedBookId

    fun findLearnedBook(bookId: String): LearnedBookIdEntity? = db.learnedBookIdDao.findById(bookId)

    fun saveLearnedBook(bookId: String, entity: LearnedBookIdEntity) {
        db.learnedBookIdDao.insertReplace(entity)
    }

    fun deleteBookRecord(bookId: String) {
        // Looks the row up first because delete2 takes the entity; a missing book is a no-op.
        db.learnedBookIdDao.findById(bookId)?.let { db.learnedBookIdDao.delete2(it) }
    }

    /**
     * parseInfo turns the stored JSON back into the task; null when the book has none.
     */
    fun findDailyLearnTask(bookId: String): DailyLearnTask? =
        db.dailyLearnTaskDao.findByBookid(bookId)?.parseInfo()

    fun saveDailyLearnTask(bookId: String, task: DailyLearnTask, markChanged: Boolean) {
        db.dailyLearnTaskDao.insertOrReplaceEntity(DailyLearnTaskEntity(bookId, JsonUtils.toJsonString(task)))
        // With markChanged, the book data's sync time is also stamped with now; without it, only
        // the row is written.
        if (markChanged) saveSyncTime(SyncTimestamp.TYPE_BOOK, now())
    }

    fun getAllDailyLearnTasks(): List<DailyLearnTaskEntity> = db.dailyLearnTaskDao.getAllDailyLearnTasks()

    fun findDailyReviewTask(bookId: String): DailyReviewTask? =
        db.dailyReviewTaskDao.findByBookId(bookId)?.parseInfo()

    fun saveDailyReviewTask(bookId: String, task: DailyReviewTask, markChanged: Boolean) {
        db.dailyReviewTaskDao.insertReplace(DailyReviewTaskEntity(bookId, JsonUtils.toJsonString(task)))
        if (markChanged) saveSyncTime(SyncTimestamp.TYPE_BOOK, now())
    }

    /**
     * Alias of saveDailyReviewTask.
     */
    fun saveReviewTask(bookId: String, task: DailyReviewTask, markChanged: Boolean) =
        saveDailyReviewTask(bookId, task, markChanged)

    fun getAllDailyReviewTasks(): List<DailyReviewTaskEntity> = db.dailyReviewTaskDao.getAllDailyReviewTasks()

    /** Today's right and total answers of the book's learning. */
    fun findCharlessonTask(bookId: String): QuizScore? =
        db.dailyLearnStaticDao.findByBookId(bookId)?.let { JsonUtils.fromJson(it.info, QuizScore::class.java) }

    fun saveCharlessonTask(bookId: String, score: QuizScore) {
        // Stored as score.toJson and read back by JsonUtils in findCharlessonTask, so both must
        // agree on the JSON form.
        db.dailyLearnStaticDao.insertReplace(DailyLearnStaticEntity(bookId, score.toJson()))
    }

    /** Today's right and total answers of the book's review. */
    fun findBookTask(bookId: String): QuizScore? =
        db.dailyReviewStaticDao.findByBookId(bookId)?.let { JsonUtils.fromJson(it.info, QuizScore::class.java) }

    fun saveBookTask(bookId: String, score: QuizScore) {
        db.dailyReviewStaticDao.insertReplace(DailyReviewStaticEntity(bookId, score.toJson()))
    }

    val allCharlessonWritingScore: Map<String, Int>
        get() = db.writingScoreDao.getAllScore().associate { it.bookId to it.score }

    /**
     * 0 when the book has no score, so saveWritingScore accepts any positive first score.
     */
    fun getWritingScore(bookId: String): Int = db.writingScoreDao.findByBookId(bookId)?.score ?: 0

    /** Keeps the best writing score of the book. */
    fun saveWritingScore(bookId: String, score: Int) {
        // Only a higher score is written, and only then is book data marked changed, e.g. 80
        // stored and 75 sent changes nothing.
        if (score > getWritingScore(bookId)) {
            db.writingScoreDao.insertReplace(WritingScore(bookId, score))
            saveSyncTime(SyncTimestamp.TYPE_BOOK, now())
        }
    }

    val allCharlessonGameHighScore: Map<String, com.teltatro.data.bean.unproguard.charlesson.SkillScores>
        get() {
            // Groups game scores by book: mode 1 fills recognition_1 and mode 2 fills
            // recognition_2. Other modes are ignored, and a field without a row stays null.
            val result = LinkedHashMap<String, com.teltatro.data.bean.unproguard.charlesson.SkillScores>()
            db.gameScoreDao.getAll().forEach {
                val s = result.getOrPut(it.bookId) { com.teltatro.data.bean.unproguard.charlesson.SkillScores(null, null, null) }
                when (it.mode) {
                    1 -> s.recognition_1 = it.score
                    2 -> s.recognition_2 = it.score
                }
            }
            return result
        }

    /**
     * 0 when no row exists for the book and mode.
     */
    fun getScore(bookId: String, mode: Int): Int = db.gameScoreDao.find(bookId, mode)?.score ?: 0

    /** Keeps the best game score of the book in that mode. */
    fun saveBookScore(bookId: String, mode: Int, score: Int) {
        // Same best-score rule as saveWritingScore, per book and mode.
        if (score > getScore(bookId, mode)) {
            db.gameScoreDao.insertReplace(GameScoreEntity(bookId, mode, score))
            saveSyncTime(SyncTimestamp.TYPE_BOOK, now())
        }
    }

    @get:JvmName("allCollectWordValue")
    val allCollectWord: List<CollectWordEntity>
        get() = db.charLessonDao.getAll()

    fun getAllCollectWord(): List<CollectWordEntity> = allCollectWord

    fun hasCollectWord(id: String): Boolean = db.charLessonDao.findById(id) != null

    fun deleteCollectWord(id: String) {
        // Deletes through the list form and stamps the collect-word sync time, so the removal
        // counts as a change.
        db.charLessonDao.deleteByIds(listOf(id))
        saveSyncTime(SyncTimestamp.TYPE_COLLECT_WORD, now())
    }

    val allLearningItem: List<LearnStageEntity>
        get() = db.learnStageDao.getAllLearningItem()

    fun findLearningItem(id: String): LearnStageEntity? = db.learnStageDao.findById(id)

    fun saveSrsItem(item: LearnStageEntity) {
        db.learnStageDao.insertReplace(item)
    }

    @get:JvmName("allSRSGroupIdsValue")
    val allSRSGroupIds: List<String>
        get() = db.srsGroupDao.getAllIds()

    fun getAllSRSGroupIds(): List<String> = allSRSGroupIds

    /**
     * Parses every stored group; getAllSRSGroupIds reads only the ids when the cards are not
     * needed.
     */
    fun getAllSRSGroup(): List<WordCard> = db.srsGroupDao.getAll().map { it.parseInfo() }

    fun findSrsGroup(id: String): WordCard? = db.srsGroupDao.findById(id)?.parseInfo()

    /**
     * Alias of findSrsGroup.
     */
    fun findCharRecord(id: String): WordCard? = findSrsGroup(id)

    /** Id to card of the given ids that have a group. */
    fun getCharlessonsByIds(ids: List<String>): Map<String, WordCard> {
        val result = LinkedHashMap<String, WordCard>()
        // Queries 500 ids at a time to stay within SQLite's limit on bound parameters. Ids without
        // a group are absent from the result, and duplicates collapse into one key.
        ids.chunked(500).forEach { chunk ->
            db.srsGroupDao.findByIds(chunk).forEach { result[it.id] = it.parseInfo() }
        }
        return result
    }

    /** The practice record of each id in the practice mode ("write", "listen", "type"); count 0 where none is kept. */
    fun getCharlessonUnits(ids: List<String>, mode: String): List<PractiseHistory> {
        // One query per id; a missing record comes back with count 0 but is not stored.
        return ids.map { db.clPractiseHistoryDao.getByIdAndMode(it, mode) ?: PractiseHistory(it, mode, 0) }
    }

    /** Saves the groups; with markChanged each gets a cache token for the next upload. */
    fun saveSrsGroups(groups: List<WordCard>, markChanged: Boolean) {
        // Groups and their tokens are written in one transaction. Each save draws a fresh random
        // token, so saving the same card twice queues two tokens.
        db.runInTransaction {
            // The whole card is stored as JSON under its id, replacing any stored card with that
            // id.
            db.srsGroupDao.insertAllReplace(groups.map { SrsGroupEntity(it.id, JsonUtils.toJsonString(it)) })
            if (markChanged) {
                db.srsGroupCacheDao.insertAllReplace(groups.map { SrsGroupCacheEntity(UUID.randomUUID().toString(), it.id) })
            }
        }
    }

    fun saveCharRecord(card: WordCard, markChanged: Boolean) = saveSrsGroups(listOf(card), markChanged)

    fun markCharChanged(id: String) {
        // Queues a token for the group without rewriting it, then stamps the SRS sync time.
        db.srsGroupCacheDao.insertReplace(SrsGroupCacheEntity(UUID.randomUUID().toString(), id))
        saveSyncTime(SyncTimestamp.TYPE_SRS, now())
    }

    /** Token to group id of the groups changed since the last upload. */
    fun getALlCacheSRS(): Map<String, String> = db.srsGroupCacheDao.getAll().associate { it.token to it.id }

    fun deleteTokens(tokens: List<String>) {
        // Deletes in chunks of 500, as getCharlessonsByIds queries, so a long token list stays
        // within the parameter limit.
        tokens.chunked(500).forEach { db.srsGroupCacheDao.deleteByTokens(it) }
    }

    /** Forgets the cached learning state of the ids once they became SRS groups. */
    fun deleteCachedSrs(ids: List<String>) {
        db.learnStageDao.deleteByIds(ids)
    }

    fun incrementCount(id: String, mode: String) {
        val old = db.clPractiseHistoryDao.getByIdAndMode(id, mode)
        // Read, add one, write back: e.g. a stored count of 4 becomes 5, and a missing record
        // starts at 1.
        db.clPractiseHistoryDao.insertReplace(PractiseHistory(id, mode, (old?.count ?: 0) + 1))
    }

    fun savePracticeRecord(id: String, mode: String) = incrementCount(id, mode)

    /** Type to last sync time of the char lesson data. */
    val allSyncTime: Map<String, Long>
        get() = db.charLessonSyncTsDao.getAll().associate { it.type to it.ts }

    fun saveSyncTime(type: String, ts: Long) {
        // Replaces the timestamp stored for the type.
        db.charLessonSyncTsDao.insertReplace(SyncTimestamp(type, ts))
    }

    /**
     * The two setSyncTime overloads write to different stores: this one writes the char-lesson
     * sync table, and the one-argument form writes a last_update stuff row.
     */
    fun setSyncTime(type: String, ts: Long) = saveSyncTime(type, ts)

    /** Stamps now as the last update of key, as getSyncUpdateTime reads it. */
    fun setSyncTime(key: String) = saveLastUpdate(key)

    fun saveLastSyncTime(type: String, ts: Long) = saveSyncTime(type, ts)

    /**
     * True once CHAR_LESSON_LAST_SYNC_TIME has any parsable stamp, because getSyncUpdateTime
     * returns -1 only when none is stored.
     */
    fun isSyncComplete(): Boolean = getSyncUpdateTime(SyncTimestamp.CHAR_LESSON_LAST_SYNC_TIME) >= 0

    fun saveLessonLog(json: String) {
        // Each log gets its own stuff key from the prefix and the current second, so two logs in
        // the same second overwrite each other.
        setStuff(UserStuff(LESSON_LOG_PREFIX + now(), json))
    }

    /**
     * Books of the server: with priority the server's books, tasks and scores replace the local
     * ones; otherwise only books missing locally are taken.
     */
    fun importProgress(priority: Boolean, bookObject: JSONObject, serverTs: Long, state: UploadState) {
        // A missing learned array counts as empty, so the other sections are still applied.
        val learned = bookObject.optJSONArray("learned") ?: JSONArray()
        // Books, tasks and scores are applied in one transaction; a malformed entry throws a
        // JSONException that rolls all of them back.
        db.runInTransaction {
            for (i in 0 until learned.length()) {
                val o = learned.getJSONObject(i)
                // id is required, since getString throws when it is absent; the other fields
                // default to false, 0 or 0L when missing.
                val book = LearnedBookIdEntity(o.getString("id"), o.optBoolean("includesWriting"),
                    o.optInt("learningGoal"), o.optInt("reviewGoal"), o.optLong("ts"))
                // Without priority, a book already stored locally keeps its local settings.
                if (priority || findLearnedBook(book.id) == null) saveLearnedBook(book.id, book)
            }
            // Tasks are taken only with priority; each key is a book id, and its object is stored
            // as raw JSON text.
            if (priority) {
                bookObject.optJSONObject("dailyLearn")?.let { o ->
                    o.keys().forEach { db.dailyLearnTaskDao.insertOrReplaceEntity(DailyLearnTaskEntity(it, o.getJSONObject(it).toString())) }
                }
                bookObject.optJSONObject("dailyReview")?.let { o ->
                    o.keys().forEach { db.dailyReviewTaskDao.insertReplace(DailyReviewTaskEntity(it, o.getJSONObject(it).toString())) }
                }
            }
            // Scores are applied in both modes but go through the best-score savers, so a lower
            // server score never replaces a higher local one.
            bookObject.optJSONObject("trainingScores")?.let { o ->
                o.keys().forEach { id ->
                    val s = o.getJSONObject(id)
                    // isNull is true both for a missing key and for an explicit null, so either
                    // one skips the score.
                    if (!s.isNull("writing")) saveWritingScore(id, s.getInt("writing"))
                    if (!s.isNull("recognition_1")) saveBookScore(id, 1, s.getInt("recognition_1"))
                    if (!s.isNull("recognition_2")) saveBookScore(id, 2, s.getInt("recognition_2"))
                }
            }
        }
        // Stamped after the transaction with the server time, replacing any now() stamps that
        // higher scores set inside it.
        saveSyncTime(SyncTimestamp.TYPE_BOOK, serverTs)
        // The upload flag is the opposite of priority.
        state.setIsBookUpload(!priority)
    }

    /** Collected words of the server, as [id, ts] pairs, joined to the local ones. */
    fun importLearningData(collectObject: JSONObject, serverTs: Long, state: UploadState) {
        // items is an array of [id, ts] pairs; a pair without a ts gets 0.
        val items = collectObject.optJSONArray("items") ?: JSONArray()
        val list = ArrayList<CollectWordEntity>()
        for (i in 0 until items.length()) {
            val pair = items.getJSONArray(i)
            list.add(CollectWordEntity(pair.getString(0), pair.optLong(1)))
        }
        // insertAllIgnore keeps existing conflicting rows, so local and server words are combined.
        db.charLessonDao.insertAllIgnore(list)
        saveSyncTime(SyncTimestamp.TYPE_COLLECT_WORD, serverTs)
        // An upload is flagged when the stored total differs from the server's count, e.g. 10 from
        // the server and 12 stored means local words the server lacks.
        state.setIsColloctUpload(list.size != allCollectWord.size)
    }

    /** SRS groups of the server; with priority they replace the local cards of the same id. */
    fun importSrsGroups(priority: Boolean, srsObject: JSONObject, serverTs: Long, state: UploadState) {
        val items = srsObject.optJSONArray("items") ?: JSONArray()
        val cards = ArrayList<SrsGroupEntity>()
        // Entries that are not arrays, or that convert2SRSGroup returns null for, are skipped by
        // the continue.
        for (i in 0 until items.length()) {
            // Cards come in the upload's array form ([id, meaning, pron, writing, createdAt]).
            val card = items.optJSONArray(i)?.convert2SRSGroup() ?: continue
            cards.add(SrsGroupEntity(card.id, JsonUtils.toJsonString(card)))
        }
        // With priority, the server card overwrites the local one of the same id; otherwise local
        // cards stay and only new ids are added.
        if (priority) db.srsGroupDao.insertAllReplace(cards) else db.srsGroupDao.insertAllIgnore(cards)
        saveSyncTime(SyncTimestamp.TYPE_SRS, serverTs)
        // An upload is needed without priority, or with priority when local changes are still
        // waiting in the cache table.
        state.setIsSRSUpload(!priority || getALlCacheSRS().isNotEmpty())
    }

    // ---------------------------------------------------------------- HSK reading

    private val hskKey: String
        get() = HskReadingUtils.DBKey

    /**
     * 0 for a lesson with no stored status.
     */
    fun getLessonStatus(lid: String): Int = db.hskReadingProgressDao.find(hskKey, lid)?.progress ?: 0

    /** Keeps the highest status of the lesson and records it as read now. */
    fun updateLessonStatus(lid: String, status: Int) {
        // Status only rises, e.g. stored 2 and new 1 keeps 2; the history row below is written
        // either way.
        if (status > getLessonStatus(lid)) {
            db.hskReadingProgressDao.insertReplace(HskReadingProgress(hskKey, lid, status))
        }
        // The read is logged on every call, with a millisecond time, even when the status stays
        // the same.
        db.hskReadingHistoryDao.insertReplace(HskReadingHistory(hskKey, lid, System.currentTimeMillis()))
    }

    fun getLessonProgress(lessonId: String): Int = getLessonStatus(lessonId)

    /**
     * HSK reading alias with an Int progress, unlike the Float overload used for teacher talk
     * units.
     */
    fun updateLessonProgress(lessonId: String, progress: Int) = updateLessonStatus(lessonId, progress)

    /**
     * Lesson id to status for any key, not only the current one.
     */
    fun getProgressMap(key: String): Map<String, Int> =
        db.hskReadingProgressDao.getByKey(key).associate { it.id to it.progress }

    /**
     * Returns a mutable copy, so callers can change it without touching the database.
     */
    fun getProgressMapOrDefault(): MutableMap<String, Int> = HashMap(getProgressMap(hskKey))

    /** Server progress merged by keeping the higher status of each lesson. */
    fun updateHskProgress(key: String, data: Map<String, Int>, ts: Long) {
        // Read once before the transaction; a server status is written only when it is above the
        // local one, e.g. local 1 and server 3 stores 3, while local 3 and server 1 keeps 3.
        val local = getProgressMap(key)
        db.runInTransaction {
            data.forEach { (id, p) ->
                if (p > (local[id] ?: 0)) db.hskReadingProgressDao.insertReplace(HskReadingProgress(key, id, p))
            }
        }
        // After the merge, records the server ts under the key with the hsk_progress_ prefix.
        HskReadingUtils.putLong(key, "hsk_progress_", ts)
    }

    /**
     * Loads the key's whole history and counts the lesson's entries in memory.
     */
    fun countRecords(lessonId: String): Int =
        db.hskReadingHistoryDao.getByKey(hskKey).count { it.id == lessonId }

    fun getUserRecords(): List<HskReadingHistory> = db.hskReadingHistoryDao.getByKey(hskKey)

    /**
     * num limits how many recent ids are returned.
     */
    fun getRecentReadIds(num: Int): List<String> = db.hskReadingHistoryDao.getRecentIds(hskKey, num)

    fun getRecentReadCount(): Int = db.hskReadingHistoryDao.count(hskKey)

    fun isCollected(lid: String): Boolean = db.hskBookDao.find(hskKey, lid) != null

    fun addCollection(lid: String) {
        // Each shelf change stamps the shelf time with now(), and removeCollection does the same.
        db.hskBookDao.insertReplace(Bookshelf(hskKey, lid, now()))
        HskReadingUtils.putLong(hskKey, "hsk_shelf_", now())
    }

    fun removeCollection(lid: String) {
        db.hskBookDao.deleteById(hskKey, lid)
        HskReadingUtils.putLong(hskKey, "hsk_shelf_", now())
    }

    fun getBookShelfIds(): List<String> = db.hskBookDao.getByKey(hskKey).map { it.id }

    fun getHskShelfItems(key: String): List<Bookshelf> = db.hskBookDao.getByKey(key)

    /** The server's shelf, as [id, createAt] pairs, replaces the local one. */
    fun importHskShelf(key: String, items: JSONArray, ts: Long) {
        val shelf = ArrayList<Bookshelf>()
        for (i in 0 until items.length()) {
            val pair = items.getJSONArray(i)
            // Each pair's id is required; its createAt defaults to 0 when missing.
            shelf.add(Bookshelf(key, pair.getString(0), pair.optLong(1)))
        }
        // Delete and insert run in one transaction; an empty items array leaves the shelf empty.
        db.runInTransaction {
            db.hskBookDao.deleteByKey(key)
            db.hskBookDao.insertAllReplace(shelf)
        }
        // Records the server ts as the shelf time, whereas local adds and removes use now().
        HskReadingUtils.putLong(key, "hsk_shelf_", ts)
    }

    fun deleteHskKey(key: String) {
        // Removes the key's rows from every HSK table in one transaction; the removed-wids list in
        // user stuff is kept.
        db.runInTransaction {
            db.hskReadingProgressDao.deleteByKey(key)
            db.hskReadingHistoryDao.deleteByKey(key)
            db.hskBookDao.deleteByKey(key)
            db.hskWordSrsDao.deleteByKey(key)
            db.hskWordSrsCacheDao.deleteByKey(key)
            db.categoryScoreDao.deleteByKey(key)
            db.hskRecommendDao.deleteByKey(key)
            db.hskContinueReadDao.deleteByKey(key)
            db.premiumReviewProgressDao.deleteByKey(key)
        }
    }

    /** Where to continue a collection or chapter: the last lesson read in it. */
    fun getContinueRead(lid: String): HskContinueRead? = db.hskContinueReadDao.findByCid(hskKey, lid)

    fun getContinueReadItems(): List<HskContinueRead> = db.hskContinueReadDao.getByKey(hskKey)

    fun setCurrentLesson(parentId: String, lessonId: String, type: Int) {
        db.runInTransaction {
            // The parent's current row is deleted first, so the new lesson is its only continue
            // point.
            db.hskContinueReadDao.findByCid(hskKey, parentId)?.let { db.hskContinueReadDao.delete2(it) }
            db.hskContinueReadDao.insertReplace(HskContinueRead(hskKey, type, lessonId, parentId, System.currentTimeMillis()))
        }
    }

    /**
     * A chapter is its own parent and lesson, stored with type 1.
     */
    fun setCurrentChapter(chapterId: String) = setCurrentLesson(chapterId, chapterId, 1)

    fun getCategoryScores(): List<CategoryScore> = db.categoryScoreDao.getByKey(hskKey)

    fun updateCategoryScore(categoryId: String, delta: Int) {
        // Adds delta to the stored score, starting from 0; a negative delta lowers it.
        val old = db.categoryScoreDao.find(hskKey, categoryId)?.score ?: 0
        db.categoryScoreDao.insertReplace(CategoryScore(hskKey, categoryId, old + delta))
    }

    /**
     * Alias of updateCategoryScore, adding progress as the delta.
     */
    fun addCategoryProgress(categoryId: String, progress: Int) = updateCategoryScore(categoryId, progress)

    fun getRecommendHistoryIds(): List<String> {
        // The history is a JSON list of ids kept in one row per key; no row gives an empty list.
        val info = db.hskRecommendDao.find(hskKey)?.info ?: return emptyList()
        return JsonUtils.fromJsonList(info, String::class.java)
    }

    /** Adds the ids to the lessons recommended before. */
    fun saveRecommendedIds(ids: List<String>) {
        // distinct keeps the first occurrence, so older ids keep their place and repeated ones are
        // not added again, e.g. [a, b] plus [b, c] gives [a, b, c].
        val all = (getRecommendHistoryIds() + ids).distinct()
        db.hskRecommendDao.insertReplace(HskRecommand(hskKey, JsonUtils.toJsonString(all)))
    }

    /** Word ids that the server no longer serves. */
    fun addWidEntry(wid: String) {
        // Reads the comma list from user stuff, appends the wid, removes duplicates and writes it
        // back.
        setStuffList(REMOVED_WIDS, (stuffList(REMOVED_WIDS) + wid).distinct())
    }

    // ---------------------------------------------------------------- HSK word SRS

    private fun toModel(srs: HskWordSrs): ReviewModel =
        JsonUtils.fromJson(srs.srsValue, ReviewModel::class.java).also { it.Deprecate = srs.deprecated }

    /**
     * Queries 500 uids at a time to stay within the parameter limit, and uids without a row are
     * left out. Each model takes Deprecate from the row's column, which overrides the value in the
     * JSON.
     */
    fun getSrsModels(key: String, uids: List<String>): List<ReviewModel> =
        uids.chunked(500).flatMap { db.hskWordSrsDao.findByIds(key, it) }.map { toModel(it) }

    fun getSrsModelsByKey(key: String): List<ReviewModel> = db.hskWordSrsDao.getByKey(key).map { toModel(it) }

    fun findSrsModel(key: String, uid: String): ReviewModel? = db.hskWordSrsDao.find(key, uid)?.let { toModel(it) }

    /**
     * Reads under the current HSK key; getHskReviewModel is another alias of it.
     */
    fun getReviewModel(uid: String): ReviewModel? = findSrsModel(hskKey, uid)

    fun getHskReviewModel(uid: String): ReviewModel? = getReviewModel(uid)

    fun hasSrs(key: String, uid: String): Boolean = db.hskWordSrsDao.find(key, uid) != null

    /**
     * False both for a missing row and for a deprecated one, unlike hasSrs, which is true for any
     * row.
     */
    fun isSrsActive(key: String, uid: String): Boolean = db.hskWordSrsDao.find(key, uid)?.deprecated == false

    /** Saves the model and leaves a cache token so the next sync uploads it. */
    fun saveHskSrs(key: String, model: ReviewModel) {
        // The old row is read only to keep its createAt; a new uid gets now().
        val old = db.hskWordSrsDao.find(key, model.Uid)
        // Model and token are written together. Every save adds a new random token, so getSyncOps
        // can list one uid several times.
        db.runInTransaction {
            db.hskWordSrsDao.insertReplace(HskWordSrs(key, model.Uid, model.Deprecate, old?.createAt ?: now(), JsonUtils.toJsonString(model)))
            db.hskWordSrsCacheDao.insertReplace(app.room.entity.HskWordSrsCache(UUID.randomUUID().toString(), model.Uid, key))
        }
    }

    fun deprecateSrs(uid: String) {
        // With no row there is nothing to deprecate. Otherwise the model is saved back with
        // Deprecate true, which also queues it for upload.
        val srs = db.hskWordSrsDao.find(hskKey, uid) ?: return
        val model = toModel(srs)
        model.Deprecate = true
        saveHskSrs(hskKey, model)
    }

    fun addHskDifficult(uid: String, callback: (() -> Unit)?) {
        // A new uid starts from the default model; an existing one is revived by clearing
        // Deprecate and keeps the rest of its stored model.
        if (db.hskWordSrsDao.find(hskKey, uid) == null) {
            saveHskSrs(hskKey, ReviewModel.getDefaultModel(uid, true))
        } else {
            // The not-null assertion holds because the row was found just above.
            val model = findSrsModel(hskKey, uid)!!
            model.Deprecate = false
            saveHskSrs(hskKey, model)
        }
        // callback runs after the save, on the calling thread.
        callback?.invoke()
    }

    fun removeHskDifficult(uid: String) = deprecateSrs(uid)

    /**
     * Difficult means a stored SRS row that is not deprecated.
     */
    fun isHskDifficult(uid: String): Boolean = isSrsActive(hskKey, uid)

    /** Ids of the active points due for review of the premium type's key. */
    fun getSrsIdsInRange(key: String, premiumType: Int, kpType: Int): List<String> =
        getSrsModelsByKey(key).filter { !it.Deprecate && it.needReview() }.map { it.Uid }

    fun getSyncOps(key: String): List<app.room.entity.HskWordSrsCache> = db.hskWordSrsCacheDao.getByKey(key)

    /** Drops the uploaded tokens (uuid to uid). */
    fun deleteHskMap(key: String, srsCache: Map<String, String>) {
        // Deletes by the map's keys, the uuids, in chunks of 500.
        srsCache.keys.toList().chunked(500).forEach { db.hskWordSrsCacheDao.deleteByUuids(key, it) }
    }

    fun deleteSyncOps(tokens: List<String>) {
        // Wraps the tokens as a map so deleteHskMap, which reads only the keys, can remove them
        // under the current key.
        deleteHskMap(hskKey, tokens.associateWith { it })
    }

    /** The server's SRS list replaces the local models of the same uid. */
    fun importHskSrsList(key: String, items: JSONArray, ts: Long) {
        val list = ArrayList<HskWordSrs>()
        for (i in 0 until items.length()) {
            // Entries that are not objects are skipped.
            val o = items.optJSONObject(i) ?: continue
            // Each object is parsed as a ReviewModel; its Uid, Deprecate and CreateAt also fill
            // the row's columns.
            val model = JsonUtils.fromJson(o.toString(), ReviewModel::class.java)
            list.add(HskWordSrs(key, model.Uid, model.Deprecate, model.CreateAt, JsonUtils.toJsonString(model)))
        }
        // Replaces rows with the same uid and adds new ones, but queues no cache tokens, unlike
        // saveHskSrs.
        db.hskWordSrsDao.insertAllReplace(list)
        // Records the server ts under the key with the hsk_srs_ prefix.
        HskReadingUtils.putLong(key, "hsk_srs_", ts)
    }

    // ---------------------------------------------------------------- HSK premium daily review

    private fun reviewState(key: String, premiumType: Int, reviewType: Int, date: String): ReviewState? =
        db.premiumReviewProgressDao.find(key, premiumType, reviewType, date)?.getInfoEntity()

    fun saveHskReviewEntity(key: String, premiumType: Int, reviewType: Int, date: String, state: ReviewState) {
        // The state is stored as JSON together with its key, premium type, review type and date.
        db.premiumReviewProgressDao.insertReplace(PremiumReviewProgress(key, premiumType, reviewType, state.toJson(), date))
    }

    /**
     * updateHskReviewState and saveDailyReview are both aliases of saveHskReviewEntity.
     */
    fun updateHskReviewState(key: String, premiumType: Int, reviewType: Int, date: String, state: ReviewState) =
        saveHskReviewEntity(key, premiumType, reviewType, date, state)

    fun saveDailyReview(key: String, premiumType: Int, reviewType: Int, date: String, state: ReviewState) =
        saveHskReviewEntity(key, premiumType, reviewType, date, state)

    /** The word (type 0) and grammar (type 2) reviews of the day. */
    fun getHskReviewPair(key: String, premiumType: Int, date: String, unused: Any?): PremiumUtils.WordGrammarPair =
        PremiumUtils.WordGrammarPair(reviewState(key, premiumType, 0, date), reviewState(key, premiumType, 2, date))

    /**
     * Either half of the pair is null when that review has no row for the date.
     */
    fun getReviewPair(key: String, premiumType: Int, date: String): PremiumUtils.WordGrammarPair =
        getHskReviewPair(key, premiumType, date, null)

    /**
     * Same pair, read under the current HSK key.
     */
    fun getDailyReview(premiumType: Int, date: String): PremiumUtils.WordGrammarPair =
        getHskReviewPair(hskKey, premiumType, date, null)

    fun getHskReviews(key: String, premiumType: Int, date: String): List<PremiumReviewProgress> =
        db.premiumReviewProgressDao.findByDate(key, premiumType, date)

    /** The points queued in today's word review that are not yet reviewed. */
    fun getReviewKpIds(key: String, premiumType: Int): List<String> =
        reviewState(key, premiumType, 0, today())?.reviewLeft(emptyList()) ?: emptyList()

    /** True when the writing review (type 1) of the day is finished. */
    fun isWritingFinished(key: String, premiumType: Int, date: String): Boolean =
        reviewState(key, premiumType, 1, date)?.isFinished ?: false

    companion object {
        /**
         * Stuff key prefixes: last_update_ is shared by saveLastUpdate and getSyncUpdateTime, and
         * charlesson_log_ is followed by a second count.
         */
        private const val LAST_UPDATE_PREFIX = "last_update_"
        private const val LESSON_LOG_PREFIX = "charlesson_log_"
        private const val REMOVED_WIDS = "hsk_removed_wids"
        /**
         * Type values of the typed lesson counter rows.
         */
        private const val TYPE_READING = "reading"
        private const val TYPE_IMMERSE = "immerse"
        /**
         * Type values in the comment-like log; this class only reads DISLIKE_LESSON rows.
         */
        private const val LIKE_REVIEW = "hsk_review"
        private const val LIKE_LESSON = "hsk_like"
        private const val DISLIKE_LESSON = "hsk_dislike"
        /**
         * The games getGameRecords reads, in this order; progress saved under any other game id is
         * not included there.
         */
        private val GAME_IDS = listOf("matching", "recognition", "listening", "speaking")
    }
}
