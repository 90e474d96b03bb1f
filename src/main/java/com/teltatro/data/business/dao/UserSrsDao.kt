/*
 * Stores user_srs rows per course and uid. It supports lookups by one uid or a list of uids, a
 * chunked check for uids not stored yet, single-row updates, and deletes by course or by uid.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.db.entity.UserSrs

@Dao
interface UserSrsDao : BaseDao<UserSrs> {

    @Query("select * from user_srs where courseId = :courseId and uid = :uid")
    fun getByCourseAndUid(courseId: String, uid: String): UserSrs?

    @Query("select * from user_srs where courseId = :courseId and uid in (:uids)")
    fun getByCourseAndUids(courseId: String, uids: List<String>): List<UserSrs>

    @Query("select uid from user_srs where courseId = :cid and uid in (:ids)")
    fun getUidsByCourseAndIds(cid: String, ids: List<String>): List<String>


    // Returns the given uids that are not stored yet for the course, querying in chunks of 300.
    @Transaction
    fun getExistingUids(cid: String, uids: List<String>): List<String> {
        val existingUids = ArrayList<String>()

        // At most 300 ids go into each query, which keeps each IN list below SQLite's
        // bound-parameter limit.
        uids.chunked(300).forEach {
            existingUids.addAll(getUidsByCourseAndIds(cid, it))
        }

        // Returns the missing uids. For example, [x, y] with only y stored gives [x].
        return uids.minus(existingUids.asIterable())
    }

    @Update
    fun updateSrs(srs: UserSrs)

    @Query("select uid from user_srs where courseId = :courseId")
    fun getUidsByCourse(courseId: String): List<String>

    @Query("delete from user_srs where courseId = :courseId")
    fun deleteByCourse(courseId: String)

    @Query("delete from user_srs where courseId = :courseId and uid = :uid")
    fun deleteByCourseAndUid(courseId: String, uid: String)

    @Query("select * from user_srs where courseId = :courseId")
    fun getByCourse(courseId: String): List<UserSrs>
}
