/*
 * Declares the Room queries over writing_score_table that WritingScoreDao adds to its inherited
 * BaseDao calls: one score by book id, every score, and a bulk delete that empties the table.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity2.WritingScore;

import com.teltatro.data.business.dao.BaseDao;

import java.util.List;

@Dao
public interface WritingScoreDao extends BaseDao<WritingScore> {
    @Query("select * from writing_score_table where bookId = :bookId")
    @Nullable
    WritingScore findByBookId(@NonNull String bookId);

    @Query("select * from writing_score_table")
    @NonNull
    List<WritingScore> getAllScore();

    @Query("delete from writing_score_table")
    void deleteAll();
}
