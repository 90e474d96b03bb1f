/*
 * Implements the KpDB database on Room for five tables, keyed by course, language and other text
 * ids, that hold a text info or video-id payload. Room obtains its SQLite helper from
 * createOpenHelper. That helper's delegate creates the tables and room_master_table in a new file,
 * drops them on destructive migration, and checks the on-disk schema against the expected column
 * layout. On every open it stores the database handle and starts invalidation tracking before any
 * user callback runs. Each DAO getter builds its implementation once and binds it to this
 * instance, and clearAllTables empties all five tables in one transaction.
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

import com.teltatro.data.business.dao.SentenceVideoInfoDao;
import com.teltatro.data.business.dao.SentenceVideoInfoDaoImpl;
import com.teltatro.data.business.dao.SentenceVideoMappingDao;
import com.teltatro.data.business.dao.SentenceVideoMappingDaoImpl;
import com.teltatro.data.business.dao.SentenceKpDao;
import com.teltatro.data.business.dao.SentenceDao_Impl;
import com.teltatro.data.business.dao.VideoMappingDao;
import com.teltatro.data.business.dao.KpVideoMappingDao;
import com.teltatro.data.business.dao.TopicedGameKpDao;
import com.teltatro.data.business.dao.TopicedGameKpDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete KpDB with schema version 5, whose DAO getters hand out implementations bound to this
 * database instance.
 */
