/*
 * Ending screen for a speaking lesson. start() puts the XP, goal, score and LessonProgress payload
 * into extras, opens the general ending flow and then launches this screen. onCreate plays an
 * effect sound, builds the audio controller, then sets up the recorder, data, score area and word
 * list in order. While the screen is started, two EventBus events play either lesson audio or a
 * recorded answer, and each stops the other first. Recorder messages animate or reset the speaker
 * icon of the recording being played.
 */
package com.teltatro.lesson.activitys;

import app.course.LessonProgress;
import app.course.ScoreData;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltatro.BackNavigationHandler;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.activity.EndingSpeakingActivity;
import com.teltatro.ending.EndingPageOrderManager;
import com.teltatro.event.ImageEvent;
import com.teltatro.event.ResourceEvent;
import com.teltatro.immerse.adapters.WordPracticeAdapter;
import com.teltatro.kotlin.utils.ActivityUtil;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.CourseUtils;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.teltatro.voice.tools.VoiceRecordPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.review.srs.ReviewCache;

public class SpeakingFinishActivity extends EndingSpeakingActivity implements BackNavigationHandler {

    private List<ScoreData> items = new ArrayList<>();
    private WordPracticeAdapter adapter;

    private VoiceRecordPlayer speechRecorder;
    /**
     * Icon of the recording now playing, set by onPlayRecordEvent. replyHandler animates and
     * resets whichever icon this field holds.
     */
    private ImageView speakerIcon;
    private LessonProgress payload;
    private ResourceAudioController audioController;
    private SoundEffectEngine voicePlayer;

    private int xpBefore;
    private int xpBasic;
    private int xpBonus;

    private int dailyGoal;
    private int missionGoal;

    private float speakingScore;
    /**
     * True only when the payload carries a high score of at least 3.0. In that case the stored
     * best score is hidden.
     */
    private boolean isHighScore;

    /**
     * Created on the main thread, so messages run there. MSG_COMPLETE restores the speaker icon,
     * MSG_START starts its animation, and anything else is ignored.
     */
    private Handler replyHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case VoiceRecordPlayer.MSG_COMPLETE:
                    resetSpeakerIcon();
                    return;
                case VoiceRecordPlayer.MSG_START:
                    showSpeakerAnimation();
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Before this screen, it opens the ending flow from the given context, using a LessonSummary
     * whose last three values are 0, null and null. The extra keys must match those read in
     * initData.
     */
    public static void start(Context context, int xpBefore, int xpBasic, int xpBonus, int dailyGoal, int missionGoal, float speakingScore, LessonProgress info) {
        Intent intent = new Intent(context, SpeakingFinishActivity.class);
        intent.putExtra("xp_before", xpBefore);
        intent.putExtra("xp_basic", xpBasic);
        intent.putExtra("xp_bonus", xpBonus);
        intent.putExtra("daily_goal", dailyGoal);
        intent.putExtra("mission_goal", missionGoal);

        intent.putExtra("speaking_score", speakingScore);
        intent.putExtra("intent_payload", info);

        LessonSummary xpInfo = new LessonSummary(
                xpBefore,
                xpBasic,
                xpBonus,
                dailyGoal,
                missionGoal,
                0,
                null,
                null
        );

        GeneralEndingActivity.Companion.start(
                false,
                null,
                EndingPageOrderManager.INSTANCE.getEndingFragments(
                        context,
                        xpInfo,
                        null
                )
        );
        context.startActivity(intent);
    }

    private void initData() {
        xpBefore = getIntent().getIntExtra("xp_before", 0);
        xpBasic = getIntent().getIntExtra("xp_basic", 0);
        xpBonus = getIntent().getIntExtra("xp_bonus", 0);
        dailyGoal = getIntent().getIntExtra("daily_goal", 0);
        missionGoal = getIntent().getIntExtra("mission_goal", 0);

        speakingScore = getIntent().getFloatExtra("speaking_score", 0.0f);
        this.payload = (LessonProgress) getIntent().getSerializableExtra("intent_payload");
        // Each null is guarded, so a missing payload or score gives false. Example: a high score
        // of 2.5 gives false, and 3.0 gives true.
        isHighScore = payload != null && payload.getHighScore() != null && payload.getHighScore() >= 3.0f;

        // addAll copies the current pending entries into this screen's own list, which the adapter
        // then shows.
        items.addAll(ReviewCache.getInstance().pending);

        adapter = new WordPracticeAdapter(this, items, true, true);

        binding.expView.initXP(xpBefore, xpBasic, xpBonus, 0);
        binding.expView.playAnimation(500);

        // Reopens the speaking lesson with the payload's topic, lesson, state and type, and closes
        // this screen.
        binding.onceAgain.setOnClickListener(v -> {
            Intent intent = new Intent(SpeakingFinishActivity.this, SpeakingLessonActivity.class);
            intent.putExtra("intent_t_id", payload.getTopicId());
            intent.putExtra("intent_l_id", payload.getLessonId());
            intent.putExtra("intent_l_s", payload.getLessonState());
            intent.putExtra("intent_l_t", payload.getLessonType());
            startActivity(intent, 2);
            finish();
        });
    }

