/*
 * A Room database kept as one file per session number, which getInstance reads from
 * AppPreferences. getInstance stores each opened database in a concurrent map and hands it back on
 * later calls. When an older file is opened, Room applies the chained Migration classes in version
 * order up to 17. Most steps only add tables with CREATE TABLE IF NOT EXISTS. The step from 9 to
 * 10 instead rebuilds two date-keyed count tables through a temporary copy. Callers reach the
 * tables only through the abstract DAO properties, whose bodies Room generates for the instance
 * getInstance returns.
 */
package com.teltatro.data.business

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.entity.AiReviewMission
import app.db.entity.AiReviewProgress
import app.db.entity.ChatScore
import app.db.entity.CommentLikeLog
import app.db.entity.DailyAccuracyStats
import app.db.entity.DailyPathLessonCount
import app.db.entity.DailyQuestGroupState
import app.db.entity.DailyQuestItem2
import app.db.entity.DailyQuestRewardClaim
import app.db.entity.DailySessionCount
import app.db.entity.DailyStreakFinishTime
import app.db.entity.DifficultKp
import app.db.entity.GameArcadeProgress
import app.db.entity.GeneralLikeTable
import app.db.entity.HcRedoIndex
import app.db.entity.LastLearningUnit
import app.db.entity.LegendaryProgress
import app.db.entity.NativeVideoCount
import app.db.entity.NewReleaseReading
import app.db.entity.PerfectLessonCount
import app.db.entity.ReadingQuizCount
import app.db.entity.ReviveLog
import app.db.entity.SearchHistory
import app.db.entity.SkillPieProgress
import app.db.entity.SmartReviewProgress
import app.db.entity.SpeakingScore
import app.db.entity.SrsCache
import app.db.entity.TtThumb
import app.db.entity.TypedLessonCount
import app.db.entity.UserCachedNetworkSession
import app.db.entity.UserCoin
import app.db.entity.UserCommonDataUpdateTime
import app.db.entity.UserDailyLearnTime
import app.db.entity.UserGrammarCount
import app.db.entity.UserItem
import app.db.entity.UserSrs
import app.db.entity.UserStuff
import app.db.entity.UserSvCache
import app.db.entity.UserSvLearnInfo
import app.db.entity.UserWordCount
import app.db.entity2.CollectWordEntity
import app.db.entity2.DailyLearnStaticEntity
import app.db.entity2.DailyLearnTaskEntity
import app.db.entity2.DailyReviewStaticEntity
import app.db.entity2.DailyReviewTaskEntity
import app.db.entity2.GameScoreEntity
import app.db.entity2.LearnedBookIdEntity
import app.db.entity2.LearnStageEntity
import app.db.entity2.PractiseHistory
import app.db.entity2.SrsGroupCacheEntity
import app.db.entity2.SrsGroupEntity
import app.db.entity2.SyncTimestamp
import app.db.entity2.WritingScore
import app.room.entity.Bookshelf
import app.room.entity.CategoryScore
import app.room.entity.HskContinueRead
import app.room.entity.HskReadingHistory
import app.room.entity.HskReadingProgress
import app.room.entity.HskRecommand
import app.room.entity.HskWordSrs
import app.room.entity.HskWordSrsCache
import app.room.entity.PremiumReviewProgress
import app.db.badge.Badge
import app.db.badge.BadgeProgress
import app.db.badge.BadgeUpdateTime
import app.db.badge.BadgeUpgradeInfo
import app.prefs.AppPreferences
import com.teltatro.MainApplication
import com.teltatro.utils.DateUtils
import com.teltatro.data.business.dao.UserItemDao
import com.teltatro.data.business.dao.UserDailyLearnTimeDao
import com.teltatro.data.business.dao.UserReviveLogDao
import com.teltatro.data.business.dao.UserSvCacheDao
import com.teltatro.data.business.dao.ReadingQuizCountDao
import com.teltatro.data.business.dao.SvLearnInfoDao
import com.teltatro.data.business.dao.SrsCacheDao
import com.teltatro.data.business.dao.UserStuffDao
import com.teltatro.data.business.dao.UserWordCountDao
import com.teltatro.data.business.dao.UserSrsDao
import com.teltatro.data.business.dao.SearchHistoryDao
import com.teltatro.data.business.dao.SkillPieProgressDao
import com.teltatro.data.business.dao.SmartReviewProgressDao
import com.teltatro.data.business.dao.SpeakingScoreDao
import com.teltatro.data.business.dao.LastLearningUnitDao
import com.teltatro.data.business.dao.ThumbDao
import com.teltatro.data.business.dao.TypedLessonCountDao
import com.teltatro.data.business.dao.NativeVideoCountDao
import com.teltatro.data.business.dao.NetworkSessionDao
import com.teltatro.data.business.dao.NewReleaseReadingDao
import com.teltatro.data.business.dao.UserCommonDataUpdateTimeDao
import com.teltatro.data.business.dao.UserPerfectLessonCountDao
import com.teltatro.data.business.dao.DailyStreakFinishTimeLogDao
import com.teltatro.data.business.dao.ReviewMissionDao
import com.teltatro.data.business.dao.AiReviewProgressDao
import com.teltatro.data.business.dao.DailyQuestGroupStateDao
import com.teltatro.data.business.dao.DailyQuestDao
import com.teltatro.data.business.dao.DailyQuestRewardClaimDao
import com.teltatro.data.business.dao.DailySessionCountDao
import com.teltatro.data.business.dao.DifficultKpDao
import com.teltatro.data.business.dao.GameArcadeProgressDao
import com.teltatro.data.business.dao.UserGrammarCountDao
import com.teltatro.data.business.dao.GeneralLikeDao
import com.teltatro.data.business.dao.CommentLikeLogDao
import com.teltatro.data.business.dao.DailyAccuracyStatsDao
import com.teltatro.data.business.dao.DailyPathLessonCountDao
import com.teltatro.data.business.dao.RedoIndexDao
import com.teltatro.data.business.dao.LegendaryProgressDao
import com.teltatro.data.business.dao.streak.BadgeUpdateTimeDao
import com.teltatro.data.business.dao.streak.BadgeUpgradeInfoDao
import com.teltatro.data.business.dao.streak.BadgeDao
import com.teltatro.data.business.dao.streak.BadgeProgressDao
import com.teltatro.data.business.dao.charlesson.CollectWordDao
import com.teltatro.data.business.dao.charlesson.DailyLearnStaticDao
import com.teltatro.data.business.dao.charlesson.DailyLearnTaskDao
import com.teltatro.data.business.dao.charlesson.DailyReviewStaticDao
import com.teltatro.data.business.dao.charlesson.DailyReviewTaskDao
import com.teltatro.data.business.dao.charlesson.GameScoreDao
import com.teltatro.data.business.dao.charlesson.ClPractiseHistoryDao
import com.teltatro.data.business.dao.charlesson.WritingScoreDao
import com.teltatro.data.business.dao.charlesson.LearnedBookIdDao
import com.teltatro.data.business.dao.charlesson.LearnStageDao
import com.teltatro.data.business.dao.charlesson.SrsGroupCacheDao
import com.teltatro.data.business.dao.charlesson.SrsGroupDao
import com.teltatro.data.business.dao.charlesson.CharLessonSyncTsDao
import com.teltatro.data.business.dao.hsk.HskBookshelfDao
import com.teltatro.data.business.dao.hsk.HskReadingProgressDao
import com.teltatro.data.business.dao.hsk.ReadingHistoryDao
import com.teltatro.data.business.dao.hsk.ReadingWordSrsCacheDao
import com.teltatro.data.business.dao.hsk.HskReadingWordSrsDao
import com.teltatro.data.business.dao.hsk.ContinueReadDao
import com.teltatro.data.business.dao.hsk.PremiumReviewProgressDao
import com.teltatro.data.business.dao.hsk.CategoryScoreDao
import com.teltatro.data.business.dao.hsk.RecommandDao
import java.util.concurrent.ConcurrentHashMap

