/*
 * Room DAO for hsk_main_page_table keyed by key and level, reading either the whole row or only
 * its updateTimeStamp.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskMainPageCategory
import com.teltatro.data.business.dao.BaseDao

@Dao
interface HskMainPageDao : BaseDao<HskMainPageCategory> {
    /**
     * Null when no row exists for this key and level.
     */
    @Query("select * from hsk_main_page_table where `key` = :key and level = :level")
    fun findByKeyAndLevel(key: String, level: Int): HskMainPageCategory?

    @Query("select updateTimeStamp from hsk_main_page_table where `key` = :key and level = :level")
    fun findUpdateTimeStamp(key: String, level: Int): Long?
}
