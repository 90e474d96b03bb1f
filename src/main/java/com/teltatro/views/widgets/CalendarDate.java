package com.teltatro.views.widgets;

import com.teltatro.data.bean.proguard.StreakDisplay;
import com.teltatro.data.bean.unproguard.common.DayProgress;

import java.util.Calendar;
import java.util.Locale;

/**
 * One day of the progress and streak calendars: its date (month from 1), the learning goal of
 * that day and how the streak runs through it. toString() is the key the calendars keep days
 * under, "yyyyMMdd".
 */
public class CalendarDate {
    private int year;
    private int month;
    private int day;
    private DayProgress dailyGoal;
    private StreakDisplay streakCalendarInfo;
    private boolean isSelected;
    private boolean isEnabled = true;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public DayProgress getDailyGoal() {
        return dailyGoal;
    }

    public void setDailyGoal(DayProgress dailyGoal) {
        this.dailyGoal = dailyGoal;
    }

    public StreakDisplay getStreakCalendarInfo() {
        return streakCalendarInfo;
    }

    public void setStreakCalendarInfo(StreakDisplay streakCalendarInfo) {
        this.streakCalendarInfo = streakCalendarInfo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /** False for a day outside the calendar's range. */
    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /** The day of the week, 0 for Sunday to 6 for Saturday. */
    public int getWeek() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%04d%02d%02d", year, month, day);
    }
}