/**
 * After migrating, Room compares every table with the schema it derives from these entities. A
 * column type, nullability or primary key that differs from the CREATE statements below makes
 * opening fail. The version must equal the end version of the newest migration, 17 from
 * MigrationFrom16To17. exportSchema = false means Room writes no schema JSON file for this
 * database.
 */
@Database(
    entities = [LastLearningUnit::class, TtThumb::class, AiReviewMission::class, AiReviewProgress::class,
        UserSvLearnInfo::class, UserSvCache::class, NewReleaseReading::class, ReadingQuizCount::class,
        UserCommonDataUpdateTime::class, Bookshelf::class, HskReadingProgress::class,
        HskReadingHistory::class, HskWordSrsCache::class, HskWordSrs::class,
        PremiumReviewProgress::class, CategoryScore::class, HskRecommand::class,
        UserStuff::class, GameArcadeProgress::class, DailyLearnTaskEntity::class, DailyReviewTaskEntity::class,
        CollectWordEntity::class, LearnedBookIdEntity::class, LearnStageEntity::class,
        SrsGroupEntity::class, SrsGroupCacheEntity::class, SyncTimestamp::class,
        PractiseHistory::class, WritingScore::class, GameScoreEntity::class,
        DailyReviewStaticEntity::class, DailyLearnStaticEntity::class, UserItem::class,
        UserCoin::class, ReviveLog::class, DailyStreakFinishTime::class,
        UserDailyLearnTime::class, DailyAccuracyStats::class, DailySessionCount::class, DailyPathLessonCount::class, DailyQuestGroupState::class, DailyQuestItem2::class, DailyQuestRewardClaim::class,Badge::class,BadgeProgress::class,
        PerfectLessonCount::class,NativeVideoCount::class,UserWordCount::class,UserGrammarCount::class,TypedLessonCount::class,BadgeUpdateTime::class,BadgeUpgradeInfo::class,
        LegendaryProgress::class, SmartReviewProgress::class, HcRedoIndex::class, SkillPieProgress::class,
        UserCachedNetworkSession::class, UserSrs::class,
        SrsCache::class, DifficultKp::class, SpeakingScore::class, SearchHistory::class, CommentLikeLog::class, HskContinueRead::class, GeneralLikeTable::class, ChatScore::class
    ], version = 17, exportSchema = false
)
/**
 * The class is abstract so that Room can generate the subclass that builds the DAOs. In this
 * class, getInstance is the only place that calls the builder, once per session number.
 */
