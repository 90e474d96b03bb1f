/*
 * Shows today's daily-goal state, the streak day count, the current streak mission's badge and
 * progress, and a horizontal row of per-day progress items. onCreate inflates and binds the
 * layout, creates the data stores and DateUtils, seeds the store's daily goal from AppPreferences,
 * wires three click listeners and calls initViews, which draws everything once. refreshDailyGoal,
 * refreshBadge and refreshMission each read fresh data and redraw their section; refreshMission
 * also rebuilds the day row through getStreakDays and refreshProgressList. The same three
 * refreshes run again whenever a ScrollEvent arrives while the activity is registered on the
 * EventBus.
 */
package com.teltatro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.mission.BadgeUtils;

import app.mission.StreakMissionManager;

import app.prefs.AppPreferences;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.DayProgress;
import com.teltatro.data.bean.unproguard.mission.MissionBadge;
import com.teltatro.data.bean.unproguard.mission.StreakMission;
import com.teltatro.data.business.BadgeStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.business.UserMissionRepository;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.event.ScrollEvent;
import com.teltatro.streak.NewStreakActivity;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.views.BadgeView;
import com.teltatro.views.dialog.ReasonDialog;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.FlowerTitle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on MainActivity for setStatusBarHeight and the finish(int) overload used by the close
 * button.
 */
public class BadgeAndDailyGoalActivity extends MainActivity {

