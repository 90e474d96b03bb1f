/*
 * Keeps one date string per key in the user stuff table through UserRepository. Callers use it to
 * record the day a task last succeeded and to compare that day with today.
 */
package com.zalsalix.utils

import app.db.entity.UserStuff
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.DateUtils

/**
 * 每日任务执行记录存储。
 *
 * 仅用于记录每日是否已经成功执行过指定任务，供后续调度判断避免重复执行。
 */
object UserDailyTaskRecordStore {

    fun getDate(key: String): String? {
        return UserRepository().findStuff(key)?.stuffValue
    }

    fun setDate(key: String, date: String) {
        UserRepository().setStuff(UserStuff(key, date))
    }

    /**
     * A missing key does nothing; a date for another day is kept.
     */
    fun clearDateIfEquals(key: String, date: String) {
        val value = UserRepository().findStuff(key) ?: return
        if (value.stuffValue == date) {
            UserDB.getInstance().userStuffDao.delete2(value)
        }
    }

    fun isDoneToday(key: String): Boolean {
        val today = DateUtils.getInstance().getTodayDate()
        return getDate(key) == today
    }
}
