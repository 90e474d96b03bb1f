/*
 * Result-screen control for a freshly played fluency game. It builds the adapter from the
 * FluencyResult and reads the bonus rate and rank from scoreRule into baseLevel and currentState.
 * On completion it stops audio, clears the recording path and deletes the course's downloaded
 * fluency cache.
 */
package com.teltatro.game.fluency;

import android.content.Context;
import android.widget.BaseAdapter;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.fluency.FluencyResult;
import com.teltatro.game.control.GameScoreControl;
import com.teltatro.utils.FileUtils2;

import java.io.File;
import java.io.IOException;

public class FluencyGame extends GameScoreControl {

    private FluencyResult result;
    private FluencyAdapter adapter;

    public FluencyGame(Context mContext, String gameId, QuestionResult mQuestionResult) {
        super(mContext, gameId, mQuestionResult);
    }

    @Override
    public void onComplete() {
        // adapter and result are only assigned in createAdapter, so that must have run first.
        // Deleting the directory removes the loader's data file, so the next isCacheValid check
        // fails and fresh data is requested.
        adapter.stopAllAudio();
        result.clearAudioCachePath();

        try {
            File fluencyDir = new File(FluencyFilePaths.getCacheDirPath(context, currentCourseId));
            FileUtils2.deleteRecursively(fluencyDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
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
        baseLevel = scoreRule.getBonusRate();
        currentState = scoreRule.getRank();
    }
}
