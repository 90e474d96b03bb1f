/*
 * Static helpers and process-wide state for the immersive lesson screens. The freshness checks
 * read a stored timestamp from ImmerseDataCache or ImmersePreferences, then pass it to
 * isWithinWindow, which compares it with the current epoch time in seconds. buildPageItems turns a
 * LessonCatalog into the home page's list items, using buildWeeklyModel and buildLessonItems. Both
 * of those re-read lesson briefs from ImmerseDataCache by the ids that extractLessonIds collects.
 * The rest covers lesson filtering, duration text, cache-file paths, level names, icons and
 * colors, and launching lesson screens. The selected-level set, the current level item, the
 * keypoints index and the flags are plain static fields shared by every caller in the process.
 */
package com.teltatro.immerse.utils;

import app.list.model.ActionItem;
import app.list.model.ChoiceItem;
import app.list.model.DividerItem;
import app.list.model.GridItem;
import app.list.model.ModelItem;
import app.list.model.PhraseItem;
import app.list.model.SentenceItem;

import app.lesson.model.CourseInfo;
import app.lesson.model.LessonBrief;
import app.lesson.model.LessonCatalog;
import app.lesson.model.LessonGroup;
import app.lesson.model.LessonGroupWithInfo;
import app.lesson.model.WeeklyLessonGroup;

import app.list.item.BaseListItem;

