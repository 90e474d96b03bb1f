/*
 * Plays one video from a local file on a SurfaceView, downloading it first when the file is
 * missing or invalid. The video id and URL come from the launching Intent, and the local path is
 * derived from the id. Creating the surface calls startPlayback, which builds a fresh MediaPlayer
 * and prepares the file asynchronously; onPrepared attaches the surface and starts playback.
 * Missing files, bad files and errors show the mask and play button instead. Tapping the video
 * area checks the file and either resumes playback or starts a download, whose callbacks update
 * the loading view on the UI thread and call startPlayback on completion.
 */
package com.teltatro.ui.review;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.common.download.AudioPathResolver;
import com.teltatro.common.download.DownloadManager;
import com.teltatro.common.download.DownloadManager2;
import com.teltatro.ui.BaseActivity;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.FileUtils2;

import java.io.IOException;

public class VideoActivity extends BaseActivity implements DownloadManager2.DownloadListener {
    private String localPath;
    private String videoId;
    private String videoUrl;

    private RelativeLayout videoLayout;
    private RelativeLayout surfaceContainer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private RelativeLayout loadingView;
    private ImageView maskView;
    private ImageView playButton;

    /**
     * True only between onPrepared and the next error, surface destruction or destroy; every start
     * or resume checks it.
     */
    private boolean isPrepared;

    private MediaPlayer mediaPlayer;
    private int screenHeight;

    /**
     * Ties the player to the surface's life: a new surface starts playback, and a destroyed
     * surface releases the player because its display target is gone.
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {

        public void surfaceCreated(SurfaceHolder holder) {
            VideoActivity.this.surfaceHolder = holder;
            VideoActivity.this.startPlayback();
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            VideoActivity.this.surfaceHolder = null;
            VideoActivity.this.releasePlayer();
            isPrepared = false;
        }
    }

    /**
     * Hides the cover and starts the existing player; if the player is not prepared, only the
     * cover is hidden.
     */
    private void resumePlayback() {
        maskView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        if(mediaPlayer != null && isPrepared) {
            mediaPlayer.start();
        }
    }

    /**
     * Results come back to this activity through the DownloadListener methods below.
     */
    private void startDownload() {
        DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest();
        request.setLocation(this.videoUrl);
        request.setDownLoadTarget(AudioPathResolver.getDownloadPath(videoId));
        request.setFutureListener(this);
        DownloadManager.download(request, this);
    }

    /**
     * Releases any previous player first, so the field holds at most one MediaPlayer. The order
     * is: create the player, attach listeners, then choose the data source.
     */
    private void startPlayback() {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer paramMediaPlayer) {
                VideoActivity.this.showCover();
            }
        });
        // On a playback error the local file is deleted, so the next tap downloads it again.
        // Returning false lets MediaPlayer also call the completion listener, which shows the
        // cover.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int arg1, int arg2) {
                FileUtils2.deleteFile(localPath);
                mediaPlayer.reset();
                isPrepared = false;
                return false;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                VideoActivity.this.maskView.setVisibility(View.GONE);
                VideoActivity.this.playButton.setVisibility(View.GONE);
                // The display is attached here, using the holder saved by surfaceCreated.
                mediaPlayer.setDisplay(VideoActivity.this.surfaceHolder);
                mediaPlayer.start();
            }

        });

        // Three outcomes: a valid file is prepared asynchronously, an invalid file is deleted, and
        // a missing file leaves nothing to play; the last two show the cover.
        if (FileUtils2.fileExists(this.localPath)) {
            if (FileUtils2.isFileValid(this.localPath)) {
                Uri uri = Uri.parse("file://" + this.localPath);
                try {
                    // reset puts the player in the idle state that setDataSource requires.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(this, uri);
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    showCover();
                }
            } else {
                FileUtils2.deleteFile(this.localPath);
                showCover();
            }

        } else {
            showCover();
        }
    }

    /**
     * Tapping outside the video stops playback and closes the activity; the player itself is
     * released in onDestroy.
     */
    private void stopAndFinish() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        this.finish();
    }

    private void showCover() {
        maskView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_video);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.videoId = getIntent().getStringExtra("video_id");
        this.videoUrl = getIntent().getStringExtra("video_url");
        this.localPath = AppInitializer.getVideoPath(this.videoId);
    }

    @Override
    protected void setupListeners() {
        // The surface container's height is set from this value below.
        screenHeight = DisplayUtils.getScreenSize(this).x;

        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        loadingView = (RelativeLayout) findViewById(R.id.loading);
        surfaceContainer = (RelativeLayout) findViewById(R.id.surface_container);

        RelativeLayout.LayoutParams mSurfaceContainerParams = (RelativeLayout.LayoutParams) surfaceContainer.getLayoutParams();
        mSurfaceContainerParams.height = screenHeight;
        surfaceContainer.setLayoutParams(mSurfaceContainerParams);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceCallback());
        maskView = (ImageView) findViewById(R.id.video_mask);
        playButton = (ImageView) findViewById(R.id.play_btn);
        videoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                stopAndFinish();
            }
        });
        // Tap logic: an empty path does nothing, and a valid file resumes only when it is
        // prepared. An invalid file is deleted and downloaded again, and a missing file is
        // downloaded.
        surfaceContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                if (!TextUtils.isEmpty(localPath)) {
                    if (FileUtils2.fileExists(localPath)) {
                        if (FileUtils2.isFileValid(localPath)) {
                            if (isPrepared) {
                                resumePlayback();
                            }
                        } else {
                            FileUtils2.deleteFile(localPath);
                            startDownload();
                        }
                    } else {
                        startDownload();
                    }

                }
            }
        });
    }

    @Override
    public void onDownloadStart() {
        // Each download callback switches to the UI thread before touching views.
        final Activity mActivity = this;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onDownloadComplete(String filePath) {
        final Activity mActivity = this;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closed during the download: a player built now would never be released.
                if (isFinishing()) {
                    return;
                }
                // startPlayback checks localPath again, so playback begins only if a valid file is
                // found there.
                loadingView.setVisibility(View.GONE);
                startPlayback();
            }
        });
    }

    @Override
    public void onDownloadFail() {
        final Activity mActivity = this;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Failure and cancel both restore the cover so the user can tap to try again.
                loadingView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDownloadCancel() {
        final Activity mActivity = this;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * reset then release frees the native player; nulling the field makes later null checks skip
     * it, so a second call does nothing.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // surfaceDestroyed also releases the player; whichever runs second finds the field null
        // and does nothing.
        releasePlayer();
        isPrepared = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back cancels any running download before the default key handling runs.
            DownloadManager.cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Pauses only a player that is prepared and currently playing.
        if (isPrepared) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                // Returning to the foreground restarts the video from the beginning rather than
                // from where it paused.
                mediaPlayer.seekTo(0);
                resumePlayback();
            }
        }
    }
}
