/*
 * Room access to the cache rows of HSK word SRS changes, scoped by `key`: list a key's rows,
 * delete chosen uuids of a key, or clear the whole key.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskWordSrsCache
import com.teltatro.data.business.dao.BaseDao

@Dao
interface ReadingWordSrsCacheDao : BaseDao<HskWordSrsCache> {
    @Query("select * from hsk_reading_word_srs_cache_table where `key` = :key")
    fun getByKey(key: String): List<HskWordSrsCache>

    @Query("delete from hsk_reading_word_srs_cache_table where `key` = :key and uuid in (:uuids)")
    fun deleteByUuids(key: String, uuids: List<String>)

    @Query("delete from hsk_reading_word_srs_cache_table where `key` = :key")
    fun deleteByKey(key: String)
}
