/*
 * Declares the operations on badge update time rows: two list inserts, varargs insert and delete,
 * single insert and replace, and one read of the stored rows.
 */
package com.teltatro.data.business.dao.streak;

import androidx.room.Dao;
import app.db.badge.BadgeUpdateTime;
import java.util.List;

/** Room DAO; its generated implementation is BadgeUpdateTimeDaoImpl. */
@Dao
public interface BadgeUpdateTimeDao {
    void insertAllIgnore(List<? extends BadgeUpdateTime> objs);

    void insertAllReplace(List<? extends BadgeUpdateTime> objs);

    List<BadgeUpdateTime> getBadgeUpdateTimes();

    void delete(BadgeUpdateTime... obj);

    void insert(BadgeUpdateTime... obj);

    void insertOne(BadgeUpdateTime entity);

    void replaceOne(BadgeUpdateTime obj);
}
