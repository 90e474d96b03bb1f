/*
 * Declares the char_word_table lookups that CharWordsDao_Impl carries out, each filtered by lang;
 * inserts and deletes come from BaseDao.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity2.CharWordEntity;

import com.teltatro.data.business.dao.BaseDao;

/** The character-lesson words of each language. */
@Dao
public interface CharWordsDao extends BaseDao<CharWordEntity> {
    /**
     * Returns null when no row has both this id and this lang.
     */
    @Nullable
    @Query("select * from char_word_table where id = :id and lang = :lang")
    CharWordEntity findByIdAndLang(@NonNull String id, @NonNull String lang);

    @NonNull
    @Query("select id from char_word_table where lang = :lang")
    List<String> getIdsByLang(@NonNull String lang);

    /**
     * Returns whole rows of one language; the list is empty, not null, when none match.
     */
    @NonNull
    @Query("select * from char_word_table where lang = :lang")
    List<CharWordEntity> getAllByLang(@NonNull String lang);
}
