/*
 * Shows today's experience progress toward the daily goal and the streak day count, and lets the
 * user open a goal edit dialog. onCreate binds the views through ButterKnife, creates the goal
 * manager and sets up a header whose only visible button, the right image, closes the screen.
 * refreshGoalViews reads the current goal and streak from StreakGoalManager and redraws the arc,
 * the numbers, the hints and the colours. It runs on every onResume, and on each
 * DailyGoalChangeEvent received while the activity is registered on the default EventBus between
 * onStart and onStop.
 */
package com.teltatro.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.model.entity.goal.DailyGoal;
import com.teltatro.data.manager.StreakGoalManager;
import com.teltatro.data.profile.ProfileManager;
import com.teltatro.events.DailyGoalChangeEvent;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.ImmersiveBar;
import com.teltatro.views.dialog.GoalEditDialog;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.JumpyNumView;
import com.teltatro.views.widgets.RCRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyGoalTempActivity extends MainActivity {
    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.progress_bar)
    ColorArcProgressBar mProgressBar;
    @BindView(R.id.jump_num)
    JumpyNumView mJumpNum;
    @BindView(R.id.goal_hint)
    TextView mGoalHint;
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.streak_fire)
    ImageView mStreakFire;
    @BindView(R.id.streak_day)
    TextView mStreakDay;
    @BindView(R.id.streak_day_hint)
    TextView mStreakDayHint;
    @BindView(R.id.edit_btn)
    RCRelativeLayout mEditBtn;
    @BindView(R.id.loading_layout)
    HCProgressBar mLoadingLayout;

    private ProfileManager profileManager;
    private StreakGoalManager goalManager;
    private GoalEditDialog editDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveBar.with(this).setStatusBarColor(ContextCompat.getColor(this,R.color.colorWhite)).apply();
        setContentView(R.layout.activity_daily_goal_temp);
        // Binding must come before the header setup below, which uses mHeaderBar; without it the
        // bound fields stay null.
        ButterKnife.bind(this);
        this.goalManager = new StreakGoalManager(this);
        this.profileManager = ProfileManager.getInstance(this);
        mHeaderBar.setRightImgBtnAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyGoalTempActivity.this.finish();
            }
        });
        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setRightImgBtnVisible(true);
        mHeaderBar.setLeftBtnVisible(false);
        mHeaderBar.setTitle(R.string.daily_goal);
        mHeaderBar.setTitleColor(ContextCompat.getColor(this,R.color.colorBlack));
        mHeaderBar.setRightImg(R.drawable.ic_close);
    }

    /**
     * Reads the goal and streak fresh on each call, so the screen shows whatever the manager holds
     * now. The arc's maximum is set before its current value so that the value is drawn against
     * the new target.
     */
    private void refreshGoalViews() {
        DailyGoal goal = this.goalManager.getCurrentDailyGoal();
        int streakCount=this.goalManager.getStreakDayCount();
        int expNow= goal.getXp();
        int expTarget=goal.getGoal();
        this.mProgressBar.setMaxValues(expTarget);

        this.mProgressBar.setCurrentValue(expNow,false);
        this.mJumpNum.setNumbers(expNow,expTarget);
        this.mStreakDay.setText(String.valueOf(streakCount));
        // Reaching or passing the target counts as met: 50 xp of a 50 goal takes the golden
        // branch, and 49 of 50 takes the green one.
        if (expNow>=expTarget){
            this.mStreakFire.setImageResource(R.drawable.streak_on);
            this.mGoalHint.setText(R.string.info_goal_met);
            this.mStreakDayHint.setText(R.string.user_continu_day);
            this.mJumpNum.setFirstColor(ContextCompat.getColor(this,R.color.colorGolden));
            this.mProgressBar.setToneColor(ContextCompat.getColor(this,R.color.colorGolden));
        }else{
            this.mStreakFire.setImageResource(R.drawable.streak_default);
            // The remaining xp fills the hint: 30 xp of a 50 goal formats 20.
            String goal_string=String.format(getResources().getString(R.string.xp_from_goal),expTarget-expNow);
            this.mGoalHint.setText(goal_string);
            // The goal is not met yet, so the hint names the streak day that meeting it would
            // reach: a streak of 4 formats 5.
            String streak_string=String.format(getResources().getString(R.string.info_streak_not_met),streakCount + 1);
            this.mStreakDayHint.setText(streak_string);
            this.mJumpNum.setFirstColor(ContextCompat.getColor(this,R.color.colorGreen));
            this.mProgressBar.setToneColor(ContextCompat.getColor(this,R.color.colorGreen),ContextCompat.getColor(this,R.color.colorBiasGreen));
        }

    }

    /**
     * Builds a new dialog on each click, and keeps only the latest one in editDialog.
     */
    private void showEditDialog(){
        editDialog = new GoalEditDialog.Builder(this)
                .build();
        // Skips showing while the activity is finishing, because a dialog cannot attach to a
        // window that is going away.
        if (!isFinishing()) {
            editDialog.show();
        }
    }
    /**
     * Both ids come here through the binding's listeners. A click on the loading layout is caught
     * and ignored, so it does not pass to views beneath it.
     */
    @OnClick({R.id.edit_btn, R.id.loading_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_btn:
                this.showEditDialog();
                break;
            case R.id.loading_layout:
                break;
            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailyGoalChangeEvent(DailyGoalChangeEvent event) {
        if (event == null) return;
        refreshGoalViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last dialog built, so its window does not outlive the activity.
        if (editDialog!=null){
            editDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here also picks up goal changes posted while the activity was stopped and
        // unregistered.
        this.refreshGoalViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This pairs with unregister in onStop, so events reach refreshGoalViews only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
