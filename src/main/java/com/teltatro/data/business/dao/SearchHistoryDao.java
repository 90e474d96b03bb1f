/*
 * Room data-access interface for search_history rows, each with a type, content and `ts`; every
 * read and delete here is limited to a single type.
 */
package com.teltatro.data.business.dao;

import app.db.entity.SearchHistory;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SearchHistoryDao extends BaseDao<SearchHistory> {
    /**
     * Newest first by `ts`, capped at num rows; e.g. num 10 with 25 stored rows of that type
     * returns the 10 latest.
     */
    @org.jetbrains.annotations.NotNull
    @Query("select * from search_history where type = :type order by `ts` desc limit :num")
    List<SearchHistory> getRecentByType(@org.jetbrains.annotations.NotNull String type, int num);

    @Query("delete from search_history where type = :type")
    void deleteByType(@org.jetbrains.annotations.NotNull String type);

    @Query("delete from search_history where type = :type and content = :content")
    void deleteByTypeAndContent(@org.jetbrains.annotations.NotNull String type, @org.jetbrains.annotations.NotNull String content);
}
