package com.teltatro.mission.dailyquest

/** The reward a quest carries; the amounts come from DailyQuestRewardCalculator. */
interface QuestReward

enum class EmptyQuestReward : QuestReward {
    EMPTY
}
