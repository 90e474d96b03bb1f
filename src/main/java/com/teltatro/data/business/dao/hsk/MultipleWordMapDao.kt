/*
 * Room DAO for table_multiple_word_map, scoped by key: the ids of a key, the ts stored for one id,
 * and deletes of a whole key or of one id.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.MultipleWordMap
import com.teltatro.data.business.dao.BaseDao

@Dao
interface MultipleWordMapDao : BaseDao<MultipleWordMap> {
    @Query("select id from table_multiple_word_map where `key` = :key")
    fun getIdsByKey(key: String): List<String>

    /**
     * Null when this key and id have no row.
     */
    @Query("select ts from table_multiple_word_map where `key` = :key and id = :id")
    fun getTsByKeyAndId(key: String, id: String): Int?

    @Query("delete from table_multiple_word_map where `key` = :key")
    fun deleteByKey(key: String)

    @Query("delete from table_multiple_word_map where `key` = :key and id = :id")
    fun deleteByKeyAndId(key: String, id: String)
}
