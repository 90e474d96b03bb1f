/*
 * Builds the ending screen's reward list from daily quest rewards plus the coin and item rewards
 * in a LessonSummary. Each coin reward's source is classified from its type string and, for study
 * rewards, its item prefix. The combined list is then sorted by source order.
 */
package com.teltatro.ending

import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.utils.bussiness.CoinAchievementUtils

object EndingRewardAggregator {

    /**
     * Compares only sourceType.order. sortedWith is a stable sort, so rewards sharing an order
     * keep their insertion order: daily quest, then coin, then first-learn, then item rewards.
     */
    class RewardComparator : kotlin.Comparator<RewardDisplayItem> {
        override fun compare(a: RewardDisplayItem, b: RewardDisplayItem): Int {
            return compareValues(
                a.sourceType.order,
                b.sourceType.order
            )
        }
    }

    /**
     * Type strings not matched here become UNKNOWN.
     */
    private fun resolveSourceType(rewardType: String, itemPrefix: String?): RewardSourceType {
        return when {
            rewardType == CoinAchievementUtils.TYPE_STREAK_EVERYDAY -> RewardSourceType.STREAK
            rewardType == CoinAchievementUtils.TYPE_STREAK_MILESTONE -> RewardSourceType.STREAK_MILESTONE
            rewardType == CoinAchievementUtils.TYPE_STREAK_FULL_MONTH -> RewardSourceType.STREAK_MONTH
            // Study rewards are split further by the item prefix into the specific lesson part
            // that paid them.
            rewardType == CoinAchievementUtils.TYPE_STUDY -> resolveStudySource(itemPrefix)
            rewardType == "challenge_reward" -> RewardSourceType.CHALLENGE
            rewardType == "daily_quest_reward" -> RewardSourceType.DAILY_QUEST
            else -> RewardSourceType.UNKNOWN
        }
    }

    /**
     * For example, "reward_from_speaking" maps to SPEAKING; a null or unlisted prefix maps to
     * UNKNOWN.
     */
    private fun resolveStudySource(itemPrefix: String?): RewardSourceType {
        return when (itemPrefix) {
            "reward_from_pitstop" -> RewardSourceType.PITSTOP
            "reward_from_story_quiz" -> RewardSourceType.STORY_QUIZ
            "reward_from_speaking" -> RewardSourceType.SPEAKING
            "reward_from_immerse" -> RewardSourceType.IMMERSE
            "reward_from_apply" -> RewardSourceType.APPLY
            "reward_from_level" -> RewardSourceType.LEVEL
            "reward_from_topic" -> RewardSourceType.TOPIC
            "reward_from_challenge" -> RewardSourceType.CHALLENGE
            else -> RewardSourceType.UNKNOWN
        }
    }

    // 汇总每日任务、金币和道具奖励，并按来源顺序排序
    fun aggregate(
        lessonStatic: LessonSummary,
        dailyQuestRewards: List<RewardDisplayItem>
    ): ArrayList<RewardDisplayItem> {
        // The order of the additions below is the tie-break for rewards whose sources share an
        // order value. A blank coin item prefix is stored as a null sourceId.
        val result = mutableListOf<RewardDisplayItem>()

        // 每日任务奖励
        result.addAll(dailyQuestRewards)

        // 金币奖励
        lessonStatic.coinPageInfo.givenReward.forEach { reward ->
            result.add(
                RewardDisplayItem(
                    rewardType = RewardType.COIN,
                    amount = reward.reward,
                    itemType = null,
                    sourceType = resolveSourceType(reward.type, reward.itemPrefix),
                    sourceId = reward.itemPrefix.takeIf { it.isNotBlank() }
                )
            )
        }

        // 首次学习获得的道具
        lessonStatic.firstTimeLearnReward?.let { firstLearnReward ->
            result.add(
                RewardDisplayItem(
                    rewardType = RewardType.ITEM,
                    amount = firstLearnReward.count,
                    itemType = firstLearnReward.type,
                    sourceType = RewardSourceType.FIRST_LEARN,
                    sourceId = null
                )
            )
        }

        // 道具奖励（来源 LessonSummary.userItemReward.rs）
        lessonStatic.userItemReward.rs.forEach { item ->
            result.add(
                RewardDisplayItem(
                    rewardType = RewardType.ITEM,
                    amount = item.count,
                    itemType = item.type,
                    sourceType = if (item.isFirstReward()) {
                        // Item rewards flagged as first rewards share the FIRST_LEARN source with
                        // firstTimeLearnReward.
                        RewardSourceType.FIRST_LEARN
                    } else {
                        RewardSourceType.ITEM
                    },
                    sourceId = null
                )
            )
        }

        // sortedWith returns a new sorted list, which is copied into the ArrayList the signature
        // requires.
        return ArrayList(result.sortedWith(RewardComparator()))
    }
}
