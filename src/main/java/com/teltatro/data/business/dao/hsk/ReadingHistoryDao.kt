/*
 * Room DAO for hsk_reading_history_table, scoped by key: the full history, the most recent ids, a
 * row count, and a delete of every row of the key.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskReadingHistory
import com.teltatro.data.business.dao.BaseDao

@Dao
interface ReadingHistoryDao : BaseDao<HskReadingHistory> {
    @Query("select * from hsk_reading_history_table where `key` = :key order by lastUpdateTime desc")
    fun getByKey(key: String): List<HskReadingHistory>

    /**
     * Newest lastUpdateTime comes first, so num 3 over 5 rows returns the 3 latest ids.
     */
    @Query("select id from hsk_reading_history_table where `key` = :key order by lastUpdateTime desc limit :num")
    fun getRecentIds(key: String, num: Int): List<String>

    @Query("select count(*) from hsk_reading_history_table where `key` = :key")
    fun count(key: String): Int

    @Query("delete from hsk_reading_history_table where `key` = :key")
    fun deleteByKey(key: String)
}
