/*
 * Room query interface for course_info, whose rows are found by language, course and category and
 * deleted by course, optionally narrowed to one language.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity.CourseInfo;

@Dao
public interface CourseInfoDao extends BaseDao<CourseInfo> {
    @Nullable
    @Query("select * from course_info where lang = :lang and courseId = :courseId and category = :category")
    CourseInfo findByCourseIdCategoryLang(@NonNull String lang, @NonNull String courseId, @NonNull String category);

    @Query("delete from course_info where courseId = :courseId")
    void deleteByCourseId(@NonNull String courseId);

    /**
     * Parameter order is lang then courseId, the reverse of the method name.
     */
    @Query("delete from course_info where lang = :lang and courseId = :courseId")
    void deleteByCourseIdAndLang(@NonNull String lang, @NonNull String courseId);
}
