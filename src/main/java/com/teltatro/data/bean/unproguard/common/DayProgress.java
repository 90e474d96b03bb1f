/*
 * Holds one day's earned XP, goal and date string, and tells whether that day keeps a streak
 * going.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.utils.DateUtils;

import java.text.ParseException;
import java.util.Calendar;

public class DayProgress {

    private String   mDate;
    private int      mXp;
    private int      mGoal;
    /**
     * Set by callers so that a day with no XP still counts toward the streak.
     */
    public  boolean  isProtected = false;

    public DayProgress(String date,int xp,int goal){
        mDate = date;
        mXp = xp;
        mGoal = goal;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }


    public int getGoal() {
        return mGoal;
    }

    public void setGoal(int mGoal) {
        this.mGoal = mGoal;
    }

    public int getXp() {
        return mXp;
    }

    public void setXp(int mXp) {
        this.mXp = mXp;
    }

    /**
     * Parses mDate through the shared DateUtils instance; an unparsable date is logged and null is
     * returned, so callers must check for null.
     */
    public Calendar getCalender() {
        Calendar result = null;
        try {
            result = DateUtils.Companion.getInstance().parseToCalendar(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts any positive XP regardless of the goal, or a protected day. For example, xp 0 with
     * isProtected true gives true, while xp 0 unprotected gives false.
     */
    public Boolean requireHitStreak() {
        return mXp > 0 || isProtected;
    }

}
