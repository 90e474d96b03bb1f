/*
 * Shows the results of a finished speaking lesson from values passed as intent extras: score,
 * earned coins, speaking time and two flags. The special flag restyles the screen and hides the
 * detail panel. The daily-goal flag controls whether that view is shown and animated. Continue and
 * retry both finish with RESULT_OK and report the choice in the return_action extra, 0 or 1.
 */
package com.teltatro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.ui.layouts.DailyGoalAnimationView;
import com.teltatro.ui.layouts.SpeakingProgressLayout;

public class SpeakingLessonFinishActivity extends BaseActivity {

    private static final String TAG = "SpeakingLessonFinishActivity";

    private int coinReward;
    private long speakingTime;
    private float speakingScore;

    SpeakingProgressLayout progressLayout;

    /**
     * These are the keys the launching activity must use; any missing extra falls back to 0 or
     * false.
     */
    public static final String EXTRA_SPEAKING_TIME = "speaking_time";
    public static final String EXTRA_SPEAKING_SCORE = "speaking_score";
    public static final String EXTRA_LESSON_COIN = "lesson_coin";
    public static final String EXTRA_IS_SPECIAL = "is_special";
    public static final String EXTRA_PLAY_DAILY_GOAL_ANIMATION = "play_daily_goal_animation";

    private Button continueButton;
    private Button retryButton;
    private TextView coinText;
    private TextView speakingTimeText;
    private DailyGoalAnimationView dailyGoalView;
    private View resultDetailView;
    private View scoreContainer;
    private View mainView;
    private boolean isSpecial = false;
    private boolean playDailyGoalAnimation = false;

    /**
     * Called at the end of onCreate, after every view has been looked up and the flags and score
     * have been read.
     */
    private void playFinishAnimations() {
        if (playDailyGoalAnimation) {
            dailyGoalView.startAnimation();
        }
        // Only scores above 4.5 trigger the pop; a score of exactly 4.5 does not.
        if (speakingScore > 4.5f) {
            playHighScoreEffect();
        }
    }

    /** A high score makes the score panel pop once. */
    private void playHighScoreEffect() {
        // Scales to 110% over 300 ms, then back to normal size over another 300 ms.
        scoreContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300)
                .withEndAction(() -> scoreContainer.animate().scaleX(1f).scaleY(1f).setDuration(300));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking_lesson_finish);

        speakingScore = this.getIntent().getFloatExtra(EXTRA_SPEAKING_SCORE, 0);
        coinReward = this.getIntent().getIntExtra(EXTRA_LESSON_COIN, 0);
        speakingTime = this.getIntent().getLongExtra(EXTRA_SPEAKING_TIME, 0L);
        isSpecial = this.getIntent().getBooleanExtra(EXTRA_IS_SPECIAL, false);
        playDailyGoalAnimation = this.getIntent().getBooleanExtra(EXTRA_PLAY_DAILY_GOAL_ANIMATION, false);

        progressLayout = (SpeakingProgressLayout) findViewById(R.id.circle_progress);
        progressLayout.setScore(speakingScore);

        speakingTimeText = (TextView) findViewById(R.id.speaking_time);
        dailyGoalView = (DailyGoalAnimationView) findViewById(R.id.goal);
        if (!playDailyGoalAnimation) {
            dailyGoalView.setVisibility(View.GONE);
        }

        // speakingTime is in milliseconds. For example, 125600 ms rounds to 126 s, which is shown
        // as 2 minutes and 6 seconds.
        long time = Math.round(speakingTime / 1000f);
        long min = (time / 60);
        String timeString = String.format(getResources().getString(R.string.user_total_speak_time),
                min, time - 60 * min);
        speakingTimeText.setText(timeString);

        coinText = (TextView) findViewById(R.id.coin);
        coinText.setText(coinReward + "");

        resultDetailView = findViewById(R.id.result_detail);
        scoreContainer = findViewById(R.id.score_container);
        mainView = findViewById(R.id.main);
        continueButton = (Button) findViewById(R.id.btn_continue);
        retryButton = (Button) findViewById(R.id.btn_re);
        // Special lessons hide the result details and swap in a different background and button
        // style.
        if (isSpecial) {
            resultDetailView.setVisibility(View.GONE);
            scoreContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mainView.setBackgroundResource(R.drawable.login_bg);
            continueButton.setBackgroundResource(R.drawable.btn_check_panel_next);
            continueButton.setTextColor(getResources().getColor(R.color.global_common_green));
            retryButton.setBackgroundResource(R.drawable.btn_check_panel_next);
            retryButton.setTextColor(getResources().getColor(R.color.global_common_green));
        }
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent result = new Intent();
                // 0 tells the caller to continue; the retry button returns 1 under the same key.
                result.putExtra("return_action", 0);
                SpeakingLessonFinishActivity.this.setResult(Activity.RESULT_OK, result);
                SpeakingLessonFinishActivity.this.finish();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent result = new Intent();
                result.putExtra("return_action", 1);
                SpeakingLessonFinishActivity.this.setResult(Activity.RESULT_OK, result);
                SpeakingLessonFinishActivity.this.finish();
            }
        });

        playFinishAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The progress animation starts again each time the activity resumes, using the score set
        // in onCreate.
        progressLayout.start();
    }

}
