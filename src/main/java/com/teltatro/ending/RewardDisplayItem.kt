/*
 * A serializable record of one reward: its kind, amount, optional item type, source and optional
 * source id.
 */
package com.teltatro.ending

import java.io.Serializable

data class RewardDisplayItem(
    val rewardType: RewardType,
    val amount: Int,
    val itemType: String?,
    val sourceType: RewardSourceType,
    val sourceId: String?
) : Serializable
