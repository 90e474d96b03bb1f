/*
 * Session payload for a dialog or roleplay lesson, serialized by Jackson under the short keys lid,
 * step, state, settings and process. The fluent setters return this, so a caller can chain them
 * while building a session. Each getter is @JsonIgnore, which keeps its getter-derived name (such
 * as lessonId) out of the JSON, so each value is written once under its annotated key. Whether the
 * session counts toward progress depends only on state.
 */
package app.data.session;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class DialogSession extends SessionData {
    public static final String STEP_DIALOG = "dialog";
    public static final String STEP_ROLEPLAY = "roleplay";
    public static final String STATE_PASSED = "passed";
    public static final String STATE_CLOSE = "closed";

    @JsonProperty("lid")
    private String mLessonId;
    @JsonProperty("step")
    private String mStep;
    @JsonProperty("state")
    private String mState;
    @JsonProperty("settings")
    private ReadingSettings mSettings;
    @JsonProperty("process")
    private List<ProcessStep> mProcess = new ArrayList<ProcessStep>();

    @JsonIgnore
    public String getLessonId() {
        return mLessonId;
    }

    @JsonIgnore
    public List<ProcessStep> getProcess() {
        return mProcess;
    }

    @JsonIgnore
    public ReadingSettings getSettings() {
        return mSettings;
    }

    @JsonIgnore
    public String getState() {
        return mState;
    }

    @JsonIgnore
    public String getStep() {
        return mStep;
    }

    public DialogSession setLessonId(String lessonId) {
        this.mLessonId = lessonId;
        return this;
    }

    public DialogSession setProcess(List<ProcessStep> process) {
        this.mProcess = process;
        return this;
    }

    public DialogSession setSettings(ReadingSettings settings) {
        this.mSettings = settings;
        return this;
    }

    public DialogSession setState(String state) {
        this.mState = state;
        return this;
    }

    public DialogSession setStep(String step) {
        this.mStep = step;
        return this;
    }

    @Override
    public boolean shouldIncreaseSessionCount(){
        // The constant comes first in equals, so an unset state yields false and no progress is
        // counted.
        return STATE_PASSED.equals(this.mState);
    }
}
