/*
 * Queries reading_base_info rows scoped by course and language, adding to BaseDao's operations.
 * One lookup narrows to a single id and returns null when nothing matches. The delete clears an
 * entire course and language pair at once.
 */
package com.teltatro.data.business.dao;

import app.db.entity.ReadingBaseInfo;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ReadingBaseInfoDao extends BaseDao<ReadingBaseInfo> {
    /**
     * Room returns the first row if several match the three values, and null if none do.
     */
    @org.jetbrains.annotations.Nullable
    @Query("select * from reading_base_info where courseId = :courseId and lang = :lang and id = :id")
    ReadingBaseInfo getById(@org.jetbrains.annotations.NotNull String courseId, @org.jetbrains.annotations.NotNull String lang, @org.jetbrains.annotations.NotNull String id);

    /**
     * Returns an empty list, not null, when the pair has no rows.
     */
    @org.jetbrains.annotations.NotNull
    @Query("select * from reading_base_info where courseId = :courseId and lang = :lang")
    List<ReadingBaseInfo> getByCourseAndLang(@org.jetbrains.annotations.NotNull String courseId, @org.jetbrains.annotations.NotNull String lang);

    @Query("delete from reading_base_info where courseId = :courseId and lang = :lang")
    void deleteByCourseAndLang(@org.jetbrains.annotations.NotNull String courseId, @org.jetbrains.annotations.NotNull String lang);
}
