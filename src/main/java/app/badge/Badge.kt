/*
 * Defines the family of learner achievement badges, each with a level that goes up as a progress
 * count, read from stores and repositories, passes the thresholds in its BadgeConfig. On
 * construction a badge looks up its config, reads its progress, derives its level and quietly
 * stamps any newly reached levels. Later calls to updateProgress re-read progress, stamp new
 * levels with a notice to observers, and persist the badge through BadgeRepository. Subclasses
 * differ only in where progress comes from, and the base class maps each subclass to its
 * drawables. toEntity turns the level timestamps into a JSON string for storage.
 */
package app.badge

import android.content.Context
import app.db.entity.UserStuff
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.BadgeRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.utils.common.ResourceUtils
import java.util.Locale
import org.json.JSONArray

/**
 * Sealed so that every `when (this)` below must cover each subclass, and adding a subclass forces
 * those branches to be extended.
 */
sealed class Badge(type: String, gotAt: MutableMap<Int, Long> = mutableMapOf()) {
    /**
     * Type keys for each kind of badge; the resource name prefixes in getLevelResId follow the
     * same spelling for all but the XP and immerse badges.
     */
    companion object {
        const val totalXP = "total_xp"
        const val totalLearnTime = "learning_time"
        const val totalPerfectCount = "perfect_lesson_times"
        const val totalWordsCount = "word_count"
        const val totalReadingCount = "reading_count"
        const val totalVideoQuestionsCount = "native_video_times"
        const val totalImmerseCount = "immerse_count"
        const val totalGrammarCount = "grammar_count"
    }

    val type: String
    /**
     * Maps a level number to the epoch second at which that level was first reached.
     */
    var gotAt: MutableMap<Int, Long>
    val config: BadgeConfig
    var currentProgress: Long = 0 // Current badge's progress
    var currentLevel = 0 // Current badge's level

    init {
        this.type = type
        this.gotAt = gotAt
        // The steps run in this order: config must exist before findMaximumLevel can turn progress
        // into a level. Progress comes from the subclass override, which runs before the
        // subclass's own body.
        config = BadgeConfig.getBadgeConfig(this)
        currentProgress = getCurProgress()
        currentLevel = config.findMaximumLevel(currentProgress)
        // Passing false stamps levels without posting a notice or touching the recent-update list,
        // though the badge is still saved if anything was stamped.
        awardBadgeIfNeeded(false)
    }

    open fun getCurProgress(): Long {
        return 0L
    }

    open fun getDisplayProgress(): String {
        return currentProgress.toString()
    }

    fun getLockedDefault(): Int {
        return when (this) {
            is XpBadge -> R.drawable.ic_task_1
            is WordBadge -> R.drawable.ic_media
            is PerfectBadge -> R.drawable.ic_other
            is ReadingBadge -> R.drawable.ic_reading
            is ImmerseBadge -> R.drawable.ic_root
            is VideoBadge -> R.drawable.ic_mic
            is LearningTimeBadge -> R.drawable.ic_pr_de_4
            is GrammarBadge -> R.drawable.ic_dian
        }
    }

    /**
     * Compares against the last key of lvRequire in that map's iteration order; an empty map gives
     * 0, so any badge then counts as maxed.
     */
    fun isMaxLevel(): Boolean {
        val max = config.lvRequire.keys.lastOrNull() ?: 0
        return currentLevel >= max
    }

    fun isNeverGet(): Boolean {
        return currentLevel == 0
    }

    /**
     * Fills in a timestamp for every level from 1 up to currentLevel that has none. For example,
     * currentLevel 3 with gotAt {1=100} adds entries 2 and 3 at the current time and returns true.
     * Levels already stamped keep their first time.
     */
    open fun awardBadgeIfNeeded(notice: Boolean = true): Boolean {
        var updated = false
        if (currentLevel < 1) {
            return updated
        }

        val curTs = DeviceUtils.getCurrentTsInMills() / 1000
        for (i in 1..currentLevel) {
            if (gotAt[i] == null) {
                updated = true
                gotAt[i] = curTs
            }
        }

        if (updated) {
            if (notice) {
                // Merges this type into the stored comma-separated list as a set, so a type
                // already pending is not duplicated, and then writes the list back.
                val recentUpdateType = UserRepository().findStuff("recent_update_badges_type")?.asNullableString()?.split(",")
                val updateTypeSet: MutableSet<String> = mutableSetOf()
                updateTypeSet.add(type)
                if (recentUpdateType != null) {
                    updateTypeSet.addAll(recentUpdateType)
                }
                UserRepository().setStuff(
                    UserStuff("recent_update_badges_type", updateTypeSet.joinToString(","))
                )

                // Observers receive every pending type, not just this badge's own.
                BadgeUtils.badgeUpdateNotice.postValue(updateTypeSet.toList())
            }
            // Saving and recording the update time happen whenever a level was stamped, with or
            // without a notice.
            BadgeRepository().saveBadge(this)
            BadgeRepository().recordBadgeUpdateTime(type)
        }

        return updated
    }

    /**
     * The lock check comes first, so a locked badge always gets the default shadow. Level 0 or
     * above 10 also falls back to the default.
     */
    open fun getBadgeBg(level: Int, isLock: Boolean): Int {
        return when {
            isLock -> R.drawable.ic_badge_shadow_default
            level in 1..3 -> R.drawable.ic_badge_shadow_easy
            level in 4..6 -> R.drawable.ic_badge_shadow_middle
            level in 7..9 -> R.drawable.ic_badge_shadow_hard
            level == 10 -> R.drawable.ic_badge_shadow_hardest
            else -> R.drawable.ic_badge_shadow_default
        }
    }

