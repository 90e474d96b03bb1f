package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import annotations.NonNull;
import annotations.Nullable;
import com.teltatro.data.business.dao.SentenceVideoInfoEntity;

@Dao
public interface SentenceVideoInfoDao extends BaseDao<SentenceVideoInfoEntity> {

    /**
     * Null when no row matches all three keys. svId is compared against sentenceId.
     */
    @Nullable
    @Query("select * from sentence_video_info where courseId = :courseId and lang = :lang and sentenceId = :svId" )
    SentenceVideoInfoEntity findBySentenceId(
            @NonNull String courseId,
            @NonNull String lang,
            @NonNull String svId
    );

    /**
     * Never null. The list is empty when the course and lang have no rows.
     */
    @NonNull
    @Query("select * from sentence_video_info where courseId = :courseId and lang = :lang" )
    List<SentenceVideoInfoEntity> getByCourseAndLang(
            @NonNull String courseId,
            @NonNull String lang
    );
}
