/*
 * Runs a self-graded flash-card review over a fixed set of knowledge points. Intent extras supply
 * the kp ids and a serialized lesson model whose questions fill the queue. The user grades each
 * card by tapping remember or forget. Each tap submits a judgement, reports review records on a
 * background thread and folds the outcome into per-question and per-kp result maps, where a wrong
 * result is never replaced by a later right one. When the queue empties, the lesson is stopped and
 * saved, XP values are computed from the maps, the kp results go to AnswerCache and the finish
 * screen starts.
 */
package com.teltatro.review.activity;

import android.view.View;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.local.ReviewRecord;
import com.teltatro.data.bean.local.ReviewRequest;
import com.teltatro.data.bean.local.progress.ProgressTracker;
import com.teltatro.data.bean.local.queue.QuestionQueueBuilder;
import com.teltatro.data.bean.remote.LessonEnv;
import com.teltatro.data.bean.remote.question.AnswerJudgement;
import com.teltatro.data.bean.remote.question.ErrorInfo;
import com.teltatro.data.bean.unproguard.common.ErrorReport;
import com.teltatro.data.bean.unproguard.common.FeedbackRequest;
import com.teltatro.data.bean.remote.question.LessonModel;
import com.teltatro.data.bean.remote.question.Question;
import com.teltatro.data.bean.remote.state.AnswerProcessItem;
import com.teltatro.data.bean.remote.state.AnswerRecord;
import com.teltatro.data.bean.remote.state.LessonInfo;
import com.teltatro.data.bean.remote.state.LessonSettings;
import com.teltatro.data.bean.remote.state.LessonState;
import com.teltatro.data.bean.remote.state.LessonStepState;
import com.teltatro.data.helper.DailyGoalHelper;
import com.teltatro.data.manager.SettingsManager;
import com.teltatro.data.manager.UserManager;
import com.teltatro.lesson.activitys.BaseLessonActivity;
import com.teltatro.review.cache.AnswerCache;
import com.teltatro.sync.request.RequestSerializer;
import com.teltatro.sync.task.ReportThreadTask;
import com.teltatro.ui.review.ReviewFragment;
import com.teltatro.utils.ClickGuard;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseRepository;
import com.teltatro.utils.ErrorHandler;
import com.teltatro.utils.MathUtils;
import com.teltatro.utils.lesson.constants.LessonTypes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DifficultReviewActivity extends BaseLessonActivity {
    /**
     * Read from the "review_state" extra, or 0 when the extra is absent.
     */
    private int reviewState = 0;
    private LessonModel lessonModel = null;
    /**
     * Replaced in loadIntentExtras by the list from the bundle. Its size drives the kp part of the
     * XP in finishReview, and it is sent as lessonInfo.kps.
     */
    private List<String> kpIds = new ArrayList<>();
    /**
     * Insertion-ordered map from kp id to whether that kp has stayed right in every record so far.
     * The map itself is handed to AnswerCache at the end.
     */
    private LinkedHashMap<String, Boolean> kpResultMap = new LinkedHashMap<>();
    /**
     * Map from question uid to whether every graded attempt at that question was right. Its size
     * and its count of true values feed the accuracy XP.
     */
    private LinkedHashMap<String, Boolean> questionResultMap = new LinkedHashMap<>();
    // answers to these models are left out of the result statistics
    private ArrayList<String> skippedModelIds = new ArrayList<>();

    @Override
    protected boolean loadIntentExtras() {
        // These mode flags are set before the super call, so they are already in place when the
        // base implementation runs.
        this.isReviewMode = true;
        this.isFlashCardMode = true;
        this.needShowTips = false;
        this.reviewState = getIntent().getIntExtra("review_state", 0);
        // The intent must carry the "review_bundel" bundle with both keys. It is read twice, once
        // for the kp ids and once for the lesson model, and createQuestionQueue later needs that
        // model to be non-null.
        this.kpIds = getIntent().getBundleExtra("review_bundel").getStringArrayList("review_kps");
        this.lessonModel = (LessonModel) getIntent().getBundleExtra("review_bundel")
                .getSerializable("review_lesson_model");
        // Four fixed model ids are added here, and updateResult leaves answers to those models out
        // of both result maps.
        this.skippedModelIds.add("201");
        this.skippedModelIds.add("202");

        this.skippedModelIds.add("108");
        this.skippedModelIds.add("109");

        return super.loadIntentExtras();
    }

    @Override
    protected void initLessonData(LessonStepState lesson, int state) {
        SettingsManager mSettingsManager = SettingsManager.getInstance(getApplicationContext());
        LessonSettings settings = new LessonSettings();
        // Boolean settings are stored as 1 or 0; for example, the character setting turned on
        // gives write permission 1.
        settings.setDisplay(mSettingsManager.getDisplaySetting())
                .setChineseDisplay(mSettingsManager.getChineseDisplay())
                .setWritePermission(mSettingsManager.getCharacterSetting() ? 1 : 0)
                .setSpeakingPermission(mSettingsManager.getSpeakSetting() ? 1 : 0)
                .setListeningPermission(mSettingsManager.getListeningSetting() ? 1 : 0)
                .setAudioSpeed(mSettingsManager.getPlaySpeed());

        LessonState lessonState = new LessonState();
        lessonState.settings = settings;
        // Lesson type 23 is the same value that submitFeedback writes into error.ltype.
        lessonState.lesson_type = 23;
        lessonState.state = state;
        // The state holds a reference to the processRecords list, not a copy, so records that
        // recordAnswer appends later show up here too.
        lessonState.process = this.processRecords;

        LessonInfo lessonInfo = new LessonInfo();
        lessonInfo.kps = this.kpIds;
        // courseVersions must hold an entry for courseId, because a missing entry makes intValue
        // throw.
        lessonInfo.cv = CourseRepository.courseVersions.get(this.courseId).intValue();
        lessonState.lesson_info = lessonInfo;

        lesson.setData(lessonState);
    }

    @Override
    protected boolean createQuestionQueue() {
        this.questionManager = new QuestionQueueBuilder(this);
        // The queue is filled only from the lesson model taken from the intent, and the boolean
        // from loadQuestions is returned unchanged.
        return this.questionManager.loadQuestions(this.lessonModel.Questions);
    }

    @Override
    protected void initProgressTracker() {
        // The total is the queue size at this moment, so the queue must already be built. The 4
        // matches the first argument given to calcKpXp in finishReview.
        this.progressTracker = new ProgressTracker(this.questionManager.getQuestionQueueSize(), 4);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // setOnClickListener replaces any listener the buttons already had, so remember and forget
        // taps go to the two listeners defined below in this class.
        this.mRemeberBtn.setOnClickListener(this.rememberClickListener);
        this.mForgetBtn.setOnClickListener(this.forgetClickListener);
        this.mHeaderBar.hideRightAction();
    }

    @Override
    protected void recordAnswer() {
        super.recordAnswer();

        AnswerJudgement judgement = this.questionManager.getCheckResult();
        AnswerRecord record;
        // Statuses 2, 4 and 5 produce an AnswerProcessItem that also carries the user's answer
        // from the ReviewFragment. Any other status produces a plain AnswerRecord. Both use the
        // model's first kp id and its model id parsed with Integer.valueOf, which throws if the id
        // is not numeric.
        if (judgement.getStatus() == 2 || judgement.getStatus() == 4 || judgement.getStatus() == 5) {
            record = new AnswerProcessItem();
            record.kp = (String) this.currentModel.getKpId().get(0);
            record.m = Integer.valueOf(this.currentModel.getModelId());
            record.s = judgement.getStatus();
            ((AnswerProcessItem) record).a = ((ReviewFragment) this.currentFragment).getCurrentAnswer();
        } else {
            record = new AnswerRecord();
            record.kp = (String) this.currentModel.getKpId().get(0);
            record.m = Integer.valueOf(this.currentModel.getModelId());
            record.s = judgement.getStatus();
        }
        this.processRecords.add(record);
    }

    @Override
    public void submitJudgement(boolean result, boolean by_user) {
        // The self-graded result is wrapped with a second argument of 1 and submitted to the queue
        // before onAnswerChecked is told the outcome.
        AnswerJudgement judge = new AnswerJudgement(result, 1);
        this.questionManager.submitResult(judge);
        onAnswerChecked(result);
    }

    @Override
    protected void updateResult(AnswerJudgement result, List<ReviewRecord> records) {
        String uid = this.currentModel.getQuestionUid();
        String mid = this.currentModel.getModelId();

        // Answers to models in skippedModelIds leave both maps untouched, because the return also
        // skips the kp update below.
        if (this.skippedModelIds.contains(mid)) {
            return;
        }

        // once answered wrong, a question stays wrong
        if (this.questionResultMap.containsKey(uid)) {
            // Example for one uid: right, then wrong, then right stores true, then false, and the
            // final value stays false.
            if (this.questionResultMap.get(uid)) {
                this.questionResultMap.put(uid, result.isRight());
            }
        } else {
            this.questionResultMap.put(uid, result.isRight());
        }

        updateKpResults(records);
    }

    private void updateKpResults(List<ReviewRecord> records) {
        // Returns early unless CollectionUtils reports the list non-empty.
        if (!CollectionUtils.isNotEmpty(records)) {
            return;
        }

        ReviewRecord r;
        for (int i = 0; i < records.size(); i++) {
            r = records.get(i);
            // Each kp id r.a follows the same rule with result r.b: once a kp is false, later true
            // records for it leave it false.
            if (this.kpResultMap.containsKey(r.a)) {
                if (this.kpResultMap.get(r.a)) {
                    this.kpResultMap.put(r.a, r.b);
                }
            } else {
                this.kpResultMap.put(r.a, r.b);
            }
        }
    }

    private int getQuestionRight() {
        // Counts the questions stored as true. For example, {q1: true, q2: false, q3: true} gives
        // 2, and an empty map gives 0.
        if (!CollectionUtils.isNotEmptyMap(this.questionResultMap)) {
            return 0;
        }
        int count = 0;
        for (Map.Entry<String, Boolean> item : this.questionResultMap.entrySet()) {
            if (item.getValue()) {
                count++;
            }
        }
        return count;
    }

    private void goToNextQuestion() {
        ((ReviewFragment) this.currentFragment).reset();
        showNextQuestion(false);
    }

    private boolean hasMoreQuestions(boolean by_user) {
        // Returns true while the queue still holds questions. Both tap handlers call it after
        // submitResult, so it sees the queue after the current answer.
        return this.questionManager.getQuestionQueueSize() != 0;
    }

    @Override
    protected void onNoOp(ErrorInfo error) {
    }

    @Override
    protected void sendCheckRequest(List<ReviewRecord> records) {
        Question question = this.questionManager.getCurrentQuestion();
        // The records are wrapped with the current question's MId and Type and converted by
        // RequestSerializer. The cast expects that result to be an ArrayList.
        ArrayList<ReviewRecord> list = (ArrayList<ReviewRecord>) RequestSerializer
                .convert(new ReviewRequest(question.MId, question.Type, records));
        reportQuestions(list);
    }

    private void reportQuestions(ArrayList<ReviewRecord> list) {
        // Each report runs on a new plain Thread, so the tap handler does not wait for it. Nothing
        // starts when the list is empty.
        if (CollectionUtils.isNotEmpty(list)) {
            new Thread(new ReportThreadTask(this, this.courseId, list)).start();
        }
    }

    @Override
    public void finishReview(boolean by_user) {
        DailyGoalHelper dailyGoalHelper = new DailyGoalHelper(MainApplication.getContext());
        // originPoint is read before this session's kp, accuracy and bonus values are computed.
        int originPoint = dailyGoalHelper.getCurrentDailyGoal().getXp();
        int kpCount = MathUtils.calcKpXp(4, this.kpIds.size());
        int qCount = MathUtils.calcAccuracyXp(this.questionResultMap.size(), getQuestionRight());
        int bonus = dailyGoalHelper.calculateBonus(kpCount + qCount);
        int tWeekPoint = dailyGoalHelper.getThisWeekPoints();

        // The cache is cleared and then given a reference to kpResultMap rather than a copy.
        AnswerCache.getInstance().clear();
        AnswerCache.getInstance().answerMap = this.kpResultMap;

        ReviewFinishActivity.start(this, originPoint, kpCount, qCount, bonus, tWeekPoint);
        finish(0);
    }

    private View.OnClickListener rememberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap that ClickGuard reports as a fast click is dropped before any judgement is
            // made.
            if (ClickGuard.isFastClick()) {
                return;
            }

            // submit user judgement -> result
            AnswerJudgement r = new AnswerJudgement();
            r.setRight(true);

            // Order of steps: the queue gets the judgement first, then onAnswerChecked runs, then
            // the records. getReviewRecords is called twice with the same judgement, once for the
            // server report and once for the local result maps.
            DifficultReviewActivity.this.questionManager.submitResult(r);

            DifficultReviewActivity.this.onAnswerChecked(r.isRight());

            DifficultReviewActivity.this
                    .sendCheckRequest(((ReviewFragment) DifficultReviewActivity.this.currentFragment).getReviewRecords(r));

            DifficultReviewActivity.this.updateResult(r,
                    ((ReviewFragment) DifficultReviewActivity.this.currentFragment).getReviewRecords(r));

            // check and see if quit with result
            if (!DifficultReviewActivity.this.hasMoreQuestions(true)) {
                // On the last card, the lesson is stopped, saved with state 1 and ended before
                // finishReview computes XP and closes the activity.
                DifficultReviewActivity.this.stopLesson();
                DifficultReviewActivity.this.saveLessonState(1);
                DifficultReviewActivity.this.onLessonEnd();
                DifficultReviewActivity.this.finishReview(true);
            } else {
                DifficultReviewActivity.this.goToNextQuestion();
            }
        }
    };

    /**
     * Follows the same sequence as the remember listener but with the judgement set to wrong. This
     * marks the question false for the rest of the session unless its model id is in the skip
     * list.
     */
    private View.OnClickListener forgetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ClickGuard.isFastClick()) {
                return;
            }

            // submit user judgement -> result
            AnswerJudgement r = new AnswerJudgement();
            r.setRight(false);

            DifficultReviewActivity.this.questionManager.submitResult(r);

            DifficultReviewActivity.this.onAnswerChecked(r.isRight());

            DifficultReviewActivity.this
                    .sendCheckRequest(((ReviewFragment) DifficultReviewActivity.this.currentFragment).getReviewRecords(r));

            DifficultReviewActivity.this.updateResult(r,
                    ((ReviewFragment) DifficultReviewActivity.this.currentFragment).getReviewRecords(r));

            // check and see if quit with result
            if (!DifficultReviewActivity.this.hasMoreQuestions(true)) {
                DifficultReviewActivity.this.stopLesson();
                DifficultReviewActivity.this.saveLessonState(1);
                DifficultReviewActivity.this.onLessonEnd();
                DifficultReviewActivity.this.finishReview(true);
            } else {
                DifficultReviewActivity.this.goToNextQuestion();
            }
        }
    };

    @Override
    protected void handleError(ErrorInfo error) {
        ErrorHandler.handle(error);
    }

    @Override
    protected void submitFeedback(String description, boolean isTranslationError) {
        // The request is built and stored in feedbackRequest; this method does not send it.
        this.feedbackRequest = new FeedbackRequest();
        this.feedbackRequest.env = new LessonEnv();
        this.feedbackRequest.lang = this.language;
        this.feedbackRequest.type = LessonTypes.QUESTION_FEEDBACK;

        ErrorReport error = new ErrorReport();
        error.screenshot = null;
        // The session user's account goes in the email field. The current answer is added only
        // when the current fragment is a ReviewFragment.
        error.email = UserManager.getInstance(this.mContext).getSessionUserAccount();
        if (this.currentFragment instanceof ReviewFragment) {
            error.answer = ((ReviewFragment) this.currentFragment).getCurrentAnswer();
        }

        // Set to 1 for a translation error and 0 otherwise.
        error.unconvinced = isTranslationError ? 1 : 0;
        error.cid = this.courseId;
        try {
            error.mid = Integer.valueOf(this.currentModel.getModelId());
        } catch (Exception ex) {
            // leave mid unset when the model id is not numeric
        }

        error.content = description;
        error.ltype = 23;
        // kp is the current question's first kp id, and it stays unset when that list is empty.
        List<String> kps = this.questionManager.getCurrentQuestion().getKpIds();
        if (CollectionUtils.isNotEmpty(kps)) {
            error.kp = kps.get(0);
        }

        this.feedbackRequest.info = error;
    }
}
