/*
 * Reads daily_learn_static by bookid or whole, and deletes rows by bookid or all at once; inserts
 * come from BaseDao.
 */
package com.teltatro.data.business.dao.charlesson

import androidx.room.Dao
import androidx.room.Query
import app.db.entity2.DailyLearnStaticEntity
import com.teltatro.data.business.dao.BaseDao

@Dao
interface DailyLearnStaticDao : BaseDao<DailyLearnStaticEntity> {
    /**
     * Returns null when no row has this bookid; if several do, only the first is returned.
     */
    @Query("select * from daily_learn_static where bookid = :bookid")
    fun findByBookId(bookid: String): DailyLearnStaticEntity?

    @Query("select * from daily_learn_static")
    fun getAll(): List<DailyLearnStaticEntity>

    @Query("delete from daily_learn_static")
    fun deleteAll()

    /**
     * Removes only rows whose bookid equals the argument; a bookid with no rows changes nothing.
     */
    @Query("delete from daily_learn_static where bookid = :bookid")
    fun deleteByBookId(bookid: String)
}
