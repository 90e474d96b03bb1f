/*
 * Declares Room queries on `daily_accuracy_stats`, adding date lookups, clearing and counter
 * increments to the BaseDao operations.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotation.NonNull;
import annotation.Nullable;
import app.db.entity.DailyAccuracyStats;

import java.util.List;

@Dao
public interface DailyAccuracyStatsDao extends BaseDao<DailyAccuracyStats> {

    @Query("select * from daily_accuracy_stats where date in (:dates)")
    @NonNull
    List<DailyAccuracyStats> getByDates(@NonNull List<String> dates);

    @Query("select * from daily_accuracy_stats where date = :date")
    @Nullable
    DailyAccuracyStats getByDate(@NonNull String date);

    @Query("delete from daily_accuracy_stats")
    void deleteAll();

    /**
     * Adds in SQL: rightCount 4 and totalCount 5 with increments 1 and 1 become 5 and 6; a date
     * with no row changes nothing, and nothing is inserted.
     */
    @Query("UPDATE daily_accuracy_stats SET rightCount = rightCount + :rightIncrement, totalCount = totalCount + :totalIncrement WHERE date = :date")
    void incrementStats(@NonNull String date, int rightIncrement, int totalIncrement);
}
