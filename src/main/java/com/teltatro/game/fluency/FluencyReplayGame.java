/*
 * Result-screen control for a replayed fluency game. The adapter is set up as in FluencyGame, but
 * loadQuestions uses the penalty rate, which is zero or negative, as baseLevel and fixes
 * currentState at 0. onComplete only stops audio and clears the recording path; it leaves the
 * downloaded cache in place.
 */
package com.teltatro.game.fluency;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.fluency.FluencyResult;
import com.teltatro.game.control.GameScoreControl;

public class FluencyReplayGame extends GameScoreControl {

    private FluencyResult result;
    private FluencyAdapter adapter;

    public FluencyReplayGame(Context mContext, String gameId, QuestionResult mQuestionResult) {
        super(mContext, gameId, mQuestionResult);
    }

    @Override
    public void onComplete() {
        adapter.stopAllAudio();
        result.clearAudioCachePath();
    }

    @Override
    public BaseAdapter createAdapter(GameLesson mGameLessonDataBean) {
        result = (FluencyResult) questionResult;
        adapter = new FluencyAdapter(context, mGameLessonDataBean.questions,
                result.ansResults,
                result.voiceScoreResults,
                result.audioCachePath);

        return adapter;
    }

    @Override
    public void loadQuestions() {
        baseLevel = scoreRule.getPenaltyRate();
        currentState = 0;
    }
}
