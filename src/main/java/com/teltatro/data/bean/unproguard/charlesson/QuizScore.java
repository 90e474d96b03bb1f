/*
 * Mutable pair of right and total answer counts that serializes itself through JsonUtils; the
 * no-argument constructor leaves both counts at 0.
 */
package com.teltatro.data.bean.unproguard.charlesson;

import app.annotations2.NonNull3;

import com.teltatro.utils.JsonUtils;

import java.io.IOException;

/**
 * 闯关测试分数
 */
public final class QuizScore {

    private int rightCount;
    private int totalCount;

    public final int getRightCount() {
        return rightCount;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final void setRightCount(int count) {
        rightCount = count;
    }

    public final void setTotalCount(int count) {
        totalCount = count;
    }

    /**
     * Any IOException from JsonUtils.toJsonString propagates; no ratio is stored, so callers
     * derive it from the two counts, e.g. 7 right of 10 total.
     */
    @NonNull3
    public final String toJson() throws IOException {
        return JsonUtils.toJsonString(this);
    }

    public QuizScore(int rightCount, int totalCount) {
        this.rightCount = rightCount;
        this.totalCount = totalCount;
    }

    public QuizScore() {
    }
}
