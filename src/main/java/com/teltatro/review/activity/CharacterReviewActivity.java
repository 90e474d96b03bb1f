/*
 * Abstract base screen for a character-writing review session. onCreate reads the review keypoints
 * from the intent, copies and shuffles the cached characters into a queue, and shows the head of
 * the queue in a WriteHanziFragment. Answers go through submitAnswer into the shared ReviewCache
 * flags and are persisted, while requeueCurrent reorders the queue for the next question. Recorded
 * timed items are later packed into an ExerciseSession and uploaded. Subclasses must supply
 * initCloseDialog and can hook into onSetupComplete and updateProgress, and many of the
 * player-view callbacks do nothing here.
 */
package com.teltatro.review.activity;

import app.review.srs.ReviewCache;

import app.data.session.BaseKeypoint;
import app.data.session.ExerciseSession;
import app.data.session.KeypointListRecord;
import app.data.session.ReadingSettings;
import app.data.session.SessionUpload;
import app.data.session.TimedItem;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.prefs.AppSettings;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.CharacterEntry;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.bean.unproguard.questionmodels.CharacterQuestion;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.event.EventRegistry;
import com.teltatro.event.FilePathEvent;
import com.teltatro.event.LayoutConfigEvent;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.kotlin.utils.KtReviewUtils;
import com.teltatro.lesson.fragment.WriteHanziFragment;
import com.teltatro.lesson.utils.PianWuCheckManager;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.CharacterCache;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.views.dialog.ReviewSettingsDialog;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.zalsalix.ui.dialog.QuitLessonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import action.ActionEvent;

import app.audio.LessonPlayerView;
import app.audio.LessonViewHelper;
import app.audio.SpeakingController;

