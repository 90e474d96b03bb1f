/*
 * Edits the reminder: seven weekday toggles and two cyclic wheels for hour and minute. All state
 * lives in AppConfig, where the days are seven 0/1 flags joined by colons, e.g. "1:1:1:1:1:0:0"
 * for Monday to Friday only. onCreate must run initWeekNames before buildWeekButtons, which reads
 * the names. Each toggle or settled wheel change writes straight to AppConfig and calls
 * NotificationUtils.setNotificationAlarm to reschedule.
 */
package com.teltatro.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelClickedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.teltatro.R;
import com.teltatro.data.config.AppConfig;
import com.teltatro.ui.layouts.FixedHeightTextView;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.utils.NotificationUtils;

public class SetReminderActivity extends BaseActivity {
    private HeaderBar headerBar;
    private LinearLayout weekContent;
    private AppConfig config;
    /**
     * Static, so all instances share it; it holds the names Monday to Sunday, matching the index
     * into alarmDays.
     */
    private static String [] weekNames;
    /**
     * True between onScrollingStarted and onScrollingFinished, which stops onChanged from saving
     * and rescheduling on every step of a drag.
     */
    private boolean scrolling = false;

    /**
     * One flag per day, with index 0 being Monday; 1 means the reminder fires that day.
     */
    private int alarmDays[]=new int[7];

    private void initWeekNames() {
        SetReminderActivity.weekNames = new String[7];
        weekNames[0] = getResources().getString(R.string.monday);
        weekNames[1] = getResources().getString(R.string.tuesday);
        weekNames[2] = getResources().getString(R.string.wednesday);
        weekNames[3] = getResources().getString(R.string.thursday);
        weekNames[4] = getResources().getString(R.string.friday);
        weekNames[5] = getResources().getString(R.string.saturday);
        weekNames[6] = getResources().getString(R.string.sunday);
    }

    private void buildWeekButtons(){
        // Each colon-separated part is parsed into alarmDays in order, so "0:1:0:0:0:0:0" turns on
        // only Tuesday.
        String [] weeks= config.getAlarmWeek().split(":");
        for(int i=0;i<weeks.length;i++){
            alarmDays[i]=Integer.valueOf(weeks[i]);
        }
        // Clearing first keeps repeated calls from adding a second row of buttons.
        weekContent.removeAllViews();
        for (int i = 1; i <= 7; i++) {
            FixedHeightTextView tempTextView = new FixedHeightTextView(this);
            // Zero width with weight 1 gives the seven buttons equal shares of the row.
            final LinearLayout.LayoutParams textViewLayoutLP = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only buttons after the first get a left margin, so dividers sit between buttons and
            // not at the row's start.
            if (i > 1) {
                textViewLayoutLP.setMargins(getResources().getDimensionPixelSize(R.dimen.icon_divider), 0, 0, 0);
            }else {
                textViewLayoutLP.setMargins(0, 0, 0, 0);
            }
            textViewLayoutLP.weight = 1;
            tempTextView.setLayoutParams(textViewLayoutLP);
            tempTextView.setBackgroundResource(R.drawable.gyuyanxuanze);
            tempTextView.setText(weekNames[i-1]);
            tempTextView.setGravity(Gravity.CENTER);
            tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.config_reminder_text_size));
            tempTextView.setTextColor(getResources().getColor(R.color.blank_disabled));
            // Captured as final so the click listener toggles the same slot this button was built
            // for.
            final int index=i-1;
            // Buttons start in the disabled look, and days already on switch to white text on the
            // selected background.
            if (alarmDays[index]==1){
                tempTextView.setTextColor(Color.WHITE);
                tempTextView.setBackgroundResource(R.drawable.yuyanxuanze);
            }
            tempTextView.setClickable(true);
            final FixedHeightTextView finalTempTextView = tempTextView;
            tempTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag between 0 and 1 and swaps the look to match; any other value
                    // is left unchanged.
                    if (alarmDays[index]==0){
                        alarmDays[index]=1;
                        finalTempTextView.setTextColor(Color.WHITE);
                        finalTempTextView.setBackgroundResource(R.drawable.yuyanxuanze);
                    }else if(alarmDays[index]==1){
                        alarmDays[index]=0;
                        finalTempTextView.setTextColor(getResources().getColor(R.color.blank_disabled));
                        finalTempTextView.setBackgroundResource(R.drawable.gyuyanxuanze);
                    }
                    // Rebuilds the stored string from all seven flags, so flags 1,0,0,0,0,0,1 give
                    // "1:0:0:0:0:0:1".
                    String alarmWeek="";
                    for(int n=0;n<alarmDays.length;n++){
                        if (n>0){
                            alarmWeek+=":";
                        }
                        alarmWeek+=alarmDays[n];
                    }
                    config.setAlarmWeek(alarmWeek);
                    NotificationUtils.setNotificationAlarm(SetReminderActivity.this);
                }
            });
            this.weekContent.addView(tempTextView);
        }
    }

    private void setupWheels() {
        final AbstractWheel hours = findViewById(R.id.hour);
        // Hour items run 0 to 23, so the item index equals the stored hour. Minutes likewise run 0
        // to 59, with two-digit labels.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23);
        hours.setViewAdapter(hourAdapter);
        hours.setCyclic(true);
        // Sets the stored value without animation before any listener is added, so the starting
        // position is not written back.
        hours.setCurrentItem(config.getAlarmHour(),false);

        final AbstractWheel mins = findViewById(R.id.mins);
        NumericWheelAdapter minAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
        mins.setViewAdapter(minAdapter);
        mins.setCyclic(true);
        mins.setCurrentItem(config.getAlarmMin(),false);

        OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // Changes made outside a drag are saved here; during a drag, saving waits for
                // onScrollingFinished.
                if (!scrolling) {
                    config.setAlarmHour(hours.getCurrentItem());
                    config.setAlarmMin(mins.getCurrentItem());
                    NotificationUtils.setNotificationAlarm(SetReminderActivity.this);
                }
            }
        };
        hours.addChangingListener(wheelListener);
        mins.addChangingListener(wheelListener);
        OnWheelClickedListener click = new OnWheelClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex, true);
            }
        };
        hours.addClickingListener(click);
        mins.addClickingListener(click);
        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
                // Both wheels are read, so dragging the hour still saves the current minute and
                // vice versa.
                config.setAlarmHour(hours.getCurrentItem());
                config.setAlarmMin(mins.getCurrentItem());
                NotificationUtils.setNotificationAlarm(SetReminderActivity.this);
            }
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }
        };
        hours.addScrollingListener(scrollListener);
        mins.addScrollingListener(scrollListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setreminder);
        config = AppConfig.getInstance(getApplicationContext());

        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.hideRightContainer();
        headerBar.setTitleContent(getResources().getString(R.string.config_set_reminder));

        weekContent = (LinearLayout) findViewById(R.id.week_content);
        this.initWeekNames();
        this.buildWeekButtons();
        this.setupWheels();
    }
}
