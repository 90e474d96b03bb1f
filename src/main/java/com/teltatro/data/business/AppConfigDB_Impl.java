/*
 * Room database implementation for two tables, `app_config` and `user_account_table`, at schema
 * version 2. `createOpenHelper` wraps a `RoomOpenHelper` delegate that creates, drops and
 * validates both tables and records the identity hash. The invalidation tracker watches the same
 * two tables. Each DAO accessor lazily builds one instance under the lock on `this`.
 * `clearAllTables` empties both tables in one transaction, then checkpoints the write-ahead log
 * and vacuums.
 */
package com.teltatro.data.business;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teltatro.data.business.dao.AppConfigDao;
import com.teltatro.data.business.dao.AppConfigDao2;
import com.teltatro.data.business.dao.UserAccountDao;
import com.teltatro.data.business.dao.UserAccountDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppConfigDB_Impl extends AppConfigDB {
  /**
   * Set once by `userAccountDao()`; `volatile` lets the unlocked first read in the double-checked
   * pattern see a fully constructed instance.
   */
  private volatile AppConfigDao kpDao;

  private volatile UserAccountDao userAccountDao;

  @Override
  public void clearAllTables() {
    // The deletes, checkpoint and VACUUM all block, so this runs only off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables end up empty or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_config`");
      _db.execSQL("DELETE FROM `user_account_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after `endTransaction` so the committed deletes are copied from the write-ahead log
      // into the main file; the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an enclosing
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two table names are tracked for change notifications; the empty maps mean there
    // are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_config","user_account_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The `2` passed here is the schema version; the hash inserted into `room_master_table` below
    // must equal the first string passed after this delegate, or the open check fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_config` (`appName` TEXT NOT NULL, `config` TEXT, `lastUpTime` INTEGER NOT NULL, PRIMARY KEY(`appName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_account_table` (`uid` TEXT NOT NULL, `ts` INTEGER NOT NULL, `userInfo` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under this id, so recreating the tables
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd717b901e8cf2123b49879f6b66069f6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `app_config`");
        _db.execSQL("DROP TABLE IF EXISTS `user_account_table`");
        // `mCallbacks` is null when no callbacks were registered, hence the guard before notifying
        // each one of the destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database before the invalidation tracker is set up and before callbacks
        // run, so both already see it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, primary-key position and default;
        // `appName` is key position 1, the rest 0, and `config` is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsAppConfig = new HashMap<String, TableInfo.Column>(3);
        _columnsAppConfig.put("appName", new TableInfo.Column("appName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("config", new TableInfo.Column("config", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("lastUpTime", new TableInfo.Column("lastUpTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppConfig = new TableInfo("app_config", _columnsAppConfig, _foreignKeysAppConfig, _indicesAppConfig);
        final TableInfo _existingAppConfig = TableInfo.read(_db, "app_config");
        // Compares the expected layout with the one read from the file; on mismatch it returns
        // failure with both descriptions in the message.
        if (! _infoAppConfig.equals(_existingAppConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "app_config(com.teltatro.data.business.entities.AppConfig).\n"
                  + " Expected:\n" + _infoAppConfig + "\n"
                  + " Found:\n" + _existingAppConfig);
        }
        // Same check for `user_account_table`, where all three columns are NOT NULL and `uid` is
        // the sole key.
        final HashMap<String, TableInfo.Column> _columnsUserAccountTable = new HashMap<String, TableInfo.Column>(3);
        _columnsUserAccountTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountTable.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountTable.put("userInfo", new TableInfo.Column("userInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAccountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAccountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserAccountTable = new TableInfo("user_account_table", _columnsUserAccountTable, _foreignKeysUserAccountTable, _indicesUserAccountTable);
        final TableInfo _existingUserAccountTable = TableInfo.read(_db, "user_account_table");
        if (! _infoUserAccountTable.equals(_existingUserAccountTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_account_table(com.teltatro.data.business.entities.UserAccount).\n"
                  + " Expected:\n" + _infoUserAccountTable + "\n"
                  + " Found:\n" + _existingUserAccountTable);
        }
        // Reached only when both tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d717b901e8cf2123b49879f6b66069f6", "75162b26acc11e92d6fe80a4e4bedea0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter list reported by its implementation class.
    _typeConvertersMap.put(AppConfigDao.class, AppConfigDao2.getRequiredConverters());
    _typeConvertersMap.put(UserAccountDao.class, UserAccountDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AppConfigDao userAccountDao() {
    // Double-checked lazy creation: the fast path skips locking once `kpDao` is set, and the
    // locked re-check stops two threads from each building a DAO.
    if (kpDao != null) {
      return kpDao;
    } else {
      synchronized(this) {
        if(kpDao == null) {
          kpDao = new AppConfigDao2(this);
        }
        return kpDao;
      }
    }
  }

  @Override
  public UserAccountDao settingsDao() {
    // Same double-checked pattern as `userAccountDao()`, guarding `userAccountDao` with the same
    // lock on `this`.
    if (userAccountDao != null) {
      return userAccountDao;
    } else {
      synchronized(this) {
        if(userAccountDao == null) {
          userAccountDao = new UserAccountDaoImpl(this);
        }
        return userAccountDao;
      }
    }
  }
}
