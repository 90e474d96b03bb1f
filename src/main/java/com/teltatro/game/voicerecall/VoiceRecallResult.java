/*
 * Prepares a finished voice recall result for the score screen. loadQuestions sets the base level
 * from the score rule's penalty rate. createAdapter builds a list adapter from the lesson's
 * questions and the recorded answers, and onComplete releases that adapter's audio.
 */
package com.teltatro.game.voicerecall;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.game.control.GameScoreControl;

public class VoiceRecallResult extends GameScoreControl {

    private VoiceRecallAdapter adapter;

    public VoiceRecallResult(Context context, QuestionResult qs) {
        super(context, "s-2-voicerecall", qs);
    }

    @Override
    public void loadQuestions() {
        baseLevel = scoreRule.getPenaltyRate();
        currentState = 0;
    }

    @Override
    public void onComplete() {
        // Relies on createAdapter having run first, because adapter is null until then.
        adapter.releaseAudio();
    }

    @Override
    public BaseAdapter createAdapter(GameLesson lesson) {
        // The cast requires questionResult to be the voicerecall bean type. It is fully qualified
        // because this class has the same simple name.
        com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallResult qs = (com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallResult) this.questionResult;
        this.adapter = new VoiceRecallAdapter(context, lesson.questions, qs.ansResults);
        return adapter;
    }
}
