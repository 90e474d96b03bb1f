/*
 * Stores a countdown split into days, hours, minutes and seconds exactly as passed, with no range
 * check or normalization, and exposes them only through getters.
 */
package com.teltatro.data.bean.proguard;

public class CountdownTime {
    private int day;
    private int hour;
    private int minute;
    private int second;

    public CountdownTime(int day, int hour, int min, int seconds) {
        this.day = day;
        this.hour = hour;
        this.minute = min;
        this.second = seconds;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return minute;
    }

    public int getSec() {
        return second;
    }
}
