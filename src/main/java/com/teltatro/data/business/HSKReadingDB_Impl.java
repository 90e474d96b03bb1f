/*
 * Builds and runs the SQLite schema behind HSKReadingDB: eighteen tables, each with a single or
 * composite primary key and NOT NULL columns, mostly pairing key columns with one text column.
 * createOpenHelper hands a RoomOpenHelper delegate to the configured open-helper factory; that
 * delegate creates, drops, opens and validates the tables at schema version 7.
 * createInvalidationTracker names the same eighteen tables so change observers see writes to them,
 * and clearAllTables empties all of them in one transaction. Each DAO getter builds its
 * implementation once per database instance under a lock on this object, and
 * getRequiredTypeConverters tells the base class which converter classes those implementations
 * need. Any table name appears in create, drop, validate, tracker and clear lists alike, so a
 * rename must touch all five.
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

import com.teltatro.data.business.dao.AiAnalysisDao;
import com.teltatro.data.business.dao.AiAnalysisDao_Impl;
import com.teltatro.data.business.dao.hsk.CategoryDao;
import com.teltatro.data.business.dao.hsk.CategoryDao_Impl;
import com.teltatro.data.business.dao.hsk.CollectionInfoDao;
import com.teltatro.data.business.dao.hsk.CollectionInfoDao_Impl;
import com.teltatro.data.business.dao.hsk.CurrentFreeLidDao;
import com.teltatro.data.business.dao.hsk.CurrentFreeLidDao_Impl;
import com.teltatro.data.business.dao.hsk.HskMainPageDao;
import com.teltatro.data.business.dao.hsk.HskMainPageDao_Impl;
import com.teltatro.data.business.dao.hsk.HskPopularSecDao;
import com.teltatro.data.business.dao.hsk.HskPopularSecDao_Impl;
import com.teltatro.data.business.dao.hsk.HskPosDao;
import com.teltatro.data.business.dao.hsk.HskPosDao_Impl;
import com.teltatro.data.business.dao.hsk.HskReadingBaseInfoDao;
import com.teltatro.data.business.dao.hsk.HskReadingBaseInfoDao_Impl;
import com.teltatro.data.business.dao.hsk.ReadingLevelPageDao_Impl;
import com.teltatro.data.business.dao.hsk.HskReadingListPageDao;
import com.teltatro.data.business.dao.hsk.HskReadingSamplePageDao;
import com.teltatro.data.business.dao.hsk.HskReadingWordDao;
import com.teltatro.data.business.dao.hsk.HskReadingWordDao_Impl;
import com.teltatro.data.business.dao.hsk.HskStaffDao;
import com.teltatro.data.business.dao.hsk.HskStaffDao_Impl;
import com.teltatro.data.business.dao.hsk.MultipleWordEntityDao;
import com.teltatro.data.business.dao.hsk.MultipleWordEntityDao_Impl;
import com.teltatro.data.business.dao.hsk.MultipleWordMapDao;
import com.teltatro.data.business.dao.hsk.MultipleWordMapDao_Impl;
import com.teltatro.data.business.dao.hsk.ReadingLevelPageDao;
import com.teltatro.data.business.dao.hsk.HskReadingListPageDao_Impl;
import com.teltatro.data.business.dao.hsk.HskReadingSamplePageDao_Impl;
import com.teltatro.data.business.dao.hsk.ReadingSentenceDao;
import com.teltatro.data.business.dao.hsk.ReadingSentenceDao_Impl;
import com.teltatro.data.business.dao.hsk.ReviewLikesDao;
import com.teltatro.data.business.dao.hsk.ReviewLikesDao_Impl;
import com.teltatro.data.business.dao.hsk.SerialsParentIdDao;
import com.teltatro.data.business.dao.hsk.SerialsParentIdDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose own state is the eighteen lazily filled DAO fields; the open connection
 * and the registered callbacks live in the base class as mDatabase and mCallbacks, which the
 * delegate below reads and writes.
 */
public final class HSKReadingDB_Impl extends HSKReadingDB {
  /**
   * Each DAO field starts null and is set at most once, by its getter. volatile lets the unlocked
   * first read in a getter see either null or a fully built implementation, never one whose
   * construction another thread has not finished.
   */
  private volatile HskReadingBaseInfoDao _hskReadingBaseInfoDao;

  private volatile HskReadingListPageDao _hskReadingListPageDao;

  private volatile HskReadingWordDao _hskReadingWordDao;

  /**
   * Typed CategoryDao despite the reading prefix in its name; getCategoryDao is the only code here
   * that assigns it, so trace it by type rather than by name.
   */
  private volatile CategoryDao _hskReadingCategoryDao;

  private volatile ReadingLevelPageDao _hskReadingLevelPageDao;

  private volatile HskReadingSamplePageDao _hskReadingSamplePageDao;

  private volatile ReadingSentenceDao _hskReadingSentenceDao;

  private volatile HskMainPageDao _hskReadingMainPageDao;

  private volatile HskPosDao _hskReadingPosDao;

  private volatile HskStaffDao _hskReadingStaffDao;

  private volatile CollectionInfoDao _hskReadingCollectionInfoDao;

  private volatile HskPopularSecDao _hskReadingPopularSecDao;

  private volatile SerialsParentIdDao _hskSerialsParentIdDao;

  private volatile CurrentFreeLidDao _hskCurrentFreeLidDao;

  private volatile MultipleWordEntityDao _hskMultipleWordEntityDao;

  private volatile MultipleWordMapDao _hskMultipleWordMapDao;

  /**
   * Unlike the other fields, this one and _reviewLikesDao drop the hsk prefix; getAnalysisDao and
   * getLikesDao fill them the same way as the rest.
   */
  private volatile AiAnalysisDao _aiAnalysisDao;

