/*
 * Holds values for the games: level numbers, status codes, result labels, cache keys for each
 * skill, time spans and tone-marked vowel sets. getSynchronizeTimeKey is the only method. It
 * appends the session user id from AppPreferences to a private prefix, so each user's last sync
 * time is stored under its own key. The returned key depends on which user id AppPreferences holds
 * for the given Context at the moment of the call.
 */
package app.config;

import android.content.Context;

import app.prefs.AppPreferences;

public class GameConstants {
    public static final String MATCHING_LEVEL_KEY = "matching_cache_game_level_key";
    public static final String GAME_INTRO_READ_KEY = "game_introduction_read_key";
    public static final String ONE_VALUE = "1";

    public static final String VOICE_TIME_KEY = "voice_time";
    /**
     * TWO_DAYS_SECONDS is 172,800 and ONE_HOUR_SECONDS is 3,600. INVALID_TIME is -1, which lies
     * outside the range of these non-negative spans.
     */
    public static final long TWO_DAYS_SECONDS = 60 * 60 * 24 * 2;
    public static final long ONE_HOUR_SECONDS = 60 * 60;
    public static final long INVALID_TIME = -1;
    /**
     * This prefix is private, so keys built from it come only through getSynchronizeTimeKey.
     */
    private static final String SYNC_TIME_KEY_PREFIX = "key_synchronize_time_";
    public static final float SMALL_POSITIVE_OFFSET = 0.02f;
    public static final float SMALL_NEGATIVE_OFFSET = -0.03f;
    /**
     * These strings hold the same characters as the vowel sets in AppConstants: five characters
     * per set, and 30 in ALL_TONE_VOWELS.
     */
    public static final String TONE_A_VARIANTS = "aāáǎà";
    public static final String TONE_O_VARIANTS = "oōóǒò";
    public static final String TONE_E_VARIANTS = "eēéěè";
    public static final String TONE_I_VARIANTS = "iīíǐì";
    public static final String TONE_U_VARIANTS = "uūúǔù";
    public static final String TONE_UE_VARIANTS = "üǖǘǚǜ";
    public static final String ALL_TONE_VOWELS = TONE_A_VARIANTS + TONE_O_VARIANTS + TONE_E_VARIANTS + TONE_I_VARIANTS + TONE_U_VARIANTS + TONE_UE_VARIANTS;
    public static final String CONSONANTS = "bcdfghjklmnpqrstwxyz";
    public static final char SEPARATOR_CHAR = '_';
    /**
     * LEVEL_3_ALT equals LEVEL_3, so a check against either matches level 3.
     */
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_3_ALT = 3;
    public static final String GAME_ID_KEY = "game_id";
    public static final String DATA_PREFIX = "data_";
    public static final String DATA_KEY = "data";
    /**
     * NO_STATUS is -1, just below STATUS_0 to STATUS_3, which run from 0 to 3.
     */
    public static final int NO_STATUS = -1;

    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final String RESULT_GOOD = "good";
    public static final String RESULT_GREAT = "great";
    public static final String RESULT_PERFECT = "perfect";
    public static final String RESULT_PASSED = "passed";
    public static final String RESULT_FAILED = "failed";
    public static final String RESULT_CLOSED = "closed";
    public static final String RESULT_NORMAL = "normal";
    /**
     * Each skill has a pair of cache keys, one for time and one for level. For matching, the level
     * key is MATCHING_LEVEL_KEY at the top and the time key is MATCHING_TIME_KEY at the end.
     */
    public static final String LISTENING_COMPREHENSION_TIME_KEY = "listening_comprehension_cache_time_key";
    public static final String LISTENING_COMPREHENSION_LEVEL_KEY = "listening_comprehension_cache_game_level_key";

    public static final String FLUENCY_TIME_KEY = "fluency_cache_time_key";
    public static final String FLUENCY_LEVEL_KEY = "fluency_cache_game_level_key";

    public static final String TRANSLATION_TIME_KEY = "translation_cache_time_key";
    public static final String TRANSLATION_LEVEL_KEY = "translation_cache_game_level_key";

    public static final String VOICERECALL_TIME_KEY = "voicerecall_cache_time_key";
    public static final String VOICERECALL_LEVEL_KEY = "voicerecall_cache_game_level_key";

    public static final String CLASSIFICATION_TIME_KEY = "classification_cache_time_key";
    public static final String CLASSIFICATION_LEVEL_KEY = "classification_cache_game_level_key";

    public static final String MATCHING_TIME_KEY = "matching_cache_time_key";

    // Per-user key under which the last synchronisation time is stored
    public static String getSynchronizeTimeKey(Context mContext) {
        // String concatenation accepts any id type. A user id of 42 gives
        // "key_synchronize_time_42", and a null id gives the prefix followed by "null".
        return SYNC_TIME_KEY_PREFIX + AppPreferences.getInstanceWithContext(mContext).getSessionUserId();
    }
}
