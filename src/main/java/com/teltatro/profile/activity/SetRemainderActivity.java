/*
 * Runs the reminder settings screen: it restores the saved reminder switch, the seven weekday
 * flags and the hour and minute from AppPreferences, then writes each user change back. Day and
 * time changes also call AlarmScheduler.setNotificationAlarm so the scheduled notification follows
 * the new values. onCreate must bind views and load settings before setupAlarmSwitch,
 * loadWeekNames, setupWeekItems and setupWheels run, and week names must exist before the day
 * items are built. The day selection is kept in weekFlags and stored as seven colon-separated 0/1
 * values. Both wheels share one set of listeners and the scrolling field, so a fling is saved once
 * when it ends.
 */
package com.teltatro.profile.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelClickedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.prefs.AppPreferences;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.AlarmScheduler;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.StreakUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.WidthSquereRCLayout;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.zalsalix.utils.MainScreenWIndowManager;

public class SetRemainderActivity extends MainActivity {
    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.id_switch_schedule)
    Switch mSwitchScheldule;
    @BindView(R.id.id_schedule)
    RelativeLayout mScheldule;
    @BindView(R.id.id_select_week)
    RelativeLayout mSelectWeeks;
    @BindView(R.id.id_select_week_container)
    LinearLayout mSelectWeeksContainer;
    @BindView(R.id.id_date_container)
    LinearLayout mDateContainer;
    @BindView(R.id.id_week_item_holder)
    LinearLayout mWeekItemHolder;
    @BindView(R.id.id_wheel_container)
    RelativeLayout mWheelContainer;
    @BindView(R.id.id_main_container)
    RelativeLayout mMainContainer;
    /**
     * Preference store, read once to restore the screen and written again on every switch, day or
     * time change.
     */
    private AppPreferences settings;

    /**
     * Static, so it is shared by every instance and refilled on each onCreate; setupWeekItems
     * reads it, so loadWeekNames must run first.
     */
    private static String[] weekNames;
    /**
     * One 0/1 flag per day, where index i matches weekNames[i]; it starts all zero, so a day
     * missing from the stored string counts as unselected.
     */
    private int[] weekFlags = new int[7];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this)
                .applyTheme();
        setContentView(R.layout.activity_set_remainder);
        // Runs after setContentView because the bindings look up the ids inside the layout just
        // set.
        ButterKnife.bind(this);
        // Must be set before the setup calls below, which all read it.
        settings = AppPreferences.getInstanceWithContext(this.getApplicationContext());
        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setRightImgBtnVisible(false);
        mHeaderBar.setTitle(getText(R.string.my_profile_text_remaider).toString());
        this.setupAlarmSwitch();
        this.loadWeekNames();
        this.setupWeekItems();
        this.setupWheels();
    }

    /**
     * True from onScrollingStarted to onScrollingFinished of either wheel; the changing listener
     * checks it to skip saves while a wheel is still moving.
     */
    private boolean scrolling = false;

    private void setupWheels() {
        // HOUR
        final AbstractWheel hourWheel = findViewById(R.id.alarmhour);
        AbstractWheelTextAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23);
        hourAdapter.setTextColor(ThemeResources.getThemeAttrColor(this, R.attr.common_black));
        hourWheel.setViewAdapter(hourAdapter);
        // Cyclic, so scrolling past 23 wraps to 0 instead of stopping.
        hourWheel.setCyclic(true);
        // The saved values are restored before any listener is attached, so opening the screen
        // neither rewrites the settings nor reschedules the alarm; false restores without
        // animation.
        hourWheel.setCurrentItem(settings.getAlarmHour(), false);

        // MINUTE
        final AbstractWheel minuteWheel = (AbstractWheel) findViewById(R.id.alarmminute);
        // The format pads minutes to two digits, so 7 shows as "07".
        AbstractWheelTextAdapter minuteAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
        minuteAdapter.setTextColor(ThemeResources.getThemeAttrColor(this, R.attr.common_black));
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCyclic(true);
        minuteWheel.setCurrentItem(this.settings.getAlarmMin(), false);

        // changing listener
        OnWheelChangedListener changingListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // Saves both wheels together on every change made while not scrolling; during a
                // scroll the save is left to onScrollingFinished.
                if (!scrolling) {
                    settings.setAlarmHour(hourWheel.getCurrentItem());
                    settings.setAlarmMin(minuteWheel.getCurrentItem());
                    AlarmScheduler.setNotificationAlarm(SetRemainderActivity.this);
                }
            }
        };
        hourWheel.addChangingListener(changingListener);
        minuteWheel.addChangingListener(changingListener);


        // clicking listener
        OnWheelClickedListener clickingListener = new OnWheelClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                // Jumps with animation to the tapped row, which then goes through the changing or
                // scrolling listeners like any other move.
                wheel.setCurrentItem(itemIndex, true);
            }
        };
        hourWheel.addClickingListener(clickingListener);
        minuteWheel.addClickingListener(clickingListener);


        // scrolling listener
        OnWheelScrollListener scrollingListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // The flag is cleared first, and then the final hour and minute are saved once, so
                // one fling gives one reschedule instead of one for each step it passed.
                scrolling = false;
                settings.setAlarmHour(hourWheel.getCurrentItem());
                settings.setAlarmMin(minuteWheel.getCurrentItem());
                AlarmScheduler.setNotificationAlarm(SetRemainderActivity.this);
            }
        };


        hourWheel.addScrollingListener(scrollingListener);
        minuteWheel.addScrollingListener(scrollingListener);


    }


    private void loadWeekNames() {
        weekNames = new String[7];
        weekNames[0] = this.getResources().getString(R.string.period_monday);
        weekNames[1] = this.getResources().getString(R.string.period_tuesday);
        weekNames[2] = this.getResources().getString(R.string.period_wendsday);
        weekNames[3] = this.getResources().getString(R.string.period_thirsday);
        weekNames[4] = this.getResources().getString(R.string.period_friday);
        weekNames[5] = this.getResources().getString(R.string.period_satuaday);
        weekNames[6] = this.getResources().getString(R.string.period_sunday);
    }

    private void setupWeekItems() {
        // Clears old items so a second call does not add another seven.
        mWeekItemHolder.removeAllViews();
        String selectWeeks = this.settings.getAlarmWeek();
        // A stored value like "1:0:1:0:0:0:0" splits into seven parts, and part i becomes
        // weekFlags[i].
        String[] selectWeeksArray = selectWeeks.split(":");
        for (int i = 0; i < selectWeeksArray.length; i++) {
            // A part that is not a number makes Integer.valueOf throw NumberFormatException.
            weekFlags[i] = Integer.valueOf(selectWeeksArray[i]).intValue();
        }

        // Counts 1 to 7, and dayIndex = i - 1 turns this into the 0-based index for weekFlags and
        // weekNames.
        for (int i = 1; i <= 7; i++) {
            View itemView = View.inflate(this, R.layout.set_remainder_item, null);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Equal weight shares the holder's space evenly among the seven items, each with 8dp
            // of margin on both sides.
            linearParams.weight = 1;
            linearParams.rightMargin = ScreenUtils.dpToPx(8);
            linearParams.leftMargin = ScreenUtils.dpToPx(8);
            itemView.setLayoutParams(linearParams);
            final int dayIndex = i - 1;
            final ImageView checkImage = itemView.findViewById(R.id.id_week_day_check);
            final ImageView circleView = itemView.findViewById(R.id.id_circle);

            final WidthSquereRCLayout flImage = itemView.findViewById(R.id.flImage);

            ViewTreeObserver vto = flImage.getViewTreeObserver();
            // The width is only known after layout, so the check padding is worked out in a layout
            // callback.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removes itself first so it runs only once; the requestLayout below would
                    // otherwise start another pass and call it again.
                    flImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = flImage.getMeasuredWidth();
                    // Padding is about 19.1% of the width, rounded by adding 0.5 before the int
                    // cast: a width of 150 gives 28.65 + 0.5 = 29.15, so the padding is 29.
                    float pading = 0.191f * width + 0.5f;
                    checkImage.setPadding((int) pading, (int) pading, (int) pading, (int) pading);
                    checkImage.requestLayout();
                    checkImage.setImageResource(R.drawable.ic_checked_white);
                }
            });
            TextView tvDay = itemView.findViewById(R.id.id_week_day);
            tvDay.setText(weekNames[dayIndex]);
            // Selected days get a filled red square and no stroke; the rest get a white square
            // with a 4px gray stroke.
            if (this.weekFlags[dayIndex] == 1) {
                ImageViewCompat.setImageTintList(checkImage, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                checkImage.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ff3c29));
                flImage.setStrokeWidth(0);
            } else {
                ImageViewCompat.setImageTintList(checkImage, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(this, R.attr.common_white)));
                checkImage.setBackgroundColor(Color.WHITE);
                flImage.setStrokeColor(ThemeResources.getThemeAttrColor(this, R.attr.common_gray_3));
                flImage.setStrokeWidth(4);
            }
            flImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Flips the tapped day between 1 and 0 and updates its look; any other value
                    // stays as it is but is still saved below.
                    if (weekFlags[dayIndex] == 0) {
                        weekFlags[dayIndex] = 1;
                        ImageViewCompat.setImageTintList(checkImage, ColorStateList.valueOf(ContextCompat.getColor(SetRemainderActivity.this, R.color.white)));
                        checkImage.setBackgroundColor(ContextCompat.getColor(SetRemainderActivity.this, R.color.color_ff3c29));
                        flImage.setStrokeWidth(0);
                    } else if (weekFlags[dayIndex] == 1) {
                        weekFlags[dayIndex] = 0;
                        ImageViewCompat.setImageTintList(checkImage, ColorStateList.valueOf(ContextCompat.getColor(SetRemainderActivity.this, R.color.color_333333)));
                        checkImage.setBackgroundColor(Color.WHITE);
                        flImage.setStrokeColor(ContextCompat.getColor(SetRemainderActivity.this, R.color.color_aaaaaa));
                        flImage.setStrokeWidth(4);
                    }
                    // Rebuilds the stored form by joining all seven flags with ":", for example
                    // [1,0,1,0,0,0,0] gives "1:0:1:0:0:0:0", which setupWeekItems can split again.
                    String alarmWeek = "";
                    for (int i = 0; i < weekFlags.length; i++) {
                        if (i > 0) {
                            alarmWeek += ":";
                        }
                        alarmWeek = alarmWeek + weekFlags[i];
                    }
                    settings.setAlarmWeek(alarmWeek);
                    AlarmScheduler.setNotificationAlarm(SetRemainderActivity.this);
                }
            });
            mWeekItemHolder.addView(itemView);
        }
    }


    private void setupAlarmSwitch() {
        boolean isAlarm = settings.getIsAlarm();
        mSwitchScheldule.setChecked(isAlarm);
        // INVISIBLE keeps the space these containers take, so the layout does not shift when they
        // are hidden.
        mSelectWeeksContainer.setVisibility(isAlarm ? View.VISIBLE : View.INVISIBLE);
        mWheelContainer.setVisibility(isAlarm ? View.VISIBLE : View.INVISIBLE);
        // Attached after setChecked, so restoring the saved state does not fire the listener or
        // write the value again.
        mSwitchScheldule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setIsAlarm(isChecked);
                // Called before the visibility changes so the Fade animates them as a transition.
                TransitionManager.beginDelayedTransition(mMainContainer, new Fade());
                mSelectWeeksContainer.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                mWheelContainer.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // When StreakUtils.INSTANCE.checkAlarmWeek() returns true, setShowStreakRemainder(false)
        // is called on leaving the screen, before super.onDestroy.
        if (StreakUtils.INSTANCE.checkAlarmWeek()) {
            MainScreenWIndowManager.INSTANCE.setShowStreakRemainder(false);
        }
        super.onDestroy();
    }
}
