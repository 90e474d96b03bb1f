/*
 * Looks up entries in topiced_game_kp_entity matched on all three of lang, gameId and nodeId, in
 * addition to the inherited writes.
 */
package com.teltatro.data.business.dao;

import app.db.entity.TopicedGameKpEntity;
import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;

/**
 * Topiced游戏的KP
 * 查询: lang, gameId, nodeId
 * 返回: 上一次更新时间
 */
@Dao
public interface TopicedGameKpDao extends BaseDao<TopicedGameKpEntity> {
	/**
	 * Parameters bind by name, so their order need not match the order in the SQL.
	 */
	@Query("select * from topiced_game_kp_entity where gameId = :gameId and nodeId = :nodeId and lang = :lang")
	@Nullable
	TopicedGameKpEntity findTopicedGameKp(@NonNull final String lang, @NonNull final String gameId, @NonNull final String nodeId);

	/**
	 * The return type is a boxed Long, so a missing row yields null rather than zero.
	 */
	@Query("select lastUpdateTimeStamp from topiced_game_kp_entity where gameId = :gameId and nodeId = :nodeId and lang = :lang")
	@Nullable
	Long findLastUpdateTimeStamp(@NonNull final String lang, @NonNull final String gameId, @NonNull final String nodeId);
}
