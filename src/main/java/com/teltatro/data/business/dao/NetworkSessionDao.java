/*
 * Declares Room queries that read or clear all of `user_cached_network_session`, in addition to
 * the inherited BaseDao operations.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotation.NonNull;
import app.db.entity.UserCachedNetworkSession;

import java.util.List;

@Dao
public interface NetworkSessionDao extends BaseDao<UserCachedNetworkSession> {

    @Query("select * from user_cached_network_session")
    @NonNull
    List<UserCachedNetworkSession> getAll();

    @Query("delete from user_cached_network_session")
    void deleteAll();
}
