/*
 * Runs one lesson screen: it takes questions from a QuizState queue, shows each as a question
 * fragment, checks the answer, shows the result in a check panel, updates the progress bar and
 * saves a session record when the queue is empty. onCreate reads the intent and builds the course
 * helpers, wires the header and buttons, then calls loadLessonData, onLessonStart and
 * loadNextQuestion(true). The check button runs handleCheckOrContinue and doCheck, which store the
 * result and run the subclass hooks. The continue buttons call loadNextQuestion(false). Audio
 * requests from the pages are kept in fields guarded by the static stateLock, because playAudio,
 * resetLessonState and the download callback futureComplete all read and write them. Subclasses
 * supply the abstract hooks and may override the empty ones.
 */
package com.teltatro.lesson.activitys;

import action.ActionEvent;
import app.course.CourseTypeConfig;
import cynevio.KnowledgePointFilter;
import cynevio.LessonProgressStore;
import cynevio.PreferenceStore;
import cynevio.ProgressRecorder;
import app.evvilix.DownloadTask2;
import com.teltatro.utils.AppSettings;
import app.audio.LessonPlayerView;
import app.audio.LessonProgress;
import app.audio.LessonViewHelper;
import app.audio.QuizState;
import app.audio.SpeakingController;
import app.data.session.SessionUpload;
import app.data.session.TimedItem;
import app.review.srs.ResourceDetailLauncher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.ClientInfo;
import com.teltatro.data.bean.unproguard.FaqItem;
import com.teltatro.data.bean.unproguard.PageViewEvent;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.FeedbackRequest;
import com.teltatro.data.bean.unproguard.common.FragmentArgs;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec;
import com.teltatro.data.bean.unproguard.common.ResourceGroup;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.event.DismissEvent;
import com.teltatro.event.EventRegistry;
import com.teltatro.event.FilePathEvent;
import com.teltatro.event.HeightChangeEvent;
import com.teltatro.event.HideEvent;
import com.teltatro.event.LayoutConfigEvent;
import com.teltatro.event.ViewBounds;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.kotlin.utils.AnimatorUtils;
import com.teltatro.lesson.utils.ButtonConfigHelper;
import com.teltatro.lesson.utils.HC3QuestionFeedbackReporter;
import com.teltatro.lesson.utils.InputCheckManager;
import com.teltatro.lesson.utils.LessonTextVisibility;
import com.teltatro.lesson.utils.PianWuCheckManager;
import com.teltatro.lesson.view.ComboView;
import com.teltatro.lesson.view.HC3GrammarCardView;
import com.teltatro.review.activity.ResourceGrammarDetailActivity;
import com.teltatro.review.activity.ResourceWordDetailActivity;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.FragmentClassUtils;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ModelConfigHelper;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.LessonUidHelper;
import com.teltatro.utils.bussiness.SkillRecorder;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.BitmapUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.FeedbackTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.InputModeCheckButton;
import com.teltatro.views.dialog.FeedbackDialog;
import com.teltatro.views.dialog.ImageDialog;
import com.teltatro.views.dialog.ReviewSettingsDialog;
import com.teltatro.views.dialog.SpeakTipDialog;
import com.teltatro.views.dialog.WritingTipDialog;
import com.teltatro.views.widgets.CheckPanel;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.PinyinTextBuilder;
import com.teltatro.views.widgets.SlidingFrameLayout;
import com.teltatro.views.widgets.SpeakingAvgScoreView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.ToolTipView2;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.zalsalix.data.lesson.define.BasicLessonInfo;
import com.zalsalix.data.lesson.performance.LessonAccurate;
import com.zalsalix.data.lesson.performance.LessonDuration;
import com.zalsalix.data.lesson.performance.QuestionStatic;
import com.zalsalix.ui.base.BaseDialogFragment;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.dialog.QuitLessonDialog;
import com.zalsalix.utils.AccurateEncourage;
import com.zalsalix.utils.EncourageParam;
import com.zalsalix.utils.TimeEncourage;
import com.zalsalix.utils.UserEncourageManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity serves as the host that question pages call (LessonPlayerView), as the listener for
 * its own audio downloads, and as the handler for slide-up and back navigation.
 */
