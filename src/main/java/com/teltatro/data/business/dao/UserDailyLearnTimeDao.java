/*
 * Keeps learning time per calendar day in user_daily_learn_time, where each row is addressed by
 * year, yearweek and weekday strings. Reads return one day, all days, per-week totals, the peak
 * day or the grand total.
 */
package com.teltatro.data.business.dao;

import app.db.entity.UserDailyLearnTime;
import app.db.entity.LearnTimeSummary;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface UserDailyLearnTimeDao extends BaseDao<UserDailyLearnTime> {
    @org.jetbrains.annotations.Nullable
    @Query("select * from user_daily_learn_time where year = :year and yearweek = :yearWeek and weekday = :weekDay")
    UserDailyLearnTime getByYearWeekDay(@org.jetbrains.annotations.NotNull String year, @org.jetbrains.annotations.NotNull String yearWeek, @org.jetbrains.annotations.NotNull String weekDay);

    /**
     * Adds increment to an existing row only; if no row matches, nothing is inserted and the time
     * is dropped, so the day's row must be created first.
     */
    @Query("UPDATE user_daily_learn_time SET time = time + :increment WHERE year = :year and yearweek = :yearWeek and weekday = :weekDay")
    void addLearnTime(@org.jetbrains.annotations.NotNull String year, @org.jetbrains.annotations.NotNull String yearWeek, @org.jetbrains.annotations.NotNull String weekDay, long increment);

    @org.jetbrains.annotations.NotNull
    @Query("select * from user_daily_learn_time")
    List<UserDailyLearnTime> getAllLearnTimes();

    /**
     * Groups by year and week. wd is the largest weekday present in that week and sumtime is the
     * week's total, with the busiest week first; for example, days of 30 and 45 give one row with
     * sumtime 75.
     */
    @org.jetbrains.annotations.NotNull
    @Query("select year, yearweek, max(weekday) as wd, sum(time) as sumtime from user_daily_learn_time group by year, yearweek order by sumtime desc")
    List<LearnTimeSummary> getMaxLearnTimes();


    /**
     * On an empty table MAX is NULL and matches no row, so the result is null; when several days
     * tie for the maximum, Room returns the first row read.
     */
    @org.jetbrains.annotations.Nullable
    @Query("\n    SELECT * FROM user_daily_learn_time \n    WHERE time = (SELECT MAX(time) FROM user_daily_learn_time)\n")
    UserDailyLearnTime getMaxLearnTimeInOneDay();

    @Query("delete from user_daily_learn_time")
    void deleteAll();

    @Query("SELECT SUM(time) FROM user_daily_learn_time")
    long getTotalTime();
}
