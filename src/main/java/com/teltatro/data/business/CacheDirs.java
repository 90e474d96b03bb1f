/*
 * Builds the absolute path strings for the app's private storage, all chained from the
 * application's internal files directory in the static initializer. Per-course paths append the
 * course id, a level from CourseConfig.COURSE_LEVELS, the app's current language and a content
 * folder name, and some add a format version. Media, pod and word folders come from the course
 * type of the current course, so they change when the current course changes. Some getters create
 * their folder through ensureDirectory, which also adds a .nomedia marker; others only return the
 * string. createMediaDirectories and createImmerseDirectories build whole folder trees up front.
 */
package com.teltatro.data.business;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.Hsk3CoreUtils;

import java.io.File;

public class CacheDirs {
    /**
     * Internal files directory with a trailing slash; the static block derives every other path
     * constant from it.
     */
    private static final String APP_FILES_DIR;
    private static final String COURSES_DIR;
    private static final String DATA_ROOT_DIR;
    public static final String POD_DIR;
    public static final String PICTURE_DIR;
    private static final String RS_DIR;
    private static final String TEMP_DIR;
    private static final String AICHAT_AUDIO_DIR;
    /**
     * A file path inside TEMP_DIR, not a directory, so it has no trailing slash.
     */
    private static final String TEMP_ICON_FILE;
    private static final String TEMP_QUESTION_DIR;
    public static final String AUDIO_DIR;
    public static final String VIDEO_DIR;
    private static final String TTRS_DIR;
    /**
     * Every constant named *_DIR_NAME ends with "/", so it can be appended straight onto a parent
     * path and still take a child name.
     */
    private static final String CHAR_LESSON_DIR_NAME = "charlesson/";
    private static final String COURSE_FILE_NAME = "course.txt";
    private static final String DATA_DIR_NAME = "data/";
    private static final String DIALOG_LESSON_DIR_NAME = "dialoglesson/";
    public static final String SCORE_DIR_NAME = "score/";
    private static final String DUBBING_DIR_NAME = "dubbing/";
    private static final String GRAMMARS_DIR_NAME = "grammars/";
    private static final String HC3TT_DIR_NAME = "hc3tt/";
    private static final String HC3_HANZI_DIR_NAME = "hc3Hanzi/";
    private static final String HSK3_CORE_DIR_NAME = "hsk3core/";
    private static final String HSK_DIR_NAME = "hsk/";
    private static final String HTML_DIR_NAME = "html/";
    private static final String IMMERSE_DIR;
    private static final String IMMERSE_TEMP_DIR;

    private static final String LESSON_DIR_NAME = "lesson/";
    private static final String READING_DIR;
    private static final String LESSONS_DIR_NAME = "lessons_/";
    private static final String NO_MEDIA_FILE_NAME = ".nomedia";
    private static final String PY_MEDIA_DIR_NAME = "py/media/";
    private static final String RESOURCES_DIR_NAME = "resources/";
    private static final String ROLEPLAY_DIR_NAME = "roleplay/";
    private static final String SCENE_DIR_NAME = "scene/";
    private static final String TEACHER_TALK_DIR_NAME = "teachertalk_/";
    private static final String TIPS_DIR_NAME = "tips/";
    private static final String TIP_IMAGE_DIR;
    private static final String TIP_MEDIA_DIR;
    private static final String TOPIC_FILE_NAME = "topic.json";
    private static final String UTILS_DIR;
    public static final String PICTURE_BADGE_DIR;
    public static final String SETTING_SHARE_ADVANCED = "setting_share_advanced";
    private static final String GAME_DIR;
    public static final String[] MODEL_FILE_NAMES = {
            "mdef",
            "feat.params",
            "means",
            "variances",
            "transition_matrices",
            "sendump",
            "st.bin",
            "cs.bin"
    };
    public static final String SCORE_ROOT_DIR;
    public static final String SHARE_APP_DIR;
    public static final String SCORE_SEED_DIR;
    private static final String MEDIA_DIR;
    public static final String ANIMATION_DIR;
    /**
     * Set to the same string as AUDIO_DIR in the static block, so both names point at one folder.
     */
    public static final String DEFAULT_AUDIO_DIR;
    public static final String WORD_COURSE_MAIN_DIR;
    public static final String WORD_HSK3_DIR;

