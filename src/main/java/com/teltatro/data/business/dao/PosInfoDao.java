/*
 * Deletes pos_info rows by course, or by language and course with lang passed first. Entity
 * inserts and deletes come from BaseDao.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import app.db.entity.PosInfo;

@Dao
public interface PosInfoDao extends BaseDao<PosInfo> {
    @Query("delete from pos_info where courseId = :courseId")
    void deleteByCourse(@NonNull String courseId);

    @Query("delete from pos_info where lang = :lang and courseId = :courseId")
    void deleteByCourseAndLang(@NonNull String lang, @NonNull String courseId);
}
