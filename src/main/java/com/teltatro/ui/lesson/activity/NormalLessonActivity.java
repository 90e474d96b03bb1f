package com.teltatro.ui.lesson.activity;

import android.content.Intent;
import android.graphics.Color;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.data.AppState;
import com.teltatro.data.CheckResult;
import com.teltatro.data.DailyGoalUtils;
import com.teltatro.data.LanguageUtils;
import com.teltatro.data.SessionRequest;
import com.teltatro.data.SpeakingUtils;
import com.teltatro.data.TopicManager;
import com.teltatro.data.model.Question;
import com.teltatro.data.model.common.FragmentSpec;
import com.teltatro.data.model.common.Sentence;
import com.teltatro.data.model.common.Word;
import com.teltatro.data.model.question.CharQuestion;
import com.teltatro.data.model.review.ReviewQuestion;
import com.teltatro.data.model.session.LessonData;
import com.teltatro.data.model.session.LessonInfo2;
import com.teltatro.data.model.session.LessonSettings;
import com.teltatro.data.model.session.TextAnswerRecord;
import com.teltatro.data.model.session.VoiceAnswerRecord;
import com.teltatro.data.request.QuestionRequest;
import com.teltatro.data.settings.SettingsManager;
import com.teltatro.data.storage.CollectManager;
import com.teltatro.data.storage.LessonRecordHelper;
import com.teltatro.engine.progress.QueueProgress;
import com.teltatro.engine.question.DefaultQuestionController;
import com.teltatro.engine.question.LessonQuestionController;
import com.teltatro.ui.ExerciseView;
import com.teltatro.ui.LessonFinishActivity;
import com.teltatro.ui.common.LessonIntentKeys;
import com.teltatro.ui.review.task.ReviewComboTask;
import com.teltatro.ui.review.task.ReviewHelper;
import com.teltatro.ui.review.task.ReviewKpsTask;
import com.teltatro.ui.review.util.ReviewKpSplitter;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.Logger;
import com.teltatro.utils.log.session.SessionLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Runs either a normal lesson or a write-only session (isSpecialLesson). A write-only session
 * shows a single model 38 question built from writingWord.
 */
public class NormalLessonActivity extends BaseLessonActivity {

    public static final String MIXUP_LESSON_EXTRA = "mixup_lesson";
    public static final String LESSON_IS_REVIEW_EXTRA = "lesson_is_review";
    public static final String WRITE_ONLY_EXTRA = "write_only";
    public static final String WRITING_WORD_EXTRA = "writing_word";

    private boolean mixupLesson;
    private Word writingWord = null;
    private CollectManager progressTracker;
    private HashMap<String, ReviewQuestion> modelMap = new HashMap<>();
    private ArrayList<String> pendingReviewIds = new ArrayList<>();

    /**
     * modelMap is seeded only when the lesson belongs to the current topic. Otherwise it stays
     * empty, and updateComboStats and updateReviewIds change nothing.
     */
    private void handleCheckAction() {
        if (TopicManager.getLessonIds(TopicManager.getTopic(topicId, this)).contains(lessonId)) {
            List<String> kps = reviewController.getKpIds(Arrays.asList(lessonId));
            for (String id : kps) {
                ReviewQuestion rq = ReviewQuestion.getDefaultModel(id);
                modelMap.put(id, rq);
            }
        }
    }

    /**
     * Ids not in modelMap are skipped. add does not check for an existing entry, and remove drops
     * only one occurrence.
     */
    private void updateReviewIds(List<String> kps) {
        for (String id : kps) {
            if (modelMap.containsKey(id)) {
                ReviewQuestion item = modelMap.get(id);
                int result = ReviewKpSplitter.getComboAction(item.Combo);
                if (result == ReviewKpSplitter.ACTION_ADD) {
                    pendingReviewIds.add(id);
                } else if (result == ReviewKpSplitter.ACTION_REMOVE) {
                    pendingReviewIds.remove(id);
                }
            }
        }
    }

