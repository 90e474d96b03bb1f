/*
 * Shows one teacher-talk lesson: it reads the lesson identifiers from the launching intent, loads
 * the lesson model, renders its HTML and CSS in a WebView, and offers playback of the lesson's pod
 * audio. Playback goes through the shared AudioPlayController. Pressing play downloads the pod
 * file if it is absent, prepares a decoded path, builds an AudioEntry and registers entryObserver,
 * whose updates then drive the controller layout's times, progress and icons. Scrolling slides the
 * play button and audio bar out of view and back. A rate bar, or a feedback link for Japanese,
 * appears depending on stored listening progress and rating counts. On back or destroy the latest
 * entry is handed back to the controller and a running download is cancelled.
 */
package com.teltatro.lesson.activitys;

import app.config.AppConstants;
import kotlin.jvm.functions.Function0;
import app.evvilix.DownloadTask2;
import app.evvilix.EvviLixManager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.HtmlLesson;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.PodProgressStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.event.ShowEvent;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.business.EntryObserver;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.LessonStyleHelper;
import com.teltatro.ui.comment.CommentsActivity;
import com.teltatro.ui.comment.utils.CommentApi;
import app.course.CourseTypeConfig;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.ResourceUrlHelper;
import com.teltatro.utils.ResourceUrlUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.ImmerseEntryUtils;
import com.teltatro.utils.bussiness.LessonRateManager;
import com.teltatro.utils.bussiness.PlaybackSpeeds;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.common.BitmapUtils;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.dialog.LessonRateDialog;
import com.teltatro.views.widgets.AudioPlayControllerLayout;
import com.teltatro.views.widgets.MaxiumNumView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.RateBar;
import com.teltatro.views.widgets.RateStarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherTalkLessonActivity extends MainActivity implements BackNavigationHandler {
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.scrollview_content_container)
    LinearLayout mScrollviewContentContainer;
    @BindView(R.id.play_btn_container)
    LinearLayout mPlayBtnContainer;
    @BindView(R.id.play_btn_background)
    RelativeLayout mPlayBtnBackground;
    @BindView(R.id.play_btn_icon)
    ImageView mPlayBtnIcon;
    @BindView(R.id.play_btn_progress)
    ProgressBar mPlayBtnProgress;
    @BindView(R.id.play_btn_text)
    TextView mPlayBtnText;
    @BindView(R.id.play_btn)
    RCRelativeLayout mPlayBtn;
    @BindView(R.id.header_mask)
    FrameLayout mHeaderMask;
    @BindView(R.id.header_mask_behind)
    FrameLayout mHeaderMaskBehind;
    @BindView(R.id.lesson_title)
    TextView mLessonTitle;
    @BindView(R.id.audio_play_controller_layout)
    AudioPlayControllerLayout mAudioPlayControllerLayout;
    @BindView(R.id.audio_play_container)
    LinearLayout mAudioPlayContainer;
    @BindView(R.id.toolbar_layout)
    RelativeLayout mContentHeaderLayout;
    @BindView(R.id.content_layout)
    RelativeLayout mContentLayout;
    @BindView(R.id.real_header_bar)
    RelativeLayout mRealHeaderBar;
    @BindView(R.id.header_container)
    LinearLayout mHeaderContainer;
    @BindView(R.id.topic_icon)
    ImageView mTopicIcon;
    @BindView(R.id.lesson_list_back)
    ImageButton mLessonListBack;
    @BindView(R.id.lesson_list_middle_title)
    TextView mLessonListMiddleTitle;
    @BindView(R.id.comment_icon)
    ImageButton mCommentIcon;
    @BindView(R.id.l_header_step)
    View mHeaderStep;
    @BindView(R.id.num_1)
    MaxiumNumView mNum1;
    @BindView(R.id.num_layout)
    RCRelativeLayout mNumLayout;
    @BindView(R.id.rate_bar)
    RateBar mRateBar;
    @BindView(R.id.play_feedback)
    View mPlayFeedback;
    @BindView(R.id.play_feedback_audio)
    View mPlayFeedbackAudio;

    /**
     * Latest entry seen by this screen. It may belong to another lesson when read from the
     * controller, is replaced on each observer update, is built fresh on play, and is cleared by
     * the audio bar callback.
     */
    private AudioEntry audioEntry;

    /**
     * Pod directory of the course plus the lesson's PodFileName. Whether the file exists decides
     * audioDownloaded, and the path is the download target.
     */
    private String podFilePath;
    /**
     * Set by prepareDecodedAudio, or taken from a matching current entry. An empty value makes the
     * decode step report failure.
     */
    private String decodedAudioPath;
    private HtmlLesson htmlLesson;

    /**
     * Course-specific store from CourseTypeConfig.dataSource. It supplies the topic shown in the
     * header and is cleared when lessonState is 1.
     */
    private cynevio.LessonProgressStore lessonProgressStore;

    /**
     * From the intent. When true, the lesson model comes from the intent payload and the rate bar
     * is shown at once instead of sliding in after a delay.
     */
    private boolean lessonBySelf = false;
    private String title;
    private String topicId;
    private String lessonId;
    private String courseId;
    /**
     * True while the user drags the seek bar, so the observer does not move the thumb back to the
     * playing position mid-drag.
     */
    private boolean isSeeking = false;
    private AudioPlayController audioPlayController;
    private boolean audioDownloaded = false;
    /**
     * Set when a seek or fast-forward reaches the end. When state 6 then arrives, the observer
     * restarts from zero instead of showing the play icon.
     */
    private boolean playbackAtEnd = false;
    /**
     * Guards against a second download. It is reset on cancel, completion and error.
     */
    private boolean downloadInProgress = false;
    private String htmlContent;
    private ObjectAnimator playBtnContainerAnimator;
    private ObjectAnimator audioContainerAnimator;
    private Topic topic;
    String topicThumbPath;
    private int colorCode = 0;
    private String discussionKey;
    /**
     * Seek position in units of the controller layout's progress max; it stays -1 until the first
     * user drag.
     */
    private int seekProgress = -1;
    /**
     * Mirrors the last play state seen. At -1, before any entry, the play-click switch matches no
     * case.
     */
    private int currentPlayState = -1;
    private LessonRateManager rateManager;
    /**
     * Defaults to 2 when the extra is missing; only the value 1 makes updateProgress save lesson
     * progress.
     */
    private int lessonState = 2;
    private UserPreferenceStore userPreferenceStore;
    /**
     * Kept in a field so onDestroy can clear the singleton's callback only while it is still this
     * instance's.
     */
    private Function0 audioBarCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the lesson is shown, for example during long listening.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_lesson_teacher_talk);
        ButterKnife.bind(this);


        // A recreated instance (non-null saved state) is not rebuilt from the bundle; it leaves
        // through finish(2) before any field is read.
        if (savedInstanceState != null) {
            finish(2);
            return;
        }
        readIntentExtras();
        // All three IDs are required: they key the pod directory, the discussion key, entry
        // matching and the progress stores.
        if (TextUtils.isEmpty(lessonId) || TextUtils.isEmpty(courseId) || TextUtils.isEmpty(topicId)) {
            finish(2);
            return;
        }

        loadLessonModel();

        // loadLessonModel leaves htmlLesson null when the extra is missing or the cast fails.
        // Every later step reads it, so the screen exits here.
        if (htmlLesson == null) {
            finish(2);
            return;
        }

        enableTimeEngagementStatic();

        // The topic must be loaded before initBackground, which reads its icon, id and color. The
        // count returned by countItems is passed as the index to getLessonAt.
        CourseTypeConfig ci = CourseConfig.getCourseInfoById(courseId);
        lessonProgressStore = ci.dataSource;
        int topicIndex = lessonProgressStore.countItems(this, courseId, topicId);
        topic = lessonProgressStore.getLessonAt(this, courseId, topicIndex);

        userPreferenceStore = new UserPreferenceStore();
        rateManager = new LessonRateManager(this);

        // Order matters: initPlaybackState sets podFilePath and htmlContent, which
        // bindLessonViews, setupHtmlView and setupRateBar all read.
        setupHeaderButtons();
        initBackground();
        initPlaybackState();
        bindLessonViews();
        updateProgress();
        // With a Japanese UI the rate bar is not set up at all. Only lesson TT0-2 runs the
        // feedback check, starting at 0% so only the saved flag or stored pod progress can reveal
        // it.
        if (LanguageUtils.getAppCurrentLanguage().equals("ja")) {
            if (lessonId.equals("TT0-2")) {
                checkJaFeedbackAtStart();
            }
        } else {
            setupRateBar();
        }

        // The distances given here must equal the heights passed to toggleViewAnimation in the
        // scroll listener, because it reverses only when translationY equals that height.
        playBtnContainerAnimator = ViewAnimators.translateY(300, mPlayBtnContainer, ScreenUtils.dpToPx(69.0f));
        audioContainerAnimator = ViewAnimators.translateY(300, mAudioPlayContainer, ScreenUtils.dpToPx(109.0f));

        // Invoked through the shared audio bar manager. It clears audioEntry first, so onDestroy
        // does not hand an entry back, and then finishes the activity.
        audioBarCallback = new Function0() {
            @Override
            public Object invoke() {
                audioEntry = null;
                finish();
                return null;
            }
        };
        ImmerseAudioBarManager.getInstance().callback = audioBarCallback;
    }


    @Override
    protected void onDestroy() {
        // Hands the latest entry back to the shared controller and detaches this screen's
        // observer, so the controller stops calling into a destroyed activity. The entry hand-back
        // also runs in the back button listener and in handleBackNavigation; keep all three in step.
        if (audioEntry != null) {
            audioPlayController.setAudioEntry(audioEntry);
        }
        if (audioPlayController != null) {
            audioPlayController.removeAudioObserver(entryObserver);
        }
        // If another screen has since installed its own callback, that one is left in place.
        if (ImmerseAudioBarManager.getInstance().callback == audioBarCallback) {
            ImmerseAudioBarManager.getInstance().callback = null;
        }
        if (downloadInProgress) {
            cancelDownloads();
        }
        // Drops a pending collapse so it does not run after the activity is gone.
        mRateBar.removeCallbacks(collapseRateBarRunnable);
        super.onDestroy();
    }


    /**
     * Receives events only between onStart and onStop, while registered; any ShowEvent hides the
     * rate bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonRateSuccessEvent(ShowEvent event) {
        hideRateBar();
    }

    private void initPlaybackState() {
        // The controller is a shared singleton, so the entry read here may belong to any lesson;
        // isCurrentEntry decides later whether it is reused.
        audioPlayController = AudioPlayController.getInstance(this);
        audioEntry = audioPlayController.getAudioEntry();
        podFilePath = CacheDirs.getPodDir(courseId) + htmlLesson.PodFileName;
        // A pod file already on disk skips the download when play is pressed.
        if (FileUtils2.fileExists(podFilePath)) {
            audioDownloaded = true;
        }
        htmlContent = buildHtmlContent();

        // The key joins course, current UI language and lesson, so each language gets its own
        // thread. For example, course c1, language en and lesson TT0-2 give "c1_en_TT0-2", which
        // is passed with the number 1.
        discussionKey = CommentApi.buildDiscussionKey(1, courseId + "_" + LanguageUtils.getAppCurrentLanguage() + "_" + lessonId);

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive dy (content scrolled up) hides both bars, a negative one brings them
                // back, and zero does nothing. Only containers that are currently visible are
                // animated.
                int dy = scrollY - oldScrollY;
                if (dy > 0) {
                    if (mAudioPlayContainer.getVisibility() == View.VISIBLE) {
                        toggleViewAnimation(audioContainerAnimator, mAudioPlayContainer, true, ScreenUtils.dpToPx(109.0f));
                    }
                    if (mPlayBtnContainer.getVisibility() == View.VISIBLE) {
                        toggleViewAnimation(playBtnContainerAnimator, mPlayBtnContainer, true, ScreenUtils.dpToPx(69.0f));
                    }
                } else if (dy < 0) {
                    if (mAudioPlayContainer.getVisibility() == View.VISIBLE) {
                        toggleViewAnimation(audioContainerAnimator, mAudioPlayContainer, false, ScreenUtils.dpToPx(109.0f));
                    }
                    if (mPlayBtnContainer.getVisibility() == View.VISIBLE) {
                        toggleViewAnimation(playBtnContainerAnimator, mPlayBtnContainer, false, ScreenUtils.dpToPx(69.0f));
                    }
                }
            }
        });
    }

    private void updateProgress() {
        // Only lessonState 1 from the intent writes anything: it saves value 1 for this lesson and
        // touches the course's "progress" update time.
        if (lessonState == 1) {
            UserLearningDataStore uls = new UserLearningDataStore(MainApplication.getContext());
            LessonProgressStore lessonProgressStore = new LessonProgressStore(this);
            lessonProgressStore.saveLessonProgress(courseId, lessonId, 1);
            uls.touchUpdateTime("progress", courseId);
            // The local variable shadows the field; this.lessonProgressStore is the course's cynevio.LessonProgressStore
            // taken from CourseConfig.
            this.lessonProgressStore.clearLesson(this, courseId);
        }
    }

    private void checkJaFeedbackAtStart() {
        // Passing 0 means no live progress counts yet; only the saved flag or the stored max pod
        // progress can reveal the feedback view.
        checkJaFeedback(0);
    }

    private void setupHeaderButtons() {
        ViewGroup.LayoutParams params = mHeaderStep.getLayoutParams();
        // Sizes the header spacer to the status bar height and tints it with the accent color, so
        // the header sits under the status bar.
        params.height = ScreenUtils.getStatusBarHeight();
        mHeaderStep.setLayoutParams(params);
        mHeaderStep.setBackgroundColor(ColorResources.getAltAccentColor(this, colorCode));

        // Mirrors handleBackNavigation. Unlike onDestroy, it removes the observer only when an
        // entry exists.
        mLessonListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioEntry != null) {
                    audioPlayController.setAudioEntry(audioEntry);
                    audioPlayController.removeAudioObserver(entryObserver);
                }
                if (downloadInProgress) {
                    cancelDownloads();
                }
                finish(2);
            }
        });

        mCommentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherTalkLessonActivity.this, CommentsActivity.class);
                // Opens the comment screen for the discussion key built in initPlaybackState.
                i.putExtra(AppConstants.DISCUSSION_ID_KEY, discussionKey);
                startActivity(i);
            }
        });
    }


    private void setupAudioControls() {
        mAudioPlayControllerLayout.resetSkipIcons();
        mAudioPlayControllerLayout.applyTheme(colorCode, false);
        mAudioPlayControllerLayout.setSpeedChangeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speed must advance first; the following getter then returns the new value
                // for the controller and label.
                PlaybackSpeeds.getPodSpeedAndAdvance();
                audioPlayController.setSpeed(PlaybackSpeeds.getPodSpeed());
                mAudioPlayControllerLayout.updateSpeedText();
            }
        });

        mAudioPlayControllerLayout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekProgress = progress;
                    if (audioEntry != null) {
                        int status = audioEntry.getPlayState();
                        // The time label previews the drag target only in states 3 to 6. For
                        // example, progress 500 of max 1000 on a 120000 ms track gives 60000 ms.
                        if (status == 3 || status == 4 || status == 5 || status == 6) {
                            int duration = audioEntry.getDurationMillis();

                            int toProgress = (int) (1.0f * seekProgress / mAudioPlayControllerLayout.getProgressMax() * duration);
                            mAudioPlayControllerLayout.setCurrentTime(AudioPlayControllerLayout.formatDuration(toProgress));
                        }
                    }
                    // Set here as well as on touch start, because progress can change from the
                    // user before tracking begins.
                    isSeeking = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging to the maximum (for example 1000 of 1000) marks playback as at its end,
                // and seekToPercent then receives 1.0.
                playbackAtEnd = seekProgress >= mAudioPlayControllerLayout.getProgressMax();
                audioPlayController.seekToPercent((float) seekProgress / mAudioPlayControllerLayout.getProgressMax());
                isSeeking = false;
            }
        });

        mAudioPlayControllerLayout.setPlayOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the last observed state: 4 pauses, 5 resumes, 6 replays from the start.
                // Any other state, including -1, ignores the click.
                switch (currentPlayState) {
                    case 4:
                        mAudioPlayControllerLayout.setPlayIcon();
                        audioPlayController.pause();
                        break;
                    case 5:
                        mAudioPlayControllerLayout.setPauseIcon();
                        audioPlayController.resume();
                        break;
                    case 6:
                        mAudioPlayControllerLayout.setPauseIcon();

                        if (!TextUtils.isEmpty(podFilePath)) {
                            // 完成重播情况，直接播放
                            audioPlayController.seekToPercentAndPlay(0);
                        }
                        break;
                }
            }
        });


        mAudioPlayControllerLayout.setForwardOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only in states 4 and 5. It predicts whether a 15-second step reaches the end:
                // 100000 ms plus 15000 against a duration of 110000 sets playbackAtEnd, so the
                // coming state 6 restarts playback.
                if (currentPlayState == 4 || currentPlayState == 5) {
                    if (audioEntry != null) {
                        playbackAtEnd = ((audioEntry.getCurrentProgressMillis() + 15 * 1000) >= audioEntry.getDurationMillis());
                    }
                    audioPlayController.fastForward();
                }
            }
        });

        mAudioPlayControllerLayout.setBackwardOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rewind is likewise accepted only in states 4 and 5.
                if (currentPlayState == 4 || currentPlayState == 5) {
                    audioPlayController.rewind();
                }
            }
        });
    }

    private void setupRateBar() {
        mRateBar.setRateBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the bar itself opens the dialog with score 0; a star tap passes the
                // star position.
                showRateDialog(0);
            }
        });

        mRateBar.setRateStarClickCallBack(new RateStarView.OnStarClickCallBack() {
            @Override
            public void onStarClick(int pos) {
                showRateDialog(pos);
            }
        });

        PodProgressStore audioRecorder = new PodProgressStore();
        // Rating is offered only once the stored max progress for this pod file name reaches 60;
        // 59 shows nothing.
        int podStudyPercent = audioRecorder.getMaxProgress(FileUtils2.getFileName(podFilePath));
        if (podStudyPercent >= 60) {
            int rated = rateManager.getRateCount(String.valueOf(1), lessonId, ImmerseEntryUtils.getLanguageForProduct(1));
            // A count of -1 is treated as unknown: the rating is fetched and the count is reread
            // once the result arrives. A count of 0 offers the bar directly.
            if (rated == -1) {
                rateManager.loadRating(String.valueOf(1), lessonId,
                        ImmerseEntryUtils.getLanguageForProduct(1), new BaseRequestTask.TaskListener() {
                            @Override
                            public void onNetworkNotAvailable() {

                            }

                            @Override
                            public void onTaskStart() {
                            }

                            @Override
                            public void onGetResult(BaseRequestTask.ApiResult result) {
                                // The result can arrive after the screen has closed; views are not
                                // touched then.
                                if (!isFinishing() && !isDestroyed()) {
                                    int count = rateManager.getRateCount(String.valueOf(1), lessonId, LanguageUtils.getAppCurrentLanguage());
                                    if (count == 0) {
                                        // Lessons opened by the user show the bar at once; others
                                        // get the delayed slide-in.
                                        if (lessonBySelf) {
                                            showRateBar();
                                            return;
                                        }
                                        scheduleRateBarReveal();
                                    }
                                }
                            }

                            @Override
                            public void onTokenInvalid() {

                            }
                        });
            } else {
                if (rated == 0) {
                    if (lessonBySelf) {
                        showRateBar();
                        return;
                    }
                    scheduleRateBarReveal();
                }
            }
        }
    }


    private void bindLessonViews() {
        mLessonTitle.setText(title);
        RelativeLayout.LayoutParams lessonTitleParams = (RelativeLayout.LayoutParams) mLessonTitle.getLayoutParams();
        // The margin is 6.7% of screen width, rounded. For example, 1080 px gives 72.36 + 0.5,
        // truncated to 72.
        lessonTitleParams.leftMargin = (int) (ScreenUtils.getScreenWidth() * 0.067f + 0.5f);
        mLessonTitle.setLayoutParams(lessonTitleParams);
        LessonStyleHelper.applyProgressStyle(this, htmlLesson.Style, colorCode, mPlayBtnProgress, mPlayBtnBackground);
        LessonStyleHelper.applyScrollBackground(this, htmlLesson.Style, colorCode, mScrollviewContentContainer);
        setupAudioControls();
        mPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayButtonClicked();
            }
        });
        // Existing playback is reused only if the controller's entry matches this lesson, the pod
        // is downloaded and the decoded file still exists. Only then is the observer registered
        // here; otherwise that happens on play.
        if (isCurrentEntry(audioEntry)) {
            if (audioDownloaded) {
                decodedAudioPath = audioEntry.getAudioPath();
                if (FileUtils2.fileExists(decodedAudioPath)) {
                    mAudioPlayContainer.setVisibility(View.VISIBLE);
                    mPlayBtnContainer.setVisibility(View.GONE);
                    refreshAudioControls();
                    audioPlayController.addAudioObserver(entryObserver);
                } else {
                    mPlayBtnContainer.setVisibility(View.VISIBLE);
                    mAudioPlayContainer.setVisibility(View.GONE);
                }
            } else {
                mPlayBtnContainer.setVisibility(View.VISIBLE);
                mAudioPlayContainer.setVisibility(View.GONE);
            }
        } else {
            mPlayBtnContainer.setVisibility(View.VISIBLE);
            mAudioPlayContainer.setVisibility(View.GONE);
        }

        adjustContentHeaderHeight();
        setupHtmlView();

        if (audioEntry == null) {
            return;
        }
        audioEntry.getCurrentProgressPercent();
    }

    private void initBackground() {

        // load course topic icon
        String topicIconPath = TopicUtils.getTopicIconPath(courseId, topic.icon, false);
        // The thumbnail path (directory, course, "_", topic id, ".jpeg") is stored in
        // topicThumbPath, which buildAudioEntry later copies into the entry.
        String thumbPath = CacheDirs.getTopicThumbDir() + courseId + "_" + topic.id + ".jpeg";
        TopicUtils.loadTopicIcon(topicIconPath, mTopicIcon);

        if (!FileUtils2.fileExists(topicThumbPath)) {
            // Posted so the icon has been measured. The bitmap is filled with the topic color, the
            // icon is drawn over it and the result is saved. Exceptions, such as createBitmap
            // rejecting a zero size, are swallowed.
            mTopicIcon.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap topicIconBitmap = Bitmap.createBitmap(mTopicIcon.getMeasuredWidth(), mTopicIcon.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(topicIconBitmap);
                        canvas.drawColor(ColorResources.getColorForCode(TeacherTalkLessonActivity.this, topic.color));
                        mTopicIcon.draw(canvas);
                        BitmapUtils.saveBitmapToPath(topicIconBitmap, topicThumbPath);
                    } catch (Exception e) {
                        //Do not log Exception;
                    }
                }
            });
        }
        this.topicThumbPath = thumbPath;

        LessonStyleHelper.applyTitleStyle(this, htmlLesson.Style, colorCode, mHeaderMask, mHeaderMaskBehind, mLessonTitle);
        int[] colors = new int[2];
        colors[0] = ColorResources.getAltAccentColor(this, colorCode);
        // The gradient runs top to bottom from the accent color to the same color at zero alpha.
        colors[1] = ColorResources.withAlpha(0f, ColorResources.getAltAccentColor(this, colorCode));// 顶部渐变一些
        GradientDrawable mGradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                colors);
        mHeaderContainer.setBackground(mGradientDrawable1);
        // The empty listener makes the header clickable, so taps on it are consumed rather than
        // passed to views beneath.
        mHeaderContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void readIntentExtras() {
        // Missing string extras come back null, which onCreate rejects for the three IDs; title
        // may stay null.
        lessonBySelf = getIntent().getBooleanExtra("intent_l_by_self", false);
        title = getIntent().getStringExtra("intent_title");
        topicId = getIntent().getStringExtra("intent_t_id");
        lessonId = getIntent().getStringExtra("intent_l_id");
        courseId = getIntent().getStringExtra("intent_c_id");
        lessonState = getIntent().getIntExtra("intent_l_s", 2);
        colorCode = getIntent().getIntExtra("intent_colorcode", 0);
    }

    private void adjustContentHeaderHeight() {
        // Only Korean or Vietnamese get a 206 dp header; other languages keep the layout's height.
        if (LessonStyleHelper.isKoreanOrVietnamese()) {
            ViewGroup.LayoutParams params = mContentHeaderLayout.getLayoutParams();
            params.height = ScreenUtils.dpToPx(206.0f);
            mContentHeaderLayout.setLayoutParams(params);
        }
    }

    private void showRateDialog(int score) {
        LessonRateDialog dialog = new LessonRateDialog();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        Bundle bundle = new Bundle();
        // Product id "1" matches the product used for rate lookups and entries. The pod file name
        // and language go along with the chosen score.
        bundle.putString("intent_product_id", String.valueOf(1));
        bundle.putString("intent_l_id", lessonId);
        bundle.putString("intent_language", LanguageUtils.getAppCurrentLanguage());
        bundle.putInt("intent_score", score);
        bundle.putString("intent_file_name", FileUtils2.getFileName(podFilePath));
        dialog.setArguments(bundle);
        dialog.show(ft, "rate");
    }

    private void setupHtmlView() {
        // The WebView is created in code and added to mContentLayout at full size. JavaScript and
        // file access are enabled, and the cache is used before the network.
        WebView webView = new WebView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        mContentLayout.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);


        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);

        // Every link leaves the WebView: mailto goes to ACTION_SENDTO and all others to
        // ACTION_VIEW. The method always returns true, so the WebView itself loads no new page,
        // and failures such as no handling app are caught.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("mailto")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // The base URL is null. The built HTML passes through toHttpsUrl before it is loaded.
        webView.loadDataWithBaseURL(null, ResourceUrlHelper.INSTANCE.toHttpsUrl(htmlContent), "text/html; charset=utf-8", "utf-8", null);
    }

    /**
     * The source is chosen by lessonBySelf. A failed cast leaves htmlLesson null, which makes
     * onCreate finish.
     */
    private void loadLessonModel() {
        try {
            if (lessonBySelf) {
                htmlLesson = (HtmlLesson) getIntent().getSerializableExtra("intent_payload");
            } else {
                htmlLesson = EvviLixManager.getTeacherLessonModel();
            }
        } catch (ClassCastException ex) {
        }
    }

    /**
     * The observer is added before setAudioEntry and playWithDefaults, so the first state changes
     * of the new entry reach this screen.
     */
    private void showAudioPlayer() {
        mAudioPlayContainer.setVisibility(View.VISIBLE);
        mPlayBtnContainer.setVisibility(View.GONE);
        refreshAudioControls();
        audioPlayController.addAudioObserver(entryObserver);
        audioPlayController.setAudioEntry(audioEntry);
        audioPlayController.playWithDefaults(audioEntry);
    }

    private void updateNumBadge(int count) {
        // A zero or negative count hides the badge; a positive one shows it with that number.
        if (count <= 0) {
            mNumLayout.setVisibility(View.GONE);
        } else {
            mNumLayout.setVisibility(View.VISIBLE);
            mNum1.setVisibility(View.VISIBLE);
            mNum1.setNum(count);
        }
    }

    private void showRateBar() {
        // Shown in place with animateCollapse(0) instead of the slide-in used by
        // scheduleRateBarReveal.
        mRateBar.setVisibility(View.VISIBLE);
        mRateBar.animateCollapse(0);
    }

    /**
     * Posted 5000 ms after the slide-in starts and removed in onDestroy.
     */
    private Runnable collapseRateBarRunnable = new Runnable() {
        @Override
        public void run() {
            mRateBar.collapse();
        }
    };
    private Runnable showRateBarRunnable = new Runnable() {
        @Override
        public void run() {
            // Slides the bar in from one screen width to the right, over 500 ms. It becomes
            // visible as the animation starts, which also schedules the collapse.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mRateBar, "translationX", ScreenUtils.getScreenWidth(), 0);
            animator.setDuration(500);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mRateBar.setVisibility(View.VISIBLE);
                    mRateBar.postDelayed(collapseRateBarRunnable, 5000);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    };

    private void scheduleRateBarReveal() {
        // Waits 1000 ms before the slide-in, posted through the header container.
        mHeaderContainer.postDelayed(showRateBarRunnable, 1000);
    }

    /**
     * Applies only to lesson TT0-2 (any case) with a Japanese UI, and only while the view is
     * hidden. Once the saved flag is set, the view shows at once on later visits.
     */
    private void checkJaFeedback(int progressPercent) {
        if (lessonId.equalsIgnoreCase("TT0-2")) {
            if (LanguageUtils.getAppCurrentLanguage().equalsIgnoreCase("ja")) {
                if (mPlayFeedback.getVisibility() != View.VISIBLE) {
                    if (userPreferenceStore.getJATTShowed()) {
                        mPlayFeedback.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Live progress comes from the observer as percent times 100: 0.11 gives 11,
                    // which passes. Otherwise the stored max pod progress must exceed 10.
                    if (progressPercent > 10) {
                        userPreferenceStore.setJATTShowed(true);
                        mPlayFeedback.setVisibility(View.VISIBLE);
                    } else {
                        PodProgressStore audioRecorder = new PodProgressStore();
                        int podStudyPercent = audioRecorder.getMaxProgress(FileUtils2.getFileName(podFilePath));
                        if (podStudyPercent > 10) {
                            userPreferenceStore.setJATTShowed(true);
                            mPlayFeedback.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    /**
     * Hides only from fully shown (translationY 0) and shows only from fully hidden (translationY
     * equal to height). Scrolls during a running animation are ignored, so the bars cannot stop
     * halfway through a reversal.
     */
    private void toggleViewAnimation(ObjectAnimator animator, View view, boolean isHide, int height) {
        if (animator == null) {
            return;
        }
        if (isHide) {
            if (view.getVisibility() == View.VISIBLE && view.getTranslationY() == 0f && !animator.isRunning()) {
                animator.start();
            }
        } else {
            if (view.getVisibility() == View.VISIBLE && view.getTranslationY() == height && !animator.isRunning()) {
                animator.reverse();
            }
        }
    }

    /**
     * Both feedback views open the same form.
     */
    @OnClick({R.id.play_feedback, R.id.play_feedback_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_feedback:
            case R.id.play_feedback_audio:
                openFeedbackForm();
                break;
        }
    }

    private void setLoadingState(boolean isLoading) {
        // While loading, the progress bar replaces the icon and the label reads loading; done
        // restores the icon and the play-all text.
        if (isLoading) {
            mPlayBtnIcon.setVisibility(View.GONE);
            mPlayBtnText.setText(R.string.loading);
            mPlayBtnProgress.setVisibility(View.VISIBLE);
        } else {
            mPlayBtnIcon.setVisibility(View.VISIBLE);
            mPlayBtnText.setText(R.string.btn_play_all);
            mPlayBtnProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Receives every entry change from the controller and replaces audioEntry, including with
     * null. State 3 sets the total time, 4 and 5 update progress unless a drag is under way, and 6
     * resets to zero.
     */
    private EntryObserver entryObserver = new EntryObserver() {
        @Override
        public void onEntryChanged(AudioEntry data) {
            audioEntry = data;
            if (data != null) {
                currentPlayState = data.getPlayState();
                switch (currentPlayState) {
                    case 3:
                        mAudioPlayControllerLayout.setTotalTime(AudioPlayControllerLayout.formatDuration(data.getDurationMillis()));
                        break;
                    case 4:
                        if (!isSeeking) {
                            mAudioPlayControllerLayout.setCurrentTime(AudioPlayControllerLayout.formatDuration(data.getCurrentProgressMillis()));
                            mAudioPlayControllerLayout.setProgress((int) (data.getCurrentProgressPercent() * mAudioPlayControllerLayout.getProgressMax()));
                            // Live progress can reveal the Japanese feedback view while playing.
                            checkJaFeedback((int) (data.getCurrentProgressPercent() * 100));

                        }
                        mAudioPlayControllerLayout.setPauseIcon();
                        break;
                    case 5:
                        if (!isSeeking) {
                            mAudioPlayControllerLayout.setCurrentTime(AudioPlayControllerLayout.formatDuration(data.getCurrentProgressMillis()));
                            mAudioPlayControllerLayout.setProgress((int) (data.getCurrentProgressPercent() * mAudioPlayControllerLayout.getProgressMax()));
                        }
                        mAudioPlayControllerLayout.setPlayIcon();
                        break;
                    case 6:
                        mAudioPlayControllerLayout.setProgress(0);
                        seekProgress = 0;
                        mAudioPlayControllerLayout.setCurrentTime(AudioPlayControllerLayout.formatDuration(0));

                        // At the end, playback restarts from zero only when a seek or fast-forward
                        // reached the end; a natural finish just shows the play icon.
                        if (playbackAtEnd) {
                            mAudioPlayControllerLayout.setPauseIcon();
                            if (!TextUtils.isEmpty(decodedAudioPath)) {
                                // 完成重播
                                audioPlayController.seekToPercentAndPlay(0);
                            }
                        } else {
                            mAudioPlayControllerLayout.setPlayIcon();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void onPlayButtonClicked() {
        // Three paths: a downloaded pod either resumes the matching entry or decodes and builds a
        // new one; with no network a toast is shown; otherwise a single download starts.
        if (audioDownloaded) {
            if (!isCurrentEntry(audioEntry)) {
                if (prepareDecodedAudio()) {
                    audioEntry = buildAudioEntry();
                    showAudioPlayer();
                } else {
                    ToastHelper.createResToast(this, R.string.audio_dncode_fail, Toast.LENGTH_SHORT).show();
                }
            } else {
                showAudioPlayer();
            }
            return;
        }

        if (!HttpRequest.isNetworkAvailable(this)) {
            ToastHelper.createResToast(this, R.string.info_no_network, Toast.LENGTH_SHORT).show();
            return;
        }

        // Repeated taps during a download start nothing new.
        if (!downloadInProgress) {
            downloadInProgress = true;
            setLoadingState(true);
            startDownload();
        }
    }

    private void startDownload() {
        // The URL is the course pod URL plus the file name, saved to podFilePath, with one retry
        // allowed.
        DownloadHelper.DefaultDownloadRequest downloadRequest = new DownloadHelper.DefaultDownloadRequest();
        downloadRequest.setAllowReTryTimes(1);
        downloadRequest.setLocation(ResourceUrlUtils.getCoursePodURL(courseId) + htmlLesson.PodFileName);
        downloadRequest.setDownLoadTarget(podFilePath);
        downloadRequest.setFutureListener(downloadListener);
        DownloadHelper.startDownloadTask(downloadRequest, true);
    }

    private DownloadTask2.DownloadListener downloadListener = new DownloadTask2.DownloadListener() {
        @Override
        public void futureStart() {

        }

        @Override
        public void futureInPorgress(long finished, long max) {
            // The play button's progress bar doubles as download progress; the long byte counts
            // are cast to int.
            mPlayBtnProgress.setMax((int) max);
            mPlayBtnProgress.setProgress((int) finished);

        }

        @Override
        public void futureCancel() {
            downloadInProgress = false;
            setLoadingState(false);
        }

        @Override
        public void futureComplete(String filePath) {
            setLoadingState(false);
            downloadInProgress = false;
            // Completion rechecks podFilePath on disk rather than using the reported path.
            if (FileUtils2.fileExists(podFilePath)) {
                audioDownloaded = true;
                if (prepareDecodedAudio()) {
                    audioEntry = buildAudioEntry();
                    showAudioPlayer();
                } else {
                    ToastHelper.createResToast(TeacherTalkLessonActivity.this, R.string.audio_dncode_fail, Toast.LENGTH_SHORT).show();
                }
            } else {
                ToastHelper.createResToast(TeacherTalkLessonActivity.this, R.string.audio_download_fail, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void futureError(int errorCode, String msg) {
            downloadInProgress = false;
            ToastHelper.createResToast(TeacherTalkLessonActivity.this, R.string.audio_download_fail, Toast.LENGTH_SHORT).show();
            setLoadingState(false);
        }
    };

    private void cancelDownloads() {
        // Cancels every download in DownloadHelper, not only this lesson's.
        DownloadHelper.cancelAllDownloads();
    }

    /**
     * Matches only product 1 with equal lesson, topic and course IDs; a null ID on the entry never
     * matches.
     */
    public boolean isCurrentEntry(AudioEntry entry) {
        if (entry == null) {
            return false;
        }
        if (entry.getProductId() != 1) {
            return false;
        }
        if (entry.getLessonId() == null || !entry.getLessonId().equals(lessonId)) {
            return false;
        }
        if (entry.getTopicId() == null || !entry.getTopicId().equals(topicId)) {
            return false;
        }
        if (entry.getCourseId() == null || !entry.getCourseId().equals(courseId)) {
            return false;
        }
        return (true);
    }

    /**
     * Places the lesson CSS inside head and the lesson HTML inside body.
     */
    private String buildHtmlContent() {
        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append("<!DOCTYPE html>")
                .append("<html> <head>").append(htmlLesson.getCSS()).append(" </head>  <body> ")
                .append(htmlLesson.getHtml()).append("</body>")
                .append("</html>");
        return htmlBuilder.toString();
    }

    private AudioEntry buildAudioEntry() {
        // Product 1 and the three IDs set here are exactly what isCurrentEntry checks, so a later
        // visit can reuse this entry. The thumbnail path goes into the pinyin field.
        AudioEntry entry = new AudioEntry(lessonId, decodedAudioPath, title, colorCode);
        entry.pinyin = topicThumbPath;
        entry.setFileName(FileUtils2.getFileName(podFilePath));
        entry.setPayload(htmlLesson);

        entry.setTopicId(topicId);
        entry.setCourseId(courseId);
        entry.setProductId(1);
        return entry;
    }

    private boolean prepareDecodedAudio() {
        // All audio is stopped before the decoded path is requested. An empty or null path returns
        // false, and callers then show the decode-failure toast.
        LessonStyleHelper.stopAllAudio();
        decodedAudioPath = LessonStyleHelper.getDecodedAudioPath(lessonId, podFilePath);
        if (TextUtils.isEmpty(decodedAudioPath)) {
            return false;
        }
        return true;
    }

    private void openFeedbackForm() {
        // The form address is set only for a Japanese UI; otherwise the URI is empty. Any
        // exception from startActivity is swallowed.
        String url = "";
        if (LanguageUtils.getAppCurrentLanguage().equals("ja")) {
            url = "https://forms.example/teacher-talk-feedback";
        }
        try {
            Intent browserIntent = new Intent();
            browserIntent.setAction(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
        } catch (Exception e) {
            //Do Not Log
        }
    }

    private void hideRateBar() {
        mRateBar.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits rate events to the visible
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Paints the controls from the entry's current snapshot and copies its state into
     * currentPlayState, so the play button works before the first observer callback.
     */
    private void refreshAudioControls() {
        if (audioEntry != null) {
            mAudioPlayControllerLayout.setCurrentTime(AudioPlayControllerLayout.formatDuration(audioEntry.getCurrentProgressMillis()));
            mAudioPlayControllerLayout.setTotalTime(AudioPlayControllerLayout.formatDuration(audioEntry.getDurationMillis()));
            mAudioPlayControllerLayout.setProgress((int) (audioEntry.getCurrentProgressPercent() * mAudioPlayControllerLayout.getProgressMax()));
            switch (audioEntry.getPlayState()) {
                case 1:
                case 3:
                    mAudioPlayControllerLayout.setPlayIcon();
                    break;
                case 4:
                    mAudioPlayControllerLayout.setPauseIcon();
                    break;
                case 5:
                    mAudioPlayControllerLayout.setPlayIcon();
                    break;
                case 6:
                    mAudioPlayControllerLayout.setProgress(0);
                    mAudioPlayControllerLayout.setCurrentTime(AudioPlayControllerLayout.formatDuration(0));
                    mAudioPlayControllerLayout.setPlayIcon();
                    break;
            }
            currentPlayState = audioEntry.getPlayState();
        }
    }

    @Override
    public void handleBackNavigation() {
        // Same hand-back as the back button listener, followed by the parent's back handling.
        if (audioEntry != null) {
            audioPlayController.setAudioEntry(audioEntry);
            audioPlayController.removeAudioObserver(entryObserver);
        }
        if (downloadInProgress) {
            cancelDownloads();
        }
        super.handleBackNavigation();
    }
}
