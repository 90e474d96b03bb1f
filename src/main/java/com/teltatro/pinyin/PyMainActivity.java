/*
 * Runs a pinyin speaking lesson: it builds a list of question specs, shows each one as a fragment,
 * and reports the outcome as a lesson session and an ending page. In a normal lesson the list is
 * browsed by index with left, right and end arrows, which the current fragment unlocks through
 * canMoveNext. In a quiz the list acts as a queue whose head is always the shown question. doCheck
 * or controlBlood removes that head and may requeue a wrong answer, until an empty queue leads to
 * the XP ending. Fragments drive the activity through the ILessonFragment callbacks, and the
 * activity reaches them through the ILessonActivity cast on mCurrentFragment, including forwarded
 * audio playback events.
 */
package com.teltatro.pinyin;

import app.data.session.LessonSession;
import app.data.session.SessionUpload;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.prefs.AppSettings;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.ending.EndingPageOrderManager;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.fragments.ExpFragment;
import com.teltatro.pinyin.data.LessonManager;
import com.teltatro.pinyin.layout.CheckPanelForPinyin;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ExpCalculator;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.dialog.SpeakTipDialog;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.SlidingFrameLayout;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.zalsalix.data.lesson.define.BasicLessonInfo;
import com.zalsalix.data.lesson.performance.LessonAccurate;
import com.zalsalix.data.lesson.performance.LessonDuration;
import com.zalsalix.data.lesson.performance.QuestionStatic;
import com.zalsalix.data.lesson.performance.QuestionStaticBundle;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.dialog.QuitLessonDialog;
import com.zalsalix.utils.AccurateEncourage;
import com.zalsalix.utils.EncourageParam;
import com.zalsalix.utils.MathUtils;
import com.zalsalix.utils.TimeEncourage;
import com.zalsalix.utils.UserEncourageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PyMainActivity extends BaseActivity implements ILessonFragment, AudioPlayer.PlaybackCallback, BackNavigationHandler {
    public static final String KEY_LESSON_ID = "key_lesson_id";
    public static final String KEY_LESSON_TYPE = "key_lesson_type";

    private static final int PLAY_STATE_IDLE = 0;
    private static final int PLAY_STATE_SENTENCE = 1;
    private static final int PLAY_STATE_WORD = 2;
    private static final int DEFAULT_START_PROGRESS = 15;
    public static final int DEFAULT_TOTAL_BLOOD = 5;

    public static final int FRAGMENT_PLAY_STATE_START = 0;
    public static final int FRAGMENT_PLAY_STATE_COMPLETION = 1;
    public static final int FRAGMENT_PLAY_STATE_STOP = 2;
    public static final int FRAGMENT_PLAY_STATE_ERROR = 3;

    public static final int TYPE_LESSON_NORMAL = 0;
    public static final int TYPE_LESSON_QUIZ = 1;

    /**
     * Describes one screen: fid identifies the question for answer tracking, clazz is the fragment
     * class passed to Fragment.instantiate, data becomes its arguments, and isNext selects the
     * next button instead of the check button.
     */
    public static class FragmentSpec {
        public static final String KEY_DATA_INDEX = "key_data_index";
        public static final String KEY_QUESTION = "key_question";
        public static final String KEY_LESSON_ID = "key_lesson_id";

        public String fid;
        public String clazz;
        public Bundle data = new Bundle();
        public boolean isNext = false;
    }

    private static final String INVALID_STRING_ID = "-1";

    @BindView(R.id.fragment_container)
    FrameLayout mContent;
    @BindView(R.id.main_view)
    RelativeLayout mMainView;
    @BindView(R.id.check_layout)
    FrameLayout mCheckLayout;

    @BindView(R.id.btn_check)
    HCButton mCheckBtn;
    @BindView(R.id.btn_next)
    HCButton mNextBtn;
    @BindView(R.id.above)
    FrameLayout mCheckArea;
    @BindView(R.id.progress_bar)
    CustomProgressBar mNewProgressBar;

    @BindView(R.id.header)
    HeaderBar mHeader;
    @BindView(R.id.right_nav_layout)
    RelativeLayout mRightNavContainer;
    @BindView(R.id.left_nav_layout)
    RelativeLayout mLeftNavContainer;
    @BindView(R.id.end_nav_layout)
    RelativeLayout mEndNavContainer;

    @BindView(R.id.left_nav)
    ImageView mLeftNav;
    @BindView(R.id.right_nav)
    ImageView mRightNav;
    @BindView(R.id.end_nav)
    ImageView mEndNav;

    private final static String TAG = PyMainActivity.class.getSimpleName();
    /**
     * One entry per doCheck call, right or wrong, so a requeued question adds an entry each time
     * it is checked; passed to the ending page in provideBundle.
     */
    protected ArrayList<QuestionStatic> questionStatics = new ArrayList<QuestionStatic>();

    private FragmentManager mFragmentManager;
    private int mFragmentContainer;
    private Fragment mCurrentFragment;
    private int mLessonId = 0;
    private int mLessonType = TYPE_LESSON_NORMAL;
    private int correctNum = 0;
    private int totalNum = 0;
    /**
     * In a normal lesson this is the browsed position in mLessons; quiz flows read mLessons.get(0)
     * instead, and controlBlood still advances it for the normal-lesson progress bar.
     */
    private int mCurrentLessonIndex = 0;
    private ArrayList<FragmentSpec> mLessons = new ArrayList<>();

    /**
     * Hearts left when isCheckBlood is on; each wrong answer subtracts one, and checkBlood ends
     * the lesson once this reaches zero, e.g. three wrong answers from 3 leave 0.
     */
    private int mTotalBlood = 3;
    private boolean isCheckBlood = false;

    /**
     * Keyed by FragmentSpec.fid; adjustSpec keeps a false value once set, so an entry is true only
     * if the question was never answered wrong.
     */
    private HashMap<String, Boolean> mQuestionAnswerStateMap = new HashMap<>();

    private int mTotalLessons = 0;

    private LinearLayout mPanelText;
    private SlidingFrameLayout mCheckPanel;
    private TextView mAnswerContent;

    private AudioPlayer mMediaPlayer;
    private SoundEffectEngine mSoundEffectEngine;

    /**
     * Static, so it is shared by every instance of this activity; it guards the pair of fields
     * written in playOrStopSound.
     */
    private static Object lock = new Object();

    /**
     * True when the latest playOrStopSound request was a question; onPlayStart, onCompletion and
     * onError forward to the fragment only when this is set.
     */
    private boolean mCallbackFlag;
    protected SpeakTipDialog mSpeakingDialog;
    private QuitLessonDialog mCloseDialog;

    private View.OnClickListener mSpeakingTipListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            createSpeakingTip();
        }
    };

    boolean isProgressUpdated = false;

    private boolean isNextMode = false;

    /**
     * The id of the latest play request and of the latest one actually started; playOrStopSound
     * compares the two to toggle the same question audio.
     */
    private String mCurrentFragmentPlayId = INVALID_STRING_ID;
    private String mPreFragmentPlayId = INVALID_STRING_ID;
    private int mPrePlayState = PLAY_STATE_IDLE;
    /**
     * Reset by changeFragment so controlBlood advances at most once per shown fragment.
     */
    private boolean isCheckFinish = false;
    private long mTotalSpeakingTime = 0;

    /**
     * Set by the fragment through canMoveNext and cleared by every arrow click, so each click
     * needs a fresh permission from the fragment.
     */
    private boolean mCanMove = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_pinyin_speaking);
        ButterKnife.bind(this);

        // A recreated activity is closed instead of restored, since the lesson list and counters
        // live only in fields.
        if (savedInstanceState != null) {
            finish(2);
            return;
        }

        BadgeUtils.INSTANCE.refreshSessionId();//更新badge的SessionId

        enableTimeEngagementStatic();

        PinyinUtils.reset();

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mLessonId = getIntent().getIntExtra(KEY_LESSON_ID, 0);
        mLessonType = getIntent().getIntExtra(KEY_LESSON_TYPE, TYPE_LESSON_NORMAL);

        // Lesson 5 is the only one with hearts: it turns on checkBlood and makes the close button
        // go through initCloseDialog.
        if (mLessonId == 5) {
            isCheckBlood = true;
        }
        LessonManager.getInstance(this.getApplicationContext()).loadData(mLessonId,
                0);

        mLessons = Utils.formLesson(this, mLessonId, mLessonType);

        // Nothing to show, so the activity closes before any view or listener is set up.
        if (mLessons.size() == 0) {
            finish(2);
            return;
        }

        mTotalLessons = mLessons.size();
        View.OnClickListener exit = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Lesson 5 may ask for confirmation; other lessons report a closed session and
                // leave at once.
                if (mLessonId == 5) {
                    initCloseDialog();
                } else {
                    sendLessonSession(0);
                    finish(2);
                }
            }
        };

        mHeader.setHeartViewType(true);
        mHeader.setHeartViewVisible(isCheckBlood);
        mHeader.hideRightOne();
        mHeader.hideRightTwo();
        mHeader.setLeftDrawable(R.drawable.ic_close_black_24dp);
        mHeader.setLeftAction(exit);

        mFragmentManager = getSupportFragmentManager();
        mFragmentContainer = R.id.fragment_container;
        View.OnClickListener leftNav = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mCanMove) {
                    return;
                }
                mCanMove = false;
                // Steps back one spec and clamps at 0, so the first spec is never left behind by a
                // stray click.
                mCurrentLessonIndex--;
                if (mCurrentLessonIndex < 0) {
                    mCurrentLessonIndex = 0;
                }
                changeFragment(false, mLessons.get(mCurrentLessonIndex));
                invalidateNav();
            }
        };

        View.OnClickListener rightNav = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mCanMove) {
                    return;
                }
                mCanMove = false;
                // Steps forward and clamps at the last index; at that index invalidateNav shows
                // the end arrow instead of this one.
                mCurrentLessonIndex++;
                if (mCurrentLessonIndex >= mLessons.size()) {
                    mCurrentLessonIndex = mLessons.size() - 1;
                }
                changeFragment(false, mLessons.get(mCurrentLessonIndex));
                invalidateNav();
            }
        };

        View.OnClickListener endNav = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mCanMove) {
                    return;
                }
                mCanMove = false;
                // The end arrow is disabled before finishing so a second tap cannot send a second
                // passed session.
                mEndNavContainer.setClickable(false);
                mEndNav.setClickable(false);
                mSoundEffectEngine.playType2();
                sendLessonSession(1);
                stepIntoFinal();
                finish(0);
            }
        };

        mMediaPlayer = new AudioPlayer(this);
        mMediaPlayer.setPlayListener(this);

        mSoundEffectEngine = SoundEffectEngine.getInstance(this);
        mLeftNavContainer.setOnClickListener(leftNav);
        mRightNavContainer.setOnClickListener(rightNav);
        mEndNavContainer.setOnClickListener(endNav);
        mNewProgressBar.setTotalProgress(mLessons.size());
        mCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCheck();
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCurrentFragment();
            }
        });
        // Shows the first spec without an animation; changeFragment already refreshes the nav and
        // header, and the two calls after it repeat that with the same state.
        changeFragment(true, mLessons.get(mCurrentLessonIndex));
        invalidateNav();
        invalidateHeaderBar();
    }

    private void adjustSpec(boolean add, boolean isRight) {
        // The early return needs both tests to hold, and size() < 1 holds only for an empty list,
        // so mLessons.get(0) below runs only on a non-empty list.
        if (!CollectionUtils.isNotEmptyCollection(mLessons) && mLessons.size() < 1) {
            return;
        }
        FragmentSpec spec = mLessons.get(0);

        // A first answer is always stored; a later one overwrites only a stored true, so
        // wrong-then-right stays false, e.g. {a: false} after a retry of a stays {a: false}.
        if (mQuestionAnswerStateMap.containsKey(spec.fid)) {
            if (mQuestionAnswerStateMap.get(spec.fid)) {
                mQuestionAnswerStateMap.put(spec.fid, isRight);
            }
        } else {
            mQuestionAnswerStateMap.put(spec.fid, isRight);
        }

        // The head is always removed; when add is true and the answer was wrong, it is put back
        // for another try, at the end if five or fewer specs remain, otherwise at an index drawn
        // from NumberUtils.randomInt with 5 and the remaining size as bounds.
        mLessons.remove(spec);
        if (add && !isRight) {
            if (mLessons.size() <= 5) {
                mLessons.add(spec);
            } else {
                int index =
                        NumberUtils.randomInt(5, mLessons.size());
                mLessons.add(index, spec);
            }
        }
    }

    /**
     * Counts questions whose map entry is true, i.e. answered right on every try; e.g. {a: true,
     * b: false, c: true} gives 2. An empty map gives 0.
     */
    private int getQuestionRight() {
        if (!CollectionUtils.isNotEmptyMap(mQuestionAnswerStateMap)) {
            return 0;
        }

        int number = 0;
        for (Map.Entry<String, Boolean> entry : mQuestionAnswerStateMap.entrySet()) {
            if (entry.getValue()) {
                number++;
            }
        }
        return number;
    }

    /**
     * Maps lesson ids 0 to 5 onto 11 to 16 for normal lessons and 101 to 106 for quizzes, e.g.
     * lesson 2 as a quiz gives 103; any other id gives 0.
     */
    private int getPyLessonId(int id) {
        int newId = 0;
        switch (id) {
            case 0:
                newId = 11;
                if (mLessonType == TYPE_LESSON_QUIZ) {
                    newId = 101;
                }
                break;
            case 1:
                newId = 12;
                if (mLessonType == TYPE_LESSON_QUIZ) {
                    newId = 102;
                }
                break;
            case 2:
                newId = 13;
                if (mLessonType == TYPE_LESSON_QUIZ) {
                    newId = 103;
                }
                break;
            case 3:
                newId = 14;
                if (mLessonType == TYPE_LESSON_QUIZ) {
                    newId = 104;
                }
                break;
            case 4:
                newId = 15;
                if (mLessonType == TYPE_LESSON_QUIZ) {
                    newId = 105;
                }
                break;
            case 5:
                newId = 16;
                if (mLessonType == TYPE_LESSON_QUIZ) {
                    newId = 106;
                }
                break;
        }
        return newId;
    }

    /**
     * state 0 reports "closed", 2 reports "failed" and any other value "passed". The end time is
     * in seconds, from the millisecond clock divided by 1000, and the start time and duration come
     * from the engagement timer started in onCreate.
     */
    private void sendLessonSession(int state) {
        try {
            LessonSession lessonSession = new LessonSession();
            lessonSession.lesson_id = getPyLessonId(mLessonId);
            if (state == 0) {
                lessonSession.state = "closed";
            } else if (state == 2) {
                lessonSession.state = "failed";
            } else {
                lessonSession.state = "passed";
            }
            SessionUpload sessionUpload = new SessionUpload();
            sessionUpload
                    .setData(lessonSession)
                    .setStartTime(getTimeEngagementStaticStartAt())
                    .setDuration(getTimeEngagementStaticDuration())
                    .setEndTime(System.currentTimeMillis() / 1000)
                    .setType("cat1_main_pinyin")
                    .setSessionVersion(1);
            sessionUpload.sendSession();

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    private void changeFragment(boolean isFirst, FragmentSpec fragment) {
        if (fragment == null) {
            Log.v(TAG, "transfragment can not be null.");
            return;
        }
        // Every new screen clears the per-question check flag and takes its button mode from the
        // spec before the buttons are reset below.
        isCheckFinish = false;
        isNextMode = fragment.isNext;
        FragmentTransaction transaction = doChangeFragment(isFirst, fragment);
        if (transaction != null) {
            // Committing allowing state loss lets the switch happen even after the activity's
            // state has been saved.
            transaction.commitAllowingStateLoss();
        }
        invalidateNav();
        invalidateHeaderBar();
        resetBottomBtn();
        // The answer panel from a previous check belongs to the old question, so it is detached
        // from the check layout here.
        if (mCheckPanel != null) {
            mCheckLayout.removeAllViews();
            mCheckPanel = null;
        }
    }

    /**
     * Queues removal of the current fragment and clears the reference before looking at clazz.
     * When clazz is null it returns null, so the caller commits nothing and no fragment is
     * current. Otherwise it builds the new fragment with spec.data as arguments. A slide animation
     * is added only for quiz screens after the first.
     */
    private FragmentTransaction doChangeFragment(boolean isFirst, FragmentSpec fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            transaction.remove(mCurrentFragment);
            mCurrentFragment = null;
        }
        String clazz = fragment.clazz;
        if (clazz == null) {
            return null;
        }
        mCurrentFragment = Fragment.instantiate(this, clazz, fragment.data);

        if (!isFirst) {
            if (mLessonType == TYPE_LESSON_QUIZ) {
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
        transaction.replace(mFragmentContainer, mCurrentFragment);
        return transaction;
    }

    /**
     * Runs from the next button and the check panel's continue button: a failed heart check ends
     * the lesson, an empty queue means every question has been passed, and otherwise the new queue
     * head is shown.
     */
    private void updateCurrentFragment() {
        if (!checkBlood()) {
            return;
        }
        if (mLessons.size() == 0) {
            sendLessonSession(1);
            updateLessonInfoAndJumpFinishPage();
        } else {
            changeFragment(false, mLessons.get(0));
        }
    }

    private void stepIntoFinal() {
        Intent intent = new Intent(this, FinalActivity.class);
        // Lesson 0 gets final type 0; lessons 1 to 4 get type 1 plus their id; any other lesson
        // starts the final screen without a type extra.
        if (mLessonId == 0) {
            intent.putExtra("key_final_type", 0);
        } else if (mLessonId == 1 || mLessonId == 2 || mLessonId == 3 || mLessonId == 4) {
            intent.putExtra("key_final_type", 1);
            intent.putExtra(KEY_LESSON_ID, mLessonId);
        }
        startActivity(intent, 2);
    }

    /**
     * XP is the basic pronunciation amount plus an accuracy amount from the number of distinct
     * questions answered and the number never missed; the sum is added to the daily goal, and that
     * call's return value goes into the summary with the goal and default XP.
     */
    private void updateLessonInfoAndJumpFinishPage() {
        UserLearningDataStore userLearningDataStore = new UserLearningDataStore(MainApplication.getContext());

        int goalXp = userLearningDataStore.getCurrentDailyGoal().getXp();

        int basicXp = ExpCalculator.getBasicExpForPronaciation();
        int accurateXp = ExpCalculator.getAccuracyExp(mQuestionAnswerStateMap.size(), getQuestionRight());
        int wonedGoalXp = userLearningDataStore.recordDailyGoalProgress(basicXp + accurateXp);
        int wonedXp = userLearningDataStore.getDefaultXp();
        LessonSummary lessonSummary = new LessonSummary(goalXp, basicXp,
                accurateXp, wonedGoalXp, wonedXp, 0, null, null);


        GeneralEndingActivity.Companion.start(true,
                GeneralEndingActivity.Companion.getLessonListFallbackAction(), EndingPageOrderManager.INSTANCE.getEndingFragments(
                        this,
                        lessonSummary,
                        provideBundle(true, lessonSummary)));
        finish(0);
    }

    private void resetBottomBtn() {
        // Exactly one of the next and check buttons is visible, chosen by the current spec's
        // isNext.
        if (isNextMode) {
            mNextBtn.setVisibility(View.VISIBLE);
            mCheckBtn.setVisibility(View.GONE);
        } else {
            mNextBtn.setVisibility(View.GONE);
            mCheckBtn.setVisibility(View.VISIBLE);
        }
        // Normal lessons hide the whole check area and move by the arrows; quizzes set the check
        // label and show the next button as the finish action.
        if (mLessonType == TYPE_LESSON_NORMAL) {
            mCheckArea.setVisibility(View.GONE);
        } else {
            mCheckBtn.setText(R.string.str_check);
            mNextBtn.updateState(2);
            mNextBtn.setText(R.string.finish);
        }
    }

    private void doCheck() {
        // The panel must exist before check(), which receives it to show the verdict; the fragment
        // must implement ILessonActivity or the cast fails.
        initCheckPanel();

        boolean isRight = (Boolean) ((ILessonActivity) mCurrentFragment).check(mCheckPanel);
        totalNum++;

        // A wrong answer costs a heart, refreshes the header hearts and is logged with code 2; a
        // right one raises correctNum and is logged with code 1.
        if (!isRight) {
            mTotalBlood--;
            mHeader.refillHearts();
            mSoundEffectEngine.playType1();
            questionStatics.add(new QuestionStatic(1, 2, 0));
        } else {
            correctNum++;
            mSoundEffectEngine.playType0();
            questionStatics.add(new QuestionStatic(1, 1, 0));
        }

        // After a check, moving on goes through the panel's continue button, which calls
        // updateCurrentFragment.
        mCheckBtn.setVisibility(View.GONE);
        // Requeues the question only when it was wrong, then moves the progress bar to the new
        // queue length.
        adjustSpec(true, isRight);
        updateProgress();
    }

    /**
     * Builds a fresh panel at the bottom of the check layout on every check; changeFragment
     * removes it when the next screen is shown.
     */
    private void initCheckPanel() {
        mCheckPanel = new CheckPanelForPinyin(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        mCheckPanel.setLayoutParams(params);
        mCheckLayout.addView(mCheckPanel);
        mCheckPanel.resetPosition();

        HCButton mNext = mCheckPanel.findViewById(R.id.continue_button);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCurrentFragment();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mCloseDialog != null) {
            mCloseDialog.dismiss();
        }
        if (mSpeakingDialog != null) {
            mSpeakingDialog.dismiss();
        }

    }

    /**
     * Passes unless hearts are on and none remain. With none left it plays a sound, reports a
     * failed session, opens the XP3 page and finishes, returning false so the caller shows nothing
     * more.
     */
    private boolean checkBlood() {
        if (!isCheckBlood) {
            return true;
        }
        if (mTotalBlood > 0) {
            return true;
        }
        mSoundEffectEngine.playType3();
        sendLessonSession(2);
        UserEncourageManager.INSTANCE.directGotoXP3Page(this, UserEncourageManager.INSTANCE.getXp3PinyinSelection());
        finish(0);
        return false;
    }

    private void updateProgress() {
        // Marks that at least one answer was scored, which makes initCloseDialog ask before
        // closing.
        isProgressUpdated = true;
        // Normal lessons show the browsed index; quizzes show how many specs have left the queue,
        // e.g. 10 total with 7 remaining shows 3.
        if (mLessonType == TYPE_LESSON_NORMAL) {
            mNewProgressBar.setCurrentProgress(mCurrentLessonIndex);
        } else if (mLessonType == TYPE_LESSON_QUIZ) {
            mNewProgressBar.setCurrentProgress(mTotalLessons - mLessons.size());
        }
    }

    /**
     * Called after invalidateNav, so its quiz branch hides the arrows that invalidateNav has just
     * made visible. A page title such as "2/5" (index 2 of six specs, counted from 0) appears only
     * for normal lessons 1 to 3 past the first spec; every other case returns early.
     */
    private void invalidateHeaderBar() {
        mNewProgressBar.setVisibility(View.GONE);
        mHeader.setHeartViewVisible(false);
        mHeader.hideTitle();
        if (mLessonId == 0 || mLessonType != TYPE_LESSON_NORMAL || mCurrentLessonIndex <= 0 || mLessonId >= 4) {
            if (mLessonId != 0 && mLessonType == TYPE_LESSON_QUIZ) {
                mHeader.setHeartViewVisible(isCheckBlood);
                mNewProgressBar.setVisibility(View.VISIBLE);
                mLeftNavContainer.setVisibility(View.GONE);
                mRightNavContainer.setVisibility(View.GONE);
                mEndNavContainer.setVisibility(View.GONE);
            }
            return;
        }
        mHeader.showTitle();
        mHeader.setTitle(mCurrentLessonIndex + "/" + (mLessons.size() - 1));
    }

    private void invalidateNav() {
        // The inner arrow images are made non-clickable so taps reach the containers, which carry
        // the listeners set in onCreate.
        mRightNav.setClickable(false);
        mLeftNav.setClickable(false);
        mEndNav.setClickable(false);

        mEndNavContainer.setVisibility(View.GONE);
        mLeftNavContainer.setVisibility(View.VISIBLE);
        mRightNavContainer.setVisibility(View.VISIBLE);
        mLeftNavContainer.setClickable(true);
        mLeftNav.setImageTintList(ColorStateList.valueOf(ThemeResources.getThemeAttrColor(this, R.attr.color_r_dark)));
        // At the first spec the back arrow is disabled and drawn in the dimmer theme color.
        if (mCurrentLessonIndex == 0) {
            mLeftNavContainer.setClickable(false);
            mLeftNav.setImageTintList(ColorStateList.valueOf(ThemeResources.getThemeAttrColor(this, R.attr.color_dark)));
        }

        // On the last spec the end arrow replaces the forward arrow, and the end arrow's listener
        // closes the lesson.
        if (mCurrentLessonIndex == mLessons.size() - 1) {
            mEndNavContainer.setVisibility(View.VISIBLE);
            mRightNavContainer.setVisibility(View.GONE);
        }
    }

    private void initCloseDialog() {
        // Before any answer is scored there is nothing to lose, so it closes without a dialog and
        // without a session report.
        if (!isProgressUpdated) {
            finish(2);
            return;
        }
        // Only the dialog's confirm listener reports a closed session and finishes; the second
        // listener is null.
        mCloseDialog = initCloseDialog(1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLessonSession(0);
                finish(2);
            }
        }, null);
        if(!isFinishing()){
            mCloseDialog.show(this);
        }
    }

    private void createSpeakingTip() {
        mSpeakingDialog = new SpeakTipDialog();
        if (!isFinishing()) {
            mSpeakingDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void playShortSound(int type) {
        mSoundEffectEngine.playTypeIfValid(type);
    }

    /**
     * Decides between stopping and playing. The flag and id are stored under the static lock.
     */
    @Override
    public void playOrStopSound(final String lessonId, String audioUrl, String id, boolean isQuestion, boolean isEnglish) {
        synchronized (lock) {
            mCallbackFlag = isQuestion;
            mCurrentFragmentPlayId = id;
        }

        // mPrePlayState holds PLAY_STATE values but is compared with FRAGMENT_PLAY_STATE values;
        // with both numbered 0 to 2, this holds only when the previous request was a question
        // (state 1), the same id is asked again and audio is still playing, so a second tap on the
        // same question stops it.
        boolean shouldStop = mMediaPlayer.isPlaying() && mPrePlayState != FRAGMENT_PLAY_STATE_STOP && isQuestion && mPrePlayState != FRAGMENT_PLAY_STATE_START
                && (isQuestion && mCurrentFragmentPlayId.equals(mPreFragmentPlayId));

        if (shouldStop) {
            mMediaPlayer.stop();
        } else {
            // Plays at the speed from AppSettings; the played id is remembered only when playback
            // starts.
            mMediaPlayer.playFileOrAssetAtSpeed(audioUrl, isEnglish, AppSettings.getInstance2(this).getPlaySpeed());
            mPreFragmentPlayId = mCurrentFragmentPlayId;
        }
        if (!isQuestion) {
            mPrePlayState = PLAY_STATE_WORD;
        } else {
            mPrePlayState = PLAY_STATE_SENTENCE;
        }
    }

    @Override
    public void forceStopPlay() {
        // The null check covers a call made before onCreate created the player; the state returns
        // to idle so the next request plays.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mPrePlayState = PLAY_STATE_IDLE;
        }
    }

    @Override
    public void addSpeakingTime(long time) {
        // Values of 1000 or below are ignored.
        if (time > 1000) {
            mTotalSpeakingTime += time;
        }
    }


    @Override
    public int getLessonType() {
        return mLessonType;
    }

    /**
     * Gates the arrow listeners in onCreate; each arrow click sets it back to false.
     */
    @Override
    public void canMoveNext(boolean canMove) {
        mCanMove = canMove;
    }

    /**
     * For fragments that judge their own answer. A wrong answer costs a heart only when
     * needRefresh is set. The index advances once per screen on a right answer, or on any answer
     * with needRefresh set. The queue head is then removed without requeue, using the fragment's
     * isQuestionPassed verdict, e.g. wrong with needRefresh false changes nothing, so the fragment
     * can let the user retry.
     */
    @Override
    public void controlBlood(boolean isCorrect, boolean needRefresh) {
        if (!isCorrect && needRefresh) {
            mTotalBlood--;
            mHeader.refillHearts();
        }
        if (!isCheckFinish && (isCorrect || needRefresh)) {
            mCurrentLessonIndex++;
            adjustSpec(false, ((ILessonActivity) mCurrentFragment).isQuestionPassed());
            updateProgress();
            isCheckFinish = true;
        }
    }

    @Override
    public void canCheck(boolean state) {
        // Guards a call before ButterKnife has bound the buttons.
        if (mCheckBtn == null || mNextBtn == null) {
            return;
        }
        // Updates only the button that resetBottomBtn left for this spec: state 1 when the
        // fragment reports it can be checked, 2 otherwise.
        if (!isNextMode) {
            mCheckBtn.setVisibility(View.VISIBLE);
            if (state) {
                mCheckBtn.updateState(1);
            } else {
                mCheckBtn.updateState(2);
            }
            mCheckBtn.setText(R.string.str_check);
        } else {
            mNextBtn.setVisibility(View.VISIBLE);
            if (state) {
                mNextBtn.updateState(1);
            } else {
                mNextBtn.updateState(2);
            }
        }
    }

    @Override
    public void goCheckPermission(PermissionUtils.PermissionCallback onGranted, Pair<String, String>... allPermissions) {
        checkPermission(onGranted, allPermissions);
    }

    /**
     * This callback and the next two reach the fragment only when the latest request was a
     * question and the fragment implements ILessonActivity.
     */
    @Override
    public void onPlayStart() {
        if (mCallbackFlag && mCurrentFragment instanceof ILessonActivity) {
            ((ILessonActivity) mCurrentFragment).playbackStateChange(FRAGMENT_PLAY_STATE_START);
        }
    }

    @Override
    public void onCompletion() {
        if (mCallbackFlag && mCurrentFragment instanceof ILessonActivity) {
            ((ILessonActivity) mCurrentFragment).playbackStateChange(FRAGMENT_PLAY_STATE_COMPLETION);
        }
    }

    @Override
    public void onError() {
        if (mCallbackFlag && mCurrentFragment instanceof ILessonActivity) {
            ((ILessonActivity) mCurrentFragment).playbackStateChange(FRAGMENT_PLAY_STATE_ERROR);
        }
    }

    @Override
    public void onStopPlaying() {
        // Unlike the other callbacks, this forwards regardless of mCallbackFlag, and it reports
        // the stop state.
        if (mCurrentFragment instanceof ILessonActivity) {
            ((ILessonActivity) mCurrentFragment).playbackStateChange(FRAGMENT_PLAY_STATE_STOP);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is created only in onCreate, so after this release it is the same released
        // instance that later calls use.
        if (mMediaPlayer != null)
            mMediaPlayer.release();
    }

    @Override
    public void handleBackNavigation() {
        sendLessonSession(0);
        super.handleBackNavigation();
    }

    /**
     * Builds the time encourager from the engagement timer's duration and this lesson's basic
     * info.
     */
    public TimeEncourage provideTimeEncourage(EncourageParam param) {
        TimeEncourage encourage = new TimeEncourage(this);
        BasicLessonInfo infoPy = provideLessonBasicInfo();
        encourage.initAspect(new LessonDuration(CourseUtils.getCurrentCourseId(),
                infoPy,
                getTimeEngagementStaticDuration()));
        encourage.setParam(param);
        return encourage;
    }

    /**
     * Builds the accuracy encourager from provideLessonAccurate, i.e. per-check counts rather than
     * per-question ones.
     */
    public AccurateEncourage provideAccureateEncourage(boolean first, EncourageParam param) {
        AccurateEncourage encourage = new AccurateEncourage(this, first);
        LessonAccurate lessonAccurate = provideLessonAccurate();
        encourage.initAspect(lessonAccurate);
        encourage.setParam(param);
        return encourage;
    }

    /**
     * Collects a time, an accuracy and a simple result encourager, then wraps them with the lesson
     * info, summary and logged question stats into the page config for the XP ending page.
     */
    public ExpFragment.PageConfig provideBundle(boolean pass, LessonSummary summary) {
        ArrayList encourages = new ArrayList<>();
        encourages.add(provideTimeEncourage(new EncourageParam(1, 1)));
        encourages.add(provideAccureateEncourage(false, new EncourageParam(2, 1)));
        encourages.add(UserEncourageManager.INSTANCE.generateSimpleResultEncourage(this, UserEncourageManager.INSTANCE.getLearnFinishSelection(), new EncourageParam(-1, 2)));

        return UserEncourageManager.INSTANCE.createXP1PageExpBundle(this, new ExpFragment.ResultArgs(provideLessonBasicInfo(),
                summary,
                new QuestionStaticBundle(pass, questionStatics), true, encourages
                , null
        ));
    }

    /**
     * The same info is built each time, from the current course id with 1 and 1 as the other two
     * values.
     */
    public BasicLessonInfo provideLessonBasicInfo() {
        return new BasicLessonInfo(CourseUtils.getCurrentCourseId(),
                1,
                1);
    }

    /**
     * Accuracy uses correctNum and totalNum, which count every check, so a question answered wrong
     * then right adds two checks and one correct.
     */
    public LessonAccurate provideLessonAccurate() {
        return new LessonAccurate(CourseUtils.getCurrentCourseId(),
                provideLessonBasicInfo(),
                MathUtils.INSTANCE.convertPercentInt(correctNum, totalNum),
                correctNum,
                totalNum
        );
    }
}