    @BindView(R.id.mCompleteProgress)
    ProgressBar mCompleteProgress;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.mSymbol)
    TextView mSymbol;
    @BindView(R.id.mCurProgress)
    TextView mCurProgress;
    @BindView(R.id.mTotalProgress)
    TextView mTotalProgress;
    @BindView(R.id.mProgress)
    ProgressBar mProgress;
    @BindView(R.id.mGoalUnit)
    TextView mGoalUnit;
    @BindView(R.id.mEditBtn)
    ImageButton mEditBtn;
    @BindView(R.id.mCompleteDesc)
    TextView mCompleteDesc;
    @BindView(R.id.mBadgeView)
    BadgeView mBadgeView;
    @BindView(R.id.mChallengeDesc)
    TextView mChallengeDesc;
    @BindView(R.id.mIvClose)
    FrameLayout mIvClose;
    @BindView(R.id.mTodayGoal)
    TextView mTodayGoal;
    @BindView(R.id.mStreakInfo)
    TextView  mStreakInfo;
    @BindView(R.id.mTodayXp)
    TextView mTodayXp;
    @BindView(R.id.mMissionFinishGroup)
    Group mMissionFinishGroup;
    @BindView(R.id.mMissionGoingGroup)
    Group mMissionGoingGroup;
    @BindView(R.id.mMissionCard)
    RCRelativeLayout mMissionCard;
    @BindView(R.id.mCompleteTitle)
    AppCompatTextView mCompleteTitle;
    @BindView(R.id.mCardBg)
    ImageView mCardBg;
    @BindView(R.id.mCalenderBtn)
    ImageButton mCalenderBtn;
    @BindView(R.id.mCardLayout)
    ConstraintLayout mCardLayout;
    @BindView(R.id.mStreakDayChallenge)
    FlowerTitle mStreakDayChallenge;
    @BindView(R.id.mHeaderStep)
    View mHeaderStep;

    // View binding
    @BindView(R.id.dailyGoalState)
    ImageView dailyGoalState;
    @BindView(R.id.dailyGoalStateBg)
    ConstraintLayout dailyGoalStateBg;

    /**
     * Created in initViews before any refresh, since refreshProgressList pushes its items into it.
     */
    private MissionProgressAdapter progressAdapter;
    /**
     * Assigned in onCreate before initViews; getStreakDays, isDateHitStreak and
     * refreshProgressList all dereference it.
     */
    private DateUtils dateHelper;

    /**
     * Overwritten on each edit click, so onDestroy dismisses only the most recent dialog.
     */
    private ReasonDialog loadingDialog;

    /**
     * Builds a new dialog on every call but shows it only while the activity is not finishing.
     */
    private void showLoadingDialog() {
        loadingDialog = new ReasonDialog.Builder(this).create();
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Picks the anchor date for the day row from the mission's completed count, progress.first.
     * The four getDatesAround calls differ only in anchor and flags.
     */
    private List<String> getStreakDays() {
        StreakMission currerntMission = StreakMissionManager.getCurrerntMission();
        String today = dateHelper.getTodayDate();
        String missionFirstDay = currerntMission.getMissionFirstDay();
        int compeleteCount = currerntMission.getProgress().first;
        // With seven or more completions, the row is built around today with the second flag
        // false.
        if (compeleteCount >= 7) {
            return dateHelper.getDatesAround(today, 6, false, true, true);
        }

        // Because the count is nonzero here, the count <= 0 test can only pass for a negative
        // count. Example: count 3 and isDateHitStreak(missionFirstDay) true anchors at
        // missionFirstDay. When missionFirstDay is null, isDateHitStreak checks today and the row
        // anchors at today. A count of 0 always falls through to the scan.
        if (compeleteCount != 0 && (compeleteCount <= 0 || isDateHitStreak(missionFirstDay))) {
            if (missionFirstDay != null) {
                return dateHelper.getDatesAround(missionFirstDay, 6, true, true, true);
            }
            return dateHelper.getDatesAround(today, 6, true, true, true);
        }

        // start from the first recent day that hit the streak, or from today
        List<String> days = dateHelper.getDatesAround(today, 6, false, false, true);
        // Goals for the recent seven days keyed by date string; the loop takes the first date, in
        // the order getDatesAround returned, whose record hit the streak.
        HashMap<String, DayProgress> dailyGoals = dailyGoalRepo.getRecentDailyGoals(7);
        String startDate = null;
        for (String i : days) {
            if (dailyGoals.containsKey(i) && dailyGoals.get(i).requireHitStreak()) {
                startDate = i;
                break;
            }
        }
        // When no recent day hit the streak, the row is anchored at today.
        if (startDate == null)
            startDate = today;
        return dateHelper.getDatesAround(startDate, 6, true, true, true);
    }

    /**
     * The layout manager and adapter must be set before refreshMission, because refreshMission may
     * call refreshProgressList.
     */
    private void initViews() {
        progressAdapter = new MissionProgressAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRv.setAdapter(progressAdapter);
        setStatusBarHeight(mHeaderStep);
        refreshDailyGoal();

        refreshBadge();

        refreshMission();
    }

    private boolean isDateHitStreak(String date) {
        // Looks up the date returned by DateUtils.getPreviousDate for the given date, or today
        // when date is null; a day with no record counts as not hit.
        String _date = date == null ? dateHelper.getTodayDate() : DateUtils.getPreviousDate(date);
        DayProgress dayProgress = dailyGoalRepo.getDailyGoal(_date);
        if (dayProgress != null) {
            return dayProgress.requireHitStreak();
        }
        return false;
    }

    /**
     * Set in onCreate. dailyGoalRepo supplies every day record read here, and userManager supplies
     * the current goal for days without one.
     */
    private UserLearningDataStore dailyGoalRepo;
    private UserPreferenceStore missionRepo;
    private UserMissionRepository badgeRepo;
    private BadgeStore streakRepo;
    private AppPreferences userManager;

    private void refreshDailyGoal() {
        DayProgress dailyGoal = dailyGoalRepo.getCurrentDailyGoal();
        // The streak count is computed as of today's date through the DateUtils companion instance
        // rather than dateHelper.
        int streakDays = dailyGoalRepo.getStreakDays(DateUtils.Companion.getInstance().getTodayDate());

        String name = getResources().getString(R.string.streak_info) + ChineseTextUtils.getColon() + streakDays;
        mStreakInfo.setText(name);
        mTodayGoal.setText(String.valueOf(dailyGoal.getGoal()));
        mTodayXp.setText(String.valueOf(dailyGoal.getXp()));
        // Example: goal 50 with xp 30 takes the red branch with the bar at max 50 and progress 30;
        // once the goal is hit, the completion bar shows instead.
        if (dailyGoal.requireHitStreak()) {
            // Show green background
            dailyGoalStateBg.setBackgroundColor(ContextCompat.getColor(this, R.color.wgr_green001));

            // progress bar visibility
            mCompleteProgress.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the bar's space in the layout, while the other branch uses GONE for
            // the completion bar and removes its space.
            mProgress.setVisibility(View.INVISIBLE);
        } else {
            // Show red background
            dailyGoalStateBg.setBackgroundColor(ContextCompat.getColor(this, R.color.wgr_red001));

            // progress bar visibility
            mCompleteProgress.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            mProgress.setMax(dailyGoal.getGoal());
            mProgress.setProgress(dailyGoal.getXp());
        }
    }

    /**
     * Does nothing when there is no current mission. A mission that needs an upgrade is replaced
     * by its refreshed copy before its badge is looked up.
     */
    private void refreshBadge() {
        StreakMission currerntMission = StreakMissionManager.getCurrerntMission();
        if (Objects.nonNull(currerntMission)) {
            if (currerntMission.isMissionNeedUpgrade()) {
                currerntMission = StreakMissionManager.refreshMissionProgress(currerntMission);
            }
            MissionBadge badgeForMission = BadgeUtils.getBadgeForMission(currerntMission);
            if (currerntMission.isFinished()) {
                mBadgeView.setBadge(badgeForMission);
                mChallengeDesc.setText(R.string.view_streak_badge_find);
            } else {
                mBadgeView.updateBadge(badgeForMission, true);
                // progress.second is the total shown in the description, formatted with Locale.US
                // so the number uses ASCII digits.
                int totalProgress = currerntMission.getProgress().second;
                // A lifetime streak badge whose count is above 1 uses the with-count string; every
                // other unfinished badge uses the plain description.
                if (badgeForMission.getName().equals("streak_lifetime") && badgeForMission.getCount() > 1) {
                    // show last level lifetime badge desc
                    String text = String.format(Locale.US, getResources().getString(R.string.view_streak_badge_with_count), totalProgress);
                    mChallengeDesc.setText(text);

                } else {
                    String text = String.format(Locale.US, getResources().getString(R.string.view_streak_badge_desc), totalProgress);
                    mChallengeDesc.setText(text);
                }
            }

        }
    }

    /**
     * Leaves the views unchanged when there is no current mission. Example: a finished mission
     * with completeCount 7 shows "7 / 7"; an unfinished one with progress (3, 7) shows "3" and " /
     * 7".
     */
    private void refreshMission() {
        StreakMission currerntMission = StreakMissionManager.getCurrerntMission();
        if (Objects.nonNull(currerntMission)) {
            if (currerntMission.isFinished()) {
                mMissionFinishGroup.setVisibility(View.VISIBLE);
                mMissionGoingGroup.setVisibility(View.GONE);
                int compeleteCount = currerntMission.getBody().getCompeleteCount();
                mCompleteDesc.setText(compeleteCount + " / " + compeleteCount);
            } else {
                mMissionFinishGroup.setVisibility(View.GONE);
                mMissionGoingGroup.setVisibility(View.VISIBLE);
                Pair<Integer, Integer> progress = currerntMission.getProgress();
                mCurProgress.setText(String.valueOf(progress.first));
                mTotalProgress.setText(" / " + progress.second);
                // The day row is rebuilt only for unfinished missions; a finished mission leaves
                // the adapter's last data in place.
                refreshProgressList();
            }
        }

    }

    /**
     * Builds one item per date from getStreakDays. A date with no stored record gets a placeholder
     * DayProgress built from the date, 0 and the user's current daily goal.
     */
    private void refreshProgressList() {
        List<String> days = getStreakDays();
        List<MissionProgressView.Item> data = new ArrayList<>();
        // One Calendar is reused for all days; setTime overwrites it each pass before DAY_OF_WEEK
        // is read.
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < days.size(); i++) {
            DayProgress dayProgress = dailyGoalRepo.getDailyGoal(days.get(i));
            dayProgress = dayProgress == null ? new DayProgress(days.get(i), 0, userManager.getUserCurrentDailyGoal()) : dayProgress;
            MissionProgressView.Item item = new MissionProgressView.Item();
            item.xp = dayProgress.getXp();
            item.goal = dayProgress.getGoal();
            cal.setTime(DateUtils.parseDate(days.get(i)));
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            item.dayName = getResources().getString(DateUtils.getWeekdayNameRes(dayOfWeek));
            // item.date receives the isToday result for that day string.
            item.date = dateHelper.isToday(days.get(i));
            data.add(item);
        }
        progressAdapter.setData(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the stores and dateHelper must exist
        // before initViews reads them.
        setContentView(R.layout.layout_badge_and_daily);
        ButterKnife.bind(this);
        this.dailyGoalRepo = new UserLearningDataStore(this);
        this.missionRepo = new UserPreferenceStore();
        this.badgeRepo = new UserMissionRepository(this);
        this.streakRepo = new BadgeStore();
        this.userManager = AppPreferences.getInstanceWithContext(this);

        // Writes the goal from preferences into the store before the first refresh reads
        // getCurrentDailyGoal.
        dailyGoalRepo.setDailyGoal(userManager.getUserCurrentDailyGoal());

        mEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(2);
            }
        });
        mCalenderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NewStreakActivity on top of this one without finishing it.
                Intent newHomeActivity = new Intent(BadgeAndDailyGoalActivity.this, NewStreakActivity.class);
                startActivity(newHomeActivity);
            }
        });

        this.dateHelper = new DateUtils();

        initViews();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailyGoalChangeEvent(ScrollEvent e) {
        if (e == null) {
            return;
        }
        refreshDailyGoal();
        refreshBadge();
        refreshMission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last shown dialog so its window does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop; events posted while the activity is stopped are not
        // received, and onStart itself triggers no refresh.
        EventBus.getDefault().register(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
