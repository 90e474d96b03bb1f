/*
 * Plays a review-completion screen: drops fall from a point above the leaves to their center,
 * while red and yellow leaf images fade in a loop over a green one. It also shows the earned coin
 * count and, when requested, a daily-goal animation. initData uses the views found in
 * setupListeners, so that lookup must already have run. All positions are derived from the screen
 * size through fixed ratios once the leaves container has been laid out. Continue returns to
 * HomeActivity, back is swallowed, and a pending lesson reward is marked handled and synced on
 * creation.
 */
package com.teltatro.ui.review;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.db.LessonRewardTracker;
import com.teltatro.ui.BaseActivity;
import com.teltatro.core.AppState;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.layouts.DailyGoalAnimationView;
import com.teltatro.ui.review.event.ReviewEntryEvent;
import com.teltatro.ui.review.layouts.WateringView;

import org.greenrobot.eventbus.EventBus;

public class ReviewFinishActivity extends BaseActivity {

    private WateringView wateringView;

    private FrameLayout leavesContainer;
    private ImageView greenView;
    private ImageView yellowView;
    private ImageView redView;
    private LinearLayout coinContainer;
    private TextView coinNumView;
    private DailyGoalAnimationView goalView;
    private Button continueButton;

    private ObjectAnimator greenAnimator;
    private ObjectAnimator yellowAnimator;
    private ObjectAnimator redAnimator;
    private AnimatorSet fadeSequence;

    private int screenHeight;
    private int screenWidth;

    /**
     * x and y pixel coordinates where the watering drops start and land; both share the screen's
     * horizontal center.
     */
    private float[] startPoint = new float[2];
    private float[] endPoint = new float[2];

    /**
     * fadeDuration, goalDuration and wateringDuration are in milliseconds.
     */
    private int fadeDuration = 600;
    private int goalDuration = 3500;
    private int wateringDuration = 1200;
    /**
     * This default of 40 is replaced in initData with 4% of the screen width.
     */
    private int dropSize = 40;
    private int coinMarginTop = 40;
    /**
     * Fractions used by the layout methods: the leaf side is 0.26 of the width, and the leaf
     * center sits at 0.45 of the height.
     */
    private float leafRatio = 0.26f;
    private float centerRatio = 0.45f;
    private float offsetRatio = 0.31f;
    private int coinNum;

