/*
 * Runs a listening game built from rounds. Each question plays a sentence's audio and shows up to
 * four pictures in a grid, and the player taps the picture that matches. A countdown for each
 * question drives a round progress ring. A correct tap flips a card, flies it to the centre and
 * then into one of nine answer slots. A wrong tap or a timeout records a miss and slides up a
 * footer with the sentence's words and translation. ListeningComprehensionScorer keeps score,
 * right-answer count and game state, and checkGameState reads that state after each question to
 * continue, open the success screen or open the failure screen.
 */
package com.teltatro.game.listeningcomprehension;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import app.prefs.AppPreferences;
import com.teltatro.utils.AppSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.ClientInfo;
import com.teltatro.data.bean.unproguard.common.ErrorReport;
import com.teltatro.data.bean.unproguard.common.FeedbackRequest;
import com.teltatro.data.bean.unproguard.common.ResourceGroup;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameSession;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.listeningcomprehension.ListeningLimits;
import com.teltatro.data.bean.unproguard.game.listeningcomprehension.ListeningOption;
import com.teltatro.data.bean.unproguard.game.listeningcomprehension.ListeningQuestion;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.game.GameEntranceAcitity;
import com.teltatro.game.GameExitDialog;
import com.teltatro.game.GameFailureActivity;
import com.teltatro.game.GameIntroductionActivity;
import com.teltatro.game.GameResourceBase;
import com.teltatro.game.GameSuccessActivity;
import com.teltatro.game.utils.AnimationHelper;
import com.teltatro.game.utils.FeedbackAnimator;
import com.teltatro.game.utils.GameCountDownTimer;
import com.teltatro.game.utils.GameSessionTracker;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.HomeKeyWatcher;
import com.teltatro.game.utils.Stopwatch;
import com.teltatro.game.utils.WordLayoutFactory;
import com.teltatro.ui.game.layouts.AllGridView;
import com.teltatro.game.view.CircleMovementLayout;
import com.teltatro.game.view.CustomImageView;
import com.teltatro.game.view.ExtensiveLifeLayout;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.game.view.ParticleBurstView;
import com.teltatro.game.view.RoundProgressBar;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.BitmapUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.FeedbackTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.dialog.ImageDialog;
import com.teltatro.views.dialog.ScreenshotDialog;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PinyinTextBuilder;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;
import com.zalsalix.ext.Ext2Kt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own click listener, audio playback callback and back handler, so onClick,
 * the three playback callbacks and handleBackNavigation all work on the same shared fields below.
 */
