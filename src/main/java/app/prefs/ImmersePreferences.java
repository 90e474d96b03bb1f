/*
 * Persists immerse lesson state in one private SharedPreferences file reached through a lazily
 * created singleton. Each value lives under a key built by joining fixed prefixes and suffixes
 * with a product name, a level number, an html version, or the current session user id. Each
 * setter and getter pair uses the same key builder. Every setter opens an editor, puts one value
 * and commits it synchronously. Getters return -1 for a missing timestamp or format, false for a
 * missing ended flag, and true for a missing translation flag, while the Chinese display setting
 * is handed to AppSettings.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Stores immerse lesson preferences and sync timestamps.
 */
public class ImmersePreferences {

    private static final String PREFS_FILE = "com.zalsalix.learnchinese_immersepreference";
    private static final String BANNER_KEY_PREFIX = "banner_list_";
    private static final String LESSON_KEY_PREFIX = "lesson_list_";    
    private static final String PULL_TIME_STAMP_SUFFIX = "_pull_time_stamp";
    private static final String LESSON_ENDED_SUFFIX = "_is_lesson_ended";
    private static final String PROGRESS_SYNC_TIME_KEY = "immerse_lesson_progress_synctime";
    private static final String MY_LESSON_SYNC_TIME_KEY = "immerse_my_lesson_synctime";
    private static final String FAVORITE_LESSON_SYNC_TIME_KEY = "immerse_favorite_lesson_synctime";
    private static final String IMMERSE_PREFIX = "immerse_";
    private static final String FORMAT_SUFFIX = "_format";
    private static final String DIALOG_CHINESE_DISPLAY_KEY = "immerse_dialog_chinese_display_2";
    private static final String DIALOG_SHOW_TRANS_KEY = "immerse_dialog_is_show_trans";
    
    private static ImmersePreferences instance;
    private SharedPreferences preferences;

