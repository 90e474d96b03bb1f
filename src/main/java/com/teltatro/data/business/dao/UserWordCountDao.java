/*
 * Declares queries on user_word_count: lookup of one row by cid, listing every row, summing the
 * count column, adding to one row's count, and clearing the table.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity.UserWordCount;

import java.util.List;

@Dao
public interface UserWordCountDao extends BaseDao<UserWordCount> {
    @Nullable
    @Query("select * from user_word_count where cid = :cid")
    UserWordCount getByCid(@NonNull String cid);

    @NonNull
    @Query("SELECT * FROM user_word_count")
    List<UserWordCount> getAll();

    @Query("SELECT SUM(count) FROM user_word_count")
    int getTotalCount();

    /**
     * Updates in place only; if no row has this cid, nothing changes and no row is created.
     */
    @Query("UPDATE user_word_count SET count = count + :increment WHERE cid = :cid")
    void incrementCount(@NonNull String cid, int increment);


    @Query("delete from user_word_count")
    void deleteAll();
}
