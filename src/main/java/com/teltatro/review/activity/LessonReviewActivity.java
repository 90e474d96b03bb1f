/*
 * Runs a knowledge-point review as a lesson screen by overriding the hooks of BaseLessonActivity.
 * initLessonComponents reads the review keys, state and type from the intent, isLessonReady loads
 * the questions, and loadLessonData sizes the progress tracker from them. Each checked answer is
 * passed to addProcess and added to the question statistics, while onResultUpdated keeps
 * correctness per question and per knowledge point, and a wrong answer there is never undone.
 * onLessonPass turns review size and accuracy into experience and opens the ending pages, and
 * fillSession packs the settings, process and key list into the uploaded session.
 */
package com.teltatro.review.activity;

import app.data.session.ChoiceRecord;
import app.data.session.ExerciseSession;
import app.data.session.NamedRecord;
import app.data.session.ReadingSettings;
import app.data.session.SessionUpload;
import app.data.session.TextRecord;
import app.lesson.progress.LessonProgressTracker;
import app.evvilix.EvviLixManager;
import app.prefs.AppSettings;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.proguard.arrange.LessonTypeArranger;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.ending.EndingPageOrderManager;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.fragments.ExpFragment;
import com.teltatro.kotlin.utils.KtReviewUtils;
import com.teltatro.kotlin.utils.PageNavigator;
import com.teltatro.lesson.activitys.BaseLessonActivity;
import com.teltatro.lesson.vm.LessonReviewVM;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.ExpCalculator;
import com.teltatro.utils.ModelConfigHelper;
import com.zalsalix.data.lesson.performance.QuestionStatic;
import com.zalsalix.data.lesson.performance.QuestionStaticBundle;
import com.zalsalix.utils.EncourageParam;
import com.zalsalix.utils.UserEncourageManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LessonReviewActivity extends BaseLessonActivity {

    // User Data
    private List<String> reviewKps = new ArrayList<String>();

    // SRS
    private List<String> kpIds = new ArrayList<String>();
    /**
     * Correctness per knowledge point, kept in first-seen order and limited to ids in kpIds; once
     * a key is false it stays false.
     */
    private LinkedHashMap<String, Boolean> srsRecords = new LinkedHashMap<>();
    /**
     * Correctness per question uid, where a question answered wrong once stays false. The map's
     * size is the number of distinct questions answered, and getQuestionRight counts the questions
     * that were right every time.
     */
    private LinkedHashMap<String, Boolean> answerResults = new LinkedHashMap<>();

    private LessonReviewVM viewModel;

    private int reviewState = 0;
    /**
     * Overwritten from the "review_type" extra, which has the same default of 1; it picks the
     * review experience and the lesson type reported in fillSession.
     */
    private int reviewType = 1;
    /** The user's encouragement setting, read when the review starts. */
    private boolean userEncourage;
    /** Reviews run without a question timer. */
    private boolean timerEnabled = false;

    /*
    获取问题正确数
     */
    private int getQuestionRight() {
        if (!CollectionUtils.isNotEmptyMap(answerResults)) {
            return 0;
        }
        // Counts the true entries, so {q1=true, q2=false, q3=true} gives 2.
        int count = 0;
        for (Map.Entry<String, Boolean> entry : answerResults.entrySet()) {
            if (entry.getValue()) {
                count++;
            }
        }
        return count;
    }

    /*
    客户端提供每个问题的kp中的正确与否，让其进行复习计算
     */
    private void updateSrs(List<KnowledgePointState> kpstates) {
        KtReviewUtils.INSTANCE.recordAnswerResults(this.courseId, kpstates);
    }

    private void updateSrsRecords(List<KnowledgePointState> kpstates) {
        if (CollectionUtils.isNotEmptyCollection(kpstates)) {
            for (int i = 0; i < kpstates.size(); i++) {
                KnowledgePointState ks = kpstates.get(i);
                // States for ids outside this lesson's kpIds are ignored, so kpIds must already be
                // set by isLessonReady when results arrive.
                if (kpIds.contains(ks.kpid)) {
                    if (!srsRecords.containsKey(ks.kpid)) {
                        srsRecords.put(ks.kpid, ks.state);
                    } else {
                        // A state is overwritten only while the stored value is true, so states
                        // true, false, true for one id leave false.
                        if (srsRecords.get(ks.kpid)) {
                            srsRecords.put(ks.kpid, ks.state);
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onCheckResult(AnswerResult checkResult) {

        TextRecord record;
        // statuses 2, 4 and 5 also keep the user's current answer
        if (checkResult.getStatus() != 2
                && checkResult.getStatus() != 4
                && checkResult.getStatus() != 5) {
            record = new TextRecord();
        } else {
            NamedRecord trecord = new NamedRecord();
            trecord.a = this.questionController.getCurrentAnswer();
            record = trecord;
        }
        record.l = this.questionSpec.getLessonId();
        // The version is set only when the string is non-empty, and Integer.valueOf throws
        // NumberFormatException on a non-numeric version.
        if (!TextUtils.isEmpty(this.questionSpec.getPackageVersion())) {
            record.v = Integer.valueOf(this.questionSpec.getPackageVersion());
        }
        record.q = this.questionSpec.getQuestionUid();
        record.m = Integer.valueOf(this.questionSpec.getModelId());
        record.o = Integer.valueOf(this.questionSpec.getOrder());
        record.s = checkResult.getStatus();
        this.addProcess(record);
        // Each checked answer adds one statistic built from model id, status and question type,
        // and these end up in the QuestionStaticBundle built in provideBundle.
        QuestionStatic qs = new QuestionStatic(Integer.valueOf(this.questionSpec.getModelId()).intValue(), checkResult.getStatus(), this.questionSpec.getType());
        this.questionStatics.add(qs);
    }

    protected void onLessonPrepared() {

    }

    @Override
    protected void onRecordsUpdated(List<KnowledgePointState> srsResult) {
        updateSrs(srsResult);
    }

    @Override
    protected int getLessonStyle() {
        return 2;

    }

    @Override
    public void onLessonPass(boolean isSuccess) {
        UserLearningDataStore dataStore = new UserLearningDataStore(MainApplication.getContext());
        // The daily goal is read before recordDailyGoalProgress adds this review's experience, so
        // the summary gets the goal as it stood before this review.
        int defaultDailyXP = dataStore.getCurrentDailyGoal().getXp();
        // 1. 计算经验 -> 复习经验 + 奖励经验 review
        int reviewExp = ExpCalculator.getReviewExp(this.reviewType, this.reviewKps.size());
        // Accuracy experience takes the number of distinct questions and how many stayed right, so
        // 5 questions with 4 right calls getAccuracyExp(5, 4).
        int priseExp = ExpCalculator.getAccuracyExp(answerResults.size(), getQuestionRight());
        int totalExp = reviewExp + priseExp;
        // The value that recordDailyGoalProgress returns, not totalExp, goes into the summary as
        // xp.
        int xp = dataStore.recordDailyGoalProgress(totalExp);
        int total_defaultDailyXP = dataStore.getDefaultXp();
        LessonSummary mSummary = viewModel.buildReviewResult(courseId, reviewType, defaultDailyXP, reviewExp, priseExp, xp, total_defaultDailyXP);

        // The ending activity gets its pages from EndingPageOrderManager, and provideBundle
        // supplies the experience page config; openReviewFinish is then called with the same
        // summary before finish(0) closes this screen.
        GeneralEndingActivity.Companion.start(false, GeneralEndingActivity.Companion.getLessonListFallbackAction(),
                EndingPageOrderManager.INSTANCE.getEndingFragments(this, mSummary, this.provideBundle(isSuccess, mSummary)));

        PageNavigator.INSTANCE.openReviewFinish(2, mSummary, 3);
        this.finish(0);
    }

    @Override
    protected void onResultUpdated(AnswerResult checkResult, List<KnowledgePointState> srsResult) {
        // The key is the question uid. This must match the keys that getQuestionRight counts.
        String questionUid = this.questionSpec.getQuestionUid();
        // The first result is stored, and later ones overwrite it only while it is true, so wrong
        // then right stays false.
        if (!this.answerResults.containsKey(questionUid)) {
            this.answerResults.put(questionUid, checkResult.isRight());
        } else {
            if (this.answerResults.get(questionUid)) {
                this.answerResults.put(questionUid, checkResult.isRight());
            }
        }
        // The knowledge-point states go into srsRecords under the same rule.
        updateSrsRecords(srsResult);
    }


    @Override
    protected void onQuestionSpec(QuestionFragmentSpec spec) {
        ModelConfigHelper.applyReviewKeyModeConfig(spec);
    }


    @Override
    protected void onFragmentSpec(QuestionFragmentSpec spec) {
        ModelConfigHelper.postModelEvent(spec);
    }

    @Override
    protected void fillSession(SessionUpload session, int state) {
        AppSettings settings = AppSettings.getInstance(this.getApplicationContext());
        ReadingSettings reviewSetting = new ReadingSettings();
        reviewSetting.setDisplay(settings.getDisplaySetting())
                .setChineseDisplay(settings.getChineseDisplay())
                .setWritePermission(settings.getCharacterSetting() ? 1 : 0)
                .setSpeakingPermission(settings.getSpeakSetting() ? 1 : 0)
                .setListeningPermission(settings.getListeningSetting() ? 1 : 0)
                .setAudioSpeed(settings.getPlaySpeed());

        ExerciseSession esession = new ExerciseSession();
        esession.settings = reviewSetting;
        // review type 1 is reported as lesson type 20, any other as 21
        esession.lesson_type = this.reviewType == 1 ? 20 : 21;
        esession.state = state;
        esession.process = processList;

        ChoiceRecord rv = new ChoiceRecord();
        rv.t = lessonModel.Label;
        rv.kps = kpIds;
        rv.cv = CourseConfig.COURSE_LEVELS.get(courseId);

        esession.lesson_info = rv;
        session.setData(esession);
    }

    public ExpFragment.PageConfig provideBundle(boolean isSuccess, LessonSummary sum) {
        // The encouragement items are added in a fixed order: time, accuracy, review count, then
        // the simple result. The raw list goes into ResultArgs together with the question
        // statistics and the success flag.
        List list = new ArrayList<>();
        list.add(provideTimeEncourage(new EncourageParam(1, 1)));
        list.add(provideAccureateEncourage(false, new EncourageParam(2, 1)));
        list.add(UserEncourageManager.INSTANCE.generateReviewCountEncourage(this, this.reviewKps, new EncourageParam(-1, 2)));

        list.add(UserEncourageManager.INSTANCE.generateSimpleResultEncourage(this, UserEncourageManager.INSTANCE.getReviewSelection(), new EncourageParam(-1, 2)));
        return UserEncourageManager.INSTANCE.createXP1PageExpBundle(this,
                new ExpFragment.ResultArgs(this.provideLessonBasicInfo(), sum, new QuestionStaticBundle(isSuccess, this.questionStatics), true, list, null));
    }

    @Override
    protected boolean isLessonReady() {
        // kpIds is replaced by the lesson model's list, which updateSrsRecords filters by and
        // fillSession uploads.
        kpIds = this.lessonModel.KpIds;
        questionManager = new LessonTypeArranger(4);
        // The questions come from EvviLixManager's lesson model, not from this.lessonModel.
        return questionManager.loadQuestions(EvviLixManager.getLessonModel().Questions);
    }

    @Override
    protected void loadLessonData() {
        // The tracker is sized from the question queue, so it relies on questionManager having
        // been loaded in isLessonReady.
        progressCalculator = new LessonProgressTracker(this.questionManager.getQuestionQueueSize(), 4);
    }

    @Override
    protected boolean initLessonComponents() {
        viewModel = new ViewModelProvider(this).get(LessonReviewVM.class);
        userEncourage = AppSettings.getInstance(this).getUserEncourage();
        showHeader = true;
        showProgressBar = true;
        useSpecialLayout = false;
        showBackButton = false;

        // getBundleExtra returns null when the extra is absent, so the intent must carry this
        // bundle or the next line throws.
        Bundle b = getIntent().getBundleExtra("review_bundel");
        reviewKps = b.getStringArrayList("review_kps");
        reviewState = getIntent().getIntExtra("review_state", 0);
        reviewType = getIntent().getIntExtra("review_type", 1);
        viewModel.initFinishItems(this.reviewKps);
        // super.initLessonComponents runs first, and a null lessonModel after it makes setup fail.
        return super.initLessonComponents() && lessonModel != null;
    }

    public boolean isTimerEnabled() {
        return timerEnabled;
    }

    @Override
    protected void initHeaderAndButtons() {
        super.initHeaderAndButtons();
        // The left side of the header is hidden after super runs, so it overrides whatever the
        // base setup shows there.
        this.mHeaderBar.hideLeft();
    }
}
