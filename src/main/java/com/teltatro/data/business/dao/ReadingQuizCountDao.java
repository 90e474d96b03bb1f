/*
 * Declares Room queries on reading_quiz_count: one returns the row matching course, language and
 * id, or null if none matches, and the other deletes a course's rows across all languages.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.db.entity.ReadingQuizCount;

@Dao
public interface ReadingQuizCountDao extends BaseDao<ReadingQuizCount> {
   @Query("select * from reading_quiz_count where courseId = :courseId and lang = :lang and id = :id")
   @Nullable
   ReadingQuizCount getQuizCount(@NotNull String courseId, @NotNull String lang, @NotNull String id);

   @Query("delete from reading_quiz_count where courseId = :courseId")
   void deleteByCourse(@NotNull String courseId);
}
