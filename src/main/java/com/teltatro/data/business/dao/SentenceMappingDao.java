/*
 * Declares operations on SentenceMapping rows: single, varargs and list inserts, deletion of given
 * rows, and removal or retrieval by course id, optionally narrowed by language.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import app.db.entity.SentenceMapping;
import java.util.List;

/** Room DAO; its generated implementation is SentenceMappingDaoImpl. */
@Dao
public interface SentenceMappingDao {
    void insertIgnore(SentenceMapping entites);

    void insertIgnoreArray(SentenceMapping... entites);

    void insertIgnoreAll(List<? extends SentenceMapping> entites);

    void insertReplace(SentenceMapping entites);

    void insertAllReplace(List<? extends SentenceMapping> entites);

    void deleteAll(SentenceMapping... entites);

    void deleteByCourseId(String courseId);

    void deleteByLangAndCourseId(String lang, String courseId);

    /**
     * Takes lang before courseId, as deleteByLangAndCourseId does.
     */
    List<SentenceMapping> findByCourseIdAndLang(String lang, String courseId);
}
