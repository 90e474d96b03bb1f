/*
 * Envelope that wraps one ImmerseStepSession with the user, timing and client environment, for
 * upload as JSON. The type defaults to immerse. The constructor fills the user id from preferences
 * and env from a JSON-serialized ClientInfo; a caller then sets data, the start and end times and
 * the duration. Each getter is @JsonIgnore, so only the annotated fields reach the JSON, under
 * their snake_case keys.
 */
package app.data.session;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.ClientInfo;
import com.teltatro.utils.JsonUtils;
import app.prefs.AppPreferences;

import java.io.IOException;

public class ImmerseUpload {
    @JsonProperty("type")
    private String mType = "immerse";

    @JsonProperty("user_id")
    private String mUserId;

    @JsonProperty("duration")
    private long mDuration;

    @JsonProperty("env")
    private String mEnv;

    @JsonProperty("data")
    private ImmerseStepSession mData;

    @JsonProperty("start_time")
    private long mStartTime;

    @JsonProperty("end_time")
    private long mEndTime;

    @JsonIgnore
    public long getDuration() {
        return mDuration;
    }

    @JsonIgnore
    public String getEnv() {
        return mEnv;
    }
    @JsonIgnore
    public ImmerseStepSession getData() {
        return mData;
    }
    @JsonIgnore
    public long getStartTime() {
        return mStartTime;
    }

    @JsonIgnore
    public long getEndTime() {
        return mEndTime;
    }

    @JsonIgnore
    public String getType() {
        return mType;
    }

    @JsonIgnore
    public String getUserId() {
        return mUserId;
    }

    public ImmerseUpload() {
        this.mUserId = AppPreferences.getInstanceWithContext(MainApplication.getContext()).getSessionUserId();
        // If serializing ClientInfo throws, the stack trace is printed and env stays null, so the
        // constructor never fails on this step.
        try {
            this.mEnv = JsonUtils.toJsonString(new ClientInfo());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setData(ImmerseStepSession data) {
        this.mData = data;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public void setEnv(String env) {
        this.mEnv = env;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }
}
