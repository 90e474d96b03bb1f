/*
 * Shows and drives the offline download of every lesson. A background load thread checks each
 * lesson with AppState.checkLesson, counts the ones already on the device and queues the rest in
 * pendingLessons, then posts MSG_SHOW_READY so the UI thread shows the tip and enables the control
 * button. Tapping the button while idle starts a download thread that walks a copy of the pending
 * list, one AudioPathResolver per lesson, and waits on downloadLock until the listener clears
 * downloadBusy before starting the next. The listener drops each successful lesson from
 * pendingLessons and posts progress messages, so every view change happens in the handler. runId
 * lets a newer run make an older thread stop, and stateLock pairs the thread's state check with
 * stopDownload.
 */
package com.teltatro.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.core.AppState;
import com.teltatro.core.AppState.LessonCheckResult;
import com.teltatro.core.Lesson;
import com.teltatro.core.TopicManager;
import com.teltatro.core.db.LessonRecordHelper.LessonItem;
import com.teltatro.core.message.MessageManager;
import com.teltatro.core.download.AudioPathResolver;
import com.teltatro.ui.layouts.FixHeightFrameLayout;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.utils.ProgressTask;
import com.teltatro.utils.net.NetworkUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import pl.droidsonroids.gif.GifDrawable;

public class DownloadMaterialActivity extends BaseActivity {
    private final static String TAG = "DownloadMaterialActivity";

    /**
     * IDLE lets a tap start a run; DOWNLOADING makes back and the header ask before leaving;
     * LOADING is set while lessons are being checked, and a tap in that state does nothing.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_LOADING = 2;

    private static final int MSG_DOWNLOAD_END = 0;
    private static final int MSG_UPDATE_PROGRESS = 1;
    private static final int MSG_UPDATE_PROGRESS_INTERNAL = 2;
    private static final int MSG_SHOW_READY = 3;
    private static final int MSG_SHOW_PAUSE_TIP = 4;
    private static final int MSG_REFRESH_BUTTON = 5;
    private static final int MSG_SHOW_NETWORK_ERROR = 6;
    private static final int MSG_SHOW_DOWNLOAD_FAILED = 7;

    /**
     * Static, so all instances share them: downloadLock guards the downloadBusy/runId handoff
     * through wait and notifyAll, and stateLock makes the download thread's state check exclusive
     * with stopDownload's reset to IDLE.
     */
    private static Object downloadLock = new Object();
    private static Object stateLock = new Object();
    private static final Object finishLock = new Object();

    private HeaderBar headerBar;
    private TextView currentLessonsText;
    private TextView totalLessonsText;
    private TextView percentText;
    private FixHeightFrameLayout progressContainer;
    private Button controlButton;
    private TextView stateText;
    private ImageView loadingImage;

    private GifDrawable loadingDrawable;
    private GifDrawable buttonDrawable;

    private String lessonFilePath;

    private boolean pendingCheck = false;

    private ProgressTask<String, Integer, String> progressTask;

    private Thread loadThread;
    private Thread downloadThread;

    /**
     * Written from the UI thread, the load thread and the download thread.
     */
    private int downloadState = STATE_IDLE;

    private boolean paused = false;
    private boolean networkError = false;

    private String tipText = null;

    /**
     * allLessons is the progress total; pendingLessons holds the items not yet downloaded and
     * shrinks as each lesson succeeds; lessonResults maps lessonId to its last check.
     */
    private ArrayList<Lesson> allLessons = new ArrayList<>();
    private ArrayList<LessonItem> pendingLessons = new ArrayList<LessonItem>();
    private HashMap<String, LessonCheckResult> lessonResults = new HashMap<String, LessonCheckResult>();

    /**
     * downloadBusy is true while one lesson's downloader runs and is cleared by onDownloadError or
     * onDownloadFinished. downloadError stays set for the whole run, while lessonFailed is reset
     * for each lesson.
     */
    private boolean downloadBusy = false;
    private boolean downloadError = false;
    private boolean lessonFailed = false;

