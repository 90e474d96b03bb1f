/*
 * Player action that also records a seek's start and end positions, under the JSON keys "s" and
 * "e".
 */
package com.teltatro.data.bean.unproguard.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SeekAction extends PlayerAction {

    @JsonProperty("s")
    private int mFrom;

    @JsonProperty("e")
    private int mTo;

    public SeekAction() {
        // The parent constructor stamps the time, while the type stays 0 until setType is called.
        super();
    }

    @JsonIgnore
    public int getFrom() {
        return mFrom;
    }

    @JsonIgnore
    public int getTo() {
        return mTo;
    }

    public void setFrom(int from) {
        this.mFrom = from;
    }

    public void setTo(int to) {
        this.mTo = to;
    }
}
