/*
 * Declares a lookup of one game_nore_record row matched on courseId, lang, gameId and nodeId
 * together, returning null when no row matches; insert and delete methods come from BaseDao.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity.GameNoreRecord;

@Dao
public interface GameNoreRecordDao extends BaseDao<GameNoreRecord> {

    @Query("select * from game_nore_record where courseId = :courseId and lang = :lang and gameId = :gid and nodeId = :nodeId")
    @Nullable
    GameNoreRecord getRecord( @NonNull String courseId,
                              @NonNull String lang,
                              @NonNull String gid,
                              @NonNull String nodeId);
}
