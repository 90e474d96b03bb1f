/*
 * A Room database in hsk_courses_tructure.db that holds the course structure, lesson package,
 * skill, mapping, story and tt tables behind twelve DAO accessors. It is at schema version 3. A
 * version 1 file passes through both migrations in order, and each migration only adds tables. The
 * companion also exposes string constants to callers and keeps one lazily built instance that
 * allows queries on the main thread.
 */
package com.teltatro.data.business

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.entity.CourseInfo
import app.db.entity.CourseIntegrity
import app.db.entity.PosInfo
import app.db.entity.LessonPackage
import app.db.entity.SkillPie
import app.db.entity.SkillSub
import app.db.entity.KpMapping
import app.db.entity.PwsMappingEntity
import app.db.entity.PianWuRow
import app.db.entity.SentenceMapping
import app.db.entity.StoryInfo
import app.db.entity.TtInfo
import com.teltatro.MainApplication

@Database(
  entities =
    [
      CourseInfo::class,
      CourseIntegrity::class,
      PosInfo::class,
      LessonPackage::class,
      SkillPie::class,
      SkillSub::class,
      KpMapping::class,
      PwsMappingEntity::class,
      PianWuRow::class,
      SentenceMapping::class,
      StoryInfo::class,
      TtInfo::class,
    ],
  version = 3,
  exportSchema = false,
)
abstract class CourseDB : RoomDatabase() {
  abstract fun pianwuDao(): com.teltatro.data.business.dao.SkillSubDao
  abstract fun structureDao(): com.teltatro.data.business.dao.CourseInfoDao
  abstract fun infoDao(): com.teltatro.data.business.dao.CourseIntegrityDao

  abstract fun unitDao(): com.teltatro.data.business.dao.PianwuInfoDao
  abstract fun lessonDao(): com.teltatro.data.business.dao.StoryInfoDao
  abstract fun sectionDao(): com.teltatro.data.business.dao.TtInfoDao

  abstract fun storyDao(): com.teltatro.data.business.dao.KpMappingDao
  abstract fun ttDao(): com.teltatro.data.business.dao.LessonPackageDao

  abstract fun pwsDao(): com.teltatro.data.business.dao.SkillPieDao
  abstract fun progressDao(): com.teltatro.data.business.dao.PosInfoDao
  abstract fun skillDao(): com.teltatro.data.business.dao.PwsMappingDao
  abstract fun posDao(): com.teltatro.data.business.dao.SentenceMappingDao

  companion object {
    /**
     * These constants are exposed to callers, and nothing in this class reads them.
     */
    const val SKILLS = "skills"

    const val POS_INFO = "posInfo"

    const val SECTIONS = "sections"

    const val STORY_INFO = "storyInfo"
    const val TT_INFO = "ttInfo"

    @Volatile private var INSTANCE: CourseDB? = null

    /**
     * Adds the story info and tt info tables. Each is keyed by courseId and lang, so there is at
     * most one row per course per language.
     */
    private val MIGRATION_1_2: Migration =
      object : Migration(1, 2) {
        override fun migrate(_db: SupportSQLiteDatabase) {
          _db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hc3_story_info_table` (`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`))"
          )
          _db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hc3_tt_info_table` (`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`))"
          )
        }
      }

    /**
     * Adds the pws mapping table, keyed per language, course and lesson, and the pianwu info
     * table, keyed per course, language and id. Both use IF NOT EXISTS, so the step tolerates
     * tables that already exist.
     */
    private val MIGRATION_2_3: Migration =
      object : Migration(2, 3) {
        override fun migrate(_db: SupportSQLiteDatabase) {
          _db.execSQL(
            "CREATE TABLE IF NOT EXISTS `pws_mapping_entity` (`lang` TEXT NOT NULL, `courseId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `pwsInfo` TEXT NOT NULL, PRIMARY KEY(`lang`, `courseId`, `lessonId`))"
          )
          _db.execSQL(
            "CREATE TABLE IF NOT EXISTS `HC3PianwuInfoTable` (`courseId` TEXT NOT NULL, `id` TEXT NOT NULL, `lang` TEXT NOT NULL, `ts` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`, `id`))"
          )
        }
      }

    /**
     * Double-checked creation locked on the companion object. The second null check under the lock
     * keeps a thread that waited on the lock from replacing an instance that was just built.
     */
    fun getInstance(): CourseDB = INSTANCE ?: synchronized(this) { INSTANCE ?: run { buildDatabase().also { INSTANCE = it } } }

    /**
     * No destructive fallback is set, so opening a file whose version has no migration path to 3
     * makes Room throw instead of wiping the data.
     */
    private fun buildDatabase(): CourseDB =
      Room.databaseBuilder(MainApplication.getContext(), CourseDB::class.java, "hsk_courses_tructure.db")
        .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
        .allowMainThreadQueries()
        .build()
  }
}
