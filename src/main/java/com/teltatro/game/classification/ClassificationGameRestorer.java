/*
 * Builds the same answer card as ClassificationGameInitializer, but loadQuestions takes baseLevel
 * from the score rule's bonus rate and currentState from its rank.
 */
package com.teltatro.game.classification;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.classification.ClassificationResult;
import com.teltatro.game.control.GameScoreControl;

public class ClassificationGameRestorer extends GameScoreControl {

    private ClassificationAnswerAdapter adapter;

    public ClassificationGameRestorer(Context mContext, QuestionResult mQuestionResult) {
        super(mContext, "r-1-classification", mQuestionResult);
    }

    @Override
    public BaseAdapter createAdapter(GameLesson mGameLessonDataBean) {
        // The stored result must be a ClassificationResult, or this cast throws
        // ClassCastException.
        ClassificationResult result = (ClassificationResult) questionResult;
        adapter = new ClassificationAnswerAdapter(context, mGameLessonDataBean.questions, result.ansResults);
        return adapter;
    }

    @Override
    public void loadQuestions() {
        baseLevel = scoreRule.getBonusRate();
        currentState = scoreRule.getRank();
    }
}
