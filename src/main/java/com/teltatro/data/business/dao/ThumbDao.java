package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;

@Dao
public abstract interface ThumbDao extends BaseDao<DaoEntities.Thumb> {
    /**
     * Both unitId and courseId must match. Returns null when there is no thumb for the pair.
     */
    @Nullable
    @Query("select * from tt_thumb where unitId = :unitId and courseId = :courseId")
    public abstract DaoEntities.Thumb findThumb(@NonNull String unitId, @NonNull String courseId);

}
