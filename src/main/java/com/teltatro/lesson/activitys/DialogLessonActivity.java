/*
 * Runs one dialog speaking lesson: an intro screen with a Lottie animation gives way to the dialog
 * lines, shown one at a time. For each line the user records, the recording is scored, and the
 * next line opens only after a pass. The lesson state is held in currentIndex,
 * currentRecord/scoreRecords and the per-line pair scoreAchieved/attemptCount. resetLessonState
 * and resetRecordingState clear that state, and advanceSentence moves it forward one line. A
 * slide-up playlist replays every line's audio through dialogPlayer. A single session summary is
 * uploaded, with "closed" or "passed", on exit or on finishing the last line. EventBus subscribers
 * for audio, tip and asset-audio events are live only between onStart and onStop.
 */
package com.teltatro.lesson.activitys;

import app.course.CourseTypeConfig;
import app.data.session.DialogSession;
import app.data.session.ProcessStep;
import app.data.session.ReadingSettings;
import app.data.session.SessionUpload;
import app.lesson.model.DialogLine;
import app.evvilix.DownloadTask2;
import app.evvilix.EvviLixManager;
import com.teltatro.utils.AppSettings;
import app.review2.LessonEntry;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.DialogScore;
import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.CourseInfo;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.event.FilePathEvent;
import com.teltatro.event.ResourceEvent;
import com.teltatro.event.TipEvent;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.layouts.WordItemLayout;
import com.teltatro.lesson.adapter.DialogAdapter;
import com.teltatro.lesson.utils.LessonDisplayHelper;
import com.teltatro.lesson.utils.ResourcePlaybackController;
import com.teltatro.lesson.view.DialogAudioControlView;
import com.teltatro.lesson.view.DialogLayout;
import com.teltatro.lesson.view.DialogPlayLayout;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.lesson.utils.InputCheckManager;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.HighlightTextUtil;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.PlaybackSpeeds;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.dialog.InfoDialog;
import com.teltatro.views.dialog.ReviewSettingsDialog;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.PinyinTextBuilder;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.teltatro.voice.tools.VoiceRecordPlayer;
import com.welvetra.VoiceScore;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.dialog.QuitLessonDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogLessonActivity extends MainActivity implements BackNavigationHandler {

    // Recording timeout in milliseconds
    private static final long RECORD_TIMEOUT_MS = 15000;
    private static final int DEFAULT_CODE = 1;
    /**
     * Set once in onCreate from EvviLixManager. Every index held in this class (currentIndex,
     * playlist positions) refers to a position in its getDialog() list.
     */
    private CourseInfo lessonData;
    private String lessonId;
    private DialogAdapter adapter;
    /**
     * Index of the line being practised. resetLessonState sets it back to 0, and otherwise only
     * advanceSentence changes it, one step at a time.
     */
    private int currentIndex = 0;
    /**
     * Scoring attempts on the current line. stopRecordingAndScore increments it before the pass
     * check, so the third attempt passes whatever its score. resetRecordingState zeroes it for
     * each new line.
     */
    private int attemptCount = 0;
    /**
     * Sticky pass flag for the current line. Once checkScorePassed sets it, later low scores on
     * the same line still count as passed, and refreshDisplayRatio stops re-covering words.
     */
    private boolean scoreAchieved = false;
    /**
     * True from startIntroAnimation until startLessonAnimation runs. While it is true, back leaves
     * the activity at once instead of asking to quit.
     */
    private boolean introShown = false;
    private boolean isRecording = false;
    private boolean isReplaying = false;
    private boolean isPlaylistShown = false;
    private boolean isLessonFinished = false;
    /**
     * Derived in initAudioAndAdapter from saved lesson progress being above 0. The intro and exit
     * animations read it to decide whether the role-play button pops in and out.
     */
    private boolean hasRolePlay = false;
    /**
     * Holds one audio resource per dialog line, in dialog order. A playback index reported by
     * dialogPlayer therefore matches the playlist row it highlights.
     */
    private List<MediaSource> audioResources = new ArrayList<>();
    private ResourceAudioController audioManager;
    private VoiceRecordPlayer voiceRecorder;
    private VoiceScore voiceScore;
    /**
     * Number of dialog lines. It is the progress bar total and the value the bar jumps to when the
     * end button is pressed.
     */
    private int dialogCount = 0;
    /**
     * Receives volume levels from voiceRecorder. It draws them only while isRecording is true, so
     * levels arriving after stopRecordingAndScore are ignored.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == VoiceRecordPlayer.MSG_VOLUME && isRecording) {
                updateWaveform(msg.arg1);
            }
        }
    };
    /**
     * Fires RECORD_TIMEOUT_MS after startRecording and ends the take exactly as a tap on the
     * waveform would. stopRecordingAndScore removes the pending message when the user stops early.
     * The isFinishing check keeps it from scoring after the activity has begun closing.
     */
    private Handler recordTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            hideToolTip();
            stopRecordingAndScore();
        }
    };
    private Handler replayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // MSG_COMPLETE ends replay state and resets the earpod control, so the next tap starts
            // a fresh replay.
            if (msg.what == VoiceRecordPlayer.MSG_COMPLETE) {
                isReplaying = false;
                if (mAudioController != null) {
                    mAudioController.resetEarpod();
                }
            }
        }
    };
    private ResourcePlaybackController dialogPlayer;
    private QuitLessonDialog quitDialog;
    private ReviewSettingsDialog settingsDialog;
    private SoundEffectEngine soundPlayer;
    /**
     * Guards submitSession so one lesson run uploads at most one summary. resetLessonState clears
     * it when the lesson is restarted.
     */
    private boolean isSessionSent = false;
    private InfoDialog tipDialog;
    private KpResourceManager dataService;
    private LessonProgressStore progressManager;
    /**
     * Record for the line at currentIndex. stopRecordingAndScore appends each rounded score to it.
     * It is null until resetLessonState first runs.
     */
    private ProcessStep currentRecord;
    /**
     * One ProcessStep per line reached in this run, in order. It is sent as the session's process
     * list.
     */
    private ArrayList<ProcessStep> scoreRecords = new ArrayList<>();

    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;

    @BindView(R.id.start_btn)
    TextView mStartBtn;

    @BindView(R.id.practise_layout)
    RelativeLayout mPractiseLayout;

    @BindView(R.id.lottie)
    LottieAnimationView mLottie;

    @BindView(R.id.bottom_bg)
    View mBottomBg;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.indicating_layout)
    RelativeLayout mIndicatingLayout;

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.record_remainder_container)
    LinearLayout mRecordRemainderContainer;

    @BindView(R.id.wave)
    WaveformView mWave;

    @BindView(R.id.record_remainder)
    TextView mRecordRemainder;

    @BindView(R.id.step)
    View mStep;

    @BindView(R.id.header_step)
    View mHeaderStep;

    @BindView(R.id.header_intro)
    View mHeaderIntro;

    @BindView(R.id.controller_container)
    ConstraintLayout mControllerContainer;

    @BindView(R.id.mAudioController)
    DialogAudioControlView mAudioController;

    @BindView(R.id.btn_layout)
    LinearLayout mBtnLayout;

    @BindView(R.id.redo_btn)
    HCButton mRedoBtn;

    @BindView(R.id.roleplay_btn)
    HCButton mRoleplayBtn;

    @BindView(R.id.progressBar)
    CustomProgressBar mProgressBar;

    @BindView(R.id.tool_tip_layout)
    ToolTipRelativeLayout mToolTipLayout;

    @BindView(R.id.loading)
    HCProgressBar mLoading;

    @BindView(R.id.role_btn)
    TextView mRoleBtn;

    @BindView(R.id.dialog_playlist_container)
    RelativeLayout mDialogPlaylistContainer;

    @BindView(R.id.dialog_playlist)
    DialogPlayLayout mDialogPlaylist;

    @BindView(R.id.close_btn)
    ImageView mCloseBtn;

    /**
     * Adds the same object that currentRecord points to. Scores appended to currentRecord
     * afterwards are therefore already in the list when the session is sent.
     */
    private void addCurrentScoreRecord() {
        scoreRecords.add(currentRecord);
    }

    /**
     * Builds the upload from the current app settings, the lesson id, the collected per-line
     * records and the engagement timer. The start time comes from getTimeEngagementStaticStartAt,
     * and the end time is the current epoch in seconds. The `reason` string becomes the session
     * state. Once a session is sent, further calls do nothing until resetLessonState clears the
     * flag.
     */
    private void submitSession(String reason) {
        if (isSessionSent) {
            return;
        }
        SessionUpload sessionUpload = new SessionUpload();
        ReadingSettings settings = new ReadingSettings()
                .setAudioSpeed(AppSettings.getInstance2(MainApplication.getContext()).getPlaySpeed())
                .setAutoPlay(AppSettings.getInstance2(MainApplication.getContext()).getDialogLessonAutoAudioSetting() ? 1 : 0)
                .setChineseDisplay(AppSettings.getInstance2(MainApplication.getContext()).getChineseDisplay())
                .setDisplay(AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting())
                .setMosaicRatio(LessonDisplayHelper.getDisplayRatio());

        sessionUpload.setData(
                new DialogSession()
                        .setLessonId(lessonId)
                        .setState(reason)
                        .setProcess(scoreRecords)
                        .setStep("dialog")
                        .setSettings(settings)
        ).setStartTime(getTimeEngagementStaticStartAt())
                .setEndTime(System.currentTimeMillis() / 1000L)
                .setDuration(getTimeEngagementStaticDuration())
                .setType(CourseUtils.getCurrentCourseId() + "_dl");
        sessionUpload.sendSession();
        isSessionSent = true;
    }


    /**
     * A line passes with a raw score of 3 or more, or once three attempts have been made. Example:
     * scores 1.5, 2.0 and then 1.0 fail, fail and pass, because attemptCount reaches 3 on the
     * third take. The result is latched in scoreAchieved.
     */
    private boolean checkScorePassed(float score) {
        if (scoreAchieved) {
            return true;
        }

        if (score >= 3 || attemptCount >= 3) {
            scoreAchieved = true;
            return true;
        }

        return false;
    }

    private void showPlaylist() {
        isPlaylistShown = true;
        // Slides the container up from one screen height below its rest position to 0 over 300 ms.
        // The backdrop colour is only set at the end, so it doesn't show during the slide.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mDialogPlaylistContainer, "TranslationY", new float[]{ScreenUtils.getScreenHeight(false), 0f});
        animator.setDuration(300L);
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) { }

            public void onAnimationRepeat(Animator animation) { }

            public void onAnimationEnd(Animator animation) {
                DialogLessonActivity.this.mDialogPlaylistContainer.setBackgroundColor(ContextCompat.getColor(DialogLessonActivity.this, R.color.dialog_background_color));
            }

            // Making the views visible at animation start, and resetting scroll and highlight,
            // means each opening begins from the first row with nothing highlighted.
            public void onAnimationStart(Animator animation) {
                DialogLessonActivity.this.mDialogPlaylistContainer.setVisibility(View.VISIBLE);
                DialogLessonActivity.this.mDialogPlaylist.setVisibility(View.VISIBLE);
                DialogLessonActivity.this.mDialogPlaylist.scrollToPosition(0);
                DialogLessonActivity.this.mDialogPlaylist.clearHighlight();
                DialogLessonActivity.this.mDialogPlaylist.setChineseDisplay(AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting());
            }
        });
        animator.start();
        // Playback starts as the panel slides in: the player is rewound, given the current dialog
        // speed, and told to play from the start. hidePlaylist stops it again.
        dialogPlayer.reset();
        dialogPlayer.setSpeed(PlaybackSpeeds.getDialogLessonSpeed());
        dialogPlayer.scheduleNext();
    }

    /**
     * Shows a detail card for a grammar or word entry, built from the word's own text and from the
     * first entry that dataService returns for `uid`. The dialog is only shown if the lookup
     * yields a non-null first entry. Otherwise the method returns without showing anything.
     */
    private void showWordDetailDialog(final Word word, String uid) {
        hideToolTip();
        final Dialog dialog = new Dialog(this, R.style.word_detail_dialog_style);
        dialog.setContentView(R.layout.dialog_layout_word_detail);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(false);
        final View card = dialog.findViewById(R.id.dialog_card);
        final View contentPanel = dialog.findViewById(R.id.card_content_panel);
        final View bottomPanel = dialog.findViewById(R.id.dialog_bottom_bar);
        final View footer = dialog.findViewById(2131363292);
        TextView tv = dialog.findViewById(R.id.title);
        tv.setCompoundDrawablePadding(ScreenUtils.dpToPx(15));
        Drawable drawable = ThemeResources.getIconDrawable(this);
        drawable.setBounds(0, 0, ScreenUtils.dpToPx(22),
                ScreenUtils.dpToPx(22));
        tv.setCompoundDrawables(drawable, null, null, null);
        final int[] screenSize = new int[]{
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight(true)};
        // The card is at least 42% of the screen height. For example, a 2000 px screen gives a
        // minimum of (int)(840 + 0.5) = 840 px.
        card.setMinimumHeight((int) (
                screenSize[1] * 0.42f + 0.5f));
        int screenWidth = screenSize[0];
        card.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentPanel.setLayoutParams(new FrameLayout.LayoutParams(screenWidth - ScreenUtils.dpToPx(30), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs once, after layout and before the first draw. If the card grew taller than 82% of
        // the screen, it is capped there, and the bottom panel shrinks to fit. On a 2000 px screen
        // the cap is 1640 px, and the bottom panel gets 1640 minus the footer's measured height
        // minus 74 dp.
        card.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                card.getViewTreeObserver().removeOnPreDrawListener(this);
                if (card.getHeight() > (int) (screenSize[1] * 0.82f + 0.5f)) {
                    card.getLayoutParams().height = (int) (screenSize[1] * 0.82f + 0.5f);
                    bottomPanel.getLayoutParams().height = card.getLayoutParams().height - footer.getMeasuredHeight() - ScreenUtils.dpToPx(74);
                    bottomPanel.requestLayout();
                    card.requestLayout();
                }
                return true;
            }
        });
        dialog.findViewById(R.id.dialog_close_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                hideToolTip();
            }
        });

        TextView py = dialog.findViewById(R.id.py_tv);
        TextView phan = dialog.findViewById(R.id.phan_tv);
        TextView def_tv = dialog.findViewById(R.id.def_detail_ch_tv);

        String lan = LanguageUtils.getAppCurrentLanguage();

        if (uid == null) {
            return;
        }

        List<String> uids = new ArrayList<>();
        uids.add(uid);

        String courseId = CourseUtils.getCurrentCourseId();
        if (! TextUtils.isEmpty(courseId)) {
            String ctp = CourseConfig.getCourseInfoById(courseId).courseTypePrefix;

            List<LessonEntry> data = dataService.loadCharDetails(ctp, lan, uids);
            // With no stored details for this uid and course prefix, the dialog is left unshown.
            if (data == null || data.size() == 0) {
                return;
            }

            LessonEntry entry = data.get(0);
            if (entry == null) return;

            // The default line is "hanzi/pinyin: translation". With display setting 0 the hanzi
            // prefix is dropped, leaving "pinyin: translation".
            String pinyinText = WordTextUtils.getHanziText(word) + "/" + word.getSepPinyin() + ": " + word.Trans;
            if (AppSettings.getInstance2(this).getDisplaySetting() == 0) {
                pinyinText = word.getSepPinyin() + ": " + word.Trans;
            }

            SpannableStringBuilder defText = HighlightTextUtil.buildHighlightText(this,
                    ChineseTextUtils.getDisplayChineseFor(entry.getDExplanation(this), entry.getDExplanationTrad(this), this));

            // In one branch the pinyin and title are set as plain text. In the other they go
            // through PinyinTypefaceHelper.setTextWithPinyin. The definition text is set the same
            // way in both.
            if (PinyinTypefaceHelper.isPinyinLanguage(this)) {
                py.setText(pinyinText);
                phan.setText(ChineseTextUtils.getDisplayChineseFor(entry.Title, entry.getTitle_Trad(), this));
                def_tv.setText(defText);
            } else {
                PinyinTypefaceHelper.getInstance(this).setTextWithPinyin(pinyinText, py);
                PinyinTypefaceHelper.getInstance(this).setTextWithPinyin(ChineseTextUtils.getDisplayChineseFor(entry.Title, entry.getTitle_Trad(), this), phan);
                def_tv.setText(defText);
            }
            if (! isFinishing()) {
                dialog.show();
            }
        }
    }

    private void showLoading(){
        mLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        mLoading.setVisibility(View.GONE);
    }

    /**
     * An empty handler that still gives the loading overlay a click listener, so taps land on it
     * while it is visible.
     */
    @OnClick(R.id.loading)
    public void onViewClicked() {

    }

    @OnClick({R.id.close_btn, R.id.start_btn, R.id.redo_btn, R.id.role_btn, R.id.wave,
            R.id.record_remainder_container, R.id.roleplay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing from the button always submits a "closed" session first. If the lesson was
            // already sent as "passed", that call is skipped by isSessionSent.
            case R.id.close_btn:
                if (mLottie.isAnimating()){
                    mLottie.cancelAnimation();
                }

                submitSession("closed");

                finish(2);
                break;
            case R.id.start_btn:
                startLessonAnimation();
                break;
            case R.id.redo_btn:
                hideToolTip();
                loadFirstSentence();
                resetLessonState();
                break;
            // Tapping the waveform or the remaining-time area ends the take early. Both go through
            // the same scoring path as the timeout.
            case R.id.wave:
                hideToolTip();
                stopRecordingAndScore();
                break;
            case R.id.record_remainder_container:
                hideToolTip();
                stopRecordingAndScore();
                break;
            case R.id.role_btn:
            case R.id.roleplay_btn:
                hideToolTip();
                // Role play opens a separate activity, passing the lesson id under the same extra
                // key this activity reads in onCreate.
                Intent intent = new Intent(this, DialogLessonRolePlayActivity.class);
                intent.putExtra("intent_l_id", lessonId);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void handleBackNavigation() {
        if (mLottie.isAnimating()){
            mLottie.cancelAnimation();
        }

        if (introShown) {
            finish(2);
            return;
        }

        if (isPlaylistShown){
            hidePlaylist();
            return;
        }

        if (isLessonFinished) {
            finish(2);
            return;
        }

        initCloseDialog();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_lesson);

        ButterKnife.bind(this);
        // A recreated activity is not restored. It finishes as soon as views are bound.
        if (savedInstanceState != null) {
            finish(2);
            return;
        }

        this.lessonData = EvviLixManager.getDialogLessonModel();
        this.lessonId = getIntent().getStringExtra("intent_l_id");
        // Both the lesson model and the lesson id are required. Without either, nothing else is
        // initialised.
        if (this.lessonData == null || TextUtils.isEmpty(this.lessonId)) {
            finish(2);
            return;
        } else {
            // initAudioAndAdapter must run first. It sets hasRolePlay and dialogCount, and
            // initPlaylistAndPlayer starts the intro animation, which reads hasRolePlay.
            initAudioAndAdapter();
            initPlaylistAndPlayer();
            enableTimeEngagementStatic();
            return;
        }
    }

    /**
     * Dismisses any dialogs this activity created and releases the recorder, which
     * initAudioAndAdapter created.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (quitDialog != null) {
            quitDialog.dismiss();
        }
        if (settingsDialog != null) {
            settingsDialog.dismiss();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (voiceRecorder != null) {
            voiceRecorder.releaseRecorder();
        }
    }

    /**
     * Takes the current currentIndex, so callers must update the index before creating the record
     * for a new line.
     */
    private ProcessStep createRecord(){
        ProcessStep record = new ProcessStep();
        record.setIndex(currentIndex);
        return record;
    }

    private void initProgressBar() {
        mProgressBar.setTotalProgress(dialogCount);
        mProgressBar.setCurrentProgress(0);
    }

    private void resetLessonState() {
        isLessonFinished = false;
        currentIndex = 0;
        isSessionSent = false;
        restartTimeEngagementStaticTimer();

        clearScoreRecords();

        // create a record
        currentRecord = createRecord();
        addCurrentScoreRecord();

        mIndicatingLayout.setVisibility(View.GONE);
        initProgressBar();
        resetControls();
        resetRecordingState();
    }

    private void loadFirstSentence() {
        adapter.setSingleItem(createScoreRecord(lessonData.getDialog().get(0), 0f, null));
        if (AppSettings.getInstance2(MainApplication.getContext()).getDialogLessonAutoAudioSetting()){
            mRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    AudioResource resource = lessonData.getDialog().get(0).getSentence().getAudio();
                    audioManager.playResourceWithSpeed(resource, adapter.getCurrentDialogLayouut().getSpeaker(), -1f);
                }
            });
        }
    }

    /**
     * Controls for a line that has not been recorded yet: the mic panel is shown, next is visible
     * but disabled, end is hidden, and the replay earpod is disabled until a take exists.
     */
    private void resetControls() {
        mAudioController.setVisibility(View.VISIBLE);
        mAudioController.setNextBtnVisibile(true);
        mAudioController.setEndBtnVisibile(false);
        mBtnLayout.setVisibility(View.GONE);
        mRecordRemainderContainer.setVisibility(View.GONE);
        mAudioController.setEarpodEnable(false);
        mAudioController.setNextEnable(false);
    }

    /**
     * The covered word indexes are chosen with the complement of the display ratio. For example, a
     * ratio of 0.3 passes 0.7 to getCoveredWordIndexes. Score and detail start empty for a new
     * line.
     */
    private DialogScore createScoreRecord(DialogLine bean, float score, float[] every) {
        DialogScore scoreRecord = new DialogScore();
        scoreRecord.setScore(score);
        scoreRecord.setDialog(bean);
        scoreRecord.setScoreDetail(every);
        scoreRecord.setCoverWordsIndex(LessonDisplayHelper.getCoveredWordIndexes(bean.getSentence(), 1 - LessonDisplayHelper.getDisplayRatio()));
        return scoreRecord;
    }

    private void initPlaylistAndPlayer() {
        setStatusBarHeight(mHeaderStep);
        setStatusBarHeight(mHeaderIntro);

        startIntroAnimation();

        initHeaderBar();

        mDialogPlaylistContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePlaylist();
            }
        });

        mDialogPlaylist.setHideCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePlaylist();
            }
        });

        mDialogPlaylist.setSpeedBtnCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySpeedSetting();
            }
        });

        // Builds the playlist rows and the playback list in one loop, so row i and audio i always
        // refer to the same dialog line.
        List<DialogScore> playlistData = new ArrayList<>();

        for (int i = 0; i < this.lessonData.getDialog().size(); i++) {
            DialogScore data = new DialogScore();
            data.setScore(0);
            data.setDialog(this.lessonData.getDialog().get(i));
            data.setScoreDetail(null);
            playlistData.add(data);
            audioResources.add(this.lessonData.getDialog().get(i).getSentence().getAudio());
        }

        mDialogPlaylist.setData(playlistData);

        // Highlights the playlist row as each line's audio starts, using the shared index
        // described above.
        dialogPlayer = new ResourcePlaybackController(this, audioResources, new ResourcePlaybackController.OnResourceStartListener() {
            @Override
            public void onResourceStart(int index, MediaSource resource) {
                mDialogPlaylist.highlightItem(index);
            }
        });
    }

    /**
     * Shows the lesson title and plays the intro animation. The start button, and the role-play
     * button when hasRolePlay is set, pop in after 2 seconds. The empty click listener on the
     * indicating layout gives it a click listener, so taps land on it.
     */
    private void startIntroAnimation(){
        introShown = true;

        mTitle.setText(lessonData.getTitle());

        mIndicatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Each button scales from 0 to 1.2 and settles back at 1 over 500 ms, and becomes visible
        // when its animation starts.
        final ObjectAnimator startBtnAnimator = ViewAnimators.scaleXY(500, mStartBtn, 0f, 1.2f, 1f);
        final ObjectAnimator roleBtnAnimator = ViewAnimators.scaleXY(500, mRoleBtn, 0f, 1.2f, 1f);

        startBtnAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mStartBtn.setVisibility(View.VISIBLE);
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

        roleBtnAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRoleBtn.setVisibility(View.VISIBLE);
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

        startBtnAnimator.setStartDelay(2000);
        startBtnAnimator.start();

        if (hasRolePlay){
            roleBtnAnimator.setStartDelay(2000);
            roleBtnAnimator.start();
        }

        // The animation JSON is read from the lesson's resource path and decrypted before Lottie
        // parses it. Any failure is printed and leaves the intro without animation, but the
        // buttons still appear.
        try {
            String jsonString = FileUtils2.readFileText(lessonData.getAnimationResource().getPath());
            jsonString = CryptoFileUtils.decryptTextWithKey(jsonString, 0, this);
            mLottie.setAnimationFromJson(jsonString, null);
            mLottie.setRepeatCount(0);
            mLottie.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A tap on the animation skips the 2-second wait. With role play available, both buttons
        // pop in at once so the user can choose. Without it, the lesson starts directly. The
        // delayed animators are cancelled first, with their listeners removed, so they don't show
        // the buttons a second time.
        mLottie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startBtnAnimator != null){
                    startBtnAnimator.removeAllListeners();
                    startBtnAnimator.cancel();
                }

                if (hasRolePlay){
                    if (roleBtnAnimator != null){
                        roleBtnAnimator.removeAllListeners();
                        roleBtnAnimator.cancel();
                    }

                    final ObjectAnimator startBtnReplay = ViewAnimators.scaleXY(500, mStartBtn, 0f, 1.2f, 1f);
                    final ObjectAnimator roleBtnReplay = ViewAnimators.scaleXY(500, mRoleBtn, 0f, 1.2f, 1f);

                    startBtnReplay.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mStartBtn.setVisibility(View.VISIBLE);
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

                    roleBtnReplay.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mRoleBtn.setVisibility(View.VISIBLE);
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
                    startBtnReplay.start();
                    roleBtnReplay.start();

                } else {
                    startLessonAnimation();
                }

                // Removing the listener makes the skip work for one tap only.
                mLottie.setOnClickListener(null);
            }
        });
    }

    private void initHeaderBar() {

        // The exit icon leaves at once after the lesson is finished. Before that it goes through
        // initCloseDialog.
        mHeaderBar.setLeftAction(new View.OnClickListener() {
            public void onClick(View view) {
                hideToolTip();
                if (isLessonFinished) {
                    finish(2);
                } else {
                    initCloseDialog();
                }
            }
        });

        mHeaderBar.setLeftDrawable(R.drawable.bg_exit);
        mHeaderBar.hideRightThree();
        mHeaderBar.setRightOneDrawable(R.drawable.ic_settings);
        mHeaderBar.setRightOneTint(R.attr.second_text_color);
        mHeaderBar.setRightTwoTint(R.attr.second_text_color);

        mHeaderBar.setRightOneAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideToolTip();
                // showSettingsDialog builds a new dialog on every tap. It is shown only if it was
                // built and the activity is not finishing.
                showSettingsDialog();
                if (settingsDialog != null && !isFinishing()) {
                    settingsDialog.show();
                }
            }
        });
        mHeaderBar.setRightTwoDrawable(R.drawable.ic_theater);

        mHeaderBar.setRightFourDrawable(LessonDisplayHelper.getDisplayIcon());
        mHeaderBar.setRightTwoAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToolTip();
                showPlaylist();
            }
        });

        mHeaderBar.setRightFourAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToolTip();
                refreshDisplayRatio();
            }
        });
    }

    /**
     * Stops playlist audio and drops the backdrop as soon as the slide starts. The views are
     * hidden only when the 300 ms slide down to one screen height has finished.
     */
    private void hidePlaylist(){
        isPlaylistShown = false;
        ObjectAnimator ani = ViewAnimators.translateY(300, mDialogPlaylistContainer, ScreenUtils.getScreenHeight(false));
        ani.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                dialogPlayer.stopPlayback();
                mDialogPlaylistContainer.setBackground(null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mDialogPlaylist.setVisibility(View.GONE);
                mDialogPlaylistContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ani.start();
    }

    /**
     * Leaves the intro: the title slides up by its own height plus 300 dp, the animation slides
     * down by its height, and the buttons shrink from 1 through 1.2 to 0, all together over 200
     * ms.
     */
    private void startLessonAnimation(){
        if (mLottie.isAnimating()){
            mLottie.cancelAnimation();
        }

        introShown = false;
        Animator ani1 = ViewAnimators.translateY(200, mTitle, mTitle.getMeasuredHeight() *- 1 - ScreenUtils.dpToPx(300));
        Animator ani2 = ViewAnimators.translateY(200, mLottie, mLottie.getMeasuredHeight());
        Animator ani3 = ViewAnimators.scaleXY(200, mStartBtn, 1f, 1.2f, 0f);

        AnimatorSet set = new AnimatorSet();
        if (hasRolePlay){
            Animator ani4 = ViewAnimators.scaleXY(200, mRoleBtn, 1f, 1.2f, 0f);
            set.playTogether(ani1, ani2, ani3, ani4);
        } else {
            set.playTogether(ani1, ani2, ani3);
        }
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // The first line and a fresh lesson state are set up only after the exit animation has
            // finished.
            @Override
            public void onAnimationEnd(Animator animation) {
                loadFirstSentence();
                resetLessonState();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        set.start();
    }

    private void initAudioAndAdapter() {
        mMediaPlayer = new AudioPlayer(this);
        dataService = new KpResourceManager(this);

        progressManager = new LessonProgressStore(this);
        // Role play is offered once this lesson has any saved progress. stopRecordingAndScore
        // saves progress 1 the first time the last line is passed.
        hasRolePlay = progressManager.getLessonProgress(CourseUtils.getCurrentCourseId(), lessonId) > 0;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPlayer = SoundEffectEngine.getInstance(this);

        dialogCount = lessonData.getDialog().size();

        adapter = new DialogAdapter(this, new ArrayList<>(), false, true, true);
        // Every tapped word plays its own sound first. A covered word is then uncovered by
        // removing its index from the adapter's cover list. Any other word shows either the
        // grammar detail or a translation tooltip.
        adapter.setOnWordClickListener(new DialogLayout.WordClickCallback() {
            @Override
            public void onWordClick(WordItemLayout layout, Word word, int index) {
                playOrStopSound(word.getWordResource().getPath(), word.getWordResource().getUrl(), false, true);
                if (layout.isHighlighted()) {
                    List<Integer> coverIndex = adapter.getCoverIndex();
                    coverIndex.remove(coverIndex.indexOf(index));
                    adapter.updateCoverIndex(coverIndex);
                } else {
                    // Words with a grammar id may first need their details downloaded. If
                    // requestWordAudio starts a download, WordFutureListener opens the dialog when
                    // it completes. Otherwise the dialog opens immediately. Words flagged
                    // IsNewGrammar but with an empty GId stop here after the sound. Rapid repeat
                    // taps are dropped.
                    if (word.IsNewGrammar || ! TextUtils.isEmpty(word.GId)) {
                        if (ClickThrottle.isRapidClick()){
                            return;
                        }
                        if (! TextUtils.isEmpty(word.GId)) {
                            if (requestWordAudio(2, word.GId, word)) {
                                return;
                            }
                            showWordDetailDialog(word, word.GId);
                        }
                        return;
                    }

                    // The tooltip shows the translation, with pinyin added only when
                    // InputCheckManager reports input mode.
                    PinyinTextBuilder tooltip = new PinyinTextBuilder().setText(WordTextUtils.getTranslation(word));
                    if (InputCheckManager.INSTANCE.getQuestionIsInputMode()) {
                        tooltip.setPinyin(word.getWordDisplayPinyin());
                    }

                    mToolTipLayout.showToolTipWithFlag(tooltip, layout, false);

                }
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));
        SlideInUpAnimator animator = new SlideInUpAnimator();
        animator.setAddDuration(100L);
        animator.setMoveDuration(100L);
        mRv.setItemAnimator(animator);

        mRv.setAdapter(adapter);

        app.course.ThemeResources speakerRes = new app.course.ThemeResources(this);
        speakerRes.themeAttrValue = ThemeResources.getThemeAttrColor(this, R.attr.progress_bar_color);
        speakerRes.themeColor = ThemeResources.getThemeAttrColor(this, R.attr.progress_bar_color);

        audioManager = new ResourceAudioController(this, speakerRes);

        voiceRecorder = new VoiceRecordPlayer();

        voiceRecorder.setVolumnHandler(volumeHandler);
        voiceRecorder.setReplayHandler(replayHandler);

        voiceScore = new VoiceScore(this);

        // Any audio held by the shared AudioPlayController is paused, so it doesn't play over the
        // lesson.
        if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
            AudioPlayController.getInstance(this).pause();
        }

        mAudioController.setMicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording starts only after the record permissions are granted.
                checkPermission(new PermissionUtils.PermissionCallback() {
                    public void onAllGranted() {
                        hideToolTip();
                        startRecording();
                    }
                }, PermissionUtils.RECORD_PERMISSIONS);
            }
        });

        mAudioController.setMicLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press shows the mic hint as a vertical tooltip anchored on the mic,
                // instead of recording.
                R(getResources().getString(R.string.mic_btn_tip), view, true, 0);
                return true;
            }
        });

        mAudioController.setMicTouchEventListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns false so the mic's own click and long-click handling still receive the
                // touch. The tooltip is just dismissed on finger up.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    hideToolTip();
                }
                return false;
            }
        });

        mAudioController.setEarPodClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideToolTip();
                // The earpod is disabled until the first take of a line is scored. Taps before
                // then are ignored.
                if (! mAudioController.isEarpodEnabled()) {
                    return;
                }
                mAudioController.toggleEarpod();
                toggleRecordPlayback();
            }
        });

        mAudioController.setNextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mAudioController.isNextEnabled()){
                    return;
                }
                hideToolTip();
                // The next button only advances while another line remains. On the last line,
                // passing swaps it for the end button instead.
                if (currentIndex + 1 < lessonData.getDialog().size()){
                    advanceSentence();
                }
            }
        });

        mAudioController.setEndBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideToolTip();
                // Finishing fills the progress bar, submits a "passed" session, and replaces the
                // controls with the redo and role-play buttons.
                mProgressBar.setCurrentProgress(dialogCount);
                submitSession("passed");
                showFinishButtons();
            }
        });

        mAudioController.setNextBtnVisibile(true);
        mAudioController.setEndBtnVisibile(false);

        mToolTipLayout.setCanTouch(false);
        // Any touch on the list dismisses the tooltip. Returning false leaves scrolling and word
        // taps to work normally.
        mRv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                hideToolTip();
                return false;
            }

            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    /**
     * Silences both word audio and line audio before opening the mic, and clears the last score
     * shown in the adapter. It then swaps the controls for the waveform and the remaining-time
     * view.
     */
    private void startRecording() {
        mMediaPlayer.stop();
        audioManager.stopPlayback();
        // Keeps the line being recorded, which is always the last list item, on screen.
        mRv.scrollToPosition(adapter.getItemCount() - 1);
        mAudioController.resetEarpod();
        adapter.resetScore();
        isRecording = true;
        isReplaying = false;
        mAudioController.setVisibility(View.GONE);
        mRecordRemainderContainer.setVisibility(View.VISIBLE);
        mWave.setVisibility(View.VISIBLE);
        mRecordRemainder.setVisibility(View.VISIBLE);
        voiceRecorder.stopPlaying();
        voiceRecorder.startRecording3();
        // Message what=1 is the timeout. stopRecordingAndScore removes this same what, so an early
        // stop doesn't trigger a second scoring.
        recordTimeoutHandler.sendEmptyMessageDelayed(1, RECORD_TIMEOUT_MS);
    }

    /**
     * Ends the take and scores it against the current line's acoustics. The per-character scores
     * are written into everyScore by scoreFile. The rounded score is then stored and displayed,
     * while the raw score decides the pass.
     */
    private void stopRecordingAndScore() {
        attemptCount++;
        recordTimeoutHandler.removeMessages(1);
        isRecording = false;
        mAudioController.setVisibility(View.VISIBLE);
        mRecordRemainderContainer.setVisibility(View.GONE);
        mWave.setVisibility(View.GONE);
        mRecordRemainder.setVisibility(View.GONE);
        voiceRecorder.stopRecording();
        volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);
        // Enabling the earpod here means replay is only possible after a take exists for the line.
        mAudioController.setEarpodEnable(true);

        // perform score
        Sentence2 sentence = lessonData.getDialog().get(currentIndex).getSentence();
        // One slot per character of the sentence, filled by voiceScore.scoreFile with
        // per-character scores.
        float[] everyScore = new float[sentence.getCharCount()];
        String filePath = voiceRecorder.getScoreFilePath();
        float rawScore = voiceScore.scoreFile(filePath, sentence.Acoustics, everyScore);

        // rounded to one decimal for display and records; the pass check uses the raw score
        float score = (float) Math.round(rawScore * 10) / 10;
        // The success sound uses the rounded score. For example, a raw 4.04 becomes 40.4, rounds
        // to 40 and gives 4.0, so no sound plays. A raw 4.06 becomes 4.1, so the sound plays.
        if (score > 4) {
            playResultSound(true);
        }

        // currentRecord can be null only before resetLessonState has first run.
        if (currentRecord != null){
            currentRecord.addScores(score);
        }

        boolean isLastLine = (currentIndex == lessonData.getDialog().size() - 1);

        // Because the pass check uses the raw value, a raw 2.96 is displayed as 3.0 yet fails on a
        // first or second attempt.
        if (checkScorePassed(rawScore)){
            mAudioController.setNextEnable(true);
            if (isLastLine) {
                mAudioController.setNextBtnVisibile(false);
                mAudioController.setEndBtnVisibile(true);

                // Progress is written only the first time the lesson is passed, and the course's
                // progress update time is touched with it. This saved value is what enables role
                // play on later visits.
                if (progressManager.getLessonProgress(CourseUtils.getCurrentCourseId(), lessonId) <= 0){
                    progressManager.saveLessonProgress(CourseUtils.getCurrentCourseId(), lessonId, 1);

                    UserLearningDataStore userLearningStore = new UserLearningDataStore(this);
                    userLearningStore.touchUpdateTime("progress", CourseUtils.getCurrentCourseId());
                }
            }
            // A passing score goes through updateCoverScore and a failing one through updateScore,
            // with next enabled or disabled to match.
            adapter.updateCoverScore(score, everyScore);
        } else {
            mAudioController.setNextEnable(false);
            adapter.updateScore(score, everyScore);
        }
    }

    /**
     * Moves to the next line and marks practice as started, so leaving from now on asks for
     * confirmation. Pass state and attempts are reset for the new line.
     */
    private void advanceSentence(){
        if (! hasStartedPractice){
            hasStartedPractice = true;
        }
        resetRecordingState();
        hideToolTip();
        // The index is incremented before createRecord, so the new record carries the new line's
        // index.
        currentIndex++;

        // create a new record
        currentRecord = createRecord();
        addCurrentScoreRecord();

        updateProgress();
        mAudioController.setEarpodEnable(false);
        mAudioController.setNextEnable(false);

        adapter.addItem(createScoreRecord(lessonData.getDialog().get(currentIndex), 0f, null));
        // After the new item is laid out, the list scrolls to it, and with auto audio on, its
        // sentence audio plays with the new current layout as speaker. The listener removes itself
        // after one pass.
        mRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mRv.scrollToPosition(adapter.getItemCount() - 1);
                if (AppSettings.getInstance2(MainApplication.getContext()).getDialogLessonAutoAudioSetting()){
                    AudioResource resource = lessonData.getDialog().get(currentIndex).getSentence().getAudio();
                    audioManager.playResourceWithSpeed(resource, adapter.getCurrentDialogLayouut().getSpeaker(), -1f);
                }
            }
        });

    }

    /**
     * The bar shows lines completed. For example, with 5 lines, moving to index 2 shows 2 of 5.
     * The end button then sets 5 of 5.
     */
    private void updateProgress() {
        mProgressBar.setCurrentProgress(currentIndex);
    }

    /**
     * Levels below 300 draw a flat wave. Higher levels are shifted down by 300 and divided by 350.
     * For example, 500 gives 200/350 ≈ 0.57, and 650 gives 1.0.
     */
    private void updateWaveform(int volumn) {
        if (mWave != null) {
            int volume = volumn < 300 ? 0 : (volumn - 300);
            mWave.setAmplitude(volume * 1.0f / 350);
        }
    }

    /**
     * Before the user has advanced past the first line, leaving finishes without confirmation and
     * without submitting a session. After that, a quit dialog asks first, and confirming submits
     * "closed".
     */
    private void initCloseDialog() {
        if (! hasStartedPractice){
            finish(2);
            return;
        }

        quitDialog = initCloseDialog(1, new View.OnClickListener() {
            public void onClick(View view) {
                submitSession("closed");
                finish(2);
            }
        }, null);

        if (! isFinishing()) {
            quitDialog.show(this);
        }
    }

    /**
     * Starts a download of the entry for `uid` only when dataService reports it needs an update
     * and the network is available. The loading overlay is shown until WordFutureListener hides
     * it. A null word or empty uid returns false at once.
     */
    private boolean requestWordAudio(int level, String uid, Word w) {
        if (w == null || TextUtils.isEmpty(uid)) {
            return false;
        } else {
            boolean needUpdate = false;
            CourseTypeConfig ctp = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId());
            needUpdate = dataService.needsUpdate(ctp.courseTypePrefix, level, LanguageUtils.getAppCurrentLanguage(), uid);
            if (needUpdate && HttpRequest.isNetworkAvailable(this)) {
                List<String> uids = new ArrayList<>();
                uids.add(uid);
                dataService.downloadKps(ctp.courseTypePrefix,
                        0x1388, 0, level, LanguageUtils.getAppCurrentLanguage(), uids, new WordFutureListener(this, w, uid));
                showLoading();
                return true;
            }
            // Returns true only when a download was started.
            return false;
        }
    }

    /**
     * Marks the lesson finished, so back and the exit icon leave directly. The controls are
     * replaced by the button row, which slides in from the bottom.
     */
    private void showFinishButtons(){
        isLessonFinished = true;
        mAudioController.setVisibility(View.GONE);
        mRecordRemainderContainer.setVisibility(View.GONE);
        Slide slide = new Slide(Gravity.BOTTOM);
        TransitionManager.beginDelayedTransition(mControllerContainer, slide);
        mBtnLayout.setVisibility(View.VISIBLE);
    }

    private void clearScoreRecords() {
        scoreRecords.clear();
    }

    /**
     * Download callback for requestWordAudio. It keeps the word and uid so that the detail dialog
     * can be opened for them once the data is available. Only completion and error act.
     */
    class WordFutureListener implements DownloadTask2.DownloadListener {
        final DialogLessonActivity activity;
        final Word word;
        final String uid;

        WordFutureListener(final DialogLessonActivity activity, final Word word, final String uid) {
            this.activity = activity;
            this.word = word;
            this.uid = uid;
        }

        public void futureStart() {
        }

        public void futureInPorgress(long completedSize, long totalSize) {
        }

        public void futureComplete(String filePath) {
            // Both outcome callbacks go through runOnUiThread, so the dialog and the loading view
            // are touched on the main thread. On completion the dialog is built before loading is
            // hidden.
            activity.runOnUiThread(new ShowWordDetailRunnable(this));
        }

        public void futureError(int code, String msg) {
            activity.runOnUiThread(new HideLoadingRunnable(this));
        }

        public void futureCancel() {
        }

        class ShowWordDetailRunnable implements Runnable {
            final WordFutureListener listener;

            ShowWordDetailRunnable(final WordFutureListener listener) {
                this.listener = listener;
            }

            public void run() {
                listener.activity.showWordDetailDialog(listener.word, listener.uid);
                listener.activity.hideLoading();
            }
        }

        class HideLoadingRunnable implements Runnable {
            final WordFutureListener listener;

            HideLoadingRunnable(final WordFutureListener listener) {
                this.listener = listener;
            }

            public void run() {
                listener.activity.hideLoading();
            }
        }
    }

    /**
     * Set the first time advanceSentence runs. initCloseDialog reads it to decide whether leaving
     * needs confirmation.
     */
    boolean hasStartedPractice = false;

    private void applyChineseDisplay(){
        hideToolTip();
        adapter.setChineseDisplay(AppSettings.getInstance2(this).getDisplaySetting());
    }

    /**
     * Advances the stored dialog speed first, then reads it back for both the speed label and the
     * running player, so all three agree.
     */
    private void applySpeedSetting() {
        PlaybackSpeeds.getDialogLessonSpeedAndAdvance();
        mDialogPlaylist.updateSpeedText();
        dialogPlayer.setSpeed(PlaybackSpeeds.getDialogLessonSpeed());
    }

    /**
     * Cycles the display ratio and updates its header icon. The current line is re-covered with
     * the new ratio unless it has already passed. Lines added later pick up the ratio through
     * createScoreRecord.
     */
    private void refreshDisplayRatio() {
        hideToolTip();
        LessonDisplayHelper.cycleDisplayRatio();
        mHeaderBar.setRightFourDrawable(LessonDisplayHelper.getDisplayIcon());
        if (scoreAchieved) {
            return;
        }
        adapter.updateCoverIndex(LessonDisplayHelper.getCoveredWordIndexes(lessonData.getDialog().get(currentIndex).getSentence(), 1 - LessonDisplayHelper.getDisplayRatio()));
    }

    /**
     * Shows `desc` in a tooltip pointing at `parent` with the given direction. The mic long-press
     * uses it.
     */
    protected void R(CharSequence desc, View parent, boolean isVertical, int direction) {
        PinyinTextBuilder tooltip = new PinyinTextBuilder().setText(desc).setDirection(direction);
        mToolTipLayout.showToolTipWithFlag(tooltip, parent, isVertical);
    }

    /**
     * Success plays sound type 0 and failure type 1. Only the success case is reached from
     * scoring.
     */
    private void playResultSound(boolean success){
        if (success){
            soundPlayer.playType0();
        } else {
            soundPlayer.playType1();
        }
    }

    /**
     * Builds a fresh settings dialog. A display-mode change is applied to the adapter at once. The
     * auto-audio switch writes straight to AppSettings, which loadFirstSentence and
     * advanceSentence read when each line appears.
     */
    protected void showSettingsDialog() {
        ReviewSettingsDialog.SettingsDialogBuilder builder = new ReviewSettingsDialog.SettingsDialogBuilder(141, this);
        builder.setDisplayListener(new ReviewSettingsDialog.DisplayModeListener() {
            public void onDisplayModeChanged(Dialog dialog, boolean isChange) {
                if (isChange) {
                    applyChineseDisplay();
                }
                dialog.hide();
            }
        });

        settingsDialog = builder.build();

        settingsDialog.setAutoAudioChecked(AppSettings.getInstance2(MainApplication.getContext()).getDialogLessonAutoAudioSetting(), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    AppSettings.getInstance2(MainApplication.getContext()).setDialogLessonAutoAudioSetting(true);
                } else {
                    AppSettings.getInstance2(MainApplication.getContext()).setDialogLessonAutoAudioSetting(false);
                }
            }
        });
    }

    /**
     * Alternates between starting and stopping the recorded replay. The MSG_COMPLETE message on
     * replayHandler also clears the flag.
     */
    private void toggleRecordPlayback(){
        // Word audio is stopped so that it doesn't overlap the replay of the take.
        mMediaPlayer.stop();
        if (isReplaying) {
           voiceRecorder.stopPlaying();
        } else {
            voiceRecorder.playScore();
        }
        isReplaying = !isReplaying;
    }

    /**
     * Most user actions call this first, so at most one tooltip stays up and it closes as soon as
     * the user does something else.
     */
    private void hideToolTip(){
        mToolTipLayout.dismissAll();
    }

    /**
     * Per-line reset: a new line starts with no pass, no attempts, and no recording or replay in
     * progress.
     */
    private void resetRecordingState(){
        isRecording = false;
        isReplaying = false;
        scoreAchieved = false;
        attemptCount = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvnet(ResourceEvent event) {
        hideToolTip();
        // Only resources tagged "dialog_lesson" are played, and none while recording, so lesson
        // audio is never captured into a take.
        if (event.resource == null || ! event.code.equals("dialog_lesson") || isRecording) return;
        audioManager.playResourceWithSpeed(event.resource, event.view, event.progress);
    }

    @Override
    protected void onStart() {
        // Subscribers receive events only while the activity is started. onStop unregisters them.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayerStateChangeEvent(AudioStateEvent event) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAssetAudioEvent(FilePathEvent event){
        // Events without a path are ignored. The others play through mMediaPlayer at the user's
        // playback speed.
        if (event == null || TextUtils.isEmpty(event.filePath)) return;
        String filePath = event.filePath;
        mMediaPlayer.playFileOrAssetAtSpeed(filePath, true, AppSettings.getInstance2(MainApplication.getContext()).getPlaySpeed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTipEvent(TipEvent event){
        hideToolTip();
        // Any open tooltip is closed first. A null event or tip then shows nothing.
        if (event == null || event.getTip() == null) return;
        showTipDialog(event.getTip());
    }

    private void showTipDialog(String content) {
        // Each tip creates a new InfoDialog and keeps it in tipDialog, so onDestroy can dismiss
        // the latest one.
        tipDialog = new InfoDialog.Builder(this, -1, getResources().getString(R.string.intro_dialog_title), content).create();
        if (!isFinishing()) {
            tipDialog.show();
        }
    }
}
