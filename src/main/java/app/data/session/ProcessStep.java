/*
 * One step of a dialog process: an index and the list of float scores recorded for it, serialized
 * as i and ss.
 */
package app.data.session;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ProcessStep {
    @JsonProperty("i")
    private Integer mIndex;
    @JsonProperty("ss")
    private List<Float> mScores = new ArrayList<Float>();

    @JsonIgnore
    public Integer getIndex() {
        return mIndex;
    }

    @JsonIgnore
    public List<Float> getScores() {
        return mScores;
    }

    public ProcessStep() {
    }

    public void addScores(float score) {
        this.mScores.add(score);
    }

    public void setIndex(Integer index) {
        this.mIndex = index;
    }

    public void setScores(List<Float> scores) {
        this.mScores = scores;
    }
}
