/*
 * Keeps app-wide badge state in one singleton: a lazily loaded map of achievement badges, a
 * record-badge map that callers assign, and a session id that callers refresh. Progress updates
 * run on IO coroutines in GlobalScope. An achievement update is written to the session only once
 * refreshSessionId has set an id. Record badges are listed by their stored update time, and their
 * progress is turned into ranking text by interpolating between remote-config thresholds.
 */
package com.teltatro.badge

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.badge.Badge
import app.badge.RecordBadge
import app.db.entity.UserStuff
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.BadgeRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.kotlin.utils.AppConfigUtils
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BadgeUtils {

    //支持的成就徽章类型
    val supportBadges = listOf(
            "total_xp",
            "learning_time",
            "perfect_lesson_times",
            "native_video_times",
            "reading_count",
            "immerse_count",
            "word_count",
            "grammar_count")

    //徽章通知,变化的徽章列表
    val badgeUpdateNotice = MutableLiveData<List<String>>()

    /**
     * The getter reloads from BadgeRepository on any read that finds the map empty, so clearing it
     * through resetBadgeCaches forces a fresh load on the next access.
     */
    var currentBadges: Map<String, Badge> = mapOf()
        get() {
            if (field.isEmpty()) {
                field =BadgeRepository().allSupportBadges.associateBy { t -> t.type }
            }
            return field
        }

    val supportRecordBadgeType: List<RecordBadge> = emptyList()

    /**
     * This object only ever empties this map, so record-badge lookups find nothing until a caller
     * assigns it.
     */
    var currentRecordBadge: Map<String, RecordBadge> = mapOf()
        set(value) {
            field = value
        }

    /**
     * Stays null until refreshSessionId runs, and updateBadgeProgress skips saving session info
     * while it is null.
     */
    private var sessionId: String? = null
        get() {
            return field
        }
        private set

    fun getSessionToken(): String? {
        return sessionId
    }

    /**
     * Config keys are numeric thresholds stored as strings, and their values are fractions. Any
     * key that is not a number, or a missing value, ends in the catch and returns null.
     */
    private fun formatBadgeProgress(context: Context, config: Map<String, Float>, value: Long): String? {
        return try {
            val keys = config.keys.map { t -> t.toLong() }.sorted()
            var bvas: Long = 0
            var bvae: Long = -1
            for (k in keys) {
                // After bvae is set, later keys change nothing: bvas ends as the largest key below
                // value (0 if none) and bvae as the first key at or above it. For keys 10 and 20
                // with value 15, bvas=10 and bvae=20.
                if (bvae == -1L) {
                    if (value > k) {
                        bvas = k
                    } else {
                        bvae = k
                    }
                }
            }
            val result: String = when {
                // A value above every threshold has no upper bound and gets the fixed top text.
                bvae == -1L -> {
                    "0.1"
                }
                else -> {
                    val bpe = config[bvae.toString()]!!
                    val bps = if (bvas == 0L) 0.0f else config[bvas.toString()]!!
                    // Linear interpolation between the two thresholds. With {"10":0.5,"20":0.9}
                    // and value 15, cp is 0.5 + 5/10 × 0.4 = 0.7, giving ipc 30 and the text "30".
                    val cp = bps + (value - bvas) * 1.0f / (bvae - bvas) * (bpe - bps)
                    if (cp >= 1) {
                        "0.1"
                    } else {
                        val ipc = (1 - cp) * 100
                        // Shares under one percent keep one decimal, so 0.5 prints as "0.5"
                        // instead of rounding to "0" or "1".
                        if (ipc < 1) {
                            String.format(Locale.US,"%.1f", ipc)
                        } else {
                            String.format(Locale.US, "%.0f", ipc)
                        }
                    }
                }
            }
            String.format(context.getString(R.string.record_rank_str), result)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs off the calling thread, and the update time is recorded only when updateProgress
     * reports a change.
     */
    fun globallyUpdateRecordBadge(type: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val m = currentRecordBadge.get(type)
            if (m != null) {
                if (m.updateProgress()) {
                    BadgeRepository().recordBadgeUpdateTime(type)
                }
            }
        }
    }

    /**
     * Each badge gets its own mutable copy of gotAt, so later changes do not touch the caller's
     * map. Types outside the supported list give null.
     */
    fun createAchievementBadge(type: String, gotAt: Map<Int, Long>): Badge? {
        return when (type) {
            "total_xp"             -> Badge.XpBadge(type, gotAt.toMutableMap())
            "word_count"           -> Badge.WordBadge(type, gotAt.toMutableMap())
            "grammar_count"        -> Badge.GrammarBadge(type, gotAt.toMutableMap())
            "native_video_times"   -> Badge.VideoBadge(type, gotAt.toMutableMap())
            "learning_time"        -> Badge.LearningTimeBadge(type, gotAt.toMutableMap())
            "reading_count"        -> Badge.ReadingBadge(type, gotAt.toMutableMap())
            "immerse_count"        -> Badge.ImmerseBadge(type, gotAt.toMutableMap())
            "perfect_lesson_times" -> Badge.PerfectBadge(type, gotAt.toMutableMap())
            else -> {
                null
            }
        }
    }

    /**
     * Any unrecognised type falls back to a MaxXpBadge.
     */
    fun createRecordBadge(type: String): RecordBadge {
        return when (type) {
            "max_one_day_xp"                   -> RecordBadge.MaxXpBadge()
            "max_streak"                       -> RecordBadge.StreakBadge()
            "max_one_week_learn_time"          -> RecordBadge.WeekLearnTimeBadge()
            "max_one_day_perfect_lesson_count" -> RecordBadge.DayPerfectLessonCountBadge()
            else -> {
                RecordBadge.MaxXpBadge()
            }
        }
    }

    //学习记录
    fun getRecordBadgeByUpdateTime(): List<RecordBadge> {
        // Badges with no stored timestamp count as 0L and sort last. Never-earned badges are
        // dropped before sorting.
        val ts = BadgeRepository().getRecordBadgeUpdateTime()
        var asRet = currentRecordBadge.values
                .filter { m -> !m.isNeverGet() }
                .sortedByDescending { m -> ts[m.type] ?: 0L }
        if (asRet.isNotEmpty()) {
            // Progress is refreshed after sorting, on the caller's thread, so the order reflects
            // stored times only.
            for (b in asRet) {
                b.updateProgress()
            }
        }
        return asRet
    }

    //获取进度
    fun getBadgeProgressText(context: Context, model: RecordBadge): String? {
        // Returns null when no ranking config exists or the type has no matching table.
        val config = AppConfigUtils.getAppRecordRanking() ?: return null
        return when (model.type) {
            "max_one_day_xp" -> {
                formatBadgeProgress(context, config.maxdailyXp, model.progress)
            }
            "max_one_day_perfect_lesson_count" -> {
                formatBadgeProgress(context, config.dailyPerfectLesson, model.progress)
            }
            "max_streak" -> {
                formatBadgeProgress(context, config.longestStreak, model.progress)
            }
            "max_one_week_learn_time" -> {
                formatBadgeProgress(context, config.learnTime, model.progress)
            }
            else -> {
                null
            }
        }
    }

    //更新徽章进度,等级变化时记录到当前会话
    fun updateBadgeProgress(type: String, saveToDb: Boolean = true) {
        GlobalScope.launch(Dispatchers.IO) {
            // Null when the type is not cached. The datastore timestamp below is touched in every
            // case.
            var asRet = currentBadges.get(type)?.updateProgress()
            if (asRet != null && saveToDb && asRet.lvFromTo != null) {
                sessionId?.let {
                    BadgeRepository().saveSessionInfo(it, asRet!!)
                }
            }

            //成就徽章通用更新时间戳
            UserLearningDataStore(MainApplication.getContext()).touchUpdateTime(
                    "achievement", "universal")
        }
    }

    fun resetBadgeCaches() {
        currentBadges = mapOf()
        currentRecordBadge = mapOf()
    }

    fun refreshSessionId() {
        sessionId = UUID.randomUUID().toString()
    }

    /**
     * Loads straight away, unlike the getter, which waits for the next read of an empty map.
     */
    fun reloadCurrentBadges() {
        currentBadges = BadgeRepository().allSupportBadges.associateBy {
            it.type
        }
    }

    //已经更新的徽章
     fun resetRecentUpdateBadges() {
         UserRepository().setStuff(UserStuff("recent_update_badges_type", "null"))
    }

    //已经更新的徽章
     fun addRecentUpdateBadge(type: String) {
         // Reads, appends and writes back without removing duplicates, so stored "a,b" plus "a"
         // becomes "a,b,a".
         val source = UserRepository().findStuff("recent_update_badges_type")
         val asTypes = (source?.asNullableString()?.split(",") ?: listOf()).plus(type)
         UserRepository().setStuff(UserStuff("recent_update_badges_type",
                 asTypes.joinToString(",")))
    }

}
