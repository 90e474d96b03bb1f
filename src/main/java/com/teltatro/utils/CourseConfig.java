/*
 * Holds the app's course catalogue in static lookup tables that are filled once when the class
 * loads. A course id resolves to a code through COURSE_CODES, and that code to a CourseTypeConfig
 * through COURSE_INFOS, so getCourseInfoById and its aliases need both tables to agree.
 * LANGUAGE_CONFIGS gives each two-letter language key its CourseIdConfig, and COURSE_LEVELS gives
 * a level per course id. toCourseType builds ResourcePaths for a fixed set of ids, and
 * resetCourses walks a few ids through the same two-step lookup to reset their data sources.
 */
package com.teltatro.utils;

import app.course.CourseIdConfig;
import app.course.CourseTypeConfig;
import app.course.ResourcePaths;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CourseConfig {
    public static final String CAT1 = "cat1";
    public static final String CAT2 = "cat2";
    public static final String CAT3 = "cat3";
    public static final String VOID = "void";
    public static final String UNIVERSAL = "universal";

    public static final String CAT1_MAIN = "cat1_main";
    public static final String CAT2_MAIN = "cat2_main";
    public static final String NEWHSK = "newhsk";
    public static final String PRONUNCIATION = "pronuciation";
    public static final String CHAR_LESSON = "char_lesson";
    public static final String TONE = "tone";

    /**
     * Holds the same string as TONE, so the tone course uses one value both as its id in
     * COURSE_CODES and as its code in COURSE_INFOS.
     */
    public static final String TONE_ID = "tone";

    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String HSK = "hsk";
    // 从courseID 映射到code
    public static HashMap<String, String> COURSE_CODES = new HashMap<>();
    // 从code 映射到实际课程配置
    public static HashMap<String, CourseTypeConfig> COURSE_INFOS = new HashMap<>();
    // 从language id 映射到该语言支持的主课程(id)
    public static HashMap<String, CourseIdConfig> LANGUAGE_CONFIGS = new HashMap<>();
    // 课程ID到课程等级的映射
    public static HashMap<String, Integer> COURSE_LEVELS = new HashMap<>();

    static {
        // Runs after the map fields above are initialised, because static initialisers execute in
        // textual order. The four init methods read only constants, so their order among
        // themselves does not matter.
        CourseConfig.initCourseLevels();
        CourseConfig.initLanguageConfigs();
        CourseConfig.initCourseCodes();
        CourseConfig.initCourseInfos();
    }

    private static CourseTypeConfig findCourseInfo(String code) {
        return COURSE_INFOS.get(code);
    }

    /**
     * Two-step lookup: "cat1_main" gives code "1", then the config built by forCourseType("1"),
     * and "newhsk" goes through "hsk". An unknown or null id yields a null code, HashMap.get(null)
     * returns null, and the method returns null.
     */
    public static CourseTypeConfig getCourseInfoById(String cateId) {
        String code = getCourseCode(cateId);
        return findCourseInfo(code);
    }

    private static String getCourseCode(String cateId) {
        return COURSE_CODES.get(cateId);
    }

    public static ResourcePaths toCourseType(String cateId) {
        // Guarded because switching on a null String throws NullPointerException.
        if (cateId == null) {
            return null;
        }
        // Only the five listed ids get paths; TONE and any other id return null. For example,
        // "tone" yields null even though it has a course config.
        switch (cateId) {
            case CAT1_MAIN:
            case CAT2_MAIN:
            case PRONUNCIATION:
            case NEWHSK:
            case CHAR_LESSON:
                return ResourcePaths.forCourse(cateId);
            default:
                return null;

        }
    }

    // 获取支持的课程数据
    public static CourseIdConfig getLanguageConfig(String language) {
        // Exact, case-sensitive key match, so "EN" or an unlisted language gives null.
        return LANGUAGE_CONFIGS.get(language);
    }

    /** The same lookup as getCourseInfoById, under the names other screens use. */
    public static CourseTypeConfig getInstance(String cateId) {
        return getCourseInfoById(cateId);
    }

    public static CourseTypeConfig getCourseInfo(String cateId) {
        return getCourseInfoById(cateId);
    }

    public static CourseTypeConfig getCourseConfig(String cateId) {
        return getCourseInfoById(cateId);
    }

    public static CourseTypeConfig getCourse(String cateId) {
        return getCourseInfoById(cateId);
    }

    /** The resource paths of a course, as toCourseType gives them. */
    public static ResourcePaths getResourceConfig(String cateId) {
        return toCourseType(cateId);
    }

    /** The course ids a language offers, or null for a language without a config. */
    public static List<String> getCourseIds(String language) {
        CourseIdConfig config = getLanguageConfig(language);
        // pt and de hold a no-argument CourseIdConfig, so they return whatever that default leaves
        // in supportCourseIds rather than the null kept for unknown languages.
        return config == null ? null : config.supportCourseIds;
    }

    private static void initCourseCodes() {
        // Clearing first makes a repeat call rebuild the table instead of mixing in old entries.
        COURSE_CODES.clear();
        COURSE_CODES.put(CAT1_MAIN, CODE_1);
        COURSE_CODES.put(CAT2_MAIN, CODE_2);
        // Every code put here must also be a key in COURSE_INFOS, or getCourseInfoById returns
        // null for that id.
        COURSE_CODES.put(TONE_ID, TONE);
        COURSE_CODES.put(PRONUNCIATION, CODE_3);
        COURSE_CODES.put(CHAR_LESSON, CODE_4);
        COURSE_CODES.put(NEWHSK, HSK);
    }

    private static void initCourseLevels() {
        COURSE_LEVELS.clear();
        // Only CAT1_MAIN gets 8. TONE has no entry, so COURSE_LEVELS.get("tone") returns null, and
        // unboxing that to int would throw.
        COURSE_LEVELS.put(CAT1_MAIN, 8);
        COURSE_LEVELS.put(CAT2_MAIN, 1);
        COURSE_LEVELS.put(PRONUNCIATION, 1);
        COURSE_LEVELS.put(CHAR_LESSON, 1);
        COURSE_LEVELS.put(NEWHSK, 1);

    }

    // 实际课程的设定
    private static void initCourseInfos() {
        COURSE_INFOS.clear();
        // Keyed by code, not by course id; TONE_ID works as a key here only because it equals the
        // code TONE.
        COURSE_INFOS.put(TONE_ID, CourseTypeConfig.forCourseType(TONE));
        COURSE_INFOS.put(CODE_1, CourseTypeConfig.forCourseType(CODE_1));
        COURSE_INFOS.put(CODE_2, CourseTypeConfig.forCourseType(CODE_2));
        COURSE_INFOS.put(CODE_3, CourseTypeConfig.forCourseType(CODE_3));
        COURSE_INFOS.put(CODE_4, CourseTypeConfig.forCourseType(CODE_4));
        COURSE_INFOS.put(HSK, CourseTypeConfig.forCourseType(HSK));
    }

    // 每个支持的语言本地映射
    private static void initLanguageConfigs() {
        // Every language below gets either a no-argument config or two course ids plus two lists
        // of ids. In each entry the second list is contained in the first, for example en's three
        // ids inside its four.
        LANGUAGE_CONFIGS.clear();

        // 英语
        LANGUAGE_CONFIGS.put("en",
                new CourseIdConfig(
                        NEWHSK,
                        NEWHSK,
                        Arrays.asList(NEWHSK, CAT2_MAIN, CAT1_MAIN, CHAR_LESSON),
                        Arrays.asList(NEWHSK, CAT2_MAIN, CHAR_LESSON)
                ));

        // 越南语
        LANGUAGE_CONFIGS.put("vi",
                new CourseIdConfig(
                        NEWHSK,
                        NEWHSK,
                        Arrays.asList(NEWHSK, CAT2_MAIN, CAT1_MAIN),
                        Arrays.asList(NEWHSK, CAT2_MAIN)
                ));

        // 泰语
        LANGUAGE_CONFIGS.put("th",
                new CourseIdConfig(
                        NEWHSK,
                        NEWHSK,
                        Arrays.asList(NEWHSK, CAT2_MAIN, CAT1_MAIN),
                        Arrays.asList(NEWHSK, CAT2_MAIN)
                ));

        // 西班牙语
        LANGUAGE_CONFIGS.put("es",
                new CourseIdConfig(
                        NEWHSK,
                        NEWHSK,
                        Arrays.asList(NEWHSK, CAT1_MAIN),
                        Arrays.asList(NEWHSK, CAT1_MAIN)
                ));

        // 俄语
        LANGUAGE_CONFIGS.put("ru",
                new CourseIdConfig(
                        NEWHSK,
                        NEWHSK,
                        Arrays.asList(NEWHSK, CAT1_MAIN),
                        Arrays.asList(NEWHSK, CAT1_MAIN)
                ));

        // 韩语
        LANGUAGE_CONFIGS.put("ko",
                new CourseIdConfig(
                        NEWHSK,
                        NEWHSK,
                        Arrays.asList(NEWHSK, CAT2_MAIN, CAT1_MAIN),
                        Arrays.asList(NEWHSK, CAT2_MAIN)
                ));

        // 日语
        LANGUAGE_CONFIGS.put("ja",
                new CourseIdConfig(
                        NEWHSK,
                        NEWHSK,
                        Arrays.asList(NEWHSK, CAT2_MAIN, CAT1_MAIN),
                        Arrays.asList(NEWHSK, CAT2_MAIN)
                ));

        // 印尼语
        LANGUAGE_CONFIGS.put("id",
                new CourseIdConfig(
                        NEWHSK,
                        NEWHSK,
                        Arrays.asList(NEWHSK),
                        Arrays.asList(NEWHSK)
                ));

        // 意大利语
        LANGUAGE_CONFIGS.put("it",
                new CourseIdConfig(
                        NEWHSK,
                        NEWHSK,
                        Arrays.asList(NEWHSK),
                        Arrays.asList(NEWHSK)
                ));

        // 阿拉伯语
        LANGUAGE_CONFIGS.put("ar",
                new CourseIdConfig(
                        NEWHSK,
                        NEWHSK,
                        Arrays.asList(NEWHSK),
                        Arrays.asList(NEWHSK)
                ));

        // 葡萄牙语
        LANGUAGE_CONFIGS.put("pt",
                new CourseIdConfig()
        );

        // 德语
        LANGUAGE_CONFIGS.put("de",
                new CourseIdConfig()
        );

        // 法语
        LANGUAGE_CONFIGS.put("fr",
                new CourseIdConfig(
                        NEWHSK,
                        NEWHSK,
                        Arrays.asList(NEWHSK, CAT1_MAIN),
                        Arrays.asList(NEWHSK, CAT1_MAIN)
                ));
    }

    /**
     * 重设课程数据相关
     */
    public static void resetAll() {
        // Delegates to resetCourses, so it resets exactly the courses listed there.
        resetCourses();
    }

    public static void resetCourses() {
        // Only these three ids are reset, and the main courses and NEWHSK are left alone. Each id
        // must resolve through both maps, for example CHAR_LESSON to "4" to its config; otherwise
        // config is null and the next call throws NullPointerException.
        List<String> allCourses = Arrays.asList(CHAR_LESSON, PRONUNCIATION, TONE);
        for (String course : allCourses) {
            CourseTypeConfig config = CourseConfig.getCourseInfoById(course);
            config.dataSource.reset();
        }
    }

}
