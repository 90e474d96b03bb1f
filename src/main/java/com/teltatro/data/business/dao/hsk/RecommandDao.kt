/*
 * Room access to the recommendation row stored for a key: find returns it or null, and deleteByKey
 * clears the key.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskRecommand
import com.teltatro.data.business.dao.BaseDao

@Dao
interface RecommandDao : BaseDao<HskRecommand> {
    @Query("select * from hsk_recommand_table where `key` = :key")
    fun find(key: String): HskRecommand?

    @Query("delete from hsk_recommand_table where `key` = :key")
    fun deleteByKey(key: String)
}
