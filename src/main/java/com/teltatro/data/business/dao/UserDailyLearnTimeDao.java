package com.teltatro.data.business.dao;

import app.db.entity.UserDailyLearnTime;
import app.db.entity.LearnTimeSummary;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Each row holds learning time for one day, keyed by year, yearweek and weekday strings.
 */
@Dao
public interface UserDailyLearnTimeDao extends BaseDao<UserDailyLearnTime> {
    @H3.m_2
    @Query("select * from user_daily_learn_time where year = :year and yearweek = :yearWeek and weekday = :weekDay")
    UserDailyLearnTime getByYearWeekDay(@H3.l_2 String year, @H3.l_2 String yearWeek, @H3.l_2 String weekDay);

    /**
     * This only adds to an existing day row. If no row matches, nothing changes, so the row must
     * be inserted first.
     */
    @Query("UPDATE user_daily_learn_time SET time = time + :increment WHERE year = :year and yearweek = :yearWeek and weekday = :weekDay")
    void addLearnTime(@H3.l_2 String year, @H3.l_2 String yearWeek, @H3.l_2 String weekDay, long increment);

    @H3.l_2
    @Query("select * from user_daily_learn_time")
    List<UserDailyLearnTime> getAllLearnTimes();

    /**
     * One row per week, with the heaviest week first. `wd` is the largest weekday string present
     * in that week.
     */
    @H3.l_2
    @Query("select year, yearweek, max(weekday) as wd, sum(time) as sumtime from user_daily_learn_time group by year, yearweek order by sumtime desc")
    List<LearnTimeSummary> getMaxLearnTimes();


    /**
     * If several days tie for the maximum, only one of them is returned.
     */
    @H3.m_2
    @Query("\n    SELECT * FROM user_daily_learn_time \n    WHERE time = (SELECT MAX(time) FROM user_daily_learn_time)\n")
    UserDailyLearnTime getMaxLearnTimeInOneDay();

    @Query("delete from user_daily_learn_time")
    void deleteAll();

    @Query("SELECT SUM(time) FROM user_daily_learn_time")
    long getTotalTime();
}
