/*
 * Room DAO for hsk_collection_info_table_2 that adds to BaseDao a lookup by key and cid, returning
 * null when no row matches.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskCollectionInfo
import com.teltatro.data.business.dao.BaseDao

@Dao
interface CollectionInfoDao : BaseDao<HskCollectionInfo> {
    @Query("select * from hsk_collection_info_table_2 where `key` = :key and cid = :cid")
    fun findByKeyAndCid(key: String, cid: String): HskCollectionInfo?
}
