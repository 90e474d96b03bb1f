/*
 * Declares the DailyLearnTaskEntity operations: single, array and list inserts,
 * insertOrReplaceEntity, an array delete, lookup and deletion by bookid, deleteAll, and a read of
 * every task. It does not extend BaseDao.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import app.db.entity2.DailyLearnTaskEntity;
import java.util.List;

/** Room DAO; its generated implementation is DailyLearnTaskDaoImpl. */
@Dao
public interface DailyLearnTaskDao {
    void insertEntity(DailyLearnTaskEntity entity);

    void insertEntities(DailyLearnTaskEntity... entities);

    void deleteEntities(DailyLearnTaskEntity... entities);

    void insertOrReplaceEntity(DailyLearnTaskEntity entity);

    void insertAllIgnore(List<? extends DailyLearnTaskEntity> objs);

    DailyLearnTaskEntity findByBookid(String bookid);

    void insertAllReplace(List<? extends DailyLearnTaskEntity> objs);

    void deleteAll();

    void deleteByBookid(String bookid);

    List<DailyLearnTaskEntity> getAllDailyLearnTasks();
}
