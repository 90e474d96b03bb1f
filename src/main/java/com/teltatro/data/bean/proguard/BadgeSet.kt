/*
 * Pairs a list of mission badges with an optional life badge.
 */
package com.teltatro.data.bean.proguard

import com.teltatro.data.bean.unproguard.mission.MissionBadge

class BadgeSet(
        val badges: List<MissionBadge>,
        val lifeBadge: MissionBadge?
) {

    /**
     * An empty list still gives true if lifeBadge is non-null.
     */
    fun hasAnyBadge(): Boolean = badges.isNotEmpty() || lifeBadge != null
}
