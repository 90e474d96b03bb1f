/*
 * Declares Room queries for learn_stage_table alongside the operations inherited from BaseDao:
 * lookup by id, listing every row, and deleting either all rows or those whose id appears in the
 * given list.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Query;

import app.annotations2.NonNull3;
import app.annotations2.Nullable2;
import app.db.entity2.LearnStageEntity;

import com.teltatro.data.business.dao.BaseDao;

import java.util.List;

@Dao
public interface LearnStageDao extends BaseDao<LearnStageEntity> {
    @Nullable2
    @Query("select * from learn_stage_table where id = :id")
    LearnStageEntity findById(@NonNull3 String id);

    @Query("delete from learn_stage_table")
    void deleteAll();

    @Query("DELETE FROM learn_stage_table WHERE id IN (:wordIds)")
    void deleteByIds(@NonNull3 List<String> wordIds);

    @NonNull3
    @Query("select * from learn_stage_table")
    List<LearnStageEntity> getAllLearningItem();
}
