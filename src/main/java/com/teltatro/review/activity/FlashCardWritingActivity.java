/*
 * Runs a flash-card handwriting review on top of CharacterReviewActivity. Each card is a
 * WriteHanziFragment built from the first entry of charList. Remember and forget clicks record a
 * timed keypoint, submit the answer and then, through requeueCurrent, either show the next card
 * or, on remember, finish the review. reviewType, read from the intent, picks between smart review
 * (0), which keeps its progress in an AiReviewProgress record through KtReviewUtils, and other
 * modes, whose answers go to the base class. This class's own correctCount and totalCount feed the
 * accuracy page, while super.totalCount minus the cards left gives the number done. Leaving after
 * the first card goes through a confirmation dialog, and both leaving and finishing can open
 * ending pages built from a LessonSummary.
 */
package com.teltatro.review.activity;

import app.data.session.ExerciseSession;
import app.data.session.IdBatch;
import app.data.session.OptionalKeypoint;
import app.data.session.ReadingSettings;
import app.data.session.SessionUpload;
import app.db.entity.AiReviewProgress;
import app.list.callback.ReviewFinishAdapter;
import app.prefs.AppSettings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.data.bean.unproguard.ReviewSession;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.questionmodels.CharacterQuestion;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.ending.EndingPageOrderManager;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.fragments.ExpFragment;
import com.teltatro.kotlin.utils.KtReviewUtils;
import com.teltatro.kotlin.utils.PageNavigator;
import com.teltatro.lesson.fragment.WriteHanziFragment;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.ExpCalculator;
import com.teltatro.utils.LanguageUtils;
import com.zalsalix.data.lesson.define.BasicLessonInfo;
import com.zalsalix.data.lesson.performance.LessonAccurate;
import com.zalsalix.data.lesson.performance.LessonKpCount;
import com.zalsalix.data.lesson.performance.QuestionStaticBundle;
import com.zalsalix.ui.base.BaseDialogFragment;
import com.zalsalix.utils.EncourageParam;
import com.zalsalix.utils.MathUtils;
import com.zalsalix.utils.UserEncourageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import action.ActionEvent;

public class FlashCardWritingActivity extends CharacterReviewActivity implements BackNavigationHandler {

    /**
     * Cleared at the end of the first showCurrentQuestion call; it suppresses the fade animation
     * and defers hasSwitched by one card.
     */
    private boolean firstCard = true;
    /**
     * Built in onSetupComplete from the full charList, before smart review filters it, and sorted
     * into the LessonSummary.
     */
    private List<ReviewFinishAdapter.ReviewItem2> kpList = new ArrayList<>();
    /**
     * Loaded only when reviewType is 0; a non-null value is what lets addTimedKeypoint update
     * mission counts.
     */
    private ReviewSession reviewInfo;
    private UserRepository repo = new UserRepository();
    private boolean isPractise = false;
    protected int reviewType = 2;
    protected List<String> topicIds = null;
    protected List<String> kpIds = null;
    /**
     * Filled only for smart review and sent as the session's lesson ids.
     */
    private List<String> questionIds = new ArrayList<>();
    /**
     * One entry per character id. Once an answer for an id is false it stays false.
     */
    private HashMap<String, Boolean> answerResults = new HashMap<>();
    /**
     * These counters are separate from the inherited super.totalCount. Smart review starts them
     * from the stored progress, and other types start them at 0.
     */
    private int correctCount = 0;
    private int totalCount = 0;

    @Override
    protected boolean readIntentExtras() {
        // A missing extra gives reviewType 2 and isPractise false; missing id lists leave kpIds or
        // topicIds null.
        this.reviewType = getIntent().getIntExtra("intent_review_type", 2);
        this.isPractise = getIntent().getBooleanExtra("is_practise", false);
        this.kpIds = getIntent().getStringArrayListExtra("intent_kp_id");
        this.topicIds = getIntent().getStringArrayListExtra("intent_t_id");
        if (this.reviewType == 0) {
            this.questionIds = new ArrayList<>();
            // The record is looked up by courseId joined with the current app language, with 1 as
            // the second argument.
            AiReviewProgress entity = this.repo.findProgress(this.courseId + LanguageUtils.getAppCurrentLanguage(), 1);
            if (entity != null) {
                this.reviewInfo = entity.getInfoEntity();
                this.totalCount = this.reviewInfo.getTotalCount();
                this.correctCount = this.reviewInfo.getCorrentCount();
            } else {
                // In smart review, having no stored progress makes this return false instead of
                // continuing without reviewInfo.
                return false;
            }
        }
        return true;
    }

    /**
     * Becomes true on the second card. initCloseDialog uses it to decide between leaving at once
     * and asking first.
     */
    boolean hasSwitched = false;

