/*
 * A Topic that always starts on a new line and carries a flag saying whether all of it has been
 * learned.
 */
package com.teltatro.data.bean.unproguard.common;

public final class LearnedTopic extends Topic {

    private boolean isAllLearned;

    public LearnedTopic() {
        super();
        isNewLine = true;
    }

    public final boolean isAllLearned() {
        return isAllLearned;
    }

    public final void setAllLearned(boolean allLearned) {
        isAllLearned = allLearned;
    }
}
