package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface UserReviveLogDao extends BaseDao<DaoEntities.ReviveLog> {

    /**
     * Null when no log has reviveFrom equal to date.
     */
    @Nullness.Nullable
    @Query("select * from user_revive_log where reviveFrom = :date")
    DaoEntities.ReviveLog getByReviveFrom(@Nullness.NonNull String date);

}
