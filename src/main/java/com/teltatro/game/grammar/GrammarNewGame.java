/*
 * Score control for a first-play grammar round: it lists the answers through GrammarAnswerAdapter
 * and starts from the rule's penalty rate with state 0.
 */
package com.teltatro.game.grammar;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarResult;
import com.teltatro.game.control.GameScoreControl;

public class GrammarNewGame extends GameScoreControl {

    public GrammarNewGame(Context mContext, String gameId, QuestionResult mQuestionResult) {
        super(mContext, gameId, mQuestionResult);
    }

    /**
     * questionResult must be a GrammarResult, or the cast throws ClassCastException.
     */
    @Override
    public BaseAdapter createAdapter(GameLesson mGameLessonDataBean) {
        GrammarResult ans = (GrammarResult) questionResult;
        return new GrammarAnswerAdapter(context, mGameLessonDataBean.questions, ans.ansResults);
    }

    @Override
    public void loadQuestions() {
        baseLevel = this.scoreRule.getPenaltyRate();
        currentState = 0;
    }
}
