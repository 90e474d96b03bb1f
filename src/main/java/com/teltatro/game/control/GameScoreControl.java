/*
 * Scores a finished game round and writes the result into the game's level, its progress and
 * today's daily record. The constructor runs initialize, which calls the subclass's loadQuestions
 * and then derives upgradeLevel from baseLevel, today's stored level offset and the stored level.
 * submitResult later applies that same upgradeLevel to both the progress record and today's daily
 * offset inside one store transaction. Because loadQuestions runs from the superclass constructor,
 * subclass field initializers have not yet run when it is called.
 */
package com.teltatro.game.control;

import android.content.Context;
import android.widget.BaseAdapter;

import score.GameDifficulty;

import com.teltatro.data.bean.unproguard.game.GameDailyRecord;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameVoice;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.game.utils.GameFactory;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.utils.CourseSession;
import com.teltatro.utils.DateUtils;

import java.util.Date;

public abstract class GameScoreControl extends BaseGameControl{
    protected GameDataStore dataService;
    protected UserLearningDataStore progressService;
    protected String gameId;
    /**
     * Merged into the daily record by keeping the larger of this value and the stored state.
     */
    protected int currentState;
    protected String currentCourseId;
    protected QuestionResult questionResult;
    protected GameDifficulty scoreRule;
    /**
     * Signed level change asked for by this round. upgradeLevel is computed from the value this
     * field holds when the constructor runs updateUpgradeLevel, which is right after
     * loadQuestions.
     */
    protected float baseLevel;
    protected float upgradeLevel;

    /**
     * Daily caps on the summed level offset: rises stop once it reaches +0.02, drops once it
     * reaches -0.03.
     */
    private static final float LEVEL_UP_THRESHOLD = 0.02f;
    private static final float LEVEL_DOWN_THRESHOLD = -0.03f;

    public abstract void loadQuestions();

    public abstract BaseAdapter createAdapter(GameLesson lesson);

    protected GameScoreControl(Context context, String mGameId, QuestionResult result) {
        super(context);
        this.gameId = mGameId;
        this.questionResult = result;
        this.currentCourseId = CourseSession.getCurrentCourseId();
        initialize();
    }

    // Keeps the stored level plus the upgrade within the range [0, 1].
    private void updateUpgradeLevel() {
        if (shouldUpgrade()) {
            this.upgradeLevel = 0.0f;
        } else {
            this.upgradeLevel = this.baseLevel;
        }
        float oldLevel = this.dataService.getGameLevel(currentCourseId, gameId);
        // Example: a stored 0.95 plus an upgrade of 0.1 would give 1.05, so the upgrade becomes
        // 0.05; a stored 0.02 plus -0.05 makes the upgrade -0.02.
        if (oldLevel + this.upgradeLevel < 0.0f) {
            this.upgradeLevel = 0.0f - oldLevel;
        } else if (oldLevel + this.upgradeLevel > 1.0f) {
            this.upgradeLevel = 1.0f - oldLevel;
        }
    }

    private GameVoice createLevelBean() {
        return new GameVoice();
    }

    private void initialize() {
        this.dataService = new GameDataStore(this.context.getApplicationContext());
        this.progressService = new UserLearningDataStore(this.context.getApplicationContext());
        // The score rule depends on the game id and the result's total score, so questionResult
        // must be set before initialize runs.
        this.scoreRule = GameFactory.createGameScore(gameId,
                 questionResult.getTotalScore());
        loadQuestions();
        updateUpgradeLevel();
    }

    public void onComplete() {
    }

    // True when today's level change has already reached its daily limit in the same direction.
    private boolean shouldUpgrade() {
        float todayLevel = 0.0f;
        GameDailyRecord daily = this.dataService.getDailyGameInformation(currentCourseId,
               DateUtils.Companion.getInstance().formatDate(new Date()), this.gameId);
        if (daily != null) {
            todayLevel = daily.gameDailyInformationBean.level_offset;
        }
        // Example: an offset of 0.025 with baseLevel 0.01 returns true and blocks the rise, while
        // baseLevel -0.01 returns false and lets the drop through.
        if (!(todayLevel >= LEVEL_UP_THRESHOLD && this.baseLevel > 0.0f)) {
            return todayLevel <= LEVEL_DOWN_THRESHOLD && this.baseLevel < 0.0f;
        } else {
            return true;
        }
    }

    private boolean saveDailyInfo() {
        String today = DateUtils.Companion.getInstance().formatDate(new Date());
        GameDailyRecord daily = this.dataService.getDailyGameInformation(currentCourseId, today, this.gameId);
        if (daily == null) {
            daily = new GameDailyRecord();
        }
        daily.date = today;
        daily.gameId = this.gameId;
        // Adds this round's change to the offset that shouldUpgrade compares against the caps.
        daily.gameDailyInformationBean.level_offset += this.upgradeLevel;
        daily.gameDailyInformationBean.state = this.currentState > daily.gameDailyInformationBean.state
                    ?this.currentState : daily.gameDailyInformationBean.state;
        return this.dataService.saveDailyGameInformation(currentCourseId, daily);
    }

    private boolean saveRecord(boolean isSuccess) {
        GameProgress progress = this.dataService.getGameRecord(currentCourseId, this.gameId);
        progress.level += this.upgradeLevel;
        // top_score only ever rises, while total_time and the pass or fail counter grow by this
        // round's values.
        if (progress.top_score < questionResult.getTotalScore()) {
            progress.top_score = questionResult.getTotalScore();
        }
        progress.total_time += questionResult.answerTime;

        if (isSuccess) {
            progress.passed_times ++;
        } else {
            progress.failed_times ++;
        }

        return this.dataService.saveGameRecord(currentCourseId, progress);
    }

    private boolean prepareRecord() {
        createLevelBean();
        return true;
    }

    public int getCurrentGameState() {
        return this.currentState;
    }

    public GameProgress getGameRecord(){
        return this.dataService.getGameRecord(this.currentCourseId, this.gameId);
    }

    public float getGameUpgradeLevel() {
        return this.upgradeLevel;
    }

    /**
     * Writes progress first, then today's daily info, and commits only when every step returns
     * true. A false step or any exception leaves the transaction uncommitted and the method
     * returns false; endTransaction runs in finally on every path.
     */
    public boolean submitResult(boolean isSuccess) {

        boolean isSuccessSubmit = false;
        try {
            dataService.beginTransaction();
            if (prepareRecord()) {
                // A false result from GameUtils.logDailyActivity also skips both saves.
                if (GameUtils.logDailyActivity()) {
                    if (saveRecord(isSuccess)) {
                        if (saveDailyInfo()) {
                            dataService.commitTransaction();
                            isSuccessSubmit = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dataService.endTransaction();
        }

        return isSuccessSubmit;
    }

}
