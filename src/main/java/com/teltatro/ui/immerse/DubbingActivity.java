/*
 * Runs the dubbing screen for one immersive lesson: the user watches a video, records their own
 * voice line by line, gets each recording scored, then muxes every take into a preview.
 * setupListeners loads the lesson and builds the per-line results, the indicator bars, the dubbing
 * list and the video view, in that order. A dubbing click records into the line's result. When the
 * item's animation ends, recording stops and a polling timer starts scoring on a background
 * thread. Scoring results come back on the UI thread through isScoring and the preview button's
 * activated state. The first window focus adds the preview button and a bottom spacer to the list.
 */
package com.teltatro.ui.immerse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltatro.R;
import com.teltatro.data.bean.immerse.ImmerseLesson;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.game.util.CountdownTimer;
import com.teltatro.ui.game.util.ScreenUtils;
import com.teltatro.ui.game.util.SoundPlayer;
import com.teltatro.ui.immerse.business.DubbingSession;
import com.teltatro.ui.immerse.business.DubbingUpdater;
import com.teltatro.ui.immerse.business.ImmerseAudioManager;
import com.teltatro.ui.immerse.business.ImmerseLessonManager;
import com.teltatro.ui.immerse.model.DubbingItem;
import com.teltatro.ui.immerse.model.DubbingResult;
import com.teltatro.ui.immerse.util.ImmerseVideoUtils;
import com.teltatro.ui.immerse.layouts.DubbingLayout;
import com.teltatro.ui.immerse.layouts.ImmerseDialog;
import com.teltatro.ui.immerse.layouts.UniversalMediaController;
import com.teltatro.ui.immerse.layouts.UniversalVideoView;
import com.teltatro.utils.ClickUtils2;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.ImageUtils;
import com.teltatro.utils.Logger;
import com.welvetra.VoiceScore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DubbingActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback  {

    private Handler mainHandler = new Handler();
    /**
     * Carries live input level while recording; the DubbingSession is given this handler on each
     * dubbing click so that volume reaches the line being dubbed.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message other than what 0, or one that arrives after recording has stopped, is
            // dropped, so a late level update cannot change a line that is no longer recording.
            if (msg.what != 0 || !dubbingSession.isRecording()) {
                return;
            }
            currentDubbing.updateVolume(DubbingActivity.this, msg.arg1);
        }
    };

    /**
     * One DubbingItem per dialog line, in dialog order; list positions are the same indexes used
     * for dialogItems and the indicator bars.
     */
    private List<DubbingItem> dubbingItems;
    /**
     * Per-line results created by the session from the lesson, looked up by position to hold each
     * line's aac and pcm output paths.
     */
    private List<DubbingResult> dialogItems;

    private VoiceScore voiceScore;
    /**
     * True while a scoring thread is running, which keeps scoring jobs one at a time; the
     * countdown timer in the dubbing click waits on it.
     */
    private boolean isScoring = false;

    private Button previewButton;
    private DubbingLayout dubbingLayout;
    private ImmerseLesson immerseLesson;
    private String lessonId;
    private ImmerseLessonManager lessonManager;
    private DubbingSession dubbingSession;

    private View videoLayout;
    private UniversalVideoView videoView;
    private UniversalMediaController mediaController;
    /**
     * 16:9 height from the last layout pass, reused when leaving fullscreen.
     */
    private int videoHeight;

    private LinearLayout indicatorLayout;
    private ImageView indicatorArrow;
    /**
     * Step width of the indicator arrow per line, computed from the bar count.
     */
    private int indicatorWidth;

    /**
     * Height of the blank spacer added under the list, so the last lines can scroll up below the
     * video.
     */
    private int footerHeight;
    /**
     * Makes the preview button and spacer get added only once, on the first focus gain.
     */
    private boolean isFirstFocus = true;

    /**
     * Line currently being recorded, which the volume handler updates.
     */
    private DubbingItem currentDubbing;

    private SoundPlayer soundPlayer;

    private boolean isFullscreen = false;

    private static final String SEEK_POSITION_KEY_NAME = "SEEK_POSITION_KEY";
    /**
     * Playback position saved on pause and before opening the preview, restored on resume or on
     * return from preview.
     */
    private int seekPosition;
    private Dialog backDialog;

    private CountdownTimer countdownTimer = null;

    /**
     * Sets isScoring on the UI thread before the worker starts, so the countdown timer sees the
     * flag at once. The worker passes the pcm path and the sentence's Acoustics to voiceScore.a,
     * with a float buffer sized to the sentence's character count, and stores the return value in
     * item.score. Flags, highlight and the preview button are then updated back on the UI thread.
     */
    private void scoreDubbing(final DubbingItem item, final String path) {
        isScoring = true;

        item.startScoring();

        new Thread(new Runnable() {
            @Override
            public void run() {
                float[] score_v = new float[item.sentence.getCharCount()];
                item.score = voiceScore.a(path, item.sentence.Acoustics, score_v);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        item.scored = true;
                        item.busy = false;
                        item.setHighlighted(false);

                        // Once every line passes isAllDubbed, the preview button is marked
                        // activated; otherwise it is set back to inactive.
                        if (dubbingSession.isAllDubbed(dubbingItems)) {
                            previewButton.setActivated(true);
                        } else {
                            previewButton.setActivated(false);
                        }
                        // Cleared last, after the item and button state, so a waiting timer starts
                        // the next job only after this one has fully finished.
                        isScoring = false;
                    }
                });
            }
        }).start();
    }

    /**
     * Needs indicatorArrow and indicatorWidth from initIndicator and dialogItems from
     * setupListeners, so it has to run after both. It fills the list, shows the first line and
     * points the arrow at position 0, then wires four click paths: selecting a line, recording,
     * replaying the video and listening to the user's own take.
     */
    private void initDubbingLayout() {
        dubbingLayout = (DubbingLayout) findViewById(R.id.lv_dubbing);

        dubbingItems = buildDubbingItems();
        dubbingLayout.setItems(dubbingItems);
        dubbingLayout.getItem(0).prepareView();
        dubbingLayout.getItem(0).showView();

        ImmerseVideoUtils.moveIndicatorArrow(this, 0, indicatorArrow, indicatorWidth, null);

        dubbingLayout.setOnScrollListener(new DubbingLayout.ScrollListener() {
            // Direction of the last scroll, kept between callbacks so the snap in onUserScrolled
            // knows which neighbour item to move toward.
            boolean scrollingDown;
            @Override
            public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollingDown = scrollY - oldScrollY > 0;
                // Any scroll clears the selection; -1 selects no item.
                dubbingLayout.setSelectedItem(-1);
            }

            @Override
            public void onUserScrolled(int scrollX, int scrollY, int scrollState, boolean fromUser) {
                // Only when the listener reports state 3 for a user-driven scroll does the list
                // snap to an item, using the offset and the direction saved above.
                if (scrollState == 3 && fromUser) {
                    dubbingLayout.scrollToItem(scrollY, scrollingDown);
                }
            }
        });

        dubbingLayout.setOnItemClickListener(new DubbingLayout.ItemClickListener() {
            @Override
            public void onItemClick(DubbingItem item, int position) {
                mediaController.refresh();
                // Selection runs only for items without a segment flag. It stops any recording and
                // playback in progress, moves the arrow and plays that line's video range.
                if (!item.hasSegment) {
                    if (dubbingSession.isAllDubbed(dubbingItems)) {
                        previewButton.setActivated(true);
                    } else {
                        previewButton.setActivated(false);
                    }
                    dubbingSession.stopRecording();
                    soundPlayer.stop();

                    ImmerseVideoUtils.moveIndicatorArrow(DubbingActivity.this, position, indicatorArrow, indicatorWidth, null);
                    ImmerseVideoUtils.playVideoSegment(videoView, item.startTime, item.endTime, false);

                    dubbingLayout.setSelectedItem(position);
                }
            }
        });

        dubbingLayout.setOnDubbingClickListener(new DubbingLayout.DubbingClickListener() {
            @Override
            public void onDubbingClick(final DubbingItem item, final int position) {

                // The recording path runs only after the record permissions are granted.
                DubbingActivity.this.checkPermissions(new ClickUtils2.ClickAction() {
                    @Override
                    public void execute() {
                        // An item still busy is ignored, so a second tap cannot start another
                        // recording on the same line.
                        if (item.busy) { return; }
                        soundPlayer.stop();
                        if (item.hasSegment) {
                            ImmerseVideoUtils.playVideoSegment(videoView, item.startTime, item.endTime, true);
                        }
                        mediaController.refresh();

                        ImmerseVideoUtils.markIndicatorBar(DubbingActivity.this, position, indicatorLayout, false);

                        if (dubbingSession.isAllDubbed(dubbingItems)) {
                            previewButton.setActivated(true);
                        } else {
                            previewButton.setActivated(false);
                        }
                        // If starting the recording fails, the session is stopped and released,
                        // and the method returns before an animation listener is attached. No
                        // scoring is scheduled for that tap.
                        try {
                            dubbingSession.startRecording(dubbingSession.getResult(dialogItems, position));
                            // Set only after recording started, so volume messages go to this item
                            // and not to an older one.
                            currentDubbing = item;
                            dubbingSession.setVolumeHandler(volumeHandler);
                        } catch (IOException e) {
                            e.printStackTrace();
                            dubbingSession.stopRecording();
                            dubbingSession.release();
                            return;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            dubbingSession.stopRecording();
                            dubbingSession.release();
                            return;
                        }

                        // The end of the item's animation marks the end of the take: recording
                        // stops, the output paths are stored in this line's result, and the
                        // indicator bar is marked as done.
                        item.addAnimationListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                dubbingSession.stopRecording();
                                final DubbingResult dubbingR = dubbingSession.getResult(dialogItems, position);
                                dubbingR.aacFilePath = dubbingSession.getAacOutputFilePath();
                                dubbingR.pcmFilePath = dubbingSession.getPcmOutputFilePath();

                                ImmerseVideoUtils.markIndicatorBar(DubbingActivity.this, position, indicatorLayout, true);

                                // Only one scoring wait is kept. A newer take cancels the pending
                                // wait of an older one, so the older take is not scored by that
                                // wait.
                                if (countdownTimer != null) {
                                    countdownTimer.cancel();
                                }
                                // Waits until no other scoring is running, then scores this recording
                                countdownTimer = new CountdownTimer(20000, 50) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (!isScoring) {
                                            scoreDubbing(item, dubbingR.pcmFilePath);
                                            countdownTimer.cancel();
                                        }
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                // Ticks every 50 ms for at most 20000 ms, so up to 400 checks. If
                                // isScoring is still true when time runs out, onFinish does
                                // nothing and this take is left unscored.
                                countdownTimer.start();
                            }
                        });
                    }
                }, ClickUtils2.RECORD_PERMISSIONS);
            }

        });

        // Stops the user's take and replays the original video range for the line, without
        // recording.
        dubbingLayout.setOnPlayClickListener(new DubbingLayout.PlayClickListener() {
            @Override
            public void onPlayClick(DubbingItem item, int position) {
                soundPlayer.stop();
                if (item.hasSegment) {
                    ImmerseVideoUtils.playVideoSegment(videoView, item.startTime, item.endTime, false);
                }
                mediaController.refresh();
            }
        });

        // Plays the line's video range and, at the same time, the user's recorded pcm file from
        // this line's result.
        dubbingLayout.setOnListeningDubClickListener(new DubbingLayout.ListeningDubClickListener() {
            @Override
            public void onListeningDubClick(DubbingItem item, int position) {
                if (item.hasSegment) {
                    ImmerseVideoUtils.playVideoSegment(videoView, item.startTime, item.endTime, true);
                }
                mediaController.refresh();

                DubbingResult result = dubbingSession.getResult(dialogItems, position);
                soundPlayer.play(result.pcmFilePath);
            }
        });
    }

    /**
     * Called last in setup; the scorer is only used once a take finishes recording.
     */
    private void initVoiceScore() {
        voiceScore = new VoiceScore(this);
    }

    /**
     * Pairs dialog line i with subrip entry i, whose element 0 is the start time and element 1 the
     * end time. The lesson must have at least as many subrip entries as dialog lines, or get(i)
     * throws. For example, 3 dialog lines read subrip entries 0, 1 and 2.
     */
    private List<DubbingItem> buildDubbingItems() {
        List<DubbingItem> items = new ArrayList<>();
        for (int i = 0; i < immerseLesson.getDialog().getItems().size(); i++) {
            DubbingItem item = new DubbingItem();
            item.sentence = immerseLesson.getDialog().getItems().get(i).getSentence();
            item.startTime = immerseLesson.getVideo().getSubrip().get(i).get(0);
            item.endTime = immerseLesson.getVideo().getSubrip().get(i).get(1);
            item.scored = false;
            items.add(item);
        }
        return items;
    }

    @NonNull
    private Button createPreviewButton() {
        previewButton = new Button(this);

        // -1 is MATCH_PARENT, so the button fills the width of its padded frame.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, getDimensionPixel(R.dimen.sp_45dp));
        previewButton.setLayoutParams(layoutParams);
        previewButton.setText(getResources().getString(R.string.btn_preview));
        previewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixel(R.dimen.sn_20sp));
        previewButton.setGravity(Gravity.CENTER);
        previewButton.setBackgroundResource(R.drawable.btn_immerse_preview_bg);
        previewButton.setTextColor(ContextCompat.getColor(this, R.color.check_textcolor));
        previewButton.setActivated(false);
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Muxing starts only when every line passes isAllDubbed; otherwise a warning toast
                // is shown and nothing changes.
                if (dubbingSession.isAllDubbed(dubbingItems)) {
                    try {
                        // Stays unclickable until onResume, onActivityResult or a muxing error
                        // makes it clickable again.
                        previewButton.setClickable(false);
                        // The error callback resets clickability on the UI thread, and the catch
                        // blocks cover exceptions thrown while mux is being started.
                        dubbingSession.mux(dialogItems, new DubbingSession.MuxingCallback() {
                            @Override
                            public void onSuccess() {
                                openPreview();
                            }

                            @Override
                            public void onError() {
                                Logger.log("onMuxingError");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        previewButton.setClickable(true);
                                    }
                                });
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        previewButton.setClickable(true);
                        Logger.log("onMuxingError");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        previewButton.setClickable(true);
                        Logger.log("onMuxingError");
                    }
                } else {
                    showShortToast(R.string.immerse_preview_warning);
                }
            }
        });
        return previewButton;
    }

    /**
     * Adds one bar per dialog line to the indicator row. Each bar has weight 1 and width 0, so all
     * bars share the row equally. A 2 dp left gap goes before every bar but the first, and all
     * bars are 6 dp tall. The arrow bitmap is tinted with the selected-bar colour, and the arrow
     * step width is computed from the bar count.
     */
    private void initIndicator() {
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        indicatorArrow = (ImageView) findViewById(R.id.iv_indicator_arrow);

        Bitmap bitmap = ImageUtils.tintBitmap(
                BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_immerse_dubbing_progress_indicator_arrow),
                ContextCompat.getColor(this, R.color.immerse_dubbing_indicator_bar_selected));
        indicatorArrow.setImageBitmap(bitmap);

        int barCount = immerseLesson.getDialog().getItems().size();
        for (int i = 0; i < barCount; i++) {
            View bar = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(this, 6f), 1f);
            if (i != 0) {
                layoutParams.leftMargin = DisplayUtils.dpToPx(this, 2f);
            }
            bar.setLayoutParams(layoutParams);
            bar.setBackgroundColor(ContextCompat.getColor(this, R.color.immerse_dubbing_indicator_bar_default));
            indicatorLayout.addView(bar);
        }

        indicatorWidth = ImmerseVideoUtils.getIndicatorStepWidth(barCount, this);
    }

    /**
     * The media controller's back button follows the same rule as onBackPressed outside
     * fullscreen. Returning true means the click is consumed while the quit dialog is shown; false
     * lets the controller carry on after the items are released.
     */
    private void initVideoView() {
        videoLayout = findViewById(R.id.video_layout);
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);

        adjustVideoSize();

        videoView.setVideoViewCallback(this);

        mediaController.setOnBackClickListener(new UniversalMediaController.OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                if (!DubbingActivity.this.hasNoRecordings(dubbingItems)) {
                    showQuitDialog();
                    return true;
                } else {
                    dubbingLayout.releaseItems();
                    return false;
                }
            }
        });
    }

    /**
     * Builds the dialog once and reuses it; it cannot be cancelled by touching outside it.
     * Quitting stops playback, releases the list items and finishes.
     */
    private void showQuitDialog() {
        if (isActivityDestroyed()) return;

        if (backDialog == null) {
            ImmerseDialog.Builder builder = new ImmerseDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.lesson_attention_title));
            builder.setMessage(getResources().getString(R.string.immerse_dub_discard));
            builder.setShowCloseButton(true);
            builder.setCancelable(false);

            builder.setNegativeColorRes(R.color.immerse_theme_color);
            builder.setNegativeButton(R.string.cancel_string, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backDialog.dismiss();
                }
            });

            builder.setPositiveButton(R.string.quit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backDialog.dismiss();
                    if (videoView != null) {
                        videoView.stopPlayback();
                    }
                    dubbingLayout.releaseItems();
                    finish();
                }
            });
            backDialog = builder.build();
        }
        backDialog.show();
    }

    /**
     * Posted so the layout has been measured and getWidth is non-zero. The height is width times
     * 9/16, so a width of 1080 px gives 607 px. Only after that does it set the local video path
     * and play the first line's range, so playback starts at the final size.
     */
    private void adjustVideoSize() {
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = videoLayout.getWidth();
                videoHeight = (int) (width * 9f / 16f);
                ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = videoHeight;
                videoLayout.setLayoutParams(layoutParams);

                videoView.setVideoPath(lessonManager.getLocalPath(immerseLesson.getVideo().getUrl()));
                videoView.requestFocus();
                DubbingItem item = dubbingLayout.getItem(0);
                ImmerseVideoUtils.playVideoSegment(videoView, item.startTime, item.endTime, false);
            }
        });
    }

    /**
     * Records the lesson state as 5 through DubbingUpdater and saves the playback position for
     * when the user comes back. It then opens the preview with the session and lesson ids under
     * request code 100, whose outcome onActivityResult handles.
     */
    private void openPreview() {
        DubbingUpdater dubbingUpdater = new DubbingUpdater(this);
        dubbingUpdater.updateLessonState(lessonId, 5);

        seekPosition = videoView.getCurrentPosition();

        Intent intent = new Intent(DubbingActivity.this, DubbingPreviewActivity.class);
        intent.putExtra("extra_immerse_dubbing_id", dubbingSession.getDubbingSessionId());
        intent.putExtra("extra_immerse_lesson_id", lessonId);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_dubbing);
    }

    @Override
    protected void initData(Bundle icicle) {
    }

    /**
     * In fullscreen the video container fills both dimensions. Leaving fullscreen restores the
     * 16:9 height saved by adjustVideoSize.
     */
    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = -1;
            videoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = videoHeight;
            videoLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPlayCompleted(MediaPlayer mp) {
    }

    /**
     * Checks the scored flag, not whether a file exists. A take that was recorded but not yet
     * scored still counts as no recording, so back then quits without the confirmation dialog.
     */
    public boolean hasNoRecordings(List<DubbingItem> items) {
        for (DubbingItem i : items) {
            if (i.scored) {
                return false;
            }
        }
        return true;
    }

    /**
     * Order matters: if the lesson is not stored locally the activity finishes before any view is
     * set up. Indicator and list come before the video view, because the posted video setup reads
     * the first list item. Any immersive audio still playing is stopped first so it does not
     * overlap the video.
     */
    @Override
    protected void setupListeners() {
        lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");
        lessonManager = new ImmerseLessonManager(this, lessonId);
        dubbingSession = new DubbingSession(this, lessonId);
        soundPlayer = new SoundPlayer(this);

        immerseLesson = lessonManager.getLocalImmerseLesson();
        if (immerseLesson == null) {
            finish();
            return;
        }
        dubbingSession.setVideoPath(lessonManager.getLocalPath(immerseLesson.getVideo().getUrl()));
        dialogItems = dubbingSession.createResults(immerseLesson);

        if (ImmerseAudioManager.getInstance(this).getAudioEntry() != null) {
            ImmerseAudioManager.getInstance(this).stop();
        }

        initIndicator();
        initDubbingLayout();
        initVideoView();
        initVoiceScore();
    }

    @Override
    public void onError(MediaPlayer mp) {
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mp) {
    }

    /**
     * Cancels any pending scoring wait and clears both handlers so no queued message runs after
     * destruction. It then releases the list items and the session, and dismisses the quit dialog
     * if it is showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        invokePermissionCallback();
        if (dubbingLayout != null) {
            dubbingLayout.releaseItems();
        }
        dubbingSession.destroy();
        if (backDialog != null && backDialog.isShowing()) {
            backDialog.dismiss();
        }
    }

    /**
     * Removes every queued message and callback from both handlers and drops them. The null checks
     * make repeated calls harmless, since the back, result and destroy paths can each call it.
     */
    public void invokePermissionCallback() {
        if (volumeHandler != null) {
            volumeHandler.removeCallbacksAndMessages(null);
            volumeHandler = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables the preview button that was locked when muxing started, whatever the result.
        if (previewButton != null) {
            previewButton.setClickable(true);
        }
        // With request code 100, RESULT_OK ends dubbing and 200 resumes at the saved position. Any
        // other outcome, a cancelled preview included, also destroys the session and finishes.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            invokePermissionCallback();
            dubbingSession.destroy();
            finish();
        } else if (requestCode == 100 && resultCode == 200) {
            if (seekPosition > 0) {
                videoView.seekTo(seekPosition);
            }
        } else {
            invokePermissionCallback();
            dubbingSession.destroy();
            finish();
        }
    }

    /**
     * The first back press in fullscreen only leaves fullscreen. Outside fullscreen, a scored take
     * triggers the quit dialog; otherwise everything is released at once and the activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            videoView.setFullscreen(false);
        } else {
            if (!hasNoRecordings(dubbingItems)) {
                showQuitDialog();
            } else {
                invokePermissionCallback();
                dubbingLayout.releaseItems();
                dubbingSession.destroy();
                finish();
            }
        }
    }

    /**
     * Saves the position before pausing so onResume and onSaveInstanceState can use it, and stops
     * any segment-bounded playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            seekPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        ImmerseVideoUtils.stopVideoSegment(videoView);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY_NAME, seekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        seekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY_NAME);
    }

    /**
     * Position 0 is treated as nothing saved. The controller is refreshed again after 200 ms,
     * after the seek has had time to apply. The preview button is unlocked here too, in case
     * muxing locked it before the activity left the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (seekPosition > 0 && videoView != null) {
            videoView.seekTo(seekPosition);
            mediaController.refresh();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaController.refresh();
                }
            }, 200);
        }

        if (previewButton != null) {
            previewButton.setClickable(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs once, on the first focus gain, when the list exists. It appends the padded preview
     * button and then a spacer below the last line.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isFirstFocus) { return; }
        // Space below the video area, used to pad the end of the list
        footerHeight = (int) (ScreenUtils.getScreenHeight((Context) this) - ScreenUtils.getScreenWidth((Context) this) * 9f / 16f);
        Button button = createPreviewButton();

        FrameLayout frameLayout = new FrameLayout(this);
        LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        frameLayout.setLayoutParams(frameLayoutParams);
        frameLayout.setPadding(DisplayUtils.dpToPx(this, 30f), DisplayUtils.dpToPx(this, 23f), DisplayUtils.dpToPx(this, 30f), 0);
        frameLayout.addView(button);

        dubbingLayout.addItemView(frameLayout);

        View placeholder = new View(this);
        int footHeight = this.footerHeight;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, footHeight);
        placeholder.setLayoutParams(layoutParams);
        dubbingLayout.addItemView(placeholder);
        isFirstFocus = false;
    }
}
