/*
 * Room DAO for pws_mapping_entity rows, fetched or deleted by language and course together, or
 * deleted by course across every language.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.db.entity.PwsMappingEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

@Dao
public interface PwsMappingDao extends BaseDao<PwsMappingEntity> {

    @NotNull
    @Query("select * from pws_mapping_entity where lang = :lang and courseId = :courseId")
    List<PwsMappingEntity> getByLangAndCourseId(@NotNull String lang, @NotNull String courseId);

    @Query("delete from pws_mapping_entity where lang = :lang and courseId = :courseId")
    void deleteByLangAndCourseId(@NotNull String lang, @NotNull String courseId);

    /**
     * Drops the mappings of this course in every language.
     */
    @Query("delete from pws_mapping_entity where courseId = :courseId")
    void deleteByCourseId(@NotNull String courseId);
}
