/*
 * Keeps one stored set of daily quests per date. syncDailyQuests reads the date's rows and then
 * does one of two things: it repairs rows whose quest id no longer has a definition, or, if there
 * are no rows, it generates a fresh set from the user group, the cycle day and recent history. It
 * then recomputes progress. generateQuests overwrites a date with a chosen id list and records the
 * group in the "self" state row, while buildQuestPreview runs generation without writing anything.
 * Database writes run inside UserDB transactions, and quest syncs and timestamps are touched only
 * after those writes.
 */
package com.teltatro.mission.dailyquest

import android.content.Context
import app.db.entity.DailyQuestGroupState
import app.db.entity.DailyQuestItem2
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.dao.DailyQuestDao
import com.teltatro.event.DateEvent
import com.teltatro.hc3.Hc3Flags
import com.teltatro.sync.UserLearnSyncManager
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.zalsalix.ext.log
import org.greenrobot.eventbus.EventBus

/**
 * statsProvider defaults to NullCourseGate and is used only to build the generator; the context is
 * reduced to its application context before any collaborator receives it.
 */
class DailyQuestRuntimeService(
    context: Context,
    statsProvider: QuestFlagProvider = NullCourseGate
) {
    private val appContext: Context = context.applicationContext
    private val cycleCalendar = DailyQuestGroup(appContext)
    private val questGenerator = DailyQuestGenerator(appContext, statsProvider)
    /**
     * Resolved on first use, so constructing the service does not open the database.
     */
    private val questDao: DailyQuestDao by lazy { UserDB.getInstance().dailyQuestItemDao }

    /**
     * Touches the quest update timestamp before starting a sync limited to the "quest" type for
     * the given course.
     */
    private fun triggerQuestSync(courseId: String) {
        markQuestSyncUpdated()
        "phase=trigger_sync_after_generate courseId=$courseId syncTypes=quest".log(PROGRESS_TAG)
        UserLearnSyncManager(appContext, courseId, listOf("quest")).startSync()
    }

    /**
     * Used alone after a repair, where the timestamp changes but no sync is started here.
     */
    private fun markQuestSyncUpdated() {
        UserLearningDataStore(appContext).touchUpdateTime("quest", "universal")
        "phase=mark_quest_sync_timestamp_updated syncType=quest".log(PROGRESS_TAG)
    }

    /**
     * The three ids come from the first history date only; the map has an entry for every quest id
     * available in the current course mode, not just easy ones.
     */
    private data class GenerationHistory(
        val yesterdayEasyQuestId: String?,
        val yesterdayCoreQuestId: String?,
        val yesterdayHardQuestId: String?,
        val easyLastShownDaysAgo: Map<String, Int>
    )

    /**
     * A stored row whose id has no definition but whose level could still be parsed; that level
     * decides which replacement is generated.
     */
    private data class UnsupportedQuestItem(
        val item: DailyQuestItem2,
        val level: QuestLevel
    )

    /**
     * Pairs the row to delete with the row inserted in its place, so both writes happen in one
     * transaction.
     */
    private data class ReplacementQuestItem(
        val oldItem: DailyQuestItem2,
        val newItem: DailyQuestItem2
    )

    /**
     * JvmOverloads lets Java callers omit the trailing defaults.
     */
    @JvmOverloads
    fun syncDailyQuests(
        courseId: String = CourseUtils.getCurrentCourseId(),
        today: String = DateUtils.getInstance().todayDate,
        force: Boolean = false
    ): List<DailyQuestItem2> {
        /**
         * Updating the group first makes the snapshot reflect today's group and cycle day.
         */
        cycleCalendar.updateGroup(today)
        val groupSnapshot = cycleCalendar.getGroupSnapshot(today)
        val existed = questDao.getByDate(today)
        /**
         * Existing rows are never regenerated here, only repaired; progress is still recomputed
         * with the caller's force flag.
         */
        if (existed.isNotEmpty()) {
            if (repairUnsupportedQuests(existed, groupSnapshot.group, courseId, groupSnapshot.cycleDayIndex, today)) {
                markQuestSyncUpdated()
            }
            DailyQuestProgressTracker.recomputeProgress(courseId, today, force)
            // Re-read because the repair and the recompute may both have changed the stored rows.
            return questDao.getByDate(today)
        }

        val history = loadGenerationHistory(today)
        val generatedQuests = questGenerator.generateRecencyQuest(
            groupSnapshot.group,
            courseId,
            history.yesterdayEasyQuestId,
            history.yesterdayCoreQuestId,
            history.yesterdayHardQuestId,
            groupSnapshot.cycleDayIndex,
            history.easyLastShownDaysAgo
        )

        val now = System.currentTimeMillis() / 1000
        /**
         * Only DailyQuestTask results become rows; progress starts at 0 and the target is the task
         * number passed through atLeastOne.
         */
        val questItems = generatedQuests.quests
            .filterIsInstance<DailyQuestTask>()
            .map { quest ->
                DailyQuestItem2(
                    today,
                    quest.getQuestLevel(),
                    quest.getQuestId(),
                    quest.getQuestState(),
                    0,
                    DailyQuestProgressCalculator.atLeastOne(quest.getTaskNumber()),
                    now
                )
            }

        var needInsert = false
        UserDB.getInstance().runInTransaction {
            // Counting again inside the transaction means a concurrent call that already stored
            // this date's rows wins and nothing is inserted twice; an empty generation result also
            // leaves needInsert false, so no sync or event follows.
            if (questDao.countByDate(today) == 0 && questItems.isNotEmpty()) {
                questDao.insertAllReplace(questItems)
                needInsert = true
            }
        }
        if (needInsert) {
            triggerQuestSync(courseId)
        }

        /**
         * Progress is recomputed before DateEvent is posted, so listeners reading the rows see
         * updated progress.
         */
        DailyQuestProgressTracker.recomputeProgress(courseId, today, force)
        if (needInsert) {
            EventBus.getDefault().post(DateEvent(today))
        }
        return questDao.getByDate(today)
    }

    /**
     * Ids are trimmed, blanks dropped and duplicates removed, and ids with no definition are
     * skipped silently: [" a ", "a", "", "zz"] with no "zz" defined yields one row for "a". Rows
     * start with state 0 rather than the task's own state.
     */
    fun generateQuests(
        userGroup: UserGroup,
        selectedQuestIds: List<String>,
        courseId: String = CourseUtils.getCurrentCourseId(),
        today: String = DateUtils.getInstance().todayDate
    ): List<DailyQuestItem2> {
        val selectedIds = selectedQuestIds
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        val now = System.currentTimeMillis() / 1000
        val questsById = DailyQuestDefinitions.quests.associateBy { it.questId }
        val questItems = selectedIds.mapNotNull { questId ->
            val definition = questsById[questId] ?: return@mapNotNull null
            val task = DailyQuestTask(definition)
            task.assignGroup(userGroup)
            DailyQuestItem2(
                today,
                task.getQuestLevel(),
                task.getQuestId(),
                0,
                0,
                DailyQuestProgressCalculator.atLeastOne(task.getTaskNumber()),
                now
            )
        }

        val daoGroupState = UserDB.getInstance().dailyQuestGroupStateDao
        UserDB.getInstance().runInTransaction {
            // The date's rows are deleted even when no id survives, so an empty selection clears
            // the day.
            questDao.deleteByDate(today)
            if (questItems.isNotEmpty()) {
                questDao.insertAllReplace(questItems)
            }
            val groupState = daoGroupState.get("self")
            // A missing "self" row is created with today's date; an existing one keeps its other
            // fields, and only the group name and update time change.
            if (groupState == null) {
                daoGroupState.replaceItem(
                    DailyQuestGroupState(
                        "self",
                        userGroup.name,
                        today,
                        null,
                        now
                    )
                )
            } else {
                groupState.currentGroup = userGroup.name
                groupState.updatedAtSec = now
                daoGroupState.replaceItem(groupState)
            }
        }
        if (questItems.isNotEmpty()) {
            triggerQuestSync(courseId)
        }

        // Called without force, unlike syncDailyQuests, which forwards its flag.
        DailyQuestProgressTracker.recomputeProgress(courseId, today)
        return questDao.getByDate(today)
    }

    fun getUserGroup(today: String = DateUtils.getInstance().todayDate): UserGroup {
        // Reads the group without calling updateGroup first.
        return cycleCalendar.getGroup2(today)
    }

    fun buildQuestPreview(
        courseId: String = CourseUtils.getCurrentCourseId(),
        today: String = DateUtils.getInstance().todayDate
    ): DailyQuestGenerateResult {
        // Uses the stored group state as it is and writes nothing, so it can be called repeatedly
        // without side effects.
        val groupSnapshot = cycleCalendar.getGroupSnapshot(today)
        val history = loadGenerationHistory(today)
        return questGenerator.generateRecencyQuest(
            groupSnapshot.group,
            courseId,
            history.yesterdayEasyQuestId,
            history.yesterdayCoreQuestId,
            history.yesterdayHardQuestId,
            groupSnapshot.cycleDayIndex,
            history.easyLastShownDaysAgo
        )
    }

    private fun loadGenerationHistory(date: String): GenerationHistory {
        val dateUtils = DateUtils.getInstance()
        // If no dates come back, the defaults put every available quest at 15 and no yesterday ids
        // are passed.
        val historyDates = dateUtils.getDatesAround(date, HISTORY_DAYS, false, false, false)
        if (historyDates.isEmpty()) {
            return GenerationHistory(null, null, null, defaultLastShownDays())
        }
        // One query fetches every history date; it is filtered in memory below.
        val historyQuests = questDao.getByDates(historyDates)
        // The first listed date is the one whose easy, core and hard ids are passed as yesterday's.
        val yesterdayDate = historyDates.first()
        val todayHistoryQuests = historyQuests.filter { it.date == yesterdayDate }
        return GenerationHistory(
            findQuestIdByLevel(todayHistoryQuests, QuestLevel.EASY),
            findQuestIdByLevel(todayHistoryQuests, QuestLevel.CORE),
            findQuestIdByLevel(todayHistoryQuests, QuestLevel.HARD),
            computeLastShownDays(historyDates, historyQuests)
        )
    }

    /**
     * Gives each quest id the position of the first history date that contains it, plus 1. For
     * example, an id stored on historyDates[0] and historyDates[3] gets 1, and an id never stored
     * gets 15.
     */
    private fun computeLastShownDays(
        historyDates: List<String>,
        historyQuests: List<DailyQuestItem2>
    ): Map<String, Int> {
        val allQuestIds = getAllQuestIds()
        return allQuestIds.associateWith { questId ->
            val index = historyDates.indexOfFirst { date ->
                historyQuests.any { quest -> quest.date == date && quest.questId == questId }
            }
            // 15 marks a quest not shown within the history window
            if (index >= 0) index + 1 else 15
        }
    }

    private fun defaultLastShownDays(): Map<String, Int> {
        return getAllQuestIds().associateWith { 15 }
    }

    /**
     * The keys of both last-shown maps depend on the course mode returned by Hc3Flags at call
     * time.
     */
    private fun getAllQuestIds(): List<String> {
        val courseMode = Hc3Flags.getCourseMode()
        val quests = DailyQuestDefinitions.getAvailableQuests(courseMode)
        return quests.map { it.questId }
    }

    private fun findQuestIdByLevel(quests: List<DailyQuestItem2>, level: QuestLevel): String? {
        // The stored level is a raw value compared with level.value, and the first match wins.
        return quests.firstOrNull { it.level == level.value }?.questId
    }

    /**
     * Returns true only when it wrote to the database, and the caller then touches the sync
     * timestamp. Rows with a known definition are left alone.
     */
    private fun repairUnsupportedQuests(
        existedQuests: List<DailyQuestItem2>,
        group: UserGroup,
        courseId: String,
        cycleDayIndex: Int,
        date: String
    ): Boolean {
        val unsupportedItems = ArrayList<DailyQuestItem2>()
        val missingLevelItems = existedQuests.mapNotNull { item ->
            if (DailyQuestDefinitions.findQuest(item.questId) != null) {
                null
            } else {
                val level = QuestDifficultyParser.getDifficulty(item)
                if (level != null) {
                    UnsupportedQuestItem(item, level)
                } else {
                    "phase=unsupported_quest_level_parse_failed date=$date questId=${item.questId}".log(PROGRESS_TAG)
                    unsupportedItems.add(item)
                    null
                }
            }
        }
        // With nothing replaceable, only rows whose level could not be parsed are deleted.
        if (missingLevelItems.isEmpty()) {
            if (unsupportedItems.isEmpty()) {
                return false
            }

            UserDB.getInstance().runInTransaction {
                questDao.delete2(*unsupportedItems.toTypedArray())
            }
            "phase=unsupported_quest_deleted date=$date count=${unsupportedItems.size}".log(PROGRESS_TAG)
            return true
        }

        // The remaining supported core and hard ids for this date fill the generator's yesterday
        // parameters, and every supported id is excluded from the replacements.
        val supportedDefinitionsByItem = existedQuests
            .mapNotNull { item ->
                val quest = DailyQuestDefinitions.findQuest(item.questId)
                if (quest != null) item to quest else null
            }
        val yesterdayCoreQuestId = supportedDefinitionsByItem
            .firstOrNull { (_, quest) -> quest.level == QuestLevel.CORE }
            ?.first
            ?.questId
        val yesterdayHardQuestId = supportedDefinitionsByItem
            .firstOrNull { (_, quest) -> quest.level == QuestLevel.HARD }
            ?.first
            ?.questId
        val excludeQuestIds = supportedDefinitionsByItem
            .map { (item, _) -> item.questId }
            .toSet()
        // Levels are collapsed to a set, so one replacement is requested per level.
        val replacementLevels = missingLevelItems.map { it.level }.toSet()
        val replacementResult = questGenerator.generateDailyQuest(
            group,
            replacementLevels,
            courseId,
            yesterdayCoreQuestId,
            yesterdayHardQuestId,
            cycleDayIndex,
            excludeQuestIds
        )
        val replacementQuestsByLevel = replacementResult.quests
            .associateBy { quest -> QuestLevel.values().firstOrNull { it.value == quest.getQuestLevel() } }
        val now = System.currentTimeMillis() / 1000
        val replacementItems = missingLevelItems.mapNotNull { missingItem ->
            val replacementQuest = replacementQuestsByLevel[missingItem.level]
            if (replacementQuest == null) {
                "phase=unsupported_quest_replacement_missing date=$date questId=${missingItem.item.questId} level=${missingItem.level.raw}".log(PROGRESS_TAG)
                return@mapNotNull null
            }
            // A replacement that is not a DailyQuestTask is dropped without logging.
            val task = replacementQuest as? DailyQuestTask ?: return@mapNotNull null
            ReplacementQuestItem(
                oldItem = missingItem.item,
                newItem = DailyQuestItem2(
                    date,
                    missingItem.item.level,
                    task.getQuestId(),
                    0,
                    0,
                    DailyQuestProgressCalculator.atLeastOne(task.getTaskNumber()),
                    now
                )
            )
        }
        // Nothing is written on this path, including the unparsed rows collected above.
        if (replacementItems.isEmpty()) {
            return false
        }

        // Deletes and inserts share one transaction, so a reader never sees a date with the old
        // row removed but no replacement.
        UserDB.getInstance().runInTransaction {
            if (unsupportedItems.isNotEmpty()) {
                questDao.delete2(*unsupportedItems.toTypedArray())
            }
            questDao.delete2(*replacementItems.map { it.oldItem }.toTypedArray())
            questDao.insertAllReplace(replacementItems.map { it.newItem })
        }
        "phase=unsupported_quest_repaired date=$date count=${replacementItems.size} deleted=${unsupportedItems.size}".log(PROGRESS_TAG)
        return true
    }

    companion object {
        private const val PROGRESS_TAG = "DAILY_QUEST_PROGRESS"
        /**
         * If getDatesAround returns HISTORY_DAYS dates, shown quests score 1 to 14, so the
         * fallback of 15 sits just past the window.
         */
        private const val HISTORY_DAYS = 14
    }
}
