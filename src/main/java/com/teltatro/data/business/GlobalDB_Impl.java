/*
 * Creates the SQLite database behind two Room tables, api_cache and global_stuff, and hands out
 * one lazily built DAO for each table. createOpenHelper gives RoomOpenHelper a delegate that
 * creates, drops and validates the tables and passes lifecycle events on to any registered
 * callbacks. onOpen stores the opened database and starts the invalidation tracker, which
 * createInvalidationTracker sets up to watch the same two tables. Both DAO getters lock on this
 * instance to build their DAO once. clearAllTables empties both tables in one transaction, then
 * checkpoints the write-ahead log and vacuums the file.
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

import com.teltatro.data.business.dao.ApiCacheDao;
import com.teltatro.data.business.dao.ApiCacheDaoImpl;
import com.teltatro.data.business.dao.GlobalStuffDao;
import com.teltatro.data.business.dao.GlobalStuffDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlobalDB_Impl extends GlobalDB {
  // Volatile, so the unlocked null check in globalStuffDao sees an instance that was fully built
  // under the lock.
  private volatile ApiCacheDao _apiCacheDao;

  // Volatile for the same reason, read without a lock by settingsDao.
  private volatile GlobalStuffDao _globalStuffDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. The first hash string must stay equal to the one written into
    // room_master_table in createAllTables, because RoomOpenHelper compares the stored hash with
    // the expected ones when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // key is the primary key, so each cache key holds exactly one row. All three columns
        // reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `api_cache` (`key` TEXT NOT NULL, `content` TEXT NOT NULL, `lastUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `global_stuff` (`stuffCategory` TEXT NOT NULL, `stuffValue` TEXT NOT NULL, PRIMARY KEY(`stuffCategory`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row uses id 42 and INSERT OR REPLACE, so running this again overwrites the single
        // identity row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49a1dadca50c63795b7484e47489fa4f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped and room_master_table stays. Callbacks hear about the
        // destructive migration only after both drops.
        _db.execSQL("DROP TABLE IF EXISTS `api_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `global_stuff`");
        // mCallbacks is null when no callbacks were registered, so every loop over it checks for
        // null first.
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
        // mDatabase has to be set before the tracker is initialised and before the callbacks run,
        // so all of them see the open database.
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
        // Runs before any migration step, removing FTS sync triggers so the migration can change
        // tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Rebuilds the schema the entities expect. The int argument is each column's position in
        // the primary key: 1 for key, 0 for columns outside it. true marks NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsApiCache = new HashMap<String, TableInfo.Column>(3);
        _columnsApiCache.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiCache.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiCache.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiCache = new TableInfo("api_cache", _columnsApiCache, _foreignKeysApiCache, _indicesApiCache);
        // Reads the real table from the file. TableInfo.equals compares columns, foreign keys and
        // indices, so any difference in any of them fails validation.
        final TableInfo _existingApiCache = TableInfo.read(_db, "api_cache");
        if (!_infoApiCache.equals(_existingApiCache)) {
          // The message puts the expected layout next to the one found so a schema mismatch can be
          // diagnosed.
          return new RoomOpenHelper.ValidationResult(false, "api_cache(com.teltatro.data.business.entities.ApiCache).\n"
                  + " Expected:\n" + _infoApiCache + "\n"
                  + " Found:\n" + _existingApiCache);
        }
        final HashMap<String, TableInfo.Column> _columnsGlobalStuff = new HashMap<String, TableInfo.Column>(2);
        _columnsGlobalStuff.put("stuffCategory", new TableInfo.Column("stuffCategory", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalStuff.put("stuffValue", new TableInfo.Column("stuffValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalStuff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalStuff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalStuff = new TableInfo("global_stuff", _columnsGlobalStuff, _foreignKeysGlobalStuff, _indicesGlobalStuff);
        final TableInfo _existingGlobalStuff = TableInfo.read(_db, "global_stuff");
        if (!_infoGlobalStuff.equals(_existingGlobalStuff)) {
          return new RoomOpenHelper.ValidationResult(false, "global_stuff(com.teltatro.data.business.entities.GlobalStuff).\n"
                  + " Expected:\n" + _infoGlobalStuff + "\n"
                  + " Found:\n" + _existingGlobalStuff);
        }
        // Returned only when both tables match. api_cache is checked first, so when both differ
        // only its mismatch is reported.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "49a1dadca50c63795b7484e47489fa4f", "48523b4fffa6059a790b667e47616737");
    // The file name comes from the Room configuration. The factory on that configuration decides
    // which SQLite helper implementation gets built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so an empty list is returned whatever specs are passed in.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation reports it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ApiCacheDao.class, ApiCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GlobalStuffDao.class, GlobalStuffDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ApiCacheDao globalStuffDao() {
    if (_apiCacheDao != null) {
      return _apiCacheDao;
    } else {
      synchronized(this) {
        if(_apiCacheDao == null) {
          _apiCacheDao = new ApiCacheDaoImpl(this);
        }
        return _apiCacheDao;
      }
    }
  }

  @Override
  public GlobalStuffDao settingsDao() {
    if (_globalStuffDao != null) {
      return _globalStuffDao;
    } else {
      synchronized(this) {
        if(_globalStuffDao == null) {
          _globalStuffDao = new GlobalStuffDaoImpl(this);
        }
        return _globalStuffDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE removes the rows but keeps the tables and the schema-identity row.
      _db.execSQL("DELETE FROM `api_cache`");
      _db.execSQL("DELETE FROM `global_stuff`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended even when a delete throws, so the connection is never left inside
      // it.
      super.endTransaction();
      // A full WAL checkpoint moves the deletions into the main database file before VACUUM
      // rewrites that file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so the tracker only watches the two tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "api_cache","global_stuff");
  }
}