    /**
     * An empty list starts nothing. The review task runs on its own thread, off the UI thread.
     */
    private void submitReview(boolean correct, ArrayList<String> kps) {
        if (ListUtils.isNotEmpty(kps)) {
            ReviewKpsTask task = new ReviewKpsTask(this, correct, kps);
            new Thread(task).start();
        }
    }

    /**
     * Combo is a signed streak: positive counts consecutive correct answers, negative counts
     * consecutive wrong ones. For example, 2 then wrong gives -1, -1 then wrong gives -2, and -2
     * then correct gives 1. Correct and Error always increase by one. Returns true if any id was
     * in modelMap.
     */
    private boolean updateComboStats(List<String> kps, boolean correct) {
        boolean changed = false;
        if (ListUtils.isNotEmpty(kps)) {
            for (String id : kps) {
                if (modelMap.containsKey(id)) {
                    ReviewQuestion item = modelMap.get(id);
                    if (correct) {
                        if (item.Combo >= 0) {
                            item.Combo += 1;
                        } else {
                            item.Combo = 1;
                        }
                        item.Correct += 1;
                    } else {
                        if (item.Combo <= 0) {
                            item.Combo -= 1;
                        } else {
                            item.Combo = -1;
                        }
                        item.Error += 1;
                    }
                    changed = true;
                }
            }
        }
        return changed;
    }

    @Override
    protected void clearPendingQuestions() {
        CheckResult result = questionController.getCheckResult();
        VoiceAnswerRecord answer;
        // Statuses 0, 2 and 5 store the typed answer in a text record. Every other status stores a
        // voice record without it. Each call appends exactly one record.
        if ((result.status == 0
                || result.status == 2
                || result.status == 5)) {

            TextAnswerRecord record = new TextAnswerRecord();
            record.q = (currentSpec.questionUid);
            // modelId and order are parsed with Integer.valueOf, which throws
            // NumberFormatException for non-numeric text.
            record.m = Integer.valueOf(currentSpec.modelId);
            record.o = Integer.valueOf(currentSpec.order);
            record.s = result.status;
            record.a = ((ExerciseView) currentFragment).getCurrentAnswer();
            if (SpeakingUtils.isSpeakingModel(currentSpec.modelId)) {
                record.ss = (((ExerciseView) currentFragment).getSpeakingScores());
            }
            answer = record;
        } else {
            VoiceAnswerRecord vRecord = new VoiceAnswerRecord();
            vRecord.q = currentSpec.questionUid;
            vRecord.m = Integer.valueOf(currentSpec.modelId);
            vRecord.o = Integer.valueOf(currentSpec.order);
            vRecord.s = (result.status);
            if (SpeakingUtils.isSpeakingModel(currentSpec.modelId)) {
                vRecord.ss = (((ExerciseView) currentFragment).getSpeakingScores());
            }
            answer = vRecord;
        }
        pendingQuestions.add(answer);
    }

