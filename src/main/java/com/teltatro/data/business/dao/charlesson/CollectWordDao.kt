/*
 * Reads collect_word_table whole or by id, and deletes rows by a list of ids or all at once;
 * inserts come from BaseDao.
 */
package com.teltatro.data.business.dao.charlesson

import androidx.room.Dao
import androidx.room.Query
import app.db.entity2.CollectWordEntity
import com.teltatro.data.business.dao.BaseDao

@Dao
interface CollectWordDao : BaseDao<CollectWordEntity> {
    @Query("select * from collect_word_table")
    fun getAll(): List<CollectWordEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from collect_word_table where id = :id")
    fun findById(id: String): CollectWordEntity?

    @Query("delete from collect_word_table where id in (:ids)")
    fun deleteByIds(ids: List<String>)

    /**
     * Empties the table in one statement.
     */
    @Query("delete from collect_word_table")
    fun deleteAll()
}
