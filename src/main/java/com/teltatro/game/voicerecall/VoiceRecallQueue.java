/*
 * Keeps a private copy of the questions as a queue: getNextQuestion peeks at the head and returns
 * null when the queue is empty, and removeCurrent drops the head.
 */
package com.teltatro.game.voicerecall;

import com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallQuestion;

import java.util.ArrayList;
import java.util.List;

public class VoiceRecallQueue {

    private List<VoiceRecallQuestion> questions;

    public VoiceRecallQueue(List<VoiceRecallQuestion> mModels) {
        questions = new ArrayList<>();
        questions.addAll(mModels);
    }

    public void removeCurrent(){
        // Throws IndexOutOfBoundsException when the queue is empty.
        questions.remove(0);
    }

    public VoiceRecallQuestion getNextQuestion() {
        if (questions.size() > 0) {
            return questions.get(0);
        }
        return null;
    }
}
