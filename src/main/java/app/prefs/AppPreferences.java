/*
 * Keeps the app's settings, session credentials, sync timestamps and per-course version counters
 * in one private SharedPreferences file, behind a singleton that is created on first use. Each
 * getter reads one key and falls back to a fixed default. Each setter opens an editor, writes one
 * key and calls commit, which writes to disk before it returns. Many keys are built at call time
 * from a prefix plus a course id, language, paper id or the stored session user id, so values for
 * different courses, languages and users share the same file. Keys scoped to a user follow
 * whatever setSessionUserId last stored, and clearSession resets that value along with the other
 * session fields.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.teltatro.MainApplication;

/**
 * Getters and setters work in pairs that must build the same key string. If one side's
 * concatenation changes and the other does not, the stored value can no longer be reached.
 */
public class AppPreferences {

    /**
     * The key is joined as prefix, underscore, lang, underscore, courseId. For example, lang en
     * and course c1 give k_c_u_en_c1.
     */
    private static final String COURSE_UPDATE_TIME_PREFIX = "k_c_u";
    /**
     * Returned when nothing is stored for that course and language pair, so a fresh install reads
     * 0.
     */
    private static final long COURSE_UPDATE_TIME_DEFAULT = 0;

    /**
     * The key takes _catId_lang on the end, for example key_kp_resource_sync_time_cat_en. Category
     * comes before language here, which is the reverse of the course-update key.
     */
    private static final String KP_RESOURCE_SYNC_TIME_KEY = "key_kp_resource_sync_time";
    private static final long KP_RESOURCE_SYNC_TIME_DEFAULT = 0;

    /**
     * The key takes only an underscore and the paper id on the end, with no language part.
     */
    private static final String IMMERSE_KP_RESOURCE_SYNC_TIME_KEY = "immerse_key_kp_resource_sync_time";
    private static final long IMMERSE_KP_RESOURCE_SYNC_TIME_DEFAULT = 0;

    /**
     * Scoped to the user: each access appends an underscore and the current session user id.
     */
    private static final String USER_PULL_AUTH_TIME_KEY = "key_user_pull_auth_time";
    private static final String AUTH_VERSION_KEY = "key_auth_version";
    private static final String WRITING_FINGER_SHOWED_KEY = "key_is_writing_finger_showed";
    /**
     * Used in two key shapes: prefix_uid for the flag without a course, and prefix_uid_cid for the
     * flag of each course.
     */
    private static final String NEW_KNOWLEDGE_SHOWN_KEY = "k_n_k_s";
    private static final String NEW_KNOWLEDGE_SHOWN_KEY2 = "k_n_k_s2";
    /**
     * The user id goes before this key, not after it. For example, uid 42 gives
     * 42key_speaking_tip_time.
     */
    private static final String SPEAKING_TIP_TIME_KEY = "key_speaking_tip_time";

    /**
     * Read with a default of true, so the alarm counts as enabled until something stores false.
     */
    private static final String ALARM_ENABLED_KEY = "key_is_alarm";
    private static final String ALARM_HOUR_KEY = "key_alarm_hour";
    private static final String ALARM_MIN_KEY = "key_alarm_min";
    private static final String ALARM_WEEK_KEY = "key_alarm_week";
    /**
     * The user id is appended with no separator. For example, uid 42 gives
     * key_game_feedback_click_flag42.
     */
    private static final String GAME_FEEDBACK_CLICK_KEY = "key_game_feedback_click_flag";

    private static final String MESSAGE_UNREAD_COUNT_KEY = "key_message_unread_count";
    /**
     * Like the game feedback key, the user id is appended with no separator.
     */
    private static final String MESSAGE_HAS_MORE_KEY = "key_message_has_more";
    /**
     * Scoped to the user as k_uum_c, underscore, uid.
     */
    private static final String USER_MESSAGE_COUNT_REFRESH_KEY = "k_uum_c";

    private static final String RATE_DISPLAY_TIMES_KEY = "key_rate_display_times";
    private static final String RATE_LAST_TIME_KEY = "key_rate_last_time";
    private static final String ADVANCED_RATE_DISPLAY_TIMES_KEY = "k_rate_times_advanced";
    private static final String APP_RATED_KEY = "key_is_rate_app";

    private static final String DEVICE_UPLOAD_TIME_KEY = "key_user_device_upload_time";

    private static final String DISCOUNT_LOCALE_KEY = "discount_locale2";
    private static final String DISCOUNT_ENTITY_KEY = "discount_entity2";

    /**
     * Name of the single private file that holds every key in this class. Renaming it leaves all
     * previously stored values behind in the old file.
     */
    private static final String PREFERENCES_NAME = "com.zalsalix.learnchinese_globalpreference";

