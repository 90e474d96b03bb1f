/*
 * A speech attempt with its input text, score, rating tags and recorded file name. Jackson stores
 * these under the keys t, s, ts and f.
 */
package com.teltatro.data.bean.unproguard.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SpeechRecord {

    @JsonProperty("t")
    private String mInput;
    /**
     * Boxed Integer, so a missing score stays null rather than becoming 0.
     */
    @JsonProperty("s")
    private Integer mRateScore;
    @JsonProperty("ts")
    private List<String> mRateTags;
    @JsonProperty("f")
    private String mFileName;

    @JsonIgnore
    public String getFileName() {
        return mFileName;
    }

    @JsonIgnore
    public String getInput() {
        return mInput;
    }

    @JsonIgnore
    public Integer getRateScore() {
        return mRateScore;
    }

    @JsonIgnore
    public List<String> getRateTags() {
        return mRateTags;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setInput(String input) {
        mInput = input;
    }

    public void setRateScore(Integer rateScore) {
        mRateScore = rateScore;
    }

    public void setRateTags(List<String> rateTags) {
        mRateTags = rateTags;
    }
}
