/*
 * Shows a loading screen while a review session is prepared, then opens the session screen.
 * initLoader creates a PreparationController from the intent, runs prepare on a new thread and
 * starts a 1.5-second timer. The controller's callbacks and errors become ReviewDownloaderEvents,
 * handled on the main thread, while the timer thread checks the same flags through synchronized
 * methods. The session opens only once the timer has fired and the started event has arrived. An
 * error closes the screen, but not before the timer has fired.
 */
package com.teltatro.review.activity;

import com.teltatro.review.events.ReviewDownloaderEvent;
import app.preparation.PreparationController;
import app.preparation.PreparationListener;
import app.review.ReviewFactory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.views.widgets.LessonLoadingView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewLoadingActivity extends MainActivity implements PreparationListener, BackNavigationHandler {
    private PreparationController loadingController;

    /**
     * downloadDone is set by event state 5, posted from onStarted, and timerExpired by timerTask.
     * launched makes launchWhenReady act at most once.
     */
    private boolean downloadDone = false;
    private boolean timerExpired = false;
    private boolean launched = false;

    @BindView(R.id.view_loading)
    LessonLoadingView mLoadingView;
    /**
     * errorShown limits error toasts to one per screen; hasError switches checkCompletion from
     * launching to finishing.
     */
    private boolean errorShown = false;
    private boolean hasError = false;
    /**
     * A daemon timer, so its thread does not keep the process alive. Close and back cancel and
     * null it, which onDestroy checks for.
     */
    private Timer timer = new Timer(true);

    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            timerExpired = true;
            checkCompletion();
        }
    };

    /**
     * Called from the timer thread once the delay ends. Example: an error at 0.4 s only sets
     * hasError because the timer has not expired, and at 1.5 s this path finishes the screen.
     */
    private synchronized void checkCompletion() {
        if (this.hasError) {
            this.finishIfTimerExpired();
        } else {
            this.launchWhenReady();
        }
    }

    private synchronized void launchWhenReady() {
        // Either arrival order works: whichever of the timer and state 5 comes second passes this
        // check.
        if (downloadDone && timerExpired && !launched) {
            launched = true;
            // Launching goes through the UI thread because this may be called from the timer
            // thread.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish(2);
                    Intent intent = loadingController.createIntent(ReviewLoadingActivity.this);
                    startActivity(intent, 2);
                }
            });
        }
    }

    private void startTimer() {
        this.timer.schedule(this.timerTask, 1500);
    }

    private synchronized void finishIfTimerExpired() {
        if (timerExpired) {
            finish(2);
        }
    }

    protected void initLoader(Bundle savedInstanceState) {
        loadingController = ReviewFactory.create(this, getIntent());
        loadingController.setPreparationListener(this);
        // prepare runs off the main thread; its listener callbacks reach this activity's state
        // only through EventBus posts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadingController.prepare(ReviewLoadingActivity.this);
            }
        }).start();
        this.startTimer();
    }

    protected void initLoadingView() {
        String subTip = getIntent().getStringExtra("intent_payload");
        if (subTip != null) {
            mLoadingView.setSubTip(subTip);
        }
        // Closing cancels the task and the timer before finishing, so no pending check runs after
        // the screen is left.
        mLoadingView.setCloseAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingController.startPreparing();
                timerTask.cancel();
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
                finish(2);
            }
        });
    }

    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void onStarted() {
        EventBus.getDefault().post(new ReviewDownloaderEvent(5));
    }

    @Override
    public void onFinished() {
        EventBus.getDefault().post(new ReviewDownloaderEvent(4));
    }

    @Override
    public void onWarning(int warningType, String message) {

    }

    @Override
    public void handleBackNavigation() {
        loadingController.startPreparing();
        timerTask.cancel();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        super.handleBackNavigation();
    }

    @Override
    public void onCancelled() {
        EventBus.getDefault().post(new ReviewDownloaderEvent(3));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(2131558574);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        errorShown = false;
        initLoadingView();
        initLoader(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        this.loadingController.startPreparing();
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onError(int errorType) {
        switch (errorType) {
            case 4:
                EventBus.getDefault().post(new ReviewDownloaderEvent(2));
                break;
            case 5:
                EventBus.getDefault().post(new ReviewDownloaderEvent(0));
                break;
            case 6:
                EventBus.getDefault().post(new ReviewDownloaderEvent(1));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewDownloaderEvent(ReviewDownloaderEvent evt) {
        // States 0, 1 and 2 show one toast and mark an error. State 3, posted on cancel, calls
        // warmUp; state 4, posted on finish, calls stopPreparing; state 5, posted on start, marks
        // the download side ready.
        switch (evt.state) {
            case 1:
                if (!errorShown) {
                    ToastHelper.createResToast(this, 2131887031, 0).show();
                    errorShown = true;
                }
                hasError = true;
                finishIfTimerExpired();
                break;
            case 2:
                if (!errorShown) {
                    ToastHelper.createResToast(this, 2131887031, 0).show();
                    errorShown = true;
                }
                hasError = true;
                finishIfTimerExpired();
                break;
            case 0:
                if (!errorShown) {
                    ToastHelper.createResToast(this, 2131886471, 0).show();
                    errorShown = true;
                }
                hasError = true;
                finishIfTimerExpired();
                break;
            case 3:
                loadingController.warmUp(this);
                break;
            case 5:
                downloadDone = true;
                launchWhenReady();
                break;
            case 4:
                loadingController.stopPreparing();
                break;
            default:
                break;
        }
    }
}
