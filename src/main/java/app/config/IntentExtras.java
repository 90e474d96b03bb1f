/*
 * Defines the string keys for intent extras and bundle entries passed between screens, together
 * with action names, result strings and many small integer codes; it has no behaviour. A sender
 * and a receiver find the same extra only when both use the same field, because lookups compare
 * the string values exactly and the values often differ from the field names. Some values repeat
 * across groups here and in the other constant classes, so matching is by value, not by which
 * field was used.
 */
package app.config;

public class IntentExtras {

    public static final String GAME_CUT_PINYIN = "game_cut_pinyin";
    public static final String IS_COMPONENT = "is_component";
    public static final String IT_MODE = "it_mode";

    public static final String INTENT_LESSON_ID = "intent_l_id";
    public static final String INTENT_PARENT_ID = "intent_parent_id";
    public static final String INTENT_LESSON_STATE = "intent_l_s";
    /**
     * The stored value is "INTENT_Z_ID", not the field name, and INTENT_UNIT_TYPE below stores
     * "INTENT_IS_HC3", so only the value matters when reading the extra.
     */
    public static final String INTENT_UNIT_ID = "INTENT_Z_ID";
    public static final String INTENT_LESSON_TYPE = "intent_l_t";
    public static final String INTENT_IS_EXTRA_REVIEW = "ITNENT_IS_EXTRA_REVIEW";
    public static final String INTENT_LESSON_BY_SELF = "intent_l_by_self";
    public static final String INTENT_LESSON_BY_SELF_RESUME = "intent_l_by_self_resume";
    /**
     * This value is uppercase "INTENT_SCORE", while AppConstants.INTENT_SCORE is "intent_score".
     * Because lookups are case-sensitive, an extra written under one key is not found under the
     * other.
     */
    public static final String INTENT_SCORE = "INTENT_SCORE";
    public static final String INTENT_AUTO_START = "INTENT_AUTO_START";

    public static final String INTENT_UNIT_TYPE = "INTENT_IS_HC3";
    public static final String INTENT_LESSON_INDEX = "intent_l_index";

    /**
     * Common
     */
    public static final String INTENT_PAYLOAD = "intent_payload";
    public static final String INTENT_PAYLOAD_SECOND = "intent_payload2";
    public static final String INTENT_TITLE = "intent_title";
    public static final String INTENT_INT_VALUE = "intent_int_value";

    /**
     * These four action strings are compared as plain text.
     */
    public static final String CONTINUE_ACTION = "continue";
    public static final String REVIEW_ACTION = "review";
    public static final String REDO_ACTION = "redo";
    public static final String SHORTCUT_ACTION = "shortcut";

    public static final String SC_INDEX = "sc_index";
    public static final String SC_PASS = "sc_pass";

    public static final String DAILY_GOAL = "daily_goal";
    public static final String MISSION_GOAL = "mission_goal";
    public static final String STREAK_DAYS = "streak_days";
    public static final String SPEAKING_SCORE = "speaking_score";
    public static final String APP_RATE = "app_rate";

    public static final String BACK_TYPE = "back_type";
    public static final String XP_BASIC = "xp_basic";
    public static final String XP_BONUS = "xp_bonus";
    public static final String XP_BEFORE = "xp_before";

    /**
     * BACK_STATE_ONE and BACK_STATE_TWO are 1 and 2 and go with the BACK_TYPE key.
     */
    public static final int BACK_STATE_ONE = 1;
    public static final int BACK_STATE_TWO = 2;

    /**
     * CODE_MINUS_ONE to CODE_SIX run consecutively from -1 to 6, then CODE_HUNDRED jumps to 100.
     * CODE_ONE_B and CODE_TWO_B below repeat the values 1 and 2.
     */
    public static final int CODE_MINUS_ONE = -1;
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    public static final int CODE_HUNDRED = 100;

    public static final int CODE_ONE_B = 1;
    public static final int CODE_TWO_B = 2;

    /**
     * The OPTION_, TYPE_, STATE_, KIND_ and XP_STATE_ groups below reuse small values from 0 to 2,
     * so a value alone does not tell which group it came from.
     */
    public static final int OPTION_ZERO = 0;
    public static final int OPTION_ONE = 1;
    public static final int OPTION_TWO = 2;

    public static final int COUNT_FIVE = 5;

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;

    public static final int XP_STATE_TWO = 2;


    public static final String BUNDLE_EXTRA = "bundle_extra";


    public static final String INTENT_CONTENT_ID = "intent_c_id";
    public static final String INTENT_KP_ID = "intent_kp_id";
    public static final String INTENT_KP_TYPE = "intent_kp_type";


