/*
 * Shows the end screen after a role-play lesson and replays its audio. launch() packs XP, goal
 * states, score, lesson id and type and the high-score flag into the intent, optionally resets and
 * sets coin reward state, and hands GeneralEndingActivity its finish action and ending fragments
 * before starting this activity. onCreate reads those extras back, lists the pending ReviewCache
 * entries, animates XP and shows the score and high score. While started, EventBus events either
 * play lesson audio through playerHelper or replay a recording through recorder, whose
 * replayHandler animates and resets the tapped speaker icon.
 */
package com.teltatro.controls.roleplay;

import app.course.ScoreData;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltatro.BackNavigationHandler;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.ending.EndingPageOrderManager;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.activity.EndingSpeakingActivity;
import com.teltatro.event.ImageEvent;
import com.teltatro.event.ResourceEvent;
import com.teltatro.immerse.ImmerseRolePlayActivity;
import com.teltatro.immerse.adapters.WordPracticeAdapter;
import com.teltatro.kotlin.utils.ActivityUtil;
import com.teltatro.lesson.activitys.DialogLessonRolePlayActivity;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ResourceUrlUtils;
import com.teltatro.utils.bussiness.CoinAchievementUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.teltatro.voice.tools.VoiceRecordPlayer;
import com.zalsalix.utils.ActivityFinishAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.review.srs.ReviewCache;

public class RolePlayFinishActivity extends EndingSpeakingActivity implements BackNavigationHandler {

    /**
     * Backing list handed to the adapter; filled once from the ReviewCache pending entries in
     * initLessonData.
     */
    private List<ScoreData> items = new ArrayList<ScoreData>();

    private VoiceRecordPlayer recorder;
    /**
     * Icon of the recording last replayed; null until the first ImageEvent, so icon updates are
     * skipped before then.
     */
    private ImageView speakingIcon;
    private SoundEffectEngine voiceManager;
    private int dailyGoal, missionGoal;
    private String lessonId;
    private ResourceAudioController playerHelper;
    private int lessonType;
    private boolean highScore = false;
    private float speakingScore;

    private WordPracticeAdapter adapter;
    private int xpBefore, xpBasic, xpBonus;

    /**
     * Static accessors used by the anonymous listeners and replayHandler to reach this activity's
     * private state and methods.
     */
    static String getLessonId(RolePlayFinishActivity activity) {
        return activity.lessonId;
    }

    static int getLessonType(RolePlayFinishActivity activity) {
        return activity.lessonType;
    }

    static void handleCloseClick(RolePlayFinishActivity activity) {
        activity.openGeneralEnding();
    }

    static void handleStartAnimation(RolePlayFinishActivity activity) {
        activity.startSpeakingAnimation();
    }

    static void handleResetIcon(RolePlayFinishActivity activity) {
        activity.resetSpeakingIcon();
    }

    /**
     * The continue path: opens GeneralEndingActivity with no params, then closes this screen
     * through the inherited finish(int).
     */
    private void openGeneralEnding() {
        ActivityUtil.INSTANCE.startActivityWithParams(GeneralEndingActivity.class, new HashMap<>());
        finish(3);
    }

