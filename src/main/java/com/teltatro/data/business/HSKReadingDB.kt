/*
 * Defines the Room database stored in room_abt_hsk_reading.db, which holds the reading, word,
 * category, page, collection, staff and analysis entities listed below, and hands out one shared
 * instance of it. Callers go through getInstance, which builds the database once with the
 * migration chain from version 1 up to 7. They then reach the tables through the abstract DAO
 * properties that Room implements. When an older file is opened, Room applies the matching
 * migrations in sequence before any DAO query runs, and each migration adds the tables introduced
 * in that version.
 */
package com.teltatro.data.business

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.teltatro.MainApplication
import com.teltatro.data.business.dao.AiAnalysisDao
import com.teltatro.data.business.dao.hsk.CategoryDao
import com.teltatro.data.business.dao.hsk.CollectionInfoDao
import com.teltatro.data.business.dao.hsk.CurrentFreeLidDao
import com.teltatro.data.business.dao.hsk.HskMainPageDao
import com.teltatro.data.business.dao.hsk.HskPopularSecDao
import com.teltatro.data.business.dao.hsk.HskPosDao
import com.teltatro.data.business.dao.hsk.HskReadingBaseInfoDao
import com.teltatro.data.business.dao.hsk.HskReadingListPageDao
import com.teltatro.data.business.dao.hsk.HskReadingSamplePageDao
import com.teltatro.data.business.dao.hsk.HskReadingWordDao
import com.teltatro.data.business.dao.hsk.HskStaffDao
import com.teltatro.data.business.dao.hsk.MultipleWordEntityDao
import com.teltatro.data.business.dao.hsk.MultipleWordMapDao
import com.teltatro.data.business.dao.hsk.ReadingLevelPageDao
import com.teltatro.data.business.dao.hsk.ReadingSentenceDao
import com.teltatro.data.business.dao.hsk.ReviewLikesDao
import com.teltatro.data.business.dao.hsk.SerialsParentIdDao
import app.room.entity.AiAnalysis
import app.room.entity.CurrentFreeLid
import app.room.entity.HskCategory
import app.room.entity.HskCollectionInfo
import app.room.entity.HskMainPageCategory
import app.room.entity.HskPopularSection
import app.room.entity.HskPos
import app.room.entity.HskReadingBase
import app.room.entity.HskReadingCategoryPage
import app.room.entity.HskReadingLevelPage
import app.room.entity.HskReadingSentence
import app.room.entity.HskSamplePage
import app.room.entity.HskStaff
import app.room.entity.HskWord
import app.room.entity.MultipleWordEntry
import app.room.entity.MultipleWordMap
import app.room.entity.SelectReviewsLikes
import app.room.entity.SerialsParentId

/**
 * The version must equal the highest target version among the migrations passed to addMigrations.
 * No destructive fallback is configured, so raising it without a migration from 7 makes Room fail
 * when an existing version-7 file is opened.
 */
@Database(
    entities = [
        HskReadingBase::class, HskReadingCategoryPage::class, HskReadingSentence::class,
        HskWord::class, HskCategory::class, HskReadingLevelPage::class, HskSamplePage::class,
        HskMainPageCategory::class, HskPos::class, HskCollectionInfo::class, HskStaff::class,
        HskPopularSection::class, SerialsParentId::class, CurrentFreeLid::class, MultipleWordEntry::class, MultipleWordMap::class,
        AiAnalysis::class, SelectReviewsLikes::class
    ],
    version = 7, exportSchema = false
)
abstract class HSKReadingDB : RoomDatabase() {
    abstract val levelPageDao: ReadingLevelPageDao
    abstract val wordDao: HskReadingWordDao
    abstract val categoryDao: CategoryDao
    abstract val analysisDao: AiAnalysisDao
    abstract val popularSectionDao: HskPopularSecDao
    abstract val staffDao: HskStaffDao
    abstract val listPageDao: HskReadingListPageDao
    abstract val posDao: HskPosDao
    abstract val mainPageDao: HskMainPageDao
    abstract val samplePageDao: HskReadingSamplePageDao
    abstract val baseInfoDao: HskReadingBaseInfoDao
    abstract val sentenceDao: ReadingSentenceDao
    abstract val collectionDao: CollectionInfoDao
    abstract val currentFreeLidDao: CurrentFreeLidDao
    abstract val likesDao: ReviewLikesDao
    abstract val serialDao: SerialsParentIdDao
    abstract val multipleWordDao: MultipleWordEntityDao
    abstract val multipleWordMapDao: MultipleWordMapDao

