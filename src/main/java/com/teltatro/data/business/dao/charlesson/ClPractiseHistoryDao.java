/*
 * Declares the PractiseHistory operations other code calls: inserts of one row, a list or an
 * array, a lookup by id and mode, and an array delete. It does not extend BaseDao.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import app.db.entity2.PractiseHistory;
import java.util.List;

/** Room DAO; its generated implementation is PractiseHistoryDaoImpl. */
@Dao
public interface ClPractiseHistoryDao {
    void insertAllIgnore(List<? extends PractiseHistory> objs);

    void insertAllReplace(List<? extends PractiseHistory> objs);

    PractiseHistory getByIdAndMode(String id, String mode);

    void deleteArray(PractiseHistory... obj);

    void insertIgnoreArray(PractiseHistory... obj);

    void insertIgnore(PractiseHistory obj);

    void insertReplace(PractiseHistory obj);
}
