/*
 * Holds fixed lesson catalogue rules: which lesson types are allowed, which groups each course
 * includes, how topic lessons are filtered and located by group, and which intro pages and intro
 * text fit the app's current language. Intro text is read lazily from a per-locale JSON asset into
 * a map guarded by introLock. The parsed map is kept after the first load, even when empty, so
 * later calls answer from it. The exercise sentence display ratio index stored in AppSettings is
 * also cycled and read here.
 */
package com.teltatro.lesson.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.introduction.hc3.P1Fragment;
import com.teltatro.introduction.hc3.P2Fragment;
import com.teltatro.introduction.hc3.P3Fragment;
import com.teltatro.introduction.hc3.P4Fragment;
import com.teltatro.introduction.hc3.P5Fragment;
import com.teltatro.introduction.hc3.P6Fragment;
import com.teltatro.introduction.hc3.P7Fragment;
import com.teltatro.introduction.hc3.P8Fragment;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.AppSettings;

public class LessonHelper {

    /**
     * Returned by the index lookups when nothing matches or the input is empty.
     */
    public final static int NO_INDEX = -1;

    public final static String PAGE_1 = "p1";
    public final static String PAGE_2 = "p2";
    public final static String PAGE_3 = "p3";
    public final static String PAGE_4 = "p4";
    public final static String PAGE_5 = "p5";
    public final static String PAGE_6 = "p6";
    public final static String PAGE_7 = "p7";
    public final static String PAGE_8 = "p8";

    /**
     * Only these lesson types survive filterTopicLessons.
     */
    private static List<Integer> lessonTypes = new ArrayList<>();
    /**
     * Course "1" includes only group 0, course "2" groups 0 and 1; any other course id has no
     * groups.
     */
    private static HashMap<String, List<Integer>> courseGroupIds = new HashMap<>();
    private static List<String> supportedIntroLanguages = new ArrayList<>();
    /**
     * Intro fragment class names per model: model 1 has all eight pages, model 2 drops P4, and
     * model 3 drops P6 and P7.
     */
    private static HashMap<String, List<String>> introPagesByModel = new HashMap<>();

    /**
     * A locale whose load failed or was empty maps to an empty map, so presence of a key means a
     * load was already attempted.
     */
    private static HashMap<String, Map<String, List>> introDataByLocale = new HashMap<>();
    /**
     * Guards every read and write of introDataByLocale, but not the asset read itself.
     */
    private static final Object introLock = new Object();

    static {
        lessonTypes.add(-3);
        lessonTypes.add(-2);
        lessonTypes.add(0);
        lessonTypes.add(1);
        lessonTypes.add(4);
        lessonTypes.add(5);
        lessonTypes.add(2);
        lessonTypes.add(6);

        supportedIntroLanguages.add("en");
        supportedIntroLanguages.add("ko");
        supportedIntroLanguages.add("ja");
        supportedIntroLanguages.add("vi");
        supportedIntroLanguages.add("it");

        courseGroupIds.put("1", Arrays.asList(0));
        courseGroupIds.put("2", Arrays.asList(0,1));

        introPagesByModel.put("introduct_model_1", Arrays.asList(P1Fragment.class.getName(),
                P2Fragment.class.getName(),
                P3Fragment.class.getName(),
                P4Fragment.class.getName(),
                P5Fragment.class.getName(),
                P6Fragment.class.getName(),
                P7Fragment.class.getName(),
                P8Fragment.class.getName()));

        introPagesByModel.put("introduct_model_2", Arrays.asList(P1Fragment.class.getName(),
                P2Fragment.class.getName(),
                P3Fragment.class.getName(),
                P5Fragment.class.getName(),
                P6Fragment.class.getName(),
                P7Fragment.class.getName(),
                P8Fragment.class.getName()));

        introPagesByModel.put("introduct_model_3", Arrays.asList(P1Fragment.class.getName(),
                P2Fragment.class.getName(),
                P3Fragment.class.getName(),
                P4Fragment.class.getName(),
                P5Fragment.class.getName(),
                P8Fragment.class.getName()));
    }

