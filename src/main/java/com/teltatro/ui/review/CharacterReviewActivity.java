/*
 * Runs a flashcard review of the session's characters: each word from SessionManager is shown in a
 * LessonFragment, and the remember and forget buttons decide whether it leaves the queue or moves
 * to its tail. Each answer is appended to processList, and the word's id goes through
 * ReviewHelper, whose returned questions are applied to the local review records on a background
 * thread. When the last word is remembered, coins and the daily goal are computed, a "passed"
 * session is queued for upload and ReviewFinishActivity opens; confirming the exit dialog queues a
 * "closed" session instead. Audio the fragment asks for plays from a local file or is downloaded
 * first, and playback callbacks reach the fragment as audio states.
 */
package com.teltatro.ui.review;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;

import com.teltatro.R;
import com.teltatro.core.DailyGoalUtils;
import com.teltatro.core.LanguageUtils;
import com.teltatro.core.SessionRequest;
import com.teltatro.core.db.CollectManager;
import com.teltatro.core.model.QuestionModel;
import com.teltatro.core.model.question.CharQuestion;
import com.teltatro.core.model.review.ReviewQuestion;
import com.teltatro.core.model.session.CharacterProcess;
import com.teltatro.core.model.session.LessonData;
import com.teltatro.core.model.session.LessonInfo;
import com.teltatro.core.model.session.LessonSettings;
import com.teltatro.core.model.session.ProcessItem;
import com.teltatro.core.model.word.Word;
import com.teltatro.core.query.QuestionRequest;
import com.teltatro.core.resource.AudioPathResolver;
import com.teltatro.core.resource.DownloadManager;
import com.teltatro.core.reward.CoinCalculator;
import com.teltatro.core.user.SettingsManager;
import com.teltatro.core.user.UserManager;
import com.teltatro.handwriting.Recognizer;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.ExerciseView;
import com.teltatro.ui.dialog.ConfirmDialog2;
import com.teltatro.ui.dialog.DialogHelper;
import com.teltatro.ui.dialog.OptionDialog;
import com.teltatro.ui.layouts.CustomProgressBar;
import com.teltatro.ui.lesson.LessonCallback;
import com.teltatro.ui.lesson.LessonFragment;
import com.teltatro.ui.review.helper.ReviewHelper;
import com.teltatro.ui.review.kp.ReviewKpSplitter;
import com.teltatro.ui.review.kp.ReviewKpUtils;
import com.teltatro.ui.session.SessionManager;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.ClickUtils2;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.Logger;
import com.teltatro.utils.api.request.SessionUploadTask;
import com.teltatro.voice.player.VoicePlayer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * Hosts the card fragment as its LessonCallback; many callbacks are empty because this screen only
 * reacts to audio requests, playback events and its own buttons.
 */
public class CharacterReviewActivity extends BaseActivity implements LessonCallback, AudioPlayer.PlayListener {

    private static final String WORD_TYPE = "word";
    private static final long NO_TIME = -1L;
    // Review States
    public static final int STATE_NONE2 = 0;
    /**
     * STATE_REMEMBER is also the state handed to CoinCalculator when the review completes.
     */
    public static final int STATE_REMEMBER = 1;
    public static final int STATE_FORGET = 2;
    public static final int STATE_SKIP = 3;

    /**
     * Model id set on every generated QuestionModel and every recorded process item;
     * requestWordData passes the same value as a literal.
     */
    private static final int MODEL_ID = 38;

    private View closeButtonContainer;

    private VoicePlayer audioPlayer2;
    /**
     * Queue of words still to review, filled as a copy of SessionManager's words; showNextQuestion
     * shows its head, and forgotten words are moved to its tail.
     */
    private ArrayList<Word> pendingWords = new ArrayList<>();

    private View controlContainer;
    private View optionContainer;

    private ImageButton rememberButton;
    private ImageButton forgetButton;

    private Word currentWord;

