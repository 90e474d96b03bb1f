/*
 * Reads and writes daily_quest_item rows through a Room database, mapping each row to a
 * DailyQuestItem2 built from seven columns: date, level, questId, state, current, target and
 * updatedAtSec. The constructor builds the insert, delete and update statements once, and the
 * write methods reuse them. Each write acquires a statement, binds arguments by position, runs it
 * inside a transaction and releases it. Each read binds a pooled RoomSQLiteQuery, walks the cursor
 * and releases both in a finally block. Rows are addressed either by date alone or by the date and
 * questId pair, and each query or write method first asserts that it is not running inside a
 * suspending transaction.
 */
package com.teltatro.data.business.dao;

import app.db.entity.DailyQuestItem2;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method works through the single RoomDatabase passed to the constructor, and all prepared
 * statements below belong to that database.
 */
public final class DailyQuestItemDaoImpl implements DailyQuestDao {
  private final RoomDatabase database;

  /**
   * Used by insertAllIgnore, insertIgnoreAll and insertIgnore, so a row that conflicts with an
   * existing one is skipped and the stored row is kept.
   */
  private final EntityInsertionAdapter<DailyQuestItem2> insertIgnoreAdapter;

  /**
   * Used by insertAllReplace and insertReplace, so a conflicting stored row is overwritten by the
   * new item.
   */
  private final EntityInsertionAdapter<DailyQuestItem2> insertReplaceAdapter;

  /**
   * Deletes rows that match an item's date and questId; the item's other fields play no part in
   * the match.
   */
  private final EntityDeletionOrUpdateAdapter<DailyQuestItem2> deleteOrUpdateAdapter;

  /**
   * One shared statement that removes every row of a single date, reused across calls to
   * deleteByDate.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * Changes current, state and updatedAtSec but leaves target untouched; used by updateProgress.
   */
  private final SharedSQLiteStatement updateProgressStatement;

  /**
   * Like updateProgressStatement, but also writes target; used by updateQuestProgress.
   */
  private final SharedSQLiteStatement updateDetailsStatement;