import app.prefs.ImmersePreferences;
import app.prefs.ResourceUrls;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.immerse.CategoryLessonActivity;
import com.teltatro.immerse.ImmerseLessonActivity;
import com.teltatro.immerse.ImmerseNewLessonsActivity;
import com.teltatro.immerse.items.LevelItem;
import com.teltatro.immerse.layouts.RoleplayLayout;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ImmerseUtils {
    /**
     * Fifteen seconds, in milliseconds.
     */
    public static final int TIMEOUT_MILLIS = 1000 * 15;

    /**
     * Created lazily by getImmerseSelectLevel and replaceable through setImmerseSelectedLevel, so
     * it may be null until first read.
     */
    private static ArraySet<Integer> selectedLevel;

    /**
     * Created lazily by getImmerseLevel with LEVEL_NONE when nothing has been set yet.
     */
    private static LevelItem immerseLevel;

    // Keypoints
    public static int keypointsCachedIndex = -1;
    public static boolean specialFlagA = false;
    public static boolean hideLearned = false;
    /** Set once a premium-plus purchase has succeeded in this process. */
    public static boolean premiumPurchased = false;

    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_ONE = 1;

    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FIVE = 5;
    public static final int STATE_FOUR = 4;

    public static final int ROLE_NONE = 0;
    public static final int ROLE_ONE = 1;

    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;

    public static class Durations {
        public static final long SIX_HOURS_MILLIS = 1000 * 60 * 60 * 6;
        public static final long TWO_HOURS_MILLIS = 1000 * 60 * 60 * 2;
        public static final long SIX_HOURS_SECONDS = 60 * 60 * 6;
        public static final long FIFTEEN_DAYS_MILLIS = 1000L * 3600 * 24 * 15;
        public static final long TWO_HOURS_MILLIS_ALT = 1000 * 60 * 60 * 2;
        public static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
    }

    public static class IntentExtras {
        public static final String EXTRA_IMMERSE_LESSON_ID = "extra_immerse_lesson_id";
        public static final String EXTRA_IMMERSE_LESSON_VIDEO_PATH = "extra_immerse_lesson_video_path";
        public static final String EXTRA_IMMERSE_LESSON_DIALOG = "extra_immerse_lesson_dialog";

        public static final String EXTRA_AUDIO_ENTRY = "extra_audio_entry";
        public static final String EXTRA_PLAY_REQUEST_ID = "extra_play_request_id";
        public static final String EXTRA_AUDIO_SPEED = "extra_audio_speed";
        public static final String EXTRA_AUDIO_LOUDNESS_ENHANCE = "extra_audio_loudness_enhance";
        public static final String EXTRA_INITIAL_POSITION_MILLIS = "extra_initial_position_millis";
        public static final String EXTRA_PLAY_WHEN_READY = "extra_play_when_ready";
        public static final String EXTRA_SEEK_TO_PERCENT = "extra_seek_to_percent";
        public static final String EXTRA_SEEK_TO_MESC = "extra_seek_to_mesc";
        public static final String EXTRA_PLAY_BACK_MILLIS = "extra_play_back_millis";

        public static final String EXTRA_PREMIUM_CODE = "extra_premium_code";
        public static final String EXTRA_IS_UPGRADE_FROM_PREMIUM = "extra_is_upgrade_from_premium";
        public static final String EXTRA_IS_FROM_GAME = "extra_is_from_game";
        public static final String IS_ANCHOR = "is_anchor";
    }

    public static class AudioActions {
        public static final String ACTION_MEDIA_START = "com.teltatro.audio.action_media_start";
        public static final String ACTION_MEDIA_PAUSE = "com.teltatro.audio.action_media_pause";
        public static final String ACTION_MEDIA_CONTINUE = "com.teltatro.audio.action_media_continue";
        public static final String ACTION_MEDIA_SEEK_TO = "com.teltatro.audio.action_media_seek_to";
        public static final String ACTION_MEDIA_SEEK_TO_PLAY = "com.teltatro.audio.action_media_seek_to_play";
        public static final String ACTION_MEDIA_FORWARD = "com.teltatro.audio.action_media_forward";
        public static final String ACTION_MEDIA_BACKWARD = "com.teltatro.audio.action_media_backward";
        public static final String ACTION_MEDIA_CHANGE_SPEED = "com.teltatro.audio.action_media_change_speed";

        public static final String ACTION_TOKEN_INVALID = "com.zalsalix.learnchinese.TOKEN_INVALID";
    }

    /**
     * Holds LEVEL_1 through LEVEL_4 in ascending order, filled by the static block below.
     * LEVEL_ZERO is left out, and the list itself stays mutable.
     */
    public static final List<Integer> LESSON_LEVELS = new ArrayList<>();

    /**
     * Indexed by level value, so getLevelName reads entry n for level n, and the array must keep
     * five entries.
     */
    public static final int[] LEVEL_NAME_IDS = {
            0,
            R.string.level_1_name,
            R.string.level_2_name,
            R.string.level_4_name,
            R.string.level_3_name
    };

    public static final int MAX_LESSONS_PER_PAGE = 20;

    public static final int MAX_GROUP_LESSONS = 50;

    /**
     * Indexed from 0 to 4 by getColorByIndex, which matches the range that mapLevelToIndex
     * returns.
     */
    private static final Integer[] LEVEL_COLOR_IDS = {
            R.color.color_level_none,
            R.color.color_level_1,
            R.color.color_level_2,
            R.color.color_level_3,
            R.color.color_level_4
    };

    static {
        LESSON_LEVELS.add(LEVEL_1);
        LESSON_LEVELS.add(LEVEL_2);
        LESSON_LEVELS.add(LEVEL_3);
        LESSON_LEVELS.add(LEVEL_4);
    }

    public static class RoleType {
        public static final int ROLE_FIRST = 1;
        public static final int ROLE_SECOND = 2;
    }

    public static boolean isSpecialLocale() {
        String name = ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext());
        // Only the product codes "th" and "vi" count as special.
        return name.equals("th") || name.equals("vi");
    }

    /**
     * True while the category lesson timestamp is under six hours old. An empty product name is
     * rejected before the cache is opened.
     */
    public static boolean isCachedRecently(String productName, int lessonId) {
        if (StringUtils.isAnyEmpty(productName)) {
            return false;
        }
        long stamp = new ImmerseDataCache(MainApplication.getContext()).getCategoryLessonTimestamp(productName, lessonId);
        // Stored timestamps are in seconds, so the window is given in seconds as well: 21600.
        long time_step = Durations.SIX_HOURS_SECONDS;

        return isWithinWindow(stamp, time_step);
    }

    public static boolean isPageCacheValid(String productName) {
        if (TextUtils.isEmpty(productName)) {
            return false;
        }
        long stamp = new ImmerseDataCache(MainApplication.getContext()).getCategoryInfoListTimestamp(productName);
        // 172800 seconds, a two-day window for the category info list.
        long timeout = 60 * 60 * 24 * 2;
        return isWithinWindow(stamp, timeout);
    }

    public static boolean isLearnedRecently(String productName) {
        if (TextUtils.isEmpty(productName)) {
            return false;
        }
        long homePageStamp = new ImmerseDataCache(MainApplication.getContext()).getHomePageTimestamp(productName);
        long timeout = Durations.SIX_HOURS_SECONDS;
        return isWithinWindow(homePageStamp, timeout);
    }

    public static boolean hasLearnRecord(String productName) {
        if (TextUtils.isEmpty(productName)) {
            return false;
        }
        long homePageStamp = new ImmerseDataCache(MainApplication.getContext()).getHomePageTimestamp(productName);
        // A stored timestamp of -1 means no home page record, whatever its age. This differs from
        // isLearnedRecently, which also needs the timestamp to be recent.
        return homePageStamp != -1;
    }

    public static boolean hasIntroHtmlFile() {
        String path = getImmerseIntroHtmlFilePath();
        return FileUtils2.fileExists(path);
    }

    public static boolean isIntroExpired() {
        String name = ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext());
        long stamp = ImmersePreferences.getInstance(MainApplication.getContext()).getHtmlTimeStamp(name, "v1");
        // Expired means outside a one-day window (86400 seconds). A timestamp in the future or
        // never stored also counts as expired, because isWithinWindow returns false for it. The
        // "v1" key matches the "_v1.html" suffix that getImmerseIntroHtmlFileName uses.
        return !isWithinWindow(stamp, 60 * 60 * 24);
    }

    public static boolean isThai(String productName) {
        // The product name must not be null, since equals is called on it directly.
        return productName.equals("th");
    }

    /**
     * Both arguments are in seconds. The check is half-open: with a timestamp of 1000 and a
     * duration of 21600, a current time of 22599 is inside and 22600 is outside. A timestamp later
     * than now is always outside.
     */
    private static boolean isWithinWindow(long timestamp, long duration) {
        long currentTimestamp = System.currentTimeMillis() / 1000;
        return currentTimestamp >= timestamp && (timestamp + duration) > currentTimestamp;
    }

    public static void setRoleAvatar(RoleplayLayout layout, int role) {
        // Roles 1, 2 and 3 each pick their own bundled avatar asset. Any other value leaves the
        // layout's avatar unchanged.
        switch (role) {
            case 1: {
                layout.setAssetAvatar("immerse_sample/avatar_a.png");
                break;
            }
            case 2: {
                layout.setAssetAvatar("immerse_sample/avatar_b.png");
                break;
            }
            case 3: {
                layout.setAssetAvatar("immerse_sample/avatar_c.png");
                break;
            }
        }
    }

    public static void showToast(final Context context, final int strResId) {
        // A null context is ignored so callers need not check it before showing the message.
        if (context == null) {
            return;
        }
        ToastHelper.createResToast(context, strResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads two bytes as a little-endian signed 16-bit value. The low byte is masked with 255 to
     * stop sign extension, and the high byte keeps its sign. For example, {0x34, 0x12} gives
     * 0x1234 (4660) and {0x00, 0x80} gives -32768. The array must hold at least two bytes.
     */
    public static short bytesToShort(byte[] bytes) {
        return (short) ((bytes[1] << 8) | (255 & bytes[0]));
    }

    /**
     * Returns null when there is no weekly group or its lesson list is empty, and buildPageItems
     * then falls back to the new-lesson rows. Otherwise it replaces the group's lesson list in
     * place with briefs re-read from the cache, so the caller's WeeklyLessonGroup is changed.
     */
    private static ModelItem buildWeeklyModel(String productName, WeeklyLessonGroup data) {
        if (data == null) {
            return null;
        }
        if (!CollectionUtils.isNotEmptyCollection(data.getLs())) {
            return null;
        }
        List<LessonBrief> briefList = new ImmerseDataCache(MainApplication.getContext())
                .findLessonBasicInfos(productName, ImmerseUtils.extractLessonIds(data.getLs()));
        data.setLs(briefList);
        ModelItem item = new ModelItem();
        item.setModel(data);
        return item;
    }

    /**
     * Returns a list that always begins with a ChoiceItem, so a null catalog yields just that one
     * item. Users who are not lifetime members get a PhraseItem, then the weekly block or the
     * new-lesson rows, then one row block per qualifying course group, and a closing ActionItem.
     * Lifetime members get a GridItem, then the weekly block or the new-lesson rows, and a
     * DividerItem only when previous weeks exist.
     */
    public static List<BaseListItem> buildPageItems(final Context context, String productName, LessonCatalog pageData) {
        List<BaseListItem> items = new ArrayList<>();
        ImmerseDataCache cache = new ImmerseDataCache(MainApplication.getContext());
        items.add(new ChoiceItem());
        if (pageData != null) {
            // Built before branching because both branches choose between this weekly model and
            // the new-lesson rows.
            ModelItem modelItem = buildWeeklyModel(productName, pageData.getWeeklyLessons());
            String newLessonTitle = context.getResources().getString(R.string.app_immerse_home_page_new_lesson);
            // The new-lesson rows are always built, but they are added only when there is no
            // weekly model. Their header opens the full new-lessons screen.
            List<SentenceItem> newLessonItems = buildLessonItems(productName, newLessonTitle, pageData.getNewLessons(), new ThrottledClickListener() {
                @Override
                protected void onSingleClick() {
                    Intent intent = new Intent(context, ImmerseNewLessonsActivity.class);
                    context.startActivity(intent);
                }

                // Left empty, so a fast click adds no action of its own.
                @Override
                protected void onFastClick() {

                }
            });
            if (!AuthHelper.isLifetimeMemberSafe(MainApplication.getContext())) {
                PhraseItem item = new PhraseItem();
                List<LessonBrief> learnLessons = new ArrayList<>();
                // Free lessons are shown only once the current product has a lesson with progress,
                // and they are marked as new. The free and learned lists are looked up with the
                // current product from ImmerseLanguageUtils, not the productName argument.
                if (LessonListCache.hasProgressedLesson(ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()))) {
                    if (CollectionUtils.isNotEmptyCollection(pageData.getFreeLessons())) {
                        List<String> ids = extractLessonIds(pageData.getFreeLessons());
                        List<LessonBrief> briefList = cache
                                .findLessonBasicInfos(ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()), ids);
                        for (LessonBrief b : briefList) {
                            b.is_new = true;
                        }
                        learnLessons.addAll(briefList);
                    }
                }
                // Cached learned lessons always follow any free lessons in the phrase item's
                // payload.
                learnLessons.addAll(LessonListCache.getLessonList(ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext())));
                item.payload = learnLessons;
                items.add(item);
                if (modelItem != null) {
                    items.add(modelItem);
                } else {
                    items.addAll(newLessonItems);
                }
                // getGroups must not be null here. Only groups of type 0 that carry a non-null
                // CourseInfo produce rows, and the others are skipped.
                for (int i = 0; i < pageData.getGroups().size(); i++) {
                    LessonGroup group = pageData.getGroups().get(i);
                    if (group.getType() == 0 && group instanceof LessonGroupWithInfo) {
                        LessonGroupWithInfo groupWithInfo = (LessonGroupWithInfo) group;
                        final CourseInfo info = groupWithInfo.getInfo();
                        if (info != null) {
                            // The slogan becomes the header text, with null turned into an empty
                            // string. The click handler captures the final info so it can pass the
                            // course id on to CategoryLessonActivity.
                            List<SentenceItem> groupLessonItems = buildLessonItems(
                                    productName, StringUtils.emptyIfNull(info.getSlogan()), group.getLessons(),
                                    new ThrottledClickListener() {
                                        @Override
                                        protected void onSingleClick() {
                                            Intent intent = new Intent(context, CategoryLessonActivity.class);
                                            intent.putExtra(
                                                    "intent_payload",
                                                    info.getId());
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        protected void onFastClick() {
                                        }
                                    });
                            items.addAll(groupLessonItems);
                        }
                    }
                }
                items.add(new ActionItem());
            } else {
                items.add(new GridItem());
                if (modelItem != null) {
                    items.add(modelItem);
                } else {
                    items.addAll(newLessonItems);
                }
                if (CollectionUtils.isNotEmptyCollection(pageData.getWeekLyPrevs())) {
                    items.add(new DividerItem());
                }
            }
        }
        return items;
    }

    /**
     * Re-reads each brief from the cache by id and wraps every brief in a SentenceItem. Only the
     * first item is the section header: it is locked and selected, and it carries the title and
     * the click listener. For three briefs this gives three items, and only item 0 has a title. An
     * empty or null input returns an empty list, so no header is shown.
     */
    private static List<SentenceItem> buildLessonItems(String productName, String title, List<LessonBrief> briefList,
                                                       final ThrottledClickListener listener) {
        List<SentenceItem> sentenceItems = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(briefList)) {
            List<LessonBrief> newLessonInfo = new ImmerseDataCache(MainApplication.getContext()).findLessonBasicInfos(
                    productName, ImmerseUtils.extractLessonIds(briefList)
            );
            for (int i = 0; i < newLessonInfo.size(); i++) {
                SentenceItem newLessonItem = new SentenceItem();
                if (i == 0) {
                    newLessonItem.locked = true;
                    newLessonItem.selected = true;
                    newLessonItem.text = title;
                    newLessonItem.detail = listener;
                }
                newLessonItem.payload = newLessonInfo.get(i);
                sentenceItems.add(newLessonItem);
            }
        }
        return sentenceItems;
    }

    /**
     * Keeps the input order. An empty product name or an empty target list returns an empty list.
     * A null or empty desiredLevels applies no level filter.
     */
    public static List<LessonBrief> filterLessons(String productName, List<LessonBrief> targets, boolean onlyIncomplete,
                                                  List<Integer> desiredLevels) {
        List<LessonBrief> searchResult = new ArrayList<>();
        if (TextUtils.isEmpty(productName)) {
            return searchResult;
        }
        if (!CollectionUtils.isNotEmptyCollection(targets)) {
            return searchResult;
        }
        ImmerseLocalStore localStore = new ImmerseLocalStore(MainApplication.getContext());
        // The cast requires getProgressMap to return a HashMap, or a ClassCastException is thrown.
        HashMap<String, Integer> progresses = (HashMap<String, Integer>) localStore.getProgressMap(productName);
        for (int i = 0; i < targets.size(); i++) {
            LessonBrief brief = targets.get(i);
            if (CollectionUtils.isNotEmptyCollection(desiredLevels)) {
                if (CollectionUtils.isNotEmptyCollection(desiredLevels)) {
                    if (!desiredLevels.contains(brief.level)) {
                        continue;
                    }
                }
            }
            // A lesson with no stored progress counts as incomplete and is kept. Only lessons
            // whose progress satisfies isLessonComplete for their type are dropped.
            if (onlyIncomplete) {
                if (progresses.containsKey(brief.lesson_id)) {
                    int progress = progresses.get(brief.lesson_id);
                    if (LessonProgressUtils.isLessonComplete(brief.type, progress)) {
                        continue;
                    }
                }
            }
            searchResult.add(brief);
        }
        return searchResult;
    }

    /**
     * Takes milliseconds and truncates them to whole seconds. An hour or more gives "h:mm:ss", for
     * example 3725000 gives "1:02:05". Shorter times pad the minutes, so 65000 gives "01:05".
     * Locale.ROOT keeps the digits ASCII whatever the device locale.
     */
    public static String formatDurationMillis(int duration) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.ROOT);
        int totalSeconds = duration / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Same as formatDurationMillis, but for a long input and without padding the minutes when
     * under an hour, so 65000 gives "1:05". The seconds are cast to int after dividing by 1000.
     */
    public static String formatDurationLong(long durationMillis) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.ROOT);
        int totalSeconds = (int) (durationMillis / 1000L);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                formatter.format("%d:%02d", minutes, seconds).toString();
    }

    public static String getImmerseIntroBaseUrl() {
        return ResourceUrls.getStaticBaseUrl() + "/asset/page/immerse_intro/";
    }

    /**
     * Named after the current product plus "_v1.html", the same version that isIntroExpired
     * checks.
     */
    public static String getImmerseIntroHtmlFileName() {
        return ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()) + "_v1.html";
    }

    public static String getImmerseIntroHtmlFilePath() {
        return CacheDirs.getImmerseIntroHtmlDir() + getImmerseIntroHtmlFileName();
    }

    public static int getImmerseKeypointsCachedIndex() {
        return keypointsCachedIndex;
    }

    /**
     * Returns the live shared set, not a copy, so changes the caller makes are seen by every other
     * caller. A set cleared to null by setImmerseSelectedLevel is recreated empty on the next
     * call.
     */
    public static ArraySet<Integer> getImmerseSelectLevel() {
        if (selectedLevel == null) {
            selectedLevel = new ArraySet<>();
        }
        return selectedLevel;
    }

    public static int getColorByIndex(final Context context, int index) {
        // The index must be between 0 and 4, or the array lookup throws. Pass level values through
        // mapLevelToIndex first.
        return ContextCompat.getColor(context, LEVEL_COLOR_IDS[index]);
    }

    /**
     * Maps LEVEL_1 to LEVEL_4 onto indexes 1 to 4. LEVEL_ZERO and any unknown value give 0, so
     * mapLevelToIndex(7) returns 0.
     */
    public static int mapLevelToIndex(int lv) {
        int level = 0;
        switch (lv) {
            case LEVEL_1: {
                level = 1;
                break;
            }
            case LEVEL_2: {
                level = 2;
                break;
            }
            case LEVEL_3: {
                level = 3;
                break;
            }
            case LEVEL_4: {
                level = 4;
                break;
            }
            case LEVEL_ZERO:
            default:
                break;
        }
        return level;
    }

    public static String getDubbingVideoPath(String id) {
        return CacheDirs.getImmerseDubbingDir() + id + ".mp4";
    }

    public static String getLessonDir(String lessonId) {
        return CacheDirs.getImmerseLessonDir() + lessonId + "/";
    }

    public static String getLessonResourceDir(String lessonId) {
        return getLessonDir(lessonId) + CacheDirs.getImmerseLessonResourceDirName();
    }

    /**
     * The first call without a prior setImmerseLevel builds a LEVEL_NONE item named through
     * getLevelName, and later calls return that same instance.
     */
    public static LevelItem getImmerseLevel(Context context) {
        if (immerseLevel == null) {
            immerseLevel = new LevelItem(LEVEL_NONE, getLevelName(context, LEVEL_NONE));
        }
        return immerseLevel;
    }

    public static int getLevelIcon(int level, Context context) {
        // Unknown levels get the same icon as LEVEL_ZERO.
        switch (level) {
            case LEVEL_ZERO:
                return R.drawable.ic_immerse_level_none;
            case LEVEL_1:
                return R.drawable.ic_immerse_level_one;
            case LEVEL_2:
                return R.drawable.ic_immerse_level_two;
            case LEVEL_3:
                return R.drawable.ic_immerse_level_four;
            case LEVEL_4:
                return R.drawable.ic_immerse_level_three;
            default:
                return R.drawable.ic_immerse_level_none;
        }
    }

    /**
     * Uses the level value directly as the index into LEVEL_NAME_IDS. A null context or a level
     * outside 0 to 4 returns an empty string.
     */
    public static String getLevelName(Context context, int level) {
        if (context != null) {
            if (level == LEVEL_ZERO) {
                return context.getResources().getString(LEVEL_NAME_IDS[0]);
            } else if (level == LEVEL_1) {
                return context.getResources().getString(LEVEL_NAME_IDS[1]);
            } else if (level == LEVEL_2) {
                return context.getResources().getString(LEVEL_NAME_IDS[2]);
            } else if (level == LEVEL_3) {
                return context.getResources().getString(LEVEL_NAME_IDS[3]);
            } else if (level == LEVEL_4) {
                return context.getResources().getString(LEVEL_NAME_IDS[4]);
            }
        }
        return "";
    }

    public static int getLevelColor(int level, Context context) {
        // The default color is fetched up front so that unknown levels, which reach the default
        // case, still get the theme's default text color.
        int defaultColor = ThemeResources.getThemeAttrColor(context, R.attr.app_immerse_level_default_text_color);
        switch (level) {
            case LEVEL_ZERO:
                return ThemeResources.getThemeAttrColor(context, R.attr.app_immerse_level_default_text_color);
            case LEVEL_1:
                return ThemeResources.getThemeAttrColor(context, R.attr.app_immerse_level_1_text_color);
            case LEVEL_2:
                return ThemeResources.getThemeAttrColor(context, R.attr.app_immerse_level_2_text_color);
            case LEVEL_3:
                return ThemeResources.getThemeAttrColor(context, R.attr.app_immerse_level_3_text_color);
            case LEVEL_4:
                return ThemeResources.getThemeAttrColor(context, R.attr.app_immerse_level_4_text_color);
            default:
                break;
        }
        return defaultColor;
    }

    /**
     * Returns the position to resume from. If targetLesson is in the list and not complete, its
     * position is returned. Otherwise the first incomplete lesson's position is returned, or -1
     * when all are complete. For [a complete, b incomplete, c no progress], a target of c returns
     * 2, and a target of a returns 1.
     */
    public static int getLearningLessonIndex(String productName, String targetLesson, List<LessonBrief> list) {
        if (StringUtils.isAnyEmpty(productName) || !CollectionUtils.isNotEmptyCollection(list)) {
            return -1;
        }
        // idMap keeps the last brief for a repeated id, while idList keeps every id in order, so
        // indexOf finds the first occurrence.
        Map<String, LessonBrief> idMap = new HashMap<>();
        List<String> idList = new ArrayList<>();
        for (LessonBrief brief : list) {
            idMap.put(brief.lesson_id, brief);
            idList.add(brief.lesson_id);
        }
        ImmerseLocalStore localStore = new ImmerseLocalStore(MainApplication.getContext());
        List<String> ids = new ArrayList<>(idMap.keySet());
        HashMap<String, Integer> progressMap = (HashMap<String, Integer>) localStore.getProgressesForLessons(productName, ids);
        int result = -1;
        // The search stops at the first lesson that has no progress entry or whose progress is not
        // complete.
        for (int i = 0; i < list.size(); i++) {
            LessonBrief b = list.get(i);
            if (progressMap.containsKey(b.lesson_id)) {
                int progress = progressMap.get(b.lesson_id);
                if (LessonProgressUtils.isLessonComplete(b.type, progress)) {
                    continue;
                }
            }
            result = i;
            break;
        }

        // A target missing from the list, including a null target, falls back to the first
        // incomplete position.
        if (idMap.containsKey(targetLesson)) {
            if (progressMap.containsKey(targetLesson)) {
                int progress = progressMap.get(targetLesson);
                if (LessonProgressUtils.isLessonComplete(idMap.get(targetLesson).type, progress)) {
                    return result;
                } else {
                    return idList.indexOf(targetLesson);
                }
            } else {
                return idList.indexOf(targetLesson);
            }
        } else {
            return result;
        }
    }

    public static String getRolePlayAudioPath(String id) {
        return CacheDirs.getImmerseRolePlayDir() + id + ".aac";
    }

    public static String getTempDir(String lessonId) {
        return CacheDirs.getImmerseTempDir() + lessonId + "/";
    }

    public static void setImmerseKeypointCachedIndex(int immerseKeypointsCacheIndex) {
        keypointsCachedIndex = immerseKeypointsCacheIndex;
    }

    public static void setImmerseLevel(LevelItem level) {
        immerseLevel = level;
    }

    public static void setImmerseSelectedLevel(ArraySet<Integer> level) {
        selectedLevel = level;
    }

    public static String getTempOutputPath(String lessonId) {
        // The file sits inside the same per-lesson folder that getTempDir returns.
        return CacheDirs.getImmerseTempDir() + lessonId + "/output.pcm";
    }

    /**
     * Keeps the input order and any duplicate ids. A null or empty input gives a new empty list.
     */
    public static List<String> extractLessonIds(List<LessonBrief> lessonBasicInfo) {
        List<String> idList = new ArrayList<>();
        if (!CollectionUtils.isNotEmptyCollection(lessonBasicInfo)) {
            return new ArrayList<>(idList);
        }
        for (LessonBrief info : lessonBasicInfo) {
            idList.add(info.lesson_id);
        }
        return idList;
    }

    // Writes the decoded file to the shared temp mp3 path; returns "" on failure
    public static String getDecodedMp3Path(String encodedPath) {
        // Every call writes to the same temp path, so a later call overwrites the file that an
        // earlier call returned.
        if (!TextUtils.isEmpty(encodedPath)) {
            String decodeMp3Path = CryptoFileUtils.getDecodeTempMp3Path();
            if (CryptoFileUtils.encryptFileTo(encodedPath, decodeMp3Path)) {
                return decodeMp3Path;
            }
        }

        return "";
    }

    public static int getRoleSide(int role) {
        // Role 1 (ROLE_FIRST) maps to side 0 and role 2 (ROLE_SECOND) maps to side 1.
        return role % 2 == 0 ? 1 : 0; // odd = 0, even = 1
    }

    /**
     * Only the lesson id travels in the intent. A null brief or context starts nothing.
     */
    public static void startLessonActivity(final Context context, final LessonBrief info) {
        if (info != null && context != null) {
            Intent intent = new Intent(context, ImmerseLessonActivity.class);
            intent.putExtra(ImmerseUtils.IntentExtras.EXTRA_IMMERSE_LESSON_ID, info.lesson_id);
            context.startActivity(intent);
        }
    }

    public static void startLessonById(Context context, String productStr, String lessonId) {
        // Empty ids and a null context are rejected before the cache is opened. The looked-up
        // brief goes straight to startLessonActivity, which ignores a null brief.
        if (StringUtils.isAnyEmpty(productStr, lessonId)) {
            return;
        }
        if (context == null) {
            return;
        }
        ImmerseDataCache cache = new ImmerseDataCache(MainApplication.getContext());
        startLessonActivity(context, cache.findLessonBasicInfo(productStr, lessonId));
    }

    public static boolean hasLessonRecords(String productName) {
        if (TextUtils.isEmpty(productName)) {
            return false;
        }
        // True only when the stored weekly plan timestamp falls within the current week as
        // DateUtils defines it.
        long timestamp = new ImmerseLocalStore(MainApplication.getContext()).getWeeklyPlanTimestamp(productName);
        return DateUtils.isInCurrentWeek(timestamp);
    }
}
