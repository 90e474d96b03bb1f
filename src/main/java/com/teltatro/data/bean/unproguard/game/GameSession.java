/*
 * Fills a session record for one finished game run. getGameSession copies the lesson id and
 * version, reads the saved level from GameDataStore rounded to three places, and sets the score
 * from the result for the closed, failed and passed states. A passed run's state is then replaced
 * by a rank label. The method returns this so the caller can chain it.
 */
package com.teltatro.data.bean.unproguard.game;

import android.content.Context;

import com.teltatro.data.business.GameDataStore;
import com.teltatro.game.utils.GameFactory;
import com.teltatro.utils.common.NumberUtils;

import app.data.session.SessionData;

public class GameSession<T> extends SessionData {
    public String game_id;
    public GameInfo game_info;
    public int score;
    public String state;
    public float level;
    public T info;


    /**
     * Mutates this instance rather than building a new one; info is stored as given.
     */
    public GameSession<T> getGameSession(Context mContext, T info, GameLesson<?> mGameLessonDataBean, QuestionResult mQuestionResult, String state, String courseId){


        this.game_id = mGameLessonDataBean.id;
        // The application context is used for the data store rather than the passed context.
        GameDataStore dataStore =  new GameDataStore(mContext.getApplicationContext());

        this.game_info = new GameInfo();
        // The level is read by course and game id, so game_id must be set first, which the line
        // above does.
        this.game_info.lv = NumberUtils.roundTo(dataStore.getGameLevel(courseId, this.game_id), 3);
        this.game_info.v = mGameLessonDataBean.version;

        this.state = state;
        // Any other state string is stored unchanged and leaves score at its current value.
        if("closed".equals(state)){
            this.score = mQuestionResult.getTotalScore();
        }
        else if("failed".equals(state)){
            this.score = mQuestionResult.getTotalScore();
        }
        else if("passed".equals(state)){
            this.score = mQuestionResult.getTotalScore();
            // a passed game is reported with its rank instead
            int rank = GameFactory.createGameScore(this.game_id, this.score).getRank();
            // Rank 2 gives "great"; a rank outside 1 to 3 leaves the state as "passed".
            switch (rank){
                case 1:this.state = "good"; break;
                case 2:this.state = "great"; break;
                case 3:this.state = "perfect"; break;
            }
        }

        this.info = info;

        return this;
    }


    @Override
    public boolean shouldIncreaseSessionCount() {
        return false;
    }

    /**
     * Non-static inner class holding the rounded level (lv) and the lesson version (v).
     */
    public class GameInfo {
        public float lv;
        public int v;
    }
}