abstract class UserDB : RoomDatabase() {
    companion object {
        @Volatile
        private var instance: UserDB? = null

        /**
         * The key is the session number as a string: sessionDBNum 3 gives key "3" and file
         * room_user_info_3.db. Entries are added in getInstance, and nothing in this class removes
         * or closes them, so each database built here stays in the map for the life of the
         * process.
         */
        private val instances = ConcurrentHashMap<String, UserDB>()

        /**
         * Adds the four tables introduced at version 2. IF NOT EXISTS lets the step pass on a file
         * that already has a table of that name, but the existing table then keeps its own
         * columns. Room's schema check after migration still has to accept those columns.
         */
        private class MigrationFrom1To2 : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // `order` is an SQL keyword, so the backticks are required for that column.
                // initialMastery is REAL, so its entity field must map to a floating type for
                // Room's check to pass.
                db.execSQL(
                    ("CREATE TABLE IF NOT EXISTS `ai_review_mission` (`courseId_lang` TEXT NOT NULL, " +
                            "`uid` TEXT NOT NULL, " +
                            "`order` INTEGER NOT NULL, " +
                            "`initialMastery` REAL NOT NULL, " +
                            "PRIMARY KEY(`courseId_lang`, `uid`))")
                )
                // date is part of the key, so the same courseId_lang and reviewType can hold one
                // row per date.
                db.execSQL(
                    ("CREATE TABLE IF NOT EXISTS `ai_review_progress_info` (`courseId_lang` TEXT NOT NULL, " +
                            "`reviewType` INTEGER NOT NULL, " +
                            "`info` TEXT NOT NULL, " +
                            "`date` TEXT NOT NULL, " +
                            "PRIMARY KEY(`courseId_lang`, `reviewType`, `date`))")
                )
                db.execSQL(
                    ("CREATE TABLE IF NOT EXISTS `user_sv_learn_info` (`courseId` TEXT NOT NULL, " +
                            "`svId` TEXT NOT NULL, " +
                            "`combo` INTEGER NOT NULL, " +
                            "`updateTs` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`courseId`, `svId`))")
                )
                // This table is keyed by token alone, so each token points to exactly one svId and
                // courseId pair.
                db.execSQL(
                    ("CREATE TABLE IF NOT EXISTS `user_sv_cache` (`svId` TEXT NOT NULL, " +
                            "`courseId` TEXT NOT NULL, " +
                            "`token` TEXT NOT NULL, " +
                            "PRIMARY KEY(`token`))")
                )
            }
        }

        /**
         * Adds three tables. In the update-time table the key is the single type string, which
         * gives one updateAt value per type.
         */
        private class MigrationFrom2To3 : Migration(2, 3) {
            override fun migrate(_db: SupportSQLiteDatabase) {
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `new_release_reading` (`courseId` TEXT NOT NULL, "
                        + "`lang` TEXT NOT NULL, "
                        + "`topicId` TEXT NOT NULL, "
                        + "`ids` TEXT NOT NULL, "
                        + "PRIMARY KEY(`courseId`, `lang`, `topicId`))"))

                // The key is courseId, lang and id. The times counter and its lastDate are
                // therefore stored separately for each item in each course and language.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `reading_quiz_count` (`id` TEXT NOT NULL, "
                        + "`courseId` TEXT NOT NULL, "
                        + "`lang` TEXT NOT NULL, "
                        + "`lastDate` TEXT NOT NULL, "
                        + "`times` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`courseId`, `lang`, `id`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `user_common_data_update_time_table` (`type` TEXT NOT NULL, "
                        + "`updateAt` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`type`))"))
            }
        }

        /**
         * Adds nine tables in one step. All the hsk tables start their key with a text `key`
         * column, so rows are grouped under that value first and then by id.
         */
        private class MigrationFrom3To4 : Migration(3, 4) {
            override fun migrate(_db: SupportSQLiteDatabase) {
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `hsk_bookshelf_table` (`key` TEXT NOT NULL, "
                        + "`id` TEXT NOT NULL, "
                        + "`createAt` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`key`, `id`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `hsk_reading_progress_table` (`key` TEXT NOT NULL, "
                        + "`id` TEXT NOT NULL, "
                        + "`progress` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`key`, `id`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `hsk_reading_history_table` (`key` TEXT NOT NULL, "
                        + "`id` TEXT NOT NULL, "
                        + "`lastUpdateTime` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`key`, `id`))"))

                // The key spans key, uuid and id, so the same id can appear once for each uuid
                // under one key.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `hsk_reading_word_srs_cache_table` (`uuid` TEXT NOT NULL, "
                        + "`id` TEXT NOT NULL, "
                        + "`key` TEXT NOT NULL, "
                        + "PRIMARY KEY(`key`, `uuid`, `id`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `hsk_reading_word_srs_table` (`key` TEXT NOT NULL, "
                        + "`id` TEXT NOT NULL, "
                        + "`deprecated` INTEGER NOT NULL, "
                        + "`createAt` INTEGER NOT NULL, "
                        + "`srsValue` TEXT NOT NULL, "
                        + "PRIMARY KEY(`key`, `id`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `premium_review_progress_info` (`key` TEXT NOT NULL, "
                        + "`premiumType` INTEGER NOT NULL, "
                        + "`reviewType` INTEGER NOT NULL, "
                        + "`info` TEXT NOT NULL, "
                        + "`date` TEXT NOT NULL, "
                        + "PRIMARY KEY(`key`, `premiumType`, `reviewType`, `date`))"))

                // The table name is spelled category_scroe_table. Whatever entity maps to this
                // table must use this exact string, or the post-migration check fails.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `category_scroe_table` (`key` TEXT NOT NULL, "
                        + "`id` TEXT NOT NULL, "
                        + "`score` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`key`, `id`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `hsk_recommand_table` (`key` TEXT NOT NULL, "
                        + "`info` TEXT NOT NULL, "
                        + "PRIMARY KEY(`key`))"))

                // One row per stuffCategory; writing a category that already exists collides on
                // the key.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `user_stuff` (`stuffCategory` TEXT NOT NULL, "
                        + "`stuffValue` TEXT NOT NULL, "
                        + "PRIMARY KEY(`stuffCategory`))"))

            }
        }

        /**
         * Adds one table keyed by course, game and node, so a progress value is stored per node
         * within each game of each course.
         */
        private class MigrationFrom4To5 : Migration(4, 5) {
            override fun migrate(_db: SupportSQLiteDatabase) {
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `game_arcade_progress` (`courseId` TEXT NOT NULL, "
                        + "`gameId` TEXT NOT NULL, "
                        + "`nodeId` TEXT NOT NULL, "
                        + "`progress` TEXT NOT NULL, "
                        + "PRIMARY KEY(`courseId`, `gameId`, `nodeId`))"))

            }
        }

        /**
         * Adds eight tables. Several of them hold a single info TEXT column under a text id key.
         * char_lesson_sync_ts_table keeps one ts value per type.
         */
        private class MigrationFrom5To6 : Migration(5, 6) {
            override fun migrate(_db: SupportSQLiteDatabase) {
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `daily_learn_task` (`bookid` TEXT NOT NULL, "
                        + "`info` TEXT NOT NULL, "
                        + "PRIMARY KEY(`bookid`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `daily_review_task` (`bookid` TEXT NOT NULL, "
                        + "`info` TEXT NOT NULL, "
                        + "PRIMARY KEY(`bookid`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `collect_word_table` (`id` TEXT NOT NULL, "
                        + "`ts` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`id`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `learned_book_id_table` (`id` TEXT NOT NULL, "
                        + "`includesWriting` INTEGER NOT NULL, "
                        + "`learningGoal` INTEGER NOT NULL, "
                        + "`reviewGoal` INTEGER NOT NULL, "
                        + "`ts` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`id`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `learn_stage_table` (`id` TEXT NOT NULL, "
                        + "`step` INTEGER NOT NULL, "
                        + "`ts` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`id`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `srs_group_table` (`id` TEXT NOT NULL, "
                        + "`info` TEXT NOT NULL, "
                        + "PRIMARY KEY(`id`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `srs_group_cache_table` (`token` TEXT NOT NULL, "
                        + "`id` TEXT NOT NULL, "
                        + "PRIMARY KEY(`token`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `char_lesson_sync_ts_table` (`type` TEXT NOT NULL, "
                        + "`ts` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`type`))"))
            }
        }

        /**
         * Adds three tables. The practise history table and the game score table both key on an id
         * plus a mode, giving one count or score per mode. The mode column is TEXT in the first
         * table and INTEGER in the second.
         */
        private class MigrationFrom6To7 : Migration(6, 7) {
            override fun migrate(_db: SupportSQLiteDatabase) {
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `cl_practise_history_table` (`id` TEXT NOT NULL, "
                        + "`mode` TEXT NOT NULL, "
                        + "`count` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`id`, `mode`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `writing_score_table` (`bookId` TEXT NOT NULL, "
                        + "`score` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`bookId`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `game_score_table` (`bookId` TEXT NOT NULL, "
                        + "`mode` INTEGER NOT NULL, "
                        + "`score` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`bookId`, `mode`))"))
            }
        }

        /**
         * Adds two tables with the same shape as daily_learn_task and daily_review_task: one info
         * text per bookid.
         */
        private class MigrationFrom7To8 : Migration(7, 8) {
            override fun migrate(_db: SupportSQLiteDatabase) {
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `daily_review_static` (`bookid` TEXT NOT NULL, "
                        + "`info` TEXT NOT NULL, "
                        + "PRIMARY KEY(`bookid`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `daily_learn_static` (`bookid` TEXT NOT NULL, "
                        + "`info` TEXT NOT NULL, "
                        + "PRIMARY KEY(`bookid`))"))
            }
        }

        /**
         * Adds seventeen tables, the largest step in the chain. user_perfectlesson_count and
         * native_video_count are created here and are rewritten again by MigrationFrom9To10.
         */
        private class MigrationFrom8To9 : Migration(8, 9) {
            override fun migrate(_db: SupportSQLiteDatabase) {
                // With AUTOINCREMENT, SQLite assigns ever-increasing ids and never reuses the id
                // of a deleted row, so each coin record lands as a new row. The matching entity
                // has to declare a generated key for Room's check to accept this column.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `user_coin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`type` TEXT NOT NULL, "
                        + "`amount` INTEGER NOT NULL, "
                        + "`item` TEXT NOT NULL, "
                        + "`unSync` INTEGER NOT NULL, "
                        + "`createAt` INTEGER NOT NULL, "
                        + "`json` TEXT NOT NULL)"))

                // The key is id together with type, so the same id may exist once for each type.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `user_item_2` (`id` TEXT NOT NULL, "
                        + "`type` TEXT NOT NULL, "
                        + "`state` INTEGER NOT NULL, "
                        + "`json` TEXT NOT NULL, "
                        + "`createdAt` INTEGER NOT NULL, "
                        + "`unSync` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`id`, `type`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `user_revive_log` (`reviveFrom` TEXT NOT NULL, "
                        + "`deadlineAt` INTEGER NOT NULL, "
                        + "`available` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`reviveFrom`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `daily_streak_finish_time_log` (`date` TEXT NOT NULL, "
                        + "`finishAt` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`date`))"))

                // The key is year, yearweek and weekday, which allows one time value per weekday
                // within each year week.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `user_daily_learn_time` (`year` TEXT NOT NULL, "
                        + "`yearweek` TEXT NOT NULL, "
                        + "`weekday` TEXT NOT NULL, "
                        + "`time` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`year`, `yearweek`, `weekday`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `badge_table_hc_3` (`type` TEXT NOT NULL, "
                        + "`json` TEXT NOT NULL, "
                        + "PRIMARY KEY(`type`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `badge_progress_table` (`key` TEXT NOT NULL, "
                        + "`json` TEXT NOT NULL, "
                        + "PRIMARY KEY(`key`))"))

                // The date is the TEXT key, so each date holds one count. MigrationFrom9To10 later
                // rewrites every stored date in this table.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `user_perfectlesson_count` (`date` TEXT NOT NULL, "
                        + "`count` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`date`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `native_video_count` (`date` TEXT NOT NULL, "
                        + "`count` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`date`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `user_word_count` (`cid` TEXT NOT NULL, "
                        + "`count` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`cid`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `user_grammar_count` (`cid` TEXT NOT NULL, "
                        + "`count` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`cid`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `typed_lesson_count` (`type` TEXT NOT NULL, "
                        + "`count` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`type`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `badge_update_time` (`type` TEXT NOT NULL, "
                        + "`ts` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`type`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `badge_upgrade_info_table` (`sessionId` TEXT NOT NULL, "
                        + "`type` TEXT NOT NULL, "
                        + "`json` TEXT NOT NULL, "
                        + "PRIMARY KEY(`sessionId`, `type`))"))

                // The only column here is the key, so a row records just that a lessonId is
                // present. MigrationFrom10To11 creates legendary_progress_table2 with a state
                // column and does not drop this table.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `legendary_progress_table` (`lessonId` TEXT NOT NULL, "
                        + "PRIMARY KEY(`lessonId`))"))


                _db.execSQL(("CREATE TABLE IF NOT EXISTS `smart_review_progress_table` (`stageId` TEXT NOT NULL, "
                        + "`total` INTEGER NOT NULL, "
                        + "`current` INTEGER NOT NULL, "
                        + "`ts` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`stageId`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `hc3_redo_index_entity` (`stageId` TEXT NOT NULL, "
                        + "`indexInLesson` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`stageId`))"))

            }
        }

        /**
         * Runs only for files at version 9. Android runs the upgrade inside a transaction. An
         * exception that escapes either rebuild rolls back both rebuilds, and the file stays at
         * version 9. Exceptions thrown for single rows are caught inside the rebuild functions
         * instead.
         */
        private class MigrationFrom9To10 : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                rebuildPerfectLessonCountTable(db)
                rebuildNativeVideoCountTable(db)
            }
        }

        /**
         * Adds six tables. The srs and difficult tables all share the courseId plus uid key.
         */
        private class MigrationFrom10To11 : Migration(10, 11) {
            override fun migrate(_db: SupportSQLiteDatabase) {

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `legendary_progress_table2` (`lessonId` TEXT NOT NULL, "
                        + "`state` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`lessonId`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `skill_pie_progress` (`id` TEXT NOT NULL, "
                        + "`progress` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`id`))"))

                // Keyed by sessionId alone, so storing a session with an existing sessionId
                // collides on that row.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `user_cached_network_session` (`params` TEXT NOT NULL, "
                        + "`paramsType` INTEGER NOT NULL, "
                        + "`url` TEXT NOT NULL, "
                        + "`uid` TEXT NOT NULL, "
                        + "`sessionId` TEXT NOT NULL, "
                        + "PRIMARY KEY(`sessionId`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `user_srs` (`courseId` TEXT NOT NULL, "
                        + "`uid` TEXT NOT NULL, "
                        + "`info` TEXT NOT NULL, "
                        + "PRIMARY KEY(`courseId`, `uid`))"))

                // Unlike user_sv_cache, which is keyed by token, this cache is keyed by courseId
                // and uid. A token is therefore stored once per course and uid.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `srs_cache` (`courseId` TEXT NOT NULL, "
                        + "`uid` TEXT NOT NULL, "
                        + "`token` TEXT NOT NULL, "
                        + "PRIMARY KEY(`courseId`, `uid`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `difficult_kp` (`courseId` TEXT NOT NULL, "
                        + "`uid` TEXT NOT NULL, "
                        + "`auto` INTEGER NOT NULL, "
                        + "`createAt` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`courseId`, `uid`))"))

            }
        }

        /**
         * Adds one table. Its score is REAL, so the matching entity field must be a floating type.
         */
        private class MigrationFrom11To12 : Migration(11, 12) {
            override fun migrate(_db: SupportSQLiteDatabase) {

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `speaking_score_table` (`stageId` TEXT NOT NULL, "
                        + "`score` REAL NOT NULL, "
                        + "PRIMARY KEY(`stageId`))"))

            }
        }

        /**
         * Adds three tables. search_history and comments_like_log both key on type plus a second
         * text value, so repeating the same pair hits the existing row.
         */
        private class MigrationFrom12To13 : Migration(12, 13) {
            override fun migrate(_db: SupportSQLiteDatabase) {

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `search_history` (`type` TEXT NOT NULL, "
                        + "`content` TEXT NOT NULL, "
                        + "`ts` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`type`, `content`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `comments_like_log` (`type` TEXT NOT NULL, "
                        + "`id` TEXT NOT NULL, "
                        + "`ts` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`type`, `id`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `hsk_continue_read_table` (`key` TEXT NOT NULL, "
                        + "`id` TEXT NOT NULL, "
                        + "`cid` TEXT NOT NULL, "
                        + "`lastUpdateTime` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`key`, `id`))"))

            }
        }

        /**
         * Adds a second continue-read table. It has the version 13 columns plus an INTEGER type
         * that joins the key, so one key and id can hold a row per type. Rows in
         * hsk_continue_read_table are not copied into it.
         */
        private class MigrationFrom13To14 : Migration(13, 14) {
            override fun migrate(_db: SupportSQLiteDatabase) {

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `hsk_continue_read_table2` (`key` TEXT NOT NULL, "
                        + "`type` INTEGER NOT NULL, "
                        + "`id` TEXT NOT NULL, "
                        + "`cid` TEXT NOT NULL, "
                        + "`lastUpdateTime` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`key`, `type`, `id`))"))

            }
        }

        /**
         * Adds one table keyed by key and category, holding a state and separate likes and
         * dislikes counters.
         */
        private class MigrationFrom14To15 : Migration(14, 15) {
            override fun migrate(_db: SupportSQLiteDatabase) {

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `general_like_table` (`key` TEXT NOT NULL, "
                        + "`category` TEXT NOT NULL, "
                        + "`state` INTEGER NOT NULL, "
                        + "`likes` INTEGER NOT NULL, "
                        + "`dislikes` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`key`, `category`))"))

            }
        }

        /**
         * Adds one table. Its score is INTEGER here, while speaking_score_table stores a REAL
         * score.
         */
        private class MigrationFrom15To16 : Migration(15, 16) {
            override fun migrate(_db: SupportSQLiteDatabase) {

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `chat_score_table` (`stageId` TEXT NOT NULL, "
                        + "`score` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`stageId`))"))

            }
        }

        /**
         * Adds six tables for daily statistics and quests, each keyed at least by a date string.
         */
        private class MigrationFrom16To17 : Migration(16, 17) {
            override fun migrate(_db: SupportSQLiteDatabase) {

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `daily_accuracy_stats` (`date` TEXT NOT NULL, "
                        + "`rightCount` INTEGER NOT NULL, "
                        + "`totalCount` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`date`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `daily_session_count` (`date` TEXT NOT NULL, "
                        + "`count` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`date`))"))

                _db.execSQL(("CREATE TABLE IF NOT EXISTS `daily_path_lesson_count` (`date` TEXT NOT NULL, "
                        + "`count` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`date`))"))

                // lastEvaluatedDate is the only column in all these migrations without NOT NULL,
                // so its entity field must be nullable to pass Room's check.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `daily_quest_group_state` (`id` TEXT NOT NULL, "
                        + "`currentGroup` TEXT NOT NULL, "
                        + "`cycleAnchorDate` TEXT NOT NULL, "
                        + "`lastEvaluatedDate` TEXT, "
                        + "`updatedAtSec` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`id`))"))

                // The key is date and questId, so level is not part of the key. A quest appears
                // once per date whatever its level.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `daily_quest_item` (`date` TEXT NOT NULL, "
                        + "`level` INTEGER NOT NULL, "
                        + "`questId` TEXT NOT NULL, "
                        + "`state` INTEGER NOT NULL, "
                        + "`current` INTEGER NOT NULL, "
                        + "`target` INTEGER NOT NULL, "
                        + "`updatedAtSec` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`date`, `questId`))"))

                // The key is date and questId, which allows at most one claim row per quest per
                // date.
                _db.execSQL(("CREATE TABLE IF NOT EXISTS `daily_quest_reward_claim` (`date` TEXT NOT NULL, "
                        + "`questId` TEXT NOT NULL, "
                        + "`coinAmount` INTEGER NOT NULL, "
                        + "`level` INTEGER NOT NULL, "
                        + "`userGroup` TEXT NOT NULL, "
                        + "`sourceType` TEXT NOT NULL, "
                        + "`sourceId` TEXT NOT NULL, "
                        + "`claimedAtSec` INTEGER NOT NULL, "
                        + "`sessionId` TEXT NOT NULL, "
                        + "PRIMARY KEY(`date`, `questId`))"))
            }
        }

        // Copies every row into a temp table with its date converted, then replaces the old table.
        private fun rebuildNativeVideoCountTable(db: SupportSQLiteDatabase) {
            // The temp table has the same columns and key as the table it replaces. After the
            // rename, the result therefore matches the schema Room expects.
            db.execSQL("CREATE TABLE IF NOT EXISTS `native_video_count_temp` (`date` TEXT NOT NULL, " +
                    "`count` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`date`))")

            // Columns are looked up by name with getColumnIndexOrThrow. A missing column throws
            // inside the per-row try, is caught there, and leaves that row out.
            val cursor: Cursor? = db.query("SELECT date, count FROM native_video_count")

            // If query returns null, the copy is skipped, but the DROP and RENAME below still run.
            // The table then ends up empty under its old name.
            cursor?.let {
                if (it.moveToFirst()) {
                    do {
                        try {
                            val date = it.getString(it.getColumnIndexOrThrow("date"))
                            val count = it.getInt(it.getColumnIndexOrThrow("count"))
                            // The new key comes from DateUtils.getOriginText(date). The count is
                            // carried over unchanged.
                            val newDate = DateUtils.getOriginText(date)
                            val values = ContentValues()
                            values.put("count", count)
                            values.put("date", newDate)
                            // With CONFLICT_REPLACE, if two old dates convert to the same new
                            // date, the row read later replaces the earlier one instead of the
                            // counts being added. Example: two rows with counts 2 and 5 convert
                            // alike, and the 5 row is read second. One row with count 5 remains.
                            db.insert("native_video_count_temp", SQLiteDatabase.CONFLICT_REPLACE, values)
                        } catch (e: Exception) {
                            // A row that fails is logged and skipped. It never reaches the temp
                            // table, so it is gone once the old table is dropped.
                            e.printStackTrace()
                        }
                    } while (it.moveToNext())
                }

                // Closed before the DROP. SQLite refuses to drop a table while a statement is
                // still reading it.
                it.close()
            }

            // Dropping first frees the name, and the rename then gives the converted table the
            // original name. The DAOs therefore keep using native_video_count.
            db.execSQL("DROP TABLE native_video_count")
            db.execSQL("ALTER TABLE native_video_count_temp RENAME TO native_video_count")
        }

        // Copies every row into a temp table with its date converted, then replaces the old table.
        private fun rebuildPerfectLessonCountTable(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_perfectlesson_count_temp` (`date` TEXT NOT NULL, " +
                    "`count` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`date`))")

            // Same steps as rebuildNativeVideoCountTable, run on user_perfectlesson_count. The
            // same-date replacement and skipped-row rules apply to it too.
            val cursor: Cursor? = db.query("SELECT date, count FROM user_perfectlesson_count")

            cursor?.let {
                if (it.moveToFirst()) {
                    do {
                        try {
                            val date = it.getString(it.getColumnIndexOrThrow("date"))
                            val count = it.getInt(it.getColumnIndexOrThrow("count"))
                            val newDate = DateUtils.getOriginText(date)
                            val values = ContentValues()
                            values.put("count", count)
                            values.put("date", newDate)
                            db.insert("user_perfectlesson_count_temp", SQLiteDatabase.CONFLICT_REPLACE, values)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } while (it.moveToNext())
                }

                // The cursor must be closed before the DROP below, for the same reason as in
                // rebuildNativeVideoCountTable.
                it.close()
            }

            // After the rename, the converted rows sit under the original table name, which is the
            // name the count DAO expects.
            db.execSQL("DROP TABLE user_perfectlesson_count")
            db.execSQL("ALTER TABLE user_perfectlesson_count_temp RENAME TO user_perfectlesson_count")
        }

        /**
         * Acts only on the single instance field. The databases held in instances are not closed
         * or removed by this call.
         */
        fun closeInstance() {
            instance?.close()
            instance = null
        }

        fun getInstance(): UserDB {
            val willReturn: UserDB
            // sessionDBNum is read on every call. Changing it makes later calls return another
            // file's database, while the database for the earlier number stays open in the map.
            val num = AppPreferences.getInstanceWithContext(MainApplication.getContext()).sessionDBNum;
            val inMap = instances[num.toString()]
            // Fast path without the lock. ConcurrentHashMap reads are thread-safe, so a database
            // that already exists is returned without synchronizing.
            if (inMap == null) {
                synchronized(UserDB::class) {
                    // Checked again inside the lock. Another thread may have built and stored this
                    // number's database between the first read and taking the lock. Without this
                    // check, the same file would be opened twice.
                    val inMap2 = instances[num.toString()]
                    if (inMap2 == null) {
                        // The file name embeds the session number. Room runs the registered
                        // migrations in sequence when the file is first opened, so a version 9
                        // file passes through every step from 9 to 10 up to 16 to 17. No
                        // destructive fallback is set, so a file with no migration path to 17
                        // makes opening throw. allowMainThreadQueries stops Room's main-thread
                        // check from throwing when DAOs run on the UI thread.
                        willReturn = Room.databaseBuilder(
                            MainApplication.getContext(),
                            UserDB::class.java, "room_user_info_" + num + ".db"
                        )
                            .addMigrations(MigrationFrom1To2())
                            .addMigrations(MigrationFrom2To3())
                            .addMigrations(MigrationFrom3To4())
                            .addMigrations(MigrationFrom4To5())
                            .addMigrations(MigrationFrom5To6())
                            .addMigrations(MigrationFrom6To7())
                            .addMigrations(MigrationFrom7To8())
                            .addMigrations(MigrationFrom8To9())
                            .addMigrations(MigrationFrom9To10())
                            .addMigrations(MigrationFrom10To11())
                            .addMigrations(MigrationFrom11To12())
                            .addMigrations(MigrationFrom12To13())
                            .addMigrations(MigrationFrom13To14())
                            .addMigrations(MigrationFrom14To15())
                            .addMigrations(MigrationFrom15To16())
                            .addMigrations(MigrationFrom16To17())
                            .allowMainThreadQueries()
                            .build()
                        // The map entry is stored while the lock is still held, so later fast-path
                        // reads find it and no other thread builds a second database for this
                        // number.
                        instances[num.toString()] = willReturn
                    } else {
                        willReturn = inMap2
                    }
                }
                // This return is reached only when the fast-path lookup missed. It hands back
                // whichever database the locked section found or built.
                return willReturn
            };
            return inMap
        }
    }

    // Room generates the body of every DAO getter. A DAO belongs to the UserDB it came from, so a
    // DAO obtained before sessionDBNum changes keeps working on the earlier file.
    abstract val lastLearnDao: LastLearningUnitDao

    abstract val thumbDao: ThumbDao

    abstract val reviewMissionDao: ReviewMissionDao

    abstract val aiReviewDao: AiReviewProgressDao

    abstract val userSvDao: SvLearnInfoDao

    abstract val userSvCacheDao: UserSvCacheDao

    abstract val newReleaseReadingDao: NewReleaseReadingDao

    abstract val readingQuizDao: ReadingQuizCountDao

    abstract val userCommonDataUpdateTimeDao: UserCommonDataUpdateTimeDao

    // This getter and the eight below it return the DAOs imported from the dao.hsk package.
    abstract val hskBookDao: HskBookshelfDao

    abstract val hskReadingProgressDao: HskReadingProgressDao

    abstract val hskReadingHistoryDao: ReadingHistoryDao

    abstract val hskWordSrsCacheDao: ReadingWordSrsCacheDao

    abstract val hskWordSrsDao: HskReadingWordSrsDao

    abstract val premiumReviewProgressDao: PremiumReviewProgressDao

    abstract val categoryScoreDao: CategoryScoreDao

    abstract val hskRecommendDao: RecommandDao

    abstract val hskContinueReadDao: ContinueReadDao

    abstract val userStuffDao: UserStuffDao

    abstract val gameArcadeDao: GameArcadeProgressDao

    // This getter and the twelve that follow, down to dailyReviewStaticDao, return the DAOs from
    // the dao.charlesson package.
    abstract val charLessonDao: CollectWordDao

    abstract val learnedBookIdDao: LearnedBookIdDao

    abstract val learnStageDao: LearnStageDao

    abstract val srsGroupDao: SrsGroupDao

    abstract val srsGroupCacheDao: SrsGroupCacheDao

    abstract val charLessonSyncTsDao: CharLessonSyncTsDao

    abstract val clPractiseHistoryDao: ClPractiseHistoryDao

    abstract val writingScoreDao: WritingScoreDao

    abstract val gameScoreDao: GameScoreDao

    abstract val dailyLearnTaskDao: DailyLearnTaskDao

    abstract val dailyReviewTaskDao: DailyReviewTaskDao

    abstract val dailyLearnStaticDao: DailyLearnStaticDao

    abstract val dailyReviewStaticDao: DailyReviewStaticDao

    abstract val userItemDao: UserItemDao

    abstract val coinDao: UserCoinDao

    abstract val reviveLogDao: UserReviveLogDao

    abstract val dailyStreakFinishTimeLogDao: DailyStreakFinishTimeLogDao

    abstract val userDailyLearnDao: UserDailyLearnTimeDao

    abstract val dailyAccuracyStatsDao: DailyAccuracyStatsDao

    abstract val dailySessionCountDao: DailySessionCountDao

    abstract val dailyPathLessonCountDao: DailyPathLessonCountDao

    abstract val dailyQuestGroupStateDao: DailyQuestGroupStateDao

    abstract val dailyQuestItemDao: DailyQuestDao

    abstract val dailyQuestRewardDao: DailyQuestRewardClaimDao

    // streakDao and streakLogDao, together with streakCalendarDao and streakStateDao further down,
    // return the DAOs imported from the dao.streak package.
    abstract val streakDao: BadgeDao

    abstract val streakLogDao: BadgeProgressDao

    abstract val perfectLessonCountDao: UserPerfectLessonCountDao

    abstract val nativeVideoCountDao: NativeVideoCountDao

    abstract val wordCountDao: UserWordCountDao

    abstract val userGrammarCountDao: UserGrammarCountDao

    abstract val typedLessonCountDao: TypedLessonCountDao

    abstract val streakCalendarDao: BadgeUpdateTimeDao

    abstract val streakStateDao: BadgeUpgradeInfoDao

    abstract val legendaryDao: LegendaryProgressDao

    abstract val smartReviewDao: SmartReviewProgressDao

    abstract val hc3RedoDao: RedoIndexDao

    abstract val skillDao: SkillPieProgressDao

    abstract val networkSessionDao: NetworkSessionDao

    abstract val userSrsDao: UserSrsDao

    abstract val srsCacheDao: SrsCacheDao

    abstract val difficultKpDao: DifficultKpDao

    abstract val speakingScoreDao: SpeakingScoreDao

    abstract val searchHistoryDao: SearchHistoryDao

    abstract val commentLikeDao: CommentLikeLogDao

    abstract val generalLikeDao: GeneralLikeDao

    // Adding a DAO for a new table also requires three other changes. Its entity must be added to
    // @Database, the version must be raised, and a Migration creating the exact table must be
    // registered in getInstance. Otherwise existing files fail to open.
    abstract val chatScoreDao: ChatScoreDao

}
