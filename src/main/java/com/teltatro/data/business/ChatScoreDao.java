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

    @H3.l_2
    @Query("select * from chat_score_table")
    List<ChatScore> getAllScore();

    /**
     * Integer rather than int, because the result is null when no row has this stageId.
     */
    @H3.m_2
    @Query("select score from chat_score_table where stageId = :sid")
    Integer getScoreByStageId(@H3.l_2 String sid);
}
