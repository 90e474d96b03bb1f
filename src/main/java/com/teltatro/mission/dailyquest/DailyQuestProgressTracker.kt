/*
 * Keeps the daily quest rows for a date in step with what the learner does, then asks for a sync
 * whenever a row changes. The public record methods check their input, call ensurePlanStarted so
 * that rows exist for the date, and apply a change inside a database transaction. Each change path
 * returns a ProgressMutationResult, and dispatchSync turns that result into a change flag and a
 * sync request. Combo and study-time events are first added to in-memory pending maps and are only
 * written when flushCombo or recordStudyTimeQuests runs. Every piece of shared mutable state is
 * read and written under a lock on the object itself.
 */
package com.teltatro.mission.dailyquest

import app.db.entity.DailyQuestItem2
import com.teltatro.MainApplication
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.sync.UserLearnSyncManager
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.zalsalix.ext.log

/**
 * Tracks daily quest progress updates.
 * Handles the recording and persistence of user actions related to quests.
 */
object DailyQuestProgressTracker {

    private const val TAG = "DAILY_QUEST_PROGRESS"

    /**
     * The only quest ids that recordComboQuest buffers; any other id passed to it becomes an
     * ordinary event quest.
     */
    private val comboQuestIds: Set<String> = setOf("five_combo_core", "five_combo_hard", "ten_combo_hard")
    /**
     * Keys of the form "courseId|date" that markProgressChanged adds and consumeProgressChanged
     * removes, so each marked change is reported once.
     */
    private val changedKeys = hashSetOf<String>()
    /**
     * Combo counts that have not yet been applied, held per date and then per quest id; flushCombo
     * writes them to the database.
     */
    private val pendingComboIncrements = HashMap<String, MutableMap<String, Int>>()
    /**
     * Study seconds per date that addStudyTime has added but recordStudyTime has not yet applied.
     * Each value is capped at Int.MAX_VALUE.
     */
    private val pendingStudySeconds = HashMap<String, Long>()
    /**
     * Keys of the form "date|course|lesson|quest" for combos already counted today, so one lesson
     * counts at most once for each combo quest.
     */
    private val processedComboLessons = hashSetOf<String>()
    /**
     * The date these lesson keys belong to; when recordComboQuest is called with a new date, the
     * set is cleared.
     */
    private var lastComboDate: String? = null

    /**
     * Collects the effect of one or more row updates, so that a batch produces a single sync
     * decision. The flags only go from false to true.
     */
    private data class ProgressMutationResult(
        var hasDataChange: Boolean = false,
        var hasProgressChange: Boolean = false,
        var hasCompletionTransition: Boolean = false
    ) {
        /**
         * By default a change also counts as a visible progress change. Callers pass
         * shouldMarkProgressChanged = false when only hidden values moved.
         */
        fun applyTransition(
            oldState: Int,
            newState: Int,
            changed: Boolean,
            shouldMarkProgressChanged: Boolean = changed
        ) {
            if (!changed) {
                return
            }
            hasDataChange = true
            hasProgressChange = hasProgressChange || shouldMarkProgressChanged
            // A row whose new state passes isCoreOrHardLevel while its old state did not counts as
            // a completion, and a completion is always a visible progress change, whatever the
            // caller passed.
            if (!QuestLevelChecks.isCoreOrHardLevel(oldState) && QuestLevelChecks.isCoreOrHardLevel(newState)) {
                hasCompletionTransition = true
                hasProgressChange = true
            }
        }

        /**
         * OR-combines the flags, so the merged result reports a kind of change if any part had it.
         */
        fun merge(other: ProgressMutationResult) {
            hasDataChange = hasDataChange || other.hasDataChange
            hasProgressChange = hasProgressChange || other.hasProgressChange
            hasCompletionTransition = hasCompletionTransition || other.hasCompletionTransition
        }
    }

    /**
     * Does nothing unless a row was written. When a row was written, it raises the change flag
     * that consumeProgressChanged reads, but only for visible changes. It then touches the quest
     * update time and starts a sync for this course.
     */
    private fun dispatchSync(courseId: String, date: String, result: ProgressMutationResult) {
        if (!result.hasDataChange) {
            return
        }
        if (result.hasProgressChange) {
            markProgressChanged(courseId, date)
        }
        val context = MainApplication.getContext()
        UserLearningDataStore(context).touchUpdateTime("quest", "universal")
        val syncTypes = if (result.hasCompletionTransition) {
            // 仅任务完成切换时才同步道具，普通进度更新不影响道具
            listOf("quest", "props")
        } else {
            listOf("quest")
        }
        log(
            "trigger_sync",
            "courseId=$courseId questChanged=${result.hasDataChange} displayChanged=${result.hasProgressChange} " +
                "questCompleted=${result.hasCompletionTransition} syncTypes=${syncTypes.joinToString(",")}"
        )
        UserLearnSyncManager(
            MainApplication.getContext(),
            courseId,
            syncTypes
        ).startSync()
    }

