/*
 * Persists assorted user preferences as string key/value rows in the groceries table of the shared
 * AppDatabase, using the columns feild and value. Every typed accessor goes through queryValue and
 * saveValue. Setters turn booleans and numbers into text with String.valueOf, and getters parse
 * the text back, so a key must always be written and read as the same type. Missing rows give
 * false for flags, 0 for counters and timestamps, and -1 for the sync version and the per-course
 * offsets and positions. Entries scoped to a course, language or user build their key by appending
 * that id to a prefix constant.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.teltatro.MainApplication;
import com.teltatro.utils.StringUtils;

public class UserPreferenceStore {

    private AppDatabase database;

    /**
     * Private keys are reachable only through the typed accessors below. The public ones can also
     * be passed straight to queryValue and saveValue by other code.
     */
    private static final String userEverMissionReminder1Key = "user_ever_mission_reminder1";
    private static final String userEverMissionReminder2Key = "user_ever_mission_reminder2";
    private static final String userSee1YSalePageTsKey = "user_see_1y_sale_page_ts";
    private static final String jaTtDemoShowedKey = "key_ja_tt_demo_showed";
    /**
     * Prefix keys get an id appended, so showReviewTabKeyPrefix with cid "42" stores under
     * key_show_review_tab_42, one row per id.
     */
    private static final String showReviewTabKeyPrefix = "key_show_review_tab_";
    private static final String personalEnterFlagKeyPrefix = "key_personal_enter_flag_";

    public static final String readingPageOffsetKeyPrefix = "user_readingpage_offset_";
    public static final String readingPageTopviewPositionKeyPrefix = "user_readingpage_topview_position_";
    public static final String readingInSimpleModeKey = "key_reading_in_simple_mode";

    public static final String hasEnterNewGameKeyPrefix = "key_has_enter_new_game_";

    public static final String widgetShowedDateKey = "widget_showed_date";
    public static final String streakWarningShowedDateKey = "streak_warning_showed_date";
    public static final String streakReminderShowedDateKey = "streak_reminder_showed_date";

    public static final String reviveWidgetShowForLastDateKey = "KEY_REVIVE_WIDGET_SHOW_FOR_LAST_DATE";
    public static final String skipListeningIntroTimesKey = "KEY_SKIP_LISTENING_INTRO_TIMES";
    public static final String skipListeningIntroLastDateKey = "KEY_SKIP_LISTENING_INTRO_LAST_DATE";
    public static final String skipListeningEnableTsKey = "KEY_SKIP_LISTENING_ENABLE_TS";

    public static final String currentHc3SectionIdKey = "KEY_CURRENT_HC3_SECTION_ID";
    public static final String triggerFullSyncKey = "trigger_full_sync";
    public static final String ttCollectionKeyPrefix = "key_tt_collection_";
    public static final String userPyTipKey = "user_py_tip";
    public static final String userSeeVideoSlideAnimationKey = "user_see_video_slide_animation";
    public static final String homepageOffsetKeyPrefix = "user_homepage_offset_";
    public static final String homepageTopviewPositionKeyPrefix = "user_homepage_topview_position_";
    public static final String messageShowedKey = "message_showed";
    public static final String userClickSpeakInfoBtnKey = "user_click_speak_info_btn";
    public static final String userClickSpeakIntroBtnKey = "user_click_speak_intro_btn";
    public static final String userClickCourseEntranceBtn3Key = "user_click_course_entrance_btn_3";
    public static final String lessonProgressAdjustKey = "lesson_progress_adjust";
    public static final String teacherTalkFeedbackFlagKey = "teacher_talk_feedback_flag";
    public static final String characterIllustrationFlagKey = "character_illustration_flag";

    private static final String immerseTabClickNumKey = "immerse_tab_click_num";
    private static final String immerseTabLastClickTimeKey = "immerse_tab_last_click_time_in_sec";
    private static final String hideImmerseLearnedLessonKey = "hide_immersse_learned_lesson";
    private static final String showAsViewpagerKey = "show_as_viewpager";
    private static final String rolePlayContentHasMaskKey = "role_play_content_has_mask";
    private static final String immerseExerciseDisplayKey = "immerse_exercise_display";
    private static final String dialogRolePlayContentHasMaskKey = "dialog_role_play_content_has_mask";
    private static final String flashSaleInfoKey = "flash_sale_info";
    private static final String userAppConfigKey = "KEY_USER_APP_CONFIG";
    private static final String speakingIntroAutoDisplayTimesKey = "speaking_intro_auto_display_times";

    private static final String immerseWeeklyPlanInitedKey = "immerse_weekly_plan_inited";
    private static final String immerseCurrentOnKeyPrefix = "immerse_current_on_";
    private static final String immerseStudyPlanResetTimeKey = "immerse_study_plan_reset_time";
    private static final String userMissionUpdateAtKey = "user_mission_update_at";

    /**
     * Takes the database from the application-wide context in MainApplication, so callers pass no
     * context.
     */
    public UserPreferenceStore(){
        database = AppDatabase.getInstance(MainApplication.getContext());
    }

    /**
     * There is no guard on language. String concatenation turns a null into the text "null", so a
     * null language reads and writes under key_tt_collection_null.
     */
    public String getTtCollection(String language) {
        return queryValue(ttCollectionKeyPrefix+language);
    }

    /**
     * Returns null without querying when StringUtils.isAnyEmpty rejects userId.
     */
    public String getCurrentImmerseId(String userId) {
        if (StringUtils.isAnyEmpty(userId)) {
            return null;
        }

        return queryValue(immerseCurrentOnKeyPrefix + userId);
    }

    /**
     * Boolean.parseBoolean is true only for the text "true", ignoring case, so a missing row
     * (null) reads as false. Every boolean getter here follows this rule.
     */
    public boolean getPersonalEnterFlag(String language) {
        return Boolean.parseBoolean(queryValue(personalEnterFlagKeyPrefix + language));
    }

    public boolean getShowReviewTab(String cid) {
        return Boolean.parseBoolean(queryValue(showReviewTabKeyPrefix+cid));
    }

    /**
     * -1 stands for both an empty id and no stored offset. Values written by setHomepageOffset
     * come from String.valueOf(int), so Integer.valueOf parses them back. Other text under this
     * key would throw NumberFormatException.
     */
    public int getHomepageOffset(String uniqueCourseId) {
        if (TextUtils.isEmpty(uniqueCourseId)) {
            return -1;
        }
        String offset = queryValue(homepageOffsetKeyPrefix+uniqueCourseId);
        if(offset!=null){
            return Integer.valueOf(offset);
        }else {
            return -1;
        }
    }

    /**
     * Same -1 default and parsing as getHomepageOffset, under its own prefix.
     */
    public int getHomepageTopviewPosition(String uniqueCourseId) {
        if (TextUtils.isEmpty(uniqueCourseId)) {
            return -1;
        }
        String position = queryValue(homepageTopviewPositionKeyPrefix+uniqueCourseId);
        if(position != null) {
            return Integer.valueOf(position);
        } else {
            return -1;
        }
    }

    /**
     * The key joins the prefix, courseId and the boolean text with no separator. Course "c1" with
     * true gives key_has_enter_new_game_c1true, and with false gives
     * key_has_enter_new_game_c1false, so the two modules keep separate flags.
     */
    public boolean getHasEnteredNewGame(String courseId, boolean isReviewModule) {
        return Boolean.parseBoolean(queryValue(hasEnterNewGameKeyPrefix+courseId+isReviewModule));
    }

    public long get1YearSalePageEnterTime() {
        // Returns 0 when the page entry time was never recorded. Stored text is parsed with
        // Long.valueOf.
        String val = queryValue(userSee1YSalePageTsKey);
        if(val != null) {
            return Long.valueOf(val);
        } else {
            return 0;
        }
    }


    public boolean getCharacterIllustrationEverClickedFlag() {
        return Boolean.parseBoolean(queryValue(characterIllustrationFlagKey));
    }

    public String getFlashSaleInfo() {
        return queryValue(flashSaleInfoKey);
    }

    public int getFullSyncVersion() {
        // Parsed with Integer.parseInt. Returns -1 when unset, so any stored version, 0 included,
        // differs from the unset case.
        String version = queryValue(triggerFullSyncKey);
        if(version != null) {
            return Integer.parseInt(version);
        } else {
            return -1;
        }
    }

    public String getHC3SectionId() {
        return queryValue(currentHc3SectionIdKey);
    }

    public boolean getImmerseKeypointShowAsViewPager() {
        return Boolean.parseBoolean(queryValue(showAsViewpagerKey));
    }

    public int getImmerseTabClickNum() {
        // Counters default to 0 when no row exists.
        String val = queryValue(immerseTabClickNumKey);
        if(val != null) {
            return Integer.valueOf(val);
        } else {
            return 0;
        }
    }

    public long getImmerserLastClickTime() {
        // Stored by setImmerseLastClickTime as decimal text of the seconds the caller passed; 0
        // when absent.
        String val = queryValue(immerseTabLastClickTimeKey);
        if(val != null) {
            return Long.valueOf(val);
        } else {
            return 0;
        }
    }

    public boolean getJATTShowed() {
        return Boolean.parseBoolean(queryValue(jaTtDemoShowedKey));
    }

    public boolean getLessonProgressAdjustFlag() {
        return Boolean.parseBoolean(queryValue(lessonProgressAdjustKey));
    }

    public String getReviveDialogShowForRescureDate() {
        return queryValue(reviveWidgetShowForLastDateKey);
    }

    public String getSkipListenLastDate() {
        return queryValue(skipListeningIntroLastDateKey);
    }

    public long getSkipListeningEnableTs() {
        String val = queryValue(skipListeningEnableTsKey);
        if(val != null) {
            return Long.valueOf(val);
        } else {
            return 0;
        }
    }

    public int getSkipListeningIntroShowedTimes() {
        String times = queryValue(skipListeningIntroTimesKey);
        if (times != null) {
            return Integer.valueOf(times);
        }
        return 0;
    }

    public int getSpeakingIntroAutoDisplayTimes() {
        String val = queryValue(speakingIntroAutoDisplayTimesKey);
        if(val != null) {
            return Integer.valueOf(val);
        } else {
            return 0;
        }
    }

    public boolean getTeacherTalkFeedBackFlag() {
        return Boolean.parseBoolean(queryValue(teacherTalkFeedbackFlagKey));
    }

    /**
     * Returns the raw stored text, or null when absent; any parsing is left to the caller.
     */
    public String getUserConfigs() {
        return queryValue(userAppConfigKey);
    }

    public boolean getUserDialogRolePlayContentWithMask() {
        return Boolean.parseBoolean(queryValue(dialogRolePlayContentHasMaskKey));
    }

    public boolean getUserEverClickCourseEnteranceButton() {
        return Boolean.parseBoolean(queryValue(userClickCourseEntranceBtn3Key));
    }

    public boolean getUserEverClickSpeakInfoButton() {
        return Boolean.parseBoolean(queryValue(userClickSpeakInfoBtnKey));
    }

    public boolean getUserEverClickSpeakIntroButton() {
        return Boolean.parseBoolean(queryValue(userClickSpeakIntroBtnKey));
    }

    public boolean getUserEverSeenVideoCapSlideAnimation() {
        return Boolean.parseBoolean(queryValue(userSeeVideoSlideAnimationKey));
    }

    public boolean getUserHideImmerseProgressedLesson() {
        return Boolean.parseBoolean(queryValue(hideImmerseLearnedLessonKey));
    }

    public boolean getUserImmerseRolePlayContentWithMask() {
        return Boolean.parseBoolean(queryValue(rolePlayContentHasMaskKey));
    }

    public long getUserLastResetStudyPlanTime() {
        String val = queryValue(immerseStudyPlanResetTimeKey);
        if(val != null) {
            return Long.valueOf(val);
        } else {
            return 0;
        }
    }

    public boolean getUserMessageShowed() {
        return Boolean.parseBoolean(queryValue(messageShowedKey));
    }

    public long getUserMissionUpdateAt() {
        String val = queryValue(userMissionUpdateAtKey);
        if(val != null) {
            return Long.valueOf(val);
        } else {
            return 0;
        }
    }

    public boolean getUserPYTipShowed() {
        return Boolean.parseBoolean(queryValue(userPyTipKey));
    }

    /**
     * Same rules as getHomepageOffset, but on a separate prefix, so the homepage and the reading
     * page keep independent offsets per course.
     */
    public int getReadingPageOffset(String uniqueCourseId) {
        if (TextUtils.isEmpty(uniqueCourseId)) {
            return -1;
        }
        String offset = queryValue(readingPageOffsetKeyPrefix+uniqueCourseId);
        if(offset != null) {
            return Integer.valueOf(offset);
        }
        else {
            return -1;
        }
    }

    public int getReadingPageTopviewPosition(String uniqueCourseId) {
        if (TextUtils.isEmpty(uniqueCourseId)) {
            return -1;
        }
        String position = queryValue(readingPageTopviewPositionKeyPrefix+uniqueCourseId);
        if(position != null) {
            return Integer.valueOf(position);
        }
        else {
            return -1;
        }
    }


    /**
     * Shared read path for every getter. An empty key returns null without a query. Otherwise the
     * first row whose feild matches supplies value, and null means no row was found.
     */
    public String queryValue(String key) {
        if(TextUtils.isEmpty(key)){
            return null;
        }

        String value = null;
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM groceries WHERE feild=?", new String[] {key});
        if (cursor != null && cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("value"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return value;
    }

    /**
     * Reads the key written by setMissionRemainder1Display; the next getter pairs the same way
     * with setMissionRemainder2Display.
     */
    public boolean isMissionReminder1Displayed() { return Boolean.parseBoolean(queryValue(userEverMissionReminder1Key));}

    public boolean isMissionReminder2Displayed() { return Boolean.parseBoolean(queryValue(userEverMissionReminder2Key));}

    public boolean isReadingInSimpleMode() { return Boolean.parseBoolean(queryValue(readingInSimpleModeKey));}

    public boolean isWeeklyPlanInitialized() {
        return Boolean.parseBoolean(queryValue(immerseWeeklyPlanInitedKey));
    }

    /**
     * Writes whatever json is given, with no emptiness check on either language or json.
     */
    public  void setTtCollection(String language, String json){
        saveValue(ttCollectionKeyPrefix+language, json);
    }

    public void setCurrentImmerseId(String userId, String immerseId) {
        // Returns without writing when the guard rejects either argument, so an empty immerseId
        // never replaces a stored one.
        if (StringUtils.isAnyEmpty(userId, immerseId)) {
            return;
        }

        saveValue(immerseCurrentOnKeyPrefix + userId, immerseId);
    }

    public void setPersonalEnterFlag(String language, boolean entered) {
        saveValue(personalEnterFlagKeyPrefix + language, String.valueOf(entered));
    }

    public void setShowReviewTab(String cid, boolean show) {
        saveValue(showReviewTabKeyPrefix+cid, String.valueOf(show));
    }

    public void setHomepageOffset(String uniqueCourseId, int offset) {
        if (TextUtils.isEmpty(uniqueCourseId)) {
            return;
        }

        // Storing -1 cannot be told apart from an unset offset, because getHomepageOffset returns
        // -1 for both.
        saveValue(homepageOffsetKeyPrefix+uniqueCourseId, String.valueOf(offset));
    }

    public void set1YearSalePageEnterTime(long ts) {
        saveValue(userSee1YSalePageTsKey, String.valueOf(ts));
    }

    public void setCharacterIllustrationEverClickedFlag(boolean enable) {
        saveValue(characterIllustrationFlagKey, String.valueOf(enable));
    }

    public void setFlashSaleInfo(@Nullable String value) {
        // A null value still goes through saveValue and is written into the row rather than
        // removing it.
        saveValue(flashSaleInfoKey, value);
    }

    public void setFullSyncVersion(int version) {
        // Stored as decimal text and read back by getFullSyncVersion with Integer.parseInt.
        saveValue(triggerFullSyncKey, String.valueOf(version));
    }

    public void setHC3SectionId(String sectionId) {
        saveValue(currentHc3SectionIdKey, sectionId);
    }

    public void setImmerseKeypointShowAsViewPager(boolean showAsViewpager) {
        saveValue(showAsViewpagerKey, String.valueOf(showAsViewpager));
    }

    public void setImmerseLastClickTime(long timeInSec) {
        // Pairs with getImmerserLastClickTime. The caller supplies seconds, and nothing here
        // converts units.
        saveValue(immerseTabLastClickTimeKey, String.valueOf(timeInSec));
    }

    public void setImmerseTabClickNum(int num) {
        saveValue(immerseTabClickNumKey, String.valueOf(num));
    }

    public void setJATTShowed(boolean showed) {
        saveValue(jaTtDemoShowedKey, String.valueOf(showed));
    }

    public void setLessonProgressAdjustFlag(boolean showed) {
        saveValue(lessonProgressAdjustKey, String.valueOf(showed));
    }

    public void setMissionRemainder1Display(boolean isDisplay) {
        saveValue(userEverMissionReminder1Key, String.valueOf(isDisplay));
    }

    public void setMissionRemainder2Display(boolean isDisplay) {
        saveValue(userEverMissionReminder2Key, String.valueOf(isDisplay));
    }

    public void setReviveDialogShowForRescureDate(String date) {
        // Date strings are stored verbatim with no format check, and the matching getter returns
        // the same text.
        saveValue(reviveWidgetShowForLastDateKey, date);
    }

    public void setSimpleReadingMode(boolean isSimple) {
        saveValue(readingInSimpleModeKey, String.valueOf(isSimple));
    }

    public void setSkipListenLastDate(String date) {
        saveValue(skipListeningIntroLastDateKey, date);
    }

    public void setSkipListeningEnableTs(long ts) {
        saveValue(skipListeningEnableTsKey, String.valueOf(ts));
    }

    public void setSkipListeningIntroShowedTimes(int time) {
        // Read back by getSkipListeningIntroShowedTimes, which returns 0 until this is first
        // called.
        saveValue(skipListeningIntroTimesKey, String.valueOf(time));
    }

    public void setSpeakingIntroAutoDisplayTimes(int times) {
        saveValue(speakingIntroAutoDisplayTimesKey, String.valueOf(times));
    }

    public void setTeacherTalkFeedBackFlag(boolean showed) {
        saveValue(teacherTalkFeedbackFlagKey, String.valueOf(showed));
    }

    public void setUserConfigs(@Nullable String value) {
        saveValue(userAppConfigKey, value);
    }

    public void setUserDialogPlayContentWithMask(boolean hasMask) {
        // Writes the key read by getUserDialogRolePlayContentWithMask, despite the shorter method
        // name.
        saveValue(dialogRolePlayContentHasMaskKey, String.valueOf(hasMask));
    }

    public void setUserEverClickCourseEnteranceButton(boolean showed) {
        // The parameter is stored as the clicked flag that getUserEverClickCourseEnteranceButton
        // reads.
        saveValue(userClickCourseEntranceBtn3Key, String.valueOf(showed));
    }

    public void setUserEverClickSpeakInfoButton(boolean showed) {
        saveValue(userClickSpeakInfoBtnKey, String.valueOf(showed));
    }

    public void setUserEverClickSpeakIntroButton(boolean showed) {
        saveValue(userClickSpeakIntroBtnKey, String.valueOf(showed));
    }

    public void setUserEverSeenVideoCapSlideAnimation(boolean showed) {
        saveValue(userSeeVideoSlideAnimationKey, String.valueOf(showed));
    }

    public void setUserHideImmerseProgressedLesson(boolean hide) {
        // Pairs with getUserHideImmerseProgressedLesson, which reads the same key.
        saveValue(hideImmerseLearnedLessonKey, String.valueOf(hide));
    }

    public void setUserImmerseRolePlayContentWithMask(boolean hasMask) {
        saveValue(rolePlayContentHasMaskKey, String.valueOf(hasMask));
    }

    public void setUserLastResetStudyPlanTime(long timeInSec) {
        saveValue(immerseStudyPlanResetTimeKey, String.valueOf(timeInSec));
    }

    public void setUserMessageShowed(boolean showed) {
        saveValue(messageShowedKey, String.valueOf(showed));
    }

    public void setUserMissionUpdateAt(long timeInSec) {
        saveValue(userMissionUpdateAtKey, String.valueOf(timeInSec));
    }

    public void setUserPYTipShowed(boolean showed) {
        saveValue(userPyTipKey, String.valueOf(showed));
    }

    public void setUserWeeklyPlanInitialized(boolean inited) {
        // Read back by isWeeklyPlanInitialized.
        saveValue(immerseWeeklyPlanInitedKey, String.valueOf(inited));
    }

    public void setHomepageTopviewPosition(String uniqueCourseId, int position) {
        if (TextUtils.isEmpty(uniqueCourseId)) {
            return;
        }

        // An empty id writes nothing. The position is read back by getHomepageTopviewPosition,
        // which returns -1 when it is absent.
        saveValue(homepageTopviewPositionKeyPrefix+uniqueCourseId,String.valueOf(position) );
    }

    public void setHasEnteredNewGame(String courseID, boolean isPersonalModule) {
        // Always writes "true", keyed the same way as getHasEnteredNewGame. The boolean argument
        // picks which of the two keys is set, not the stored value.
        saveValue(hasEnterNewGameKeyPrefix+courseID+isPersonalModule, String.valueOf(true));
    }

    public void setReadingPageOffset(String uniqueCourseId, int offset) {
        if (TextUtils.isEmpty(uniqueCourseId)) {
            return;
        }

        // An empty id writes nothing; pairs with getReadingPageOffset.
        saveValue(readingPageOffsetKeyPrefix+uniqueCourseId,String.valueOf(offset) );
    }

    public void setReadingPageTopviewPosition(String uniqueCourseId, int position) {
        if (TextUtils.isEmpty(uniqueCourseId)) {
            return;
        }

        saveValue(readingPageTopviewPositionKeyPrefix+uniqueCourseId,String.valueOf(position));
    }

    /**
     * Shared write path for every setter, and an empty key is ignored. replace inserts a row, and
     * when the row clashes with an existing one on a table constraint, it replaces that row.
     * queryValue reads only the first row for a key either way.
     */
    public void saveValue(String key, String value) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("feild", key);
        values.put("value", value);
        db.replace("groceries", null, values);
    }
}
