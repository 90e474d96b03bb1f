/*
 * Keeps its own copy of the question list, so removing the head does not change the caller's list,
 * and derives the round number from how many questions remain.
 */
package com.teltatro.game.classification;

import com.teltatro.data.bean.unproguard.game.classification.ClassificationQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Get all questions in a queue.
 */
public class QuestionQueue {
    private static final int ROUND_COUNT = 3;
    private List<ClassificationQuestion> questions;

    public QuestionQueue(List<ClassificationQuestion> mModels) {
        questions =  new ArrayList<ClassificationQuestion>();
        questions.addAll(mModels);
    }

    public void removeFirst() {
        // ArrayList.remove(0) throws IndexOutOfBoundsException on an empty list, so call this only
        // while a question remains.
        questions.remove(0);
    }

    public ClassificationQuestion getNextQuestion() {
        if (questions.size() > 0) {
            return questions.get(0);
        } else {
            return null;
        }
    }

    public int getRound() {
        if (questions.size() > 0) {
            // Counts up as questions are removed: 3 remaining gives round 1, 2 gives round 2, 1
            // gives round 3, and an empty queue gives 0.
            return ROUND_COUNT - questions.size() + 1;
        } else {
            return 0;
        }
    }
}
