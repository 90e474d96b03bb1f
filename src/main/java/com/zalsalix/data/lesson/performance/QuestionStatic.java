/*
 * Immutable, serializable record of a question's mid, state and type.
 */
package com.zalsalix.data.lesson.performance;

import java.io.Serializable;

import kotlin.collections.CollectionsKt;

public final class QuestionStatic implements Serializable {
    private final int mid;
    private final int state;
    private final int type;

    public QuestionStatic(int mid, int state, int type) {
        this.mid = mid;
        this.state = state;
        this.type = type;
    }

    public final int getMid() {
        return this.mid;
    }

    public final int getState() {
        return this.state;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * True only for states 1, 3, 4 and 5; any other state, such as 0 or 2, counts as not right.
     */
    public final boolean isRight() {
        return CollectionsKt.listOf(new Integer[]{1, 4, 5, 3}).contains(this.state);
    }
}
