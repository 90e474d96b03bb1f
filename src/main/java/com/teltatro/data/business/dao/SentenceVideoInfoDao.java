/*
 * Declares lookups for sentence_video_info rows: a nullable single-row match on courseId, lang and
 * sentenceId, and a list of all rows for a course and language.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity.SentenceVideoInfo;

@Dao
public interface SentenceVideoInfoDao extends BaseDao<SentenceVideoInfo> {

    @Nullable
    @Query("select * from sentence_video_info where courseId = :courseId and lang = :lang and sentenceId = :svId" )
    SentenceVideoInfo findBySentenceId(
            @NonNull String courseId,
            @NonNull String lang,
            @NonNull String svId
    );

    /**
     * Marked non-null: a course and language with no rows yields an empty list.
     */
    @NonNull
    @Query("select * from sentence_video_info where courseId = :courseId and lang = :lang" )
    List<SentenceVideoInfo> getByCourseAndLang(
            @NonNull String courseId,
            @NonNull String lang
    );
}