  private volatile ReviewLikesDao _reviewLikesDao;

  /**
   * Called once when the base class initialises with the builder's configuration. The returned
   * helper is what getOpenHelper hands out later; the file is not touched until a readable or
   * writable database is first requested, and at that point the callback built here creates or
   * migrates, validates and opens it.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(7) sets the schema version: a new file is built by createAllTables, and a file with
    // an older version goes through the migration path. The first of the two hash strings passed
    // after the delegate must stay identical to the literal that createAllTables writes into
    // room_master_table, because the stored value is compared with it on each open and a mismatch
    // makes the open fail with an integrity error.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs for a brand-new file, and again straight after dropAllTables during a destructive
        // migration. IF NOT EXISTS keeps a second run from failing on a table that is already
        // there. Every column is NOT NULL and every table has a primary key, so binding null to
        // any column fails, and a repeated key fails unless the DAO's insert uses a conflict
        // strategy such as replace or ignore.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_reading_base_info_table` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`, `id`))");
        // Keyed by key plus category, so one key holds one row per category; updateAt is an
        // ordinary column and two rows differing only in it cannot coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_reading_list_page_table` (`key` TEXT NOT NULL, `category` TEXT NOT NULL, `updateAt` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`, `category`))");
        // Three-part key: the same id can appear under several lessonId values for one key, each
        // combination being its own row. The text column here is json, not info.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_reading_sentence_table` (`key` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `id` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`key`, `lessonId`, `id`))");
        // ts is stored but outside the key, so writing the same key and id twice must replace or
        // update the row rather than add one. Compare table_multiple_word_entity below, where ts
        // is part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_reading_word_table` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_category_table` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`, `id`))");
        // level is an INTEGER key column, so one key can hold one row per level, for example (k,
        // 1) and (k, 2) side by side.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_reading_level_page_table` (`key` TEXT NOT NULL, `level` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`, `level`))");
        // Single-column key, so the table holds at most one row per key; hsk_pos_table below has
        // the same shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_reading_sample_page_table` (`key` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // Keyed by key plus level like the level page table, with updateTimeStamp kept outside the
        // key and placed after info in column order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_main_page_table` (`key` TEXT NOT NULL, `level` INTEGER NOT NULL, `info` TEXT NOT NULL, `updateTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`key`, `level`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_pos_table` (`key` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // The _2 suffix is part of the table name and is spelled the same way in the drop,
        // validate, clear and tracker lists; cid is the second key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_collection_info_table_2` (`key` TEXT NOT NULL, `cid` TEXT NOT NULL, `info` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`key`, `cid`))");
        // One row per key and staffKey pair; info is the only non-key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_staff_table` (`key` TEXT NOT NULL, `staffKey` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`, `staffKey`))");
        // Keyed by key plus type, with the text held in a json column as in the sentence table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_popular_sec` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`key`, `type`))");
        // Unlike the tables that lead with key, lid comes first in this primary key. The
        // validation block gives lid position 1 and key position 2 to match, so changing the order
        // here without changing it there, or the reverse, fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `serials_parent_id_table` (`lid` TEXT NOT NULL, `key` TEXT NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`lid`, `key`))");
        // Both columns form the key and there is no other column, so the table is a set of
        // distinct (key, lid) pairs; inserting a pair that already exists violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `current_free_lid` (`key` TEXT NOT NULL, `lid` TEXT NOT NULL, PRIMARY KEY(`key`, `lid`))");
        // ts is the third key column, so several rows can share key and id as long as ts differs;
        // for example (k, w1, 100) and (k, w1, 200) are two separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_multiple_word_entity` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`, `id`, `ts`))");
        // Same three columns minus info, but ts is outside the key here, so the table keeps only
        // one ts for each (key, id) pair while table_multiple_word_entity can keep many.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_multiple_word_map` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`key`, `id`))");
        // Has no key column named key; rows are keyed by id plus the INTEGER isTrad, giving one
        // row per id for each isTrad value, and version is an ordinary INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ai_analysis_entity` (`id` TEXT NOT NULL, `isTrad` INTEGER NOT NULL, `version` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`id`, `isTrad`))");
        // One row per id with an INTEGER likes count; a second write for the same id must replace
        // or update.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `select_reviews_likes` (`id` TEXT NOT NULL, `likes` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table whose fixed-id row stores the schema identity hash read back on open.
        // It is absent from dropAllTables, clearAllTables and the tracker list, so destructive
        // migration and clearing leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites a row left by an earlier schema instead of failing on the
        // repeated id, so a rebuilt file carries the current hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a6e2e458d9aab2d5855a6ffde658898')");
      }

      // Used when an upgrade has no migration path and destructive fallback is allowed; all rows
      // in the eighteen tables are lost. Every table createAllTables builds must also be dropped
      // here, otherwise the old table survives, IF NOT EXISTS skips recreating it, and validation
      // then rejects its old shape.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `hsk_reading_base_info_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_reading_list_page_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_reading_sentence_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_reading_word_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_category_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_reading_level_page_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_reading_sample_page_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_main_page_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_pos_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_collection_info_table_2`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_staff_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_popular_sec`");
        _db.execSQL("DROP TABLE IF EXISTS `serials_parent_id_table`");
        _db.execSQL("DROP TABLE IF EXISTS `current_free_lid`");
        _db.execSQL("DROP TABLE IF EXISTS `table_multiple_word_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `table_multiple_word_map`");
        _db.execSQL("DROP TABLE IF EXISTS `ai_analysis_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `select_reviews_likes`");
        // mCallbacks is null when the builder registered no callbacks, hence the check. Callbacks
        // hear about the wipe only after every drop above has run, and before createAllTables
        // rebuilds the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Follows createAllTables on a brand-new file, so registered callbacks see every table
      // already in place and can, for example, seed rows into them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the connection in the base class and sets up change tracking on it before any user
      // callback runs, so a callback already works against a database whose invalidation tracking
      // is in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, full-text-search sync triggers are dropped so migration SQL can
      // alter tables without them firing. createInvalidationTracker registers no shadow tables, so
      // this schema has no such triggers to restore, which is why onPostMigrate does nothing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations and compares each expected table with what TableInfo.read finds in
      // the file. A false result makes the open fail instead of handing out a database whose shape
      // differs from what the DAOs expect.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 when
        // outside it), default value and origin. Here key is position 1 and id position 2,
        // matching PRIMARY KEY(`key`, `id`) in createAllTables; each map's initial capacity equals
        // its column count.
        final HashMap<String, TableInfo.Column> _columnsHskReadingBaseInfoTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHskReadingBaseInfoTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingBaseInfoTable.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingBaseInfoTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets stay empty because createAllTables declares no foreign keys or indices; an
        // expected index or foreign key added here would need a matching change in the SQL above.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskReadingBaseInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskReadingBaseInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskReadingBaseInfoTable = new TableInfo("hsk_reading_base_info_table", _columnsHskReadingBaseInfoTable, _foreignKeysHskReadingBaseInfoTable, _indicesHskReadingBaseInfoTable);
        // TableInfo.read on a table that does not exist yields no columns, so a table a migration
        // forgot to create also takes the failure branch below.
        final TableInfo _existingHskReadingBaseInfoTable = TableInfo.read(_db, "hsk_reading_base_info_table");
        if (! _infoHskReadingBaseInfoTable.equals(_existingHskReadingBaseInfoTable)) {
          // The method returns at the first mismatch, so only the earliest failing table in this
          // order is reported; the message names the table, the entity class in parentheses, and
          // prints both the expected and the found schema.
          return new RoomOpenHelper.ValidationResult(false, "hsk_reading_base_info_table(com.teltatro.data.business.entities.hsk.HSKReadingBaseInfoEntity).\n"
                  + " Expected:\n" + _infoHskReadingBaseInfoTable + "\n"
                  + " Found:\n" + _existingHskReadingBaseInfoTable);
        }
        // updateAt and info carry position 0 because they are outside the key; marking either as a
        // key column would expect a primary key the created table lacks.
        final HashMap<String, TableInfo.Column> _columnsHskReadingListPageTable = new HashMap<String, TableInfo.Column>(4);
        _columnsHskReadingListPageTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingListPageTable.put("category", new TableInfo.Column("category", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingListPageTable.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingListPageTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskReadingListPageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskReadingListPageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskReadingListPageTable = new TableInfo("hsk_reading_list_page_table", _columnsHskReadingListPageTable, _foreignKeysHskReadingListPageTable, _indicesHskReadingListPageTable);
        final TableInfo _existingHskReadingListPageTable = TableInfo.read(_db, "hsk_reading_list_page_table");
        if (! _infoHskReadingListPageTable.equals(_existingHskReadingListPageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_reading_list_page_table(com.teltatro.data.business.entities.hsk.HSKReadingCategoryPageEntity).\n"
                  + " Expected:\n" + _infoHskReadingListPageTable + "\n"
                  + " Found:\n" + _existingHskReadingListPageTable);
        }
        // Three key positions, 1 to 3, in the same order as PRIMARY KEY(`key`, `lessonId`, `id`);
        // reordering them here alone fails the comparison even though the same columns exist.
        final HashMap<String, TableInfo.Column> _columnsHskReadingSentenceTable = new HashMap<String, TableInfo.Column>(4);
        _columnsHskReadingSentenceTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingSentenceTable.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingSentenceTable.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingSentenceTable.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskReadingSentenceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskReadingSentenceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskReadingSentenceTable = new TableInfo("hsk_reading_sentence_table", _columnsHskReadingSentenceTable, _foreignKeysHskReadingSentenceTable, _indicesHskReadingSentenceTable);
        final TableInfo _existingHskReadingSentenceTable = TableInfo.read(_db, "hsk_reading_sentence_table");
        if (! _infoHskReadingSentenceTable.equals(_existingHskReadingSentenceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_reading_sentence_table(com.teltatro.data.business.entities.hsk.HSKReadingSentenceEntity).\n"
                  + " Expected:\n" + _infoHskReadingSentenceTable + "\n"
                  + " Found:\n" + _existingHskReadingSentenceTable);
        }
        // ts is position 0 here, while table_multiple_word_entity gives a column of the same name
        // position 3; copying one block to the other would break validation.
        final HashMap<String, TableInfo.Column> _columnsHskReadingWordTable = new HashMap<String, TableInfo.Column>(4);
        _columnsHskReadingWordTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingWordTable.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingWordTable.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingWordTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskReadingWordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskReadingWordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskReadingWordTable = new TableInfo("hsk_reading_word_table", _columnsHskReadingWordTable, _foreignKeysHskReadingWordTable, _indicesHskReadingWordTable);
        final TableInfo _existingHskReadingWordTable = TableInfo.read(_db, "hsk_reading_word_table");
        if (! _infoHskReadingWordTable.equals(_existingHskReadingWordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_reading_word_table(com.teltatro.data.business.entities.hsk.HSKWordsEntity).\n"
                  + " Expected:\n" + _infoHskReadingWordTable + "\n"
                  + " Found:\n" + _existingHskReadingWordTable);
        }
        final HashMap<String, TableInfo.Column> _columnsHskCategoryTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHskCategoryTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskCategoryTable.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskCategoryTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskCategoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskCategoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskCategoryTable = new TableInfo("hsk_category_table", _columnsHskCategoryTable, _foreignKeysHskCategoryTable, _indicesHskCategoryTable);
        final TableInfo _existingHskCategoryTable = TableInfo.read(_db, "hsk_category_table");
        if (! _infoHskCategoryTable.equals(_existingHskCategoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_category_table(com.teltatro.data.business.entities.hsk.HSKCategoryEntity).\n"
                  + " Expected:\n" + _infoHskCategoryTable + "\n"
                  + " Found:\n" + _existingHskCategoryTable);
        }
        // level is expected as INTEGER with key position 2, so a file that holds the column with
        // TEXT affinity fails validation even though the name matches.
        final HashMap<String, TableInfo.Column> _columnsHskReadingLevelPageTable = new HashMap<String, TableInfo.Column>(4);
        _columnsHskReadingLevelPageTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingLevelPageTable.put("level", new TableInfo.Column("level", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingLevelPageTable.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingLevelPageTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskReadingLevelPageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskReadingLevelPageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskReadingLevelPageTable = new TableInfo("hsk_reading_level_page_table", _columnsHskReadingLevelPageTable, _foreignKeysHskReadingLevelPageTable, _indicesHskReadingLevelPageTable);
        final TableInfo _existingHskReadingLevelPageTable = TableInfo.read(_db, "hsk_reading_level_page_table");
        if (! _infoHskReadingLevelPageTable.equals(_existingHskReadingLevelPageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_reading_level_page_table(com.teltatro.data.business.entities.hsk.HSKReadingLevelPageEntity).\n"
                  + " Expected:\n" + _infoHskReadingLevelPageTable + "\n"
                  + " Found:\n" + _existingHskReadingLevelPageTable);
        }
        // Only two columns, with key as sole key column; hsk_pos_table further down is checked
        // with the same shape.
        final HashMap<String, TableInfo.Column> _columnsHskReadingSamplePageTable = new HashMap<String, TableInfo.Column>(2);
        _columnsHskReadingSamplePageTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingSamplePageTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskReadingSamplePageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskReadingSamplePageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskReadingSamplePageTable = new TableInfo("hsk_reading_sample_page_table", _columnsHskReadingSamplePageTable, _foreignKeysHskReadingSamplePageTable, _indicesHskReadingSamplePageTable);
        final TableInfo _existingHskReadingSamplePageTable = TableInfo.read(_db, "hsk_reading_sample_page_table");
        if (! _infoHskReadingSamplePageTable.equals(_existingHskReadingSamplePageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_reading_sample_page_table(com.teltatro.data.business.entities.hsk.HSKSampleLessonPageEntity).\n"
                  + " Expected:\n" + _infoHskReadingSamplePageTable + "\n"
                  + " Found:\n" + _existingHskReadingSamplePageTable);
        }
        // Column order in the map does not matter, but updateTimeStamp must stay INTEGER and
        // outside the key to match the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsHskMainPageTable = new HashMap<String, TableInfo.Column>(4);
        _columnsHskMainPageTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskMainPageTable.put("level", new TableInfo.Column("level", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskMainPageTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskMainPageTable.put("updateTimeStamp", new TableInfo.Column("updateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskMainPageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskMainPageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskMainPageTable = new TableInfo("hsk_main_page_table", _columnsHskMainPageTable, _foreignKeysHskMainPageTable, _indicesHskMainPageTable);
        final TableInfo _existingHskMainPageTable = TableInfo.read(_db, "hsk_main_page_table");
        if (! _infoHskMainPageTable.equals(_existingHskMainPageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_main_page_table(com.teltatro.data.business.entities.hsk.MainPageCategoryEntity).\n"
                  + " Expected:\n" + _infoHskMainPageTable + "\n"
                  + " Found:\n" + _existingHskMainPageTable);
        }
        final HashMap<String, TableInfo.Column> _columnsHskPosTable = new HashMap<String, TableInfo.Column>(2);
        _columnsHskPosTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskPosTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskPosTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskPosTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskPosTable = new TableInfo("hsk_pos_table", _columnsHskPosTable, _foreignKeysHskPosTable, _indicesHskPosTable);
        final TableInfo _existingHskPosTable = TableInfo.read(_db, "hsk_pos_table");
        if (! _infoHskPosTable.equals(_existingHskPosTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_pos_table(com.teltatro.data.business.entities.hsk.PosEntity).\n"
                  + " Expected:\n" + _infoHskPosTable + "\n"
                  + " Found:\n" + _existingHskPosTable);
        }
        // The expected name includes the _2 suffix, so reading the file looks up exactly that
        // table.
        final HashMap<String, TableInfo.Column> _columnsHskCollectionInfoTable2 = new HashMap<String, TableInfo.Column>(4);
        _columnsHskCollectionInfoTable2.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskCollectionInfoTable2.put("cid", new TableInfo.Column("cid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskCollectionInfoTable2.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskCollectionInfoTable2.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskCollectionInfoTable2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskCollectionInfoTable2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskCollectionInfoTable2 = new TableInfo("hsk_collection_info_table_2", _columnsHskCollectionInfoTable2, _foreignKeysHskCollectionInfoTable2, _indicesHskCollectionInfoTable2);
        final TableInfo _existingHskCollectionInfoTable2 = TableInfo.read(_db, "hsk_collection_info_table_2");
        if (! _infoHskCollectionInfoTable2.equals(_existingHskCollectionInfoTable2)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_collection_info_table_2(com.teltatro.data.business.entities.hsk.HSKCollectionInfoEntitiy).\n"
                  + " Expected:\n" + _infoHskCollectionInfoTable2 + "\n"
                  + " Found:\n" + _existingHskCollectionInfoTable2);
        }
        final HashMap<String, TableInfo.Column> _columnsHskStaffTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHskStaffTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskStaffTable.put("staffKey", new TableInfo.Column("staffKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskStaffTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskStaffTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskStaffTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskStaffTable = new TableInfo("hsk_staff_table", _columnsHskStaffTable, _foreignKeysHskStaffTable, _indicesHskStaffTable);
        final TableInfo _existingHskStaffTable = TableInfo.read(_db, "hsk_staff_table");
        if (! _infoHskStaffTable.equals(_existingHskStaffTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_staff_table(com.teltatro.data.business.entities.hsk.StaffEntity).\n"
                  + " Expected:\n" + _infoHskStaffTable + "\n"
                  + " Found:\n" + _existingHskStaffTable);
        }
        final HashMap<String, TableInfo.Column> _columnsHskPopularSec = new HashMap<String, TableInfo.Column>(3);
        _columnsHskPopularSec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskPopularSec.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskPopularSec.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskPopularSec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskPopularSec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskPopularSec = new TableInfo("hsk_popular_sec", _columnsHskPopularSec, _foreignKeysHskPopularSec, _indicesHskPopularSec);
        final TableInfo _existingHskPopularSec = TableInfo.read(_db, "hsk_popular_sec");
        if (! _infoHskPopularSec.equals(_existingHskPopularSec)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_popular_sec(com.teltatro.data.business.entities.hsk.HSKPopularSectionEntity).\n"
                  + " Expected:\n" + _infoHskPopularSec + "\n"
                  + " Found:\n" + _existingHskPopularSec);
        }
        // lid is position 1 and key position 2, the reverse of the tables that lead with key,
        // matching PRIMARY KEY(`lid`, `key`).
        final HashMap<String, TableInfo.Column> _columnsSerialsParentIdTable = new HashMap<String, TableInfo.Column>(3);
        _columnsSerialsParentIdTable.put("lid", new TableInfo.Column("lid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerialsParentIdTable.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerialsParentIdTable.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerialsParentIdTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSerialsParentIdTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSerialsParentIdTable = new TableInfo("serials_parent_id_table", _columnsSerialsParentIdTable, _foreignKeysSerialsParentIdTable, _indicesSerialsParentIdTable);
        final TableInfo _existingSerialsParentIdTable = TableInfo.read(_db, "serials_parent_id_table");
        if (! _infoSerialsParentIdTable.equals(_existingSerialsParentIdTable)) {
          return new RoomOpenHelper.ValidationResult(false, "serials_parent_id_table(com.teltatro.data.business.entities.hsk.HSKSerialsParentEntitiy).\n"
                  + " Expected:\n" + _infoSerialsParentIdTable + "\n"
                  + " Found:\n" + _existingSerialsParentIdTable);
        }
        // Both columns are key columns, positions 1 and 2, and there is no non-key column to
        // check.
        final HashMap<String, TableInfo.Column> _columnsCurrentFreeLid = new HashMap<String, TableInfo.Column>(2);
        _columnsCurrentFreeLid.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentFreeLid.put("lid", new TableInfo.Column("lid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentFreeLid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentFreeLid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentFreeLid = new TableInfo("current_free_lid", _columnsCurrentFreeLid, _foreignKeysCurrentFreeLid, _indicesCurrentFreeLid);
        final TableInfo _existingCurrentFreeLid = TableInfo.read(_db, "current_free_lid");
        if (! _infoCurrentFreeLid.equals(_existingCurrentFreeLid)) {
          return new RoomOpenHelper.ValidationResult(false, "current_free_lid(com.teltatro.data.business.entities.hsk.HSKCurrentFreeEntity).\n"
                  + " Expected:\n" + _infoCurrentFreeLid + "\n"
                  + " Found:\n" + _existingCurrentFreeLid);
        }
        // ts is position 3, so the found table must have it as the third primary-key column after
        // key and id.
        final HashMap<String, TableInfo.Column> _columnsTableMultipleWordEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsTableMultipleWordEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableMultipleWordEntity.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableMultipleWordEntity.put("ts", new TableInfo.Column("ts", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableMultipleWordEntity.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableMultipleWordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableMultipleWordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableMultipleWordEntity = new TableInfo("table_multiple_word_entity", _columnsTableMultipleWordEntity, _foreignKeysTableMultipleWordEntity, _indicesTableMultipleWordEntity);
        final TableInfo _existingTableMultipleWordEntity = TableInfo.read(_db, "table_multiple_word_entity");
        if (! _infoTableMultipleWordEntity.equals(_existingTableMultipleWordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "table_multiple_word_entity(com.teltatro.data.business.entities.hsk.HSKMultipleWordEntity).\n"
                  + " Expected:\n" + _infoTableMultipleWordEntity + "\n"
                  + " Found:\n" + _existingTableMultipleWordEntity);
        }
        // ts is position 0 here, the one difference from the entity table's key apart from the
        // missing info column.
        final HashMap<String, TableInfo.Column> _columnsTableMultipleWordMap = new HashMap<String, TableInfo.Column>(3);
        _columnsTableMultipleWordMap.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableMultipleWordMap.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableMultipleWordMap.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableMultipleWordMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableMultipleWordMap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableMultipleWordMap = new TableInfo("table_multiple_word_map", _columnsTableMultipleWordMap, _foreignKeysTableMultipleWordMap, _indicesTableMultipleWordMap);
        final TableInfo _existingTableMultipleWordMap = TableInfo.read(_db, "table_multiple_word_map");
        if (! _infoTableMultipleWordMap.equals(_existingTableMultipleWordMap)) {
          return new RoomOpenHelper.ValidationResult(false, "table_multiple_word_map(com.teltatro.data.business.entities.hsk.HSKMultipleWordMap).\n"
                  + " Expected:\n" + _infoTableMultipleWordMap + "\n"
                  + " Found:\n" + _existingTableMultipleWordMap);
        }
        // The key pair here is id then isTrad, positions 1 and 2, with both version and info
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsAiAnalysisEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsAiAnalysisEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiAnalysisEntity.put("isTrad", new TableInfo.Column("isTrad", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiAnalysisEntity.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiAnalysisEntity.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiAnalysisEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiAnalysisEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiAnalysisEntity = new TableInfo("ai_analysis_entity", _columnsAiAnalysisEntity, _foreignKeysAiAnalysisEntity, _indicesAiAnalysisEntity);
        final TableInfo _existingAiAnalysisEntity = TableInfo.read(_db, "ai_analysis_entity");
        if (! _infoAiAnalysisEntity.equals(_existingAiAnalysisEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ai_analysis_entity(com.teltatro.data.business.entities.hsk.AIAnalysisEntity).\n"
                  + " Expected:\n" + _infoAiAnalysisEntity + "\n"
                  + " Found:\n" + _existingAiAnalysisEntity);
        }
        // Single key column id at position 1; likes is checked as a NOT NULL INTEGER outside the
        // key.
        final HashMap<String, TableInfo.Column> _columnsSelectReviewsLikes = new HashMap<String, TableInfo.Column>(2);
        _columnsSelectReviewsLikes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectReviewsLikes.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectReviewsLikes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectReviewsLikes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectReviewsLikes = new TableInfo("select_reviews_likes", _columnsSelectReviewsLikes, _foreignKeysSelectReviewsLikes, _indicesSelectReviewsLikes);
        final TableInfo _existingSelectReviewsLikes = TableInfo.read(_db, "select_reviews_likes");
        if (! _infoSelectReviewsLikes.equals(_existingSelectReviewsLikes)) {
          return new RoomOpenHelper.ValidationResult(false, "select_reviews_likes(com.teltatro.data.business.entities.hsk.SelectReviewLikes).\n"
                  + " Expected:\n" + _infoSelectReviewsLikes + "\n"
                  + " Found:\n" + _existingSelectReviewsLikes);
        }
        // Reached only when all eighteen tables compare equal; null means there is no error
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7a6e2e458d9aab2d5855a6ffde658898", "7bf12a58d5e2abad84560f9bb1ce71e2");
    // A null configuration name gives an in-memory database instead of a file; the helper comes
    // from the builder's factory, so the SQLite implementation used is whatever that factory
    // provides.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers the tables whose changes observers can follow. No full-text-search shadow tables or
   * views exist, so both maps are empty. A table added to createAllTables but left out of this
   * list would change without notifying its observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hsk_reading_base_info_table","hsk_reading_list_page_table","hsk_reading_sentence_table","hsk_reading_word_table","hsk_category_table","hsk_reading_level_page_table","hsk_reading_sample_page_table","hsk_main_page_table","hsk_pos_table","hsk_collection_info_table_2","hsk_staff_table","hsk_popular_sec","serials_parent_id_table","current_free_lid","table_multiple_word_entity","table_multiple_word_map","ai_analysis_entity","select_reviews_likes");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Requesting the writable database opens the file first if needed, which runs the open
    // callback and its validation.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the base class's transaction methods instead of the connection's, so the invalidation
      // tracker's hooks run around the deletes and observers are refreshed once the outermost
      // transaction ends.
      super.beginTransaction();
      // All eighteen deletes share one transaction: if any throws, setTransactionSuccessful is
      // never reached and endTransaction rolls every table back, so tables are not left half
      // cleared. DELETE without WHERE keeps the tables and their schema.
      _db.execSQL("DELETE FROM `hsk_reading_base_info_table`");
      _db.execSQL("DELETE FROM `hsk_reading_list_page_table`");
      _db.execSQL("DELETE FROM `hsk_reading_sentence_table`");
      _db.execSQL("DELETE FROM `hsk_reading_word_table`");
      _db.execSQL("DELETE FROM `hsk_category_table`");
      _db.execSQL("DELETE FROM `hsk_reading_level_page_table`");
      _db.execSQL("DELETE FROM `hsk_reading_sample_page_table`");
      _db.execSQL("DELETE FROM `hsk_main_page_table`");
      _db.execSQL("DELETE FROM `hsk_pos_table`");
      _db.execSQL("DELETE FROM `hsk_collection_info_table_2`");
      _db.execSQL("DELETE FROM `hsk_staff_table`");
      _db.execSQL("DELETE FROM `hsk_popular_sec`");
      _db.execSQL("DELETE FROM `serials_parent_id_table`");
      _db.execSQL("DELETE FROM `current_free_lid`");
      _db.execSQL("DELETE FROM `table_multiple_word_entity`");
      _db.execSQL("DELETE FROM `table_multiple_word_map`");
      _db.execSQL("DELETE FROM `ai_analysis_entity`");
      _db.execSQL("DELETE FROM `select_reviews_likes`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and failure alike, so the checkpoint and VACUUM also run
      // after a rollback.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when the caller still holds an outer
      // transaction the step is skipped and the freed pages stay in the file until a later call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Keys are the DAO interfaces the getters return. Each value is the converter list of the
   * implementation that getter creates.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The base class reads this map while initialising and checks each listed converter class
    // against those supplied to the builder, failing when a required one is missing. Every
    // interface with a getter below has one entry, so a new getter needs its own line here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HskReadingBaseInfoDao.class, HskReadingBaseInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HskReadingListPageDao.class, HskReadingListPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HskReadingWordDao.class, HskReadingWordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadingLevelPageDao.class, ReadingLevelPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HskReadingSamplePageDao.class, HskReadingSamplePageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadingSentenceDao.class, ReadingSentenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HskMainPageDao.class, HskMainPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HskPosDao.class, HskPosDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HskStaffDao.class, HskStaffDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollectionInfoDao.class, CollectionInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HskPopularSecDao.class, HskPopularSecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SerialsParentIdDao.class, SerialsParentIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CurrentFreeLidDao.class, CurrentFreeLidDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MultipleWordEntityDao.class, MultipleWordEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MultipleWordMapDao.class, MultipleWordMapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AiAnalysisDao.class, AiAnalysisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReviewLikesDao.class, ReviewLikesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because this schema declares no auto-migration specs, so the builder has none to
    // supply.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations: upgrading a file from an older version to 7 needs Migration objects
    // given to the builder or destructive fallback, which runs dropAllTables; otherwise opening
    // fails.
    return Arrays.asList();
  }

  /**
   * Double-checked lazy creation: the unlocked read serves every call after the first without
   * locking, and the second null check under the lock stops two racing threads from each building
   * an implementation.
   */
  @Override
  public ReadingLevelPageDao getLevelPageDao() {
    if (_hskReadingLevelPageDao != null) {
      return _hskReadingLevelPageDao;
    } else {
      synchronized(this) {
        if(_hskReadingLevelPageDao == null) {
          // This is a ReadingLevelPageDao_Impl stored as ReadingLevelPageDao. Its converter
          // entry in getRequiredTypeConverters uses the same pairing.
          _hskReadingLevelPageDao = new ReadingLevelPageDao_Impl(this);
        }
        return _hskReadingLevelPageDao;
      }
    }
  }

