package com.teltatro.data.business.dao;

import app.db.entity.GameArcadeProgress;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Progress is scoped by courseId and gameId. Deleting by courseId alone clears the progress of
 * every game in that course.
 */
@Dao
public interface GameArcadeProgressDao extends BaseDao<GameArcadeProgress> {
    @H3.l_2
    @Query("select * from game_arcade_progress where courseId = :courseId and gameId = :gameId")
    List<GameArcadeProgress> getByCourseAndGame(@H3.l_2 String courseId, @H3.l_2 String gameId);

    /**
     * Returns null when no row matches.
     */
    @H3.m_2
    @Query("select * from game_arcade_progress where courseId = :courseId and gameId = :gameId and nodeId = :nodeId")
    GameArcadeProgress findByNode(@H3.l_2 String courseId, @H3.l_2 String gameId, @H3.l_2 String nodeId);

    @Query("delete from game_arcade_progress where courseId = :courseId")
    void deleteByCourseId(@H3.l_2 String courseId);
}
