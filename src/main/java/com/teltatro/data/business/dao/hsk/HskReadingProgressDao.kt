/*
 * Room DAO for hsk_reading_progress_table, scoped by key: all progress rows of a key, one row by
 * id, and a delete of every row of the key.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskReadingProgress
import com.teltatro.data.business.dao.BaseDao

@Dao
interface HskReadingProgressDao : BaseDao<HskReadingProgress> {
    @Query("select * from hsk_reading_progress_table where `key` = :key")
    fun getByKey(key: String): List<HskReadingProgress>

    /**
     * Null when no row matches.
     */
    @Query("select * from hsk_reading_progress_table where `key` = :key and id = :id")
    fun find(key: String, id: String): HskReadingProgress?

    @Query("delete from hsk_reading_progress_table where `key` = :key")
    fun deleteByKey(key: String)
}
