/*
 * Plays back a recorded dubbing video and lets the user keep it or return to re-record. onCreate
 * inflates the layout, finds the views, and then reads the lesson and dubbing ids from the intent
 * to build the local video URI. Playback starts from a posted runnable once the video area has a
 * measured width. Save copies the temporary dubbing file into the saved-dubbings directory and
 * records it through DubbingRecordBusiness, but only for premium users. Back, Modify and the
 * controller's back icon all finish with result code 200. The playback position is kept across
 * pause, resume and instance-state restore through mSeekPosition.
 */
package com.teltatro.immerse;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.core.storage.ImmersePaths;
import com.teltatro.immerse.business.DubbingRecordBusiness;
import com.teltatro.immerse.util.DubbingFilePaths;
import com.teltatro.immerse.layouts.UniversalMediaController;
import com.teltatro.immerse.layouts.UniversalVideoView;
import com.teltatro.premium.PremiumIntroActivity;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.PremiumChecker;

import java.io.File;
import java.io.IOException;

/**
 * Receives scale-change, pause, buffering and completion callbacks from the video view. Only scale
 * changes and completion do any work.
 */
public class DubbingPreviewActivity extends MainActivity implements UniversalVideoView.VideoViewCallback  {

    /**
     * Bundle key under which onSaveInstanceState stores mSeekPosition and onRestoreInstanceState
     * reads it back.
     */
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    private Button mSaveButton;
    private Button mModifyButton;
    private View mStepView;
    private View mVideoLayout;
    private UniversalVideoView mVideoView;
    private UniversalMediaController mMediaController;
    /**
     * Playback position captured in onPause. onResume seeks only when this is greater than 0, so a
     * fresh start plays from the beginning.
     */
    private int mSeekPosition;
    /**
     * 16:9 height computed from the layout width in setVideoAreaSize. onScaleChange reuses it to
     * restore the inline size after fullscreen.
     */
    private int cachedHeight;
    /**
     * Mirrors the last onScaleChange value so onBackPressed can leave fullscreen instead of
     * finishing.
     */
    private boolean isFullscreen;

    private String dubbingId;

    private String mLessonId;

    private Uri mUri;

    private DubbingRecordBusiness business;

    protected void initContentView() {
        setContentView(R.layout.activity_dubbing_preview);
    }

    /**
     * Relies on initViews having already assigned mVideoView and mMediaController. onCreate
     * guarantees this by calling initViews first.
     */
    protected void initData(Bundle savedInstanceState) {
        mLessonId = getIntent().getStringExtra("extra_immerse_lesson_id");
        dubbingId = getIntent().getStringExtra("extra_immerse_dubbing_id");
        String path = "file://" + ImmersePaths.getImmerseTempDir() + dubbingId + "/" + dubbingId +".mp4";
        business = new DubbingRecordBusiness(this);
        if (!TextUtils.isEmpty(path)) {
            mUri = Uri.parse(path);
            // Attaches the controller and schedules sizing and playback. The video URI is only set
            // inside the posted runnable, not here.
            mVideoView.setMediaController(mMediaController);
            setVideoAreaSize();
            mVideoView.setVideoViewCallback(this);
        }

        // The overridden callback returns true after finishing with result 200, the same result as
        // Modify and the back key.
        mMediaController.setOnBackClickListener(new UniversalMediaController.OnBackClickListener() {
            @Override
            public boolean a() {
                setResult(200);
                finish();
                return true;
            }
        });

        mSaveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Non-premium users are sent to the premium intro screen and stay on this preview.
                // Nothing is copied or saved for them.
                if(PremiumChecker.isPremium(getApplicationContext())) {
                    // make sure the target directory exists
                    FileUtils2.ensureDirectory(ImmersePaths.getImmerseDubbingDir());
                    // The source comes from the temp dubbing path and the destination from the
                    // saved dubbing path, both derived from the same dubbingId.
                    File srcVideo = new File(DubbingFilePaths.getTempDubbingPath(dubbingId));
                    String saveAudioPath = DubbingFilePaths.getSavedDubbingPath(dubbingId);
                    File destDir = new File(saveAudioPath);
                    try {
                        FileUtils2.copyFile(srcVideo, destDir);

                        // The dubbing is registered with the lesson only after the file copy has
                        // succeeded. An IOException skips this call and the RESULT_OK below.
                        business.saveDubbing(mLessonId, dubbingId);

                        setResult(RESULT_OK);
                        finish();
                        // The toast is shown after finish() has been requested, with the second
                        // argument set to true.
                        toast(R.string.immerse_info_dubsaved, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy still closes the screen, but with RESULT_CANCELED so the
                        // caller can tell it apart from a successful save.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                } else {
                    PremiumIntroActivity.launch(DubbingPreviewActivity.this, true);
                }
            }
        });

        mModifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 200 tells the caller to go back and modify. It differs from RESULT_OK
                // (save) and RESULT_CANCELED (failed copy).
                setResult(200);
                finish();
            }
        });
    }

    protected void initViews() {
        mVideoLayout = findViewById(R.id.video_layout);
        mVideoView = (UniversalVideoView) findViewById(R.id.video_view);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        mSaveButton = (Button) findViewById(R.id.tv_save);
        mModifyButton = (Button) findViewById(R.id.tv_modify);
        mStepView = findViewById(R.id.step);
        // Sizes the spacer view to the status bar height so the content below it starts beneath
        // the status bar.
        ViewGroup.LayoutParams layoutParams = mStepView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight();
        mStepView.setLayoutParams(layoutParams);
    }

    private void setVideoAreaSize() {
        // Posting defers the work until after layout, when getWidth() returns the real width
        // rather than 0.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                // Keeps a 16:9 ratio with truncation, for example a width of 1080 gives 1080 × 9 /
                // 16 = 607.5, stored as 607.
                cachedHeight = (int) (width * 9f / 16f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                // The URI is set and playback is triggered here, after sizing, so the video is
                // first laid out in its final inline size.
                mVideoView.setVideoURI(mUri);
                mVideoView.a();
                mVideoView.requestFocus();
            }
        });
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.cachedHeight;
            mVideoLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) { // Video pause
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {// stream start loading
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {// stream end loading
    }

    @Override
    public void onBackPressed() {
        // While fullscreen, back only exits fullscreen through the video view. A second back then
        // finishes with result 200.
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            setResult(200);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view must exist before initViews finds views, and initData
        // uses those views.
        initContentView();
        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers an onPause before initViews has run. The current position is saved
        // before the pause call on the video view.
        if (mVideoView != null) {
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.b();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved position replaces whatever onPause had stored. The following onResume then
        // passes it to the video view.
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A saved position of 0 is treated as "no position", so no seek call is made.
        if (mSeekPosition > 0) {
            mVideoView.a(mSeekPosition);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    public void onVideoCompletion(MediaPlayer mediaPlayer) {
        mMediaController.a();
    }
}
