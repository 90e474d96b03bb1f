/*
 * Runs a dubbing session over one lesson's dialog: initData loads the lesson (or finishes), then
 * builds the indicator bar, one DubbingItem per dialog line with its video segment, the video
 * player and the scorer, in that order, because each step reads what the one before it set.
 * Tapping a line seeks the video to that line's segment. The dub button checks the record
 * permission, records through DubbingManager until the item's animation ends, stores the output
 * paths on the line's DubbingRecord and queues scoring on a background thread. Each score
 * refreshes a preview button, which is added once on the first window-focus change. That button
 * opens DubbingPreviewActivity with request 100, and the result decides whether to resume or
 * finish. The sentences, dubbingRecords, the scoring flag and seekPosition are shared by all these
 * callbacks.
 */
package com.teltatro.immerse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.model.immerse.lesson.ImmerseLesson;
import com.teltatro.game.utils.AudioPlayer;
import com.teltatro.immerse.business.DubbingManager;
import com.teltatro.immerse.business.ImmerseAudioCache;
import com.teltatro.immerse.business.ImmerseLessonLoader;
import com.teltatro.immerse.business.DubbingRecordBusiness;
import com.teltatro.immerse.model.DubbingRecord;
import com.teltatro.immerse.model.DubbingItem;
import com.teltatro.immerse.utils.ImmerseHelper;
import com.teltatro.immerse.layouts.DubbingLayout;
import com.teltatro.immerse.layouts.UniversalMediaController;
import com.teltatro.immerse.layouts.UniversalVideoView;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.tools.TickTimer;
import com.teltatro.utils.tools.FontManager;
import com.teltatro.utils.ScreenUtils;
import com.welvetra.VoiceScore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The empty VideoViewCallback methods leave the player events unhandled. Only setFullscreen
 * changes anything.
 */
