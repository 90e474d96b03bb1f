/*
 * Room DAO for srs_group_cache_table that adds to BaseDao a read of every row and bulk deletes
 * keyed on either the token column or the id column.
 */
package com.teltatro.data.business.dao.charlesson

import androidx.room.Dao
import androidx.room.Query
import app.db.entity2.SrsGroupCacheEntity
import com.teltatro.data.business.dao.BaseDao

@Dao
interface SrsGroupCacheDao : BaseDao<SrsGroupCacheEntity> {
    @Query("select * from srs_group_cache_table")
    fun getAll(): List<SrsGroupCacheEntity>

    @Query("delete from srs_group_cache_table where token in (:tokens)")
    fun deleteByTokens(tokens: List<String>)

    @Query("delete from srs_group_cache_table where id in (:ids)")
    fun deleteByIds(ids: List<String>)
}
