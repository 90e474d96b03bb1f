/*
 * Declares the data-access calls for KpMapping rows scoped by language and course: bulk and single
 * inserts, deletes by course or by language and course, and a list read. getLessonIdsWithQuotes
 * also takes a list of lesson ids and returns Strings. Every two-key method takes lang before
 * courseId.
 */
package com.teltatro.data.business.dao;

import app.db.entity.KpMapping;
import androidx.room.Dao;
import java.util.List;

/** Room DAO; its generated implementation is KpMappingDaoImpl. */
@Dao
public interface KpMappingDao {
    void insertAllIgnore(List<? extends KpMapping> objs);

    void deleteByCourse(String courseId);

    void deleteByLangAndCourse(String lang, String courseId);

    List<KpMapping> getByCourseAndLang(String lang, String courseId);

    void insertAllReplace(List<? extends KpMapping> objs);

    List<String> getLessonIdsWithQuotes(String lang, String courseId, List<String> lessonIds);

    void deleteMultiple(KpMapping... obj);

    void insertMultiple(KpMapping... obj);

    void insert(KpMapping entity);

    void replace(KpMapping obj);
}