    private static final String DISCOUNT_INFO_VERSION_KEY = "discount_infoversion2";

    private static final String USER_LOGIN_TIME_KEY = "key_user_login_time";

    /**
     * The language goes in front of this suffix, so lang en gives en_faq_category_upts.
     */
    private static final String FAQ_CATEGORY_UPDATE_TIME_SUFFIX = "_faq_category_upts";

    private static final String SESSION_TOKEN_KEY = "key_session_token";
    /**
     * This prefix already ends in an underscore and its callers add another. Course c1 is
     * therefore stored under svs_update__c1.
     */
    private static final String SVS_UPDATE_TIME_PREFIX = "svs_update_";

    private static final String SESSION_REFRESH_TOKEN_KEY = "key_session_refresh_token";

    /**
     * Like the SVS update prefix, callers add a second underscore, so location loc is stored under
     * svs_info_update__loc.
     */
    private static final String SVS_INFO_UPDATE_TIME_PREFIX = "svs_info_update_";

    private static final String SESSION_USERNAME_KEY = "key_session_username";

    /**
     * This prefix ends in an underscore, and callers append lang, underscore, courseId with no
     * extra separator, for example key_r_maping_l_time_en_c1.
     */
    private static final String RESOURCE_MAPPING_LOAD_TIME_PREFIX = "key_r_maping_l_time_";

    private static final String SESSION_PWD_KEY = "key_session_pwd";

    private static final String HSK_WEBVIEW_LOAD_TIME_KEY = "key_hsk_webview_loadtime";

    private static final String SESSION_DB_NAME_KEY = "key_session_db_name";

    private static final String APP_ICON_ALIAS_KEY = "app_alias";

    private static final String SESSION_USER_ID_KEY = "key_session_user_id";

    private static final String WIDGET_LAST_FETCH_KEY = "widget_lf";
    private static final String SESSION_USER_VERSION_KEY = "key_session_user_version";
    private static final String WIDGET_NEXT_FETCH_KEY = "widget_nf";
    private static final String SESSION_IS_GUEST_KEY = "key_is_guest";

    private static final String NEW_INSTALL_KEY = "is_new_install";

    private static final String AUTH_INFO_KEY = "key_auth_advanced";
    private static final String CACHE_DISCOUNT_ENTITY_KEY = "cache_discount_entity";
    private static final String USER_PAST_LEVEL_KEY = "user_past_level";

    private static final String RU_CDN_DETECT_LAST_TS_KEY = "key_ru_cdn_detect_last_ts";

    private static final String USER_JOIN_AT_KEY = "user_join_at";
    /**
     * Created by whichever factory runs first and then reused. That first call decides which
     * Context backs the instance.
     */
    private static AppPreferences INSTANCE = null;
    private static final String USER_JOIN_DAYS_KEY = "user_join_days";
    private static final String DAILY_GOAL_KEY = "key_daily_goal";

    public static final int DEFAULT_COUNT = 10;

    private static final String APP_VERSION_CODE_KEY = "key_app_version_code";
    private static final String SHOULD_UPDATE_VOICE_DB_KEY = "key_should_update_voice_db";
    private static final String ASSET_DATA_VERSION_KEY = "key_asset_data_version";

    /**
     * The course id follows directly, with no separator.
     */
    private static final String UPDATE_VERSION_PREFIX = "KEY_UPDATE_VERSION_";

    /**
     * The argument follows directly, with no separator.
     */
    private static final String HSK_STRUCTURE_VERSION_PREFIX = "KEY_HSK_STRUCTURE_VERSION_";

    private static final String APP_VERSION_NAME_KEY = "k_a_v_name";

    /**
     * Scoped to the user as key_c_cid, underscore, uid.
     */
    private static final String CURRENT_COURSE_ID_KEY = "key_c_cid";

    private static final String CURRENT_LOCALE_KEY = "key_locale";
    private static final String USER_DEVICE_GUID_KEY = "key_user_device_guid";

    /**
     * Handle to the file named by PREFERENCES_NAME. It is opened once in the constructor and
     * shared by every accessor.
     */
    private SharedPreferences prefs;