  /**
   * Returns the same HskReadingWordDao_Impl to every caller for the lifetime of this database
   * object; it is built on first use only.
   */
  @Override
  public HskReadingWordDao getWordDao() {
    if (_hskReadingWordDao != null) {
      return _hskReadingWordDao;
    } else {
      // Every getter locks on this same object, so first-time creation of different DAOs is
      // serialised; once created, the volatile read alone returns the instance.
      synchronized(this) {
        if(_hskReadingWordDao == null) {
          // The implementation receives this database and runs its queries through it, so it
          // shares the connection, transactions and invalidation tracker set up above.
          _hskReadingWordDao = new HskReadingWordDao_Impl(this);
        }
        return _hskReadingWordDao;
      }
    }
  }

  /**
   * The CategoryDao returned here is the one stored in _hskReadingCategoryDao; field and getter
   * names differ, so search by type when tracing it.
   */
  @Override
  public CategoryDao getCategoryDao() {
    if (_hskReadingCategoryDao != null) {
      return _hskReadingCategoryDao;
    } else {
      synchronized(this) {
        if(_hskReadingCategoryDao == null) {
          _hskReadingCategoryDao = new CategoryDao_Impl(this);
        }
        return _hskReadingCategoryDao;
      }
    }
  }

  /**
   * Builds AiAnalysisDao_Impl on first use; its converter list is registered under AiAnalysisDao
   * in getRequiredTypeConverters.
   */
  @Override
  public AiAnalysisDao getAnalysisDao() {
    if (_aiAnalysisDao != null) {
      return _aiAnalysisDao;
    } else {
      synchronized(this) {
        if(_aiAnalysisDao == null) {
          _aiAnalysisDao = new AiAnalysisDao_Impl(this);
        }
        return _aiAnalysisDao;
      }
    }
  }

