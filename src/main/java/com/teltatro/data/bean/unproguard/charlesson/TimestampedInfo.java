/*
 * Serializable pairing of an optional CharPracticeWord with a long ts. Neither setter validates
 * its input, and the empty constructor leaves info null and ts at 0.
 */
package com.teltatro.data.bean.unproguard.charlesson;

import app.annotations2.Nullable2;

import java.io.Serializable;

/**
 * 时间戳信息
 */
public final class TimestampedInfo implements Serializable {

    @Nullable2
    private CharPracticeWord info;
    private long ts;

    @Nullable2
    public final CharPracticeWord getInfo() {
        return info;
    }

    public final long getTs() {
        return ts;
    }

    public final void setInfo(@Nullable2 CharPracticeWord word) {
        info = word;
    }

    public final void setTs(long ts) {
        this.ts = ts;
    }

    public TimestampedInfo(@Nullable2 CharPracticeWord info, long ts) {
        this.info = info;
        this.ts = ts;
    }

    public TimestampedInfo() {
    }
}
