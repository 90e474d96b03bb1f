/*
 * Declares the component_info_table lookups that ComponentInfoDao_Impl carries out, both filtered
 * by lang; inserts and deletes come from BaseDao.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity2.ComponentInfoEntity;

import com.teltatro.data.business.dao.BaseDao;

/** Character components of each language. */
@Dao
public interface ComponentInfoDao extends BaseDao<ComponentInfoEntity> {
    /**
     * Returns null when no row has both this id and this lang.
     */
    @Nullable
    @Query("select * from component_info_table where id = :id and lang = :lang")
    ComponentInfoEntity findByIdAndLang(@NonNull String id, @NonNull String lang);

    @NonNull
    @Query("select id from component_info_table where lang = :lang")
    List<String> getIdsByLang(@NonNull String lang);
}