    /**
     * The first call creates the instance from the application context; later calls return that
     * instance and ignore their argument.
     */
    public static ImmersePreferences getInstance(Context context) {
        if (instance == null) {
            instance = new ImmersePreferences(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private ImmersePreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }
    
    /**
     * For product "hsk" the key is "immerse_hsk_format".
     */
    public String formatKey(String product) {
        return IMMERSE_PREFIX + product + FORMAT_SUFFIX;
    }
    
    public void setFormat(String product, int format) {
        String key = formatKey(product);
        Editor editor = preferences.edit();
        editor.putInt(key, format);
        editor.commit();
    }
    
    public int getFormat(String product) {
        String key = formatKey(product);
        // A result of -1 means no format has been stored for this product.
        return preferences.getInt(key, -1);
    }
    
    /**
     * LESSON_ENDED_SUFFIX already starts with an underscore, so product "hsk" yields
     * "lesson_list_hsk__is_lesson_ended" with a double underscore. Changing this spelling would
     * orphan flags already written.
     */
    private String lessonEndedKey(String product) {
        return LESSON_KEY_PREFIX + product + "_" + LESSON_ENDED_SUFFIX;
    }

    /**
     * For product "hsk" and level 3 this yields "lesson_list_hsk_3_is_lesson_ended", so each
     * level's flag is kept apart from the whole-lesson flag.
     */
    private String lessonLevelEndedKey(String product, int level) {
        return LESSON_KEY_PREFIX + product + "_" + String.valueOf(level) + LESSON_ENDED_SUFFIX;
    }

    /**
     * Level flags are independent of each other, and setting one does not touch the whole-lesson
     * flag written by setLessonEnded.
     */
    public void setLevelEnded(String product, int level, boolean isEnded) {
        Editor editor = preferences.edit();
        editor.putBoolean(lessonLevelEndedKey(product, level), isEnded);
        editor.commit();
    }

    public void setLessonEnded(String product, boolean isEnded) {
        Editor editor = preferences.edit();
        editor.putBoolean(lessonEndedKey(product), isEnded);
        editor.commit();
    }

    public boolean isLessonEnded(String product) {
        return preferences.getBoolean(lessonEndedKey(product), false);
    }

    public boolean isLevelEnded(String product, int level) {
        return preferences.getBoolean(lessonLevelEndedKey(product, level), false);
    }
    
    /**
     * Banner keys get no extra underscore, giving "banner_list_hsk_pull_time_stamp", while the
     * lesson key below gives "lesson_list_hsk__pull_time_stamp".
     */
    private String bannerPullTimeStampKey(String product) {
        return BANNER_KEY_PREFIX + product + PULL_TIME_STAMP_SUFFIX;
    }
    
    private String lessonPullTimeStampKey(String product) {
        return LESSON_KEY_PREFIX + product + "_" + PULL_TIME_STAMP_SUFFIX;
    }
    
    private String lessonLevelPullTimeStampKey(String product, int level) {
        return LESSON_KEY_PREFIX + product + "_" + String.valueOf(level) + PULL_TIME_STAMP_SUFFIX;
    }
    
    /**
     * The session user id prefix scopes each sync time to the signed-in user. After switching
     * accounts, a different key is read, and it returns -1 until a time is set for that user.
     */
    private String favoriteLessonSyncTimeKey(Context context) {
        String key = AppPreferences.getInstanceWithContext(context).getSessionUserId() + "_";
        key += FAVORITE_LESSON_SYNC_TIME_KEY;
        return key;
    }

    private String progressSyncTimeKey(Context context) {
        String key = AppPreferences.getInstanceWithContext(context).getSessionUserId() + "_";
        key += PROGRESS_SYNC_TIME_KEY;
        return key;
    }
    
    private String mySyncTimeKey(Context context) {
        String key = AppPreferences.getInstanceWithContext(context).getSessionUserId() + "_";
        key += MY_LESSON_SYNC_TIME_KEY;
        return key;
    }
    
    public void setBannerPullTimeStamp(String product, long time) {
        Editor editor = preferences.edit();
        editor.putLong(bannerPullTimeStampKey(product), time);
        editor.commit();
    }
    
    public void setLessonPullTimeStamp(String product, long time) {
        Editor editor = preferences.edit();
        editor.putLong(lessonPullTimeStampKey(product), time);
        editor.commit();
    }
    
    public void setLevelPullTimeStamp(String product, int level, long time) {
        Editor editor = preferences.edit();
        editor.putLong(lessonLevelPullTimeStampKey(product, level), time);
        editor.commit();
    }
    
    /**
     * A result of -1 signals that no pull time was recorded for this level.
     */
    public long getLevelPullTimeStamp(String product, int level) {
        return preferences.getLong(lessonLevelPullTimeStampKey(product, level), -1);
    }
    
    public long getLessonPullTimeStamp(String product) {
        return preferences.getLong(lessonPullTimeStampKey(product), -1);
    }
    
    public long getBannerPullTimeStamp(String product) {
        return preferences.getLong(bannerPullTimeStampKey(product), -1);
    }
    
    /**
     * The key embeds both product and version, so each html version keeps its own modification
     * time.
     */
    public void setHtmlTimeStamp(String product, String version, long modifyTime) {
        String key = "immerse_html_" + product + "_" + version;
        Editor editor = preferences.edit();
        editor.putLong(key, modifyTime);
        editor.commit();
    }
    
    public long getHtmlTimeStamp(String product, String version) {
        String key = "immerse_html_" + product + "_" + version;
        return preferences.getLong(key, -1);
    }
    
    /**
     * The key is resolved from the session user at call time, so the time is recorded under
     * whichever user is signed in at that moment.
     */
    public void setFavoriteLessonSyncTime(Context context, long time) {
        String key = favoriteLessonSyncTimeKey(context);
        Editor editor = preferences.edit();
        editor.putLong(key, time);
        editor.commit();
    }

    public void setProgressSyncTime(Context context, long time) {
        String key = progressSyncTimeKey(context);
        Editor editor = preferences.edit();
        editor.putLong(key, time);
        editor.commit();
    }
    
    public void setMySyncTime(Context context, long time) {
        String key = mySyncTimeKey(context);
        Editor editor = preferences.edit();
        editor.putLong(key, time);
        editor.commit();
    }
    
    public long getFavoriteLessonSyncTime(Context context) {
        return preferences.getLong(favoriteLessonSyncTimeKey(context), -1);
    }
    
    public long getProgressSyncTime(Context context) {
        String key = progressSyncTimeKey(context);
        return preferences.getLong(key, -1);
    }
    
    public long getMyLessonSyncTime(Context context) {
        return preferences.getLong(mySyncTimeKey(context), -1);
    }
    
    public void setImmerseDialogChineseDisplay(int displaySetting) {
        // This setting is kept by AppSettings, not in this preferences file.
        AppSettings.getInstance().setDisplaySetting(displaySetting);
    }
    
    public void setShowImmerseDialogTrans(boolean isShow) {
        Editor editor = preferences.edit();
        editor.putBoolean(DIALOG_SHOW_TRANS_KEY, isShow);
        editor.commit();
    }
    
    /**
     * Reads from AppSettings, matching the setter above, so no key in this file is involved.
     */
    public int getImmerseDialogChineseDisplay() {
        return AppSettings.getInstance().getDisplaySetting();
    }
    
    public boolean isShowTrans() {
        // Defaults to true, so translations show until the flag is explicitly stored as false.
        return preferences.getBoolean(DIALOG_SHOW_TRANS_KEY, true);
    }
}