public abstract class CharacterReviewActivity extends MainActivity
        implements LessonPlayerView, AudioPlayer.PlaybackCallback, BackNavigationHandler {
    protected static final String CHARACTER_TYPE = "character";
    /**
     * Used both as the question model id and as the m field of each timed keypoint, so the
     * uploaded records and the shown questions carry the same id.
     */
    protected static final int QUESTION_MID = 38;
    protected static Object LOCK = new Object();
    protected QuitLessonDialog quitDialog;
    protected ReviewSettingsDialog settingsDialog;

    protected String courseId;
    protected KnowledgePointStore kpStore;
    protected CharacterEntry currentChar;
    protected SoundEffectEngine soundEngine;
    /**
     * Queue of characters still to review; index 0 is always the question on screen, and
     * requeueCurrent removes or reinserts entries.
     */
    protected ArrayList<CharacterEntry> charList = new ArrayList<>();
    /**
     * Size of the queue right after loading, before any character is removed.
     */
    protected int totalCount;
    protected Bundle args;
    protected Fragment currentFragment = null;
    protected int reviewState = 0;
    /**
     * Keypoint ids from the intent bundle, sent unchanged as the kps of the uploaded lesson_info.
     */
    private List<String> reviewKps = new ArrayList<>();
    /**
     * One record per addTimedKeypoint call; when it is empty, no session is uploaded.
     */
    List<TimedItem> timedItems = new ArrayList<>();
    /**
     * Lets the first question appear without the slide animation that later questions get.
     */
    private boolean firstTransition = true;

    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.header_container)
    FrameLayout mHeaderContainer;
    @BindView(R.id.progress_bar)
    CustomProgressBar mProgressBar;
    @BindView(R.id.progress_bar_container)
    FrameLayout mProgressBarContainer;
    @BindView(R.id.question_container)
    FrameLayout mQuestionContainer;
    @BindView(R.id.forget_btn)
    ImageButton mForgetBtn;
    @BindView(R.id.remember_btn)
    ImageButton mRemeberBtn;
    @BindView(R.id.remember_forget_layout)
    LinearLayout mRemeberForgetLayout;
    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.settings_btn)
    TextView settingsBtn;

    /**
     * Uploads with state 0 only when answers were recorded, then always finishes with code 2.
     */
    private void finishLesson() {
        if (!CollectionUtils.isNotEmptyCollection(timedItems)) { // nothing uploaded
            finish(2);
            return;
        }
        uploadSession(0);
        finish(2);
    }

    private void initSettingsDialog() {
        // The display-mode callback only hides the dialog.
        ReviewSettingsDialog.SettingsDialogBuilder builder = new ReviewSettingsDialog.SettingsDialogBuilder(140, this);
        builder.setDisplayListener(new ReviewSettingsDialog.DisplayModeListener() {
            @Override
            public void onDisplayModeChanged(Dialog dialog, boolean showPinyin) {
                dialog.hide();
            }
        });
        settingsDialog = builder.build();
        // The checkbox starts from the stored auto-audio setting and writes each toggle back, and
        // showCurrentQuestion reads that setting again for the next question's mode.
        settingsDialog.setAutoAudioChecked(AppSettings.getInstance(MainApplication.getContext()).getAutoAudioSetting(), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppSettings.getInstance(MainApplication.getContext()).setAutoAudioSetting(isChecked);
            }
        });
    }

    /**
     * Persistence is handed to KtReviewUtils, keyed by the current course id.
     */
    private void saveAnswerResults(List<KnowledgePointState> updateID) {
        KtReviewUtils.INSTANCE.recordAnswerResults(courseId, updateID);
    }

    /**
     * Merges answer states into ReviewCache.flags per kpid. A new kpid takes its state, and an
     * existing one is overwritten only while it is still true, so a false sticks for the session.
     * Example: true then false gives false, while false then true stays false.
     */
    private void updateKnowledgeState(List<KnowledgePointState> updateID) {
        if (!CollectionUtils.isNotEmptyCollection(updateID)) {
            return;
        }

        for (int i = 0; i < updateID.size(); i++) {
            KnowledgePointState s = updateID.get(i);
            if (ReviewCache.getInstance().flags.containsKey(s.kpid)) {
                if (ReviewCache.getInstance().flags.get(s.kpid)) {
                    ReviewCache.getInstance().flags.put(s.kpid, s.state);
                }
            } else {
                ReviewCache.getInstance().flags.put(s.kpid, s.state);
            }

        }
    }

    /**
     * Expects the intent to carry the "review_bundel" bundle; without it, reading the list throws.
     * As written it always returns true, but subclasses can override it to report failure.
     */
    protected boolean readIntentExtras() {
        reviewState = getIntent().getIntExtra("review_state", 0);
        Bundle bundel = getIntent().getBundleExtra("review_bundel");
        reviewKps = bundel.getStringArrayList("review_kps");
        return true;
    }


    /**
     * Builds the question from the queue head and hides the remember/forget buttons until
     * setInteractive shows them again. The one args bundle is reused, and key_mode and
     * question_model are overwritten for each question.
     */
    protected void showCurrentQuestion() {
        mRemeberForgetLayout.setVisibility(View.INVISIBLE);
        currentChar = charList.get(0);
        Question2 q = new Question2();
        q.MId = QUESTION_MID;
        CharacterQuestion model = new CharacterQuestion();
        model.Char = currentChar;
        q.Model = model;
        KnowledgePoint p = new KnowledgePoint();
        p.Id = currentChar.Id;
        q.setKp(Arrays.asList(p));

        // The mode value depends only on whether auto-audio is on.
        int iconType = AppSettings.getInstance(this).getAutoAudioSetting() ? 1042 : 5138;
        args.putInt("key_mode", iconType);
        args.putSerializable("question_model", q);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = Fragment.instantiate(this, WriteHanziFragment.class.getName(), args);
        // The first question is placed without animation, and every later one uses the
        // next-in/next-out animations.
        if (firstTransition) {
            firstTransition = false;
        } else {
            transaction.setCustomAnimations(R.anim.anim_next_in, R.anim.anim_next_out);
        }
        transaction.replace(R.id.question_container, fragment);
        transaction.commit();
        // Kept so submitAnswer can reach the shown fragment.
        currentFragment = fragment;
    }

    @Override
    public boolean checkAnswer(int type, String uid, Word word) {
        return false;
    }

    /**
     * Assumes the current fragment implements SpeakingController, or the cast throws. The fragment
     * turns the result into keypoint states, which go to the session cache first and are then
     * persisted.
     */
    protected void submitAnswer(boolean isCorrect) {
        AnswerResult result = new AnswerResult();
        result.setRight(isCorrect);
        List<KnowledgePointState> updateID = ((SpeakingController) (this.currentFragment)).toPinyinList(result);
        updateKnowledgeState(updateID);
        saveAnswerResults(updateID);
    }

    @Override
    public void showFragment(Fragment f) {
        LessonViewHelper.onFragmentDetached(this, f);
    }

    protected void onSetupComplete() {

    }

    /**
     * Removes the current character. If it was not mastered, it goes back in: at the end when five
     * or fewer remain, otherwise at an index from NumberUtils.randomInt(5, size), which puts it
     * behind at least five others when that value falls in that range. Example: 3 characters, not
     * mastered: remove leaves 2, append makes 3, so it is now last. Returns false once the queue
     * is empty, meaning every character was mastered.
     */
    public boolean requeueCurrent(boolean mastered) {
        if (charList.size() == 0) {
            return false;
        }
        charList.remove(currentChar);
        if (!mastered) {
            if (charList.size() <= 5) {
                charList.add(currentChar);
            } else {
                int randomIdx = NumberUtils.randomInt(5, charList.size());
                charList.add(randomIdx, currentChar);
            }
        }
        if (charList.size() == 0) {
            return false;
        }
        // Progress is refreshed only while characters remain.
        updateProgress();
        return true;
    }

    /**
     * Timings come from the engagement timer enabled in onCreate, and the end time is in seconds
     * (currentTimeMillis / 1000). The course id is sent as the type.
     */
    protected void uploadSession(int state) {
        if (!CollectionUtils.isNotEmptyCollection(timedItems)) {
            return;
        }
        SessionUpload upload = new SessionUpload();
        upload.setDuration(getTimeEngagementStaticDuration()).setStartTime(getTimeEngagementStaticStartAt()).setEndTime(System.currentTimeMillis() / 1000).setType(courseId);
        buildSession(upload, state);
        upload.sendSession();
    }

    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        // false plays type 1 and true plays type 0.
        if (!isAutoPlay) {
            soundEngine.playType1();
        } else {
            soundEngine.playType0();
        }
    }

    /**
     * Works on a copy of the cached list, so the shuffle and requeues leave the cache order alone.
     * An empty cache finishes with code 2, and onCreate also checks the queue and stops.
     */
    protected void loadCharacters() {
        charList.clear();
        ArrayList<CharacterEntry> chars = CharacterCache.getInstance().getChars();
        if (!CollectionUtils.isNotEmptyCollection(chars)) {
            finish(2);
        } else {
            charList.addAll(chars);
            Collections.shuffle(charList, NumberUtils.getRandomSeed());
        }
    }

    /**
     * Takes a snapshot of the display, Chinese-display and speed settings at upload time.
     * lesson_type 22 matches getLessonType, and the timedItems list itself is set as the process.
     */
    protected void buildSession(SessionUpload upload, int state) {
        AppSettings setting = AppSettings.getInstance(getApplicationContext());
        ReadingSettings readingSettings = new ReadingSettings();
        readingSettings.setDisplay(setting.getDisplaySetting())
                .setChineseDisplay(setting.getChineseDisplay())
                .setAudioSpeed(setting.getPlaySpeed());

        ExerciseSession data = new ExerciseSession();
        data.settings = readingSettings;
        data.lesson_type = 22;
        data.state = state;
        data.process = timedItems;

        KeypointListRecord r = new KeypointListRecord();
        r.kps = reviewKps;
        r.cv = CourseConfig.COURSE_LEVELS.get(courseId);
        data.lesson_info = r;

        upload.setSessionVersion(1).setData(data);
    }


    /**
     * Records the character now on screen, so it must run after showCurrentQuestion has set
     * currentChar.
     */
    protected void addTimedKeypoint(int status) {
        BaseKeypoint keypoint = new BaseKeypoint();
        keypoint.kp = currentChar.Id;
        keypoint.m = QUESTION_MID;
        keypoint.s = status;

        timedItems.add(keypoint);
    }

    @Override
    public void playAudio(MediaSource resource, boolean shouldCallback, String fragmentPlayId, boolean isSlow) {
        playOrStopSound(resource.getPath(), resource.getUrl(), shouldCallback, isSlow);
    }

    @Override
    public void setInteractive(boolean isIncrease, boolean loseBood) {
        // Any call shows the remember/forget buttons, whatever the arguments.
        mRemeberForgetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTip(CharSequence text, View view, boolean isGlobal, int position) {

    }

    @Override
    public void postEvent(EventRegistry eventRegistry) {

    }

    @Override
    public boolean bindWordViews(Fragment fragment, Word word, View view, List<View> list) {
        return LessonViewHelper.onWordLongPress(this, fragment, word, view, list);
    }

    @Override
    public void onNextQuestion() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setCallback(ActionEvent actionEvent) {

    }

    @Override
    public void canCheck(boolean canCheck) {

    }

    @Override
    public void restart() {

    }

    @Override
    public void subscribe(LayoutConfigEvent lessonEvent) {

    }

    @Override
    public void forceStopPlay() {
        // The player only exists once onCreate has got past loading characters, hence the null
        // check.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public void setPlayable(boolean isHide) {

    }

    @Override
    public PianWuCheckManager getPianWuCheckManager() {
        return LessonViewHelper.getCheckManager(this);
    }

    @Override
    public void playAudioWithSpeed(MediaSource resource, boolean shouldCallback, String fragmentPlayId, boolean isSlow, float speed) {
        playOrStopSound(resource.getPath(), resource.getUrl(), shouldCallback, isSlow, speed);
    }


    @Override
    public void nextWord() {

    }

    /**
     * Counts the keypoints whose cached flag is true. Example: {a:true, b:false, c:true} gives 2,
     * and an empty or missing map gives 0.
     */
    protected int getQuestionRight() {
        if (!CollectionUtils.isNotEmptyMap(ReviewCache.getInstance().flags)) {
            return 0;
        }
        int res = 0;
        for (Map.Entry<String, Boolean> entry : ReviewCache.getInstance().flags.entrySet()) {
            if (entry.getValue()) {
                res++;
            }
        }
        return res;
    }

    protected void updateProgress() {
    }

    /**
     * Both back navigation and the header close button end up here.
     */
    public abstract void initCloseDialog();

    @Override
    public void handleBackNavigation() {
        initCloseDialog();
    }

    @Override
    public void startLesson() {

    }

    @Override
    public void skipQuestion() {

    }

    @Override
    public void setCheckable(boolean hideHeaderbar) {

    }

    @Override
    public void showResult() {

    }

    @Override
    public void onQuestionFinished() {

    }

    @Override
    public void addSpeakingTime(long timespan) {

    }

    @Override
    public void showPopup(View owner, int flag, String extra) {

    }

    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    public int getLessonType() {
        return 22;
    }

    @Override
    public void goCheckPermission(PermissionUtils.PermissionCallback cb, Pair<String, String>... permissionNamesAndRationale) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the volume keys control music playback on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_character_lesson);
        ButterKnife.bind(this);

        BadgeUtils.INSTANCE.refreshSessionId();

        // Starts the engagement timer whose start time and duration uploadSession later reads.
        enableTimeEngagementStatic();
        // Pauses any audio that AudioPlayController is currently holding, so it does not overlap
        // the review.
        if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
            AudioPlayController.getInstance(this).pause();
        }

        soundEngine = SoundEffectEngine.getInstance(this);
        kpStore = new KnowledgePointStore(this);
        courseId = CourseUtils.getCurrentCourseId();
        // Cleared so flags from an earlier session neither block updates nor count toward
        // getQuestionRight.
        ReviewCache.getInstance().clear();
        if (!readIntentExtras()) {
            // fail loading lesson
            toast(R.string.global_data_loading_error);
            finish();
            return;
        }

        mHeaderBar.setLeftDrawable(R.drawable.head_bar_close);

        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built lazily on the first tap, and it is not shown once the
                // activity is finishing.
                if (settingsDialog == null) {
                    initSettingsDialog();
                }

                if (settingsDialog != null && !isFinishing()) {
                    settingsDialog.show();
                }
            }
        });

        mHeaderBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCloseDialog();
            }
        });

        loadCharacters();

        // loadCharacters may already have called finish, and this return stops setup from going on
        // with an empty queue.
        if (!CollectionUtils.isNotEmptyCollection(charList)) {
            finish(2);
            return;
        }

        // Captured before any requeue shrinks the queue.
        totalCount = charList.size();
        onSetupComplete();

        // Created before the first question so that fragment playback and forceStopPlay have a
        // player.
        mMediaPlayer = new AudioPlayer(this);
        mMediaPlayer.setPlayListener(this);

        // Must exist before showCurrentQuestion writes the mode and question into it.
        args = new Bundle();
        updateProgress();
        showCurrentQuestion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The character cache is cleared, so the next session must fill it again.
        CharacterCache.clearInstance();
        if (quitDialog != null) {
            quitDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaySampleAudioEvent(FilePathEvent event) {
        // Any FilePathEvent plays the bundled sample at the stored speed, and the event's contents
        // are not read.
        mMediaPlayer.playFileOrAssetAtSpeed("speedsample.mp3", true, AppSettings.getInstance(MainApplication.getContext()).getPlaySpeed());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events arrive only while the screen
        // is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
