/*
 * Runs a grammar quiz for one unit on top of BaseLessonActivity and reports the result back to the
 * app. initLessonComponents reads the Unit from the intent, loads the stored progress and creates
 * the course's store objects by reflection. isLessonReady then builds the question arranger from
 * unit.Questions, and loadLessonData sizes the progress tracker from that arranger, so the three
 * must run in that order. Each checked answer goes through onCheckResult into processList and
 * questionStatics, which fillSession and provideBundle read later. A pass raises the stored unit
 * progress to 2, awards XP and opens the ending screen, and onLessonEnd posts a sticky GameEvent
 * that the grammar list screen consumes.
 */
package com.teltatro.lesson.activitys;

import app.lesson.progress.LessonProgressTracker;
import app.data.session.ExerciseSession;
import app.data.session.LabeledRecord;
import app.data.session.ListeningRecord;
import app.data.session.ReadingSettings;
import app.data.session.ReviewRecord;
import app.data.session.SessionUpload;
import app.prefs.AppSettings;

import cynevio.KnowledgePointFilter;
import cynevio.PreferenceStore;
import cynevio.ProgressRecorder;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.proguard.arrange.LessonTypeArranger;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec;
import com.teltatro.data.bean.unproguard.common.Unit;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.fragments.ExpFragment;
import com.teltatro.ending.EndingPageOrderManager;
import com.teltatro.event.GameEvent;
import app.prefs.FeatureFlags;
import com.teltatro.kotlin.utils.KtReviewUtils;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ExpCalculator;
import com.teltatro.utils.ModelConfigHelper;
import com.teltatro.views.dialog.ReviewSettingsDialog;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.zalsalix.data.lesson.performance.QuestionStatic;
import com.zalsalix.data.lesson.performance.QuestionStaticBundle;
import com.zalsalix.utils.EncourageParam;
import com.zalsalix.utils.UserEncourageManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GrammarLessonActivity extends BaseLessonActivity {
    /**
     * The unit under test, read from the intent in initLessonComponents; its Questions feed the
     * arranger and its Id becomes unitId.
     */
    private Unit unit;
    /**
     * 0 not started, 1 video completed, 2 unit completed
     */
    private int progressState = 1;
    private LessonProgressStore progressStore;
    /**
     * Chooses arranger type 4 instead of 1 in isLessonReady, and is also passed to the progress
     * tracker.
     */
    private boolean isFullSession = false;
    /**
     * Read from the intent extra intent_l_id and sent as record.l in the upload.
     */
    private String lessonId;
    private String unitId;

    @Override
    protected void onFragmentSpec(QuestionFragmentSpec spec) {
        mHeaderBar.refresh();
    }

    @Override
    protected void onQuestionSpec(QuestionFragmentSpec spec) {
        ModelConfigHelper.applyReviewFlagConfig(spec, false);
    }

    /**
     * Records one process entry and one statistic for each checked answer. Status 2, 4 or 5 gets a
     * LabeledRecord that also keeps the current answer from questionController; any other status
     * gets a plain ListeningRecord. Both carry the question uid, model id, order and status, and
     * addProcess appends them in answer order.
     */
    @Override
    protected void onCheckResult(AnswerResult result) {
        ListeningRecord play;
        if (result.getStatus() == 2
                || result.getStatus() == 4
                || result.getStatus() == 5) {
            LabeledRecord labeled = new LabeledRecord();
            labeled.a = this.questionController.getCurrentAnswer();
            play = labeled;
        } else {
            play = new ListeningRecord();
        }
        play.q = questionSpec.getQuestionUid();
        play.m = Integer.valueOf(questionSpec.getModelId());
        play.o = Integer.valueOf(questionSpec.getOrder());
        play.s = result.getStatus();
        addProcess(play);
        // questionStatics collects the same model id and status plus the question type, and
        // provideBundle hands this list to the ending page.
        questionStatics.add(new QuestionStatic(Integer.valueOf(questionSpec.getModelId()), result.getStatus(),
                questionSpec.getType()));
    }

    @Override
    public boolean isOptionEnabled() {
        return FeatureFlags.optionEnabled;
    }

    @Override
    protected void fillSession(SessionUpload entity, int score) {
        // Display, Chinese display and playback speed are copied from the app-wide settings when
        // the upload is filled, not from when the lesson started.
        AppSettings setting = AppSettings.getInstance(this
                .getApplicationContext());
        ReadingSettings settings = new ReadingSettings();
        settings.setDisplay(setting.getDisplaySetting())
                .setChineseDisplay(setting.getChineseDisplay())
                .setAudioSpeed(setting.getPlaySpeed());
        ReviewRecord record = new ReviewRecord();
        ExerciseSession session = new ExerciseSession();
        session.settings = settings;
        // Type 2 matches the lessonType set in initLessonComponents, and state carries the score
        // passed in by the caller.
        session.lesson_type = 2;
        session.state = score;
        // processList is the list filled by onCheckResult, so the upload holds one entry per
        // checked answer.
        session.process = processList;
        // The package version on questionSpec wins when it is set. Otherwise the recorder's
        // oldVersion for this lesson is used. A non-numeric string or a recorder exception leaves
        // record.v unset, and the upload is still filled.
        try {
            if (this.questionSpec != null && !TextUtils.isEmpty(this.questionSpec.getPackageVersion())) {
                record.v = Integer.valueOf(this.questionSpec.getPackageVersion());
            } else {
                record.v = dataResolver.getStats(courseId, languageCode, unitId).oldVersion;
            }
        } catch (Exception exp) {
            // do nothing
        }
        record.l = lessonId;
        // courseId needs an entry in COURSE_LEVELS, because the Integer is unboxed here.
        record.cv = CourseConfig.COURSE_LEVELS.get(courseId).intValue();
        // progressState is read once in initLessonComponents, so this is 1 only if the unit was already
        // at 2 when the screen opened. onLessonFinished raising it to 2 does not change it.
        record.re = progressState == 2 ? 1 : 0;
        record.u = unitId;
        session.lesson_info = record;
        entity.setData(session);
    }

    @Override
    protected void onResultUpdated(AnswerResult result, List<KnowledgePointState> depQuestions) {
    }

    @Override
    protected boolean isLessonReady() {
        // initLessonComponents sets isFullSession to true, so after it runs the questionManager is built with
        // type 4.
        int type = isFullSession ? 4 : 1;
        questionManager = new LessonTypeArranger(type);
        // unit must already be loaded by initLessonComponents. A false return means loadQuestions did
        // not accept the questions.
        return questionManager.loadQuestions(unit.Questions);
    }

    @Override
    protected void loadLessonData() {
        // Sized from the questionManager's queue, so isLessonReady has to run first.
        this.progressCalculator = new LessonProgressTracker(questionManager.getQuestionQueueSize(), 1, isFullSession);
    }

    /**
     * The event is sticky, so the list screen still gets it when it registers again in onStart
     * after being stopped while this lesson ran. Its handler marks this unit's quiz as done.
     */
    @Override
    protected void onLessonEnd() {
        EventBus.getDefault().postSticky(new GameEvent(unitId));
    }

    /**
     * Progress 2 is written only when the stored value is below 2, so a repeated pass skips the
     * update-time touch and the clearLesson call, but XP is awarded on every pass. dailyXp is read
     * before recordDailyGoalProgress adds basic plus bonus XP, and the total it returns goes into
     * the LessonSummary. The ending screen's fragment list is built from that summary, with isPass
     * passed on as the flag for the question statistics; the activity then calls finish with 3.
     */
    @Override
    public void onLessonPass(boolean isPass) {
        UserLearningDataStore userLearningDataStore = new UserLearningDataStore(this);
        int state = progressStore.getLessonProgress(this.courseId, this.unitId);
        if (state < 2) {
            progressStore.saveLessonProgress(this.courseId, this.unitId, 2);
            userLearningDataStore.touchUpdateTime("progress", courseId);
            lessonBinder.clearLesson(this, this.courseId);
        }
        // award xp
        int dailyXp = userLearningDataStore.getCurrentDailyGoal().getXp();
        int xp = ExpCalculator.getBasicExpForGrammarLesson();
        int bonusXp = ExpCalculator.getBonusExpForGrammarLesson();

        int totalFinishXp = userLearningDataStore.recordDailyGoalProgress(xp + bonusXp);

        int level = userLearningDataStore.getDefaultXp();
        LessonSummary lessonExp = new LessonSummary(dailyXp, xp, bonusXp, totalFinishXp, level, 0, null, null);
        GeneralEndingActivity.Companion.start(true, null,
                EndingPageOrderManager.INSTANCE.getEndingFragments(this, lessonExp, provideBundle(isPass, lessonExp)));
        this.finish(3);
    }

    /**
     * Needs the intent to carry a Bundle under bundle_extra with the Unit under g_unit, plus the
     * lesson id under intent_l_id.
     */
    @Override
    protected boolean initLessonComponents() {
        this.courseId = CourseUtils.getCurrentCourseId();
        Bundle args = getIntent().getBundleExtra("bundle_extra");
        this.unit = (Unit) args.getSerializable("g_unit");
        lessonId = getIntent().getStringExtra("intent_l_id");
        this.unitId = this.unit.Id;
        // Lesson type 2 is the same value fillSession writes as lesson_type.
        this.lessonType = 2;
        this.progressStore = new LessonProgressStore(this);
        this.progressState = this.progressStore.getLessonProgress(this.courseId, this.unitId);
        this.isFullSession = true;

        this.mMediaPlayer = new AudioPlayer(this);
        this.mMediaPlayer.setPlayListener(this);
        // Volume keys adjust the music stream while this screen is shown. Audio already loaded in
        // AudioPlayController is paused so that it does not keep playing during the lesson.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.voiceManager = SoundEffectEngine.getInstance(this);
        if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
            AudioPlayController.getInstance(this).pause();
        }
        this.lessonConfig = CourseConfig.getCourseInfoById(this.courseId);
        // Each store class is named in the course config and needs a public constructor taking a
        // Context. Any failure returns false and leaves lessonBinder unset.
        try {
            this.lessonHelper =
                    (PreferenceStore) Class.forName(lessonConfig.businessClassName)
                            .getConstructor(Context.class).newInstance(this);
            this.lessonScorer = (KnowledgePointFilter) Class.forName(lessonConfig.dataClassName)
                    .getConstructor(Context.class).newInstance(this);
            this.dataResolver =
                    (ProgressRecorder) Class.forName(lessonConfig.progressClassName)
                            .getConstructor(Context.class).newInstance(this);
            lessonBinder = lessonConfig.dataSource;
            return true;
        } catch (Exception exp) {
            exp.printStackTrace();
            return false;
        }
    }

    /**
     * Passes the knowledge-point states reported by the base class to KtReviewUtils under the
     * current course.
     */
    @Override
    protected void onRecordsUpdated(List<KnowledgePointState> updatePointList) {
        updateQuestionResults(updatePointList);
    }

    /**
     * Builds the settings dialog but does not show it; the dialog is kept in closeDialog. When the
     * display mode changes, the header and check state are redrawn, and the dialog is hidden in
     * both cases.
     */
    @Override
    protected void showSettingsDialog() {
        ReviewSettingsDialog.SettingsDialogBuilder builder = new ReviewSettingsDialog
                .SettingsDialogBuilder(13, appContext);
        builder.setDisplayListener(new ReviewSettingsDialog.DisplayModeListener() {
            @Override
            public void onDisplayModeChanged(Dialog d, boolean changed) {
                if (changed) {
                    updateHeaderBar();
                    refreshCheckState();
                }
                d.hide();
            }
        });
        closeDialog = builder.build();
    }

    private void updateQuestionResults(List<KnowledgePointState> results) {
        KtReviewUtils.INSTANCE.recordAnswerResults(courseId, results);
    }

    /**
     * Builds the ending-page config from three encouragements in fixed order (grammar result,
     * time, accuracy), the lesson basics, the XP summary and the questionStatics collected in
     * onCheckResult. showDevBtn goes into the QuestionStaticBundle; onLessonPass passes isPass
     * here.
     */
    public ExpFragment.PageConfig provideBundle(boolean showDevBtn, LessonSummary lessonExp) {
        ArrayList encourages = new ArrayList<>();

        UserEncourageManager manager = UserEncourageManager.INSTANCE;
        encourages.add(manager.generateSimpleResultEncourage(this, manager.getVietGrammar(), new EncourageParam(-1, 1)));
        encourages.add(provideTimeEncourage(new EncourageParam(1, 2)));
        encourages.add(provideAccureateEncourage(false, new EncourageParam(2, 2)));
        return manager.createXP1PageExpBundle(this, new ExpFragment.ResultArgs(
                provideLessonBasicInfo(), lessonExp, new QuestionStaticBundle(showDevBtn, questionStatics), false,
                encourages, null));
    }
}