    /**
     * Adds increment to the current value of every row for the date whose quest id is in questIds.
     * A negative increment is allowed and lowers progress, but never below zero.
     */
    private fun applyCounterIncrement(
        courseId: String,
        date: String,
        questIds: Set<String>,
        increment: Int
    ): ProgressMutationResult {
        val result = ProgressMutationResult()
        if (questIds.isEmpty() || increment == 0) {
            logSkip(
                "counter_invalid_input",
                "date=$date increment=$increment questIds=${questIds.joinToString(",")}"
            )
            return result
        }
        // All rows are read and updated in one transaction; return@runInTransaction only leaves
        // the lambda, and the empty result is still returned.
        val db = UserDB.getInstance()
        db.runInTransaction {
            val dao = db.dailyQuestItemDao
            val items = dao.getByDate(date)
            val targets = items.filter { questIds.contains(it.questId) }
            if (targets.isEmpty()) {
                logSkip(
                    "counter_no_matching_item",
                    "date=$date increment=$increment questIds=${questIds.joinToString(",")}"
                )
                return@runInTransaction
            }
            var hasSnapshot = false
            targets.forEach { item ->
                val target = item.target
                // Example: with current 8, target 10 and increment 5, the value is 13 before
                // clamping and becomes 10. With current 3 and increment -5, it is -2 and becomes
                // 0.
                val nextProgressRaw = (item.current + increment).coerceAtLeast(0)
                val nextProgress = clampToTarget(item, nextProgressRaw, target)
                // If the row's current state passes isHardLevel, isComplete is true whatever the
                // progress is, so the row stays complete even after a negative increment.
                val nextState = getNextState(item, isComplete(item, nextProgress, target))
                // When neither progress nor state moves, nothing is written, so the row's update
                // time stays the same.
                if (item.current == nextProgress && item.state == nextState) {
                    logSkip(
                        "counter_no_change",
                        "date=$date questId=${item.questId} increment=$increment " +
                            "current=${item.current} target=${item.target} state=${item.state}"
                    )
                    return@forEach
                }
                logUpdate(
                    "counter_update",
                    item.questId,
                    date,
                    item.current,
                    nextProgress,
                    item.target,
                    item.state,
                    nextState,
                    null
                )
                // The ending session is started at most once per call, just before the first
                // write. It receives the list read before any row in this call was updated.
                if (!hasSnapshot) {
                    DailyQuestEndingSessionStore.startSession(date) { items }
                    hasSnapshot = true
                }
                result.applyTransition(item.state, nextState, changed = true, shouldMarkProgressChanged = true)
                dao.updateProgress(
                    date,
                    item.questId,
                    nextProgress,
                    nextState,
                    System.currentTimeMillis() / 1000
                )
            }
        }
        return result
    }

    /**
     * Applies a positive increment to the single row with questId. Zero and negative values are
     * rejected here, unlike in applyCounterIncrement.
     */
    private fun applyEventIncrement(courseId: String, date: String, questId: String, increment: Int): ProgressMutationResult {
        val result = ProgressMutationResult()
        if (increment <= 0) {
            logSkip(
                "event_increment_invalid",
                "date=$date questId=$questId increment=$increment"
            )
            return result
        }
        val db = UserDB.getInstance()
        db.runInTransaction {
            val dao = db.dailyQuestItemDao
            val items = dao.getByDate(date)
            val item = items.firstOrNull { it.questId == questId }
            if (item == null) {
                logSkip(
                    "complete_item_not_found",
                    "date=$date questId=$questId increment=$increment"
                )
                return@runInTransaction
            }
            val target = item.target
            // The sum is clamped to the range 0 to max(target, 1). For example, with current 2,
            // increment 3 and target 4, the result is 4, which completes the quest.
            val nextProgress = clampToTarget(item, item.current + increment, target)
            val nextState = getNextState(item, isComplete(item, nextProgress, target))
            if (item.current == nextProgress && item.state == nextState) {
                logSkip(
                    "event_no_change",
                    "date=$date questId=$questId current=${item.current} target=${item.target} state=${item.state}"
                )
                return@runInTransaction
            }
            logUpdate(
                "event_update",
                questId,
                date,
                item.current,
                nextProgress,
                item.target,
                item.state,
                nextState,
                increment
            )
            // Every update through this path starts a session, because at most one row changes per
            // call.
            DailyQuestEndingSessionStore.startSession(date) { items }
            result.applyTransition(item.state, nextState, changed = true, shouldMarkProgressChanged = true)
            dao.updateProgress(
                date,
                questId,
                nextProgress,
                nextState,
                System.currentTimeMillis() / 1000
            )
        }
        return result
    }

