/*
 * Mutable holder for playback and quiz display settings: three int type codes, the current
 * position, the duration and the Unit being played, each with a plain getter and setter.
 */
package com.teltatro.data.bean.proguard;

import com.teltatro.data.bean.unproguard.common.Unit;

public class PlayState {
    private int videoState = 0;
    private int quizType = 0;
    private int colorType = 0;
    /**
     * curpos and duration start at -1 while the other ints start at 0, so -1 tells a caller the
     * value was never set, as long as no setter stores -1.
     */
    private int curpos = -1;
    private int duration = -1;

    private Unit unit;

    public int getColorType() {
        return colorType;
    }

    public int getCurpos() {
        return curpos;
    }

    public int getDuration() {
        return duration;
    }

    public int getQuizType() {
        return quizType;
    }

    public Unit getUnit() {
        return unit;
    }

    public int getVideoState() {
        return videoState;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setCurpos(int curpos) {
        this.curpos = curpos;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setQuizType(int quizType) {
        this.quizType = quizType;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }


}
