/*
 * Sets up the answer card from a finished classification result. createAdapter builds a
 * ClassificationAnswerAdapter over the lesson's questions and the result's per-round answer maps.
 * loadQuestions seeds baseLevel from the score rule's penalty rate and sets currentState to 0.
 */
package com.teltatro.game.classification;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.classification.ClassificationResult;
import com.teltatro.game.control.GameScoreControl;

/**
 * Bind the classification answers to the answer card grid view.
 */
public class ClassificationGameInitializer extends GameScoreControl {

    private ClassificationAnswerAdapter adapter;

    public ClassificationGameInitializer(Context mContext, QuestionResult mQuestionResult) {
        super(mContext, "r-1-classification", mQuestionResult);
    }

    @Override
    public BaseAdapter createAdapter(GameLesson mGameLessonDataBean) {
        // The stored result must be a ClassificationResult, or this cast throws
        // ClassCastException. Its ansResults decide how many rows the card shows.
        ClassificationResult result = (ClassificationResult) questionResult;
        adapter = new ClassificationAnswerAdapter(context, mGameLessonDataBean.questions, result.ansResults);
        return adapter;
    }

    @Override
    public void loadQuestions() {
        baseLevel = scoreRule.getPenaltyRate();
        currentState = 0;
    }
}
