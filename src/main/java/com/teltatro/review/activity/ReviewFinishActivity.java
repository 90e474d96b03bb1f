/*
 * Shows the result screen after a review session, splitting the answered questions into correct
 * and wrong items and showing how many were reviewed. onCreate first sets up the loaders, course
 * and language fields and both adapters, then loadReviewData copies and clears the shared answer
 * cache and buildReviewItems turns each answered id into a ReviewItem. The continue button passes
 * the XP values received in the launch intent on to ExpActivity. EventBus events play item audio
 * through audioController and mark the lists for redraw, which onResume carries out.
 */
package com.teltatro.review.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.wordreview.adapter.WordResultAdapter;
import com.teltatro.wordreview.event.CollectUpdateEvent;
import com.teltatro.review.cache.AnswerCache;
import com.teltatro.utils.helper.AudioController2;
import com.teltatro.utils.helper.QuestionTypeHelper;
import com.teltatro.utils.helper.ReviewDataLoader;
import com.teltatro.utils.theme.ThemeUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.AbTestManager;
import com.teltatro.utils.CourseHelper;
import com.teltatro.utils.DensityUtils;
import com.teltatro.media.sound.SoundPlayer;
import com.teltatro.data.business.ReviewBusiness;
import com.teltatro.lesson.activitys.ExpActivity;
import com.teltatro.content.model.ui.review.MaskStyle;
import com.teltatro.content.model.ui.review.ReviewItem;
import com.teltatro.content.model.db.review.ExerciseModel;
import com.teltatro.content.model.db.review.ListeningItem;
import com.teltatro.content.model.db.review.ReviewModel;
import com.teltatro.content.model.db.review.SpeakingItem;
import com.teltatro.events.AudioPlayEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ReviewFinishActivity extends MainActivity {

    @BindView(R.id.gradient_bg)
    View mGradientBg;

    @BindView(R.id.head_step)
    View mHeadStep;

    @BindView(R.id.review_item_num)
    TextView mReviewItemNum;

    @BindView(R.id.review_item_des)
    TextView mReviewItemDes;

    @BindView(R.id.header_container)
    LinearLayout mHeaderContainer;

    @BindView(R.id.wrong_list)
    RecyclerView mWrongList;

    @BindView(R.id.scroll_layout)
    RelativeLayout mScrollLayout;

    @BindView(R.id.continue_btn)
    TextView mContinueBtn;

    /**
     * Keyed by question id with whether it was answered correctly; being linked, it keeps the
     * cache's insertion order while keys are collected for loading.
     */
    private LinkedHashMap<String, Boolean> resultMap = new LinkedHashMap<>();
    private List<ReviewItem> correctItems = new ArrayList<>();
    private List<ReviewItem> wrongItems = new ArrayList<>();
    private WordResultAdapter correctAdapter;
    private WordResultAdapter wrongAdapter;
    private String appLanguage;
    private String courseCode;
    private String currentCourseId;
    private ReviewDataLoader reviewLoader;
    private ReviewBusiness reviewBusiness;
    private SoundPlayer audioPlayer;
    /**
     * Set by onUpdateCollectEvent after the adapters reload, and cleared by onResume once both
     * adapters have been notified.
     */
    private boolean needRefresh;
    private AudioController2 audioController;

    /**
     * Each value goes under the intent key that loadReviewData reads back, so the key strings must
     * match on both sides.
     */
    public static void start(Context context, int xpBefore, int xpBasic, int xpBonus, int dailyGoal, int missionGoal) {
        Intent starter = new Intent(context, ReviewFinishActivity.class);
        starter.putExtra("xp_before", xpBefore);
        starter.putExtra("xp_basic", xpBasic);
        starter.putExtra("xp_bonus", xpBonus);
        starter.putExtra("daily_goal", dailyGoal);
        starter.putExtra("mission_goal", missionGoal);

        context.startActivity(starter);
    }

    private void initBackground() {
        ViewGroup.LayoutParams p = mGradientBg.getLayoutParams();
        // Using the screen width as the height makes the gradient area a square as wide as the
        // screen.
        p.height = DensityUtils.getScreenWidth();
        mGradientBg.setLayoutParams(p);
        mGradientBg.setBackground(ThemeUtils.getGradientBackground(this));
    }

    /**
     * Read once from the launch intent and handed unchanged to ExpActivity; an absent extra
     * becomes 0.
     */
    private int xpBefore;
    private int xpBasic;

    private int xpBonus;
    private int dailyGoal;
    private int missionGoal;

    private void loadReviewData() {
        xpBefore = getIntent().getIntExtra("xp_before", 0);
        xpBasic = getIntent().getIntExtra("xp_basic", 0);
        xpBonus = getIntent().getIntExtra("xp_bonus", 0);
        dailyGoal = getIntent().getIntExtra("daily_goal", 0);
        missionGoal = getIntent().getIntExtra("mission_goal", 0);
        // The map is refilled from the singleton cache, which is cleared further down, so the copy
        // has to happen before that clear.
        resultMap.clear();
        resultMap.putAll(AnswerCache.getInstance().answerMap);
        try {
            buildReviewItems();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Clearing after the build leaves the next review session starting from an empty cache.
        AnswerCache.getInstance().clear();

        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExpActivity();
                ReviewFinishActivity.this.finish(0);
            }
        });

        // Counts only answers matched to loaded records, not resultMap.size(); with three answers
        // where one id has no ReviewModel, the screen shows 2.
        int num = correctItems.size() + wrongItems.size();

        mReviewItemNum.setText(String.valueOf(num));

        // Any count other than 1, including 0, uses the plural text.
        if (num == 1) {
            mReviewItemDes.setText(getResources().getText(R.string.item_reviewed_1));
        } else {
            mReviewItemDes.setText(getResources().getText(R.string.item_reviewed_more));
        }

    }

    private void buildReviewItems() throws JSONException {
        // With no answers nothing is loaded, both lists stay empty and the screen shows 0.
        if (!ListUtils.isNotEmpty(resultMap)) {
            return;
        }

        /* Classify word. */
        List<String> mAllWords = new ArrayList<>();
        List<String> mListeningIds = new ArrayList<>();
        List<String> mSpeakingIds = new ArrayList<>();
        List<String> mExerciseIds = new ArrayList<>();
        // Each non-null id goes into mAllWords, and also into at most one typed list, checked in
        // the order listening, speaking, exercise. An id matching no type is still sent to
        // loadReviewModels but never gets a ReviewItem.
        for (Map.Entry<String, Boolean> entry: resultMap.entrySet()) {
            String key = entry.getKey();
            if (key == null) {
                continue;
            }
            mAllWords.add(key);
            if(QuestionTypeHelper.isListening(key)) {
                mListeningIds.add(key);
            } else if (QuestionTypeHelper.isSpeaking(key)) {
                mSpeakingIds.add(key);
            } else if (QuestionTypeHelper.isExercise(key)) {
                mExerciseIds.add(key);
            }
        }
        // These loads depend on reviewBusiness, reviewLoader, currentCourseId, courseCode and
        // appLanguage, which onCreate sets before calling loadReviewData.
        List<ReviewModel> reviewModels = reviewBusiness.loadReviewModels(currentCourseId, mAllWords);
        List<ListeningItem> listeningItems = reviewLoader.loadListeningItems(courseCode, appLanguage, mListeningIds);
        List<SpeakingItem> speakingItems = reviewLoader.loadSpeakingItems(courseCode, appLanguage, mSpeakingIds);
        List<ExerciseModel> exerciseModels = reviewLoader.loadExerciseItems(courseCode, appLanguage, mExerciseIds);

        /* Load word item data. */
        for(int i = 0; i < reviewModels.size(); i++) {
            ReviewModel model = reviewModels.get(i);
            String id = model.Uid;
            if (resultMap.containsKey(id)) {
                if (QuestionTypeHelper.isListening(id)) {
                    // 对应听力
                    for (int j = 0; j < listeningItems.size(); j++) {
                        ListeningItem item = listeningItems.get(j);
                        // Every typed record whose Uid matches is added, so two loaded records
                        // with the same Uid give two ReviewItems for one answer.
                        if (item.Uid.equals(id)) {
                            ReviewItem reviewItem = new ReviewItem();
                            reviewItem.item = item;
                            reviewItem.correct = resultMap.get(id);
                            reviewItem.reviewModel = model;
                            // The flag from resultMap decides which list the item joins, and that
                            // list is the one already handed to the matching adapter in onCreate.
                            if (reviewItem.correct) {
                                correctItems.add(reviewItem);
                            } else {
                                wrongItems.add(reviewItem);
                            }
                        }
                    }
                } else if (QuestionTypeHelper.isSpeaking(id)) {
                    // 对应口语
                    for (int j = 0; j < speakingItems.size(); j++) {
                        SpeakingItem item = speakingItems.get(j);
                        if (item.Uid.equals(id)) {
                            ReviewItem reviewItem = new ReviewItem();
                            reviewItem.item = item;
                            reviewItem.correct = resultMap.get(id);
                            reviewItem.reviewModel = model;
                            if (reviewItem.correct) {
                                correctItems.add(reviewItem);
                            } else {
                                wrongItems.add(reviewItem);
                            }
                        }
                    }
                } else if (QuestionTypeHelper.isExercise(id)) {
                    for (int j = 0; j < exerciseModels.size(); j++) {
                        ExerciseModel item = exerciseModels.get(j);
                        if (item.Uid.equals(id)) {
                            ReviewItem reviewItem = new ReviewItem();
                            reviewItem.item = item;
                            reviewItem.correct = resultMap.get(id);
                            reviewItem.reviewModel = model;
                            if (reviewItem.correct) {
                                correctItems.add(reviewItem);
                            } else {
                                wrongItems.add(reviewItem);
                            }
                        }
                    }
                }
            }
        }
    }

    public void openExpActivity() {
        ExpActivity.launch(this, xpBefore, xpBasic, xpBonus, dailyGoal, missionGoal);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before any bound view is touched.
        setContentView(R.layout.activity_review_finish);
        ButterKnife.bind(this);
        // Registering here lets the subscriber methods below receive events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioPlayer = new SoundPlayer(this, new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Forwards each finished sound load to the player; audioPlayer is assigned before
                // any load can complete.
                audioPlayer.onLoaded();
            }
        });
        audioPlayer.setMaxStreams(5);
        reviewLoader = new ReviewDataLoader(this);
        reviewBusiness = new ReviewBusiness(this);
        currentCourseId = CourseHelper.getCurrentCourseId();
        courseCode = AbTestManager.getCourse(currentCourseId).courseCode;
        appLanguage = LanguageUtils.getAppCurrentLanguage();
        mWrongList.setLayoutManager(new LinearLayoutManager(this));
        correctAdapter = new WordResultAdapter(this);
        wrongAdapter = new WordResultAdapter(this);
        // Both adapters get the item lists before loadReviewData fills them; only the wrong-answer
        // adapter is attached to a RecyclerView.
        correctAdapter.setData(correctItems);
        wrongAdapter.setData(wrongItems);
        mWrongList.setAdapter(wrongAdapter);

        loadReviewData();
        initBackground();
        ViewGroup.LayoutParams layoutParams = mHeadStep.getLayoutParams();
        // The spacer view gets the status bar height so the content starts below it.
        layoutParams.height = DensityUtils.getStatusBarHeight();
        mHeadStep.setLayoutParams(layoutParams);
        MaskStyle maskStyle = new MaskStyle(this);
        maskStyle.maskColor = ThemeUtils.getThemeColor(this, R.attr.colorQuestionGreen);
        // Created after loadReviewData, before the first onResume or onPause calls resume or pause
        // on it.
        audioController = new AudioController2(this, maskStyle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        audioPlayer.release();
        audioController.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed with no action, so this screen is left only through the continue
        // button; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        audioController.pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvnet(AudioPlayEvent event) {
        // Only events tagged "review_finish" that carry both a path and an image view are played,
        // on the main thread.
        if(event.path != null && event.tag.equals("review_finish")) {
            if (event.imageView != null) {
                audioController.play(event.path, event.imageView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraw is deferred to here because the collect event arrives on a background thread;
        // each flagged update produces one notify of each adapter.
        if (needRefresh) {
            needRefresh = false;

            wrongAdapter.notifyDataSetChanged();
            correctAdapter.notifyDataSetChanged();
        }
        audioController.resume();
    }

    /**
     * Runs off the main thread, so it only reloads the adapters' data and sets the flag, leaving
     * view updates to onResume.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateCollectEvent(CollectUpdateEvent event) {
        if (event != null && wrongAdapter != null && correctAdapter != null) {
            wrongAdapter.refresh();
            correctAdapter.refresh();
            needRefresh = true;
        }
    }
}