    private int completedCount = 0;

    private ActivityHandler handler = new ActivityHandler(
        this) {

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected the weak reference is empty and the message is
            // dropped.
            DownloadMaterialActivity parent = getActivity();
            if (parent == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    parent.refreshProgress();
                    break;
                case MSG_UPDATE_PROGRESS_INTERNAL:
                    parent.updateProgressViews();
                    break;
                case MSG_SHOW_READY:
                    parent.showReadyState();
                    break;
                case MSG_DOWNLOAD_END:
                    parent.onLessonFileReady();
                    break;
                // When checkNetwork finds no network it sets networkError, calls stopDownload
                // (which posts this message) and posts MSG_SHOW_NETWORK_ERROR, so only the network
                // dialog appears.
                case MSG_SHOW_PAUSE_TIP:
                    if (!DownloadMaterialActivity.this.networkError) {
                        parent.showPauseDialog();
                    }
                    // falls through: the button is refreshed as well
                case MSG_REFRESH_BUTTON:
                    parent.refreshControlButton();
                    break;
                case MSG_SHOW_NETWORK_ERROR:
                    DownloadMaterialActivity.this.showNetworkErrorDialog();
                    break;
                case MSG_SHOW_DOWNLOAD_FAILED:
                    DownloadMaterialActivity.this.showDownloadFailedDialog();
                    break;
            }

        }
    };
    /**
     * Receives callbacks from the AudioPathResolver of the lesson now downloading; it only sets
     * flags and posts messages, and leaves the views to the handler.
     */
    private AudioPathResolver.DownloadListener downloadListener = new AudioPathResolver.DownloadListener() {

        @Override
        public void onFileStart(String fileName) {
        }

        @Override
        public void onFileReady(int allFinished, String path) {
            lessonFilePath = path;
            handler.sendEmptyMessage(MSG_DOWNLOAD_END);
        }

        @Override
        public void onAborted() {
        }

        // Marks the run failed, probes the network only while still downloading, and frees the
        // slot so the waiting download thread can move to the next lesson.
        @Override
        public void onDownloadError(int errorLevel) {
            Log.v(TAG, "========= error report =========");
            Log.v(TAG, "level : " + errorLevel);
            if (downloadState == STATE_DOWNLOADING) {
                if (!checkNetwork(DownloadMaterialActivity.this)) {
                    DownloadMaterialActivity.this.networkError = true;
                }
            }
            downloadError = true;
            synchronized (DownloadMaterialActivity.downloadLock) {
                DownloadMaterialActivity.this.downloadBusy = false;
                // Cleared so a later stopDownload does not cancel a downloader that has already
                // ended.
                currentDownloader = null;
                DownloadMaterialActivity.downloadLock.notifyAll();
            }
            Log.v(TAG, "=================================");
        }

        @Override
        public void onStatusChanged(int downloadId, int downloadedCount, int totalCount) {

            // A reported totalCount of 1 flags the current lesson as failed, so onDownloadFinished
            // keeps it in pendingLessons for a later run.
            if (totalCount == 1) {
                lessonFailed = true;
                if (DownloadMaterialActivity.this.downloadState == STATE_DOWNLOADING) {
                    if (!checkNetwork(DownloadMaterialActivity.this)) {
                        DownloadMaterialActivity.this.networkError = true;
                    }
                }
            }
        }

        // A lesson leaves pendingLessons only if lessonFailed is clear, so failed lessons stay
        // queued and keep the button enabled. MSG_UPDATE_PROGRESS then recomputes completedCount
        // from the list sizes: with 40 lessons and 12 pending, one success leaves 11 pending and
        // shows 29.
        @Override
        public void onDownloadFinished() {
            synchronized (DownloadMaterialActivity.downloadLock) {

                if (lessonFailed) {
                    downloadError = true;
                }

                if (currentLesson != null) {
                    if (!lessonFailed) {
                        pendingLessons.remove(currentLesson);
                    }
                }
                Log.e(TAG, "current : " + currentIndex + ", total : " + totalCount);

                handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);

                // Frees the slot and wakes the download thread waiting in its loop.
                DownloadMaterialActivity.this.downloadBusy = false;
                Log.v(TAG, "one lesson download finish.");
                currentDownloader = null;
                DownloadMaterialActivity.downloadLock.notifyAll();
            }
        }

    };

    private AudioPathResolver currentDownloader;
    private LessonItem currentLesson = null;

    private int currentIndex = 0;
    private int totalCount = 0;

    /**
     * cancelled is set by stopDownload and suppresses the failure dialog; finishHandled is reset
     * when each download thread starts; runId is volatile because it is read outside the locks.
     */
    private boolean cancelled = false;
    private boolean finishHandled = false;
    private volatile int runId = 0;

    /**
     * Resets the per-run error flags and iterates a copy of pendingLessons, because
     * onDownloadFinished removes items from the live list while the loop is still running.
     */
    private void startDownloadThread() {
        downloadError = false;
        lessonFailed = false;

        ArrayList<LessonItem> cacheItems = new ArrayList<LessonItem>();
        cacheItems.addAll(pendingLessons);
        // Bumping runId and freeing the slot wakes any older thread still waiting, which then sees
        // a different runId and leaves its loop.
        synchronized (DownloadMaterialActivity.downloadLock) {
            runId++;
            this.downloadBusy = false;
            DownloadMaterialActivity.downloadLock.notifyAll();
        }
        final int myRun = runId;
        downloadThread = new Thread() {

            @Override
            public void run() {
                // currentIndex is 1-based, so it equals totalCount exactly when the last item is
                // being started.
                totalCount = cacheItems.size();
                currentIndex = 0;
                cancelled = false;
                finishHandled = false;
                for (LessonItem item : cacheItems) {
                    Log.v(TAG, "lesson " + item.id + " wait to execute...");
                    currentIndex++;
                    Log.e(TAG, "d index : " + currentIndex);

                    // only one lesson is downloaded at a time
                    synchronized (DownloadMaterialActivity.downloadLock) {
                        // Blocks until the previous lesson's callback clears downloadBusy; an
                        // interrupt is only logged and the wait goes on.
                        while (downloadBusy) {
                            try {
                                DownloadMaterialActivity.downloadLock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // A newer run owns the slot now; this one ends without taking it.
                        if (myRun != runId) {
                            break;
                        }
                        downloadBusy = true;
                    }
                    synchronized (DownloadMaterialActivity.stateLock) {

                        // A newer run reset the slot when it started, so a stale run leaves it.
                        if (myRun != runId) {
                            break;
                        }
                        // stopDownload sets IDLE under stateLock, so a stop lands between lessons;
                        // the slot is freed here because this lesson never starts.
                        if (DownloadMaterialActivity.this.downloadState != STATE_DOWNLOADING) {
                            DownloadMaterialActivity.this.downloadBusy = false;
                            break;
                        }
                    }
                    currentLesson = item;
                    Log.v(TAG, "Lesson " + item.id + " start download.");
                    DownloadMaterialActivity.this.lessonFailed = false;
                    currentDownloader = new AudioPathResolver(getApplicationContext());
                    currentDownloader.setDownloadListener(downloadListener);
                    // Items of type 2 go through downloadItem; all others are downloaded by their
                    // id.
                    if (item.type == 2) {
                        currentDownloader.downloadItem(item, getApplicationContext());
                    } else {
                        currentDownloader.downloadLesson(item.id, getApplicationContext());
                    }
                    // After starting the last lesson the thread waits once more so that the
                    // end-of-run code below sees that lesson's final error flags. It then leaves
                    // downloadBusy true, which startDownloadThread resets before the next run.
                    if (currentIndex == totalCount) {
                        // wait for the last lesson to finish
                        synchronized (DownloadMaterialActivity.downloadLock) {

                            while (downloadBusy) {
                                try {
                                    DownloadMaterialActivity.downloadLock.wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (myRun != runId) {
                                break;
                            }
                            DownloadMaterialActivity.this.downloadBusy = true;
                        }
                    }
                }
                // A stale run posts nothing, because the newer run owns the state and the
                // messages.
                if (myRun != runId) {
                    return;
                }
                // Only DOWNLOADING is turned back to IDLE; a stop has already set IDLE.
                if (downloadState == STATE_DOWNLOADING) {
                    downloadState = STATE_IDLE;
                }
                Log.v(TAG,
                    "result state : network -- " + networkError + ", downloaderror : "
                            + downloadError);
                handler.sendEmptyMessage(MSG_REFRESH_BUTTON);
                // The failure dialog appears only when the user did not stop the run, no network
                // dialog was shown, and at least one lesson failed.
                if (!cancelled) {
                    if (!networkError) {
                        if (downloadError) {
                            handler.sendEmptyMessage(MSG_SHOW_DOWNLOAD_FAILED);
                        }
                    }
                }

            }
        };
        downloadThread.start();
    }

    /**
     * Each of the four show...Dialog helpers passes a title and a message string to the inherited
     * startDownload; only showQuitDialog passes false as the first flag.
     */
    private void showDownloadFailedDialog() {
        startDownload(getResources().getString(R.string.warning_title),
            getResources().getString(R.string.dialog_download_failed),
            true, true);
    }

    private void showNetworkErrorDialog() {
        startDownload(getResources().getString(R.string.title_dialog_err),
            getResources().getString(R.string.common_network_error), true, true);
    }

    private void showPauseDialog() {
        startDownload(getResources().getString(R.string.attention_title), getResources()
                .getString(R.string.download_pause_tip), true, true);
    }

    private void showQuitDialog() {
        startDownload(getResources().getString(R.string.attention_title), getResources()
                .getString(R.string.dialog_download_quit_tip), false, true);
    }

    /**
     * The context argument is unused; the application context is checked instead. With no network
     * it stops the download and posts the network-error message. It is called from the click
     * handler and from the listener callbacks.
     */
    private boolean checkNetwork(Context context) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            this.networkError = true;
            stopDownload();
            handler.sendEmptyMessage(MSG_SHOW_NETWORK_ERROR);
            return false;
        }
        return true;
    }

    /**
     * Records that a download was tried and stores the version string that loadTipText compares
     * against.
     */
    private void markDownloadBefore() {
        MessageManager messageManager = MessageManager.getInstance(this.getApplicationContext());
        messageManager.setDownloadBefore(true);
        messageManager.setDownloadCourseVersion("7");
    }

    /**
     * The older tip is shown only when an earlier download was recorded under a different version
     * string. First-time users and users on the same version get download_tip.
     */
    private void loadTipText() {
        MessageManager messageManager = MessageManager.getInstance(this.getApplicationContext());
        String version = messageManager.getDownloadCourseVersion();
        if (messageManager.getDownloadBefore() && !version.equals("7")) {
            // deprecated version
            tipText = getResources().getString(R.string.download_before_tip);
        } else {
            tipText = getResources().getString(R.string.download_tip);
        }
    }

    /**
     * Runs collectLessons off the UI thread. If the activity was paused meanwhile the ready
     * message is skipped, and onResume starts the load again while the spinner is still visible.
     */
    private void startLoadingLessons() {
        loadThread = new Thread() {

            @Override
            public void run() {
                downloadState = STATE_LOADING;

                collectLessons();
                if (DownloadMaterialActivity.this.paused) {
                    return;
                }
                handler.sendEmptyMessage(MSG_SHOW_READY);
            }
        };
        loadThread.start();
    }

    /**
     * Hides the spinner; the button is enabled only when something is pending, and otherwise it
     * stays disabled as onCreate left it.
     */
    private void showReadyState() {
        loadingImage.setVisibility(View.GONE);
        stateText.setVisibility(View.VISIBLE);
        stateText.setText(this.tipText);

        if (this.pendingLessons.size() > 0) {
            controlButton.setClickable(true);
            controlButton.setBackgroundResource(R.drawable.btn_download);
        }
    }

    /**
     * Setting IDLE under stateLock makes the download thread stop before its next lesson, and
     * cancel(true) stops the lesson now running. cancelled keeps the end-of-run failure dialog
     * from showing.
     */
    private void stopDownload() {
        this.cancelled = true;
        synchronized (DownloadMaterialActivity.stateLock) {
            downloadState = STATE_IDLE;
        }

        if (this.currentDownloader != null) {
            currentDownloader.cancel(true);
        }
        this.handler.sendEmptyMessage(MSG_SHOW_PAUSE_TIP);
    }

    /**
     * Rebuilds both lists from TopicManager. Each check result is stored before the paused test,
     * so a pause leaves a partial pending list, which the reload in onResume rebuilds. Each lesson
     * already downloaded posts a progress message, so the counter climbs while lessons are being
     * checked.
     */
    private void collectLessons() {
        this.completedCount = 0;
        this.pendingLessons.clear();
        this.allLessons.clear();

        this.allLessons.addAll(TopicManager.getLessonList(getApplicationContext()));
        this.allLessons.addAll(TopicManager.getExtraLessonList(getApplicationContext()));
        LessonCheckResult lessonCheckResult;
        for (Lesson lesson : allLessons) {
            lessonCheckResult = AppState.checkLesson(lesson, getApplicationContext());
            this.lessonResults.put(lesson.lessonId, lessonCheckResult);
            if (this.paused) {
                break;
            }
            if (!lessonCheckResult.downloaded) {
                this.pendingLessons.add(lessonCheckResult.item);
            } else {
                this.completedCount++;
                handler.sendEmptyMessage(MSG_UPDATE_PROGRESS_INTERNAL);
                continue;
            }
        }
        // Set to IDLE even when the loop broke early on pause.
        this.downloadState = STATE_IDLE;

        if (this.pendingCheck) {
        }
    }

    /**
     * The button is disabled exactly when nothing is left to download.
     */
    private void refreshControlButton() {
        if (this.pendingLessons.size() == 0) {
            this.controlButton
                    .setBackgroundResource(R.drawable.btn_offline_disabled);
            this.controlButton.setClickable(false);
        } else {
            this.controlButton.setBackgroundResource(R.drawable.btn_download);
            this.controlButton.setClickable(true);
        }
    }

    /**
     * Derives the count from list sizes instead of incrementing it, so a repeated or late callback
     * cannot push the count past the total.
     */
    private synchronized void refreshProgress() {
        this.completedCount = this.allLessons.size() - this.pendingLessons.size();
        updateProgressViews();
    }

    private void onLessonFileReady() {
    }

    /**
     * percent is in tenths of a percent: 29 of 40 gives 29*1000/40 = 725, shown as "72.5%" and
     * passed to the bar as 0.725. The integer division drops any finer fraction.
     */
    private synchronized void updateProgressViews() {
        currentLessonsText.setText("" + completedCount);
        totalLessonsText.setText("" + allLessons.size());
        int percent = this.completedCount * 1000 / allLessons.size();
        percentText.setText(percent / 10.0f + "%");
        this.progressContainer.setProgress(percent / 1000.0f);
    }

    /**
     * Under finishLock it does the end-of-run refresh and failure check at most once per run;
     * finishHandled is cleared when a download thread starts.
     */
    private void checkAllFinished() {
        synchronized (DownloadMaterialActivity.finishLock) {
            if (!finishHandled) {
                if (currentIndex == totalCount) {
                    handler.sendEmptyMessage(MSG_REFRESH_BUTTON);
                    if (!cancelled) {
                        if (!networkError) {
                            if (downloadError) {
                                handler.sendEmptyMessage(MSG_SHOW_DOWNLOAD_FAILED);
                            }
                        }
                    }
                    finishHandled = true;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_material);

        // Keeps the screen on while this page is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitleContent(getResources().getString(R.string.config_title_offline));
        headerBar.hideRightContainer();
        headerBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadState == STATE_DOWNLOADING) {
                    showQuitDialog();
                } else {
                    finish();
                }
            }
        });

        loadTipText();
        currentLessonsText = (TextView) findViewById(R.id.download_current_lessons);
        totalLessonsText = (TextView) findViewById(R.id.download_total_lessons);
        percentText = (TextView) findViewById(R.id.download_percent_progress);
        progressContainer = (FixHeightFrameLayout) findViewById(R.id.outer_progress_container);
        controlButton = (Button) findViewById(R.id.download_control_btn);
        stateText = (TextView) findViewById(R.id.download_state_content);
        stateText.setVisibility(View.GONE);
        loadingImage = (ImageView) findViewById(R.id.loading_pic);
        loadingImage.setVisibility(View.VISIBLE);
        // If either GIF fails to load, buttonDrawable stays null and the click handler keeps the
        // plain background.
        try {
            buttonDrawable = new GifDrawable(getResources(), R.drawable.btn_download_green);
            loadingDrawable = new GifDrawable(getResources(), R.drawable.loading);
            this.loadingImage.setImageDrawable(loadingDrawable);
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        controlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap records the download attempt and clears networkError before acting on
                // the current state.
                markDownloadBefore();
                networkError = false;
                switch (downloadState) {
                    case STATE_IDLE:
                        // With no network, checkNetwork has already posted the error dialog, so
                        // the run is not started.
                        if (!checkNetwork(DownloadMaterialActivity.this)) {
                            return;
                        }
                        if (buttonDrawable != null) {
                            controlButton.setBackgroundDrawable(DownloadMaterialActivity.this.buttonDrawable);
                        }
                        // Set before the thread starts, because the thread checks the state under
                        // stateLock and ends at once if it is not DOWNLOADING.
                        downloadState = STATE_DOWNLOADING;
                        startDownloadThread();
                        break;
                    // A second tap during a run stops it.
                    case STATE_DOWNLOADING:
                        networkError = false;
                        downloadState = STATE_IDLE;
                        stopDownload();
                        break;
                    default:
                        break;
                }
            }
        });

        // Loads the lesson list once here, on the UI thread, so the first updateProgressViews can
        // show 0 of the real total before the checks finish.
        allLessons.clear();
        allLessons.addAll(TopicManager.getLessonList(getApplicationContext()));
        allLessons.addAll(TopicManager.getExtraLessonList(getApplicationContext()));
        this.controlButton.setClickable(false);
        this.controlButton.setBackgroundResource(R.drawable.btn_offline_disabled);
        updateProgressViews();
        startLoadingLessons();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back during a run asks before leaving instead of finishing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (downloadState == STATE_DOWNLOADING) {
                showQuitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The load thread reads this flag to stop checking lessons early.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Joins the load thread on the UI thread; that thread stops soon after it sees paused.
        // Loading restarts only if the spinner is still visible, which means showReadyState never
        // ran.
        if (paused) {
            if (loadThread != null) {
                try {
                    loadThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            paused = false;
            if (loadingImage.getVisibility() == View.VISIBLE) {
                startLoadingLessons();
            }
        }
    }



    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity reachable through this field.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<DownloadMaterialActivity> activityRef;

        public ActivityHandler(DownloadMaterialActivity activity) {
            this.activityRef = new WeakReference<DownloadMaterialActivity>(activity);
        }

        public DownloadMaterialActivity getActivity() {
            return activityRef.get();
        }
    }
}
