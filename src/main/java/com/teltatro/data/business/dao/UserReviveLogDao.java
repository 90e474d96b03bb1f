/*
 * Room DAO for ReviveLog rows that adds to BaseDao a lookup returning the user_revive_log row
 * whose reviveFrom equals date, or null.
 */
package com.teltatro.data.business.dao;

import app.db.entity.ReviveLog;
import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface UserReviveLogDao extends BaseDao<ReviveLog> {

    @androidx.annotation.Nullable
    @Query("select * from user_revive_log where reviveFrom = :date")
    ReviveLog getByReviveFrom(@androidx.annotation.NonNull String date);

}
