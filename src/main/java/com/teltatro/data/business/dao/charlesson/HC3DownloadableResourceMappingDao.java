/*
 * Declares Room access to HC3DownloadableResourceMappingTable: a batch insert of mappings, and a
 * lookup of every row whose cid and lang both equal the given values.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import annotations.NonNull;
import app.db.entity2.DownloadableResourceMappingEntity;

/** Per course and language, which downloadable package holds each character and component. */
@Dao
public interface HC3DownloadableResourceMappingDao {
    /**
     * Conflicting rows are overwritten rather than rejected, so saving the same mappings again
     * succeeds.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull List<DownloadableResourceMappingEntity> mappings);

    @NonNull
    @Query("select * from HC3DownloadableResourceMappingTable where cid = :cid and lang = :lang")
    List<DownloadableResourceMappingEntity> findByCidAndLang(@NonNull String cid, @NonNull String lang);
}
