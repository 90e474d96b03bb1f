/*
 * Defines four user groups, each with a cycle length in days and a tier that places it in a chain
 * for stepping up or down.
 */
package com.teltatro.mission.dailyquest

enum class UserGroup(val cycleDays: Int, private val tier: Int) {
    Basic(3, 0),
    Standard(7, 1),
    Great(7, 2),
    OutStanding(14, 3);

    /**
     * Moves one tier down or up by tier value. At the ends the group returns itself, so
     * Basic.getPrevious() is Basic, Standard.getPrevious() is Basic and OutStanding.getNext() is
     * OutStanding.
     */
    fun getPrevious(): UserGroup = entries.firstOrNull { it.tier == tier - 1 } ?: this
    fun getNext(): UserGroup = entries.firstOrNull { it.tier == tier + 1 } ?: this
    companion object {
        /** 按名称不区分大小写解析组，失败回退 Basic */
        fun fromName(name: String?): UserGroup {
            // Matching ignores case, so "standard" gives Standard, while null or an unknown name
            // such as "gold" gives Basic.
            return entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Basic
        }
    }
}
