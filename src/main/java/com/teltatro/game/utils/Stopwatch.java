/*
 * Adds up wall-clock time across start and pause pairs, with startTime 0 meaning not running.
 * Reading the playtime pauses the stopwatch, so start must be called again to keep timing.
 */
package com.teltatro.game.utils;

public class Stopwatch {

    private long startTime = 0;
    private long totalTime = 0;

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void pause() {
        if (startTime != 0) {
            long stopTime = System.currentTimeMillis();
            totalTime += (stopTime - startTime);
            startTime = 0;
        }
    }

    public long getPlaytimeInMilliSecond() {
        pause();
        return totalTime;
    }

    public int getPlaytimeInSecond() {
        return (int)(getPlaytimeInMilliSecond() / 1000);
    }
}
