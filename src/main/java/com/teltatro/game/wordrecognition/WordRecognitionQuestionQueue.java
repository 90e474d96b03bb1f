/*
 * Holds the questions still to be answered, with the head as the current question: a right answer
 * drops it, and a wrong one sends it to the back to be asked again.
 */
package com.teltatro.game.wordrecognition;

import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion;

import java.util.ArrayList;
import java.util.List;

public class WordRecognitionQuestionQueue {

    private List<WordRecognitionQuestion> questions;

    /**
     * Copies the given list into its own, so removals and requeues never touch the caller's list.
     */
    public WordRecognitionQuestionQueue(List<WordRecognitionQuestion> mModels) {
        questions = new ArrayList<WordRecognitionQuestion>();
        questions.addAll(mModels);
    }

    /**
     * Expects a non-empty queue; on an empty one, the ArrayList get or remove at index 0 throws.
     */
    public void moveToNext(boolean isRightAnswer) {
        if (isRightAnswer) {
            questions.remove(0);
        } else {
            WordRecognitionQuestion question = questions.get(0);
            questions.add(question);
            questions.remove(0);
        }
    }

    /**
     * Returns null once every question has been answered right.
     */
    public WordRecognitionQuestion getNextQuestion() {
        if (questions.size() > 0) {
            return questions.get(0);
        } else {
            return null;
        }
    }

}
