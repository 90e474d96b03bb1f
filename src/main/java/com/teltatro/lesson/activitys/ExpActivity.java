/*
 * Shows the end-of-lesson XP screen. It animates this lesson's XP (basic plus bonus) on top of the
 * XP held before, against a daily goal read from preferences. Callers start it through the static
 * launch methods, which pack every value into Intent extras. onCreate reads the extras back and
 * sets up the views for one of three goal states, and half a second later a Handler starts the
 * number jump and the progress-bar animation. The back key is swallowed, so the continue button is
 * the only way out; it routes by back type, mission goal and payload.
 */
package com.teltatro.lesson.activitys;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.utils.bussiness.RateTipHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.media.sound.SoundPlayer;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.immerse.ImmerseLessonActivity;
import com.teltatro.newgame.common.GameUnlockActivity;
import com.teltatro.newgame.common.RushModeUnlockActivity;
import app.prefs.AppPreferences;
import com.teltatro.views.dialog.ReminderDialog;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.JumpyNumView;
import app.mission.StreakMissionManager;

public class ExpActivity extends MainActivity {

    /**
     * Values of the "daily_goal" extra, held in goalType; setupViews and onViewClicked branch on
     * them.
     */
    public static final int GOAL_IN_PROGRESS = 0;
    public static final int GOAL_MET = 1;
    public static final int GOAL_EXCEEDED = 2;

    @BindView(R.id.progress_bar)
    ColorArcProgressBar mProgressBar;
    @BindView(R.id.jump_num)
    JumpyNumView mJumpNum;
    @BindView(R.id.goal_hint)
    TextView mGoalHint;
    @BindView(R.id.basic_xp)
    TextView mBasicXp;
    @BindView(R.id.bouns_xp)
    TextView mBounsXp;
    @BindView(R.id.continue_btn)
    TextView mContinueBtn;
    @BindView(R.id.golden_ring)
    LottieAnimationView mGoldenRing;
    @BindView(R.id.inner)
    ConstraintLayout mInner;
    @BindView(R.id.bg_jump_num)
    FrameLayout mBgJumpNum;
    @BindView(R.id.ribbon)
    ImageView mRibbon;

    @BindView(R.id.bonus_layout)
    View bonusLayout;
    @BindView(R.id.divider)
    View mDivider;
    private AppPreferences userConfig;

    /**
     * Target XP for the day, taken from preferences in loadIntentExtras rather than from any
     * extra.
     */
    private int dailyGoal;
    private int xpBonus;
    private int xpBasic;
    private int xpBefore;
    /**
     * One of the GOAL_ constants, read from the "daily_goal" extra.
     */
    private int goalType;
    /**
     * Compared with 1 and 0 in onViewClicked to decide whether the streak screen comes next.
     */
    private int missionGoal;
    /**
     * Selects the route in onViewClicked: 0, 1 and 2 each have their own branch, and any other
     * value makes continue do nothing.
     */
    private int backType;
    private int releaseReadingCount;

    /**
     * Created at most once by showAppRateDialog and dismissed in onDestroy.
     */
    private ReminderDialog rateDialog;

    private SoundPlayer soundPlayer;
    private boolean showAppRate = false;
    /**
     * Checked against "aireview", "unlock_rush_mode" and "unlock_new_game_node"; with back type 2
     * it is passed on as the immersive lesson id.
     */
    private String payload;

    /**
     * Plain entry point: back type 0, no rate dialog, a zero reading count and no payload.
     */
    public static void launch(Context context, int before, int xpBasic, int xpBonus, int dailyGoal, int missionGoal) {
        launchWithPayload(context, before, xpBasic, xpBonus, dailyGoal, missionGoal, 0, false, 0, null);
    }

    public static void launchWithBackType(Context context, int before, int xpBasic, int xpBonus, int dailyGoal, int missionGoal, int backType, boolean showUpdate, int releaseReadingCount) {
        launchWithPayload(context, before, xpBasic, xpBonus, dailyGoal, missionGoal, backType, showUpdate, releaseReadingCount, null);
    }

