/*
 * Stores a screen point and an optional birth time.
 */
package com.teltatro.data.bean.unproguard.game;

public class GamePoint {
    public float pointX;
    public float pointY;
    public long birth;

    public GamePoint(float x, float y, long b){
        this.pointX = x;
        this.pointY = y;
        this.birth = b;
    }

    /**
     * Leaves birth at its default of 0.
     */
    public GamePoint(float x, float y){
        this.pointX = x;
        this.pointY = y;
    }
}
