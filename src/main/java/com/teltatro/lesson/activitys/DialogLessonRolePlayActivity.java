/*
 * Runs the role-play step of a dialog lesson: checkIntent loads the lesson's dialog, builds the
 * RoleplayController and sets the intro texts, and onRoundEnd turns the round's scores into saved
 * progress, experience points, a possible high score and a launch of the finish screen.
 * Per-sentence scores in scoreMap feed getProcess, the session record, the review cache and the
 * average score. Recordings live in a per-lesson temp directory that initPlayers wipes and
 * recreates. checkIntent must succeed before onRoundEnd, because it sets the cyneVio store used
 * there.
 */
package com.teltatro.lesson.activitys;

import app.course.ScoreData;
import app.data.session.DialogSession;
import app.data.session.ProcessStep;
import app.data.session.ReadingSettings;
import app.data.session.SessionData;
import app.evvilix.EvviLixManager;
import app.prefs.AppSettings;
import app.review.srs.ReviewCache;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.controls.roleplay.BaseRolePlayActivity;
import com.teltatro.controls.roleplay.RolePlayFinishActivity;
import com.teltatro.data.bean.unproguard.common.CourseInfo;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.UserHighScoreRepository;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.immerse.business.RoleplayController;
import com.teltatro.lesson.utils.LessonDisplayHelper;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfigs;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ExpCalculator;
import com.teltatro.utils.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialogLessonRolePlayActivity extends BaseRolePlayActivity {
    /**
     * Course data source taken from the current course's config in checkIntent; onRoundEnd uses it
     * to clear the lesson when the lesson is completed for the first time.
     */
    private cynevio.LessonProgressStore cyneVio;

    /**
     * Builds one step per scoreMap entry, with the entry's key as the step index and its score as
     * the step's score, in keyAt order; a null or empty map gives an empty list, never null.
     */
    private List<ProcessStep> getProcess() {
        List<ProcessStep> processSteps = new ArrayList<>();

        if (this.scoreMap == null || this.scoreMap.size() == 0) {
            return processSteps;
        }

        for (int i = 0; i < this.scoreMap.size(); i++) {
            Integer key = this.scoreMap.keyAt(i);
            ScoreData obj = this.scoreMap.valueAt(i);
            ProcessStep step = new ProcessStep();
            step.setIndex(key);
            step.addScores(obj.score);
            processSteps.add(step);
        }
        return processSteps;
    }

    @Override
    protected boolean isLeftSide() {
        // The stored mask preference decides the side; buildSessionRecord writes it as isMosaic 1
        // or 0.
        return dataManager.getUserDialogRolePlayContentWithMask();
    }

    @Override
    protected void startNextRound() {
        // The left role layout's tag must hold the Integer index of the sentence whose audio is
        // played next.
        Sentence2 row = roleplayBusiness.getSentence2((Integer) leftRoleLayout.getTag());
        playOrStopSound(row.getAudio().getPath(), row.getAudio().getUrl(), true, true);
    }


    @Override
    protected void initData() {
        audioFilePath = LessonDisplayHelper.getLessonTempDirPath(this.lessonId);
    }

    @Override
    protected void resetSession() {
        // Resetting deletes the recordings made so far, because initPlayers wipes the lesson's
        // temp directory.
        initPlayers();
    }

    @Override
    protected void initPlayers() {
        // Deleting first and recreating afterwards leaves an empty temp directory for this
        // lesson's recordings.
        File file = new File(LessonDisplayHelper.getLessonTempDirPath(this.lessonId));
        FileUtils2.deleteRecursively(file);
        FileUtils2.createDirectoryIfMounted(CacheDirs.getMediaAudioDir());
        LessonDisplayHelper.createLessonTempDir(this.lessonId);
    }


    @Override
    public SessionData buildSessionRecord(boolean isClosed) {
        ReadingSettings readingSettings = new ReadingSettings()
                .setChineseDisplay(AppSettings.getInstance(MainApplication.getContext()).getChineseDisplay())
                .setDisplay(AppSettings.getInstance().getDisplaySetting())
                .setIsMosaic(isLeftSide() ? 1 : 0);

        // State is "closed" when isClosed is true and "passed" otherwise; the step is always
        // "roleplay".
        return new DialogSession()
                .setSettings(readingSettings)
                .setStep("roleplay")
                .setState(isClosed ? "closed" : "passed")
                .setLessonId(lessonId)
                .setProcess(getProcess());
    }

    @Override
    protected void setRoleSide(boolean isVisible) {
        dataManager.setUserDialogPlayContentWithMask(isVisible);
    }

    @Override
    protected void onRoundEnd() {

        UserLearningDataStore userDataStore = new UserLearningDataStore(MainApplication.getContext());
        boolean newEarned = false;
        boolean isNewRecord = false;
        LessonProgressStore lessonProgressStore = new LessonProgressStore(this);
        // A stored progress under 2 means the lesson is finished now for the first time: it is
        // raised to 2, the course's progress update time is touched and the lesson is cleared from
        // cyneVio.
        int progress = lessonProgressStore.getLessonProgress(CourseUtils.getCurrentCourseId(), lessonId);
        // 新完成
        if (progress < 2) {
            newEarned = true;
            lessonProgressStore.saveLessonProgress(CourseUtils.getCurrentCourseId(), lessonId, 2);
            userDataStore.touchUpdateTime("progress", CourseUtils.getCurrentCourseId());
            cyneVio.clearLesson(this, CourseUtils.getCurrentCourseId());
        }
        // Rounds the average to two decimals before computing experience, e.g. 3.456 gives
        // round(345.6) / 100 = 3.46; the high score check below uses the unrounded average.
        float percentageScore = Math.round(getAverageScore() * 100) / (float) 100;
        // Read before the new points are recorded, so the finish screen receives the daily goal
        // value from before this round.
        int formerDailyGoalValue = userDataStore.getCurrentDailyGoal().getXp();
        int scoreExp = ExpCalculator.getScoreExp(percentageScore);
        int bonusExp = ExpCalculator.getScoreBonusExp(percentageScore);
        // Records score plus bonus points toward the daily goal; the returned value goes to the
        // finish screen as totalDailyProgress.
        int totalDailyProgress = userDataStore.recordDailyGoalProgress(scoreExp + bonusExp);
        int defaultXp = userDataStore.getDefaultXp();


        ReviewCache.getInstance().clear();

        // The cache is cleared first so only this round's scores are pending for review.
        ReviewCache.getInstance().pending = CollectionUtils.sparseArrayToList(this.scoreMap);

        UserHighScoreRepository highScoreRepository = new UserHighScoreRepository(this);
        float avgScore = getAverageScore();
        float prevHighscore = highScoreRepository.getHighScore(CourseUtils.getCurrentCourseId(), this.lessonId);

        // A new record needs an average of at least 3: with no previous score (0), exactly 3
        // counts; otherwise the average must beat both the old score and 3. E.g. old 3.5, new 3.6
        // is a record; old 2.5, new 3.0 is not, since 3.0 is not above 3.
        if ((prevHighscore == 0f && avgScore >= 3)
                || avgScore > Math.max(prevHighscore, 3f)) {
            isNewRecord = true;
            highScoreRepository.saveHighScore(CourseUtils.getCurrentCourseId(), this.lessonId, avgScore, true);
            UserLearningDataStore udms = new UserLearningDataStore(this);
            udms.touchUpdateTime("progress", CourseUtils.getCurrentCourseId());
        }
        // The finish screen receives everything computed above plus the roleplay id and
        // sessionState, and this activity then closes.
        RolePlayFinishActivity.launch(newEarned, this,
                formerDailyGoalValue, scoreExp, bonusExp,
                totalDailyProgress, defaultXp, avgScore, roleplayBusiness.getRolePlayId(), this.lessonId,
                null, sessionState, isNewRecord);
        finish();
    }


    @Override
    public String getSessionType() {
        // The session type is the current course id with the suffix "_dl".
        return CourseUtils.getCurrentCourseId() + "_dl";
    }

    @Override
    protected boolean checkIntent() {
        CourseInfo lesson = EvviLixManager.loadDialogLessonModel(this, CourseUtils.getCurrentCourseId(), lessonId);
        // Without a lesson model the activity reports failure and nothing else is set up.
        if (lesson == null) {
            return false;
        }
        sessionState = 1;
        roleplayBusiness = new RoleplayController(this, this.lessonId, lesson.getDialog());
        // PCM and AAC recordings both go to the same per-lesson temp directory, the one
        // initPlayers empties.
        roleplayBusiness.setRecordTempPcmFileDir(LessonDisplayHelper.createLessonTempDir(lessonId));
        roleplayBusiness.setRecordTempAACFileDir(LessonDisplayHelper.createLessonTempDir(lessonId));
        this.cyneVio = CourseConfigs.getCourseInfoById(CourseUtils.getCurrentCourseId()).dataSource;
        setCenterGuideLine(0.35f);
        // A failure to read or decrypt the intro animation is ignored; introAnimationJson keeps
        // its earlier value and setup still returns true.
        try {
            String content = FileUtils2.readFileText(lesson.getAnimationResource().getPath());
            introAnimationJson = CryptoFileUtils.decryptTextWithKey(content, 0, this);
        } catch (Exception e) {
        }
        // Both prepare intros show the same message.
        mPrepareIntro.setText(R.string.message_put_headphones_and_choose_role_on_bottom);
        mPrepareIntro2.setText(R.string.message_put_headphones_and_choose_role_on_bottom);
        mSwitchIntro.setText(R.string.tip_choose_role_on_bottom);
        mRecordRemainder.setText(R.string.message_read_aloud_text_under_role);
        return true;
    }


}
