/*
 * Declares Room queries over char_to_component_table, keyed by each character's text, on top of
 * the shared BaseDao write operations.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity2.CharToComponentEntity;

import com.teltatro.data.business.dao.BaseDao;

/** The components each character is built from. */
@Dao
public interface Char2ComponentDao extends BaseDao<CharToComponentEntity> {
    /**
     * Returns null when no row has the given text.
     */
    @Nullable
    @Query("select * from char_to_component_table where text = :text")
    CharToComponentEntity findByText(@NonNull String text);

    /**
     * Returns the text of every row, in no set order.
     */
    @NonNull
    @Query("select text from char_to_component_table")
    List<String> getAllChars();
}
