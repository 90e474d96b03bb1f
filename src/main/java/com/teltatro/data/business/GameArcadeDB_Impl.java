/*
 * Backs a Room database of two tables: game_in_topic_mapping, keyed by course and game, and
 * game_nore_record, keyed by course, language, game and node. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops and validates those tables at schema version 1, then
 * hands it to the configured SQLite open-helper factory. createInvalidationTracker registers the
 * same two table names so observers hear of writes to them, and clearAllTables empties both. Each
 * DAO getter builds its implementation lazily, once per database instance, and every later caller
 * gets that same object.
 */
package com.teltatro.data.business;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teltatro.data.business.dao.GameInTopicMappingDao;
import com.teltatro.data.business.dao.GameInTopicMappingDaoImpl;
import com.teltatro.data.business.dao.GameNoreRecordDao;
import com.teltatro.data.business.dao.GameNoreRecordDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameArcadeDB_Impl extends GameArcadeDB {
  // Written under the instance lock in arcadeDao but read without it; volatile makes a fully built
  // DAO visible to threads that take the lock-free path.
  private volatile GameInTopicMappingDao gameInTopicMappingDao;

  // Same lazy, double-checked pattern as the mapping DAO field, filled by scoreDao.
  private volatile GameNoreRecordDao gameNodeRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 and the first hash string passed below must agree with what
    // createAllTables stores, because RoomOpenHelper checks the stored identity hash against this
    // one when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite primary key: at most one mapping row per course and game pair, so a second row
        // for the same pair conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_in_topic_mapping` (`courseId` TEXT NOT NULL, `gameId` TEXT NOT NULL, `nodeInfo` TEXT NOT NULL, `lastUpdateTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `gameId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_nore_record` (`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `gameId` TEXT NOT NULL, `nodeId` TEXT NOT NULL, `poolA` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`, `gameId`, `nodeId`))");
        // Room's bookkeeping table; the row written next records the identity hash that later
        // opens compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8535b5c480e597d7afc40e20e094387b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped and room_master_table stays; registered callbacks
        // are then told of the destructive migration so they can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `game_in_topic_mapping`");
        _db.execSQL("DROP TABLE IF EXISTS `game_nore_record`");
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
        // Keeps the opened handle on the database object and starts change tracking on it before
        // user callbacks run.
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
        // Removes Room's full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The integer after the not-null flag is the column's position in the primary key, with 0
        // meaning it is outside the key: courseId 1, gameId 2, nodeInfo and lastUpdateTimeStamp 0.
        final HashMap<String, TableInfo.Column> _columnsGameInTopicMapping = new HashMap<String, TableInfo.Column>(4);
        _columnsGameInTopicMapping.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInTopicMapping.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInTopicMapping.put("nodeInfo", new TableInfo.Column("nodeInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInTopicMapping.put("lastUpdateTimeStamp", new TableInfo.Column("lastUpdateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameInTopicMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameInTopicMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameInTopicMapping = new TableInfo("game_in_topic_mapping", _columnsGameInTopicMapping, _foreignKeysGameInTopicMapping, _indicesGameInTopicMapping);
        final TableInfo _existingGameInTopicMapping = TableInfo.read(_db, "game_in_topic_mapping");
        // Any difference from the table read from disk, such as a missing column, another type or
        // a changed key order, fails validation, and the message carries both descriptions.
        if (! _infoGameInTopicMapping.equals(_existingGameInTopicMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "game_in_topic_mapping(com.teltatro.data.business.entities.GameMapping).\n"
                  + " Expected:\n" + _infoGameInTopicMapping + "\n"
                  + " Found:\n" + _existingGameInTopicMapping);
        }
        // Same check for game_nore_record, whose key order is courseId 1, lang 2, gameId 3, nodeId
        // 4; poolA is the only column outside the key.
        final HashMap<String, TableInfo.Column> _columnsGameNoreRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsGameNoreRecord.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameNoreRecord.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameNoreRecord.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameNoreRecord.put("nodeId", new TableInfo.Column("nodeId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameNoreRecord.put("poolA", new TableInfo.Column("poolA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameNoreRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameNoreRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameNoreRecord = new TableInfo("game_nore_record", _columnsGameNoreRecord, _foreignKeysGameNoreRecord, _indicesGameNoreRecord);
        final TableInfo _existingGameNoreRecord = TableInfo.read(_db, "game_nore_record");
        if (! _infoGameNoreRecord.equals(_existingGameNoreRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "game_nore_record(com.teltatro.data.business.entities.GameNodeRecord).\n"
                  + " Expected:\n" + _infoGameNoreRecord + "\n"
                  + " Found:\n" + _existingGameNoreRecord);
        }
        // Reached only when both tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8535b5c480e597d7afc40e20e094387b", "ef35c7d90c270f9720e8beae636f88e7");
    // The helper opens the configured database name, and the configured factory decides which
    // SQLite implementation backs it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so both maps are empty and only the two base tables
    // are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "game_in_topic_mapping","game_nore_record");
  }

  @Override
  public void clearAllTables() {
    // Room's guard rejects calls on the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `game_in_topic_mapping`");
      _db.execSQL("DELETE FROM `game_nore_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves write-ahead-log content into the main file so VACUUM can reclaim
      // space. SQLite cannot VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so the list is empty.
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
    // Each DAO is paired with the converter classes its implementation reports needing, so Room
    // can check they were supplied.
    _typeConvertersMap.put(GameInTopicMappingDao.class, GameInTopicMappingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GameNoreRecordDao.class, GameNoreRecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GameInTopicMappingDao arcadeDao() {
    // The fast path skips the lock; the second null check inside synchronized stops two threads
    // that both saw null from building two instances.
    if (gameInTopicMappingDao != null) {
      return gameInTopicMappingDao;
    } else {
      synchronized(this) {
        if(gameInTopicMappingDao == null) {
          gameInTopicMappingDao = new GameInTopicMappingDaoImpl(this);
        }
        return gameInTopicMappingDao;
      }
    }
  }

  @Override
  public GameNoreRecordDao scoreDao() {
    // Same two-step check as arcadeDao, applied to the record DAO.
    if (gameNodeRecordDao != null) {
      return gameNodeRecordDao;
    } else {
      synchronized(this) {
        if(gameNodeRecordDao == null) {
          gameNodeRecordDao = new GameNoreRecordDaoImpl(this);
        }
        return gameNodeRecordDao;
      }
    }
  }
}
