/*
 * Presents a shuffled list of questions one at a time. A right answer removes the head. A wrong
 * one also removes it, and when ReviewQuestionBuilder can build a question from the first kp id,
 * that new question goes to a random later place. The list given to loadQuestions becomes the
 * working queue itself, so it is shuffled and consumed in place. For each question the caller goes
 * peekNextQuestion, setCheckResult, moveToNextQuestion.
 */
package com.teltatro.data.bean.proguard.arrange;

import android.content.Context;

import com.teltatro.data.bean.proguard.BaseExercise;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.common.NumberUtils;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

import app.audio.QuizState;
import app.review.ReviewQuestionBuilder;

/**
 * Arranges review questions; a wrongly answered question is followed by a newly generated one.
 */
public class GeneratedQuestionArranger extends BaseExercise implements QuizState {

    private Context context;
    private static final int INITIAL_INDEX = 0;

    public GeneratedQuestionArranger(Context context) {
        this.context = context;
    }

    /**
     * Returns the size for queues of 2 or fewer, otherwise a value from 2 to size. Because the
     * head is removed after the insert, the new question ends up at 1..size-1, e.g. size 4 gives
     * 2..4 and then 1..3.
     */
    private int randomInsertPosition() {
        if (history.size() <= 2) {
            return history.size();
        }
        Random r = new Random();
        return r.nextInt(history.size() - 1) + 2;
    }

    @Override
    public boolean isAnswerChecked() {
        return lessonUnit == null ? false : true;
    }

    @Override
    public void load() {
        // history is the caller's list, not a copy, so the shuffle reorders that list.
        history = items;
        Collections.shuffle(history, NumberUtils.getRandomSeed());
    }

    @Override
    public void setCheckResult(AnswerResult result) {
        // Only the first result after peekNextQuestion is kept; later calls are ignored until the
        // next peek clears it.
        if(lessonUnit == null) {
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
        return 0;
    }

    @Override
    public int getQuestionQueueSize() {
        return history == null
                ? 0
                : history.size();
    }

    @Override
    public int getWrongQuestionSize() {
        return 0;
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
        if(!CollectionUtils.isNotEmptyCollection(history)) {
            current = null;
        } else {
            current = history.get(0);
        }
        lessonUnit = null;
        return current;
    }

    @Override
    public void moveToNextQuestion() {
        if (history == null || history.size() == 0 || current == null) {
            // do nothing
        } else if(lessonUnit != null && lessonUnit.isRight()) {
            // answer is right , remove from list
            history.remove(0);
        } else {
            // generate a new question
            Question2 toInsert = null;
            try {
                // Needs at least one kp id on the current question. A JSONException or a null
                // result means no new question is added.
                toInsert = ReviewQuestionBuilder.buildSingleQuestion(
                        context,
                        current.getKpIds().get(0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (toInsert != null) {
                int pos = randomInsertPosition();
                history.add(pos, toInsert);
            }
            // The wrongly answered question is never requeued; it is removed in every case.
            history.remove(0);
        }
    }

    @Override
    public void setCurrentQuestionIndex(int qtype) {
    }

    @Override
    public boolean loadQuestions(List<Question2> questions) {
        if (!CollectionUtils.isNotEmptyCollection(questions)) {
            return false;
        }
        items = questions;
        load();
        return true;
    }
}
