/*
 * Plays a local video file whose path arrives as an intent extra, starting it in fullscreen and
 * keeping the playback position across pause, resume and recreation. initData checks the path,
 * then invokePermissionCallback sizes the container and posts the actual start. The video view
 * reports fullscreen changes through onFullscreenChanged, which resizes the container and records
 * the mode for the back button. onPause, onSaveInstanceState, onRestoreInstanceState and onResume
 * all share seekPosition.
 */
package com.teltatro.ui.immerse;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.R;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.game.util.ScreenUtils;
import com.teltatro.ui.immerse.business.ImmerseAudioManager;
import com.teltatro.ui.immerse.layouts.UniversalMediaController;
import com.teltatro.ui.immerse.layouts.UniversalVideoView;
import com.teltatro.utils.FileUtils2;

public class WatchVideoActivity extends BaseActivity
        implements UniversalVideoView.VideoViewCallback {

    private static final String SEEK_KEY = "SEEK_POSITION_KEY";

    private UniversalMediaController mediaController;
    private UniversalVideoView videoView;

    private Uri videoUri;
    private View videoLayout;

    /**
     * -1 means no position has been recorded. onResume only seeks for values above 0, so -1 and 0
     * both leave playback where it is.
     */
    private int seekPosition = -1;
    /**
     * Height of the container outside fullscreen, derived from the screen width at a 16:9 ratio.
     */
    private int fullscreenHeight;
    private int screenWidth;
    /**
     * Only onFullscreenChanged updates it, so it mirrors the mode the video view last reported.
     */
    private boolean isFullscreen;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_watch_video);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        final String path = this.getIntent().getStringExtra("extra_immerse_lesson_video_path");

        // A missing or nonexistent file shows an error toast and closes the screen after 300 ms.
        // The early return skips all player setup.
        if (TextUtils.isEmpty(path) || !FileUtils2.fileExists(path)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showShortToast(R.string.immerse_video_bad);
                    WatchVideoActivity.this.finish();
                }
            }, 300);
            return;
        }
        String uri = "file://" + path;
        if (!TextUtils.isEmpty(uri)) {
            videoUri = Uri.parse(uri);
            videoView.setMediaController(mediaController);
            invokePermissionCallback();
            videoView.setVideoViewCallback(this);
        }

        // Stops ImmerseAudioManager playback when it holds an entry, so that audio does not run
        // under the video.
        if (ImmerseAudioManager.getInstance(this).getAudioEntry() != null) {
            ImmerseAudioManager.getInstance(this).stop();
        }
    }

    @Override
    protected void setupListeners() {
        videoLayout = findViewById(R.id.video_layout);
        videoView = (UniversalVideoView) findViewById(R.id.video_view);
        mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
    }

    @Override
    public void onBackPressed() {
        // The first back press leaves fullscreen; only a press in normal mode closes the activity.
        if (this.isFullscreen) {
            videoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // The position is read before pausing so onResume can seek back to it, and
            // onSaveInstanceState can store it if the activity is recreated.
            seekPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Get the saved playback position.
        seekPosition = savedInstanceState.getInt(SEEK_KEY);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restore the playback position.
        if (seekPosition > 0 && videoView != null) {
            videoView.seekTo(seekPosition);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves whatever seekPosition currently holds, which is -1 if nothing has been recorded
        // yet.
        outState.putInt(SEEK_KEY, seekPosition);
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Brings the controls back into view when playback finishes.
        mediaController.show();

    }

    @Override
    public void onStop2(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;

        // Fullscreen fills the parent in both directions. Leaving it restores full width with the
        // 16:9 height; for example, 1080 px wide gives 607 px.
        ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
        if (isFullscreen) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(params);

        } else {
            params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = fullscreenHeight;
            videoLayout.setLayoutParams(params);

        }
    }




    /**
     * Sizes the container and enters fullscreen at once, then posts the URI load and start so they
     * run after layout. fullscreenHeight is assigned after post() is called but before the
     * runnable runs, so the runnable sees the computed value.
     */
    private void invokePermissionCallback() {
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;


                params.height = fullscreenHeight;
                videoLayout.setLayoutParams(params);

                videoView.setVideoURI(videoUri);
                videoView.start();
                videoView.requestFocus();
                videoView.setFullscreen(true);
            }
        });
        // For example, a screen width of 1080 gives 1080 * 9 / 16 = 607.5, which the int cast
        // truncates to 607.
        screenWidth = ScreenUtils.getScreenWidth((Context) this);
        // 16:9 height for the screen width
        fullscreenHeight = (int) (screenWidth * 9f / 16f);

        ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
        params.width =  ViewGroup.LayoutParams.MATCH_PARENT;

        params.height = fullscreenHeight;
        videoLayout.setLayoutParams(params);

        videoView.setFullscreen(true);
    }
}
