/*
 * Looks up game_score_table by book and mode, reads every row, or clears the table; inserts come
 * from BaseDao.
 */
package com.teltatro.data.business.dao.charlesson

import androidx.room.Dao
import androidx.room.Query
import app.db.entity2.GameScoreEntity
import com.teltatro.data.business.dao.BaseDao

@Dao
interface GameScoreDao : BaseDao<GameScoreEntity> {
    /**
     * Returns null when no row has both this bookId and this mode.
     */
    @Query("select * from game_score_table where bookId = :bookId and mode = :mode")
    fun find(bookId: String, mode: Int): GameScoreEntity?

    @Query("select * from game_score_table")
    fun getAll(): List<GameScoreEntity>

    @Query("delete from game_score_table")
    fun deleteAll()
}
