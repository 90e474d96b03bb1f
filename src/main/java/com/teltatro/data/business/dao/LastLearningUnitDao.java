package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;

@Dao
public abstract interface LastLearningUnitDao extends BaseDao<DaoEntities.LastLearningUnitInfo> {
    /**
     * Returns the saved unit for a lesson, or null when the lesson has none.
     */
    @Query("select * from tt_last_learing_unit_info where lessonId =:lid")
    @Nullable
    DaoEntities.LastLearningUnitInfo findByLessonId(@NonNull String lid);
    @Query("delete from tt_last_learing_unit_info where lessonId = :lessonId")
    void deleteByLessonId(@NonNull String lessonId);
}