    @Override
    protected void removeDragPanel() {
        super.removeDragPanel();

        skipButtonContainer.setVisibility(View.INVISIBLE);
        skipButtonContainer.setClickable(false);

        if (currentSpec.isNext) {
            nextButton.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
            checkButton.setVisibility(View.VISIBLE);
        }
        // Both buttons start disabled whichever one is visible, and the exercise enables them
        // later.
        checkButton.setEnabled(false);
        nextButton.setEnabled(false);

        // In mode 2 both check and next are hidden and only skip is shown. Both branches take the
        // same space, height plus bottom margin. Model 38 moves that margin inside the container
        // to get a taller, larger skip label.
        if (currentSpec.mode == 2) {
            checkButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            skipButtonContainer.setVisibility(View.VISIBLE);
            skipButtonContainer.setClickable(true);
            if ("38".equals(currentSpec.modelId)) {
                RelativeLayout.LayoutParams listenLayoutParams = (RelativeLayout.LayoutParams) skipButtonContainer.getLayoutParams();
                listenLayoutParams.bottomMargin = 0;
                listenLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.global_bottom_button_size) +
                        getResources().getDimensionPixelSize(R.dimen.voice_control_margin_bottom);
                skipButtonContainer.requestLayout();
                skipText.setText(getString(R.string.ios_skip));
                skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f);
                skipText.setTextColor(Color.parseColor("#666666"));
            } else {
                RelativeLayout.LayoutParams listenLayoutParams = (RelativeLayout.LayoutParams) skipButtonContainer.getLayoutParams();
                listenLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.voice_control_margin_bottom);
                listenLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.global_bottom_button_size);
                skipButtonContainer.requestLayout();
                skipText.setText(getString(R.string.skip_text));
                skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                skipText.setTextColor(Color.parseColor("#A2A2A2"));
            }
        }
    }

    @Override
    protected void saveSessionParams(SessionRequest request) {
        super.saveSessionParams(request);

        // A failed log write is only printed and does not stop the session.
        SessionLogger slogger = new SessionLogger(activityContext.getApplicationContext());
        try {
            Logger.debug("session params : " + JsonUtils.toJson(request));
            slogger.write(JsonUtils.toJson(request));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void fillSessionData(SessionRequest request, String state) {
        request.type = 2;
        request.version = 1;
        // Settings
        SettingsManager sManager = SettingsManager.getInstance(getApplicationContext());
        LessonSettings settings = new LessonSettings();
        // Every setting is sent as 1 or 0. tr is 1 only when the Chinese display setting equals 1.
        settings.tr = (sManager.getChineseDisplay() == 1 ? 1 : 0);
        settings.dp = settings.getCurrentDisplayType(getApplicationContext());
        settings.wp = (sManager.getCharacterSetting() ? 1 : 0);
        settings.sp = (sManager.getSpeakSetting() ? 1 : 0);
        settings.lp = (sManager.getListeningSetting() ? 1 : 0);

        LessonData data = new LessonData();
        data.settings = settings;
        data.lesson_type = 0;
        data.lang = LanguageUtils.getAppLanguage(this);
        data.state = state;
        data.process = pendingQuestions;

        LessonRecordHelper.Statistics statistics = AppState.getLessonStatistics(lessonId, getApplicationContext());

        // latestVersion wins when it is non-empty. Whichever is used must be numeric for
        // Integer.valueOf.
        String version = TextUtils.isEmpty(statistics.latestVersion) ? statistics.version : statistics.latestVersion;
        LessonInfo2 linfo = new LessonInfo2();
        linfo.l = Integer.valueOf(lessonId);
        linfo.v = Integer.valueOf(version);
        linfo.re = lessonState == 1 ? 1 : 0;

        data.lesson_info = linfo;
        request.data = data;
    }

    @Override
    protected void loadNextQuestion(boolean isStart) {
        // A write-only session has no question queue, so it builds one writing question by hand.
        // commitAllowingStateLoss avoids an exception if the activity state has already been
        // saved.
        if (!isSpecialLesson) { // normal lesson
            super.loadNextQuestion(isStart);
        } else {
            Question question = new Question();
            question.MId = 38;
            CharQuestion cq = new CharQuestion();
            cq.Char = writingWord;
            question.Model = cq;
            FragmentSpec spec = FragmentSpec.gotFragmentSpec(question);
            spec.data.putInt("extra_hanzi_entrance", 2);
            FragmentTransaction ft = replaceFragment(spec);
            if (ft != null) {
                ft.commitAllowingStateLoss();
            }
            // Set even when no transaction was returned.
            currentSpec = spec;
            stopAudio();
        }
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        if (!isSpecialLesson) {
            super.setButtonsEnabled(enabled);
            return;
        }

        if (enabled) {
            writeOkButton.setEnabled(true);
        } else {
            writeOkButton.setEnabled(false);
        }
    }

    /**
     * In lessonState 1 the review result is submitted right after each step. Otherwise the streaks
     * are updated in memory, and pendingReviewIds is applied later by onRetryHook when lessonState
     * is 2.
     */
    @Override
    protected void onStepFinished(boolean correct) {
        Question question = questionController.getCurrentQuestion();
        List<String> qps = question.getKpIds();

        if (lessonState == 1) {
            QuestionRequest request = new QuestionRequest(
                    question.MId, question.Type, correct, qps
            );
            // Assumes getReviewKps returns an ArrayList, because the cast fails for any other
            // List.
            ArrayList<String> waitingReview = (ArrayList<String>) ReviewHelper.getReviewKps(request);
            submitReview(correct, waitingReview);
        } else {
            boolean changedReview = updateComboStats(qps, correct);
            if (changedReview) {
                updateReviewIds(qps);
            }
        }
    }

    @Override
    public void onLessonFinished(boolean success) {
        super.onLessonFinished(success);

        // update daily goal
        if (lessonState == 2) {
            DailyGoalUtils.updateDailyGoal(lessonId, getApplicationContext(), true);
        } else {
            DailyGoalUtils.updateDailyGoal(lessonId, getApplicationContext(), false);
        }
        int coinUpdate = DailyGoalUtils.getLessonCoin(lessonType, lessonState, getApplicationContext());
        int resultType = DailyGoalUtils.addCoin(coinUpdate, getApplicationContext());
        // The finish screen plays the daily goal animation only when addCoin returned 1.
        boolean isPlayDailyGoalAnimation = (resultType == 1);

        Intent intent = new Intent(activityContext, LessonFinishActivity.class);
        intent.putExtra("lesson_result", true);
        intent.putExtra("key_shield_tip", isReviewLesson());
        intent.putExtra("topic_type", topicType);
        intent.putExtra("lesson_state", lessonState);
        intent.putExtra("play_animator", playAnimator);
        intent.putExtra("lesson_coin", coinUpdate);
        intent.putExtra("play_daily_goal_animation", isPlayDailyGoalAnimation);
        startActivityForResult(intent, 0);
    }

    @Override
    public boolean initIntentData() {
        super.initIntentData();
        progressTracker = new CollectManager(this);

        // A write-only session cannot start without a Word in WRITING_WORD_EXTRA, so false is
        // returned when it is missing. A normal lesson always returns true, and lesson_index
        // defaults to -1.
        isSpecialLesson = getIntent().getBooleanExtra(WRITE_ONLY_EXTRA, false);
        extraFlag = getIntent().getBooleanExtra(LessonIntentKeys.EXTRA_FLAG, LessonIntentKeys.DEFAULT_FLAG_VALUE);

        if (!isSpecialLesson) {
            handleCheckAction();

            boolean mixup = getIntent().getBooleanExtra(MIXUP_LESSON_EXTRA, false);
            mixupLesson = mixup;

            lessonIndex = getIntent().getIntExtra("lesson_index", -1);

            return true;
        } else {
            writingWord = (Word) getIntent().getSerializableExtra(WRITING_WORD_EXTRA);
            return writingWord != null;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        Sentence.setHtFlag(1, 0);

        if (this.isSpecialLesson) {
            writingHeaderBar.setVisibility(View.VISIBLE);
            normalHeaderBar.setVisibility(View.GONE);
            writingHeaderBar.setTitleContent(getResources().getString(R.string.write_only_title));
            writingHeaderBar.hideRightContainer();

            nextButton.setVisibility(View.INVISIBLE);
            checkButton.setVisibility(View.INVISIBLE);
            writeOkButton.setVisibility(View.VISIBLE);
            writeOkButton.setEnabled(false);
            writeOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ExerciseView) currentFragment).finishWriting();
                    finish();
                }
            });
        }
    }

    @Override
    protected void onSetupExtra() {
        super.onSetupExtra();

        if (!isSpecialLesson) {
            // The write-only session has no question queue, so no progress calculator is created.
            progressCalculator = new QueueProgress(questionController.getQuestionQueueSize(), 1, mixupLesson);
        }
    }

    @Override
    protected boolean needsDataLoad() {
        // The result of super is ignored. A write-only session loads nothing and reports success.
        super.needsDataLoad();

        if (!isSpecialLesson) {
            if (mixupLesson) {
                questionController = new LessonQuestionController(1);
            } else {
                questionController = new DefaultQuestionController();
            }

            return questionController.loadLesson(AppState.getLessonModel());
        }

        return true;
    }

    @Override
    protected void onRetryHook() {
        if (lessonState == 2) {
            Runnable rt = new ReviewComboTask(this, modelMap, pendingReviewIds);
            new Thread(rt).start();
        }
    }
}
