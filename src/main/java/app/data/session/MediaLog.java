/*
 * Log event that records one media playback for a lesson: a pid, lesson id, language, file name,
 * duration, speed ratio and the list of player actions taken. Jackson writes it under the type
 * name "medialog", and each field goes out under its short JSON key while the getters are
 * @JsonIgnore, so the fields alone set the JSON shape. Only the four-argument constructor creates
 * the action list. After the no-argument constructor the list stays null until setOps or
 * deserialization fills it.
 */
package app.data.session;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.teltatro.data.bean.unproguard.common.PlayerAction;

import java.util.ArrayList;
import java.util.List;

@JsonTypeName("medialog")
public class MediaLog extends LogEvent {
    @JsonProperty("pid")
    private int mPid;

    @JsonProperty("lid")
    private String mLessonId;

    @JsonProperty("lang")
    private String mLanguage;

    @JsonProperty("f")
    private String mFileName;

    @JsonProperty("d")
    private int mMediaDuration;

    @JsonProperty("r")
    private float mSpeedRatio;

    @JsonProperty("ops")
    private List<PlayerAction> mOps;

    public MediaLog() {

    }

    /**
     * Drops the action without error while mOps is null, so actions are kept only after the
     * four-argument constructor or a setOps call has supplied a list.
     */
    public void addAction(PlayerAction act) {
        if (mOps == null) {
            return;
        }
        mOps.add(act);
    }

    @JsonIgnore
    public String getFileName() {
        return mFileName;
    }

    @JsonIgnore
    public String getLanguage() {
        return mLanguage;
    }

    @JsonIgnore
    public String getLessonId() {
        return mLessonId;
    }

    @JsonIgnore
    public int getMediaDuration() {
        return mMediaDuration;
    }

    @JsonIgnore
    public List<PlayerAction> getOps() {
        return mOps;
    }

    @JsonIgnore
    public int getPid() {
        return mPid;
    }

    @JsonIgnore
    public float getSpeedRatio() {
        return mSpeedRatio;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public void setLessonId(String lessonId) {
        mLessonId = lessonId;
    }

    public void setMediaDuration(int mediaDuration) {
        mMediaDuration = mediaDuration;
    }

    public void setOps(List<PlayerAction> ops) {
        mOps = ops;
    }

    public void setPid(int pid) {
        mPid = pid;
    }

    public void setSpeedRatio(float speedRatio) {
        mSpeedRatio = speedRatio;
    }

    /**
     * Leaves duration at 0 and speed ratio at 0f until their setters run, and starts an empty list
     * so addAction works at once.
     */
    public MediaLog(int pid, String lessonId, String language, String fileName) {
        mPid = pid;
        mLessonId = lessonId;
        mLanguage = language;
        mFileName = fileName;
        mOps = new ArrayList<>();
    }
}
