/*
 * Runs one lesson screen: it takes questions from a QuestionController, shows each one as a
 * fragment in the lesson container, and handles checking, skipping, redoing and exiting. Fragments
 * call back into this activity through LessonCallback methods for answer results, check-button
 * state, tips, and audio and resource requests, and each outcome is submitted to the controller
 * and shown on the progress bar. Audio and resource downloads share the static lock and the
 * audioUrls list, so download callbacks can tell the two apart; their UI work is posted with
 * runOnUiThread. At start it reads intent extras in initData, builds views, needs loadQuestions to
 * return true, and then shows the first question. When prepareQuestion returns null the lesson
 * ends with a "passed" session, and exiting early sends "closed".
 */
package com.teltatro.ui.lesson.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.core.CheckResult;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.core.LessonInfoManager;
import com.teltatro.core.SessionRequest;
import com.teltatro.core.TopicManager;
import com.teltatro.core.download.AudioPathResolver;
import com.teltatro.core.download.DownloadManager;
import com.teltatro.core.download.DownloadManager2;
import com.teltatro.core.model.Question;
import com.teltatro.core.model.lesson.FragmentSpec;
import com.teltatro.core.model.lesson.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.core.model.pending.PendingQuestion;
import com.teltatro.core.session.SessionManager;
import com.teltatro.core.session.SettingsManager;
import com.teltatro.domain.lesson.ProgressCalculator;
import com.teltatro.domain.lesson.QuestionController;
import com.teltatro.handwriting.Recognizer;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.ExerciseView;
import com.teltatro.views.dialog.ConfirmDialog;
import com.teltatro.ui.dialog.ExitDialog;
import com.teltatro.views.dialog.ImageDialog;
import com.teltatro.ui.dialog.ReportDialog;
import com.teltatro.ui.extras.LessonIntentKeys;
import com.teltatro.ui.game.util.SpeakingTimeRecorder;
import com.teltatro.ui.layouts.CustomProgressBar;
import com.teltatro.ui.layouts.DragPanel;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.ui.layouts.PopupDialog;
import com.teltatro.ui.layouts.tooltip.ToolTip;
import com.teltatro.ui.layouts.tooltip.ToolTipRelativeLayout;
import com.teltatro.ui.lesson.CheckableFragment;
import com.teltatro.ui.lesson.LessonCallback;
import com.teltatro.ui.lesson.LessonFragment;
import com.teltatro.ui.lesson.writing.WritingFragment;
import com.teltatro.ui.lesson.writing.WritingPracticeFragment;
import com.teltatro.ui.review.ResourceCharDetailActivity;
import com.teltatro.ui.review.ResourceGrammarDetailActivity;
import com.teltatro.ui.review.ResourceWordDetailActivity;
import com.teltatro.ui.review.data.ReviewDataManager;
import com.teltatro.ui.review.event.PanelHeightEvent;
import com.teltatro.ui.review.util.ReviewKpSplitter;
import com.teltatro.utils.common.AnalyticsUtils;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.ClickUtils;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.Logger;
import com.teltatro.utils.common.NetworkUtils;
import com.teltatro.utils.network.request.ReportSender;
import com.teltatro.voice.player.VoiceManager;
import com.teltatro.voice.player.VoicePlayer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Subclasses supply the question source by overriding loadQuestions and can react through the
 * empty hooks onViewsReady, onChecked, onAnswerWrong, onAllQuestionsFinished, onSessionFinished
 * and uploadSession. The activity is also the download listener for audio and resources, the drag
 * panel's listener and the AudioPlayer's play listener.
 */
