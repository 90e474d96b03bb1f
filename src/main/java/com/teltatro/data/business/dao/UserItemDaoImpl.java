/*
 * Keeps UserItem records in the user_item_2 table, each holding an id, a type, a state number, a
 * JSON payload, a creation time and an unSync number. Writes come as insert-or-ignore,
 * insert-or-replace and delete; each runs in its own transaction, which rolls back if the
 * statement throws. Reads return only the json column: for every row, for rows whose type is in a
 * given list, or for rows whose unSync is above zero. resetUnSync sets unSync to 0 on every row,
 * rows written between a getAllUnSyncJson call and a reset included, after which getAllUnSyncJson
 * returns nothing until a row is written with a positive unSync.
 */
package com.teltatro.data.business.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.UserItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserItemDaoImpl implements UserItemDao {
   private final RoomDatabase database;

   /**
    * Skips any row that would break a uniqueness constraint of user_item_2, leaving the stored row
    * as it was.
    */
   private final EntityInsertionAdapter<UserItem> insertIgnoreAdapter;

   /**
    * Deletes a conflicting stored row and inserts the new values in its place.
    */
   private final EntityInsertionAdapter<UserItem> replaceAdapter;

   /**
    * Deletes match on both id and type, so an entity whose type differs from that of the stored
    * row removes nothing.
    */
   private final EntityDeletionOrUpdateAdapter<UserItem> deleteAdapter;

   /**
    * Shared statement with no WHERE clause, so it empties the whole table.
    */
   private final SharedSQLiteStatement deleteAllStatement;

   /**
    * Shared statement that clears the unSync value on every row at once.
    */
   private final SharedSQLiteStatement resetUnSyncStatement;

   public UserItemDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertIgnoreAdapter = new EntityInsertionAdapter<UserItem>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `user_item_2` (`id`,`type`,`state`,`json`,`createdAt`,`unSync`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, UserItem value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            if (value.getType() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getType());
            }
            // state, createdAt and unSync are primitives that are always bound as integers; only
            // id, type and json can be NULL.
            stmt.bindLong(3, value.getState());
            if (value.getJson() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getJson());
            }
            stmt.bindLong(5, value.getCreatedAt());
            stmt.bindLong(6, value.getUnSync());
         }
      };
      this.replaceAdapter = new EntityInsertionAdapter<UserItem>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `user_item_2` (`id`,`type`,`state`,`json`,`createdAt`,`unSync`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, UserItem value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            if (value.getType() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getType());
            }
            stmt.bindLong(3, value.getState());
            if (value.getJson() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getJson());
            }
            stmt.bindLong(5, value.getCreatedAt());
            // Same column order and binding as the insert-or-ignore adapter, since both queries
            // list the columns identically.
            stmt.bindLong(6, value.getUnSync());
         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<UserItem>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `user_item_2` WHERE `id` = ? AND `type` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, UserItem value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            // A null id or type binds NULL, which matches no row, so such an entity deletes
            // nothing.
            if (value.getType() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getType());
            }
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "delete from user_item_2";
         }
      };
      this.resetUnSyncStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "update user_item_2 set unSync = 0";
         }
      };
   }

   /**
    * No type converters are needed, because every column is a plain string or integer.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.<Class<?>>emptyList();
   }

   @Override
   public void insertAllIgnore(final List<? extends UserItem> items) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Items are inserted one by one inside a single transaction, so a throw undoes the rows
         // already written in this call.
         this.insertIgnoreAdapter.insert(items);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public List<String> getJsonsByTypes(final List<String> types) {
      // The SQL is built to fit the list size. For example, types ["a","b"] gives "select json
      // from user_item_2 where type in (?,?)", with "a" bound at index 1 and "b" at index 2.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("select json from user_item_2 where type in (");
      final int _inputSize = types.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : types) {
        // A null type binds NULL, which never matches under IN, so it adds no rows.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         // Rows whose json is NULL are kept as null entries, so the list holds one entry per
         // matching row.
         final List<String> _result = new ArrayList<String>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public void insertAllReplace(final List<? extends UserItem> items) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // With INSERT OR REPLACE, a later item in the list that conflicts with an earlier one
         // overwrites it.
         this.replaceAdapter.insert(items);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void deleteAll() {
      this.database.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction and released after endTransaction in the
      // finally block, even when the delete throws.
      final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
      this.database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(_stmt);
      }
   }

   @Override
   public List<String> getAllJsons() {
      // No filter, so every stored payload is returned, including NULL ones as null entries.
      final String _sql = "select json from user_item_2";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final List<String> _result = new ArrayList<String>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public List<String> getAllUnSyncJson() {
      // Any positive unSync counts as pending, while zero and negative values are skipped.
      final String _sql = "select json from user_item_2 where unSync > 0";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final List<String> _result = new ArrayList<String>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public void resetUnSync() {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.resetUnSyncStatement.acquire();
      this.database.beginTransaction();
      try {
         // Runs the single update that sets unSync to 0 on every row; it rolls back if it throws.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.resetUnSyncStatement.release(_stmt);
      }
   }

   @Override
   public void deleteItems(final UserItem... userItems) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Runs the id-and-type delete once per entity; the count of removed rows is not returned.
         this.deleteAdapter.handleMultiple(userItems);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertIgnoreItems(final UserItem... userItems) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Same insert-or-ignore path as insertAllIgnore, but it takes a varargs array.
         this.insertIgnoreAdapter.insert(userItems);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertIgnoreItem(final UserItem item) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // A single item gets its own transaction; a conflicting row is left untouched.
         this.insertIgnoreAdapter.insert(item);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void replaceItem(final UserItem item) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Overwrites any conflicting stored row with this item's values in its own transaction.
         this.replaceAdapter.insert(item);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }
}
