/*
 * Reads daily_streak_finish_time_log rows by one date or by a list of dates, and fetches the
 * single row with the greatest finishAt. Both single-row reads return null when nothing matches,
 * including on an empty table.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.DailyStreakFinishTime

@Dao
interface DailyStreakFinishTimeLogDao : BaseDao<DailyStreakFinishTime> {
    @Query("select * from daily_streak_finish_time_log where date = :date")
    fun getByDate(date: String): DailyStreakFinishTime?

    @Query("select * from daily_streak_finish_time_log where date in (:dates)")
    fun getByDates(dates: List<String>): List<DailyStreakFinishTime>

    @Query("select * from daily_streak_finish_time_log order by finishAt desc limit 1")
    fun getLatest(): DailyStreakFinishTime?
}
