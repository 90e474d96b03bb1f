/*
 * Wires the voice-recall review into GameScoreControl under the game id "s-2-voicerecall".
 * createAdapter builds the row adapter from the lesson's questions and the result's answer map,
 * loadQuestions takes the bonus rate and the rank from the score rule, and onComplete releases the
 * adapter's audio player, so createAdapter must run before onComplete.
 */
package com.teltatro.game.voicerecall;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallResult;
import com.teltatro.game.control.GameScoreControl;

public class VoiceRecallGame extends GameScoreControl {

    private VoiceRecallAdapter adapter;
    public VoiceRecallGame(Context mContext, QuestionResult mQuestionResult) {
        super(mContext, "s-2-voicerecall", mQuestionResult);
    }

    @Override
    public void onComplete() {
        adapter.releaseAudio();
    }

    @Override
    public BaseAdapter createAdapter(GameLesson mGameLessonDataBean) {
        VoiceRecallResult result = (VoiceRecallResult) this.questionResult;
        adapter = new VoiceRecallAdapter(context, mGameLessonDataBean.questions, result.ansResults);
        return adapter;
    }

    @Override
    public void loadQuestions() {
        baseLevel = this.scoreRule.getBonusRate();
        currentState = this.scoreRule.getRank();
    }
}
