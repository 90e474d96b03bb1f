/*
 * Adds to BaseDao's writes for SpeakingScore a stage lookup that is null when no row matches, a
 * full read and a table wipe.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.SpeakingScore

@Dao
interface SpeakingScoreDao : BaseDao<SpeakingScore> {
    @Query("select * from speaking_score_table where stageId = :stageId")
    fun findByStageId(stageId: String): SpeakingScore?

    @Query("select * from speaking_score_table")
    fun getAll(): List<SpeakingScore>

    @Query("delete from speaking_score_table")
    fun deleteAll()
}
