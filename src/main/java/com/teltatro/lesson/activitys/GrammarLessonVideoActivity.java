/*
 * Plays a grammar unit's video in landscape and shows interactive questions at their timestamps.
 * When no valid local copy exists, it downloads and decodes the file first. onCreate reads the
 * unit from the intent through prepareVideoSource, then setupVideoPlayer attaches listeners and
 * covers and starts the player; after a download, futureComplete supplies the decoded file and
 * starts playback. Player events feed a PodLogRecorder, the watched-time fields and a poller that
 * checks question times, while receiver events from the covers change speed, resume after a
 * question or hand off to GrammarLessonActivity. onStop persists watched time and posts a sticky
 * GameSaveEvent.
 */
package com.teltatro.lesson.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.charlesson.view.DisplayCutoutHelper;
import com.teltatro.data.bean.unproguard.common.InteractiveQuestion;
import com.teltatro.data.bean.unproguard.common.Unit;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.VideoProgressRepository;
import com.teltatro.event.GameSaveEvent;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.lesson.utils.MediaFileHelper;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.MediaActionFactory;
import com.teltatro.utils.bussiness.PodLogRecorder;
import com.teltatro.utils.common.CountDownTimer2;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.cover.CompleteCover;
import com.teltatro.views.widgets.cover.ControllerCover;
import com.teltatro.views.widgets.cover.LoadingCover;
import com.teltatro.views.widgets.cover.OptionsCover;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.util.ArrayList;
import java.util.List;

import app.evvilix.DownloadTask2;

import org.greenrobot.eventbus.EventBus;