  public DailyQuestItemDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertIgnoreAdapter = new EntityInsertionAdapter<DailyQuestItem2>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, DailyQuestItem2 value) {
        if (value.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDate());
        }
        statement.bindLong(2, value.getLevel());
        if (value.getQuestId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getQuestId());
        }
        statement.bindLong(4, value.getState());
        statement.bindLong(5, value.getCurrent());
        statement.bindLong(6, value.getTarget());
        statement.bindLong(7, value.getUpdatedAtSec());
      }

      @Override
      public String createQuery() {
        // Under OR IGNORE, a row that would break a uniqueness constraint is dropped without
        // raising an error, so existing progress survives a re-insert.
        return "INSERT OR IGNORE INTO `daily_quest_item` (`date`,`level`,`questId`,`state`,`current`,`target`,`updatedAtSec`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.insertReplaceAdapter = new EntityInsertionAdapter<DailyQuestItem2>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, DailyQuestItem2 value) {
        if (value.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDate());
        }
        statement.bindLong(2, value.getLevel());
        if (value.getQuestId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getQuestId());
        }
        statement.bindLong(4, value.getState());
        statement.bindLong(5, value.getCurrent());
        statement.bindLong(6, value.getTarget());
        statement.bindLong(7, value.getUpdatedAtSec());
      }

      @Override
      public String createQuery() {
        // Under OR REPLACE, SQLite deletes any row that conflicts on a uniqueness constraint and
        // then inserts this one, so every column takes the new item's values.
        return "INSERT OR REPLACE INTO `daily_quest_item` (`date`,`level`,`questId`,`state`,`current`,`target`,`updatedAtSec`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<DailyQuestItem2>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, DailyQuestItem2 value) {
        if (value.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDate());
        }
        if (value.getQuestId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getQuestId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `daily_quest_item` WHERE `date` = ? AND `questId` = ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binding a null date matches nothing, because in SQL the comparison date = NULL is never
        // true.
        final String _query = "delete from daily_quest_item where date = ?";
        return _query;
      }
    };
    this.updateProgressStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update daily_quest_item set current = ?, state = ?, updatedAtSec = ? where date = ? and questId = ?";
        return _query;
      }
    };
    this.updateDetailsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update daily_quest_item set current = ?, target = ?, state = ?, updatedAtSec = ? where date = ? and questId = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column maps directly to a String, int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The arguments are bound in the same order as the placeholders: current, state and
   * updatedAtSec, then date and questId for the WHERE clause. If no row matches the pair, the
   * method changes nothing and raises no error.
   */
  @Override
  public void updateProgress(final String date, final String questId, final int current,
      final int state, final long updatedAtSec) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, current);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, updatedAtSec);
    _argIndex = 4;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 5;
    if (questId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questId);
    }
    // The statement is released in finally, after endTransaction, so the shared statement is
    // returned even if executeUpdateDelete throws. In that case setTransactionSuccessful is
    // skipped and the change rolls back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateProgressStatement.release(_stmt);
    }
  }

  /**
   * The IN list gets one placeholder per date. For example, three dates give "in (?,?,?)" with an
   * argument count of 3, bound at indexes 1 to 3 in list order. Results are ordered newest date
   * first, then by level and questId within each date. A null entry in the list is bound as NULL
   * and matches no row.
   */
  @Override
  public List<DailyQuestItem2> getByDates(final List<String> dates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from daily_quest_item where date in (");
    final int _inputSize = dates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by date desc, level asc, questId asc");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above, or binding by index
    // would fall outside the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : dates) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfQuestId = CursorUtil.getColumnIndexOrThrow(_cursor, "questId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfUpdatedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSec");
      // The list is presized to the cursor's row count, so adding each mapped row never grows it.
      final List<DailyQuestItem2> _result = new ArrayList<DailyQuestItem2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DailyQuestItem2 _item_1;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpQuestId;
        if (_cursor.isNull(_cursorIndexOfQuestId)) {
          _tmpQuestId = null;
        } else {
          _tmpQuestId = _cursor.getString(_cursorIndexOfQuestId);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpCurrent;
        _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
        final int _tmpTarget;
        _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
        final long _tmpUpdatedAtSec;
        _tmpUpdatedAtSec = _cursor.getLong(_cursorIndexOfUpdatedAtSec);
        // The constructor arguments follow the entity's field order, which differs from the
        // cursor's index lookups only by name.
        _item_1 = new DailyQuestItem2(_tmpDate,_tmpLevel,_tmpQuestId,_tmpState,_tmpCurrent,_tmpTarget,_tmpUpdatedAtSec);
        _result.add(_item_1);
      }
      // The cursor is closed and the query released in finally, so the pooled RoomSQLiteQuery is
      // returned even when mapping throws.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes current, target, state and updatedAtSec in that order, then binds date at index 5 and
   * questId at index 6 for the WHERE clause. Unlike updateProgress, it also changes target.
   */
  @Override
  public void updateQuestProgress(final String date, final String questId, final int current,
      final int target, final int state, final long updatedAtSec) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateDetailsStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, current);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, target);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, updatedAtSec);
    _argIndex = 5;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 6;
    if (questId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateDetailsStatement.release(_stmt);
    }
  }

  /**
   * The whole list is inserted in one transaction. If any insert throws, none of the list's rows
   * are kept, while rows skipped by OR IGNORE do not count as failures.
   */
  @Override
  public void insertAllIgnore(final List<? extends DailyQuestItem2> objs) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertIgnoreAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Both bounds are inclusive and are compared as text, so the range follows string ordering of
   * the date column. Only rows whose state equals finishedState are counted.
   */
  @Override
  public int countFinishedInRange(final String startDate, final String endDate,
      final int finishedState) {
    final String _sql = "select count(*) from daily_quest_item where date >= ? and date <= ? and state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, finishedState);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // A count(*) query always yields one row; the zero branch only covers a cursor with no rows
      // at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same single-transaction rule as insertAllIgnore, but conflicting stored rows are overwritten
   * instead of kept.
   */
  @Override
  public void insertAllReplace(final List<? extends DailyQuestItem2> objs) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertReplaceAdapter.insert(objs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns how many rows have exactly this date; a null date counts zero rows.
   */
  @Override
  public int countByDate(final String date) {
    final String _sql = "select count(*) from daily_quest_item where date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows of one date ordered by level and then questId, or an empty list when none
   * match.
   */
  @Override
  public List<DailyQuestItem2> getByDate(final String date) {
    final String _sql = "select * from daily_quest_item where date = ? order by level asc, questId asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfQuestId = CursorUtil.getColumnIndexOrThrow(_cursor, "questId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfUpdatedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSec");
      final List<DailyQuestItem2> _result = new ArrayList<DailyQuestItem2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DailyQuestItem2 _item;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpQuestId;
        if (_cursor.isNull(_cursorIndexOfQuestId)) {
          _tmpQuestId = null;
        } else {
          _tmpQuestId = _cursor.getString(_cursorIndexOfQuestId);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpCurrent;
        _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
        final int _tmpTarget;
        _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
        final long _tmpUpdatedAtSec;
        _tmpUpdatedAtSec = _cursor.getLong(_cursorIndexOfUpdatedAtSec);
        _item = new DailyQuestItem2(_tmpDate,_tmpLevel,_tmpQuestId,_tmpState,_tmpCurrent,_tmpTarget,_tmpUpdatedAtSec);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose date lies between the bounds, both inclusive. If startDate sorts after
   * endDate, no row can satisfy both tests and the result is 0.
   */
  @Override
  public int countInRange(final String startDate, final String endDate) {
    final String _sql = "select count(*) from daily_quest_item where date >= ? and date <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes every row of the given date, whatever its questId, using the shared deleteStatement.
   */
  @Override
  public void deleteByDate(final String date) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Each item is deleted by its date and questId inside one transaction; the affected-row count
   * returned by handleMultiple is ignored.
   */
  @Override
  public void delete2(final DailyQuestItem2... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteOrUpdateAdapter.handleMultiple(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final DailyQuestItem2... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The varargs array is inserted row by row under OR IGNORE within the same transaction.
      insertIgnoreAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertIgnore(final DailyQuestItem2 entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single item, under OR IGNORE: if it conflicts with a stored row, the stored row stays as
      // it was.
      insertIgnoreAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertReplace(final DailyQuestItem2 obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single item, under OR REPLACE: a conflicting stored row is replaced by this item.
      insertReplaceAdapter.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