    /**
     * The core and hard variants are recorded separately, so each can trigger its own sync.
     */
    fun recordGrammarReview(cid: String, increment: Int) {
        recordEventQuest("review_grammar_core", increment, cid)
        recordEventQuest("review_grammar_hard", increment, cid)
    }

    fun recordWordReview(cid: String, increment: Int) {
        recordEventQuest("review_word_core", increment, cid)
        recordEventQuest("review_word_hard", increment, cid)
    }

    /**
     * Writes one tagged log line in the form "phase=... message". Unlike logSkip and logUpdate, it
     * is not wrapped in runCatching.
     */
    private fun log(phase: String, message: String) {
        ("phase=$phase $message").log(TAG)
    }

    /**
     * Any exception thrown while logging is swallowed by runCatching, so a logging failure cannot
     * abort a database update.
     */
    private fun logSkip(phase: String, message: String) {
        runCatching {
            ("phase=$phase skip=1 $message").log(TAG)
        }
    }

    private fun logUpdate(
        phase: String,
        questId: String,
        date: String,
        from: Int,
        to: Int,
        target: Int,
        fromState: Int,
        toState: Int,
        increment: Int?
    ) {
        // When increment is null, "na" is logged, as the counter, study-time and recompute paths
        // do.
        runCatching {
            ("phase=$phase date=$date questId=$questId progress=$to target=$target " +
                    "fromCurrent=$from fromState=$fromState toState=$toState increment=${increment ?: "na"}").log(TAG)
        }
    }

    /**
     * A row whose state already passes isHardLevel stays complete whatever the progress is; any
     * other row is complete once progress reaches target.
     */
    private fun isComplete(item: DailyQuestItem2, progress: Int, target: Int): Boolean {
        return QuestLevelChecks.isHardLevel(item.state) || progress >= target
    }

    private fun clampToTarget(
        item: DailyQuestItem2,
        progress: Int,
        target: Int
    ): Int {
        // The upper bound is at least 1, so a target of 0 or less still allows a progress of 1.
        // Because isComplete uses the raw target, such a row is complete at any progress.
        val maxProgress = target.coerceAtLeast(1)
        return progress.coerceAtLeast(0).coerceAtMost(maxProgress)
    }

    /**
     * Returns a copy taken under the lock, so flushCombo can iterate over it while other threads
     * keep adding to the live map.
     */
    private fun getPendingCombo(date: String): Map<String, Int> {
        synchronized(this) {
            return pendingComboIncrements[date]?.toMutableMap().orEmpty()
        }
    }

    private fun getPendingStudySeconds(date: String): Int {
        synchronized(this) {
            // Example: a stored value of 90 is returned as 90. A missing date is returned as 0,
            // and any value above Int.MAX_VALUE becomes Int.MAX_VALUE.
            return (pendingStudySeconds[date] ?: 0L).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
        }
    }

    /**
     * The call is skipped only when both counts are zero; a total of zero or less with a non-zero
     * right count gets past this check and is then rejected in accuracyRecompute.
     */
    @JvmStatic
    fun recordAccuracy(
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate,
        rightIncrement: Int,
        totalIncrement: Int
    ) {
        if (rightIncrement == 0 && totalIncrement == 0) {
            logSkip("accuracy_increment_zero", "courseId=$courseId date=$date")
            return
        }

        if (!ensurePlanStarted(courseId, date)) {
            logSkip("accuracy_no_items", "courseId=$courseId date=$date")
            return
        }

        log(
            "accuracy_recompute_trigger",
            "courseId=$courseId date=$date rightIncrement=$rightIncrement totalIncrement=$totalIncrement"
        )
        dispatchSync(
            courseId,
            date,
            accuracyRecompute(courseId, date, rightIncrement, totalIncrement)
        )
    }

