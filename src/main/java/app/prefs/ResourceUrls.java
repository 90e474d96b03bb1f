/*
 * Builds the HTTPS addresses from which lesson data, media and images are fetched. Two host
 * lookups in ApiConfig supply the roots: getBaseUrl uses the static host and most getters append a
 * path to it, while getMediaBaseUrl, getStaticBaseUrl and getIconUrl use the asset host. Nothing
 * is cached, so every call asks ApiConfig again.
 */
package app.prefs;

import com.teltatro.utils.http.ApiConfig;

public class ResourceUrls {
    public static final String MP3_EXT = ".mp3";
    public static final String PNG_EXT = ".png";
    public static final String MP4_EXT = ".mp4";
    /**
     * The path segments from here down begin and end with a slash.
     */
    public static final String WORD_AUDIO_PATH = "/audio/word/";
    public static final String SENT_AUDIO_PATH = "/audio/sent/";
    public static final String VIDEO_PATH = "/video/";
    public static final String IMAGE_PATH = "/image/";
    public static final String TEACHER_TALK_POD_PATH = "/teachertalk/pod/";
    public static final String ANIMATION_PATH = "/animation/";
    public static final String TEACHER_TALK_IMG_PATH = "/teachertalk/img/";
    public static final String READING_WORD_PATH = "/reading/word/";
    public static final String READING_SENT_PATH = "/reading/sent/";
    public static final String READING_WORD_ALT_PATH = "/reading/word/";
    public static final String READING_PRON_PATH = "/reading/pron/";
    public static final String CAT2WORD_PATH = "/cat2word/";
    public static final String CAT2SENT_PATH = "/cat2sent/";
    public static final String LESSON_FILE_NAME = "lesson.json";

    public static String getAvatarUrl() {
        return getBaseUrl() + "/avatar/";
    }

    /**
     * Unlike the other getters, this result has no trailing slash.
     */
    public static String getBasicLessonDataUrl() {
        return getBaseUrl() + "/hanzi/basic_lesson_data";
    }

    public static String getBaseUrl() {
        return "https://" + ApiConfig.getStaticHost();
    }

    public static String getMediaBaseUrl() {
        return "https://" + ApiConfig.getAssetHost();
    }

    /**
     * Returns the same string as getMediaBaseUrl.
     */
    public static String getStaticBaseUrl() {
        return "https://" + ApiConfig.getAssetHost();
    }

    public static String getBannerUrl() {
        return getBaseUrl() + "/immerse/banner/";
    }

    public static String getIconUrl() {
        return getStaticBaseUrl() + "/asset/icon/";
    }

    public static String getPodcastUrl() {
        return getBaseUrl() + "/immerse/podcast/";
    }

    public static String getSentenceUrl() {
        return getBaseUrl() + "/immerse/sent/";
    }

    public static String getThumbUrl() {
        return getBaseUrl() + "/immerse/thumb/";
    }

    public static String getSmallThumbUrl() {
        return getBaseUrl() + "/immerse/thumb/small/";
    }

    public static String getVideoUrl() {
        return getBaseUrl() + "/immerse/video/";
    }

    public static String getLessonUrl() {
        return getBaseUrl() + "/lesson/";
    }
}
