/*
 * Plays one local video file on a SurfaceView and downloads it first from a URL when the file is
 * missing or fails validation. The file path and the URL both come from intent extras. Playback
 * begins when the surface is created: startPlayback builds a fresh MediaPlayer, prepares it
 * asynchronously and starts it in onPrepared. The cover image and play button show whenever
 * nothing is playing. Tapping the container either resumes a prepared player or starts a download,
 * and the download's completion callback calls startPlayback again. isPrepared is shared by the
 * player listeners, the lifecycle methods and the surface callbacks, and is cleared whenever the
 * player errors or is released.
 */
package com.teltatro.review.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.download.DownloadHelper;

import app.evvilix.DownloadTask2;

import java.io.IOException;

public class VideoActivity extends MainActivity implements DownloadTask2.DownloadListener, BackNavigationHandler
{
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /**
     * True only from onPrepared until the player errors, is released or its surface is destroyed;
     * resume and pause logic checks it before touching the player.
     */
    private boolean isPrepared;
    private int screenWidth;

    private RelativeLayout closeLayout;
    private View loadingView;
    private RelativeLayout videoContainer;
    private SurfaceView surfaceView;
    private ImageView coverImage;
    private ImageView playButton;

    private String videoPath;
    private String videoUrl;

    /**
     * Must run after the intent extras are read, because the click handler and the surface
     * callback registered here use videoPath and videoUrl.
     */
    protected void initViews() {
        screenWidth = ScreenUtils.getScreenWidth();

        closeLayout = (RelativeLayout) findViewById(R.id.close_bg_layout);
        loadingView = findViewById(R.id.loading);

        videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        // A 1080 px wide screen gives the container a 1080 px layout height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        layoutParams.height = screenWidth; //按比例定高
        videoContainer.setLayoutParams(layoutParams);

        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceHolder = surfaceView.getHolder();
        // Playback is not started here; surfaceCreated calls startPlayback once the surface
        // exists, and again each time it is recreated.
        surfaceHolder.addCallback(new SurfaceCallback());

        coverImage = (ImageView) findViewById(R.id.cover_img);
        playButton  = (ImageView) findViewById(R.id.play_btn);


        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAndFinish();
            }
        });

        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty path does nothing. A valid existing file is resumed if prepared and
                // otherwise left alone; an invalid file is deleted and downloaded again; a missing
                // file is downloaded.
                if (!TextUtils.isEmpty(videoPath)) {
                    if (FileUtils2.fileExists(videoPath)) {
                        if (FileUtils2.isFileValid(videoPath)) {
                            if (isPrepared) {
                                resumePlayback();
                            }
                            return;
                        } else {
                            FileUtils2.deleteFile(videoPath);
                        }
                    }
                    startDownload();
                }
            }
        });
    }

    /**
     * The player is only stopped here; it is released later in onDestroy.
     */
    private void stopAndFinish() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        finish();
    }

    protected void initContentView() {
        setContentView(R.layout.activity_video_layout);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        videoUrl = getIntent().getStringExtra("video_url");
        videoPath = getIntent().getStringExtra("video_paths");
        initViews();
    }

    private void startPlayback() {
        // Releasing first keeps at most one MediaPlayer alive, even when the surface is recreated
        // or a download completes twice.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                showCover();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                FileUtils2.deleteFile(videoPath);
                mediaPlayer.reset();
                isPrepared = false;
                return false;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                isPrepared = true;
                coverImage.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                // Uses the field, not the callback parameter, and attaches the display only after
                // preparation, using the holder stored by surfaceCreated.
                VideoActivity.this.mediaPlayer.setDisplay(surfaceHolder);
                VideoActivity.this.mediaPlayer.start();
            }
        });
        // A missing file only shows the cover; an invalid one is also deleted, so the next tap
        // downloads it again instead of retrying the same file.
        if (FileUtils2.fileExists(videoPath)) {
            if (FileUtils2.isFileValid(videoPath)) {
                // The stored value is a plain file system path, so the file scheme is prefixed to
                // build a Uri.
                Uri uri = Uri.parse("file://" + videoPath);
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(VideoActivity.this, uri);
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    showCover();
                }
            } else {
                FileUtils2.deleteFile(videoPath);
                showCover();
            }
        } else {
            showCover();
        }
    }

    private void showCover() {
        coverImage.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the cover even when the player is not prepared, but starts playback only when it is.
     */
    private void resumePlayback() {
        coverImage.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.start();
        }
    }

    /**
     * Reset, then release, then null, so later calls and the null checks elsewhere see no player.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * View changes are posted with runOnUiThread, so these download callbacks can arrive on any
     * thread.
     */
    @Override
    public void futureStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void futureCancel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void futureInPorgress(long completedSize, long totalSize) {

    }

    @Override
    public void futureComplete(String location) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closed during the download: a player built now would never be released.
                if (isFinishing()) {
                    return;
                }
                // startPlayback reads videoPath, the same path the download was targeted at.
                loadingView.setVisibility(View.GONE);
                startPlayback();
            }
        });
    }

    @Override
    public void futureError(int code, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Clears isPrepared after releasing, so onPause and onResume never touch the released player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        isPrepared = false;
    }

    @Override
    public void onPause() {
        if (isPrepared && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared && mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(0);
                resumePlayback();
            }
        }
    }

    @Override
    public void handleBackNavigation() {
        // Calls DownloadHelper.cancelAllDownloads before the base back handling.
        DownloadHelper.cancelAllDownloads();
        super.handleBackNavigation();
    }

    /**
     * Downloads from videoUrl into videoPath and reports back through this activity's listener
     * methods.
     */
    private void startDownload() {
        DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
        request.setLocation(videoUrl);
        request.setDownLoadTarget(videoPath);
        request.setFutureListener(VideoActivity.this);
        DownloadHelper.startDownload(request);
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {

        /**
         * Each new surface triggers a fresh startPlayback, which replaces any existing player.
         */
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            VideoActivity.this.surfaceHolder = surfaceHolder;
            startPlayback();
        }
        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            VideoActivity.this.surfaceHolder = null;
            releasePlayer();
            isPrepared = false;
        }
    }

}
