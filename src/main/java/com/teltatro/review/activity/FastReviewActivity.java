/*
 * Runs a fast review session over the knowledge-point ids and lesson model passed in the intent
 * bundle, as a subclass of BaseLessonActivity that fills in its hooks. Each judged answer is
 * merged into two insertion-ordered maps, one keyed by question uid and one by knowledge point,
 * where a result that has once been false stays false. Each checked answer also adds an entry to
 * processItems, and setupLessonData attaches that same list to the lesson state. Answer batches
 * are sent from a new background thread per question. finishReview turns the maps into XP, hands
 * the knowledge-point map to AnswerCache and opens ReviewFinishActivity.
 */
package com.teltatro.review.activity;

import android.content.Context;
import android.view.View;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.model.business.ReviewRecord;
import com.teltatro.data.model.business.ReviewRequest;
import com.teltatro.data.model.business.queue.LessonQueue;
import com.teltatro.data.model.business.progress.ProgressTracker;
import com.teltatro.data.model.bean.LessonEnv;
import com.teltatro.data.model.bean.lesson.AnswerJudgement;
import com.teltatro.data.model.bean.lesson.ErrorInfo;
import com.teltatro.data.bean.unproguard.common.ErrorReport;
import com.teltatro.data.bean.unproguard.common.FeedbackRequest;
import com.teltatro.data.model.bean.lesson.LessonModel;
import com.teltatro.data.model.bean.lesson.Question;
import com.teltatro.data.model.bean.state.AnswerProcessItem;
import com.teltatro.data.model.bean.state.AnswerRecord;
import com.teltatro.data.model.bean.state.LessonInfo;
import com.teltatro.data.model.bean.state.LessonSettings;
import com.teltatro.data.model.bean.state.LessonState;
import com.teltatro.data.model.bean.state.LessonStepState;
import com.teltatro.data.helper.DailyGoalHelper;
import com.teltatro.data.preference.SettingsManager;
import com.teltatro.data.preference.UserManager;
import com.teltatro.events.HeaderBarIconEvent;
import com.teltatro.ui.fragment.ReviewFragment;
import com.teltatro.service.convert.RequestSerializer;
import com.teltatro.service.report.ReportThreadTask;
import com.teltatro.review.cache.AnswerCache;
import com.teltatro.lesson.activitys.BaseLessonActivity;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseRepository;
import com.teltatro.utils.ErrorHandler;
import com.teltatro.utils.MathUtils;
import com.teltatro.utils.config.lesson.LessonTypes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FastReviewActivity extends BaseLessonActivity {

    /**
     * Knowledge-point ids read from the intent; their count sets the standard XP in finishReview,
     * and the list is sent as the lesson info.
     */
    private List<String> reviewKps = new ArrayList<>();
    /**
     * Null until initFromIntent runs, so initQuestionQueue relies on being called after it.
     */
    private LessonModel lessonModel;

    /**
     * Per knowledge point: true only while every answer recorded for it has been right.
     */
    private LinkedHashMap<String,Boolean> kpResults =  new LinkedHashMap<>();
    /**
     * Per question uid, with the same rule; its size is the number of distinct questions answered.
     */
    private LinkedHashMap<String, Boolean> questionResults = new LinkedHashMap<>();

    /**
     * Counts the true entries, so a question answered wrong once and later right is not counted;
     * an empty map gives 0.
     */
    private int getQuestionRight(){
        if(!CollectionUtils.isNotEmptyMap(questionResults)){
            return 0;
        }
        int count = 0 ;

        for (Map.Entry<String,Boolean> item : questionResults.entrySet()){
            if( item.getValue() == true){
                count++;
            }
        }

        return count;
    }

    /**
     * Starts one new thread per non-empty batch; a null or empty list sends nothing.
     */
    private void saveReviewResults(ArrayList<ReviewRecord> items){
        if (CollectionUtils.isNotEmpty(items)) {
            new Thread(new ReportThreadTask(this, lessonId, items)).start();
        }
    }

    /**
     * Example: kp "a" right, then wrong gives false; wrong, then right stays false; a new kp takes
     * its first result.
     */
    private void recordKpResults(List<ReviewRecord> items){
        if (!CollectionUtils.isNotEmpty(items)) {
            return ;
        }

        for(int i = 0 ; i < items.size(); i ++){
            ReviewRecord qi = items.get(i);
            if(kpResults.containsKey(qi.kpId)){
                // A wrong result is kept; only a previous right result is overwritten
                if( kpResults.get(qi.kpId) == true){
                    kpResults.put(qi.kpId,qi.correct);
                }
            }
            else{
                kpResults.put(qi.kpId,qi.correct);
            }
        }
    }

    @Override
    protected void buildReportInfo(String text, boolean isReport) {
        // Builds a new feedbackRequest on each call, replacing the previous one; the lesson type
        // 25 matches lesson_type in setupLessonData.
        feedbackRequest = new FeedbackRequest();
        feedbackRequest.env = new LessonEnv();
        feedbackRequest.lang = language;
        feedbackRequest.type = LessonTypes.FEEDBACK_REVIEW;

        ErrorReport ei = new ErrorReport();
        ei.screenshot = null;
        ei.email = UserManager.getInstance(context).getSessionUserAccount();

        if (currentFragment instanceof ReviewFragment) {
            ei.answer = ((ReviewFragment) currentFragment).getCurrentAnswer();
        }
        ei.unconvinced = isReport ? 1 : 0;
        ei.cid = lessonId;
        // If the model id is not an integer, the exception is caught, mid is left unset and the
        // rest of the report is still built.
        try {
            ei.mid = Integer.valueOf(questionInfo.getModelId());
        } catch (Exception e) {

        }
        ei.content = text;
        ei.ltype = 25;

        // Only the first knowledge point of the current question is reported; an empty list leaves
        // kp unset.
        List<String> kpIds = lessonQueue.getCurrentQuestion().getKpIds();
        if (CollectionUtils.isNotEmpty(kpIds)) {
            ei.kp = kpIds.get(0);
        }

        feedbackRequest.info = ei;
    }

    @Override
    protected void showLessonError(ErrorInfo info) {
        mHeaderBar.reset();
        ErrorHandler.handleError(info);
    }

    @Override
    protected void setupLessonData(LessonStepState stepState, int state) {
        SettingsManager settingsManager = SettingsManager.getInstance(getApplicationContext());
        LessonSettings settings = new LessonSettings();
        // The boolean settings are stored as 1 or 0 permission flags.
        settings.setDisplay(settingsManager.getDisplaySetting()).setChineseDisplay(settingsManager.getChineseDisplay())
                .setWritePermission(settingsManager.getCharacterSetting() ? 1 : 0)
                .setSpeakingPermission(settingsManager.getSpeakSetting() ? 1 : 0)
                .setListeningPermission(settingsManager.getListeningSetting() ? 1 : 0)
                .setAudioSpeed(settingsManager.getPlaySpeed());
        LessonState lessonState = new LessonState();
        lessonState.settings = settings;
        lessonState.lesson_type = 25;
        lessonState.state = state;
        // The list itself is assigned, so later additions from recordCheckResult show up in this
        // state too.
        lessonState.process = processItems;
        LessonInfo lessonInfo = new LessonInfo();
        lessonInfo.kps = reviewKps;
        // Needs an entry for lessonId in courseVersions, since intValue() is called on the lookup
        // result.
        lessonInfo.cv = CourseRepository.courseVersions.get(lessonId).intValue();
        lessonState.lesson_info = lessonInfo;
        stepState.setData(lessonState);
    }

    @Override
    protected boolean initQuestionQueue() {
        lessonQueue = new LessonQueue(this);
        return lessonQueue.loadQuestions(lessonModel.Questions);
    }

    @Override
    protected void initProgressCounter() {
        // Sized by the number of questions loaded into the queue, so initQuestionQueue must run
        // first.
        progressTracker = new ProgressTracker(lessonQueue.getQuestionQueueSize(), 4);
    }

    @Override
    protected boolean initFromIntent() {
        // The mode flags are set before delegating to super.
        isReviewMode = true;
        isFastMode = true;
        isNoTip = true;
        isEarlyExit = false;

        // Both values come from the same "review_bundel" bundle; a missing bundle makes these
        // calls throw.
        reviewKps = getIntent().getBundleExtra("review_bundel").getStringArrayList("review_kps");
        lessonModel = (LessonModel)(getIntent().getBundleExtra("review_bundel").getSerializable("review_lesson_model"));
        return super.initFromIntent();
    }

    @Override
    protected void recordCheckResult() {
        // The base check result is recorded first, then the queue's judgement is read back to
        // build the process item.
        super.recordCheckResult();
        AnswerJudgement rs = lessonQueue.getCheckResult();
        AnswerRecord reviewRecordItem;

        // Statuses 2, 4 and 5 build an AnswerProcessItem; every other status builds a plain
        // AnswerRecord.
        if (rs.getStatus() != 2 &&
                rs.getStatus() != 4 &&
                rs.getStatus() != 5) {
            reviewRecordItem = new AnswerRecord();
            // Only the first knowledge point id is kept, and the model id must parse as an
            // integer.
            reviewRecordItem.kp = (String) questionInfo.getKpId().get(0);
            reviewRecordItem.m = Integer.valueOf(questionInfo.getModelId());
            reviewRecordItem.s = rs.getStatus();
        } else {
            // These statuses also record the answer given
            reviewRecordItem = new AnswerProcessItem();
            reviewRecordItem.kp = (String) questionInfo.getKpId().get(0);
            reviewRecordItem.m = Integer.valueOf(questionInfo.getModelId());
            reviewRecordItem.s = rs.getStatus();
            ((AnswerProcessItem) reviewRecordItem).a = ((ReviewFragment) currentFragment).getCurrentAnswer();
        }
        // The item joins processItems, which setupLessonData places into the lesson state.
        processItems.add(reviewRecordItem);
    }

    @Override
    protected void saveAnswersForQuestion(List<ReviewRecord> answers) {
        Question currentQuestion = lessonQueue.getCurrentQuestion();
        ReviewRequest request = new ReviewRequest(currentQuestion.MId, currentQuestion.Type, answers);
        // The cast assumes the serializer returns an ArrayList; the result is sent in the
        // background by saveReviewResults.
        ArrayList<ReviewRecord> items = (ArrayList<ReviewRecord>) RequestSerializer.convert(request);
        saveReviewResults(items);
    }

    @Override
    public void finishReview(boolean isSkip) {
        DailyGoalHelper helper = new DailyGoalHelper(MainApplication.getContext());
        int xpGoal = helper.getCurrentDailyGoal().getXp();

        // Standard XP depends only on how many knowledge points were reviewed, not on the answers.
        int standardXp = MathUtils.getStandardXp(2, reviewKps.size());
        // Despite its name, right is the number of distinct questions answered, and right2 is how
        // many of them stayed right; for example 10 answered with 7 right gives getRightXp(10, 7).
        int right = questionResults.size();
        int right2 = getQuestionRight();
        int questionRight = MathUtils.getRightXp(right,right2);
        // The sum of standard and answer XP is saved, and saveXp returns the saved total passed to
        // the finish screen.
        int totalSavedXp = helper.saveXp(standardXp + questionRight);
        int overallSavedXp = helper.getOverallXp();
        // The cache is reset before the live kpResults map (not a copy) is stored in it.
        AnswerCache.getInstance().reset();
        AnswerCache.getInstance().answerMap = kpResults;
        ReviewFinishActivity.start(this, xpGoal, standardXp, questionRight, totalSavedXp, overallSavedXp);
        finish(0);
    }



    @Override
    protected void recordAnswerResult(AnswerJudgement lessionJudgeResult, List<ReviewRecord> answers) {
        // Keyed by question uid, so a repeated question merges with its earlier result: right then
        // wrong becomes false, and wrong then right stays false.
        String key = questionInfo.getQuestionUid();
        if( questionResults.containsKey(key)){
            if(questionResults.get(key) == true){
                questionResults.put(key,lessionJudgeResult.isRight());
            }
        }
        else{
            questionResults.put(key, lessionJudgeResult.isRight());
        }
        // Knowledge-point results are merged from the answers of the same question.
        recordKpResults(answers);
    }

    @Override
    protected void showLessonTip(ErrorInfo info) {
        ErrorHandler.handleTip(info,true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHeaderBarIconStateEvent(HeaderBarIconEvent event) {
        // The sticky event is removed before anything else, so it is not delivered again on a
        // later registration.
        EventBus.getDefault().removeStickyEvent(event);

        if(event == null){
            return;
        }

        // Only show type 2 adds the keyboard toggle; other types change nothing here.
        if (event.getShowType() == 2) {
            Context context = MainApplication.getContext();
            // Used only for the first tint; the click handler reads the setting again each time.
            final boolean isOpen = SettingsManager.getInstance(context).getTypingKeyboardKind();

            mHeaderBar.showRightTwo();
            mHeaderBar.setRightTwoDrawable(R.drawable.ic_keyboard);

            if (isOpen) {
                mHeaderBar.setRightTwoTintColor(R.color.colorGreen);
            } else {
                mHeaderBar.setRightTwoTintColor(R.color.colorSettingGray);
            }

            mHeaderBar.setRightTwoAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored setting at click time, so repeated taps alternate between
                    // true and false.
                    boolean currentIsOpen = SettingsManager.getInstance(MainApplication.getContext()).getTypingKeyboardKind();
                    if (currentIsOpen) {
                        mHeaderBar.setRightTwoTintColor(R.color.colorSettingGray);
                        SettingsManager.getInstance(MainApplication.getContext()).setTypingKeyboardKind(false);
                    } else {
                        mHeaderBar.setRightTwoTintColor(R.color.colorGreen);
                        SettingsManager.getInstance(MainApplication.getContext()).setTypingKeyboardKind(true);
                    }
                    // The current review fragment is told of the change after the new value is
                    // stored.
                    if (currentFragment instanceof ReviewFragment) {
                        ((ReviewFragment) currentFragment).onKeyboardKindChanged();
                    }
                }
            });
        }
    }

}