  /**
   * Lazily builds HskPopularSecDao_Impl with the same check, lock and recheck as the other
   * getters.
   */
  @Override
  public HskPopularSecDao getPopularSectionDao() {
    if (_hskReadingPopularSecDao != null) {
      return _hskReadingPopularSecDao;
    } else {
      synchronized(this) {
        if(_hskReadingPopularSecDao == null) {
          _hskReadingPopularSecDao = new HskPopularSecDao_Impl(this);
        }
        return _hskReadingPopularSecDao;
      }
    }
  }

  /**
   * The staff DAO is created once and cached in _hskReadingStaffDao; later calls return it without
   * locking.
   */
  @Override
  public HskStaffDao getStaffDao() {
    if (_hskReadingStaffDao != null) {
      return _hskReadingStaffDao;
    } else {
      synchronized(this) {
        if(_hskReadingStaffDao == null) {
          _hskReadingStaffDao = new HskStaffDao_Impl(this);
        }
        return _hskReadingStaffDao;
      }
    }
  }

  @Override
  public HskReadingListPageDao getListPageDao() {
    if (_hskReadingListPageDao != null) {
      return _hskReadingListPageDao;
    } else {
      synchronized(this) {
        if(_hskReadingListPageDao == null) {
          // This is an HskReadingListPageDao_Impl stored as HskReadingListPageDao, matching the pairing
          // in getRequiredTypeConverters.
          _hskReadingListPageDao = new HskReadingListPageDao_Impl(this);
        }
        return _hskReadingListPageDao;
      }
    }
  }

