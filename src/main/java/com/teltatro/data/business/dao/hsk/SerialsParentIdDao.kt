/*
 * Room lookup of the parentId column for a key and lid; it returns null when no row matches.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.SerialsParentId
import com.teltatro.data.business.dao.BaseDao

@Dao
interface SerialsParentIdDao : BaseDao<SerialsParentId> {
    @Query("select parentId from serials_parent_id_table where `key` = :key and lid = :lid")
    fun getParentId(key: String, lid: String): String?
}