    /**
     * Indexed by the exercise ratio index, so this list needs at least
     * AppSettings.SENTENCE_DISPLAY_RATIOS.length entries, or getDisplayRatioIcon throws.
     */
    public static List<Integer> ratioIcons;
    static {
        ratioIcons = new ArrayList<>();
        ratioIcons.add(R.drawable.study_btn_im_all);
        ratioIcons.add(R.drawable.study_btn_im_half);
        ratioIcons.add(R.drawable.study_btn_im_qt);
        ratioIcons.add(R.drawable.study_ic_noneratio_on);
    }

    /**
     * Tilts topics of type 0, 2 and 6 by 5 when isPartOdd and by -5 otherwise, returning whether
     * an angle was set; other types keep their angle.
     */
    public static boolean setTopicAngle(Topic topic, boolean isPartOdd) {
        switch (topic.topicType) {
            case 0:
            case 2:
            case 6:
                if (isPartOdd) {
                    topic.angle = 5;
                } else {
                    topic.angle = -5;
                }
                return true;
            default:
                return false;
        }
    }

    public static boolean isLessonStarted(int lessonType, int status) {
        // Type 5 counts as started only at status 2; every other type at any positive status.
        if (lessonType == 5) {
            return status == 2;
        } else {
            return status > 0;
        }
    }

    public static boolean isSpecialLessonType(int lessonType) {
        return lessonType == 5;
    }

    public static boolean isGroupInCourse(String courseId, int groupId) {
        if (TextUtils.isEmpty(courseId)) {
            return false;
        }
        if (!courseGroupIds.containsKey(courseId)) {
            return false;
        }
        // Exact match against the Integer list, e.g. ("2", 1) is true and ("1", 1) is false.
        return courseGroupIds.get(courseId).contains(groupId);
    }

    public static boolean isLessonTypeAllowed(int type) {
        return lessonTypes.contains(type);
    }

    /**
     * Returns null for any unlisted locale; this list is wider than supportedIntroLanguages.
     */
    private static String getIntroModelForLocale(String locale) {
        switch (locale) {
            case "en":
            case "ko":
            case "in":
            case "id":
            case "it":
            case "ru":
            case "fr":
            case "pt":
            case "de":
            case "ar":
            case "es":
                return "introduct_model_1";
            case "ja":
                return "introduct_model_3";
            case "vi":
            case "th":
                return "introduct_model_2";
            default:
                return null;
        }
    }

    public static boolean isSupportedIntroLanguage() {
        return supportedIntroLanguages.contains(LanguageUtils.getAppCurrentLanguage());
    }


    public static List<String> getIntroductLessonPages() {
        String curLang = LanguageUtils.getAppCurrentLanguage();
        String model = getIntroModelForLocale(curLang);
        // An unlisted language gives a null model key, so this returns null rather than an empty
        // list.
        return introPagesByModel.get(model);
    }

    /**
     * Returns the intro text list stored under pageName for the current language, or an empty list
     * when none is available.
     */
    public static List<String> getIntroPages(String pageName) {
        String lang = LanguageUtils.getAppCurrentLanguage();
        Map<String, List> langData;
        synchronized (introLock) {
            langData = introDataByLocale.get(lang);
        }

        if (!hasIntroData(lang)) {
            // On the main thread an unloaded language yields an empty list without reading assets;
            // only a call from another thread triggers the load.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return new ArrayList<>();
            }
            loadIntroData(MainApplication.getContext(), lang);
            synchronized (introLock) {
                langData = introDataByLocale.get(lang);
            }
        }

