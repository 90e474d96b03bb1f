/*
 * Room DAO for tt_thumb. It returns the row matching both unitId and courseId, or null when none
 * does.
 */
package com.teltatro.data.business.dao;

import app.db.entity.TtThumb;
import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;

@Dao
public abstract interface ThumbDao extends BaseDao<TtThumb> {
    @Nullable
    @Query("select * from tt_thumb where unitId = :unitId and courseId = :courseId")
    public abstract TtThumb findThumb(@NonNull String unitId, @NonNull String courseId);

}
