/*
 * Holds its own copy of the question list and serves the head. getNextQuestion only peeks, and
 * removeCurrentQuestion drops the head, so the two must alternate.
 */
package com.teltatro.game.grammar;

import com.teltatro.data.bean.unproguard.game.grammar.GrammarQuestion;

import java.util.ArrayList;
import java.util.List;

public class QuestionQueue {
    private List<GrammarQuestion> questions;

    public QuestionQueue(List<GrammarQuestion> mModels) {
        questions = new ArrayList<>();
        questions.addAll(mModels);
    }

    public void removeCurrentQuestion() {
        // Throws IndexOutOfBoundsException when the list is empty.
        questions.remove(0);
    }

    public GrammarQuestion getNextQuestion() {
        if (questions.size() > 0) {
            return questions.get(0);
        } else {
            return null;
        }
    }
}
