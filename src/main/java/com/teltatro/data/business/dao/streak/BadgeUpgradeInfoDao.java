/*
 * Declares the badge_upgrade_info_table queries beyond BaseDao's shared operations: reading the
 * type of each row stored under a session id, and deleting every row.
 */
package com.teltatro.data.business.dao.streak;

import app.annotations2.NonNull3;

import androidx.room.Dao;
import androidx.room.Query;

import com.teltatro.data.business.dao.BaseDao;

import app.db.badge.BadgeUpgradeInfo;

import java.util.List;

@Dao
public interface BadgeUpgradeInfoDao extends BaseDao<BadgeUpgradeInfo> {
    @NonNull3
    @Query("select type from badge_upgrade_info_table where sessionId = :sessionId")
     List<String> getTypesBySessionId(@NonNull3 String sessionId);
    @Query("delete from badge_upgrade_info_table")
    void deleteAll();
}
