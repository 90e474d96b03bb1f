/*
 * Upload envelope for one log event, serialized by Jackson under snake_case keys, with the
 * LogEvent payload under data. The one-argument constructor stamps the type, env from a serialized
 * ClientInfo, the user id from preferences, the start time in seconds and a fresh session id. The
 * no-argument constructor leaves all of these unset, which lets Jackson create an instance when
 * reading.
 */
package app.data.session;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.ClientInfo;
import com.teltatro.utils.JsonUtils;
import app.prefs.AppPreferences;

import java.io.IOException;
import java.util.UUID;

public class PodLog {
    /**
     * A type value that callers can pass to the one-argument constructor.
     */
    public static final String LOG_TYPE_POD = "podlog";
    @JsonProperty("type")
    private String mType;
    @JsonProperty("user_id")
    private String mUserId;
    @JsonProperty("sid")
    private String mSid;
    @JsonProperty("env")
    private String mEnv;
    @JsonProperty("data")
    private LogEvent mData;
    @JsonProperty("start_time")
    private long mStartTime;
    @JsonProperty("end_time")
    private long mEndTime;

    public PodLog() {
    }

    public PodLog(String type) {
        this.mType = type;
        // A serialization failure only prints the stack trace and leaves env null; the remaining
        // fields are still set.
        try {
            this.mEnv = JsonUtils.toJsonString(new ClientInfo());
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.mUserId = AppPreferences.getInstanceWithContext(MainApplication.getContext()).getSessionUserId();
        // Dividing milliseconds by 1000 gives whole Unix seconds; for example, 1700000000123 ms
        // becomes 1700000000.
        this.mStartTime = System.currentTimeMillis() / 1000;
        // A random UUID with its four hyphens removed gives a 32-character hex id.
        this.mSid = UUID.randomUUID().toString().replace("-", "");
    }

    public LogEvent getData() {
        return mData;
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
    public String getSid() {
        return mSid;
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

    public void setData(LogEvent data) {
        this.mData = data;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public void setEnv(String env) {
        this.mEnv = env;
    }

    public void setSid(String sid) {
        this.mSid = sid;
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