  /**
   * Creates HskPosDao_Impl on first call; if two threads call at once, the one that enters the
   * lock second finds the field already set and returns that instance.
   */
  @Override
  public HskPosDao getPosDao() {
    if (_hskReadingPosDao != null) {
      return _hskReadingPosDao;
    } else {
      synchronized(this) {
        if(_hskReadingPosDao == null) {
          _hskReadingPosDao = new HskPosDao_Impl(this);
        }
        return _hskReadingPosDao;
      }
    }
  }

  /**
   * The main page DAO follows the same once-only pattern; the field is never reset here, even by
   * clearAllTables, which removes rows but keeps DAO instances.
   */
  @Override
  public HskMainPageDao getMainPageDao() {
    if (_hskReadingMainPageDao != null) {
      return _hskReadingMainPageDao;
    } else {
      synchronized(this) {
        if(_hskReadingMainPageDao == null) {
          _hskReadingMainPageDao = new HskMainPageDao_Impl(this);
        }
        return _hskReadingMainPageDao;
      }
    }
  }

  @Override
  public HskReadingSamplePageDao getSamplePageDao() {
    if (_hskReadingSamplePageDao != null) {
      return _hskReadingSamplePageDao;
    } else {
      synchronized(this) {
        if(_hskReadingSamplePageDao == null) {
          // This is an HskReadingSamplePageDao_Impl stored as HskReadingSamplePageDao, matching the
          // pairing in getRequiredTypeConverters.
          _hskReadingSamplePageDao = new HskReadingSamplePageDao_Impl(this);
        }
        return _hskReadingSamplePageDao;
      }
    }
  }

