/*
 * Holds lookup tables from immerse lesson type codes 0 to 5 to an icon drawable and a title
 * string. It also builds resource locations by putting a base from ResourceUrls in front of a
 * name, or, for reading thumbnails, the local CacheDirs directory. Types 3 and 5 share one icon
 * but keep separate titles.
 */
package com.teltatro.immerse.utils;

import app.prefs.ResourceUrls;
import com.teltatro.R;
import com.teltatro.data.business.CacheDirs;

import java.util.HashMap;

public class ImmerseResourcePaths {
    /**
     * The keys are the same codes LessonProgressUtils.getLessonType maps. A get for any other code
     * returns null.
     */
    public static final HashMap<Integer, Integer> ICON_RES_BY_TYPE = new HashMap<>();
    public static final HashMap<Integer, Integer> TITLE_RES_BY_TYPE = new HashMap<>();

    static {
        ICON_RES_BY_TYPE.put(0, R.drawable.icon_immerse_type0);
        ICON_RES_BY_TYPE.put(1, R.drawable.icon_immerse_type1);
        ICON_RES_BY_TYPE.put(2, R.drawable.icon_immerse_type2);
        ICON_RES_BY_TYPE.put(3, R.drawable.icon_immerse_type3);
        ICON_RES_BY_TYPE.put(5, R.drawable.icon_immerse_type3);
        ICON_RES_BY_TYPE.put(4, R.drawable.icon_immerse_type4);

        TITLE_RES_BY_TYPE.put(0, R.string.immerse_lesson_type_video);
        TITLE_RES_BY_TYPE.put(1, R.string.immerse_lesson_type_podcast);
        TITLE_RES_BY_TYPE.put(2, R.string.immerse_lesson_type_dialog);
        TITLE_RES_BY_TYPE.put(3, R.string.immerse_lesson_type3);
        TITLE_RES_BY_TYPE.put(5, R.string.immerse_lesson_type5);
        TITLE_RES_BY_TYPE.put(4, R.string.immerse_lesson_type4);
    }

    public static String getAudioPath(String audioName) {
        return ResourceUrls.getBannerUrl() + audioName;
    }

    /**
     * Only this builder adds an extension: "cover" becomes the icon base followed by "cover.png".
     */
    public static String getImagePath(String imagePath) {
        return ResourceUrls.getIconUrl() + imagePath + ".png";
    }

    public static String getVideoPath(String videoPath) {
        return ResourceUrls.getPodcastUrl() + videoPath;
    }

    public static String getSubtitlePath(String subPath) {
        return ResourceUrls.getSentenceUrl() + subPath;
    }

    public static String getFilePath(String filePath) {
        return ResourceUrls.getSmallThumbUrl() + filePath;
    }

    /**
     * Returns a local file path rather than a URL. The argument is added to the directory exactly
     * as given.
     */
    public static String getReadingThumbPath(String thumbPath) {return CacheDirs.getReadingThumbDir() + thumbPath;
    }

    public static String getPodPath (String podPath) {
        return ResourceUrls.getThumbUrl() + podPath;
    }

    public static String getResourcePath (String resPath) {
        return ResourceUrls.getVideoUrl() + resPath;
    }
}
