/*
 * Keeps one count per date string in daily_session_count. It reads by one date or a list of dates,
 * increments in place and wipes the table. Entity inserts come from BaseDao.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.DailySessionCount

@Dao
interface DailySessionCountDao : BaseDao<DailySessionCount> {
    @Query("select * from daily_session_count where date = :date")
    fun getByDate(date: String): DailySessionCount?

    @Query("select * from daily_session_count where date in (:dates)")
    fun getByDates(dates: List<String>): List<DailySessionCount>

    /**
     * Changes only an existing row. If no row has this date, nothing is updated, so insert the row
     * first. Example: count 4 with increment 2 becomes 6.
     */
    @Query("update daily_session_count set count = count + :increment where date = :date")
    fun incrementCount(date: String, increment: Int)

    @Query("delete from daily_session_count")
    fun deleteAll()
}
