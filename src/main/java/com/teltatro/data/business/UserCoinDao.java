/*
 * A Room data-access interface over the user_coin table, inheriting its write methods from
 * BaseDao. It reads stored JSON by type or by pending-sync flag, reads amounts, deletes every row
 * and clears the sync flags.
 */
package com.teltatro.data.business;

import annotations.NonNull;
import app.db.entity.UserCoin;

import androidx.room.Dao;
import androidx.room.Query;

import com.teltatro.data.business.dao.BaseDao;

import java.util.List;

@Dao
public interface UserCoinDao extends BaseDao<UserCoin> {

    @NonNull
    @Query("select json from user_coin where type = :type")
    List<String> getJsonByType(@NonNull String type);

    @NonNull
    @Query("select json from user_coin where unSync > 0")
    List<String> getAllUnSyncJson();

    @NonNull
    @Query("select json from user_coin")
    List<String> getAllJson();

    @NonNull
    @Query("select amount from user_coin")
    List<Integer> getAllAmount();

    @Query("delete from user_coin")
    void deleteAll();

    /**
     * This clears the flag on every row, including rows written after getAllUnSyncJson was read.
     */
    @Query("update user_coin set unSync = 0")
    void resetUnSyncFlags();
}
