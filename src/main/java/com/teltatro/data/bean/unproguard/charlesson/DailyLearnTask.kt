/*
 * One day's learning task: source ids, target count and ids already learned.
 */
package com.teltatro.data.bean.unproguard.charlesson

class DailyLearnTask(
    val date: String = "",      // 日期
    var ids: List<String> = listOf(), // 原始id
    var goal: Int = 0,      // 目标数量
    var learnedIds: List<String> = listOf() // 已学习id
)
