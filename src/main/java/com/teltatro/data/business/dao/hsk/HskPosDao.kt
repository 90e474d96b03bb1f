/*
 * Room DAO for hsk_pos_table that adds a single-row lookup by key, null when no row exists.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskPos
import com.teltatro.data.business.dao.BaseDao

@Dao
interface HskPosDao : BaseDao<HskPos> {
    @Query("select * from hsk_pos_table where `key` = :key")
    fun findByKey(key: String): HskPos?
}
