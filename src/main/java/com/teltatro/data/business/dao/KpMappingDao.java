package com.teltatro.data.business.dao;

import androidx.room.Dao;
import java.util.List;

/** Room DAO; its generated implementation is KpMappingDaoImpl. */
@Dao
public interface KpMappingDao {
    void insertAllIgnore(List<? extends DaoEntities.KpMappingEntity> objs);

    void deleteByCourse(String courseId);

    void deleteByLangAndCourse(String lang, String courseId);

    List<DaoEntities.KpMappingEntity> getByCourseAndLang(String lang, String courseId);

    void insertAllReplace(List<? extends DaoEntities.KpMappingEntity> objs);

    List<String> getLessonIdsWithQuotes(String lang, String courseId, List<String> lessonIds);

    void deleteMultiple(DaoEntities.KpMappingEntity... obj);

    void insertMultiple(DaoEntities.KpMappingEntity... obj);

    void insert(DaoEntities.KpMappingEntity entity);

    void replace(DaoEntities.KpMappingEntity obj);
}