public class DubbingActivity
    extends
    MainActivity
    implements
    UniversalVideoView.VideoViewCallback {

  @Nullable
  private LinearLayout indicatorLayout;
  @Nullable
  private ImageView indicatorArrow;
  @Nullable
  private DubbingLayout dubbingLayout;
  /**
   * The item whose take is recording now. It is set only after startRecording succeeds, and
   * volumeHandler draws the volume on it.
   */
  @Nullable
  private DubbingItem currentItem;

  /**
   * Built lazily on the first showDiscardDialog call and reused after that.
   */
  private AlertDialog exitDialog;

  /**
   * The screen height left below a 16:9 video. For a 1080x1920 screen: 1920 - 1080*9/16 = 1920 -
   * 607.5 = 1312.5, stored as 1312. It is the height of the spacer view at the end of the list.
   */
  private int contentTopOffset;
  /**
   * The video position, taken on pause and before preview. It is kept across instance-state saves
   * and restored in onResume and onActivityResult.
   */
  private int seekPosition;
  /**
   * The 16:9 height computed in adjustVideoSize. setFullscreen(false) goes back to it.
   */
  private int videoHeight;
  private int indicatorStep;

  @Nullable
  private View videoLayout;
  @Nullable
  private UniversalVideoView videoView;
  @Nullable
  private UniversalMediaController mediaController;
  @Nullable
  private VoiceScore voiceScore;
  @Nullable
  private AudioPlayer audioPlayer;
  @Nullable
  private ImmerseLessonLoader lessonBusiness;
  @Nullable
  private DubbingManager dubbingManager;
  @Nullable
  private ImmerseLesson immerseLesson;

  /**
   * One record per dialog line, looked up by line index through findRecord.
   */
  private List<DubbingRecord> dubbingRecords;
  /**
   * Same order and count as the dialog items and the indicator bars, so one index addresses all
   * three.
   */
  private List<DubbingItem> sentences;

  private View mainContainer;
  @Nullable
  private Button previewButton;

  private static final String seekPositionKey = "SEEK_POSITION_KEY";
  private boolean fullscreen = false;

  /**
   * True until the first window-focus change has added the preview button and spacer. This keeps
   * them from being added twice.
   */
  private boolean layoutPending = true;
  private Handler handler = new Handler();

  private String lessonId;

  /**
   * Acts only on what == 0 messages while the manager is recording, passing arg1 to the current
   * item. releaseResources sets this field to null.
   */
  private Handler volumeHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 0 && dubbingManager.isRecording()) {
        currentItem.updateVolume(DubbingActivity.this, msg.arg1);
      }
    }
  };

  /**
   * True while a background scoring is running. It is set and cleared on the UI thread, and the
   * polling timer checks it so that only one scoring runs at a time.
   */
  private boolean scoring = false;
  @Nullable
  private TickTimer countDownTimer = null;

  /**
   * Marks scoring busy and scores the take at path on a new thread. It then moves the outcome and
   * the preview-button refresh back to the UI thread.
   */
  private void scoreRecording(final DubbingItem item, final String path) {
    scoring = true;
    item.prepareScoring();
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The array holds one slot per character of the line's sentence.
        float[] scores = new float[item.sentence.getCharCount()];
        item.score = voiceScore.a(path, item.sentence.Acoustics, scores);
        // The view and flag updates must run on the main thread. scoring is cleared last, so a
        // waiting timer starts the next take only after this item's state is final.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            item.scored = true;
            item.recording = false;
            item.setSelected(false);
            // Whether preview is possible is recomputed from all lines after each score.
            if (dubbingManager.canPreview(sentences)) {
              previewButton.setActivated(true);
              updatePreviewButton(true);
            } else {
              previewButton.setActivated(false);
              updatePreviewButton(false);
            }
            scoring = false;
          }
        });
      }
    }).start();
  }

  /**
   * Changes only the look of the button; callers set clickable and activated themselves. It does
   * nothing until onWindowFocusChanged has created the button.
   */
  private void updatePreviewButton(boolean isEnable) {
    if (previewButton == null) {
      return;
    }
    if (isEnable) {
      previewButton.setBackgroundResource(R.drawable.ripple_global_btn_green);
      previewButton.setTextColor(ContextCompat.getColor(DubbingActivity.this, R.color.colorWhite));
    } else {
      previewButton.setBackgroundResource(R.drawable.bg_immerse_preview_btn_disable);
      previewButton.setTextColor(ContextCompat.getColor(DubbingActivity.this, R.color.colorWhiteWithAlpha30));
    }
  }

  private void initDubbingLayout() {
    dubbingLayout = (DubbingLayout) findViewById(R.id.lv_dubbing);
    sentences = buildItems();
    dubbingLayout.setItems(sentences);
    dubbingLayout.getItem(0).expand();
    dubbingLayout.getItem(0).showActions();
    ImmerseHelper.highlightIndicator(this, 0, indicatorArrow, indicatorStep, null);

    dubbingLayout.setOnScrollListener(new DubbingLayout.ScrollListener() {
      boolean scrollDown;
      @Override
      public void onScrolled(int dx, int dy, int oldX, int oldY) {
        // The direction is the sign of dy - oldY. For example, dy 120 and oldY 100 give 20 > 0,
        // which counts as scrolling down.
        scrollDown = dy - oldY > 0;
        // Any scroll clears the selection.
        dubbingLayout.selectItem(-1);
      }
      @Override
      public void onScrollEnd(int startY, int finalY, int relation, boolean scrollbarDragging) {
        // Snapping to an item happens only for this relation value and only while the scrollbar is
        // being dragged.
        if (relation == 3) {
          if (scrollbarDragging) {
            dubbingLayout.smoothScrollToItem(finalY, scrollDown);
          }
        }
      }
    });

    // Clicks on lines that already have a recording are ignored. Otherwise any recording or
    // playback stops, and the video seeks to the clicked line's segment.
    dubbingLayout.setOnItemClickListener(new DubbingLayout.ItemClickListener() {
      @Override
      public void onItemClick(DubbingItem item, int index) {
        mediaController.show();
        if (!item.hasRecording) {
          if (dubbingManager.canPreview(sentences)) {
            previewButton.setActivated(true);
            updatePreviewButton(true);
          } else {
            previewButton.setActivated(false);
            updatePreviewButton(false);
          }
          dubbingManager.stopRecording();
          audioPlayer.release();
          ImmerseHelper.highlightIndicator(DubbingActivity.this, index, indicatorArrow, indicatorStep, null);
          ImmerseHelper.seekToSegment(videoView, item.startTime, item.endTime, false);
          dubbingLayout.selectItem(index);
        }
      }
    });

    dubbingLayout.setOnDubbingClickListener(new DubbingLayout.DubbingClickListener() {
      @Override
      public void onDubbingClick(final DubbingItem item, final int index) {

        // Everything in onAllGranted runs only once the record permissions are granted.
        checkPermission(new PermissionUtils.PermissionCallback() {
          @Override
          public void onAllGranted() {
            // A second tap on a line that is already recording does nothing.
            if (item.recording) {
              return;
            }

            audioPlayer.release();
            if (item.hasRecording) {
              ImmerseHelper.seekToSegment(videoView, item.startTime, item.endTime, true);
            }
            mediaController.show();
            ImmerseHelper.highlightLayout(DubbingActivity.this, index, indicatorLayout, false);

            if (dubbingManager.canPreview(sentences)) {
              previewButton.setActivated(true);
              updatePreviewButton(true);
            } else {
              previewButton.setActivated(false);
              updatePreviewButton(false);
            }

            // If the recording fails to start, the manager is stopped and reset, and no take is
            // made.
            try {
              // currentItem and the volume handler are set only after startRecording returns
              // without throwing.
              dubbingManager.startRecording(dubbingManager.findRecord(dubbingRecords, index));
              currentItem = item;
              dubbingManager.setVolumeHandler(volumeHandler);
            } catch (IOException e) {
              e.printStackTrace();
              dubbingManager.stopRecording();
              dubbingManager.reset();
              return;
            } catch (InterruptedException e) {
              e.printStackTrace();
              dubbingManager.stopRecording();
              dubbingManager.reset();
              return;
            }

            // The take lasts as long as the item's animation. When the animation ends, recording
            // stops and the output paths are copied to this line's record.
            item.startAnimation(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dubbingManager.stopRecording();
                DubbingRecord record = dubbingManager.findRecord(dubbingRecords, index);
                record.aacPath = dubbingManager.getAacOutputFilePath();
                record.pcmPath = dubbingManager.getPcmOutputFilePath();
                ImmerseHelper.highlightLayout(DubbingActivity.this, index, indicatorLayout, true);

                // Cancelling the previous timer means at most one take is waiting to be scored.
                if (countDownTimer != null) {
                  countDownTimer.cancel();
                }
                // Polls until no other scoring is running, then scores this recording once.
                countDownTimer = new TickTimer(20000L, 50L) {
                  @Override
                  public void onTick(long millisUntilFinished) {
                    if (!scoring) {
                      scoreRecording(item, record.pcmPath);
                      countDownTimer.cancel();
                    }
                  }
                  @Override
                  public void onFinish() {}
                };
                countDownTimer.start();
              }
            });
          }
        }, PermissionUtils.RECORD_PERMISSIONS);
      }
    });

    // Stops any recorded-audio playback and, for a line with a recording, seeks the video to its
    // segment.
    dubbingLayout.setOnPlayClickListener(new DubbingLayout.PlayClickListener() {
      @Override
      public void onPlayClick(DubbingItem item, int index) {
        audioPlayer.release();
        if (item.hasRecording) {
          ImmerseHelper.seekToSegment(videoView, item.startTime, item.endTime, false);
        }
        mediaController.show();
      }
    });

    // Plays the PCM file stored on this line's record.
    dubbingLayout.setOnListeningDubClickListener(new DubbingLayout.ListeningClickListener() {
      @Override
      public void onListeningClick(DubbingItem item, int index) {
        if (item.hasRecording) {
          ImmerseHelper.seekToSegment(videoView, item.startTime, item.endTime, true);
        }
        mediaController.show();
        DubbingRecord record = dubbingManager.findRecord(dubbingRecords, index);
        audioPlayer.play(record.pcmPath);
      }
    });
  }

  private void initVoiceScore() {
    voiceScore = new VoiceScore(this);
  }

  /**
   * Dialog item i is paired with subrip entry i, whose first two values are the start and end
   * times. For example, an entry [1500, 3200] gives startTime 1500 and endTime 3200. The subrip
   * list needs at least as many entries as the dialog has items.
   */
  private List<DubbingItem> buildItems() {
    List<DubbingItem> items = new ArrayList<>();
    for (int i = 0; i < immerseLesson.getDialog().getItems().size(); i++) {
      DubbingItem item = new DubbingItem();
      item.sentence = immerseLesson.getDialog().getItems().get(i).getSentence();
      item.startTime = (int) immerseLesson.getVideo().getSubrip().get(i).get(0);
      item.endTime = (int) immerseLesson.getVideo().getSubrip().get(i).get(1);
      item.scored = false;
      items.add(item);
    }
    return items;
  }

  /**
   * Stores the new button in previewButton and returns it. It is called once, from
   * onWindowFocusChanged. The button starts with the disabled look and not activated.
   */
  @NonNull
  private Button createPreviewButton() {
    previewButton = new Button(this);
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ScreenUtils.dp(54.0f));
    previewButton.setLayoutParams(params);
    previewButton.setText(getResources().getString(R.string.btn_preview));
    // The text size is converted from sp to pixels first, so it is applied as COMPLEX_UNIT_PX.
    previewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp(18.0f));
    previewButton.setGravity(Gravity.CENTER);
    previewButton.setBackgroundResource(R.drawable.bg_immerse_preview_btn_disable);
    previewButton.setTextColor(ContextCompat.getColor(DubbingActivity.this, R.color.colorWhiteWithAlpha30));
    previewButton.setActivated(false);

    previewButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (dubbingManager.canPreview(sentences)) {
          try {
            // Clicks stay off while the preview is built. The error path and both catch blocks
            // turn them back on, and so does onActivityResult after the preview has been opened.
            previewButton.setClickable(false);
            updatePreviewButton(false);
            dubbingManager.startPreview(dubbingRecords, new DubbingManager.PreviewCallback() {
              @Override
              public void onPreviewReady() {
                openPreview();
              }
              @Override
              public void onPreviewError() {
                // The error callback re-enables the button through runOnUiThread.
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    previewButton.setClickable(true);
                    updatePreviewButton(true);
                  }
                });
              }
            });
          } catch (IOException e) {
            // If the preview fails to start, the manager is reset and the button becomes usable
            // again.
            e.printStackTrace();
            dubbingManager.reset();
            previewButton.setClickable(true);
            updatePreviewButton(true);
          } catch (InterruptedException e) {
            e.printStackTrace();
            dubbingManager.reset();
            previewButton.setClickable(true);
            updatePreviewButton(true);
          }
        } else {
          toast(R.string.immerse_preview_warning);
        }
      }
    });

    return previewButton;
  }

  /**
   * Adds one bar per dialog line, 6dp high, purple at 30% alpha, with a 2dp gap before every bar
   * but the first. indicatorStep is computed from the same count.
   */
  private void initIndicators() {
    indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
    indicatorArrow = (ImageView) findViewById(R.id.iv_indicator_arrow);

    int count = immerseLesson.getDialog().getItems().size();

    for (int i = 0; i < count; i++) {
      View view = new View(this);
      // With width 0 and weight 1, the bars share the row equally. For example, four lines give
      // each bar a quarter of the width less its gap.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ScreenUtils.dp(6.0f), 1.0f);
      if (i != 0) {
        params.leftMargin = ScreenUtils.dp(2.0f);
      }
      view.setLayoutParams(params);
      view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPurple));
      view.setAlpha(0.3f);
      indicatorLayout.addView(view);
    }

    indicatorStep = ImmerseHelper.computeStep(count, this);
  }

  private void initVideo() {
    videoLayout = findViewById(R.id.video_layout);
    videoView = (UniversalVideoView) findViewById(R.id.videoView);
    mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
    videoView.setMediaController(mediaController);

    adjustVideoSize();

    videoView.setVideoViewCallback(this);

    mediaController.setOnBackClickListener(new UniversalMediaController.OnBackClickListener() {
      @Override
      public boolean onBackClick() {
        // allItemsScored is false once any line is scored, so the discard dialog appears only if
        // at least one line has been scored. Returning true consumes the back click.
        if (!allItemsScored(sentences)) {
          showDiscardDialog();
          return true;
        }
        dubbingLayout.releaseItems();
        return false;
      }
    });
  }

  /**
   * Skipped if the activity is destroyed. The dialog cannot be cancelled, so the user must pick
   * one of its buttons, and Quit releases the video and the items before finishing.
   */
  private void showDiscardDialog() {
    if (activityIsDestroy()) {
      return;
    }

    if (exitDialog == null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.lesson_attention_title);
      builder.setMessage(R.string.immerse_dub_discard);
      builder.setCancelable(false);
      builder.setNegativeButton(R.string.cancel_string, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          exitDialog.dismiss();
        }
      });
      builder.setPositiveButton(R.string.quit, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          exitDialog.dismiss();
          if (videoView != null) {
            videoView.release();
          }
          dubbingLayout.releaseItems();
          finish();
        }
      });
      exitDialog = builder.create();
    }
    if (!this.isFinishing()) {
      exitDialog.show();
      // AlertDialog buttons exist only once the dialog is shown, so their colours are set after
      // show().
      exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
      exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
    }
  }

  private void adjustVideoSize() {

    videoLayout.post(new Runnable() {
      @Override
      public void run() {
        int screenWidth = videoLayout.getWidth();
        videoHeight = (int) (screenWidth * 9f / 16f);
        ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = videoHeight;
        videoLayout.setLayoutParams(params);
        videoView.setVideoPath(lessonBusiness.resolveVideoPath(immerseLesson.getVideo().getUrl()));
        videoView.requestFocus();
        DubbingItem currentItem = dubbingLayout.getItem(0);
        ImmerseHelper.seekToSegment(videoView, currentItem.startTime, currentItem.endTime, false);
      }
    });
  }

  /**
   * Saves lesson progress, remembers the video position and starts the preview with request code
   * 100, passing the session and lesson ids.
   */
  private void openPreview() {

    new DubbingRecordBusiness(this).saveProgress(lessonId, 5);

    seekPosition = videoView.getCurrentPosition();
    Intent intent = new Intent(DubbingActivity.this, DubbingPreviewActivity.class);
    intent.putExtra("extra_immerse_dubbing_id", dubbingManager.getDubbingSessionId());
    intent.putExtra("extra_immerse_lesson_id", lessonId);
    startActivityForResult(intent, 100);
  }

  protected void setContentLayout() {
    setContentView(R.layout.activity_dubbing);
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
  }

  protected void initState(Bundle savedInstanceState) {
  }

  /**
   * Fullscreen fills the parent. Leaving it restores videoHeight. onBackPressed reads the flag.
   */
  @Override
  public void setFullscreen(boolean fullscreen) {
    this.fullscreen = fullscreen;
    if (fullscreen) {
      ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      videoLayout.setLayoutParams(params);
    } else {
      ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = videoHeight;
      videoLayout.setLayoutParams(params);
    }
  }

  // Returns true only while no item has been scored yet.
  public boolean allItemsScored(List<DubbingItem> items) {
    for (DubbingItem item : items) {
      if (item.scored) {
        return false;
      }
    }
    return true;
  }

  /**
   * Finishes at once if the lesson id from the intent has no local lesson. dubbingManager is
   * created before that check, so onDestroy can still use it.
   */
  protected void initData() {
    lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");
    lessonBusiness = new ImmerseLessonLoader(this, lessonId);
    dubbingManager = new DubbingManager(this, lessonId);
    audioPlayer = new AudioPlayer();
    immerseLesson = lessonBusiness.getLocalImmerseLesson();
    if (immerseLesson == null) {
      finish();
      return;
    }
    dubbingManager.setVideoPath(lessonBusiness.resolveVideoPath(immerseLesson.getVideo().getUrl()));
    dubbingRecords = dubbingManager.loadRecords(immerseLesson);

    // Any cached audio entry is cleared before this screen starts.
    if (ImmerseAudioCache.getInstance(this).getAudioEntry() != null) {
      ImmerseAudioCache.getInstance(this).clear();
    }

    if (immerseLesson == null) {
      finish();
    }
    mainContainer = findViewById(R.id.main_container);
    // Top padding equal to the status-bar height keeps the content below the status bar.
    mainContainer.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    initIndicators();
    initDubbingLayout();
    initVideo();
    initVoiceScore();
  }

  @Override
  public void onVideoStart(MediaPlayer mediaPlayer) {
  }

  /**
   * Nulls both handlers after clearing them, so a second call skips them.
   */
  public void releaseResources() {
    if (volumeHandler != null) {
      volumeHandler.removeCallbacksAndMessages(null);
      volumeHandler = null;
    }

    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  @Override
  public void onVideoPause(MediaPlayer mediaPlayer) {
  }

  @Override
  public void onVideoComplete(MediaPlayer mediaPlayer) {
  }

  /**
   * The preview button is re-enabled for every result. Request 100 with RESULT_OK releases
   * everything and finishes. Result 200 resumes at the saved position. Any other result, including
   * a cancel, also releases and finishes.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (previewButton != null) {
      previewButton.setClickable(true);
      updatePreviewButton(true);
    }
    if (requestCode == 100 && resultCode == RESULT_OK) {
      releaseResources();
      dubbingManager.release();
      finish();
    } else if (requestCode == 100 && resultCode == 200) {
      if (seekPosition > 0) {
        videoView.seekTo(seekPosition);
      }
    } else {
      releaseResources();
      dubbingManager.release();
      finish();
    }
  }

  /**
   * Back first leaves fullscreen. After that, if any line is scored it asks before discarding, and
   * otherwise it releases and finishes.
   */
  @Override
  public void onBackPressed() {
    if (fullscreen) {
      videoView.setFullscreen(false);
    } else if (!allItemsScored(sentences)) {
      showDiscardDialog();
    } else {
      releaseResources();
      dubbingLayout.releaseItems();
      dubbingManager.release();
      finish();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The layout must be set before initData, because initData looks up views.
    super.onCreate(savedInstanceState);
    setContentLayout();
    initData();
    initState(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    releaseResources();
    // dubbingLayout can be null if initData finished early, before the list was built.
    if (dubbingLayout != null) {
      dubbingLayout.releaseItems();
    }
    dubbingManager.release();
    if (exitDialog != null && exitDialog.isShowing()) {
      exitDialog.dismiss();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (videoView != null) {
      // The position is stored before pausing, so onResume can seek back to it.
      seekPosition = videoView.getCurrentPosition();
      videoView.pause();
    }
    ImmerseHelper.pauseVideo(videoView);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    seekPosition = savedInstanceState.getInt(seekPositionKey);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (seekPosition > 0 && videoView != null) {
      videoView.seekTo(seekPosition);
      mediaController.show();
      // The controller is shown again after 200 ms on a new Handler, not on the field handler that
      // releaseResources clears.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          mediaController.show();
        }
      }, 200L);
    }
    if (previewButton != null) {
      previewButton.setClickable(true);
      // The clickable state is restored, but the look follows whether preview is currently
      // possible.
      updatePreviewButton(dubbingManager.canPreview(sentences));
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(seekPositionKey, seekPosition);
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Runs only on the first focus change. It adds the preview button, padded in a FrameLayout,
    // and then a spacer of contentTopOffset height to the end of the list.
    if (layoutPending) {
      contentTopOffset = (int) (ScreenUtils.getScreenHeight(false) - ScreenUtils.getScreenWidth() * 9f / 16f);
      Button previewBtn = createPreviewButton();
      previewBtn.setTypeface(FontManager.getInstance(this).getBoldTypeface());
      FrameLayout layout = new FrameLayout(this);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      layout.setLayoutParams(params);

      layout.setPadding(ScreenUtils.dp(30.0f), ScreenUtils.dp(23.0f), ScreenUtils.dp(30.0f), 0);

      layout.addView(previewBtn);
      dubbingLayout.addItemView(layout);

      View dummyView = new View(this);
      ViewGroup.LayoutParams dummyLayoutParams = new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, contentTopOffset);
      dummyView.setLayoutParams(dummyLayoutParams);
      dubbingLayout.addItemView(dummyView);

      layoutPending = false;
    }

  }
}
