/*
 * Room DAO for TypedLessonCount rows looked up by type, on top of BaseDao's writes.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.TypedLessonCount

@Dao
interface TypedLessonCountDao : BaseDao<TypedLessonCount> {
    @Query("select * from typed_lesson_count where type = :type")
    fun getByType(type: String): TypedLessonCount?

    @Query("select * from typed_lesson_count")
    fun getAll(): List<TypedLessonCount>

    /**
     * Adds in one SQL statement. A type without a row is not created, so incrementCount("x", 2)
     * changes nothing until a row for "x" is inserted.
     */
    @Query("update typed_lesson_count set count = count + :increment where type = :type")
    fun incrementCount(type: String, increment: Int)

    @Query("delete from typed_lesson_count")
    fun deleteAll()
}