    public static void launch(boolean rewardCoin, Context context, int before, int basic, int bonus, int dailyState, int missionState, float score, String rolePlayId, String lessonId, String audioPath, int lessonType, boolean isHighScore) {
        Intent intent = new Intent(context, RolePlayFinishActivity.class);
        intent.putExtra("xp_before", before);
        intent.putExtra("xp_basic", basic);
        intent.putExtra("xp_bonus", bonus);
        intent.putExtra("daily_goal", dailyState);
        intent.putExtra("mission_goal", missionState);
        intent.putExtra("intent_payload", rolePlayId);
        intent.putExtra("speaking_score", score);
        intent.putExtra("intent_l_t", lessonType);
        intent.putExtra("extra_immerse_lesson_id", lessonId);
        intent.putExtra("is_highscore", isHighScore);
        // lessonType 1 picks the dialog-lesson finish action; every other value, including 0,
        // picks the immerse action.
        ActivityFinishAction action = lessonType == 1 ? GeneralEndingActivity.Companion.getDialogLessonFinishAction() : GeneralEndingActivity.Companion.getImmerseFinishAction();
        if (rewardCoin) {
            // Coin state is reset before the speaking reward and lesson id are set, so nothing
            // from an earlier lesson carries over; with rewardCoin false it is left untouched.
            CoinAchievementUtils coinAchievementUtils = CoinAchievementUtils.INSTANCE;
            coinAchievementUtils.resetRewardState();
            coinAchievementUtils.setRewardSpeaking(rewardCoin);
            coinAchievementUtils.setLessonId(lessonId);
        }
        // The ending summary carries only the XP and goal values; its remaining arguments are 0
        // and null.
        LessonSummary lessonSummary = new LessonSummary(before, basic, bonus, dailyState, missionState, 0, null, null);
        // GeneralEndingActivity receives the finish action and ending fragments here, before this
        // activity is started.
        GeneralEndingActivity.Companion.start(false, action, EndingPageOrderManager.INSTANCE.getEndingFragments(context, lessonSummary, null));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This ThemeResources is the app.course type, distinct from the utils ThemeResources used
        // for the icon tint.
        final app.course.ThemeResources config = new app.course.ThemeResources(this);
        this.playerHelper = new ResourceAudioController(this, config);

        // Volume keys adjust the music stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        this.voiceManager = SoundEffectEngine.getInstance(this);
        // The sound type is preloaded before playType5 plays it.
        this.voiceManager.preloadType(5);
        this.voiceManager.playType5();

        // Order matters: initLessonData must precede setupContent, which reads lessonId,
        // lessonType, highScore and speakingScore, and initRecyclerView, which attaches the
        // adapter it creates.
        initVoiceController();
        initLessonData();
        setupContent();
        initRecyclerView();
        initLayoutExtras();
    }

    private void initLayoutExtras() {
    }

