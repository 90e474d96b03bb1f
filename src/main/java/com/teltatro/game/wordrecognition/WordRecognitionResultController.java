/*
 * Builds the result screen's list from the lesson questions and the recorded outcomes, and sets up
 * its scoring inputs. loadQuestions takes baseLevel from the score rule's penalty rate and resets
 * currentState to 0, and onComplete frees the adapter's audio.
 */
package com.teltatro.game.wordrecognition;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionResult;
import com.teltatro.game.control.GameScoreControl;

public class WordRecognitionResultController extends GameScoreControl {

    private WordRecognitionAdapter adapter;


    public WordRecognitionResultController(Context mContext, String gameId, QuestionResult result) {
        super(mContext, gameId, result);
    }

    @Override
    public void onComplete() {
        // Relies on createAdapter having run first, because the adapter is only assigned there.
        adapter.releaseAudio();
    }

    @Override
    public BaseAdapter createAdapter(GameLesson mGameLessonDataBean) {
        // The shared result must be a WordRecognitionResult, because ansResults, keyed by question
        // Uid, drives each row.
        WordRecognitionResult result = (WordRecognitionResult)questionResult;
        this.adapter = new WordRecognitionAdapter(context, mGameLessonDataBean.questions, result.ansResults);
        return adapter;
    }

    @Override
    public void loadQuestions() {
        // Init base level
        baseLevel = scoreRule.getPenaltyRate();

        currentState = 0;
    }
}
