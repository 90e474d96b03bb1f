/*
 * Room access to per-type update-time records in user_common_data_update_time_table. update
 * overwrites the stored record with the same primary key, and getByType returns the record for a
 * type or null.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.db.entity.UserCommonDataUpdateTime;

@Dao
public interface UserCommonDataUpdateTimeDao extends BaseDao<UserCommonDataUpdateTime> {

    @Update
    void update(@NotNull UserCommonDataUpdateTime record);

    @Nullable
    @Query("select * from user_common_data_update_time_table where type = :type")
    UserCommonDataUpdateTime getByType(@NotNull String type);

}
