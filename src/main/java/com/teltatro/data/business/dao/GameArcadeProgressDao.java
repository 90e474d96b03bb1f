/*
 * Room data-access interface for game_arcade_progress rows, which are looked up by courseId,
 * gameId and nodeId; it inherits the shared write methods of BaseDao and adds two lookups and a
 * delete covering a whole course.
 */
package com.teltatro.data.business.dao;

import app.db.entity.GameArcadeProgress;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface GameArcadeProgressDao extends BaseDao<GameArcadeProgress> {
    @org.jetbrains.annotations.NotNull
    @Query("select * from game_arcade_progress where courseId = :courseId and gameId = :gameId")
    List<GameArcadeProgress> getByCourseAndGame(@org.jetbrains.annotations.NotNull String courseId, @org.jetbrains.annotations.NotNull String gameId);

    /**
     * Returns null when no row matches all three ids; otherwise Room maps the first row of the
     * result.
     */
    @org.jetbrains.annotations.Nullable
    @Query("select * from game_arcade_progress where courseId = :courseId and gameId = :gameId and nodeId = :nodeId")
    GameArcadeProgress findByNode(@org.jetbrains.annotations.NotNull String courseId, @org.jetbrains.annotations.NotNull String gameId, @org.jetbrains.annotations.NotNull String nodeId);

    @Query("delete from game_arcade_progress where courseId = :courseId")
    void deleteByCourseId(@org.jetbrains.annotations.NotNull String courseId);
}
