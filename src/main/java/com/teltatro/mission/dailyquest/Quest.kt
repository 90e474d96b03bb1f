/*
 * Besides its getters the contract has two setters, for the task number and the user group, and
 * isCompleted sits alongside the raw getQuestState.
 */
package com.teltatro.mission.dailyquest

/** One generated daily quest. */
interface Quest {
    fun getQuestId(): String
    fun getQuestDimension(): Int
    fun getQuestLevel(): Int
    fun getQuestReward(): QuestReward
    fun getQuestState(): Int
    fun setTaskNumber(taskNumber: Int)
    fun setUserGroup(userGroup: UserGroup)
    fun isLocked(): Boolean
    fun isCompleted(): Boolean
}
