/*
 * Declares Room deletes and a lookup on hc3_tt_info_table by course id and language;
 * findByCourseAndLang returns null when no row matches, and deleteByCourseId removes the course's
 * rows for every language.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity.TtInfo;

@Dao
public interface TtInfoDao extends BaseDao<TtInfo> {
   @Query("delete from hc3_tt_info_table where lang = :lang and courseId = :courseId")
   void deleteByLangAndCourseId(@NonNull String lang, @NonNull String courseId);

   @Query("delete from hc3_tt_info_table where courseId = :courseId")
   void deleteByCourseId(@NonNull String courseId);

   @Nullable
   @Query("select * from hc3_tt_info_table where courseId = :courseId and lang = :lang")
   TtInfo findByCourseAndLang(@NonNull String courseId, @NonNull String lang);
}
