/*
 * Declares Room queries for smart_review_progress_table on top of BaseDao's writes: clearing every
 * row, looking up one row by stageId (null when none matches), and listing all rows.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.db.entity.SmartReviewProgress;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@Dao
public interface SmartReviewProgressDao extends BaseDao<SmartReviewProgress> {
    @Query("delete from smart_review_progress_table")
    void deleteAll();

    @Nullable
    @Query("select * from smart_review_progress_table where stageId = :stageId")
    SmartReviewProgress getSmartReviewProgressByStageId(@NotNull String stageId);

    @NotNull
    @Query("select * from smart_review_progress_table")
    List<SmartReviewProgress> getAllSmartReviewProgress();
}
