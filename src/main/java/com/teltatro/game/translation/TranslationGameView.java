/*
 * Feeds the score rule's bonus rate and rank into the base score control and builds a
 * TranslationAdapter listing the answered questions, reading right or wrong from the result's
 * answer map.
 */
package com.teltatro.game.translation;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.translation.TranslationResult;
import com.teltatro.game.control.GameScoreControl;

public class TranslationGameView extends GameScoreControl {
    private TranslationAdapter adapter;

    public TranslationGameView(Context mContext, QuestionResult mQuestionResult) {
        super(mContext, "l-2-translation", mQuestionResult);
    }

    @Override
    public void onComplete() {
        // The adapter is assigned in createAdapter, which must run before this.
        adapter.release();
    }

    @Override
    public void loadQuestions() {
        baseLevel = scoreRule.getBonusRate();
        currentState = scoreRule.getRank();
    }

    @Override
    public BaseAdapter createAdapter(GameLesson mGameLessonDataBean) {
        TranslationResult temp = (TranslationResult) questionResult;
        adapter = new TranslationAdapter(context, mGameLessonDataBean.questions, temp.ansResults);

        return adapter;
    }
}
