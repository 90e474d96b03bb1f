/*
 * Declares Room queries on `new_release_reading` rows identified by courseId and lang: delete by
 * course, delete by course and language, and fetch one row by both.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotation.NonNull;
import annotation.Nullable;
import app.db.entity.NewReleaseReading;

@Dao
public interface NewReleaseReadingDao extends BaseDao<NewReleaseReading> {

    @Query("delete from new_release_reading where courseId = :courseId")
    void deleteByCourseId(@NonNull String courseId);

    @Query("delete from new_release_reading where courseId = :courseId and lang = :lang")
    void deleteByCourseAndLang(@NonNull String courseId, @NonNull String lang);

    /**
     * Returns null when no row matches the pair.
     */
    @Nullable
    @Query("select * from new_release_reading where courseId = :courseId and lang = :lang")
    NewReleaseReading getByCourseAndLang(@NonNull String courseId, @NonNull String lang);
}
