/*
 * Reads per-course learn info, keyed by course and svId. It returns rows unsorted, newest updateTs
 * first, or one at a time, and it can clear a course or write a batch.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.UserSvLearnInfo

@Dao
interface SvLearnInfoDao: BaseDao<UserSvLearnInfo> {
    @Query("select * from user_sv_learn_info where courseId = :courseId")
    fun getByCourse(courseId: String): List<UserSvLearnInfo>

    @Query("select * from user_sv_learn_info where courseId = :courseId order by `updateTs` desc")
    fun getByCourseOrderByUpdate(courseId: String):List<UserSvLearnInfo>

    @Query("delete from user_sv_learn_info where courseId = :courseId")
    fun deleteByCourse(courseId: String)

    @Query("select * from user_sv_learn_info where courseId = :courseId and svId = :svid")
    fun getByCourseAndSv(courseId:String,svid:String): UserSvLearnInfo?

    @Transaction
    fun replaceLearnInfos(courseId: String, lis: List<UserSvLearnInfo>) {
        // Every row goes through insertReplace inside the single transaction. An empty list writes
        // nothing.
        lis.forEach {
            insertReplace(it)
        }
    }

}
