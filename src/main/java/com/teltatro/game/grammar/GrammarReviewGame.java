/*
 * Score control for a replayed grammar round: it lists the answers through GrammarAnswerAdapter
 * and starts from the rule's bonus rate and rank.
 */
package com.teltatro.game.grammar;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarResult;
import com.teltatro.game.control.GameScoreControl;

public class GrammarReviewGame extends GameScoreControl {

    public GrammarReviewGame(Context mContext, String gameId, QuestionResult mQuestionResult) {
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

    /**
     * The rank becomes the current state, so a score below the first level gives state -1.
     */
    @Override
    public void loadQuestions() {
        baseLevel = this.scoreRule.getBonusRate();
        this.currentState = this.scoreRule.getRank();
    }
}
