/*
 * Keeps the UserDB database in a single SQLite file made of many small tables, most keyed by
 * course, lesson, stage, date or type strings. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates every table on a new file and drops them all on destructive migration. When a file
 * is opened, the delegate checks each table's live layout against the expected one before any DAO
 * runs. Each DAO getter builds its implementation only on first call, under a lock on this object,
 * and caches it in a volatile field. clearAllTables must run off the main thread: it empties every
 * table in one transaction, then checkpoints and vacuums the file.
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

import com.teltatro.data.business.dao.ReviewMissionDao;
import com.teltatro.data.business.dao.AiReviewMissionDao;
import com.teltatro.data.business.dao.AiReviewProgressDao;
import com.teltatro.data.business.dao.AiReviewProgressDaoImpl;
import com.teltatro.data.business.dao.CommentLikeLogDao;
import com.teltatro.data.business.dao.CommentLikeLogDao_Impl;
import com.teltatro.data.business.dao.DailyAccuracyStatsDao;
import com.teltatro.data.business.dao.DailyAccuracyStatsDaoImpl;
import com.teltatro.data.business.dao.DailyPathLessonCountDao;
import com.teltatro.data.business.dao.DailyPathLessonCountDao_Impl;
import com.teltatro.data.business.dao.DailyQuestGroupStateDao;
import com.teltatro.data.business.dao.DailyQuestGroupStateDaoImpl;
import com.teltatro.data.business.dao.DailyQuestDao;
import com.teltatro.data.business.dao.DailyQuestItemDaoImpl;
import com.teltatro.data.business.dao.DailyQuestRewardClaimDao;
import com.teltatro.data.business.dao.DailyQuestRewardClaimDaoImpl;
import com.teltatro.data.business.dao.DailySessionCountDao;
import com.teltatro.data.business.dao.DailySessionCountDao_Impl;
import com.teltatro.data.business.dao.DifficultKpDao;
import com.teltatro.data.business.dao.DifficultKpDao_Impl;
import com.teltatro.data.business.dao.GameArcadeProgressDao;
import com.teltatro.data.business.dao.GameArcadeProgressDao_Impl;
import com.teltatro.data.business.dao.GeneralLikeDao;
import com.teltatro.data.business.dao.GeneralLikeDao_Impl;
import com.teltatro.data.business.dao.UserGrammarCountDao;
import com.teltatro.data.business.dao.UserGrammarCountDaoImpl;
import com.teltatro.data.business.dao.RedoIndexDao;
import com.teltatro.data.business.dao.HcRedoIndexDao;
import com.teltatro.data.business.dao.LegendaryProgressDao;
import com.teltatro.data.business.dao.LegendaryProgressDao_Impl;
import com.teltatro.data.business.dao.NativeVideoCountDao;
import com.teltatro.data.business.dao.NativeVideoCountDaoImpl;
import com.teltatro.data.business.dao.NewReleaseReadingDao;
import com.teltatro.data.business.dao.NewReleaseReadingDaoImpl;
import com.teltatro.data.business.dao.UserPerfectLessonCountDao;
import com.teltatro.data.business.dao.UserPerfectLessonCountDao_Impl;
import com.teltatro.data.business.dao.ReadingQuizCountDao;
import com.teltatro.data.business.dao.ReadingQuizCountDao_Impl;
import com.teltatro.data.business.dao.SrsCacheDao;
import com.teltatro.data.business.dao.SrsCacheDaoImpl;
import com.teltatro.data.business.dao.UserSrsDao;
import com.teltatro.data.business.dao.UserSrsDaoImpl;
import com.teltatro.data.business.dao.SearchHistoryDao;
import com.teltatro.data.business.dao.SearchHistoryDao_Impl;
import com.teltatro.data.business.dao.SkillPieProgressDao;
import com.teltatro.data.business.dao.SkillPieProgressDao2;
import com.teltatro.data.business.dao.SmartReviewProgressDao;
import com.teltatro.data.business.dao.SmartReviewProgressDaoImpl;
import com.teltatro.data.business.dao.SpeakingScoreDao;
import com.teltatro.data.business.dao.SpeakingScoreDao_Impl;
import com.teltatro.data.business.dao.LastLearningUnitDao;
import com.teltatro.data.business.dao.LastLearningUnitDaoImpl;
import com.teltatro.data.business.dao.ThumbDao;
import com.teltatro.data.business.dao.TtThumbDao;
import com.teltatro.data.business.dao.TypedLessonCountDao;
import com.teltatro.data.business.dao.TypedLessonCountDao_Impl;
import com.teltatro.data.business.dao.NetworkSessionDao;
import com.teltatro.data.business.dao.NetworkSessionDaoImpl;
import com.teltatro.data.business.dao.UserCommonDataUpdateTimeDao;
import com.teltatro.data.business.dao.UserCommonDataUpdateTimeDao_Impl;
import com.teltatro.data.business.dao.DailyStreakFinishTimeLogDao;
import com.teltatro.data.business.dao.DailyStreakFinishTimeLogDao_Impl;
import com.teltatro.data.business.dao.UserItemDao;
import com.teltatro.data.business.dao.UserItemDaoImpl;
import com.teltatro.data.business.dao.UserDailyLearnTimeDao;
import com.teltatro.data.business.dao.UserDailyLearnTimeDao2;
import com.teltatro.data.business.dao.UserReviveLogDao;
import com.teltatro.data.business.dao.UserReviveLogDaoImpl;
import com.teltatro.data.business.dao.UserSvCacheDao;
import com.teltatro.data.business.dao.UserSvCacheDaoImpl;
import com.teltatro.data.business.dao.SvLearnInfoDao;
import com.teltatro.data.business.dao.UserSvLearnInfoDaoImpl;
import com.teltatro.data.business.dao.UserStuffDao;
import com.teltatro.data.business.dao.UserStuffDaoImpl;
import com.teltatro.data.business.dao.UserWordCountDao;
import com.teltatro.data.business.dao.UserWordCountDaoImpl;
import com.teltatro.data.business.dao.charlesson.CollectWordDao;
import com.teltatro.data.business.dao.charlesson.CollectWordDao_Impl;
import com.teltatro.data.business.dao.charlesson.DailyLearnStaticDao;
import com.teltatro.data.business.dao.charlesson.DailyLearnStaticDao_Impl;
import com.teltatro.data.business.dao.charlesson.DailyLearnTaskDao;
import com.teltatro.data.business.dao.charlesson.DailyLearnTaskDaoImpl;
import com.teltatro.data.business.dao.charlesson.DailyReviewStaticDao;
import com.teltatro.data.business.dao.charlesson.DailyReviewStaticDaoImpl;
import com.teltatro.data.business.dao.charlesson.DailyReviewTaskDao;
import com.teltatro.data.business.dao.charlesson.DailyReviewTaskDaoImpl;
import com.teltatro.data.business.dao.charlesson.GameScoreDao;
import com.teltatro.data.business.dao.charlesson.GameScoreDao_Impl;
import com.teltatro.data.business.dao.charlesson.LearnedBookIdDao;
import com.teltatro.data.business.dao.charlesson.LearnedBookIdDaoImpl;
import com.teltatro.data.business.dao.charlesson.LearnStageDao;
import com.teltatro.data.business.dao.charlesson.LearnStageDaoImpl;
import com.teltatro.data.business.dao.charlesson.SrsGroupCacheDao;
import com.teltatro.data.business.dao.charlesson.SrsGroupCacheDao_Impl;
import com.teltatro.data.business.dao.charlesson.SrsGroupDao;
import com.teltatro.data.business.dao.charlesson.SrsGroupDao_Impl;
import com.teltatro.data.business.dao.charlesson.CharLessonSyncTsDao;
import com.teltatro.data.business.dao.charlesson.CharLessonSyncTsDao_Impl;
import com.teltatro.data.business.dao.charlesson.ClPractiseHistoryDao;
import com.teltatro.data.business.dao.charlesson.PractiseHistoryDaoImpl;
import com.teltatro.data.business.dao.charlesson.WritingScoreDao;
import com.teltatro.data.business.dao.charlesson.WritingScoreDaoImpl;
import com.teltatro.data.business.dao.hsk.CategoryScoreDao;
import com.teltatro.data.business.dao.hsk.CategoryScoreDao_Impl;
import com.teltatro.data.business.dao.hsk.HskBookshelfDao;
import com.teltatro.data.business.dao.hsk.HskBookshelfDao_Impl;
import com.teltatro.data.business.dao.hsk.ContinueReadDao;
import com.teltatro.data.business.dao.hsk.ContinueReadDao_Impl;
import com.teltatro.data.business.dao.hsk.HskReadingProgressDao;
import com.teltatro.data.business.dao.hsk.HskReadingProgressDao_Impl;
import com.teltatro.data.business.dao.hsk.ReadingHistoryDao;
import com.teltatro.data.business.dao.hsk.ReadingHistoryDao_Impl;
import com.teltatro.data.business.dao.hsk.HskReadingWordSrsDao;
import com.teltatro.data.business.dao.hsk.HskReadingWordSrsDao_Impl;
import com.teltatro.data.business.dao.hsk.RecommandDao;
import com.teltatro.data.business.dao.hsk.RecommandDao_Impl;
import com.teltatro.data.business.dao.hsk.ReadingWordSrsCacheDao;
import com.teltatro.data.business.dao.hsk.ReadingWordSrsCacheDao_Impl;
import com.teltatro.data.business.dao.hsk.PremiumReviewProgressDao;
import com.teltatro.data.business.dao.hsk.PremiumReviewProgressDao_Impl;
import com.teltatro.data.business.dao.streak.BadgeDao;
import com.teltatro.data.business.dao.streak.BadgeDao_Impl;
import com.teltatro.data.business.dao.streak.BadgeProgressDao;
import com.teltatro.data.business.dao.streak.BadgeProgressDao_Impl;
import com.teltatro.data.business.dao.streak.BadgeUpdateTimeDao;
import com.teltatro.data.business.dao.streak.BadgeUpdateTimeDaoImpl;
import com.teltatro.data.business.dao.streak.BadgeUpgradeInfoDao;
import com.teltatro.data.business.dao.streak.BadgeUpgradeInfoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of UserDB. It supplies the open helper, invalidation tracker, type-converter map
 * and every DAO getter that UserDB declares, and keeps only private cached DAO references as
 * state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDB_Impl extends UserDB {
  // Holds the ReadingQuizCountDao built by getReadingQuizDao and stays null until that first call.
  // Like every DAO field below, it is volatile so that the unlocked null check in its getter
  // cannot see a reference to a half-constructed object published by another thread.
  private volatile ReadingQuizCountDao readingQuizCounterDao;

  // Set once by getDifficultKpDao to a DifficultKpDao_Impl bound to this database. After that it
  // is only read, without locking.
  private volatile DifficultKpDao difficultKpDao;

  // Cache for getUserCommonDataUpdateTimeDao. Null until first use, then the same
  // UserCommonDataUpdateTimeDao_Impl for the life of this database object.
  private volatile UserCommonDataUpdateTimeDao userCommonDataUpdateTimeDao;

  // Cache for getSpeakingScoreDao, holding a SpeakingScoreDao_Impl once created.
  private volatile SpeakingScoreDao speakingScoreDao;

  // Cache for getHskBookDao. The field is named hskBookShelfDao but holds an HskBookshelfDao_Impl.
  private volatile HskBookshelfDao hskBookShelfDao;

  // Cache for getSearchHistoryDao. Written only inside that getter's synchronized block.
  private volatile SearchHistoryDao searchHistoryDao;

  // Cache for getHskReadingProgressDao, holding an HskReadingProgressDao_Impl once built.
  private volatile HskReadingProgressDao hskProgressDao;

  // Cache for getCommentLikeDao, holding a CommentLikeLogDao_Impl once built.
  private volatile CommentLikeLogDao commentLikeDao;

  // Cache for getHskReadingHistoryDao. Its type is ReadingHistoryDao, and it is filled with a
  // ReadingHistoryDao_Impl.
  private volatile ReadingHistoryDao hskReadingHistoryDao;

  // Cache for getHskContinueReadDao, holding a ContinueReadDao_Impl after the first call.
  private volatile ContinueReadDao hskContinueReadingDao;

  // Cache for getHskWordSrsCacheDao. Its type is ReadingWordSrsCacheDao, and it is filled with a
  // ReadingWordSrsCacheDao_Impl.
  private volatile ReadingWordSrsCacheDao hskWordSRSCacheDao;

  // Cache for getGeneralLikeDao, holding a GeneralLikeDao_Impl once built.
  private volatile GeneralLikeDao generalLikeDao;

  // Cache for getHskWordSrsDao, holding an HskReadingWordSrsDao_Impl. Kept apart from
  // hskWordSRSCacheDao, which has a different DAO type.
  private volatile HskReadingWordSrsDao hskReadingWordSRSDao;

  // Cache for getChatScoreDao. getChatScoreDao fills it with a ChatScoreDaoImpl.
  private volatile ChatScoreDao chatScoreDao;

  // Cache for getPremiumReviewProgressDao, holding a PremiumReviewProgressDao_Impl once built.
  private volatile PremiumReviewProgressDao premiumReviewProgressDao;

  // Cache for getCategoryScoreDao, holding a CategoryScoreDao_Impl once built.
  private volatile CategoryScoreDao categoryScoreDao;

  // Cache for getHskRecommendDao. Its type is RecommandDao, and it is filled with a
  // RecommandDao_Impl.
  private volatile RecommandDao hskRecommendDao;

  // Cache for getUserStuffDao, holding a UserStuffDaoImpl once built.
  private volatile UserStuffDao userStuffDao;

  // Cache for getGameArcadeDao, holding a GameArcadeProgressDao_Impl once built.
  private volatile GameArcadeProgressDao gameArcadeProgressDao;

  // Cache for getDailyLearnTaskDao, holding a DailyLearnTaskDaoImpl once built.
  private volatile DailyLearnTaskDao dailyLearnTaskDao;

  // Cache for getDailyReviewTaskDao, holding a DailyReviewTaskDaoImpl once built.
  private volatile DailyReviewTaskDao dailyReviewTaskDao;

  // Cache for getCharLessonDao. That getter returns a CollectWordDao, so this field, not a
  // separate char-lesson field, backs it.
  private volatile CollectWordDao collectWordDao;

  // Cache for getLearnedBookIdDao, holding a LearnedBookIdDaoImpl once built.
  private volatile LearnedBookIdDao learnedBookIdDao;

  // Cache for getLearnStageDao. The field is named learningItemDao but holds a LearnStageDaoImpl.
  private volatile LearnStageDao learningItemDao;

  // Cache for getSrsGroupDao, holding an SrsGroupDao_Impl once built.
  private volatile SrsGroupDao srsGroupDao;

  // Cache for getCharLessonSyncTsDao. The field is named syncTimeDao and holds a
  // CharLessonSyncTsDao_Impl.
  private volatile CharLessonSyncTsDao syncTimeDao;

  // Cache for getSrsGroupCacheDao, typed SrsGroupCacheDao. It is a different field from
  // srs2CacheDao, which backs getSrsCacheDao, so the two getters never share an instance.
  private volatile SrsGroupCacheDao srsCacheDao;

  // Cache for getWritingScoreDao, holding a WritingScoreDaoImpl once built.
  private volatile WritingScoreDao writingScoreDao;

  // Cache for getClPractiseHistoryDao. The field is named writingHistoryDao and holds a
  // PractiseHistoryDaoImpl.
  private volatile ClPractiseHistoryDao writingHistoryDao;

  // Cache for getGameScoreDao, holding a GameScoreDao_Impl once built.
  private volatile GameScoreDao gameScoreDao;

  // Cache for getDailyLearnStaticDao, holding a DailyLearnStaticDao_Impl once built.
  private volatile DailyLearnStaticDao dailyLearnStaticDao;

  // Cache for getDailyReviewStaticDao, holding a DailyReviewStaticDaoImpl once built.
  private volatile DailyReviewStaticDao dailyReviewStaticDao;

  // Cache for getUserItemDao, holding a UserItemDaoImpl once built.
  private volatile UserItemDao userItemDao;

  // Cache for getCoinDao. It is filled with a UserCoinDao_Impl on first call.
  private volatile UserCoinDao coinDao;

  // Cache for getReviveLogDao. The field is named userReviveDao and holds a UserReviveLogDaoImpl.
  private volatile UserReviveLogDao userReviveDao;

  // Cache for getDailyStreakFinishTimeLogDao, holding a DailyStreakFinishTimeLogDao_Impl.
  private volatile DailyStreakFinishTimeLogDao userDailyStreakFinishDao;

  // Cache for getUserDailyLearnDao. Its type is UserDailyLearnTimeDao, and it is filled with a
  // UserDailyLearnTimeDao2.
  private volatile UserDailyLearnTimeDao userLearnTimeDao;

  // Cache for getDailyAccuracyStatsDao, holding a DailyAccuracyStatsDaoImpl once built.
  private volatile DailyAccuracyStatsDao dailyAccuracyStatsDao;

  // Cache for getDailySessionCountDao, holding a DailySessionCountDao_Impl once built.
  private volatile DailySessionCountDao dailySessionCountDao;

  // Cache for getDailyPathLessonCountDao, holding a DailyPathLessonCountDao_Impl once built.
  private volatile DailyPathLessonCountDao dailyPathLessonCountDao;

  // Cache for getDailyQuestGroupStateDao, holding a DailyQuestGroupStateDaoImpl once built.
  private volatile DailyQuestGroupStateDao dailyQuestGroupStateDao;

  // Cache for getDailyQuestItemDao. Its type is DailyQuestDao, and it is filled with a
  // DailyQuestItemDaoImpl.
  private volatile DailyQuestDao dailyQuestItemDao;

  // Cache for getDailyQuestRewardDao, holding a DailyQuestRewardClaimDaoImpl once built.
  private volatile DailyQuestRewardClaimDao dailyQuestRewardClaimDao;

  // Cache for getStreakDao. The field is named badgeDao and holds a BadgeDao_Impl.
  private volatile BadgeDao badgeDao;

  // Cache for getStreakLogDao, holding a BadgeProgressDao_Impl once built.
  private volatile BadgeProgressDao badgeProgressDao;

  // Cache for getPerfectLessonCountDao. The field is named perfectLessonTimeDao and holds a
  // UserPerfectLessonCountDao_Impl.
  private volatile UserPerfectLessonCountDao perfectLessonTimeDao;

  // Cache for getNativeVideoCountDao, holding a NativeVideoCountDaoImpl once built.
  private volatile NativeVideoCountDao nativeVideoCountDao;

  // Cache for getUserGrammarCountDao, holding a UserGrammarCountDaoImpl once built.
  private volatile UserGrammarCountDao grammarCountDao;

  // Cache for getWordCountDao, holding a UserWordCountDaoImpl once built.
  private volatile UserWordCountDao wordCountDao;

  // Cache for getTypedLessonCountDao, holding a TypedLessonCountDao_Impl once built.
  private volatile TypedLessonCountDao typedLessonCountDao;

  // Cache for getStreakCalendarDao, which returns this BadgeUpdateTimeDao. It holds a
  // BadgeUpdateTimeDaoImpl.
  private volatile BadgeUpdateTimeDao badgeUpdateTimeDao;

  // Cache for getStreakStateDao, which returns this BadgeUpgradeInfoDao. It holds a
  // BadgeUpgradeInfoDaoImpl.
  private volatile BadgeUpgradeInfoDao badgeUpgradeInfoDao;

  // Cache for getLastLearnDao, holding a LastLearningUnitDaoImpl once built.
  private volatile LastLearningUnitDao ttLastLearningUnitDao;

  // Cache for getLegendaryDao, holding a LegendaryProgressDao_Impl once built.
  private volatile LegendaryProgressDao legendaryProgressDao;

  // Cache for getThumbDao. Its type is ThumbDao, and it is filled with a TtThumbDao.
  private volatile ThumbDao ttThumbDao;

  // Cache for getSmartReviewDao, holding a SmartReviewProgressDaoImpl once built.
  private volatile SmartReviewProgressDao smartReviewProgressDao;

  // Cache for getReviewMissionDao. Its type is ReviewMissionDao, and it is filled with an
  // AiReviewMissionDao.
  private volatile ReviewMissionDao aiReviewMissionDao;

  // Cache for getHc3RedoDao. Its type is RedoIndexDao, and it is filled with an HcRedoIndexDao.
  private volatile RedoIndexDao hc3RedoIndexDao;

  // Cache for getAiReviewDao, holding an AiReviewProgressDaoImpl once built.
  private volatile AiReviewProgressDao aiReviewProgressDao;

  // Cache for getSkillDao. Its type is SkillPieProgressDao, and it is filled with a
  // SkillPieProgressDao2.
  private volatile SkillPieProgressDao skillPieProgressDao;

  // Cache for getUserSvDao. Its type is SvLearnInfoDao, and it is filled with a
  // UserSvLearnInfoDaoImpl.
  private volatile SvLearnInfoDao userSentenceVideoLearnInfoDao;

  // Cache for getNetworkSessionDao, holding a NetworkSessionDaoImpl once built.
  private volatile NetworkSessionDao userCachedNetworkSessionDao;

  // Cache for getUserSvCacheDao, holding a UserSvCacheDaoImpl once built.
  private volatile UserSvCacheDao userSentenceVideoCacheDao;

  // Cache for getUserSrsDao. The field is named srsDao and holds a UserSrsDaoImpl.
  private volatile UserSrsDao srsDao;

  // Cache for getNewReleaseReadingDao, holding a NewReleaseReadingDaoImpl once built.
  private volatile NewReleaseReadingDao newReleaseReadingDao;

  // Cache for getSrsCacheDao, typed SrsCacheDao and filled with an SrsCacheDaoImpl. It is distinct
  // from srsCacheDao, which holds the SrsGroupCacheDao.
  private volatile SrsCacheDao srs2CacheDao;

  // Empties every table while keeping the schema, the room_master_table row and the cached DAOs.
  // The deletes share one transaction, so a failure in any of them rolls back the whole set and no
  // table is left half-cleared. The cleanup in the finally block runs whether or not the deletes
  // committed.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. A full wipe followed by a checkpoint and VACUUM is
    // blocking disk work.
    super.assertNotMainThread();
    // Takes the writable connection from the helper built in createOpenHelper. That opens the file
    // and runs the create or validation path first if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starts the transaction through the database object rather than the raw connection. This
      // keeps the invalidation tracker in step, so observers of these tables can be told about the
      // change once endTransaction closes it.
      super.beginTransaction();
      // DELETE with no WHERE clause removes every row but keeps the table. The tables are cleared
      // in the same order as in createAllTables, dropAllTables and the invalidation tracker.
      _db.execSQL("DELETE FROM `tt_last_learing_unit_info`");
      _db.execSQL("DELETE FROM `tt_thumb`");
      _db.execSQL("DELETE FROM `ai_review_mission`");
      _db.execSQL("DELETE FROM `ai_review_progress_info`");
      _db.execSQL("DELETE FROM `user_sv_learn_info`");
      _db.execSQL("DELETE FROM `user_sv_cache`");
      _db.execSQL("DELETE FROM `new_release_reading`");
      _db.execSQL("DELETE FROM `reading_quiz_count`");
      _db.execSQL("DELETE FROM `user_common_data_update_time_table`");
      _db.execSQL("DELETE FROM `hsk_bookshelf_table`");
      _db.execSQL("DELETE FROM `hsk_reading_progress_table`");
      _db.execSQL("DELETE FROM `hsk_reading_history_table`");
      _db.execSQL("DELETE FROM `hsk_reading_word_srs_cache_table`");
      _db.execSQL("DELETE FROM `hsk_reading_word_srs_table`");
      _db.execSQL("DELETE FROM `premium_review_progress_info`");
      _db.execSQL("DELETE FROM `category_scroe_table`");
      _db.execSQL("DELETE FROM `hsk_recommand_table`");
      _db.execSQL("DELETE FROM `user_stuff`");
      _db.execSQL("DELETE FROM `game_arcade_progress`");
      _db.execSQL("DELETE FROM `daily_learn_task`");
      _db.execSQL("DELETE FROM `daily_review_task`");
      _db.execSQL("DELETE FROM `collect_word_table`");
      _db.execSQL("DELETE FROM `learned_book_id_table`");
      _db.execSQL("DELETE FROM `learn_stage_table`");
      _db.execSQL("DELETE FROM `srs_group_table`");
      _db.execSQL("DELETE FROM `srs_group_cache_table`");
      _db.execSQL("DELETE FROM `char_lesson_sync_ts_table`");
      _db.execSQL("DELETE FROM `cl_practise_history_table`");
      _db.execSQL("DELETE FROM `writing_score_table`");
      _db.execSQL("DELETE FROM `game_score_table`");
      _db.execSQL("DELETE FROM `daily_review_static`");
      _db.execSQL("DELETE FROM `daily_learn_static`");
      _db.execSQL("DELETE FROM `user_item_2`");
      // Clearing user_coin keeps its AUTOINCREMENT counter in sqlite_sequence, which this method
      // never touches. New coin rows therefore continue from the old highest id instead of
      // restarting at 1.
      _db.execSQL("DELETE FROM `user_coin`");
      _db.execSQL("DELETE FROM `user_revive_log`");
      _db.execSQL("DELETE FROM `daily_streak_finish_time_log`");
      _db.execSQL("DELETE FROM `user_daily_learn_time`");
      _db.execSQL("DELETE FROM `daily_accuracy_stats`");
      _db.execSQL("DELETE FROM `daily_session_count`");
      _db.execSQL("DELETE FROM `daily_path_lesson_count`");
      _db.execSQL("DELETE FROM `daily_quest_group_state`");
      _db.execSQL("DELETE FROM `daily_quest_item`");
      _db.execSQL("DELETE FROM `daily_quest_reward_claim`");
      _db.execSQL("DELETE FROM `badge_table_hc_3`");
      _db.execSQL("DELETE FROM `badge_progress_table`");
      _db.execSQL("DELETE FROM `user_perfectlesson_count`");
      _db.execSQL("DELETE FROM `native_video_count`");
      _db.execSQL("DELETE FROM `user_word_count`");
      _db.execSQL("DELETE FROM `user_grammar_count`");
      _db.execSQL("DELETE FROM `typed_lesson_count`");
      _db.execSQL("DELETE FROM `badge_update_time`");
      _db.execSQL("DELETE FROM `badge_upgrade_info_table`");
      _db.execSQL("DELETE FROM `legendary_progress_table2`");
      _db.execSQL("DELETE FROM `smart_review_progress_table`");
      _db.execSQL("DELETE FROM `hc3_redo_index_entity`");
      _db.execSQL("DELETE FROM `skill_pie_progress`");
      _db.execSQL("DELETE FROM `user_cached_network_session`");
      _db.execSQL("DELETE FROM `user_srs`");
      _db.execSQL("DELETE FROM `srs_cache`");
      _db.execSQL("DELETE FROM `difficult_kp`");
      _db.execSQL("DELETE FROM `speaking_score_table`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `comments_like_log`");
      _db.execSQL("DELETE FROM `hsk_continue_read_table2`");
      _db.execSQL("DELETE FROM `general_like_table`");
      _db.execSQL("DELETE FROM `chat_score_table`");
      // Reached only if all the deletes above succeeded. Without this call, endTransaction rolls
      // back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful ran. It must come
      // before the checkpoint and VACUUM below, which need the transaction closed.
      super.endTransaction();
      // Flush the WAL and reclaim space once no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If a caller wrapped this method in an outer
      // transaction, the connection is still inside it here, so the rebuild is skipped rather than
      // letting the finally block throw.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Creates the tracker that lets observers learn which of these tables changed. A table left out
  // of the name list would change without observers of it being notified.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty with capacity 0: there are no FTS shadow tables and no views whose base
    // tables need mapping.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same tables, in the same order, as createAllTables. A table added there must be
    // added here too, or observers of that table are never notified of changes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tt_last_learing_unit_info","tt_thumb","ai_review_mission","ai_review_progress_info","user_sv_learn_info","user_sv_cache","new_release_reading","reading_quiz_count","user_common_data_update_time_table","hsk_bookshelf_table","hsk_reading_progress_table","hsk_reading_history_table","hsk_reading_word_srs_cache_table","hsk_reading_word_srs_table","premium_review_progress_info","category_scroe_table","hsk_recommand_table","user_stuff","game_arcade_progress","daily_learn_task","daily_review_task","collect_word_table","learned_book_id_table","learn_stage_table","srs_group_table","srs_group_cache_table","char_lesson_sync_ts_table","cl_practise_history_table","writing_score_table","game_score_table","daily_review_static","daily_learn_static","user_item_2","user_coin","user_revive_log","daily_streak_finish_time_log","user_daily_learn_time","daily_accuracy_stats","daily_session_count","daily_path_lesson_count","daily_quest_group_state","daily_quest_item","daily_quest_reward_claim","badge_table_hc_3","badge_progress_table","user_perfectlesson_count","native_video_count","user_word_count","user_grammar_count","typed_lesson_count","badge_update_time","badge_upgrade_info_table","legendary_progress_table2","smart_review_progress_table","hc3_redo_index_entity","skill_pie_progress","user_cached_network_session","user_srs","srs_cache","difficult_kp","speaking_score_table","search_history","comments_like_log","hsk_continue_read_table2","general_like_table","chat_score_table");
  }

  // Builds the SQLite open helper for this database. The delegate inside tells RoomOpenHelper how
  // to create, drop, validate and open the schema. The helper itself comes from the factory in the
  // passed configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Wraps the delegate in a RoomOpenHelper with schema version 17. The first hash string at the
    // end of the call is the same value createAllTables writes into room_master_table. The helper
    // uses the two strings to check the stored value when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Runs when a file is created from scratch, or right after dropAllTables during a
      // destructive migration. It builds every table and then records the identity row in
      // room_master_table.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps this from failing on a file that already has the table. Column
        // names, types, NOT NULL and key order here must match the matching block in
        // onValidateSchema exactly, or the next open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tt_last_learing_unit_info` (`lessonId` TEXT NOT NULL, `unitId` TEXT NOT NULL, `progress` REAL NOT NULL, PRIMARY KEY(`lessonId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tt_thumb` (`unitId` TEXT NOT NULL, `courseId` TEXT NOT NULL, `thumbs` INTEGER NOT NULL, `isThumbed` INTEGER NOT NULL, PRIMARY KEY(`unitId`, `courseId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ai_review_mission` (`courseId_lang` TEXT NOT NULL, `uid` TEXT NOT NULL, `order` INTEGER NOT NULL, `initialMastery` REAL NOT NULL, PRIMARY KEY(`courseId_lang`, `uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ai_review_progress_info` (`courseId_lang` TEXT NOT NULL, `reviewType` INTEGER NOT NULL, `info` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`courseId_lang`, `reviewType`, `date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_sv_learn_info` (`courseId` TEXT NOT NULL, `svId` TEXT NOT NULL, `combo` INTEGER NOT NULL, `updateTs` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `svId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_sv_cache` (`svId` TEXT NOT NULL, `courseId` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`token`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `new_release_reading` (`courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `topicId` TEXT NOT NULL, `ids` TEXT NOT NULL, PRIMARY KEY(`courseId`, `lang`, `topicId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reading_quiz_count` (`id` TEXT NOT NULL, `courseId` TEXT NOT NULL, `lang` TEXT NOT NULL, `lastDate` TEXT NOT NULL, `times` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `lang`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_common_data_update_time_table` (`type` TEXT NOT NULL, `updateAt` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_bookshelf_table` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `createAt` INTEGER NOT NULL, PRIMARY KEY(`key`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_reading_progress_table` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`key`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_reading_history_table` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `lastUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`key`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_reading_word_srs_cache_table` (`uuid` TEXT NOT NULL, `id` TEXT NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`key`, `uuid`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_reading_word_srs_table` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `deprecated` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `srsValue` TEXT NOT NULL, PRIMARY KEY(`key`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `premium_review_progress_info` (`key` TEXT NOT NULL, `premiumType` INTEGER NOT NULL, `reviewType` INTEGER NOT NULL, `info` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`key`, `premiumType`, `reviewType`, `date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_scroe_table` (`key` TEXT NOT NULL, `id` TEXT NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`key`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_recommand_table` (`key` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_stuff` (`stuffCategory` TEXT NOT NULL, `stuffValue` TEXT NOT NULL, PRIMARY KEY(`stuffCategory`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_arcade_progress` (`courseId` TEXT NOT NULL, `gameId` TEXT NOT NULL, `nodeId` TEXT NOT NULL, `progress` TEXT NOT NULL, PRIMARY KEY(`courseId`, `gameId`, `nodeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_learn_task` (`bookid` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`bookid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_review_task` (`bookid` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`bookid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collect_word_table` (`id` TEXT NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learned_book_id_table` (`id` TEXT NOT NULL, `includesWriting` INTEGER NOT NULL, `learningGoal` INTEGER NOT NULL, `reviewGoal` INTEGER NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learn_stage_table` (`id` TEXT NOT NULL, `step` INTEGER NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `srs_group_table` (`id` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `srs_group_cache_table` (`token` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`token`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `char_lesson_sync_ts_table` (`type` TEXT NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cl_practise_history_table` (`id` TEXT NOT NULL, `mode` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`, `mode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `writing_score_table` (`bookId` TEXT NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_score_table` (`bookId` TEXT NOT NULL, `mode` INTEGER NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `mode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_review_static` (`bookid` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`bookid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_learn_static` (`bookid` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`bookid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_item_2` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `state` INTEGER NOT NULL, `json` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `unSync` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))");
        // user_coin is the only table here with an AUTOINCREMENT integer key. Every other table
        // uses text, or mixed text and integer, natural keys declared in a separate PRIMARY KEY
        // clause.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_coin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `amount` INTEGER NOT NULL, `item` TEXT NOT NULL, `unSync` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `json` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_revive_log` (`reviveFrom` TEXT NOT NULL, `deadlineAt` INTEGER NOT NULL, `available` INTEGER NOT NULL, PRIMARY KEY(`reviveFrom`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_streak_finish_time_log` (`date` TEXT NOT NULL, `finishAt` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_daily_learn_time` (`year` TEXT NOT NULL, `yearweek` TEXT NOT NULL, `weekday` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`year`, `yearweek`, `weekday`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_accuracy_stats` (`date` TEXT NOT NULL, `rightCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_session_count` (`date` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_path_lesson_count` (`date` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        // lastEvaluatedDate is the only entity column created without NOT NULL. onValidateSchema
        // mirrors this by passing false as its notNull flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_quest_group_state` (`id` TEXT NOT NULL, `currentGroup` TEXT NOT NULL, `cycleAnchorDate` TEXT NOT NULL, `lastEvaluatedDate` TEXT, `updatedAtSec` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_quest_item` (`date` TEXT NOT NULL, `level` INTEGER NOT NULL, `questId` TEXT NOT NULL, `state` INTEGER NOT NULL, `current` INTEGER NOT NULL, `target` INTEGER NOT NULL, `updatedAtSec` INTEGER NOT NULL, PRIMARY KEY(`date`, `questId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_quest_reward_claim` (`date` TEXT NOT NULL, `questId` TEXT NOT NULL, `coinAmount` INTEGER NOT NULL, `level` INTEGER NOT NULL, `userGroup` TEXT NOT NULL, `sourceType` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `claimedAtSec` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, PRIMARY KEY(`date`, `questId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `badge_table_hc_3` (`type` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `badge_progress_table` (`key` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_perfectlesson_count` (`date` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `native_video_count` (`date` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_word_count` (`cid` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`cid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_grammar_count` (`cid` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`cid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `typed_lesson_count` (`type` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `badge_update_time` (`type` TEXT NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `badge_upgrade_info_table` (`sessionId` TEXT NOT NULL, `type` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`sessionId`, `type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `legendary_progress_table2` (`lessonId` TEXT NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`lessonId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `smart_review_progress_table` (`stageId` TEXT NOT NULL, `total` INTEGER NOT NULL, `current` INTEGER NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`stageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hc3_redo_index_entity` (`stageId` TEXT NOT NULL, `indexInLesson` INTEGER NOT NULL, PRIMARY KEY(`stageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skill_pie_progress` (`id` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_cached_network_session` (`params` TEXT NOT NULL, `paramsType` INTEGER NOT NULL, `url` TEXT NOT NULL, `uid` TEXT NOT NULL, `sessionId` TEXT NOT NULL, PRIMARY KEY(`sessionId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_srs` (`courseId` TEXT NOT NULL, `uid` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`courseId`, `uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `srs_cache` (`courseId` TEXT NOT NULL, `uid` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`courseId`, `uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `difficult_kp` (`courseId` TEXT NOT NULL, `uid` TEXT NOT NULL, `auto` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `speaking_score_table` (`stageId` TEXT NOT NULL, `score` REAL NOT NULL, PRIMARY KEY(`stageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`type` TEXT NOT NULL, `content` TEXT NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`type`, `content`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comments_like_log` (`type` TEXT NOT NULL, `id` TEXT NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`type`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hsk_continue_read_table2` (`key` TEXT NOT NULL, `type` INTEGER NOT NULL, `id` TEXT NOT NULL, `cid` TEXT NOT NULL, `lastUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`key`, `type`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `general_like_table` (`key` TEXT NOT NULL, `category` TEXT NOT NULL, `state` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `dislikes` INTEGER NOT NULL, PRIMARY KEY(`key`, `category`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_score_table` (`stageId` TEXT NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`stageId`))");
        // Creates the bookkeeping table that holds the identity row. Unlike the entity tables it
        // is never validated, emptied by clearAllTables or dropped in dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 means repeated creation overwrites one row instead
        // of adding more, so exactly one identity row exists.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '171c29b77f83fc14534512cedd27a0d3')");
      }

      // Drops every table created by createAllTables, used when a schema change is handled
      // destructively. Callbacks are told only after all the drops are done.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tt_last_learing_unit_info`");
        _db.execSQL("DROP TABLE IF EXISTS `tt_thumb`");
        _db.execSQL("DROP TABLE IF EXISTS `ai_review_mission`");
        _db.execSQL("DROP TABLE IF EXISTS `ai_review_progress_info`");
        _db.execSQL("DROP TABLE IF EXISTS `user_sv_learn_info`");
        _db.execSQL("DROP TABLE IF EXISTS `user_sv_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `new_release_reading`");
        _db.execSQL("DROP TABLE IF EXISTS `reading_quiz_count`");
        _db.execSQL("DROP TABLE IF EXISTS `user_common_data_update_time_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_bookshelf_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_reading_progress_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_reading_history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_reading_word_srs_cache_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_reading_word_srs_table`");
        _db.execSQL("DROP TABLE IF EXISTS `premium_review_progress_info`");
        _db.execSQL("DROP TABLE IF EXISTS `category_scroe_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_recommand_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_stuff`");
        _db.execSQL("DROP TABLE IF EXISTS `game_arcade_progress`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_learn_task`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_review_task`");
        _db.execSQL("DROP TABLE IF EXISTS `collect_word_table`");
        _db.execSQL("DROP TABLE IF EXISTS `learned_book_id_table`");
        _db.execSQL("DROP TABLE IF EXISTS `learn_stage_table`");
        _db.execSQL("DROP TABLE IF EXISTS `srs_group_table`");
        _db.execSQL("DROP TABLE IF EXISTS `srs_group_cache_table`");
        _db.execSQL("DROP TABLE IF EXISTS `char_lesson_sync_ts_table`");
        _db.execSQL("DROP TABLE IF EXISTS `cl_practise_history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `writing_score_table`");
        _db.execSQL("DROP TABLE IF EXISTS `game_score_table`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_review_static`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_learn_static`");
        _db.execSQL("DROP TABLE IF EXISTS `user_item_2`");
        _db.execSQL("DROP TABLE IF EXISTS `user_coin`");
        _db.execSQL("DROP TABLE IF EXISTS `user_revive_log`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_streak_finish_time_log`");
        _db.execSQL("DROP TABLE IF EXISTS `user_daily_learn_time`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_accuracy_stats`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_session_count`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_path_lesson_count`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_quest_group_state`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_quest_item`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_quest_reward_claim`");
        _db.execSQL("DROP TABLE IF EXISTS `badge_table_hc_3`");
        _db.execSQL("DROP TABLE IF EXISTS `badge_progress_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_perfectlesson_count`");
        _db.execSQL("DROP TABLE IF EXISTS `native_video_count`");
        _db.execSQL("DROP TABLE IF EXISTS `user_word_count`");
        _db.execSQL("DROP TABLE IF EXISTS `user_grammar_count`");
        _db.execSQL("DROP TABLE IF EXISTS `typed_lesson_count`");
        _db.execSQL("DROP TABLE IF EXISTS `badge_update_time`");
        _db.execSQL("DROP TABLE IF EXISTS `badge_upgrade_info_table`");
        _db.execSQL("DROP TABLE IF EXISTS `legendary_progress_table2`");
        _db.execSQL("DROP TABLE IF EXISTS `smart_review_progress_table`");
        _db.execSQL("DROP TABLE IF EXISTS `hc3_redo_index_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `skill_pie_progress`");
        _db.execSQL("DROP TABLE IF EXISTS `user_cached_network_session`");
        _db.execSQL("DROP TABLE IF EXISTS `user_srs`");
        _db.execSQL("DROP TABLE IF EXISTS `srs_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `difficult_kp`");
        _db.execSQL("DROP TABLE IF EXISTS `speaking_score_table`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `comments_like_log`");
        _db.execSQL("DROP TABLE IF EXISTS `hsk_continue_read_table2`");
        _db.execSQL("DROP TABLE IF EXISTS `general_like_table`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_score_table`");
        // mCallbacks is null when no callbacks were registered, so the check prevents a
        // NullPointerException. The indexed loop calls onDestructiveMigration on each callback in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after the tables exist on a brand-new file. It only forwards to registered
      // callbacks, in registration order, so they can seed data.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the file is opened, after creation or migration and validation.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the database object before anything else. The tracker
        // setup and callbacks that follow can then reach it through this object.
        mDatabase = _db;
        // Sets up change tracking on this connection before callbacks run. Writes made in an
        // onOpen callback can then be observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration. It removes FTS sync triggers so migration statements do not
      // fire them; with no FTS tables in this schema, there may be none to remove.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each expected table schema with the one found on disk
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Starts the first of the per-table checks, in the same order as createAllTables. Each map
        // is keyed by column name, and the fourth Column argument is the primary-key position, 0
        // for non-key columns. For tt_last_learing_unit_info, lessonId is 1 and the rest 0,
        // matching PRIMARY KEY(`lessonId`). progress must read back with REAL affinity.
        final HashMap<String, TableInfo.Column> _columnsTtLastLearingUnitInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsTtLastLearingUnitInfo.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtLastLearingUnitInfo.put("unitId", new TableInfo.Column("unitId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtLastLearingUnitInfo.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No entity here declares foreign keys or indices, so both sets are empty. An index or
        // foreign key added to the file by other means would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTtLastLearingUnitInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTtLastLearingUnitInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTtLastLearingUnitInfo = new TableInfo("tt_last_learing_unit_info", _columnsTtLastLearingUnitInfo, _foreignKeysTtLastLearingUnitInfo, _indicesTtLastLearingUnitInfo);
        // Reads the live layout of the same table from the open file. For a table that does not
        // exist, the result has no columns, so it cannot equal the expected info and validation
        // fails.
        final TableInfo _existingTtLastLearingUnitInfo = TableInfo.read(_db, "tt_last_learing_unit_info");
        // Equality covers the columns (name, affinity, NOT NULL, key position), the foreign keys
        // and the indices. A difference in any one of them is a mismatch.
        if (! _infoTtLastLearingUnitInfo.equals(_existingTtLastLearingUnitInfo)) {
          // The first mismatch stops validation. The message names the table and its entity class
          // and prints both layouts, and the false result makes the open fail rather than let DAOs
          // run against a different schema.
          return new RoomOpenHelper.ValidationResult(false, "tt_last_learing_unit_info(com.teltatro.data.business.entities.TTLastLearningUnit).\n"
                  + " Expected:\n" + _infoTtLastLearingUnitInfo + "\n"
                  + " Found:\n" + _existingTtLastLearingUnitInfo);
        }
        // tt_thumb has a two-column key: unitId at position 1 and courseId at 2, the order of
        // PRIMARY KEY(`unitId`, `courseId`). Swapping these positions without changing the CREATE
        // statement would fail every open, because positions are compared and not just key
        // membership.
        final HashMap<String, TableInfo.Column> _columnsTtThumb = new HashMap<String, TableInfo.Column>(4);
        _columnsTtThumb.put("unitId", new TableInfo.Column("unitId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtThumb.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtThumb.put("thumbs", new TableInfo.Column("thumbs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtThumb.put("isThumbed", new TableInfo.Column("isThumbed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTtThumb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTtThumb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTtThumb = new TableInfo("tt_thumb", _columnsTtThumb, _foreignKeysTtThumb, _indicesTtThumb);
        final TableInfo _existingTtThumb = TableInfo.read(_db, "tt_thumb");
        if (! _infoTtThumb.equals(_existingTtThumb)) {
          return new RoomOpenHelper.ValidationResult(false, "tt_thumb(com.teltatro.data.business.entities.TTThumbInfo).\n"
                  + " Expected:\n" + _infoTtThumb + "\n"
                  + " Found:\n" + _existingTtThumb);
        }
        // Key is (courseId_lang, uid). The column named order is an SQL keyword. It works in
        // createAllTables only because names there are backtick-quoted; here it is just a map key
        // string.
        final HashMap<String, TableInfo.Column> _columnsAiReviewMission = new HashMap<String, TableInfo.Column>(4);
        _columnsAiReviewMission.put("courseId_lang", new TableInfo.Column("courseId_lang", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiReviewMission.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiReviewMission.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiReviewMission.put("initialMastery", new TableInfo.Column("initialMastery", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiReviewMission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiReviewMission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiReviewMission = new TableInfo("ai_review_mission", _columnsAiReviewMission, _foreignKeysAiReviewMission, _indicesAiReviewMission);
        final TableInfo _existingAiReviewMission = TableInfo.read(_db, "ai_review_mission");
        if (! _infoAiReviewMission.equals(_existingAiReviewMission)) {
          return new RoomOpenHelper.ValidationResult(false, "ai_review_mission(com.teltatro.data.business.entities.AIReviewMission).\n"
                  + " Expected:\n" + _infoAiReviewMission + "\n"
                  + " Found:\n" + _existingAiReviewMission);
        }
        // Three-part key with date at position 3 even though info is declared before it. The same
        // course and reviewType on two different dates, for example, gives two separate rows.
        final HashMap<String, TableInfo.Column> _columnsAiReviewProgressInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsAiReviewProgressInfo.put("courseId_lang", new TableInfo.Column("courseId_lang", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiReviewProgressInfo.put("reviewType", new TableInfo.Column("reviewType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiReviewProgressInfo.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiReviewProgressInfo.put("date", new TableInfo.Column("date", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiReviewProgressInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiReviewProgressInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiReviewProgressInfo = new TableInfo("ai_review_progress_info", _columnsAiReviewProgressInfo, _foreignKeysAiReviewProgressInfo, _indicesAiReviewProgressInfo);
        final TableInfo _existingAiReviewProgressInfo = TableInfo.read(_db, "ai_review_progress_info");
        if (! _infoAiReviewProgressInfo.equals(_existingAiReviewProgressInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ai_review_progress_info(com.teltatro.data.business.entities.AIReviewProgressInfo).\n"
                  + " Expected:\n" + _infoAiReviewProgressInfo + "\n"
                  + " Found:\n" + _existingAiReviewProgressInfo);
        }
        // Key is (courseId, svId). combo and updateTs are plain INTEGER values outside the key.
        final HashMap<String, TableInfo.Column> _columnsUserSvLearnInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsUserSvLearnInfo.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSvLearnInfo.put("svId", new TableInfo.Column("svId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSvLearnInfo.put("combo", new TableInfo.Column("combo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSvLearnInfo.put("updateTs", new TableInfo.Column("updateTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSvLearnInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSvLearnInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSvLearnInfo = new TableInfo("user_sv_learn_info", _columnsUserSvLearnInfo, _foreignKeysUserSvLearnInfo, _indicesUserSvLearnInfo);
        final TableInfo _existingUserSvLearnInfo = TableInfo.read(_db, "user_sv_learn_info");
        if (! _infoUserSvLearnInfo.equals(_existingUserSvLearnInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_sv_learn_info(com.teltatro.data.business.entities.UserSentenceVideoLearnInfo).\n"
                  + " Expected:\n" + _infoUserSvLearnInfo + "\n"
                  + " Found:\n" + _existingUserSvLearnInfo);
        }
        // Only token is part of the key (position 1); svId and courseId are 0. Two rows may share
        // the same svId and courseId as long as their token values differ.
        final HashMap<String, TableInfo.Column> _columnsUserSvCache = new HashMap<String, TableInfo.Column>(3);
        _columnsUserSvCache.put("svId", new TableInfo.Column("svId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSvCache.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSvCache.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSvCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSvCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSvCache = new TableInfo("user_sv_cache", _columnsUserSvCache, _foreignKeysUserSvCache, _indicesUserSvCache);
        final TableInfo _existingUserSvCache = TableInfo.read(_db, "user_sv_cache");
        if (! _infoUserSvCache.equals(_existingUserSvCache)) {
          return new RoomOpenHelper.ValidationResult(false, "user_sv_cache(com.teltatro.data.business.entities.UserSentenceVideoLearnInfoCache).\n"
                  + " Expected:\n" + _infoUserSvCache + "\n"
                  + " Found:\n" + _existingUserSvCache);
        }
        // Three-part key (courseId, lang, topicId). ids is a TEXT value outside the key, so a new
        // ids value for the same triple overwrites or conflicts with the existing row rather than
        // adding one.
        final HashMap<String, TableInfo.Column> _columnsNewReleaseReading = new HashMap<String, TableInfo.Column>(4);
        _columnsNewReleaseReading.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewReleaseReading.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewReleaseReading.put("topicId", new TableInfo.Column("topicId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewReleaseReading.put("ids", new TableInfo.Column("ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewReleaseReading = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewReleaseReading = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewReleaseReading = new TableInfo("new_release_reading", _columnsNewReleaseReading, _foreignKeysNewReleaseReading, _indicesNewReleaseReading);
        final TableInfo _existingNewReleaseReading = TableInfo.read(_db, "new_release_reading");
        if (! _infoNewReleaseReading.equals(_existingNewReleaseReading)) {
          return new RoomOpenHelper.ValidationResult(false, "new_release_reading(com.teltatro.data.business.entities.NewReleaseReading).\n"
                  + " Expected:\n" + _infoNewReleaseReading + "\n"
                  + " Found:\n" + _existingNewReleaseReading);
        }
        // id is listed first but sits at key position 3, after courseId (1) and lang (2), matching
        // PRIMARY KEY(`courseId`, `lang`, `id`). So a row with id "q1", courseId "c1" and lang
        // "en" is keyed as (c1, en, q1). Changing lastDate or times never creates a second row.
        final HashMap<String, TableInfo.Column> _columnsReadingQuizCount = new HashMap<String, TableInfo.Column>(5);
        _columnsReadingQuizCount.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingQuizCount.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingQuizCount.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingQuizCount.put("lastDate", new TableInfo.Column("lastDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingQuizCount.put("times", new TableInfo.Column("times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingQuizCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingQuizCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadingQuizCount = new TableInfo("reading_quiz_count", _columnsReadingQuizCount, _foreignKeysReadingQuizCount, _indicesReadingQuizCount);
        final TableInfo _existingReadingQuizCount = TableInfo.read(_db, "reading_quiz_count");
        if (! _infoReadingQuizCount.equals(_existingReadingQuizCount)) {
          return new RoomOpenHelper.ValidationResult(false, "reading_quiz_count(com.teltatro.data.business.entities.ReadingQuizCounter).\n"
                  + " Expected:\n" + _infoReadingQuizCount + "\n"
                  + " Found:\n" + _existingReadingQuizCount);
        }
        // One row per type string. updateAt is INTEGER and must not be null.
        final HashMap<String, TableInfo.Column> _columnsUserCommonDataUpdateTimeTable = new HashMap<String, TableInfo.Column>(2);
        _columnsUserCommonDataUpdateTimeTable.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCommonDataUpdateTimeTable.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCommonDataUpdateTimeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCommonDataUpdateTimeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCommonDataUpdateTimeTable = new TableInfo("user_common_data_update_time_table", _columnsUserCommonDataUpdateTimeTable, _foreignKeysUserCommonDataUpdateTimeTable, _indicesUserCommonDataUpdateTimeTable);
        final TableInfo _existingUserCommonDataUpdateTimeTable = TableInfo.read(_db, "user_common_data_update_time_table");
        if (! _infoUserCommonDataUpdateTimeTable.equals(_existingUserCommonDataUpdateTimeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_common_data_update_time_table(com.teltatro.data.business.entities.UserCommonDataUpdateTime).\n"
                  + " Expected:\n" + _infoUserCommonDataUpdateTimeTable + "\n"
                  + " Found:\n" + _existingUserCommonDataUpdateTimeTable);
        }
        // Key is (key, id), with a column literally named key. The name is backtick-quoted in SQL
        // and used as-is as the map key here.
        final HashMap<String, TableInfo.Column> _columnsHskBookshelfTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHskBookshelfTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskBookshelfTable.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskBookshelfTable.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskBookshelfTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskBookshelfTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskBookshelfTable = new TableInfo("hsk_bookshelf_table", _columnsHskBookshelfTable, _foreignKeysHskBookshelfTable, _indicesHskBookshelfTable);
        final TableInfo _existingHskBookshelfTable = TableInfo.read(_db, "hsk_bookshelf_table");
        if (! _infoHskBookshelfTable.equals(_existingHskBookshelfTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_bookshelf_table(com.teltatro.data.business.entities.hsk.HSKBookShelfEntity).\n"
                  + " Expected:\n" + _infoHskBookshelfTable + "\n"
                  + " Found:\n" + _existingHskBookshelfTable);
        }
        // Same (key, id) key layout as hsk_bookshelf_table, but the value column is progress with
        // INTEGER affinity.
        final HashMap<String, TableInfo.Column> _columnsHskReadingProgressTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHskReadingProgressTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingProgressTable.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingProgressTable.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskReadingProgressTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskReadingProgressTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskReadingProgressTable = new TableInfo("hsk_reading_progress_table", _columnsHskReadingProgressTable, _foreignKeysHskReadingProgressTable, _indicesHskReadingProgressTable);
        final TableInfo _existingHskReadingProgressTable = TableInfo.read(_db, "hsk_reading_progress_table");
        if (! _infoHskReadingProgressTable.equals(_existingHskReadingProgressTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_reading_progress_table(com.teltatro.data.business.entities.hsk.HSKProgressEntity).\n"
                  + " Expected:\n" + _infoHskReadingProgressTable + "\n"
                  + " Found:\n" + _existingHskReadingProgressTable);
        }
        // Same (key, id) key layout again. lastUpdateTime is the only non-key column.
        final HashMap<String, TableInfo.Column> _columnsHskReadingHistoryTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHskReadingHistoryTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingHistoryTable.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingHistoryTable.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskReadingHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskReadingHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskReadingHistoryTable = new TableInfo("hsk_reading_history_table", _columnsHskReadingHistoryTable, _foreignKeysHskReadingHistoryTable, _indicesHskReadingHistoryTable);
        final TableInfo _existingHskReadingHistoryTable = TableInfo.read(_db, "hsk_reading_history_table");
        if (! _infoHskReadingHistoryTable.equals(_existingHskReadingHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_reading_history_table(com.teltatro.data.business.entities.hsk.HSKReadingRecentlyReadingEntity).\n"
                  + " Expected:\n" + _infoHskReadingHistoryTable + "\n"
                  + " Found:\n" + _existingHskReadingHistoryTable);
        }
        // Columns are put into the map in the order uuid, id, key, but their key positions are
        // key=1, uuid=2, id=3, matching PRIMARY KEY(`key`, `uuid`, `id`). Only the positions
        // matter; the order in which map entries are added does not.
        final HashMap<String, TableInfo.Column> _columnsHskReadingWordSrsCacheTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHskReadingWordSrsCacheTable.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingWordSrsCacheTable.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingWordSrsCacheTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskReadingWordSrsCacheTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskReadingWordSrsCacheTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskReadingWordSrsCacheTable = new TableInfo("hsk_reading_word_srs_cache_table", _columnsHskReadingWordSrsCacheTable, _foreignKeysHskReadingWordSrsCacheTable, _indicesHskReadingWordSrsCacheTable);
        final TableInfo _existingHskReadingWordSrsCacheTable = TableInfo.read(_db, "hsk_reading_word_srs_cache_table");
        if (! _infoHskReadingWordSrsCacheTable.equals(_existingHskReadingWordSrsCacheTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_reading_word_srs_cache_table(com.teltatro.data.business.entities.hsk.HSKWordSRSStatusChangeCacheEntity).\n"
                  + " Expected:\n" + _infoHskReadingWordSrsCacheTable + "\n"
                  + " Found:\n" + _existingHskReadingWordSrsCacheTable);
        }
        // Key is (key, id). The three non-key columns mix INTEGER (deprecated, createAt) and TEXT
        // (srsValue), and each affinity must match what the file reports.
        final HashMap<String, TableInfo.Column> _columnsHskReadingWordSrsTable = new HashMap<String, TableInfo.Column>(5);
        _columnsHskReadingWordSrsTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingWordSrsTable.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingWordSrsTable.put("deprecated", new TableInfo.Column("deprecated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingWordSrsTable.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskReadingWordSrsTable.put("srsValue", new TableInfo.Column("srsValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskReadingWordSrsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskReadingWordSrsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskReadingWordSrsTable = new TableInfo("hsk_reading_word_srs_table", _columnsHskReadingWordSrsTable, _foreignKeysHskReadingWordSrsTable, _indicesHskReadingWordSrsTable);
        final TableInfo _existingHskReadingWordSrsTable = TableInfo.read(_db, "hsk_reading_word_srs_table");
        if (! _infoHskReadingWordSrsTable.equals(_existingHskReadingWordSrsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_reading_word_srs_table(com.teltatro.data.business.entities.hsk.HSKWordSRSEntity).\n"
                  + " Expected:\n" + _infoHskReadingWordSrsTable + "\n"
                  + " Found:\n" + _existingHskReadingWordSrsTable);
        }
        // Four-part key (key, premiumType, reviewType, date) with date at 4. info is excluded from
        // the key. Two premiumType values on the same key and date, for example, are two rows.
        final HashMap<String, TableInfo.Column> _columnsPremiumReviewProgressInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsPremiumReviewProgressInfo.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumReviewProgressInfo.put("premiumType", new TableInfo.Column("premiumType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumReviewProgressInfo.put("reviewType", new TableInfo.Column("reviewType", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumReviewProgressInfo.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumReviewProgressInfo.put("date", new TableInfo.Column("date", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPremiumReviewProgressInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPremiumReviewProgressInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPremiumReviewProgressInfo = new TableInfo("premium_review_progress_info", _columnsPremiumReviewProgressInfo, _foreignKeysPremiumReviewProgressInfo, _indicesPremiumReviewProgressInfo);
        final TableInfo _existingPremiumReviewProgressInfo = TableInfo.read(_db, "premium_review_progress_info");
        if (! _infoPremiumReviewProgressInfo.equals(_existingPremiumReviewProgressInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "premium_review_progress_info(com.teltatro.data.business.entities.hsk.PremiumReviewMissionProgressEntity).\n"
                  + " Expected:\n" + _infoPremiumReviewProgressInfo + "\n"
                  + " Found:\n" + _existingPremiumReviewProgressInfo);
        }
        // The table name category_scroe_table is spelled the same in creation, deletion, dropping,
        // tracking and here. Changing it in only some of those places makes TableInfo.read look at
        // a table that does not exist, and validation fails.
        final HashMap<String, TableInfo.Column> _columnsCategoryScroeTable = new HashMap<String, TableInfo.Column>(3);
        _columnsCategoryScroeTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryScroeTable.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryScroeTable.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryScroeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryScroeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryScroeTable = new TableInfo("category_scroe_table", _columnsCategoryScroeTable, _foreignKeysCategoryScroeTable, _indicesCategoryScroeTable);
        final TableInfo _existingCategoryScroeTable = TableInfo.read(_db, "category_scroe_table");
        if (! _infoCategoryScroeTable.equals(_existingCategoryScroeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "category_scroe_table(com.teltatro.data.business.entities.hsk.CategoryScoreEntitiy).\n"
                  + " Expected:\n" + _infoCategoryScroeTable + "\n"
                  + " Found:\n" + _existingCategoryScroeTable);
        }
        // One row per key, and info is the whole payload. The map capacity of 2 equals the column
        // count, as in every block.
        final HashMap<String, TableInfo.Column> _columnsHskRecommandTable = new HashMap<String, TableInfo.Column>(2);
        _columnsHskRecommandTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskRecommandTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskRecommandTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskRecommandTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskRecommandTable = new TableInfo("hsk_recommand_table", _columnsHskRecommandTable, _foreignKeysHskRecommandTable, _indicesHskRecommandTable);
        final TableInfo _existingHskRecommandTable = TableInfo.read(_db, "hsk_recommand_table");
        if (! _infoHskRecommandTable.equals(_existingHskRecommandTable)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_recommand_table(com.teltatro.data.business.entities.hsk.HSKRecommendEntity).\n"
                  + " Expected:\n" + _infoHskRecommandTable + "\n"
                  + " Found:\n" + _existingHskRecommandTable);
        }
        // One row per stuffCategory, holding a single TEXT stuffValue.
        final HashMap<String, TableInfo.Column> _columnsUserStuff = new HashMap<String, TableInfo.Column>(2);
        _columnsUserStuff.put("stuffCategory", new TableInfo.Column("stuffCategory", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStuff.put("stuffValue", new TableInfo.Column("stuffValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserStuff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserStuff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserStuff = new TableInfo("user_stuff", _columnsUserStuff, _foreignKeysUserStuff, _indicesUserStuff);
        final TableInfo _existingUserStuff = TableInfo.read(_db, "user_stuff");
        if (! _infoUserStuff.equals(_existingUserStuff)) {
          return new RoomOpenHelper.ValidationResult(false, "user_stuff(com.teltatro.data.business.entities.UserStuff).\n"
                  + " Expected:\n" + _infoUserStuff + "\n"
                  + " Found:\n" + _existingUserStuff);
        }
        // Three-part key (courseId, gameId, nodeId). progress here has TEXT affinity, unlike the
        // INTEGER progress of hsk_reading_progress_table and the REAL progress of
        // tt_last_learing_unit_info.
        final HashMap<String, TableInfo.Column> _columnsGameArcadeProgress = new HashMap<String, TableInfo.Column>(4);
        _columnsGameArcadeProgress.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameArcadeProgress.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameArcadeProgress.put("nodeId", new TableInfo.Column("nodeId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameArcadeProgress.put("progress", new TableInfo.Column("progress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameArcadeProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameArcadeProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameArcadeProgress = new TableInfo("game_arcade_progress", _columnsGameArcadeProgress, _foreignKeysGameArcadeProgress, _indicesGameArcadeProgress);
        final TableInfo _existingGameArcadeProgress = TableInfo.read(_db, "game_arcade_progress");
        if (! _infoGameArcadeProgress.equals(_existingGameArcadeProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "game_arcade_progress(com.teltatro.data.business.entities.GameArcadeProgress).\n"
                  + " Expected:\n" + _infoGameArcadeProgress + "\n"
                  + " Found:\n" + _existingGameArcadeProgress);
        }
        // bookid is spelled in lower case, as in the other daily learn and review tables, while
        // writing_score_table and game_score_table use bookId. Map keys are matched exactly, so
        // each block must use the spelling of its own CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDailyLearnTask = new HashMap<String, TableInfo.Column>(2);
        _columnsDailyLearnTask.put("bookid", new TableInfo.Column("bookid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyLearnTask.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyLearnTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyLearnTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyLearnTask = new TableInfo("daily_learn_task", _columnsDailyLearnTask, _foreignKeysDailyLearnTask, _indicesDailyLearnTask);
        final TableInfo _existingDailyLearnTask = TableInfo.read(_db, "daily_learn_task");
        if (! _infoDailyLearnTask.equals(_existingDailyLearnTask)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_learn_task(com.teltatro.data.business.entities.charlesson.DailyLearnTaskTable).\n"
                  + " Expected:\n" + _infoDailyLearnTask + "\n"
                  + " Found:\n" + _existingDailyLearnTask);
        }
        // Same two-column layout as daily_learn_task: one row per bookid with a TEXT info payload.
        final HashMap<String, TableInfo.Column> _columnsDailyReviewTask = new HashMap<String, TableInfo.Column>(2);
        _columnsDailyReviewTask.put("bookid", new TableInfo.Column("bookid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReviewTask.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyReviewTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyReviewTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyReviewTask = new TableInfo("daily_review_task", _columnsDailyReviewTask, _foreignKeysDailyReviewTask, _indicesDailyReviewTask);
        final TableInfo _existingDailyReviewTask = TableInfo.read(_db, "daily_review_task");
        if (! _infoDailyReviewTask.equals(_existingDailyReviewTask)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_review_task(com.teltatro.data.business.entities.charlesson.DailyReviewTaskTable).\n"
                  + " Expected:\n" + _infoDailyReviewTask + "\n"
                  + " Found:\n" + _existingDailyReviewTask);
        }
        // One row per id, with a ts INTEGER beside it.
        final HashMap<String, TableInfo.Column> _columnsCollectWordTable = new HashMap<String, TableInfo.Column>(2);
        _columnsCollectWordTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectWordTable.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectWordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectWordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectWordTable = new TableInfo("collect_word_table", _columnsCollectWordTable, _foreignKeysCollectWordTable, _indicesCollectWordTable);
        final TableInfo _existingCollectWordTable = TableInfo.read(_db, "collect_word_table");
        if (! _infoCollectWordTable.equals(_existingCollectWordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "collect_word_table(com.teltatro.data.business.entities.charlesson.CollectWordTable).\n"
                  + " Expected:\n" + _infoCollectWordTable + "\n"
                  + " Found:\n" + _existingCollectWordTable);
        }
        // Single-column key id. The four other columns are all INTEGER and NOT NULL, so the file
        // must report all four that way.
        final HashMap<String, TableInfo.Column> _columnsLearnedBookIdTable = new HashMap<String, TableInfo.Column>(5);
        _columnsLearnedBookIdTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnedBookIdTable.put("includesWriting", new TableInfo.Column("includesWriting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnedBookIdTable.put("learningGoal", new TableInfo.Column("learningGoal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnedBookIdTable.put("reviewGoal", new TableInfo.Column("reviewGoal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnedBookIdTable.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearnedBookIdTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearnedBookIdTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearnedBookIdTable = new TableInfo("learned_book_id_table", _columnsLearnedBookIdTable, _foreignKeysLearnedBookIdTable, _indicesLearnedBookIdTable);
        final TableInfo _existingLearnedBookIdTable = TableInfo.read(_db, "learned_book_id_table");
        if (! _infoLearnedBookIdTable.equals(_existingLearnedBookIdTable)) {
          return new RoomOpenHelper.ValidationResult(false, "learned_book_id_table(com.teltatro.data.business.entities.charlesson.LearnedBookIdTable).\n"
                  + " Expected:\n" + _infoLearnedBookIdTable + "\n"
                  + " Found:\n" + _existingLearnedBookIdTable);
        }
        // Key id with two INTEGER values, step and ts.
        final HashMap<String, TableInfo.Column> _columnsLearnStageTable = new HashMap<String, TableInfo.Column>(3);
        _columnsLearnStageTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnStageTable.put("step", new TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnStageTable.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearnStageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearnStageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearnStageTable = new TableInfo("learn_stage_table", _columnsLearnStageTable, _foreignKeysLearnStageTable, _indicesLearnStageTable);
        final TableInfo _existingLearnStageTable = TableInfo.read(_db, "learn_stage_table");
        if (! _infoLearnStageTable.equals(_existingLearnStageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "learn_stage_table(com.teltatro.data.business.entities.charlesson.LearningItem).\n"
                  + " Expected:\n" + _infoLearnStageTable + "\n"
                  + " Found:\n" + _existingLearnStageTable);
        }
        // Key is id and info is the payload.
        final HashMap<String, TableInfo.Column> _columnsSrsGroupTable = new HashMap<String, TableInfo.Column>(2);
        _columnsSrsGroupTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSrsGroupTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSrsGroupTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSrsGroupTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSrsGroupTable = new TableInfo("srs_group_table", _columnsSrsGroupTable, _foreignKeysSrsGroupTable, _indicesSrsGroupTable);
        final TableInfo _existingSrsGroupTable = TableInfo.read(_db, "srs_group_table");
        if (! _infoSrsGroupTable.equals(_existingSrsGroupTable)) {
          return new RoomOpenHelper.ValidationResult(false, "srs_group_table(com.teltatro.data.business.entities.charlesson.SRSGroupTable).\n"
                  + " Expected:\n" + _infoSrsGroupTable + "\n"
                  + " Found:\n" + _existingSrsGroupTable);
        }
        // The reverse of srs_group_table: token is the key and id is an ordinary column. Several
        // tokens may therefore point at the same id.
        final HashMap<String, TableInfo.Column> _columnsSrsGroupCacheTable = new HashMap<String, TableInfo.Column>(2);
        _columnsSrsGroupCacheTable.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSrsGroupCacheTable.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSrsGroupCacheTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSrsGroupCacheTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSrsGroupCacheTable = new TableInfo("srs_group_cache_table", _columnsSrsGroupCacheTable, _foreignKeysSrsGroupCacheTable, _indicesSrsGroupCacheTable);
        final TableInfo _existingSrsGroupCacheTable = TableInfo.read(_db, "srs_group_cache_table");
        if (! _infoSrsGroupCacheTable.equals(_existingSrsGroupCacheTable)) {
          return new RoomOpenHelper.ValidationResult(false, "srs_group_cache_table(com.teltatro.data.business.entities.charlesson.SRSCacheTable).\n"
                  + " Expected:\n" + _infoSrsGroupCacheTable + "\n"
                  + " Found:\n" + _existingSrsGroupCacheTable);
        }
        // One row per type string with a ts INTEGER.
        final HashMap<String, TableInfo.Column> _columnsCharLessonSyncTsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsCharLessonSyncTsTable.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharLessonSyncTsTable.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCharLessonSyncTsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCharLessonSyncTsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCharLessonSyncTsTable = new TableInfo("char_lesson_sync_ts_table", _columnsCharLessonSyncTsTable, _foreignKeysCharLessonSyncTsTable, _indicesCharLessonSyncTsTable);
        final TableInfo _existingCharLessonSyncTsTable = TableInfo.read(_db, "char_lesson_sync_ts_table");
        if (! _infoCharLessonSyncTsTable.equals(_existingCharLessonSyncTsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "char_lesson_sync_ts_table(com.teltatro.data.business.entities.charlesson.SyncTimeTable).\n"
                  + " Expected:\n" + _infoCharLessonSyncTsTable + "\n"
                  + " Found:\n" + _existingCharLessonSyncTsTable);
        }
        // Two-column key (id, mode), where mode has TEXT affinity.
        final HashMap<String, TableInfo.Column> _columnsClPractiseHistoryTable = new HashMap<String, TableInfo.Column>(3);
        _columnsClPractiseHistoryTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClPractiseHistoryTable.put("mode", new TableInfo.Column("mode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClPractiseHistoryTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClPractiseHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClPractiseHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClPractiseHistoryTable = new TableInfo("cl_practise_history_table", _columnsClPractiseHistoryTable, _foreignKeysClPractiseHistoryTable, _indicesClPractiseHistoryTable);
        final TableInfo _existingClPractiseHistoryTable = TableInfo.read(_db, "cl_practise_history_table");
        if (! _infoClPractiseHistoryTable.equals(_existingClPractiseHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "cl_practise_history_table(com.teltatro.data.business.entities.charlesson.WritingHistoryTable).\n"
                  + " Expected:\n" + _infoClPractiseHistoryTable + "\n"
                  + " Found:\n" + _existingClPractiseHistoryTable);
        }
        // One row per bookId holding an INTEGER score.
        final HashMap<String, TableInfo.Column> _columnsWritingScoreTable = new HashMap<String, TableInfo.Column>(2);
        _columnsWritingScoreTable.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWritingScoreTable.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWritingScoreTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWritingScoreTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWritingScoreTable = new TableInfo("writing_score_table", _columnsWritingScoreTable, _foreignKeysWritingScoreTable, _indicesWritingScoreTable);
        final TableInfo _existingWritingScoreTable = TableInfo.read(_db, "writing_score_table");
        if (! _infoWritingScoreTable.equals(_existingWritingScoreTable)) {
          return new RoomOpenHelper.ValidationResult(false, "writing_score_table(com.teltatro.data.business.entities.charlesson.WritingScoreTable).\n"
                  + " Expected:\n" + _infoWritingScoreTable + "\n"
                  + " Found:\n" + _existingWritingScoreTable);
        }
        // Key is (bookId, mode), where mode has INTEGER affinity, unlike the TEXT mode of
        // cl_practise_history_table. The same bookId with modes 1 and 2, for example, gives two
        // rows.
        final HashMap<String, TableInfo.Column> _columnsGameScoreTable = new HashMap<String, TableInfo.Column>(3);
        _columnsGameScoreTable.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameScoreTable.put("mode", new TableInfo.Column("mode", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameScoreTable.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameScoreTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameScoreTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameScoreTable = new TableInfo("game_score_table", _columnsGameScoreTable, _foreignKeysGameScoreTable, _indicesGameScoreTable);
        final TableInfo _existingGameScoreTable = TableInfo.read(_db, "game_score_table");
        if (! _infoGameScoreTable.equals(_existingGameScoreTable)) {
          return new RoomOpenHelper.ValidationResult(false, "game_score_table(com.teltatro.data.business.entities.charlesson.GameScoreTable).\n"
                  + " Expected:\n" + _infoGameScoreTable + "\n"
                  + " Found:\n" + _existingGameScoreTable);
        }
        // Same layout as daily_review_task: bookid key and an info payload.
        final HashMap<String, TableInfo.Column> _columnsDailyReviewStatic = new HashMap<String, TableInfo.Column>(2);
        _columnsDailyReviewStatic.put("bookid", new TableInfo.Column("bookid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReviewStatic.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyReviewStatic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyReviewStatic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyReviewStatic = new TableInfo("daily_review_static", _columnsDailyReviewStatic, _foreignKeysDailyReviewStatic, _indicesDailyReviewStatic);
        final TableInfo _existingDailyReviewStatic = TableInfo.read(_db, "daily_review_static");
        if (! _infoDailyReviewStatic.equals(_existingDailyReviewStatic)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_review_static(com.teltatro.data.business.entities.charlesson.DailyReviewStaticTable).\n"
                  + " Expected:\n" + _infoDailyReviewStatic + "\n"
                  + " Found:\n" + _existingDailyReviewStatic);
        }
        // Same layout as daily_learn_task: bookid key and an info payload.
        final HashMap<String, TableInfo.Column> _columnsDailyLearnStatic = new HashMap<String, TableInfo.Column>(2);
        _columnsDailyLearnStatic.put("bookid", new TableInfo.Column("bookid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyLearnStatic.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyLearnStatic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyLearnStatic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyLearnStatic = new TableInfo("daily_learn_static", _columnsDailyLearnStatic, _foreignKeysDailyLearnStatic, _indicesDailyLearnStatic);
        final TableInfo _existingDailyLearnStatic = TableInfo.read(_db, "daily_learn_static");
        if (! _infoDailyLearnStatic.equals(_existingDailyLearnStatic)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_learn_static(com.teltatro.data.business.entities.charlesson.DailyLearnStaticTable).\n"
                  + " Expected:\n" + _infoDailyLearnStatic + "\n"
                  + " Found:\n" + _existingDailyLearnStatic);
        }
        // Key is (id, type). The timestamp column is spelled createdAt here, while user_coin and
        // other tables use createAt; each block must keep its own spelling.
        final HashMap<String, TableInfo.Column> _columnsUserItemEntity2 = new HashMap<String, TableInfo.Column>(6);
        _columnsUserItemEntity2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItemEntity2.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItemEntity2.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItemEntity2.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItemEntity2.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItemEntity2.put("unSync", new TableInfo.Column("unSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserItemEntity2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserItemEntity2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserItemEntity2 = new TableInfo("user_item_2", _columnsUserItemEntity2, _foreignKeysUserItemEntity2, _indicesUserItemEntity2);
        final TableInfo _existingUserItemEntity2 = TableInfo.read(_db, "user_item_2");
        if (! _infoUserItemEntity2.equals(_existingUserItemEntity2)) {
          return new RoomOpenHelper.ValidationResult(false, "user_item_2(com.teltatro.data.business.entities.UserItemEntity2).\n"
                  + " Expected:\n" + _infoUserItemEntity2 + "\n"
                  + " Found:\n" + _existingUserItemEntity2);
        }
        // id is INTEGER at key position 1. The AUTOINCREMENT keyword in createAllTables is not
        // represented in these column descriptors, so only type, NOT NULL and key position are
        // checked for it.
        final HashMap<String, TableInfo.Column> _columnsUserCoin = new HashMap<String, TableInfo.Column>(7);
        _columnsUserCoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoin.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoin.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoin.put("item", new TableInfo.Column("item", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoin.put("unSync", new TableInfo.Column("unSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoin.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoin.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCoin = new TableInfo("user_coin", _columnsUserCoin, _foreignKeysUserCoin, _indicesUserCoin);
        final TableInfo _existingUserCoin = TableInfo.read(_db, "user_coin");
        if (! _infoUserCoin.equals(_existingUserCoin)) {
          return new RoomOpenHelper.ValidationResult(false, "user_coin(com.teltatro.data.business.entities.UserCoin).\n"
                  + " Expected:\n" + _infoUserCoin + "\n"
                  + " Found:\n" + _existingUserCoin);
        }
        // One row per reviveFrom string. deadlineAt and available are both INTEGER.
        final HashMap<String, TableInfo.Column> _columnsUserReviveLog = new HashMap<String, TableInfo.Column>(3);
        _columnsUserReviveLog.put("reviveFrom", new TableInfo.Column("reviveFrom", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReviveLog.put("deadlineAt", new TableInfo.Column("deadlineAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReviveLog.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserReviveLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserReviveLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserReviveLog = new TableInfo("user_revive_log", _columnsUserReviveLog, _foreignKeysUserReviveLog, _indicesUserReviveLog);
        final TableInfo _existingUserReviveLog = TableInfo.read(_db, "user_revive_log");
        if (! _infoUserReviveLog.equals(_existingUserReviveLog)) {
          return new RoomOpenHelper.ValidationResult(false, "user_revive_log(com.teltatro.data.business.entities.UserRevive).\n"
                  + " Expected:\n" + _infoUserReviveLog + "\n"
                  + " Found:\n" + _existingUserReviveLog);
        }
        // Keyed by a TEXT date, so there is one finishAt value per distinct date string.
        final HashMap<String, TableInfo.Column> _columnsDailyStreakFinishTimeLog = new HashMap<String, TableInfo.Column>(2);
        _columnsDailyStreakFinishTimeLog.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyStreakFinishTimeLog.put("finishAt", new TableInfo.Column("finishAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyStreakFinishTimeLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyStreakFinishTimeLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyStreakFinishTimeLog = new TableInfo("daily_streak_finish_time_log", _columnsDailyStreakFinishTimeLog, _foreignKeysDailyStreakFinishTimeLog, _indicesDailyStreakFinishTimeLog);
        final TableInfo _existingDailyStreakFinishTimeLog = TableInfo.read(_db, "daily_streak_finish_time_log");
        if (! _infoDailyStreakFinishTimeLog.equals(_existingDailyStreakFinishTimeLog)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_streak_finish_time_log(com.teltatro.data.business.entities.UserDailyStreakFinish).\n"
                  + " Expected:\n" + _infoDailyStreakFinishTimeLog + "\n"
                  + " Found:\n" + _existingDailyStreakFinishTimeLog);
        }
        // Three-part TEXT key (year, yearweek, weekday). The INTEGER time value is kept per key,
        // so the same weekday in two different weeks is two rows.
        final HashMap<String, TableInfo.Column> _columnsUserDailyLearnTime = new HashMap<String, TableInfo.Column>(4);
        _columnsUserDailyLearnTime.put("year", new TableInfo.Column("year", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDailyLearnTime.put("yearweek", new TableInfo.Column("yearweek", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDailyLearnTime.put("weekday", new TableInfo.Column("weekday", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDailyLearnTime.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDailyLearnTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDailyLearnTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDailyLearnTime = new TableInfo("user_daily_learn_time", _columnsUserDailyLearnTime, _foreignKeysUserDailyLearnTime, _indicesUserDailyLearnTime);
        final TableInfo _existingUserDailyLearnTime = TableInfo.read(_db, "user_daily_learn_time");
        if (! _infoUserDailyLearnTime.equals(_existingUserDailyLearnTime)) {
          return new RoomOpenHelper.ValidationResult(false, "user_daily_learn_time(com.teltatro.data.business.entities.UserLearnTime).\n"
                  + " Expected:\n" + _infoUserDailyLearnTime + "\n"
                  + " Found:\n" + _existingUserDailyLearnTime);
        }
        // One row per date string holding rightCount and totalCount. Both must be INTEGER and NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsDailyAccuracyStats = new HashMap<String, TableInfo.Column>(3);
        _columnsDailyAccuracyStats.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyAccuracyStats.put("rightCount", new TableInfo.Column("rightCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyAccuracyStats.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyAccuracyStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyAccuracyStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyAccuracyStats = new TableInfo("daily_accuracy_stats", _columnsDailyAccuracyStats, _foreignKeysDailyAccuracyStats, _indicesDailyAccuracyStats);
        final TableInfo _existingDailyAccuracyStats = TableInfo.read(_db, "daily_accuracy_stats");
        if (! _infoDailyAccuracyStats.equals(_existingDailyAccuracyStats)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_accuracy_stats(com.teltatro.data.business.entities.DailyAccuracyStats).\n"
                  + " Expected:\n" + _infoDailyAccuracyStats + "\n"
                  + " Found:\n" + _existingDailyAccuracyStats);
        }
        // One INTEGER count per date string.
        final HashMap<String, TableInfo.Column> _columnsDailySessionCount = new HashMap<String, TableInfo.Column>(2);
        _columnsDailySessionCount.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySessionCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailySessionCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailySessionCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailySessionCount = new TableInfo("daily_session_count", _columnsDailySessionCount, _foreignKeysDailySessionCount, _indicesDailySessionCount);
        final TableInfo _existingDailySessionCount = TableInfo.read(_db, "daily_session_count");
        if (! _infoDailySessionCount.equals(_existingDailySessionCount)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_session_count(com.teltatro.data.business.entities.DailySessionCount).\n"
                  + " Expected:\n" + _infoDailySessionCount + "\n"
                  + " Found:\n" + _existingDailySessionCount);
        }
        // Same date and count shape as daily_session_count, but a separate table, so the two
        // counts never overwrite each other.
        final HashMap<String, TableInfo.Column> _columnsDailyPathLessonCount = new HashMap<String, TableInfo.Column>(2);
        _columnsDailyPathLessonCount.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyPathLessonCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyPathLessonCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyPathLessonCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyPathLessonCount = new TableInfo("daily_path_lesson_count", _columnsDailyPathLessonCount, _foreignKeysDailyPathLessonCount, _indicesDailyPathLessonCount);
        final TableInfo _existingDailyPathLessonCount = TableInfo.read(_db, "daily_path_lesson_count");
        if (! _infoDailyPathLessonCount.equals(_existingDailyPathLessonCount)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_path_lesson_count(com.teltatro.data.business.entities.DailyPathLessonCount).\n"
                  + " Expected:\n" + _infoDailyPathLessonCount + "\n"
                  + " Found:\n" + _existingDailyPathLessonCount);
        }
        // The only block here that passes false as notNull, for lastEvaluatedDate. If the file's
        // column had gained NOT NULL, or if this flag were true, the comparison would fail.
        final HashMap<String, TableInfo.Column> _columnsDailyQuestGroupState = new HashMap<String, TableInfo.Column>(5);
        _columnsDailyQuestGroupState.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestGroupState.put("currentGroup", new TableInfo.Column("currentGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestGroupState.put("cycleAnchorDate", new TableInfo.Column("cycleAnchorDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestGroupState.put("lastEvaluatedDate", new TableInfo.Column("lastEvaluatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestGroupState.put("updatedAtSec", new TableInfo.Column("updatedAtSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyQuestGroupState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyQuestGroupState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyQuestGroupState = new TableInfo("daily_quest_group_state", _columnsDailyQuestGroupState, _foreignKeysDailyQuestGroupState, _indicesDailyQuestGroupState);
        final TableInfo _existingDailyQuestGroupState = TableInfo.read(_db, "daily_quest_group_state");
        if (! _infoDailyQuestGroupState.equals(_existingDailyQuestGroupState)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_quest_group_state(com.teltatro.data.business.entities.DailyQuestGroupStateEntity).\n"
                  + " Expected:\n" + _infoDailyQuestGroupState + "\n"
                  + " Found:\n" + _existingDailyQuestGroupState);
        }
        // Key is (date, questId), with questId at position 2 although level is declared between
        // the two key columns. There are seven columns in all, so the map capacity is 7.
        final HashMap<String, TableInfo.Column> _columnsDailyQuestItem = new HashMap<String, TableInfo.Column>(7);
        _columnsDailyQuestItem.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestItem.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestItem.put("questId", new TableInfo.Column("questId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestItem.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestItem.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestItem.put("target", new TableInfo.Column("target", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestItem.put("updatedAtSec", new TableInfo.Column("updatedAtSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyQuestItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyQuestItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyQuestItem = new TableInfo("daily_quest_item", _columnsDailyQuestItem, _foreignKeysDailyQuestItem, _indicesDailyQuestItem);
        final TableInfo _existingDailyQuestItem = TableInfo.read(_db, "daily_quest_item");
        if (! _infoDailyQuestItem.equals(_existingDailyQuestItem)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_quest_item(com.teltatro.data.business.entities.DailyQuestItemEntity).\n"
                  + " Expected:\n" + _infoDailyQuestItem + "\n"
                  + " Found:\n" + _existingDailyQuestItem);
        }
        // Nine columns with the same (date, questId) key as daily_quest_item, so at most one claim
        // row exists per quest per date. A second claim for that pair collides with or replaces
        // the first.
        final HashMap<String, TableInfo.Column> _columnsDailyQuestRewardClaim = new HashMap<String, TableInfo.Column>(9);
        _columnsDailyQuestRewardClaim.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestRewardClaim.put("questId", new TableInfo.Column("questId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestRewardClaim.put("coinAmount", new TableInfo.Column("coinAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestRewardClaim.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestRewardClaim.put("userGroup", new TableInfo.Column("userGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestRewardClaim.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestRewardClaim.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestRewardClaim.put("claimedAtSec", new TableInfo.Column("claimedAtSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuestRewardClaim.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyQuestRewardClaim = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyQuestRewardClaim = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyQuestRewardClaim = new TableInfo("daily_quest_reward_claim", _columnsDailyQuestRewardClaim, _foreignKeysDailyQuestRewardClaim, _indicesDailyQuestRewardClaim);
        final TableInfo _existingDailyQuestRewardClaim = TableInfo.read(_db, "daily_quest_reward_claim");
        if (! _infoDailyQuestRewardClaim.equals(_existingDailyQuestRewardClaim)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_quest_reward_claim(com.teltatro.data.business.entities.DailyQuestRewardClaimEntity).\n"
                  + " Expected:\n" + _infoDailyQuestRewardClaim + "\n"
                  + " Found:\n" + _existingDailyQuestRewardClaim);
        }
        // One row per type with a TEXT json payload.
        final HashMap<String, TableInfo.Column> _columnsBadgeTableHc3 = new HashMap<String, TableInfo.Column>(2);
        _columnsBadgeTableHc3.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadgeTableHc3.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadgeTableHc3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBadgeTableHc3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBadgeTableHc3 = new TableInfo("badge_table_hc_3", _columnsBadgeTableHc3, _foreignKeysBadgeTableHc3, _indicesBadgeTableHc3);
        final TableInfo _existingBadgeTableHc3 = TableInfo.read(_db, "badge_table_hc_3");
        if (! _infoBadgeTableHc3.equals(_existingBadgeTableHc3)) {
          return new RoomOpenHelper.ValidationResult(false, "badge_table_hc_3(com.teltatro.data.business.entities.streak.BadgeEntity).\n"
                  + " Expected:\n" + _infoBadgeTableHc3 + "\n"
                  + " Found:\n" + _existingBadgeTableHc3);
        }
        // One row per key with a TEXT json payload.
        final HashMap<String, TableInfo.Column> _columnsBadgeProgressTable = new HashMap<String, TableInfo.Column>(2);
        _columnsBadgeProgressTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadgeProgressTable.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadgeProgressTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBadgeProgressTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBadgeProgressTable = new TableInfo("badge_progress_table", _columnsBadgeProgressTable, _foreignKeysBadgeProgressTable, _indicesBadgeProgressTable);
        final TableInfo _existingBadgeProgressTable = TableInfo.read(_db, "badge_progress_table");
        if (! _infoBadgeProgressTable.equals(_existingBadgeProgressTable)) {
          return new RoomOpenHelper.ValidationResult(false, "badge_progress_table(com.teltatro.data.business.entities.streak.BadgeProgressEntity).\n"
                  + " Expected:\n" + _infoBadgeProgressTable + "\n"
                  + " Found:\n" + _existingBadgeProgressTable);
        }
        // One INTEGER count per date string.
        final HashMap<String, TableInfo.Column> _columnsUserPerfectlessonCount = new HashMap<String, TableInfo.Column>(2);
        _columnsUserPerfectlessonCount.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPerfectlessonCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPerfectlessonCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPerfectlessonCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPerfectlessonCount = new TableInfo("user_perfectlesson_count", _columnsUserPerfectlessonCount, _foreignKeysUserPerfectlessonCount, _indicesUserPerfectlessonCount);
        final TableInfo _existingUserPerfectlessonCount = TableInfo.read(_db, "user_perfectlesson_count");
        if (! _infoUserPerfectlessonCount.equals(_existingUserPerfectlessonCount)) {
          return new RoomOpenHelper.ValidationResult(false, "user_perfectlesson_count(com.teltatro.data.business.entities.PerfectLessonTime).\n"
                  + " Expected:\n" + _infoUserPerfectlessonCount + "\n"
                  + " Found:\n" + _existingUserPerfectlessonCount);
        }
        // One INTEGER count per date string, in a table separate from the other daily counts.
        final HashMap<String, TableInfo.Column> _columnsNativeVideoCount = new HashMap<String, TableInfo.Column>(2);
        _columnsNativeVideoCount.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNativeVideoCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNativeVideoCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNativeVideoCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNativeVideoCount = new TableInfo("native_video_count", _columnsNativeVideoCount, _foreignKeysNativeVideoCount, _indicesNativeVideoCount);
        final TableInfo _existingNativeVideoCount = TableInfo.read(_db, "native_video_count");
        if (! _infoNativeVideoCount.equals(_existingNativeVideoCount)) {
          return new RoomOpenHelper.ValidationResult(false, "native_video_count(com.teltatro.data.business.entities.NativeVideoCount).\n"
                  + " Expected:\n" + _infoNativeVideoCount + "\n"
                  + " Found:\n" + _existingNativeVideoCount);
        }
        // One INTEGER count per cid.
        final HashMap<String, TableInfo.Column> _columnsUserWordCount = new HashMap<String, TableInfo.Column>(2);
        _columnsUserWordCount.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWordCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserWordCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserWordCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserWordCount = new TableInfo("user_word_count", _columnsUserWordCount, _foreignKeysUserWordCount, _indicesUserWordCount);
        final TableInfo _existingUserWordCount = TableInfo.read(_db, "user_word_count");
        if (! _infoUserWordCount.equals(_existingUserWordCount)) {
          return new RoomOpenHelper.ValidationResult(false, "user_word_count(com.teltatro.data.business.entities.WordCount).\n"
                  + " Expected:\n" + _infoUserWordCount + "\n"
                  + " Found:\n" + _existingUserWordCount);
        }
        // Same cid and count shape as user_word_count, but a separate table.
        final HashMap<String, TableInfo.Column> _columnsUserGrammarCount = new HashMap<String, TableInfo.Column>(2);
        _columnsUserGrammarCount.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGrammarCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserGrammarCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserGrammarCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserGrammarCount = new TableInfo("user_grammar_count", _columnsUserGrammarCount, _foreignKeysUserGrammarCount, _indicesUserGrammarCount);
        final TableInfo _existingUserGrammarCount = TableInfo.read(_db, "user_grammar_count");
        if (! _infoUserGrammarCount.equals(_existingUserGrammarCount)) {
          return new RoomOpenHelper.ValidationResult(false, "user_grammar_count(com.teltatro.data.business.entities.GrammarCount).\n"
                  + " Expected:\n" + _infoUserGrammarCount + "\n"
                  + " Found:\n" + _existingUserGrammarCount);
        }
        // One INTEGER count per type string.
        final HashMap<String, TableInfo.Column> _columnsTypedLessonCount = new HashMap<String, TableInfo.Column>(2);
        _columnsTypedLessonCount.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTypedLessonCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTypedLessonCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTypedLessonCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTypedLessonCount = new TableInfo("typed_lesson_count", _columnsTypedLessonCount, _foreignKeysTypedLessonCount, _indicesTypedLessonCount);
        final TableInfo _existingTypedLessonCount = TableInfo.read(_db, "typed_lesson_count");
        if (! _infoTypedLessonCount.equals(_existingTypedLessonCount)) {
          return new RoomOpenHelper.ValidationResult(false, "typed_lesson_count(com.teltatro.data.business.entities.TypedLessonCount).\n"
                  + " Expected:\n" + _infoTypedLessonCount + "\n"
                  + " Found:\n" + _existingTypedLessonCount);
        }
        // One INTEGER ts per type string.
        final HashMap<String, TableInfo.Column> _columnsBadgeUpdateTime = new HashMap<String, TableInfo.Column>(2);
        _columnsBadgeUpdateTime.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadgeUpdateTime.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadgeUpdateTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBadgeUpdateTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBadgeUpdateTime = new TableInfo("badge_update_time", _columnsBadgeUpdateTime, _foreignKeysBadgeUpdateTime, _indicesBadgeUpdateTime);
        final TableInfo _existingBadgeUpdateTime = TableInfo.read(_db, "badge_update_time");
        if (! _infoBadgeUpdateTime.equals(_existingBadgeUpdateTime)) {
          return new RoomOpenHelper.ValidationResult(false, "badge_update_time(com.teltatro.data.business.entities.streak.BadgeUpdateTime).\n"
                  + " Expected:\n" + _infoBadgeUpdateTime + "\n"
                  + " Found:\n" + _existingBadgeUpdateTime);
        }
        // Key is (sessionId, type), so each session can hold one json row per type.
        final HashMap<String, TableInfo.Column> _columnsBadgeUpgradeInfoTable = new HashMap<String, TableInfo.Column>(3);
        _columnsBadgeUpgradeInfoTable.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadgeUpgradeInfoTable.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadgeUpgradeInfoTable.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadgeUpgradeInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBadgeUpgradeInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBadgeUpgradeInfoTable = new TableInfo("badge_upgrade_info_table", _columnsBadgeUpgradeInfoTable, _foreignKeysBadgeUpgradeInfoTable, _indicesBadgeUpgradeInfoTable);
        final TableInfo _existingBadgeUpgradeInfoTable = TableInfo.read(_db, "badge_upgrade_info_table");
        if (! _infoBadgeUpgradeInfoTable.equals(_existingBadgeUpgradeInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "badge_upgrade_info_table(com.teltatro.data.business.entities.streak.BadgeUpgradeInfoEntity).\n"
                  + " Expected:\n" + _infoBadgeUpgradeInfoTable + "\n"
                  + " Found:\n" + _existingBadgeUpgradeInfoTable);
        }
        // One INTEGER state per lessonId.
        final HashMap<String, TableInfo.Column> _columnsLegendaryProgressTable2 = new HashMap<String, TableInfo.Column>(2);
        _columnsLegendaryProgressTable2.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegendaryProgressTable2.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLegendaryProgressTable2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLegendaryProgressTable2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLegendaryProgressTable2 = new TableInfo("legendary_progress_table2", _columnsLegendaryProgressTable2, _foreignKeysLegendaryProgressTable2, _indicesLegendaryProgressTable2);
        final TableInfo _existingLegendaryProgressTable2 = TableInfo.read(_db, "legendary_progress_table2");
        if (! _infoLegendaryProgressTable2.equals(_existingLegendaryProgressTable2)) {
          return new RoomOpenHelper.ValidationResult(false, "legendary_progress_table2(com.teltatro.data.business.entities.LegendaryProgressEntity).\n"
                  + " Expected:\n" + _infoLegendaryProgressTable2 + "\n"
                  + " Found:\n" + _existingLegendaryProgressTable2);
        }
        // Keyed by stageId with three INTEGER values: total, current and ts.
        final HashMap<String, TableInfo.Column> _columnsSmartReviewProgressTable = new HashMap<String, TableInfo.Column>(4);
        _columnsSmartReviewProgressTable.put("stageId", new TableInfo.Column("stageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartReviewProgressTable.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartReviewProgressTable.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartReviewProgressTable.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmartReviewProgressTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmartReviewProgressTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmartReviewProgressTable = new TableInfo("smart_review_progress_table", _columnsSmartReviewProgressTable, _foreignKeysSmartReviewProgressTable, _indicesSmartReviewProgressTable);
        final TableInfo _existingSmartReviewProgressTable = TableInfo.read(_db, "smart_review_progress_table");
        if (! _infoSmartReviewProgressTable.equals(_existingSmartReviewProgressTable)) {
          return new RoomOpenHelper.ValidationResult(false, "smart_review_progress_table(com.teltatro.data.business.entities.SmartReviewProgressEntity).\n"
                  + " Expected:\n" + _infoSmartReviewProgressTable + "\n"
                  + " Found:\n" + _existingSmartReviewProgressTable);
        }
        // One INTEGER indexInLesson per stageId.
        final HashMap<String, TableInfo.Column> _columnsHc3RedoIndexEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsHc3RedoIndexEntity.put("stageId", new TableInfo.Column("stageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHc3RedoIndexEntity.put("indexInLesson", new TableInfo.Column("indexInLesson", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHc3RedoIndexEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHc3RedoIndexEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHc3RedoIndexEntity = new TableInfo("hc3_redo_index_entity", _columnsHc3RedoIndexEntity, _foreignKeysHc3RedoIndexEntity, _indicesHc3RedoIndexEntity);
        final TableInfo _existingHc3RedoIndexEntity = TableInfo.read(_db, "hc3_redo_index_entity");
        if (! _infoHc3RedoIndexEntity.equals(_existingHc3RedoIndexEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "hc3_redo_index_entity(com.teltatro.data.business.entities.HC3RedoIndexEntitiy).\n"
                  + " Expected:\n" + _infoHc3RedoIndexEntity + "\n"
                  + " Found:\n" + _existingHc3RedoIndexEntity);
        }
        // One INTEGER progress per id.
        final HashMap<String, TableInfo.Column> _columnsSkillPieProgress = new HashMap<String, TableInfo.Column>(2);
        _columnsSkillPieProgress.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillPieProgress.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkillPieProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkillPieProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkillPieProgress = new TableInfo("skill_pie_progress", _columnsSkillPieProgress, _foreignKeysSkillPieProgress, _indicesSkillPieProgress);
        final TableInfo _existingSkillPieProgress = TableInfo.read(_db, "skill_pie_progress");
        if (! _infoSkillPieProgress.equals(_existingSkillPieProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "skill_pie_progress(com.teltatro.data.business.entities.SkillPieProgress).\n"
                  + " Expected:\n" + _infoSkillPieProgress + "\n"
                  + " Found:\n" + _existingSkillPieProgress);
        }
        // sessionId is put last into the map but is the sole key (position 1). params, paramsType,
        // url and uid are ordinary columns, so identical params under two sessionIds are two rows.
        final HashMap<String, TableInfo.Column> _columnsUserCachedNetworkSession = new HashMap<String, TableInfo.Column>(5);
        _columnsUserCachedNetworkSession.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCachedNetworkSession.put("paramsType", new TableInfo.Column("paramsType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCachedNetworkSession.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCachedNetworkSession.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCachedNetworkSession.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCachedNetworkSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCachedNetworkSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCachedNetworkSession = new TableInfo("user_cached_network_session", _columnsUserCachedNetworkSession, _foreignKeysUserCachedNetworkSession, _indicesUserCachedNetworkSession);
        final TableInfo _existingUserCachedNetworkSession = TableInfo.read(_db, "user_cached_network_session");
        if (! _infoUserCachedNetworkSession.equals(_existingUserCachedNetworkSession)) {
          return new RoomOpenHelper.ValidationResult(false, "user_cached_network_session(com.teltatro.data.business.entities.UserCachedNetworkSession).\n"
                  + " Expected:\n" + _infoUserCachedNetworkSession + "\n"
                  + " Found:\n" + _existingUserCachedNetworkSession);
        }
        // Key is (courseId, uid) with a TEXT info payload.
        final HashMap<String, TableInfo.Column> _columnsUserSrs = new HashMap<String, TableInfo.Column>(3);
        _columnsUserSrs.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSrs.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSrs.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSrs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSrs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSrs = new TableInfo("user_srs", _columnsUserSrs, _foreignKeysUserSrs, _indicesUserSrs);
        final TableInfo _existingUserSrs = TableInfo.read(_db, "user_srs");
        if (! _infoUserSrs.equals(_existingUserSrs)) {
          return new RoomOpenHelper.ValidationResult(false, "user_srs(com.teltatro.data.business.entities.SRSEntity).\n"
                  + " Expected:\n" + _infoUserSrs + "\n"
                  + " Found:\n" + _existingUserSrs);
        }
        // Same (courseId, uid) key as user_srs, with token as an ordinary column. In
        // user_sv_cache, by contrast, token is itself the key.
        final HashMap<String, TableInfo.Column> _columnsSrsCache = new HashMap<String, TableInfo.Column>(3);
        _columnsSrsCache.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSrsCache.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSrsCache.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSrsCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSrsCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSrsCache = new TableInfo("srs_cache", _columnsSrsCache, _foreignKeysSrsCache, _indicesSrsCache);
        final TableInfo _existingSrsCache = TableInfo.read(_db, "srs_cache");
        if (! _infoSrsCache.equals(_existingSrsCache)) {
          return new RoomOpenHelper.ValidationResult(false, "srs_cache(com.teltatro.data.business.entities.SRS2Cache).\n"
                  + " Expected:\n" + _infoSrsCache + "\n"
                  + " Found:\n" + _existingSrsCache);
        }
        // Key is (courseId, uid). auto and createAt are INTEGER columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsDifficultKp = new HashMap<String, TableInfo.Column>(4);
        _columnsDifficultKp.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDifficultKp.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDifficultKp.put("auto", new TableInfo.Column("auto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDifficultKp.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDifficultKp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDifficultKp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDifficultKp = new TableInfo("difficult_kp", _columnsDifficultKp, _foreignKeysDifficultKp, _indicesDifficultKp);
        final TableInfo _existingDifficultKp = TableInfo.read(_db, "difficult_kp");
        if (! _infoDifficultKp.equals(_existingDifficultKp)) {
          return new RoomOpenHelper.ValidationResult(false, "difficult_kp(com.teltatro.data.business.entities.DifficultKp).\n"
                  + " Expected:\n" + _infoDifficultKp + "\n"
                  + " Found:\n" + _existingDifficultKp);
        }
        // score must have REAL affinity here, while chat_score_table's score is INTEGER. The two
        // are not interchangeable in validation.
        final HashMap<String, TableInfo.Column> _columnsSpeakingScoreTable = new HashMap<String, TableInfo.Column>(2);
        _columnsSpeakingScoreTable.put("stageId", new TableInfo.Column("stageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeakingScoreTable.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeakingScoreTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeakingScoreTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeakingScoreTable = new TableInfo("speaking_score_table", _columnsSpeakingScoreTable, _foreignKeysSpeakingScoreTable, _indicesSpeakingScoreTable);
        final TableInfo _existingSpeakingScoreTable = TableInfo.read(_db, "speaking_score_table");
        if (! _infoSpeakingScoreTable.equals(_existingSpeakingScoreTable)) {
          return new RoomOpenHelper.ValidationResult(false, "speaking_score_table(com.teltatro.data.business.entities.SpeakingScore).\n"
                  + " Expected:\n" + _infoSpeakingScoreTable + "\n"
                  + " Found:\n" + _existingSpeakingScoreTable);
        }
        // Both type and content are in the key, so the same content searched again under the same
        // type maps to the existing row. ts is outside the key.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchHistory.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("content", new TableInfo.Column("content", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.teltatro.data.business.entities.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Key is (type, id), so there is one ts per liked item of a given type.
        final HashMap<String, TableInfo.Column> _columnsCommentsLikeLog = new HashMap<String, TableInfo.Column>(3);
        _columnsCommentsLikeLog.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsLikeLog.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsLikeLog.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentsLikeLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentsLikeLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentsLikeLog = new TableInfo("comments_like_log", _columnsCommentsLikeLog, _foreignKeysCommentsLikeLog, _indicesCommentsLikeLog);
        final TableInfo _existingCommentsLikeLog = TableInfo.read(_db, "comments_like_log");
        if (! _infoCommentsLikeLog.equals(_existingCommentsLikeLog)) {
          return new RoomOpenHelper.ValidationResult(false, "comments_like_log(com.teltatro.data.business.entities.CommentLike).\n"
                  + " Expected:\n" + _infoCommentsLikeLog + "\n"
                  + " Found:\n" + _existingCommentsLikeLog);
        }
        // Three-part key (key, type, id) with type at position 2 and INTEGER affinity. cid and
        // lastUpdateTime sit outside the key.
        final HashMap<String, TableInfo.Column> _columnsHskContinueReadTable2 = new HashMap<String, TableInfo.Column>(5);
        _columnsHskContinueReadTable2.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskContinueReadTable2.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskContinueReadTable2.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskContinueReadTable2.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHskContinueReadTable2.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHskContinueReadTable2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHskContinueReadTable2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHskContinueReadTable2 = new TableInfo("hsk_continue_read_table2", _columnsHskContinueReadTable2, _foreignKeysHskContinueReadTable2, _indicesHskContinueReadTable2);
        final TableInfo _existingHskContinueReadTable2 = TableInfo.read(_db, "hsk_continue_read_table2");
        if (! _infoHskContinueReadTable2.equals(_existingHskContinueReadTable2)) {
          return new RoomOpenHelper.ValidationResult(false, "hsk_continue_read_table2(com.teltatro.data.business.entities.hsk.HSKReadingCountineReadingEntity).\n"
                  + " Expected:\n" + _infoHskContinueReadTable2 + "\n"
                  + " Found:\n" + _existingHskContinueReadTable2);
        }
        // Key is (key, category). state, likes and dislikes are INTEGER values kept per pair.
        final HashMap<String, TableInfo.Column> _columnsGeneralLikeTable = new HashMap<String, TableInfo.Column>(5);
        _columnsGeneralLikeTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralLikeTable.put("category", new TableInfo.Column("category", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralLikeTable.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralLikeTable.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralLikeTable.put("dislikes", new TableInfo.Column("dislikes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneralLikeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneralLikeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneralLikeTable = new TableInfo("general_like_table", _columnsGeneralLikeTable, _foreignKeysGeneralLikeTable, _indicesGeneralLikeTable);
        final TableInfo _existingGeneralLikeTable = TableInfo.read(_db, "general_like_table");
        if (! _infoGeneralLikeTable.equals(_existingGeneralLikeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "general_like_table(com.teltatro.data.business.entities.GeneralLikeInfo).\n"
                  + " Expected:\n" + _infoGeneralLikeTable + "\n"
                  + " Found:\n" + _existingGeneralLikeTable);
        }
        // Last table checked. A single INTEGER score per stageId.
        final HashMap<String, TableInfo.Column> _columnsChatScoreTable = new HashMap<String, TableInfo.Column>(2);
        _columnsChatScoreTable.put("stageId", new TableInfo.Column("stageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatScoreTable.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatScoreTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatScoreTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatScoreTable = new TableInfo("chat_score_table", _columnsChatScoreTable, _foreignKeysChatScoreTable, _indicesChatScoreTable);
        final TableInfo _existingChatScoreTable = TableInfo.read(_db, "chat_score_table");
        if (! _infoChatScoreTable.equals(_existingChatScoreTable)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_score_table(com.teltatro.data.business.entities.ChatScore).\n"
                  + " Expected:\n" + _infoChatScoreTable + "\n"
                  + " Found:\n" + _existingChatScoreTable);
        }
        // Reached only when every block above matched. The null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is needed after migrations. onPreMigrate removes FTS triggers, and with no FTS
      // tables there is nothing to restore here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "171c29b77f83fc14534512cedd27a0d3", "7909c030321c1fcaeba2b1f3aa3c6d8f");
    // Passes the context, file name and open callback to the helper factory. A null
    // configuration.name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite helper implementation is used. This
    // method only returns what the factory builds.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Declares no automatic migrations, so the list is empty regardless of the specs passed in.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Returns a new empty set each call, because no automatic migration needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes reported by the implementation that its
  // getter builds. For example, ThumbDao is paired with TtThumbDao, the class getThumbDao
  // instantiates.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry's list comes from a static getRequiredConverters on the implementation class. An
    // interface whose getter is changed to build a different class should have its entry changed
    // here to match.
    _typeConvertersMap.put(LastLearningUnitDao.class, LastLearningUnitDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ThumbDao.class, TtThumbDao.getRequiredConverters());
    _typeConvertersMap.put(ReviewMissionDao.class, AiReviewMissionDao.getRequiredConverters());
    _typeConvertersMap.put(AiReviewProgressDao.class, AiReviewProgressDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SvLearnInfoDao.class, UserSvLearnInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserSvCacheDao.class, UserSvCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NewReleaseReadingDao.class, NewReleaseReadingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReadingQuizCountDao.class, ReadingQuizCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserCommonDataUpdateTimeDao.class, UserCommonDataUpdateTimeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HskBookshelfDao.class, HskBookshelfDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HskReadingProgressDao.class, HskReadingProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadingHistoryDao.class, ReadingHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadingWordSrsCacheDao.class, ReadingWordSrsCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HskReadingWordSrsDao.class, HskReadingWordSrsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PremiumReviewProgressDao.class, PremiumReviewProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryScoreDao.class, CategoryScoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecommandDao.class, RecommandDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserStuffDao.class, UserStuffDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GameArcadeProgressDao.class, GameArcadeProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyLearnTaskDao.class, DailyLearnTaskDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DailyReviewTaskDao.class, DailyReviewTaskDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CollectWordDao.class, CollectWordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LearnedBookIdDao.class, LearnedBookIdDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnStageDao.class, LearnStageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SrsGroupDao.class, SrsGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CharLessonSyncTsDao.class, CharLessonSyncTsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SrsGroupCacheDao.class, SrsGroupCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WritingScoreDao.class, WritingScoreDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClPractiseHistoryDao.class, PractiseHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GameScoreDao.class, GameScoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyLearnStaticDao.class, DailyLearnStaticDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyReviewStaticDao.class, DailyReviewStaticDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserItemDao.class, UserItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserCoinDao.class, UserCoinDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserReviveLogDao.class, UserReviveLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DailyStreakFinishTimeLogDao.class, DailyStreakFinishTimeLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDailyLearnTimeDao.class, UserDailyLearnTimeDao2.getRequiredConverters());
    _typeConvertersMap.put(DailyAccuracyStatsDao.class, DailyAccuracyStatsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DailySessionCountDao.class, DailySessionCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyPathLessonCountDao.class, DailyPathLessonCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyQuestGroupStateDao.class, DailyQuestGroupStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DailyQuestDao.class, DailyQuestItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DailyQuestRewardClaimDao.class, DailyQuestRewardClaimDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BadgeDao.class, BadgeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BadgeProgressDao.class, BadgeProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserPerfectLessonCountDao.class, UserPerfectLessonCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NativeVideoCountDao.class, NativeVideoCountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserGrammarCountDao.class, UserGrammarCountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserWordCountDao.class, UserWordCountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TypedLessonCountDao.class, TypedLessonCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BadgeUpdateTimeDao.class, BadgeUpdateTimeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BadgeUpgradeInfoDao.class, BadgeUpgradeInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LegendaryProgressDao.class, LegendaryProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SmartReviewProgressDao.class, SmartReviewProgressDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RedoIndexDao.class, HcRedoIndexDao.getRequiredConverters());
    _typeConvertersMap.put(SkillPieProgressDao.class, SkillPieProgressDao2.getRequiredConverters());
    _typeConvertersMap.put(NetworkSessionDao.class, NetworkSessionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserSrsDao.class, UserSrsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SrsCacheDao.class, SrsCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DifficultKpDao.class, DifficultKpDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpeakingScoreDao.class, SpeakingScoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommentLikeLogDao.class, CommentLikeLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContinueReadDao.class, ContinueReadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GeneralLikeDao.class, GeneralLikeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatScoreDao.class, ChatScoreDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the BadgeUpdateTimeDao under the name getStreakCalendarDao. The fast path reads the
  // volatile field without locking. Only when it is null does the thread lock this object and
  // check again, so two threads racing on first use still end up sharing one
  // BadgeUpdateTimeDaoImpl.
  @Override
  public BadgeUpdateTimeDao getStreakCalendarDao() {
    if (badgeUpdateTimeDao != null) {
      return badgeUpdateTimeDao;
    } else {
      synchronized(this) {
        // Second check inside the lock. A thread that waited here while another thread built the
        // DAO must return that instance, not replace it with a new one.
        if(badgeUpdateTimeDao == null) {
          badgeUpdateTimeDao = new BadgeUpdateTimeDaoImpl(this);
        }
        return badgeUpdateTimeDao;
      }
    }
  }

  // Builds a DailyStreakFinishTimeLogDao_Impl on first call. Every getter locks the same monitor,
  // this object, so first-time creation of two different DAOs on two threads happens one after the
  // other; after creation, no getter takes the lock.
  @Override
  public DailyStreakFinishTimeLogDao getDailyStreakFinishTimeLogDao() {
    if (userDailyStreakFinishDao != null) {
      return userDailyStreakFinishDao;
    } else {
      synchronized(this) {
        if(userDailyStreakFinishDao == null) {
          userDailyStreakFinishDao = new DailyStreakFinishTimeLogDao_Impl(this);
        }
        return userDailyStreakFinishDao;
      }
    }
  }

  // Returns the BadgeUpgradeInfoDao under the name getStreakStateDao, building a
  // BadgeUpgradeInfoDaoImpl once and caching it in badgeUpgradeInfoDao.
  @Override
  public BadgeUpgradeInfoDao getStreakStateDao() {
    if (badgeUpgradeInfoDao != null) {
      return badgeUpgradeInfoDao;
    } else {
      synchronized(this) {
        if(badgeUpgradeInfoDao == null) {
          badgeUpgradeInfoDao = new BadgeUpgradeInfoDaoImpl(this);
        }
        return badgeUpgradeInfoDao;
      }
    }
  }

  // Returns one shared UserItemDaoImpl constructed with this database. A second call returns the
  // cached object rather than a new one.
  @Override
  public UserItemDao getUserItemDao() {
    if (userItemDao != null) {
      return userItemDao;
    } else {
      synchronized(this) {
        if(userItemDao == null) {
          userItemDao = new UserItemDaoImpl(this);
        }
        return userItemDao;
      }
    }
  }

  // Lazily builds a ChatScoreDaoImpl, the class whose converters are registered for ChatScoreDao
  // in getRequiredTypeConverters.
  @Override
  public ChatScoreDao getChatScoreDao() {
    if (chatScoreDao != null) {
      return chatScoreDao;
    } else {
      synchronized(this) {
        if(chatScoreDao == null) {
          chatScoreDao = new ChatScoreDaoImpl(this);
        }
        return chatScoreDao;
      }
    }
  }

  // Returns the UserDailyLearnTimeDao backed by a UserDailyLearnTimeDao2 instance, created on
  // first call and cached in userLearnTimeDao.
  @Override
  public UserDailyLearnTimeDao getUserDailyLearnDao() {
    if (userLearnTimeDao != null) {
      return userLearnTimeDao;
    } else {
      synchronized(this) {
        if(userLearnTimeDao == null) {
          userLearnTimeDao = new UserDailyLearnTimeDao2(this);
        }
        return userLearnTimeDao;
      }
    }
  }

  // Returns a CollectWordDao under the name getCharLessonDao. The instance is a
  // CollectWordDao_Impl built once and cached in collectWordDao.
  @Override
  public CollectWordDao getCharLessonDao() {
    if (collectWordDao != null) {
      return collectWordDao;
    } else {
      synchronized(this) {
        if(collectWordDao == null) {
          collectWordDao = new CollectWordDao_Impl(this);
        }
        return collectWordDao;
      }
    }
  }

  // Returns the UserReviveLogDao, building a UserReviveLogDaoImpl on first call. The null check is
  // repeated under the lock so the field is assigned only once.
  @Override
  public UserReviveLogDao getReviveLogDao() {
    if (userReviveDao != null) {
      return userReviveDao;
    } else {
      synchronized(this) {
        if(userReviveDao == null) {
          userReviveDao = new UserReviveLogDaoImpl(this);
        }
        return userReviveDao;
      }
    }
  }

  // Returns the CommentLikeLogDao, building a CommentLikeLogDao_Impl once and caching it in
  // commentLikeDao.
  @Override
  public CommentLikeLogDao getCommentLikeDao() {
    if (commentLikeDao != null) {
      return commentLikeDao;
    } else {
      synchronized(this) {
        if(commentLikeDao == null) {
          commentLikeDao = new CommentLikeLogDao_Impl(this);
        }
        return commentLikeDao;
      }
    }
  }

  // Returns the UserSvCacheDao, building a UserSvCacheDaoImpl on first call and returning the
  // cached one afterwards.
  @Override
  public UserSvCacheDao getUserSvCacheDao() {
    if (userSentenceVideoCacheDao != null) {
      return userSentenceVideoCacheDao;
    } else {
      synchronized(this) {
        if(userSentenceVideoCacheDao == null) {
          userSentenceVideoCacheDao = new UserSvCacheDaoImpl(this);
        }
        return userSentenceVideoCacheDao;
      }
    }
  }

  // Returns the DailyAccuracyStatsDao, building a DailyAccuracyStatsDaoImpl on first call.
  @Override
  public DailyAccuracyStatsDao getDailyAccuracyStatsDao() {
    if (dailyAccuracyStatsDao != null) {
      return dailyAccuracyStatsDao;
    } else {
      synchronized(this) {
        if(dailyAccuracyStatsDao == null) {
          dailyAccuracyStatsDao = new DailyAccuracyStatsDaoImpl(this);
        }
        return dailyAccuracyStatsDao;
      }
    }
  }

  // Returns an SvLearnInfoDao under the name getUserSvDao. The instance is a
  // UserSvLearnInfoDaoImpl cached in userSentenceVideoLearnInfoDao.
  @Override
  public SvLearnInfoDao getUserSvDao() {
    if (userSentenceVideoLearnInfoDao != null) {
      return userSentenceVideoLearnInfoDao;
    } else {
      synchronized(this) {
        if(userSentenceVideoLearnInfoDao == null) {
          userSentenceVideoLearnInfoDao = new UserSvLearnInfoDaoImpl(this);
        }
        return userSentenceVideoLearnInfoDao;
      }
    }
  }

  // Returns the DailyLearnStaticDao, building a DailyLearnStaticDao_Impl once under the shared
  // lock.
  @Override
  public DailyLearnStaticDao getDailyLearnStaticDao() {
    if (dailyLearnStaticDao != null) {
      return dailyLearnStaticDao;
    } else {
      synchronized(this) {
        if(dailyLearnStaticDao == null) {
          dailyLearnStaticDao = new DailyLearnStaticDao_Impl(this);
        }
        return dailyLearnStaticDao;
      }
    }
  }

  // Returns the UserStuffDao, building a UserStuffDaoImpl once. Later calls skip the lock
  // entirely.
  @Override
  public UserStuffDao getUserStuffDao() {
    if (userStuffDao != null) {
      return userStuffDao;
    } else {
      synchronized(this) {
        if(userStuffDao == null) {
          userStuffDao = new UserStuffDaoImpl(this);
        }
        return userStuffDao;
      }
    }
  }

  // Returns the DailyLearnTaskDao, building a DailyLearnTaskDaoImpl on first call and caching it
  // in dailyLearnTaskDao.
  @Override
  public DailyLearnTaskDao getDailyLearnTaskDao() {
    if (dailyLearnTaskDao != null) {
      return dailyLearnTaskDao;
    } else {
      synchronized(this) {
        if(dailyLearnTaskDao == null) {
          dailyLearnTaskDao = new DailyLearnTaskDaoImpl(this);
        }
        return dailyLearnTaskDao;
      }
    }
  }

  // Returns a UserWordCountDao under the name getWordCountDao, built as a UserWordCountDaoImpl on
  // first call.
  @Override
  public UserWordCountDao getWordCountDao() {
    if (wordCountDao != null) {
      return wordCountDao;
    } else {
      synchronized(this) {
        if(wordCountDao == null) {
          wordCountDao = new UserWordCountDaoImpl(this);
        }
        return wordCountDao;
      }
    }
  }

  // Returns the DailyPathLessonCountDao, building a DailyPathLessonCountDao_Impl once.
  @Override
  public DailyPathLessonCountDao getDailyPathLessonCountDao() {
    if (dailyPathLessonCountDao != null) {
      return dailyPathLessonCountDao;
    } else {
      synchronized(this) {
        if(dailyPathLessonCountDao == null) {
          dailyPathLessonCountDao = new DailyPathLessonCountDao_Impl(this);
        }
        return dailyPathLessonCountDao;
      }
    }
  }

  // Returns the ClPractiseHistoryDao. The instance is a PractiseHistoryDaoImpl cached in the field
  // named writingHistoryDao.
  @Override
  public ClPractiseHistoryDao getClPractiseHistoryDao() {
    if (writingHistoryDao != null) {
      return writingHistoryDao;
    } else {
      synchronized(this) {
        if(writingHistoryDao == null) {
          writingHistoryDao = new PractiseHistoryDaoImpl(this);
        }
        return writingHistoryDao;
      }
    }
  }

  // Returns the DailyQuestGroupStateDao, building a DailyQuestGroupStateDaoImpl once under the
  // shared lock.
  @Override
  public DailyQuestGroupStateDao getDailyQuestGroupStateDao() {
    if (dailyQuestGroupStateDao != null) {
      return dailyQuestGroupStateDao;
    } else {
      synchronized(this) {
        if(dailyQuestGroupStateDao == null) {
          dailyQuestGroupStateDao = new DailyQuestGroupStateDaoImpl(this);
        }
        return dailyQuestGroupStateDao;
      }
    }
  }

  // Returns the WritingScoreDao, building a WritingScoreDaoImpl on first call.
  @Override
  public WritingScoreDao getWritingScoreDao() {
    if (writingScoreDao != null) {
      return writingScoreDao;
    } else {
      synchronized(this) {
        if(writingScoreDao == null) {
          writingScoreDao = new WritingScoreDaoImpl(this);
        }
        return writingScoreDao;
      }
    }
  }

  // Returns a DailyQuestDao under the name getDailyQuestItemDao. The instance is a
  // DailyQuestItemDaoImpl, the same class registered for DailyQuestDao's converters.
  @Override
  public DailyQuestDao getDailyQuestItemDao() {
    if (dailyQuestItemDao != null) {
      return dailyQuestItemDao;
    } else {
      synchronized(this) {
        if(dailyQuestItemDao == null) {
          dailyQuestItemDao = new DailyQuestItemDaoImpl(this);
        }
        return dailyQuestItemDao;
      }
    }
  }

  // Returns a DailyQuestRewardClaimDao under the name getDailyQuestRewardDao, built as a
  // DailyQuestRewardClaimDaoImpl on first call.
  @Override
  public DailyQuestRewardClaimDao getDailyQuestRewardDao() {
    if (dailyQuestRewardClaimDao != null) {
      return dailyQuestRewardClaimDao;
    } else {
      synchronized(this) {
        if(dailyQuestRewardClaimDao == null) {
          dailyQuestRewardClaimDao = new DailyQuestRewardClaimDaoImpl(this);
        }
        return dailyQuestRewardClaimDao;
      }
    }
  }

  // Returns the DailyReviewStaticDao, building a DailyReviewStaticDaoImpl once.
  @Override
  public DailyReviewStaticDao getDailyReviewStaticDao() {
    if (dailyReviewStaticDao != null) {
      return dailyReviewStaticDao;
    } else {
      synchronized(this) {
        if(dailyReviewStaticDao == null) {
          dailyReviewStaticDao = new DailyReviewStaticDaoImpl(this);
        }
        return dailyReviewStaticDao;
      }
    }
  }

  // Returns the DailyReviewTaskDao, building a DailyReviewTaskDaoImpl once and caching it in
  // dailyReviewTaskDao.
  @Override
  public DailyReviewTaskDao getDailyReviewTaskDao() {
    if (dailyReviewTaskDao != null) {
      return dailyReviewTaskDao;
    } else {
      synchronized(this) {
        if(dailyReviewTaskDao == null) {
          dailyReviewTaskDao = new DailyReviewTaskDaoImpl(this);
        }
        return dailyReviewTaskDao;
      }
    }
  }

  // Returns the DailySessionCountDao, building a DailySessionCountDao_Impl on first call.
  @Override
  public DailySessionCountDao getDailySessionCountDao() {
    if (dailySessionCountDao != null) {
      return dailySessionCountDao;
    } else {
      synchronized(this) {
        if(dailySessionCountDao == null) {
          dailySessionCountDao = new DailySessionCountDao_Impl(this);
        }
        return dailySessionCountDao;
      }
    }
  }

  // Returns the DifficultKpDao, building a DifficultKpDao_Impl on first call.
  @Override
  public DifficultKpDao getDifficultKpDao() {
    if (difficultKpDao != null) {
      return difficultKpDao;
    } else {
      synchronized(this) {
        if(difficultKpDao == null) {
          difficultKpDao = new DifficultKpDao_Impl(this);
        }
        return difficultKpDao;
      }
    }
  }

  // Returns a GameArcadeProgressDao under the name getGameArcadeDao, built as a
  // GameArcadeProgressDao_Impl once.
  @Override
  public GameArcadeProgressDao getGameArcadeDao() {
    if (gameArcadeProgressDao != null) {
      return gameArcadeProgressDao;
    } else {
      synchronized(this) {
        if(gameArcadeProgressDao == null) {
          gameArcadeProgressDao = new GameArcadeProgressDao_Impl(this);
        }
        return gameArcadeProgressDao;
      }
    }
  }

  // Returns the GameScoreDao, building a GameScoreDao_Impl on first call.
  @Override
  public GameScoreDao getGameScoreDao() {
    if (gameScoreDao != null) {
      return gameScoreDao;
    } else {
      synchronized(this) {
        if(gameScoreDao == null) {
          gameScoreDao = new GameScoreDao_Impl(this);
        }
        return gameScoreDao;
      }
    }
  }

  // Returns the UserGrammarCountDao, building a UserGrammarCountDaoImpl on first call and caching
  // it in grammarCountDao.
  @Override
  public UserGrammarCountDao getUserGrammarCountDao() {
    if (grammarCountDao != null) {
      return grammarCountDao;
    } else {
      synchronized(this) {
        if(grammarCountDao == null) {
          grammarCountDao = new UserGrammarCountDaoImpl(this);
        }
        return grammarCountDao;
      }
    }
  }

  // Returns an HskBookshelfDao under the name getHskBookDao, built as an HskBookshelfDao_Impl and
  // cached in hskBookShelfDao.
  @Override
  public HskBookshelfDao getHskBookDao() {
    if (hskBookShelfDao != null) {
      return hskBookShelfDao;
    } else {
      synchronized(this) {
        if(hskBookShelfDao == null) {
          hskBookShelfDao = new HskBookshelfDao_Impl(this);
        }
        return hskBookShelfDao;
      }
    }
  }

  // Returns the HskReadingProgressDao, building an HskReadingProgressDao_Impl on first call and
  // caching it in hskProgressDao.
  @Override
  public HskReadingProgressDao getHskReadingProgressDao() {
    if (hskProgressDao != null) {
      return hskProgressDao;
    } else {
      synchronized(this) {
        if(hskProgressDao == null) {
          hskProgressDao = new HskReadingProgressDao_Impl(this);
        }
        return hskProgressDao;
      }
    }
  }

  // Returns a ReadingHistoryDao under the name getHskReadingHistoryDao, built as a
  // ReadingHistoryDao_Impl once.
  @Override
  public ReadingHistoryDao getHskReadingHistoryDao() {
    if (hskReadingHistoryDao != null) {
      return hskReadingHistoryDao;
    } else {
      synchronized(this) {
        if(hskReadingHistoryDao == null) {
          hskReadingHistoryDao = new ReadingHistoryDao_Impl(this);
        }
        return hskReadingHistoryDao;
      }
    }
  }

  // Returns a ReadingWordSrsCacheDao under the name getHskWordSrsCacheDao. It uses its own field,
  // so it never hands out the object returned by getHskWordSrsDao.
  @Override
  public ReadingWordSrsCacheDao getHskWordSrsCacheDao() {
    if (hskWordSRSCacheDao != null) {
      return hskWordSRSCacheDao;
    } else {
      synchronized(this) {
        if(hskWordSRSCacheDao == null) {
          hskWordSRSCacheDao = new ReadingWordSrsCacheDao_Impl(this);
        }
        return hskWordSRSCacheDao;
      }
    }
  }

  // Returns an HskReadingWordSrsDao under the name getHskWordSrsDao, built as an
  // HskReadingWordSrsDao_Impl on first call.
  @Override
  public HskReadingWordSrsDao getHskWordSrsDao() {
    if (hskReadingWordSRSDao != null) {
      return hskReadingWordSRSDao;
    } else {
      synchronized(this) {
        if(hskReadingWordSRSDao == null) {
          hskReadingWordSRSDao = new HskReadingWordSrsDao_Impl(this);
        }
        return hskReadingWordSRSDao;
      }
    }
  }

  // Returns a ContinueReadDao under the name getHskContinueReadDao, built as a
  // ContinueReadDao_Impl once.
  @Override
  public ContinueReadDao getHskContinueReadDao() {
    if (hskContinueReadingDao != null) {
      return hskContinueReadingDao;
    } else {
      synchronized(this) {
        if(hskContinueReadingDao == null) {
          hskContinueReadingDao = new ContinueReadDao_Impl(this);
        }
        return hskContinueReadingDao;
      }
    }
  }

  // Returns the LearnedBookIdDao, building a LearnedBookIdDaoImpl on first call.
  @Override
  public LearnedBookIdDao getLearnedBookIdDao() {
    if (learnedBookIdDao != null) {
      return learnedBookIdDao;
    } else {
      synchronized(this) {
        if(learnedBookIdDao == null) {
          learnedBookIdDao = new LearnedBookIdDaoImpl(this);
        }
        return learnedBookIdDao;
      }
    }
  }

  // Returns the LearnStageDao. The instance is a LearnStageDaoImpl cached in the field named
  // learningItemDao.
  @Override
  public LearnStageDao getLearnStageDao() {
    if (learningItemDao != null) {
      return learningItemDao;
    } else {
      synchronized(this) {
        if(learningItemDao == null) {
          learningItemDao = new LearnStageDaoImpl(this);
        }
        return learningItemDao;
      }
    }
  }

  // Returns a LegendaryProgressDao under the name getLegendaryDao, built as a
  // LegendaryProgressDao_Impl once.
  @Override
  public LegendaryProgressDao getLegendaryDao() {
    if (legendaryProgressDao != null) {
      return legendaryProgressDao;
    } else {
      synchronized(this) {
        if(legendaryProgressDao == null) {
          legendaryProgressDao = new LegendaryProgressDao_Impl(this);
        }
        return legendaryProgressDao;
      }
    }
  }

  // Returns the GeneralLikeDao, building a GeneralLikeDao_Impl on first call.
  @Override
  public GeneralLikeDao getGeneralLikeDao() {
    if (generalLikeDao != null) {
      return generalLikeDao;
    } else {
      synchronized(this) {
        if(generalLikeDao == null) {
          generalLikeDao = new GeneralLikeDao_Impl(this);
        }
        return generalLikeDao;
      }
    }
  }

  // Returns the NativeVideoCountDao, building a NativeVideoCountDaoImpl on first call.
  @Override
  public NativeVideoCountDao getNativeVideoCountDao() {
    if (nativeVideoCountDao != null) {
      return nativeVideoCountDao;
    } else {
      synchronized(this) {
        if(nativeVideoCountDao == null) {
          nativeVideoCountDao = new NativeVideoCountDaoImpl(this);
        }
        return nativeVideoCountDao;
      }
    }
  }

  // Returns the NewReleaseReadingDao, building a NewReleaseReadingDaoImpl once and caching it in
  // newReleaseReadingDao.
  @Override
  public NewReleaseReadingDao getNewReleaseReadingDao() {
    if (newReleaseReadingDao != null) {
      return newReleaseReadingDao;
    } else {
      synchronized(this) {
        if(newReleaseReadingDao == null) {
          newReleaseReadingDao = new NewReleaseReadingDaoImpl(this);
        }
        return newReleaseReadingDao;
      }
    }
  }

  // Returns a UserPerfectLessonCountDao under the name getPerfectLessonCountDao, cached in the
  // field named perfectLessonTimeDao.
  @Override
  public UserPerfectLessonCountDao getPerfectLessonCountDao() {
    if (perfectLessonTimeDao != null) {
      return perfectLessonTimeDao;
    } else {
      synchronized(this) {
        if(perfectLessonTimeDao == null) {
          perfectLessonTimeDao = new UserPerfectLessonCountDao_Impl(this);
        }
        return perfectLessonTimeDao;
      }
    }
  }

  // Returns the PremiumReviewProgressDao, building a PremiumReviewProgressDao_Impl on first call.
  @Override
  public PremiumReviewProgressDao getPremiumReviewProgressDao() {
    if (premiumReviewProgressDao != null) {
      return premiumReviewProgressDao;
    } else {
      synchronized(this) {
        if(premiumReviewProgressDao == null) {
          premiumReviewProgressDao = new PremiumReviewProgressDao_Impl(this);
        }
        return premiumReviewProgressDao;
      }
    }
  }

  // Returns a ReadingQuizCountDao under the name getReadingQuizDao, built as a
  // ReadingQuizCountDao_Impl and cached in readingQuizCounterDao.
  @Override
  public ReadingQuizCountDao getReadingQuizDao() {
    if (readingQuizCounterDao != null) {
      return readingQuizCounterDao;
    } else {
      synchronized(this) {
        if(readingQuizCounterDao == null) {
          readingQuizCounterDao = new ReadingQuizCountDao_Impl(this);
        }
        return readingQuizCounterDao;
      }
    }
  }

  // Returns a RecommandDao under the name getHskRecommendDao, built as a RecommandDao_Impl once.
  @Override
  public RecommandDao getHskRecommendDao() {
    if (hskRecommendDao != null) {
      return hskRecommendDao;
    } else {
      synchronized(this) {
        if(hskRecommendDao == null) {
          hskRecommendDao = new RecommandDao_Impl(this);
        }
        return hskRecommendDao;
      }
    }
  }

  // Returns a RedoIndexDao under the name getHc3RedoDao. The instance is an HcRedoIndexDao, the
  // class registered for RedoIndexDao's converters.
  @Override
  public RedoIndexDao getHc3RedoDao() {
    if (hc3RedoIndexDao != null) {
      return hc3RedoIndexDao;
    } else {
      synchronized(this) {
        if(hc3RedoIndexDao == null) {
          hc3RedoIndexDao = new HcRedoIndexDao(this);
        }
        return hc3RedoIndexDao;
      }
    }
  }

  // Returns the CategoryScoreDao, building a CategoryScoreDao_Impl on first call.
  @Override
  public CategoryScoreDao getCategoryScoreDao() {
    if (categoryScoreDao != null) {
      return categoryScoreDao;
    } else {
      synchronized(this) {
        if(categoryScoreDao == null) {
          categoryScoreDao = new CategoryScoreDao_Impl(this);
        }
        return categoryScoreDao;
      }
    }
  }

  // Returns the SearchHistoryDao, building a SearchHistoryDao_Impl on first call.
  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return searchHistoryDao;
      }
    }
  }

  // Returns a SkillPieProgressDao under the name getSkillDao, backed by a SkillPieProgressDao2
  // built once.
  @Override
  public SkillPieProgressDao getSkillDao() {
    if (skillPieProgressDao != null) {
      return skillPieProgressDao;
    } else {
      synchronized(this) {
        if(skillPieProgressDao == null) {
          skillPieProgressDao = new SkillPieProgressDao2(this);
        }
        return skillPieProgressDao;
      }
    }
  }

  // Returns a SmartReviewProgressDao under the name getSmartReviewDao, built as a
  // SmartReviewProgressDaoImpl on first call.
  @Override
  public SmartReviewProgressDao getSmartReviewDao() {
    if (smartReviewProgressDao != null) {
      return smartReviewProgressDao;
    } else {
      synchronized(this) {
        if(smartReviewProgressDao == null) {
          smartReviewProgressDao = new SmartReviewProgressDaoImpl(this);
        }
        return smartReviewProgressDao;
      }
    }
  }

  // Returns the SpeakingScoreDao, building a SpeakingScoreDao_Impl on first call.
  @Override
  public SpeakingScoreDao getSpeakingScoreDao() {
    if (speakingScoreDao != null) {
      return speakingScoreDao;
    } else {
      synchronized(this) {
        if(speakingScoreDao == null) {
          speakingScoreDao = new SpeakingScoreDao_Impl(this);
        }
        return speakingScoreDao;
      }
    }
  }

  // Returns the SrsCacheDao. It reads and writes the field srs2CacheDao, not srsCacheDao, which
  // belongs to getSrsGroupCacheDao.
  @Override
  public SrsCacheDao getSrsCacheDao() {
    if (srs2CacheDao != null) {
      return srs2CacheDao;
    } else {
      synchronized(this) {
        if(srs2CacheDao == null) {
          srs2CacheDao = new SrsCacheDaoImpl(this);
        }
        return srs2CacheDao;
      }
    }
  }

  // Returns the UserSrsDao. The instance is a UserSrsDaoImpl cached in the field named srsDao.
  @Override
  public UserSrsDao getUserSrsDao() {
    if (srsDao != null) {
      return srsDao;
    } else {
      synchronized(this) {
        if(srsDao == null) {
          srsDao = new UserSrsDaoImpl(this);
        }
        return srsDao;
      }
    }
  }

  // Returns the SrsGroupCacheDao. It uses the field srsCacheDao, which is unrelated to the
  // SrsCacheDao returned by getSrsCacheDao.
  @Override
  public SrsGroupCacheDao getSrsGroupCacheDao() {
    if (srsCacheDao != null) {
      return srsCacheDao;
    } else {
      synchronized(this) {
        if(srsCacheDao == null) {
          srsCacheDao = new SrsGroupCacheDao_Impl(this);
        }
        return srsCacheDao;
      }
    }
  }

  // Returns the SrsGroupDao, building an SrsGroupDao_Impl on first call.
  @Override
  public SrsGroupDao getSrsGroupDao() {
    if (srsGroupDao != null) {
      return srsGroupDao;
    } else {
      synchronized(this) {
        if(srsGroupDao == null) {
          srsGroupDao = new SrsGroupDao_Impl(this);
        }
        return srsGroupDao;
      }
    }
  }

  // Returns the CharLessonSyncTsDao. The instance is a CharLessonSyncTsDao_Impl cached in the
  // field named syncTimeDao.
  @Override
  public CharLessonSyncTsDao getCharLessonSyncTsDao() {
    if (syncTimeDao != null) {
      return syncTimeDao;
    } else {
      synchronized(this) {
        if(syncTimeDao == null) {
          syncTimeDao = new CharLessonSyncTsDao_Impl(this);
        }
        return syncTimeDao;
      }
    }
  }

  // Returns a LastLearningUnitDao under the name getLastLearnDao, built as a
  // LastLearningUnitDaoImpl once.
  @Override
  public LastLearningUnitDao getLastLearnDao() {
    if (ttLastLearningUnitDao != null) {
      return ttLastLearningUnitDao;
    } else {
      synchronized(this) {
        if(ttLastLearningUnitDao == null) {
          ttLastLearningUnitDao = new LastLearningUnitDaoImpl(this);
        }
        return ttLastLearningUnitDao;
      }
    }
  }

  // Returns the ThumbDao, backed by a TtThumbDao instance created on first call.
  @Override
  public ThumbDao getThumbDao() {
    if (ttThumbDao != null) {
      return ttThumbDao;
    } else {
      synchronized(this) {
        if(ttThumbDao == null) {
          ttThumbDao = new TtThumbDao(this);
        }
        return ttThumbDao;
      }
    }
  }

  // Returns the ReviewMissionDao, backed by an AiReviewMissionDao instance created on first call
  // and cached in aiReviewMissionDao.
  @Override
  public ReviewMissionDao getReviewMissionDao() {
    if (aiReviewMissionDao != null) {
      return aiReviewMissionDao;
    } else {
      synchronized(this) {
        if(aiReviewMissionDao == null) {
          aiReviewMissionDao = new AiReviewMissionDao(this);
        }
        return aiReviewMissionDao;
      }
    }
  }

  // Returns the TypedLessonCountDao, building a TypedLessonCountDao_Impl on first call.
  @Override
  public TypedLessonCountDao getTypedLessonCountDao() {
    if (typedLessonCountDao != null) {
      return typedLessonCountDao;
    } else {
      synchronized(this) {
        if(typedLessonCountDao == null) {
          typedLessonCountDao = new TypedLessonCountDao_Impl(this);
        }
        return typedLessonCountDao;
      }
    }
  }

  // Returns an AiReviewProgressDao under the name getAiReviewDao, built as an
  // AiReviewProgressDaoImpl once.
  @Override
  public AiReviewProgressDao getAiReviewDao() {
    if (aiReviewProgressDao != null) {
      return aiReviewProgressDao;
    } else {
      synchronized(this) {
        if(aiReviewProgressDao == null) {
          aiReviewProgressDao = new AiReviewProgressDaoImpl(this);
        }
        return aiReviewProgressDao;
      }
    }
  }

  // Returns the NetworkSessionDao. The instance is a NetworkSessionDaoImpl cached in
  // userCachedNetworkSessionDao.
  @Override
  public NetworkSessionDao getNetworkSessionDao() {
    if (userCachedNetworkSessionDao != null) {
      return userCachedNetworkSessionDao;
    } else {
      synchronized(this) {
        if(userCachedNetworkSessionDao == null) {
          userCachedNetworkSessionDao = new NetworkSessionDaoImpl(this);
        }
        return userCachedNetworkSessionDao;
      }
    }
  }

  // Returns a BadgeDao under the name getStreakDao, built as a BadgeDao_Impl once and cached in
  // badgeDao.
  @Override
  public BadgeDao getStreakDao() {
    if (badgeDao != null) {
      return badgeDao;
    } else {
      synchronized(this) {
        if(badgeDao == null) {
          badgeDao = new BadgeDao_Impl(this);
        }
        return badgeDao;
      }
    }
  }

  // Returns a UserCoinDao under the name getCoinDao, built as a UserCoinDao_Impl on first call.
  @Override
  public UserCoinDao getCoinDao() {
    if (coinDao != null) {
      return coinDao;
    } else {
      synchronized(this) {
        if(coinDao == null) {
          coinDao = new UserCoinDao_Impl(this);
        }
        return coinDao;
      }
    }
  }

  // Returns a BadgeProgressDao under the name getStreakLogDao, built as a BadgeProgressDao_Impl
  // once.
  @Override
  public BadgeProgressDao getStreakLogDao() {
    if (badgeProgressDao != null) {
      return badgeProgressDao;
    } else {
      synchronized(this) {
        if(badgeProgressDao == null) {
          badgeProgressDao = new BadgeProgressDao_Impl(this);
        }
        return badgeProgressDao;
      }
    }
  }

  // Returns the UserCommonDataUpdateTimeDao, building a UserCommonDataUpdateTimeDao_Impl on first
  // call. Like every getter here, it never returns null once construction succeeds.
  @Override
  public UserCommonDataUpdateTimeDao getUserCommonDataUpdateTimeDao() {
    if (userCommonDataUpdateTimeDao != null) {
      return userCommonDataUpdateTimeDao;
    } else {
      synchronized(this) {
        if(userCommonDataUpdateTimeDao == null) {
          userCommonDataUpdateTimeDao = new UserCommonDataUpdateTimeDao_Impl(this);
        }
        return userCommonDataUpdateTimeDao;
      }
    }
  }
}
