/*
 * Declares the data-access calls for CourseIntegrity rows: one lookup by language and course, bulk
 * and single inserts, and deletes by course, by course and language, or by entity. Both two-key
 * methods take lang before courseId.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import app.db.entity.CourseIntegrity;
import java.util.List;

/** Room DAO; its generated implementation is CourseIntegrityDaoImpl. */
@Dao
public interface CourseIntegrityDao {
    CourseIntegrity getCourseIntegrity(String lang, String courseId);

    void insertAllIgnore(List<? extends CourseIntegrity> objs);

    void deleteByCourse(String courseId);

    void deleteByCourseAndLang(String lang, String courseId);

    void insertAllReplace(List<? extends CourseIntegrity> objs);

    void deleteItems(CourseIntegrity... obj);

    void insertItems(CourseIntegrity... obj);

    void insertItem(CourseIntegrity entity);

    void insertOrReplaceItem(CourseIntegrity obj);
}
