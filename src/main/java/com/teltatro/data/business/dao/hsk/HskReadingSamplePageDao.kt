/*
 * Room DAO for hsk_reading_sample_page_table with one lookup by key, returning the matching row or
 * null.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskSamplePage
import com.teltatro.data.business.dao.BaseDao

@Dao
interface HskReadingSamplePageDao : BaseDao<HskSamplePage> {
    @Query("select * from hsk_reading_sample_page_table where `key` = :key")
    fun findByKey(key: String): HskSamplePage?
}
