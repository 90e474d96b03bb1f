/*
 * Room access to the badge table: find a badge by type for the IStreakDao contract, read every
 * row, or clear the table.
 */
package com.teltatro.data.business.dao.streak

import androidx.room.Dao
import androidx.room.Query
import app.db.badge.Badge

@Dao
interface BadgeDao : IStreakDao {
    @Query("select * from badge_table_hc_3 where type = :type")
    override fun findByType(type: String): Badge?

    @Query("select * from badge_table_hc_3")
    fun getAll(): List<Badge>

    @Query("delete from badge_table_hc_3")
    fun deleteAll()
}