    /**
     * Only buffers the combo; nothing is written or synced until flushCombo runs for the same
     * date.
     */
    @JvmStatic
    fun recordComboQuest(
        questId: String,
        lessonId: String,
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate
    ) {
        if (questId !in comboQuestIds) {
            log(
                "combo_non_combo_quest_redirect",
                "courseId=$courseId date=$date lessonId=$lessonId questId=$questId"
            )
            recordQuest(questId, courseId, date)
            return
        }
        // A blank lesson id skips the duplicate check, so each such call adds one to the pending
        // count.
        if (lessonId.isBlank()) {
            logSkip("combo_lesson_blank", "courseId=$courseId date=$date questId=$questId")
            addComboPending(questId, date, 1)
            return
        }
        if (questId.isBlank()) {
            logSkip("combo_quest_blank", "courseId=$courseId date=$date lessonId=$lessonId")
            return
        }
        // Resetting the set and checking for a duplicate happen under one lock, so two threads
        // reporting the same lesson count it only once.
        synchronized(this) {
            if (lastComboDate != date) {
                lastComboDate = date
                processedComboLessons.clear()
            }
            val key = "$date|$courseId|$lessonId|$questId"
            // add returns false when the key is already in the set, for example when the same
            // lesson and quest are reported twice on one day.
            if (!processedComboLessons.add(key)) {
                logSkip(
                    "combo_duplicate_lesson",
                    "courseId=$courseId date=$date lessonId=$lessonId questId=$questId"
                )
                return
            }
        }
        addComboPending(questId, date, 1)
    }

    private fun isTimeSpec(spec: CommonProgressSpec?): Boolean {
        return spec is CommonProgressSpec.TimeSpec
    }

    /**
     * Ids of quests whose progress spec is a TimeSpec; these are the rows that study seconds are
     * added to.
     */
    private fun studyQuestIds(): Set<String> {
        return questIdsWhere { isTimeSpec(it) }
    }

    private fun isLessonSpec(spec: CommonProgressSpec?): Boolean {
        return spec is CommonProgressSpec.LessonSpec
    }

    /**
     * Ids of quests whose progress spec is a LessonSpec; recordXp adds XP to these rows.
     */
    private fun xpQuestIds(): Set<String> {
        return questIdsWhere { isLessonSpec(it) }
    }

    /**
     * Returns true when at least one quest row exists for the date. If none exists, it asks
     * DailyQuestRuntimeService to sync the day's quests and counts the rows again. Both database
     * reads and the sync run on the calling thread.
     */
    private fun ensurePlanStarted(courseId: String, date: String): Boolean {
        val db = UserDB.getInstance()
        if (db.dailyQuestItemDao.countByDate(date) > 0) {
            return true
        }
        log(
            "ensure_plan_start",
            "courseId=$courseId date=$date"
        )
        val runtime = DailyQuestRuntimeService(MainApplication.getContext())
        runtime.syncDailyQuests(courseId, date)
        val started = db.dailyQuestItemDao.countByDate(date) > 0
        if (!started) {
            logSkip("ensure_plan_failed", "courseId=$courseId date=$date")
        } else {
            log("ensure_plan_success", "courseId=$courseId date=$date")
        }
        return started
    }

    /**
     * Writes the buffered combo counts for the date, one transaction per quest, and sends one
     * merged sync at the end.
     */
    @JvmStatic
    fun flushCombo(
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate
    ) {
        val pendings = getPendingCombo(date)
        if (pendings.isEmpty()) {
            logSkip("combo_no_pending", "courseId=$courseId date=$date")
            return
        }
        if (!ensurePlanStarted(courseId, date)) {
            logSkip("combo_no_items", "courseId=$courseId date=$date")
            return
        }
        val result = ProgressMutationResult()
        // Each pending entry goes through applyEventIncrement. An entry with no matching row for
        // the date is skipped there, and it is still subtracted afterwards.
        pendings.forEach { (questId, increment) ->
            result.merge(applyEventIncrement(courseId, date, questId, increment))
        }
        // The applied counts are subtracted from the pending entries only after every increment has been applied.
        subtractComboPending(date, pendings)
        dispatchSync(courseId, date, result)
    }

