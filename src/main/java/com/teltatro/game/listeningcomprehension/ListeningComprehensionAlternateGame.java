/*
 * Shows the results of an alternate-mode listening round and sets the score inputs from the
 * difficulty rule's bonus rate and rank. createAdapter must run before onComplete, since
 * onComplete stops audio on the adapter that createAdapter stores.
 */
package com.teltatro.game.listeningcomprehension;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.listeningcomprehension.ListeningQuestion;
import com.teltatro.data.bean.unproguard.game.listeningcomprehension.ListeningResult;
import com.teltatro.game.control.GameScoreControl;

import java.util.ArrayList;
import java.util.List;

public class ListeningComprehensionAlternateGame extends GameScoreControl {
    private ListeningComprehensionAdapter adapter;

    public ListeningComprehensionAlternateGame(Context mContext, String gameId, QuestionResult mQuestionResult) {
        super(mContext, gameId, mQuestionResult);
    }

    @Override
    public void onComplete() {
        adapter.stopAudio();
    }

    @Override
    public BaseAdapter createAdapter(GameLesson mGameLessonDataBean) {
        List<ListeningQuestion> questions = new ArrayList<>();
        // Takes the first questionNumber lesson questions, so the lesson must hold at least that
        // many; the result passed to the constructor must be a ListeningResult for the cast below.
        for (int i = 0; i < questionResult.questionNumber; i++) {
            ListeningQuestion tmp = (ListeningQuestion) mGameLessonDataBean.questions.get(i);
            questions.add(tmp);
        }
        adapter = new ListeningComprehensionAdapter(context, questions, ((ListeningResult)questionResult).ansResults);
        return adapter;
    }

    @Override
    public void loadQuestions() {
        // Alternate mode uses the bonus rate as baseLevel and the rank (1 to 3, or -1) as
        // currentState.
        this.baseLevel = scoreRule.getBonusRate();
        this.currentState = scoreRule.getRank();
    }
}