public class BaseLessonActivity extends BaseActivity
        implements DownloadManager2.DownloadListener, DragPanel.DragListener,
                    LessonCallback, AudioPlayer.PlayListener {

    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;

    public static final String EXTRA_LESSON_TYPE = "lesson_type";
    public static final String EXTRA_LESSON_STATE = "lesson_state";
    public static final String EXTRA_TOPIC_TYPE = "topic_type";
    public static final String EXTRA_TOPIC_ID = "topic_id";
    public static final String EXTRA_PLAY_ANIMATOR = "play_animator";
    public static final String EXTRA_LESSON_INDEX = "lesson_index";
    public static final String EXTRA_REVIEW_TYPE = "review_type";

    protected static final int DEFAULT_VALUE = 0;
    protected static final int MAX_PENDING_QUESTIONS = 50;

    /**
     * Names for the three values audioState holds, though the code writes the literals 0, 1 and 2
     * directly: 0 after stopAudio, 1 when the last play request was automatic, 2 when it came from
     * the user.
     */
    private static final int AUDIO_STATE_NONE = 0;
    private static final int AUDIO_STATE_ONE = 1;
    private static final int AUDIO_STATE_TWO = 2;

    /**
     * pauseTime holds this value until the first onPause, so the onResume that follows onCreate
     * shifts nothing.
     */
    private static final long NO_PAUSE_TIME = -1L;
    private static final int DEFAULT_FLAG = 1;

    /**
     * Starting value of both audio ids, so the first requested id never matches audioLastId.
     */
    private static final String NO_ID = "-1";
    public static final String KEY_SHIELD_TIP = "key_shield_tip";

    public static final String KEY_LESSON_CONTINUE = "lesson_continue";
    public static final String KEY_LESSON_IS_SPECIAL = "key_lesson_is_special";

    /**
     * Bundle key for the flag that onSaveInstanceState writes and onCreate reads to detect a
     * recreated activity.
     */
    public static String KEY_IS_RESTORED;

    public static final String EXTRA_LESSON_ID = "lesson_id";

    /**
     * Class names for which createTransaction sets hasKeyboardInput, which makes a check wait for
     * the soft keyboard to close.
     */
    private static ArrayList<String> fragmentsWithoutCheck = new ArrayList<String>();
    /**
     * Class names that isWritingFragment matches; a match makes showResultPanel post the panel
     * height for the writing fragments.
     */
    private static ArrayList<String> writingFragments = new ArrayList<String>();
    /**
     * Static, so it is shared by every instance; it guards audioUrls and the audio request fields
     * between requestAudio or downloadAudio and the download success callback.
     */
    private static Object lock = new Object();

    static {
        fragmentsWithoutCheck.add(LessonFragment.class.getName());
        fragmentsWithoutCheck.add(WritingFragment.class.getName());
        fragmentsWithoutCheck.add(WritingPracticeFragment.class.getName());

        writingFragments.add(WritingFragment.class.getName());
        writingFragments.add(WritingPracticeFragment.class.getName());
    }

    protected String topicId;
    protected String lessonId;
    /**
     * lessonState, topicType and lessonType come from intent extras in initData and default to 0.
     * lessonType 3 makes lesson ids and versions come from the current question's spec, and
     * topicType 1 marks a special topic lesson.
     */
    protected int lessonState;
    protected int lessonType;
    protected int topicType;
    protected boolean playAnimator;
    /**
     * In preview mode answer results only play the right or wrong sound, and back or close leaves
     * without the exit dialog.
     */
    protected boolean isPreviewMode;
    protected boolean isHintMode;
    protected int lessonIndex;

    protected ConfirmDialog confirmDialog;
    protected ReportDialog feedbackDialog;
    protected ImageDialog screenshotDialog;

    protected View normalHeaderBar;
    protected HeaderBar writingHeaderBar;
    protected ImageView bloodView;

    protected View skipButtonContainer;
    protected TextView skipText;
    protected Button nextButton;
    protected Button checkButton;
    protected Button writeOkButton;

    protected View mainView;
    protected DragPanel dragPanel;
    protected CustomProgressBar progressBar;

    protected View bloodOptionView;
    protected ImageView optionView;

    protected LinearLayout rightWrongPanel;
    protected ImageButton rememberButton;
    protected ImageButton forgetButton;

    protected QuestionController questionController;
    protected VoicePlayer voicePlayer;

    protected ReviewDataManager reviewController;

    protected String language;

    protected ProgressCalculator progressCalculator;
    private PopupDialog popupDialog;
    private View headerBar;
    private View closeBtnContainer;
    private View closeButton;
    private View holeTipContainer;
    private ToolTipRelativeLayout globalTipLayout;
    private View checkArea;
    private View fragmentTipLayout;
    private Handler handler;
    // resource waiting for its download
    private String pendingWord;
    private Word pendingWordInfo;
    private RelativeLayout loadingLayout;
    private ExitDialog exitDialog;
    // audio info
    private String audioWord;
    private String audioKey;
    // urls of audio downloads not yet reported back
    private final List<String> audioUrls = new ArrayList<>();
    /**
     * Id of the latest audio request; playAudio copies it to audioLastId whenever it starts
     * playback, which is how a repeated automatic request for the same id is recognised.
     */
    private String audioCurrentId = NO_ID;
    private String audioLastId = NO_ID;
    /**
     * Also read by onPlayStarted, which reports the started state to the fragment only for
     * automatic plays.
     */
    private boolean audioAutoPlay;
    private boolean audioIsSlow;

    public Context context;
    public boolean isRestored = false;
    /**
     * Replaced by createTransaction for every question. Many callbacks cast it to ExerciseView
     * without a check, so they rely on question fragments implementing that interface.
     */
    protected Fragment currentFragment = null;
    protected FragmentSpec currentSpec = null;
    protected Bitmap screenshotBitmap = null;
    protected View panelView = null;
    /**
     * Animated option hint, shown until the user has tapped the option button once; it stays null
     * if the resource fails to load.
     */
    private GifDrawable optionGif = null;
    /**
     * Decides in showResultPanel whether the redo button is shown.
     */
    protected boolean canRedo = false;
    private boolean isDebugInfoEnabled = false;
    /**
     * Read only by the two playAudio overloads to choose between stopping and playing.
     */
    private int audioState = 0;
    /**
     * Milliseconds of recorded speaking collected by onRecordTime and saved in whole seconds by
     * updateSpeakingTime.
     */
    public long speakingTime = 0L;
    protected boolean useAssetAudio = false;
    /**
     * True for fragments in fragmentsWithoutCheck. onCheckClicked then defers the check while the
     * keyboard is shown.
     */
    private boolean hasKeyboardInput = false;
    /**
     * Set when a check was requested while the keyboard was up. onVisibleHeightChanged clears it
     * and runs the check once the keyboard has closed.
     */
    private boolean pendingCheck = false;
    protected boolean isReviewMode = false;
    public long startTime = 0L;
    public long activeStartTime = 0L;
    /**
     * Wall-clock time of the last onPause. onResume uses it to push activeStartTime forward by the
     * paused span.
     */
    private long pauseTime = NO_PAUSE_TIME;
    /**
     * Full screen height in pixels, set in initData and used as the reference for detecting the
     * keyboard.
     */
    private int screenHeight = 0;
    protected boolean showKpDetail = false;
    protected ArrayList<PendingQuestion> pendingQuestions = new ArrayList<>();
    private boolean isKeyboardShown = false;

    /**
     * Passed to the global tip layout so that dismissing the tip there also dismisses the
     * fragment's own tip.
     */
    private ToolTipRelativeLayout.TouchCallBack tipCallback = new ToolTipRelativeLayout.TouchCallBack() {
        @Override
        public void onDismiss() {
            if (currentFragment instanceof ExerciseView) {
                ((ExerciseView) currentFragment).dismissTip();
            }
        }
    };

    /**
     * Reacts only to the finger lifting. It clears the touch callback before dismissing and then
     * calls dismissTip itself. It returns true for every event, so views under the tip overlay
     * receive no touches while it is attached.
     */
    private View.OnTouchListener tipTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                globalTipLayout.setTouchCallBack(null);
                globalTipLayout.dismiss();
                if (currentFragment instanceof ExerciseView) {
                    ((ExerciseView) currentFragment).dismissTip();
                }
            }
            return true;
        }
    };

    private String[] groupOne = { "16", "17", "23", "24", "30", "31", "34", "36", "39" };
    private String[] groupTwo = { "25", "26", "40" };
    private String[] groupThree = { "6", "8", "10", "11", "18", "20", "37", "41" };
    private String[] groupFour = { "15", "27", "28", "32" };
    private String[] groupFive = { "9", "19", "38" };
    /**
     * showQuestionInfo looks up the current model id in these five groups and uses the group's
     * position as an index into optionHints.
     */
    private String[][] optionGroups = { groupOne, groupTwo, groupThree, groupFour, groupFive };
    /**
     * Six hints for five groups. A model id found in no group gives index 5 and so the sixth hint.
     */
    private String[] optionHints = { "看题干弹泡，选项，选错误答案看浮层",
                                    "选错误答案看浮层",
                                    "看题干，选错误答案看浮层",
                                    "没有题干（听力题），看选项，选错误答案看浮层",
                                    "题干是中文，看弹泡，看选项。先选错误答案看浮层是不是标准答案。再选所有possible answer",
                                    "看汉字解释"
                                    };

    /**
     * Questions with keyboard input must not be checked while the keyboard is open. The fragment
     * is asked to hide it, and onVisibleHeightChanged runs the check later through CheckRunnable.
     */
    private void onCheckClicked() {
        if (hasKeyboardInput) {
            if (isKeyboardShown) {
                // check again once the keyboard is gone
                ((ExerciseView) currentFragment).hideKeyboard();
                pendingCheck = true;
            } else {
                checkAnswer();
            }
            return;
        }
        checkAnswer();
    }

    /**
     * The result panel is created before the fragment's check so that check can fill the new
     * dragPanel. The check button is disabled first to block a second tap while this runs. After
     * submitting, the progress is updated, then onChecked is called.
     */
    private void checkAnswer() {
        checkButton.setEnabled(false);
        showResultPanel();
        if (currentFragment instanceof ExerciseView) {
            CheckResult result = (CheckResult) ((ExerciseView) currentFragment).check(dragPanel);
            boolean isRight = result.isRight;
            if (!isRight) {
                voicePlayer.playWrong();
                onAnswerWrong();
            } else {
                voicePlayer.playRight();
            }
            // The check button is hidden so the panel's next and redo buttons become the way
            // forward.
            checkButton.setVisibility(View.INVISIBLE);
            questionController.submit(result);
            updateProgress(isRight);
            onChecked(isRight);
        }
    }

    /**
     * Shown while requestResource waits for a download; the download callbacks hide it again.
     */
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Any playing audio is stopped before the fetch. The URL is recorded under the lock so
     * onDownloadSuccess treats the finished download as audio and not as the pending resource.
     */
    private void downloadAudio(String url, String target) {
        audioPlayer.stop();
        synchronized (lock) {
            audioUrls.add(url);
        }
        DownloadManager.Task task = new DownloadManager.Task();
        task.setLocation(url);
        task.setDownLoadTarget(target);
        task.setFutureListener(this);
        DownloadManager.enqueue(task, getApplicationContext());
    }

    /**
     * Debug-only overlay, called from showNextQuestion when isDebugInfoEnabled is set. It shows a
     * title and the hint text for the question's model group.
     */
    private void showQuestionInfo(FragmentSpec spec) {
        if (spec == null) {
            return;
        }
        TextView view = (TextView) findViewById(com.teltatro.R.id.lesson_info);
        int groupIndex = 0;
        view.setVisibility(View.VISIBLE);
        String[][] groups = this.optionGroups;
        int length = groups.length;
        int hintIndex = 0;
        // The loop stops at the first group containing spec.modelId, so hintIndex equals that
        // group's position. For example, "25" stops in the second group and gives index 1.
        for (; groupIndex < length && !Arrays.asList(groups[groupIndex]).contains(spec.modelId); groupIndex++) {
            hintIndex++;
        }
        if (hintIndex >= optionHints.length) {
            view.setVisibility(View.GONE);
        } else {
            // The title joins the lesson index and the question order: lessonIndex 2 with order 5
            // gives "L2T5".
            String title = "L" + lessonIndex + "T" + spec.order;
            view.setText(title + "\n" + optionHints[hintIndex]);
        }
    }

    /**
     * Fills the device, app and timing fields of a session report. Times are sent in whole
     * seconds: start_time from startTime, end_time from now, and duration from activeStartTime.
     */
    private void fillSessionInfo(SessionRequest request, String state) {
        request.user_id = Integer.valueOf(SessionManager.getInstance(getApplicationContext()).getSessionUserId());
        request.platform = "android";
        request.os_version = Build.VERSION.RELEASE;
        request.device = CommonUtils.getDeviceName();
        request.app_version = CommonUtils.getAppVersion(getApplicationContext());
        request.locale = CommonUtils.getLocale();
        request.network = SessionRequest.getNetWorkType(getApplicationContext());
        request.start_time = startTime / 1000L;
        long currentTimeMillis = System.currentTimeMillis();
        request.end_time = currentTimeMillis / 1000L;
        // time spent while paused is excluded
        request.duration = (currentTimeMillis - activeStartTime) / 1000L;
        Date time = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        // The "Z" pattern appends a numeric zone offset after the day.
        request.date = new SimpleDateFormat("yyyy-MM-dd Z", Locale.getDefault()).format(time);
    }

    /**
     * currentFragment must be set; calling this before the first question would throw.
     */
    public boolean isWritingFragment() {
        return writingFragments.contains(currentFragment.getClass().getName());
    }

    protected void savePendingQuestions() {
        if (pendingQuestions.size() >= MAX_PENDING_QUESTIONS) {
            return;
        }
    }

    /**
     * Speaking time is saved in whole seconds, so 2500 ms is saved as 2.
     */
    protected boolean updateSpeakingTime() {
        return SpeakingTimeRecorder.record(getApplicationContext(), speakingTime / 1000L);
    }

    /**
     * Hook run by checkAnswer after the wrong sound and before the result is submitted.
     */
    protected void onAnswerWrong() {}

    /**
     * Built lazily on the first tap of the option button. Confirming redraws the current question
     * through refreshQuestion, and the dialog is hidden on either answer.
     */
    protected void initConfirmDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        builder.setCallback(new ConfirmDialog.Callback() {
            @Override
            public void onResult(Dialog dialog, boolean confirmed) {
                if (confirmed) {
                    refreshQuestion();
                }
                dialog.hide();
            }
        });
        confirmDialog = builder.build();
    }

    /**
     * Takes a screenshot for a problem report and opens the report dialog with it. Any earlier
     * screenshot is recycled first so only one bitmap is held.
     */
    protected void showFeedBackDialog() {
        if (screenshotBitmap != null) {
            screenshotBitmap.recycle();
        }
        // The drag panel is captured at half opacity and restored right after the capture.
        dragPanel.setAlpha(0.5F);
        screenshotBitmap = CommonUtils.takeScreenShot(this);
        dragPanel.setAlpha(1.0F);
        feedbackDialog = new ReportDialog.Builder(this).setScreenShot(screenshotBitmap).setPreviewListener(new ReportDialog.PreviewListener() {
            @Override
            public void onPreview(Bitmap bitmap) {
                screenshotDialog = new ImageDialog.Builder(context).setImage(bitmap).build();
                screenshotDialog.show();
            }
        }).setSubmitListener(new ReportDialog.SubmitListener() {
            @Override
            public void onSubmit(View view, boolean isChecked, boolean isExtraChecked, String comment) {
                // When offline, the toast appears and the dialog stays open, so the user can try
                // again.
                if (!NetworkUtils.isConnected(getApplicationContext())) {
                    showToast(getResources().getString(com.teltatro.R.string.common_network_error));
                    return;
                }
                String reportLessonId;
                // For lessonType 3 the lesson id and package version come from the current
                // question's spec. Otherwise they come from LessonInfoManager for this activity's
                // lessonId.
                if (lessonType == 3) {
                    reportLessonId = currentSpec.lessonId;
                } else {
                    reportLessonId = lessonId;
                }
                String version = lessonType == 3 ? currentSpec.packageVersion
                        : LessonInfoManager.getLessonInfo(reportLessonId, getApplicationContext()).version;
                String questionUid = currentSpec.questionUid;
                String checked = isChecked ? "1" : "0";
                String osVersion = Build.VERSION.RELEASE;
                String appVersion = CommonUtils.getAppVersion(getApplicationContext());
                // Only ExerciseView fragments supply an answer; other fragments report a null
                // answer.
                String answer = currentFragment instanceof ExerciseView
                        ? ((ExerciseView) currentFragment).getCurrentAnswer() : null;
                ReportSender sender = new ReportSender(context.getApplicationContext());
                sender.setScreenShot(Bitmap.createBitmap(screenshotBitmap));
                sender.send(comment, null, reportLessonId, version, questionUid, checked, answer, osVersion, appVersion);
                feedbackDialog.dismiss();
            }
        }).build();
        feedbackDialog.show();
        // On dismissal the screenshot is recycled and cleared, and the preview dialog closes,
        // whether or not a report was sent.
        feedbackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (screenshotBitmap != null) {
                    screenshotBitmap.recycle();
                    screenshotBitmap = null;
                }
                if (screenshotDialog != null) {
                    screenshotDialog.dismiss();
                }
            }
        });
    }

    /**
     * The exit dialog is built on first use and reused afterwards. Confirming tells the fragment
     * it is leaving the question, then exitLesson submits the question and ends the activity.
     */
    protected void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitDialog.Builder(context).setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                    ((ExerciseView) currentFragment).onLeaveQuestion();
                    exitLesson();
                }
            }).setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                }
            }).build();
        }
        exitDialog.show();
    }

    /**
     * Before leaving, a result is submitted for the current question, then speaking time is saved
     * and a "closed" session is sent. A CheckableFragment reports its real correctness with type 1
     * or 4.
     */
    protected void exitLesson() {
        boolean isCheckable = currentFragment instanceof CheckableFragment;
        int wrongType = 4;
        if (isCheckable) {
            boolean isRight = ((ExerciseView) currentFragment).isAnswerRight();
            int type = isRight ? 1 : wrongType;
            CheckResult result = new CheckResult(isRight, type);
            questionController.submit(result);
        } else if (currentFragment instanceof LessonFragment) {
            int type = ((ExerciseView) currentFragment).isAnswerRight() ? 1 : wrongType;
            CheckResult result = new CheckResult(true, type);
            questionController.submit(result);
        } else {
            CheckResult result = new CheckResult(true, 4);
            questionController.submit(result);
        }
        savePendingQuestions();
        updateSpeakingTime();
        sendSession("closed");
        finish();
    }

    /**
     * Each call inflates a fresh result panel into mainView and replaces dragPanel.
     * removeResultPanel must run before the next question, or panels pile up. It wires the report,
     * FAQ, knowledge point detail, next and redo buttons.
     */
    protected void showResultPanel() {
        panelView = LayoutInflater.from(this).inflate(com.teltatro.R.layout.item_drag_panel, null);
        ((ViewGroup) mainView).addView(panelView);
        dragPanel = (DragPanel) panelView.findViewById(com.teltatro.R.id.drag_text);
        dragPanel.initPanel();
        View responseView = dragPanel.findViewById(com.teltatro.R.id.response);
        responseView.setClickable(true);
        responseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFeedBackDialog();
            }
        });
        View faqView = dragPanel.findViewById(com.teltatro.R.id.img_question_faq);
        faqView.setClickable(true);
        faqView.setVisibility(View.GONE);
        // The FAQ button shows only when the current question has at least one FAQ. The click
        // handler reads the question again, so it opens whatever is current at tap time.
        if (questionController != null) {
            Question currentQuestion = questionController.getCurrentQuestion();
            if (currentQuestion.FAQs != null && currentQuestion.FAQs.size() > 0) {
                faqView.setVisibility(View.VISIBLE);
                faqView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (questionController != null) {
                            Question currentQuestion = questionController.getCurrentQuestion();
                            if (currentQuestion.FAQs != null && currentQuestion.FAQs.size() > 0) {
                                QuestionFAQActivity.start(context, currentQuestion);
                            }
                        }
                    }
                });
            }
        }
        // The detail button opens the screen for the question's first knowledge point.
        // ReviewKpSplitter decides whether the id is grammar, character or word; an empty id or an
        // unmatched kind does nothing.
        if (showKpDetail) {
            View detailView = dragPanel.findViewById(com.teltatro.R.id.detail);
            detailView.setVisibility(View.VISIBLE);
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String kpId = ((KnowledgePoint) questionController.getCurrentQuestion().getKp()
                            .get(0)).Id;
                    if (TextUtils.isEmpty(kpId)) {
                        return;
                    }
                    if (ReviewKpSplitter.isGrammar(kpId)) {
                        ResourceGrammarDetailActivity.start(context, kpId);
                    } else if (ReviewKpSplitter.isCharacter(kpId)) {
                        ResourceCharDetailActivity.start(context, kpId, true);
                    } else if (ReviewKpSplitter.isWord(kpId)) {
                        ResourceWordDetailActivity.start(context, kpId);
                    }
                }
            });
        }
        dragPanel.setUpListener(this);
        Button nextBtn = (Button) dragPanel.findViewById(com.teltatro.R.id.next_btn);
        nextBtn.setClickable(true);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExerciseView) currentFragment).onLeaveQuestion();
                // onLeaveQuestion is called even for a fast repeated tap. Only a tap that passes
                // isFastClick advances, and it turns off clicks so one panel cannot advance twice.
                if (!ClickUtils.isFastClick()) {
                    nextBtn.setClickable(false);
                    showNextQuestion(false);
                }
            }
        });
        Button redoButton = (Button) dragPanel.findViewById(com.teltatro.R.id.redo_btn);
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExerciseView) currentFragment).onLeaveQuestion();
                // Redo passes true, so showNextQuestion rebuilds the same question without moving
                // the controller forward.
                showNextQuestion(true);
            }
        });
        if (canRedo) {
            redoButton.setVisibility(View.VISIBLE);
        } else {
            redoButton.setVisibility(View.GONE);
        }
        // For writing fragments the panel's measured height is posted once after layout. The
        // listener removes itself, and the null check covers a panel removed before its layout
        // ran.
        if (isWritingFragment()) {
            panelView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (panelView != null) {
                        EventBus.getDefault()
                                .post(new PanelHeightEvent(0, panelView.getMeasuredHeight()));
                        panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Clears panelView, which refreshQuestion reads to know whether a result is on screen.
     */
    protected void removeResultPanel() {
        if (panelView != null) {
            ((ViewGroup) mainView).removeView(panelView);
            panelView = null;
        }
    }

    /**
     * Redraws the fragment. If a result panel is visible, the check is run again against dragPanel
     * so the panel matches the refreshed display; the result is not submitted again.
     */
    protected void refreshQuestion() {
        if (currentFragment != null && currentFragment instanceof ExerciseView) {
            ((ExerciseView) currentFragment).refreshDisplay();
            if (panelView != null && panelView.getVisibility() == View.VISIBLE) {
                ((ExerciseView) currentFragment).check(dragPanel);
            }
        }
    }

    /**
     * True only when the topic's state is 1 and the lesson index is below 3, for example lesson
     * indices 0, 1 and 2.
     */
    public boolean isFreeLesson() {
        return TopicManager.getTopicState(topicId, getApplicationContext()) == 1 && lessonIndex < 3;
    }

    /**
     * Returns null, leaving currentFragment unchanged, when the spec names no fragment class.
     * Otherwise the new fragment becomes currentFragment before any commit, and hasKeyboardInput
     * is reset for it.
     */
    protected FragmentTransaction createTransaction(FragmentSpec spec) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (spec.clazz == null) {
            return null;
        }
        currentFragment = Fragment.instantiate(context, spec.clazz, spec.data);
        // Hint and preview flags go into the same bundle passed to Fragment.instantiate.
        if (spec.data != null) {
            spec.data.putBoolean(LessonIntentKeys.KEY_HINT_MODE, isHintMode);
            spec.data.putBoolean(LessonIntentKeys.KEY_PREVIEW_MODE, isPreviewMode);
        }
        if (fragmentsWithoutCheck.contains(spec.clazz)) {
            hasKeyboardInput = true;
        } else {
            hasKeyboardInput = false;
        }
        // Replacing the container leaves one question fragment at a time.
        transaction.replace(com.teltatro.R.id.lesson_container, currentFragment);
        return transaction;
    }

    /**
     * Turns off a question type for this user and replaces the current question with the
     * controller's next one. Types 1, 2, and 4 or 5 clear the speaking, character and listening
     * settings; other types are only passed to the controller.
     */
    @Override
    public void onDisableQuestionType(int type) {
        SettingsManager settings = SettingsManager.getInstance(context);
        switch (type) {
            case 1:
                if (settings.getSpeakSetting()) {
                    settings.setSpeakSetting(false);
                }
                break;
            case 2:
                if (settings.getCharacterSetting()) {
                    settings.setCharacterSetting(false);
                }
                break;
            case 4:
            case 5:
                if (settings.getListeningSetting()) {
                    settings.setListeningSetting(false);
                }
                break;
            default:
                break;
        }
        questionController.disableQuestionType(type);
        // The controller is not moved forward here; prepareQuestion is expected to pick a question
        // the disabled type allows.
        Question question = questionController.prepareQuestion();
        if (question != null) {
            FragmentSpec spec = FragmentSpec.gotFragmentSpec(question);
            // Model "38" is set to mode 2 and told its entrance. Here a special topic or review
            // mode gives 1, and everything else gives 0.
            if ("38".equals(spec.modelId)) {
                spec.mode = 2;
                if (topicType == 1) {
                    spec.data.putInt("extra_hanzi_entrance", 1);
                } else if (isReviewMode) {
                    spec.data.putInt("extra_hanzi_entrance", 1);
                } else {
                    spec.data.putInt("extra_hanzi_entrance", 0);
                }
            }
            setCheckAreaState(FragmentSpec.gotCheckAreaVisibility(Integer.valueOf(spec.modelId)));
            FragmentTransaction transaction = createTransaction(spec);
            if (transaction != null) {
                // commitAllowingStateLoss does not throw if the activity's state has already been
                // saved.
                transaction.commitAllowingStateLoss();
            }
            currentSpec = spec;
            removeResultPanel();
            stopAudio();
        } else {
            // No question left: the lesson ends as passed, with the finish sound, animated or not
            // according to playAnimator.
            updateSpeakingTime();
            sendSession("passed");
            if (playAnimator) {
                voicePlayer.playFinishWithAnimation();
            } else {
                voicePlayer.playFinish();
            }
            onLessonFinish(true);
        }
    }

    /**
     * Recordings of one second or less are ignored; 1500 ms adds 1500 to speakingTime, 800 ms adds
     * nothing.
     */
    @Override
    public void onRecordTime(long duration) {
        if (duration > 1000L) {
            speakingTime += duration;
        }
    }

    @Override
    public void onDownloadProgress(long current, long total) {}

    /**
     * Places an empty view with the anchor's size at the anchor's screen position, shifted left by
     * the gap dimension, inside the global tip layout, and points the tip at that view.
     */
    @Override
    public void showGlobalTip(View anchor, int gravity, String text) {
        int gap = getResources().getDimensionPixelSize(com.teltatro.R.dimen.lesson_global_tip_gap);
        holeTipContainer.setVisibility(View.VISIBLE);
        globalTipLayout.removeAllViews();
        View anchorView = new View(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(anchor.getWidth(), anchor.getHeight());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        params.setMargins(location[0] - gap, location[1], 0, 0);
        anchorView.setLayoutParams(params);
        globalTipLayout.addView(anchorView);
        // The tip is shown 100 ms later, so it runs after the view added just above has been
        // placed.
        globalTipLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToolTip toolTip = new ToolTip().withGravity(gravity).withText(text);
                globalTipLayout.showToolTipForView(toolTip, anchorView, true);
            }
        }, 100L);
        // The touch listener dismisses the tip on the next finger lift anywhere on the layout.
        globalTipLayout.setOnTouchListener(tipTouchListener);
        globalTipLayout.setTouchCallBack(tipCallback);
    }

    /**
     * Hook called last by sendSession with the filled request.
     */
    protected void uploadSession(SessionRequest request) {}

    /**
     * Called by sendSession before uploadSession, with the same request and the state string.
     */
    protected void onSessionFinished(SessionRequest request, String state) {}

    /**
     * Plays a slice of a file descriptor, such as an asset inside the app package, with the same
     * stop-or-play rule as the path overload.
     */
    public void playAudio(FileDescriptor descriptor, long offset, long length, boolean autoPlay) {
        // Taken together this stops playback only when audio is playing, the last request was
        // automatic (state 1), this one is automatic, and the id equals the last played id. Any
        // other case restarts playback and records the id.
        if (audioPlayer.isPlaying() && audioState != 2 && autoPlay && audioState != 0 && (!autoPlay || audioCurrentId.equals(audioLastId))) {
            audioPlayer.stop();
        } else {
            audioPlayer.play(descriptor, offset, length);
            audioLastId = audioCurrentId;
        }
        // The state records who asked: 2 for a user tap, 1 for automatic play.
        if (!autoPlay) {
            audioState = 2;
        } else {
            audioState = 1;
        }
    }

    @Override
    public void showFragmentTip(CharSequence text, View anchor, boolean animate, int gravity) {
        if (text != null && fragmentTipLayout != null) {
            if (fragmentTipLayout instanceof ToolTipRelativeLayout) {
                ToolTip toolTip = new ToolTip().withText(text).withGravity(gravity);
                ((ToolTipRelativeLayout) fragmentTipLayout).showToolTipForView(toolTip, anchor, animate);
            }
        }
    }

    /**
     * A URL equal to audioKey is the latest audio request. It plays only if the resolved path is
     * an existing regular file; otherwise nothing happens. Any other URL that is not an older
     * audio download is handled as the resource from requestResource. View and player work is
     * posted to the UI thread.
     */
    @Override
    public void onDownloadSuccess(String url) {
        // The lock keeps audioKey, audioWord and audioIsSlow consistent with what requestAudio
        // last wrote.
        synchronized (lock) {
            // The URL is taken off the audio list before the key check, so a finished audio URL is
            // always cleared, current or not.
            boolean isAudio = audioUrls.remove(url);
            // Only the newest request plays; a finished download for an older audio URL is
            // dropped.
            if (url.equals(audioKey)) {
                String path = AudioPathResolver.getAudioPath(audioWord, audioIsSlow);
                File file = new File(path);
                if (file.exists() && !file.isDirectory()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playAudio(path, audioAutoPlay);
                        }
                    });
                    return;
                }
            } else if (!isAudio) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ExerciseView) currentFragment).onResourceDownloaded(pendingWord, pendingWordInfo);
                        pendingWordInfo = null;
                        pendingWord = null;
                        hideLoading();
                    }
                });
            }
        }
    }

    /**
     * The request fields are stored first, under the lock, so a download that finishes later plays
     * the newest request. Asset audio is tried first when enabled; if opening fails it falls back
     * to the downloaded file.
     */
    @Override
    public void requestAudio(String word, String url, boolean autoPlay, String id, boolean isSlow) {
        synchronized (lock) {
            this.audioWord = word;
            this.audioKey = url;
            this.audioAutoPlay = autoPlay;
            this.audioCurrentId = id;
            this.audioIsSlow = isSlow;
        }
        if (isUsingAssetAudio()) {
            // The asset path is built from the word; try-with-resources closes the descriptor when
            // this block exits.
            try (AssetFileDescriptor descriptor = getAssets().openFd("spring/media/" + word + ".mp3")) {
                playAudio(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength(), autoPlay);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Three outcomes for the cached file: valid, so it plays now; present but invalid, so it
        // is deleted and downloaded again; missing, so it is downloaded. An empty path does
        // nothing.
        String path = AudioPathResolver.getAudioPath(word, isSlow);
        new File(path);
        if (!TextUtils.isEmpty(path)) {
            if (FileUtils2.fileExists(path)) {
                if (FileUtils2.isFileValid(path)) {
                    playAudio(path, autoPlay);
                    return;
                }
                FileUtils2.deleteFile(path);
            }
            downloadAudio(url, path);
        }
    }

    /**
     * Same stop-or-play rule as the descriptor overload. Example: the first automatic play of id
     * "a" plays; a second automatic "a" while it still plays stops it; a user tap always plays.
     */
    @Override
    public void playAudio(String path, boolean autoPlay) {
        if (audioPlayer.isPlaying() && audioState != 2 && autoPlay && audioState != 0 && (!autoPlay || audioCurrentId.equals(audioLastId))) {
            audioPlayer.stop();
        } else {
            audioPlayer.play(path);
            audioLastId = audioCurrentId;
        }
        if (!autoPlay) {
            audioState = 2;
        } else {
            audioState = 1;
        }
    }

    /**
     * The bar's total is reset from the calculator each time, and the current value comes from the
     * calculator using the answer, the queue size, the wrong count and the question type.
     */
    protected void updateProgress(boolean isRight) {
        int lessonMax = progressCalculator.getLessonMax();
        progressBar.setTotalProgress(lessonMax);
        Logger.d("TAG3", "max" + progressCalculator.getLessonMax());
        int progress = progressCalculator.calculate(isRight, questionController.getQuestionQueueSize(),
                questionController.getCurrentQuestionWrongTime(), questionController.getQuestionType());
        progressBar.setCurrentProgress(progress);
        Logger.d("TAG3", "progress" + progress);
    }

    /**
     * Called by fragments that judge answers themselves. The sound plays in every mode, but
     * preview mode returns before anything is recorded.
     */
    @Override
    public void onAnswerResult(boolean isRight, boolean isWrongAttempt) {
        if (!isRight) {
            voicePlayer.playWrong();
        } else {
            voicePlayer.playRight();
        }
        if (isPreviewMode) {
            return;
        }
        if (currentFragment instanceof CheckableFragment) {
            // hasResult limits a question to its first recorded result. A wrong attempt records a
            // failure of type 0, and a later right answer cannot replace it.
            if (isWrongAttempt && !questionController.hasResult()) {
                CheckResult result = new CheckResult(false, 0);
                questionController.submit(result);
                updateProgress(false);
            }
            if (isRight) {
                // A right answer is recorded only if the fragment also confirms it through
                // isAnswerRight and nothing was recorded yet.
                boolean answerRight = ((ExerciseView) currentFragment).isAnswerRight();
                if (answerRight && !questionController.hasResult()) {
                    CheckResult result = new CheckResult(answerRight, 1);
                    questionController.submit(result);
                    updateProgress(true);
                }
            }
        }
        // Any LessonFragment result is recorded once as right with type 1.
        if (currentFragment instanceof LessonFragment && !questionController.hasResult()) {
            CheckResult result = new CheckResult(true, 1);
            questionController.submit(result);
            updateProgress(true);
        }
    }

    /**
     * Remembers the word and its info for onDownloadSuccess, and starts a download only when one
     * is needed and the device is online. The return value says whether a download was needed, so
     * true can come back offline with nothing started.
     */
    @Override
    public synchronized boolean requestResource(int type, String word, Word wordInfo) {
        if (wordInfo != null && !TextUtils.isEmpty(word)) {
            this.pendingWord = word;
            this.pendingWordInfo = wordInfo;
            boolean needDownload = reviewController.needDownload(type, language, word);
            // The loading layout covers the screen until onDownloadSuccess, onDownloadFailed or
            // onDownloadCanceled hides it.
            if (needDownload && NetworkUtils.isConnected(this)) {
                List<String> list = new ArrayList<>();
                list.add(word);
                reviewController.download(5000, 0, type, language, list, this);
                showLoading();
            }
            return needDownload;
        }
        return false;
    }

    /**
     * Tracks the soft keyboard from the visible height and tells the fragment when it changes.
     * Changes are ignored while the feedback dialog is open.
     */
    public void onVisibleHeightChanged(int height) {
        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            return;
        }
        // the keyboard counts as shown when less than 80% of the screen is visible
        isKeyboardShown = height < (int) (screenHeight * 0.8F + 0.5F);
        if (isKeyboardShown) {
            if (currentFragment instanceof ExerciseView) {
                ((ExerciseView) currentFragment).onKeyboardVisibilityChanged(true);
            }
        } else {
            if (pendingCheck) {
                // The deferred check runs 200 ms after the keyboard closes, and the flag is
                // cleared so it runs only once.
                handler.postDelayed(new CheckRunnable(this), 200L);
                pendingCheck = false;
            }
            if (currentFragment instanceof ExerciseView) {
                ((ExerciseView) currentFragment).onKeyboardVisibilityChanged(false);
            }
        }
    }

    @Override
    public void onLogEvent(AnalyticsUtils.Event event, Pair<String, String>... pairs) {
        logEvent(event, pairs);
    }

    /**
     * isRetry true rebuilds the current question, as onCreate does for the first question and the
     * redo button does. False saves pending questions and moves the controller on first. It
     * re-enables check and skip, swaps the fragment, removes the result panel and stops audio.
     */
    protected void showNextQuestion(boolean isRetry) {
        checkButton.setEnabled(true);
        skipButtonContainer.setClickable(true);
        if (!isRetry) {
            savePendingQuestions();
            questionController.moveToNext();
        }
        Question question = questionController.prepareQuestion();
        if (question != null) {
            FragmentSpec spec = FragmentSpec.gotFragmentSpec(question);
            Logger.d("TAG3", spec.modelId);
            // Model "38" gets mode 2 and an entrance value: 1 for a special topic, 2 plus the
            // collect flag in review mode, 1 when lessonState is 1, otherwise 0.
            if ("38".equals(spec.modelId)) {
                spec.mode = 2;
                if (topicType == 1) {
                    spec.data.putInt("extra_hanzi_entrance", 1);
                } else if (isReviewMode) {
                    spec.data.putInt("extra_hanzi_entrance", 2);
                    spec.data.putBoolean("extra_is_show_collect", true);
                } else if (lessonState == 1) {
                    spec.data.putInt("extra_hanzi_entrance", 1);
                } else {
                    spec.data.putInt("extra_hanzi_entrance", 0);
                }
            }
            // The check area's visibility comes from the numeric model id.
            setCheckAreaState(FragmentSpec.gotCheckAreaVisibility(Integer.valueOf(spec.modelId)));
            FragmentTransaction transaction = createTransaction(spec);
            if (transaction != null) {
                transaction.commitAllowingStateLoss();
            }
            currentSpec = spec;
            removeResultPanel();
            stopAudio();
            if (isDebugInfoEnabled) {
                showQuestionInfo(spec);
            }
        } else {
            // No question left: speaking time is saved, a "passed" session is sent, and the finish
            // sound plays before the two finishing hooks run.
            updateSpeakingTime();
            sendSession("passed");
            if (playAnimator) {
                voicePlayer.playFinishWithAnimation();
            } else {
                voicePlayer.playFinish();
            }
            onAllQuestionsFinished();
            onLessonFinish(true);
        }
    }

    /**
     * Builds a session report for the given state ("passed" or "closed" here). onSessionFinished
     * sees it before uploadSession.
     */
    protected void sendSession(String state) {
        SessionRequest request = new SessionRequest();
        fillSessionInfo(request, state);
        onSessionFinished(request, state);
        uploadSession(request);
    }

    /**
     * Nothing happens until all four buttons exist. Enabling hides skip and shows either next or
     * check, depending on currentSpec.isNext. Disabling keeps visibility and disables whichever of
     * the two the spec uses.
     */
    @Override
    public void setCheckEnable(boolean enable) {
        if (skipButtonContainer != null && nextButton != null && checkButton != null && writeOkButton != null) {
            if (enable) {
                skipButtonContainer.setVisibility(View.INVISIBLE);
                if (currentSpec.isNext) {
                    nextButton.setVisibility(View.VISIBLE);
                    checkButton.setVisibility(View.INVISIBLE);
                } else {
                    nextButton.setVisibility(View.INVISIBLE);
                    checkButton.setVisibility(View.VISIBLE);
                }
            }
            if (!currentSpec.isNext) {
                if (enable) {
                    checkButton.setEnabled(true);
                } else {
                    checkButton.setEnabled(false);
                }
            } else if (enable) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Unlike setCheckAreaState, this also switches the check button's enabled state along with the
     * area.
     */
    @Override
    public void setCheckAreaHidden(boolean hide) {
        if (hide) {
            checkButton.setEnabled(false);
            checkArea.setVisibility(View.INVISIBLE);
        } else {
            checkArea.setVisibility(View.VISIBLE);
            checkButton.setEnabled(true);
        }
    }

    @Override
    public void onDownloadStart() {}

    protected void onChecked(boolean isRight) {}

    /**
     * Only the loading cover is removed. pendingWord stays set until a later success clears it.
     */
    @Override
    public void onDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    /**
     * Lets a CheckableFragment react to the lesson ending; other fragments are not told.
     */
    public void onLessonFinish(boolean passed) {
        if (currentFragment != null && currentFragment instanceof CheckableFragment) {
            ((CheckableFragment) currentFragment).onLessonFinished();
        }
    }

    @Override
    public void onDownloadCanceled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    @Override
    public int getCurrentIndex() {
        return questionController.getCurrentQuestionIndex();
    }

    @Override
    public int getLessonType() {
        return lessonType;
    }

    /**
     * Null unless lessonType is 3, where each question's spec carries its own lesson id.
     */
    @Override
    public String getReviewLessonId() {
        if (lessonType == 3) {
            return currentSpec.lessonId;
        }
        return null;
    }

    /**
     * The fragment is told playback started only for automatic plays. The other callbacks report
     * codes 1 completed, 2 stopped and 3 error to the fragment.
     */
    @Override
    public void onPlayStarted() {
        if (audioAutoPlay && currentFragment instanceof ExerciseView) {
            ((ExerciseView) currentFragment).onAudioPlayState(0);
        }
    }

    @Override
    public void onPlayError() {
        if (currentFragment instanceof ExerciseView) {
            ((ExerciseView) currentFragment).onAudioPlayState(3);
        }
    }

    @Override
    public void onPlayCompleted() {
        if (currentFragment instanceof ExerciseView) {
            ((ExerciseView) currentFragment).onAudioPlayState(1);
        }
    }

    @Override
    public void onPlayStopped() {
        if (currentFragment instanceof ExerciseView) {
            ((ExerciseView) currentFragment).onAudioPlayState(2);
        }
    }

    @Override
    public void onPlayPrepared() {
        if (currentFragment instanceof ExerciseView) {
            ((ExerciseView) currentFragment).onAudioPrepared();
        }
    }

    /**
     * A false return makes onCreate finish. This version always returns true after reading extras,
     * measuring the screen and creating the audio and voice players.
     */
    protected boolean initData() {
        topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
        lessonId = getIntent().getStringExtra(EXTRA_LESSON_ID);
        lessonState = getIntent().getIntExtra(EXTRA_LESSON_STATE, 0);
        topicType = getIntent().getIntExtra(EXTRA_TOPIC_TYPE, 0);
        lessonType = getIntent().getIntExtra(EXTRA_LESSON_TYPE, 0);
        playAnimator = getIntent().getBooleanExtra(EXTRA_PLAY_ANIMATOR, false);
        screenHeight = DisplayUtils.getScreenSize(this).y;
        audioPlayer = new AudioPlayer(this);
        audioPlayer.setPlayListener(this);
        // Hardware volume keys then adjust the music stream, which the players use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        voicePlayer = new VoicePlayer(this);
        return true;
    }

    /**
     * Resets audioState to 0, so the next request always plays.
     */
    @Override
    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioState = 0;
        }
    }

    /**
     * True for topicType 1 unless the lesson is a review (lessonType 3).
     */
    @Override
    public boolean isSpecialTopicLesson() {
        return topicType == 1 && lessonType != 3;
    }

    @Override
    public void onBackPressed() {
        if (isPreviewMode) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    /**
     * Setup order matters: initData creates the players that views and questions use, initViews
     * finds the views, and loadQuestions must succeed before the first question is shown. A
     * recreated activity finishes at once instead of resuming the lesson.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        if (bundle != null) {
            isRestored = bundle.getBoolean(KEY_IS_RESTORED, false);
        }
        setContentView(com.teltatro.R.layout.activity_lesson);
        // onSaveInstanceState always stores true, so any recreation from saved state ends here.
        if (isRestored) {
            finish();
            return;
        }
        reviewController = new ReviewDataManager(this);
        language = LanguageUtils.getCurrentLanguage(this);
        handler = new Handler(getMainLooper());
        if (!initData()) {
            finish();
            return;
        }
        initViews();
        View rootView = mainView.getRootView();
        if (rootView != null) {
            rootView.setBackgroundColor(ContextCompat.getColor(this, com.teltatro.R.color.global_background));
        }
        DownloadManager.init();
        VoiceManager.init(this);
        if (!loadQuestions()) {
            finish();
            return;
        }
        onViewsReady();
        // true shows the controller's current question without advancing.
        showNextQuestion(true);
        if (!isPreviewMode && questionController != null) {
            // Sets the bar's total to the queue size until updateProgress replaces it with the
            // calculator's maximum.
            progressBar.setTotalProgress(questionController.getQuestionQueueSize());
        }
        // Both clocks start after setup, so loading time is not counted in the session.
        startTime = System.currentTimeMillis();
        activeStartTime = startTime;
    }

    /**
     * Dismisses every dialog that may still be open, then releases the voice engines and the
     * handwriting recognizer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
        VoiceManager.release();
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        Recognizer.release();
    }

    /**
     * Pauses both audio paths and stamps the time that onResume subtracts from the active
     * duration.
     */
    @Override
    public void onPause() {
        super.onPause();
        VoiceManager.pause();
        audioPlayer.pause();
        pauseTime = System.currentTimeMillis();
    }

    /**
     * Example: a pause at 100 s and a resume at 130 s move activeStartTime forward by 30 s.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pauseTime != NO_PAUSE_TIME) {
            long delta = System.currentTimeMillis() - pauseTime;
            activeStartTime += delta;
        }
    }

    /**
     * Marks the saved state, so onCreate finishes the recreated activity instead of restoring it.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean(KEY_IS_RESTORED, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Dialog shown at most three times and at most once per local day. Today's day string is
     * compared with the stored one; for example a count of 2 with another day stored shows it and
     * stores 3.
     */
    @Override
    public void showSpeakingTip() {
        SessionManager session = SessionManager.getInstance(getApplicationContext());
        Calendar calendar = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // shown at most three times, once a day
        if (session.getSpeakingDisplayTime() < 3L
                && (session.getSpeakingUpdateTime() == null || !session.getSpeakingUpdateTime().equals(today))) {
            // The count and day are stored even when the activity is finishing and the dialog is
            // skipped.
            session.setSpeakingDisplayTime(session.getSpeakingDisplayTime() + 1);
            session.setSpeakingUpdateTime(today);
            if (!isFinishing()) {
                popupDialog.show();
            }
        }
    }

    /**
     * Hides the whole overlay container, not just the tip.
     */
    @Override
    public void dismissGlobalTip() {
        globalTipLayout.dismiss();
        holeTipContainer.setVisibility(View.GONE);
    }

    @Override
    public void dismissFragmentTip() {
        if (fragmentTipLayout != null && fragmentTipLayout instanceof ToolTipRelativeLayout) {
            ((ToolTipRelativeLayout) fragmentTipLayout).dismiss();
        }
    }

    @Override
    public boolean isUsingAssetAudio() {
        return useAssetAudio;
    }

    /**
     * Safe to call before initViews, since a missing check area is skipped. Hidden uses INVISIBLE,
     * so the layout keeps its space.
     */
    public void setCheckAreaState(boolean visible) {
        if (checkArea == null) {
            return;
        }
        if (visible) {
            checkArea.setVisibility(View.VISIBLE);
        } else {
            checkArea.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCheck() {
        onCheckClicked();
    }

    @Override
    public void onNext() {
        showNextQuestion(false);
    }

    /**
     * Finds and wires the shared lesson views. It must run before any question is shown, because
     * the buttons, tip layouts and popup dialog are created here.
     */
    protected void initViews() {
        loadingLayout = (RelativeLayout) findViewById(com.teltatro.R.id.rl_loading_data);
        // swallow clicks while loading
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        normalHeaderBar = findViewById(com.teltatro.R.id.normal_header_bar);
        writingHeaderBar = (HeaderBar) findViewById(com.teltatro.R.id.writing_header_bar);
        headerBar = findViewById(com.teltatro.R.id.header_bar);
        closeBtnContainer = findViewById(com.teltatro.R.id.close_btn_container);
        closeButton = findViewById(com.teltatro.R.id.close_btn);
        // The close button and its larger container behave the same: preview mode finishes,
        // otherwise the exit dialog opens.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPreviewMode) {
                    finish();
                    return;
                }
                showExitDialog();
            }
        });
        // Only swaps the pressed image; returning false leaves the touch to the container's click
        // listener.
        closeBtnContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        closeButton.setBackgroundResource(com.teltatro.R.drawable.btn_close_pressed);
                        break;
                    case MotionEvent.ACTION_UP:
                        closeButton.setBackgroundResource(com.teltatro.R.drawable.btn_close_default);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        closeBtnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPreviewMode) {
                    finish();
                    return;
                }
                showExitDialog();
            }
        });
        progressBar = (CustomProgressBar) findViewById(com.teltatro.R.id.lesson_progress);
        // If the GIF fails to load, optionGif stays null and the static image is used.
        try {
            optionGif = new GifDrawable(getResources(), com.teltatro.R.drawable.lesson_option_image_dynamic);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        optionView = (ImageView) findViewById(com.teltatro.R.id.option_view);
        SessionManager session = SessionManager.getInstance(getApplicationContext());
        if (optionGif != null && !session.getClickOptionBefore()) {
            optionView.setImageDrawable(optionGif);
        } else {
            optionView.setImageResource(com.teltatro.R.drawable.lesson_option_image_static);
        }
        bloodOptionView = findViewById(com.teltatro.R.id.blood_option);
        bloodOptionView.setClickable(true);
        // The first tap is stored in the session, so the animation never shows again. The tap then
        // opens the confirm dialog that redraws the question.
        bloodOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.setClickOptionBefore(true);
                optionView.setImageResource(com.teltatro.R.drawable.lesson_option_image_static);
                if (confirmDialog == null) {
                    initConfirmDialog();
                }
                confirmDialog.show();
            }
        });
        bloodView = (ImageView) findViewById(com.teltatro.R.id.blood);
        bloodView.setVisibility(View.GONE);
        mainView = findViewById(com.teltatro.R.id.main);
        checkArea = findViewById(com.teltatro.R.id.check_area);
        nextButton = (Button) findViewById(com.teltatro.R.id.next_btn);
        nextButton.setVisibility(View.INVISIBLE);
        nextButton.setText(getResources().getString(com.teltatro.R.string.btn_continue));
        nextButton.setBackgroundResource(com.teltatro.R.drawable.btn_check_background);
        nextButton.setTextColor(ContextCompat.getColorStateList(context, com.teltatro.R.color.check_textcolor));
        // Same fast-tap guard as the panel's next button, but this disables the button instead of
        // its clicks; setCheckEnable turns it on again.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExerciseView) currentFragment).onLeaveQuestion();
                if (!ClickUtils.isFastClick()) {
                    nextButton.setEnabled(false);
                    showNextQuestion(false);
                }
            }
        });
        skipButtonContainer = findViewById(com.teltatro.R.id.btn_skip);
        skipText = (TextView) findViewById(com.teltatro.R.id.skip_text);
        skipButtonContainer.setVisibility(View.INVISIBLE);
        // The skip container stops taking clicks until showNextQuestion makes it clickable again.
        skipButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExerciseView) currentFragment).onLeaveQuestion();
                if (!ClickUtils.isFastClick()) {
                    skipButtonContainer.setClickable(false);
                    skipQuestion();
                }
            }
        });
        checkButton = (Button) findViewById(com.teltatro.R.id.check_btn);
        writeOkButton = (Button) findViewById(com.teltatro.R.id.write_ok_btn);
        writeOkButton.setBackgroundResource(com.teltatro.R.drawable.btn_check_background);
        writeOkButton.setTextColor(ContextCompat.getColorStateList(context, com.teltatro.R.color.check_textcolor));
        writeOkButton.setVisibility(View.INVISIBLE);
        holeTipContainer = findViewById(com.teltatro.R.id.hole_tip_container);
        globalTipLayout = (ToolTipRelativeLayout) findViewById(com.teltatro.R.id.global_tip);
        fragmentTipLayout = findViewById(com.teltatro.R.id.tip_for_fragment);
        // Fragment tips are display-only and do not take touches.
        if (fragmentTipLayout instanceof ToolTipRelativeLayout) {
            ((ToolTipRelativeLayout) fragmentTipLayout).setCanTouch(false);
        }
        // The check button starts disabled and invisible until a fragment calls setCheckEnable.
        checkButton.setEnabled(false);
        checkButton.setVisibility(View.INVISIBLE);
        checkButton.setText(getResources().getString(com.teltatro.R.string.check));
        checkButton.setBackgroundResource(com.teltatro.R.drawable.btn_check_background);
        checkButton.setTextColor(ContextCompat.getColorStateList(context, com.teltatro.R.color.check_textcolor));
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckClicked();
            }
        });
        // Created once here; showSpeakingTip shows it.
        popupDialog = new PopupDialog(this);
        rightWrongPanel = (LinearLayout) findViewById(com.teltatro.R.id.right_worong_panel);
        forgetButton = (ImageButton) findViewById(com.teltatro.R.id.forget);
        rememberButton = (ImageButton) findViewById(com.teltatro.R.id.remember);
    }

    protected void onViewsReady() {}

    /**
     * A skip is submitted as right with type 3 and counted as right for progress before moving on.
     */
    protected void skipQuestion() {
        CheckResult result = new CheckResult(true, 3);
        questionController.submit(result);
        updateProgress(true);
        showNextQuestion(false);
    }

    /**
     * Returns false, so onCreate finishes unless a subclass overrides this to load questions and
     * return true.
     */
    protected boolean loadQuestions() {
        return false;
    }

    protected void onAllQuestionsFinished() {}

    /**
     * Posted by onVisibleHeightChanged to run the deferred check, and does nothing if the
     * reference has been cleared by then.
     */
    private class CheckRunnable implements Runnable {
        WeakReference<BaseLessonActivity> activityRef;

        public CheckRunnable(BaseLessonActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            BaseLessonActivity activity = activityRef.get();
            if (activity != null) {
                activity.checkAnswer();
            }
        }
    }
}
