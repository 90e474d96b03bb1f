/*
 * Declares the Room operations on UserItem rows: inserts with ignore or replace behaviour,
 * deletes, a reset, and queries that return lists of strings, some filtered by a list of types.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import app.db.entity.UserItem;
import java.util.List;

/** Room DAO; its generated implementation is UserItemDaoImpl. */
@Dao
public interface UserItemDao {
    void insertAllIgnore(List<? extends UserItem> items);

    List<String> getJsonsByTypes(List<String> types);

    void insertAllReplace(List<? extends UserItem> items);

    void deleteAll();

    List<String> getAllJsons();

    List<String> getAllUnSyncJson();

    void resetUnSync();

    void deleteItems(UserItem... userItems);

    void insertIgnoreItems(UserItem... userItems);

    void insertIgnoreItem(UserItem item);

    void replaceItem(UserItem item);
}
