/*
 * Works like TranslationGameView, but takes baseLevel from the score rule's penalty rate and keeps
 * currentState at 0; the answered-question list and audio cleanup are the same.
 */
package com.teltatro.game.translation;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.translation.TranslationResult;
import com.teltatro.game.control.GameScoreControl;

public class TranslationResultView extends GameScoreControl {
    private TranslationAdapter adapter;

    public TranslationResultView(Context mContext, QuestionResult mQuestionResult) {
        super(mContext, "l-2-translation", mQuestionResult);
    }

    @Override
    public void onComplete() {
        // createAdapter must have run first, since it is what assigns the adapter.
        adapter.release();
    }

    @Override
    public void loadQuestions() {
        baseLevel = scoreRule.getPenaltyRate();
        currentState = 0;
    }

    @Override
    public BaseAdapter createAdapter(GameLesson mGameLessonDataBean) {
        TranslationResult temp = (TranslationResult) questionResult;
        adapter = new TranslationAdapter(context, mGameLessonDataBean.questions, temp.ansResults);

        return adapter;
    }
}
