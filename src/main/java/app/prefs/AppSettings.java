/*
 * Stores the app's user settings as typed values in one private SharedPreferences file, reached
 * through a single lazily created shared instance. Each getter reads one key and returns a fixed
 * default when nothing is stored. Each setter writes one value with commit(), which blocks the
 * calling thread until the value is persisted. Some values belong to one item and are keyed by a
 * prefix or suffix joined to a caller-supplied id. A few getters also consult UserVersionUtils or
 * SystemDisplaySettings, which can override or mask the stored value, and three display setters
 * notify SystemDisplaySettings after writing.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltatro.MainApplication;
import com.teltatro.utils.bussiness.UserVersionUtils;
import com.zalsalix.config.SystemDisplaySettings;

public class AppSettings {
    /**
     * Handle to the settings file, assigned once in the constructor; every getter and setter goes
     * through it.
     */
    private SharedPreferences preferences;
    /**
     * The one shared instance; it stays null until the first getInstance variant runs, and after
     * that every variant returns the same object.
     */
    private static AppSettings instance = null;

    /**
     * Name of the preferences file that holds every key below; changing this string makes all
     * previously saved settings unreadable, so every getter falls back to its default.
     */
    private static final String SETTINGS_PREFERENCE_NAME = "com.zalsalix.learnchinese_settingpreference";

    /**
     * The key strings are what is persisted, so renaming any of them orphans the value saved under
     * the old name and its getter then returns the default.
     */
    private static final String DISPLAY_KEY = "key_display";
    private static final String DISPLAY_SIZE_KEY = "key_display_size";
    private static final String DISPLAY_ALPHA_KEY = "key_display_alpha";

    private static final String DISPLAY_TONE_ALPHA_KEY = "key_display_tone_alpha";
    private static final String DISPLAY_TRAD_KEY = "key_display_trad";
    private static final String SHOW_ON_CARD_KEY = "key_show_on_card";
    /**
     * Prefixes for per-item counts: the caller's id is appended, so id "7" gives the key
     * "key_hc3_word_review_count_7" and each id keeps its own count.
     */
    private static final String HC3_WORD_REVIEW_COUNT_PREFIX = "key_hc3_word_review_count_";
    private static final String HC3_GRAMMAR_REVIEW_COUNT_PREFIX = "key_hc3_grammar_review_count_";

    private static final String REVIEW_MODE_KEY = "key_hc3_review_mode";

    private static final String READING_LAST_SYNC_TIME_KEY = "reading_lst";
    private static final String READING_LOOP_KEY = "reading_loop";
    private static final String READING_DISPLAY_SIZE_KEY = "key_r_display_size";

    private static final String HSK_FILTER_ON_KEY = "hsk_filter_on";
    private static final String HSK_MULTIPLE_MEANING_KEY = "hsk_MutipleMeaning";


    private static final String INOUT_LABEL_MODE_KEY = "inout_label_mode";

    private static final String SOUND_EFFECT_KEY = "key_sound_effect";
    private static final String APP_LANGUAGE_KEY = "key_app_language";
    private static final String SPEAKING_TEST_KEY = "key_speaking_test";
    private static final String LISTENING_TEST_KEY = "key_listening_test";
    private static final String CHARACTER_TEST_KEY = "key_character_test";
    private static final String TONE_CHECK_KEY = "key_tone_check";
    /**
     * Public, so code outside this class can use the key directly; its text must stay the same as
     * the key that getMatchingAudioEffort and setMatchingAudioEffort use.
     */
    public static final String MATCHING_AUDIO_EFFORT_KEY = "m-a-e";
    private static final String KEYBOARD_PREFER_PINYIN_KEY = "kppwkcc_1";
    private static final String MISSING_RATIO_KEY = "key_missing_ratio";
    private static final String SYSTEM_KEYBOARD_KEY = "key_system_keyboard";

    public static final String WID_ENABLE_KEY = "wid-able";

    private static final String WALK_MAN_SPEED_KEY = "wm_speed_2";
    public static final String WALK_MAN_TIME_INTERVAL_KEY = "wm_time_interval";
    private static final String WALK_MAN_TRANS_KEY = "wm_pl_trans";
    private static final String WALK_MAN_LOOP_KEY = "wm_loop";
    private static final String WALK_MAN_RANDOMED_KEY = "wm_play_randomed";
    private static final String WALK_MAN_TIMES_PER_SENTENCE_KEY = "wm_t_p_sentence";
    private static final String PLAY_SPEED_KEY = "k_p_s";
    public static final String WALK_MAN_WORD_TIME_INTERVAL_KEY = "wm_w_time_interval";

    private static final String FLASH_CARD_DISPLAY_KEY = "key_fc_display";
    private static final String FLASH_CARD_SEQUENCE_KEY = "key_fc_sequence";
    private static final String FLASH_CARD_AUTOPLAY_KEY = "key_fc_autoplay";
    private static final String DIALOG_LESSON_AUTOPLAY_KEY = "key_dialog_lesson_autoplay";

    /**
     * Appended to a caller-supplied id with no prefix, so "lesson" maps to "lesson_autoplay";
     * these keys share one namespace with every fixed key in the file.
     */
    private static final String AUTOPLAY_SUFFIX = "_autoplay";

    public static final String TT_LOOP_KEY = "tt_loop";

    private static final String USER_ENCOURAGE_KEY = "KEY_USER_ENCOURAGE";

    private static final String AI_REVIEW_USING_PREFIX = "KEY_REVIEW_USING_AI_";

    /**
     * Per-id prefix for self review counts; an id that has no stored count reads as 50.
     */
    private static final String SELF_REVIEW_COUNT_PREFIX = "KEY_REVIEW_COUNT_BY_SELF_";

    private static final String THEME_MODE_KEY = "key_theme_mode";

    private static final String FOLLOW_SYSTEM_DARK_MODE_KEY = "key_follow_system_dark_mode";

    private static final String VIDEO_REVIEW_EXERCISE_TYPE_KEY = "key_video_review_exercise_type";

    private static final String POD_PLAY_SPEED_INDEX_KEY = "k_pod_p_s_index";

    private static final String DIALOG_LESSON_SENTENCE_RATIO_KEY = "k_dialog_lesson_sdr";

    private static final String DIALOG_LESSON_SPEED_INDEX_KEY = "k_dialog_lesson_p_s_index";

    private static final String DISPLAY_RATIO_INDEX_KEY = "k_display_r_i";

    private static final String PINYIN_DISPLAY_KEY = "k_py_display";

    private static final String AI_WORD_REVIEW_MODE_KEY = "k_ai_r_mo";
    private static final String AI_GRAMMAR_REVIEW_MODE_KEY = "k_ai_g_mo";
    private static final String AI_CHAR_REVIEW_MODE_KEY = "k_ai_c_mo";

    /**
     * Private, so instances come only from the getInstance variants; MODE_PRIVATE keeps the file
     * private to this app.
     */
    private AppSettings (Context context) {
        preferences = context.getSharedPreferences(SETTINGS_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
    /**
     * Creates the shared instance lazily from the application context rather than the caller's
     * context, so an Activity passed here is not retained. Once the instance exists, the context
     * passed on later calls is ignored.
     */
    public static AppSettings getInstanceFromContext(Context c) {
        if (instance == null) {
            instance = new AppSettings(c.getApplicationContext());
        }
        return instance;
    }
    /**
     * Same instance as getInstanceFromContext(c), under the names most callers use.
     */
    public static AppSettings getInstance(Context c) {
        return getInstanceFromContext(c);
    }

    public static AppSettings getInstance2(Context c) {
        return getInstanceFromContext(c);
    }

    /**
     * Context-free variant that builds the instance from MainApplication.getContext() when none
     * exists yet. Whichever variant runs first creates the instance, and both paths open the same
     * file name.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings(MainApplication.getContext());
        }
        return instance;
    }

    public int getHC3ReviewMode() {
        return preferences.getInt(REVIEW_MODE_KEY, 0);
    }

    /**
     * Each id has its own count, and an unset id reads 50. The id is joined as text, so a null id
     * reads the key "KEY_REVIEW_COUNT_BY_SELF_null".
     */
    public int getSelfReviewCount(String cid) {
        return preferences.getInt(SELF_REVIEW_COUNT_PREFIX + cid, 50);
    }

    /**
     * The stored per-id flag is used only while UserVersionUtils reports isLanguageInSet1;
     * otherwise the result is true whatever was saved. An unset id also reads true, so false comes
     * back only when the check passes and false was stored.
     */
    public boolean isAiReviewUsing(String cid) {
        if (UserVersionUtils.instance.isLanguageInSet1()) {
            return preferences.getBoolean(AI_REVIEW_USING_PREFIX + cid, true);
        }
        return true;
    }

    /**
     * While SystemDisplaySettings reports the display as locked, the saved choice is ignored and
     * DISPLAY_OPTION_ONE (1) is returned. Otherwise the method returns the saved option, or
     * DISPLAY_OPTION_TWO (2) if nothing is saved.
     */
    public int getDisplaySetting() {
        if (SystemDisplaySettings.INSTANCE.getLockingDisplay()) {
            return DISPLAY_OPTION_ONE;
        }
        return preferences.getInt(DISPLAY_KEY, DISPLAY_OPTION_TWO);
    }

    /**
     * Both alpha values, this one and the tone alpha, default to 100 when unset.
     */
    public int getDisplayAlpha() {
        return preferences.getInt(DISPLAY_ALPHA_KEY, 100);
    }

    public int getDisplayToneAlpha() {
        return preferences.getInt(DISPLAY_TONE_ALPHA_KEY, 100);
    }

    /**
     * Default SIZE_OPTION_TWO (2); the reading size is a separate key with the same default, so
     * the two sizes change independently.
     */
    public int getDisplaySize() {
        return preferences.getInt(DISPLAY_SIZE_KEY, SIZE_OPTION_TWO);
    }

    public int getReadingDisplaySize() {
        return preferences.getInt(READING_DISPLAY_SIZE_KEY, SIZE_OPTION_TWO);
    }

    /**
     * The HSK filter and multiple-meaning flags default to true; the input question mode below
     * defaults to false.
     */
    public boolean getHSKFilterOn() {
        return preferences.getBoolean(HSK_FILTER_ON_KEY,true);
    }
    public boolean getHSKMutipleMeaningOn() {
        return preferences.getBoolean(HSK_MULTIPLE_MEANING_KEY,true);
    }
    public boolean getInputQuestionMode() {
        return preferences.getBoolean(INOUT_LABEL_MODE_KEY,false);
    }
    public boolean getSoundSetting() {
        return preferences.getBoolean(SOUND_EFFECT_KEY, true);
    }

    /**
     * Returns the string "auto-detect" until a language has been saved.
     */
    public String getAppLanguage() {
        return preferences.getString(APP_LANGUAGE_KEY, "auto-detect");
    }

    /**
     * The speaking, listening and character test toggles each default to true and are stored under
     * separate keys.
     */
    public boolean getSpeakSetting() {
        return preferences.getBoolean(SPEAKING_TEST_KEY, true);
    }

    public boolean getListeningSetting() {
        return preferences.getBoolean(LISTENING_TEST_KEY, true);
    }

    public boolean getCharacterSetting() {
        return preferences.getBoolean(CHARACTER_TEST_KEY, true);
    }

    public boolean getHCToneCheck() {
        return preferences.getBoolean(TONE_CHECK_KEY, true);
    }

    public boolean getMatchingAudioEffort() {
        return preferences.getBoolean(MATCHING_AUDIO_EFFORT_KEY, true);
    }

    public int getShowOnCardSetting() {
        return preferences.getInt(SHOW_ON_CARD_KEY, 0);
    }

    public int getChineseDisplay() {
        return preferences.getInt(DISPLAY_TRAD_KEY, 0);
    }

    /**
     * Per-id counts: an unset id reads 10 for words and 5 for grammar.
     */
    public int getWordReviewCount(String cid) {
        return preferences.getInt(HC3_WORD_REVIEW_COUNT_PREFIX + cid, 10);
    }

    public int getGrammarReviewCount(String cid) {
        return preferences.getInt(HC3_GRAMMAR_REVIEW_COUNT_PREFIX + cid, 5);
    }

    /**
     * -1 marks that no sync time has been stored yet; any stored value replaces it.
     */
    public long getReadingLastSyncTime() {
        return preferences.getLong(READING_LAST_SYNC_TIME_KEY, -1);
    }

    public boolean getReadingLoopMode() {
        return preferences.getBoolean(READING_LOOP_KEY, false);
    }

    public boolean getKeyboardPerferPinyinIfCanChange(){
        return preferences.getBoolean(KEYBOARD_PREFER_PINYIN_KEY, true);
    }

    /**
     * true means the system keyboard was chosen, matching the parameter of setTypingKeyboardKind;
     * the default is false.
     */
    public boolean getTypingKeyboardKind() {
        return preferences.getBoolean(SYSTEM_KEYBOARD_KEY, false);
    }

    public boolean getWidgetenable(){
        return preferences.getBoolean(WID_ENABLE_KEY, true);
    }

    /**
     * Defaults to 1, returned as 1.0f; setWalkManSpeed clamps what it writes into 0.5 to 1.5.
     */
    public float getWalkManSpeed() {
        return preferences.getFloat(WALK_MAN_SPEED_KEY, 1);
    }

    public int getWalkManInterval() {
        return preferences.getInt(WALK_MAN_TIME_INTERVAL_KEY, 1);
    }

    public boolean getWalkManPlayTrans() {
        return preferences.getBoolean(WALK_MAN_TRANS_KEY, true);
    }

    public boolean getWalkManPlayListRandomed() {
        return preferences.getBoolean(WALK_MAN_RANDOMED_KEY, true);
    }

    public boolean getWalkManPlayListLoop() {
        return preferences.getBoolean(WALK_MAN_LOOP_KEY, false);
    }

    /**
     * Default WALK_MAN_OPTION_TWO (2); the setter stores any int without a range check.
     */
    public int getWalkManPlayTimesPerSentence() {
        return preferences.getInt(WALK_MAN_TIMES_PER_SENTENCE_KEY, WALK_MAN_OPTION_TWO);
    }

    /**
     * Defaults to 1f; setPlaySpeed clamps values the same way the walkman speed setter does.
     */
    public float getPlaySpeed() { return preferences.getFloat(PLAY_SPEED_KEY, 1f); }

    public int getFlashCardSequenceSetting() {
        return preferences.getInt(FLASH_CARD_SEQUENCE_KEY, 0);
    }

    /**
     * Each setter follows the same pattern: get an editor, put one value, then commit
     * synchronously.
     */
    public void setFlashCardSequenceSetting(int d_option) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(FLASH_CARD_SEQUENCE_KEY, d_option);
        editor.commit();
    }

    /**
     * The flash card and dialog lesson autoplay flags use fixed keys, both default true, and are
     * separate from the per-type keys that isAutoPlay reads.
     */
    public boolean getAutoAudioSetting() {
        return preferences.getBoolean(FLASH_CARD_AUTOPLAY_KEY, true);
    }

    public boolean getDialogLessonAutoAudioSetting() {
        return preferences.getBoolean(DIALOG_LESSON_AUTOPLAY_KEY, true);
    }

    public int getTTLoopMode() {
        return preferences.getInt(TT_LOOP_KEY, 0);
    }

    public int getWalkManWordsInterval() { return preferences.getInt(WALK_MAN_WORD_TIME_INTERVAL_KEY, 1); }

    /**
     * The key is type plus "_autoplay", so "story" reads "story_autoplay", and any unset type
     * defaults to true. setAutoPlay writes the same key shape, so both calls must receive the same
     * id string.
     */
    public boolean isAutoPlay(String type) {
        return preferences.getBoolean(type + AUTOPLAY_SUFFIX, true);
    }

    public boolean getUserEncourage() {
        return preferences.getBoolean(USER_ENCOURAGE_KEY, true);
    }

    /**
     * Defaults to THEME_MODE_DEFAULT (1), not THEME_MODE_OPTION_ZERO.
     */
    public int getThemeMode() {
        return preferences.getInt(THEME_MODE_KEY, THEME_MODE_DEFAULT);
    }

    public boolean getFollowSystemDarkMode() {
        return preferences.getBoolean(FOLLOW_SYSTEM_DARK_MODE_KEY, false);
    }

    public int getVideoReviewExerciseType() {
        return preferences.getInt(VIDEO_REVIEW_EXERCISE_TYPE_KEY, VIDEO_REVIEW_TYPE_ONE);
    }

    /**
     * The pod speed, dialog lesson sentence ratio and dialog lesson speed indexes all default to
     * 0.
     */
    public int getPodPlaySpeedIndex() {
        return preferences.getInt(POD_PLAY_SPEED_INDEX_KEY, 0);
    }

    public int getDialogLessonSentenceDisplayRatioIndex() { return preferences.getInt(DIALOG_LESSON_SENTENCE_RATIO_KEY, 0);}

    public int getDialogLessonSpeedIndex() { return preferences.getInt(DIALOG_LESSON_SPEED_INDEX_KEY, 0);}

    /**
     * Unlike the other index settings, which default to 0, this one defaults to 1.
     */
    public int getExerciseDisplayRatioIndex() { return preferences.getInt(DISPLAY_RATIO_INDEX_KEY, 1);}

    /**
     * Four ratios, from 0.9f at position 0 down to 0f at position 3.
     */
    public static final float[] SENTENCE_DISPLAY_RATIOS = new float[] {0.9f, 0.6f, 0.3f, 0f};

    /**
     * The word and grammar review modes both default to REVIEW_OPTION_TWO (2).
     */
    public int getGrammarReviewMode() {
        return preferences.getInt(AI_GRAMMAR_REVIEW_MODE_KEY, REVIEW_OPTION_TWO);
    }

    public int getWordReviewMode() {
        return preferences.getInt(AI_WORD_REVIEW_MODE_KEY, REVIEW_OPTION_TWO);
    }

    /**
     * True only when the stored flag is true and UserVersionUtils reports needsLanguageFallback.
     * The flag defaults to false, and because && stops at the first false, needsLanguageFallback
     * is consulted only when the flag is set.
     */
    public boolean getCharReviewMode() {
        return preferences.getBoolean(AI_CHAR_REVIEW_MODE_KEY, false) && UserVersionUtils.instance.needsLanguageFallback();
    }

    public void setHC3ReviewMode(int d_option) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(REVIEW_MODE_KEY, d_option);
        editor.commit();
    }

    /**
     * Overwrites only this id's count; counts stored for other ids are untouched.
     */
    public void setSelfReviewCount(String cid, int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SELF_REVIEW_COUNT_PREFIX + cid, count);
        editor.commit();
    }

    /**
     * Stores the per-id flag that isAiReviewUsing reads; the saved value takes effect only while
     * isLanguageInSet1 holds.
     */
    public void setAiReviewUsing(String cid,  boolean sound) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(AI_REVIEW_USING_PREFIX + cid, sound);
        editor.commit();
    }
    /**
     * The write is committed before SystemDisplaySettings.changeDisplay() runs, so a read made
     * during that notification finds the new value. A display lock still masks the value at read
     * time.
     */
    public void setDisplaySetting(int d_option) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DISPLAY_KEY, d_option);
        editor.commit();
        SystemDisplaySettings.INSTANCE.changeDisplay();
    }

    public void setSoundSetting(boolean sound) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SOUND_EFFECT_KEY, sound);
        editor.commit();
    }

    public void setUserEncourage(boolean show) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(USER_ENCOURAGE_KEY, show);
        editor.commit();
    }

    public void setAppLanguage(String language) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(APP_LANGUAGE_KEY, language);
        editor.commit();
    }

    public void setSpeakSetting(boolean speak) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SPEAKING_TEST_KEY, speak);
        editor.commit();
    }

    public void setListeningSetting(boolean listening) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(LISTENING_TEST_KEY, listening);
        editor.commit();
    }

    public void setCharacterSetting(boolean character) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(CHARACTER_TEST_KEY, character);
        editor.commit();
    }

    public void setHCToneCheck(boolean checkTone) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(TONE_CHECK_KEY, checkTone);
        editor.commit();
    }

    public void setMatchingAudioEffort(boolean checkTone) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(MATCHING_AUDIO_EFFORT_KEY, checkTone);
        editor.commit();
    }

    public void setWidgetenable(boolean checkTone) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(WID_ENABLE_KEY, checkTone);
        editor.commit();
    }

    public void setKeyboardPerferPinyinIfCanChange(boolean perferPinyin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEYBOARD_PREFER_PINYIN_KEY, perferPinyin);
        editor.commit();
    }

    public void setTypingKeyboardKind(boolean isSystemKeyboard) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SYSTEM_KEYBOARD_KEY, isSystemKeyboard);
        editor.commit();
    }

    public void setShowOnCardSetting(int d_option) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SHOW_ON_CARD_KEY, d_option);
        editor.commit();
    }

    /**
     * Commits the new alpha, then calls changeAlpha(); setDisplayToneAlhpa and setDisplaySize
     * follow the same write-then-notify order, each with its own callback.
     */
    public void setDisplayAlhpa(int d_option) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DISPLAY_ALPHA_KEY, d_option);
        editor.commit();
        SystemDisplaySettings.INSTANCE.changeAlpha();
    }

    public void setDisplayToneAlhpa(int d_option) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DISPLAY_TONE_ALPHA_KEY, d_option);
        editor.commit();
        SystemDisplaySettings.INSTANCE.changeToneAlpha();
    }

    public void setDisplaySize(int d_option) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DISPLAY_SIZE_KEY, d_option);
        editor.commit();
        SystemDisplaySettings.INSTANCE.changeFont();
    }

    /**
     * Unlike setDisplaySize, this setter sends no SystemDisplaySettings notification.
     */
    public void setReadingDisplaySize(int d_option) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(READING_DISPLAY_SIZE_KEY, d_option);
        editor.commit();
    }

    public void setHSKFilterOn(boolean loop) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(HSK_FILTER_ON_KEY, loop);
        editor.commit();
    }
    public void setHSKMutipleMeaningOn(boolean loop) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(HSK_MULTIPLE_MEANING_KEY, loop);
        editor.commit();
    }
    public void setInputQuestionMode(boolean input) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(INOUT_LABEL_MODE_KEY, input);
        editor.commit();
    }

    public void setAutoAudioSetting(boolean loop) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(FLASH_CARD_AUTOPLAY_KEY, loop);
        editor.commit();
    }

    /**
     * Writes only the stored flag; getCharReviewMode can still return false when
     * needsLanguageFallback does not hold.
     */
    public void setCharReviewMode(boolean show) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(AI_CHAR_REVIEW_MODE_KEY, show);
        editor.commit();
    }

    public void setDialogLessonAutoAudioSetting(boolean loop) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(DIALOG_LESSON_AUTOPLAY_KEY, loop);
        editor.commit();
    }

    /**
     * Per-id counts are saved exactly as given, including zero or negative values.
     */
    public void setGrammarReviewCount(String cid, int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(HC3_GRAMMAR_REVIEW_COUNT_PREFIX + cid, count);
        editor.commit();
    }
    public void setWordReviewCount(String cid, int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(HC3_WORD_REVIEW_COUNT_PREFIX + cid, count);
        editor.commit();
    }

    /**
     * Storing -1 makes getReadingLastSyncTime return the same value as when nothing was ever
     * stored.
     */
    public void setReadingLastSyncTime(long ts) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(READING_LAST_SYNC_TIME_KEY, ts);
        editor.commit();
    }

    public void setChineseDisplay(int display){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DISPLAY_TRAD_KEY, display);
        editor.commit();
    }

    public void setThemeMode(int mode){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(THEME_MODE_KEY, mode);
        editor.commit();
    }

    public void setFollowSystemDarkMode(boolean enabled){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(FOLLOW_SYSTEM_DARK_MODE_KEY, enabled);
        editor.commit();
    }

    public void setReadingLoopMode(boolean loop) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(READING_LOOP_KEY, loop);
        editor.commit();
    }

    /**
     * Clamps the speed into 0.5 to 1.5 before storing: 0.2f is saved as 0.5f, 2.0f as 1.5f, and
     * 1.25f unchanged. NaN fails both comparisons and is stored as it is.
     */
    public void setWalkManSpeed(float speed) {
        if (speed < 0.5f) {
            speed = 0.5f;
        }
        if (speed > 1.5f) {
            speed = 1.5f;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(WALK_MAN_SPEED_KEY, speed);
        editor.commit();
    }

    public void setWalkManInterval(int interval) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(WALK_MAN_TIME_INTERVAL_KEY, interval);
        editor.commit();
    }

    public void setWalkManPlayTrans(boolean loop) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(WALK_MAN_TRANS_KEY, loop);
        editor.commit();
    }

    public void setWalkManPlayListLoop(boolean loop) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(WALK_MAN_LOOP_KEY, loop);
        editor.commit();
    }

    public void setWalkManPlayListRandomed(boolean random) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(WALK_MAN_RANDOMED_KEY, random);
        editor.commit();
    }

    public void setWalkManPlayTimesPerSentence(int times) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(WALK_MAN_TIMES_PER_SENTENCE_KEY, times);
        editor.commit();
    }

    /**
     * Applies the same clamping as setWalkManSpeed, but to the separate PLAY_SPEED_KEY value.
     */
    public void setPlaySpeed(float speed) {
        if (speed < 0.5f) {
            speed = 0.5f;
        }
        if (speed > 1.5f) {
            speed = 1.5f;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(PLAY_SPEED_KEY, speed);
        editor.commit();
    }

    /**
     * Stores the loop code under the public TT_LOOP_KEY that getTTLoopMode reads, which defaults
     * to 0.
     */
    public void setTTLoopMode(int loop) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(TT_LOOP_KEY, loop);
        editor.commit();
    }

    public void setVideoReviewExerciseType(int type) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(VIDEO_REVIEW_EXERCISE_TYPE_KEY, type);
        editor.commit();
    }

    public void setPodPlaySpeedIndex(int index) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(POD_PLAY_SPEED_INDEX_KEY, index);
        editor.commit();
    }

    public void setDialogLessonSentenceDisplayRatio(int index) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DIALOG_LESSON_SENTENCE_RATIO_KEY, index);
        editor.commit();
    }

    public void setDialogLessonSpeedIndex(int index) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DIALOG_LESSON_SPEED_INDEX_KEY, index);
        editor.commit();
    }

    public void setExerciseDisplayRatioIndex(int index) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DISPLAY_RATIO_INDEX_KEY, index);
        editor.commit();
    }

    public void setGrammarReviewMode(int mode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(AI_GRAMMAR_REVIEW_MODE_KEY, mode);
        editor.commit();
    }

    public void setWordReviewMode(int mode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(AI_WORD_REVIEW_MODE_KEY, mode);
        editor.commit();
    }

    public void setWalkManWordsInterval(int interval) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(WALK_MAN_WORD_TIME_INTERVAL_KEY, interval);
        editor.commit();
    }

    /**
     * Writes contentId + "_autoplay", the key that isAutoPlay reads, so both calls need the same
     * id string.
     */
    public void setAutoPlay(String contentId, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(contentId + AUTOPLAY_SUFFIX, value);
        editor.commit();
    }

    /**
     * Named int codes; the saved settings hold the plain numbers, so changing a constant's value
     * changes how ints already saved are matched.
     */
    public final static int ALPHA_OPTION_ZERO = 0;
    public final static int ALPHA_OPTION_ONE = 1;

    public final static int SIZE_OPTION_ZERO = 0;
    public final static int SIZE_OPTION_ONE = 1;
    public final static int SIZE_OPTION_TWO = 2;
    public final static int SIZE_OPTION_THREE = 3;

    /**
     * DISPLAY_OPTION_TWO is the default of getDisplaySetting when unset, and DISPLAY_OPTION_ONE is
     * returned while the display is locked.
     */
    public final static int DISPLAY_OPTION_ZERO = 0;
    public final static int DISPLAY_OPTION_ONE = 1;
    public final static int DISPLAY_OPTION_TWO = 2;

    /**
     * Declared out of numeric order; the values are 0, 1 and 2.
     */
    public final static int SEQUENCE_OPTION_ZERO = 0;
    public final static int SEQUENCE_OPTION_TWO = 2;
    public final static int SEQUENCE_OPTION_ONE = 1;

    public final static int REVIEW_OPTION_ZERO = 0;
    public final static int REVIEW_OPTION_ONE = 1;
    public final static int REVIEW_OPTION_TWO = 2;

    public final static int MODE_OPTION_ZERO = 0;
    public final static int MODE_OPTION_ONE = 1;
    public final static int MODE_OPTION_TWO = 2;
    public final static int MODE_OPTION_THREE = 3;

    /**
     * THEME_MODE_DEFAULT (1) is the value getThemeMode returns when nothing is saved.
     */
    public final static int THEME_MODE_OPTION_ZERO = 0;
    public final static int THEME_MODE_DEFAULT = 1;

    public final static int VIDEO_REVIEW_TYPE_ONE = 1;
    public final static int VIDEO_REVIEW_TYPE_TWO = 2;

    public final static int AI_REVIEW_MODE_ONE = 1;
    public final static int AI_REVIEW_MODE_TWO = 2;

    /**
     * Default returned by getWalkManPlayTimesPerSentence when nothing is saved.
     */
    public final static int WALK_MAN_OPTION_TWO = 2;
}