    private void initLessonData() {
        // Absent extras fall back to 0, 0f or false; a missing lesson id stays null.
        this.lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");
        this.xpBefore = getIntent().getIntExtra("xp_before", 0);
        this.xpBasic = getIntent().getIntExtra("xp_basic", 0);
        this.xpBonus = getIntent().getIntExtra("xp_bonus", 0);
        this.dailyGoal = getIntent().getIntExtra("daily_goal", 0);
        this.missionGoal = getIntent().getIntExtra("mission_goal", 0);
        this.speakingScore = getIntent().getFloatExtra("speaking_score", 0);
        this.lessonType = getIntent().getIntExtra("intent_l_t", 0);
        this.highScore = getIntent().getBooleanExtra("is_highscore", false);

        // Copies the current pending entries into items; later changes to the list inside
        // ReviewCache are not reflected here.
        items.addAll(ReviewCache.getInstance().pending);
        adapter = new WordPracticeAdapter(this, items, true, true);
        // The XP view is given xpBefore, xpBasic, xpBonus and 0, then plays its animation with an
        // argument of 500.
        binding.expView.initXP(this.xpBefore, this.xpBasic, this.xpBonus, 0);
        binding.expView.playAnimation(500L);
        binding.onceAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 restarts the immerse role-play and type 1 the dialog role-play, both
                // keyed by "intent_l_id"; any other type starts nothing, but this screen still
                // finishes.
                if (getLessonType(RolePlayFinishActivity.this) == 0) {
                    Intent intent = new Intent(RolePlayFinishActivity.this, ImmerseRolePlayActivity.class);
                    intent.putExtra("intent_l_id", getLessonId(RolePlayFinishActivity.this));
                    RolePlayFinishActivity.this.startActivity(intent, 2);
                } else if (getLessonType(RolePlayFinishActivity.this) == 1) {
                    Intent intent = new Intent(RolePlayFinishActivity.this, DialogLessonRolePlayActivity.class);
                    intent.putExtra("intent_l_id", getLessonId(RolePlayFinishActivity.this));
                    RolePlayFinishActivity.this.startActivity(intent, 2);
                }
                RolePlayFinishActivity.this.finish();
            }
        });
    }

    private void updateHighScoreState() {
        // Type 0 never shows the high-score panel.
        if (this.lessonType == 0) {
            this.setHighScoreVisible(false);
            return;
        }
        String courseId = CourseUtils.getCurrentCourseId();
        float highestRecordCache = mHighScoreMananger.getHighScore(courseId, this.lessonId);
        // A run flagged as a new high score hides the panel; otherwise it shows only for a
        // positive cached score, e.g. cached 85.0 with highScore false shows 85.0, while cached 0
        // hides it.
        if (this.highScore) {
            this.setHighScoreVisible(false);
        } else if (highestRecordCache > 0) {
            this.setHighScoreVisible(true);
            this.setHighScoreInfo(highestRecordCache);
        } else {
            this.setHighScoreVisible(false);
        }
    }

    private void setupContent() {
        this.updateHighScoreState();
        this.updateScore(this.speakingScore);
        binding.continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleCloseClick(RolePlayFinishActivity.this);
            }
        });
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    private void initVoiceController() {
        // The replay handler is attached only when a recording is played, in onPlayRecordEvent.
        this.recorder = new VoiceRecordPlayer();
    }

    /**
     * Created with the looper of the constructing thread, the main thread for an activity, so
     * messages run on the UI thread. MSG_COMPLETE resets the icon, MSG_START starts the animation,
     * and other codes are ignored.
     */
    private Handler replayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VoiceRecordPlayer.MSG_COMPLETE:
                    handleResetIcon(RolePlayFinishActivity.this);
                    break;
                case VoiceRecordPlayer.MSG_START:
                    handleStartAnimation(RolePlayFinishActivity.this);
                    break;
            }
        }
    };

    private void startSpeakingAnimation() {
        // Skipped until a record event has supplied the icon; the cast requires the set resource
        // to be an AnimationDrawable, or it throws ClassCastException.
        if (this.speakingIcon != null) {
            this.speakingIcon.setImageResource(2131231874);
            this.speakingIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(RolePlayFinishActivity.this, 2131099837)));
            AnimationDrawable speakDrawable = (AnimationDrawable) this.speakingIcon.getDrawable();
            speakDrawable.start();
        }
    }

    private void stopPlayback() {
        // The old icon is reset before the recorder stops, while speakingIcon still points at the
        // previous view.
        this.resetSpeakingIcon();
        this.recorder.stopPlaying();
    }

    private void resetSpeakingIcon() {
        if (this.speakingIcon != null) {
            this.speakingIcon.setImageResource(2131231875);
            // The idle tint comes from a theme attribute, so it follows the active theme, unlike
            // the fixed color used while animating.
            this.speakingIcon.setImageTintList(ColorStateList.valueOf(ThemeResources.getThemeAttrColor(RolePlayFinishActivity.this, 2130969025)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerHelper.releasePlayer();
        recorder.releaseRecorder();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with unblockPlayback in onResume, so resource playback is blocked only while this
        // screen is paused.
        playerHelper.blockPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerHelper.unblockPlayback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvent(ResourceEvent event) {
        // Only events whose code is "speaking" are handled; any recording replay is stopped first
        // so the two sources do not overlap, then the URL is built from lesson type, id and the
        // event's resource.
        if (event != null && event.code.equals("speaking")) {
            this.stopPlayback();
            this.playerHelper.playResourceWithSpeed(ResourceUrlUtils.getLessonResource(this.lessonType, this.lessonId, event.resource), event.view, event.progress);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayRecordEvent(ImageEvent event) {
        // Both kinds of playback stop before the path check, so an event with a null path still
        // silences everything.
        playerHelper.stopPlayback();
        this.stopPlayback();
        if (event.filePath == null) {
            return;
        }
        // The icon is replaced and the handler attached before playRecord, so the start and
        // completion messages animate the tapped view.
        this.speakingIcon = event.view;
        this.recorder.setReplayHandler(this.replayHandler);
        this.recorder.playRecord(event.filePath, -1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events arriving while the screen is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void handleBackNavigation() {
        // Do nothing
    }
}
