/*
 * Finds the general_like_table row matching both key and category, or null. The key column is
 * backquoted because KEY is an SQL keyword.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.GeneralLikeTable

@Dao
interface GeneralLikeDao : BaseDao<GeneralLikeTable> {
    @Query("select * from general_like_table where `key` = :key and category = :category")
    fun find(key: String, category: String): GeneralLikeTable?
}
