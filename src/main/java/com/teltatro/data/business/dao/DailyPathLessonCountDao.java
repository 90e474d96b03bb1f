/*
 * Room queries for per-date lesson counts in daily_path_lesson_count, extending BaseDao for that
 * entity type.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.db.entity.DailyPathLessonCount;

@Dao
public interface DailyPathLessonCountDao extends BaseDao<DailyPathLessonCount> {

    @Nullable
    @Query("select * from daily_path_lesson_count where date = :date")
    DailyPathLessonCount getByDate(@NotNull String date);

    @NotNull
    @Query("select * from daily_path_lesson_count where date in (:dates)")
    List<DailyPathLessonCount> getByDates(@NotNull List<String> dates);

    /**
     * Adds increment to the date's count. If no row exists for that date the update changes
     * nothing, so a row has to be stored first.
     */
    @Query("UPDATE daily_path_lesson_count SET count = count + :increment WHERE date = :date")
    void incrementCount(@NotNull String date, int increment);

    @Query("delete from daily_path_lesson_count")
    void deleteAll();

}