  /**
   * Builds HskReadingBaseInfoDao_Impl on first use and caches it in the volatile field read
   * unlocked on later calls.
   */
  @Override
  public HskReadingBaseInfoDao getBaseInfoDao() {
    if (_hskReadingBaseInfoDao != null) {
      return _hskReadingBaseInfoDao;
    } else {
      synchronized(this) {
        if(_hskReadingBaseInfoDao == null) {
          _hskReadingBaseInfoDao = new HskReadingBaseInfoDao_Impl(this);
        }
        return _hskReadingBaseInfoDao;
      }
    }
  }

  /**
   * The sentence DAO is typed ReadingSentenceDao but stored in a field prefixed hsk like the rest;
   * creation is once per database object.
   */
  @Override
  public ReadingSentenceDao getSentenceDao() {
    if (_hskReadingSentenceDao != null) {
      return _hskReadingSentenceDao;
    } else {
      synchronized(this) {
        if(_hskReadingSentenceDao == null) {
          _hskReadingSentenceDao = new ReadingSentenceDao_Impl(this);
        }
        return _hskReadingSentenceDao;
      }
    }
  }

  /**
   * Returns the cached CollectionInfoDao, creating CollectionInfoDao_Impl under the lock the first
   * time.
   */
  @Override
  public CollectionInfoDao getCollectionDao() {
    if (_hskReadingCollectionInfoDao != null) {
      return _hskReadingCollectionInfoDao;
    } else {
      synchronized(this) {
        if(_hskReadingCollectionInfoDao == null) {
          _hskReadingCollectionInfoDao = new CollectionInfoDao_Impl(this);
        }
        return _hskReadingCollectionInfoDao;
      }
    }
  }

