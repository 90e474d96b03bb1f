package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;
import com.teltatro.data.business.dao.GlobalStuffEntity;

@Dao
public interface GlobalStuffDao extends BaseDao<GlobalStuffEntity> {

    /**
     * Null when no row has this category; otherwise the first match.
     */
    @Nullable
    @Query("select * from global_stuff where stuffCategory = :stuffCategory")
    GlobalStuffEntity findByCategory(@NonNull String stuffCategory);
}