public final class KpDB_Impl extends KpDB {
    /**
     * Each DAO field is volatile so that the unlocked null check in its getter sees a fully built
     * instance published under the lock by another thread.
     */
    private volatile VideoMappingDao kpVideoMappingDao;
    private volatile SentenceVideoInfoDao sentenceVideoInfoDao;
    private volatile SentenceVideoMappingDao sentenceVideoMappingDao;
    private volatile TopicedGameKpDao topicedGameKpDao;
    private volatile SentenceKpDao topicedGameDao;

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed on the
        // builder, because the deletes below block on disk I/O.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so either every table is emptied or, if one
            // statement throws, none is.
            beginTransaction();
            database.execSQL("DELETE FROM `sentence_video_info`");
            database.execSQL("DELETE FROM `sentence_video_mapping_info`");
            database.execSQL("DELETE FROM `topiced_game_kp_entity`");
            database.execSQL("DELETE FROM `hc3_kp_sentence`");
            database.execSQL("DELETE FROM `kp_video_mapping_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, a full WAL checkpoint copies the logged changes into the
            // main database file; the cursor is closed at once because only the side effect
            // matters.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, for example when this call is nested in a caller's
            // transaction; otherwise it rebuilds the file to give back the space the deletes
            // freed.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observes the five tables by name; the two empty maps register no shadow tables and no
        // views, so change notifications come only from writes to these tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "sentence_video_info", "sentence_video_mapping_info", "topiced_game_kp_entity", "hc3_kp_sentence", "kp_video_mapping_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 5 passed to the delegate is the schema version, which Room compares with the version
        // stored in the file to decide whether to create, migrate or only validate.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column order in each PRIMARY KEY must match the key positions used in
                // onValidateSchema, or opening fails: here courseId, sentenceId, lang are
                // positions 1, 2, 3.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sentence_video_info` (`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `sentenceId` TEXT NOT NULL, `version` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`courseId`, `sentenceId`, `lang`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sentence_video_mapping_info` (`courseId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `lang` TEXT NOT NULL, `videoIds` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lessonId`, `lang`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `topiced_game_kp_entity` (`nodeId` TEXT NOT NULL, `lang` TEXT NOT NULL, `gameId` TEXT NOT NULL, `lastUpdateTimeStamp` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`nodeId`, `lang`, `gameId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hc3_kp_sentence` (`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `uid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`, `uid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `kp_video_mapping_table` (`lang` TEXT NOT NULL, `courseId` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`lang`, `courseId`))");
                // room_master_table keeps a single row, id 42, whose identity hash Room reads on
                // later opens to detect that the stored schema no longer matches this build.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bce23d285473886cc9b958856d4a5d5d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `sentence_video_info`");
                _db.execSQL("DROP TABLE IF EXISTS `sentence_video_mapping_info`");
                _db.execSQL("DROP TABLE IF EXISTS `topiced_game_kp_entity`");
                _db.execSQL("DROP TABLE IF EXISTS `hc3_kp_sentence`");
                _db.execSQL("DROP TABLE IF EXISTS `kp_video_mapping_table`");
                // Listeners registered on the builder are notified only after every table is
                // dropped, so they can react to the loss of all data.
                if (KpDB_Impl.this.mCallbacks != null) {
                    int _size = KpDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) KpDB_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only for a newly created file, after createAllTables; every registered
                // callback receives the new database.
                if (KpDB_Impl.this.mCallbacks != null) {
                    int _size = KpDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) KpDB_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and change tracking is set up on it before any user onOpen
                // callback runs, so queries made from a callback already go through a tracked
                // database.
                KpDB_Impl.this.mDatabase = _db;
                KpDB_Impl.this.internalInitInvalidationTracker(_db);
                if (KpDB_Impl.this.mCallbacks != null) {
                    int _size = KpDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) KpDB_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Before migrations run, Room's FTS sync triggers are dropped so that migration
                // statements do not fire them.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds each table's expected layout and compares it with what TableInfo.read
                // finds on disk. The checks are nested, so the first table that differs ends
                // validation and its expected and found layouts go into the message. Column
                // arguments are name, type, not-null flag and primary key position, where 0 means
                // the column is not part of the key.
                HashMap<String, TableInfo.Column> _columnsSentenceVideoInfo = new HashMap<>(5);
                _columnsSentenceVideoInfo.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, 1));
                _columnsSentenceVideoInfo.put("lang", new TableInfo.Column("lang", "TEXT", true, 3, null, 1));
                _columnsSentenceVideoInfo.put("sentenceId", new TableInfo.Column("sentenceId", "TEXT", true, 2, null, 1));
                _columnsSentenceVideoInfo.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsSentenceVideoInfo.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSentenceVideoInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSentenceVideoInfo = new HashSet<>(0);
                TableInfo _infoSentenceVideoInfo = new TableInfo("sentence_video_info", _columnsSentenceVideoInfo, _foreignKeysSentenceVideoInfo, _indicesSentenceVideoInfo);
                TableInfo _existingSentenceVideoInfo = TableInfo.read(_db, "sentence_video_info");
                // Equality compares table name, columns and foreign keys, so for example an info
                // column that is nullable on disk fails this check.
                if (_infoSentenceVideoInfo.equals(_existingSentenceVideoInfo)) {
                    HashMap<String, TableInfo.Column> _columnsSentenceVideoMappingInfo = new HashMap<>(4);
                    _columnsSentenceVideoMappingInfo.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, 1));
                    _columnsSentenceVideoMappingInfo.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 2, null, 1));
                    _columnsSentenceVideoMappingInfo.put("lang", new TableInfo.Column("lang", "TEXT", true, 3, null, 1));
                    _columnsSentenceVideoMappingInfo.put("videoIds", new TableInfo.Column("videoIds", "TEXT", true, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysSentenceVideoMappingInfo = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indicesSentenceVideoMappingInfo = new HashSet<>(0);
                    TableInfo _infoSentenceVideoMappingInfo = new TableInfo("sentence_video_mapping_info", _columnsSentenceVideoMappingInfo, _foreignKeysSentenceVideoMappingInfo, _indicesSentenceVideoMappingInfo);
                    TableInfo _existingSentenceVideoMappingInfo = TableInfo.read(_db, "sentence_video_mapping_info");
                    if (_infoSentenceVideoMappingInfo.equals(_existingSentenceVideoMappingInfo)) {
                        HashMap<String, TableInfo.Column> _columnsTopicedGameKpEntity = new HashMap<>(5);
                        _columnsTopicedGameKpEntity.put("nodeId", new TableInfo.Column("nodeId", "TEXT", true, 1, null, 1));
                        _columnsTopicedGameKpEntity.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, 1));
                        _columnsTopicedGameKpEntity.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 3, null, 1));
                        _columnsTopicedGameKpEntity.put("lastUpdateTimeStamp", new TableInfo.Column("lastUpdateTimeStamp", "INTEGER", true, 0, null, 1));
                        _columnsTopicedGameKpEntity.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysTopicedGameKpEntity = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesTopicedGameKpEntity = new HashSet<>(0);
                        TableInfo _infoTopicedGameKpEntity = new TableInfo("topiced_game_kp_entity", _columnsTopicedGameKpEntity, _foreignKeysTopicedGameKpEntity, _indicesTopicedGameKpEntity);
                        TableInfo _existingTopicedGameKpEntity = TableInfo.read(_db, "topiced_game_kp_entity");
                        if (_infoTopicedGameKpEntity.equals(_existingTopicedGameKpEntity)) {
                            HashMap<String, TableInfo.Column> _columnsHc3KpSentence = new HashMap<>(5);
                            _columnsHc3KpSentence.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, 1));
                            _columnsHc3KpSentence.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, 1));
                            _columnsHc3KpSentence.put("uid", new TableInfo.Column("uid", "TEXT", true, 3, null, 1));
                            _columnsHc3KpSentence.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                            _columnsHc3KpSentence.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                            HashSet<TableInfo.ForeignKey> _foreignKeysHc3KpSentence = new HashSet<>(0);
                            HashSet<TableInfo.Index> _indicesHc3KpSentence = new HashSet<>(0);
                            TableInfo _infoHc3KpSentence = new TableInfo("hc3_kp_sentence", _columnsHc3KpSentence, _foreignKeysHc3KpSentence, _indicesHc3KpSentence);
                            TableInfo _existingHc3KpSentence = TableInfo.read(_db, "hc3_kp_sentence");
                            if (_infoHc3KpSentence.equals(_existingHc3KpSentence)) {
                                HashMap<String, TableInfo.Column> _columnsKpVideoMappingTable = new HashMap<>(3);
                                _columnsKpVideoMappingTable.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, 1));
                                _columnsKpVideoMappingTable.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 2, null, 1));
                                _columnsKpVideoMappingTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                                HashSet<TableInfo.ForeignKey> _foreignKeysKpVideoMappingTable = new HashSet<>(0);
                                HashSet<TableInfo.Index> _indicesKpVideoMappingTable = new HashSet<>(0);
                                TableInfo _infoKpVideoMappingTable = new TableInfo("kp_video_mapping_table", _columnsKpVideoMappingTable, _foreignKeysKpVideoMappingTable, _indicesKpVideoMappingTable);
                                TableInfo _existingKpVideoMappingTable = TableInfo.read(_db, "kp_video_mapping_table");
                                // This is the last of the five tables, so a match here means the
                                // whole schema matched and validation succeeds.
                                if (!_infoKpVideoMappingTable.equals(_existingKpVideoMappingTable)) {
                                    return new RoomOpenHelper.ValidationResult(false, "kp_video_mapping_table(com.teltatro.data.business.entities.KpVideoMappingEntity).\n Expected:\n" + _infoKpVideoMappingTable + "\n Found:\n" + _existingKpVideoMappingTable);
                                }
                                return new RoomOpenHelper.ValidationResult(true, null);
                            }
                            return new RoomOpenHelper.ValidationResult(false, "hc3_kp_sentence(com.teltatro.data.business.entities.HC3KpSentence).\n Expected:\n" + _infoHc3KpSentence + "\n Found:\n" + _existingHc3KpSentence);
                        }
                        return new RoomOpenHelper.ValidationResult(false, "topiced_game_kp_entity(com.teltatro.data.business.entities.TopicedGameKpEntity).\n Expected:\n" + _infoTopicedGameKpEntity + "\n Found:\n" + _existingTopicedGameKpEntity);
                    }
                    return new RoomOpenHelper.ValidationResult(false, "sentence_video_mapping_info(com.teltatro.data.business.entities.SentenceVideosMappingInfo).\n Expected:\n" + _infoSentenceVideoMappingInfo + "\n Found:\n" + _existingSentenceVideoMappingInfo);
                }
                // A false result makes Room refuse to open the database and report this message,
                // rather than use a file whose layout differs.
                return new RoomOpenHelper.ValidationResult(false, "sentence_video_info(com.teltatro.data.business.entities.SentenceVideoInfo).\n Expected:\n" + _infoSentenceVideoInfo + "\n Found:\n" + _existingSentenceVideoInfo);
            }
        }, "bce23d285473886cc9b958856d4a5d5d", "386bc3693dd741fba873de0cd40957b4");
        // The first hash given to RoomOpenHelper above must equal the one that createAllTables
        // writes into room_master_table. The SQLite helper configuration takes the caller's
        // context and file name, with RoomOpenHelper as its callback.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory from the configuration decides which SQLite helper is actually used, so a
        // replacement factory changes the backing implementation without touching this class.
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so version changes rely only on the migrations or
        // fallback settings given to the builder.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means the builder need not be given any AutoMigrationSpec instances.
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports needing;
        // Room uses this map to check that every listed converter was supplied to the builder.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SentenceVideoMappingDao.class, SentenceVideoMappingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SentenceVideoInfoDao.class, SentenceVideoInfoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TopicedGameKpDao.class, TopicedGameKpDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SentenceKpDao.class, SentenceDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(VideoMappingDao.class, KpVideoMappingDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public SentenceKpDao getTopicedGameDao() {
        SentenceKpDao sentenceKpDao2;
        // Fast path with no lock once the instance exists; the second null check inside
        // synchronized stops two threads that both saw null from each building a SentenceDao_Impl.
        if (this.topicedGameDao != null) {
            return this.topicedGameDao;
        }
        synchronized (this) {
            if (this.topicedGameDao == null) {
                this.topicedGameDao = new SentenceDao_Impl(this);
            }
            // The value is read under the lock, so the caller gets the instance that was stored,
            // whether this thread created it or another did.
            sentenceKpDao2 = this.topicedGameDao;
        }
        return sentenceKpDao2;
    }

    @Override
    public VideoMappingDao getSentenceDao() {
        VideoMappingDao videoMappingDao2;
        // Same double-checked lazy creation as getTopicedGameDao, yielding one shared
        // KpVideoMappingDao.
        if (this.kpVideoMappingDao != null) {
            return this.kpVideoMappingDao;
        }
        synchronized (this) {
            if (this.kpVideoMappingDao == null) {
                this.kpVideoMappingDao = new KpVideoMappingDao(this);
            }
            videoMappingDao2 = this.kpVideoMappingDao;
        }
        return videoMappingDao2;
    }

    @Override
    public SentenceVideoInfoDao getVideoMappingDao() {
        SentenceVideoInfoDao sentenceVideoInfoDao2;
        // Same double-checked lazy creation, yielding one shared SentenceVideoInfoDaoImpl.
        if (this.sentenceVideoInfoDao != null) {
            return this.sentenceVideoInfoDao;
        }
        synchronized (this) {
            if (this.sentenceVideoInfoDao == null) {
                this.sentenceVideoInfoDao = new SentenceVideoInfoDaoImpl(this);
            }
            sentenceVideoInfoDao2 = this.sentenceVideoInfoDao;
        }
        return sentenceVideoInfoDao2;
    }

    @Override
    public SentenceVideoMappingDao getCourseDao() {
        SentenceVideoMappingDao sentenceVideoMappingDao2;
        // Same double-checked lazy creation, yielding one shared SentenceVideoMappingDaoImpl.
        if (this.sentenceVideoMappingDao != null) {
            return this.sentenceVideoMappingDao;
        }
        synchronized (this) {
            if (this.sentenceVideoMappingDao == null) {
                this.sentenceVideoMappingDao = new SentenceVideoMappingDaoImpl(this);
            }
            sentenceVideoMappingDao2 = this.sentenceVideoMappingDao;
        }
        return sentenceVideoMappingDao2;
    }

    @Override
    public TopicedGameKpDao getKpDao() {
        TopicedGameKpDao topicedGameKpDao2;
        // Same double-checked lazy creation, yielding one shared TopicedGameKpDaoImpl.
        if (this.topicedGameKpDao != null) {
            return this.topicedGameKpDao;
        }
        synchronized (this) {
            if (this.topicedGameKpDao == null) {
                this.topicedGameKpDao = new TopicedGameKpDaoImpl(this);
            }
            topicedGameKpDao2 = this.topicedGameKpDao;
        }
        return topicedGameKpDao2;
    }
}
