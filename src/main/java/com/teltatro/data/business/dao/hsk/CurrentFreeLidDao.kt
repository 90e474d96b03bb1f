/*
 * Room DAO for current_free_lid that looks up one row by key and lid, null if none, and deletes
 * every row of a key.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.CurrentFreeLid
import com.teltatro.data.business.dao.BaseDao

@Dao
interface CurrentFreeLidDao : BaseDao<CurrentFreeLid> {
    @Query("select * from current_free_lid where `key` = :key and lid = :lid")
    fun findByKeyAndLid(key: String, lid: String): CurrentFreeLid?

    @Query("delete from current_free_lid where `key` = :key")
    fun deleteByKey(key: String)
}
