/*
 * Looks up the stored update time of one reading lesson by course, language and id, and returns
 * null when no row matches all three.
 */
package com.teltatro.data.business.dao;

import app.db.entity.ReadingLessonUpdateTime;
import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ReadingLessonUpdateTimeDao extends BaseDao<ReadingLessonUpdateTime> {
    @Nullable
    @Query("select * from reading_lesson_update_time where courseId = :courseId and lang = :lang and id = :id")
    ReadingLessonUpdateTime getUpdateTime(@NotNull String courseId, @NotNull String lang, @NotNull String id);
}
