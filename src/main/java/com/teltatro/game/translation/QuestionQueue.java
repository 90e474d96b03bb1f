/*
 * First-in-first-out over a copy of the given list: getNextQuestion peeks at the head and returns
 * null when empty, and removeCurrentQuestion drops the head.
 */
package com.teltatro.game.translation;

import com.teltatro.data.bean.unproguard.game.translation.TranslationQuestion;

import java.util.ArrayList;
import java.util.List;

public class QuestionQueue {
    private List<TranslationQuestion> questions = new ArrayList<>();

    public QuestionQueue(List<TranslationQuestion> mModels){
        questions.addAll(mModels);
    }

    public void removeCurrentQuestion() {
        // Throws IndexOutOfBoundsException when the queue is empty.
        questions.remove(0);
    }

    public TranslationQuestion getNextQuestion() {
        if (questions.size() > 0) {
            return questions.get(0);
        } else {
            return null;
        }
    }
}
