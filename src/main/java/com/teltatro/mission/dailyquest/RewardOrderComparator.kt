/*
 * Orders reward display items by their source type's order value, ascending.
 */
package com.teltatro.mission.dailyquest

import com.teltatro.ending.RewardDisplayItem

class RewardOrderComparator : Comparator<RewardDisplayItem> {
    override fun compare(o1: RewardDisplayItem, o2: RewardDisplayItem): Int {
        return compareValues(
            o1.sourceType.order,
            o2.sourceType.order
        )
    }
}