    /**
     * Applies the study seconds buffered by addStudyTime to the time-based quest rows, then
     * dispatches a sync if any row changed.
     */
    @JvmStatic
    fun recordStudyTimeQuests(
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate
    ) {
        if (!ensurePlanStarted(courseId, date)) {
            logSkip("study_time_no_items", "courseId=$courseId date=$date")
            return
        }
        dispatchSync(courseId, date, recordStudyTime(courseId, date))
    }

    /**
     * Adds xp to the rows of LessonSpec quests. Only zero is rejected, so a negative value lowers
     * their progress.
     */
    @JvmStatic
    fun recordXp(
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate,
        xp: Int
    ) {
        if (xp == 0) {
            logSkip("xp_increment_zero", "courseId=$courseId date=$date")
            return
        }
        if (!ensurePlanStarted(courseId, date)) {
            logSkip("xp_no_items", "courseId=$courseId date=$date")
            return
        }
        dispatchSync(courseId, date, applyCounterIncrement(courseId, date, xpQuestIds(), xp))
    }

    /**
     * Only buffers seconds in memory. recordStudyTimeQuests must be called later to write them.
     */
    @JvmStatic
    fun addStudyTime(
        duration: Long,
        date: String = DateUtils.getInstance().todayDate
    ) {
        if (duration <= 0L) {
            logSkip("study_time_pending_invalid", "date=$date duration=$duration")
            return
        }
        synchronized(this) {
            val current = pendingStudySeconds[date] ?: 0L
            // Example: when 100 seconds are pending and 50 more are added, the stored value
            // becomes 150; the sum is capped at Int.MAX_VALUE.
            pendingStudySeconds[date] = (current + duration).coerceAtMost(Int.MAX_VALUE.toLong())
        }
    }

    /**
     * Adds to the pending combo count for questId on date. The sum is done in Long and capped at
     * Int.MAX_VALUE, so it cannot wrap around to a negative number.
     */
    private fun addComboPending(questId: String, date: String, increment: Int) {
        if (questId !in comboQuestIds) {
            logSkip("combo_pending_non_combo", "date=$date questId=$questId")
            return
        }
        if (increment <= 0) {
            logSkip(
                "combo_pending_invalid",
                "date=$date questId=$questId increment=$increment"
            )
            return
        }
        synchronized(this) {
            val pendingByQuest = pendingComboIncrements.getOrPut(date) { mutableMapOf() }
            val current = pendingByQuest[questId] ?: 0
            pendingByQuest[questId] = (current.toLong() + increment.toLong())
                .coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
        }
        log("combo_pending", "date=$date questId=$questId increment=$increment")
    }

    /**
     * Adds increment to the rows of RatioSpec quests; a negative value is allowed and lowers their
     * progress.
     */
    @JvmStatic
    fun recordPathIncrement(
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate,
        increment: Int = 1
    ) {
        if (increment == 0) {
            logSkip(
                "path_increment_zero",
                "courseId=$courseId date=$date"
            )
            return
        }
        if (!ensurePlanStarted(courseId, date)) {
            logSkip("path_no_items", "courseId=$courseId date=$date")
            return
        }
        dispatchSync(
            courseId,
            date,
            applyCounterIncrement(courseId, date, pathQuestIds(), increment)
        )
    }

    /**
     * Shortcut that records one occurrence of an event quest.
     */
    @JvmStatic
    fun recordQuest(
        questId: String,
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate
    ) {
        recordEventQuest(questId, 1, courseId, date)
    }

    /**
     * Checks the id and a positive increment before ensurePlanStarted runs, so bad input never
     * starts a quest sync.
     */
    @JvmStatic
    fun recordEventQuest(
        questId: String,
        increment: Int,
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate
    ) {
        if (questId.isBlank()) {
            logSkip("event_quest_blank", "courseId=$courseId date=$date")
            return
        }
        if (increment <= 0) {
            logSkip(
                "event_increment_invalid",
                "courseId=$courseId date=$date questId=$questId increment=$increment"
            )
            return
        }
        if (!ensurePlanStarted(courseId, date)) {
            logSkip("event_quest_no_items", "courseId=$courseId date=$date questId=$questId")
            return
        }
        log("event_increment", "courseId=$courseId date=$date questId=$questId increment=$increment")
        dispatchSync(
            courseId,
            date,
            applyEventIncrement(courseId, date, questId, increment)
        )
    }

