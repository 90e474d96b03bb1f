/*
 * Declares Room queries for learned_book_id_table alongside the operations inherited from BaseDao:
 * clearing the table, finding one entry by id, and listing every entry.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Query;

import app.annotations2.NonNull3;
import app.annotations2.Nullable2;
import app.db.entity2.LearnedBookIdEntity;

import com.teltatro.data.business.dao.BaseDao;

import java.util.List;

@Dao
public interface LearnedBookIdDao extends BaseDao<LearnedBookIdEntity> {
    @Query("delete from learned_book_id_table")
    void deleteAll();

    @Nullable2
    @Query("select * from learned_book_id_table where id = :id")
    LearnedBookIdEntity findById(@NonNull3 String id);
    @NonNull3
    @Query("select * from learned_book_id_table")
    List<LearnedBookIdEntity> getLearnedBookIds();
}
