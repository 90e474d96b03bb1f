/*
 * Room DAO over category_scroe_table that reads all scores of a key or one score by key and id,
 * and deletes every row of a key.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.CategoryScore
import com.teltatro.data.business.dao.BaseDao

@Dao
interface CategoryScoreDao : BaseDao<CategoryScore> {
    @Query("select * from category_scroe_table where `key` = :key")
    fun getByKey(key: String): List<CategoryScore>

    /**
     * Null when no row matches.
     */
    @Query("select * from category_scroe_table where `key` = :key and id = :id")
    fun find(key: String, id: String): CategoryScore?

    @Query("delete from category_scroe_table where `key` = :key")
    fun deleteByKey(key: String)
}