    // Creates the directory if needed and places a .nomedia marker file inside it.
    public static void ensureDirectory(String dir, boolean isRoot) {
        // A null or empty path does nothing at all: no folder and no marker.
        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir);
            if (!file.exists() || !file.isDirectory()) {
                // mkdir creates only the last path segment, so with isRoot the parent must already
                // exist; mkdirs also creates missing parents. Both return values are ignored, so a
                // failed creation is silent here.
                if (isRoot) {
                    file.mkdir();
                } else {
                    file.mkdirs();
                }
            }

            // The marker name is appended with no separator, so dir must end with "/":
            // "<files>/data/media/audio/" gives "<files>/data/media/audio/.nomedia", while a path
            // without the slash would create a sibling file "audio.nomedia".
            File nomediaFile = new File(dir + ".nomedia");
            if (!nomediaFile.exists()) {
                try {
                    // If the folder could not be created, this throws; the exception is only
                    // printed and the method returns normally.
                    nomediaFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lesson and dubbing folders sit under the current immerse product, so which folders get
     * created depends on the product selected at call time. The temp folder is shared by all
     * products.
     */
    public static void createImmerseDirectories() {
        File directory = new File(getImmerseLessonDir());
        if (!directory.exists() || !directory.isDirectory()) {
            directory.mkdirs();
        }
        // The folder already exists after the mkdirs above, so ensureDirectory only adds the
        // .nomedia marker.
        ensureDirectory(getImmerseLessonDir(), false);

        File dubbingDirectory = new File(getImmerseDubbingDir());
        if (!dubbingDirectory.exists() || !dubbingDirectory.isDirectory()) {
            dubbingDirectory.mkdirs();
        }
        ensureDirectory(getImmerseDubbingDir(), false);

        File tempDirectory = new File(getImmerseTempDir());
        if (!tempDirectory.exists() || !tempDirectory.isDirectory()) {
            tempDirectory.mkdirs();
        }
        ensureDirectory(getImmerseTempDir(), false);
    }

    /**
     * context is only passed through to getLessonsDir.
     */
    public static void createMediaDirectories(Context context) {
        File appFilesDir = new File(APP_FILES_DIR);
        if (!appFilesDir.exists() || !appFilesDir.isDirectory()) {
            // The first four roots use mkdir, which creates a single level, so they must run
            // parent first: files dir, data, courses, then temp after data.
            appFilesDir.mkdir();
        }

        File dataRootDir = new File(DATA_ROOT_DIR);
        if (!dataRootDir.exists() || !dataRootDir.isDirectory()) {
            dataRootDir.mkdir();
        }

        File coursesDir = new File(COURSES_DIR);
        if (!coursesDir.exists() || !coursesDir.isDirectory()) {
            coursesDir.mkdir();
        }

        // Looks up the level for "cat1_main" and creates the whole chain, e.g.
        // "<files>/data/courses/cat1_main/<level>/<lang>/lessons_/". These lesson folders and the
        // score root get no .nomedia marker, unlike the media folders below.
        File cat1Dir = new File(getLessonsDir(context, "cat1_main"));
        if (!cat1Dir.exists() || !cat1Dir.isDirectory()) {
            cat1Dir.mkdirs();
        }

        File cat2Dir = new File(getLessonsDir(context, "cat2_main"));
        if (!cat2Dir.exists() || !cat2Dir.isDirectory()) {
            cat2Dir.mkdirs();
        }

        File tempDir = new File(TEMP_DIR);
        if (!tempDir.exists() || !tempDir.isDirectory()) {
            tempDir.mkdir();
        }

        File audioDir = new File(AUDIO_DIR);
        if (!audioDir.exists() || !audioDir.isDirectory()) {
            audioDir.mkdirs();
        }
        ensureDirectory(AUDIO_DIR, false);

        File videoDir = new File(VIDEO_DIR);
        if (!videoDir.exists() || !videoDir.isDirectory()) {
            videoDir.mkdirs();
        }
        ensureDirectory(VIDEO_DIR, false);

        File pictureDir = new File(PICTURE_DIR);
        if (!pictureDir.exists() || !pictureDir.isDirectory()) {
            pictureDir.mkdirs();
        }
        ensureDirectory(PICTURE_DIR, false);

        File scoreRootDir = new File(SCORE_ROOT_DIR);
        if (!scoreRootDir.exists() || !scoreRootDir.isDirectory()) {
            scoreRootDir.mkdirs();
        }

        // DEFAULT_AUDIO_DIR equals AUDIO_DIR, so this step finds the folder already made and the
        // marker already present.
        File defaultAudioDir = new File(DEFAULT_AUDIO_DIR);
        if (!defaultAudioDir.exists() || !defaultAudioDir.isDirectory()) {
            defaultAudioDir.mkdirs();
        }
        ensureDirectory(DEFAULT_AUDIO_DIR, false);

        File wordCourseMainDir = new File(WORD_COURSE_MAIN_DIR);
        if (!wordCourseMainDir.exists() || !wordCourseMainDir.isDirectory()) {
            wordCourseMainDir.mkdirs();
        }
        ensureDirectory(WORD_COURSE_MAIN_DIR, false);

        File wordHsk3Dir = new File(WORD_HSK3_DIR);
        if (!wordHsk3Dir.exists() || !wordHsk3Dir.isDirectory()) {
            wordHsk3Dir.mkdirs();
        }
        ensureDirectory(WORD_HSK3_DIR, false);

        File podDir = new File(POD_DIR);
        if (!podDir.exists() || !podDir.isDirectory()) {
            podDir.mkdirs();
        }
        ensureDirectory(POD_DIR, false);

        File animationDir = new File(ANIMATION_DIR);
        if (!animationDir.exists() || !animationDir.isDirectory()) {
            animationDir.mkdirs();
        }
        ensureDirectory(ANIMATION_DIR, false);
    }

    /**
     * Returns null only when the badge folder is missing and cannot be created, so callers must
     * handle null. fileName is appended unchanged.
     */
    public static String getImmerseBadgeFile(String fileName) {
        File file = new File(PICTURE_BADGE_DIR);
        // exists() short-circuits, so mkdirs runs only when the path is missing. Unlike
        // ensureDirectory, no .nomedia marker is added here.
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        return PICTURE_BADGE_DIR + fileName;
    }

    /**
     * The level is looked up under the fixed key "char_lesson", not under courseId, while the root
     * still uses courseId. If the lookup yields null, intValue() throws NullPointerException. With
     * courseId "cat1_main", level 2 and language "en", the result is
     * "<files>/data/courses/cat1_main/2/en/charlesson/".
     */
    public static String getCharLessonDir(Context context, String courseId) {
        String currentLocalLearnLang = LanguageUtils.getAppCurrentLanguage();
        int courseLevel = CourseConfig.COURSE_LEVELS.get("char_lesson").intValue();
        return getCourseRootDir(courseId) + courseLevel + "/" + currentLocalLearnLang + "/" + CHAR_LESSON_DIR_NAME;
    }

    /**
     * Relative path with no base directory, e.g. "json/data/en/cat1_main/course.txt".
     */
    public static String getCourseTxtPath(String lang, String courseId) {
        return "json/data/" + lang + "/" + courseId + "/" + COURSE_FILE_NAME;
    }

    public static String getCourseRootDir(String courseId) {
        StringBuilder sb = new StringBuilder();
        // For a null or empty id the result is "", so the per-course builders below then return a
        // relative path such as "2/en/lessons_/".
        if (TextUtils.isEmpty(courseId)) {
            return sb.toString();
        }
        return sb.append(COURSES_DIR).append(courseId).append("/").toString();
    }

    public static String getAIChatTempAudioDir() {
        String tempAudioDir = AICHAT_AUDIO_DIR;
        // The folder sits under TEMP_DIR; ensureDirectory creates both levels if needed.
        ensureDirectory(tempAudioDir, false);
        return tempAudioDir;
    }

    /**
     * Returns the game folder, the same value as getGameRootDir, not ANIMATION_DIR.
     */
    public static String getAnimationRootDir() {
        return GAME_DIR;
    }

    public static String getDownloadResourceTempDir() {
        return TEMP_DIR;
    }

    public static String getGameRootDir() {
        return GAME_DIR;
    }

    public static String getHSKWordMediaDir() {
        // A subfolder of the shared audio folder, created on each call if missing.
        String hskWordMediaDir = AUDIO_DIR + "hsk/";
        ensureDirectory(hskWordMediaDir, false);
        return hskWordMediaDir;
    }

    public static String getImmerseDir() {
        return IMMERSE_DIR;
    }

    public static String getImmerseDubbingDir() {
        return getImmerseProductDir() + DUBBING_DIR_NAME;
    }

    public static String getImmerseIntroHtmlDir() {
        return getImmerseProductDir() + HTML_DIR_NAME;
    }

    public static String getImmerseLessonDir() {
        return getImmerseProductDir() + LESSON_DIR_NAME;
    }

    public static String getImmerseLessonResourceDirName() {
        return RESOURCES_DIR_NAME;
    }

    public static String getImmerseProductDir() {
        // The product is read again on every call and is not cached, so all immerse product paths
        // follow the current product.
        return IMMERSE_DIR + ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()) + "/";
    }

    public static String getImmerseRolePlayDir() {
        return getImmerseProductDir() + ROLEPLAY_DIR_NAME;
    }

    public static String getImmerseTempDir() {
        return IMMERSE_TEMP_DIR;
    }

    public static String getMediaAnimationDir() {
        // The current course id is mapped to its course type, which supplies the folder;
        // ensureDirectory then creates it. The other three media getters below follow the same
        // pattern.
        String animationDir = CourseConfig.toCourseType(CourseUtils.getCurrentCourseId()).getAnimationDir();
        ensureDirectory(animationDir, false);
        return animationDir;
    }

    public static String getMediaAudioDir() {
        String audioDir = CourseConfig.toCourseType(CourseUtils.getCurrentCourseId()).getAudioDir();
        ensureDirectory(audioDir, false);
        return audioDir;
    }

    public static String getMediaPictureDir() {
        String picDir = CourseConfig.toCourseType(CourseUtils.getCurrentCourseId()).getPicDir();
        ensureDirectory(picDir, false);
        return picDir;
    }

    public static String getMediaVideoDir() {
        String videoDir = CourseConfig.toCourseType(CourseUtils.getCurrentCourseId()).getVideoDir();
        ensureDirectory(videoDir, false);
        return videoDir;
    }

    public static String getPodImageDir() {
        // Resolves to the same folder as getMediaPictureDir, the current course type's picture
        // folder.
        String podPicDir = CourseConfig.toCourseType(CourseUtils.getCurrentCourseId()).getPicDir();
        ensureDirectory(podPicDir, false);
        return podPicDir;
    }

    public static String getPodMediaDir() {
        return getPodDir(CourseUtils.getCurrentCourseId());
    }

    public static String getReadingThumbDir() {
        String thumbDir = READING_DIR + "thumb/";
        ensureDirectory(thumbDir, false);
        return thumbDir;
    }

    public static String getReadingWordMediaDir() {
        String readingWordMediaDir = AUDIO_DIR + "reading/";
        ensureDirectory(readingWordMediaDir, false);
        return readingWordMediaDir;
    }

    public static String getScoreRootPath() {
        return SCORE_ROOT_DIR;
    }

    public static String getScoreSeedDir() {
        return SCORE_SEED_DIR;
    }

    public static String getTTTempDecodeDir() {
        return TTRS_DIR;
    }

    public static String getTempDecodeDir() {
        return RS_DIR;
    }

    public static String getTempIconFile() {
        return TEMP_ICON_FILE;
    }

    public static String getTempIconFilePath() {
        // Returns the temp folder, not the icon file path (that is getTempIconFile). mkdir needs
        // DATA_ROOT_DIR to exist already, and no .nomedia marker is added.
        File tempDir = new File(TEMP_DIR);
        if (!tempDir.exists() || !tempDir.isDirectory()) {
            tempDir.mkdir();
        }
        return TEMP_DIR;
    }

    public static String getTempQuestionDir() {
        return TEMP_QUESTION_DIR;
    }

    public static String getTempRecordRoot() {
        // Built on each call and never created here.
        return DATA_ROOT_DIR + "record/temp/";
    }

    public static String getTipImageRootDir() {
        return TIP_IMAGE_DIR;
    }

    public static String getTipName() {
        return TOPIC_FILE_NAME;
    }

    public static String getTopicThumbDir() {
        String topicThumbDir = READING_DIR + "thumb/topic/";
        ensureDirectory(topicThumbDir, false);
        return topicThumbDir;
    }

    public static String getWordMediaDir() {
        return getWordDir(CourseUtils.getCurrentCourseId());
    }

    public static String getDialogLessonDir(Context context, String courseId) {
        String currentLocalLearnLang = LanguageUtils.getAppCurrentLanguage();
        // Same layout as the other per-course builders: course root, level for courseId, current
        // app language, then folder name. None of these builders create the folder, and a courseId
        // missing from COURSE_LEVELS fails at intValue().
        int courseLevel = CourseConfig.COURSE_LEVELS.get(courseId).intValue();
        return getCourseRootDir(courseId) + courseLevel + "/" + currentLocalLearnLang + "/" + DIALOG_LESSON_DIR_NAME;
    }

    public static String getGrammarsDir(Context context, String courseId) {
        String currentLocalLearnLang = LanguageUtils.getAppCurrentLanguage();
        int courseLevel = CourseConfig.COURSE_LEVELS.get(courseId).intValue();
        return getCourseRootDir(courseId) + courseLevel + "/" + currentLocalLearnLang + "/" + GRAMMARS_DIR_NAME;
    }

    public static String getHanziDir(Context context, String courseId) {
        String currentLocalLearnLang = LanguageUtils.getAppCurrentLanguage();
        int courseLevel = CourseConfig.COURSE_LEVELS.get(courseId).intValue();
        // Adds a version folder from CourseUtils for content key "hz"; the teacher tips and scene
        // builders do the same with "tt" and "s4".
        return getCourseRootDir(courseId) + courseLevel + "/" + currentLocalLearnLang + "/" + HC3_HANZI_DIR_NAME
                + CourseUtils.INSTANCE.getFormatVersion(courseId, "hz") + "/";
    }

    public static String getTeacherTipsDir(Context context, String courseId) {
        String currentLocalLearnLang = LanguageUtils.getAppCurrentLanguage();
        int courseLevel = CourseConfig.COURSE_LEVELS.get(courseId).intValue();
        return getCourseRootDir(courseId) + courseLevel + "/" + currentLocalLearnLang + "/" + HC3TT_DIR_NAME
                + CourseUtils.INSTANCE.getFormatVersion(courseId, "tt") + "/";
    }

    public static String getHsk3CoreDir(Context context, String courseId) {
        String currentLocalLearnLang = LanguageUtils.getAppCurrentLanguage();
        int courseLevel = CourseConfig.COURSE_LEVELS.get(courseId).intValue();
        // The version folder comes from Hsk3CoreUtils, not from CourseUtils.getFormatVersion.
        return getCourseRootDir(courseId) + courseLevel + "/" + currentLocalLearnLang + "/" + HSK3_CORE_DIR_NAME
                + Hsk3CoreUtils.Companion.getVersion(courseId) + "/";
    }

    public static String getHskDir(Context context, String courseId) {
        String currentLocalLearnLang = LanguageUtils.getAppCurrentLanguage();
        int courseLevel = CourseConfig.COURSE_LEVELS.get(courseId).intValue();
        return getCourseRootDir(courseId) + courseLevel + "/" + currentLocalLearnLang + "/" + HSK_DIR_NAME;
    }

    public static String getLessonsDir(Context context, String courseId) {
        String currentLocalLearnLang = LanguageUtils.getAppCurrentLanguage();
        int courseLevel = CourseConfig.COURSE_LEVELS.get(courseId).intValue();
        return getCourseRootDir(courseId) + courseLevel + "/" + currentLocalLearnLang + "/" + LESSONS_DIR_NAME;
    }

    public static String getPodDir(String courseId) {
        String podDir = CourseConfig.toCourseType(courseId).getPodDir();
        ensureDirectory(podDir, false);
        return podDir;
    }

    // lessonType 0 points to lessons, 1 to tests
    public static String getPinyinLessonPath(int lessonIndex, int lessonType, Context context) {
        String path = getPinyinDataDir(context);
        // Types other than 0 and 1 leave path unchanged. getPinyinDataDir has no trailing slash,
        // so index 3 gives "json/data/pinyin3.dat", while type 0 gives
        // "json/data/pinyin/lessons/3.dat".
        if (lessonType != 0) {
            if (lessonType == 1) {
                path = path + "/tests/";
            }
        } else {
            path = path + "/lessons/";
        }
        return path + lessonIndex + ".dat";
    }

    public static String getPinyinAudioPath(String id) {
        // Relative path, e.g. id "a1" gives "py/media/a1.mp3".
        return PY_MEDIA_DIR_NAME + id + ".mp3";
    }

    public static String getPinyinDataDir(Context context) {
        // Returns the same relative path for every language.
        LanguageUtils.getAppCurrentLanguage();
        return "json/data/pinyin";
    }

    public static String getReadingLessonDir(String lang, String lid) {
        // The level segment is fixed at "1/"; the folder is created on each call.
        String readingLessonDir = READING_DIR + "1/" + lang + "/" + lid + "/";
        ensureDirectory(readingLessonDir, false);
        return readingLessonDir;
    }

    public static String getReadingLessonFile(String lang, String lid, int fv) {
        // Also creates the lesson folder through getReadingLessonDir. Example: lang "en", lid
        // "12", fv 3 gives "<files>/data/reading/1/en/12/3.json".
        return getReadingLessonDir(lang, lid) + fv + ".json";
    }

    public static String getSceneDir(Context context, String courseId) {
        String currentLocalLearnLang = LanguageUtils.getAppCurrentLanguage();
        int courseLevel = CourseConfig.COURSE_LEVELS.get(courseId).intValue();
        return getCourseRootDir(courseId) + courseLevel + "/" + currentLocalLearnLang + "/" + SCENE_DIR_NAME
                + CourseUtils.INSTANCE.getFormatVersion(courseId, "s4") + "/";
    }

    public static String getTeacherTalkDir(Context context, String courseId) {
        String currentLocalLearnLang = LanguageUtils.getAppCurrentLanguage();
        int courseLevel = CourseConfig.COURSE_LEVELS.get(courseId).intValue();
        return getCourseRootDir(courseId) + courseLevel + "/" + currentLocalLearnLang + "/" + TEACHER_TALK_DIR_NAME;
    }

    public static String getTipImagePath(String fileName) {
        File file = new File(getTipImageRootDir());
        // Returns null when the folder is missing and cannot be created, so callers must handle
        // null; fileName is appended unchanged.
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        return getTipImageRootDir() + fileName;
    }

    public static String getTipTopicPath(String courseId, String topicId, Context context) {
        // Example: topicId "t5" gives "<course root>/<level>/<lang>/tips/t5/topic.json".
        return getTipsDir(courseId, context) + topicId + "/" + getTipName();
    }

    public static String getTipsDir(String courseId, Context context) {
        String currentLocalLearnLang = LanguageUtils.getAppCurrentLanguage();
        int courseLevel = CourseConfig.COURSE_LEVELS.get(courseId).intValue();
        return getCourseRootDir(courseId) + courseLevel + "/" + currentLocalLearnLang + "/" + TIPS_DIR_NAME;
    }

    public static String getWordDir(String courseId) {
        String wordDir = CourseConfig.toCourseType(courseId).getWordDir();
        // Like getPodDir, this resolves the folder from the course type and creates it if missing.
        ensureDirectory(wordDir, false);
        return wordDir;
    }

    static {
        // Runs when the class is first used and needs MainApplication.getContext() to be available
        // by then; if it is not, class initialization fails. Each constant is built from ones
        // assigned above it, so the order of these lines is fixed.
        String filesDir = MainApplication.getContext().getFilesDir().getAbsolutePath();
        APP_FILES_DIR = filesDir + "/";
        DATA_ROOT_DIR = APP_FILES_DIR + DATA_DIR_NAME;
        COURSES_DIR = DATA_ROOT_DIR + "courses/";
        TEMP_DIR = DATA_ROOT_DIR + "temp/";
        AICHAT_AUDIO_DIR = TEMP_DIR + "aichat_audio/";
        RS_DIR = DATA_ROOT_DIR + "rs/";
        TEMP_QUESTION_DIR = DATA_ROOT_DIR + "temp_question/";
        TTRS_DIR = DATA_ROOT_DIR + "ttrs/";
        TEMP_ICON_FILE = DATA_ROOT_DIR + "temp/icon.jpg";
        SCORE_ROOT_DIR = APP_FILES_DIR + SCORE_DIR_NAME;
        SCORE_SEED_DIR = SCORE_ROOT_DIR + "seed/";
        GAME_DIR = DATA_ROOT_DIR + "game/";
        MEDIA_DIR = DATA_ROOT_DIR + "media/";
        AUDIO_DIR = MEDIA_DIR + "audio/";
        VIDEO_DIR = MEDIA_DIR + "video/";
        // Alias of AUDIO_DIR, e.g. "<files>/data/media/audio/".
        DEFAULT_AUDIO_DIR = AUDIO_DIR;
        WORD_COURSE_MAIN_DIR = MEDIA_DIR + "word/course_main/";
        WORD_HSK3_DIR = MEDIA_DIR + "word/hsk3/";
        PICTURE_DIR = MEDIA_DIR + "picture/";
        POD_DIR = MEDIA_DIR + "pod/";
        ANIMATION_DIR = MEDIA_DIR + "animation/";
        PICTURE_BADGE_DIR = PICTURE_DIR + "badge/";
        TIP_MEDIA_DIR = MEDIA_DIR + TIPS_DIR_NAME;
        TIP_IMAGE_DIR = TIP_MEDIA_DIR + "picture/";
        IMMERSE_DIR = DATA_ROOT_DIR + "immerse/";
        IMMERSE_TEMP_DIR = IMMERSE_DIR + "temp/";
        READING_DIR = DATA_ROOT_DIR + "reading/";
        UTILS_DIR = DATA_ROOT_DIR + "utils/";
        SHARE_APP_DIR = UTILS_DIR + "share_app/";
    }
}
