/*
 * Stores srs_cache entries per course, each tagged with a token. resetSrsCache adds an entry for
 * one uid. Entries are removed either by course or by an exact list of tokens.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.SrsCache
import java.util.UUID

@Dao
interface SrsCacheDao : BaseDao<SrsCache> {
    @Query("select * from srs_cache where courseId = :courseId")
    fun getByCourse(courseId: String): List<SrsCache>

    @Query("delete from srs_cache where courseId = :courseId")
    fun deleteByCourse(courseId: String)

    /**
     * Rows are matched on exact token values, so an empty list deletes nothing.
     */
    @Query("delete from srs_cache where token in (:tokens)")
    fun deleteByTokens(tokens: List<String>)

    @Transaction
    fun resetSrsCache(courseId: String, uid: String) {
        // each cache entry gets its own random token
        val token = UUID.randomUUID().toString()
        insertReplace(SrsCache(courseId, uid, token))
    }
}
