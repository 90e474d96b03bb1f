/*
 * Declares the Room queries over book_summary_table that BookSummaryDao adds to the insert and
 * delete calls it inherits from BaseDao. A lookup by id plus lang returns one row or null, and a
 * lookup by lang alone returns a list.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity2.BookSummaryEntity;

import com.teltatro.data.business.dao.BaseDao;

import java.util.List;

@Dao
public interface BookSummaryDao extends BaseDao<BookSummaryEntity> {
    @Query("select * from book_summary_table where id = :id and lang = :lang")
    @Nullable
    BookSummaryEntity findByIdAndLang(@NonNull String id, @NonNull String lang);

    @Query("select * from book_summary_table where lang = :lang")
    @NonNull
    List<BookSummaryEntity> findByLang(@NonNull String lang);

    @Query("delete from book_summary_table where lang = :lang")
    void deleteByLang(@NonNull String lang);
}
