/*
 * Room DAO for table_multiple_word_entity whose rows for one key and id are read in ts order,
 * fetched singly by ts value, or deleted together.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.MultipleWordEntry
import com.teltatro.data.business.dao.BaseDao

@Dao
interface MultipleWordEntityDao : BaseDao<MultipleWordEntry> {
    @Query("select * from table_multiple_word_entity where `key` = :key and id = :id order by ts")
    fun getEntitiesOrdered(key: String, id: String): List<MultipleWordEntry>

    /**
     * index is matched against the ts column, not against a list position; null if no row has that
     * ts.
     */
    @Query("select * from table_multiple_word_entity where `key` = :key and id = :id and ts = :index")
    fun getEntityAt(key: String, id: String, index: Int): MultipleWordEntry?

    @Query("delete from table_multiple_word_entity where `key` = :key and id = :id")
    fun deleteByKeyAndId(key: String, id: String)
}