    /**
     * Adds increment to the rows of StreakSpec quests; only zero is rejected.
     */
    @JvmStatic
    fun recordSessionIncrement(
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate,
        increment: Int = 1
    ) {
        if (increment == 0) {
            logSkip("session_increment_zero", "courseId=$courseId date=$date")
            return
        }
        if (!ensurePlanStarted(courseId, date)) {
            logSkip("session_no_items", "courseId=$courseId date=$date")
            return
        }
        dispatchSync(
            courseId,
            date,
            applyCounterIncrement(courseId, date, sessionQuestIds(), increment)
        )
    }

    /**
     * Resets all in-memory state under the lock. Combo and study counts that have not yet been
     * flushed are dropped and never written.
     */
    @JvmStatic
    fun clearMemoryState() {
        synchronized(this) {
            changedKeys.clear()
            pendingComboIncrements.clear()
            pendingStudySeconds.clear()
            processedComboLessons.clear()
            lastComboDate = null
        }
        log("clear_memory_state", "done=1")
    }

    private fun removePendingStudy(date: String) {
        synchronized(this) {
            pendingStudySeconds.remove(date)
        }
    }

    /**
     * Subtracts only the amount that was applied, so seconds added while the write ran are kept.
     * Example: 120 seconds applied while 150 are now stored leaves 30.
     */
    private fun subtractPendingStudy(date: String, applied: Int) {
        synchronized(this) {
            val remaining = (pendingStudySeconds[date] ?: return) - applied.toLong()
            if (remaining > 0L) pendingStudySeconds[date] = remaining else pendingStudySeconds.remove(date)
        }
    }

    /**
     * Returns true at most once for each markProgressChanged call, because the key is removed when
     * it is read. It builds the key the same way markProgressChanged does.
     */
    @JvmStatic
    fun consumeProgressChanged(
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate
    ): Boolean {
        val key = "$courseId|$date"
        synchronized(this) {
            val changed = changedKeys.remove(key)
            if (changed) {
                log("consume_progress_changed", "courseId=$courseId date=$date")
            }
            return changed
        }
    }

    private fun removeComboEntries(date: String) {
        synchronized(this) {
            pendingComboIncrements.remove(date)
        }
    }

    /**
     * Subtracts the applied amounts per quest and removes entries that reach zero, so counts added
     * during the flush are kept. Example: 2 applied while 3 are now stored leaves 1.
     */
    private fun subtractComboPending(date: String, applied: Map<String, Int>) {
        synchronized(this) {
            val pendings = pendingComboIncrements[date] ?: return
            applied.forEach { (questId, amount) ->
                val remaining = (pendings[questId] ?: 0) - amount
                if (remaining > 0) pendings[questId] = remaining else pendings.remove(questId)
            }
            if (pendings.isEmpty()) {
                pendingComboIncrements.remove(date)
            }
        }
    }

    private fun consumeComboPending(date: String, questId: String): Int {
        synchronized(this) {
            val pendings = pendingComboIncrements[date] ?: return 0
            val amount = pendings.remove(questId) ?: 0
            if (pendings.isEmpty()) {
                pendingComboIncrements.remove(date)
            }
            return amount.coerceAtLeast(0)
        }
    }

    private fun consumeStudyPending(date: String): Int {
        synchronized(this) {
            return pendingStudySeconds.remove(date)
                ?.coerceIn(0L, Int.MAX_VALUE.toLong())
                ?.toInt()
                ?: 0
        }
    }

    // 0 = undone, 1 = first completion, 2 = completed again from an already hard-level state
    private fun getNextState(item: DailyQuestItem2, completed: Boolean): Int {
        // A quest that is not complete always goes back to state 0, whatever state it had before.
        if (!completed) {
            return 0
        }
        if (QuestLevelChecks.isHardLevel(item.state)) {
            return 2
        }
        return 1
    }

