/*
 * Declares Room queries that read and bulk-delete sentence_video_mapping_info rows for one course
 * in one language, alongside BaseDao's insert and delete operations.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import com.teltatro.data.business.dao.NonNull2;
import app.db.entity.SentenceVideoMapping;

@Dao
public interface SentenceVideoMappingDao extends BaseDao<SentenceVideoMapping> {
    @Query("select * from sentence_video_mapping_info where courseId = :courseId and lang = :lang")
    @NonNull2
    List<SentenceVideoMapping> findByCourseAndLang(@NonNull2 String courseId, @NonNull2 String lang);

    /**
     * Removes the rows for every lesson of that course and language in one statement.
     */
    @Query("delete from sentence_video_mapping_info where courseId = :courseId and lang = :lang")
    void deleteByCourseAndLang(@NonNull2 String courseId, @NonNull2 String lang);
}