    private String currentText;

    private CustomProgressBar progressBar;
    /**
     * One Bundle reused for every card; showNextQuestion overwrites its keys before handing it to
     * each new fragment.
     */
    private Bundle questionArgs;
    /**
     * Word count at start and fixed for the session; progress is this minus the words still
     * pending.
     */
    private int totalCount;

    private boolean isPaused2 = false;
    private boolean isFromReview = false;
    /**
     * Fragment now in card_container; audio callbacks and the exit dialog reach the card through
     * it.
     */
    private Fragment currentFragment = null;

    /**
     * Static, so one lock is shared by every instance of this activity; it guards the resource
     * fields written in resolveResource.
     */
    private static Object lock = new Object();

    /**
     * Read from the launch intent and passed unchanged to ReviewFinishActivity.
     */
    private int reviewState = STATE_NONE2;
    /**
     * Its size sets the coin count on completion, and the list itself is reported as
     * lesson_info.kps.
     */
    private List<String> kpList = new ArrayList<>();
    private CollectManager reviewRecordManager;

    /**
     * Gets one entry per button press, so a word forgotten twice and then remembered appears three
     * times.
     */
    private List<ProcessItem> processList = new ArrayList<>();

    private ConfirmDialog2 exitDialog;
    private DialogHelper dialogHelper;

    protected OptionDialog optionDialog;

    /**
     * Wall-clock start in milliseconds; durationMillis starts equal to it and is pushed forward by
     * each pause, so the end time minus it gives the time spent in the foreground.
     */
    public long startTime = 0L;
    public long durationMillis = 0L;

