/*
 * Defines the Room database in room_abt_kp.db that stores sentence, video mapping and game
 * entities, and provides a single shared instance through getInstance. The instance is built once
 * with migrations from version 1 to 5, which add tables step by step and at version 4 empty one
 * table. DAOs are obtained from the abstract accessor functions.
 */
package com.teltatro.data.business

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.teltatro.MainApplication
import com.teltatro.data.business.dao.SentenceKpDao
import com.teltatro.data.business.dao.SentenceVideoInfoDao
import com.teltatro.data.business.dao.SentenceVideoMappingDao
import com.teltatro.data.business.dao.TopicedGameKpDao
import com.teltatro.data.business.dao.VideoMappingDao
import app.db.entity.HC3KpSentence
import app.db.entity.KpVideoMapping
import app.db.entity.SentenceVideoInfo
import app.db.entity.SentenceVideoMapping
import app.db.entity.TopicedGameKpEntity

@Database(
    entities = [
        SentenceVideoInfo::class,
        SentenceVideoMapping::class,
        TopicedGameKpEntity::class,
        HC3KpSentence::class,
        KpVideoMapping::class],
    version = 5, exportSchema = false
)
/**
 * Room implements each accessor according to its declared return type, so the DAO a caller
 * receives is set by that type and not by the function name.
 */
abstract class KpDB : RoomDatabase() {
    abstract fun getTopicedGameDao(): SentenceKpDao
    abstract fun getSentenceDao(): VideoMappingDao
    abstract fun getVideoMappingDao(): SentenceVideoInfoDao
    abstract fun getCourseDao(): SentenceVideoMappingDao
    abstract fun getKpDao(): TopicedGameKpDao

    // 声明 Migration 静态变量
    companion object {
        /**
         * Version 2 adds the game table keyed on nodeId, lang and gameId together, so each node
         * holds one row per language and game.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建新表
                database.execSQL("CREATE TABLE IF NOT EXISTS `topiced_game_kp_entity` " +
                        "(`nodeId` TEXT NOT NULL, `lang` TEXT NOT NULL, `gameId` TEXT NOT NULL, " +
                        "`lastUpdateTimeStamp` INTEGER NOT NULL, `info` TEXT NOT NULL, " +
                        "PRIMARY KEY(`nodeId`, `lang`, `gameId`))")
            }
        }
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `hc3_kp_sentence` " +
                        "(`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, " +
                        "`uid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, " +
                        "`info` TEXT NOT NULL, " +
                        "PRIMARY KEY(`courseId`, `lang`, `uid`))")
            }
        }
        /**
         * Keeps the hc3_kp_sentence table and its columns but removes all rows. A file at version
         * 2 first gets the table from MIGRATION_2_3 and then has it emptied here on the way to
         * version 5.
         */
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 清空表的数据
                database.execSQL("DELETE FROM " + "`hc3_kp_sentence`")
            }
        }

        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `kp_video_mapping_table` " +
                        "(`lang` TEXT NOT NULL, `courseId` TEXT NOT NULL, " +
                        "`info` TEXT NOT NULL, " +
                        "PRIMARY KEY(`lang`, `courseId`))")
            }
        }

        @Volatile
        private var instance: KpDB? = null
        /**
         * Same double-checked pattern as the other database holders: the lock is taken only while
         * no instance exists, and allowMainThreadQueries permits DAO calls on the main thread.
         */
        fun getInstance(): KpDB {
            return instance ?: synchronized(KpDB::class) {
                instance ?: Room.databaseBuilder(
                    MainApplication.getContext(), KpDB::class.java,
                    "room_abt_kp.db"
                )
                    .addMigrations(
                        MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                    .allowMainThreadQueries().build().also { instance = it }
            }
        }
    }
}
