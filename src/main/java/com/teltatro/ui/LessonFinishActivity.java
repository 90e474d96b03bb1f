/*
 * Shows the end screen after a lesson or a shortcut test, set up from intent extras for topic
 * type, pass result, coins, lesson state and which animations to run. onCreate fills the title,
 * icon, coin or description views for the topic type, then tries to send a reward through
 * LessonRewardTracker, then starts the animations. When requested, a one-off GIF plays over the
 * screen, and when it ends the voice player plays. The back key is swallowed, so the continue
 * button is the only way out. onDestroy recycles the GIF and releases the player.
 */
package com.teltatro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.core.lesson.LessonRewardTracker;
import com.teltatro.ui.layouts.AutofitTextView;
import com.teltatro.ui.layouts.DailyGoalAnimationView;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.common.NetworkUtils;
import com.teltatro.voice.player.VoicePlayer;

import java.io.IOException;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class LessonFinishActivity extends BaseActivity {
    public final static String EXTRA_LESSON_RESULT = "lesson_result";
    public final static String EXTRA_TOPIC_TYPE = "topic_type";
    public final static String EXTRA_LESSON_STATE = "lesson_state";
    public final static String EXTRA_PLAY_ANIMATOR = "play_animator";
    public final static String EXTRA_LESSON_COIN = "lesson_coin";
    public final static String EXTRA_RETURN_ACTION = "return_action";
    public final static String EXTRA_PLAY_DAILY_GOAL_ANIMATION = "play_daily_goal_animation";

    public final static int LESSON_STATE_DEFAULT = 0;

    /**
     * Lesson-state values checked in sendRewardIfEligible; state 1 is checked there as a literal.
     */
    public final static int STATE_TWO = 2;

    public final static int STATE_THREE = 3;

    public final static int TOPIC_LESSON = 0;

    public final static int TOPIC_SHORTCUT_TEST = 1;

    /**
     * Same value as TOPIC_SHORTCUT_TEST, so the shortcut branch of sendRewardIfEligible covers the
     * topic that onCreate's shortcut case draws.
     */
    public final static int SHORTCUT_TOPIC = 1;

    private static final String TAG = LessonFinishActivity.class.getSimpleName();
    private int topicType;
    private boolean lessonResult = false;
    private boolean playDailyGoalAnimation = false;
    private int lessonCoin;
    private int lessonState;
    private boolean playAnimator;
    private TextView titleView;
    private ImageView iconView;
    private TextView coinView;
    private AutofitTextView continueButton;
    private TextView descriptionView;
    private View bottomResultBar;
    private DailyGoalAnimationView dailyGoalView;

    private VoicePlayer player;

    private ImageView learnAllGifView;
    /**
     * Defaults to true and is replaced from the "key_shield_tip" extra in onCreate.
     */
    private boolean showShieldTip = true;

    /**
     * The daily-goal animation runs only when requested and no GIF is playing, and the tip shows
     * only when the shield flag is off and the result is a pass.
     */
    private void runResultAnimations() {
        setupLearnAllGif();
        if (playDailyGoalAnimation && !playAnimator) {
            dailyGoalView.startAnimation();
        }

        if (!showShieldTip && lessonResult) {
            showTip();
        }
    }

    /**
     * Trace: a shortcut topic submits only when passed and online. For a lesson, state 2 submits
     * when online, and state 1 submits only if a reward is pending, with no network check. Any
     * other state, including the default 0, sends nothing.
     */
    private void sendRewardIfEligible() {
        LessonRewardTracker tracker = new LessonRewardTracker(this);
        if (this.topicType == SHORTCUT_TOPIC) {
            if (this.lessonResult && NetworkUtils.isNetworkAvailable(this)) {
                tracker.prepare();
                tracker.submit(null, null, null);
            }
        } else {
            if (this.lessonState == STATE_TWO) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    tracker.prepare();
                    tracker.submit(null, null, null);
                }
            } else if (this.lessonState == 1) {
                if (tracker.hasPendingReward()) {
                    tracker.prepare();
                    tracker.submit(null, null, null);
                }
            }
        }
    }

    private void setupLearnAllGif() {
        learnAllGifView = (ImageView) findViewById(R.id.learn_all_lessons_gif);
        // The GIF is posted to the view's queue, so it loads after the current onCreate work
        // rather than inside it.
        if (playAnimator) {
            learnAllGifView.post(new Runnable() {
                @Override
                public void run() {
                    playLearnAllGif();
                }
            });
        }
    }

    private void playLearnAllGif() {
        // Runs only when the app initializer is ready and the player still exists.
        if (AppInitializer.isReady() && player != null) {
            learnAllGifView.setVisibility(View.VISIBLE);
            try {
                GifDrawable gd = new GifDrawable(AppInitializer.getLearnAllLessonsPath());
                // When the GIF ends, the view is hidden and the voice plays; the null check skips
                // playback once onDestroy has released the player.
                gd.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted() {
                        learnAllGifView.setVisibility(View.GONE);
                        if (player != null) {
                            player.play();
                        }
                    }
                });
                learnAllGifView.setImageDrawable(gd);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_final);
        player = new VoicePlayer(this);
        Intent intent = getIntent();
        this.topicType = intent.getIntExtra(EXTRA_TOPIC_TYPE, TOPIC_LESSON);
        this.lessonResult = intent.getBooleanExtra(EXTRA_LESSON_RESULT, false);
        this.playAnimator = intent.getBooleanExtra(EXTRA_PLAY_ANIMATOR, false);
        this.lessonCoin = intent.getIntExtra(EXTRA_LESSON_COIN, 0);
        this.lessonState = intent.getIntExtra(EXTRA_LESSON_STATE, LESSON_STATE_DEFAULT);
        this.playDailyGoalAnimation = intent.getBooleanExtra(EXTRA_PLAY_DAILY_GOAL_ANIMATION, false);

        titleView = (TextView) findViewById(R.id.title);
        iconView = (ImageView) findViewById(R.id.icon);
        coinView = (TextView) findViewById(R.id.coin);
        continueButton = (AutofitTextView) findViewById(R.id.btn_continue);
        dailyGoalView = (DailyGoalAnimationView) findViewById(R.id.goal);
        // The daily-goal view is hidden unless the extra asked for its animation.
        if (!playDailyGoalAnimation) {
            dailyGoalView.setVisibility(View.GONE);
        }
        descriptionView = (TextView) findViewById(R.id.text);
        bottomResultBar = findViewById(R.id.bottom_result_bar);

        titleView.setVisibility(View.VISIBLE);

        switch (this.topicType) {
            case TOPIC_LESSON:
                descriptionView.setVisibility(View.GONE);
                bottomResultBar.setVisibility(View.VISIBLE);
                // A failed lesson keeps the title and icon the layout defines.
                if (lessonResult) {
                    titleView.setText(R.string.lesson_pass);
                    iconView.setImageResource(R.drawable.finish_icon_passed);

                }
                // The coin count is shown as plain digits, for example 15 becomes "15".
                coinView.setText("" + this.lessonCoin);
                break;
            case TOPIC_SHORTCUT_TEST:
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setMaxLines(2);
                bottomResultBar.setVisibility(View.GONE);
                if (lessonResult) {
                    titleView.setText(R.string.shortcut_pass);
                    iconView.setImageResource(R.drawable.finish_icon_test_passed);
                    descriptionView.setText(R.string.shortcut_pass_description);
                } else {
                    titleView.setText(R.string.shortcut_failed);
                    iconView.setImageResource(R.drawable.finish_icon_test_failed);
                    descriptionView.setText(R.string.shortcut_failed_description);
                }
                break;
            default:
                break;
        }

        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A lesson returns to the list with clear-top and single-top flags and a continue
                // extra; if that list is already in the task, this screen is cleared off above it.
                // Other topics just finish.
                if (LessonFinishActivity.this.topicType == TOPIC_LESSON) {
                    Intent intent = new Intent(LessonFinishActivity.this, LessonListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("lesson_continue", true);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });

        // Read before runResultAnimations, which uses it to decide whether to show the tip.
        this.showShieldTip = getIntent().getBooleanExtra("key_shield_tip", true);
        Log.v(TAG, "is shield tip : " + this.showShieldTip);
        sendRewardIfEligible();
        runResultAnimations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The GIF drawable is recycled here, and the player is released and nulled below so that a
        // late GIF completion does not play.
        if (learnAllGifView != null && learnAllGifView.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) learnAllGifView.getDrawable()).recycle();
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so this screen closes only through the continue button.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