    /**
     * MODE_PRIVATE limits access to the file to this app's own user id.
     */
    private AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the argument's application context, so the long-lived singleton never holds a
     * shorter-lived Activity or Service. If an instance already exists, the argument is ignored.
     */
    public static AppPreferences getInstanceWithContext(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AppPreferences(context.getApplicationContext());
        }
        return INSTANCE;
    }
    /**
     * Uses the same lazy check as getInstanceWithContext, but takes its context from
     * MainApplication.getContext(). Whichever factory runs first fixes the backing context for
     * both.
     */
    public static AppPreferences getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppPreferences(MainApplication.getContext());
        }
        return INSTANCE;
    }

    /**
     * Writes under svs_update__courseId, the same key that getSvsUpdateTime reads.
     */
    public void setSvsUpdateTime(String courseId, long ts) {
        final Editor editor = prefs.edit();
        editor.putLong(SVS_UPDATE_TIME_PREFIX + "_" + courseId, ts);
        editor.commit();
    }

    /**
     * Reads k_c_u_lang_courseId and returns 0 for a pair that was never written.
     */
    public long getCourseUpdateTime(String courseId, String lang) {
        return prefs.getLong(COURSE_UPDATE_TIME_PREFIX+"_"+lang+"_"+courseId, COURSE_UPDATE_TIME_DEFAULT);
    }
    /**
     * Must build the same key as getCourseUpdateTime, with lang before courseId.
     */
    public void setCourseUpdateTime(String courseId, String lang, long millis) {
        final Editor editor = prefs.edit();
        editor.putLong(COURSE_UPDATE_TIME_PREFIX+"_"+lang+"_"+courseId, millis);
        editor.commit();
    }

    /**
     * Scoped to both user and course: uid 42 and cid c1 read k_n_k_s_42_c1. With no session user,
     * the key contains the text null, because Java string concatenation renders a null reference
     * that way.
     */
    public boolean isNewKnowledgeShown(String cid) {
        return prefs.getBoolean(NEW_KNOWLEDGE_SHOWN_KEY + "_" + getSessionUserId() + "_" + cid, false);
    }

    /**
     * An empty or null lang returns -1 at once without reading storage. That matches the default
     * for a language that was never stored, so callers see the same value in both cases.
     */
    public long getFaqCategoryUpdateTime(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return -1;
        }

        // The language comes first: lang en reads en_faq_category_upts.
        return prefs.getLong(lang + FAQ_CATEGORY_UPDATE_TIME_SUFFIX, -1);
    }

    /**
     * Reads KEY_HSK_STRUCTURE_VERSION_ followed directly by the argument, and returns 0 when
     * unset. setHskStructureVersion builds the same key from its first argument.
     */
    public int getHskStructureVersion(String lang) {
        return prefs.getInt(HSK_STRUCTURE_VERSION_PREFIX + lang, 0);
    }
    /**
     * Keyed by paper id alone, so one paper keeps one timestamp for all languages.
     */
    public long getImmerseKpResourceSyncTime(String paperId) {
        return prefs.getLong(IMMERSE_KP_RESOURCE_SYNC_TIME_KEY + "_" + paperId,
                IMMERSE_KP_RESOURCE_SYNC_TIME_DEFAULT);
    }

    /**
     * The argument order must match setKpResourceSyncTime, since catId and lang are joined in that
     * order.
     */
    public long getKpResourceSyncTime(String catId, String lang) {
        return prefs.getLong(KP_RESOURCE_SYNC_TIME_KEY + "_" + catId + "_" + lang,
                KP_RESOURCE_SYNC_TIME_DEFAULT);
    }

    public int getAdvancedRateDisplayTimes() {
        return prefs.getInt(ADVANCED_RATE_DISPLAY_TIMES_KEY, 0);
    }

    /**
     * Together with the default of 30 in getAlarmMin, an alarm time that was never set reads as
     * 21:30.
     */
    public int getAlarmHour() {
        return prefs.getInt(ALARM_HOUR_KEY, 21);
    }

    public int getAlarmMin() {
        return prefs.getInt(ALARM_MIN_KEY, 30);
    }

    /**
     * The default is seven colon-separated 1 values. setAlarmWeek stores the caller's string
     * exactly as given, with no format check.
     */
    public String getAlarmWeek() {
        return prefs.getString(ALARM_WEEK_KEY, "1:1:1:1:1:1:1");
    }

    public String getAppIconAlias() {
        return prefs.getString(APP_ICON_ALIAS_KEY, "ui.SplashActivity");
    }

    /**
     * Returns -1 when no version code has been written yet.
     */
    public int getAppVersion() {
        return prefs.getInt(APP_VERSION_CODE_KEY, -1);
    }

    public String getAppVersionName() {
        return prefs.getString(APP_VERSION_NAME_KEY, null);
    }

    public int getAssetDataVersion() {
        return prefs.getInt(ASSET_DATA_VERSION_KEY, 0);
    }

    /**
     * Returns an empty string rather than null when unset. This includes after clearSession passes
     * null to setAuthInfo, because putString with a null value removes the key.
     */
    public String getAuthInfo() {
        return prefs.getString(AUTH_INFO_KEY, "");
    }

    public int getAuthVersion() {
        return prefs.getInt(AUTH_VERSION_KEY, -1);
    }

    public String getCacheDiscountString() {
        return prefs.getString(CACHE_DISCOUNT_ENTITY_KEY, "");
    }

    /**
     * Falls back to en when no locale has been stored.
     */
    public String getCurrentLocale() {
        return prefs.getString(CURRENT_LOCALE_KEY, "en");
    }

    public int getDiscountInfoVersion() {
        return prefs.getInt(DISCOUNT_INFO_VERSION_KEY, 0);
    }

    public String getDiscountLocale() {
        return prefs.getString(DISCOUNT_LOCALE_KEY, "");
    }

    public String getDiscountString() {
        return prefs.getString(DISCOUNT_ENTITY_KEY, "");
    }
    /**
     * This flag has no course part and is stored under k_n_k_s_uid. It is separate from the
     * per-course keys that isNewKnowledgeShown reads.
     */
    public boolean getDisplayedNewKnowledge() {
        return prefs.getBoolean(NEW_KNOWLEDGE_SHOWN_KEY + "_" + getSessionUserId(), false);
    }

    public boolean getIsAlarm() {
        return prefs.getBoolean(ALARM_ENABLED_KEY, true);
    }

    public long getLastFetch() {
        return prefs.getLong(WIDGET_LAST_FETCH_KEY, 0);
    }

    public long getLastHSKVIUpdateTime() {
        return prefs.getLong(HSK_WEBVIEW_LOAD_TIME_KEY, -1);
    }

    public int getMessageUnreadCount() {
        return prefs.getInt(MESSAGE_UNREAD_COUNT_KEY, 0);
    }

    /**
     * Reads a literal key rather than a constant, so setRuCDNEnableFlag must keep exactly the same
     * string.
     */
    public boolean getRUCDNEnableFlag() {
        return prefs.getBoolean("ru_cdn_flag", false);
    }

    public int getRateDisplayTimes() {
        return prefs.getInt(RATE_DISPLAY_TIMES_KEY, 0);
    }

    /**
     * Returns -1 when no show time has been recorded.
     */
    public long getRateTipLastShowTime() {
        return prefs.getLong(RATE_LAST_TIME_KEY, -1);
    }

    public long getRuCdnDetectLastTs() {
        return prefs.getLong(RU_CDN_DETECT_LAST_TS_KEY, 0L);
    }

    /**
     * Returns -1 when nothing is stored. clearSession also writes -1 explicitly, so a cleared
     * session and a never-set one read the same.
     */
    public int getSessionDBNum() {
        return prefs.getInt(SESSION_DB_NAME_KEY, -1);
    }

    public boolean getSessionIsGuest() {
        return prefs.getBoolean(SESSION_IS_GUEST_KEY, false);
    }

    /**
     * This and the other session string getters below return null once clearSession has removed
     * their keys.
     */
    public String getSessionPwd() {
        return prefs.getString(SESSION_PWD_KEY, null);
    }

    public String getSessionRefreshToken() {
        return prefs.getString(SESSION_REFRESH_TOKEN_KEY, null);
    }

    public String getSessionToken() {
        return prefs.getString(SESSION_TOKEN_KEY, null);
    }

    public String getSessionUserAccount() {
        return prefs.getString(SESSION_USERNAME_KEY, null);
    }

    /**
     * Supplies the user scope for every per-user key in this class. It returns null when no user
     * is set, and those keys then contain the text null.
     */
    public String getSessionUserId() {
        return prefs.getString(SESSION_USER_ID_KEY, null);
    }

    public int getSessionUserVersion() {
        return prefs.getInt(SESSION_USER_VERSION_KEY, 0);
    }

    public boolean getShouldUpdateVoiceDb() {
        return prefs.getBoolean(SHOULD_UPDATE_VOICE_DB_KEY, true);
    }
    /**
     * The uid goes first: uid 42 reads 42key_speaking_tip_time, and with no user the key is
     * nullkey_speaking_tip_time.
     */
    public int getSpeakingDisplayTime() {
        String uid = getSessionUserId();
        return prefs.getInt(uid+SPEAKING_TIP_TIME_KEY, 0);
    }

    public long getUploadUserDeviceInfoMillis() {
        return prefs.getLong(DEVICE_UPLOAD_TIME_KEY, -1);
    }

    /**
     * Scoped to the user. Returns null until setUserCurrentCourseId stores a non-empty id for the
     * current user.
     */
    public String getUserCurrentCourseId() {
        return prefs.getString(CURRENT_COURSE_ID_KEY +"_" + getSessionUserId(), null);
    }

    public int getUserCurrentDailyGoal() {
        return 0;
    }

    public String getUserDeviceGuid() {
        return prefs.getString(USER_DEVICE_GUID_KEY, null);
    }

    /**
     * Stored as a String, not a boolean, and null when never written.
     */
    public String getUserIsNewInstall() {
        return prefs.getString(NEW_INSTALL_KEY, null);
    }

    public long getUserJoinAt() {
        return prefs.getLong(USER_JOIN_AT_KEY, 0);
    }

    public int getUserJoinDays() {
        return prefs.getInt(USER_JOIN_DAYS_KEY, 0);
    }

    public long getUserLoginTimeInMillisecond() {
        return prefs.getLong(USER_LOGIN_TIME_KEY, -1);
    }

    /**
     * Scoped to the user, with -1 when that user has no recorded refresh time.
     */
    public long getUserMessageCountRefreshTime() {
        return prefs.getLong(USER_MESSAGE_COUNT_REFRESH_KEY + "_" + getSessionUserId(), -1);
    }

    public int getUserPastLevel() {
        return prefs.getInt(USER_PAST_LEVEL_KEY, 0);
    }

    public long getUserPullAuthMillis() {
        return prefs.getLong(USER_PULL_AUTH_TIME_KEY + "_" + getSessionUserId(), -1);
    }

    /**
     * The key is the prefix, lang, an underscore and courseId: en and c1 give
     * key_r_maping_l_time_en_c1. Returns -1 when unset.
     */
    public long getResourceMappingLoadTime(String courseId, String lang) {
        return prefs.getLong(RESOURCE_MAPPING_LOAD_TIME_PREFIX+lang+"_"+courseId, -1);
    }

    /**
     * Reads svs_info_update__location and returns 0 when unset.
     */
    public long getSvsInfoUpdateTime(String location) {
        return prefs.getLong(SVS_INFO_UPDATE_TIME_PREFIX+"_"+location, 0);
    }

    /**
     * Reads svs_update__courseId and returns 0 when unset.
     */
    public long getSvsUpdateTime(String courseId) {
        return prefs.getLong(SVS_UPDATE_TIME_PREFIX+"_"+courseId, 0);
    }

    /**
     * Returns 0 for a course until setUpdateDataVersion writes its fixed value of 4 under that
     * course's key.
     */
    public int getUpdateVersion(String coureseId) {
        return prefs.getInt(UPDATE_VERSION_PREFIX + coureseId, 0);
    }
    /**
     * With no session user, the key ends in the text null, so every signed-out check shares a
     * single flag.
     */
    public boolean isGameFeedbackClicked() {
        String uid = getSessionUserId();
        return prefs.getBoolean(GAME_FEEDBACK_CLICK_KEY + uid, false);
    }

    /**
     * With no user id this returns true without reading storage. setMessageHasMore writes nothing
     * in that case, so the answer for no user cannot be changed.
     */
    public boolean hasMessageMore() {
        final String uid = getSessionUserId();
        if (!TextUtils.isEmpty(uid)) {
            return prefs.getBoolean(MESSAGE_HAS_MORE_KEY + uid, false);
        }
        return true;
    }
    public boolean isAppRated() {
        return prefs.getBoolean(APP_RATED_KEY, false);
    }
    public boolean isWritingFingerShowed() {
        return prefs.getBoolean(WRITING_FINGER_SHOWED_KEY + "_" + getSessionUserId(), false);
    }

    /**
     * Resets the session fields one setter at a time, and each setter commits separately. That
     * means twelve disk writes, and an interruption part way leaves the session partly cleared.
     * After setSessionUserId(null), any per-user read resolves against the text null. The guest
     * flag, device guid, alarm settings and all per-user and per-course keys stay stored.
     */
    public void clearSession() {
        INSTANCE.setSessionDBNum(-1);
        INSTANCE.setSessionPwd(null);
        INSTANCE.setSessionToken(null);
        INSTANCE.setSessionRefreshToken(null);
        INSTANCE.setSessionUserId(null);
        INSTANCE.setSessionUserVersion(0);
        INSTANCE.setSessionUserAccount(null);
        INSTANCE.setAuthInfo(null);
        INSTANCE.setUserLoginTime(-1);
        INSTANCE.setUserPastLevel(0);
        INSTANCE.setUserJoinAt(0);
        INSTANCE.setUserJoinDays(0);
        // After the stored fields are reset, MainApplication.e is also set to false.
        MainApplication.e = false;
    }

    /**
     * Overwrites the stored asset data version with the fixed value 18, whatever was there before.
     * getAssetDataVersion returns 18 afterwards.
     */
    public void resetAssetDataVersion() {
        final Editor editor = prefs.edit();
        editor.putInt(ASSET_DATA_VERSION_KEY, 18);
        editor.commit();
    }

    /**
     * Always overwrites the account and password, and a null value removes the key. The token is
     * written only when non-null, so passing null keeps the previously stored token. This makes up
     * to three separate commits.
     */
    public void saveSession(String user, String pwd, String token) {
        this.setSessionUserAccount(user);
        this.setSessionPwd(pwd);
        if (token != null) {
            this.setSessionToken(token);
        }
    }

    public void setAdvancedRateDisplayTimes(int result) {
        final Editor editor = prefs.edit();
        editor.putInt(ADVANCED_RATE_DISPLAY_TIMES_KEY, result);
        editor.commit();
    }

    public void setAlarmHour(int hour) {
        final Editor editor = prefs.edit();
        editor.putInt(ALARM_HOUR_KEY, hour);
        editor.commit();
    }

    public void setAlarmMin(int min) {
        final Editor editor = prefs.edit();
        editor.putInt(ALARM_MIN_KEY, min);
        editor.commit();
    }

    public void setAlarmWeek(String week) {
        final Editor editor = prefs.edit();
        editor.putString(ALARM_WEEK_KEY, week);
        editor.commit();
    }

    public void setAppIconAlias(String key) {
        final Editor editor = prefs.edit();
        editor.putString(APP_ICON_ALIAS_KEY, key);
        editor.commit();
    }

    public void setAppRated(boolean rated) {
        final Editor editor = prefs.edit();
        editor.putBoolean(APP_RATED_KEY, rated);
        editor.commit();
    }

    public void setAppVersion(int version) {
        final Editor editor = prefs.edit();
        editor.putInt(APP_VERSION_CODE_KEY, version);
        editor.commit();
    }

    public void setAppVersionName(String versionName) {
        final Editor editor = prefs.edit();
        editor.putString(APP_VERSION_NAME_KEY, versionName);
        editor.commit();
    }

    public void setAuthInfo(String authInfo) {
        final Editor editor = prefs.edit();
        editor.putString(AUTH_INFO_KEY, authInfo);
        editor.commit();
    }

    public void setAuthVersion(int result) {
        final Editor editor = prefs.edit();
        editor.putInt(AUTH_VERSION_KEY, result);
        editor.commit();
    }

    public void setCacheDiscountString(String result) {
        final Editor editor = prefs.edit();
        editor.putString(CACHE_DISCOUNT_ENTITY_KEY, result);
        editor.commit();
    }
    /**
     * Writes under the same no-separator key that isGameFeedbackClicked reads, built from the user
     * id at the time of the call.
     */
    public void setClickGameFeedback(boolean clickflag) {
        final Editor editor = prefs.edit();
        String uid = getSessionUserId();
        editor.putBoolean(GAME_FEEDBACK_CLICK_KEY + uid, clickflag);
        editor.commit();
    }
    public void setCurrentLocale(String locale) {
        final Editor editor = prefs.edit();
        editor.putString(CURRENT_LOCALE_KEY, locale);
        editor.commit();
    }

    public void setDiscountInfoVersion(int result) {
        final Editor editor = prefs.edit();
        editor.putInt(DISCOUNT_INFO_VERSION_KEY, result);
        editor.commit();
    }

    public void setDiscountLocale(String locale) {
        final Editor editor = prefs.edit();
        editor.putString(DISCOUNT_LOCALE_KEY, locale);
        editor.commit();
    }

    public void setDiscountString(String result) {
        final Editor editor = prefs.edit();
        editor.putString(DISCOUNT_ENTITY_KEY, result);
        editor.commit();
    }
    /**
     * Writes the flag without a course part under k_n_k_s_uid, which getDisplayedNewKnowledge
     * reads back.
     */
    public void setDisplayedNewKnowledge(boolean displayed) {
        final Editor editor = prefs.edit();
        editor.putBoolean(NEW_KNOWLEDGE_SHOWN_KEY + "_" + getSessionUserId(), displayed);
        editor.commit();
    }

    public void setIsAlarm(boolean isAlarm) {
        final Editor editor = prefs.edit();
        editor.putBoolean(ALARM_ENABLED_KEY, isAlarm);
        editor.commit();
    }

    public void setLastFetch(long lf) {
        final Editor editor = prefs.edit();
        editor.putLong(WIDGET_LAST_FETCH_KEY, lf);
        editor.commit();
    }

    public void setLastHSKVIUpdateTime(long doubleTime) {
        final Editor editor = prefs.edit();
        editor.putLong(HSK_WEBVIEW_LOAD_TIME_KEY, doubleTime);
        editor.commit();
    }

    /**
     * Does nothing when there is no session user id, which matches hasMessageMore returning true
     * in that case.
     */
    public void setMessageHasMore(boolean hasmore) {
        final String uid = getSessionUserId();
        if (!TextUtils.isEmpty(uid)) {
            final Editor editor = prefs.edit();
            editor.putBoolean(MESSAGE_HAS_MORE_KEY + uid, hasmore);
            editor.commit();
        }
    }

    public void setMessageUnreadCount(int count) {
        final Editor editor = prefs.edit();
        editor.putInt(MESSAGE_UNREAD_COUNT_KEY, count);
        editor.commit();
    }

    /**
     * Stored under widget_nf, kept separate from the last-fetch time that setLastFetch writes
     * under widget_lf.
     */
    public void setNextFetch(long nexttime) {
        final Editor editor = prefs.edit();
        editor.putLong(WIDGET_NEXT_FETCH_KEY, nexttime);
        editor.commit();
    }

    public void setRateDisplayTimes(int result) {
        final Editor editor = prefs.edit();
        editor.putInt(RATE_DISPLAY_TIMES_KEY, result);
        editor.commit();
    }

    public void setRateTipLastShowTime(long time) {
        final Editor editor = prefs.edit();
        editor.putLong(RATE_LAST_TIME_KEY, time);
        editor.commit();
    }
    /**
     * Must keep the same literal key that getRUCDNEnableFlag reads.
     */
    public void setRuCDNEnableFlag(boolean value) {
        final Editor editor = prefs.edit();
        editor.putBoolean("ru_cdn_flag", value);
        editor.commit();
    }

    public void setRuCdnDetectLastTs(long value) {
        final Editor editor = prefs.edit();
        editor.putLong(RU_CDN_DETECT_LAST_TS_KEY, value);
        editor.commit();
    }

    public void setSessionDBNum(int dbNum) {
        final Editor editor = prefs.edit();
        editor.putInt(SESSION_DB_NAME_KEY, dbNum);
        editor.commit();
    }

    public void setSessionIsGuest(boolean isGuest) {
        final Editor editor = prefs.edit();
        editor.putBoolean(SESSION_IS_GUEST_KEY, isGuest);
        editor.commit();
    }

    /**
     * A null value removes the key, so getSessionPwd then returns its null default.
     */
    public void setSessionPwd(String pwd) {
        final Editor editor = prefs.edit();
        editor.putString(SESSION_PWD_KEY, pwd);
        editor.commit();
    }

    public void setSessionRefreshToken(String result) {
        final Editor editor = prefs.edit();
        editor.putString(SESSION_REFRESH_TOKEN_KEY, result);
        editor.commit();
    }

    public void setSessionToken(String result) {
        final Editor editor = prefs.edit();
        editor.putString(SESSION_TOKEN_KEY, result);
        editor.commit();
    }

    public void setSessionUserAccount(String user) {
        final Editor editor = prefs.edit();
        editor.putString(SESSION_USERNAME_KEY, user);
        editor.commit();
    }

    /**
     * Changing this value re-scopes every per-user key at once. Later reads and writes of course
     * id, flags and refresh times go to the new user's entries, while the previous user's entries
     * stay in the file.
     */
    public void setSessionUserId(String uid) {
        final Editor editor = prefs.edit();
        editor.putString(SESSION_USER_ID_KEY, uid);
        editor.commit();
    }

    public void setSessionUserVersion(int uv) {
        final Editor editor = prefs.edit();
        editor.putInt(SESSION_USER_VERSION_KEY, uv);
        editor.commit();
    }

    public void setShouldUpdateVoiceDb(boolean shoudUpdate) {
        final Editor editor = prefs.edit();
        editor.putBoolean(SHOULD_UPDATE_VOICE_DB_KEY, shoudUpdate);
        editor.commit();
    }
    /**
     * The uid goes before the key, matching getSpeakingDisplayTime. The uid is read again at write
     * time, so a user switch between read and write stores the value under the new user.
     */
    public void setSpeakingDisplayTime(int value) {
        final Editor editor = prefs.edit();
        String uid = getSessionUserId();
        editor.putInt(uid + SPEAKING_TIP_TIME_KEY, value);
        editor.commit();
    }

    /**
     * Writes the fixed value 4 for the given course. The caller does not supply the version.
     */
    public void setUpdateDataVersion(String courseId) {
        final Editor editor = prefs.edit();
        editor.putInt(UPDATE_VERSION_PREFIX + courseId, 4);
        editor.commit();
    }
    public void setUploadUserDeviceInfoMillis(long value) {
        final Editor editor = prefs.edit();
        editor.putLong(DEVICE_UPLOAD_TIME_KEY, value);
        editor.commit();
    }

    /**
     * An empty or null course id is ignored, so this setter cannot clear the stored course.
     */
    public void setUserCurrentCourseId(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        final Editor editor = prefs.edit();
        editor.putString(CURRENT_COURSE_ID_KEY + "_" + getSessionUserId(), cid);
        editor.commit();
    }

    public void setUserCurrentDailyGoal(int goal) {
    }

    public void setUserDeviceGuid(String guid) {
        final Editor editor = prefs.edit();
        editor.putString(USER_DEVICE_GUID_KEY, guid);
        editor.commit();
    }

    public void setUserIsNewInstall(String isnew) {
        final Editor editor = prefs.edit();
        editor.putString(NEW_INSTALL_KEY, isnew);
        editor.commit();
    }

    public void setUserJoinAt(long time) {
        final Editor editor = prefs.edit();
        editor.putLong(USER_JOIN_AT_KEY, time);
        editor.commit();
    }

    public void setUserJoinDays(int day) {
        final Editor editor = prefs.edit();
        editor.putInt(USER_JOIN_DAYS_KEY, day);
        editor.commit();
    }

    public void setUserLoginTime(long time) {
        final Editor editor = prefs.edit();
        editor.putLong(USER_LOGIN_TIME_KEY, time);
        editor.commit();
    }
    public void setUserMessageCountRefreshTime(long countTime) {
        final Editor editor = prefs.edit();
        editor.putLong(USER_MESSAGE_COUNT_REFRESH_KEY + "_" + getSessionUserId(), countTime);
        editor.commit();
    }

    public void setUserPastLevel(int level) {
        final Editor editor = prefs.edit();
        editor.putInt(USER_PAST_LEVEL_KEY, level);
        editor.commit();
    }

    public void setUserPullAuthMillis(long value) {
        final Editor editor = prefs.edit();
        editor.putLong(USER_PULL_AUTH_TIME_KEY + "_" + getSessionUserId(), value);
        editor.commit();
    }

    public void setWritingFingerShowed(boolean isShowed) {
        final Editor editor = prefs.edit();
        editor.putBoolean(WRITING_FINGER_SHOWED_KEY + "_" + getSessionUserId(), isShowed);
        editor.commit();
    }

    /**
     * The key must match the one isNewKnowledgeShown reads: uid 42 and cid c1 write k_n_k_s_42_c1.
     */
    public void setNewKnowledgeShown(String cid, boolean displayed) {
        final Editor editor = prefs.edit();
        editor.putBoolean(NEW_KNOWLEDGE_SHOWN_KEY + "_" + getSessionUserId() + "_" + cid, displayed);
        editor.commit();
    }

    /**
     * An empty or null lang is ignored, mirroring the early -1 return in getFaqCategoryUpdateTime.
     */
    public void setFaqCategoryUpdateTime(String lang, long updateTs) {
        if (TextUtils.isEmpty(lang)) {
            return;
        }

        final Editor editor = prefs.edit();
        editor.putLong(lang + FAQ_CATEGORY_UPDATE_TIME_SUFFIX, updateTs);
        editor.commit();
    }

    /**
     * Key is KEY_HSK_STRUCTURE_VERSION_ plus the first argument with no separator, the same form
     * getHskStructureVersion reads.
     */
    public void setHskStructureVersion(String coureseId, int value) {
        final Editor editor = prefs.edit();
        editor.putInt(HSK_STRUCTURE_VERSION_PREFIX + coureseId, value);
        editor.commit();
    }
    public void setImmerseKpResourceSyncTime(String paperId, long ts) {
        final Editor editor = prefs.edit();
        editor.putLong(IMMERSE_KP_RESOURCE_SYNC_TIME_KEY + "_" + paperId, ts);
        editor.commit();
    }
    /**
     * Joins catId before lang, in the same order getKpResourceSyncTime uses.
     */
    public void setKpResourceSyncTime(String catId, String lang, long ts) {
        final Editor editor = prefs.edit();
        editor.putLong(KP_RESOURCE_SYNC_TIME_KEY + "_" + catId + "_" + lang, ts);
        editor.commit();
    }

    /**
     * Puts lang before courseId with a single underscore, the same form getResourceMappingLoadTime
     * reads.
     */
    public void setResourceMappingLoadTime(String courseId, String lang, long value) {
        final Editor editor = prefs.edit();
        editor.putLong(RESOURCE_MAPPING_LOAD_TIME_PREFIX + lang+"_"+courseId, value);
        editor.commit();
    }

    /**
     * Adds an underscore after a prefix that already ends in one, matching the double underscore
     * getSvsInfoUpdateTime reads.
     */
    public void setSvsInfoUpdateTime(String location, long value) {
        final Editor editor = prefs.edit();
        editor.putLong(SVS_INFO_UPDATE_TIME_PREFIX + "_" + location, value);
        editor.commit();
    }
}