    /**
     * Stays NO_TIME until the first onPause, so the onResume that follows onCreate adds nothing.
     */
    private long pauseTime = NO_TIME;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "review_bundel" bundle must be present, because its kp list is read without a null
        // check.
        isFromReview = getIntent().getBooleanExtra("extra_is_from_review", false);
        reviewState = getIntent().getIntExtra("review_state", 0);
        Bundle bundle = getIntent().getBundleExtra("review_bundel");
        kpList = bundle.getStringArrayList("review_kps");

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_write_flashcards);

        audioPlayer2 = new VoicePlayer(this);
        reviewRecordManager = new CollectManager(this);

        // loadWords may already call finish, but finish does not stop onCreate, so the empty check
        // below is still needed before the queue's head is read.
        loadWords();
        if (!ListUtils.isNotEmpty(pendingWords)) {
            finish();
            return;
        }
        totalCount = pendingWords.size();

        // audioPlayer is an inherited field; registering this routes its callbacks here, and
        // onDestroy detaches it again.
        audioPlayer = new AudioPlayer(this);
        audioPlayer.setPlayListener(this);

        questionArgs = new Bundle();

        rememberButton = (ImageButton) findViewById(R.id.remember);
        controlContainer = findViewById(R.id.control_container);

        rememberButton.setOnClickListener(rememberClickListener);
        forgetButton = (ImageButton) findViewById(R.id.forget);
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forget records state 0 and re-queues the word at the tail, so removeCurrentWord
                // returns true here; requestWordData runs before showNextQuestion, which moves
                // currentWord, so it still sees the forgotten word.
                recordResult(0);
                if (removeCurrentWord(false)) {
                    requestWordData(false);
                    showNextQuestion();
                }
            }
        });

        optionContainer = findViewById(R.id.option_container);
        optionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built lazily on the first tap and reused afterwards.
                if (optionDialog == null) {
                    createOptionDialog();
                }
                optionDialog.show();
            }
        });

        progressBar = (CustomProgressBar) findViewById(R.id.lesson_progress);
        progressBar.setTotalProgress(totalCount);

        this.startTime = System.currentTimeMillis();
        this.durationMillis = this.startTime;

        // Nothing has been removed yet, so this shows 0 of totalCount.
        updateProgress();
        bindCloseButton();

        showNextQuestion();
    }

    /**
     * The listener only hides the dialog, whatever the isRestart flag says.
     */
    protected void createOptionDialog() {
        OptionDialog.Builder builder = new OptionDialog.Builder(this);
        builder.setOptionListener(new OptionDialog.Listener() {
            @Override
            public void onOptionSelected(Dialog dialog, boolean isRestart) {
                dialog.hide();
            }
        });
        optionDialog = builder.build();
    }

    /**
     * Queues the session with the answers recorded so far under state "closed", then leaves
     * without opening the finish screen.
     */
    private void closeSession() {
        submitSession("closed");
        finish();
    }

    public void bindCloseButton() {
        closeButtonContainer = findViewById(R.id.close_btn_container);
        closeButtonContainer.setOnClickListener(closeClickListener);
    }

    /**
     * Built once and reused; the confirm button casts currentFragment to ExerciseView so the card
     * can handle its exit before the session is closed.
     */
    protected void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog2.Builder(this)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            exitDialog.dismiss();
                            ((ExerciseView) currentFragment).onExit();
                            closeSession();
                        }
                    })
                    .setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            exitDialog.dismiss();
                        }
                    }).build();
        }
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared recognizer and clears SessionManager, so its word list does not
        // outlive this review.
        Recognizer.release();
        SessionManager.clear();
        if (exitDialog != null) exitDialog.dismiss();
        // audioPlayer2 may already be null because the completion path releases it before
        // finishing.
        if (audioPlayer2 != null) {
            audioPlayer2.release();
            audioPlayer2 = null;
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.setPlayListener(null);
        }
    }

    @Override
    public void onAudioStart() {
    }

    @Override
    public void onAudioEnd() {
    }

    @Override
    public void onBackPressed() {
        // Back leads through the same confirmation as the close button instead of leaving at once.
        showExitDialog();
    }

    private View.OnClickListener rememberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Remember records state 1 and drops the word from the queue; when nothing is left the
            // session completes here instead of showing another card.
            requestWordData(true);
            recordResult(1);
            if (!removeCurrentWord(true)) { // Finished.
                // 判断是否指标已达成,
                int coin_num = CoinCalculator.calculate(STATE_REMEMBER, kpList.size());
                int goal_num = DailyGoalUtils.checkDailyGoal(coin_num, getApplicationContext());
                // Whether checkDailyGoal returned 1 is passed on under the
                // "daily_goal_animate_play" extra.
                boolean isNewDailyGoal = (goal_num == 1);

                //Complete this session.
                submitSession("passed");
                // Released and nulled here so onDestroy skips a second release.
                audioPlayer2.release();
                audioPlayer2 = null;
                Intent rIntent = new Intent(CharacterReviewActivity.this, ReviewFinishActivity.class);
                rIntent.putExtra("review_state", reviewState);
                rIntent.putExtra("coin_num", coin_num);
                rIntent.putExtra("daily_goal_animate_play", isNewDailyGoal);
                startActivity(rIntent);
                finish();

                return;
            } else {
                showNextQuestion();
            }
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showExitDialog();
        }
    };

    /**
     * Does nothing without a current word or with an empty id; otherwise it asks ReviewHelper
     * about that single word, passing the remembered flag.
     */
    protected void requestWordData(boolean isRemembered) {
        if (currentWord == null || TextUtils.isEmpty(currentWord.Id)) {
            return;
        }
        QuestionRequest request = new QuestionRequest(38,
                2,
                isRemembered,
                Arrays.asList(new String[]{
                        currentWord.Id
                }));
        List<String> reviewQuestions = ReviewHelper.fetchQuestions(request);
        // The cast requires fetchQuestions to return an ArrayList.
        loadReviewRecords(isRemembered, (ArrayList<String>) reviewQuestions);
    }

    /**
     * Applies fetched review questions to the local records off the main thread; it holds the
     * activity weakly, so a pending run does not keep a finished activity alive and simply returns
     * when it is gone.
     */
    private static class ReviewRecordUpdater implements Runnable {
        private final WeakReference<CharacterReviewActivity> activityRef;
        /**
         * Despite its name, this holds the remembered flag from the constructor, and that flag is
         * what setFromReview receives.
         */
        boolean isFromReview;
        ArrayList<String> wordList;

        public ReviewRecordUpdater(CharacterReviewActivity activity, boolean isRemembered, ArrayList<String> wordList) {
            this.activityRef = new WeakReference<>(activity);
            this.isFromReview = isRemembered;
            this.wordList = wordList;
        }

        @Override
        public void run() {
            final CharacterReviewActivity activity = activityRef.get();
            if (activity == null) return;
            List<ReviewQuestion> questions = new ArrayList<>();
            // On a parse error the list stays empty, so no record is touched.
            try {
                questions = activity.reviewRecordManager.parseReviewQuestions(wordList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (ListUtils.isNotEmpty(questions)) {
                for (ReviewQuestion question: questions) {
                    ReviewKpUtils.setFromReview(question, isFromReview);
                    // Writes each question's own kp list back onto it through ReviewKpUtils before
                    // the record is saved.
                    ReviewKpUtils.setKpList(question, ReviewKpUtils.getKpList(question));
                    activity.reviewRecordManager.updateRecord(question);
                    activity.reviewRecordManager.markReviewed(question.Uid);
                    // Combo types other than COMBO_ALL and COMBO_PARTIAL leave the remembered and
                    // forgotten flags as they are.
                    int comboType = ReviewKpSplitter.getComboType(question.Combo);
                    if (comboType == ReviewKpSplitter.COMBO_ALL) {
                        activity.reviewRecordManager.setRemembered(question.Uid, true);
                    } else if (comboType == ReviewKpSplitter.COMBO_PARTIAL) {
                        activity.reviewRecordManager.setForgotten(question.Uid);
                    }
                }
            }
        }
    }

    /**
     * Starts a new thread per call and only for a non-empty list; separate calls are not ordered
     * against each other.
     */
    private void loadReviewRecords (boolean isRemembered, ArrayList<String> wordList) {
        if (ListUtils.isNotEmpty(wordList)) {
            new Thread(new ReviewRecordUpdater(this, isRemembered, wordList)).start();
        }
    }

    /**
     * Times are sent in whole seconds, truncated by integer division.
     */
    private void fillSessionInfo(SessionRequest request, String state) {
        request.user_id = UserManager.getInstance(getApplicationContext()).getSessionUserId();
        request.platform = "android";
        request.os_version = android.os.Build.VERSION.RELEASE;
        request.device = CommonUtils.getDeviceModel();
        request.app_version = CommonUtils.getAppVersion(getApplicationContext());
        request.locale = CommonUtils.getLocale();
        request.network = SessionRequest.getNetWorkType(getApplicationContext());
        request.start_time = this.startTime / 1000;
        long endTime = System.currentTimeMillis();
        request.end_time = endTime / 1000;
        // Pauses are excluded: started at 0 ms, paused for 10000 ms and ended at 60000 ms,
        // durationMillis is 10000, so duration is 50.
        long diff = endTime - this.durationMillis;
        request.duration = diff / 1000;

        // The Date is an instant, and the formatter uses the default zone, so the string is the
        // device's local date followed by its zone offset such as +0800.
        Date currentLocalTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        DateFormat date = new SimpleDateFormat("yyyy-MM-dd Z", Locale.getDefault());
        request.date = date.format(currentLocalTime);
    }

    private void fillLessonData(SessionRequest request, String state) {
        request.type = 2;
        request.version = 1;

        SettingsManager manager = SettingsManager.getInstance(getApplicationContext());
        LessonSettings settings = new LessonSettings();
        // Each boolean setting is sent as 1 or 0; tr is 1 only when getChineseDisplay returns
        // exactly 1.
        settings.tr = manager.getChineseDisplay() == 1 ? 1 : 0;
        settings.dp = settings.getCurrentDisplayType(getApplicationContext());
        settings.wp = manager.getCharacterSetting() ? 1 : 0;
        settings.sp = manager.getSpeakSetting() ? 1:0;
        settings.lp = manager.getListeningSetting() ? 1: 0;

        LessonData data = new LessonData();
        data.settings = settings;
        data.lesson_type = 7;
        data.lang = LanguageUtils.getLanguage(this);
        data.state = state;
        // Assigns the live processList, so the request carries every answer recorded up to this
        // call.
        data.process = processList;

        LessonInfo lessonInfo = new LessonInfo();
        lessonInfo.kps = this.kpList;
        data.lesson_info = lessonInfo;

        request.data = data;
    }

    /**
     * Builds one request from the device and timing fields plus the lesson data, then hands it to
     * the upload store.
     */
    private void submitSession(String state) {
        SessionRequest request = new SessionRequest();
        fillSessionInfo(request, state);
        fillLessonData(request, state);
        uploadSessionParams(request);
    }

    /**
     * The JSON is produced twice, once for the log and once for the save; an IOException only
     * prints its stack trace.
     */
    protected void uploadSessionParams(SessionRequest request) {
        SessionUploadTask errorRecordManager = new SessionUploadTask(getApplicationContext());
        try {
            Logger.log("session params : " + JsonUtils.toJson(request));
            errorRecordManager.save(JsonUtils.toJson(request));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the queue from SessionManager's current words; with none it finishes, and
     * onCreate's own check then stops the setup.
     */
    private void loadWords() {
        pendingWords.clear();
        ArrayList<Word> originalWords = SessionManager
                .getInstance()
                .getWords();
        if (!ListUtils.isNotEmpty(originalWords)) {
            finish();
            return;
        }
        pendingWords.addAll(originalWords);
    }

    /**
     * The queue must be non-empty here; every caller ensures that first, since get(0) would throw
     * otherwise.
     */
    private void showNextQuestion() {
        // Keeps the remember and forget buttons hidden until the new card reports its audio state
        // through setAudioPlaying.
        controlContainer.setVisibility(View.INVISIBLE);

        currentWord = pendingWords.get(0);

        QuestionModel question = new QuestionModel();
        question.MId = MODEL_ID;
        CharQuestion char2 = new CharQuestion();
        char2.Char = currentWord;
        question.Model = char2;

        questionArgs.putSerializable("question_model", question);
        questionArgs.putBoolean("extra_is_from_review", isFromReview);
        questionArgs.putInt("extra_hanzi_entrance", 3);
        questionArgs.putBoolean("extra_is_show_collect", true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = Fragment.instantiate(this,
                LessonFragment.class.getName(), questionArgs);
        // Replacing the card discards the previous fragment; currentFragment is updated to match.
        transaction.replace(R.id.card_container, fragment);
        transaction.commit();

        currentFragment = fragment;
    }

    @Override
    public void onTimeUpdate(long value) {

    }

    @Override
    public void onProgressChanged(int value) {

    }

    /**
     * The resource fields are written under the shared lock; the audio then plays from the
     * resolved path if a regular file exists there, otherwise it is downloaded to that path first.
     */
    @Override
    public void resolveResource(String url, String downloadUrl, boolean shouldPlay, String meaning, boolean isForOral) {
        synchronized (lock) {
            this.resourceKey = url;
            this.downloadUrl = downloadUrl;
            this.shouldPlay = shouldPlay;
            this.currentText = meaning;
        }

        String path = AudioPathResolver.resolve(url, isForOral);
        File f = new File(path);
        if (f.exists() && !f.isDirectory()) {
            playAudio(path, shouldPlay);
        } else {
            enqueueDownload(downloadUrl, path);
        }
    }

    /**
     * Stops the current clip so it does not keep playing while the new one downloads; this
     * activity is the download's future listener.
     */
    private void enqueueDownload(String url, String path) {
        audioPlayer.stop();

        DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest();
        request.setLocation(url);
        request.setDownLoadTarget(path);
        request.setFutureListener(this);
        DownloadManager.enqueue(request, getApplicationContext());
    }

    /**
     * Whatever the value, the answer buttons become visible, since this is how the card signals it
     * is ready.
     */
    @Override
    public void setAudioPlaying(boolean value, boolean isLoading) {
        if (!value) audioPlayer2.stop();
        else audioPlayer2.start();

        controlContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOptionClicked(View optionView, int option, String character) {

    }

    @Override
    public void onTrackEvent(ClickUtils2.ClickAction event, Pair<String, String>... slot) {

    }

    @Override
    public void onInputChanged(CharSequence s, View view, boolean isCorrect, int state) {

    }

    /**
     * For [A, B, C] with A current, forgetting gives [B, C, A] and returns true; remembering the
     * last word in [A] gives [] and returns false, which ends the review.
     */
    public boolean removeCurrentWord(boolean isCorrect) {
        if (pendingWords.size() == 0) {
            return false;
        }
        // remove(Object) drops the first equal entry, and the current word is always in the queue
        // at this point.
        pendingWords.remove(currentWord);
        if (!isCorrect) {
            pendingWords.add(currentWord);
        }
        updateProgress();
        return pendingWords.size() != 0;
    }

    // Adds the result for the current word to the session process list.
    private void recordResult(int state) {
        CharacterProcess processItem = new CharacterProcess();
        processItem.kp = currentWord.Id;
        processItem.m = MODEL_ID;
        processItem.s = state;
        processList.add(processItem);
    }

    @Override
    public boolean onWordSelected(int action, String character, Word word) {
        return false;
    }

    @Override
    public void onAnswerChecked(boolean correct) {

    }

    @Override
    public void onSpeakingChanged(boolean value) {

    }

    @Override
    public boolean isAnswerShown() {
        return false;
    }

    @Override
    public boolean isDestroyedState() {
        return false;
    }

    @Override
    public void onPlayerStop() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayerResume() {

    }

    @Override
    public void onBufferingEnd() {
        // Tells the card buffering has ended only when the resource was requested with shouldPlay
        // set.
        if (shouldPlay && currentFragment instanceof ExerciseView) {
            ((ExerciseView) currentFragment).setAudioState(0);
        }
    }

    @Override
    public void onPlayerError() {
        // Playback errors and completion are relayed to the card only when it is an ExerciseView.
        if (currentFragment instanceof ExerciseView) {
            ((ExerciseView) currentFragment).setAudioState(3);
        }
    }

    @Override
    public void onPlaybackProgress() {

    }

    @Override
    public void onPlaybackComplete() {
        if (currentFragment instanceof ExerciseView) {
            ((ExerciseView) currentFragment).setAudioState(2);
        }
    }

    @Override
    public int getLessonType() {
        // Fixed answers for the callback interface; this review has no lesson type, index or
        // review lesson id of its own.
        return 0;
    }

    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    public String getReviewLessonId() {
        return null;
    }

    @Override
    public void onLessonPause() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: the gap between the two is added to durationMillis so paused time
        // is not counted.
        this.pauseTime = System.currentTimeMillis();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (this.pauseTime != NO_TIME) {
            // This local shadows the field and holds the length of the pause, not its start time.
            long pauseTime = System.currentTimeMillis() - this.pauseTime;
            this.durationMillis += pauseTime;
        }
    }
    private void updateProgress() {
        // With 10 words and 3 remembered, 7 remain pending, so progress shows 3 of 10; forgotten
        // words stay in the queue and do not advance it.
        progressBar.setCurrentProgress(totalCount - pendingWords.size());
    }

}