public abstract class BasicLessonActivity extends MainActivity implements LessonPlayerView, DownloadTask2.DownloadListener,
        SlidingFrameLayout.OnSlideUpListener, BackNavigationHandler {
    /**
     * Values of playState: playSound sets STATE_ACTIVE or STATE_PAUSED, and forceStopPlay sets
     * STATE_IDLE.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_DONE = 3;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_REVIEW = 1;
    public static final int MODE_EXTRA = 2;
    protected static final int NO_REQUEST = 0;

    public static final String KEY_SHIELD_TIP = "key_shield_tip";
    public static final String LESSON_ID_KEY = "lesson_id";
    public static final String LESSON_TYPE_KEY = "lesson_type";
    public static final String LESSON_STATE_KEY = "lesson_state";
    public static final String TOPIC_TYPE_KEY = "topic_type";
    public static final String TOPIC_ID_KEY = "topic_id";
    public static final String PLAY_ANIMATOR_KEY = "play_animator";
    public static final String LESSON_INDEX_KEY = "lesson_index";
    public static final String REVIEW_TYPE_KEY = "review_type";
    public static final String KEY_CALL_RESTART_BY_SELF = "KEY_CALL_RESTEART_BY_SELF";
    // key of the restored-state flag in the saved instance state
    public static String KEY_SAVED_STATE;

    /**
     * Marks "no play request" in fragmentPlayId and lastPlayId; resetLessonState restores both to
     * it.
     */
    private static final String NO_ID = "-1";
    /**
     * The lock is static, so every instance shares it. It guards the play request fields that
     * playAudio, resetLessonState and futureComplete touch; futureComplete may arrive off the main
     * thread, which is why it hands playback to runOnUiThread.
     */
    private static Object stateLock = new Object();
    /**
     * Created in bindViewModel on each onStart when useViewModel is set; its downloads are
     * cancelled in onStop.
     */
    protected SlientDownloadViewModel viewModel;

    /**
     * Holds the question queue and the stored check result. This class reads it but never assigns
     * it, yet loadNextQuestion, doCheck and updateProgress depend on it.
     */
    protected QuizState questionManager;
    protected LessonProgress progressCalculator;
    /**
     * Set only in createQuestionTransaction, and only when the new fragment implements
     * SpeakingController; a page that does not implement it leaves the previous controller in
     * place.
     */
    protected SpeakingController questionController = null;
    /**
     * Filled by buildFeedbackRequest just before a FeedbackTask sends it.
     */
    protected ResourceGroup feedbackRequest;
    /**
     * Created in initCheckPanel and set back to null in removeCheckPanel, so callers null-check it
     * before use.
     */
    protected CheckPanel checkPanel;
    /**
     * Taken from the current check panel in initCheckPanel; which button depends on the question's
     * model id.
     */
    protected ImageButton playIcon;
    protected ImageButton helpButton;
    protected WritingTipDialog writingTipDialog;
    protected SpeakTipDialog speakTipDialog;
    @Nullable
    protected QuitLessonDialog quitDialog;
    /**
     * Despite its name, this holds the settings dialog that showSettingsDialog builds and the
     * header's right-one action shows.
     */
    protected ReviewSettingsDialog closeDialog;
    protected FeedbackDialog feedbackDialog;
    /**
     * The image dialog opened from the feedback dialog's bitmap callback; releaseDialogs releases
     * and dismisses it.
     */
    protected ImageDialog resultDialog;
    /**
     * The page whose word tip is showing. dispatchTouchEvent and showFragment use it to decide
     * whether a touch should hide the tip.
     */
    private Fragment tipFragment;
    private ToolTipView2 tipView;
    protected FragmentArgs questionSpec = null;
    /**
     * Captured in showFeedbackDialog before the feedback dialog opens, sent with the report, and
     * recycled in releaseDialogs.
     */
    protected Bitmap screenshot = null;
    protected CourseTypeConfig lessonConfig;
    /**
     * These three helpers are created by reflection in initLessonComponents, using class names
     * taken from the course config.
     */
    protected PreferenceStore lessonHelper;
    protected KnowledgePointFilter lessonScorer;
    protected ProgressRecorder dataResolver;
    protected KpResourceManager lessonBridge;
    protected SoundEffectEngine voiceManager;
    protected LessonProgressStore lessonBinder;
    /**
     * Bound to the main looper in onCreate; it runs the delayed CheckRunnable after the keyboard
     * closes.
     */
    private Handler mainHandler;
    /**
     * Re-entry guard: dismissing the feedback dialog inside releaseDialogs fires its dismiss
     * listener, which calls releaseDialogs again while the first call is still running.
     */
    private boolean isDismissing = false;
    /**
     * The process-save token of the last result that notifyCheckResult passed on; the same token
     * is not passed on twice.
     */
    private String lastProcessToken;
    private int playState = STATE_IDLE;
    /**
     * Set by createQuestionTransaction for writing fragments and by actions 4 and 5 in
     * setCallback. When it is set and the keyboard is out, the check first hides the keyboard.
     */
    private boolean isWritingMode = false;
    /**
     * Set when a check is requested while the keyboard is out. onKeyboardHeightChanged consumes it
     * when the keyboard closes and posts the check 200 ms later.
     */
    private boolean pendingCheck = false;

    protected String languageCode;
    protected String courseId;

    // id of the last play request
    private String fragmentPlayId = NO_ID;
    // id of the last play request that was actually started
    private String lastPlayId = NO_ID;
    /**
     * When true, playback start is forwarded to the question page, and playSound treats a repeat
     * of the same request as a stop.
     */
    private boolean shouldCallBack;
    // -1 means normal playback without an explicit speed
    private float playSpeed = -1.0F;
    /**
     * playSound applies the requested speed only when this is true; otherwise the rate is 1.0.
     */
    private boolean isSlowPlay;
    /**
     * Local path and remote url of the current request; futureComplete compares them to drop
     * downloads for a request that was replaced.
     */
    private String currentPath;
    private String currentUrl;

    protected String topicId;
    protected String lessonId;
    protected int lessonState;
    protected int lessonType;
    public Context appContext;
    /**
     * Milliseconds of speaking, added by addSpeakingTime only for chunks over one second, and
     * recorded in seconds by onBackPressedCustom.
     */
    public long speakingTime = 0L;
    protected View contentView;
    protected View anchorView;
    /**
     * Read from the saved instance state in onCreate; a restored instance finishes at once unless
     * isNewLesson is set.
     */
    protected boolean isRestored = false;
    protected boolean hasGrammarCard = false;
    /**
     * When false, initCheckPanel hides the help button instead of wiring it to the feedback
     * dialog.
     */
    protected boolean showHelp = true;
    /**
     * When true, updateCheckPanelState turns off the literal translation on the check panel.
     */
    protected boolean autoNext = false;
    protected boolean loadingPending = false;

    /**
     * updateHeaderBar shows the display-switch button only when both hasHeaderBar and
     * headerVisible are true.
     */
    protected boolean hasHeaderBar = false;
    protected boolean headerVisible = true;
    protected boolean headerAnimating = false;

    /**
     * Entries appended by addProcess, each carrying a copy of the question's actions. canFinish
     * treats a non-empty list as having something to save.
     */
    protected ArrayList<TimedItem> processList = new ArrayList<>();

    /**
     * Per-question records read by provideLessonAccurate; entries with state 0 are not counted.
     */
    protected ArrayList<QuestionStatic> questionStatics = new ArrayList<>();

    protected boolean showQuestionTip = true;

    /**
     * When false, the FAQ button on the check panel stays hidden even for questions that have
     * FAQs.
     */
    protected boolean hasFaq = true;

    /**
     * Shown for most bottom layouts in subscribe; configs 0, 3 and 5 hide it.
     */
    @BindView(R.id.lesson_et_container)
    GradientLayout bottomMask;
    /**
     * Toggled by ActionEvent 100 (show) and 101 (hide). Its empty click listener makes it consume
     * taps while it is visible.
     */
    @BindView(R.id.iv_drag_mask)
    FrameLayout dragMask;
    @BindView(R.id.combo_text)
    ComboView comboText;
    @BindView(R.id.lesson_tip_for_fragment)
    ToolTipRelativeLayout mTipForFragment;
    @BindView(R.id.bottom_btn_container)
    FrameLayout mBottomBtnContainer;
    @BindView(R.id.question_container)
    FrameLayout mQuestionContainer;
    @BindView(R.id.lesson_grammar_card)
    HC3GrammarCardView grammarCardView;
    @BindView(R.id.header)
    FrameLayout mHeaderContainer;
    @BindView(R.id.check_panel_layout)
    FrameLayout mCheckPanelLayout;
    @BindView(R.id.header_bar)
    protected HeaderBar mHeaderBar;
    /**
     * Hidden when the header slides up and shown when it slides back, through the animators built
     * in playHeaderAnimations.
     */
    @BindView(R.id.header_bar_step)
    Space mHeaderBarStep;
    @BindView(R.id.loading_layout)
    HCProgressBar mLoadingLayout;
    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.bt_continue)
    public HCButton mContinueBtn;
    @BindView(R.id.rl_custom_progress_bar)
    RelativeLayout mProgressBarContainer;
    @BindView(R.id.custom_progress)
    public CustomProgressBar mProgressBar;
    @BindView(R.id.rl_check_and_countinue)
    RelativeLayout mCheckAndCountinueLayout;
    @BindView(R.id.ll_remeber_and_forget)
    LinearLayout mRemeberForgetLayout;
    @BindView(R.id.iv_forget)
    protected ImageButton mForgetBtn;
    @BindView(R.id.iv_remember)
    protected ImageButton mRemeberBtn;
    @BindView(R.id.bt_input_check_button)
    public InputModeCheckButton mInputCheckModeButton;
    @BindView(R.id.bt_check)
    HCButton mCheckBtn;
    @BindView(R.id.tip_container)
    RelativeLayout mTipContainer;
    /**
     * Hidden in onCreate. loadNextQuestion sets its label to the question's MId, and tapping it
     * recreates the activity.
     */
    @BindView(R.id.recreate)
    Button recreate;
    @BindView(R.id.lesson_global_tip)
    ToolTipRelativeLayout mGlobalTip;
    @BindView(R.id.writing_bottom)
    ConstraintLayout writingBottom;

    /**
     * Marks a writing question as answered right and moves on; wired in initHeaderAndButtons.
     */
    @BindView(R.id.writing_donw)
    public TextView writingDonw;
    @BindView(R.id.writing_again)
    public TextView writingAgain;

    @BindView(R.id.speaking_score)
    SpeakingAvgScoreView speakingAverageScore;

    /**
     * Progress values recomputed by updateProgress from progressCalculator after each result.
     */
    int progressCurrent = 0;
    int progressMax = 0;

    /**
     * onCreate finishes a restored instance unless this is true by then.
     */
    public boolean isNewLesson = false;

    public int retryCount = 0;

    /**
     * Together with isWritingPending and a queue of three or fewer questions, this lets
     * updateCheckPanelState enable the encourage state on the check panel.
     */
    public boolean canCheckWithoutInput = true;
    public boolean isWritingPending = false;
    public boolean hasPendingAnswer = false;

    public boolean isStopped = false;

    /**
     * When false, bindViewModel creates no view model and onStop cancels nothing.
     */
    public boolean useViewModel = true;

    /**
     * Passed to initCloseDialog to pick the quit dialog; onCreate overwrites it with
     * getLessonStyle once the lesson has started.
     */
    int closeDialogType = 1;

    /**
     * Copied from the spec's mHideHeaderBar for each question. animateHeader does nothing unless
     * it is true, and canCheck uses it to choose between the input check button and the check or
     * continue button.
     */
    public boolean hideHeaderBar = false;
    /**
     * Becomes true on the first loadNextQuestion call that is not the first question, and is not
     * reset here.
     */
    public boolean hasShownFragment = false;

    // Right answers in a row. The lesson stays perfect until the first wrong answer.
    public int combo = 0;
    public boolean isNowPerfectLesson = true;
    // Set when the combo reaches 5 or 10, so the next page is the combo page; cleared when it is
    // made.
    public boolean insertPageIntoNext = false;
    // Saved and restored with the lesson state.
    public boolean needShowProRight = false;
    // The user's encouragement setting, read when the lesson starts.
    public boolean showEncourage = true;
    /**
     * Built once in playHeaderAnimations; animateHeader starts one or the other.
     */
    private AnimatorSet hideAnimator = new AnimatorSet();
    private AnimatorSet showAnimator = new AnimatorSet();
    /**
     * The direction last requested from animateHeader; updateInputMode compares it with the wanted
     * state so an animation is not started twice.
     */
    private boolean headerHidden = false;

    /**
     * Held while checkAnswer's download runs and handed to the controller in the completion, then
     * cleared.
     */
    private String currentWordUid;
    private Word currentWord;

    /**
     * True while the keyboard height difference reported by onKeyboardHeightChanged is positive.
     */
    private boolean isKeyboardOut = false;

    /**
     * Hook called from onRestoreInstanceState after the framework restores the views.
     */
    public void onRestoreLessonState(Bundle savedInstanceState) {
    }

    /**
     * Hook called from onSaveInstanceState before the restored flag is written.
     */
    public void onSaveLessonState(Bundle outState) {
    }

    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    public int getLessonType() {
        return lessonType;
    }

    @Override
    public PianWuCheckManager getPianWuCheckManager() {
        // Delegates to LessonViewHelper with this activity.
        return LessonViewHelper.getCheckManager(this);
    }

    @Override
    public void goCheckPermission(PermissionUtils.PermissionCallback permissionCallback, Pair<String, String>... permissions) {
        // Forwards a page's permission request to the activity's checkPermission.
        BasicLessonActivity.this.checkPermission(permissionCallback, permissions);
    }

    /**
     * onCreate finishes a fresh instance when this returns false, before any lesson data is
     * loaded.
     */
    protected abstract boolean isLessonReady();

    /**
     * Called once for a fresh instance in onCreate, before onLessonStart and the first question.
     */
    protected abstract void loadLessonData();

    /**
     * A fragment from createCustomFragment takes priority: it replaces the question area without
     * advancing the queue. Otherwise the queue advances (except on the first call), the next
     * question's spec is applied and its fragment committed. An empty queue ends the lesson.
     */
    protected void loadNextQuestion(boolean isFirst) {
        hideTipFragment();
        mHeaderBar.hideLabel();
        if (!hasShownFragment) {
            if (!isFirst) {
                hasShownFragment = true;
            }
        }

        // When a subclass supplies a custom page, the queue is left untouched, so the same
        // question comes next after it.
        final Fragment fragment = createCustomFragment();
        if (fragment != null) {
            comboText.hideWithCallback(() -> {
                if (fragment == null) {
                    onCustomFragmentHidden();
                }
                return null;
            });

            // setPlayable(true) hides the bottom button container; the custom page has no check
            // buttons.
            setPlayable(true);
            removeCheckPanel();
            forceStopPlay();
            // Clears the play request so a download still finishing for the old page does not
            // start playing over the new one.
            resetLessonState();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Custom pages are passed isFirst false, so they slide in with the page animation.
            replaceQuestionFragment(transaction, fragment, false);

            if (transaction != null) {
                // commitAllowingStateLoss lets the swap go through even after the activity state
                // has been saved.
                transaction.commitAllowingStateLoss();
            }
            showQuestionView();
            return;
        }

        // On the first call the head of the queue is shown as it is; later calls move past the
        // answered question before peeking.
        if (!isFirst) {
            questionManager.moveToNextQuestion();
        }

        // On this path the fragment is null, so onCustomFragmentHidden runs once the combo text
        // has hidden.
        comboText.hideWithCallback(() -> {
            if (fragment == null) {
                onCustomFragmentHidden();
            }
            return null;
        });

        Question2 currentQuestion = questionManager.peekNextQuestion();
        int leftQuestions = questionManager.getQuestionQueueSize();

        // setPlayable(false) shows the bottom buttons again for a normal question.
        setPlayable(false);

        // An empty queue or a null next question ends the lesson. It is recorded with state 1,
        // then saveStudyProgress and onLessonEnd run, then onLessonPass(true), which closes the activity
        // by default.
        if (leftQuestions > 0 && currentQuestion != null) {
            // A question the user has got wrong before is announced with action 8; the base
            // setCallback reacts only to actions 4 and 5.
            if (currentQuestion.isEverWrong) {
                ActionEvent action = new ActionEvent();
                action.setActionId(8);
                setCallback(action);
            }
            Log.d("Question", "Question MID:" + currentQuestion.MId + "  left:" + leftQuestions);

            recreate.setText("" + currentQuestion.MId);
            removeCheckPanel();
            forceStopPlay();
            resetLessonState();
            // The order matters: hideHeaderBar must be set before updateInputMode reads it, and
            // both spec hooks run before the spec is copied into questionSpec and the fragment is
            // built.
            QuestionFragmentSpec spec = getFragmentSpec(currentQuestion);
            hideHeaderBar = spec.mHideHeaderBar;
            updateInputMode();
            onQuestionSpec(spec);
            applySpec(spec);
            onFragmentSpec(spec);
            questionSpec = new FragmentArgs();
            questionSpec.copyFragmentSpec(spec);
            // Returns null when the spec has no fragment class; then nothing is committed and the
            // previous page stays.
            FragmentTransaction transaction = createQuestionTransaction(spec, isFirst);
            if (transaction != null) {
                transaction.commitAllowingStateLoss();
            }

        } else {
            // End of lesson: speaking time is recorded, the record saved with state 1, study
            // progress stored, and onLessonPass(true) closes the activity by default.
            onBackPressedCustom();
            saveLessonRecord(1);
            saveStudyProgress();
            onLessonEnd();
            onLessonPass(true);
        }
    }

    /**
     * Dismisses every dialog that exists, then releases the feedback and image dialogs and the
     * screenshot. onDestroy calls it.
     */
    protected void dismissAllDialogs() {
        Dialog settingsDialog = closeDialog;
        if (settingsDialog != null) {
            settingsDialog.dismiss();
        }
        BaseDialogFragment speakDialog = speakTipDialog;
        if (speakDialog != null) {
            speakDialog.dismiss();
        }
        BaseDialogFragment writingDialog = writingTipDialog;
        if (writingDialog != null) {
            writingDialog.dismiss();
        }
        BaseDialogFragment quit = quitDialog;
        if (quit != null) {
            quit.dismiss();
        }
        releaseDialogs(true);
    }

    /**
     * Each field is cleared before its dialog is released, so a re-entrant call finds nothing
     * left. The feedback dialog is dismissed only on a full release, because the partial release
     * comes from that dialog's own dismiss listener.
     */
    protected void releaseDialogs(boolean isFullRelease) {
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        try {
            ImageDialog pendingResultDialog = resultDialog;
            resultDialog = null;
            if (pendingResultDialog != null) {
                pendingResultDialog.release();
                if (pendingResultDialog.isShowing()) {
                    pendingResultDialog.dismiss();
                }
            }

            FeedbackDialog pendingFeedbackDialog = feedbackDialog;
            feedbackDialog = null;
            if (pendingFeedbackDialog != null) {
                pendingFeedbackDialog.releaseImage();
                if (isFullRelease && pendingFeedbackDialog.isShowing()) {
                    pendingFeedbackDialog.dismiss();
                }
            }

            // The screenshot bitmap is recycled here and the field cleared, so the next feedback
            // dialog captures a new one.
            if (screenshot != null && !screenshot.isRecycled()) {
                screenshot.recycle();
            }
            screenshot = null;
        } finally {
            isDismissing = false;
        }
    }

    /**
     * The first question appears without animation. Later ones slide in from the right, or from
     * the left in a right-to-left language.
     */
    private void replaceQuestionFragment(FragmentTransaction transaction, Fragment fragment, boolean isFirst) {
        if (!isFirst) {
            if (LanguageUtils.isRtlLanguage()) {
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
        transaction.replace(R.id.question_container, fragment);
    }

    @Override
    public void showFragment(Fragment baseFragment) {
        // Hides the word tip only when the page asking is the one that owns the tip.
        if (tipFragment == baseFragment) {
            hideTipFragment();
        }
    }

    /**
     * A page calls this when it sets up its question, so no play request of the previous page is
     * left pending.
     */
    @Override
    public void reset() {
        resetLessonState();
    }

    /**
     * Runs under stateLock because futureComplete reads the same fields; after this, a download
     * that finishes no longer matches currentUrl and is dropped.
     */
    protected void resetLessonState() {
        synchronized (stateLock) {
            currentPath = "";
            currentUrl = "";
            shouldCallBack = false;
            fragmentPlayId = NO_ID;
            lastPlayId = NO_ID;
            isSlowPlay = false;
            // -1 tells futureComplete to play through playOrStopSound rather than playSound with a
            // speed.
            playSpeed = -1f;
        }
    }

    /**
     * Clearing headerVisible makes updateHeaderBar hide the right-three button for a custom page.
     */
    public void showQuestionView() {
        hideHeaderBar = false;
        headerVisible = false;

        mHeaderBar.hideRightTwo();
        updateInputMode();
        updateHeaderBar();
    }

    /**
     * Empties the panel layout and drops the reference; when there is no panel, nothing is done.
     */
    protected void removeCheckPanel() {
        if (checkPanel != null) {
            mCheckPanelLayout.removeAllViews();
            checkPanel = null;
        }
    }

    protected QuestionFragmentSpec getFragmentSpec(Question2 currentQuestion) {
        return QuestionFragmentSpec.getFragmentSpec(currentQuestion);
    }

    protected void applySpec(QuestionFragmentSpec spec) {
        if (spec == null) {
            return;
        }
        // The display-switch button is offered only for models that ModelConfigHelper supports.
        headerVisible = ModelConfigHelper.isSupportedModel(spec);
        updateHeaderBar();
    }

    /**
     * Attaches a copy of the current question's actions to the entry when the controller has any.
     * A null entry is still appended to processList.
     */
    protected void addProcess(@Nullable TimedItem entity) {
        if (entity != null && Objects.nonNull(questionController)) {
            List actions = questionController.getCurrentQuestionActions();
            if (actions != null && !actions.isEmpty()) {
                entity.as = new ArrayList<>(actions);
            }
        }
        processList.add(entity);
    }

    /**
     * Passes a stored result on at most once: trackQuestion and onCheckResult run only when the
     * result's process-save token differs from the last one passed. For example, if doCheck and a
     * later call both find the same result, only the first goes through. The token must not be
     * null.
     */
    protected final void notifyCheckResult() {
        AnswerResult result = questionManager.getCheckResult();
        if (result != null) {
            String processSaveToken = result.getProcessSaveToken();
            if (!processSaveToken.equals(lastProcessToken)) {
                trackQuestion(questionManager.getCurrentQuestion());
                onCheckResult(result);
                lastProcessToken = processSaveToken;
            }
        }
    }

    protected void onCheckResult(@NonNull AnswerResult result) {
    }

    /** Each answered question is counted once in the analytics; lessons that track do it here. */
    protected void trackQuestion(@Nullable Question2 question) {
    }

    /**
     * Action 4 turns writing mode on and action 5 turns it off; other ids are ignored here.
     */
    @Override
    public void setCallback(ActionEvent action) {
        if (action.getActionId() == 4) {
            isWritingMode = true;
        }
        if (action.getActionId() == 5) {
            isWritingMode = false;
        }
    }

    /**
     * The input-mode value is 2 in input mode and 1 otherwise, and null when the page does not
     * hide the header bar. questionSpec must already be set.
     */
    protected final void showDetailDialog(@NonNull PageViewEvent viewEvent) {
        String myAnswer = questionController != null ? questionController.getCurrentAnswer() : null;

        Integer checkInputMode = questionSpec.mHideHeaderBar ? Integer.valueOf(InputCheckManager.INSTANCE.getQuestionIsInputMode() ? 2 : 1) : null;

        HC3QuestionFeedbackReporter hc3QuestionFeedbackReporter = new HC3QuestionFeedbackReporter(viewEvent, myAnswer, checkInputMode, AppSettings.getInstance().getDisplaySetting());
        showFeedbackDialog(hc3QuestionFeedbackReporter);
    }

    @Override
    public void showResult() {
        // Runs the check without the feedback sound.
        doCheckSilently();
    }

    /**
     * Reports the playback error to the page, resets the play icon and posts an audio state event.
     */
    @Override
    public void onError() {
        if (Objects.nonNull(questionController)) {
            questionController.playbackStateChange(3);
        }
        if (null != playIcon) {
            playIcon.setImageDrawable(getResources().getDrawable(R.drawable.user_daily_practice_icon_stop_n));
        }
        EventBus.getDefault().post(new AudioStateEvent(2));
    }

    // runs a delayed check after the keyboard has closed
    private class CheckRunnable implements Runnable {
        /**
         * The 200 ms delayed check holds the activity only weakly, so a destroyed activity can be
         * collected and the check is then skipped.
         */
        WeakReference<BasicLessonActivity> activity;

        public CheckRunnable(BasicLessonActivity activity) {
            this.activity = new WeakReference<BasicLessonActivity>(activity);
        }

        @Override
        public void run() {
            BasicLessonActivity act = activity.get();
            if (act != null) {
                act.doCheck();
            }
        }
    }

    public void onResultShown(boolean isRight) {
    }

    /**
     * Closes the lesson with finish(2) whatever the argument is; subclasses override it to react
     * to a pass.
     */
    public void onLessonPass(boolean isPass) {
        finish(2);
    }

    /**
     * The old dialogs are released first. For question type 4, a DismissEvent goes out before the
     * screenshot and a HideEvent after it. The check panel is captured at half opacity and
     * restored at once.
     */
    private void showFeedbackDialog(@Nullable HC3QuestionFeedbackReporter hc3QuestionFeedbackReporter) {
        releaseDialogs(true);
        if (questionManager.getQuestionType() == 4) {
            EventBus.getDefault().post(new DismissEvent());
        }

        if (checkPanel != null) {
            checkPanel.setAlpha(0.5f);
            screenshot = BitmapUtils.captureScreen(BasicLessonActivity.this);
            checkPanel.setAlpha(1.0f);
        }

        if (questionManager.getQuestionType() == 4) {
            EventBus.getDefault().post(new HideEvent());
        }
        this.feedbackDialog = new FeedbackDialog.Builder(this).setScreenshot(screenshot).setBitmapListener(new FeedbackDialog.OnBitmapListener() {
            @Override
            public void onBitmap(final Bitmap bitmap) {
                // The image dialog is built with appContext and shown only while the activity is
                // not finishing.
                resultDialog = new ImageDialog.Builder(appContext).setBitmap(bitmap).create();
                if (!isFinishing()) {
                    resultDialog.show();
                }
            }
        }).setSendListener(new FeedbackDialog.OnSendClickListener() {
            @Override
            public void onSend(View view, boolean selectedOption1, boolean selectedOption2, String description) {
                // Without a network connection nothing is sent and the dialog stays open.
                if (!HttpRequest.isNetworkAvailable(getApplicationContext())) {
                    ToastHelper.createResToast(BasicLessonActivity.this, R.string.toast_network_default_content, Toast.LENGTH_SHORT).show();
                    return;
                }
                // With a reporter, the report goes through it. Without one, a FeedbackRequest is
                // built from this activity's state and sent by a FeedbackTask.
                if (hc3QuestionFeedbackReporter != null) {
                    ToastHelper.createResToastStyled(BasicLessonActivity.this, R.string.state_feedback_send_success_msg, Toast.LENGTH_SHORT, true).show();
                    hc3QuestionFeedbackReporter.submit(screenshot, description, selectedOption1);
                    if (feedbackDialog != null) {
                        feedbackDialog.dismiss();
                    }
                } else {
                    buildFeedbackRequest(description, selectedOption1);
                    FeedbackTask feedbackTask = new FeedbackTask(appContext.getApplicationContext());
                    if (screenshot != null && !screenshot.isRecycled()) {
                        feedbackTask.setScreenShot(Bitmap.createBitmap(screenshot));
                    }
                    feedbackTask.setEntity(feedbackRequest);
                    feedbackTask.setTaskListener(new BaseRequestTask.TaskListener() {

                        @Override
                        public void onGetResult(BaseRequestTask.ApiResult result) {
                            // A success toast is shown only when the server result code is "0";
                            // other outcomes show nothing.
                            if (result != null && result.code.equals("0")) {
                                ToastHelper.createResToastStyled(BasicLessonActivity.this, R.string.state_feedback_send_success_msg, Toast.LENGTH_SHORT, true).show();
                            }
                        }

                        @Override
                        public void onNetworkNotAvailable() {
                        }

                        @Override
                        public void onTaskStart() {
                        }

                        @Override
                        public void onTokenInvalid() {
                        }
                    });
                    feedbackTask.startTask();
                    if (feedbackDialog != null) {
                        feedbackDialog.dismiss();
                    }
                }
            }
        }).create();

        // Dismissing the dialog releases the bitmaps but does not try to dismiss it again.
        feedbackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                releaseDialogs(false);
            }
        });
        if (!isFinishing()) {
            feedbackDialog.show();
        }
    }

    /**
     * Only builds the dialog; the header's right-one action shows it right after. A changed
     * display mode refreshes the header and re-checks, and the dialog is hidden either way.
     */
    protected void showSettingsDialog() {
        int color = getCheckColor();
        ReviewSettingsDialog.SettingsDialogBuilder settingsDialogBuilder = new ReviewSettingsDialog.SettingsDialogBuilder(color, appContext);
        settingsDialogBuilder.setDisplayListener(new ReviewSettingsDialog.DisplayModeListener() {
            @Override
            public void onDisplayModeChanged(final Dialog dialog, final boolean isChange) {
                if (isChange) {
                    updateHeaderBar();
                    refreshCheckState();
                }
                dialog.hide();
            }
        });
        settingsDialogBuilder.setChangeListener(new ReviewSettingsDialog.ChangeListener() {
            @Override
            public void onChanged(final Dialog dialog, final boolean isChange) {
                if (isChange) {
                    refreshCheckState();
                }
            }
        });

        this.closeDialog = settingsDialogBuilder.build();
    }

    /**
     * The dialog is created even when the activity is finishing, but it is shown only while it is
     * not.
     */
    protected void showSpeakTip(final int position) {
        speakTipDialog = new SpeakTipDialog();
        if (!isFinishing()) {
            speakTipDialog.setSelectPage(position);
            speakTipDialog.show(getSupportFragmentManager());
        }
    }

    protected void showWritingTip() {
        writingTipDialog = new WritingTipDialog();
        if (!isFinishing()) {
            writingTipDialog.show(getSupportFragmentManager());
        }
    }

    protected void showFeedbackDefault() {
        showFeedbackDialog(null);
    }

    /**
     * Records speaking time in whole seconds; for example 12500 ms is recorded as 12. It returns
     * false.
     */
    protected boolean onBackPressedCustom() {
        SkillRecorder.recordVoiceTime(this, speakingTime / 1000L);
        return false;
    }

    protected void playCheckFeedback(boolean isRight) {
        if (isRight) {
            voiceManager.playType0();
        } else {
            voiceManager.playType1();
        }
    }

    /**
     * Builds a new check panel each time, replacing any old one in the layout. It slides the panel
     * up from its own height over 260 ms and wires its buttons. It picks the play icon by model
     * id, sets up the help, knowledge point detail and FAQ buttons, and posts the panel height
     * once it is laid out.
     */
    protected void initCheckPanel() {
        checkPanel = new CheckPanel(this);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        checkPanel.setLayoutParams(layoutParams);
        updateCheckPanelState();

        mCheckPanelLayout.removeAllViews();
        mCheckPanelLayout.addView(checkPanel);

        // The panel starts one full panel height below its place (relative Y 1.0) and ends at 0.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(260);
        animation.setInterpolator(new LinearOutSlowInInterpolator());

        checkPanel.startAnimation(animation);

        // Resets the panel's position and passes the new compact state to the controller.
        checkPanel.getChangeSizeBtn().setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionController != null) {
                    checkPanel.recoverPosition();
                    questionController.setEnabled(checkPanel.toggleCompactMode());
                }
            }
        });

        checkPanel.findViewById(R.id.iv_grammar).setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                onGrammarClick(checkPanel.getGrammarBtnId());
            }

            @Override
            protected void onFastClick() {
            }
        });

        // Continue from inside the panel goes through ThrottledClickListener, so a fast second tap
        // does nothing.
        checkPanel.findViewById(R.id.bt_continue).setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                questionController.startRecording2();
                loadNextQuestion(false);
            }

            @Override
            protected void onFastClick() {
            }
        });

        checkPanel.findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                questionController.reloadQuestion();
            }
        });
        // A long press on retry resets the recording instead of reloading the question.
        checkPanel.findViewById(R.id.bt_retry).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                questionController.resetRecording();
                return true;
            }
        });

        checkPanel.findViewById(R.id.bt_retry_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                questionController.reloadQuestion();
            }
        });
        checkPanel.findViewById(R.id.bt_retry_new).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                questionController.resetRecording();
                return true;
            }
        });

        // Model "45" uses the second play button in the panel layout; every other model uses the
        // first. questionSpec must be set.
        if (questionSpec.getModelId().equals("45")) {
            playIcon = (ImageButton) checkPanel.findViewById(R.id.iv_play_new);
        } else {
            playIcon = (ImageButton) checkPanel.findViewById(R.id.iv_play);
        }
        playIcon.setVisibility(View.VISIBLE);

        // A tap on the panel or the icon passes the playback request to the controller, then
        // starts the play animation unless the question's model is excluded.
        checkPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionController.onDestroy2();
                if (!LessonTextVisibility.isNotExcludedModel(questionSpec)) {
                    return;
                }
                playIcon.setImageDrawable(getResources().getDrawable(R.drawable.anim_audio_play));
                ((AnimationDrawable) playIcon.getDrawable()).start();
            }
        });
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionController.onDestroy2();
                if (!LessonTextVisibility.isNotExcludedModel(questionSpec)) {
                    return;
                }
                playIcon.setImageDrawable(getResources().getDrawable(R.drawable.anim_audio_play));
                ((AnimationDrawable) playIcon.getDrawable()).start();
            }
        });

        playIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                questionController.release2();
                if (!LessonTextVisibility.isNotExcludedModel(questionSpec)) {
                    return true;
                }
                playIcon.setImageDrawable(getResources().getDrawable(R.drawable.anim_audio_play));
                ((AnimationDrawable) playIcon.getDrawable()).start();
                return true;
            }
        });

        // The help button either opens the default feedback dialog or is hidden, depending on
        // showHelp.
        helpButton = (ImageButton) checkPanel.findViewById(R.id.bt_help);
        if (showHelp) {
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    showFeedbackDefault();
                }
            });
        } else {
            helpButton.setVisibility(View.GONE);
        }

        // Opens the detail screen that matches the kind of uid: grammar, character or word. An
        // empty id, or one of no known kind, does nothing.
        if (hasGrammarCard) {
            ImageButton button = (ImageButton) checkPanel.findViewById(R.id.iv_kp_detail);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String gid = getCurrentGrammarId();
                    if (!TextUtils.isEmpty(gid)) {
                        if (LessonUidHelper.isGrammarUid(gid)) {
                            ResourceGrammarDetailActivity.launch(appContext, courseId, gid);
                        } else if (LessonUidHelper.isCharacterUid(gid)) {
                            ResourceDetailLauncher.open(appContext, courseId, gid, true);
                        } else if (LessonUidHelper.isWordUid(gid)) {
                            ResourceWordDetailActivity.launch(appContext, courseId, gid);
                        }
                    }
                }
            });
        }

        // Hidden by default; shown only when the current question has FAQs. The click reads the
        // current question again before opening the FAQ screen.
        View faqButton = checkPanel.findViewById(R.id.bt_help_doubt);
        faqButton.setClickable(true);
        faqButton.setVisibility(View.GONE);
        if (questionManager != null) {
            final Question2 currentQuestion = questionManager.getCurrentQuestion();
            if (hasFaq) {
                List<FaqItem> faqs = currentQuestion.FAQs;
                if (faqs != null && faqs.size() > 0) {
                    faqButton.setVisibility(View.VISIBLE);
                    faqButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (questionManager != null) {
                                Question2 question = questionManager.getCurrentQuestion();
                                List<FaqItem> questionFaqs = question.FAQs;
                                if (questionFaqs != null && questionFaqs.size() > 0) {
                                    QuestionFAQActivity.start(appContext, question);
                                }
                            }
                        }
                    });
                }
            }
        }

        // One-shot listener: it removes itself after the first layout and posts the measured panel
        // height. The null check covers a panel removed before it was laid out.
        checkPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (checkPanel == null) {
                    return;
                }
                checkPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int height = checkPanel.getMeasuredHeight();
                EventBus.getDefault().post(new ViewBounds(0, height));
            }
        });
    }

    /**
     * When no confirmation is needed the lesson closes at once; otherwise the quit dialog's
     * confirm action finishes the lesson.
     */
    protected void initCloseDialog() {
        if (!isCloseConfirmNeeded()) {
            finish(2);
            return;
        }

        this.quitDialog = initCloseDialog(closeDialogType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception here is ignored so the lesson is still finished.
                    questionController.startRecording2();
                } catch (Exception ignored) {
                }
                finishLesson();
            }
        }, null);

        if (!isFinishing()) {
            quitDialog.show(this);
        }
    }

    /**
     * When there is something to save, the current question gets a result first. Scored fragments
     * use the controller's pass state, giving AnswerResult(right, 1) or (wrong, 0); all other
     * pages get (true, 0). Then the result is passed on, speaking time recorded, the record saved
     * with state 0, and the activity closed.
     */
    protected void finishLesson() {
        if (!canFinish()) {
            finish(2);
            return;
        }
        if (questionSpec != null && FragmentClassUtils.isScoredFragment(questionSpec.getClazz())) {
            boolean right = questionController.isQuestionPassed();
            AnswerResult result = new AnswerResult(right, right ? 1 : 0);
            questionManager.setCheckResult(result);
        } else {
            AnswerResult result = new AnswerResult(true, 0);
            questionManager.setCheckResult(result);
        }

        notifyCheckResult();
        onBackPressedCustom();
        saveLessonRecord(0);
        finish(2);
    }

    /**
     * True once any process entry exists, or when the controller reports fragment state 0. With an
     * empty list, questionController must be set.
     */
    protected boolean canFinish() {
        return CollectionUtils.isNotEmptyCollection(processList) || questionController.getFragmentState() == 0;
    }

    /** Runs once when a new lesson's questions are loaded, before the first question shows. */
    protected void onLessonStart() {
    }

    protected void onLessonEnd() {
    }

    /**
     * Runs once when the whole queue is done, after the record is saved: a lesson stores what was
     * learnt here (review items, knowledge point counts).
     */
    protected void saveStudyProgress() {
    }

    /**
     * The total comes from the calculator. The current value is scored from the answer, the
     * questions left, the current question's wrong count and its type, so a wrong answer can
     * change both the current value and the total.
     */
    protected void updateProgress(boolean isRight) {
        progressMax = progressCalculator.getLessonMax();
        mProgressBar.setTotalProgress(progressMax);
        progressCurrent = progressCalculator.calculateScore(isRight,
                questionManager.getQuestionQueueSize(),
                questionManager.getCurrentQuestionWrongTime(),
                questionManager.getQuestionType());
        mProgressBar.setCurrentProgress(progressCurrent);
    }

    /**
     * Runs on every onStart, so each start gets the view model (the same one while the activity
     * lives) and starts the topic download again.
     */
    protected void bindViewModel() {
        if (useViewModel) {
            viewModel = new ViewModelProvider(this).get(SlientDownloadViewModel.class);
            viewModel.startDownload(topicId);
        }
    }

    /**
     * Stops recording and, if a check panel is showing, checks the answer again under the new
     * setting.
     */
    protected void refreshCheckState() {
        if (questionController != null && Objects.nonNull(questionController)) {
            updateCheckModeButton();
            questionController.stopRecording2();
            if (checkPanel != null && checkPanel.getVisibility() == View.VISIBLE) {
                questionController.check(checkPanel);
            }
        }
    }

    /**
     * In input mode the button's input view is hidden (false); otherwise it is shown.
     */
    public void updateCheckModeButton() {
        if (InputCheckManager.INSTANCE.getQuestionIsInputMode()) {
            mInputCheckModeButton.updateInputViewVisibility(false);
        } else {
            mInputCheckModeButton.updateInputViewVisibility(true);
        }
    }

    // the header bar is only hidden while an input question has the keyboard open
    public void updateInputMode() {
        // Worked case: a page that hides the header bar, in input mode, with the keyboard out and
        // the header still shown, slides the header up. Once the keyboard closes or input mode
        // ends, a hidden header is asked to slide back.
        boolean currentInputMode = InputCheckManager.INSTANCE.getQuestionIsInputMode();
        if (hideHeaderBar) {
            if (currentInputMode) {
                if (isKeyboardOut) {
                    if (!headerHidden) {
                        animateHeader(true);
                    }
                } else {
                    if (headerHidden) {
                        animateHeader(false);
                    }
                }
            } else {
                if (headerHidden) {
                    animateHeader(false);
                }
            }
        } else {
            if (headerHidden) {
                animateHeader(false);
            }
        }
    }

    /**
     * Validates the input first; on success it hides the input check button and checks, closing
     * the keyboard first in input mode.
     */
    private void handleInputCheck() {
        if (canProceed()) {
            mInputCheckModeButton.setVisibility(View.GONE);
            if (InputCheckManager.INSTANCE.getQuestionIsInputMode()) {
                if (isKeyboardOut) {
                    questionController.hideKeyboard();
                    pendingCheck = true;
                } else {
                    doCheck();
                }
            } else {
                doCheck();
            }
        }
    }

    /**
     * Allowed when there is no controller, when the state asks to skip the alert, or when the
     * state is 0. Any other state shows that state's toast and blocks the check.
     */
    private boolean canProceed() {
        boolean allow = true;
        if (Objects.nonNull(questionController)) {
            InputCheckManager.CheckResult state = questionController.getInputCheckResult();

            if (state.getJumpAlert() || state.getState() == 0) {
                return allow;
            }
            InputCheckManager.INSTANCE.showInputToast(this, state.getState());
            allow = false;
        }
        return allow;
    }

    /**
     * initCheckPanel must run first, because the controller checks into the new panel. The result
     * is stored before updateProgress and the hooks read it, and notifyCheckResult comes last.
     */
    private void doCheck() {
        initCheckPanel();
        if (Objects.nonNull(questionController)) {
            AnswerResult result = (AnswerResult) questionController.check(checkPanel);

            boolean isRight = result.isRight();

            playCheckFeedback(isRight);
            questionManager.setCheckResult(result);
            updateProgress(isRight);
            List<KnowledgePointState> states = questionController.toPinyinList(result);
            onRecordsUpdated(states);
            onResultShown(isRight);
            onResultUpdated(result, states);
            notifyCheckResult();
        }
    }

    // checks without playing the feedback sound
    private void doCheckSilently() {
        initCheckPanel();
        if (Objects.nonNull(questionController)) {
            AnswerResult state = (AnswerResult) questionController.getAnswerView(checkPanel);
            boolean isRight = state.isRight();
            questionManager.setCheckResult(state);

            updateProgress(isRight);
            onRecordsUpdated(questionController.toPinyinList(state));
            onResultShown(isRight);
            onResultUpdated(state, questionController.toPinyinList(state));
            notifyCheckResult();
        }
    }

    /**
     * Shows the result of an answer that was checked outside the check button (a speaking
     * question scores itself): the check panel, the feedback sound, the progress and the result
     * hook, in doCheck's order. The caller has stored the result and calls notifyCheckResult last.
     */
    protected void showAnswerResult(boolean isRight) {
        initCheckPanel();
        playCheckFeedback(isRight);
        updateProgress(isRight);
        onResultShown(isRight);
    }

    private View getNullAnchor() {
        return null;
    }

    /**
     * A positive height difference means the keyboard is out. When it closes with a pending check,
     * the check is posted 200 ms later and the flag is cleared so it runs only once.
     */
    public void onKeyboardHeightChanged(int newHeightDiff) {
        isKeyboardOut = newHeightDiff > 0;
        if (isKeyboardOut) {
            if (Objects.nonNull(questionController)) {
                questionController.setSpeaking(true);
            }
            updateInputMode();
        } else {
            if (headerHidden) {
                updateInputMode();
            }

            if (pendingCheck) {
                mainHandler.postDelayed(new CheckRunnable(this), 200);
                pendingCheck = false;
            }
            if (Objects.nonNull(questionController)) {
                questionController.setSpeaking(false);
            }
        }

        onKeyboardToggle(isKeyboardOut);
    }

    /**
     * Example: a pending writing answer that may be checked without input and has 3 questions left
     * enables the encourage state; with 4 left it does not.
     */
    public void updateCheckPanelState() {
        if (this.isWritingPending && this.canCheckWithoutInput && questionManager.getQuestionQueueSize() <= 3) {
            checkPanel.setEncourageEnabled();
        }

        if (autoNext) {
            checkPanel.disableLiteralTrans();
        }
    }

    /**
     * In writing mode with the keyboard out, the keyboard is hidden and the check waits for it to
     * close; otherwise the check runs now.
     */
    private void handleCheckOrContinue() {
        if (isWritingMode) {
            if (isKeyboardOut) {
                questionController.hideKeyboard();
                pendingCheck = true;
            } else {
                doCheck();
            }
        } else {
            doCheck();
        }
    }

    @OnClick(R.id.loading_layout)
    public void onViewClicked() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BadgeUtils.INSTANCE.refreshSessionId();
        enableTimeEngagementStatic();
        appContext = this;
        if (savedInstanceState != null) {
            // The flag is true only when this instance state was written by onSaveInstanceState.
            isRestored = savedInstanceState.getBoolean(KEY_SAVED_STATE, false);
        }
        setContentView(R.layout.lesson_layout);

        ButterKnife.bind(this);
        recreate.setVisibility(View.GONE);
        recreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recreate();
            }
        });

        lessonBridge = new KpResourceManager(this);
        languageCode = LanguageUtils.getAppCurrentLanguage();
        hasKeyboardFunction();
        KeyboardUtils.init(this);
        updateCheckModeButton();
        // Used only to post the delayed check after the keyboard closes.
        mainHandler = new Handler(BasicLessonActivity.this.getMainLooper());

        // When a course helper class cannot be created, a toast is shown and the activity closes.
        if (!initLessonComponents()) {
            ToastHelper.createResToast(this, R.string.lesson_not_ready, Toast.LENGTH_SHORT).show();
            finish(2);
            return;
        }
        initHeaderAndButtons();

        View rootView = mMain.getRootView();
        if (rootView != null) {
            rootView.setBackgroundColor(ThemeResources.getThemeAttrColor(this, R.attr.generalOverallColor));
        }

        // Pending downloads are cancelled before a restored instance is closed or a fresh lesson
        // starts.
        DownloadHelper.cancelAllDownloads();
        // A restored instance closes unless isNewLesson is set. Even when it is set, the lesson is
        // not reloaded here and is left to the restore hooks.
        if (isRestored && !isNewLesson) {
            finish(2);
            return;
        }

        if (!isRestored) {
            if (!isLessonReady()) {
                finish(2);
                return;
            }
            loadLessonData();
            onLessonStart();
            loadNextQuestion(true);
        }

        // Only reached when the activity did not close above; the quit dialog type is set after
        // the first question has loaded.
        closeDialogType = getLessonStyle();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed after super.onDestroy, and any exception from that is ignored.
        hideTipFragment();
        super.onDestroy();
        try {
            dismissAllDialogs();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        // Stopping playback and clearing the request means a download that finishes while paused
        // does not start playing.
        forceStopPlay();
        resetLessonState();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        onRestoreLessonState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveLessonState(outState);
        // Written after the hook, so the next onCreate sees isRestored as true.
        outState.putBoolean(KEY_SAVED_STATE, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the event subscribers below receive
        // events only while the activity is started.
        EventBus.getDefault().register(this);
        bindViewModel();
    }

    @Override
    protected void onStop() {
        hideTipFragment();
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (useViewModel) {
            SlientDownloadViewModel model = viewModel;
            if (model != null) {
                model.cancelDownloads();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonActionEvent(ActionEvent event) {
        if (event.getActionId() == 101) {
            dragMask.setVisibility(View.GONE);
        }
        if (event.getActionId() == 100) {
            dragMask.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardApprearEvent(HeightChangeEvent event) {
        if (event == null) {
            return;
        }
        onKeyboardHeightChanged(event.heightDiff);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAssetAudioEvent(FilePathEvent event) {
        // Asset audio is skipped while the activity is paused; otherwise it plays at the user's
        // speed setting.
        if (event != null && !TextUtils.isEmpty(event.filePath)) {
            String path = event.filePath;
            if (!inPauseState) {
                mMediaPlayer.playAssetAtSpeed(path, true, AppSettings.getInstance2(MainApplication.getContext()).getPlaySpeed());
            }
        }
    }

    /**
     * Reads the lesson ids from the intent and sets up the audio player, pausing any other audio
     * entry. It then creates the three course helpers. Returns false when any of them fails.
     */
    protected boolean initLessonComponents() {
        courseId = CourseUtils.getCurrentCourseId();
        topicId = getIntent().getStringExtra("intent_t_id");
        lessonId = getIntent().getStringExtra("intent_l_id");
        lessonState = getIntent().getIntExtra("intent_l_s", 0);
        lessonType = getIntent().getIntExtra("intent_l_t", 0);

        mMediaPlayer = new AudioPlayer(this);
        mMediaPlayer.setPlayListener(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        voiceManager = SoundEffectEngine.getInstance(this);
        if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
            AudioPlayController.getInstance(this).pause();
        }
        lessonConfig = CourseConfig.getCourseInfoById(courseId);
        // Each named class needs a public constructor taking a Context and must match the type it
        // is cast to. Any failure, including a wrong type, is caught and makes the method return
        // false.
        try {
            // the course config names the classes that handle this course
            lessonHelper = (PreferenceStore) Class.forName(lessonConfig.businessClassName)
                    .getConstructor(Context.class).newInstance(this);
            lessonScorer = (KnowledgePointFilter) Class.forName(lessonConfig.dataClassName)
                    .getConstructor(Context.class).newInstance(this);
            dataResolver = (ProgressRecorder) Class.forName(lessonConfig.progressClassName)
                    .getConstructor(Context.class).newInstance(this);
            lessonBinder = lessonConfig.dataSource;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void initHeaderAndButtons() {
        mHeaderBar.setLeftDrawable(R.drawable.ic_turn_right);
        mHeaderBar.setRightOneDrawable(R.drawable.svg_setting);

        mHeaderBar.setRightOneTint(R.attr.reversedAlternateTextColor);
        mHeaderBar.setRightTwoAction(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
            }
        });
        mHeaderBar.setRightOneAction(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The settings dialog is built anew on each tap before it is shown.
                showSettingsDialog();
                if (closeDialog != null && !isFinishing()) {
                    closeDialog.show();
                }
            }
        });
        mHeaderBar.setRightThreeAction(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchDisplaySetting();
            }
        });

        mHeaderBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCloseDialog();
            }
        });

        mCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle drops a tap that comes right after the last one.
                if (!ClickThrottle.isRapidClick()) {
                    handleCheckOrContinue();
                }
            }
        });

        writingDonw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                // Stores a right result, code 1, and runs the same hooks as doCheck but without a
                // check panel or sound, then moves on.
                AnswerResult result = new AnswerResult(true, 1);
                questionManager.setCheckResult(result);
                updateProgress(result.isRight());
                List<KnowledgePointState> states = questionController.toPinyinList(result);
                onRecordsUpdated(states);
                onResultShown(result.isRight());
                onResultUpdated(result, states);
                notifyCheckResult();
                loadNextQuestion(false);
            }
        });
        // Moves on without storing a result for the question.
        writingAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isRapidClick()) {
                    loadNextQuestion(false);
                }
            }
        });
        mInputCheckModeButton.setChangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored input mode setting, refreshes the button and header, and tells
                // the controller the new mode: setRecording receives the new value, not the old
                // one.
                boolean settingInputMode = AppSettings.getInstance2(BasicLessonActivity.this).getInputQuestionMode();
                AppSettings.getInstance2(BasicLessonActivity.this).setInputQuestionMode(!settingInputMode);
                updateCheckModeButton();
                mInputCheckModeButton.refreshInputMode();
                updateInputMode();
                questionController.setRecording(!settingInputMode);
            }
        });

        mInputCheckModeButton.setCheckClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isRapidClick()) {
                    handleInputCheck();
                }
            }
        });

        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startRecording2 runs before the throttle test, so it runs even for a tap that is
                // then dropped.
                questionController.startRecording2();
                if (!ClickThrottle.isRapidClick()) {
                    loadNextQuestion(false);
                }
            }
        });

        if (Objects.nonNull(mTipForFragment)) {
            mTipForFragment.setCanTouch(false);
        }
        playHeaderAnimations();

        dragMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Both sets move the header and the progress bar together over 300 ms, between 0 and 200 dp
     * upward. For example, at 3 pixels per dp the offset is -600 px.
     */
    protected void playHeaderAnimations() {
        ObjectAnimator slideUpHeader = AnimatorUtils.INSTANCE.createSlideAnimator(300, mHeaderContainer, false, 0f, ScreenUtils.dpToPx(200.0F) * -1);
        ObjectAnimator slideUpProgressBar = AnimatorUtils.INSTANCE.createSlideAnimator(300, mProgressBarContainer, false, 0f, ScreenUtils.dpToPx(200.0F) * -1);
        hideAnimator.playTogether(slideUpHeader, slideUpProgressBar);

        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mHeaderBarStep.setVisibility(View.GONE);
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

        ObjectAnimator slideDownHeader = AnimatorUtils.INSTANCE.createSlideAnimator(300, mHeaderContainer, false, ScreenUtils.dpToPx(200.0F) * -1, 0f);
        ObjectAnimator slideDownProgressBar = AnimatorUtils.INSTANCE.createSlideAnimator(300, mProgressBarContainer, false, ScreenUtils.dpToPx(200.0F) * -1, 0f);
        showAnimator.playTogether(slideDownHeader, slideDownProgressBar);

        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mHeaderBarStep.setVisibility(View.VISIBLE);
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
    }

    // a touch outside the word tip closes it
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // A press outside the word tip closes it; the event is still dispatched as usual.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && tipFragment != null && !mTipForFragment.isTouchOnTip(e)) {
            hideTipFragment();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Scrolling with a mouse or trackpad outside the tip closes it as well.
        if (ev.getActionMasked() == MotionEvent.ACTION_SCROLL && tipFragment != null && !mTipForFragment.isTouchOnTip(ev)) {
            hideTipFragment();
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    /**
     * Does nothing unless the page hides the header bar. headerHidden is updated before the
     * animation starts.
     */
    protected void animateHeader(boolean hidden) {
        if (!hideHeaderBar) return;
        headerHidden = hidden;

        if (hidden) {
            hideAnimator.start();
        } else {
            showAnimator.start();
        }
    }

    @Nullable
    protected String getCurrentGrammarId() {
        // Uses the first knowledge point of the current question, which must have at least one.
        return questionManager.getCurrentQuestion().getKp().get(0).Id;
    }

    @Nullable
    public Fragment createCustomFragment() {
        return null;
    }

    public void onCustomFragmentHidden() {
    }

    protected void onGrammarClick(@Nullable String gid) {
    }

    /**
     * Closing asks for confirmation once there is something to save (see canFinish); a lesson with
     * nothing answered yet closes at once.
     */
    public boolean isCloseConfirmNeeded() {
        return canFinish();
    }

    protected abstract void onQuestionSpec(QuestionFragmentSpec spec);

    protected abstract void onFragmentSpec(QuestionFragmentSpec spec);

    /**
     * Display settings 1 and 2 show the switch button with the off or on icon; 0 and 3 hide it, as
     * does a page without a visible header.
     */
    protected void updateHeaderBar() {
        int setting = AppSettings.getInstance2(this).getDisplaySetting();

        if (hasHeaderBar && headerVisible) {
            switch (setting) {
                case 0:
                case 3:
                    mHeaderBar.hideRightThree();
                    break;
                case 1:
                    mHeaderBar.showRightThree();
                    mHeaderBar.setRightThreeDrawable(ThemeResources.getSwitchIconResId(false));
                    break;
                case 2:
                    mHeaderBar.showRightThree();
                    mHeaderBar.setRightThreeDrawable(ThemeResources.getSwitchIconResId(true));
                    break;
            }
        } else {
            mHeaderBar.hideRightThree();
        }
    }

    /**
     * Colour value handed to the settings dialog builder in showSettingsDialog; subclasses return
     * their own.
     */
    public int getCheckColor() {
        return 527;
    }

    /**
     * Toggles between settings 1 and 2 (1 becomes 2, 2 becomes 1), updates the icon and re-checks
     * the panel. Settings 0 and 3 are left as they are.
     */
    private void switchDisplaySetting() {
        int setting = AppSettings.getInstance2(this).getDisplaySetting();
        if (setting != 0 && setting != 3) {
            if (setting == 2) {
                AppSettings.getInstance2(this).setDisplaySetting(1);
                mHeaderBar.setRightThreeDrawable(ThemeResources.getSwitchIconResId(false));
            } else if (setting == 1) {
                AppSettings.getInstance2(this).setDisplaySetting(2);
                mHeaderBar.setRightThreeDrawable(ThemeResources.getSwitchIconResId(true));
            }
            refreshCheckState();
        }
    }

    /**
     * Value copied into closeDialogType at the end of onCreate.
     */
    protected int getLessonStyle() {
        return 1;
    }

    @Override
    public void onPlayStart() {
        // The page hears about playback start only for requests made with a callback; the event
        // bus is told in every case.
        if (shouldCallBack && Objects.nonNull(questionController)) {
            questionController.playbackStateChange(0);
        }
        EventBus.getDefault().post(new AudioStateEvent(0));
    }

    @Override
    public void onStopPlaying() {
        // Stop and completion are reported to the page whether or not the request asked for a
        // callback, and the play icon is reset.
        if (questionController != null) {
            questionController.playbackStateChange(2);
        }
        if (null != playIcon) {
            playIcon.setImageDrawable(getResources().getDrawable(R.drawable.user_daily_practice_icon_stop_n));
        }
        EventBus.getDefault().post(new AudioStateEvent(1));
    }

    @Override
    public void onCompletion() {
        if (questionController != null) {
            questionController.playbackStateChange(1);
        }
        if (null != playIcon) {
            playIcon.setImageDrawable(getResources().getDrawable(R.drawable.user_daily_practice_icon_stop_n));
        }
        EventBus.getDefault().post(new AudioStateEvent(3));
    }

    protected void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Stores a result with code 3 and moves on, without the result hooks or notifyCheckResult.
     */
    public void skipQuestion() {
        AnswerResult result = new AnswerResult(true, 3);
        questionManager.setCheckResult(result);
        loadNextQuestion(false);
    }

    /**
     * Like skipQuestion, but it also runs the hooks with an empty state list, counts the question
     * as right in the progress and passes the result on.
     */
    @Override
    public void refresh() {
        AnswerResult result = new AnswerResult(true, 3);
        questionManager.setCheckResult(result);
        onResultUpdated(result, new ArrayList<>());
        updateProgress(true);
        notifyCheckResult();
        loadNextQuestion(false);
    }

    @Override
    public void setAutoPlay(boolean isMustPlay) {
        if (isMustPlay) {
            voiceManager.playType0();
        } else {
            voiceManager.playType1();
        }
    }

    @Override
    public void setInteractive(boolean isIncrease, boolean loseBood) {
    }

    @Override
    public void showHints(List<String> gids, View cardView) {
    }

    @Override
    public void showTip(CharSequence tip, View anchor, boolean isGlobal, int position) {
    }

    @Override
    public void showPopup(View anchor, int showDirection, String tip) {
    }

    @Override
    public void onNextQuestion() {
    }

    @Override
    public void nextWord() {
    }

    @Override
    public void onUp() {
    }

    @Override
    public void onQuestionFinished() {
    }

    @Override
    public void setCheckable(boolean hideHeaderbar) {
    }

    @Override
    public boolean consumeCallback(ActionEvent action) {
        return false;
    }

    /**
     * On pages that hide the header bar, the input check button gets config 3 when it can check
     * and 1 when not. Otherwise the check button is updated if visible, else the continue button,
     * with state 1 or 2.
     */
    @Override
    public void canCheck(boolean canCheck) {
        if (hideHeaderBar) {
            if (canCheck) {
                mInputCheckModeButton.setConfig(3);
            } else {
                mInputCheckModeButton.setConfig(1);
            }
        } else {
            if (canCheck) {
                if (mCheckBtn.getVisibility() == View.VISIBLE) {
                    mCheckBtn.updateState(1);
                } else if (mContinueBtn.getVisibility() == View.VISIBLE) {
                    mContinueBtn.updateState(1);
                }
            } else {
                if (mCheckBtn.getVisibility() == View.VISIBLE) {
                    mCheckBtn.updateState(2);
                } else if (mContinueBtn.getVisibility() == View.VISIBLE) {
                    mContinueBtn.updateState(2);
                }
            }
        }
    }

    public void onWritingModeChanged() {
    }

    @Override
    public void startLesson() {
        handleCheckOrContinue();
    }

    /**
     * Stores a result with code 7, passes it on and moves to the next question.
     */
    @Override
    public void restart() {
        AnswerResult result = new AnswerResult(true, 7);
        questionManager.setCheckResult(result);
        notifyCheckResult();
        loadNextQuestion(false);
    }

    @Override
    public void setPlayable(boolean disable) {
        // The parameter hides the container when true: true gives GONE, false gives VISIBLE.
        int visible = disable ? View.GONE : View.VISIBLE;
        mBottomBtnContainer.setVisibility(visible);
    }

    /**
     * Builds the question fragment from the spec's class name and data. It records the fragment as
     * the controller when it implements SpeakingController and sets writing mode from the class.
     * Returns null when the spec has no class.
     */
    protected FragmentTransaction createQuestionTransaction(QuestionFragmentSpec spec, boolean isFirst) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (spec.getClazz() == null) {
            return null;
        }
        Fragment questionFragment = Fragment.instantiate(this, spec.getClazz(), spec.getData());
        if (questionFragment instanceof SpeakingController) {
            questionController = (SpeakingController) questionFragment;
        }
        if (FragmentClassUtils.isWritingFragment(spec.getClazz())) {
            isWritingMode = true;
        } else {
            isWritingMode = false;
        }
        replaceQuestionFragment(transaction, questionFragment, isFirst);
        return transaction;
    }

    @Override
    public void forceStopPlay() {
        // Stops the player and marks playback idle; it leaves the request fields alone.
        AudioPlayer player = this.mMediaPlayer;
        if (player != null) {
            player.stop();
        }
        playState = STATE_IDLE;
    }

    /**
     * The current sound stops while the file downloads; this activity receives the download
     * callbacks and plays the file in futureComplete.
     */
    private void startAudioDownload(final String url, final String path) {
        mMediaPlayer.stop();
        DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
        request.setLocation(url);
        request.setDownLoadTarget(path);
        request.setFutureListener(this);

        DownloadHelper.startDownload(request);
    }

    @Override
    public boolean bindWordViews(final Fragment targetFragment, final Word currentWord, View anchorView, final List<View> wordViews) {
        // When the tip layout is missing, the page is not added or the anchor is not attached,
        // nothing is shown; the method returns true on every path.
        if (mTipForFragment == null || !targetFragment.isAdded() || !anchorView.isAttachedToWindow()) {
            return true;
        }

        hideTipFragment();

        tipFragment = targetFragment;

        mTipForFragment.setTouchCallBack(() -> BasicLessonActivity.this.clearFragmentTip());
        // With the flag on, the layout builds the tip from the word itself. Otherwise the tip
        // shows the translation, with pinyin only in input mode.
        if (Hc3Flags.INSTANCE.isHc3Enabled()) {
            tipView = mTipForFragment.showToolTip(currentWord, anchorView, wordViews);
        } else {
            PinyinTextBuilder builder = new PinyinTextBuilder().setText(WordTextUtils.getTranslation(currentWord));
            if (InputCheckManager.INSTANCE.getQuestionIsInputMode()) {
                builder.setPinyin(currentWord.getWordDisplayPinyin());
            }
            tipView = mTipForFragment.showToolTipInternal(builder, anchorView, false, wordViews);
        }

        if (tipView != null) {
            // A clickable tip with no listener takes taps on the tip itself.
            tipView.setOnClickListener(null);
            tipView.setClickable(true);
        }

        return true;
    }

    /**
     * Hides the tip view and dismisses the layout's tips, but leaves tipFragment set;
     * clearFragmentTip, the layout's touch callback, clears it.
     */
    private void hideTipFragment() {
        if (tipFragment != null && mTipForFragment != null) {
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
            mTipForFragment.dismissAll();
        }
    }

    /**
     * Back closes any word tip, then asks to quit as the header's back button does.
     */
    @Override
    public void handleBackNavigation() {
        hideTipFragment();
        initCloseDialog();
    }

    /**
     * Records the request under the lock, with playSpeed -1 for normal speed. An empty path does
     * nothing. A valid local file plays now; an invalid one is deleted and downloaded again, and
     * futureComplete plays it when the download matches this request.
     */
    @Override
    public void playAudio(MediaSource resource, boolean shouldCallback, String fragmentPlayId, boolean isSlow) {
        synchronized (stateLock) {
            currentPath = resource.getPath();
            currentUrl = resource.getUrl();
            shouldCallBack = shouldCallback;
            this.fragmentPlayId = fragmentPlayId;
            isSlowPlay = isSlow;
            playSpeed = -1.0F;
        }
        if (TextUtils.isEmpty(currentPath)) {
            return;
        }
        if (FileUtils2.fileExists(currentPath)) {
            if (FileUtils2.isFileValid(currentPath)) {
                playOrStopSound(currentPath, currentUrl, shouldCallBack, isSlowPlay);
                return;
            }
            FileUtils2.deleteFile(currentPath);
        }
        startAudioDownload(currentUrl, currentPath);
    }

    /**
     * Same flow as playAudio, but it keeps the speed, so a valid file and a finished download both
     * go through playSound with that speed.
     */
    @Override
    public void playAudioWithSpeed(MediaSource resource, boolean shouldCallback, String fragmentPlayId, boolean isSlow, float speed) {
        synchronized (stateLock) {
            currentPath = resource.getPath();
            currentUrl = resource.getUrl();
            shouldCallBack = shouldCallback;
            this.fragmentPlayId = fragmentPlayId;
            isSlowPlay = isSlow;
            playSpeed = speed;
        }
        if (TextUtils.isEmpty(currentPath)) {
            return;
        }
        if (FileUtils2.fileExists(currentPath)) {
            if (FileUtils2.isFileValid(currentPath)) {
                playSound(currentPath, shouldCallBack, isSlowPlay, playSpeed);
                return;
            }
            FileUtils2.deleteFile(currentPath);
        }
        startAudioDownload(currentUrl, currentPath);
    }

    protected abstract void onRecordsUpdated(List<KnowledgePointState> stateList);

    protected abstract void onResultUpdated(AnswerResult answerResult, List<KnowledgePointState> kpList);

    /**
     * Builds the report from the lesson, the spec and the current answer. A model id or order that
     * does not parse is left unset. The package version comes from the spec when present,
     * otherwise from the stored lesson stats, and a failure there also leaves it unset.
     */
    protected void buildFeedbackRequest(String content, boolean unconvinced) {
        feedbackRequest = new ResourceGroup();
        feedbackRequest.env = new ClientInfo();
        feedbackRequest.lang = languageCode;
        feedbackRequest.type = FeedbackTask.TYPE_2;

        FeedbackRequest info = new FeedbackRequest();
        info.screenshot = null;
        info.email = AccountUtils.INSTANCE.getUserEmail();
        if (Objects.nonNull(questionController)) {
            info.answer = questionController.getCurrentAnswer();
        }
        info.unconvinced = unconvinced ? 1 : 0;
        info.cid = courseId;
        try {
            info.mid = Integer.valueOf(questionSpec.getModelId());
            info.o = Integer.valueOf(questionSpec.getOrder());
        } catch (Exception e) {
        }
        info.content = content;
        info.ltype = lessonType;
        info.lid = lessonId;
        info.cv = CourseConfig.COURSE_LEVELS.get(courseId);
        if (questionSpec != null && !TextUtils.isEmpty(questionSpec.getPackageVersion())) {
            try {
                info.pv = Integer.valueOf(questionSpec.getPackageVersion());
            } catch (Exception e) {
            }
        } else {
            try {
                info.pv = dataResolver.getStats(courseId, languageCode, lessonId).oldVersion;
            } catch (Exception e) {
            }
        }
        info.qid = questionSpec.getQuestionUid();

        feedbackRequest.info = info;
    }

    /**
     * Start time and duration come from the activity's time tracking; the end time is in seconds,
     * so 5500 ms becomes 5. Subclasses add their fields in fillSession before it is sent.
     */
    protected void saveLessonRecord(int state) {
        SessionUpload session = new SessionUpload();
        session.setSessionVersion(1)
                .setType(courseId)
                .setStartTime(getTimeEngagementStaticStartAt())
                .setDuration(getTimeEngagementStaticDuration())
                .setEndTime(System.currentTimeMillis() / 1000L);
        fillSession(session, state);
        sendSession(session);
    }

    protected void fillSession(SessionUpload session, int state) {
    }

    protected void sendSession(SessionUpload session) {
        // Overridable so subclasses can send the session differently.
        session.sendSession();
    }

    /**
     * Hides every bottom layout and shows the mask, then shows the one the config asks for.
     * Configs 0, 3 and 5 also hide the mask, and 5 calls onWritingModeChanged. An unknown config
     * leaves only the mask showing.
     */
    @Override
    public void subscribe(LayoutConfigEvent event) {
        if (event == null) {
            return;
        }
        mCheckAndCountinueLayout.setVisibility(View.GONE);
        mRemeberForgetLayout.setVisibility(View.GONE);
        mInputCheckModeButton.setVisibility(View.GONE);
        writingBottom.setVisibility(View.GONE);
        bottomMask.setVisibility(View.VISIBLE);
        int config = event.getLayoutConfig();
        switch (config) {
            case 0:
                bottomMask.setVisibility(View.GONE);
                break;
            case 1:
                mCheckAndCountinueLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                mRemeberForgetLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                bottomMask.setVisibility(View.GONE);
                mInputCheckModeButton.setVisibility(View.VISIBLE);
                mInputCheckModeButton.setChangeButtonVisible(true);
                break;
            case 4:
                writingBottom.setVisibility(View.VISIBLE);
                break;
            case 5:
                bottomMask.setVisibility(View.GONE);
                mInputCheckModeButton.setVisibility(View.VISIBLE);
                mInputCheckModeButton.setChangeButtonVisible(false);
                onWritingModeChanged();
                break;
        }
    }

    /**
     * With the keyboard shown the input button has no fixed mode (null); once it hides, the mode
     * is fixed to false.
     */
    public void onKeyboardToggle(final boolean isShown) {
        if (isShown) {
            mInputCheckModeButton.setFixedInputMode(null);
        } else {
            mInputCheckModeButton.setFixedInputMode(Boolean.FALSE);
        }
        updateCheckModeButton();
    }

    @Override
    public void postEvent(EventRegistry event) {
        if (event == null) {
            return;
        }
        // Key 0 configures the check button and key 1 the continue button; other keys are ignored.
        for (Map.Entry<Integer, Integer> entry : event.getEventMap().entrySet()) {
            int key = entry.getKey();
            int value = entry.getValue();
            if (key == 0) {
                updateButtonConfig(mCheckBtn, value, true);
            } else if (key == 1) {
                updateButtonConfig(mContinueBtn, value, false);
            }
        }
    }

    /**
     * Applies a layout config to a button when the button exists; a null button is skipped.
     */
    private void updateButtonConfig(HCButton target, int config, boolean active) {
        if (target != null) {
            if (active) {
                ButtonConfigHelper.applyConfig(target, getNullAnchor(), config);
            } else {
                ButtonConfigHelper.applyConfig(target, null, config);
            }
        }
    }

    @Override
    public void playOrStopSoundWithCompletePath(float speed, String path, boolean shouldCallback, boolean isSlow) {
        this.shouldCallBack = shouldCallback;
        playSound(path, shouldCallback, isSlow, speed);
    }

    // plays the file, or stops it when the same request is repeated while playing
    public void playSound(String path, boolean shouldCallback, boolean isSlow, float speed) {
        if (inPauseState) {
            return;
        }
        // Playback restarts unless the player is playing, the state is active, the request asks
        // for a callback and its id matches the last one started. For example, tapping the same
        // page's play button again while it plays stops the sound; a different id or a request
        // without a callback restarts it.
        if (!mMediaPlayer.isPlaying() || playState == STATE_PAUSED || !shouldCallback || playState == STATE_IDLE
                || (shouldCallback && !fragmentPlayId.equals(lastPlayId))) {
            float rate = isSlow ? speed : 1.0F;
            mMediaPlayer.playFileAtSpeed(path, rate);
            lastPlayId = fragmentPlayId;
        } else {
            mMediaPlayer.stop();
        }

        // Requests without a callback leave the state paused, so the next request always restarts
        // playback instead of stopping it.
        if (!shouldCallback) {
            playState = STATE_PAUSED;
        } else {
            playState = STATE_ACTIVE;
        }
    }

    @Override
    public void futureStart() {
    }

    @Override
    public void futureInPorgress(long readSize, long totalSize) {
    }

    /**
     * Ignores a download whose url is no longer current, or whose file is missing or a directory.
     * On the UI thread it checks again for pause, url and path before playing, since the request
     * may have changed meanwhile. playSpeed -1 selects playOrStopSound, any other value playSound.
     */
    @Override
    public void futureComplete(final String downloadUrl) {
        synchronized (stateLock) {
            if (!downloadUrl.equals(currentUrl)) {
                return;
            }
            final String path = currentPath;

            File targetFile = new File(path);
            if (!targetFile.exists() || targetFile.isDirectory()) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (inPauseState || !downloadUrl.equals(currentUrl)) {
                        return;
                    }
                    if (!path.equals(currentPath)) {
                        return;
                    }
                    if (playSpeed == -1.0F) {
                        playOrStopSound(currentPath, currentUrl, shouldCallBack, isSlowPlay);
                    } else {
                        playSound(currentPath, shouldCallBack, isSlowPlay, playSpeed);
                    }
                }
            });
        }
    }

    @Override
    public void futureError(final int code, String error) {
        // A failed download only hides the loading view; nothing plays.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    @Override
    public void futureCancel() {
    }

    @Override
    public void addSpeakingTime(final long time) {
        // Chunks of one second or less are dropped; for example 800 ms adds nothing and 1500 ms
        // adds 1500.
        if (time > 1000L) {
            speakingTime += time;
        }
    }

    /**
     * Returns whether the word's knowledge point data needs updating. If it does and the network
     * is up, the data is downloaded with a loading view. Its completion hands the remembered word
     * to the controller and clears it. Without a network, the result is still true but nothing is
     * downloaded.
     */
    @Override
    public boolean checkAnswer(final int type, final String uid, final Word word) {
        if (word == null || TextUtils.isEmpty(uid)) {
            return false;
        }
        this.currentWordUid = uid;
        this.currentWord = word;
        boolean needsUpdate = lessonBridge.needsUpdate(lessonConfig.courseTypePrefix, type, languageCode, uid);
        if (needsUpdate && HttpRequest.isNetworkAvailable(BasicLessonActivity.this)) {
            List<String> uids = new ArrayList<>();
            uids.add(uid);
            lessonBridge.downloadKps(lessonConfig.courseTypePrefix, 5000, 0, type, languageCode, uids, new DownloadTask2.DownloadListener() {
                @Override
                public void futureComplete(final String url) {
                    BasicLessonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            questionController.saveAnswer(currentWordUid, currentWord);
                            currentWord = null;
                            currentWordUid = null;
                            hideLoading();
                        }
                    });
                }

                @Override
                public void futureError(int code, String error) {
                    BasicLessonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                }

                @Override
                public void futureCancel() {
                }

                @Override
                public void futureInPorgress(long current, long total) {
                }

                @Override
                public void futureStart() {
                }
            });
            showLoading();
        }

        return needsUpdate;
    }

    /**
     * Drops the tip references and the touch callback, then tells the previous page the tip closed
     * when that page implements TouchCallback.
     */
    private void clearFragmentTip() {
        final Fragment previous = tipFragment;
        this.tipFragment = null;
        this.tipView = null;
        mTipForFragment.setTouchCallBack(null);
        if (previous instanceof ToolTipRelativeLayout.TouchCallback) {
            ((ToolTipRelativeLayout.TouchCallback) previous).onDismiss2();
        }
    }

    /**
     * Builds an accuracy encouragement from this lesson's answer counts and the given parameters.
     */
    public AccurateEncourage provideAccureateEncourage(boolean isRecall, EncourageParam param) {
        AccurateEncourage encourage = new AccurateEncourage(this, isRecall);
        encourage.initAspect(provideLessonAccurate());
        encourage.setParam(param);
        return encourage;
    }

    /**
     * Builds a time encouragement from the course, the lesson info and the time spent so far.
     */
    public TimeEncourage provideTimeEncourage(EncourageParam param) {
        TimeEncourage encourage = new TimeEncourage(this);
        encourage.initAspect(new LessonDuration(this.courseId, this.provideLessonBasicInfo(), this.getTimeEngagementStaticDuration()));
        encourage.setParam(param);
        return encourage;
    }

    public BasicLessonInfo provideLessonBasicInfo() {
        // Without a lesson id, it falls back to an empty id with type 1 and state 1.
        if (lessonId == null) {
            return new BasicLessonInfo("", 1, 1);
        }
        return new BasicLessonInfo(this.lessonId, this.lessonType, this.lessonState);
    }

    /**
     * Counts only entries whose state is not 0. For example, states 0, 1 (right) and 2 (wrong)
     * give total 2 and right 1. The rate comes from the whole list.
     */
    public LessonAccurate provideLessonAccurate() {
        int total = 0;
        int right = 0;
        for (QuestionStatic quest : this.questionStatics) {
            if (quest.getState() == 0) {
                continue;
            }
            ++total;
            if (!quest.isRight()) {
                continue;
            }
            ++right;
        }
        return new LessonAccurate(this.courseId, this.provideLessonBasicInfo(), UserEncourageManager.INSTANCE.getRate(this.questionStatics), right, total);
    }
}