public class ListeningComprehensionGameActivity extends MainActivity
        implements View.OnClickListener, AudioPlayer.PlaybackCallback, BackNavigationHandler {

    private static final int PROGRESS_MAX = 100;
    /**
     * The last stretch of each countdown, in milliseconds, during which the progress ring turns
     * red. With a 20000 ms limit the ring turns red once 15000 ms have passed.
     */
    private static final int WARNING_WINDOW_MS = 5000;
    private static final int LONG_DELAY_MS = 1500;
    private static final int SHORT_ANIM_MS = 300;

    private RoundProgressBar roundProgressBar;
    /**
     * Percent shown on the ring. It is copied from each countdown tick and forced to 100 when the
     * countdown ends.
     */
    private int progressValue = 0;
    private GameCountDownTimer countDownTimer;
    private ImageDialog feedbackDialog;
    private ScreenshotDialog screenshotDialog;
    /**
     * Scorer created fresh in initGame. Every answer goes through its recordAnswer, and its
     * getGameState result decides whether the game continues, passes or fails.
     */
    private ListeningComprehensionScorer listeningGame;
    private HomeKeyWatcher homeKeyWatcher;
    private ListeningAdapter optionAdapter;
    protected DownloadHelper downloadManager;
    /**
     * Local path of the audio still downloading. A finished download plays only if its path still
     * equals this value, and the value is then set to an empty string so the same completion
     * cannot play a second time.
     */
    private String pendingAudioPath;
    private RelativeLayout particleLayout;
    private Stopwatch playTimer;
    private RelativeLayout rightAnswerLayout;
    private CustomImageView questionImageView;
    private ImageView answerImageView;
    private ImageView questionHintView;
    /**
     * Scale from a full grid cell down to an answer slot, set in initLayoutPositions. Both values
     * are equal, and fadeOutMoved uses optionScaleX for both axes.
     */
    private float optionScaleY;
    private float optionScaleX;

    /**
     * Length of the last clip started through playDownloadedAudio, passed to recordAnswer together
     * with elapsedTime.
     */
    private int audioDuration = 0;
    /**
     * Milliseconds used in the current countdown, updated on each tick. It keeps its last value
     * once the countdown is cancelled, so recordAnswer gets the time up to the tap.
     */
    private int elapsedTime = 0;

    /**
     * Filled in bindViews in the order of optionImageIds, so index i here, in optionImageIds and
     * in optionPicIds all refer to the same slot.
     */
    private List<ImageView> optionImageViews = new ArrayList<>();

    /**
     * The nine answer-slot views, one for each of the nine slot points built in
     * initLayoutPositions.
     */
    private int[] optionImageIds = new int[]{
            R.id.id_option_image_1,
            R.id.id_option_image_2,
            R.id.id_option_image_3,
            R.id.id_option_image_4,
            R.id.id_option_image_5,
            R.id.id_option_image_6,
            R.id.id_option_image_7,
            R.id.id_option_image_8,
            R.id.id_option_image_9,
    };

    /**
     * Drawable resources that Glide loads into the slots, indexed by the scorer's right-answer
     * count. The array has nine entries, so only indexes 0 to 8 are valid.
     */
    private int[] optionPicIds = new int[]{
            2131232606,
            2131232607,
            2131232608,
            2131232609,
            2131232610,
            2131232611,
            2131232612,
            2131232613,
            2131232614,
    };

    private AudioPlayer audioPlayer;
    private Button exitButton;
    private ImageView tipImageView;
    private ScrollView wordsScrollView;
    private FlowLayout answerWordsLayout;
    private FlowLayout sourceWordsLayout;
    private TextView transTextView;
    private LinearLayout footerLayout;
    private CustomButton leftButton;
    private CustomButton rightButton;
    private RelativeLayout answerPanel;
    private ToolTipRelativeLayout toolTipLayout;
    private String courseId;
    private UserLearningDataStore courseHelper;
    private View answerHighlightView;
    private TextView scoreTextView;
    private PercentRelativeLayout percentLayout;
    private GameLesson<ListeningQuestion> gameData;
    private RelativeLayout topLayout;
    /**
     * Index into gameData.questions of the question on screen. advanceQuestion raises it by one,
     * and loading, audio playback and feedback all read it.
     */
    private int questionIndex = 0;
    /**
     * Options picked by pickOptions for the current question, in the shuffled order the grid shows
     * them. Adapter positions index this list.
     */
    private List<ListeningOption> currentOptions;
    private ExtensiveLifeLayout lifeLayout;
    private int screenWidth;
    private int screenHeight;
    private AllGridView optionGridView;
    /**
     * Nine translation targets, row by row in a 3 by 3 grid, where correct cards land.
     * fadeOutMoved picks one using the right-answer count minus one.
     */
    private List<Point> answerPositions;
    private CircleMovementLayout circleMovementLayout;
    /**
     * Translation of each of the four grid cells, in the order top-left, top-right, bottom-left,
     * bottom-right. A card starts its flight from the entry matching its adapter position.
     */
    private List<Point> optionPositions;
    /**
     * Translation that centres one cell on the screen. Correct cards pause here between the grid
     * and their slot.
     */
    private Point centerPoint;
    /**
     * Set once a question is answered or times out. Until advanceQuestion clears it, further taps
     * on pictures, on the ring and on the root layout do nothing.
     */
    private boolean optionLocked = false;
    private int cellWidth;
    private int cellHeight;
    private String userAnswer;
    /**
     * Adapter position of the tapped picture, or -1 after a timeout, so that no option gets the
     * wrong-answer badge in that case.
     */
    private int selectedOptionIndex;
    private ParticleBurstView tooltipHelper;
    /**
     * True once the correct picture is tapped. The adapter then hides the answer's grid image,
     * because the flipped card shows that picture instead.
     */
    private boolean answerChosen = false;
    /**
     * Screen capture held while the feedback dialog is open. It is recycled before a new capture
     * and again when that dialog is dismissed.
     */
    private Bitmap screenshotBitmap = null;
    private FeedbackAnimator tipView;
    /**
     * Set when nine answers are right. A tap on the root layout then opens the success screen
     * instead of replaying the audio.
     */
    private boolean perfectRun = false;
    /**
     * Distance, computed in initLayoutPositions, that the option grid moves up when the footer
     * slides in after a miss.
     */
    private int answerSlideOffset;
    /**
     * True while the pause dialog is open. System events are ignored then, and a countdown started
     * during that time is paused at once.
     */
    private boolean exitDialogShowing = false;
    private GameExitDialog exitDialog;
    /**
     * Guards finishGame so the success screen starts only once, whether it is reached through
     * checkGameState or through a tap on the root layout.
     */
    private boolean gameFinishing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BadgeUtils.INSTANCE.refreshSessionId();
        enableTimeEngagementStatic();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setLayoutContent();
        // bindViews must run before initFromIntent, because it reads the screen size and binds the
        // views that initLayoutPositions sizes and initGame fills.
        this.bindViews();
        this.initFromIntent(savedInstanceState);
        ScreenUtils.addStatusBarTopMargin((RelativeLayout) findViewById(R.id.listening_header));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the game id is saved. A recreated activity uses it in initFromIntent to reopen the
        // entrance screen rather than rebuild the round.
        outState.putString("game_id", this.gameData.id);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down everything the game started: audio, both dialogs, the circle and button
        // animations, the countdown, pending downloads, the system-event watcher, the lives view
        // and the feedback tip.
        this.stopAudio();
        this.releaseAudio();
        if (this.feedbackDialog != null) {
            this.feedbackDialog.dismiss();
        }

        if (this.screenshotDialog != null) {
            this.screenshotDialog.dismiss();
        }

        if (this.circleMovementLayout != null) {
            this.circleMovementLayout.reset();
        }

        if (this.leftButton != null) {
            this.leftButton.resetImage();
        }

        if (rightButton != null) {
            this.rightButton.resetImage();
        }

        this.cancelCountDown();
        DownloadHelper.cancelAllDownloads();
        if (this.homeKeyWatcher != null) {
            this.homeKeyWatcher.unregister();
        }
        this.lifeLayout.recycleBitmaps();
        this.cancelTip();
    }

    protected void initFromIntent(Bundle savedInstanceState) {
        // A saved state means the screen was recreated. It then goes back to the entrance screen
        // for the same game and returns here, so none of the game fields below are set.
        if (savedInstanceState != null) {
            this.openEntrance(savedInstanceState.getString("game_id"));
            return;
        }

        this.courseHelper = new UserLearningDataStore(this);
        this.courseId = CourseUtils.getCurrentCourseId();
        // Needs screenWidth and screenHeight, which bindViews has already read.
        this.initLayoutPositions();
        this.tooltipHelper = ParticleBurstView.attach(this);
        // The lesson arrives as a serializable extra. Without a lesson or without questions the
        // screen closes before any game state is created.
        this.gameData = (GameLesson<ListeningQuestion>) this.getIntent().getSerializableExtra("extra_data");
        if (this.gameData == null || this.gameData.questions == null || this.gameData.questions.size() == 0) {
            this.finish();
            return;
        }

        this.initGame();
        // The watcher is registered only once a game has started, so the early returns above leave
        // homeKeyWatcher null, and onDestroy checks for that.
        this.initHomeListener();
    }

    protected void setLayoutContent() {
        this.setContentView(R.layout.activity_listening_comprehension_game);
    }

    protected void bindViews() {
        // The play stopwatch starts here, before any view is bound, so play time counts from the
        // creation of the screen.
        this.initTimer();
        this.readScreenSize();
        this.toolTipLayout = findViewById(R.id.tip_container);
        this.percentLayout = findViewById(R.id.percent_layout);
        this.perfectRun = false;
        this.percentLayout.setOnClickListener(this);
        this.roundProgressBar = findViewById(R.id.id_progress_bar);
        this.roundProgressBar.setOnClickListener(this);
        this.roundProgressBar.setProgress(0);
        this.optionGridView = findViewById(R.id.id_options_grid);
        this.rightAnswerLayout = findViewById(R.id.right_answer_layout);
        this.questionImageView = findViewById(R.id.question_image);
        this.answerImageView = findViewById(R.id.answer_image);
        this.topLayout = findViewById(R.id.listening_header);
        this.scoreTextView = findViewById(R.id.id_total_text);
        this.questionHintView = findViewById(R.id.id_top_center_image);
        this.circleMovementLayout = findViewById(R.id.id_music_animation_image);
        this.circleMovementLayout.setOnClickListener(this);
        this.lifeLayout = findViewById(R.id.id_lives_layout);
        this.topLayout.setOnClickListener(this);
        this.answerPanel = findViewById(R.id.footer_answer_layout);
        this.footerLayout = findViewById(R.id.footer_layout);
        this.exitButton = findViewById(R.id.id_exit_button);
        this.leftButton = findViewById(R.id.id_left_image_button);
        this.rightButton = findViewById(R.id.id_right_image_button);
        this.leftButton.setImgTinit(Color.WHITE);
        this.rightButton.setImgTinit(Color.WHITE);
        this.leftButton.setImgBackgroundDefaultColor(Color.parseColor("#c896a0"));
        this.rightButton.setImgBackgroundDefaultColor(Color.parseColor("#c896a0"));
        this.transTextView = findViewById(R.id.id_transcript);
        PinyinTypefaceHelper.getInstance(this).setNormalStyle(this.transTextView);
        this.rightButton.setVisibility(View.VISIBLE);
        this.tipImageView = findViewById(R.id.id_tool_tip_view);
        this.tipImageView.setOnClickListener(this);
        this.answerWordsLayout = findViewById(R.id.id_answer_sentence_layout);
        this.sourceWordsLayout = findViewById(R.id.id_source_words_layout);
        this.wordsScrollView = findViewById(R.id.id_words_scroll_view);
        // These containers take the activity as listener only so that a tap on them closes an open
        // word tooltip, which onClick does before its switch.
        this.answerWordsLayout.setOnClickListener(this);
        this.sourceWordsLayout.setOnClickListener(this);
        this.transTextView.setOnClickListener(this);
        this.footerLayout.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);

        // Keeps the slot views in optionImageIds order, so their indexes match optionPicIds.
        for (int i = 0; i < this.optionImageIds.length; i++) {
            this.optionImageViews.add((ImageView) findViewById(this.optionImageIds[i]));
        }

        this.answerHighlightView = findViewById(R.id.answer_highlight_view);
    }

    protected void showWordTip(final Word word, View v) {
        // Any open tooltip is closed first, so at most one word tip shows. A word without a
        // translation only closes the old tip.
        this.toolTipLayout.dismissAll();
        if (word.Trans == null) {
            return;
        }

        // The tip combines the word's translation with its separated pinyin and is anchored to the
        // tapped word view.
        PinyinTextBuilder pinyinBuilder = new PinyinTextBuilder();
        pinyinBuilder.setText(word.Trans);
        pinyinBuilder.setPinyin(word.getSepPinyin());
        this.toolTipLayout.showToolTipWithFlag(pinyinBuilder, v, false);
    }

    @Override
    public void handleBackNavigation() {
        // Back opens the same pause dialog as the header tap and the system events.
        this.showExitConfirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The introduction, opened from the pause dialog with request code 0, returns here. On OK
        // play resumes through resumeGame, which reads exitDialog and so relies on that dialog
        // having been created first.
        if (resultCode == RESULT_OK) {
            this.resumeGame();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Every click first closes an open word tooltip. Views that reach the default branch (the
        // word layouts, the translation and the footer) do nothing more.
        this.toolTipLayout.dismissAll();
        switch (v.getId()) {
            // The right button plays the sentence at a capped, slower speed.
            case R.id.id_right_image_button:
                this.playSentenceAudio();
                return;
            case R.id.id_music_animation_image:
                this.replayAudio();
                return;
            // The left button replays the question audio at the user's speed, with the left
            // button's own animation.
            case R.id.id_left_image_button:
                this.onRightButtonClick();
                return;
            default:
                break;
            // Tapping the ring restarts the countdown while the question is still open.
            case R.id.id_progress_bar:
                this.retryRound();
                return;
            case R.id.id_tool_tip_view:
                this.openScreenshot();
                return;
            // After a nine-answer run the root layout finishes the game. Otherwise it replays the
            // audio while the question is open.
            case R.id.percent_layout:
                if (this.perfectRun) {
                    // Disabled so a second tap cannot start another finish.
                    this.percentLayout.setEnabled(false);
                    this.finishGame();
                    return;
                }

                if (!this.optionLocked) {
                    this.replayAudio();
                }
                break;
            // Shown in the footer after a miss. It hides the footer and moves on through
            // checkGameState.
            case R.id.id_exit_button:
                this.showExitDialog();
                return;
            // A tap on the header opens the pause dialog.
            case R.id.listening_header:
                this.onSentenceTap();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the superclass and Home opens the pause dialog. Every other key is reported
        // as not handled and does not reach the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            this.showExitConfirm();
        }

        return false;
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onCompletion() {
        // Each of the three end-of-playback callbacks stops the circle animation and resets both
        // sound buttons, so whichever control started the audio returns to idle.
        this.circleMovementLayout.reset();
        this.leftButton.resetImage();
        this.rightButton.resetImage();
    }

    @Override
    public void onStopPlaying() {
        this.circleMovementLayout.reset();
        this.leftButton.resetImage();
        this.rightButton.resetImage();
    }

    @Override
    public void onError() {
        this.circleMovementLayout.reset();
        this.leftButton.resetImage();
        this.rightButton.resetImage();
    }

    private void readScreenSize() {
        // Reads the default display's pixel size, from which every layout position and slide
        // distance in this class is built.
        DisplayMetrics mDisplay = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
        this.screenWidth = mDisplay.widthPixels;
        this.screenHeight = mDisplay.heightPixels;
    }

    // Computes the cell size, the four option slots and the nine answer slots.
    private void initLayoutPositions() {
        // Cells are square, and two fit across next to the side margins and one gap. For a 1080 px
        // wide screen with a 40 px margin and a 20 px gap, cellWidth is (1080 - 80 - 20) / 2 =
        // 490.
        this.optionPositions = new ArrayList<>();
        this.answerPositions = new ArrayList<>();
        this.cellWidth = (this.screenWidth - getResources().getDimensionPixelSize(R.dimen.game_default_margin) * 2
                - getResources().getDimensionPixelSize(R.dimen.game_list_item_line_gap)) / 2;
        this.cellHeight = this.cellWidth;
        this.centerPoint = new Point();
        // Places a cell's top-left corner so that the cell is centred. On a 1080 by 1920 screen
        // with a 490 px cell this gives (540 - 245, 960 - 245) = (295, 715).
        this.centerPoint.x = (this.screenWidth / 2 - this.cellWidth / 2);
        this.centerPoint.y = (this.screenHeight / 2 - this.cellHeight / 2);
        // The size changes are posted to each view's queue, so they run on a later pass of the UI
        // thread rather than inside onCreate. The answer image gets only the cell width.
        this.rightAnswerLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = rightAnswerLayout.getLayoutParams();
                lp.height = cellHeight;
                lp.width = cellWidth;
                rightAnswerLayout.setLayoutParams(lp);
            }
        });
        this.questionImageView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = ListeningComprehensionGameActivity.this.questionImageView.getLayoutParams();
                lp.height = ListeningComprehensionGameActivity.this.cellHeight;
                lp.width = ListeningComprehensionGameActivity.this.cellWidth;
                ListeningComprehensionGameActivity.this.questionImageView.setLayoutParams(lp);
            }
        });
        this.answerImageView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = ListeningComprehensionGameActivity.this.answerImageView.getLayoutParams();
                lp.width = ListeningComprehensionGameActivity.this.cellWidth;
                ListeningComprehensionGameActivity.this.answerImageView.setLayoutParams(lp);
            }
        });
        // The 2 by 2 grid starts at 28 percent of the screen height, which is 537 for 1920 px.
        // With the example above the four cells sit at (40, 537), (550, 537), (40, 1047) and (550,
        // 1047).
        Point op = new Point();
        op.x = getResources().getDimensionPixelSize(R.dimen.game_default_margin);
        op.y = (int) ((double) this.screenHeight * 0.28D);
        this.optionPositions.add(op);
        op = new Point();
        op.x = (getResources().getDimensionPixelSize(R.dimen.game_default_margin)
                + this.cellWidth + getResources().getDimensionPixelSize(R.dimen.game_list_item_line_gap));
        op.y = (int) ((double) this.screenHeight * 0.28D);
        this.optionPositions.add(op);
        op = new Point();
        op.x = getResources().getDimensionPixelSize(R.dimen.game_default_margin);
        op.y = ((int) ((double) this.screenHeight * 0.28D)
                + this.cellHeight + getResources().getDimensionPixelSize(R.dimen.game_list_item_line_gap));
        this.optionPositions.add(op);
        op = new Point();
        op.x = (getResources().getDimensionPixelSize(R.dimen.game_default_margin)
                + this.cellWidth + getResources().getDimensionPixelSize(R.dimen.game_list_item_line_gap));
        op.y = ((int) ((double) this.screenHeight * 0.28D)
                + this.cellHeight + getResources().getDimensionPixelSize(R.dimen.game_list_item_line_gap));
        this.optionPositions.add(op);

        int padding = getResources().getDimensionPixelSize(R.dimen.game_default_margin);
        // Answer slots are three across, with 40 px of spacing in the width sum. For 1080 px this
        // gives (1080 - 80 - 40) / 3 = 320 and a scale of 320 / 490, about 0.653.
        int width = (this.screenWidth - getResources().getDimensionPixelSize(R.dimen.game_default_margin) * 2 - 40) / 3;
        this.optionScaleY = this.optionScaleX = (float) width / (float) this.cellWidth;

        // A view scales about its centre, so its drawn left edge moves in by cellWidth * (1 -
        // scale) / 2, and subtracting that places the shrunk card on its slot. In the example the
        // shift is 85 px, so slot 0 gets x = 40 - 85 + 15 = -30 and is drawn from 55. Each further
        // column or row adds 325.
        for (int i = 0; i < 9; ++i) {
            Point answerPoint = new Point();
            answerPoint.x = (padding) + ((width) + 5) * (i % 3)
                    - (int) (((double) this.cellWidth * (1.0D - (double) this.optionScaleX) / 2.0D)) + 15;
            answerPoint.y = (int) ((double) this.screenHeight * 0.28D)
                    + ((width) + 5) * (i / 3)
                    - (int) (((double) this.cellHeight * (1.0D - (double) this.optionScaleY) / 2.0D)) + 15;
            this.answerPositions.add(answerPoint);
        }

        // Upward slide of the grid after a miss. Half of (40 percent of the height minus the
        // header) is taken off the grid's lower edge, along with the header height. With 1920 px,
        // a 150 px header and the cell above, the result is 537 + 490 + 10 - 309 - 150 = 578.
        int fourHundredPercent = (int) ((double) this.screenHeight * 0.4D - getResources().getDimensionPixelSize(R.dimen.game_header_layout_height));
        int threeTimes = fourHundredPercent / 2;
        this.answerSlideOffset = (int) ((double) this.screenHeight * 0.28D)
                + this.cellHeight + getResources().getDimensionPixelSize(R.dimen.game_list_item_line_gap) / 2
                - threeTimes - getResources().getDimensionPixelSize(R.dimen.game_header_layout_height);
    }

    /**
     * Stops the animation on the feedback tip button, if one was started after a miss.
     */
    private void cancelTip() {
        if (this.tipView != null) {
            this.tipView.stop();
        }
    }

    /**
     * Adds this visit's seconds to the stored total and counts one more closed visit for this game
     * in the current course, then writes the record through the store whose transaction
     * saveGameRecord holds.
     */
    private boolean saveGameTime(GameDataStore db, int playtime) {
        GameProgress progress = db.getGameRecord(this.courseId, this.gameData.id);
        progress.total_time += playtime;
        ++progress.closed_times;
        return db.saveGameRecord(this.courseId, progress);
    }

    /**
     * Cancels and drops the countdown, so the null checks elsewhere treat the question as having
     * no timer.
     */
    private void cancelCountDown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * Resumes the countdown, but only when it is paused. resumeGame calls this after the pause
     * dialog closes.
     */
    private void pauseCountDown() {
        if (this.countDownTimer != null) {
            if (this.countDownTimer.getStatus() == GameCountDownTimer.TimerStatus.paused) {
                this.countDownTimer.resume();
            }
        }
    }

    /**
     * Restarts the question audio from the beginning with a 1500 ms circle animation. Stopping
     * first keeps the old clip from playing under the new one.
     */
    private void replayAudio() {
        this.stopAudio();
        this.circleMovementLayout.startAnimation(1500L);
        this.playQuestionAudio();
    }

    private void onRightButtonClick() {
        this.stopAudio();
        this.leftButton.playAnimation();
        this.playQuestionAudio();
    }

    /**
     * Replaces any running countdown with a new one sized by the scorer's time limit for its
     * current level, and resets the ring to 0 and grey.
     */
    private void startNewRound() {
        this.progressValue = 0;
        this.roundProgressBar.setProgress(this.progressValue);
        this.cancelCountDown();
        this.roundProgressBar.setRoundProgressColor(this.getResources().getColor(R.color.light_grey));
        this.countDownTimer = new GameCountDownTimer(this.listeningGame.getTimeLimit(this.listeningGame.getGameLevel()), 100L) {
            @Override
            public void onTick(long millisUntilFinished, int percent) {
                // Elapsed time is the limit minus the time remaining. With a 20000 ms limit and
                // 4000 ms left it is 16000, which is past 20000 - 5000, so the ring is red.
                elapsedTime = (int) (listeningGame.getTimeLimit(listeningGame.getGameLevel())
                        - millisUntilFinished);
                progressValue = percent;
                if (elapsedTime >= listeningGame.getTimeLimit(listeningGame.getGameLevel())
                        - WARNING_WINDOW_MS) {
                    roundProgressBar.setRoundProgressColor(getResources().getColor(R.color.red));
                } else {
                    roundProgressBar.setRoundProgressColor(getResources().getColor(R.color.light_grey));
                }

                roundProgressBar.setProgress(progressValue);
            }

            @Override
            public void onFinish() {
                progressValue = 100;
                roundProgressBar.setProgress(progressValue);
                optionLocked = true;
                selectedOptionIndex = -1;
                optionAdapter.notifyDataSetChanged();
                showNextQuestion();
            }
        };
        this.countDownTimer.start();
        // If the pause dialog is open, the new countdown is paused at once and any playing audio
        // is paused, so time does not run behind the dialog.
        if (this.exitDialogShowing) {
            this.pauseAudio();
            this.resumeAudio();
        }

    }

    private void restartRound() {
        this.progressValue = 0;
        this.startNewRound();
    }

    /**
     * Only an open question can restart its countdown. After an answer or a timeout the tap is
     * ignored.
     */
    private void retryRound() {
        if (this.optionLocked) {
            return;
        }
        this.restartRound();
    }

    /**
     * Plays the sentence at the user's speed capped at 0.6: a setting of 1.0 plays at 0.6 and a
     * setting of 0.5 plays at 0.5. It uses the local path directly, with no download step, and
     * does not update audioDuration.
     */
    private void playSentenceAudio() {
        this.stopAudio();
        this.rightButton.playAnimation();
        float speed = Math.min(0.6F, AppSettings.getInstance2(this).getPlaySpeed());
        playAudioAtSpeed(this.gameData.questions.get(this.questionIndex).Sentence.getAudio().getPath(), speed);
    }

    private void onSentenceTap() {
        this.showExitConfirm();
    }

    private void showExitConfirm() {
        // Once the game state is passed, the dialog is not shown.
        if (this.listeningGame.getGameState().equals("passed")) {
            return;
        }

        // Pauses the stopwatch, marks the dialog as open, pauses the countdown if it is running
        // and pauses the player if it is playing. resumeGame reverses each of these steps.
        this.playTimer.pause();
        this.exitDialogShowing = true;
        this.pauseAudio();
        this.resumeAudio();
        this.exitDialog = new GameExitDialog(this, new GameExitDialog.GameExitDialogCallback() {
            @Override
            public void onContinue() {
                resumeGame();
            }

            @Override
            public void onRestart() {
                // Restart and quit both store the played seconds in the game record and end the
                // session as closed before leaving the screen.
                int playtime = playTimer.getPlaytimeInSecond();
                saveGameRecord(playtime);
                saveGameSession("closed", playtime);
                // Opening the entrance for the same game id also closes this screen.
                openEntrance(gameData.id);
            }

            @Override
            public void onCancel() {
                resumeGame();
            }

            @Override
            public void onQuit() {
                int playtime = playTimer.getPlaytimeInSecond();
                saveGameRecord(playtime);
                saveGameSession("closed", playtime);
                ListeningComprehensionGameActivity.this.finish();
            }

            @Override
            public void onShowIntroduction() {
                openIntroduction();
            }
        }, this.gameData.id);
        this.exitDialog.show();
    }

    private void finishGame() {
        // Hands the lesson and the scorer's question result to the success screen and closes this
        // one.
        if (this.gameFinishing) return;
        this.gameFinishing = true;
        Intent intent = new Intent(this, GameSuccessActivity.class);
        intent.putExtra("extra_data", this.gameData);
        intent.putExtra("question_result_extra_data", this.listeningGame.getQuesionResult());
        this.startActivity(intent);
        this.finish();
    }

    private void finishAnswer() {
        // Records a correct answer with the time used and the clip length, then counts the score
        // text up to the new score. On a pass it also stores play time in the result, adds the
        // lives bonus and ends the session as passed. The success screen opens later, through
        // checkGameState or a tap.
        this.listeningGame.recordAnswer(this.elapsedTime, this.audioDuration, this.questionIndex, true);
        this.showScoreAnimation(this.listeningGame.getScore());
        if (this.listeningGame.getGameState().equals("passed")) {
            int playtime = this.playTimer.getPlaytimeInSecond();
            this.listeningGame.setAnswerTime(playtime);
            this.listeningGame.addLivesBonus();
            this.saveGameSession("passed", playtime);
        }
    }

    private void showScoreAnimation(int newScore) {
        // After a nine-answer run the text first counts to newScore and then, 500 ms later, to the
        // result's total score. The recursion stops once the shown number reaches that total.
        AnimationHelper.getInstance()
                .animateTextNumber(this.scoreTextView, newScore, new AnimationHelper.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The shown number is parsed back from the text, so the text must stay a
                        // plain integer.
                        int curScore = Integer.valueOf(scoreTextView.getText().toString());
                        if (listeningGame.getRightAmount() >= 9
                                && curScore < listeningGame.getQuesionResult().getTotalScore()) {
                            (new Handler()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showScoreAnimation(listeningGame.getQuesionResult().getTotalScore());
                                }
                            }, 500L);
                        }

                    }
                });
    }

    private void openScreenshot() {
        // Stops the tip animation before the capture, so the capture is taken from a still screen,
        // then opens the feedback dialog.
        this.cancelTip();
        this.showFeedbackDialog();
    }

    private void showFeedbackDialog() {
        // Any earlier capture is recycled before a new one replaces it.
        if (this.screenshotBitmap != null) {
            this.screenshotBitmap.recycle();
        }

        this.screenshotBitmap = BitmapUtils.captureScreen(this);
        this.screenshotDialog= new ScreenshotDialog
                .Builder(ListeningComprehensionGameActivity.this)
                .setScreenshot(this.screenshotBitmap)
                .setBitmapListener(new ScreenshotDialog.OnBitmapListener() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        // The screenshot dialog can hand over a bitmap for preview. It opens in a
                        // separate image dialog, which closes along with the screenshot dialog.
                        feedbackDialog = (new ImageDialog.Builder(ListeningComprehensionGameActivity.this))
                                .setBitmap(bitmap).create();
                        feedbackDialog.show();
                    }
                }).setSendListener(new ScreenshotDialog.OnSendClickListener() {
                    @Override
                    public void onSendClick(View v, String content) {
                        // Without network the message is dropped, a toast is shown and the dialog
                        // closes.
                        if (!HttpRequest.isNetworkAvailable(ListeningComprehensionGameActivity.this.getApplicationContext())) {
                            ToastHelper.createResToast(ListeningComprehensionGameActivity.this, R.string.network_not_available, 0).show();
                            screenshotDialog.dismiss();
                        } else {
                            // The report carries the user's email, the picture id of the last
                            // wrong answer, the typed text, and the current question, game and
                            // version ids. The screenshot goes to the task separately rather than
                            // in the request body.
                            ResourceGroup rg = new ResourceGroup();
                            rg.type = FeedbackTask.TYPE_3;
                            rg.env = new ClientInfo();
                            rg.lang = LanguageUtils.getAppCurrentLanguage();
                            FeedbackRequest frb = new FeedbackRequest();
                            frb.screenshot = null;
                            frb.email = AccountUtils.INSTANCE.getUserEmail();
                            frb.answer = userAnswer;
                            frb.content = content;
                            frb.qid = gameData.questions.get(questionIndex).Uid;
                            frb.gid = gameData.id;
                            frb.gv = gameData.version;
                            rg.info = frb;
                            FeedbackTask engine = new FeedbackTask(getApplicationContext());
                            engine.setScreenShot(Bitmap.createBitmap(screenshotBitmap));
                            engine.setEntity(rg);
                            engine.setTaskListener(new BaseRequestTask.TaskListener() {
                                @Override
                                public void onTaskStart() {
                                }

                                @Override
                                public void onTokenInvalid() {
                                }

                                @Override
                                public void onNetworkNotAvailable() {
                                }

                                @Override
                                public void onGetResult(BaseRequestTask.ApiResult result) {
                                    // A success toast shows only for a result code of "0". Every
                                    // other outcome shows nothing.
                                    if (result != null && result.code.equals("0")) {
                                        ToastHelper
                                                .createResToastStyled(ListeningComprehensionGameActivity.this,
                                                        R.string.feed_back_done, 0, true)
                                                .show();
                                    }

                                }
                            });
                            engine.startTask();
                            screenshotDialog.dismiss();
                        }
                    }
                }).create();
        this.screenshotDialog.show();
        // On dismissal the capture is recycled and the preview is closed, whether or not a report
        // was sent.
        this.screenshotDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (screenshotBitmap != null) {
                    screenshotBitmap.recycle();
                    screenshotBitmap = null;
                }

                if (feedbackDialog != null) {
                    feedbackDialog.dismiss();
                }

            }
        });
    }

    private void openIntroduction() {
        // Opened for a result so that onActivityResult can resume the game when the introduction
        // returns.
        Intent intent = new Intent(this, GameIntroductionActivity.class);
        intent.putExtra("game_id", this.gameData.id);
        intent.putExtra("type", 1);
        this.startActivityForResult(intent, 0);
    }

    private void showExitDialog() {
        // Run by the exit button in the footer after a miss. It hides the grid, the footer and the
        // tip, runs tooltipHelper's animation on the grid, and then lets checkGameState continue,
        // pass or fail the game.
        this.cancelTip();
        this.optionGridView.setVisibility(View.GONE);
        this.answerPanel.setVisibility(View.GONE);
        this.tipImageView.setVisibility(View.GONE);
        this.tooltipHelper.animateView(this.optionGridView, new ParticleBurstView.FinishListener() {
            @Override
            public void onFinish() {
                checkGameState();
            }
        });
    }

    private void setAnswerPanelVisible(boolean show) {
        // Shows or hides the flip-card pair. Alpha is reset to 1 in both cases because the flip
        // and flight animations leave the back image transparent.
        if (show) {
            this.rightAnswerLayout.setVisibility(View.VISIBLE);
            this.answerImageView.setVisibility(View.VISIBLE);
            this.answerImageView.setAlpha(1.0F);
        } else {
            this.rightAnswerLayout.setVisibility(View.INVISIBLE);
            this.answerImageView.setVisibility(View.INVISIBLE);
            this.answerImageView.setAlpha(1.0F);
        }

    }

    private void loadSentenceWords() {
        // Rebuilds the footer for the current question. Both word layouts are cleared, but only
        // answerWordsLayout gets the words, and each word plays its own audio and shows its
        // translation when tapped.
        this.sourceWordsLayout.removeAllViews();
        this.answerWordsLayout.removeAllViews();
        int targetWidth = getResources().getDimensionPixelSize(R.dimen.listening_comp_word_layout_width);

        for (final Word word : this.gameData.questions.get(this.questionIndex).Sentence.Words) {
            WordLayout wl = WordLayoutFactory.createWordLayout(this, word, targetWidth,
                    2, false);
            wl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWordAudio(word);
                    showWordTip(word, v);
                }
            });
            wl.setTextColor(getResources().getColor(R.color.dark_orange));
            wl.setDisplayFlags(true, true, false);
            wl.setTextSizes(Ext2Kt.getDp(26), Ext2Kt.getDp(18));
            this.answerWordsLayout.addView(wl);
        }

        this.transTextView.setText(this.gameData.questions.get(this.questionIndex).Sentence.Trans);
    }

    private void playWordAudio(Word mWord) {
        // Goes through playAudioFile, so a word clip that is missing locally is downloaded first,
        // and missing data is reported.
        this.playAudioFile(mWord.getWordResource().getPath(), mWord.getWordResource().getUrl());
    }

    private void showNextQuestion() {
        // Handles a miss from either a wrong tap or a timeout. It records the miss, updates the
        // lives view, fills the footer and animates it up from below the screen, while the grid
        // shrinks to 70 percent and slides up by answerSlideOffset.
        this.setAnswerPanelVisible(false);
        this.listeningGame.recordAnswer(this.elapsedTime, this.audioDuration, this.questionIndex, false);
        this.lifeLayout.addLife();
        this.answerPanel.setVisibility(View.VISIBLE);
        this.tipImageView.setVisibility(View.VISIBLE);
        this.loadSentenceWords();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this.answerPanel, "translationY", screenHeight, 0.0F),
                ObjectAnimator.ofFloat(this.tipImageView, "translationY", screenHeight, 0.0F),
                ObjectAnimator.ofFloat(this.optionGridView, "scaleX", 1.0F, 0.7F),
                ObjectAnimator.ofFloat(this.optionGridView, "scaleY", 1.0F, 0.7F),
                ObjectAnimator.ofFloat(this.optionGridView, "translationY", 0.0F, -this.answerSlideOffset),
                ObjectAnimator.ofFloat(this.roundProgressBar, "alpha", 1.0F, 0.0F),
                ObjectAnimator.ofFloat(this.circleMovementLayout, "alpha", 1.0F, 0.0F));
        set.setDuration(300L).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cancelTip();
                // The feedback hint animates only while the preferences say game feedback has not
                // been clicked.
                if (!AppPreferences.getInstanceWithContext(getApplicationContext())
                        .isGameFeedbackClicked()) {
                    tipView = new FeedbackAnimator(ListeningComprehensionGameActivity.this,
                            tipImageView);
                    tipView.restart();
                }

            }
        });
    }

    private void nextQuestion() {
        // Moves to the next question's options and animates the grid back in, which in turn starts
        // that question's audio and countdown.
        this.advanceQuestion();
        this.showOptionsAnimation();
    }

    private void showResultAnimation() {
        // Runs after a correct card has reached its slot. At nine right answers it marks the run
        // as perfect, bursts particles, plays the completion sound and waits 3000 ms. Otherwise it
        // fades the highlight and the card out after 1000 ms. In both cases the end of the
        // animation hides the card pair and calls checkGameState.
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The delayed end can fire after the screen is gone, and in that case it stops
                // here.
                if (activityIsDestroy()) {
                    return;
                }

                setAnswerPanelVisible(false);
                checkGameState();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        if (this.listeningGame.getRightAmount() >= 9) {
            this.perfectRun = true;
            this.createParticles();
            set.playTogether(
                    ObjectAnimator.ofFloat(this.answerHighlightView, "alpha", 1.0F, 1.0F));
            set.setStartDelay(3000L);
            this.audioPlayer.playRawResource(R.raw.complete);
        } else {
            set.playTogether(
                    ObjectAnimator.ofFloat(this.answerHighlightView, "alpha", 1.0F, 0.0F),
                    ObjectAnimator.ofFloat(this.rightAnswerLayout, "alpha", 1.0F, 0.0F, 0.0F));
            set.setStartDelay(1000L);
        }

        set.setDuration(300L).start();
    }

    private void showFailure() {
        // Ends the session as failed, stores the played seconds in the result, and hands the
        // lesson and the result to the failure screen.
        int playtime = this.playTimer.getPlaytimeInSecond();
        this.saveGameSession("failed", playtime);
        QuestionResult res = this.listeningGame.getQuesionResult();
        res.answerTime = playtime;
        Intent intent = new Intent(this, GameFailureActivity.class);
        intent.putExtra("extra_data", this.gameData);
        intent.putExtra("question_result_extra_data", res);
        this.startActivity(intent);
        this.finish();
    }

    // Keeps the answer and fixed options and fills up to four options with shuffled distractors.
    private List<ListeningOption> pickOptions(int qIndex) {
        // With one answer, one fixed option and five others, two of the five are taken after a
        // shuffle, which gives four options. With six answer or fixed options, one answer is kept
        // and three of the other five are drawn at random. The final shuffle sets the grid order.
        List<ListeningOption> res = new ArrayList<>();
        List<ListeningOption> normalOptions = new ArrayList<>();
        ListeningQuestion targetQuestion = this.gameData.questions.get(qIndex);

        for (ListeningOption option : targetQuestion.Options) {
            if (option.IsAnswer || option.IsFixed) {
                res.add(option);
            } else {
                normalOptions.add(option);
            }
        }

        if (res.size() < 4 && normalOptions.size() > 0) {
            Collections.shuffle(normalOptions, NumberUtils.getRandomSeed());
            // Takes the smaller of the free places and the available distractors, so a question
            // with only one distractor ends up with fewer than four options.
            int selectSize = 4 - res.size() < normalOptions.size() ? 4 - res.size() : normalOptions.size();

            for (int i = 0; i < selectSize; ++i) {
                res.add(normalOptions.get(i));
            }
        } else if (res.size() > 4) {
            List<ListeningOption> sortedOptions = new ArrayList<>();
            // Only the first answer found is kept as certain in this branch. Any further answers
            // compete with the fixed options for the three remaining places.
            Iterator answerIterator = res.iterator();

            while (answerIterator.hasNext()) {
                ListeningOption answer = (ListeningOption) answerIterator.next();
                if (answer.IsAnswer) {
                    sortedOptions.add(answer);
                    break;
                }
            }

            res.removeAll(sortedOptions);
            Collections.shuffle(res, NumberUtils.getRandomSeed());

            for (int i = 0; i < 3; ++i) {
                sortedOptions.add(res.get(i));
            }

            res = sortedOptions;
        }

        Collections.shuffle(res, NumberUtils.getRandomSeed());
        return res;
    }

    private void openEntrance(String gameId) {
        // Used by the restart choice and by a recreated activity.
        Intent intent = new Intent(this, GameEntranceAcitity.class);
        intent.putExtra("game_id", gameId);
        this.startActivity(intent, 2);
        this.finish(0);
    }

    private void flyToAnswer(final View view, final int indexStart) {
        // Second step of a correct answer. The flipped card moves from its grid cell to
        // centerPoint and grows to 1.2 while the grid fades out. After 300 ms the grid is removed
        // from layout and fadeOutMoved continues.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", this.optionPositions.get(indexStart).x, this.centerPoint.x),
                ObjectAnimator.ofFloat(view, "translationY", this.optionPositions.get(indexStart).y, this.centerPoint.y),
                ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 1.2F),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 1.2F),
                ObjectAnimator.ofFloat(this.optionGridView, "alpha", 1.0F, 0.0F));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                optionGridView.setVisibility(View.GONE);
                fadeOutMoved(view);
            }
        });
        set.setDuration(300L).start();
    }

    private void fadeOutMoved(final View moveView) {
        // Third step. After a 1000 ms pause at the centre, the card moves to its answer slot,
        // shrinks to slot scale and fades out. Meanwhile the highlight and the question hint fade
        // in, and the ring and the circle fade out at once.
        this.answerHighlightView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(moveView, "translationX", this.centerPoint.x,
                        this.answerPositions.get(this.listeningGame.getRightAmount() - 1).x),
                ObjectAnimator.ofFloat(moveView, "translationY", this.centerPoint.y,
                        this.answerPositions.get(this.listeningGame.getRightAmount() - 1).y),
                ObjectAnimator.ofFloat(moveView, "scaleX", 1.2F, this.optionScaleX),
                ObjectAnimator.ofFloat(moveView, "scaleY", 1.2F, this.optionScaleX),
                ObjectAnimator.ofFloat(moveView, "alpha", 1.0F, 0.0F));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (activityIsDestroy()) {
                    return;
                }

                // Once the card has faded, the slot view at the same index gets its image, so the
                // slot appears filled.
                Glide.with(ListeningComprehensionGameActivity.this)
                        .load(optionPicIds[listeningGame.getRightAmount() - 1])
                        .apply((new RequestOptions()).transform(new RoundedCorners(10)))
                        .into(optionImageViews.get(listeningGame.getRightAmount() - 1));
                showResultAnimation();
            }
        });
        set.setStartDelay(1000L);
        set.setDuration(300L).start();
        ObjectAnimator.ofFloat(this.answerHighlightView, "alpha", new float[]{0.0F, 1.0F})
                .setDuration(300L).start();
        ObjectAnimator.ofFloat(this.circleMovementLayout, "alpha", new float[]{1.0F, 0.0F})
                .setDuration(300L).start();
        ObjectAnimator.ofFloat(this.questionHintView, "alpha", new float[]{0.0F, 1.0F})
                .setDuration(300L).start();
        ObjectAnimator.ofFloat(this.roundProgressBar, "alpha", new float[]{1.0F, 0.0F})
                .setDuration(300L).start();
    }

    private void animateAnswerImage(int indexStart) {
        // With zero duration this only places the card pair on the answer's cell. The front layout
        // shows at full size, while the back image sits turned -90 degrees and transparent, ready
        // for flipCard.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this.rightAnswerLayout, "translationX", 0,
                        this.optionPositions.get(indexStart).x),
                ObjectAnimator.ofFloat(this.rightAnswerLayout, "translationY", 0,
                        this.optionPositions.get(indexStart).y),
                ObjectAnimator.ofFloat(this.rightAnswerLayout, "scaleX", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(this.rightAnswerLayout, "scaleY", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(this.rightAnswerLayout, "rotationY", 0.0F, 0.0F),
                ObjectAnimator.ofFloat(this.rightAnswerLayout, "alpha", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(this.answerImageView, "translationX", 0,
                        this.optionPositions.get(indexStart).x),
                ObjectAnimator.ofFloat(this.answerImageView, "translationY", 0,
                        this.optionPositions.get(indexStart).y),
                ObjectAnimator.ofFloat(this.answerImageView, "scaleX", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(this.answerImageView, "scaleY", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(this.answerImageView, "rotationY", 0.0F, -90.0F),
                ObjectAnimator.ofFloat(this.answerImageView, "alpha", 1.0F, 0.0F));
        set.setDuration(0L).start();
    }

    private void flipCard(final View first, final View second, final int index) {
        // The front turns from 0 to 90 degrees, then the back turns from -90 to 0, each for 300
        // ms. Both views stop taking clicks during the flip, and the back takes clicks again at
        // the end.
        AnimatorSet set = new AnimatorSet();
        first.setClickable(false);
        second.setClickable(false);
        ObjectAnimator first_out = ObjectAnimator.ofFloat(first, "rotationY", new float[]{0.0F, 90.0F});
        Animator second_in = ObjectAnimator.ofFloat(second, "rotationY", new float[]{-90.0F, 0.0F});
        second_in.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The swap happens as the second half begins, so the front vanishes edge-on and
                // the back appears edge-on.
                first.setAlpha(0.0F);
                second.setAlpha(1.0F);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                second.setClickable(true);
                flyToAnswer(second, index);
            }
        });
        set.playSequentially(new Animator[]{first_out, second_in});
        set.setDuration(300L).start();
    }

    private void loadQuestion(int qIndex) {
        // Each question gets a new adapter, and its getView places the card pair on the answer's
        // cell. The word scroller is scrolled back to the top.
        this.currentOptions = new ArrayList<>();
        this.currentOptions = this.pickOptions(qIndex);
        this.optionAdapter = new ListeningAdapter(this, this.currentOptions);
        this.optionGridView.setAdapter(this.optionAdapter);
        this.wordsScrollView.scrollTo(0, 0);
    }

    private void initAudioPlayer() {
        // Creates the player once, on first playback, and registers this activity for its
        // callbacks.
        if (this.audioPlayer == null) {
            this.audioPlayer = new AudioPlayer(this);
            this.audioPlayer.setPlayListener(this);
        }

    }

    private void initTimer() {
        this.playTimer = new Stopwatch();
        this.playTimer.start();
    }

    private void initDownloader() {
        // Makes sure the temporary icon directory exists before the first download.
        this.downloadManager = DownloadHelper.getInstance();
        File file = new File(CacheDirs.getTempIconFilePath());
        if (!file.exists()) {
            CacheDirs.ensureDirectory(CacheDirs.getTempIconFilePath(), false);
        }

    }

    private void initHomeListener() {
        // Every watched system event opens the pause dialog unless that dialog is already showing,
        // so repeated events do not stack dialogs.
        this.homeKeyWatcher = new HomeKeyWatcher(this);
        this.homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (exitDialogShowing) {
                    return;
                }
                showExitConfirm();
            }

            @Override
            public void onDream() {
                if (exitDialogShowing) {
                    return;
                }
                showExitConfirm();
            }

            @Override
            public void onRecentApps() {
                if (exitDialogShowing) {
                    return;
                }
                showExitConfirm();
            }

            @Override
            public void onLock() {
                if (exitDialogShowing) {
                    return;
                }
                showExitConfirm();
            }
        });
        this.homeKeyWatcher.register();
    }

    private void createParticles() {
        // Makes thirty small squares, turned 45 degrees and hidden, each with a random point
        // inside the full width and the top 77 percent of the screen. Each square is then animated
        // by the helper with its point.
        this.particleLayout = (RelativeLayout) findViewById(2131364783);
        int maxX = this.screenWidth;
        int maxY = (int) (this.screenHeight * 0.77);
        List<Point> points = new ArrayList<>();
        List<ImageView> particles = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Point point = new Point();
            point.x = NumberUtils.randomInt(0, maxX);
            point.y = NumberUtils.randomInt(0, maxY);
            points.add(point);
            ImageView particle = new ImageView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources()
                    .getDimensionPixelSize(2131166300), getResources().getDimensionPixelSize(2131166300));
            particle.setBackgroundColor(getResources().getColor(2131100090));
            particle.setRotation(45.0F);
            particle.setLayoutParams(params);
            particle.setVisibility(View.GONE);
            particles.add(particle);
        }

        for (int i = 0; i < particles.size(); i++) {
            this.particleLayout.addView(particles.get(i));
            AnimationHelper.getInstance().animateImageScaleAndMove(particles.get(i), points.get(i));
        }
    }

    private void stopAudio() {
        // Stops playback only while the player is playing.
        if (this.audioPlayer != null && this.audioPlayer.isPlaying()) {
            this.audioPlayer.stop();
        }

    }

    private void resumeAudio() {
        // Pauses the player if it is playing. showExitConfirm and startNewRound call this right
        // after pausing the countdown.
        if (this.audioPlayer != null && this.audioPlayer.isPlaying()) {
            this.audioPlayer.pause();
        }

    }

    private void pauseAudio() {
        // Pauses the countdown if it is running. It is paired with resumeAudio, which pauses the
        // player.
        if (this.countDownTimer != null) {
            if (this.countDownTimer.getStatus() == GameCountDownTimer.TimerStatus.playing) {
                this.countDownTimer.pause();
            }
        }
    }

    private void playAudioFile(final String filePath, String fileUrl) {
        // Plays a local clip right away, or downloads it from the URL first. When either the path
        // or the URL is empty nothing plays, and an error report goes out with the question id and
        // "void" in place of the empty value.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileUrl)) {
            if (FileUtils2.fileExists(filePath)) {
                this.playDownloadedAudio(filePath);
            } else {
                // Remembering the path lets the latest request win: if another clip is requested
                // before this download ends, this completion no longer matches and is not played.
                this.pendingAudioPath = filePath;
                if (this.downloadManager == null) {
                    this.initDownloader();
                }

                DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
                request.setLocation(fileUrl);
                request.setDownLoadTarget(filePath);
                request.setFutureListener(new GameResourceBase(filePath) {
                    @Override
                    public void futureInPorgress(long doneSize, long totalSize) {
                    }

                    @Override
                    public void futureComplete(String path) {
                        if (pendingAudioPath != null && pendingAudioPath.equals(this.path)) {
                            playDownloadedAudio(pendingAudioPath);
                            pendingAudioPath = "";
                        }

                    }

                    @Override
                    public void futureError(int statusCode, String msg) {
                    }

                    @Override
                    public void futureCancel() {
                    }

                    @Override
                    public void futureStart() {
                    }
                });
                DownloadHelper.startDownload(request);
            }
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("errInfo", "game listeningComprehension error");
            params.put("gameId", this.gameData.questions.get(this.questionIndex).Uid);
            params.put("audioId", TextUtils.isEmpty(filePath) ? "void" : filePath);
            params.put("audioUrl", TextUtils.isEmpty(fileUrl) ? "void" : fileUrl);
            ErrorReport errorReport = new ErrorReport(this, "game audio data loss",
                    "noInfo", params);
            errorReport.sendErrorLog(this, "102");
        }

    }

    private void playQuestionAudio() {
        this.playAudioFile(this.gameData.questions.get(this.questionIndex).Sentence.getAudio().getPath(),
                this.gameData.questions.get(this.questionIndex).Sentence.getAudio().getUrl());
    }

    private void playDownloadedAudio(final String filePath) {
        // Reading the duration right after playback starts hands recordAnswer the clip length.
        // Word clips also pass through here and overwrite this value.
        if (activityIsDestroy()) {
            return;
        }

        this.initAudioPlayer();
        this.audioPlayer.playFileAtSpeed(filePath, AppSettings.getInstance2(this).getPlaySpeed());
        this.audioDuration = this.audioPlayer.getAudioTime();
    }

    private void playAudioAtSpeed(final String filePath, final float speed) {
        // Stops any current clip before starting the given one at the given speed. Nothing is
        // played once the activity is destroyed.
        if (activityIsDestroy()) {
            return;
        }

        this.initAudioPlayer();
        this.stopAudio();
        this.audioPlayer.playFileAtSpeed(filePath, speed);
    }

    private void releaseAudio() {
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
        }

    }

    private void checkGameState() {
        // Any state other than passed, failed or normal leaves the screen as it is.
        String state = this.listeningGame.getGameState();
        if (state.equals("passed")) {
            this.finishGame();
        } else if (state.equals("failed")) {
            this.showFailure();
        } else if (state.equals("normal")) {
            this.nextQuestion();
        }

    }

    private void resumeGame() {
        // Closes the pause dialog, resumes the player if it was paused mid-clip, restarts the
        // stopwatch, clears the dialog flag and resumes a paused countdown. showExitConfirm must
        // have created exitDialog before this runs.
        this.exitDialog.cancel();
        if (this.audioPlayer != null && this.audioPlayer.isPaused() && !this.audioPlayer.isCompleted()) {
            this.stopPlayback();
        }

        this.playTimer.start();
        this.exitDialogShowing = false;
        this.pauseCountDown();
    }

    private void stopPlayback() {
        // Resumes the player when it is paused.
        if (this.audioPlayer != null && this.audioPlayer.isPaused()) {
            this.audioPlayer.resume();
        }

    }

    private void saveGameSession(String status, int playTime) {
        // Ends the tracked session with the question count from the result, the given play time
        // and the given status: closed, passed or failed.
        ListeningLimits ll = new ListeningLimits();
        ll.q_count = this.listeningGame.getQuesionResult().questionNumber;
        ll.q_time = playTime;
        GameSession<ListeningLimits> gs = new GameSession<>();
        GameSessionTracker.getInstance(this.getApplicationContext()).endSession(gs.getGameSession(this, ll,
                this.gameData, this.listeningGame.getQuesionResult(), status, this.courseId), 0L);
    }

    public boolean saveGameRecord(int playTimeInSencod) {
        // Runs inside one transaction. The record is committed only when
        // GameUtils.logDailyActivity() and saveGameTime both return true, and saveGameTime is
        // skipped when the first returns false. Any exception returns false, and endTransaction
        // runs in every case.
        GameDataStore db = new GameDataStore(this.getApplicationContext());

        boolean saved;
        try {
            db.beginTransaction();
            if (GameUtils.logDailyActivity() && this.saveGameTime(db, playTimeInSencod)) {
                db.commitTransaction();
                saved = true;
                return saved;
            }

            saved = false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }

        return saved;
    }

    private void showOptionsAnimation() {
        // Brings the grid in from the right edge while it scales up and fades in, fades the
        // question hint out, and fades the ring and circle in. At the end the question audio plays
        // and a new countdown starts, so the time only starts running after the grid is shown.
        this.optionGridView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this.optionGridView, "translationX", this.screenWidth, 0.0F),
                ObjectAnimator.ofFloat(this.optionGridView, "translationY", 0.0F, 0.0F),
                ObjectAnimator.ofFloat(this.optionGridView, "alpha", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(this.optionGridView, "scaleX", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(this.optionGridView, "scaleY", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(this.questionHintView, "alpha", 0.0F),
                ObjectAnimator.ofFloat(this.roundProgressBar, "alpha", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(this.circleMovementLayout, "alpha", 0.0F, 1.0F));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                replayAudio();
                restartRound();
            }
        });
        set.setDuration(300L).start();
    }

    private void initGame() {
        // Starts a game from the first question with a new scorer, full lives, a score of 0 and
        // the first options animated in, and opens a new tracked session.
        this.listeningGame = new ListeningComprehensionScorer(this);
        this.lifeLayout.resetLives();
        this.scoreTextView.setText("0");
        this.questionIndex = 0;
        this.loadQuestion(this.questionIndex);
        this.showOptionsAnimation();
        GameSessionTracker
                .getInstance(getApplicationContext())
                .startSession();
    }

    private void advanceQuestion() {
        // Moves to the next question and clears the flags for each question before the new adapter
        // draws, so its getView sees an open question.
        ++this.questionIndex;
        this.optionLocked = false;
        this.answerChosen = false;
        this.loadQuestion(this.questionIndex);
    }

    private void showAnswerOption(final int optionPosition) {
        // Loads the correct option's picture on the front and the optionPicIds entry for the
        // current right-answer count on the back, then places both on the answer's cell.
        this.setAnswerPanelVisible(false);
        this.questionImageView.loadImage(this.currentOptions.get(optionPosition).getPicture().getPath(),
                this.currentOptions.get(optionPosition).getPicture().getUrl());
        Glide.with(this).load(this.optionPicIds[this.listeningGame.getRightAmount()])
                .apply((new RequestOptions()).transform(new RoundedCorners(10))).into(this.answerImageView);
        this.animateAnswerImage(optionPosition);
    }

    /**
     * Grid adapter for the current question's options. Besides binding images, it drives the
     * answer flow: getView prepares the flip card, and each picture's click handles the answer.
     */
    public class ListeningAdapter extends BaseAdapter {
        private List<ListeningOption> options;
        private Context context;
        public LayoutInflater inflater;

        public ListeningAdapter(Context mContext, List<ListeningOption> list) {
            this.context = mContext;
            this.options = list;
            this.inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return this.options.size();
        }

        @Override
        public Object getItem(int position) {
            return this.options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            final ListeningOption option = this.options.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                view = this.inflater.inflate(R.layout.layout_choose_picture_option_item, parent, false);
                holder.image = view.findViewById(R.id.id_option_image);
                holder.badge = view.findViewById(R.id.option_badge);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            // Each bind reloads the picture, and a recycled view reuses its stored holder.
            holder.image.loadImage(option.getPicture().getPath(), option.getPicture().getUrl());
            // After the right pick, the answer's grid image is hidden because the flipped card
            // stands in for it.
            if (option.IsAnswer && ListeningComprehensionGameActivity.this.answerChosen) {
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
            }

            // While the question is open, each bind of the answer cell places the card pair on
            // that cell again.
            if (option.IsAnswer && !ListeningComprehensionGameActivity.this.optionLocked) {
                ListeningComprehensionGameActivity.this.showAnswerOption(position);
            }

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListeningComprehensionGameActivity.this.toolTipLayout.dismissAll();
                    // The first tap locks the question. Later taps before the next question do
                    // nothing.
                    if (!ListeningComprehensionGameActivity.this.optionLocked) {
                        ListeningComprehensionGameActivity.this.optionLocked = true;
                        ListeningComprehensionGameActivity.this.selectedOptionIndex = position;
                        if (option.IsAnswer) {
                            ListeningComprehensionGameActivity.this.answerChosen = true;
                            ListeningComprehensionGameActivity.this.setAnswerPanelVisible(true);
                            ListeningComprehensionGameActivity.this.finishAnswer();
                            ListeningComprehensionGameActivity.this.flipCard(ListeningComprehensionGameActivity.this.rightAnswerLayout,
                                    ListeningComprehensionGameActivity.this.answerImageView, position);
                            ListeningAdapter.this.notifyDataSetChanged();
                        } else {
                            // A wrong pick stores the picture id for the feedback report and shows
                            // the footer.
                            ListeningComprehensionGameActivity.this.userAnswer = option.PicId;
                            ListeningComprehensionGameActivity.this.showNextQuestion();
                            ListeningAdapter.this.notifyDataSetChanged();
                        }

                        // In both cases the countdown is cancelled and the ring is reset to 0 and
                        // grey.
                        ListeningComprehensionGameActivity.this.cancelCountDown();
                        ListeningComprehensionGameActivity.this.roundProgressBar
                                .setRoundProgressColor(ListeningComprehensionGameActivity.this.getResources()
                                        .getColor(R.color.light_grey));
                        ListeningComprehensionGameActivity.this.roundProgressBar.setProgress(0);
                    }
                }
            });
            // After a wrong tap or a timeout, the tapped picture gets the wrong badge and the
            // answer gets the answer badge. After a timeout selectedOptionIndex is -1, so only the
            // answer badge shows.
            if (ListeningComprehensionGameActivity.this.optionLocked
                    && !ListeningComprehensionGameActivity.this.answerChosen) {
                if (ListeningComprehensionGameActivity.this.selectedOptionIndex == position) {
                    holder.badge.setVisibility(View.VISIBLE);
                    Glide.with(this.context).load(R.drawable.wrong)
                            .into(holder.badge);
                }

                if (option.IsAnswer) {
                    holder.badge.setVisibility(View.VISIBLE);
                    Glide.with(this.context).load(R.drawable.answer)
                            .into(holder.badge);
                }
            }

            return view;
        }

        /**
         * Caches the picture view and badge view of one grid cell in the view's tag.
         */
        class ViewHolder {
            CustomImageView image;
            ImageView badge;

            ViewHolder() {
            }
        }
    }


}
