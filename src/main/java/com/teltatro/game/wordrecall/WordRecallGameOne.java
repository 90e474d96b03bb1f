/*
 * Connects a word-recall adapter to GameScoreControl. createAdapter builds a WordRecallAdapter
 * from the lesson's questions and the result's per-question right and wrong counts, and onComplete
 * releases that adapter, so createAdapter must come first. loadQuestions uses the score rule's
 * penalty rate as baseLevel and fixes currentState at 0.
 */
package com.teltatro.game.wordrecall;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.wordrecall.WordRecallResult;
import com.teltatro.game.control.GameScoreControl;

public class WordRecallGameOne extends GameScoreControl{

    private WordRecallAdapter adapter;
    public WordRecallGameOne(Context mContext,String gameId, QuestionResult mQuestionResult) {
        super(mContext, gameId, mQuestionResult);

    }

    @Override
    public void onComplete() {
        adapter.release();
    }

    @Override
    public BaseAdapter createAdapter(GameLesson mGameLessonDataBean) {
        WordRecallResult result = (WordRecallResult) this.questionResult;
        adapter = new WordRecallAdapter(
                context,
                mGameLessonDataBean.questions,
                result.rightAnswerNumber,
                result.wrongAnswerNumber);

        return adapter;
    }

    @Override
    public void loadQuestions() {
        baseLevel = this.scoreRule.getPenaltyRate();
        currentState = 0;
    }
}
