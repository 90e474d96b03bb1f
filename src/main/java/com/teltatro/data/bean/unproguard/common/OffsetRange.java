/*
 * A PlayerAction with from and to offsets, which the field annotations map to the short JSON keys
 * s and e. Nothing keeps from at or below to.
 */
package com.teltatro.data.bean.unproguard.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class OffsetRange extends PlayerAction {

    @JsonProperty("s")
    private int mFrom;

    @JsonProperty("e")
    private int mTo;

    @JsonIgnore
    public int getFrom() {
        return mFrom;
    }

    @JsonIgnore
    public int getTo() {
        return mTo;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    public void setTo(int to) {
        mTo = to;
    }
}
