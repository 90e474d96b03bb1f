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
import com.teltatro.data.business.dao.ReadingBaseInfoDao;
import com.teltatro.data.business.dao.ReadingBaseInfoDaoImpl;
import com.teltatro.data.business.dao.ReadingLessonUpdateTimeDao;
import com.teltatro.data.business.dao.ReadingLessonUpdateTimeDao_Impl;
import com.teltatro.data.business.dao.ReadingMappingDao;
import com.teltatro.data.business.dao.ReadingMappingDaoImpl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadingDB_Impl extends ReadingDB {
  private volatile ReadingBaseInfoDao _readingBaseInfoDao;

  private volatile ReadingLessonUpdateTimeDao _readingLessonUpdateTimeDao;

  private volatile ReadingMappingDao _readingMappingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `reading_mapping` (`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `id` TEXT NOT NULL, `lessonIds` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`, `id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reading_base_info` (`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `id` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`, `id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reading_lesson_update_time` (`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `id` TEXT NOT NULL, `lastUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `lang`, `id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '32a6bad6977cd1930bd6957465441998')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `reading_mapping`");
        db.execSQL("DROP TABLE IF EXISTS `reading_base_info`");
        db.execSQL("DROP TABLE IF EXISTS `reading_lesson_update_time`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsReadingMapping = new HashMap<String, TableInfo.Column>(4);
        _columnsReadingMapping.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMapping.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMapping.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMapping.put("lessonIds", new TableInfo.Column("lessonIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadingMapping = new TableInfo("reading_mapping", _columnsReadingMapping, _foreignKeysReadingMapping, _indicesReadingMapping);
        final TableInfo _existingReadingMapping = TableInfo.read(db, "reading_mapping");
        if (!_infoReadingMapping.equals(_existingReadingMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "reading_mapping(app.db.entity.ReadingMapping).\n"
                  + " Expected:\n" + _infoReadingMapping + "\n"
                  + " Found:\n" + _existingReadingMapping);
        }
        final HashMap<String, TableInfo.Column> _columnsReadingBaseInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsReadingBaseInfo.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingBaseInfo.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingBaseInfo.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingBaseInfo.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingBaseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingBaseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadingBaseInfo = new TableInfo("reading_base_info", _columnsReadingBaseInfo, _foreignKeysReadingBaseInfo, _indicesReadingBaseInfo);
        final TableInfo _existingReadingBaseInfo = TableInfo.read(db, "reading_base_info");
        if (!_infoReadingBaseInfo.equals(_existingReadingBaseInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "reading_base_info(app.db.entity.ReadingBaseInfo).\n"
                  + " Expected:\n" + _infoReadingBaseInfo + "\n"
                  + " Found:\n" + _existingReadingBaseInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsReadingLessonUpdateTime = new HashMap<String, TableInfo.Column>(4);
        _columnsReadingLessonUpdateTime.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingLessonUpdateTime.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingLessonUpdateTime.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingLessonUpdateTime.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingLessonUpdateTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingLessonUpdateTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadingLessonUpdateTime = new TableInfo("reading_lesson_update_time", _columnsReadingLessonUpdateTime, _foreignKeysReadingLessonUpdateTime, _indicesReadingLessonUpdateTime);
        final TableInfo _existingReadingLessonUpdateTime = TableInfo.read(db, "reading_lesson_update_time");
        if (!_infoReadingLessonUpdateTime.equals(_existingReadingLessonUpdateTime)) {
          return new RoomOpenHelper.ValidationResult(false, "reading_lesson_update_time(app.db.entity.ReadingLessonUpdateTime).\n"
                  + " Expected:\n" + _infoReadingLessonUpdateTime + "\n"
                  + " Found:\n" + _existingReadingLessonUpdateTime);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "32a6bad6977cd1930bd6957465441998", "680e6718b8846f918312336b2dfcd5a1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "reading_mapping","reading_base_info","reading_lesson_update_time");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `reading_mapping`");
      _db.execSQL("DELETE FROM `reading_base_info`");
      _db.execSQL("DELETE FROM `reading_lesson_update_time`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReadingBaseInfoDao.class, ReadingBaseInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReadingLessonUpdateTimeDao.class, ReadingLessonUpdateTimeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadingMappingDao.class, ReadingMappingDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ReadingBaseInfoDao getTextDao() {
    if (_readingBaseInfoDao != null) {
      return _readingBaseInfoDao;
    } else {
      synchronized(this) {
        if(_readingBaseInfoDao == null) {
          _readingBaseInfoDao = new ReadingBaseInfoDaoImpl(this);
        }
        return _readingBaseInfoDao;
      }
    }
  }

  @Override
  public ReadingLessonUpdateTimeDao getParagraphDao() {
    if (_readingLessonUpdateTimeDao != null) {
      return _readingLessonUpdateTimeDao;
    } else {
      synchronized(this) {
        if(_readingLessonUpdateTimeDao == null) {
          _readingLessonUpdateTimeDao = new ReadingLessonUpdateTimeDao_Impl(this);
        }
        return _readingLessonUpdateTimeDao;
      }
    }
  }

  @Override
  public ReadingMappingDao getQuestionDao() {
    if (_readingMappingDao != null) {
      return _readingMappingDao;
    } else {
      synchronized(this) {
        if(_readingMappingDao == null) {
          _readingMappingDao = new ReadingMappingDaoImpl(this);
        }
        return _readingMappingDao;
      }
    }
  }
}
