/*
 * Stores user_sv_cache entries per course, each tagged with a token. resetCourseCache adds one
 * entry. Entries are removed by course, by a single token, or by a list of tokens.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.UserSvCache
import java.util.UUID

@Dao
interface UserSvCacheDao : BaseDao<UserSvCache> {
    @Query("delete from user_sv_cache where token in (:tokens)")
    fun deleteByTokens(tokens: List<String>)

    @Query("delete from user_sv_cache where token = :token")
    fun deleteByToken(token: String)

    @Query("delete from user_sv_cache where courseId = :courseId")
    fun deleteByCourseId(courseId: String)

    @Query("select * from user_sv_cache where courseId = :courseId")
    fun getByCourseId(courseId: String): List<UserSvCache>

    @Transaction
    fun resetCourseCache(courseId: String, svid: String) {
        // each cache entry gets its own random token
        val token = UUID.randomUUID().toString()
        // Uses insertIgnoreAll, whereas SrsCacheDao.resetSrsCache writes through insertReplace.
        insertIgnoreAll(UserSvCache(svid, courseId, token))
    }
}