    @Override
    protected void showCurrentQuestion() {
        // 从第二张卡片开始，退出前需要确认
        if (!hasSwitched && !firstCard) {
            // On the first call firstCard is still true, so the flag flips only when the second
            // card is shown.
            hasSwitched = true;
        }
        // The remember/forget row is hidden again for every new card.
        this.mRemeberForgetLayout.setVisibility(View.INVISIBLE);
        // charList must be non-empty here because get(0) throws otherwise.
        this.currentChar = this.charList.get(0);
        
        Question2 question = new Question2();
        // 38 is the same model id CharacterWritingActivity uses.
        question.MId = 38;
        CharacterQuestion characterQuestion = new CharacterQuestion();
        characterQuestion.Char = this.currentChar;
        question.Model = characterQuestion;
        
        // The card carries a single knowledge point whose id is the character's id.
        KnowledgePoint point = new KnowledgePoint();
        point.Id = this.currentChar.Id;
        question.setKp(Arrays.asList(point));

        int keyMode;
        AppSettings appSettings = AppSettings.getInstance(this);
        // The key mode depends only on the auto-audio setting: 5650 when it is off, 1554 when it
        // is on.
        if (!appSettings.getAutoAudioSetting()) {
            keyMode = 5650;
        } else {
            keyMode = 1554;
        }
        
        this.args.putInt("key_mode", keyMode);
        this.args.putSerializable("question_model", question);
        
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = Fragment.instantiate(this, WriteHanziFragment.class.getName(), this.args);
        // The first card appears without animation; every later card fades in over the previous
        // one.
        if (this.firstCard) {
            this.firstCard = false;
        } else {
            transaction.setCustomAnimations(R.anim.reading_fade_in, R.anim.reading_fade_out);
        }
        transaction.replace(R.id.question_container, fragment);
        transaction.commit();
        // Kept in the inherited field so the current card's fragment can be reached after the
        // transaction.
        this.currentFragment = fragment;
    }

    @Override
    protected void submitAnswer(boolean isRight) {
        if (this.currentChar != null) {
            String id = this.currentChar.Id;
            // For example, wrong then right stores false and keeps it, right then wrong changes it
            // to false, and right then right stays true.
            if (id != null && (!this.answerResults.containsKey(id) || this.answerResults.get(this.currentChar.Id).booleanValue())) {
                this.answerResults.put(this.currentChar.Id, isRight);
            }
        }
        
        // 处理智能复习
        if (this.reviewType == 0) {
            if (this.reviewInfo != null && this.currentChar != null) {
                String charId = this.currentChar.Id;
                if (charId != null) {
                    KtReviewUtils.INSTANCE.updateMissionAnswer(1, this.repo, this.reviewInfo, this.courseId, charId, isRight);
                }
            }
            return;
        }
        super.submitAnswer(isRight);
    }

    @Override
    protected void onSetupComplete() {
        // kpList covers every character, because it is built before the smart-review filter
        // replaces charList.
        this.kpList = KtReviewUtils.INSTANCE.createCharItems(this.charList, 2);

        if (this.reviewType == 0) {
            // For smart review, charList becomes the list filterAnsweredTargets returns for
            // reviewInfo, and questionIds are taken from that new list.
            this.charList = (ArrayList) KtReviewUtils.INSTANCE.filterAnsweredTargets(this.courseId, this.charList, this.reviewInfo);
            this.questionIds = KtReviewUtils.INSTANCE.getCharIds(this.charList);
        }
    }

    @Override
    protected void buildSession(SessionUpload session, int state) {
        AppSettings appSettings = AppSettings.getInstance(getApplicationContext());
        ReadingSettings readingSettings = new ReadingSettings();
        // The session records the current display, Chinese display and play-speed settings.
        readingSettings.setDisplay(appSettings.getDisplaySetting()).setChineseDisplay(appSettings.getChineseDisplay()).setAudioSpeed(appSettings.getPlaySpeed());

        ExerciseSession exerciseSession = new ExerciseSession();
        exerciseSession.settings = readingSettings;
        // Type 0 maps to 30, 2 to 40 and 1 to 45, while type 4 maps to 27 in practice mode and 35
        // otherwise. Any other type leaves lesson_type at the value ExerciseSession starts with.
        if (this.reviewType == 0) {
            exerciseSession.lesson_type = 30;
        } else if (this.reviewType == 2) {
            exerciseSession.lesson_type = 40;
        } else if (this.reviewType == 1) {
            exerciseSession.lesson_type = 45;
        } else if (this.reviewType == 4) {
            if (this.isPractise) {
                exerciseSession.lesson_type = 27;
            } else {
                exerciseSession.lesson_type = 35;
            }
        }
        exerciseSession.state = state;
        // The session's process is the same list that addTimedKeypoint appends to.
        exerciseSession.process = this.timedItems;
        IdBatch idBatch = new IdBatch();
        // Smart review sends its question ids. Other types send topic ids when they exist,
        // otherwise kp ids, which are null if neither extra was given.
        if (this.reviewType == 0) {
            idBatch.ids = this.questionIds;
        } else if (this.topicIds != null) {
            idBatch.ids = this.topicIds;
        } else {
            idBatch.ids = this.kpIds;
        }
        exerciseSession.lesson_info = idBatch;
        session.setSessionVersion(1).setData(exerciseSession);
    }

