package com.teltatro.data.business.dao;

import androidx.room.Dao;
import com.teltatro.data.business.dao.ReadingMappingEntity;
import java.util.List;

/** Room DAO; its generated implementation is ReadingMappingDaoImpl. */
@Dao
public interface ReadingMappingDao {
    void insertIgnore(ReadingMappingEntity entity);

    void insertIgnoreAll(ReadingMappingEntity... obj);

    void insertAllIgnore(List<? extends ReadingMappingEntity> objs);

    void insertReplace(ReadingMappingEntity obj);

    void insertAllReplace(List<? extends ReadingMappingEntity> objs);

    void deleteAll(ReadingMappingEntity... obj);

    void deleteMappingsByCourseAndLang(String courseId, String lang);

    List<String> getIdsByCourseAndLang(String courseId, String lang);

    List<ReadingMappingEntity> getMappingsByCourseAndLang( String courseId, String lang);
}
