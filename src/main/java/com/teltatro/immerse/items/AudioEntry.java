/*
 * Holds one playable audio item: its lesson, unit, topic, course and product ids, the audio path
 * and file name, a playback state code, progress and duration in milliseconds, display text and
 * color, and any extra Serializable payload. The progress getters clamp the raw stored values
 * instead of trusting them. getTitle picks between the simplified and traditional title on each
 * call by reading the app-wide Chinese display setting. The class implements Serializable, and
 * payload is typed Serializable so it can travel with the entry.
 */
package com.teltatro.immerse.items;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.utils.AppSettings;

import java.io.Serializable;

public class AudioEntry implements Serializable, Cloneable {
    /**
     * Play-state codes: playing and paused are 1 and 2, the others run from 3 to 8, and none is 0.
     * setPlayState stores any int without checking it against this set.
     */
    public static final int PLAY_STATE_STOPPED = 3;
    public static final int PLAY_STATE_COMPLETED = 4;
    public static final int PLAY_STATE_ERROR = 5;
    public static final int PLAY_STATE_BUFFERING = 6;
    public static final int PLAY_STATE_PREPARING = 7;
    public static final int PLAY_STATE_LOADING = 8;

    public static final int PLAY_STATE_PLAYING = 1;
    public static final int PLAY_STATE_PAUSED = 2;

    /**
     * Stays 0 until setProductId is called; the constructor does not take it.
     */
    private int productId = 0;
    private String lessonId;
    private String unitId;
    private String topicId;

    /**
     * A new entry starts in PLAY_STATE_PLAYING, not stopped, until setPlayState changes it.
     */
    private int playState = PLAY_STATE_PLAYING;

    private String audioPath;

    private String fileName;

    private String walkmanPlaybackToken;

    /**
     * Holds the position exactly as last set, so it may be negative or past durationMillis; both
     * progress getters clamp it when they read it.
     */
    private int currentProgressMillis;

    private int durationMillis;

    private String courseId;
    private String title;

    public String displayName;
    public String pinyin;

    public String subtitle;

    private String titleTrad;

    private int colorCode;

    /**
     * Defaults to the lesson icon; it is public, so callers can overwrite it directly.
     */
    public int iconResId = R.drawable.audio_icon_lesson;

    /**
     * Extra data carried with the entry; because it is a field, it is written out with the rest of
     * the entry when the entry is serialized.
     */
    private Serializable
            payload;

    /**
     * Sets only the lesson id, path, title and color. The other ids, fileName and titleTrad stay
     * null, and duration and progress stay 0, until their setters run.
     */
    public AudioEntry(String lessonid, String audiopath, String title, int colorCode) {
        this.lessonId = lessonid;
        this.audioPath = audiopath;
        this.title = title;
        this.colorCode = colorCode;
    }

    public String getAudioPath() {
        return this.audioPath;
    }

    public int getColorCode() {
        return this.colorCode;
    }

    public String getCourseId() {
        return this.courseId;
    }

    /**
     * Clamps to 0..durationMillis, with the upper bound checked first. With a duration of 5000, a
     * stored 6200 returns 5000, -40 returns 0 and 1200 returns 1200.
     */
    public int getCurrentProgressMillis() {
        if (currentProgressMillis > durationMillis) {
            return durationMillis;
        }
        return currentProgressMillis < 0 ? 0 : currentProgressMillis;
    }

    /**
     * Returns the played fraction clamped to 0..1. For example, 1500 of 6000 gives 0.25 and 7000
     * of 6000 gives 1. A zero duration returns 0 rather than an infinite or NaN float ratio, so an
     * entry whose duration is unset reads as not started.
     */
    public float getCurrentProgressPercent() {
        if (durationMillis != 0) {
            float ans = currentProgressMillis * 1.0f / durationMillis;
            if (ans > 1) {
                ans = 1;
            }
            if (ans < 0) {
                ans = 0;
            }
            return ans;
        }
        return 0;
    }

    public int getDurationMillis() {
        return this.durationMillis;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public Serializable getPayload() {
        return this.payload;
    }

    public int getPlayState() {
        return this.playState;
    }

    public int getProductId() {
        return this.productId;
    }

    /**
     * Reads the setting through MainApplication's context on every call, so the result can change
     * while the entry stays the same. Option 1 prefers titleTrad and falls back to title when
     * titleTrad is null or empty; any other option returns title.
     */
    public String getTitle() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getChineseDisplay() == 1) {
            if (titleTrad!=null && !titleTrad.isEmpty()) {
                return titleTrad;
            }
        }
        return title;
    }

    public String getTitleTrad(){
        return titleTrad;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public String getUnitId() {
        return this.unitId;
    }

    public void setAudioPath(String path) {
        this.audioPath = path;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCurrentProgressMillis(int currentProgressMillis) {
        this.currentProgressMillis = currentProgressMillis;
    }

    public void setDurationMillis(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setPayload(Serializable payload) {
        this.payload = payload;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTrad(String titleTrad){
        this.titleTrad=titleTrad;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUnitId(String lessonId) {
        this.unitId = lessonId;
    }

    public String getWalkmanPlaybackToken() {
        return walkmanPlaybackToken;
    }

    public void setWalkmanPlaybackToken(String walkmanPlaybackToken) {
        this.walkmanPlaybackToken = walkmanPlaybackToken;
    }

    /**
     * Prints a subset of the fields. mId is always printed empty, and the title is the raw title
     * rather than the setting-dependent one from getTitle.
     */
    @Override
    public String toString() {
        return "AudioEntry{" +
                "mId='" + "" + '\'' +
                ", mLessonId='" + lessonId + '\'' +
                ", mPlayState=" + playState +
                ", mAudioPath='" + audioPath + '\'' +
                ", mCurrentProgressMillis=" + currentProgressMillis +
                ", mDurationMillis=" + durationMillis +
                ", mTitle='" + title + '\'' +
                '}';
    }
}
