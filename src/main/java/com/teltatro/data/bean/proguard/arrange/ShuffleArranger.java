/*
 * Presents questions once each in load order, shuffled when the constructor flag is set. The head
 * is removed after every answer, whether right or wrong. A single wrong-answer counter serves both
 * wrong-count getters, and index rises with each peekNextQuestion call.
 */
package com.teltatro.data.bean.proguard.arrange;

import com.teltatro.data.bean.proguard.BaseExercise;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.common.NumberUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.audio.QuizState;

public class ShuffleArranger extends BaseExercise implements QuizState {

    private boolean shuffleEnabled;
    /**
     * Count of wrong first results across the session; it is never reduced.
     */
    private int wrongCount = 0;

    public ShuffleArranger(boolean isShuffle) {
        this.shuffleEnabled = isShuffle;
    }

    @Override
    public boolean isAnswerChecked() {
        return lessonUnit == null ? false : true;
    }

    @Override
    public void load() {
        // Adds to history rather than replacing it.
        history.addAll(items);
        if (shuffleEnabled) {
            Collections.shuffle(history, NumberUtils.getRandomSeed());
        }
    }

    @Override
    public void setCheckResult(AnswerResult result) {
        // Only the first result per question counts, so checking again cannot add more than one
        // miss.
        if(lessonUnit == null) {
            if(!result.isRight()){
                wrongCount++;
            }
            lessonUnit = result;
        }
    }

    @Override
    public AnswerResult getCheckResult() {
        if(lessonUnit != null){
            return lessonUnit;
        } else {
            return new AnswerResult(false, 2);
        }
    }

    @Override
    public Question2 getCurrentQuestion() {
        return current;
    }

    @Override
    public int getCurrentQuestionIndex() {
        return index;
    }

    @Override
    public int getAllWrongTime() {
        return wrongCount;
    }

    @Override
    public int getQuestionQueueSize() {
        return history == null
                ? 0
                : history.size();
    }

    @Override
    public int getWrongQuestionSize() {
        return wrongCount;
    }

    @Override
    public int getCurrentQuestionWrongTime() {
        return 0;
    }

    @Override
    public int getQuestionType() {
        return current.Type;
    }

    @Override
    public Question2 peekNextQuestion() {
        if (history == null || history.size() == 0) {
            current= null;
        } else {
            current = history.get(0);
        }
        lessonUnit = null;
        // index rises on every call, including calls on an empty queue and repeated peeks at the
        // same question.
        index++;
        return current;
    }

    @Override
    public void moveToNextQuestion() {
        // No requeue: each question is asked once regardless of the answer.
        if (CollectionUtils.isNotEmptyCollection(history)) {
            history.remove(0);
        }
    }

    @Override
    public void setCurrentQuestionIndex(int qtype) {
        // Removes all queued questions whose Type equals qtype and decrements index once.
        if (history == null || history.size() == 0) {
        } else {
            Iterator<Question2> iterator = history.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().Type == qtype) {
                    iterator.remove();
                }
            }
            index--;
        }
    }

    @Override
    public boolean loadQuestions(List<Question2> questions) {
        // Any list is accepted and true is returned.
        this.items = questions;
        load();
        return true;
    }
}
