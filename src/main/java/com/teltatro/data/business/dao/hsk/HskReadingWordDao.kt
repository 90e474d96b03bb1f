/*
 * Room DAO for hsk_reading_word_table, scoped by key: one word by id, several by an id list, or
 * every stored id of the key.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskWord
import com.teltatro.data.business.dao.BaseDao

@Dao
interface HskReadingWordDao : BaseDao<HskWord> {
    @Query("select * from hsk_reading_word_table where `key` = :key and id = :id")
    fun findByKeyAndId(key: String, id: String): HskWord?

    @Query("select * from hsk_reading_word_table where `key` = :key and id in (:ids)")
    fun findByKeyAndIds(key: String, ids: List<String>): List<HskWord>

    /**
     * Returns only the ids, without loading full rows.
     */
    @Query("select id from hsk_reading_word_table where `key` = :key")
    fun getAllIds(key: String): List<String>
}
