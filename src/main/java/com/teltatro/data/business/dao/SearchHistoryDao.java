package com.teltatro.data.business.dao;

import app.db.entity.SearchHistory;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SearchHistoryDao extends BaseDao<SearchHistory> {
    /**
     * Returns the newest entries first by ts, at most num rows. In SQLite a negative limit returns
     * all rows.
     */
    @H3.l_2
    @Query("select * from search_history where type = :type order by `ts` desc limit :num")
    List<SearchHistory> getRecentByType(@H3.l_2 String type, int num);

    @Query("delete from search_history where type = :type")
    void deleteByType(@H3.l_2 String type);

    /**
     * Removes only entries whose content matches exactly.
     */
    @Query("delete from search_history where type = :type and content = :content")
    void deleteByTypeAndContent(@H3.l_2 String type, @H3.l_2 String content);
}
