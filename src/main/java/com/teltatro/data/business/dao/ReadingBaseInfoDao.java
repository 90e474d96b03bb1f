package com.teltatro.data.business.dao;

import app.db.entity.ReadingBaseInfo;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ReadingBaseInfoDao extends BaseDao<ReadingBaseInfo> {
    /**
     * A row is identified by courseId, lang and id together, so the same id may exist under
     * another course or language.
     */
    @H3.m_2
    @Query("select * from reading_base_info where courseId = :courseId and lang = :lang and id = :id")
    ReadingBaseInfo getById(@H3.l_2 String courseId, @H3.l_2 String lang, @H3.l_2 String id);

    @H3.l_2
    @Query("select * from reading_base_info where courseId = :courseId and lang = :lang")
    List<ReadingBaseInfo> getByCourseAndLang(@H3.l_2 String courseId, @H3.l_2 String lang);

    /**
     * Removes every reading row for this course and language pair.
     */
    @Query("delete from reading_base_info where courseId = :courseId and lang = :lang")
    void deleteByCourseAndLang(@H3.l_2 String courseId, @H3.l_2 String lang);
}
