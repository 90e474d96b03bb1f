/*
 * Room DAO for srs_group_table that adds to BaseDao reads of all rows, of all ids, of one row by
 * id or of several by an id list, plus deletes by an id list or of the whole table.
 */
package com.teltatro.data.business.dao.charlesson

import androidx.room.Dao
import androidx.room.Query
import app.db.entity2.SrsGroupEntity
import com.teltatro.data.business.dao.BaseDao

@Dao
interface SrsGroupDao : BaseDao<SrsGroupEntity> {
    @Query("select * from srs_group_table")
    fun getAll(): List<SrsGroupEntity>

    @Query("select id from srs_group_table")
    fun getAllIds(): List<String>

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from srs_group_table where id = :id")
    fun findById(id: String): SrsGroupEntity?

    @Query("select * from srs_group_table where id in (:ids)")
    fun findByIds(ids: List<String>): List<SrsGroupEntity>

    @Query("delete from srs_group_table where id in (:ids)")
    fun deleteByIds(ids: List<String>)

    @Query("delete from srs_group_table")
    fun deleteAll()
}
