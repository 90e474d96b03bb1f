/*
 * Room access to badge progress rows: find the row of one key, null when absent, or delete all
 * rows.
 */
package com.teltatro.data.business.dao.streak

import androidx.room.Dao
import androidx.room.Query
import app.db.badge.BadgeProgress
import com.teltatro.data.business.dao.BaseDao

@Dao
interface BadgeProgressDao : BaseDao<BadgeProgress> {
    @Query("select * from badge_progress_table where `key` = :key")
    fun findByKey(key: String): BadgeProgress?

    @Query("delete from badge_progress_table")
    fun deleteAll()
}
