/*
 * Backs a Room SQLite database of twelve tables and hands out one lazily built DAO object per
 * table family. Every table's primary key holds a language column plus a course id column
 * (courseId or cid). At startup Room calls createOpenHelper and createInvalidationTracker. The
 * open helper's delegate then creates, drops or validates the tables, and on open it stores the
 * connection and starts invalidation tracking. Each DAO accessor builds its implementation on the
 * first call, passing this database, and caches it in a volatile field guarded by a lock on this
 * instance. The same twelve table names appear in clearAllTables, createInvalidationTracker,
 * createAllTables, dropAllTables and onValidateSchema, so adding or renaming a table means
 * changing all five.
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

import com.teltatro.data.business.dao.CourseInfoDao;
import com.teltatro.data.business.dao.CourseInfoDaoImpl;
import com.teltatro.data.business.dao.CourseIntegrityDao;
import com.teltatro.data.business.dao.CourseIntegrityDaoImpl;
import com.teltatro.data.business.dao.LessonPackageDao;
import com.teltatro.data.business.dao.LessonPackageDaoImpl;
import com.teltatro.data.business.dao.PosInfoDao;
import com.teltatro.data.business.dao.PosInfoDaoImpl;
import com.teltatro.data.business.dao.PwsMappingDao;
import com.teltatro.data.business.dao.PwsMappingDaoImpl;
import com.teltatro.data.business.dao.SentenceMappingDao;
import com.teltatro.data.business.dao.SentenceMappingDaoImpl;
import com.teltatro.data.business.dao.SkillPieDao;
import com.teltatro.data.business.dao.SkillPieDao_Impl;
import com.teltatro.data.business.dao.PianwuInfoDao;
import com.teltatro.data.business.dao.PianwuInfoDaoImpl;
import com.teltatro.data.business.dao.SkillSubDao;
import com.teltatro.data.business.dao.StoryInfoDao;
import com.teltatro.data.business.dao.SkillSubDaoImpl;
import com.teltatro.data.business.dao.StoryInfoDaoImpl;
import com.teltatro.data.business.dao.TtInfoDao;
import com.teltatro.data.business.dao.TtInfoDaoImpl;
import com.teltatro.data.business.dao.KpMappingDao;
import com.teltatro.data.business.dao.KpMappingDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete CourseDB that Room instantiates. Each abstract DAO accessor of CourseDB is backed by
 * one of the volatile fields below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDB_Impl extends CourseDB {
  // Caches the CourseInfoDao returned by structureDao(). It stays null until the first call, then
  // holds the same instance for the life of this database. It is volatile so that a value written
  // inside the lock is seen fully built by threads that read it without locking.
  private volatile CourseInfoDao courseInfoDao;

  // Caches the CourseIntegrityDao returned by infoDao(), under the same lazy, volatile scheme as
  // the fields around it.
  private volatile CourseIntegrityDao courseIntegrityDao;

  // Caches the PosInfoDao returned by progressDao().
  private volatile PosInfoDao hc3PianwuInfoDao;

  // Caches the LessonPackageDao returned by ttDao().
  private volatile LessonPackageDao skillSubDao;

  // Caches the SkillPieDao returned by pwsDao().
  private volatile SkillPieDao pwsMappingDao;

  // Caches the SkillSubDao returned by pianwuDao().
  private volatile SkillSubDao hc3StoryInfoDao;

  // Caches the KpMappingDao returned by storyDao().
  private volatile KpMappingDao kpMappingDao;

  // Caches the PwsMappingDao returned by skillDao().
  private volatile PwsMappingDao sentenceMappingDao;

  // Caches the PianwuInfoDao returned by unitDao().
  private volatile PianwuInfoDao posInfoDao;

  // Caches the SentenceMappingDao returned by posDao().
  private volatile SentenceMappingDao hc3TtInfoDao;

  // Caches the StoryInfoDao returned by lessonDao().
  private volatile StoryInfoDao lessonPackageDao;

  // Caches the TtInfoDao returned by sectionDao().
  private volatile TtInfoDao skillPieDao;

  // Deletes every row from all twelve tables but keeps the schema, then compacts the file. The
  // deletes share one transaction, so either all of them take effect or none do. Their order does
  // not matter, because onValidateSchema expects no foreign keys between the tables.
  @Override
  public void clearAllTables() {
    // Room throws here when this runs on the main thread, unless main-thread queries were allowed
    // on the builder. The deletes, checkpoint and VACUUM can all block for a long time.
    super.assertNotMainThread();
    // The writable handle is fetched once so that the same connection can run the checkpoint and
    // VACUUM after the transaction ends.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the RoomDatabase wrapper rather than on _db. That lets
      // Room prepare its invalidation tracking first, so observers of these tables learn of the
      // cleared rows once the transaction commits.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `course_info`");
      _db.execSQL("DELETE FROM `course_intergrity`");
      _db.execSQL("DELETE FROM `pos_info`");
      _db.execSQL("DELETE FROM `lesson_package`");
      _db.execSQL("DELETE FROM `skill_pie_table`");
      _db.execSQL("DELETE FROM `skill_sub_table`");
      _db.execSQL("DELETE FROM `kp_mapping_entity`");
      _db.execSQL("DELETE FROM `pws_mapping_entity`");
      _db.execSQL("DELETE FROM `HC3PianwuInfoTable`");
      _db.execSQL("DELETE FROM `sentence_mapping_table`");
      _db.execSQL("DELETE FROM `hc3_story_info_table`");
      _db.execSQL("DELETE FROM `hc3_tt_info_table`");
      // Success is marked only after all twelve deletes. If any execSQL throws, this line is
      // skipped and endTransaction rolls back the deletes already run.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both the success path and the failure path. It commits or rolls back depending on
      // whether setTransactionSuccessful was reached.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages back into the main database file, so the
      // VACUUM below can reclaim the freed pages. The returned cursor is closed at once, since
      // only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When a caller still holds an outer
      // transaction, the compaction is therefore skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lists the tables whose changes Room reports to query observers. Both maps are empty because
  // the schema declares no FTS tables and no views. A table left out of this list would never
  // trigger observers of queries that read it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "course_info","course_intergrity","pos_info","lesson_package","skill_pie_table","skill_sub_table","kp_mapping_entity","pws_mapping_entity","HC3PianwuInfoTable","sentence_mapping_table","hc3_story_info_table","hc3_tt_info_table");
  }

  // Builds the SQLite open helper Room uses for its connections. A RoomOpenHelper callback wraps
  // the delegate below, and the helper factory from the configuration receives that callback
  // together with the context and database name.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) declares schema version 3. When a file is at another version, RoomOpenHelper
    // runs the migrations from the configuration, or, if destructive fallback is allowed, drops
    // and recreates the tables through dropAllTables and createAllTables. The first hash string
    // after this delegate must equal the one createAllTables writes into room_master_table. The
    // second is a legacy hash that RoomOpenHelper also accepts when matching the stored value.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs for a new database file. Every statement uses IF NOT EXISTS, so a table that already
      // exists is left as it is, rows included.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The PRIMARY KEY order written here is what onValidateSchema checks as key positions. For
        // course_info the order (lang, courseId, category) means lang 1, courseId 2 and category
        // 3.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_info` (`lang` TEXT NOT NULL, `courseId` TEXT NOT NULL, `category` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`lang`, `courseId`, `category`))");
        // Here the key lists courseId before lang, the reverse of the column order, and validation
        // expects exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_intergrity` (`lang` TEXT NOT NULL, `courseId` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pos_info` (`lang` TEXT NOT NULL, `courseId` TEXT NOT NULL, `posCode` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`courseId`, `posCode`, `lang`))");
        // Only courseId, lessonId and lang form the key. type, pv and localv are ordinary NOT NULL
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_package` (`lang` TEXT NOT NULL, `courseId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `type` TEXT NOT NULL, `pv` INTEGER NOT NULL, `localv` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `lessonId`, `lang`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skill_pie_table` (`lang` TEXT NOT NULL, `cid` TEXT NOT NULL, `selfId` TEXT NOT NULL, `style` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`lang`, `cid`, `selfId`))");
        // The column named index is quoted with backticks because INDEX is an SQL keyword.
        // Dropping the quotes would make this CREATE fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skill_sub_table` (`lang` TEXT NOT NULL, `cid` TEXT NOT NULL, `parentId` TEXT NOT NULL, `selfId` TEXT NOT NULL, `type` INTEGER NOT NULL, `index` TEXT NOT NULL, PRIMARY KEY(`lang`, `cid`, `parentId`, `selfId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kp_mapping_entity` (`lang` TEXT NOT NULL, `courseId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `grammars` TEXT NOT NULL, `words` TEXT NOT NULL, PRIMARY KEY(`lang`, `courseId`, `lessonId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pws_mapping_entity` (`lang` TEXT NOT NULL, `courseId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `pwsInfo` TEXT NOT NULL, PRIMARY KEY(`lang`, `courseId`, `lessonId`))");
        // The key is (courseId, lang, id), so id comes last in the key although it is declared
        // second among the columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HC3PianwuInfoTable` (`courseId` TEXT NOT NULL, `id` TEXT NOT NULL, `lang` TEXT NOT NULL, `ts` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sentence_mapping_table` (`lang` TEXT NOT NULL, `courseId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `sids` TEXT NOT NULL, PRIMARY KEY(`lang`, `courseId`, `lessonId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hc3_story_info_table` (`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hc3_tt_info_table` (`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`))");
        // room_master_table holds a single row with the identity hash. On later opens
        // RoomOpenHelper reads that row to decide whether the file's schema matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id, whether or not a row was
        // already there.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d9a11fd99a96b31a04b54146fc9fa7b')");
      }

      // Removes all twelve tables during a destructive migration, then notifies each registered
      // callback. The database stays without these tables until createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `course_info`");
        _db.execSQL("DROP TABLE IF EXISTS `course_intergrity`");
        _db.execSQL("DROP TABLE IF EXISTS `pos_info`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_package`");
        _db.execSQL("DROP TABLE IF EXISTS `skill_pie_table`");
        _db.execSQL("DROP TABLE IF EXISTS `skill_sub_table`");
        _db.execSQL("DROP TABLE IF EXISTS `kp_mapping_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `pws_mapping_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `HC3PianwuInfoTable`");
        _db.execSQL("DROP TABLE IF EXISTS `sentence_mapping_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hc3_story_info_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hc3_tt_info_table`");
        // Callbacks are optional, so the list is checked for null before each callback is told of
        // the destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and passes the database to each registered
      // callback, for example so it can seed rows.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation, migration and validation. It must finish before DAOs
      // can run queries against mDatabase.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker starts, because the tracker
        // sets up its change tracking on this connection. User callbacks run last, so they see a
        // fully initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops Room's FTS content-sync triggers before any migration SQL runs, so a migration does
      // not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing in this schema needs work once migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one at a time in a fixed order, comparing each expected TableInfo with
      // the one TableInfo.read builds from the file. It returns at the first table that differs,
      // with a message naming the table, its entity class and both descriptions. Success is
      // returned only after all twelve match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCourseInfo = new HashMap<String, TableInfo.Column>(4);
        // The fourth Column argument is the column's 1-based position within the primary key, or 0
        // for a column outside it. course_info's key (lang, courseId, category) gives 1, 2 and 3,
        // and info gets 0. The boolean argument is the NOT NULL flag.
        _columnsCourseInfo.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInfo.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInfo.put("category", new TableInfo.Column("category", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInfo.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseInfo = new TableInfo("course_info", _columnsCourseInfo, _foreignKeysCourseInfo, _indicesCourseInfo);
        // TableInfo.read queries the live schema. equals then compares column names, types,
        // not-null flags, key positions, foreign keys and indices against the expected values
        // above.
        final TableInfo _existingCourseInfo = TableInfo.read(_db, "course_info");
        // A mismatch returns a failed result and skips every table after this one. Room then
        // refuses to open the database rather than run queries against the wrong shape.
        if (! _infoCourseInfo.equals(_existingCourseInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "course_info(com.teltatro.data.business.entities.CourseInfo).\n"
                  + " Expected:\n" + _infoCourseInfo + "\n"
                  + " Found:\n" + _existingCourseInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsCourseIntergrity = new HashMap<String, TableInfo.Column>(2);
        // Because the key is (courseId, lang), lang is position 2 and courseId position 1, even
        // though lang is declared first. Swapping these two numbers would fail validation on every
        // open.
        _columnsCourseIntergrity.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseIntergrity.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseIntergrity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseIntergrity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseIntergrity = new TableInfo("course_intergrity", _columnsCourseIntergrity, _foreignKeysCourseIntergrity, _indicesCourseIntergrity);
        final TableInfo _existingCourseIntergrity = TableInfo.read(_db, "course_intergrity");
        if (! _infoCourseIntergrity.equals(_existingCourseIntergrity)) {
          return new RoomOpenHelper.ValidationResult(false, "course_intergrity(com.teltatro.data.business.entities.CourseIntergrity).\n"
                  + " Expected:\n" + _infoCourseIntergrity + "\n"
                  + " Found:\n" + _existingCourseIntergrity);
        }
        // pos_info's key (courseId, posCode, lang) gives courseId 1, posCode 2 and lang 3. text is
        // outside the key, so it gets 0.
        final HashMap<String, TableInfo.Column> _columnsPosInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsPosInfo.put("lang", new TableInfo.Column("lang", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosInfo.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosInfo.put("posCode", new TableInfo.Column("posCode", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosInfo.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosInfo = new TableInfo("pos_info", _columnsPosInfo, _foreignKeysPosInfo, _indicesPosInfo);
        final TableInfo _existingPosInfo = TableInfo.read(_db, "pos_info");
        if (! _infoPosInfo.equals(_existingPosInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "pos_info(com.teltatro.data.business.entities.PosInfo).\n"
                  + " Expected:\n" + _infoPosInfo + "\n"
                  + " Found:\n" + _existingPosInfo);
        }
        // lesson_package's key (courseId, lessonId, lang) gives lang position 3. type, pv and
        // localv all get 0.
        final HashMap<String, TableInfo.Column> _columnsLessonPackage = new HashMap<String, TableInfo.Column>(6);
        _columnsLessonPackage.put("lang", new TableInfo.Column("lang", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonPackage.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonPackage.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonPackage.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonPackage.put("pv", new TableInfo.Column("pv", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonPackage.put("localv", new TableInfo.Column("localv", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonPackage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonPackage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonPackage = new TableInfo("lesson_package", _columnsLessonPackage, _foreignKeysLessonPackage, _indicesLessonPackage);
        final TableInfo _existingLessonPackage = TableInfo.read(_db, "lesson_package");
        if (! _infoLessonPackage.equals(_existingLessonPackage)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_package(com.teltatro.data.business.entities.LessonPackageEntity).\n"
                  + " Expected:\n" + _infoLessonPackage + "\n"
                  + " Found:\n" + _existingLessonPackage);
        }
        // skill_pie_table uses cid rather than courseId, with the key (lang, cid, selfId) numbered
        // 1 to 3. style and json are non-key columns.
        final HashMap<String, TableInfo.Column> _columnsSkillPieTable = new HashMap<String, TableInfo.Column>(5);
        _columnsSkillPieTable.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillPieTable.put("cid", new TableInfo.Column("cid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillPieTable.put("selfId", new TableInfo.Column("selfId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillPieTable.put("style", new TableInfo.Column("style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillPieTable.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkillPieTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkillPieTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkillPieTable = new TableInfo("skill_pie_table", _columnsSkillPieTable, _foreignKeysSkillPieTable, _indicesSkillPieTable);
        final TableInfo _existingSkillPieTable = TableInfo.read(_db, "skill_pie_table");
        if (! _infoSkillPieTable.equals(_existingSkillPieTable)) {
          return new RoomOpenHelper.ValidationResult(false, "skill_pie_table(com.teltatro.data.business.entities.SkillPieEntitiy).\n"
                  + " Expected:\n" + _infoSkillPieTable + "\n"
                  + " Found:\n" + _existingSkillPieTable);
        }
        // skill_sub_table has the only four-part key: lang, cid, parentId and selfId, numbered 1
        // to 4. The quoted index column is outside the key.
        final HashMap<String, TableInfo.Column> _columnsSkillSubTable = new HashMap<String, TableInfo.Column>(6);
        _columnsSkillSubTable.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillSubTable.put("cid", new TableInfo.Column("cid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillSubTable.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillSubTable.put("selfId", new TableInfo.Column("selfId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillSubTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillSubTable.put("index", new TableInfo.Column("index", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkillSubTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkillSubTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkillSubTable = new TableInfo("skill_sub_table", _columnsSkillSubTable, _foreignKeysSkillSubTable, _indicesSkillSubTable);
        final TableInfo _existingSkillSubTable = TableInfo.read(_db, "skill_sub_table");
        if (! _infoSkillSubTable.equals(_existingSkillSubTable)) {
          return new RoomOpenHelper.ValidationResult(false, "skill_sub_table(com.teltatro.data.business.entities.SubSkillPieEntity).\n"
                  + " Expected:\n" + _infoSkillSubTable + "\n"
                  + " Found:\n" + _existingSkillSubTable);
        }
        // kp_mapping_entity's key (lang, courseId, lessonId) is numbered 1 to 3. grammars and
        // words both get 0.
        final HashMap<String, TableInfo.Column> _columnsKpMappingEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsKpMappingEntity.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMappingEntity.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMappingEntity.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMappingEntity.put("grammars", new TableInfo.Column("grammars", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMappingEntity.put("words", new TableInfo.Column("words", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKpMappingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKpMappingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKpMappingEntity = new TableInfo("kp_mapping_entity", _columnsKpMappingEntity, _foreignKeysKpMappingEntity, _indicesKpMappingEntity);
        final TableInfo _existingKpMappingEntity = TableInfo.read(_db, "kp_mapping_entity");
        if (! _infoKpMappingEntity.equals(_existingKpMappingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "kp_mapping_entity(com.teltatro.data.business.entities.KpMappingEntitiy).\n"
                  + " Expected:\n" + _infoKpMappingEntity + "\n"
                  + " Found:\n" + _existingKpMappingEntity);
        }
        // pws_mapping_entity has the same three-part key as kp_mapping_entity, with a single
        // payload column, pwsInfo.
        final HashMap<String, TableInfo.Column> _columnsPwsMappingEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsPwsMappingEntity.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwsMappingEntity.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwsMappingEntity.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwsMappingEntity.put("pwsInfo", new TableInfo.Column("pwsInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPwsMappingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPwsMappingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPwsMappingEntity = new TableInfo("pws_mapping_entity", _columnsPwsMappingEntity, _foreignKeysPwsMappingEntity, _indicesPwsMappingEntity);
        final TableInfo _existingPwsMappingEntity = TableInfo.read(_db, "pws_mapping_entity");
        if (! _infoPwsMappingEntity.equals(_existingPwsMappingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "pws_mapping_entity(com.teltatro.data.business.entities.PwsMappingEntity).\n"
                  + " Expected:\n" + _infoPwsMappingEntity + "\n"
                  + " Found:\n" + _existingPwsMappingEntity);
        }
        // HC3PianwuInfoTable's key (courseId, lang, id) gives id position 3 even though it is put
        // into the map second.
        final HashMap<String, TableInfo.Column> _columnsHC3PianwuInfoTable = new HashMap<String, TableInfo.Column>(5);
        _columnsHC3PianwuInfoTable.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHC3PianwuInfoTable.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHC3PianwuInfoTable.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHC3PianwuInfoTable.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHC3PianwuInfoTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHC3PianwuInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHC3PianwuInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHC3PianwuInfoTable = new TableInfo("HC3PianwuInfoTable", _columnsHC3PianwuInfoTable, _foreignKeysHC3PianwuInfoTable, _indicesHC3PianwuInfoTable);
        final TableInfo _existingHC3PianwuInfoTable = TableInfo.read(_db, "HC3PianwuInfoTable");
        if (! _infoHC3PianwuInfoTable.equals(_existingHC3PianwuInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "HC3PianwuInfoTable(com.teltatro.data.business.entities.HC3PianwuInfoTable).\n"
                  + " Expected:\n" + _infoHC3PianwuInfoTable + "\n"
                  + " Found:\n" + _existingHC3PianwuInfoTable);
        }
        // sentence_mapping_table follows the same lang, courseId, lessonId key as the two mapping
        // tables above. sids is the non-key column.
        final HashMap<String, TableInfo.Column> _columnsSentenceMappingTable = new HashMap<String, TableInfo.Column>(4);
        _columnsSentenceMappingTable.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceMappingTable.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceMappingTable.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceMappingTable.put("sids", new TableInfo.Column("sids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSentenceMappingTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSentenceMappingTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSentenceMappingTable = new TableInfo("sentence_mapping_table", _columnsSentenceMappingTable, _foreignKeysSentenceMappingTable, _indicesSentenceMappingTable);
        final TableInfo _existingSentenceMappingTable = TableInfo.read(_db, "sentence_mapping_table");
        if (! _infoSentenceMappingTable.equals(_existingSentenceMappingTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sentence_mapping_table(com.teltatro.data.business.entities.SentenceMappingEntity).\n"
                  + " Expected:\n" + _infoSentenceMappingTable + "\n"
                  + " Found:\n" + _existingSentenceMappingTable);
        }
        // hc3_story_info_table has a two-part key (courseId, lang) and one info column.
        final HashMap<String, TableInfo.Column> _columnsHc3StoryInfoTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHc3StoryInfoTable.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHc3StoryInfoTable.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHc3StoryInfoTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHc3StoryInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHc3StoryInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHc3StoryInfoTable = new TableInfo("hc3_story_info_table", _columnsHc3StoryInfoTable, _foreignKeysHc3StoryInfoTable, _indicesHc3StoryInfoTable);
        final TableInfo _existingHc3StoryInfoTable = TableInfo.read(_db, "hc3_story_info_table");
        if (! _infoHc3StoryInfoTable.equals(_existingHc3StoryInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hc3_story_info_table(com.teltatro.data.business.entities.HC3StoryInfoEntity).\n"
                  + " Expected:\n" + _infoHc3StoryInfoTable + "\n"
                  + " Found:\n" + _existingHc3StoryInfoTable);
        }
        // hc3_tt_info_table has the same shape as hc3_story_info_table, and the two are validated
        // separately by name.
        final HashMap<String, TableInfo.Column> _columnsHc3TtInfoTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHc3TtInfoTable.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHc3TtInfoTable.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHc3TtInfoTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHc3TtInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHc3TtInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHc3TtInfoTable = new TableInfo("hc3_tt_info_table", _columnsHc3TtInfoTable, _foreignKeysHc3TtInfoTable, _indicesHc3TtInfoTable);
        final TableInfo _existingHc3TtInfoTable = TableInfo.read(_db, "hc3_tt_info_table");
        if (! _infoHc3TtInfoTable.equals(_existingHc3TtInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hc3_tt_info_table(com.teltatro.data.business.entities.HC3TTInfoEntity).\n"
                  + " Expected:\n" + _infoHc3TtInfoTable + "\n"
                  + " Found:\n" + _existingHc3TtInfoTable);
        }
        // Reached only when every one of the twelve comparisons above has passed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4d9a11fd99a96b31a04b54146fc9fa7b", "6c71bdcaf0e1dfd52cc3e0de26f99046");
    // The configuration passes through the context, database name and callback. A null name, as
    // with an in-memory builder, gives a database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is only built here. The file opens, and the callback runs, when a connection is
    // first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No auto-migrations are declared, so only migrations supplied to the builder apply.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList with no arguments returns an empty fixed-size list, so callers cannot add to
    // it.
    return Arrays.asList();
  }

  // Returns a new empty set each call, because no auto-migration here needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation reports. Room checks this
  // map against the converters given to the builder when it builds the database.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CourseInfoDao.class, CourseInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourseIntegrityDao.class, CourseIntegrityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LessonPackageDao.class, LessonPackageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PosInfoDao.class, PosInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SkillPieDao.class, SkillPieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SkillSubDao.class, SkillSubDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KpMappingDao.class, KpMappingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PwsMappingDao.class, PwsMappingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PianwuInfoDao.class, PianwuInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SentenceMappingDao.class, SentenceMappingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StoryInfoDao.class, StoryInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TtInfoDao.class, TtInfoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the single CourseInfoDao for this database and creates it on the first call
  // (double-checked locking). Every DAO accessor below follows the same pattern, each with its own
  // field.
  @Override
  public CourseInfoDao structureDao() {
    // Fast path: once the field is set, the volatile read returns it without taking the lock.
    if (courseInfoDao != null) {
      return courseInfoDao;
    } else {
      // The lock is on this database object, so it is shared with anything else that synchronizes
      // on the same instance.
      synchronized(this) {
        // The second null check catches a thread that waited on the lock while another thread
        // created the DAO, so only one instance is ever built.
        if(courseInfoDao == null) {
          courseInfoDao = new CourseInfoDaoImpl(this);
        }
        return courseInfoDao;
      }
    }
  }

  // Lazily creates and caches the CourseIntegrityDao, in the same way as structureDao().
  @Override
  public CourseIntegrityDao infoDao() {
    if (courseIntegrityDao != null) {
      return courseIntegrityDao;
    } else {
      synchronized(this) {
        if(courseIntegrityDao == null) {
          courseIntegrityDao = new CourseIntegrityDaoImpl(this);
        }
        return courseIntegrityDao;
      }
    }
  }

  // Returns a PianwuInfoDaoImpl kept in the posInfoDao field, created on the first call under the
  // lock.
  @Override
  public PianwuInfoDao unitDao() {
    if (posInfoDao != null) {
      return posInfoDao;
    } else {
      synchronized(this) {
        if(posInfoDao == null) {
          posInfoDao = new PianwuInfoDaoImpl(this);
        }
        return posInfoDao;
      }
    }
  }

  // Returns a StoryInfoDaoImpl kept in the lessonPackageDao field, created once under the lock.
  @Override
  public StoryInfoDao lessonDao() {
    if (lessonPackageDao != null) {
      return lessonPackageDao;
    } else {
      synchronized(this) {
        if(lessonPackageDao == null) {
          lessonPackageDao = new StoryInfoDaoImpl(this);
        }
        return lessonPackageDao;
      }
    }
  }

  // Returns a TtInfoDaoImpl kept in the skillPieDao field, created once under the lock.
  @Override
  public TtInfoDao sectionDao() {
    if (skillPieDao != null) {
      return skillPieDao;
    } else {
      synchronized(this) {
        if(skillPieDao == null) {
          skillPieDao = new TtInfoDaoImpl(this);
        }
        return skillPieDao;
      }
    }
  }

  // Returns a KpMappingDaoImpl kept in the kpMappingDao field, created on first use.
  @Override
  public KpMappingDao storyDao() {
    if (kpMappingDao != null) {
      return kpMappingDao;
    } else {
      synchronized(this) {
        if(kpMappingDao == null) {
          kpMappingDao = new KpMappingDaoImpl(this);
        }
        return kpMappingDao;
      }
    }
  }

  // Returns a LessonPackageDaoImpl kept in the skillSubDao field, created once under the lock.
  @Override
  public LessonPackageDao ttDao() {
    if (skillSubDao != null) {
      return skillSubDao;
    } else {
      synchronized(this) {
        if(skillSubDao == null) {
          skillSubDao = new LessonPackageDaoImpl(this);
        }
        return skillSubDao;
      }
    }
  }

  // Returns a SkillPieDao_Impl kept in the pwsMappingDao field, created once under the lock.
  @Override
  public SkillPieDao pwsDao() {
    if (pwsMappingDao != null) {
      return pwsMappingDao;
    } else {
      synchronized(this) {
        if(pwsMappingDao == null) {
          pwsMappingDao = new SkillPieDao_Impl(this);
        }
        return pwsMappingDao;
      }
    }
  }

  // Returns a PosInfoDaoImpl kept in the hc3PianwuInfoDao field, created once under the lock.
  @Override
  public PosInfoDao progressDao() {
    if (hc3PianwuInfoDao != null) {
      return hc3PianwuInfoDao;
    } else {
      synchronized(this) {
        if(hc3PianwuInfoDao == null) {
          hc3PianwuInfoDao = new PosInfoDaoImpl(this);
        }
        return hc3PianwuInfoDao;
      }
    }
  }

  // Returns a PwsMappingDaoImpl kept in the sentenceMappingDao field, created once under the lock.
  @Override
  public PwsMappingDao skillDao() {
    if (sentenceMappingDao != null) {
      return sentenceMappingDao;
    } else {
      synchronized(this) {
        if(sentenceMappingDao == null) {
          sentenceMappingDao = new PwsMappingDaoImpl(this);
        }
        return sentenceMappingDao;
      }
    }
  }

  // Returns a SentenceMappingDaoImpl kept in the hc3TtInfoDao field, created once under the lock.
  @Override
  public SentenceMappingDao posDao() {
    if (hc3TtInfoDao != null) {
      return hc3TtInfoDao;
    } else {
      synchronized(this) {
        if(hc3TtInfoDao == null) {
          hc3TtInfoDao = new SentenceMappingDaoImpl(this);
        }
        return hc3TtInfoDao;
      }
    }
  }

  // Returns a SkillSubDaoImpl kept in the hc3StoryInfoDao field, created once under the lock. Like
  // every accessor here, it passes this database to the new implementation.
  @Override
  public SkillSubDao pianwuDao() {
    if (hc3StoryInfoDao != null) {
      return hc3StoryInfoDao;
    } else {
      synchronized(this) {
        if(hc3StoryInfoDao == null) {
          hc3StoryInfoDao = new SkillSubDaoImpl(this);
        }
        return hc3StoryInfoDao;
      }
    }
  }
}
