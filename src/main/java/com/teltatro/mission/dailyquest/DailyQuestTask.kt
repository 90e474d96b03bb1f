/*
 * Quest implementation backed by a DailyQuestDefinition: fixed attributes are read from the
 * definition, while state, user group and task number live in this instance. Call assignGroup
 * before using the task number, since it replaces the default of 1 with the group's target.
 */
package com.teltatro.mission.dailyquest

open class DailyQuestTask(
    protected val definition: DailyQuestDefinition,
    private val reward: QuestReward = EmptyQuestReward.EMPTY
) : Quest {
    private var questState: Int = 0
    private var userGroup: UserGroup = UserGroup.Basic
    private var taskNumber: Int = 1

    val subDirection: QuestSubDirection
        get() = definition.subDirection

    override fun getQuestId(): String = definition.questId
    override fun getQuestDimension(): Int = definition.dimension.value
    val taskText: String
        get() = definition.questId
    override fun getQuestLevel(): Int = definition.level.value
    override fun getQuestReward(): QuestReward = reward
    override fun getQuestState(): Int = questState

    fun getTaskNumber(): Int = taskNumber

    override fun setTaskNumber(taskNumber: Int) {
        this.taskNumber = taskNumber
    }

    override fun setUserGroup(userGroup: UserGroup) {
        this.userGroup = userGroup
    }

    override fun isLocked(): Boolean = definition.isHc3Only

    override fun isCompleted(): Boolean {
        return QuestLevelChecks.isCoreOrHardLevel(questState)
    }

    /**
     * Sets the group first, then takes its target from the definition, which is 1 for groups
     * without an entry.
     */
    fun assignGroup(targetGroup: UserGroup) {
        setUserGroup(targetGroup)
        setTaskNumber(definition.getTargetFor(targetGroup))
    }
}
