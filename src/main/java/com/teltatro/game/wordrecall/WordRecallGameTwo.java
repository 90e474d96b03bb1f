/*
 * Connects a word-recall adapter to GameScoreControl. createAdapter casts the result to
 * WordRecallResult and passes its right and wrong answer counts along with the questions, and
 * onComplete releases the adapter, so createAdapter must already have run. Unlike
 * WordRecallGameOne, loadQuestions takes the bonus rate and the rank from the score rule instead
 * of the penalty rate and a zero state.
 */
package com.teltatro.game.wordrecall;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.wordrecall.WordRecallResult;
import com.teltatro.game.control.GameScoreControl;

public class WordRecallGameTwo extends GameScoreControl {

    private WordRecallAdapter adapter;

    public WordRecallGameTwo(Context mContext, String gameId, QuestionResult mQuestionResult) {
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
        baseLevel = this.scoreRule.getBonusRate();
        currentState = this.scoreRule.getRank();
    }
}