  /**
   * Creates CurrentFreeLidDao_Impl on first call; the returned object is shared by all callers.
   */
  @Override
  public CurrentFreeLidDao getCurrentFreeLidDao() {
    if (_hskCurrentFreeLidDao != null) {
      return _hskCurrentFreeLidDao;
    } else {
      synchronized(this) {
        if(_hskCurrentFreeLidDao == null) {
          _hskCurrentFreeLidDao = new CurrentFreeLidDao_Impl(this);
        }
        return _hskCurrentFreeLidDao;
      }
    }
  }

  /**
   * getLikesDao fills _reviewLikesDao once and returns the cached instance afterwards.
   */
  @Override
  public ReviewLikesDao getLikesDao() {
    if (_reviewLikesDao != null) {
      return _reviewLikesDao;
    } else {
      synchronized(this) {
        if(_reviewLikesDao == null) {
          _reviewLikesDao = new ReviewLikesDao_Impl(this);
        }
        return _reviewLikesDao;
      }
    }
  }

  /**
   * The serial DAO getter uses the same lock-and-recheck sequence, so a concurrent first call
   * still yields a single SerialsParentIdDao_Impl.
   */
  @Override
  public SerialsParentIdDao getSerialDao() {
    if (_hskSerialsParentIdDao != null) {
      return _hskSerialsParentIdDao;
    } else {
      synchronized(this) {
        if(_hskSerialsParentIdDao == null) {
          _hskSerialsParentIdDao = new SerialsParentIdDao_Impl(this);
        }
        return _hskSerialsParentIdDao;
      }
    }
  }

  /**
   * Builds MultipleWordEntityDao_Impl on first use; getMultipleWordMapDao below returns a separate
   * object held in its own field.
   */
  @Override
  public MultipleWordEntityDao getMultipleWordDao() {
    if (_hskMultipleWordEntityDao != null) {
      return _hskMultipleWordEntityDao;
    } else {
      synchronized(this) {
        if(_hskMultipleWordEntityDao == null) {
          _hskMultipleWordEntityDao = new MultipleWordEntityDao_Impl(this);
        }
        return _hskMultipleWordEntityDao;
      }
    }
  }

  /**
   * Creates MultipleWordMapDao_Impl once, independent of the entity DAO, and returns the cached
   * object on later calls.
   */
  @Override
  public MultipleWordMapDao getMultipleWordMapDao() {
    if (_hskMultipleWordMapDao != null) {
      return _hskMultipleWordMapDao;
    } else {
      synchronized(this) {
        if(_hskMultipleWordMapDao == null) {
          _hskMultipleWordMapDao = new MultipleWordMapDao_Impl(this);
        }
        return _hskMultipleWordMapDao;
      }
    }
  }

}
