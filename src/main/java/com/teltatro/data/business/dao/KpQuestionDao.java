/*
 * Room DAO for kp_question_table. It finds one question by courseId, lang, mid, version and kpId,
 * and returns null when no row matches all five.
 */
package com.teltatro.data.business.dao;

import app.db.entity.KpQuestion;
import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;

@Dao
public abstract interface KpQuestionDao extends BaseDao<KpQuestion> {
    @Nullable
    @Query("select * from kp_question_table where courseId = :courseId and lang = :lang and mid = :mid and version = :version and kpId = :kpid")
    public abstract KpQuestion findKpQuestion(@NonNull String courseId, @NonNull String lang, @NonNull String mid, int version, int kpid);

}
