/*
 * Builds the review screen's list from the lesson questions and each question's recorded outcome.
 * loadQuestions takes baseLevel from the score rule's bonus rate and currentState from its rank,
 * unlike the result controller's penalty rate and zero state.
 */
package com.teltatro.game.wordrecognition;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionResult;
import com.teltatro.game.control.GameScoreControl;

public class WordRecognitionReviewController extends GameScoreControl {

    private WordRecognitionAdapter adapter;

    public WordRecognitionReviewController(Context mContext, String gameId, QuestionResult mQuestionResult) {
        super(mContext, gameId, mQuestionResult);
    }

    @Override
    public void onComplete() {
        // The adapter is only assigned in createAdapter, so that must run before this.
        adapter.releaseAudio();
    }

    @Override
    public BaseAdapter createAdapter(GameLesson mGameLessonDataBean) {
        WordRecognitionResult result = (WordRecognitionResult)questionResult;
        this.adapter = new WordRecognitionAdapter(context, mGameLessonDataBean.questions,
                result.ansResults);
        return adapter;
    }

    @Override
    public void loadQuestions() {
        // Init base level
        baseLevel = scoreRule.getBonusRate();

        // The rank is 1, 2 or 3 for scores from 8000 up, and -1 below 8000.
        currentState = scoreRule.getRank();
    }
}