    private void initList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    private void initRecorder() {
        this.speechRecorder = new VoiceRecordPlayer();
    }

    private void setupResult() {
        this.updateScore(this.speakingScore);

        // Example: when isHighScore is false and the stored best is 2.0, the best-score area shows
        // 2.0; a stored 0 hides it.
        float bestScore = mHighScoreMananger.getHighScore(CourseUtils.getCurrentCourseId(), payload.getLessonId());
        if (isHighScore) {
            this.setHighScoreVisible(false);
        } else {
            if (bestScore > 0) {
                this.setHighScoreVisible(true);
                this.setHighScoreInfo(bestScore);
            } else {
                this.setHighScoreVisible(false);
            }
        }

        binding.continueBtn.setOnClickListener(v -> goToEnding());
    }
    private void showSpeakerAnimation() {
        if (speakerIcon != null) {
            speakerIcon.setImageResource(R.drawable.speak_anim);
            // The cast below needs speak_anim to be an AnimationDrawable. The white tint applies
            // to every frame.
            speakerIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_white)));
            ((AnimationDrawable) speakerIcon.getDrawable()).start();
        }
    }

    /**
     * Called before any new playback, so the old icon is reset and only one recording plays at a
     * time.
     */
    private void resetAndStop() {
        resetSpeakerIcon();
        speechRecorder.stopPlaying();
    }

    private void resetSpeakerIcon() {
        if (speakerIcon != null) {
            speakerIcon.setImageResource(R.drawable.icon_speaker_filled);
            speakerIcon.setImageTintList(ColorStateList.valueOf(ThemeResources.getThemeAttrColor(this, 2130969025)));
        }
    }

    public void goToEnding() {
        // Opens the general ending screen with an empty parameter map and closes this one through
        // finish(int).
        ActivityUtil.INSTANCE.startActivityWithParams(GeneralEndingActivity.class, new HashMap<>());
        finish(3);
    }

    @Override
    public void handleBackNavigation() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.voicePlayer = SoundEffectEngine.getInstance(this);
        this.voicePlayer.preloadType(5);
        this.voicePlayer.playType5();

        app.course.ThemeResources themeResources = new app.course.ThemeResources(this);
        themeResources.themeColor = ThemeResources.getThemeAttrColor(this, 2130969007);
        audioController = new ResourceAudioController(this, themeResources);

        // The order matters. The recorder must exist before events arrive, and initData creates
        // the adapter and reads the payload, which setupResult and initList then use.
        initRecorder();
        initData();
        setupResult();
        initList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.audioController.releasePlayer();
        speechRecorder.stopPlaying();
        // A null token removes every pending message, so no queued start or complete message
        // reaches a view after destroy.
        replyHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with unblockPlayback in onResume, so the controller stays blocked for as long as
        // the screen is paused.
        audioController.blockPlayback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvent(ResourceEvent event) {
        // Only events coded "speaking" are handled. Recorded playback stops before the lesson
        // audio starts.
        if (event != null && event.code.equals("speaking")) {
            resetAndStop();
            audioController.playResourceWithSpeed(event.resource, event.view, event.progress);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayRecordEvent(ImageEvent event) {
        // Both sources stop first, so an event with no file path only stops playback.
        audioController.stopPlayback();
        resetAndStop();

        if (event.filePath == null) {
            return;
        }

        speakerIcon = event.view;

        // The handler is attached before playback, so its start and complete messages reach the
        // new icon.
        speechRecorder.setReplayHandler(replyHandler);
        speechRecorder.playRecord(event.filePath, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioController.unblockPlayback();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the screen is stopped
        // are not delivered here. ThreadMode.MAIN runs the subscribers on the main thread, where
        // they touch views.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


}
