/*
 * Declares a Room lookup of one user_stuff row by stuffCategory, returning null when no row
 * matches.
 */
package com.teltatro.data.business.dao;

import app.db.entity.UserStuff;
import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface UserStuffDao extends BaseDao<UserStuff> {

    @Query("select * from user_stuff where stuffCategory = :stuffCategory")
    @androidx.annotation.Nullable UserStuff findByStuffCategory(@androidx.annotation.NonNull String stuffCategory);
}
