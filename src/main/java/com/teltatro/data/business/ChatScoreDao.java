/*
 * Room DAO for per-stage chat scores in chat_score_table, adding a bulk delete, a full read and a
 * single-score lookup to the inherited BaseDao operations.
 */
package com.teltatro.data.business;

import androidx.room.Dao;
import androidx.room.Query;

import com.teltatro.data.business.dao.BaseDao;

import app.db.entity.ChatScore;

import java.util.List;

@Dao
public interface ChatScoreDao extends BaseDao<ChatScore> {
    @Query("delete from chat_score_table ")
    void deleteAll();

    @org.jetbrains.annotations.NotNull
    @Query("select * from chat_score_table")
    List<ChatScore> getAllScore();

    /**
     * Null when no row has this stageId.
     */
    @org.jetbrains.annotations.Nullable
    @Query("select score from chat_score_table where stageId = :sid")
    Integer getScoreByStageId(@org.jetbrains.annotations.NotNull String sid);
}