    private boolean playGoalAnimation = false;
    private boolean showReviewEntry = true;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_review_finish_srs);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Example for a 1080 x 1920 screen: dropSize = (int)(43.2 + 0.5) = 43.
        dropSize = (int)(0.04 * screenWidth + 0.5);
        startPoint[0] = (float)(0.5 * screenWidth + 0.5);
        // Cast to int before being stored as a float, so the fraction is cut off. For 1080 x 1920:
        // 864 - 334.8 + 0.5 = 529.7, stored as 529.0; endPoint[1] is then 864.
        startPoint[1] = (int)(centerRatio * screenHeight - offsetRatio * screenWidth + 0.5f);
        endPoint[0] = startPoint[0];
        endPoint[1] = centerRatio * screenHeight;

        // Missing extras fall back to no goal animation and showing the review entry.
        playGoalAnimation = getIntent().getBooleanExtra("daily_goal_animate_play",false);
        showReviewEntry = getIntent().getBooleanExtra("show_review_entry",true);

        if(!playGoalAnimation){
            goalView.setVisibility(View.GONE);
        }

        coinNum = getIntent().getIntExtra("coin_num",0);
        coinNumView.setText(coinNum + "");

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.reset();
                if(showReviewEntry){
                    // Posted sticky, so a subscriber that registers after this point still
                    // receives the event.
                    EventBus.getDefault().postSticky(new ReviewEntryEvent());
                }
                Intent i = new Intent(ReviewFinishActivity.this, HomeActivity.class);
                // If HomeActivity is already in the task, the activities above it, this one
                // included, are finished and the existing instance receives the intent.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        // sizes depend on the laid-out container, so wait for layout
        leavesContainer.post(new Runnable() {
            @Override
            public void run() {
                layoutAll();
                startWatering();
            }
        });

        createFadeAnimators();
        trackLessonReward();
    }

    /**
     * Acts only when a reward is pending, marking it handled before calling sync with three null
     * arguments.
     */
    private void trackLessonReward() {
        LessonRewardTracker tracker = new LessonRewardTracker(this);
        if (tracker.isPending()) {
            tracker.markHandled();
            tracker.sync(null, null, null);
        }
    }

    private void layoutAll() {
        layoutLeaves();
        layoutWatering();
        layoutCoins();
        updateGoal();
    }

    private void updateGoal(){
        if(playGoalAnimation){
            goalView.play();
        }
    }

    private void layoutLeaves(){
        FrameLayout.MarginLayoutParams lp = (FrameLayout.MarginLayoutParams) leavesContainer.getLayoutParams();
        // Square leaves container. On a 1080 x 1920 screen the side is 281 and topMargin =
        // (int)(864 - 140.4 + 0.5) = 724, centering it at 0.45 of the height.
        lp.width = (int) (leafRatio * screenWidth + 0.5f);
        lp.height = (int) (leafRatio * screenWidth + 0.5f);
        int h = screenHeight;
        int y = (int) (centerRatio * h - leafRatio * screenWidth * 0.5 + 0.5);
        lp.topMargin = y;
        leavesContainer.setLayoutParams(lp);
    }

    private void layoutWatering(){
        FrameLayout.MarginLayoutParams lp = (FrameLayout.MarginLayoutParams) wateringView.getLayoutParams();
        // Height is 0.9 of the screen width, 972 on a 1080 px screen. Its topMargin matches
        // startPoint's y, 529 on 1080 x 1920.
        lp.height = (int) (2.0f * centerRatio * screenWidth + 0.5f);
        int h = screenHeight;
        int y = (int) (centerRatio * h - offsetRatio * screenWidth + 0.5f);
        lp.topMargin = y;
        wateringView.setLayoutParams(lp);
    }

    private void layoutCoins(){
        FrameLayout.MarginLayoutParams lp = (FrameLayout.MarginLayoutParams) coinContainer.getLayoutParams();
        int h = screenHeight;
        // Places the coins below the watering area: 864 + 334.8 + 40 + 0.5 = 1239 on 1080 x 1920.
        // coinMarginTop is added as raw pixels.
        int y = (int) (centerRatio * h + offsetRatio * screenWidth + coinMarginTop + 0.5f);
        lp.topMargin = y;
        coinContainer.setLayoutParams(lp);
    }

    private void createFadeAnimators(){
        greenAnimator = new ObjectAnimator();
        // Green goes from alpha 1 to 1, so its step is a 3500 ms hold at the end of each loop.
        greenAnimator = ObjectAnimator.ofFloat(greenView,"alpha", 1.0f, 1.0f);

        yellowAnimator = new ObjectAnimator();
        yellowAnimator = ObjectAnimator.ofFloat(yellowView,"alpha", 1.0f, 0.0f);

        redAnimator = new ObjectAnimator();
        redAnimator = ObjectAnimator.ofFloat(redView,"alpha", 1.0f, 0.0f);

        greenAnimator.setDuration(goalDuration);
        yellowAnimator.setDuration(fadeDuration);
        redAnimator.setDuration(fadeDuration);

        fadeSequence = new AnimatorSet();
        // One pass lasts 600 + 600 + 3500 = 4700 ms: red fades out, then yellow, then the hold.
        fadeSequence.playSequentially(redAnimator,yellowAnimator,greenAnimator);
        // restart the sequence whenever it ends so it loops
        fadeSequence.addListener(new Animator.AnimatorListener() {
            // Set only by onAnimationCancel, so the loop restarts after every end except the one
            // that follows cancel().
            private boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Each restart snaps red and yellow back to alpha 1. On Android, cancel() also
                // reaches onAnimationEnd, so a recorded cancel stops the loop here.
                if (cancelled) {
                    return;
                }
                fadeSequence.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void startWatering(){
        // Drop height is 1.6 times its width; a 43 px drop gives (int)(68.8 + 0.5) = 69.
        wateringView.setDropSize(dropSize, (int)(1.6 * dropSize + 0.5));
        wateringView.setWateringDuration(wateringDuration);
        wateringView.startWatering(startPoint, endPoint);
        fadeSequence.start();
    }

    @Override
    protected void setupListeners() {
        wateringView = (WateringView) findViewById(R.id.water);
        leavesContainer = (FrameLayout) findViewById(R.id.leaves_container);
        greenView = (ImageView) findViewById(R.id.green);
        yellowView = (ImageView) findViewById(R.id.yellow);
        redView = (ImageView) findViewById(R.id.red);
        coinContainer = (LinearLayout) findViewById(R.id.coin_container);
        coinNumView = (TextView) findViewById(R.id.coin_num);
        continueButton = (Button) findViewById(R.id.btn_continue);
        goalView = (DailyGoalAnimationView) findViewById(R.id.goal);
    }

    @Override
    protected void onDestroy() {
        if (fadeSequence != null) {
            // Cancelling sets the listener's flag, so the looping sequence does not restart after
            // the activity is destroyed.
            fadeSequence.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the continue button is the only way off this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
