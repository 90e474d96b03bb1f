/*
 * Declares the data-access calls for NativeVideoCount rows keyed by a date string. It reads one
 * date, all rows or an int total, increments a date's count by an int amount, inserts in bulk or
 * singly, deletes given entities, and clears the table with deleteAll.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import app.db.entity.NativeVideoCount;
import java.util.List;

/** Room DAO; its generated implementation is NativeVideoCountDaoImpl. */
@Dao
public interface NativeVideoCountDao {
    void insertAllIgnore(List<? extends NativeVideoCount> objs);

    void incrementCount(String date, int increment);

    void insertAllReplace(List<? extends NativeVideoCount> objs);

    void deleteAll();

    List<NativeVideoCount> getAll();

    int getTotalCount();

    NativeVideoCount getByDate(String date);

    void deleteItems(NativeVideoCount... obj);

    void insertItems(NativeVideoCount... obj);

    void insertItem(NativeVideoCount entity);

    void insertOrReplaceItem(NativeVideoCount obj);
}
