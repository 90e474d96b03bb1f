/*
 * Envelope that sends one session's data to the server and, when that data qualifies, adds one to
 * today's HSK progress count. The constructor fills the user id from preferences and env from a
 * serialized ClientInfo. Callers then chain the fluent setters for type, data, times and duration
 * before calling sendSession. sendSession first asks the payload whether it counts, then
 * serializes the whole envelope to JSON and hands that string to SessionTask2.
 */
package app.data.session;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.ClientInfo;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.http.task.SessionTask2;
import app.prefs.AppPreferences;

import java.io.IOException;

public class SessionUpload {
    @JsonProperty("type")
    private String mType;
    @JsonProperty("user_id")
    private String mUserId;
    @JsonProperty("duration")
    private long mDuration;
    @JsonProperty("env")
    private String mEnv;
    @JsonProperty("data")
    private SessionData mData;
    @JsonProperty("start_time")
    private long mStartTime;
    @JsonProperty("end_time")
    private long mEndTime;

    private Integer SessionVersion;

    /**
     * Session type of an HSK 3.0 story read as an exercise.
     */
    public static final String TYPE_STORY3_VALUE = "story";

    /**
     * If ClientInfo cannot be serialized, env stays null and the error is only printed.
     */
    public SessionUpload() {
        this.mUserId = AppPreferences.getInstanceWithContext(MainApplication.getContext()).getSessionUserId();
        try {
            this.mEnv = JsonUtils.toJsonString(new ClientInfo());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @JsonIgnore
    public SessionData getData() {
        return mData;
    }

    @JsonIgnore
    public long getDuration() {
        return mDuration;
    }

    @JsonIgnore
    public long getEndTime() {
        return mEndTime;
    }

    @JsonIgnore
    public String getEnv() {
        return mEnv;
    }

    @JsonIgnore
    public Integer getSessionVersion() {
        return SessionVersion;
    }

    @JsonIgnore
    public long getStartTime() {
        return mStartTime;
    }

    @JsonIgnore
    public String getType() {
        return mType;
    }

    @JsonIgnore
    public String getUserId() {
        return mUserId;
    }

    public SessionUpload setData(SessionData data) {
        this.mData = data;
        return this;
    }

    public SessionUpload setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }

    public SessionUpload setEndTime(long endTime) {
        this.mEndTime = endTime;
        return this;
    }

    public SessionUpload setEnv(String env) {
        this.mEnv = env;
        return this;
    }

    public SessionUpload setSessionVersion(Integer sessionVersion) {
        this.SessionVersion = sessionVersion;
        return this;
    }

    public SessionUpload setStartTime(long startTime) {
        this.mStartTime = startTime;
        return this;
    }

    public SessionUpload setType(String type) {
        this.mType = type;
        return this;
    }

    public SessionUpload setUserId(String userId) {
        this.mUserId = userId;
        return this;
    }

    public void sendSession() {
        // The default path counts the session whenever its payload qualifies.
        sendSession(true);
    }

    public void sendSession(boolean countSession) {
        // Counting happens before serialization. It is skipped when countSession is false, when
        // data is null, or when the payload declines; for example, a DialogSession in state passed
        // adds 1 for the current course on today's date.
        if (countSession && this.mData != null && this.mData.shouldIncreaseSessionCount()) {
            new UserRepository().addHskProgressCount(
                    CourseUtils.getCurrentCourseId(),
                    DateUtils.Companion.getInstance().getTodayDate(), 1
            );
        }

        // The envelope serializes itself, so the @JsonIgnore getters leave only the annotated
        // fields in the output.
        SessionTask2 task2 = new SessionTask2(MainApplication.getContext());
        String sessionData = null;
        try {
            // If serialization throws, the task is never started and the error is only printed,
            // while any progress count added above remains.
            sessionData = JsonUtils.toJsonString(this);
            task2.startTask(sessionData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
