/*
 * Shows a looping kettle-and-leaves loading animation while a ReviewController prepares review
 * data on a background thread, then opens the review screen. Controller callbacks are turned into
 * ReviewEvent posts on EventBus and handled on the main thread by onReviewDownloaderEvent. That
 * handler shows a toast and finishes on failures, requests permission, resumes preparation, or
 * marks the data ready. A daemon Timer enforces a 1500 ms minimum display, and navigateIfReady
 * starts the next activity once both the data flag and the timer flag are set. The animation runs
 * from onResume and is cancelled in onPause and before navigating.
 */
package com.teltatro.ui.review;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.core.AppState;
import com.teltatro.ui.BaseActivity;
import app.review.ReviewFactory;
import com.teltatro.ui.review.event.ReviewEvent;
import com.teltatro.ui.review.controller.ReviewController;
import com.teltatro.ui.review.controller.ReviewLoadingListener;
import com.teltatro.ui.review.layouts.WateringView;
import com.teltatro.utils.common.ImageUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewLoadingActivity extends BaseActivity implements ReviewLoadingListener {
    /**
     * Pixel coordinates {x, y} passed to WateringView.startDropping; both arrays are built in
     * initData from screenWidth.
     */
    private float[] waterStartPoint;
    private float[] waterEndPoint;
    private ReviewController reviewController;
    private ImageView kettleView;
    private TextView prepareText;
    private ImageView leavesView;
    private ImageView closeImage;
    private RelativeLayout closeButton;
    private WateringView wateringView;
    /**
     * One sequence, built once by startKettleAnimation and restarted by loopKettleAnimation for
     * every cycle.
     */
    private AnimatorSet animatorSet;
    private float rotationStart = 0;
    private float rotationEnd = 90;
    /**
     * Cycle timing in ms: a 300 delay, a 200 tilt to 90 degrees, a 1200 hold while pouring, a 200
     * tilt back, then a 600 rest, so one pass takes 2500 ms including the delay.
     */
    private int startDelay = 300;
    private int shortDuration = 200;
    private int longDuration = 600;
    private int rotateDuration = 1200;
    private int screenWidth;
    private int screenHeight;
    private int dropletSize = 50;
    /**
     * Layout ratios applied to the screen width and height in the runnable posted from
     * setupListeners; worked numbers are given there.
     */
    private float leavesWidthRatio = 0.24f;
    private float leavesAspect = 1.55f;
    private float bottomRatio = 0.45f;
    private float kettleAspect = 0.62f;
    private float offsetRatio = 0.26f;
    private float bottomOffsetRatio = 0.26f;
    private float waterStartXRatio = 0.36f;
    private float waterEndXRatio = 0.37f;
    private int textTopOffset = 40;

    // Navigation waits for both the prepared data and a minimum display time.
    private boolean dataReady = false;
    private boolean minimumWaitDone = false;
    /**
     * Set once inside navigateIfReady so the review activity is started at most once, even when
     * both conditions complete close together.
     */
    private boolean navigated = false;
    /**
     * Runs minimumWaitTask on its own daemon thread, not the UI thread; it is cancelled on close,
     * on back and on destroy.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private Timer timer = new Timer(true);
    /**
     * A TimerTask can be scheduled only once, so each activity instance gets a single minimum
     * wait.
     */
    private TimerTask minimumWaitTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the timer thread, which is why navigateIfReady is synchronized and posts its
            // UI work.
            minimumWaitDone = true;
            navigateIfReady();
        }
    };

    private void startMinimumWait() {
        timer.schedule(minimumWaitTask , 1500);
    }

    /**
     * Builds the four-step sequence into animatorSet without starting it. The hold steps animate
     * rotation from a value to itself, so they only take up time in the sequence.
     */
    private void startKettleAnimation() {

        ObjectAnimator objectAnimator = new ObjectAnimator();
        ObjectAnimator quickDown = ObjectAnimator.ofFloat(kettleView, "rotation", rotationStart, rotationEnd);
        quickDown.setDuration(shortDuration);

        ObjectAnimator waterDown = new ObjectAnimator();
        waterDown = ObjectAnimator.ofFloat(kettleView, "rotation", rotationEnd, rotationEnd);
        // Starts the droplets when the kettle reaches 90 degrees and stops them when the hold
        // ends, so water shows only while the kettle is tilted.
        waterDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                wateringView.startDropping(waterStartPoint,waterEndPoint);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                wateringView.stop();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        waterDown.setDuration(rotateDuration);

        ObjectAnimator reset = new ObjectAnimator();
        reset = ObjectAnimator.ofFloat(kettleView, "rotation", rotationEnd, rotationStart);
        reset.setDuration(shortDuration);

        ObjectAnimator pause = new ObjectAnimator();
        pause = ObjectAnimator.ofFloat(kettleView, "rotation", rotationStart, rotationStart);
        pause.setDuration(longDuration);

        animatorSet.playSequentially(quickDown,waterDown,reset,pause);
        animatorSet.setStartDelay(startDelay);
    }

    /**
     * Starts animatorSet with a fresh one-shot listener. When a pass ends normally, the listener
     * removes itself and calls this method again, so listeners do not pile up across cycles.
     */
    private void loopKettleAnimation() {
        animatorSet.addListener(new Animator.AnimatorListener() {
            // Per-listener flag. Animator.cancel reports onAnimationCancel before onAnimationEnd,
            // so a cancelled pass ends without restarting the loop.
            private boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animatorSet.removeListener(this);
                if (!cancelled) {
                    loopKettleAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Each start applies the 300 ms start delay again, so the delay recurs on every pass.
        animatorSet.start();
    }

    /**
     * Triggers the current listener's cancel-then-end path, which ends the loop; onResume starts a
     * new one.
     */
    private void stopKettleAnimation() {
        animatorSet.cancel();
    }

    /**
     * Called from the timer thread and from the main thread. It is synchronized so that the check
     * and the setting of navigated happen together and only one caller gets through.
     */
    private synchronized void navigateIfReady() {
        if(dataReady && minimumWaitDone && !navigated) {
            navigated = true;
            // The UI work is posted because the timer caller is not on the main thread; the
            // animation is stopped before the controller builds the intent for the next screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopKettleAnimation();
                    AppState.prepare();
                    Intent intent = reviewController.createReviewIntent(ReviewLoadingActivity.this);
                    ReviewLoadingActivity.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_review_loading);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Example with screenWidth 1080: the start point is (388.8, 30) and the end point is
        // (399.6, 280.8).
        waterStartPoint = new float[]{screenWidth * waterStartXRatio, 30};
        waterEndPoint = new float[]{screenWidth * waterEndXRatio, screenWidth * offsetRatio};
        // Rounds 2% of the width: 1080 gives (int)(21.6 + 0.5) = 22, and the second size below is
        // (int)(35.2 + 0.5) = 35.
        dropletSize = (int)((screenWidth * 0.02) + 0.5);
        animatorSet = new AnimatorSet();
        // Only builds the sequence; onResume starts it.
        startKettleAnimation();
        wateringView.setDropSize(dropletSize, (int)((dropletSize *1.6) + 0.5));

        // The listener is set before the preparation thread starts, so every callback from prepare
        // finds it in place.
        reviewController = ReviewFactory.create(this, getIntent());
        reviewController.setPreparationListener(this);
        // prepare runs off the main thread; its callbacks reach the UI through EventBus posts that
        // are handled on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                reviewController.prepare(ReviewLoadingActivity.this);
            }
        }).start();

        // Both waits begin together, so navigation happens at the later of 1500 ms and the end of
        // preparation.
        startMinimumWait();
    }

    @Override
    protected void setupListeners() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        wateringView = (WateringView)findViewById(R.id.water);
        kettleView = (ImageView)findViewById(R.id.kettle);
        leavesView = (ImageView)findViewById(R.id.leaves);
        prepareText = (TextView)findViewById(R.id.prepare_text);
        closeImage = (ImageView)findViewById(R.id.close_img);
        ImageUtils.setTintedDrawable(closeImage, R.drawable.btn_close_default, R.color.immerse_pinyin_text_color);
        closeButton = (RelativeLayout)findViewById(R.id.close_btn);

        // Sizing is posted to the view's queue and runs later on the main thread, using the screen
        // measurements read above.
        leavesView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) leavesView.getLayoutParams();
                // With a 1080 x 1920 screen, the leaves are 259 wide and (int)(401.45 + 0.5) = 401
                // high, and the bottom margin is (int)(1056 - 280.8 - 40.1 + 0.5) = 735.
                params.width = (int)((screenWidth * leavesWidthRatio) + 0.5f);
                params.height = (int)((params.width * leavesAspect) + 0.5f);
                params.bottomMargin = (int)(((1-bottomRatio) * screenHeight) - ((bottomOffsetRatio)*screenWidth) - (params.height * 0.1f) + 0.5f);
                leavesView.setLayoutParams(params);

                RelativeLayout.LayoutParams kettle = (RelativeLayout.LayoutParams) kettleView.getLayoutParams();
                // On the same screen the kettle is 406 x 251 (its height is truncated, not
                // rounded) with a left margin of 137.
                kettle.width = (int)((screenWidth * 0.376) + 0.5f);
                kettle.height = (int)(kettle.width * kettleAspect);
                kettle.leftMargin = (int)((screenWidth * 0.1272f) + 0.5f);
                kettleView.setLayoutParams(kettle);

                ViewGroup.LayoutParams layoutParamscup = wateringView.getLayoutParams();
                // On the same screen the height is (int)(1056 + 280.8 - 251) = 1085, using the
                // kettle height computed just above.
                layoutParamscup.height = (int)(((screenHeight * 0.55f) + (offsetRatio * screenWidth) - kettle.height));
                wateringView.setLayoutParams(layoutParamscup);

                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) prepareText.getLayoutParams();
                // On the same screen the top margin is (int)(864 + 280.8 + 40 + 0.5) = 1185.
                marginParams.topMargin =(int)((bottomRatio * screenHeight) + (offsetRatio * screenWidth) + (textTopOffset) + 0.5f);
                prepareText.setLayoutParams(marginParams);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels preparation, the pending minimum wait and the timer before closing, so
                // minimumWaitDone cannot become true and navigateIfReady cannot get through
                // afterwards.
                reviewController.cancel();
                minimumWaitTask.cancel();
                timer.cancel();
                ReviewLoadingActivity.this.finish();
            }
        });
    }

    @Override
    public void onLoadError(int statusCode, String statusMessage) {

    }

    @Override
    public void onProgress(int completePercent) {
    }

    /**
     * Maps controller load statuses to event types: 4 posts 2, 5 posts 0 and 6 posts 1; other
     * statuses are ignored.
     */
    @Override
    public void onStatusChanged(int loadStatus) {
        switch (loadStatus) {
            case 4:
                EventBus.getDefault().post(new ReviewEvent(2));
                break;
            case 5:
                EventBus.getDefault().post(new ReviewEvent(0));
                break;
            case 6:
                EventBus.getDefault().post(new ReviewEvent(1));
                break;
            default:
                break;
        }
    }

    /**
     * Each of these three callbacks posts an event, so the matching controller call or flag update
     * happens on the main thread.
     */
    @Override
    public void invokePermissionCallback() {
        EventBus.getDefault().post(new ReviewEvent(3));
    }

    @Override
    public void onPermissionGranted() {
        EventBus.getDefault().post(new ReviewEvent(4));
    }

    @Override
    public void onPrepared() {
        EventBus.getDefault().post(new ReviewEvent(5));
    }

    @Override
    public void onBackPressed() {
        // Same teardown as the close button, followed by the default back handling.
        reviewController.cancel();
        minimumWaitTask.cancel();
        timer.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so the subscriber is in place before the base class's
        // setup runs.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The timer may already be cancelled by close or back; Timer.cancel may be called
        // repeatedly.
        reviewController.cancel();
        timer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling ends the animation loop while the activity is hidden.
        stopKettleAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a new loop each time the activity returns to the foreground.
        loopKettleAnimation();
    }

    /**
     * MAIN thread mode makes every branch run on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewDownloaderEvent(ReviewEvent mEvent) {
        switch (mEvent.type) {
            // Types 0, 1 and 2 all show a toast and close: 0 uses the network error message, while
            // 1 and 2 use the download failure message.
            case 0:
                Toast.makeText(this, getResources().getString(R.string.common_network_error), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 1:
                Toast.makeText(this, getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 2:
                Toast.makeText(this, getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 3:
                // Type 3 requests permission; once permission is granted, type 4 resumes
                // preparation.
                reviewController.requestPermission(this);
                break;
            case 4:
                reviewController.resumePreparation();
                break;
            case 5:
                // Type 5 is the only path that sets dataReady.
                dataReady = true;
                navigateIfReady();
                break;
            default:
                break;
        }
    }
}
