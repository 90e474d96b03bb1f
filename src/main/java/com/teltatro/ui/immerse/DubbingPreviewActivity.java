/*
 * Plays back a recorded dubbing video from the temporary dubbing folder and lets the user keep it
 * or go back to redo it. setupListeners binds the views and builds the button backgrounds;
 * initData then reads the lesson and dubbing ids from the intent, starts playback through a posted
 * layout pass and wires the buttons. The playback position survives pausing and recreation through
 * seekPosition: onPause fills it, onSaveInstanceState and onRestoreInstanceState carry it across,
 * and onResume seeks to it.
 */
package com.teltatro.ui.immerse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.ImmersePaths;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.immerse.business.DubbingUpdater;
import com.teltatro.ui.immerse.util.TimeFormatter;
import com.teltatro.ui.immerse.layouts.UniversalMediaController;
import com.teltatro.ui.immerse.layouts.UniversalVideoView;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.FileUtils2;

import java.io.File;
import java.io.IOException;

public class DubbingPreviewActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {
    /**
     * Bundle key that carries seekPosition across activity recreation.
     */
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    private UniversalVideoView videoView;
    private UniversalMediaController mediaController;
    private String lessonId;
    private String dubbingId;
    private int seekPosition;
    private Uri videoUri;
    private View videoLayout;
    /**
     * Height of the video area outside fullscreen, computed once the layout width is known;
     * onFullscreenChanged restores it when leaving fullscreen.
     */
    private int videoHeight;
    /**
     * Tracks the video view's fullscreen state so onBackPressed can leave fullscreen instead of
     * closing the screen.
     */
    private boolean fullscreen;
    private DubbingUpdater dubbingUpdater;

    private TextView saveText;
    private TextView modifyText;

    private GradientDrawable greenBackground;
    private GradientDrawable orangeBackground;

    /**
     * Builds the two fills with 8dp corners, green for save and orange for modify; it is called at
     * the start of setupListeners so the drawables exist before they are applied.
     */
    private void setupBackgrounds() {
        this.greenBackground = new GradientDrawable();
        this.greenBackground.setColor(Color.parseColor("#00AA30"));
        this.greenBackground.setCornerRadius(DisplayUtils.dpToPx(this, 8f));

        this.orangeBackground = new GradientDrawable();
        this.orangeBackground.setColor(Color.parseColor("#FE9305"));
        this.orangeBackground.setCornerRadius(DisplayUtils.dpToPx(this, 8f));
    }

    private void setupVideoLayout() {
        // Posted so it runs after the first layout pass, because before that getWidth returns 0
        // and the height would be 0. For a 1080 px wide layout, 1080 × 9 / 16 = 607.5, which is
        // truncated to 607.
        this.videoLayout.post(new Runnable() {
            @Override
            public void run() {
                // Keep the video area at a 16:9 ratio of the layout width
                int videoLayoutWidth = videoLayout.getWidth();
                videoHeight = (int) (videoLayoutWidth * 9.0f / 16.0f);

                ViewGroup.LayoutParams layoutParams =  videoLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = videoHeight;
                videoLayout.setLayoutParams(layoutParams);

                // Playback is started only after the computed height has been applied.
                videoView.setVideoURI(videoUri);
                videoView.start();
                videoView.requestFocus();
            }
        });
    }

    @Override
    protected void initViews() {
        this.setContentView(R.layout.activity_dubbing_preview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");
        this.dubbingId = getIntent().getStringExtra("extra_immerse_dubbing_id");
        String videoUriStr = "file://" + ImmersePaths.getImmerseTempDir() + dubbingId + "/" + dubbingId + ".mp4";
        this.dubbingUpdater = new DubbingUpdater(this);
        if (!TextUtils.isEmpty(videoUriStr)) {
            this.videoUri = Uri.parse(videoUriStr);
            this.videoView.setMediaController(this.mediaController);
            this.setupVideoLayout();
            this.videoView.setVideoViewCallback(this);
        }

        this.mediaController.setOnBackClickListener(new UniversalMediaController.OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                // Back from the controller, like the modify button and onBackPressed, returns
                // result code 200, which is neither RESULT_OK (-1) nor RESULT_CANCELED (0).
                setResult(200);
                finish();
                return true;
            }
        });
        this.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only premium users can save; other users are sent to the premium introduction
                // screen and this screen stays open.
                if (AccountUtils.isPremiumUser(getApplicationContext())) {
                    FileUtils2.ensureDirectory(ImmersePaths.getImmerseDubbingDir());
                    File dubbingAudioFile = new File(TimeFormatter.getTempDubbingPath(dubbingId));
                    String storePathName = TimeFormatter.getSavedDubbingPath(dubbingId);
                    File storeFile = new File(storePathName);
                    // The temp dubbing audio is copied into the dubbing directory before
                    // saveDubbing records it. If the copy throws, saveDubbing is skipped and the
                    // screen closes with RESULT_CANCELED.
                    try {
                        FileUtils2.copyFile(dubbingAudioFile, storeFile);
                        dubbingUpdater.saveDubbing(lessonId, dubbingId);
                        setResult(Activity.RESULT_OK);
                        finish();
                        showShortToast(R.string.immerse_info_dubsaved);
                    } catch (IOException e) {
                        e.printStackTrace();
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(DubbingPreviewActivity.this, PremiumIntroductionActivity.class);
                    startActivity(intent);
                }
            }
        });

        this.modifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(200);
                finish();
            }
        });
    }

    @Override
    protected void setupListeners() {
        this.setupBackgrounds();
        this.videoLayout = findViewById(R.id.video_layout);
        this.videoView = findViewById(R.id.video_view);
        this.mediaController = findViewById(R.id.media_controller);
        this.saveText = findViewById(R.id.tv_save);
        this.modifyText = findViewById(R.id.tv_modify);
        this.saveText.setBackgroundDrawable(greenBackground);
        this.modifyText.setBackgroundDrawable(orangeBackground);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        // Switches the video area between filling the screen and the 16:9 height stored in
        // videoHeight.
        this.fullscreen = fullscreen;
        if (this.fullscreen) {
            ViewGroup.LayoutParams layoutParams =  videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height =  ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams =  videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height =  videoHeight;
            videoLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPlayCompleted(MediaPlayer mp) {
        this.mediaController.showComplete();
    }

    @Override
    public void onError(MediaPlayer mp) {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp) {

    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen; only at normal size does it close the screen with result
        // 200.
        if (this.fullscreen) {
            this.videoView.setFullscreen(false);
        } else {
            this.setResult(200);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Remembers where playback stopped so onResume can seek back; the null check covers a
        // pause before the views are bound.
        if (null != this.videoView) {
            this.seekPosition = this.videoView.getCurrentPosition();
            this.videoView.pause();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // In the Android lifecycle this runs before onResume, so the restored position is the one
        // onResume seeks to.
        this.seekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A position of 0 is treated as nothing to restore, so playback is left where the video
        // view has it.
        if (seekPosition > 0) {
            this.videoView.seekTo(seekPosition);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY, seekPosition);
    }
}