    /**
     * All overloads end here. Each value travels under an extra key that loadIntentExtras reads
     * back, so a key changed on only one side silently falls back to the reader's default.
     */
    public static void launchWithPayload(Context context, int before, int xpBasic, int xpBonus, int dailyGoal, int missionGoal, int backType, boolean showUpdate, int releaseReadingCount, String payload) {
        Intent intent = new Intent(context, ExpActivity.class);
        intent.putExtra("xp_before", before);
        intent.putExtra("xp_basic", xpBasic);
        intent.putExtra("xp_bonus", xpBonus);
        intent.putExtra("back_type", backType);
        intent.putExtra("daily_goal", dailyGoal);
        intent.putExtra("mission_goal", missionGoal);
        // The showUpdate argument is stored under "app_rate" and becomes showAppRate.
        intent.putExtra("app_rate", showUpdate);
        intent.putExtra("intent_payload", payload);
        intent.putExtra("release_reading_count", releaseReadingCount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_finish);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Playback starts from the load-complete callback because a SoundPool sample cannot play
        // before it has loaded; load is called only after soundPlayer is assigned, so the callback
        // can reach the field.
        soundPlayer = new SoundPlayer(this, new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPlayer.play();
            }
        });
        soundPlayer.load(2);

        // Extras must be read before setupViews, which uses every XP field and goalType.
        loadIntentExtras();
        setupViews();

        // The handler ignores the message id. The 500 ms delay lets the screen show its starting
        // values before the animations begin.
        delayedHandler.sendEmptyMessageDelayed(1, 500);
    }

    private void loadIntentExtras() {
        this.userConfig = AppPreferences.getInstanceWithContext(this);
        this.payload = getIntent().getStringExtra("intent_payload");
        this.xpBefore = getIntent().getIntExtra("xp_before", 0);
        this.xpBasic = getIntent().getIntExtra("xp_basic", 0);
        this.xpBonus = getIntent().getIntExtra("xp_bonus", 0);
        this.releaseReadingCount = getIntent().getIntExtra("release_reading_count", 0);
        // goalType comes from the "daily_goal" key; an absent extra gives 0, which is
        // GOAL_IN_PROGRESS.
        this.goalType = getIntent().getIntExtra("daily_goal", 0);
        this.missionGoal = getIntent().getIntExtra("mission_goal", 0);
        this.backType = getIntent().getIntExtra("back_type", 0);
        this.showAppRate = getIntent().getBooleanExtra("app_rate", false);
        // The launch argument named dailyGoal only ends up in goalType; the goal actually used for
        // the bar and the hint comes from preferences.
        this.dailyGoal = this.userConfig.getUserCurrentDailyGoal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sound player and dismisses a dialog that is still showing, so the dialog
        // does not outlive the window.
        this.soundPlayer.release();
        if (this.rateDialog != null) {
            this.rateDialog.dismiss();
        }
    }

    private void setupViews() {
        // With no bonus XP the bonus row is removed, but the divider is only made invisible, so it
        // keeps its space in the layout.
        if (xpBonus == 0) {
            bonusLayout.setVisibility(View.GONE);
            mDivider.setVisibility(View.INVISIBLE);
        }
        ThemeResources.applyCardBackground(this, mRibbon);

        // A value outside the three constants matches no case and leaves the hint and colours as
        // the layout defines them.
        switch (goalType) {
            case GOAL_MET: {
                String hintText = getResources().getString(R.string.info_goal_met);
                mGoalHint.setText(hintText);
                mGoalHint.setTextColor(ThemeResources.getThemeAttrColor(this, R.attr.colorQuestionGreen));
                mJumpNum.setFirstColor(ContextCompat.getColor(this, R.color.colorWhite));

                // 数字跳动结束后切换为金色样式
                mJumpNum.setOnNumJumpListener(new JumpyNumView.JumpListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        mJumpNum.setFirstColor(ContextCompat.getColor(ExpActivity.this, R.color.colorYellow));
                        mBgJumpNum.setBackgroundResource(R.color.colorDarkGolden);
                    }
                });

                break;
            }
            case GOAL_IN_PROGRESS: {
                // XP still needed after this lesson. For example, goal 30, 10 before, 8 basic and
                // 2 bonus gives 30 - 10 - 2 - 8 = 10.
                int left = dailyGoal - this.xpBefore - xpBonus - xpBasic;
                String hintText = String.format(getResources().getString(R.string.xp_from_goal), left);
                mGoalHint.setText(hintText);
                mGoalHint.setTextColor(ThemeResources.getThemeAttrColor(this, R.attr.colorTextSecondary));
                mJumpNum.setFirstColor(ContextCompat.getColor(this, R.color.colorWhite));
                mBgJumpNum.setBackgroundResource(R.color.colorDarkGreen);
                break;
            }
            // In this state the bar is swapped for the golden ring straight away, and the delayed
            // handler later skips the bar animation.
            case GOAL_EXCEEDED:
                String hintText = String.format(getResources().getString(R.string.info_xp_today), this.xpBefore + this.xpBasic + this.xpBonus);
                mGoalHint.setText(hintText);
                mGoalHint.setTextColor(ThemeResources.getThemeAttrColor(this, R.attr.colorQuestionGreen));
                mJumpNum.setFirstColor(ContextCompat.getColor(this, R.color.colorYellow));
                mBgJumpNum.setBackgroundResource(R.color.colorDarkGolden);
                mProgressBar.setVisibility(View.INVISIBLE);
                mGoldenRing.setVisibility(View.VISIBLE);
                mGoldenRing.playAnimation();
                break;
        }
        // Runs after the switch so that a review payload replaces whichever goal hint was set.
        if (null != payload && payload.equals("aireview")) {
            mGoalHint.setText(R.string.reviewtask_done);
        }
        // Arguments are the start value, the new total, the daily goal and the XP gained; with 10
        // before, 8 basic and 2 bonus that is 10, 20, the goal, and 10.
        mJumpNum.setupJump(this.xpBefore, this.xpBefore + this.xpBasic + this.xpBonus, dailyGoal, this.xpBasic + this.xpBonus);

        mBasicXp.setText(String.valueOf(this.xpBasic));
        mBounsXp.setText(String.valueOf(this.xpBonus));

        // The bar is drawn at the earlier total now; the delayed handler later moves it to the new
        // total.
        mProgressBar.setMaxValues(dailyGoal);
        mProgressBar.setProgress(this.xpBefore, false);
        mProgressBar.setProgressListener(new ColorArcProgressBar.ProgressListener() {
            @Override
            public void start() {

            }

            @Override
            public void onProgress(float value, float max) {
                // Once the progress reaches the maximum, the bar is replaced by the golden ring,
                // as GOAL_EXCEEDED does from the start. For example, goal 20 with 15 before and 10
                // earned aims at 25, which reaches the maximum.
                if (value >= max) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    mGoldenRing.setVisibility(View.VISIBLE);
                    mGoldenRing.playAnimation();
                }
            }
        });


        // The rate dialog can only appear when the caller passed showUpdate true, and only if
        // RateTipHelper also allows it.
        if (showAppRate) {
            showAppRateDialog();
        }
    }

    private void showAppRateDialog() {
        if (!RateTipHelper.shouldShowRateTip(System.currentTimeMillis())) {
            // 不满足出发条件
            return;
        }

        // Built lazily and kept in the field, so repeat calls reuse one dialog and onDestroy can
        // dismiss it.
        if (rateDialog == null)
            rateDialog = new ReminderDialog.Builder(this).create();

        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // the show is skipped in that case.
        if (!isFinishing())
            rateDialog.show();
    }

    /**
     * Created on the main thread with that thread's looper, so handleMessage may touch views;
     * every message does the same work whatever its id.
     */
    private Handler delayedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mJumpNum.startJump();
            // In GOAL_EXCEEDED the bar is already hidden and the ring already started by
            // setupViews, so only the number jumps.
            if (goalType == GOAL_EXCEEDED) {
                return;
            }
            // The max is set again before animating to the new total of before plus basic plus
            // bonus.
            mProgressBar.setMaxValues(dailyGoal);
            mProgressBar.setProgress(xpBefore + xpBasic + xpBonus, true);
        }
    };

    /**
     * Back presses are consumed so the user must leave through the continue button and its
     * routing; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:        //监控/拦截/屏蔽返回键
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.continue_btn)
    public void onViewClicked() {
        // Current streak mission progress as a pair; both parts are passed on to
        // StreakDayActivity.
        Pair<Integer, Integer> info = StreakMissionManager.getCurrerntMission().getProgress();
        switch (this.backType) {
            case 0: {
                // The streak screen wins when missionGoal is 1, or when the goal was met and
                // missionGoal is 0. The payload unlock screens are tried only when that test
                // fails.
                if (missionGoal == 1 ||
                        (goalType == ExpActivity.GOAL_MET
                                && missionGoal == 0)) {
                    StreakDayActivity.launchWithPayload(this, info.first, info.second, 0, 0, payload);
                    finish(0);
                } else if (payload != null && payload.equals("unlock_rush_mode")) {
                    startActivity(new Intent(this, RushModeUnlockActivity.class));
                    finish(0);
                } else if (payload != null && payload.equals("unlock_new_game_node")) {
                    startActivity(new Intent(this, GameUnlockActivity.class));
                    finish(0);
                } else {
                    // No next screen for back type 0; the activity just finishes, with 2 passed
                    // instead of 0.
                    finish(2);
                }
                break;
            }
            // Same checks as back type 0, except that the streak screen receives 1 in place of 0
            // and the fallback opens the lesson list.
            case 1: {
                if (missionGoal == 1 ||
                        (goalType == ExpActivity.GOAL_MET
                                && missionGoal == 0)) {
                    StreakDayActivity.launchWithPayload(this, info.first, info.second, 1, 0, payload);
                    finish(0);
                } else if (payload != null && payload.equals("unlock_rush_mode")) {
                    startActivity(new Intent(this, RushModeUnlockActivity.class));
                    finish(0);
                } else if (payload != null && payload.equals("unlock_new_game_node")) {
                    startActivity(new Intent(this, GameUnlockActivity.class));
                    finish(0);
                } else {
                    // CLEAR_TOP with SINGLE_TOP brings back an existing lesson list in this task
                    // and removes the screens above it, instead of stacking a new one.
                    Intent intent = new Intent(this, LessonListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish(0);
                }
                break;

            }
            // Back type 2 has no unlock checks; its fallback reopens the immersive lesson whose id
            // is the payload.
            case 2: {
                if (missionGoal == 1 ||
                        (goalType == ExpActivity.GOAL_MET
                                && missionGoal == 0)) {
                    new UserLearningDataStore(this);
                    StreakDayActivity.launch(this, info.first, info.second, 0);
                    finish(0);
                } else {
                    Intent intent = new Intent(this, ImmerseLessonActivity.class);
                    intent.putExtra("extra_immerse_lesson_id", this.payload);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish(0);
                }
            }
            default:
                break;
        }
    }
}
