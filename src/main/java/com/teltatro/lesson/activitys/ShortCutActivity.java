/*
 * Runs a shortcut lesson: questions from the current lesson model are shuffled, and the user has
 * three lives. Each checked answer adds a record to the process list and a QuestionStatic for the
 * results page. Each wrong result costs a heart, and once the lives are gone the next question
 * load ends the lesson as failed. On a pass it stores course progress up to the shortcut's lesson
 * index, updates the daily XP goal, triggers a sync and opens the ending pages. fillSession and
 * buildFeedbackRequest describe the same lesson to the server, each using lesson type -1.
 */
package com.teltatro.lesson.activitys;

import app.review.srs.SrsUtils;

import app.data.session.ExerciseSession;
import app.data.session.NamedRecord;
import app.data.session.QuizRecord;
import app.data.session.ReadingSettings;
import app.data.session.SessionUpload;
import app.data.session.TextRecord;

import app.evvilix.EvviLixManager;
import app.prefs.AppSettings;
import app.lesson.progress.SimpleLessonProgressTracker;

import android.text.TextUtils;

import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.proguard.arrange.ShuffleArranger;
import com.teltatro.data.bean.unproguard.ClientInfo;
import com.teltatro.data.bean.unproguard.KeyValueItem;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.FeedbackRequest;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.Lesson2;
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec;
import com.teltatro.data.bean.unproguard.common.ResourceGroup;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.ending.EndingPageOrderManager;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.fragments.ExpFragment;
import com.teltatro.event.CourseEvent;
import com.teltatro.statics.UserGeneralStaticUtils;
import com.teltatro.sync.UserLearnSyncManager;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ExpCalculator;
import com.teltatro.utils.ModelConfigHelper;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.kotlin.utils.VersionChecker;
import com.teltatro.utils.http.task.FeedbackTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.zalsalix.data.lesson.define.BasicLessonInfo;
import com.zalsalix.data.lesson.performance.QuestionStatic;
import com.zalsalix.data.lesson.performance.QuestionStaticBundle;
import com.zalsalix.utils.EncourageParam;
import com.zalsalix.utils.UserEncourageManager;
import com.zalsalix.utils.lesson.FullScopeOption;
import com.zalsalix.widget.SyncWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ShortCutActivity extends BaseLessonActivity {
    private static final int MAX_LIVES = 3;
    /**
     * Decremented on each wrong result and never clamped; isOutOfLives treats any value at or
     * below zero as exhausted.
     */
    private int remainingLives = 3;
    /**
     * Read from the "sc_index" extra, defaulting to 0; it bounds which lesson ids count as learned
     * and is also sent in the summary and the quiz record.
     */
    private int lessonIndex ;

    @Override
    protected void onCheckResult(AnswerResult checkResult) {
         TextRecord record;
        // statuses 2, 4 and 5 also record the user's answer
        if (checkResult.getStatus() == 2
                || checkResult.getStatus() == 4
                || checkResult.getStatus() == 5) {
            record = new NamedRecord();
            ((NamedRecord) record).a = questionController.getCurrentAnswer();
        } else {
            record = new TextRecord();
        }
        // Model id and order are parsed without a guard here, so they must be numeric strings;
        // package version is parsed only when non-empty.
        record.l = questionSpec.getLessonId();
        if (!TextUtils.isEmpty(questionSpec.getPackageVersion())) {
            record.v = Integer.valueOf(questionSpec.getPackageVersion());
        }
        record.q = questionSpec.getQuestionUid();
        record.m = Integer.valueOf(questionSpec.getModelId());
        record.o = Integer.valueOf(questionSpec.getOrder());
        record.s = checkResult.getStatus();
        this.addProcess(record);
        // These statics feed the QuestionStaticBundle built in provideBundle.
        this.questionStatics.add(
        new QuestionStatic(Integer.valueOf(questionSpec.getModelId()),
                checkResult.getStatus(), questionSpec.getType()));
    }

    @Override
    protected void onLessonStart() {

    }

    @Override
    public void onResultShown(boolean isRight) {
        super.onResultShown(isRight);
        if(!isRight){
            // Example: starting at 3, three wrong answers leave 0, and the next loadNextQuestion
            // call then takes the failure path.
            remainingLives--;
            mHeaderBar.animateHeartLoss();
        }
    }

    @Override
    protected void onRecordsUpdated(List<KnowledgePointState> results) {

    }


    private void saveLessonIds(List<String> initLessonIds){
        // Passes both the caller's lesson ids and every id returned by the type filter to
        // SrsUtils.addLearnedKps.
        List<Topic> topicList = lessonBinder.listItems(this, courseId);
        List<Lesson> lessons = TopicUtils.getLessonsByType(topicList,
                0, 0, 1);
        List<String> lids = new ArrayList<>();
        for (Lesson l : lessons) {
            lids.add(l.id);
        }
        SrsUtils.addLearnedKps(this,courseId, initLessonIds, lids);
    }

    private boolean isOutOfLives() {
        return remainingLives <= 0;
    }

    private void endLessonFailed() {
        // Playback stops before the record is saved and the activity finishes, both with state 2.
        forceStopPlay();
        saveLessonRecord(2);
        finish(2);
    }

    @Override
    public void onLessonPass(boolean isPass) {
        UserLearningDataStore store = new UserLearningDataStore(this);
        LessonSummary entity = null;
        if (isPass) {
            // Progress is saved before any XP work, so the pass is stored even if the ending
            // screens fail.
            saveProgress();
            // Reads the current goal XP before this lesson's XP is recorded below.
            int xp = store.getCurrentDailyGoal().getXp();
            int basicXP = ExpCalculator.getBasicExpForShortCut();
            int bonusXP = ExpCalculator.getBonusExpForShortCut();
            // Records basic plus bonus XP; for example, basic 10 and bonus 5 add 15 to the daily
            // goal, and the returned progress goes into the summary.
            int dailyProgress = store.recordDailyGoalProgress(basicXP+bonusXP);
            int defaultXP = store.getDefaultXp();
            entity = new LessonSummary(xp, basicXP, bonusXP, dailyProgress, defaultXP, 0,
                    new KeyValueItem("shortcut", lessonIndex), null);
            GeneralEndingActivity.Companion.start(true,
                    GeneralEndingActivity.Companion.getLessonListFallbackAction(),
                    EndingPageOrderManager.INSTANCE.getEndingFragments(this, entity,
                            provideBundle(isPass, entity)));
        } else {
            // A failed run opens the XP3 encourage page instead of the ending activity; both
            // branches then finish this activity.
            UserEncourageManager.INSTANCE.directGotoXP3Page(this, UserEncourageManager.INSTANCE.getXp3ShortCutSelection());
        }
        finish();
    }

    private void startSync() {
        UserLearnSyncManager syncManager = new UserLearnSyncManager(this, this.courseId, UserLearnSyncManager.Companion.getNeedSyncTypes(this.courseId), new FullScopeOption());

        // Without a network this returns before resetLearnData, so local learning data is left as
        // it is.
        if (!HttpRequest.isNetworkAvailable(this)) {
            return;
        }
        syncManager.resetUserLearnData();

        SyncWorker.Companion.oneTimeUnsupervisedSync(this);
    }


    private void saveProgress() {
        String latestId = null;
        List<Topic> topics = lessonBinder.listItems(this, courseId);
        List<Topic> filteredList = TopicUtils.filterTopicsByStateAndType(topics, 0,
                0 );
        List<String> lessonIds = TopicUtils.getLessonIdsForCourse(lessonConfig.courseType, filteredList, 0,lessonIndex);
        // The last id in the list becomes the latest progress; for example, ids [a, b, c] save c.
        if (lessonIds != null && !lessonIds.isEmpty()) {
            latestId = lessonIds.get(lessonIds.size() - 1);
        }
        if (latestId != null) {
            UserGeneralStaticUtils.saveLatestProgress(this.courseId, latestId);
        }

        //保存用户进度
        HashMap<String, Integer> learnedMap = new HashMap<>();
        // Iterates all topics, not only the filtered ones, marking with 1 each lesson whose id is
        // in lessonIds.
        for (Topic tp : topics) {
            for (Lesson l : tp.lessons) {
                if (lessonIds.contains(l.id)) {
                    learnedMap.put(l.id, 1);
                }
            }
        }
        LessonProgressStore store = new LessonProgressStore(this);
        UserLearningDataStore dataStore = new UserLearningDataStore(this);
        store.saveCourseProgress(this.courseId, learnedMap, true);
        // The event carries CourseUtils' current course id, which can differ from this.courseId.
        EventBus.getDefault().post(new CourseEvent(CourseUtils.getCurrentCourseId()));
        dataStore.touchUpdateTime("progress", courseId);

        // Any error from SRS saving or sync is only printed, so a pass still reaches the ending
        // screens.
        try {
            saveLessonIds(lessonIds);
            startSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResultUpdated(AnswerResult finalResult, List<KnowledgePointState> srsResult) {

    }

    @Override
    protected void buildFeedbackRequest(String content, boolean unconvinced) {

        feedbackRequest = new ResourceGroup();
        feedbackRequest.env = new ClientInfo();
        // rg and feedbackRequest are the same object; fields set through either end up in the
        // request.
        ResourceGroup rg = feedbackRequest;
        rg.lang = languageCode;
        rg.type = FeedbackTask.TYPE_2;
        FeedbackRequest report = new FeedbackRequest();

        report.screenshot = null;
        report.email = AccountUtils.INSTANCE.getUserEmail();
        // The answer is left unset when no question controller exists.
        if (Objects.nonNull(questionController)) {
            report.answer = questionController.getCurrentAnswer();
        }

        report.unconvinced = unconvinced ? 1 : 0;
        report.cid = courseId;

        // A non-numeric model id or order leaves mid and o unset instead of aborting the report.
        try {
            report.mid = Integer.valueOf(questionSpec.getModelId());
            report.o = Integer.valueOf(questionSpec.getOrder());
        } catch (Exception e) {

        }

        report.content = content;
        report.ltype = -1;
        report.lid = questionSpec.getLessonId();
        report.cv = CourseConfig.COURSE_LEVELS.get(this.courseId);

        // Without a package version on the spec, it falls back to VersionChecker's oldVersion; any
        // failure on either path leaves pv unset.
        if (questionSpec == null || TextUtils.isEmpty(questionSpec.getPackageVersion())) {
            try {
                report.pv = VersionChecker.getVersionInfo(this.courseId, languageCode, this.lessonId).oldVersion;
            } catch (Exception e) {

            }

        } else {
            try {
                report.pv = Integer.valueOf(questionSpec.getPackageVersion());
            } catch (Exception e) {

            }
        }

        report.qid = questionSpec.getQuestionUid();

        feedbackRequest.info = report;
    }

    @Override
    protected void onQuestionSpec(QuestionFragmentSpec fs) {
        // Applied to every question spec before it is used, giving shortcut questions their own
        // model config.
        ModelConfigHelper.applyShortcutConfig(fs);
    }

    @Override
    protected void onFragmentSpec(QuestionFragmentSpec fragmentSpec) {

    }

    @Override
    protected void fillSession(SessionUpload session, int state) {
        AppSettings appSettings = AppSettings.getInstance(this.getApplicationContext());
        ReadingSettings readingSettings = new ReadingSettings();
        // Captures the user's current display, Chinese display and audio speed settings at upload
        // time.
        readingSettings.setDisplay(appSettings.getDisplaySetting())
                .setChineseDisplay(appSettings.getChineseDisplay())
                .setAudioSpeed(appSettings.getPlaySpeed());

        ExerciseSession rs = new ExerciseSession();
        rs.settings = readingSettings;
        rs.lesson_type = -1;
        rs.state = state;
        rs.process = processList;

        QuizRecord quizRecord = new QuizRecord();
        quizRecord.t = this.lessonIndex;
        // intValue unboxes the map entry, so this course must have an entry in COURSE_LEVELS.
        quizRecord.cv = CourseConfig.COURSE_LEVELS.get(this.courseId).intValue();
        rs.lesson_info = quizRecord;
        session.setData(rs);
    }

    public ExpFragment.PageConfig provideBundle(boolean pass, LessonSummary entity) {
        ArrayList encourageData = new ArrayList<>();
        // Three encouragement entries are added in a fixed order: simple result, time, then
        // accuracy.
        encourageData.add(UserEncourageManager.INSTANCE.generateSimpleResultEncourage(this, UserEncourageManager.INSTANCE.getXp1ShortCutSelection(), new EncourageParam(-1, 1)));
        encourageData.add(provideTimeEncourage(new EncourageParam(1,2)));
        encourageData.add(provideAccureateEncourage(false, new EncourageParam(2,2)));
       return UserEncourageManager.INSTANCE.createXP1PageExpBundle(this,
                new ExpFragment.ResultArgs(provideLessonBasicInfo(), entity,
                        new QuestionStaticBundle(pass, questionStatics),
                        false, encourageData, null));
    }


    @Override
    public BasicLessonInfo provideLessonBasicInfo() {
        return new BasicLessonInfo("",1,1);
    }


    @Override
    protected boolean isLessonReady() {
        // A new arranger is built on every call, replacing any earlier question queue.
        questionManager = new ShuffleArranger(true);
        Lesson2 lessonModel = EvviLixManager.getLessonModel();
        // With no lesson model loaded, the lesson reports not ready; otherwise readiness is
        // whatever loadQuestions returns.
        if (lessonModel == null) {
            return false;
        }
        return questionManager.loadQuestions(lessonModel.Questions);
    }

    @Override
    protected void loadLessonData() {
        // Sized from the queue, so isLessonReady must have loaded the questions first.
        progressCalculator = new SimpleLessonProgressTracker(questionManager.getQuestionQueueSize());
    }

    @Override
    protected boolean initLessonComponents() {
        // Read before super runs, so the index is already set when the base class initialises the
        // lesson.
        lessonIndex = getIntent().getIntExtra("sc_index", 0);
        initialized = false;
        return super.initLessonComponents();
    }

    @Override
    protected void initHeaderAndButtons() {
        super.initHeaderAndButtons();
        // Hearts are shown, animated and refilled at start, matching remainingLives starting at 3.
        mHeaderBar.setHeartViewVisible(true);
        mHeaderBar.setHeartViewType(true);
        mHeaderBar.animateHeartsOut();
        mHeaderBar.refillHearts();
    }

    @Override
    public boolean isLessonFinished() {
        return isFinished;
    }

    @Override
    protected void loadNextQuestion(boolean isFirst) {
        // Checked before advancing, so the failure path runs in place of showing another questionSpec.
        if (isOutOfLives()) {
            endLessonFailed();
            return;
        }
        super.loadNextQuestion(isFirst);
    }


}
