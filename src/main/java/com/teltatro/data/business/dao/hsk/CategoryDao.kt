/*
 * Room DAO over hsk_category_table in which every query is scoped by key; key is back-quoted so
 * SQLite reads it as a column name.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskCategory
import com.teltatro.data.business.dao.BaseDao

@Dao
interface CategoryDao : BaseDao<HskCategory> {
    @Query("select * from hsk_category_table where `key` = :key")
    fun findAllByKey(key: String): List<HskCategory>

    /**
     * Null when no row matches both key and id.
     */
    @Query("select * from hsk_category_table where `key` = :key and id = :id")
    fun findByKeyAndId(key: String, id: String): HskCategory?

    @Query("delete from hsk_category_table where `key` = :key")
    fun deleteByKey(key: String)
}
