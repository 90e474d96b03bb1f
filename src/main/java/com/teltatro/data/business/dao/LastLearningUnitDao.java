/*
 * Room DAO for tt_last_learing_unit_info, keyed by lessonId. It looks up the stored unit for a
 * lesson, returning null if absent, and deletes that lesson's row.
 */
package com.teltatro.data.business.dao;

import app.db.entity.LastLearningUnit;
import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;

@Dao
public abstract interface LastLearningUnitDao extends BaseDao<LastLearningUnit> {
    @Query("select * from tt_last_learing_unit_info where lessonId =:lid")
    @Nullable
    LastLearningUnit findByLessonId(@NonNull String lid);
    @Query("delete from tt_last_learing_unit_info where lessonId = :lessonId")
    void deleteByLessonId(@NonNull String lessonId);
}
