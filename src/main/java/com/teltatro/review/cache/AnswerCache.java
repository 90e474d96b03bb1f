package com.teltatro.review.cache;

import java.util.LinkedHashMap;

/**
 * Holds the answers of the review session that just ended (knowledge point id to right/wrong),
 * handed from the review screen to its finish screen, which reads and then clears them.
 */
public class AnswerCache {
    private static final AnswerCache INSTANCE = new AnswerCache();

    /** Knowledge point id to whether it was answered right, in answer order. */
    public LinkedHashMap<String, Boolean> answerMap = new LinkedHashMap<>();

    private AnswerCache() {
    }

    public static AnswerCache getInstance() {
        return INSTANCE;
    }

    /** Forgets the answers of the last session. */
    public void clear() {
        answerMap = new LinkedHashMap<>();
    }

    /** Same as {@link #clear()}: before a new session's answers are handed in. */
    public void reset() {
        clear();
    }
}
