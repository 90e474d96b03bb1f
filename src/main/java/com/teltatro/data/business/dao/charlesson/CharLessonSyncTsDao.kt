/*
 * Reads char_lesson_sync_ts_table as SyncTimestamp rows, either all of them or the one for a given
 * type; writes come from BaseDao.
 */
package com.teltatro.data.business.dao.charlesson

import androidx.room.Dao
import androidx.room.Query
import app.db.entity2.SyncTimestamp
import com.teltatro.data.business.dao.BaseDao

@Dao
interface CharLessonSyncTsDao : BaseDao<SyncTimestamp> {
    @Query("select * from char_lesson_sync_ts_table")
    fun getAll(): List<SyncTimestamp>

    /**
     * Returns null when no row has this type.
     */
    @Query("select * from char_lesson_sync_ts_table where type = :type")
    fun findByType(type: String): SyncTimestamp?
}