    private fun recordStudyTime(
        courseId: String,
        date: String
    ): ProgressMutationResult {
        val result = ProgressMutationResult()
        // The pending value is read but not removed here; recordStudyTime subtracts it later.
        val pending = getPendingStudySeconds(date)
        if (pending <= 0) {
            logSkip("study_time_no_pending", "date=$date")
            return result
        }
        val db = UserDB.getInstance()
        db.runInTransaction {
            applyStudyTime(db, date, pending, result)
        }
        // The applied seconds are subtracted from the pending total only after the transaction has returned. If applying
        // them throws, they stay in memory and are applied on the next call.
        subtractPendingStudy(date, pending)
        return result
    }
    /**
     * Runs inside the caller's transaction. It uses the calculator's clamped current and target
     * values and writes the target back as well, so a row whose stored target differs from the
     * clamped one is updated even when its progress stays the same.
     */
    private fun applyStudyTime(db: UserDB, date: String, increment: Int, result: ProgressMutationResult) {
        val dao = db.dailyQuestItemDao
        val items = dao.getByDate(date)
        val targets = items.filter { studyQuestIds().contains(it.questId) }
        if (targets.isEmpty()) {
            logSkip(
                "study_time_no_matching_item",
                "date=$date pendingSeconds=$increment"
            )
            return
        }
        var hasSnapshot = false
        targets.forEach { item ->
            val target = DailyQuestProgressCalculator.getClampedTarget(item)
            // The sum is computed in Long and capped at Int.MAX_VALUE before it is clamped to the
            // target.
            val nextProgressRaw = (DailyQuestProgressCalculator.getClampedCurrent(item).toLong() + increment.toLong())
                .coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
            val nextProgress = clampToTarget(item, nextProgressRaw, target)
            val nextState = if (isComplete(item, nextProgress, target)) {
                getNextState(item, completed = true)
            } else {
                0
            }
            if (item.current == nextProgress && item.target == target && item.state == nextState) {
                logSkip(
                    "study_time_no_change",
                    "date=$date questId=${item.questId} pendingSeconds=$increment " +
                        "current=${item.current} target=${item.target} state=${item.state}"
                )
                return@forEach
            }
            logUpdate(
                "study_time_update",
                item.questId,
                date,
                item.current,
                nextProgress,
                target,
                item.state,
                nextState,
                null
            )
            if (!hasSnapshot) {
                DailyQuestEndingSessionStore.startSession(date) { items }
                hasSnapshot = true
            }
            // A change that only moves hidden seconds, while the value shown stays the same, is
            // written and synced but does not raise the change flag.
            result.applyTransition(
                item.state,
                nextState,
                changed = true,
                shouldMarkProgressChanged = hasProgressChanged(item, nextProgress, nextState)
            )
            dao.updateQuestProgress(
                date,
                item.questId,
                nextProgress,
                target,
                nextState,
                System.currentTimeMillis() / 1000
            )
        }
    }

            /**
             * Any change of state counts as visible. For quests that are not minute-based, any
             * change of current counts. For minute-based quests, only a change in the value the
             * calculator displays counts.
             */
            private fun hasProgressChanged(item: DailyQuestItem2, nextCurrent: Int, nextState: Int): Boolean {
        if (item.state != nextState) {
            return true
        }
        if (!DailyQuestProgressCalculator.isMinuteBased(item.questId)) {
            return item.current != nextCurrent
        }
        val oldDisplay = DailyQuestProgressCalculator.getDisplayCurrent(item)
        val nextDisplay = DailyQuestProgressCalculator.currentValue(item.questId, nextCurrent)
        return oldDisplay != nextDisplay
    }

    /**
     * Works out progress from the day's XP. LessonSpec rows take the larger of the current value
     * and xpToday, so they never go down. ScoreSpec rows reach 1 once any XP exists. TimeSpec rows
     * use the clamped current value, and all other rows keep their current value, floored at 0.
     */
    private fun computeProgress(item: DailyQuestItem2, xpToday: Int): Int {
        val definition = findQuestDefinition(item.questId)
        return when (definition?.commonProgressSpec) {
            is CommonProgressSpec.LessonSpec -> maxOf(item.current, xpToday)
            is CommonProgressSpec.ScoreSpec -> maxOf(item.current, if (xpToday > 0) 1 else 0)
            null -> item.current.coerceAtLeast(0)
            is CommonProgressSpec.TimeSpec -> DailyQuestProgressCalculator.getClampedCurrent(item)
            else -> item.current.coerceAtLeast(0)
        }
    }

