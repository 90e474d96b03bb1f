/*
 * Writes and deletes pos_info rows through a RoomDatabase; it has no read method. The constructor
 * builds insert-or-ignore, insert-or-replace and delete adapters. Each entity write runs one
 * adapter in its own transaction, so a failure rolls back the whole call. The two bulk deletes
 * compile their SQL per call, run it in a transaction and close the statement afterwards.
 */
package com.teltatro.data.business.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.entity.PosInfo;
import java.util.Collections;
import java.util.List;

/** Room implementation of PosInfoDao: the code Room's annotation processor writes for it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PosInfoDaoImpl implements PosInfoDao {
  private final RoomDatabase __db;

  // Shared by insertIgnore, insertAllIgnore and insertIgnoreAll. A row that breaks a uniqueness
  // constraint is skipped without error.
  private final EntityInsertionAdapter<PosInfo> __insertIgnoreAdapterOfPosInfo;
  // Shared by insertReplace and insertAllReplace. A clashing stored row is deleted and the new row
  // is written.
  private final EntityInsertionAdapter<PosInfo> __insertReplaceAdapterOfPosInfo;
  // Backs delete2. Each entity is matched on courseId, posCode and lang.
  private final EntityDeletionOrUpdateAdapter<PosInfo> __deleteAdapterOfPosInfo;

  public PosInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfPosInfo = new EntityInsertionAdapter<PosInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `pos_info` (`lang`,`courseId`,`posCode`,`text`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PosInfo value) {
        // Placeholders follow lang, courseId, posCode, text. posCode is a primitive, bound as a
        // long with no null check, while null strings bind SQL NULL.
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        stmt.bindLong(3, value.getPosCode());
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
      }
    };
    this.__insertReplaceAdapterOfPosInfo = new EntityInsertionAdapter<PosInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pos_info` (`lang`,`courseId`,`posCode`,`text`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PosInfo value) {
        // This must bind exactly as the ignore adapter does, since both share one column list.
        if (value.getLang() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        stmt.bindLong(3, value.getPosCode());
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
      }
    };
    this.__deleteAdapterOfPosInfo = new EntityDeletionOrUpdateAdapter<PosInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pos_info` WHERE `courseId` = ? AND `posCode` = ? AND `lang` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PosInfo value) {
        // The bind order follows the WHERE clause: courseId, posCode, lang. An entity with a null
        // courseId or lang deletes nothing, as "= NULL" is never true.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        stmt.bindLong(2, value.getPosCode());
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
      }
    };
  }

  @Override
  public void insertIgnore(final PosInfo item) {
    // Room's guard against running this blocking call inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertIgnoreAdapterOfPosInfo.insert(item);
      // Skipped if insert throws, so endTransaction then rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<? extends PosInfo> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. An empty list writes nothing.
      __insertIgnoreAdapterOfPosInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllReplace(final List<? extends PosInfo> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replace semantics for each list item, all in one transaction.
      __insertReplaceAdapterOfPosInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReplace(final PosInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfPosInfo.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final PosInfo... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity. Entities with no stored row are passed over.
      __deleteAdapterOfPosInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIgnoreAll(final PosInfo... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of insertAllIgnore, with the same one-transaction rule.
      __insertIgnoreAdapterOfPosInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCourse(final String courseId) {
    // Removes the course's rows in every language.
    final String _sql = "delete from pos_info where courseId = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    _argIndex++;
    // The statement is compiled outside the transaction, which opens only around execution.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Close errors are swallowed so they cannot hide an exception from the delete itself.
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public void deleteByCourseAndLang(final String lang, final String courseId) {
    // The SQL binds lang first, matching this method's parameter order. The same-shaped delete in
    // LessonPackageDaoImpl binds courseId first.
    final String _sql = "delete from pos_info where lang = ? and courseId = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    _argIndex++;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      // Matching no row is not an error; nothing is deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  // No type converters are needed because the columns are Strings and an integer posCode.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
