/*
 * Room query interface for the api_cache table: looks up one cached row by its key, or yields
 * null.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity.ApiCache;

@Dao
public interface ApiCacheDao extends BaseDao<ApiCache> {
    @Nullable
    @Query("select * from api_cache where `key` = :key")
    ApiCache getByKey(@NonNull String key);
}
