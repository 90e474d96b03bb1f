package com.teltatro.mission.dailyquest

import android.content.Context

/**
 * Picks the day's quests from DailyQuestDefinitions: one per level, from the definitions the
 * user's stats allow, avoiding yesterday's quest of that level and favouring quests not shown for
 * longest. Each quest's target follows the user's group.
 */
class DailyQuestEngine(context: Context) {

    fun generate(questSet: DailyQuestGenerationInput): DailyQuestGenerateResult {
        return generateForMissingLevels(
            questSet = questSet,
            neededLevels = QuestLevel.values().toSet(),
            courseId = null,
            topicId = null,
            excludedQuestIds = emptySet(),
        )
    }

    /**
     * courseId and topicId name the path the quests are made for; the path state itself comes in
     * questSet (noLearnablePath, upcomingStages).
     */
    fun generateForMissingLevels(
        questSet: DailyQuestGenerationInput,
        neededLevels: Set<QuestLevel>,
        courseId: String?,
        topicId: String?,
        excludedQuestIds: Set<String>,
    ): DailyQuestGenerateResult {
        val picked = QuestLevel.values()
            .filter { it in neededLevels }
            .mapNotNull { level -> pick(questSet, level, excludedQuestIds) }
        val quests = picked.map { definition ->
            DailyQuestTask(definition).also { it.assignGroup(questSet.userGroup) }
        }
        return DailyQuestGenerateResult(
            quests = quests,
            selectedCoreDimension = picked.firstOrNull { it.level == QuestLevel.CORE }?.dimension,
            selectedHardDimension = picked.firstOrNull { it.level == QuestLevel.HARD }?.dimension,
            cycleDayIndex = questSet.cycleDayIndex,
        )
    }

    private fun isAllowed(input: DailyQuestGenerationInput, definition: DailyQuestDefinition): Boolean {
        // Path quests need lessons left on the path.
        if (definition.generationRole != QuestCategory.NORMAL && input.noLearnablePath) return false
        return when (definition.subDirection) {
            QuestSubDirection.WORD_REVIEW -> input.learnedWordCount > 0
            QuestSubDirection.GRAMMAR_REVIEW -> input.learnedGrammarCount > 0
            else -> true
        }
    }

    private fun pick(
        input: DailyQuestGenerationInput,
        level: QuestLevel,
        excludedQuestIds: Set<String>,
    ): DailyQuestDefinition? {
        val candidates = DailyQuestDefinitions.quests.filter {
            it.level == level && it.questId !in excludedQuestIds && isAllowed(input, it)
        }
        if (candidates.isEmpty()) return null
        val yesterday = when (level) {
            QuestLevel.EASY -> input.yesterdayEasyQuestId
            QuestLevel.CORE -> input.yesterdayCoreQuestId
            QuestLevel.HARD -> input.yesterdayHardQuestId
        }
        // Yesterday's quest is only repeated when it is the only one left.
        val pool = candidates.filter { it.questId != yesterday }.ifEmpty { candidates }
        // A quest never shown weighs as much as one last shown a week ago.
        val weights = pool.map { 1 + (input.lastShownDaysAgo[it.questId] ?: NEVER_SHOWN_DAYS).coerceAtLeast(0) }
        var roll = input.random.nextInt(weights.sum())
        for ((index, weight) in weights.withIndex()) {
            if (roll < weight) return pool[index]
            roll -= weight
        }
        return pool.last()
    }

    private companion object {
        const val NEVER_SHOWN_DAYS = 7
    }
}
