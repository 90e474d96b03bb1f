/*
 * Holds the full content of one lesson: descriptive fields, categories, a dialog, key points, a
 * podcast, and a video in two variants. The static getVideoBySimpleTradSetting picks between the
 * two videos from the current display setting. All other members are plain getters and setters,
 * and the class is Serializable so a Lesson can be passed along whole.
 */
package app.lesson.model;

import com.teltatro.MainApplication;
import app.prefs.AppSettings;

import java.io.Serializable;
import java.util.List;

public class Lesson implements Serializable {
    /**
     * Six int constants, 0 through 5; no method in this class reads them.
     */
    public static final int TYPE_VERSION_0  = 0;
    public static final int TYPE_VERSION_1  = 1;
    public static final int TYPE_VERSION_2  = 2;
    public static final int TYPE_VERSION_3  = 3;
    public static final int TYPE_VERSION_4  = 4;
    public static final int TYPE_VERSION_5  = 5;

    private List<CourseInfo> categories;
    private Dialog2                        dialog;
    private int                            format;
    private String                         id;
    private String                         intro;
    private KeyPoints                      keypoints;
    private String                         label;
    private String                         lang;
    private int                            level;
    private String                         maturity;
    private long                           onlineAt;
    private Podcast                        podcast;
    private String                         thumb;
    private String                         title;
    private int                            type;
    private Video                          video;

    /**
     * Alternate video for the traditional-character display; getVideoBySimpleTradSetting chooses
     * between this and video.
     */
    private Video video_Trad;

    // Display setting 1 selects the traditional-character video when one exists
    public static Video getVideoBySimpleTradSetting(Video video, Video video_Trad) {
        // The setting is read anew on each call through AppSettings with the application context.
        // For example, setting 1 with video_Trad null returns video, and setting 0 returns video
        // even when video_Trad is present.
        if (AppSettings.getInstance2(MainApplication.getContext()).getChineseDisplay() == 1 && video_Trad != null) {
            return video_Trad;
        } else {
            return video;
        }
    }

    public List<CourseInfo> getCategories() {
        return this.categories;
    }

    public Dialog2 getDialog() {
        return this.dialog;
    }

    public int getFormat() {
        return this.format;
    }

    public String getId() {
        return this.id;
    }

    public String getIntro() {
        return this.intro;
    }

    public KeyPoints getKeypoints() {
        return this.keypoints;
    }

    public String getLabel() {
        return this.label;
    }

    public String getLang() {
        return this.lang;
    }

    public int getLevel() {
        return this.level;
    }

    public String getMaturity() {
        return this.maturity;
    }

    public long getOnlineAt() {
        return this.onlineAt;
    }

    public Podcast getPodcast() {
        return this.podcast;
    }

    public String getThumb() {
        return this.thumb;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public Video getVideo() {
        return this.video;
    }

    public Video getVideo_Trad() {
        return this.video_Trad;
    }

    public void setCategories(List<CourseInfo> categories) {
        this.categories = categories;
    }

    public void setDialog(Dialog2 dialog) {
        this.dialog = dialog;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setKeypoints(KeyPoints keypoints) {
        this.keypoints = keypoints;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMaturity(String maturity) {
        this.maturity = maturity;
    }

    /**
     * The int argument is widened into the long field onlineAt.
     */
    public void setOnlineAt(int onlineAt) {
        this.onlineAt = onlineAt;
    }

    public void setPodcast(Podcast podcast) {
        this.podcast = podcast;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public void setVideo_Trad(Video video_Trad) {
        this.video_Trad = video_Trad;
    }
}
