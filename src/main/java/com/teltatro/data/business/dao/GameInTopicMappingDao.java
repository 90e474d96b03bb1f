/*
 * Declares the Room queries for the game_in_topic_mapping table, matched on a course id and a game
 * id. One query reads only the stored timestamp and the other reads the whole row, and each
 * returns null when no row matches.
 */
package com.teltatro.data.business.dao;

import app.db.entity.GameInTopicMapping;
import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface GameInTopicMappingDao extends BaseDao<GameInTopicMapping> {

    @Query("select lastUpdateTimeStamp from game_in_topic_mapping where courseId = :courseId and gameId = :gameId")
    @androidx.annotation.Nullable Long getLastUpdateTimeStamp(@androidx.annotation.NonNull String courseId, @androidx.annotation.NonNull String gameId);

    @Query("select * from game_in_topic_mapping where courseId = :courseId and gameId = :gameId")
    @androidx.annotation.Nullable GameInTopicMapping findByCourseAndGameId(@androidx.annotation.NonNull String courseId, @androidx.annotation.NonNull String gameId);
}
