/*
 * Room DAO for the app_config table, keyed by the appName column. It offers single lookups, a
 * batch lookup by a list of names and a batch delete. Room builds the queries from the
 * annotations.
 */
package com.teltatro.data.business.dao;

import app.db.entity.AppConfig;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import annotations.NonNull;
import annotations.Nullable;

@Dao
public abstract interface AppConfigDao extends BaseDao<AppConfig> {
    /**
     * This runs the same query as findByAppName. Both return null when no row has that appName.
     */
    @Query("select * from app_config where appName = :key")
    @Nullable
    AppConfig findByKey(@NonNull String key);

    @Query("select * from app_config where appName = :appName")
    @Nullable AppConfig findByAppName(@NonNull String appName);

    @Query("select * from app_config where appName in (:keys)")
    @NonNull
    List<AppConfig> findByAppNames(@NonNull List<String> keys);

    @Query("delete from app_config where appName in (:keys)")
    void deleteByAppNames(@NonNull List<String> keys);

    public static final class Defaults {
        /**
         * Passes the DAO and all three arguments unchanged to AppConfigDaoDefaults and returns its
         * result.
         */
        public static AppConfig withDefaults(AppConfigDao dao, String key, int mask, Object marker) {
            return AppConfigDaoDefaults.getWithDefaults(dao, key, mask, marker);
        }
    }
}
