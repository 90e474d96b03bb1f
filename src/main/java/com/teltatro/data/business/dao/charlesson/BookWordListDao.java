/*
 * Declares lookups on book_word_list_table through BookWordListDao: a whole row by id, only its ts
 * column by id, and every stored id. The two id lookups are nullable, so callers must handle a
 * missing row.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity2.BookWordListEntity;

import com.teltatro.data.business.dao.BaseDao;

import java.util.List;

@Dao
public interface BookWordListDao extends BaseDao<BookWordListEntity> {
    @Query("select * from book_word_list_table where id = :id")
    @Nullable
    BookWordListEntity findById(@NonNull String id);

    @Query("select ts from book_word_list_table where id = :id")
    @Nullable
    Long getTsById(@NonNull String id);

    @Query("select id from book_word_list_table")
    @NonNull
    List<String> getBookWordListIDs();
}
