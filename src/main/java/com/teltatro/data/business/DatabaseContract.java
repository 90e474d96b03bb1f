/*
 * Holds, as string constants, the SQLite table and column names for the app's local database, with
 * one nested class per table. Every nested class implements android.provider.BaseColumns, either
 * directly or through CommonColumns, so each also inherits the standard _ID ("_id") and _COUNT
 * names. Query code such as LocalDataStore joins TABLE_NAME and COLUMN_ values into SQL text and
 * ContentValues keys, so each value must match the schema the database was created with. Some
 * classes name the same table with different column sets, and a few also carry value constants
 * (TYPE_, FIELD_) beside their column names.
 */
package com.teltatro.data.business;

import android.provider.BaseColumns;

/**
 * Has no members of its own beyond the nested classes, which are used only through their static
 * constants.
 */
public class DatabaseContract {

    /**
     * LocalDataStore.saveUser looks up a row by COLUMN_USER_ID. If one exists it updates the email
     * and password in place; if not, it inserts a new row numbered one past the maximum that
     * getMaxId reads. Changing any of these values changes those queries.
     */
    public static abstract class UserColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "user";
        // FIELDS
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_USER_EMAIL = "user_email";
        public static final String COLUMN_USER_PASSWORD = "user_password";
        /**
         * Sequential local number per account. getMaxId takes max() of this column rather than
         * counting rows, so with stored numbers 1, 2 and 5 the next new user gets 6, not 4.
         */
        public static final String COLUMN_USER_DB_NUMBER = "user_db_number";
        public static final String COLUMN_USER_TYPE = "user_type";
    }

    /**
     * One version integer per course id. LocalDataStore.getCourseVersion reads it and
     * saveCourseVersion writes it through SQLiteDatabase.replace, which is SQLite's INSERT OR
     * REPLACE, so an older row is overwritten only if the table declares a unique key on
     * course_id.
     */
    public static abstract class CourseVersionColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "course_version";
        // FIELDS
        public static final String COLUMN_COURSE_ID = "course_id";
        /**
         * Read with Cursor.getInt and returned as a boxed Integer, so a course with no row comes
         * back as null rather than 0.
         */
        public static final String COLUMN_COURSE_VERSION = "course_version";
    }

    /**
     * Uses the same three column names as UserImmerseEnLessonProgressColumns but a different
     * table, so only TABLE_NAME tells the two apart in a query.
     */
    public static abstract class UserImmerseLessonProgressColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "user_immerse_lesson_progress";
        // FIELDS
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_PROGRESS = "progress";
        public static final String COLUMN_PRODUCT_ID = "product_id";
    }

    /**
     * Same columns as UserImmerseLessonProgressColumns; rows here live in the separate
     * user_immerse_en_lesson_progress table.
     */
    public static abstract class UserImmerseEnLessonProgressColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "user_immerse_en_lesson_progress";
        // FIELDS
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_PROGRESS = "progress";
        public static final String COLUMN_PRODUCT_ID = "product_id";
    }

    /**
     * Lesson ids with a creation time and product id. No type or unit for created_at is fixed
     * here, so readers and writers must agree on the stored form.
     */
    public static abstract class UserImmerseEnMyLessonColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "user_immerse_en_my_lesson";
        // FIELDS
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_PRODUCT_ID = "product_id";
    }

    /**
     * Keyed by a dubbing id plus the lesson it belongs to; unlike the neighbouring
     * user_immerse_en_ tables it has no product_id column.
     */
    public static abstract class UserImmerseEnDubbingColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "user_immerse_en_dubbing";
        // FIELDS
        public static final String COLUMN_DUBBING_ID = "dubbing_id";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_CREATED_AT = "created_at";
    }

    /**
     * Declares its own COLUMN_ID = "id", which is a different column from the inherited _ID =
     * "_id", so a query must say which identifier it means.
     */
    public static abstract class MyWorkColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "my_work";
        // FIELDS
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_CREATED_AT = "created_at";
        /**
         * Stored alongside lesson and product ids; the values it may take are not defined in this
         * class.
         */
        public static final String COLUMN_TYPE = "type";
    }

    /**
     * Same three column names as UserImmerseStarredLessonColumns and UserImmerseEnMyLessonColumns;
     * only the table name differs between them.
     */
    public static abstract class UserImmerseEnFavoriteLessonColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "user_immerse_en_favorite_lesson";
        // FIELDS
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_PRODUCT_ID = "product_id";
    }

    /**
     * Holds two version columns, local_version and version, on the same row, identified by
     * language, lesson id, lesson type and pid.
     */
    public static abstract class LessonVersionColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "lesson_version";
        // FIELDS
        public static final String COLUMN_LANG = "lang";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_LESSON_TYPE = "lesson_type";
        public static final String COLUMN_PID = "pid";
        public static final String COLUMN_LOCAL_VERSION = "local_version";
        public static final String COLUMN_VERSION = "version";
    }

    /**
     * KpWordColumns, KpCharacterColumns and KpGrammarColumns share uid, language, update_timestamp
     * and info_type. They differ only in the name of the payload column (word_info,
     * character_info, grammar_info), so query code shared across the three must pick the payload
     * name per table.
     */
    public static abstract class KpWordColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "kp_word";
        // FIELDS
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_LANGUAGE = "language";
        public static final String COLUMN_UPDATE_TIMESTAMP = "update_timestamp";
        public static final String COLUMN_WORD_INFO = "word_info";
        public static final String COLUMN_INFO_TYPE = "info_type";
    }

    /**
     * Same layout as KpWordColumns, with character_info as the payload column.
     */
    public static abstract class KpCharacterColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "kp_character";
        // FIELDS
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_LANGUAGE = "language";
        public static final String COLUMN_UPDATE_TIMESTAMP = "update_timestamp";
        public static final String COLUMN_CHARACTER_INFO = "character_info";
        public static final String COLUMN_INFO_TYPE = "info_type";
    }

    /**
     * Same layout as KpWordColumns, with grammar_info as the payload column.
     */
    public static abstract class KpGrammarColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "kp_grammar";
        // FIELDS
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_LANGUAGE = "language";
        public static final String COLUMN_UPDATE_TIMESTAMP = "update_timestamp";
        public static final String COLUMN_GRAMMAR_INFO = "grammar_info";
        public static final String COLUMN_INFO_TYPE = "info_type";
    }

    /**
     * Uses a generic info column and has no info_type, unlike the kp_word/kp_character/kp_grammar
     * tables.
     */
    public static abstract class KpGrammarQuestionColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "kp_grammar_question";
        // FIELDS
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_LANGUAGE = "language";
        public static final String COLUMN_INFO = "info";
        public static final String COLUMN_UPDATE_TIMESTAMP = "update_timestamp";
    }

    /**
     * Same four columns as KpGrammarQuestionColumns, in its own table.
     */
    public static abstract class KpVideoQuestionMetaDataColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "kp_video_question_meta_data";
        // FIELDS
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_LANGUAGE = "language";
        public static final String COLUMN_INFO = "info";
        public static final String COLUMN_UPDATE_TIMESTAMP = "update_timestamp";
    }

    /**
     * Links a uid to a course with an auto column. It has no language or timestamp column, unlike
     * the other kp_ tables.
     */
    public static abstract class KpDifficultColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "kp_difficult";
        // FIELDS
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_AUTO = "auto";
        public static final String COLUMN_COURSE_ID = "course_id";
    }

    /**
     * Not abstract and has no TABLE_NAME. It only supplies column names to KpSrsColumns and
     * ImmerseKpSrsColumns, which add the table names.
     */
    public static abstract class CommonColumns implements BaseColumns {
        // FIELDS
        public static final String COLUMN_UID = "uid";
        /**
         * The value is "create_at", not the "created_at" used by other classes here, so a name
         * copied from another class addresses a different column.
         */
        public static final String COLUMN_CREATE_AT = "create_at";
        public static final String COLUMN_INFO = "info";
        public static final String COLUMN_COURSE_ID = "course_id";
    }

    /**
     * Inherits every column from CommonColumns, so KpSrsColumns.COLUMN_UID and
     * ImmerseKpSrsColumns.COLUMN_UID are the very same constant and only TABLE_NAME separates the
     * tables.
     */
    public static class KpSrsColumns extends CommonColumns {
        // TABLE
        public static final String TABLE_NAME = "kp_srs";
    }

    /**
     * Same columns as KpSrsColumns, stored in the separate immerse_kp_srs table.
     */
    public static class ImmerseKpSrsColumns extends CommonColumns {
        // TABLE
        public static final String TABLE_NAME = "immerse_kp_srs";
    }

    /**
     * Stores a token per uid and course. Its column set is separate from CommonColumns even though
     * uid and course_id overlap by name.
     */
    public static abstract class KpSrsCacheColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "kp_srs_cache";
        // FIELDS
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_TOKEN = "token";
        public static final String COLUMN_COURSE_ID = "course_id";
    }

    /**
     * COLUMN_ constants are the table's columns. The TYPE_ constants after them are string values,
     * not column names; this class keeps them next to the columns but does not bind them to any
     * column.
     */
    public static abstract class UpdateTimeColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "update_time";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_UPDATE_AT = "update_at";
        public static final String COLUMN_COURSE_ID = "course_id";
        /**
         * All sixteen TYPE_ values are distinct strings. The last three share the prefix
         * "newhsk/", so a prefix match such as LIKE 'newhsk/%' selects exactly those three of
         * them.
         */
        public static final String TYPE_SRS = "srs";
        public static final String TYPE_COIN = "coin";
        public static final String TYPE_EXP = "exp";
        public static final String TYPE_DIFFICULTY = "difficulty";
        public static final String TYPE_PROGRESS = "progress";
        public static final String TYPE_SKILL = "skill";
        public static final String TYPE_GAME = "game";
        public static final String TYPE_BADGE = "badge";
        public static final String TYPE_SVS = "svs";
        /**
         * A separate value from TYPE_GAME ("game2" versus "game"), so a match on one never returns
         * rows stored under the other.
         */
        public static final String TYPE_GAME2 = "game2";
        public static final String TYPE_PROPS = "props";
        public static final String TYPE_ACHIEVEMENT = "achievement";
        public static final String TYPE_QUEST = "quest";
        public static final String TYPE_NEWHSK_SRS = "newhsk/srs";
        public static final String TYPE_NEWHSK_PROGRESS = "newhsk/progress";
        public static final String TYPE_NEWHSK_COLLECTION = "newhsk/collection";

    }

    /**
     * One row shape per date holding a coin count and a goal count. How date is formatted is not
     * fixed here, so all writers must agree on it for lookups by date to match.
     */
    public static abstract class UserDailyGoalColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "user_daily_goal";
        // FIELDS
        public static final String COLUMN_DATE = "date";
        public static final String COLUMN_COIN_NUM = "coin_num";
        public static final String COLUMN_GOAL_NUM = "goal_num";
    }

    /**
     * Pairs a date with a uuid, in a table separate from user_daily_goal.
     */
    public static abstract class UserDailyGoalCacheColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "user_daily_goal_cache";
        // FIELDS
        public static final String COLUMN_DATE = "date";
        public static final String COLUMN_UUID = "uuid";
    }

    /**
     * Last sync time per course. ImmerseUserSyncTimeColumns holds the same idea keyed by
     * product_id instead of course_id.
     */
    public static abstract class UserSyncTimeColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "user_sync_time";
        // FIELDS
        public static final String COLUMN_SYNC_AT = "sync_at";
        public static final String COLUMN_COURSE_ID = "course_id";
    }

    /**
     * Stores a status per comment id.
     */
    public static abstract class UserLikesColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_likes";
        public static final String COLUMN_COMMENT_ID = "comment_id";
        public static final String COLUMN_COMMENT_STATUS = "comment_status";
    }

    /**
     * Same table name and the same three column values as CourseInfoColumns below, so the two
     * classes produce identical SQL and can be used interchangeably.
     */
    public static abstract class CourseInfoAltColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "course_info";
        // FIELDS
        public static final String COLUMN_LANG = "lang";
        public static final String COLUMN_CATEGORY = "category";
        public static final String COLUMN_INFO = "info";
    }

    /**
     * Names the same kp_mapping table as KpMappingColumns but splits the character list into
     * char_list_s and char_list_t, where KpMappingColumns has a single char_list. Which of these
     * columns exist depends on how the table was created, so a query must use the class matching
     * that schema.
     */
    public static abstract class KpMappingSplitColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "kp_mapping";
        // FIELDS
        public static final String COLUMN_LANG = "lang";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_WORD_LIST = "word_list";
        public static final String COLUMN_CHAR_LIST_S = "char_list_s";
        public static final String COLUMN_CHAR_LIST_T = "char_list_t";
        public static final String COLUMN_GRAMMAR_LIST = "grammar_list";
    }

    /**
     * Identical in value to CourseInfoAltColumns above.
     */
    public static abstract class CourseInfoColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "course_info";
        // FIELDS
        public static final String COLUMN_LANG = "lang";
        public static final String COLUMN_CATEGORY = "category";
        public static final String COLUMN_INFO = "info";
    }

    /**
     * Shares lang, lesson_id, word_list and grammar_list with KpMappingSplitColumns; the character
     * column is the only difference.
     */
    public static abstract class KpMappingColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "kp_mapping";
        // FIELDS
        public static final String COLUMN_LANG = "lang";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_WORD_LIST = "word_list";
        public static final String COLUMN_CHAR_LIST = "char_list";
        public static final String COLUMN_GRAMMAR_LIST = "grammar_list";
    }

    /**
     * Only a language and a course id per row.
     */
    public static abstract class CourseIntegrityColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "course_intergrity";
        // FIELDS
        public static final String COLUMN_LANG = "lang";
        public static final String COLUMN_COURSE_ID = "course_id";
    }

    /**
     * Update time per language and course, in a table separate from update_time, which is keyed by
     * type and course.
     */
    public static abstract class CourseUpdateTimeColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "course_update_time";
        // FIELDS
        public static final String COLUMN_LANG = "lang";
        public static final String COLUMN_COURSE_ID = "course_id";
        public static final String COLUMN_UPDATE_TIME = "update_time";
    }

    /**
     * Lesson metadata keyed by lesson and product, with level, category, an info payload and an
     * online_at time. LessonListColumns names its level column list_level, not level.
     */
    public static abstract class LessonListAdvancedColumns implements BaseColumns {
        public static final String TABLE_NAME = "lesson_list_advanced";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_LEVEL = "level";
        public static final String COLUMN_CATEGORY = "category";
        public static final String COLUMN_INFO = "info";
        public static final String COLUMN_ONLINE_AT = "online_at";
    }

    /**
     * Names the table "lesson", the same as LessonDetailColumns further down; apart from lesson_id
     * the two classes share no column names, so they describe different layouts of that table.
     */
    public static abstract class LessonColumns implements BaseColumns {
        public static final String TABLE_NAME = "lesson";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_IS_RESOURCE_ALL_DOWNLOADED = "is_resource_all_downloaded";
        public static final String COLUMN_DATA_DOWNLOAD_TIME_STAMP = "data_download_time_stamp";
        public static final String COLUMN_BASIC_INFO = "basic_info";
    }

    /**
     * Info payload per lesson and product.
     */
    public static abstract class ImmerseLessonBasicInfoColumns implements BaseColumns {
        public static final String TABLE_NAME = "immerse_lesson_basic_info";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_INFO = "info";
    }

    /**
     * Download time per lesson and product, in a table separate from immerse_lesson_basic_info.
     */
    public static abstract class ImmerseLessonPackageInfoColumns implements BaseColumns {
        public static final String TABLE_NAME = "immerse_lesson_package_info";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_DOWNLOAD_TIME = "download_time";
    }

    /**
     * Uses a generic info column, where KpWordColumns names its payload word_info, and keys on
     * product_id rather than language.
     */
    public static abstract class ImmerseKpWordColumns implements BaseColumns {
        public static final String TABLE_NAME = "immerse_kp_word";
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_UPDATE_TIMESTAMP = "update_timestamp";
        public static final String COLUMN_INFO = "info";
    }

    /**
     * Same four columns as ImmerseKpWordColumns, in its own table.
     */
    public static abstract class ImmerseKpGrammarColumns implements BaseColumns {
        public static final String TABLE_NAME = "immerse_kp_grammar";
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_UPDATE_TIMESTAMP = "update_timestamp";
        public static final String COLUMN_INFO = "info";
    }

    /**
     * TYPE_SRS and TYPE_PROGRESS hold the same text as the matching constants in
     * UpdateTimeColumns, but they live in a separate table keyed by product_id instead of
     * course_id.
     */
    public static abstract class ImmerseUpdateTimeColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "immerse_update_time";
        public static final String COLUMN_UPDATE_AT = "update_at";
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_TYPE = "type";
        public static final String TYPE_SRS = "srs";
        public static final String TYPE_PROGRESS = "progress";
        /**
         * Has no counterpart in UpdateTimeColumns, whose set instead includes "newhsk/collection".
         */
        public static final String TYPE_COLLECTION = "collection";
    }

    /**
     * Keyed by product_id; see UserSyncTimeColumns for the course-keyed table.
     */
    public static abstract class ImmerseUserSyncTimeColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "immerse_user_sync_time";
        // FIELDS
        public static final String COLUMN_SYNC_AT = "sync_at";
        public static final String COLUMN_PRODUCT_ID = "product_id";
    }

    /**
     * Pairs its own id column, not the inherited _id, with an info payload per product.
     */
    public static abstract class ImmerseCategoryInfoColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "immerse_category_info";
        // FIELDS
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_INFO = "info";
    }

    /**
     * Info payload per product with an update timestamp, in a table separate from
     * immerse_category_info.
     */
    public static abstract class ImmerseCategoryInfoListColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "immerse_category_info_list";
        // FIELDS
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_INFO = "info";
        public static final String COLUMN_UPDATE_TIMESTAMP = "update_timestamp";
    }

    /**
     * Adds a cid column to the product, info and timestamp layout of
     * ImmerseCategoryInfoListColumns.
     */
    public static abstract class ImmerseCategoryLessonDataColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "immerse_category_lesson_data";
        // FIELDS
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_CID = "cid";
        public static final String COLUMN_INFO = "info";
        public static final String COLUMN_UPDATE_TIMESTAMP = "update_timestamp";
    }

    /**
     * Same three columns as ImmerseCategoryInfoListColumns.
     */
    public static abstract class ImmerseHomePageColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "immerse_home_page";
        // FIELDS
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_INFO = "info";
        public static final String COLUMN_UPDATE_TIMESTAMP = "update_timestamp";
    }

    /**
     * Same three column names as UserImmerseEnFavoriteLessonColumns.
     */
    public static abstract class UserImmerseStarredLessonColumns implements BaseColumns {
        public static final String TABLE_NAME = "user_immerse_starred_lesson";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_PRODUCT_ID = "product_id";
    }

    /**
     * LessonDataStore use: saveThirdPartyPayment writes the JSON form of a SyncState under the
     * app's current language, and getThirdPartyPayment reads back the row for the language current
     * at read time.
     */
    public static abstract class PaymentsColumns implements BaseColumns {
        // TABLE
        public static final String TABLE_NAME = "payments";
        // FIELDS
        public static final String COLUMN_LANG = "lang";
        public static final String COLUMN_INFO = "info";
    }

    /**
     * Shares the "lesson" table name with LessonColumns. The six columns from char_start on come
     * in start/count pairs for characters, words and grammar.
     */
    public static abstract class LessonDetailColumns implements BaseColumns {
        public static final String TABLE_NAME = "lesson";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_VERSION = "version";
        public static final String COLUMN_PID = "pid";
        public static final String COLUMN_OLD_VERSION = "old_version";
        public static final String COLUMN_LOCAL_EXIST = "local_exist";
        public static final String COLUMN_CHAR_START = "char_start";
        public static final String COLUMN_CHAR_COUNT = "char_count";
        public static final String COLUMN_WORD_START = "word_start";
        public static final String COLUMN_WORD_COUNT = "word_count";
        public static final String COLUMN_GRAMMAR_START = "grammar_start";
        public static final String COLUMN_GRAMMAR_COUNT = "grammar_count";
    }

    /**
     * Review rows with a time and a need_review column.
     */
    public static abstract class LessonReviewColumns implements BaseColumns {
        public static final String TABLE_NAME = "lesson_review";
        public static final String COLUMN_REVIEW_ID = "review_id";
        public static final String COLUMN_REVIEW_TIME = "review_time";
        public static final String COLUMN_NEED_REVIEW = "need_review";
    }

    /**
     * Per-topic has_tip column with an update time.
     */
    public static abstract class TipsAndNotesColumns implements BaseColumns {
        public static final String TABLE_NAME = "tips_and_notes";
        public static final String COLUMN_TOPIC_ID = "topic_id";
        public static final String COLUMN_HAS_TIP = "has_tip";
        public static final String COLUMN_UPDATE_TIME = "update_time";
    }

    /**
     * Keyed by topic, course and language, with its own update_time column.
     */
    public static abstract class TipsUpdateTimeColumns implements BaseColumns {
        public static final String TABLE_NAME = "tips_updatetime";
        public static final String COLUMN_TOPIC_ID = "topic_id";
        public static final String COLUMN_COURSE_ID = "course_id";
        public static final String COLUMN_LANG = "lang";
        public static final String COLUMN_UPDATE_TIME = "update_time";
    }

    /**
     * Keeps individual session columns next to all_in_json, so a write that changes only one of
     * them leaves the other stale.
     */
    public static abstract class UserSessionColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_session";
        public static final String COLUMN_COURSE_VERSION = "course_version";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_PACKAGE_VERSION = "package_version";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_WRONG_ANSWERS = "wrong_answers";
        public static final String COLUMN_SETTINGS = "settings";
        public static final String COLUMN_ALL_IN_JSON = "all_in_json";
    }

    /**
     * Declares a plain "id" column separate from the inherited _id.
     */
    public static abstract class UserMissionColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_mission";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_CATEGORY = "category";
        public static final String COLUMN_INFO = "info";
    }

    /**
     * High score per course and lesson.
     */
    public static abstract class UserHighScoreColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_high_score";
        public static final String COLUMN_COURSE_ID = "course_id";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_HIGH_SCORE = "high_score";
    }

    /**
     * Progress per course and lesson, where the immerse progress tables key on product_id instead.
     */
    public static abstract class UserLessonProgressColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_lesson_progress";
        public static final String COLUMN_COURSE_ID = "course_id";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_PROGRESS = "progress";
    }

    /**
     * Names the table "user_info", the same as UserInfoFieldColumns, but with one column per
     * attribute, while UserInfoFieldColumns describes one row per attribute.
     */
    public static abstract class UserInfoColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_info";
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_USER_LESSONS = "user_lessons";
        public static final String COLUMN_USER_COIN = "user_coin";
        public static final String COLUMN_USER_PIC = "user_pic";
        public static final String COLUMN_USER_NICKNAME = "user_nickname";
        public static final String COLUMN_USER_PY_TIP = "user_py_tip";
        public static final String COLUMN_USER_DAILY_GOAL = "user_daily_goal";
    }

    public static abstract class UserGameColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_game";
        public static final String COLUMN_GAME_ID = "game_id";
        public static final String COLUMN_LEVEL = "level";
        public static final String COLUMN_TOP_SCORE = "top_score";
        public static final String COLUMN_TOTAL_TIME = "total_time";
        public static final String COLUMN_CLOSE_TIMES = "close_times";
        public static final String COLUMN_PASSED_TIMES = "passed_times";
        public static final String COLUMN_FAILED_TIMES = "failed_times";
        public static final String COLUMN_COURSE_ID = "course_id";
    }

    /**
     * COLUMN_INFO_FIELD and COLUMN_INFO are the columns; the FIELD_ constants are string values
     * rather than column names. FIELD_USER_COIN holds "user_coin", the same text that
     * UserInfoColumns uses as a column name.
     */
    public static abstract class UserInfoFieldColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_info";
        public static final String COLUMN_INFO_FIELD = "info_field";
        public static final String COLUMN_INFO = "info";
        /**
         * None of the FIELD_ values equals another, so each stands for one distinct entry within
         * the info_field column.
         */
        public static final String FIELD_USER_COIN = "user_coin";
        public static final String FIELD_USER_EXP = "user_exp";
        public static final String FIELD_USER_EXP2 = "user_exp2";
        public static final String FIELD_USER_AGE = "user_age";
        public static final String FIELD_USER_PIC = "user_pic";
        public static final String FIELD_USER_NICKNAME = "user_nickname";
        public static final String FIELD_USER_GOOGLE_STR = "user_google_str";
        public static final String FIELD_USER_REFRESH_TOKEN = "user_refresh_token";
    }

    /**
     * Has both a date column and a date_time column next to the coin amount.
     */
    public static abstract class UserDailyCoinColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_daily_coin";
        public static final String COLUMN_DATE = "date";
        public static final String COLUMN_DATE_TIME = "date_time";
        public static final String COLUMN_COIN = "coin";
    }

    /**
     * Badge rows keyed by name and category, with an update time and an info payload.
     */
    public static abstract class UserBadgeColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_badge";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_CATEGORY = "category";
        public static final String COLUMN_UPDATE_AT = "update_at";
        public static final String COLUMN_INFO = "info";
    }

    /**
     * Info payload per pid with the time of its last update.
     */
    public static abstract class ImmerseWeeklyPlanColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "immerse_weekly_plan";
        public static final String COLUMN_PID = "pid";
        public static final String COLUMN_INFO = "info";
        public static final String COLUMN_LAST_UPDATE_TIMESTAMP = "last_update_timestamp";
    }

    /**
     * Progress and duration per file name. PodProgressColumns keeps max_progress instead of
     * progress and adds product_id.
     */
    public static abstract class VideoProgressColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "video_progress";
        public static final String COLUMN_FILE_NAME = "file_name";
        public static final String COLUMN_PROGRESS = "progress";
        public static final String COLUMN_DURATION = "duration";
    }

    /**
     * Generic two-column store with one column for the key name and one for the value.
     */
    public static abstract class GroceriesColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "groceries";
        public static final String COLUMN_FIELD = "feild";
        public static final String COLUMN_VALUE = "value";
    }

    /**
     * Keeps a full message_json next to the summary, title, format and type columns extracted from
     * it, plus a read flag.
     */
    public static abstract class MessageColumns implements BaseColumns {
        // TABLE-FIELD
        public static final String TABLE_NAME = "message";
        public static final String COLUMN_MSG_ID = "msg_id";
        public static final String COLUMN_UNREAD = "unread";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_MESSAGE_JSON = "message_json";
        public static final String COLUMN_SUMMARY = "summary";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_FORMAT = "format";
        public static final String COLUMN_TYPE = "type";
    }

    /**
     * Game id per date, language and course.
     */
    public static abstract class UserDailyGameColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_daily_game";
        public static final String COLUMN_DATE = "date";
        public static final String COLUMN_GAME_ID = "game_id";
        public static final String COLUMN_LANGUAGE = "language";
        public static final String COLUMN_COURSE_ID = "course_id";
    }

    /**
     * Same key columns as UserDailyGameColumns except language, with the game information held as
     * JSON.
     */
    public static abstract class UserDailyGameInformationColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_daily_game_information";
        public static final String COLUMN_DATE = "date";
        public static final String COLUMN_GAME_ID = "game_id";
        public static final String COLUMN_GAME_DAILY_INFORMATION_BEAN_JSON = "game_daily_information_bean_json";
        public static final String COLUMN_COURSE_ID = "course_id";
    }

    /**
     * Consume flag per date and language.
     */
    public static abstract class UserConsumeCoinsColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_consume_coins";
        public static final String COLUMN_DATE = "date";
        public static final String COLUMN_CONSUME_FLAG = "consume_flag";
        public static final String COLUMN_LANGUAGE = "language";
    }

    /**
     * Upload JSON with its send method per pid.
     */
    public static abstract class CaseUploadFailureColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "case_upload_failure";
        public static final String COLUMN_PID = "pid";
        public static final String COLUMN_UPLOAD_JSON = "upload_json";
        public static final String COLUMN_SEND_METHOD = "send_method";
    }

    /**
     * Shares the user_game_skill_data table with UserGameSkillDataAltColumns, which adds timestamp
     * and ranking_data_json. Those extra columns exist only if the table was created with the Alt
     * layout.
     */
    public static abstract class UserGameSkillDataColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_game_skill_data";
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_SKILL_BEAN_JSON = "skill_bean_json";
    }

    /**
     * Superset of UserGameSkillDataColumns; user_id and skill_bean_json are identical in both.
     */
    public static abstract class UserGameSkillDataAltColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_game_skill_data";
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_TIMESTAMP = "timestamp";
        public static final String COLUMN_SKILL_BEAN_JSON = "skill_bean_json";
        public static final String COLUMN_RANKING_DATA_JSON = "ranking_data_json";
    }

    /**
     * Identical in table name and every column value to UserGameSkillHistoryAltColumns, so the two
     * classes produce the same SQL.
     */
    public static abstract class UserGameSkillHistoryColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_game_skill_history";
        public static final String COLUMN_SKILL_ID = "skill_id";
        public static final String COLUMN_SKILL_VALUE = "skill_value";
        public static final String COLUMN_DATE = "date";
    }

    /**
     * Same values as UserGameSkillHistoryColumns.
     */
    public static abstract class UserGameSkillHistoryAltColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "user_game_skill_history";
        public static final String COLUMN_SKILL_ID = "skill_id";
        public static final String COLUMN_SKILL_VALUE = "skill_value";
        public static final String COLUMN_DATE = "date";
    }

    /**
     * Collected word ids with a time; CharCollectColumns has the same shape for character ids.
     */
    public static abstract class WordCollectColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "word_collect";
        public static final String COLUMN_WORD_ID = "word_id";
        public static final String COLUMN_TIME = "time";
    }

    /**
     * Same shape as WordCollectColumns, in its own table.
     */
    public static abstract class CharCollectColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "char_collect";
        public static final String COLUMN_CHAR_ID = "char_id";
        public static final String COLUMN_TIME = "time";
    }

    /**
     * Names its level column list_level, where LessonListAdvancedColumns uses level.
     */
    public static abstract class LessonListColumns implements BaseColumns {
        public static final String TABLE_NAME = "lesson_list";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_LIST_LEVEL = "list_level";
    }

    /**
     * Log rows grouped by session id, with a type, an info payload and a ts column.
     */
    public static abstract class LogTableColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "log_table";
        public static final String COLUMN_SESSION_ID = "session_id";
        public static final String COLUMN_LOG_TYPE = "log_type";
        public static final String COLUMN_INFO = "info";
        public static final String COLUMN_TS = "ts";
    }

    /**
     * Income value per date, in a table whose name ends in _record unlike the class name.
     */
    public static abstract class FlashcardIncomeLimitColumns implements BaseColumns {
        // TABLE-FIELDS
        public static final String TABLE_NAME = "flashcard_income_limit_record";
        public static final String COLUMN_DATE = "date";
        public static final String COLUMN_INCOME = "income";
    }

    /**
     * Rate flag per product, lesson and product language.
     */
    public static abstract class LessonRateFlagColumns implements BaseColumns {
        public static final String TABLE_NAME = "lesson_rate_flag";
        public static final String COLUMN_PRODUCT_ID = "product_id";
        public static final String COLUMN_LESSON_ID = "lesson_id";
        public static final String COLUMN_PRODUCT_LANGUAGE = "product_language";
        public static final String COLUMN_RATE_FLAG = "rate_flag";
    }

    /**
     * Stores max_progress, not progress, next to the duration, keyed by file name and product.
     */
    public static abstract class PodProgressColumns implements BaseColumns {
        public static final String TABLE_NAME = "pod_progress_table";
        public static final String COLUMN_FILE_NAME = "file_name";
        public static final String COLUMN_MAX_PROGRESS = "max_progress";
        public static final String COLUMN_DURATION = "duration";
        public static final String COLUMN_PRODUCT_ID = "product_id";
    }

    /**
     * LocalDataStore.saveFaqCategory writes info verbatim per language, and getFaqCategories
     * parses it as a JSON list of FaqModels.FaqCategory.
     */
    public static abstract class FaqCategoryColumns implements BaseColumns {
        public static final String TABLE_NAME = "faq_category_table";
        public static final String COLUMN_LANG = "lang";
        public static final String COLUMN_INFO = "info";
    }

    /**
     * LocalDataStore keys rows by the text form of the item id, String.valueOf(item.id), and
     * stores the item's JSON in info.
     */
    public static abstract class FaqItemsColumns implements BaseColumns {
        public static final String TABLE_NAME = "faq_items";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_INFO = "info";
    }

    /**
     * Last update time per pid and lid pair.
     */
    public static abstract class ImmerseLearnTimeColumns implements BaseColumns {
        public static final String TABLE_NAME = "immerse_learn_time";
        public static final String COLUMN_PID = "pid";
        public static final String COLUMN_LID = "lid";
        public static final String COLUMN_LAST_UPDATE_TIMESTAMP = "last_update_timestamp";
    }
}
