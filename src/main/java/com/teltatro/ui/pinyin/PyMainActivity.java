/*
 * Hosts a lesson as a sequence of stages, each shown as a fragment in R.id.content, and drives
 * navigation, answer checking, lives, audio and session logging around them. onCreate builds the
 * stage list and wires the buttons. showStage swaps the fragment and refreshes the nav, progress
 * and check views, which all read currentIndex. Hosted pages call back through PyLessonListener to
 * play audio, report answers and enable navigation. AudioPlayer events return through the onPlay
 * callbacks to the current LessonPage. Closing, passing or failing uploads a session record whose
 * duration leaves out time spent paused.
 */
package com.teltatro.ui.pinyin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.core.model.session.LessonSessionData;
import com.teltatro.core.LanguageUtils;
import com.teltatro.core.SessionRequest;
import com.teltatro.core.user.MessageManager;
import com.teltatro.ui.layouts.AutofitTextView;
import com.teltatro.ui.layouts.CustomProgressBar;
import com.teltatro.ui.layouts.DragPanel;
import com.teltatro.ui.pinyin.data.PinyinDataManager;
import com.teltatro.utils.api.request.SessionLogger;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.ClickUtils2;
import com.teltatro.voice.sound.VoicePlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PyMainActivity extends BaseActivity implements PyLessonListener, AudioPlayer.PlayListener {
    /**
     * Intent extra keys read in onCreate; a missing lesson id defaults to 0 and a missing type to
     * LESSON_TYPE_NORMAL.
     */
    public static final String LESSON_ID_KEY = "key_lesson_id";
    public static final String LESSON_TYPE_KEY = "key_lesson_type";
    /**
     * Normal lessons hide the check area and use the left/right/end navigation; special lessons
     * show the progress bar and the check/next buttons instead.
     */
    public static final int LESSON_TYPE_NORMAL = 0;
    public static final int LESSON_TYPE_SPECIAL = 1;
    /**
     * A lesson with this id counts lives, shows the blood icon and asks for confirmation before
     * closing.
     */
    public static final int TEST_LESSON_ID = 5;
    /**
     * Values sent to FinalActivity under "key_final_type"; checkLivesRemain sends the literal 4
     * for a failed test.
     */
    public static final int FINAL_TYPE_PRACTICE = 0;
    public static final int FINAL_TYPE_LESSON = 1;
    public static final int FINAL_TYPE_PASSED = 2;
    public static final int FINAL_TYPE_TEST_PASSED = 3;
    private static final String NO_ID_STRING = "-1";
    /**
     * Marks that no pause has happened yet, so onResume leaves activeStart alone until onPause has
     * set a real time.
     */
    private static final long NO_TIME = -1;
    private static final int PAGE_LIMIT = 15;
    /**
     * Audio answer states: playAudio sets ANSWERING or RESULT, and stopAudio resets to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_ANSWERING = 1;
    private static final int STATE_RESULT = 2;

    /**
     * Guards the audio metadata fields that playAudio writes as a group.
     */
    private static Object LOCK = new Object();
    private static final String TAG = "PyMainActivity";
    /**
     * Replaced in onCreate by the factory's list; if that list is empty the activity finishes at
     * once.
     */
    private ArrayList<LessonStage> stages = new ArrayList<LessonStage>();
    private int lessonType = LESSON_TYPE_NORMAL;
    private int lessonId = 0;

    /**
     * Index of the shown stage, also used as the progress count. In the check flow it is raised
     * after each check, so it can reach stages.size(), which goToNext reads as the end of the
     * lesson.
     */
    private int currentIndex = 0;
    private FragmentManager fragmentManager;
    private int contentId;
    private View progressContainer;
    private TextView progressText;
    private View navLeftContainer;
    private View navLeft;
    private View navRightContainer;
    private View navRight;
    private View navEndContainer;
    private View navEnd;
    private View closeContainer;
    /**
     * Wall-clock time at the end of onCreate, logged in seconds as start_time.
     */
    private long startTime;
    /**
     * Moved forward by each pause's length so that now minus activeStart counts only foreground
     * time. Example: start 10,000 ms, pause at 20,000, resume at 25,000 gives 15,000; a log at
     * 30,000 reports a duration of 15 s.
     */
    private long activeStart;
    private long pauseTime = NO_TIME;

    private CustomProgressBar lessonProgress;

    /**
     * Starts at 4 and is only ever decremented; it ends the lesson only in the test lesson,
     * through checkLivesRemain.
     */
    private int lives = 4;

    private ImageView bloodIcon;
    private AudioPlayer player;

    private View checkArea;
    private Button checkButton;
    private Button nextButton;
    private View mainContainer;
    /**
     * Copied from the stage's isLastStage; it decides which button setCheckEnabled styles and
     * which one updateCheckButtons shows.
     */
    private boolean nextOnCheck = false;
    private TextView titleText;
    /**
     * Inflated by each checkAnswer and removed again by the next showStage.
     */
    private View dragPanelView;
    private DragPanel dragPanel;
    private LinearLayout answerPanel;

    private VoicePlayer voiceFeedback;

    private boolean isTestLesson = false;

    /**
     * currentKey is the clip just requested and lastKey the clip last started; playAudio compares
     * them to spot a repeat tap on the same clip.
     */
    private String currentKey = NO_ID_STRING;
    private String lastKey = NO_ID_STRING;

    private Fragment currentFragment;

    private int answerState = STATE_IDLE;

    /**
     * Ensures that onAnswered moves the progress forward at most once per stage; showStage clears
     * it.
     */
    private boolean advanced = false;

    /**
     * Sums the play times reported through addPlayedTime, counting only those over one second.
     */
    private long totalActiveTime = 0;

    /**
     * Gates the start, stop and complete callbacks to the page; errors are passed on either way.
     */
    private boolean hasAudio;
    /**
     * Set true by the hosted page. Each nav click sets it back to false, so a fast double tap
     * moves only one stage until the page enables it again.
     */
    private boolean navEnabled = false;

    /**
     * Does nothing before onCreate has created the player; otherwise it also returns the answer
     * state to IDLE.
     */
    @Override
    public void stopAudio() {
        if (this.player != null) {
            this.player.stop();
            this.answerState = STATE_IDLE;
        }
    }

    /**
     * Delegates to the VoicePlayer created in onCreate, so it must not be called before onCreate.
     */
    @Override
    public void playSound(int action) {
        this.voiceFeedback.playSound(action);
    }

    /**
     * Example: a 800 ms play is ignored, while a 1500 ms play adds 1500 to totalActiveTime.
     */
    @Override
    public void addPlayedTime(long time) {
        if (time > 1000)
            this.totalActiveTime += time;
    }

    /**
     * The stop branch is taken only while a clip plays in ANSWERING state with hasAudio true and
     * the same key as the last clip started, so a second tap on the playing clip stops it. Any
     * other request plays metaEn and records its key. Afterwards the state becomes RESULT for
     * entries without audio and ANSWERING otherwise.
     */
    @Override
    public void playAudio(String metaCn, String metaEn, String uniqueKey, boolean hasAudio, boolean enableBtn) {
        synchronized (LOCK) {
            this.metaCn = metaCn;
            this.metaEn = metaEn;
            this.hasAudio = hasAudio;
            this.currentKey = uniqueKey;
        }

        // Stop if the same audio is still playing, otherwise start it
        if (player.isPlaying() && answerState != STATE_RESULT && hasAudio && answerState != STATE_IDLE
                && (!hasAudio || this.currentKey.equals(this.lastKey))) {
            this.player.stop();
        } else {
            this.player.play(metaEn, enableBtn);
            this.lastKey = this.currentKey;
        }

        if (!hasAudio) {
            this.answerState = STATE_RESULT;
        } else {
            this.answerState = STATE_ANSWERING;
        }
    }

    /**
     * Cases: a wrong answer with live true costs one life and still advances; a correct answer
     * advances; wrong with live false changes nothing. Lives below zero fall to the default icon.
     */
    @Override
    public void onAnswered(boolean result, boolean live) {
        if (!result && live) {
            lives--;
            bloodIcon.setImageResource(getBloodIcon(lives));
        }
        if (!advanced && (result || live)) {
            currentIndex++;
            refreshProgress();
            advanced = true;
        }

    }

    @Override
    public void onTrackEvent(ClickUtils2.ClickAction action, Pair<String, String>... values) {
        trackEvent(action, values);
    }

    /**
     * Returns before onCreate binds the buttons. Otherwise it styles the check button, resetting
     * its label, or on a last stage the next button, as active or greyed out and not clickable.
     */
    @Override
    public void setCheckEnabled(boolean enabled) {
        if (checkButton == null || nextButton == null) {
            return;
        }
        if (!this.nextOnCheck) {
            if (enabled) {
                checkButton.setBackgroundResource(R.drawable.btn_check_background);
                checkButton.setTextColor(Color.WHITE);
                checkButton.setClickable(true);
            } else {
                checkButton.setBackgroundResource(R.drawable.btn_check_disabled);
                checkButton.setTextColor(Color.parseColor("#cdcdcd"));
                checkButton.setClickable(false);
            }
            checkButton.setText(R.string.check);
        } else {
            if (enabled) {
                nextButton.setBackgroundResource(R.drawable.btn_check_background);
                nextButton.setTextColor(Color.WHITE);
                nextButton.setClickable(true);
            } else {
                nextButton.setBackgroundResource(R.drawable.btn_check_disabled);
                nextButton.setTextColor(Color.parseColor("#cdcdcd"));
                nextButton.setClickable(false);
            }
        }
    }

    /**
     * Lives 0 to 3 map to icon_blood_0 to icon_blood_3, four lives uses icon_blood_5, and any
     * other count, negatives included, shows icon_blood_0.
     */
    public int getBloodIcon(int lives) {
        switch (lives) {
            case 0:
                return R.drawable.icon_blood_0;
            case 1:
                return R.drawable.icon_blood_1;
            case 2:
                return R.drawable.icon_blood_2;
            case 3:
                return R.drawable.icon_blood_3;
            case 4:
                return R.drawable.icon_blood_5;
            default:
                return R.drawable.icon_blood_0;
        }
    }

    @Override
    public void setNavEnabled(boolean enabled) {
        this.navEnabled = enabled;
    }


    @Override
    public int getLessonType() {
        return PyMainActivity.this.lessonType;
    }

    /**
     * Play states sent to the LessonPage are 0 on start, 1 on completion and 3 on stop or error.
     */
    @Override
    public void onPlayStart() {
        if (hasAudio && this.currentFragment instanceof LessonPage) {
            ((LessonPage) this.currentFragment).onPlayState(0);
        }
    }


    @Override
    public void onPlayStop() {
        if (hasAudio && this.currentFragment instanceof LessonPage) {
            ((LessonPage) this.currentFragment).onPlayState(3);
        }
    }

    @Override
    public void onPlayComplete() {
        if (hasAudio && this.currentFragment instanceof LessonPage) {
            ((LessonPage) this.currentFragment).onPlayState(1);
        }
    }

    /**
     * Unlike the other play callbacks, this one does not check hasAudio, so a page always hears
     * about a failed play.
     */
    @Override
    public void onPlayError() {
        if (this.currentFragment instanceof LessonPage) {
            ((LessonPage) this.currentFragment).onPlayState(3);
        }
    }

    /**
     * Sets up the views, reads the lesson from the intent, builds the stages and shows the first
     * one, then records the start times.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinyin_lesson);

        // A recreated activity is finished rather than restored; the method does not return here,
        // so the setup below still runs.
        if (savedInstanceState != null) {
            finish();
        }

        // Hardware volume keys adjust the music stream used for lesson audio.
        PyMainActivity.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mainContainer = findViewById(R.id.main);
        bloodIcon = (ImageView) findViewById(R.id.blood);
        bloodIcon.setImageResource(getBloodIcon(lives));

        lessonId = getIntent().getIntExtra(LESSON_ID_KEY, 0);
        lessonType = getIntent().getIntExtra(LESSON_TYPE_KEY, LESSON_TYPE_NORMAL);
        if (lessonId == TEST_LESSON_ID) {
            isTestLesson = true;
        }
        if (!isTestLesson) {
            bloodIcon.setVisibility(View.GONE);
        }
        // Loads the data for this lesson before the stage list is built.
        PinyinDataManager.getInstance(getApplicationContext()).loadData(lessonId, 0);
        stages = LessonStageFactory.createStages(this, lessonId, lessonType);

        // Returns before any views or listeners are set up, because the code below reads
        // stages.get(0).
        if (stages.size() == 0) {
            PyMainActivity.this.finish();
            return;
        }

        fragmentManager = getSupportFragmentManager();
        contentId = R.id.content;

        progressContainer = findViewById(R.id.progress_container);
        progressText = (TextView) findViewById(R.id.progress);

        navLeftContainer = findViewById(R.id.nav_left_container);
        navLeft = findViewById(R.id.nav_left);
        navRightContainer = findViewById(R.id.nav_right_container);
        navRight = findViewById(R.id.nav_right);
        navEndContainer = findViewById(R.id.nav_end_container);
        navEnd = findViewById(R.id.nav_end);

        closeContainer = findViewById(R.id.close_btn_container);

        // The same listener is set on the container and on the icon, so a tap on either works. The
        // index is clamped at the first stage.
        View.OnClickListener prevClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!navEnabled)
                    return;
                navEnabled = false;
                currentIndex--;
                if (currentIndex < 0)
                    currentIndex = 0;
                LessonStage stage = stages.get(currentIndex);
                showStage(stage);
                updateNavButtons();
            }
        };

        // Clamps at the last stage, so a tap there shows the same stage again.
        View.OnClickListener nextClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!navEnabled)
                    return;
                navEnabled = false;
                currentIndex++;
                if (currentIndex >= stages.size())
                    currentIndex = stages.size() - 1;
                LessonStage stage = stages.get(currentIndex);
                showStage(stage);
                updateNavButtons();
            }
        };

        // Turns off both end targets, logs a pass and opens the final page before finishing, so a
        // second tap cannot log twice.
        View.OnClickListener endClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!navEnabled)
                    return;
                navEnabled = false;
                navEndContainer.setClickable(false);
                navEnd.setClickable(false);
                voiceFeedback.playPassed();
                uploadStudyLog("passed");
                openFinalPage();
                PyMainActivity.this.finish();
            }
        };

        // The test lesson asks for confirmation through showExitDialog; other lessons log "closed"
        // and finish straight away.
        View.OnClickListener closeClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PyMainActivity.this.lessonId == TEST_LESSON_ID) {
                    showExitDialog();
                } else {
                    uploadStudyLog("closed");
                    PyMainActivity.this.finish();
                }
            }
        };

        // Registering this activity routes the player's events into the onPlay callbacks above.
        player = new AudioPlayer(this);
        player.setPlayListener(this);
        voiceFeedback = new VoicePlayer(this);

        navLeftContainer.setOnClickListener(prevClick);
        navLeft.setOnClickListener(prevClick);
        navRightContainer.setOnClickListener(nextClick);
        navRight.setOnClickListener(nextClick);
        navEndContainer.setOnClickListener(endClick);
        navEnd.setOnClickListener(endClick);
        closeContainer.setOnClickListener(closeClick);

        lessonProgress = (CustomProgressBar) findViewById(R.id.lesson_progress);
        lessonProgress.setHasDot(true);
        // One step per stage, matching currentIndex, which refreshProgress passes on after each
        // answer.
        lessonProgress.setTotalProgress(stages.size());

        checkArea = findViewById(R.id.check_area);

        checkButton = (Button) findViewById(R.id.check_btn);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAnswer();
            }
        });

        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNext();
            }
        });

        // Shows stage 0 and refreshes the nav and progress views before the timers start, so the
        // start time leaves out setup.
        showStage(stages.get(currentIndex));
        updateNavButtons();
        updateProgressViews();

        startTime = System.currentTimeMillis();
        activeStart = startTime;
    }

    /**
     * The back key logs a "closed" session and then falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            uploadStudyLog("closed");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The pause time is read back by onResume to push activeStart forward.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
        pauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pauseTime != NO_TIME) {
            long duration = System.currentTimeMillis() - pauseTime;
            activeStart += duration;
        }
    }

    /**
     * A null stage is logged and ignored. Otherwise advanced is cleared, nextOnCheck is taken from
     * the stage, the fragment is swapped and the nav, progress and check views are refreshed. Last
     * of all, any drag panel left from the previous check is removed.
     */
    private void showStage(LessonStage stage) {
        if (stage == null) {
            Log.v(TAG, "transfragment can not be null.");
            return;
        }

        advanced = false;
        nextOnCheck = stage.isLastStage;

        FragmentTransaction trans = createTransaction(stage);
        if (trans != null) {
            // Committing with state loss allowed keeps the swap from throwing when it runs after
            // the activity state has been saved.
            trans.commitAllowingStateLoss();
        }

        updateNavButtons();
        updateProgressViews();
        updateCheckButtons();

        if (dragPanelView != null) {
            ViewGroup parent = (ViewGroup) mainContainer;
            parent.removeView(dragPanelView);
            dragPanelView = null;
        }
    }

    /**
     * Queues removal of the current fragment and the addition of a fragment built from the stage's
     * class name and arguments. When the stage names no class, it returns null and showStage
     * commits nothing; currentFragment has already been cleared by then.
     */
    private FragmentTransaction createTransaction(LessonStage stage) {
        FragmentTransaction trans = fragmentManager.beginTransaction();

        if (currentFragment != null) {
            trans.remove(currentFragment);
            currentFragment = null;
        }

        if (stage.fragmentClassName == null) {
            return null;
        }

        currentFragment = Fragment.instantiate(PyMainActivity.this, stage.fragmentClassName, stage.arguments);
        trans.add(contentId, currentFragment);

        return trans;
    }

    /**
     * Builds a SessionRequest carrying device and app details, times in epoch seconds and the
     * mapped lesson id, then submits it as JSON. Any exception, such as a user id that is not
     * numeric, is caught and printed, so the caller goes on to finish anyway.
     */
    private void uploadStudyLog(String sessionStatus) {
        try {
            LessonSessionData env = new LessonSessionData();
            env.lesson_id = mapLessonId(Integer.valueOf(lessonId));
            env.language = LanguageUtils.getLanguage(getApplicationContext());

            SessionRequest session = new SessionRequest();
            session.user_id = Integer.valueOf(MessageManager.getInstance(this.getApplicationContext()).getSessionUserId());
            session.platform = "android";
            session.os_version = Build.VERSION.RELEASE;
            session.device = CommonUtils.getDeviceModel();
            session.app_version = CommonUtils.getAppVersion(getApplicationContext());
            session.locale = CommonUtils.getLocale();
            session.network = SessionRequest.getNetWorkType(this.getApplicationContext());
            session.type = 1;
            session.start_time = this.startTime / 1000L;
            long currentTime = System.currentTimeMillis();
            session.end_time = currentTime / 1000L;
            // Uses activeStart instead of startTime, so paused periods are left out of the
            // duration.
            session.duration = (currentTime - this.activeStart) / 1000L;
            Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
            String dateFormat = "y-MM-dd Z";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
            session.date = sdf.format(date);
            session.data = env;

            SessionLogger log = new SessionLogger(this);
            log.submit(JsonUtils.toJson(session));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lesson ids 0 to 5 map to 11 to 16 for normal lessons and 101 to 106 for special ones; any
     * other id gives 0. Example: lesson 2 of the special type gives 103.
     */
    private int mapLessonId(int localId) {
        int sessionId = 0;
        switch (localId) {
            case 0:
                if (lessonType == LESSON_TYPE_SPECIAL) {
                    sessionId = 101;
                } else {
                    sessionId = 11;
                }
                break;
            case 1:
                if (lessonType == LESSON_TYPE_SPECIAL) {
                    sessionId = 102;
                } else {
                    sessionId = 12;
                }
                break;
            case 2:
                if (lessonType == LESSON_TYPE_SPECIAL) {
                    sessionId = 103;
                } else {
                    sessionId = 13;
                }
                break;
            case 3:
                if (lessonType == LESSON_TYPE_SPECIAL) {
                    sessionId = 104;
                } else {
                    sessionId = 14;
                }
                break;
            case 4:
                if (lessonType == LESSON_TYPE_SPECIAL) {
                    sessionId = 105;
                } else {
                    sessionId = 15;
                }
                break;
            case 5:
                if (lessonType == LESSON_TYPE_SPECIAL) {
                    sessionId = 106;
                } else {
                    sessionId = 16;
                }
                break;
        }
        return sessionId;
    }


    /**
     * Lesson 0 opens the practice result, and lessons 1 to 4 open the lesson result with their id
     * attached. Any other id, the test lesson included, starts FinalActivity with no final type
     * extra.
     */
    private void openFinalPage() {
        Intent intent = new Intent(this, FinalActivity.class);
        switch (lessonId) {
            case 0:
                intent.putExtra("key_final_type", FINAL_TYPE_PRACTICE);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                intent.putExtra("key_final_type", FINAL_TYPE_LESSON);
                intent.putExtra(LESSON_ID_KEY, lessonId);
                break;
        }
        startActivity(intent);
    }

    /**
     * Quit logs a "closed" session, dismisses the dialog and finishes the activity; cancel only
     * dismisses it and the lesson goes on.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.BuShouDialog);
        dialog.setContentView(R.layout.dialog_exit);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(R.string.lesson_attention_title);
        TextView tipsText = (TextView) dialog.findViewById(R.id.content);
        tipsText.setText(R.string.lesson_attention_content);
        tipsText.setGravity(Gravity.CENTER);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);
        btnOk.setText(R.string.quit);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadStudyLog("closed");
                dialog.dismiss();
                PyMainActivity.this.finish();
            }
        });

        AutofitTextView btnCancel = (AutofitTextView) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The drag panel is inflated first because the page's check takes it as an argument. The cast
     * assumes the current fragment is a LessonPage whose check returns a Boolean. A wrong answer
     * costs a life in any lesson type, though only the test lesson acts on it. The index then
     * moves past this stage, so goToNext shows the next one.
     */
    private void checkAnswer() {
        setupDragPanel();
        checkButton.setClickable(false);
        boolean rs = (Boolean) ((LessonPage) this.currentFragment).check(this.dragPanel);
        if (!rs) {
            lives--;
            bloodIcon.setImageResource(getBloodIcon(lives));
            voiceFeedback.playWrong();
        } else {
            voiceFeedback.playCorrect();
        }
        checkButton.setVisibility(View.GONE);
        currentIndex++;
        refreshProgress();
    }

    private void refreshProgress() {
        lessonProgress.setCurrentProgress(currentIndex);
    }

    /**
     * The lives check comes first so that a failed test ends before any stage change. Example:
     * with 3 stages, checking index 2 raises currentIndex to 3, which equals the size and ends the
     * lesson as passed.
     */
    private void goToNext() {
        if (!checkLivesRemain()) {
            return;
        }
        if (currentIndex == stages.size()) {
            voiceFeedback.playPassed();
            uploadStudyLog("passed");
            Intent intent = new Intent(this, FinalActivity.class);
            if (isTestLesson) {
                intent.putExtra("key_final_type", FINAL_TYPE_TEST_PASSED);
            } else {
                intent.putExtra("key_final_type", FINAL_TYPE_PASSED);
            }
            startActivity(intent);
            finish();
        } else {
            showStage(stages.get(currentIndex));
        }
    }

    /**
     * Outside the test lesson this always allows going on. At zero lives it plays the failed
     * sound, logs a "failed" session, opens FinalActivity with type 4 and finishes.
     */
    private boolean checkLivesRemain() {
        if (!isTestLesson) {
            return true;
        } else if (lives > 0) {
            return true;
        } else {
            voiceFeedback.playFailed();
            uploadStudyLog("failed");
            Intent intent = new Intent(this, FinalActivity.class);
            intent.putExtra("key_final_type", 4);
            startActivity(intent);
            finish();
            return false;
        }
    }

    /**
     * Adds the inflated panel to mainContainer and hides its response view. Its own next button
     * also calls goToNext, so the user can go on from inside the panel.
     */
    private void setupDragPanel() {
        dragPanelView = LayoutInflater.from(this).inflate(R.layout.item_drag_panel, null);
        ViewGroup parent = (ViewGroup) mainContainer;
        parent.addView(dragPanelView);

        dragPanel = (DragPanel) dragPanelView.findViewById(R.id.drag_text);
        dragPanel.alignToBottom();
        answerPanel = (LinearLayout) dragPanelView.findViewById(R.id.pannel);

        View responseView = dragPanel.findViewById(R.id.response);
        responseView.setClickable(false);
        responseView.setVisibility(View.GONE);

        Button panelNextButton = (Button) dragPanel.findViewById(R.id.next_btn);
        panelNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNext();
            }
        });
    }

    /**
     * Shows next on a last stage and check otherwise. Normal lessons then hide the whole check
     * area. Special lessons reset the labels and grey out the next button until setCheckEnabled
     * turns it on.
     */
    private void updateCheckButtons() {
        if (nextOnCheck) {
            nextButton.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.GONE);
            checkButton.setVisibility(View.VISIBLE);
        }

        if (lessonType == LESSON_TYPE_NORMAL) {
            checkArea.setVisibility(View.GONE);
            return;
        }

        checkButton.setText(R.string.check);
        checkButton.setTextColor(Color.parseColor("#cdcdcd"));
        nextButton.setBackgroundResource(R.drawable.btn_check_disabled);
        nextButton.setTextColor(Color.parseColor("#cdcdcd"));
        nextButton.setClickable(false);
        nextButton.setText(R.string.next);
    }

    /**
     * Hides every progress view first, and lesson 0 stops there. Normal lessons 1 to 3 show a
     * counter once past stage 0; for example, index 2 of 5 stages reads "2/4". Special lessons
     * show the progress bar, show the blood icon only in the test lesson and hide the nav buttons.
     */
    private void updateProgressViews() {
        progressContainer.setVisibility(View.GONE);
        bloodIcon.setVisibility(View.GONE);
        lessonProgress.setVisibility(View.GONE);

        if (lessonId == 0) {
            return;
        }

        if (lessonType == LESSON_TYPE_NORMAL && currentIndex > 0 && lessonId < 4) {
            progressContainer.setVisibility(View.VISIBLE);
            progressText.setText(currentIndex + "/" + (stages.size() - 1));
        } else if (lessonType == LESSON_TYPE_SPECIAL) {
            if (!isTestLesson) {
                bloodIcon.setVisibility(View.GONE);
            } else {
                bloodIcon.setVisibility(View.VISIBLE);
            }
            lessonProgress.setVisibility(View.VISIBLE);

            navLeftContainer.setVisibility(View.GONE);
            navRightContainer.setVisibility(View.GONE);
            navEndContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with a single stage, index 0 is both first and last, so only the end button shows.
     * showStage calls this before updateProgressViews, which hides these containers again for
     * special lessons.
     */
    private void updateNavButtons() {
        navEndContainer.setVisibility(View.GONE);
        navLeftContainer.setVisibility(View.VISIBLE);
        navRightContainer.setVisibility(View.VISIBLE);

        if (currentIndex == 0) {
            navLeftContainer.setVisibility(View.GONE);
        }

        if (currentIndex == (stages.size() - 1)) {
            navEndContainer.setVisibility(View.VISIBLE);
            navRightContainer.setVisibility(View.GONE);
        }
    }

    /**
     * One entry in the lesson sequence: the fragment class to create, the arguments it receives,
     * and whether it is the last stage, which makes showStage offer next instead of check.
     */
    public static class LessonStage {
        public static final String LESSON_ID_KEY = "key_lesson_id";
        public static final String DATA_INDEX_KEY = "key_data_index";

        public String fragmentClassName;
        public Bundle arguments = new Bundle();
        public boolean isLastStage = false;
    }
}
