/*
 * Stores difficult_kp rows per course and uid. The two transactional helpers reuse
 * getByCourseAndUid, so the lookup and any delete that follows run together.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.DifficultKp

@Dao
interface DifficultKpDao : BaseDao<DifficultKp> {
    @Query("delete from difficult_kp where courseId = :cid")
    fun deleteByCourse(cid: String)

    /**
     * Newest rows come first, sorted by createAt.
     */
    @Query("select * from difficult_kp where courseId = :cid order by `createAt` desc")
    fun getAllByCourse(cid: String): List<DifficultKp>

    @Query("select uid from difficult_kp where courseId= :cid")
    fun getUidsByCourse(cid: String): List<String>

    @Query("select * from difficult_kp where courseId = :cid and uid = :uid")
    fun getByCourseAndUid(cid: String, uid: String) : DifficultKp?

    @Transaction
    fun deleteKp(cid:String,uid: String){
        // If no row matches, nothing is deleted. Otherwise the found row is passed to delete2.
        val kp = getByCourseAndUid(cid, uid)
        if (null != kp) {
            delete2(kp)
        }
    }

    @Transaction
    fun isKpDifficult(cid: String,uid: String):Boolean{
        // True exactly when a row exists for this course and uid.
        return getByCourseAndUid(cid, uid) != null
    }

}