    fun getLevelResId(context: Context, level: Int = currentLevel): Int {
        // Any level outside 1..9, including 0, uses the "10" set. So level 5 on an XpBadge
        // resolves to "xp_4_6".
        val suffix = when (level) {
            in 1..3 -> "1_3"
            in 4..6 -> "4_6"
            in 7..9 -> "7_9"
            else -> "10"
        }

        return when (this) {
            is XpBadge -> ResourceUtils.getResourceId(context, "xp_$suffix", "drawable")
            is WordBadge -> ResourceUtils.getResourceId(
                context, "word_count_$suffix", "drawable"
            )

            is PerfectBadge -> ResourceUtils.getResourceId(
                context, "perfect_lesson_times_$suffix", "drawable"
            )

            is ReadingBadge -> ResourceUtils.getResourceId(
                context, "reading_count_$suffix", "drawable"
            )

            is ImmerseBadge -> ResourceUtils.getResourceId(
                context, "immerse_$suffix", "drawable"
            )

            is VideoBadge -> ResourceUtils.getResourceId(
                context, "native_video_times_$suffix", "drawable"
            )

            is LearningTimeBadge -> ResourceUtils.getResourceId(
                context, "learning_time_$suffix", "drawable"
            )

            is GrammarBadge -> ResourceUtils.getResourceId(
                context, "grammar_count_$suffix", "drawable"
            )

        }
    }

    fun toEntity(): app.db.badge.Badge {
        val arr = JSONArray()
        // Iterates over a copy, so later changes to gotAt cannot affect the loop. Sorting orders
        // the pairs by level, e.g. {2=250, 1=100} becomes [[1,100],[2,250]].
        val snapshot = gotAt.toMap()
        for (k in snapshot.keys.sorted()) {
            val kj = JSONArray()
            kj.put(k)
            kj.put(snapshot[k])
            arr.put(kj)
        }
        return app.db.badge.Badge(this.type, arr.toString())
    }

    fun updateProgress(): LevelProgress {
        // lp keeps the level held before the refresh.
        val lp = LevelProgress()
        lp.type = type
        lp.currentLevel = currentLevel
        val newProgress = getCurProgress()
        val newLevel = config.findMaximumLevel(newProgress)

        currentProgress = newProgress
        // lvFromTo is set only on a rise, e.g. (2, 4) when new progress reaches level 4 from level
        // 2. A lower level is still stored, but no pair is reported.
        if (newLevel > currentLevel) {
            lp.lvFromTo = Pair(currentLevel, newLevel)
        }
        currentLevel = newLevel
        // Uses the default notice of true, so levels reached here go into the recent-update list
        // and are posted.
        awardBadgeIfNeeded()
        return lp
    }

    class XpBadge(type: String, gotAt: MutableMap<Int, Long> = mutableMapOf()) :
        Badge(type, gotAt) {
        override fun getCurProgress(): Long {
            val store = UserLearningDataStore(MainApplication.getContext())
            return store.getUserXp().toLong()
        }
    }

    class VideoBadge(type: String, gotAt: MutableMap<Int, Long> = mutableMapOf()) :
        Badge(type, gotAt) {
        override fun getCurProgress(): Long {
            return UserRepository().getTotalVideoCount()
        }
    }

    class ReadingBadge(type: String, gotAt: MutableMap<Int, Long> = mutableMapOf()) :
        Badge(type, gotAt) {
        override fun getCurProgress(): Long {
            // Refreshes the stored count before reading it, so the badge sees the latest value.
            UserRepository().updateReadingCount()
            return UserRepository().getReadingCount()
        }
    }

    class WordBadge(type: String, gotAt: MutableMap<Int, Long> = mutableMapOf()) :
        Badge(type, gotAt) {
        override fun getCurProgress(): Long {
            val repo = UserRepository()
            // count the current course first if it has no word count yet
            if (repo.hasWordCount(CourseUtils.getCurrentCourseId()) == false) {
                repo.updateCourseCounts(CourseUtils.getCurrentCourseId())
            }
            return UserRepository().getTotalWordCount()
        }
    }

    class PerfectBadge(type: String, gotAt: MutableMap<Int, Long> = mutableMapOf()) :
        Badge(type, gotAt) {
        override fun getCurProgress(): Long {
            return UserRepository().getTotalPerfectTime()
        }
    }

    class ImmerseBadge(type: String, gotAt: MutableMap<Int, Long> = mutableMapOf()) :
        Badge(type, gotAt) {
        override fun getCurProgress(): Long {
            // Updates the immerse count first so that the read below is current.
            UserRepository().updateImmerseCount()
            return UserRepository().getImmerseCount()
        }
    }

    class LearningTimeBadge(type: String, gotAt: MutableMap<Int, Long> = mutableMapOf()) :
        Badge(type, gotAt) {
        override fun getCurProgress(): Long {
            return UserRepository().getTotalLearnTime()
        }

        override fun getDisplayProgress(): String {
            // Divides by 3600 and keeps one decimal, using Locale.US so the separator is always a
            // dot. The ".0" is then dropped: 5400 gives "1.5" and 7200 gives "2".
            val f = currentProgress * 1.0f / 3600
            return String.format(Locale.US, "%.1f", f).removeSuffix(".0")
        }
    }

    class GrammarBadge(type: String, gotAt: MutableMap<Int, Long> = mutableMapOf()) :
        Badge(type, gotAt) {
        override fun getCurProgress(): Long {
            val repo = UserRepository()
            // count the current course first if it has no grammar count yet
            if (repo.hasGrammarCount(CourseUtils.getCurrentCourseId()) == false) {
                repo.updateCourseCounts(CourseUtils.getCurrentCourseId())
            }
            return UserRepository().getTotalGrammarCount()
        }
    }
}