    /**
     * Recomputes every row for the date from the stored daily goal XP. Unlike the record methods,
     * it does not call ensurePlanStarted and does not use a transaction.
     */
    @JvmStatic
    fun recomputeProgress(
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate,
        notifyOnChange: Boolean = false
    ) {
        val dao = UserDB.getInstance().dailyQuestItemDao
        val items = dao.getByDate(date)
        if (items.isEmpty()) {
            logSkip(
                "recompute_no_items",
                "courseId=$courseId date=$date"
            )
            return
        }
        // If there is no daily goal for the date, xpToday is 0, so LessonSpec and ScoreSpec rows
        // keep their current values.
        val xpToday = UserLearningDataStore(MainApplication.getContext()).getDailyGoal(date)?.xp ?: 0
        val result = ProgressMutationResult()
        var hasSnapshot = false
        items.forEach { item ->
            val target = DailyQuestProgressCalculator.getClampedTarget(item)
            val next = computeProgress(item, xpToday).let { clampToTarget(item, it, target) }
            val nextState = if (
                QuestLevelChecks.isHardLevel(item.state) ||
                next >= target
            ) {
                getNextState(item, completed = true)
            } else {
                0
            }
            if (item.current == next && item.target == target && item.state == nextState) {
                logSkip(
                    "recompute_no_change",
                    "date=$date questId=${item.questId} current=${item.current} target=${item.target} state=${item.state}"
                )
                return@forEach
            }
            logUpdate(
                "recompute_update",
                item.questId,
                date,
                item.current,
                next,
                target,
                item.state,
                nextState,
                null
            )
            // A session is started only when the caller asks for notifications; otherwise rows are
            // updated without one.
            if (notifyOnChange && !hasSnapshot) {
                DailyQuestEndingSessionStore.startSession(date) { items }
                hasSnapshot = true
            }
            result.applyTransition(
                item.state,
                nextState,
                changed = true,
                shouldMarkProgressChanged = hasProgressChanged(item, next, nextState)
            )
            dao.updateQuestProgress(
                date,
                item.questId,
                next,
                target,
                nextState,
                System.currentTimeMillis() / 1000
            )
        }
        // Called even when nothing changed; in that case dispatchSync returns at once.
        dispatchSync(courseId, date, result)
    }

    private fun pathQuestIds(): Set<String> {
        return questIdsWhere { isRatioSpec(it) }
    }

    private fun sessionQuestIds(): Set<String> {
        return questIdsWhere { isStreakSpec(it) }
    }

    /**
     * Reads the definitions on each call and keeps them in definition order, with duplicate ids
     * removed.
     */
    private fun questIdsWhere(predicate: (CommonProgressSpec?) -> Boolean): Set<String> {
        return DailyQuestDefinitions
            .quests
            .filter { predicate(it.commonProgressSpec) }
            .map { it.questId }
            .toCollection(linkedSetOf())
    }

    /**
     * Records that visible progress changed for this course and date, for consumeProgressChanged
     * to read later.
     */
    private fun markProgressChanged(courseId: String, date: String) {
        val key = "$courseId|$date"
        synchronized(this) {
            changedKeys.add(key)
        }
        log("mark_progress_changed", "courseId=$courseId date=$date")
    }

    private fun findQuestDefinition(questId: String): DailyQuestDefinition? {
        return DailyQuestDefinitions.findQuest(questId)
    }
    private fun isRatioSpec(spec: CommonProgressSpec?): Boolean {
        return spec is CommonProgressSpec.RatioSpec
    }

    /**
     * Computes accuracy as a percentage and adds one to every AccuracyThreshold quest whose
     * percent it meets. Each such quest is updated in its own transaction, and the results are
     * merged into one.
     */
    private fun accuracyRecompute(
        courseId: String,
        date: String,
        rightIncrement: Int,
        totalIncrement: Int
    ): ProgressMutationResult {
        val result = ProgressMutationResult()
        if (totalIncrement <= 0) {
            logSkip(
                "accuracy_total_invalid",
                "date=$date right=$rightIncrement total=$totalIncrement"
            )
            return result
        }
        // Example: with 8 right out of 10, accuracy is 80.0, so a threshold of 80 is met and a
        // threshold of 85 is not.
        val accuracy = rightIncrement * 100f / totalIncrement
        val accuracyQuests = DailyQuestDefinitions.quests
            .filter { it.commonProgressSpec is CommonProgressSpec.AccuracyThreshold }
        accuracyQuests.forEach { definition ->
            val spec = definition.commonProgressSpec as CommonProgressSpec.AccuracyThreshold
            if (accuracy >= spec.percent) {
                result.merge(applyEventIncrement(courseId, date, definition.questId, 1))
            }
        }

        log(
            "accuracy_recompute_done",
            "date=$date right=$rightIncrement total=$totalIncrement accuracy=${String.format("%.2f", accuracy)}"
        )
        return result
    }

    private fun isStreakSpec(spec: CommonProgressSpec?): Boolean {
        return spec is CommonProgressSpec.StreakSpec
    }
}
