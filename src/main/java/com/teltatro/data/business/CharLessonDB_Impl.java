/*
 * Implements the Room database for character-lesson data: eight tables, one DAO per table, and the
 * hooks Room calls when it opens the file. createOpenHelper wires in a RoomOpenHelper delegate
 * that creates, drops, validates and opens the schema at version 3. On open it sets mDatabase and
 * runs the callbacks RoomDatabase holds in mCallbacks. Each DAO getter builds its implementation
 * once, on first call, and passes this database to it. clearAllTables empties every table in one
 * transaction and then compacts the file.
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

import com.teltatro.data.business.dao.charlesson.BookSummaryDao;
import com.teltatro.data.business.dao.charlesson.BookSummaryDao_Impl;
import com.teltatro.data.business.dao.charlesson.BookWordListDao;
import com.teltatro.data.business.dao.charlesson.BookWordListDao_Impl;
import com.teltatro.data.business.dao.charlesson.Char2ComponentDao;
import com.teltatro.data.business.dao.charlesson.Char2ComponentDao_Impl;
import com.teltatro.data.business.dao.charlesson.CharWordsDao;
import com.teltatro.data.business.dao.charlesson.CharWordsDao_Impl;
import com.teltatro.data.business.dao.charlesson.ComponentInfoDao;
import com.teltatro.data.business.dao.charlesson.ComponentInfoDao_Impl;
import com.teltatro.data.business.dao.charlesson.HC3CharComponentDao;
import com.teltatro.data.business.dao.charlesson.HC3CharComponentDao_Impl;
import com.teltatro.data.business.dao.charlesson.HC3DownloadableResourceMappingDao;
import com.teltatro.data.business.dao.charlesson.HC3DownloadableResourceMappingDao_Impl;
import com.teltatro.data.business.dao.charlesson.HC3KpCharacterDao;
import com.teltatro.data.business.dao.charlesson.HC3KpCharacterDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CharLessonDB_Impl extends CharLessonDB {
    /**
     * Cached DAO instances, null until their getter first runs. They are volatile so the unlocked
     * first read in each getter sees an instance fully built by another thread.
     */
    private volatile ComponentInfoDao componentInfoDao;
    private volatile Char2ComponentDao char2ComponentDao;
    private volatile CharWordsDao charWordsDao;
    private volatile BookSummaryDao bookSummaryDao;
    private volatile BookWordListDao bookWordListDao;
    private volatile HC3KpCharacterDao hc3KpCharacterDao;
    private volatile HC3CharComponentDao hc3CharComponentDao;
    private volatile HC3DownloadableResourceMappingDao hc3DownloadableResourceMappingDao;

    @Override
    public void clearAllTables() {
        // Room's check throws when this runs on the main thread, unless main-thread queries were
        // allowed when the database was built; the deletes and VACUUM below can block.
        super.assertNotMainThread();
        // Fetched before the try so the finally block can checkpoint and vacuum through the same
        // connection.
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction starts inside the try so endTransaction always runs. If any DELETE
            // throws, setTransactionSuccessful is skipped and all eight deletes roll back
            // together.
            super.beginTransaction();
            // Delete order does not matter: validation below declares no foreign keys on any
            // table, so no row here depends on another table.
            writableDatabase.execSQL("DELETE FROM `component_info_table`");
            writableDatabase.execSQL("DELETE FROM `char_to_component_table`");
            writableDatabase.execSQL("DELETE FROM `char_word_table`");
            writableDatabase.execSQL("DELETE FROM `book_summary_table`");
            writableDatabase.execSQL("DELETE FROM `book_word_list_table`");
            writableDatabase.execSQL("DELETE FROM `HC3KpCharacterTable`");
            writableDatabase.execSQL("DELETE FROM `HC3CharComponentTable`");
            writableDatabase.execSQL("DELETE FROM `HC3DownloadableResourceMappingTable`");
            super.setTransactionSuccessful();
        } finally {
            // These steps run even when a delete failed. The checkpoint copies the write-ahead log
            // back into the main file, and its cursor is closed at once because only the side
            // effect is wanted.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when the caller holds an outer
            // transaction the file keeps its current size instead of being shrunk.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. The eight names are the tables
        // whose writes notify observers, and they must match the tables created below.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "component_info_table", "char_to_component_table", "char_word_table", "book_summary_table", "book_word_list_table", "HC3KpCharacterTable", "HC3CharComponentTable", "HC3DownloadableResourceMappingTable");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's 3 is the schema version. The two trailing strings are the identity hash,
        // which must equal the one stored in room_master_table, and the legacy hash that Room
        // checks for older files.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // IF NOT EXISTS lets this run on a file that already holds some of the tables.
                // Every column is NOT NULL, and the column order inside each PRIMARY KEY clause is
                // what the validation below checks.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `component_info_table` (`lang` TEXT NOT NULL, `id` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`lang`, `id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `char_to_component_table` (`text` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`text`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `char_word_table` (`id` TEXT NOT NULL, `lang` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`lang`, `id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `book_summary_table` (`id` TEXT NOT NULL, `lang` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`id`, `lang`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `book_word_list_table` (`id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `ids` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HC3KpCharacterTable` (`id` TEXT NOT NULL, `lang` TEXT NOT NULL, `ts` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`lang`, `id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HC3CharComponentTable` (`id` TEXT NOT NULL, `lang` TEXT NOT NULL, `ts` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`lang`, `id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HC3DownloadableResourceMappingTable` (`cid` TEXT NOT NULL, `lang` TEXT NOT NULL, `type` TEXT NOT NULL, `mappingJson` TEXT NOT NULL, PRIMARY KEY(`cid`, `lang`, `type`))");
                // Records the schema identity in a fixed row, and OR REPLACE overwrites that row
                // if it exists. The stored hash must equal the first string passed to
                // RoomOpenHelper, or the identity check fails when the database opens.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35265eebff8200839a6856c7afdfcd21')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Used for a destructive migration. It drops all eight tables, with IF EXISTS so a
                // partly built file does not fail, then tells each callback in list order.
                // mCallbacks is null when no callbacks were registered.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `component_info_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `char_to_component_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `char_word_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `book_summary_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `book_word_list_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `HC3KpCharacterTable`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `HC3CharComponentTable`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `HC3DownloadableResourceMappingTable`");
                if (CharLessonDB_Impl.this.mCallbacks != null) {
                    int size = CharLessonDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CharLessonDB_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (CharLessonDB_Impl.this.mCallbacks != null) {
                    int size = CharLessonDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CharLessonDB_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is set before the invalidation tracker starts and before the callbacks
                // run, so both can reach this connection through the database object.
                CharLessonDB_Impl.this.mDatabase = supportSQLiteDatabase;
                CharLessonDB_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (CharLessonDB_Impl.this.mCallbacks != null) {
                    int size = CharLessonDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CharLessonDB_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any FTS content-sync triggers left in the file before a migration runs;
                // none of the eight tables created here is an FTS table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Left empty because this schema has no FTS triggers to recreate after a migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Checks the tables one at a time and returns at the first table whose live shape
            // differs, with the expected and found descriptions, and Room then refuses to open the
            // file. The Column arguments are name, type, not-null, position in the primary key (0
            // when the column is outside it), default value, and a marker saying the column came
            // from an entity.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(3);
                // PRIMARY KEY(lang, id) gives lang position 1 and id position 2; info is outside
                // the key, so it gets 0.
                hashMap.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, 1));
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, 1));
                hashMap.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                // Empty foreign-key and index sets, because the expected table declares neither.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("component_info_table", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "component_info_table");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "component_info_table(com.teltatro.data.business.entities.charlesson.ComponentInfoTable).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("text", new TableInfo.Column("text", "TEXT", true, 1, null, 1));
                hashMap2.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("char_to_component_table", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "char_to_component_table");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "char_to_component_table(com.teltatro.data.business.entities.charlesson.Char2ComponentTable).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(3);
                // Here id is listed first, but the key clause is (lang, id), so lang is 1 and id
                // is 2. The positions follow the key clause, not the column order.
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, 1));
                hashMap3.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, 1));
                hashMap3.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("char_word_table", hashMap3, hashSet5, hashSet6);
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "char_word_table");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "char_word_table(com.teltatro.data.business.entities.charlesson.CharWordsTable).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                HashMap hashMap4 = new HashMap(3);
                // book_summary_table is the reverse case: its key clause is (id, lang), so id is 1
                // and lang is 2. Swapping these would fail validation on existing files.
                hashMap4.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap4.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, 1));
                hashMap4.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo tableInfo4 = new TableInfo("book_summary_table", hashMap4, hashSet7, hashSet8);
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "book_summary_table");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "book_summary_table(com.teltatro.data.business.entities.charlesson.BookSummaryTable).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                HashMap hashMap5 = new HashMap(3);
                hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // ts and ids are outside the single-column key on id, so both get position 0.
                hashMap5.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
                hashMap5.put("ids", new TableInfo.Column("ids", "TEXT", true, 0, null, 1));
                HashSet hashSet9 = new HashSet(0);
                HashSet hashSet10 = new HashSet(0);
                TableInfo tableInfo5 = new TableInfo("book_word_list_table", hashMap5, hashSet9, hashSet10);
                TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "book_word_list_table");
                if (!tableInfo5.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult(false, "book_word_list_table(com.teltatro.data.business.entities.charlesson.BookWordListTable).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                }
                HashMap hashMap6 = new HashMap(4);
                hashMap6.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, 1));
                hashMap6.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, 1));
                hashMap6.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
                hashMap6.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                HashSet hashSet11 = new HashSet(0);
                HashSet hashSet12 = new HashSet(0);
                TableInfo tableInfo6 = new TableInfo("HC3KpCharacterTable", hashMap6, hashSet11, hashSet12);
                TableInfo read6 = TableInfo.read(supportSQLiteDatabase, "HC3KpCharacterTable");
                if (!tableInfo6.equals(read6)) {
                    return new RoomOpenHelper.ValidationResult(false, "HC3KpCharacterTable(com.teltatro.data.business.entities.charlesson.HC3KpCharacterTable).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
                }
                HashMap hashMap7 = new HashMap(4);
                hashMap7.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, 1));
                hashMap7.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, 1));
                hashMap7.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
                hashMap7.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                HashSet hashSet13 = new HashSet(0);
                HashSet hashSet14 = new HashSet(0);
                TableInfo tableInfo7 = new TableInfo("HC3CharComponentTable", hashMap7, hashSet13, hashSet14);
                TableInfo read7 = TableInfo.read(supportSQLiteDatabase, "HC3CharComponentTable");
                if (!tableInfo7.equals(read7)) {
                    return new RoomOpenHelper.ValidationResult(false, "HC3CharComponentTable(com.teltatro.data.business.entities.charlesson.HC3CharComponentTable).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
                }
                HashMap hashMap8 = new HashMap(4);
                // The three-part key cid, lang, type takes positions 1, 2 and 3; mappingJson gets
                // 0.
                hashMap8.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, null, 1));
                hashMap8.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, 1));
                hashMap8.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
                hashMap8.put("mappingJson", new TableInfo.Column("mappingJson", "TEXT", true, 0, null, 1));
                HashSet hashSet15 = new HashSet(0);
                HashSet hashSet16 = new HashSet(0);
                TableInfo tableInfo8 = new TableInfo("HC3DownloadableResourceMappingTable", hashMap8, hashSet15, hashSet16);
                TableInfo read8 = TableInfo.read(supportSQLiteDatabase, "HC3DownloadableResourceMappingTable");
                if (!tableInfo8.equals(read8)) {
                    return new RoomOpenHelper.ValidationResult(false, "HC3DownloadableResourceMappingTable(com.teltatro.data.business.entities.charlesson.HC3DownloadableResourceMappingTable).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8);
                }
                // All eight tables matched, so no message is needed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "35265eebff8200839a6856c7afdfcd21", "c426f63cb250eb07544f3cd2c1c5e4d3")).build());
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations exist, and the spec map is not read.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no automatic migration needs a spec class.
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports needing, so
        // Room can check that each one was supplied to the database.
        HashMap hashMap = new HashMap();
        hashMap.put(ComponentInfoDao.class, ComponentInfoDao_Impl.getRequiredConverters());
        hashMap.put(Char2ComponentDao.class, Char2ComponentDao_Impl.getRequiredConverters());
        hashMap.put(CharWordsDao.class, CharWordsDao_Impl.getRequiredConverters());
        hashMap.put(BookSummaryDao.class, BookSummaryDao_Impl.getRequiredConverters());
        hashMap.put(BookWordListDao.class, BookWordListDao_Impl.getRequiredConverters());
        hashMap.put(HC3KpCharacterDao.class, HC3KpCharacterDao_Impl.getRequiredConverters());
        hashMap.put(HC3CharComponentDao.class, HC3CharComponentDao_Impl.getRequiredConverters());
        hashMap.put(HC3DownloadableResourceMappingDao.class, HC3DownloadableResourceMappingDao_Impl.getRequiredConverters());
        return hashMap;
    }

    /**
     * Double-checked locking. On the fast path the volatile field is read without the lock. Inside
     * the lock it is checked again, so two threads racing on first use still build only one
     * implementation. The value is copied to a local inside the lock and returned from there.
     */
    @Override // com.teltatro.data.business.CharLessonDB
    public BookSummaryDao bookSummaryDao() {
        BookSummaryDao dao;
        if (this.bookSummaryDao != null) {
            return this.bookSummaryDao;
        }
        // The lock is this database object, shared by all eight getters, so first-time creation of
        // different DAOs is also serialized.
        synchronized (this) {
            if (this.bookSummaryDao == null) {
                this.bookSummaryDao = new BookSummaryDao_Impl(this);
            }
            dao = this.bookSummaryDao;
        }
        return dao;
    }

    /**
     * Same once-only lazy creation as bookSummaryDao, bound to this database.
     */
    @Override // com.teltatro.data.business.CharLessonDB
    public BookWordListDao bookWordListDao() {
        BookWordListDao dao;
        if (this.bookWordListDao != null) {
            return this.bookWordListDao;
        }
        synchronized (this) {
            if (this.bookWordListDao == null) {
                this.bookWordListDao = new BookWordListDao_Impl(this);
            }
            dao = this.bookWordListDao;
        }
        return dao;
    }

    /**
     * Built once under the database lock; later calls return the cached instance without locking.
     */
    @Override // com.teltatro.data.business.CharLessonDB
    public Char2ComponentDao char2ComponentDao() {
        Char2ComponentDao dao;
        if (this.char2ComponentDao != null) {
            return this.char2ComponentDao;
        }
        synchronized (this) {
            if (this.char2ComponentDao == null) {
                this.char2ComponentDao = new Char2ComponentDao_Impl(this);
            }
            dao = this.char2ComponentDao;
        }
        return dao;
    }

    /**
     * Same double-checked pattern; the re-check inside the lock prevents a second instance.
     */
    @Override // com.teltatro.data.business.CharLessonDB
    public CharWordsDao charWordsDao() {
        CharWordsDao dao;
        if (this.charWordsDao != null) {
            return this.charWordsDao;
        }
        synchronized (this) {
            if (this.charWordsDao == null) {
                this.charWordsDao = new CharWordsDao_Impl(this);
            }
            dao = this.charWordsDao;
        }
        return dao;
    }

    /**
     * Lazily created on first call and cached in the volatile field.
     */
    @Override // com.teltatro.data.business.CharLessonDB
    public ComponentInfoDao componentInfoDao() {
        ComponentInfoDao dao;
        if (this.componentInfoDao != null) {
            return this.componentInfoDao;
        }
        synchronized (this) {
            if (this.componentInfoDao == null) {
                this.componentInfoDao = new ComponentInfoDao_Impl(this);
            }
            dao = this.componentInfoDao;
        }
        return dao;
    }

    /**
     * Same once-only creation under the shared lock on this database.
     */
    @Override // com.teltatro.data.business.CharLessonDB
    public HC3CharComponentDao hc3CharComponentDao() {
        HC3CharComponentDao dao;
        if (this.hc3CharComponentDao != null) {
            return this.hc3CharComponentDao;
        }
        synchronized (this) {
            if (this.hc3CharComponentDao == null) {
                this.hc3CharComponentDao = new HC3CharComponentDao_Impl(this);
            }
            dao = this.hc3CharComponentDao;
        }
        return dao;
    }

    /**
     * Cached after the first call; only the first caller pays for the locked construction.
     */
    @Override // com.teltatro.data.business.CharLessonDB
    public HC3DownloadableResourceMappingDao hc3DownloadableResourceMappingDao() {
        HC3DownloadableResourceMappingDao dao;
        if (this.hc3DownloadableResourceMappingDao != null) {
            return this.hc3DownloadableResourceMappingDao;
        }
        synchronized (this) {
            if (this.hc3DownloadableResourceMappingDao == null) {
                this.hc3DownloadableResourceMappingDao = new HC3DownloadableResourceMappingDao_Impl(this);
            }
            dao = this.hc3DownloadableResourceMappingDao;
        }
        return dao;
    }

    /**
     * Last of the eight getters, with the same double-checked creation as the others.
     */
    @Override // com.teltatro.data.business.CharLessonDB
    public HC3KpCharacterDao hc3KpCharacterDao() {
        HC3KpCharacterDao dao;
        if (this.hc3KpCharacterDao != null) {
            return this.hc3KpCharacterDao;
        }
        synchronized (this) {
            if (this.hc3KpCharacterDao == null) {
                this.hc3KpCharacterDao = new HC3KpCharacterDao_Impl(this);
            }
            dao = this.hc3KpCharacterDao;
        }
        return dao;
    }
}