    public static final String INTENT_ID = "intent_id";
    public static final String INTENT_PRODUCT_ID = "intent_product_id";
    /**
     * INTENT_IS_FROM and INTENT_DAILY_QUEST_SOURCE are uppercase keys, and the two DAILY_QUEST_
     * strings that follow are lowercase values.
     */
    public static final String INTENT_IS_FROM = "INTENT_IS_FROM";
    public static final String INTENT_DAILY_QUEST_SOURCE = "INTENT_DAILY_QUEST_SOURCE";
    public static final String DAILY_QUEST_WORD_REVIEW = "daily_quest_word_review";
    public static final String DAILY_QUEST_GRAMMAR_REVIEW = "daily_quest_grammar_review";
    public static final String INTENT_INITIAL_MASTERY_MAP = "intent_initial_mastery_map";
    public static final String INTENT_REVIEW_TYPE = "intent_review_type";


    public static final String INTENT_SECTION_ID = "intent_s_id";
    public static final String INTENT_SECTION_TYPE = "intent_s_type";

    public static final String INTENT_BOOLEAN_VALUE = "intent_boolean_value";


    public static final String INTENT_OVERWRITE_LANG = "INTENT_OVERWRITE_LANG";
    public static final String INTENT_LANGUAGE = "intent_language";

    public static final String INTENT_AUDIO_PATH = "intent_audio_path";

    public static final String INTENT_ABOUT = "intent_about";

    /**
     * The result and state strings "SUCC", "FAIL" and "LOADING" are matched exactly, including
     * case.
     */
    public static final String RESULT_SUCCESS_CODE = "SUCC";

    public static final String RESULT_FAIL_CODE = "FAIL";

    public static final String STATE_LOADING = "LOADING";

    /**
     * SOURCE_DEFAULT is 0 and SOURCE_ALT is 1.
     */
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_ALT = 1;

    public static final String PREMIUM_PLUS_KEY = "premium_plus";
    public static final String INTENT_COLOR_CODE = "intent_colorcode";

    /**
     * These short game keys, such as "g_iq" and "g_q", must match exactly wherever the data is
     * read back.
     */
    public static final String GAME_IQ_KEY = "g_iq";
    public static final String GAME_HSK_KEY = "g_hs";
    public static final String GAME_UNIT_KEY = "g_unit";
    public static final String GAME_QUESTION_KEY = "g_q";

    public static final String IS_HSK_READING = "is_hsk_reading";

    public static final String INTENT_TOPIC_TYPE = "intent_t_t";
    public static final String INTENT_TOPIC_TITLE = "intent_t_title";
    public static final String INTENT_TOPIC_ICON_PATH = "intent_t_icon_path";
    public static final String INTENT_TOPIC_COLOR_CODE = "intent_t_color_code";
    public static final String INTENT_TOPIC_ID = "intent_t_id";
    public static final String INTENT_TOPIC_INDEX = "intent_t_i";
    public static final String IS_LAST_ONE = "is_last_one";


    /**
     * LM_KEY names the entry, and LM_ZERO to LM_TWO are its values 0 to 2.
     */
    public static final String LM_KEY = "lm";

    public static final int LM_ZERO = 0;
    public static final int LM_ONE = 1;
    public static final int LM_TWO = 2;


    public static final String IS_PRACTISE = "is_practise";

    public static final String INTENT_TIMESTAMP = "intent_ts";

    // Game data keys
    public static final String GAME_ID = "game_id";
    /**
     * GAME_ID above has the value "game_id", the same as GameConstants.GAME_ID_KEY, so both fields
     * refer to one entry.
     */
    public static final String GAME_NODE_ID = "game_node_id";
    public static final String GAME_PASS_STATE = "game_pass_state";
    public static final String GAME_SELECT_INDEX = "game_select_index";
    public static final String GAME_INTRO_NORMAL = "game_intro_normal";
    public static final String GAME_INTRO_RUSH = "game_intro_rush";
    public static final String LIMITED_FREE = "limited_free";

    /**
     * Half a day in seconds
     */
    public static final long HALF_DAY_SECONDS = 60 * 60 * 12;

    /**
     * 1 day seconds
     */
    public static final long ONE_DAY_SECONDS = 60 * 60 * 24;

    /**
     * TEN_MINUTES_SECONDS is 600. The two spans above are HALF_DAY_SECONDS at 43,200 and
     * ONE_DAY_SECONDS at 86,400, all in seconds.
     */
    public static final long TEN_MINUTES_SECONDS = 60 * 10;

    public static final String NEED_PRO = "need_pro";


    public static final String IS_HIGHSCORE = "is_highscore";
    public static final String CURRENT_DAYS = "current_days";
    public static final String TOTAL_DAYS = "total_days";

    public static final String PATH = "path";

    /**
     * The value "review_type" is identical to ReviewConstants.REVIEW_TYPE_KEY_B, so both fields
     * address the same extra.
     */
    public static final String REVIEW_TYPE_KEY = "review_type";

    public static final int DURATION_1500 = 1500;
    public static final int DURATION_600 = 600;

}
