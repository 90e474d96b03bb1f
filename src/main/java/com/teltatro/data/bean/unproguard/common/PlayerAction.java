/*
 * Records one media player action as a type code and a time in seconds, serialized by Jackson
 * under the short keys "ts" and "t". The getters are @JsonIgnore, so the annotated fields supply
 * the JSON properties.
 */
package com.teltatro.data.bean.unproguard.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PlayerAction {

    public static final int ACTION_PLAY = 0;
    public static final int ACTION_PAUSE = 1;
    public static final int ACTION_STOP = 2;
    public static final int ACTION_CHANGE_SPEED = 3;
    public static final int ACTION_FORWARD = 4;
    public static final int ACTION_BACKWARD = 5;
    public static final int ACTION_SEEK_FORWARD = 6;
    public static final int ACTION_SEEK_BACKWARD = 7;
    public static final int ACTION_ANCHOR = 8;

    @JsonProperty("ts")
    private long mTimeInSecond;// 完成动作的时间戳


    @JsonProperty("t")
    private int mType;// 动作类型

    public PlayerAction() {
        // Stamps the creation time in whole seconds, truncating milliseconds, so 1234567 ms
        // becomes 1234. mType stays 0, equal to ACTION_PLAY, until setType is called.
        mTimeInSecond = System.currentTimeMillis() / 1000;
    }

    @JsonIgnore
    public long getTimeInSecond() {
        return mTimeInSecond;
    }

    @JsonIgnore
    public int getType() {
        return mType;
    }

    public void setTimeInSecond(long timeInSecond) {
        this.mTimeInSecond = timeInSecond;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
