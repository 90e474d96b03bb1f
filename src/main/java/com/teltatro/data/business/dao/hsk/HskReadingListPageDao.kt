/*
 * Room DAO for hsk_reading_list_page_table keyed by key and category, returning either the whole
 * page row or just its updateAt.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskReadingCategoryPage
import com.teltatro.data.business.dao.BaseDao

@Dao
interface HskReadingListPageDao : BaseDao<HskReadingCategoryPage> {
    /**
     * Null if no row exists for this key and category.
     */
    @Query("select * from hsk_reading_list_page_table where `key` = :key and category = :category")
    fun findByKeyAndCategory(key: String, category: String): HskReadingCategoryPage?

    @Query("select updateAt from hsk_reading_list_page_table where `key` = :key and category = :category")
    fun getUpdateAt(key: String, category: String): Long?
}
