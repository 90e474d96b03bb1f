package com.teltatro.views.widgets;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.DayProgress;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * What the month pages of one calendar share: the date range shown (months from 1), the first day
 * of the week (1 Monday to 7 Sunday), the week bar height, the grid's start inset, and the days
 * that carry data, keyed by CalendarDate.toString().
 */
public class CalendarDelegate {
    private int minYear;
    private int minYearMonth;
    private int minYearDay = 1;
    private int maxYear;
    private int maxYearMonth;
    private int maxYearDay;
    private final int weekStart;
    private final int weekBarHeight;
    private int weekMode = 0;
    private int gridStartX = 0;
    private final Map<String, CalendarDate> calendarData = new HashMap<>();

    public CalendarDelegate(Context context) {
        Calendar now = Calendar.getInstance();
        minYear = maxYear = now.get(Calendar.YEAR);
        minYearMonth = maxYearMonth = now.get(Calendar.MONTH) + 1;
        maxYearDay = DisplayUtils.getDaysInMonth(maxYear, maxYearMonth);
        // Calendar counts Sunday as 1; here Monday is 1 and Sunday 7.
        weekStart = (now.getFirstDayOfWeek() + 5) % 7 + 1;
        weekBarHeight = DisplayUtils.dipToPx(context, 40f);
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        this.minYear = minYear;
        this.minYearMonth = minYearMonth;
        this.minYearDay = minYearDay;
        this.maxYear = maxYear;
        this.maxYearMonth = maxYearMonth;
        this.maxYearDay = maxYearDay;
    }

    public int getMinYear() {
        return minYear;
    }

    public int getMinYearMonth() {
        return minYearMonth;
    }

    public int getMinYearDay() {
        return minYearDay;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public int getMaxYearMonth() {
        return maxYearMonth;
    }

    public int getMaxYearDay() {
        return maxYearDay;
    }

    public int getWeekStart() {
        return weekStart;
    }

    public int getWeekBarHeight() {
        return weekBarHeight;
    }

    public int getWeekMode() {
        return weekMode;
    }

    public void setWeekMode(int weekMode) {
        this.weekMode = weekMode;
    }

    public int getGridStartX() {
        return gridStartX;
    }

    public void setGridStartX(int gridStartX) {
        this.gridStartX = gridStartX;
    }

    /** Adds (or replaces) the days that carry data. */
    public void setCalendarData(Map<String, CalendarDate> data) {
        calendarData.putAll(data);
    }

    /** The day with its data, or a plain day with an empty DayProgress (no XP, no goal) when none was given. */
    public CalendarDate getCalendar(int year, int month, int day) {
        CalendarDate plain = new CalendarDate();
        plain.setYear(year);
        plain.setMonth(month);
        plain.setDay(day);
        CalendarDate known = calendarData.get(plain.toString());
        if (known != null && known.getDailyGoal() != null) return known;
        CalendarDate date = known != null ? known : plain;
        date.setDailyGoal(new DayProgress(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day), 0, 0));
        return date;
    }

    /** Whether the day lies inside the range. */
    public boolean isInRange(CalendarDate date) {
        int key = date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
        int min = minYear * 10000 + minYearMonth * 100 + minYearDay;
        int max = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        return key >= min && key <= max;
    }
}
