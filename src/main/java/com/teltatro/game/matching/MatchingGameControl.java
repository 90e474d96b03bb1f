/*
 * Scoring control for the matching game's results screen. It wraps the question result's answer
 * list in a MatchingAdapter and seeds its level and rank from the score rule. On completion it
 * frees the adapter's audio and clears Glide's memory cache.
 */
package com.teltatro.game.matching;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.matching.MatchingResult;
import com.teltatro.game.control.GameScoreControl;

public class MatchingGameControl extends GameScoreControl {
    public MatchingGameControl(Context mContext,
                               QuestionResult result) {
        super(mContext, "r-2-matching", result);
    }

    @Override
    public void onComplete() {
        // This needs createAdapter to have run first, because adapter is only assigned there.
        adapter.releaseAudio();

        com.bumptech.glide.Glide.get(context).clearMemory();
    }

    private MatchingAdapter adapter;
    @Override
    public BaseAdapter createAdapter(GameLesson gameLessonDataBean) {
        MatchingResult data = (MatchingResult) questionResult;
        adapter = new MatchingAdapter(context, data.mResults);
        return adapter;
    }

    @Override
    public void loadQuestions() {
        baseLevel = scoreRule.getBonusRate();
        currentState = scoreRule.getRank();
    }
}
