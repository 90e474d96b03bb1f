/*
 * Declares the data access contract for global_stuff rows, adding a single-row lookup by
 * stuffCategory to the inherited base operations.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity.GlobalStuff;

@Dao
public interface GlobalStuffDao extends BaseDao<GlobalStuff> {

    @Nullable
    @Query("select * from global_stuff where stuffCategory = :stuffCategory")
    GlobalStuff findByCategory(@NonNull String stuffCategory);
}