        // Covers both a failed load, cached as an empty map, and a language still missing.
        if (!CollectionUtils.isNotEmptyMap(langData)) {
            return new ArrayList<>();
        }
        List<String> r = langData.get(pageName);
        if (null == r) {
            return new ArrayList<>();
        }
        // The list held in the cache is returned itself, so changes by the caller alter the cache.
        return r;
    }



    public static boolean hasIntroData(String locale) {
        synchronized (introLock) {
            return introDataByLocale.containsKey(locale);
        }
    }

    /**
     * Loads a locale's intro JSON into the cache and reports whether it holds any entries; a null
     * context or empty locale gives false and caches nothing.
     */
    public static boolean loadIntroData(Context context, String locale) {
        if (null == context || TextUtils.isEmpty(locale)) {
            return false;
        }

        synchronized (introLock) {
            // Already cached: answer from the cache, even if the earlier load failed.
            if (introDataByLocale.containsKey(locale)) {
                return CollectionUtils.isNotEmptyMap(introDataByLocale.get(locale));
            }
        }

        // E.g. "en" reads the asset introduction/intro-en.json.
        String path = "introduction/intro-" + locale + ".json";
        Map<String, List> data = null;
        try {
            String assetText = AssetUtils.readAssetText(path, context.getApplicationContext());
            data = JsonUtils.fromJsonMap(assetText, List.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        synchronized (introLock) {
            // Another thread may have stored this locale while this one read the asset outside the
            // lock; the earlier entry is kept.
            if (!introDataByLocale.containsKey(locale)) {
                // Backfill with empty object, to prevent further attempts
                introDataByLocale.put(locale, data != null ? data : new HashMap<>());
            }
            return CollectionUtils.isNotEmptyMap(introDataByLocale.get(locale));
        }
    }


    public static boolean isHanziStateActive(int state, boolean handWriteEnabled) {
        if (! handWriteEnabled) {
            return false;
        }
        return state == 2;
    }

    /**
     * Lesson list
     */
    public static int lastIndexOfGroupZero(List<Lesson> lessons) {
        // Returns the last position whose group is 0, e.g. groups [0, 0, 1] give 1; NO_INDEX when
        // none matches.
        if (!CollectionUtils.isNotEmptyCollection(lessons)) {
            return NO_INDEX;
        }

        int index = NO_INDEX;
        for (int i = 0; i < lessons.size(); i++) {
            Lesson lesson = lessons.get(i);
            if (lesson.group == 0) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Returns the first position whose group is groupId, but only if that group belongs to the
     * course.
     */
    public static int indexOfGroupLesson(String courseId, List<Lesson> lessons, int groupId) {
        if (!CollectionUtils.isNotEmptyCollection(lessons)) {
            return NO_INDEX;
        }

        if (!isGroupInCourse(courseId, groupId)) {
            return NO_INDEX;
        }

        int index = NO_INDEX;

        for (int i = 0; i < lessons.size(); i++) {
            Lesson lesson = lessons.get(i);
            if (lesson.group == groupId) {
                index = i;
                break;
            }
        }
        return index;

    }


    /**
     * Replaces topic.lessons with a new list holding only lessons whose group belongs to the
     * course and whose type is allowed, so an unknown course empties it; null or empty lesson
     * lists are left as they are.
     */
    public static void filterTopicLessons(String courseId, Topic topic) {
        if (null == topic) {
            return;
        }
        if (!CollectionUtils.isNotEmptyCollection(topic.lessons)) {
            return;
        }
        ArrayList<Lesson> lst = new ArrayList<>();
        for (Lesson lesson : topic.lessons) {
            if (isGroupInCourse(courseId, lesson.group) && isLessonTypeAllowed(lesson.type)) {
                lst.add(lesson);
            }
        }
        topic.lessons = lst;
    }

    /**
     * Sentence display ratios
     */
    // cycle the display ratio
    public static float cycleExerciseDisplayRatio(){
        int ratioIndex = AppSettings.getInstance(MainApplication.getContext()).getExerciseDisplayRatioIndex();
        // Wraps to 0 after the last ratio; the validation only changes a negative stored index,
        // e.g. stored -2 gives -1, which becomes 0.
        ratioIndex = (ratioIndex + 1) % AppSettings.SENTENCE_DISPLAY_RATIOS.length;
        ratioIndex = validateExerciseRatioIndex(ratioIndex);
        AppSettings.getInstance(MainApplication.getContext()).setExerciseDisplayRatioIndex(ratioIndex);
        return AppSettings.SENTENCE_DISPLAY_RATIOS[ratioIndex];
    }

    private static int validateExerciseRatioIndex(int index){
        if (index < 0 || index > AppSettings.SENTENCE_DISPLAY_RATIOS.length - 1) {
            return 0;
        }
        return index;
    }

    public static int getDisplayRatioIcon() {
        // Reads the stored index without changing it; an out-of-range value shows the first icon.
        int ratioIndex = AppSettings.getInstance(MainApplication.getContext()).getExerciseDisplayRatioIndex();
        ratioIndex = validateExerciseRatioIndex(ratioIndex);
        return ratioIcons.get(ratioIndex);
    }

}
