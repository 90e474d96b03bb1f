/*
 * Runs a review lesson over a list of knowledge points and a lesson model passed in an intent
 * bundle, on top of BaseLessonActivity's lesson flow. initLessonComponents reads the extras,
 * isLessonReady builds the question queue from the lesson model, and loadLessonData sizes the
 * progress tracker from that queue. For each answer, onCheckResult builds a process record and
 * question statistic, onResultUpdated keeps per-question correctness, and onRecordsUpdated saves a
 * combo update at most once per knowledge point. onLessonPass turns these figures into XP values
 * and opens the ending page. Header icons are driven by bits in a sticky HeaderBarIconStateEvent,
 * and the skip button is gated by the premium flag.
 */
package com.teltatro.review.activity;

import app.lesson.progress.LessonProgressTracker;

import app.data.session.ExerciseSession;
import app.data.session.KeypointListRecord;
import app.data.session.BaseKeypoint;
import app.data.session.ReadingSettings;
import app.data.session.SessionUpload;
import app.data.session.TaggedRecord;

import app.db.entity.UserSvLearnInfo;

import app.prefs.AppSettings;

import android.app.Dialog;
import android.view.View;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.proguard.arrange.ExerciseQueue;
import com.teltatro.data.bean.unproguard.ClientInfo;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.FeedbackRequest;
import com.teltatro.data.bean.unproguard.common.Lesson2;
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec;
import com.teltatro.data.bean.unproguard.common.ResourceGroup;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.ending.EndingPageOrderManager;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.fragments.ExpFragment;
import com.teltatro.event.HeaderBarIconStateEvent;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.lesson.activitys.BaseLessonActivity;
import com.teltatro.lesson.utils.LessonHelper;
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.ExpCalculator;
import com.teltatro.utils.ModelConfigHelper;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.AuthLogger;
import com.teltatro.utils.http.task.FeedbackTask;
import com.teltatro.views.dialog.ReviewSettingsDialog;
import com.teltatro.views.dialog.VideoInputTipDialog;
import com.zalsalix.data.lesson.performance.QuestionStatic;
import com.zalsalix.data.lesson.performance.QuestionStaticBundle;
import com.zalsalix.utils.EncourageParam;
import com.zalsalix.utils.UserEncourageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoReviewActivity extends BaseLessonActivity {
    /**
     * Holds the last tip dialog created, so dismissAllDialogs can close it.
     */
    private VideoInputTipDialog tipDialog;

    /**
     * Set from the intent bundle in initLessonComponents and read in isLessonReady.
     */
    private Lesson2 lessonModel5 = null;
    /**
     * Replaced by the intent's list; its size feeds the review XP in onLessonPass and it is sent
     * as the lesson's kps in fillSession.
     */
    private List<String> reviewKps = new ArrayList<>();

    /**
     * Read from the "premium_user" extra, false by default; it decides whether skipping is allowed
     * and is passed to the question queue.
     */
    private boolean isPremiumUser = false;
    private boolean sendSessionEnabled = true;
    // questions of these model ids turn checkEnabled off
    private List<Integer> skipModelIds = Arrays.asList(44, 107);

    /**
     * Maps a question uid to whether every answer to it so far was right.
     */
    private HashMap<String, Boolean> questionCorrectness = new HashMap<>();
    /**
     * Knowledge point ids whose combo has already been saved; a second result for the same id is
     * ignored.
     */
    private HashMap<String, Boolean> kpResultCache = new HashMap<>();

    private UserRepository reviewRepository = new UserRepository();
    /**
     * Set by updateCheckModeButton and read by onKeyboardToggle.
     */
    boolean isVideoExerciseMode = false;

    /**
     * Counts the true entries; an empty map gives 0. Example: {a: true, b: false, c: true} gives
     * 2.
     */
    private int getQuestionRight() {
        if (!CollectionUtils.isNotEmptyMap(questionCorrectness)) {
            return 0;
        }
        int correct = 0;
        for (Map.Entry<String, Boolean> record : questionCorrectness.entrySet()) {
            if (record.getValue()) {
                correct ++;
            }
        }
        return  correct;
    }

    /**
     * A new dialog is created on each call; while finishing it is kept but not shown.
     */
    private void showTipDialog() {
        tipDialog = new VideoInputTipDialog();
        if (!isFinishing()) {
            tipDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Opens the premium page with a paywall source key instead of skipping; the question stays as
     * it is.
     */
    private void setPaywallFlag() {
        PremiumNavigator.openPremiumFrom("main_course_paywall_video_review", false);
    }

    /**
     * Cycles the display ratio, updates the header icon to match, then refreshes the check state.
     */
    private void refreshHeaderIcon() {
        LessonHelper.cycleExerciseDisplayRatio();
        mHeaderBar.setRightFourDrawable(LessonHelper.getDisplayRatioIcon());
        refreshCheckState();
    }

    @Override
    protected void dismissAllDialogs() {
        super.dismissAllDialogs();
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    /**
     * Uses the first knowledge point id and the model id of the current question; Integer.valueOf
     * throws if the model id is not numeric.
     */
    @Override
    protected void onCheckResult(AnswerResult checkResult) {
        BaseKeypoint kpModel;
        // these statuses also record the given answer
        if (checkResult.getStatus() == 2
                || checkResult.getStatus() == 4
                || checkResult.getStatus() == 5) {
            kpModel = new TaggedRecord();
            kpModel.kp = questionSpec.getKpId().get(0);
            kpModel.m = Integer.valueOf(questionSpec.getModelId());
            kpModel.s = checkResult.getStatus();
            ((TaggedRecord) kpModel).a = questionController.getCurrentAnswer();
        } else {
            kpModel = new BaseKeypoint();
            kpModel.kp = questionSpec.getKpId().get(0);
            kpModel.m = Integer.valueOf(questionSpec.getModelId());
            kpModel.s = checkResult.getStatus();
        }
        // The status also goes into questionStatics, which provideBundle passes to the ending
        // page.
        addProcess(kpModel);
        questionStatics.add(new QuestionStatic(Integer.valueOf(questionSpec.getModelId()), checkResult.getStatus(), questionSpec.getType()));
    }

    @Override
    protected void sendSession(SessionUpload session) {
        if (!sendSessionEnabled) {
            return;
        }
        session.sendSession();
    }

    @Override
    public int getLessonType() {
        return 3;
    }

    /**
     * Only builds the dialog and stores it in closeDialog; the header's right-one action shows it.
     * The listener hides rather than dismisses, so the same instance can be shown again.
     */
    @Override
    protected void showSettingsDialog() {
        ReviewSettingsDialog.SettingsDialogBuilder dialogBuilder = new ReviewSettingsDialog.SettingsDialogBuilder(25, appContext);
        dialogBuilder.setDisplayListener(new ReviewSettingsDialog.DisplayModeListener() {
            @Override
            public void onDisplayModeChanged(Dialog dialog, boolean isChanged) {
                if (isChanged) {
                    updateHeaderBar();
                    refreshCheckState();
                }
                dialog.hide();
            }
        });
        this.closeDialog = dialogBuilder.build();
    }

    /**
     * Only the current question's first knowledge point is handled, and only once per activity;
     * every matching entry in the list updates and saves its combo.
     */
    @Override
    protected void onRecordsUpdated(List<KnowledgePointState> kpStateRecords) {
        String kpid = questionSpec.getKpId().get(0);
        if (kpid == null || kpResultCache.containsKey(kpid)) {
            return;
        }
        for (int i = 0; i < kpStateRecords.size(); i++) {
            KnowledgePointState kpState = kpStateRecords.get(i);
            if (kpState.kpid.equals(kpid)) {
                UserSvLearnInfo svInfo = reviewRepository.getOrCreateSvInfo(this.courseId, kpid);
                svInfo.updateCombo(kpState.state);
                reviewRepository.saveSvInfoRecord(courseId, svInfo);
                kpResultCache.put(kpid, kpState.state);
            }
        }
    }

    @Override
    public void onLessonPass(boolean isAllRight) {
        if (isAllRight) {
            DailyQuestProgressTracker.recordQuest("review_native_hard", this.courseId, DateUtils.Companion.getInstance().formatToday("yyyy-MM-dd"));
        }

        UserLearningDataStore dataStore = new UserLearningDataStore(MainApplication.getContext());
        int oldDailyTarget = dataStore.getCurrentDailyGoal().getXp();
        // Review XP depends on how many knowledge points were reviewed.
        int xpGaining = ExpCalculator.getReviewExp(5, reviewKps.size());
        // Accuracy uses the number of distinct questions and how many ended right: 10 questions
        // with 8 still right gives getAccuracyExp(10, 8).
        int accuracyGaining = ExpCalculator.getAccuracyExp(questionCorrectness.size(), getQuestionRight());
        // The sum is added to today's goal progress, and the returned value becomes the summary's
        // today figure.
        int todayGaining = dataStore.recordDailyGoalProgress(xpGaining + accuracyGaining);
        int defaultTarget = dataStore.getDefaultXp();
        int streakGaining = 0;
        LessonSummary entity = new LessonSummary(oldDailyTarget,
                xpGaining,
                accuracyGaining,
                todayGaining,
                defaultTarget,
                streakGaining,
                null, null);
        // The ending fragments are built from the summary and from provideBundle's page config,
        // then this activity finishes.
        GeneralEndingActivity.Companion.start(true, null, EndingPageOrderManager.INSTANCE.getEndingFragments(this, entity, provideBundle(isAllRight, entity)));
        finish(0);
    }

    /**
     * Once a question is recorded wrong it stays wrong: right, then wrong, then right leaves
     * false, because later answers are stored only while the value is still true.
     */
    @Override
    protected void onResultUpdated(AnswerResult checkResult, List<KnowledgePointState> kpStateRecords) {
        String qid = questionSpec.getQuestionUid();
        if (this.questionCorrectness.containsKey(qid)) {
            //any one wrong
            if(this.questionCorrectness.get(qid)) {
                this.questionCorrectness.put(qid, checkResult.isRight());
            }
        } else {
            this.questionCorrectness.put(qid, checkResult.isRight());
        }
    }

    @Override
    public void updateCheckModeButton() {
        super.updateCheckModeButton();
        boolean videoMode = AppSettings.getInstance().getVideoReviewExerciseType() == 2;
        isVideoExerciseMode = videoMode;
        mInputCheckModeButton.applyInputMode(videoMode);
    }

    @Override
    protected void buildFeedbackRequest(String feedBackContent, boolean sendSeverError) {
        this.feedbackRequest = new ResourceGroup();
        this.feedbackRequest.env = new ClientInfo();
        this.feedbackRequest.lang = this.languageCode;
        this.feedbackRequest.type = FeedbackTask.TYPE_2;
        FeedbackRequest request = new FeedbackRequest();
        request.screenshot = null;
        request.email = AccountUtils.INSTANCE.getUserEmail();
        if (Objects.nonNull(this.questionController)) {
            request.answer = this.questionController.getCurrentAnswer();
        }
        if (sendSeverError) {
            request.unconvinced = 1;
        } else {
            request.unconvinced = 0;
        }
        request.cid = this.courseId;
        // If the model id does not parse, mid keeps its default and the request is still built.
        try {
            request.mid = Integer.valueOf(questionSpec.getModelId());
        } catch (Exception e) {

        }
        request.content = feedBackContent;
        request.ltype = 26;
        // kp is set only when the queue's current question has at least one knowledge point id.
        List<String> kps = questionManager.getCurrentQuestion().getKpIds();
        if (CollectionUtils.isNotEmptyCollection(kps)) {
            request.kp = kps.get(0);
        }
        this.feedbackRequest.info = request;
    }

    @Override
    protected void onQuestionSpec(QuestionFragmentSpec fragmentSpec) {
        ModelConfigHelper.applyReviewBottomConfig(fragmentSpec);
    }

    @Override
    protected void initCheckPanel() {
        super.initCheckPanel();
        // Decided again each time the panel is set up, before any answer is shown on it.
        if (skipModelIds.contains(questionManager.getCurrentQuestion().MId)) {
            checkPanel.skipLayoutEnabled = false;
        } else {
            checkPanel.skipLayoutEnabled = true;
        }

        // override skip
        View view  =  checkPanel.getSkipBtn();
        // Premium users have the controller state reset and then skip; all other users get the
        // paywall and stay on the question.
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                if (isPremiumUser) {
                    AuthLogger.logAuth();
                    questionController.resetState();
                    skipQuestion();
                } else {
                    setPaywallFlag();
                }
            }

            // Repeat clicks routed here do nothing.
            @Override
            protected void onFastClick() {

            }
        });
    }

    @Override
    protected void onFragmentSpec(QuestionFragmentSpec fragmentSpec) {
        mHeaderBar.showRightOne();
        ModelConfigHelper.postStatusEvent(fragmentSpec);
    }

    @Override
    public void onKeyboardToggle(boolean isKeyboardShow) {
        if (isKeyboardShow && isVideoExerciseMode) {
            mInputCheckModeButton.setFixedInputMode(isVideoExerciseMode);
        } else {
            mInputCheckModeButton.setFixedInputMode(false);
        }
        updateCheckModeButton();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHeaderBarIconStateEvent(HeaderBarIconStateEvent event) {
        // Removed first, so a sticky event is handled once and not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null) {
            int state = event.getShowType();
            // Each bit shows one element: 4 the help icon with the tip dialog, 8 the right-one
            // icon, 0x10 the display-ratio icon, 0x20 the continue button. A state of 0x14 shows
            // the help and display-ratio icons only.
            if ((state & 4) > 0) {
                mHeaderBar.setRightTwoDrawable(R.drawable.ic_help);
                mHeaderBar.setRightTwoTintColor(R.color.n6);
                mHeaderBar.showRightTwo();
                mHeaderBar.setRightTwoAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTipDialog();
                    }
                });
                mHeaderBar.refreshRightIcons();


            }
            if ((state & 8) > 0) {
                mHeaderBar.showRightOne();
            }
            if ((state & 0x10) > 0) {
                mHeaderBar.showRightFour();
                mHeaderBar.setRightFourDrawable(LessonHelper.getDisplayRatioIcon());
                mHeaderBar.setRightFourAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refreshHeaderIcon();
                    }
                });
            }
            if ((state & 0x20) > 0) {
                mContinueBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void fillSession(SessionUpload session, int evt) {
        AppSettings settings = AppSettings.getInstance2(getApplicationContext());
        ReadingSettings readingSettings = new ReadingSettings();
        readingSettings.setDisplay(settings.getDisplaySetting())
                .setChineseDisplay(settings.getChineseDisplay())
                .setAudioSpeed(settings.getPlaySpeed());
        ExerciseSession exerciseSession = new ExerciseSession();
        exerciseSession.settings = readingSettings;
        exerciseSession.lesson_type = 26;
        exerciseSession.state = evt;
        exerciseSession.process = processList;
        KeypointListRecord lessonInfo = new KeypointListRecord();
        lessonInfo.kps = this.reviewKps;
        lessonInfo.cv = CourseConfig.COURSE_LEVELS.get(this.courseId);
        exerciseSession.lesson_info = lessonInfo;
        session.setData(exerciseSession);
    }

    /**
     * Three encouragement entries are added in order: a simple result entry for the video
     * selection, a time entry and an accuracy entry, each with its own EncourageParam.
     */
    public ExpFragment.PageConfig provideBundle(boolean isAllRight, LessonSummary summary) {
        List param = new ArrayList<>();
        UserEncourageManager encourageManager = UserEncourageManager.INSTANCE;

        param.add(encourageManager.generateSimpleResultEncourage(this, encourageManager.getVideoSelection(), new EncourageParam(-1, 1)));
        param.add(provideTimeEncourage(new EncourageParam(1, 2)));
        param.add(provideAccureateEncourage(false, new EncourageParam(2, 2)));

        return UserEncourageManager.INSTANCE.createXP1PageExpBundle(this, new ExpFragment.ResultArgs(provideLessonBasicInfo(),
                summary,
                new QuestionStaticBundle(isAllRight, questionStatics),
                false,
                param,
                null));
    }

    @Override
    protected boolean isLessonReady() {
        // initLessonComponents must have set lessonModel5 first. Returns false when the questions
        // fail to load.
        this.questionManager = new ExerciseQueue(getApplicationContext(), isPremiumUser);
        return this.questionManager.loadQuestions(lessonModel5.Questions);
    }

    @Override
    protected void loadLessonData() {
        progressCalculator = new LessonProgressTracker(questionManager.getQuestionQueueSize(), 4);
    }

    @Override
    protected boolean initLessonComponents() {
        // Flags and extras are set before the base initialisation runs. A missing "review_bundel"
        // extra makes getBundleExtra return null and throws here. The queue gets the premium flag.
        isReviewCourse = true;
        canSkipQuestion = true;
        reviewKps = getIntent().getBundleExtra("review_bundel").getStringArrayList("review_kps");
        lessonModel5 = (Lesson2) (getIntent().getBundleExtra("review_bundel")).getSerializable("review_lesson_model");
        isPremiumUser = getIntent().getBooleanExtra("premium_user", false);
        return super.initLessonComponents();
    }

    /**
     * Always true for this activity.
     */
    public boolean isVideoLesson() {
        return true;
    }

    @Override
    protected void initHeaderAndButtons() {
        super.initHeaderAndButtons();
        // The settings dialog is built on the first tap and reused after that; it is shown only
        // while the activity is not finishing.
        mHeaderBar.setRightOneAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeDialog == null) {
                    showSettingsDialog();
                }
                if (closeDialog != null && !isFinishing()) {
                    closeDialog.show();
                }
            }
        });

        mHeaderBar.setRightFourPadding(ScreenUtils.dpToPx(5.0F), ScreenUtils.dpToPx(5.0F));
        mHeaderBar.showRightOne();
    }
}
