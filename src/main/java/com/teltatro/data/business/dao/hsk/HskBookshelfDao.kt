/*
 * Room DAO for hsk_bookshelf_table, scoped by key: a listing, a lookup by id, and deletes of one
 * id or of every row of the key.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.Bookshelf
import com.teltatro.data.business.dao.BaseDao

@Dao
interface HskBookshelfDao : BaseDao<Bookshelf> {
    /**
     * Ordered by createAt descending, so the newest entry comes first.
     */
    @Query("select * from hsk_bookshelf_table where `key` = :key order by createAt desc")
    fun getByKey(key: String): List<Bookshelf>

    @Query("select * from hsk_bookshelf_table where `key` = :key and id = :id")
    fun find(key: String, id: String): Bookshelf?

    @Query("delete from hsk_bookshelf_table where `key` = :key and id = :id")
    fun deleteById(key: String, id: String)

    @Query("delete from hsk_bookshelf_table where `key` = :key")
    fun deleteByKey(key: String)
}
