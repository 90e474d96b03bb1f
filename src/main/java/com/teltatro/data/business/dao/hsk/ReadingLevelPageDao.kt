/*
 * Room DAO for hsk_reading_level_page_table keyed by key and level, reading the whole page row or
 * just its updateAt.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskReadingLevelPage
import com.teltatro.data.business.dao.BaseDao

@Dao
interface ReadingLevelPageDao : BaseDao<HskReadingLevelPage> {
    /**
     * Null when no row exists for this key and level.
     */
    @Query("select * from hsk_reading_level_page_table where `key` = :key and level = :level")
    fun findByKeyAndLevel(key: String, level: Int): HskReadingLevelPage?

    @Query("select updateAt from hsk_reading_level_page_table where `key` = :key and level = :level")
    fun findUpdateAtByKeyAndLevel(key: String, level: Int): Long?
}
