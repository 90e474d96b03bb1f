/*
 * Declares Room access to per-cid grammar counts in user_grammar_count, including in-place
 * increments, a running total and a full wipe.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import com.teltatro.data.business.dao.NonNull2;
import annotations.Nullable2;
import app.db.entity.UserGrammarCount;

@Dao
public interface UserGrammarCountDao extends BaseDao<UserGrammarCount> {
    @Query("select * from user_grammar_count where cid = :cid")
    @Nullable2
    UserGrammarCount findByCid(@NonNull2 String cid);

    /**
     * Changes only an existing row. With no row for cid nothing is inserted, so the row must exist
     * first.
     */
    @Query("UPDATE user_grammar_count SET count = count + :increment WHERE cid = :cid")
    void incrementCount(@NonNull2 String cid, int increment);

    @Query("SELECT * FROM user_grammar_count")
    @NonNull2
    List<UserGrammarCount> getAll();

    @Query("delete from user_grammar_count")
    void deleteAll();

    @Query("SELECT SUM(count) FROM user_grammar_count")
    int getTotalCount();
}
