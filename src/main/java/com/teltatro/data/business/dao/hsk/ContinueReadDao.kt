/*
 * Room DAO for hsk_continue_read_table2, scoped by key: all rows of a key, one row by cid, and a
 * delete of every row of a key.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskContinueRead
import com.teltatro.data.business.dao.BaseDao

@Dao
interface ContinueReadDao : BaseDao<HskContinueRead> {
    /**
     * Most recently updated rows come first.
     */
    @Query("select * from hsk_continue_read_table2 where `key` = :key order by lastUpdateTime desc")
    fun getByKey(key: String): List<HskContinueRead>

    @Query("select * from hsk_continue_read_table2 where `key` = :key and cid = :cid")
    fun findByCid(key: String, cid: String): HskContinueRead?

    @Query("delete from hsk_continue_read_table2 where `key` = :key")
    fun deleteByKey(key: String)
}
