/*
 * Room DAO for hsk_reading_word_srs_table, scoped by key: all rows, one row by id, several by an
 * id list, and a delete of every row of the key.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskWordSrs
import com.teltatro.data.business.dao.BaseDao

@Dao
interface HskReadingWordSrsDao : BaseDao<HskWordSrs> {
    @Query("select * from hsk_reading_word_srs_table where `key` = :key")
    fun getByKey(key: String): List<HskWordSrs>

    /**
     * Null when no row has this key and id.
     */
    @Query("select * from hsk_reading_word_srs_table where `key` = :key and id = :id")
    fun find(key: String, id: String): HskWordSrs?

    @Query("select * from hsk_reading_word_srs_table where `key` = :key and id in (:ids)")
    fun findByIds(key: String, ids: List<String>): List<HskWordSrs>

    @Query("delete from hsk_reading_word_srs_table where `key` = :key")
    fun deleteByKey(key: String)
}
