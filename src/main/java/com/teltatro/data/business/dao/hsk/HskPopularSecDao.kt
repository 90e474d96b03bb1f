/*
 * Room DAO for hsk_popular_sec that adds to BaseDao a lookup of one section by key and type, null
 * if absent.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskPopularSection
import com.teltatro.data.business.dao.BaseDao

@Dao
interface HskPopularSecDao : BaseDao<HskPopularSection> {
    @Query("select * from hsk_popular_sec where `key` = :key and type = :type")
    fun getPopularSec(key: String, type: String): HskPopularSection?
}
