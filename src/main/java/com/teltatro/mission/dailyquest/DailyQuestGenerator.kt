/*
 * Builds quests in two steps: a selector picks a quest set for the user group, course and cycle
 * day, then an engine turns that set into a result. Both methods return the engine's result with
 * its cycleDayIndex replaced by the one on the selected set, not the argument passed in. The
 * selector and the engine are each created once per generator from the same Context.
 */
package com.teltatro.mission.dailyquest

import android.content.Context
import com.teltatro.utils.CourseUtils
import kotlin.random.Random

class DailyQuestGenerator(
    context: Context,
    private val statsProvider: QuestFlagProvider = NullCourseGate,
) {
    /**
     * Only the selector receives statsProvider; the engine is built from the context alone.
     */
    private val questSelector = DailyQuestStatsRepository(
        context = context,
        statsProvider = statsProvider,
    )
    private val questFactory = DailyQuestEngine(context = context)

    /**
     * Without an explicit random, each call seeds from the clock, so repeated calls can select
     * different sets; pass a seeded Random for repeatable output.
     */
    fun generateDailyQuest(
        userGroup: UserGroup,
        missingLevels: Set<QuestLevel>,
        courseId: String = CourseUtils.getCurrentCourseId(),
        pathId: String? = null,
        topicId: String? = null,
        cycleDayIndex: Int,
        excludedQuestIds: Set<String> = emptySet(),
        random: Random = Random(System.currentTimeMillis()),
    ): DailyQuestGenerateResult {
        val questSet = questSelector.buildDailyQuest(
            userGroup = userGroup,
            courseId = courseId,
            cycleDayIndex = cycleDayIndex,
            random = random,
        )
        // Keep the engine's result, only stamping the cycle day of the selected set
        return questFactory.generateForMissingLevels(
            questSet = questSet,
            neededLevels = missingLevels,
            courseId = pathId,
            topicId = topicId,
            excludedQuestIds = excludedQuestIds,
        ).copy(
            cycleDayIndex = questSet.cycleDayIndex,
        )
    }

    /**
     * Unlike generateDailyQuest, the whole selected set goes to the engine's generate, with no
     * missing-level filter and no exclusions.
     */
    fun generateRecencyQuest(
        userGroup: UserGroup,
        courseId: String = CourseUtils.getCurrentCourseId(),
        pathId: String? = null,
        topicId: String? = null,
        stageId: String? = null,
        cycleDayIndex: Int,
        lastShownDaysAgo: Map<String, Int> = emptyMap(),
        random: Random = Random(System.currentTimeMillis()),
    ): DailyQuestGenerateResult {
        // Unlike daily generation, selection here is weighted by lastShownDaysAgo.
        val questSet = questSelector.buildDailyQuest(
            userGroup = userGroup,
            courseId = courseId,
            cycleDayIndex = cycleDayIndex,
            lastShownDaysAgo = lastShownDaysAgo,
            random = random,
        )
        return questFactory.generate(questSet = questSet).copy(
            cycleDayIndex = questSet.cycleDayIndex,
        )
    }

}
