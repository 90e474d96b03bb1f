/*
 * Room DAO for hsk_reading_base_info_table that reads every row of a key or one row by key and id.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskReadingBase
import com.teltatro.data.business.dao.BaseDao

@Dao
interface HskReadingBaseInfoDao : BaseDao<HskReadingBase> {
    @Query("select * from hsk_reading_base_info_table where `key` = :key")
    fun findByKey(key: String): List<HskReadingBase>

    /**
     * Null when this key and id have no row.
     */
    @Query("select * from hsk_reading_base_info_table where `key` = :key and id = :id")
    fun findByKeyAndId(key: String, id: String): HskReadingBase?
}
