/*
 * Gathers one course's daily progress, seven-day averages, knowledge-point mastery counts,
 * learnable-path status and upcoming path lessons into a DailyQuestGenerationInput.
 * buildDailyQuest is the only public entry point. It reads today's goal and streak from
 * UserLearningDataStore and the averages from UserRepository, and it derives the rest through
 * private helpers that read topics via KtTopicUtils and mastery via SRS2Utils. Each helper catches
 * and logs its own exceptions and returns a fallback value, so one failing source does not stop
 * the input from being built. Hc3Flags selects between walking the course by stages or by lessons.
 */
package com.teltatro.mission.dailyquest

import android.content.Context
import android.util.Log
import app.course2.Stage
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.hc3.Hc3Flags
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseSession
import com.teltatro.utils.DateUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.LessonUidHelper
import com.zalsalix.utils.SRS2Utils
import cynevio.KnowledgePointFilter
import kotlin.random.Random

class DailyQuestStatsRepository(
    context: Context,
    private val statsProvider: QuestFlagProvider = NullCourseGate
) {
    /**
     * The repository keeps the application context rather than the passed one, so it can outlive
     * an Activity without holding a reference to it.
     */
    private val appContext = context.applicationContext

    /**
     * The stores and the repository are created on first use, so constructing this class does no
     * data access.
     */
    private val dailyRecordBusiness by lazy {
        UserLearningDataStore(appContext)
    }
    private val courseBusiness by lazy {
        KnowledgePointStore(appContext)
    }
    private val learningRepo by lazy {
        UserRepository()
    }
    /**
     * Holds the counts of learned word and grammar knowledge points for one course, plus the
     * threshold used to classify them as low.
     */
    private data class KpMasteryStats(
        val learnedWordCount: Int,
        val learnedGrammarCount: Int,
        val lowWordCount: Int,
        val lowGrammarCount: Int,
        val lowMasteryThreshold: Float
    ) {
        companion object {
            fun createEmpty(threshold: Float): KpMasteryStats {
                return KpMasteryStats(
                    learnedWordCount = 0,
                    learnedGrammarCount = 0,
                    lowWordCount = 0,
                    lowGrammarCount = 0,
                    lowMasteryThreshold = threshold
                )
            }
        }
    }

    /**
     * Builds today's generation input. cycleDayIndex, the yesterday ids and lastShownDaysAgo pass
     * through unchanged. The default Random is seeded from the clock, so a caller needing
     * reproducible results passes its own instance.
     */
    fun buildDailyQuest(
        userGroup: UserGroup,
        courseId: String = CourseSession.getCurrentCourseId(),
        yesterdayEasyQuestId: String? = null,
        yesterdayCoreQuestId: String? = null,
        yesterdayHardQuestId: String? = null,
        cycleDayIndex: Int,
        lastShownDaysAgo: Map<String, Int> = emptyMap(),
        random: Random = Random(System.currentTimeMillis())
    ): DailyQuestGenerationInput {
        val todayDate = DateUtils.getInstance().todayDate
        val dayProgress = dailyRecordBusiness.getDailyGoal(todayDate)
        // If there is no goal record for today, XP counts as 0.
        val todayXp = dayProgress?.xp ?: 0
        val streakDays = dailyRecordBusiness.getStreakDays(todayDate)

        val kpStats = buildKpMasteryStats(courseId)
        val activeDays7d = learningRepo.getGoalCount(false)
        val (remainingStageCount, upcomingStages) = loadUpcomingStages(courseId, UPCOMING_LIMIT)
        // A non-null answer from statsProvider wins, and only null falls back to scanning the
        // course topics.
        val noLearnablePath = statsProvider.isEnabled(appContext, courseId) ?: hasNoLearnablePath(courseId)

        return DailyQuestGenerationInput(
            userGroup = userGroup,
            cycleDayIndex = cycleDayIndex,
            todayXp = todayXp,
            currentStreak = streakDays,
            activeDays7d = activeDays7d,
            pathLessonAvg7d = learningRepo.getAverageRatio(courseId, false),
            sessionAvg7d = learningRepo.getDailyWordRate(courseId, false),
            xpAvg7d = learningRepo.getAverageScore(false),
            studyMinutesAvg7d = learningRepo.getAverageMinutesPerGoal(false),
            accuracy7d = learningRepo.getAccuracyRate(courseId, false),
            lowWordCount = kpStats.lowWordCount,
            lowGrammarCount = kpStats.lowGrammarCount,
            learnedWordCount = kpStats.learnedWordCount,
            learnedGrammarCount = kpStats.learnedGrammarCount,
            lowMasteryThreshold = kpStats.lowMasteryThreshold,
            noLearnablePath = noLearnablePath,
            yesterdayEasyQuestId = yesterdayEasyQuestId,
            yesterdayCoreQuestId = yesterdayCoreQuestId,
            yesterdayHardQuestId = yesterdayHardQuestId,
            lastShownDaysAgo = lastShownDaysAgo,
            random = random,
            remainingStageCount = remainingStageCount,
            upcomingStages = upcomingStages
        )
    }

    // 按课程配置中的类名反射创建知识点映射管理器
    private fun loadKpMappingManager(courseId: String): KnowledgePointFilter? {
        // The course config names a class that needs a public constructor taking a Context. A
        // built object that is not a KnowledgePointFilter becomes null through the safe cast, and
        // any reflection failure is logged and also yields null.
        return try {
            val manager = Class.forName(CourseConfig.getCourseInfo(courseId).dataClassName)
                .getConstructor(Context::class.java)
                .newInstance(appContext)
            manager as? KnowledgePointFilter
        } catch (e: Exception) {
            Log.e(TAG, "Failed to build kp mapping manager for courseId=$courseId", e)
            null
        }
    }

    private fun buildKpMasteryStats(courseId: String): KpMasteryStats {
        return try {
            // The return inside the elvis leaves the whole function with empty stats when no
            // manager could be built.
            val kpManager = loadKpMappingManager(courseId) ?: return KpMasteryStats.createEmpty(LOW_MASTERY_THRESHOLD)
            val language = LanguageUtils.getAppCurrentLanguage()
            // A null key list becomes an empty set, which filters out every id and so leads to
            // empty stats.
            val knownIds = kpManager.splitKeys(language, courseId)?.toSet().orEmpty()

            // Only ids the manager knows for the app language are kept, and each is counted once
            // even if the course list repeats it.
            val loadedIds = loadCourseIds(courseId)
                .asSequence()
                .filter { it in knownIds }
                .distinct()
                .toList()
            if (loadedIds.isEmpty()) {
                return KpMasteryStats.createEmpty(LOW_MASTERY_THRESHOLD)
            }

            // Ids that are neither word nor grammar uids drop out of both counts.
            val wordIds = loadedIds.filter { LessonUidHelper.isWordUid(it) }
            val grammarIds = loadedIds.filter { LessonUidHelper.isGrammarUid(it) }
            val mastery = SRS2Utils.getMasteryMps(courseId, (wordIds + grammarIds).distinct())

            val learnedWordCount = wordIds.size
            val learnedGrammarCount = grammarIds.size
            // The comparison is strict and a missing mastery counts as 0. With a threshold of 60,
            // scores of 0 and 59.9 count as low, 60 does not, and an id absent from the map is
            // low.
            val lowWordCount = wordIds.count { (mastery[it] ?: 0f) < LOW_MASTERY_THRESHOLD }
            val lowGrammarCount = grammarIds.count { (mastery[it] ?: 0f) < LOW_MASTERY_THRESHOLD }

            KpMasteryStats(
                learnedWordCount = learnedWordCount,
                learnedGrammarCount = learnedGrammarCount,
                lowWordCount = lowWordCount,
                lowGrammarCount = lowGrammarCount,
                lowMasteryThreshold = LOW_MASTERY_THRESHOLD
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to build kp mastery stats", e)
            KpMasteryStats.createEmpty(LOW_MASTERY_THRESHOLD)
        }
    }

    /**
     * Returns true only when an unlocked entry is found and its enter-permission check fails.
     * Finding no unlocked entry, or any exception, gives false.
     */
    private fun hasNoLearnablePath(courseId: String): Boolean {
        return try {
            if (Hc3Flags.isHc3Enabled()) {
                // On the HC3 path, the first HC3 topic having a stage with state 1 decides the
                // result, and permission is checked from that topic's isPro flag.
                val unlockTopic = KtTopicUtils.getAllTopics2(courseId)
                    .firstOrNull { topic -> topic.isHC3Topic && topic.stages.any { it.state == 1 } }
                val canEnter = unlockTopic?.let { Topic.checkEnterPermission(it.isPro) }
                val noPermission = canEnter?.let { !it } ?: false
                Log.e(
                    TAG,
                    "noLearnablePath hc3=true courseId=$courseId result=$noPermission topicId=${unlockTopic?.id} " +
                        "topicState=${unlockTopic?.topicState} unitType=${unlockTopic?.unitType} isPro=${unlockTopic?.isPro} " +
                        "canEnter=$canEnter " +
                        "unlockStageId=${unlockTopic?.stages?.firstOrNull { it.state == 1 }?.id} " +
                        "unlockStageType=${unlockTopic?.stages?.firstOrNull { it.state == 1 }?.type}"
                )
                return noPermission
            }
            // On the non-HC3 path, lessons of type 0 inside topics of type 0 are scanned in topic
            // order for the first one with lessonState 1.
            val unlockedLesson = KtTopicUtils.getAllTopics2(courseId)
                .asSequence()
                .filter { it.topicType == 0 }
                .flatMap { it.lessons.orEmpty().asSequence() }
                .firstOrNull { it.type == 0 && it.lessonState == 1 }
            val canEnter = unlockedLesson?.checkEnterPermission()
            val noPermission = canEnter?.let { !it } ?: false
            Log.e(
                TAG,
                "noLearnablePath hc3=false courseId=$courseId result=$noPermission " +
                    "lessonId=${unlockedLesson?.id} lessonState=${unlockedLesson?.lessonState} " +
                    "lessonType=${unlockedLesson?.type} canEnter=$canEnter"
            )
            noPermission
        } catch (e: Exception) {
            Log.e(TAG, "Failed to build no learnable path info", e)
            false
        }
    }

    /**
     * Returns the total remaining lesson count ahead on the main path and at most limit entries
     * describing it. The total covers every upcoming entry, not only the ones returned.
     */
    private fun loadUpcomingStages(courseId: String, limit: Int): Pair<Int, List<UpcomingStageInfo>> {
        return try {
            val allTopics = KtTopicUtils.getAllTopics2(courseId)
            if (Hc3Flags.isHc3Enabled()) {
                val mainstreamStages = allTopics
                    .filter { it.isHC3Topic }
                    .flatMap { it.stages }
                    .filter { Stage.isDailyQuestPathCountable(it.type) }
                // 找到当前学习到的最后一个已完成阶段，从其后开始统计未来阶段
                val lastFinishedIdx = mainstreamStages.indexOfLast { it.stageIsFinished() }
                val upcomingStartIdx = lastFinishedIdx + 1
                if (upcomingStartIdx >= mainstreamStages.size) {
                    return 0 to emptyList()
                }
                // Stages with nothing left are dropped before the total and the limit apply, so
                // every returned entry has work remaining.
                val allUpcoming = mainstreamStages.drop(upcomingStartIdx)
                    .mapNotNull { stage ->
                        val remainingLessonCount = countRemainingLessons(stage)
                        if (remainingLessonCount > 0) {
                            UpcomingStageInfo(
                                stage = stage,
                                remainingLessonCount = remainingLessonCount
                            )
                        } else {
                            null
                        }
                    }
                val totalCount = allUpcoming.sumOf { it.remainingLessonCount }
                totalCount to allUpcoming.take(limit)
            } else {
                val mainstreamLessons = allTopics
                    .asSequence()
                    .filter { it.topicType == 0 }
                    .flatMap { it.lessons.orEmpty().asSequence() }
                    .filter { it.type == 0 }
                    .toList()
                // 从第一个 lessonState == 1 的主线课程开始统计后续课程
                val lastFinishedIdx = mainstreamLessons.indexOfFirst { it.lessonState == 1 }
                val upcomingStartIdx = lastFinishedIdx
                if (upcomingStartIdx < 0) {
                    return 0 to emptyList()
                }
                // For example, 30 lessons starting at index 5 with a limit of 10 give entries for
                // indexes 5 to 14 and a total of 25. Twelve lessons starting at 4 give 8 entries
                // and a total of 8.
                val allUpcoming = mainstreamLessons.subList(upcomingStartIdx, minOf(limit + upcomingStartIdx, mainstreamLessons.size))
                val totalCount = mainstreamLessons.size - upcomingStartIdx
                totalCount to allUpcoming.map { _ ->
                    // 在 non-HC3 模式下，每节课的 lessonCount 固定为 1
                    UpcomingStageInfo(
                        stage = null,
                        remainingLessonCount = 1
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to build upcoming stages info", e)
            // On failure the total is Int.MAX_VALUE with no stages.
            Int.MAX_VALUE to emptyList()
        }
    }

    /**
     * SRS2 courses take their ids from SRS2Utils. Other courses use the store's SRS
     * knowledge-point ids, with null treated as empty.
     */
    private fun loadCourseIds(courseId: String): List<String> {
        return if (SRS2Utils.isSRS2(courseId)) {
            SRS2Utils.getSRSIDs(courseId)
        } else {
            courseBusiness.getSrsKpIds(courseId).orEmpty()
        }
    }

    /**
     * 计算阶段的剩余课程数量。
     * hz / s1 / s2 / s3 阶段统计 lessonState != 1 的课程数；
     * 其他阶段未完成返回 1，已完成返回 0。
     */
    private fun countRemainingLessons(stage: Stage): Int {
        val isMultiLessonStage = stage.type == "hz" || stage.type == "s1" ||
            stage.type == "s2" || stage.type == "s3"
        return if (!isMultiLessonStage) {
            if (stage.stageIsFinished()) 0 else 1
        } else {
            stage.lessons.count { it.lessonState != 1 }
        }
    }

    companion object {
        private const val TAG = "DailyQuestStatsRepo"
        /**
         * Caps the number of upcoming entries returned, not the remaining total.
         */
        private const val UPCOMING_LIMIT = 10
        private const val ENABLED_FLAG = false
        /**
         * Mastery strictly below this value counts as low.
         */
        private const val LOW_MASTERY_THRESHOLD = 60f
    }
}