    @Override
    protected void addTimedKeypoint(int status) {
        // The click handler passes 1 for remember and 2 for forget, so only remember counts as
        // correct.
        boolean isCorrect = status == 1;
        // 记录智能复习的进度
        if (this.reviewInfo != null) {
            // reviewInfo is set only in smart review, so the mission count changes only there.
            KtReviewUtils.INSTANCE.updateMissionCount(1, this.repo, this.reviewInfo, this.courseId, isCorrect);
        }
        // For example, remember, forget, remember adds 2 to correctCount and 3 to totalCount.
        if (isCorrect) {
            this.correctCount++;
        }
        this.totalCount++;
        
        // 记录做题进度
        OptionalKeypoint keypoint = new OptionalKeypoint();
        // currentChar must already be set, so this runs only after showCurrentQuestion.
        keypoint.kp = this.currentChar.Id;
        keypoint.s = status;
        // Each answer adds one keypoint carrying the character id and the status.
        this.timedItems.add(keypoint);
    }

    /**
     * Overridden with an empty body, so this screen shows no hints.
     */
    @Override
    public void showHints(List<String> gids, View cardView) {

    }

    @OnClick({R.id.forget_btn, R.id.remember_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        // ClickThrottle drops rapid repeat clicks. Each accepted click first records the keypoint,
        // then submits the answer, then asks requeueCurrent whether another card follows.
        if (id != R.id.forget_btn) {
            if (id == R.id.remember_btn && !ClickThrottle.isRapidClick()) {
                addTimedKeypoint(1);
                submitAnswer(true);
                if (this.requeueCurrent(true)) {
                    this.showCurrentQuestion();
                } else {
                    // Only the remember branch ends the review when no card remains; after a
                    // forget click with a false result, nothing further runs.
                    finishAndLog();
                }
            }
        } else if (!ClickThrottle.isRapidClick()) {
            addTimedKeypoint(2);
            submitAnswer(false);
            if (this.requeueCurrent(false)) {
                this.showCurrentQuestion();
            }
        }
    }

    @Override
    public void handleBackNavigation() {
        // The back key goes through the same path as the header's left button.
        initCloseDialog();
    }

    @Override
    public void initCloseDialog() {
        // Before the second card is shown, leaving skips the dialog and exits at once.
        if (!hasSwitched) {
            exitSession();
        } else {
            View.OnClickListener action = new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    exitFromDialog(FlashCardWritingActivity.this);
                }
            };
            
            // The dialog title is 2 for smart review and 3 for every other type.
            int titleId = 2;
            if (this.reviewType != 0) {
                titleId = 3;
            }
        
            // Stored in quitDialog so that onDestroy can dismiss it.
            this.quitDialog = initCloseDialog(titleId, action, null);
            // A dialog is not shown on an activity that is already finishing.
            if (!isFinishing()) {
                quitDialog.show(this);
            }
        }
    }

    /**
     * Handle user action to exit from the close dialog
     */
    static void exitFromDialog(FlashCardWritingActivity activity) {
        // Called by the dialog's click listener to end the session.
        activity.exitSession();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置导航栏的点击事件
        mHeaderBar.showLeft();
        // The header's left button opens the same confirmation flow as the back key.
        mHeaderBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCloseDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses an open quit dialog so it does not outlive the activity.
        BaseDialogFragment closeDialog = this.quitDialog;
        if (closeDialog != null) {
            closeDialog.dismiss();
        }
    }

    @Override
    protected void updateProgress() {
        // 更新顶部的进度
        String progress = super.totalCount + 1 - charList.size() + "/" + super.totalCount;
        // charList holds the cards not yet done, the current one included. With 10 cards and 7
        // left, the title reads 4/10.
        mHeaderBar.setTitle(progress);
    }

    /**
     * 完成复习：展示结果页并结束
     */
    private void finishAndLog() {
        // Finishing marks reviewState 1; exitSession marks it 0.
        reviewState = 1;

        // Show result page
        LessonSummary resultEntity = buildResultEntity();
        // The ending page is started with gotoEndingPage false, and then the review-finish page is
        // opened.
        showEndingPage(false, resultEntity);
        if (reviewType == 0) {
            // The review-finish type is 0 for smart review, 3 for type 4 and 2 for all others.
            PageNavigator.INSTANCE.openReviewFinish(0, resultEntity, 1);
        } else if (reviewType == 4) {
            PageNavigator.INSTANCE.openReviewFinish(3, resultEntity, 1);
        } else {
            PageNavigator.INSTANCE.openReviewFinish(2, resultEntity, 1);
        }
        finish(0);
    }

    /**
     * 中途退出：非智能复习且已有作答时展示结果页
     */
    private void exitSession() {
        reviewState = 0;
        if (reviewType != 0) {
            // For example, with super.totalCount 10 and 10 cards left, doneCount is 0 and no
            // result page is shown. In smart review this check is skipped, so no ending page opens
            // when leaving early.
            int doneCount = super.totalCount - charList.size();
            // Show result page
            if (!answerResults.isEmpty() && doneCount > 0) {
                showEndingPage(true, buildResultEntity());
            }
        }
        finish(2);
    }

    private void showEndingPage(boolean gotoEndingPage, LessonSummary resultEntity) {
        List modulesForEndingPage = new ArrayList<>();
        BasicLessonInfo basicLessonInfo = new BasicLessonInfo("", -1, -1);
        // The blank list is sized from correctCount and fills the count module.
        List<String> blankList = KtReviewUtils.INSTANCE.createBlankList(correctCount);
        LessonKpCount kpCountBundle = new LessonKpCount("", basicLessonInfo, blankList);
        // Accuracy is taken from this class's correctCount and totalCount, which in smart review
        // include the progress already stored.
        LessonAccurate lessonAccurate = new LessonAccurate("", basicLessonInfo, MathUtils.INSTANCE.convertPercentInt(correctCount, totalCount), correctCount, totalCount);
        UserEncourageManager encourageManager = UserEncourageManager.INSTANCE;
        kotlin.Pair<Integer, Integer> reviewSelection = encourageManager.getReviewSelection();
        // The ending page holds three encourage modules in a fixed order: simple result, kp count
        // and accuracy.
        modulesForEndingPage.add(encourageManager.generateSimpleResultEncourage(this, reviewSelection, new EncourageParam(-1, 1)));
        modulesForEndingPage.add(encourageManager.generateKpCountEncourage(this, true, kpCountBundle, new EncourageParam(1, 2)));
        modulesForEndingPage.add(encourageManager.generateAccurateEncourage(this, false, lessonAccurate, new EncourageParam(2, 2)));
        ExpFragment.PageConfig xP1PageExpBundle = encourageManager.createXP1PageExpBundle(this, new ExpFragment.ResultArgs(basicLessonInfo, resultEntity, new QuestionStaticBundle(true, new ArrayList<>()), false, modulesForEndingPage, null));
        // EndingPageOrderManager decides which ending fragments follow, given the summary and the
        // XP page bundle.
        GeneralEndingActivity.Companion.start(
                gotoEndingPage, null, EndingPageOrderManager.INSTANCE.getEndingFragments(this, resultEntity, xP1PageExpBundle));
    }

    private LessonSummary buildResultEntity() {
        UserLearningDataStore learningDataStore = new UserLearningDataStore(MainApplication.getContext());
        // The user's daily-goal XP setting becomes the first LessonSummary field.
        int currentIncomeSetting = learningDataStore.getCurrentDailyGoal().getXp();
        int defaultIncome;
        if (this.reviewType == 0) {
            // Smart review takes its XP from getReviewMissionCount. Other types earn XP from the number of
            // cards passed, capped by ExpCalculator, and store it as flash-card income.
            defaultIncome = KtReviewUtils.INSTANCE.getReviewMissionCount(this.courseId, true);
        } else {
            // For example, with super.totalCount 10 and 3 cards left, 7 cards are passed to
            // getCappedExp.
            int flipCardQuantity = super.totalCount - charList.size();
            defaultIncome = ExpCalculator.getCappedExp(flipCardQuantity, 0).first;
            learningDataStore.updateFlashCardIncome(defaultIncome);
        }
        // The earned income is recorded against the daily goal, and the value returned is placed
        // in the summary.
        int completedIncome = learningDataStore.recordDailyGoalProgress(defaultIncome);
        int defaultXp = learningDataStore.getDefaultXp();
        // The summary carries kpList after sortByMastery has ordered it.
        List<ReviewFinishAdapter.ReviewItem2> sortedKpList = KtReviewUtils.INSTANCE.sortByMastery(this.kpList);
        return new LessonSummary(currentIncomeSetting, defaultIncome, 0, completedIncome, defaultXp,
                0, sortedKpList, null);
    }


    @Override
    public boolean consumeCallback(ActionEvent action) {
        // Always returns false, so this activity consumes no action callbacks.
        return false;
    }
}
