/*
 * Declares Room queries on hc3_story_info_table beyond BaseDao's writes: deleting rows by lang and
 * courseId or by courseId alone, and reading one row by courseId and lang, null when absent.
 * getStoryInfo takes courseId first, while the two-key delete takes lang first.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.db.entity.StoryInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface StoryInfoDao extends BaseDao<StoryInfo> {
    @Query("delete from hc3_story_info_table where lang = :lang and courseId = :courseId")
    void deleteByLangAndCourseId(@NotNull String lang, @NotNull String courseId);

    @Nullable
    @Query("select * from hc3_story_info_table where courseId = :courseId and lang = :lang")
    StoryInfo getStoryInfo(@NotNull String courseId, @NotNull String lang);

    @Query("delete from hc3_story_info_table where courseId = :courseId")
    void deleteByCourseId(@NotNull String courseId);
}
