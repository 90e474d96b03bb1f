/*
 * Stores lesson packages per course, lesson and language. Callers fetch or clear them by course
 * and language, or by course alone, and getByKey supplies the row that the version rewrite copies
 * from.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.LessonPackage

@Dao
interface LessonPackageDao : BaseDao<LessonPackage> {
    @Query("select * from lesson_package where courseId =:courseId and lang = :lang")
    fun getByCourseAndLang(courseId: String, lang: String): List<LessonPackage>

    @Query("delete from lesson_package where courseId = :courseId and lang = :lang")
    fun deleteByCourseAndLang(courseId: String, lang: String)

    @Query("delete from lesson_package where courseId = :courseId")
    fun deleteByCourse(courseId: String)

    /**
     * The parameter order is lang, courseId, lessonid, which differs from the column order in the
     * query.
     */
    @Query("select * from lesson_package where courseId =:courseId and lessonId = :lessonid and lang = :lang")
    fun getByKey(lang: String, courseId: String, lessonid: String): LessonPackage?

    // Rewrites an existing package row with a new local version, keeping its type and pv.
    @Transaction
    fun upsertLessonPackage(lang: String, courseId: String, lessonid: String, localv: Int) {
        val obj = getByKey(lang, courseId, lessonid)
        // If no row is stored for the key, the call writes nothing. It updates existing packages
        // but never creates one.
        if (null != obj) {
            insertReplace(LessonPackage(lang, courseId, lessonid, obj.type, obj.pv, localv))
        }
    }
}
