/*
 * Room queries over per-date perfect-lesson counts in user_perfectlesson_count. They read a row by
 * date, increment a count in place, clear the table, list all rows, find the top dates and sum
 * every count.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.db.entity.PerfectLessonCount;

@Dao
public interface UserPerfectLessonCountDao extends BaseDao<PerfectLessonCount> {

    @Nullable
    @Query("select * from user_perfectlesson_count where date = :date")
    PerfectLessonCount getByDate(@NotNull String date);

    @Query("UPDATE user_perfectlesson_count SET count = count + :increment WHERE date = :date")
    void incrementCount(@NotNull String date, int increment);

    @Query("delete from user_perfectlesson_count")
    void deleteAll();

    @NotNull
    @Query("SELECT * FROM user_perfectlesson_count")
    List<PerfectLessonCount> getAll();

    /**
     * Returns every row tied at the highest count, so counts 2, 5 and 5 give two rows. On an empty
     * table MAX yields NULL, which matches nothing, so the list is empty.
     */
    @NotNull
    @Query("SELECT * FROM user_perfectlesson_count WHERE count = (SELECT MAX(count) FROM user_perfectlesson_count)")
    List<PerfectLessonCount> getMaxTime();

    @Query("SELECT SUM(count) FROM user_perfectlesson_count")
    int getTotalCount();
}
