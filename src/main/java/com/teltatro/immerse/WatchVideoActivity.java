/*
 * Plays one lesson video from a local file path passed in the intent, fullscreen by default, and
 * reports the step as a session record. onCreate makes the window fullscreen, then calls
 * setupContentLayout, bindViews and initFromIntent in that order, because initFromIntent uses the
 * views that bindViews finds. Outside fullscreen the video container is 16:9 of the screen width;
 * in fullscreen it fills the parent, and refreshMargins applies the navigation bar insets saved by
 * the insets listener. The playback position is saved in onPause and onSaveInstanceState, and
 * onResume seeks back to it. On a playback error the file is logged, deleted, and the activity
 * closes.
 */
package com.teltatro.immerse;

import app.data.session.ImmerseStepSession;
import app.data.session.SessionUpload;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.teltatro.BackNavigationHandler;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.layouts.UniversalMediaController;
import com.teltatro.immerse.layouts.UniversalVideoView;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ScreenUtils;

public class WatchVideoActivity extends ImmerseBaseStepActivity implements
        UniversalVideoView.UniversalVideoViewCallback, BackNavigationHandler {

    /**
     * Bundle key under which seekPosition survives recreation of the activity.
     */
    private static final String seekPositionKey = "SEEK_POSITION_KEY";

    private UniversalVideoView videoView;
    private UniversalMediaController mediaController;
    private View videoContainer;

    /**
     * -1 means no position has been recorded; onResume seeks only for values above 0, so 0 is also
     * treated as "start from the beginning".
     */
    private int seekPosition = -1;

    private Uri videoUri;
    private String lessonId;

    /**
     * Set in setupVideoLayout as screenWidth * 9 / 16, truncated. For example, 1080 gives 607.5,
     * which becomes 607. Used whenever the view is not fullscreen.
     */
    private int videoHeight;
    /**
     * Holds the last value passed to onFullscreenChanged; refreshMargins and handleBackNavigation
     * both read it.
     */
    private boolean fullscreen;
    private int screenWidth;
    /**
     * Starts as Insets.NONE, so margins stay zero until the insets listener first runs.
     */
    private Insets insets = Insets.NONE;


    /**
     * Tags the uploaded session with this lesson and the fixed step name "1_video"; lessonId is
     * whatever the intent carried, possibly null.
     */
    @Override
    public void populateSessionRecord(SessionUpload session) {
        ImmerseStepSession immerseStepSession = new ImmerseStepSession();
        immerseStepSession.setLessonId(this.lessonId);
        immerseStepSession.setStep("1_video");
        session.setData(immerseStepSession);
    }

    @Override
    public void recordSession() {
        // Stores the learn time as whole seconds since the epoch, keyed by the current product and
        // the lesson.
        ImmerseLocalStore immerseLocalStore = new ImmerseLocalStore(this);
        immerseLocalStore.saveLearnTime(ImmerseLanguageUtils.getCurrentProduct(this),
                this.lessonId, System.currentTimeMillis() / 1000);
    }

    @Override
    public void onVideoPrepared(MediaPlayer mediaPlayer) {
    }

    protected void setupContentLayout() {
        setContentView(R.layout.ui_immerse_content);
    }

    /**
     * Must run after bindViews, since it dereferences videoView and mediaController. The error
     * listener is registered before the path check, so it is in place before any playback can
     * start.
     */
    protected void initFromIntent(Bundle savedInstanceState) {
        final String videoPath = getIntent().getStringExtra("extra_immerse_lesson_video_path");
        this.lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");

        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Stays 0 if the size lookup throws, so the log entry is still sent.
                long fileSize = 0;
                try {
                    fileSize = FileUtils2.getFileSize(videoPath);
                } catch (Exception e) {
                }
                // A logging failure is swallowed so that deleting the file and closing the
                // activity still happen.
                try {
                    ErrorLogUtils.logError("240820", "240820",
                            new Pair<>("lid", lessonId),
                            new Pair<>("path", videoPath),
                            new Pair<>("code", "what:" + what + " extra:" + extra),
                            new Pair<>("length", "" + fileSize)
                    );
                } catch (Exception e) {
                }

                // 删除出错的视频文件
                FileUtils2.deleteFile(videoPath);

                // 提示并关闭Activity
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from toast or finish, which run 300 ms later, is
                        // swallowed.
                        try {
                            toast(R.string.toast_immerse_content_file_error);
                            finish();
                        } catch (Exception e) {
                        }
                    }
                }, 300);
                // Returns false, marking the error as not handled by this listener; the delayed
                // toast and finish above run either way.
                return false;
            }
        });

        // 检查视频文件合法性
        if (TextUtils.isEmpty(videoPath) || (!FileUtils2.fileExists(videoPath))) {
            // 视频文件不存在则提示并退出
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 300 ms delay lets onCreate finish before the activity closes itself.
                    toast(R.string.toast_immerse_content_file_error);
                    finish();
                }
            }, 300);
            videoUri = Uri.parse("file://" + videoPath);
            if (!TextUtils.isEmpty(videoPath) && FileUtils2.fileExists(videoPath)) {
                videoView.setMediaController(mediaController);
                setupVideoLayout();
                this.videoView.setVideoViewCallback(this);
            }

            // Pauses any audio held by the shared AudioPlayController so it does not play over the
            // video; both the invalid-path and the valid-path routes do this.
            if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
                AudioPlayController.getInstance(this).pause();
            }
            // Skips the normal setup below when the path is empty or missing.
            return;
        }
        this.videoUri = Uri.parse("file://" + videoPath);
        if (!TextUtils.isEmpty(videoUri.toString())) {
            videoView.setMediaController(mediaController);
            setupVideoLayout();
            this.videoView.setVideoViewCallback(this);
        }

        if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
            AudioPlayController.getInstance(this).pause();
        }
    }

    /**
     * Sizes the container at once from the screen width, then posts a second pass that runs after
     * the container is laid out. That pass reapplies the same height, then sets the URI, starts
     * playback, requests focus and enters fullscreen. videoHeight is computed here, before
     * onFullscreenChanged can need it for the non-fullscreen height.
     */
    private void setupVideoLayout() {
        videoContainer.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams videoViewParams = videoContainer.getLayoutParams();
                videoViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoViewParams.height = videoHeight;
                videoContainer.setLayoutParams(videoViewParams);

                videoView.setVideoURI(videoUri);
                videoView.start();
                videoView.requestFocus();
                videoView.setFullscreen(true);
            }
        });

        screenWidth = ScreenUtils.getScreenWidth();
        videoHeight = (int) (screenWidth * 9.0f / 16.0f);

        ViewGroup.LayoutParams videoViewParams = videoContainer.getLayoutParams();
        videoViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoViewParams.height = videoHeight;
        videoContainer.setLayoutParams(videoViewParams);

        videoView.setFullscreen(true);
    }

    protected void bindViews() {
        this.videoContainer = this.findViewById(R.id.video_layout);
        this.videoView = this.findViewById(R.id.videoView);
        this.mediaController = this.findViewById(R.id.media_controller);

        // 直接由view处理window inset insets
        ViewCompat.setOnApplyWindowInsetsListener(this.videoContainer, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat window) {
                insets = window.getInsets(WindowInsetsCompat.Type.navigationBars());
                refreshMargins();
                return window;
            }
        });
    }

    @Override
    public void onVideoCompleted(MediaPlayer mediaPlayer) {
        mediaController.showComplete();
    }

    @Override
    public void onVideoPaused(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onVideoStopped(MediaPlayer mediaPlayer) {
    }

    /**
     * Fullscreen fills the parent; otherwise the container goes back to the 16:9 height. The
     * insets are then requested again, so the listener runs with fresh values and margins follow
     * the new mode.
     */
    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreen) {
            // view 已设置 window inset 处理
            ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoContainer.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.videoHeight;
            videoContainer.setLayoutParams(layoutParams);
        }
        refreshMargins();
        requestInsetsRefresh();
    }

    /**
     * Does nothing if the container's parent gives no margin-capable params. In fullscreen, a
     * bottom navigation bar inset of 126 gives a bottom margin of 126; outside fullscreen all
     * margins are 0. The top margin is always 0.
     */
    private void refreshMargins() {
        ViewGroup.LayoutParams layoutParams = this.videoContainer.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        // 仅在全屏时按导航栏 inset 设置边距
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        marginLayoutParams.leftMargin = fullscreen ? this.insets.left : 0;
        marginLayoutParams.rightMargin = fullscreen ? this.insets.right : 0;
        marginLayoutParams.bottomMargin = fullscreen ? this.insets.bottom : 0;
        marginLayoutParams.topMargin = 0;
        this.videoContainer.setLayoutParams(layoutParams);
    }

    private void requestInsetsRefresh() {
        // Takes the root view of the layout set by setContentView; it is null if the content frame
        // has no child yet.
        View container = ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content))
                .getChildAt(0);
        if (container == null) {
            return;
        }

        // Posted so the requests run after the current layout pass, re-dispatching insets to both
        // the root and the video container.
        container.post(new Runnable() {
            @Override
            public void run() {
                ViewCompat.requestApplyInsets(container);
                ViewCompat.requestApplyInsets(WatchVideoActivity.this.videoContainer);
            }
        });
    }

    /**
     * The first back press only leaves fullscreen; a back press outside fullscreen goes to the
     * base handler.
     */
    @Override
    public void handleBackNavigation() {
        if (this.fullscreen) {
            this.videoView.setFullscreen(false);
        } else {
            super.handleBackNavigation();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Insets can change with a new configuration, so they are requested again to update the
        // margins.
        requestInsetsRefresh();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setupContentLayout();
        this.bindViews();
        this.initFromIntent(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The session is sent before the base class teardown runs.
        sendSessionRecord();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.videoView != null) {
            // The position is read before pausing, so onResume can seek back to it.
            this.seekPosition = this.videoView.getCurrentPosition();
            this.videoView.pause();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is absent, which onResume treats as no seek.
        this.seekPosition = savedInstanceState.getInt(seekPositionKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.seekPosition > 0 && this.videoView != null) {
            this.videoView.seekTo(this.seekPosition);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(seekPositionKey, this.seekPosition);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-requests insets whenever the activity becomes visible, so margins match the current
        // window.
        requestInsetsRefresh();
    }
}
