/*
 * Scores one matching round: it builds the list adapter from the question result cast to a
 * MatchingResult, starts from the score rule's penalty rate with state zero, and on completion
 * frees the adapter's audio and Glide's memory cache.
 */
package com.teltatro.game.matching;

import android.content.Context;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.matching.MatchingResult;
import com.teltatro.game.control.GameScoreControl;

public class MatchingGameController extends GameScoreControl {

    private MatchingAdapter matchAdapter;

    public MatchingGameController(Context context, QuestionResult questionResult) {
        super(context, "r-2-matching", questionResult);
    }

    @Override
    public BaseAdapter createAdapter(GameLesson gameLessonDataBean) {
        // The cast throws ClassCastException unless the constructor received a MatchingResult.
        MatchingResult result = (MatchingResult)this.questionResult;
        matchAdapter = new MatchingAdapter(context, result.mResults);
        return matchAdapter;
    }

    @Override
    public void loadQuestions() {
        this.baseLevel = this.scoreRule.getPenaltyRate();
        this.currentState = 0;
    }

    @Override
    public void onComplete() {
        // matchAdapter is assigned only in createAdapter, so that must have run before onComplete.
        this.matchAdapter.releaseAudio();
        Glide.get(this.context).clearMemory();
    }
}
