/*
 * Room DAO for kp_video_mapping_table. It returns the row matching both lang and courseId, or null
 * when none matches.
 */
package com.teltatro.data.business.dao;

import app.db.entity.KpVideoMapping;
import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;

@Dao
public abstract interface VideoMappingDao extends BaseDao<KpVideoMapping> {
    @Nullable
    @Query("select * from kp_video_mapping_table where lang = :lang and courseId = :cid")
    public abstract KpVideoMapping findVideoMapping(@NonNull String lang, @NonNull String cid);

}
