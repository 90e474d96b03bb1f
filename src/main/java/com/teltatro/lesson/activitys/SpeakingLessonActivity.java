/*
 * Runs a speaking lesson and turns each question's recordings and scores into a lesson result.
 * isLessonReady loads the questions into a shuffled queue, and loadLessonData then sizes the
 * progress tracker from that queue. While a question is answered, setInteractive fills
 * currentScore and onCheckResult appends a ListeningRecord to the process list. loadNextQuestion
 * then files the finished score in scoreList or counts it as a failure. On a pass, onLessonPass
 * averages scoreList into XP, daily-goal progress and a possible high score, hands the scores to
 * ReviewCache and opens the finish screen, while fillSession packs the same average and process
 * list into the uploaded session.
 */
package com.teltatro.lesson.activitys;

import app.course.LessonProgress;
import app.course.ScoreData;

import app.data.session.ExerciseSession;
import app.data.session.ListeningRecord;
import app.data.session.ReadingRecord;
import app.data.session.ReadingSettings;
import app.data.session.SessionUpload;

import app.lesson.progress.SimpleLessonProgressTracker;
import app.prefs.AppSettings;
import app.review.srs.ReviewCache;
import com.teltatro.kotlin.utils.VersionChecker;

import android.text.TextUtils;
import android.view.View;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.proguard.arrange.ShuffleArranger;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Lesson2;
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.UserHighScoreRepository;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.event.HeaderBarIconStateEvent;
import com.teltatro.mission.dailyquest.PathLessonCountTracker;
import com.teltatro.utils.bussiness.SpeakInfoHelper;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ExpCalculator;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ModelConfigHelper;
import com.teltatro.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakingLessonActivity extends BaseLessonActivity {
    private static final int RETRY_LIMIT = 1;

    /**
     * Score for the question in progress. loadNextQuestion creates it and setInteractive fills it,
     * and it reaches scoreList only when isComplete() holds at the moment the next question loads.
     */
    private ScoreData currentScore;
    /**
     * Running sum of the lesson score, added to on every checked answer.
     */
    private float totalScore = 0.0F;
    private boolean skipped = false;
    /**
     * Completed per-question scores. They are the input to computeAverageScore and become
     * ReviewCache.pending, and dismissAllDialogs deletes the recording file named in each entry's
     * text.
     */
    private List<ScoreData> scoreList = new ArrayList<ScoreData>();
    /**
     * The first click hides the header dot, records that the info was seen and shows tip 1, and
     * every later click shows tip 0.
     */
    private View.OnClickListener speakInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!SpeakInfoHelper.isSpeakInfoClicked()) {
                SpeakingLessonActivity.this.mHeaderBar.hideRightTwoDot();
                SpeakInfoHelper.markSpeakInfoClicked();
                SpeakingLessonActivity.this.showSpeakTip(1);
            } else {
                SpeakingLessonActivity.this.showSpeakTip(0);
            }

        }
    };
    private int failCount = 0;
    /**
     * Failed questions in the order they were recorded, keyed by the failure count at that time.
     */
    private LinkedHashMap<String, String> failedQuestions = new LinkedHashMap<String, String>();

    /**
     * Sums the score of every entry and averages it, truncating toward zero to one decimal. For
     * example, 4.0 + 3.5 + 3.2 = 10.7, and 10.7 × 10 / 3 ≈ 35.67, which is cut to 35 and returns
     * 3.5; an empty list returns 0.
     */
    private float computeAverageScore() {
        float score = 0.0F;
        int size = scoreList.size();
        for (int i = 0; i < scoreList.size(); i++) {
            score += scoreList.get(i).score;
        }
        if (size != 0) {
            // average truncated to one decimal place
            score = score * 10.0F / (float) size;
            score = (float) ((int) score) / 10.0F;
        }
        return score;
    }

    /**
     * Keyed by failCount as a string, so it must run after failCount is incremented, or it
     * overwrites the previous entry. The value is "questionIndex/uid", and a null uid becomes
     * empty. Nothing is stored if questionSpec or questionManager is null.
     */
    private void recordFailedQuestion() {
        if (questionSpec != null && questionManager != null) {
            String questionUid = StringUtils.emptyIfNull(questionSpec.getQuestionUid());
            int order = questionManager.getCurrentQuestionIndex();
            failedQuestions.put(String.valueOf(failCount), order + "/" + questionUid);
        }

    }

    private void resetRecordState() {
    }

    /**
     * Each checked answer adds the current lesson score to totalScore. It also records the
     * question uid, model, order, status and speaking scores through addProcess, which fillSession
     * later uploads as processList.
     */
    @Override
    protected void onCheckResult(AnswerResult checkResult) {
        this.totalScore += this.questionController.getCurrentLessonScore();
        ListeningRecord record = new ListeningRecord();
        record.q = this.questionSpec.getQuestionUid();
        record.m = Integer.valueOf(this.questionSpec.getModelId());
        record.o = Integer.valueOf(this.questionSpec.getOrder());
        record.s = checkResult.getStatus();
        record.ss = this.questionController.getSpeakingScores();
        this.addProcess(record);
    }

    /**
     * Updates the current question's score from the controller. detail is captured only once, from
     * the first sentence seen. The isAnswerChecked guards keep a question from being checked or
     * advancing progress twice. A loss of blood marks it failed with status 2, and a pass marks it
     * with status 1, each storing the recording path in text. scores and score are refreshed on
     * every call, whichever branch ran.
     */
    @Override
    public void setInteractive(boolean isIncrease, boolean loseBlood) {
        if (this.currentScore.detail == null) {
            this.currentScore.detail = this.questionController.getCurrentSpeakingSentence();
        }
        if (loseBlood && !this.questionManager.isAnswerChecked()) {
            AnswerResult result = new AnswerResult(false, 2);
            questionManager.setCheckResult(result);
            updateProgress(false);
            this.currentScore.text = this.questionController.getRecordFilePath();
        }
        if (isIncrease) {
            boolean isQuestionPassed = questionController.isQuestionPassed();
            if (isQuestionPassed && !this.questionManager.isAnswerChecked()) {
                AnswerResult result = new AnswerResult(isQuestionPassed, 1);
                questionManager.setCheckResult(result);
                updateProgress(true);
                this.currentScore.text = questionController.getRecordFilePath();
            }
        }
        this.currentScore.scores = this.questionController.getBestSpeakingData();
        this.currentScore.score = this.questionController.getCurrentLessonScore();
    }

    @Override
    protected void resetLessonState() {
        super.resetLessonState();
        this.resetRecordState();
    }

    /**
     * Recording files are deleted while scoreList still points to them, before the base class
     * dismisses its dialogs.
     */
    @Override
    protected void dismissAllDialogs() {
        for (int i = 0; i < this.scoreList.size(); ++i) {
            FileUtils2.deleteFile(this.scoreList.get(i).text);
        }
        this.resetRecordState();
        super.dismissAllDialogs();
    }

    @Override
    protected void onRecordsUpdated(List<KnowledgePointState> results) {
    }

    @Override
    public void onLessonPass(boolean isPass) {
        // The store and the progress store are made locally for each pass and are not kept.
        UserLearningDataStore dataStore = new UserLearningDataStore(MainApplication.getContext());
        LessonProgressStore progressStore = new LessonProgressStore(this);
        // Progress is saved only when lessonState is 1.
        if (lessonState == 1) {
            progressStore.saveLessonProgress(courseId, lessonId, 1);
            PathLessonCountTracker.onPracticeDone(courseId, 0, 1, true);
            dataStore.touchUpdateTime("progress", courseId);
            // Runs only in the lessonState 1 branch, after progress is saved and the update time
            // is touched.
            lessonBinder.clearLesson(this, courseId);
        }
        float score = this.computeAverageScore();
        // Rounds to two decimals. The average is already truncated to one, so 3.5 stays 3.5.
        score = (float) Math.round(score * 100.0F) / 100.0F;
        int dailyGoalXp = dataStore.getCurrentDailyGoal().getXp();
        int scoreExp = ExpCalculator.getScoreExp(score);
        int bonusExp = ExpCalculator.getScoreBonusExp(score);
        // The daily goal is credited with the score XP plus the bonus XP, and the returned
        // progress goes to the finish screen.
        int dailyGoalProgress = dataStore.recordDailyGoalProgress(scoreExp + bonusExp);
        int defaultXp = dataStore.getDefaultXp();
        ReviewCache cache = ReviewCache.getInstance();
        // The cache is cleared first so only this lesson's scores are pending. pending then points
        // to the same scoreList object, not a copy.
        cache.clear();
        cache.pending = this.scoreList;
        LessonProgress progress = new LessonProgress();
        progress.setLessonId(this.lessonId);
        progress.setTopicId(this.topicId);
        progress.setLessonType(this.lessonType);
        progress.setLessonState(2);
        UserHighScoreRepository highScore = new UserHighScoreRepository(this);
        float oldScore = highScore.getHighScore(CourseUtils.getCurrentCourseId(), this.lessonId);

        // a first score of at least 3, or a new best above 3, is stored as the high score
        if (oldScore == 0.0F && score >= 3.0F || score > Math.max(oldScore, 3.0F)) {
            progress.setHighScore(score);
            highScore.saveHighScore(CourseUtils.getCurrentCourseId(), this.lessonId, score, true);
            UserLearningDataStore store = new UserLearningDataStore(this);
            store.touchUpdateTime("progress", CourseUtils.getCurrentCourseId());
        }
        // Receives a freshly computed average rather than the rounded local score. The activity
        // finishes right after starting the next screen.
        openFinishScreen(dailyGoalXp, scoreExp, bonusExp, dailyGoalProgress, defaultXp, this.computeAverageScore(), progress);
        this.finish(0);
    }

    /**
     * Opens the speaking result screen; the HC3 speaking lesson opens its own.
     */
    protected void openFinishScreen(int dailyGoalXp, int scoreExp, int bonusExp, int dailyGoalProgress, int defaultXp, float score, LessonProgress progress) {
        SpeakingFinishActivity.start(this, dailyGoalXp, scoreExp, bonusExp, dailyGoalProgress, defaultXp, score, progress);
    }

    @Override
    protected void onResultUpdated(AnswerResult finalResult, List<KnowledgePointState> srsResult) {
    }

    /**
     * A skip counts as a correct check with status 3 and advances progress before moving on.
     */
    @Override
    public void skipQuestion() {
        // With skipped set, loadNextQuestion drops the current score without counting a failure. The
        // flag is reset there.
        this.skipped = true;
        AnswerResult result = new AnswerResult(true, 3);
        this.questionManager.setCheckResult(result);
        this.onResultUpdated(result, new ArrayList<KnowledgePointState>());
        this.updateProgress(true);
        this.loadNextQuestion(false);
    }

    @Override
    protected void onQuestionSpec(QuestionFragmentSpec fragmentSpec) {
        ModelConfigHelper.applySpeakingLessonConfig(fragmentSpec);
    }

    @Override
    protected void onFragmentSpec(QuestionFragmentSpec fragmentSpec) {
        this.mHeaderBar.hideRightTwo();
        ModelConfigHelper.postModelEvent(fragmentSpec);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHeaderBarIconStateEvent(HeaderBarIconStateEvent event) {
        // The sticky event is removed at once so that only one delivery acts on it.
        EventBus.getDefault().removeStickyEvent(event);
        // Only showType 1 configures the second right icon. Its dot stays visible until the speak
        // info has been clicked once.
        if (event != null && event.getShowType() == 1) {
            mHeaderBar.setRightTwoDrawable(2131232004);
            mHeaderBar.setRightTwoTint(2130969057);
            mHeaderBar.showRightTwo();
            mHeaderBar.setRightTwoAction(speakInfoClickListener);
            if (SpeakInfoHelper.isSpeakInfoClicked()) {
                mHeaderBar.hideRightTwoDot();
            } else {
                mHeaderBar.showRightTwoDot();
            }
        }

    }

    /**
     * Builds the upload payload with lesson_type 1, the given state, the current display and audio
     * settings, and the recorded process list.
     */
    @Override
    protected void fillSession(SessionUpload session, int state) {
        AppSettings settings = AppSettings.getInstance2(this.getApplicationContext());
        ReadingSettings readingSettings = new ReadingSettings();
        readingSettings.setDisplay(settings.getDisplaySetting())
                .setChineseDisplay(settings.getChineseDisplay())
                .setAudioSpeed(settings.getPlaySpeed());
        ExerciseSession exerciseSession = new ExerciseSession();
        exerciseSession.settings = readingSettings;
        exerciseSession.lesson_type = 1;
        exerciseSession.state = state;
        exerciseSession.process = this.processList;
        ReadingRecord record = new ReadingRecord();
        record.l = this.lessonId;
        // A non-empty package version is parsed as an integer, and a parse failure leaves v unset.
        // Otherwise v comes from VersionChecker, and any exception there also leaves it unset.
        if (questionSpec != null && !TextUtils.isEmpty(questionSpec.getPackageVersion())) {
            try {
                record.v = Integer.valueOf(questionSpec.getPackageVersion());
            } catch (Exception ignored) {
            }
        } else {
            try {
                record.v = VersionChecker.getVersionInfo(this.courseId, this.languageCode, this.lessonId).oldVersion;
            } catch (Exception ignored) {
            }
        }

        // retries is 1 only in lessonState 2.
        record.re = lessonState == 2 ? 1 : 0;
        record.cv = CourseConfig.COURSE_LEVELS.get(this.courseId);
        // The average uses the same one-decimal truncation as the finish screen.
        record.as = this.computeAverageScore();
        // speakingTime is in milliseconds, so integer division gives whole seconds: 125900 becomes
        // 125.
        record.tt = this.speakingTime / 1000L;
        exerciseSession.lesson_info = record;
        session.setData(exerciseSession);
    }

    /**
     * A new arranger replaces any previous one on each call. The result is false when there is no
     * lesson model or it has no questions; otherwise it is whatever loadQuestions reports.
     */
    @Override
    protected boolean isLessonReady() {
        this.questionManager = new ShuffleArranger(false);
        Lesson2 lessonModel = this.lessonModel;
        if (lessonModel != null && !lessonModel.Questions.isEmpty()) {
            return this.questionManager.loadQuestions(lessonModel.Questions);
        }
        return false;
    }

    @Override
    protected void loadLessonData() {
        // Sized from the queue that isLessonReady loaded, so it must run after it.
        this.progressCalculator = new SimpleLessonProgressTracker(this.questionManager.getQuestionQueueSize());
    }

    @Override
    protected boolean initLessonComponents() {
        // lessonStarted is set before the base class initialises the lesson components.
        this.isNewLesson = true;
        return super.initLessonComponents();
    }

    @Override
    public boolean canGoBack() {
        return allowBackNavigation();
    }

    /**
     * Closes out the previous question before the base class loads the next one.
     */
    @Override
    protected void loadNextQuestion(boolean isFirst) {
        if (isFirst) {
            // On the first load, old recordings are deleted from the temporary record directory
            // before any score exists.
            String tempRecordRoot = CacheDirs.getTempRecordRoot();
            if (FileUtils2.fileExists(tempRecordRoot)) {
                FileUtils2.deleteRecursively(new File(tempRecordRoot));
            }
            this.currentScore = new ScoreData();
        } else {
            if (!this.skipped) {
                // An incomplete score is a failure. failCount is incremented before
                // recordFailedQuestion, so the second failure is stored under key "2".
                if (this.currentScore.isComplete()) {
                    this.scoreList.add(this.currentScore);
                } else {
                    ++this.failCount;
                    this.recordFailedQuestion();
                }
            }
            this.currentScore = new ScoreData();
        }
        // Cleared on every load so that a skip affects only the question it was set for.
        this.skipped = false;
        super.loadNextQuestion(isFirst);
    }
}
