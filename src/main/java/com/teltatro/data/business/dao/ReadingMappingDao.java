/*
 * Declares operations on ReadingMapping rows: inserts of a single row, a varargs array or a list,
 * deletion of given rows, and removal, id listing and full retrieval of the rows chosen by course
 * id and language.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import app.db.entity.ReadingMapping;
import java.util.List;

/** Room DAO; its generated implementation is ReadingMappingDaoImpl. */
@Dao
public interface ReadingMappingDao {
    void insertIgnore(ReadingMapping entity);

    void insertIgnoreAll(ReadingMapping... obj);

    void insertAllIgnore(List<? extends ReadingMapping> objs);

    void insertReplace(ReadingMapping obj);

    void insertAllReplace(List<? extends ReadingMapping> objs);

    void deleteAll(ReadingMapping... obj);

    void deleteMappingsByCourseAndLang(String courseId, String lang);

    List<String> getIdsByCourseAndLang(String courseId, String lang);

    List<ReadingMapping> getMappingsByCourseAndLang( String courseId, String lang);
}