public class GrammarLessonVideoActivity extends MainActivity implements
        OnPlayerEventListener,
        OnReceiverEventListener,
        DownloadTask2.DownloadListener,
        BackNavigationHandler {

    @BindView(R.id.player_video)
    BaseVideoView mVideoView;
    @BindView(R.id.interactive_question_layout)
    FrameLayout mInteractiveQuestionLayout;
    @BindView(R.id.abs_lesson_item_container)
    LinearLayout mItemContainer;
    @BindView(R.id.video_loading)
    HCProgressBar mLoadingLayout;

    private ReceiverGroup receiverGroup;

    private Unit grammarUnit;
    private PodLogRecorder playRecorder;
    private String lessonId;
    /**
     * Path of the downloaded video file; the playable copy is derived from it by
     * prepareLocalVideo.
     */
    private String videoPath = "";
    /**
     * Position passed to mVideoView.start, read from the "g_hs" extra and 0 when absent.
     */
    private int startPosition = 0;
    /**
     * Highest progress value seen in -99019 events; stays -1 until the first one arrives.
     */
    private int maxWatchedTime = -1;
    /**
     * Latest progress value and the int_arg2 value captured from the first progress event; both
     * stay -1 until then, and these are what onStop saves.
     */
    private int watchedTime = -1;
    private int startWatchedTime = -1;
    /**
     * Speed picked in the speed cover; it is kept even while paused so the -99006 resume event can
     * reapply it.
     */
    private float playbackSpeed = 1.0f;
    /**
     * True while a download is pending; onResume starts nothing then, and the -99031 retry starts
     * a new download only when it is false.
     */
    private boolean isDownloading = false;
    /**
     * Gates the question poller; -118 clears it for 1000 and resumeHandler sets it again.
     */
    private boolean canCheckInteractions = true;
    /**
     * Set by the -66001 assist event so onResume does not resume a finished video.
     */
    private boolean isVideoFinished = false;

    private CountDownTimer2 progressTicker = null;

    private LessonProgressStore statusStore;
    /**
     * Path of the decoded playable copy, removed in onDestroy.
     */
    private String localVideoPath;
    private cynevio.LessonProgressStore courseHelper;
    private VideoProgressRepository progressStore;
    private SoundEffectEngine voiceHelper;

    /**
     * Filled from the unit in prepareVideoSource; the same list instance is handed to
     * OptionsCover, which showInteractiveQuestion indexes into.
     */
    private List<InteractiveQuestion> interactiveQuestions = new ArrayList<>();
    /**
     * The title is set once; the URI is set right away for a valid local file, or in
     * futureComplete after a download.
     */
    private DataSource dataSource = new DataSource();
    private String videoUrl = "";
    private String title = "";
    private boolean isTickerStarted = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTimeEngagementStatic();
        setContentView(R.layout.activity_grammar_lesson_video);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; KEEP_SCREEN_ON
        // stops the screen from turning off during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            DisplayCutoutHelper.setCutoutMode(lp, 2);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        ButterKnife.bind(this);

        // Pauses the app's audio player only when it holds an entry, so that audio does not play
        // over the video.
        if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
            AudioPlayController.getInstance(this).pause();
        }
        courseHelper = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).dataSource;
        voiceHelper = SoundEffectEngine.getInstance(GrammarLessonVideoActivity.this);
        progressStore = new VideoProgressRepository(GrammarLessonVideoActivity.this);
        statusStore = new LessonProgressStore(GrammarLessonVideoActivity.this);

        // prepareVideoSource must run before setupVideoPlayer, since it fills dataSource and
        // interactiveQuestions, which the player and OptionsCover use; on failure the activity
        // closes without building the player.
        if (!prepareVideoSource()) {
            finish();
            return;
        }
        setupVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressTicker != null) {
            progressTicker.cancel();
        }
        // Dropping the reference matters because futureComplete checks mVideoView for null before
        // restarting playback.
        mVideoView.stopPlayback();
        mVideoView = null;
        // Removes the file at the decoded path that prepareLocalVideo produced.
        MediaFileHelper.deleteFile(localVideoPath);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses when the player can resume later; otherwise it stops it.
        if (mVideoView.isInPlaybackState()) {
            mVideoView.pause();
        } else {
            mVideoView.stop();
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

        switch (eventCode) {
            case -99004: // 开始播放
                // Each start event builds a new recorder for this unit and video file name, then
                // logs a play action at the current position.
                playRecorder = new PodLogRecorder(2, grammarUnit.Id,
                        LanguageUtils.getAppCurrentLanguage(), FileUtils2.getFileName(videoPath));
                playRecorder.setMediaInfo(mVideoView.getDuration(), playbackSpeed);
                playRecorder.addAction(MediaActionFactory.obtainPlayAction(mVideoView.getCurrentPosition()));

                // The poller is built only once, and later start events reuse it; it counts down
                // from Integer.MAX_VALUE with a tick every 20, so it works as an open-ended loop.
                if (progressTicker == null) {
                    progressTicker = new CountDownTimer2(Integer.MAX_VALUE, 20) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (mVideoView != null && mVideoView.isInPlaybackState() && mVideoView.isPlaying() && canCheckInteractions) {
                                int position = mVideoView.getCurrentPosition();
                                for (int i = 0; i < interactiveQuestions.size(); i++) {
                                    // A question fires while the position lies strictly inside
                                    // (Time, Time + 40). With Time 5000, positions 5001 to 5039
                                    // match, a window twice the tick interval.
                                    if ((position > interactiveQuestions.get(i).Time) && (position < interactiveQuestions.get(i).Time + 40)) {
                                        showInteractiveQuestion(i);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            progressTicker.cancel();
                        }
                    };
                    isTickerStarted = true;
                    progressTicker.start();
                }
                break;
            case -99016: // 播放完成
                // Logs a stop at the full duration and closes the recorder.
                playRecorder.addAction(MediaActionFactory.obtainStopAction(mVideoView.getDuration()));
                playRecorder.finish();
                int status = statusStore.getLessonProgress(CourseUtils.getCurrentCourseId(), grammarUnit.Id);
                // Stores progress 1 only when the stored value is neither 1 nor 2, so an existing
                // 1 or 2 is never overwritten; only in that case is the course helper's lesson
                // state cleared.
                if (status != 1 && status != 2) {
                    statusStore.saveLessonProgress(
                            CourseUtils.getCurrentCourseId(),
                            grammarUnit.Id,
                            1);
                    courseHelper.clearLesson(this, CourseUtils.getCurrentCourseId());
                }
                break;
            case -99006: // 恢复播放
                playRecorder.addAction(MediaActionFactory.obtainPlayAction(mVideoView.getCurrentPosition()));
                mVideoView.setSpeed(playbackSpeed);
                progressTicker.resume();
                break;
            case -99005: // 暂停
                playRecorder.addAction(MediaActionFactory.obtainPauseAction(mVideoView.getCurrentPosition()));
                progressTicker.pause();
                break;
            case -99031: // int_data 为 -1 时重新下载视频
                // Retries only when the cover reports -1 and no download is running. The target
                // file is deleted first so the download writes it from scratch, and the result
                // arrives in futureComplete or futureError.
                if (bundle.getInt("int_data") == -1 && !isDownloading) {
                    isDownloading = true;
                    //文件删除
                    FileUtils2.deleteFile(grammarUnit.Video.getPath());
                    DownloadHelper.DefaultDownloadRequest mRequest = new DownloadHelper.DefaultDownloadRequest();
                    mRequest.setLocation(videoUrl);
                    mRequest.setDownLoadTarget(grammarUnit.Video.getPath());
                    mRequest.setFutureListener(this);
                    downloadId = DownloadHelper.startDownloadTask(mRequest, true);
                }
                break;
            case -99019: { // 播放进度
                watchedTime = bundle.getInt("int_arg1", 0);
                // startWatchedTime takes int_arg2 from events while it is still -1 or 0. For
                // example, events (1200, 900) then (1500, 950) leave watchedTime 1500,
                // startWatchedTime 900 and maxWatchedTime 1500.
                if (startWatchedTime == -1 || startWatchedTime == 0) {
                    startWatchedTime = bundle.getInt("int_arg2", 0);
                }
                if (watchedTime > maxWatchedTime) {
                    maxWatchedTime = watchedTime;
                }
                break;
            }
            case -99013: { // 拖动进度
                // Logs the drag as a segment from int_arg4 to int_data.
                int startT = bundle.getInt("int_arg4");
                int endT = bundle.getInt("int_data");
                playRecorder.addAction(MediaActionFactory.obtainSegmentAction(startT, endT));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        if (eventCode == -115) {
            // The new speed is always stored but is applied and logged only while playing; a
            // paused player gets it on the next -99006 resume event.
            playbackSpeed = bundle.getFloat("float_data");
            if (mVideoView.isPlaying()) {
                playRecorder.addAction(MediaActionFactory.obtainSpeedAction(playbackSpeed, mVideoView.getCurrentPosition()));
                mVideoView.setSpeed(playbackSpeed);
            }
        } else if (eventCode == -117) {
            // Requests portrait first; navigateHandler then opens GrammarLessonActivity 500 later.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            navigateHandler.sendEmptyMessageDelayed(0, 500);
        } else if (eventCode == -118) {
            if (mVideoView != null) {
                mVideoView.resume();
                // Resumes playback and blocks question checks for 1000; otherwise the position
                // could still sit inside the question's 40 window and show the same question
                // again.
                canCheckInteractions = false;
                resumeHandler.sendMessageDelayed(new Message(), 1000);
            }
        } else if (eventCode == -119) {
            if (bundle.getBoolean("bool_data")) {
                // Plays the effect only when bool_data is true.
                voiceHelper.playType0();
            }
        } else if (eventCode == -120) {
            if (progressTicker != null) {
                boolean isTouch = bundle.getBoolean("bool_data");
                // Holds the poller while bool_data is true and lets it run again once it is false.
                if (isTouch) {
                    progressTicker.pause();
                } else {
                    progressTicker.resume();
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler resumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs once the 1000 delay set by the -118 event ends.
            canCheckInteractions = true;
        }
    };

    @SuppressLint("HandlerLeak")
    Handler navigateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Passes on the same unit, lesson id and bundle keys that this activity read, then
            // closes this screen.
            Intent intent = new Intent(GrammarLessonVideoActivity.this, GrammarLessonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("g_unit", grammarUnit);
            intent.putExtra("intent_l_id", lessonId);
            intent.putExtra("bundle_extra", bundle);
            startActivity(intent);
            finish();
        }
    };


    private boolean prepareVideoSource() {

        // Precondition: the intent carries a "bundle_extra" bundle holding the unit under
        // "g_unit"; the lesson id and start position are read from the intent itself.
        grammarUnit = (Unit) (getIntent().getBundleExtra("bundle_extra")).getSerializable("g_unit");
        lessonId = getIntent().getStringExtra("intent_l_id");
        startPosition = getIntent().getIntExtra("g_hs", 0);
        // Returns false, so onCreate finishes, when the unit, its video or the video file name is
        // missing.
        if (grammarUnit != null && grammarUnit.Video != null && !TextUtils.isEmpty(grammarUnit.Video.FileName)) {
            // 准备题目
            interactiveQuestions.addAll(grammarUnit.InteractiveQuestions);
            title = ChineseTextUtils.chooseChineseText(grammarUnit.Title, grammarUnit.Title_Trad);
            dataSource.setTitle(title);

            videoPath = grammarUnit.Video.getPath();
            videoUrl = grammarUnit.Video.getUrl();
            // A valid local file is decoded at once, and a decode failure returns false. Otherwise
            // any partial file is removed and a download starts, and true is still returned so the
            // player and its covers are built; futureComplete starts playback later.
            if (FileUtils2.fileExists(videoPath) && FileUtils2.isFileValid(videoPath)) { // 文件已经存在
                if (!prepareLocalVideo()) {
                    return false;
                }
                Uri mUri = Uri.parse("file://" + localVideoPath);
                dataSource.setUri(mUri);
                // 更新数据源
            } else {
                isDownloading = true;
                FileUtils2.deleteFile(grammarUnit.Video.getPath());
                DownloadHelper.DefaultDownloadRequest mRequest = new DownloadHelper.DefaultDownloadRequest();
                mRequest.setLocation(videoUrl);
                mRequest.setDownLoadTarget(grammarUnit.Video.getPath());
                mRequest.setFutureListener(this);
                downloadId = DownloadHelper.startDownloadTask(mRequest, true);
            }
            return true;
        }
        return false;
    }

    private void setupVideoPlayer() {
        mVideoView.setOnPlayerEventListener(this);
        mVideoView.setOnReceiverEventListener(this);
        mVideoView.setEventHandler(videoEventHandler);

        receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver("loading_cover", new LoadingCover(this));
        receiverGroup.addReceiver("controller_cover", new ControllerCover(this, false));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(this));
        // OptionsCover receives the question list whose indexes showInteractiveQuestion publishes.
        receiverGroup.addReceiver("option_cover", new OptionsCover(this, interactiveQuestions));
        mVideoView.setReceiverGroup(receiverGroup);

        mVideoView.setRenderType(0);
        mVideoView.setDataSource(dataSource);
        // Starts at startPosition; while a download is pending, the data source has no URI yet.
        mVideoView.start(startPosition);
        // The empty listener makes the loading view clickable, so taps on it are consumed instead
        // of reaching the views beneath.
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private OnVideoViewEventHandler videoEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            // -66001 only flags completion for onResume, and -111 stops the player. -100 cancels
            // any download and closes the play log before finishing, while -101 finishes without
            // logging.
            switch (eventCode) {
                case -66001:
                    isVideoFinished = true;
                    break;
                case -111:
                    mVideoView.stop();
                    break;
                case -100:
                    DownloadHelper.cancelTask(downloadId);
                    if (playRecorder != null) {
                        playRecorder.addAction(MediaActionFactory.obtainStopAction(mVideoView.getCurrentPosition()));
                        playRecorder.finish();
                    }
                    finish();
                    break;
                case -101:
                    finish();
                    break;
            }
        }
    };

    private boolean prepareLocalVideo() {
        // The decoded path is returned by the call itself, so the loading view is shown and hidden
        // around it; a null or empty path counts as failure.
        mLoadingLayout.setVisibility(View.VISIBLE);
        localVideoPath = MediaFileHelper.getDecodedMp4Path(videoPath);
        mLoadingLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(localVideoPath)) {
            return true;
        }
        return false;
    }

    private void showInteractiveQuestion(int id) {
        // Publishes three group values to the covers: seeking is blocked, question index id is
        // selected and the covers are hidden.
        receiverGroup.getGroupValue().putBoolean("forrbiden_seek", true, true);
        receiverGroup.getGroupValue().putInt("interactive_question_show", id, true);
        receiverGroup.getGroupValue().putBoolean("covers_gone", true, true);
    }

    // 下载视频文件
    private String downloadId;
    /**
     * Percent of the current download, and the highest percent already pushed to the covers.
     */
    int downloadPercent = 0;
    int maxDownloadPercent = 0;

    @Override
    public void futureStart() {
        isDownloading = true;
        if (!isFinishing() && !isDestroyed()) {
            // Group updates are skipped once the activity is finishing or destroyed.
            receiverGroup.getGroupValue().putBoolean("hide_seek", true, true);
            receiverGroup.getGroupValue().putString("start_download", title, true);
        }
    }

    @Override
    public void futureInPorgress(long byteDownloaded, long byteTotal) {
        if (!isFinishing() && !isDestroyed()) {
            // For example, 512 of 2048 bytes gives 25. Only a rise above maxDownloadPercent is
            // pushed, so repeated or lower values are dropped. A byteTotal of 0 makes the float
            // division NaN or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
            downloadPercent = (int) ((float) byteDownloaded * 1.0f / ((float) byteTotal) * 100);
            if (downloadPercent > maxDownloadPercent) {
                maxDownloadPercent = downloadPercent;
                receiverGroup.getGroupValue().putInt("download_progress", downloadPercent, true);
            }
        }
    }

    @Override
    public void futureComplete(String url) {
        isDownloading = false;
        // After onDestroy mVideoView is null, so a late completion only clears the flag. Otherwise
        // the file is decoded and played from startPosition; a decode failure shows the network
        // error toast and closes the screen.
        if (mVideoView != null) {
            if (prepareLocalVideo()) {
                Uri mUri = Uri.parse("file://" + localVideoPath);
                dataSource.setUri(mUri);

                mVideoView.setDataSource(dataSource);
                mVideoView.start(startPosition);
            } else {
                ToastHelper.createResToast(GrammarLessonVideoActivity.this,
                        R.string.network_error_prompt2, 0).show();
                finish();
            }
        }
    }

    @Override
    public void futureCancel() {
        isDownloading = false;
        // A cancelled download closes the screen, since there is nothing to play.
        finish();
    }

    @Override
    public void futureError(int errorCode, String errorMessage) {
        // Any download error shows the same prompt as a decode failure and closes the screen.
        isDownloading = false;
        ToastHelper.createResToast(GrammarLessonVideoActivity.this,
                R.string.network_error_prompt2, 0).show();
        finish();
    }

    @Override
    public void handleBackNavigation() {
        // Cancels any running download and closes the play log before the default back handling.
        DownloadHelper.cancelTask(downloadId);
        if (playRecorder != null) {
            playRecorder.addAction(MediaActionFactory.obtainStopAction(mVideoView.getCurrentPosition()));
            playRecorder.finish();
        }
        super.handleBackNavigation();
    }

    @Override
    public void onResume() {
        super.onResume();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Nothing starts while a download is pending. Otherwise a player that is not in playback
        // state replays from 0, and a paused one resumes unless the video has finished.
        if (!isDownloading) {
            if (!mVideoView.isInPlaybackState()) {
                mVideoView.rePlay(0);
            } else {
                if (!isVideoFinished) {
                    mVideoView.resume();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Saves progress keyed by the video file name, then posts a sticky event so a subscriber
        // that registers later still gets the latest one; both values are -1 if no progress event
        // arrived.
        progressStore.upsertProgress(grammarUnit.Video.FileName, watchedTime, startWatchedTime);
        GameSaveEvent gameSaveEvent = new GameSaveEvent(grammarUnit.Id, grammarUnit.Video.FileName, watchedTime);
        EventBus.getDefault().postSticky(gameSaveEvent);
        super.onStop();
    }

    @OnClick(R.id.interactive_question_layout)
    public void onViewClicked() {
    }
}