    // 声明 Migration 静态变量
    companion object {
        /**
         * Each migration only creates tables with CREATE TABLE IF NOT EXISTS, so a table already
         * present under that name is left as it is. After migrating, Room compares each table with
         * its entity definition, so the column names, types, NOT NULL flags and primary keys
         * written here have to agree with the entities.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建新表
                database.execSQL("CREATE TABLE IF NOT EXISTS `hsk_pos_table` " +
                        "(`key` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`))")
            }
        }
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建新表
                database.execSQL("CREATE TABLE IF NOT EXISTS `hsk_collection_info_table` " +
                        "(`key` TEXT NOT NULL, `cid` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`, `cid`))")
            }
        }
        /**
         * Adds a second collection table that keeps key, cid and info and adds a non-null
         * updateTime column; the version-3 table is not touched by this step.
         */
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建新表
                database.execSQL("CREATE TABLE IF NOT EXISTS `hsk_collection_info_table_2` " +
                        "(`key` TEXT NOT NULL, `cid` TEXT NOT NULL, `info` TEXT NOT NULL, " +
                        "`updateTime` INTEGER NOT NULL," +
                        " PRIMARY KEY(`key`, `cid`))")
            }
        }
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建新表
                database.execSQL("CREATE TABLE IF NOT EXISTS `hsk_staff_table` " +
                        "(`key` TEXT NOT NULL, `staffKey` TEXT NOT NULL, `info` TEXT NOT NULL, " +
                        "PRIMARY KEY(`key`, `staffKey`))")
            }
        }
        /**
         * Version 6 adds three tables in one step, each with a composite primary key; for example,
         * serials_parent_id_table holds at most one parentId per lid and key pair.
         */
        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(_db: SupportSQLiteDatabase) {
                // 创建新表
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_popular_sec` " +
                        "(`key` TEXT NOT NULL, `type` TEXT NOT NULL, `json` TEXT NOT NULL, " +
                        "PRIMARY KEY(`key`, `type`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS `serials_parent_id_table` " +
                        "(`lid` TEXT NOT NULL, `key` TEXT NOT NULL, `parentId` TEXT NOT NULL, " +
                        "PRIMARY KEY(`lid`, `key`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS `current_free_lid` " +
                        "(`key` TEXT NOT NULL, `lid` TEXT NOT NULL, " +
                        "PRIMARY KEY(`key`, `lid`))")
            }
        }

        /**
         * The word entity table includes ts in its primary key, so the same key and id can appear
         * once per timestamp. The map table keys only on key and id and so keeps one ts per pair.
         * ai_analysis_entity keeps one row per id for each isTrad value, and select_reviews_likes
         * keeps one row per id.
         */
        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(_db: SupportSQLiteDatabase) {
                // 创建新表
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_multiple_word_entity` " +
                        "(`key` TEXT NOT NULL, `id` TEXT NOT NULL, `ts` INTEGER NOT NULL, " +
                        "`info` TEXT NOT NULL," +
                        " PRIMARY KEY(`key`, `id`, `ts`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_multiple_word_map` " +
                        "(`key` TEXT NOT NULL, `id` TEXT NOT NULL, `ts` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`, `id`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ai_analysis_entity` " +
                        "(`id` TEXT NOT NULL, `isTrad` INTEGER NOT NULL, `version` INTEGER NOT NULL, " +
                        "`info` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`, `isTrad`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS `select_reviews_likes` " +
                        "(`id` TEXT NOT NULL, `likes` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))")
            }
        }

        /**
         * Volatile makes the write of the built database visible to other threads that read it
         * before entering the lock.
         */
        @Volatile
        private var instance: HSKReadingDB? = null
        /**
         * Double-checked creation: the first unsynchronized read returns an existing instance
         * without locking, and the second check inside the lock stops two threads that both saw
         * null from building two databases. A file at version 4, for example, is upgraded by
         * MIGRATION_4_5, MIGRATION_5_6 and MIGRATION_6_7 in that order.
         */
        fun getInstance(): HSKReadingDB {
            return instance ?: synchronized(HSKReadingDB::class) {
                // allowMainThreadQueries lets DAO calls run on the main thread, which Room
                // otherwise rejects with an exception.
                instance ?: Room.databaseBuilder(
                    MainApplication.getContext(), HSKReadingDB::class.java,
                    "room_abt_hsk_reading.db"
                )
                    .addMigrations(
                        MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                        MIGRATION_5_6, MIGRATION_6_7)
                    .allowMainThreadQueries().build().also { instance = it }
            }
        }
    }
}
