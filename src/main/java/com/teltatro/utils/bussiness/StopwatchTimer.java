/*
 * Counts elapsed time in steps of one second by reposting a Runnable on a Handler, with each run
 * adding 1000 ms to durationMillis. start clears the count and records the wall-clock start, stop
 * removes pending ticks, and resume continues from the current count. The duration reflects how
 * many ticks ran, not the wall-clock gap since the start time.
 */
package com.teltatro.utils.bussiness;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public class StopwatchTimer {

    private long startTimeMillis = System.currentTimeMillis();
    private long durationMillis;
    private boolean running = false;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the timer must be
     * built on a thread that has one, and ticks run on that thread.
     */
    private TimerHandler handler = new TimerHandler(this);

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long start = SystemClock.uptimeMillis();
            // Schedules the next tick one second after this one started. For example, start 12345
            // gives next 13345.
            long next = start + 1000;
            tick();
            // postAtTime against uptime anchors each tick to when this run began, so time spent in
            // tick does not push later ticks back.
            StopwatchTimer.getHandler(StopwatchTimer.this).postAtTime(this, next);
        }
    };

    static TimerHandler getHandler(StopwatchTimer timer) {
        return timer.handler;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        this.running = false;
        this.handler.removeCallbacks(this.tickRunnable);
    }

    public void reset() {
        // Removing pending callbacks before start keeps a single tick chain; without it two chains
        // would add 2000 ms per second.
        this.handler.removeCallbacks(this.tickRunnable);
        this.start();
    }

    public void resume() {
        this.running = true;
        this.handler.postDelayed(this.tickRunnable, 1000L);
    }

    public void start() {
        this.durationMillis = 0L;
        this.startTimeMillis = System.currentTimeMillis();
        this.running = true;
        this.handler.postDelayed(this.tickRunnable, 1000L);
    }

    public void tick() {
        this.durationMillis += 1000L;
    }

    public long getDuration() {
        // durationMillis only grows in steps of 1000, so this equals the number of ticks, e.g.
        // 5000 gives 5.
        return this.durationMillis / 1000L;
    }

    public long getDurationInMills() {
        return this.durationMillis;
    }

    public long getStartTime() {
        return this.startTimeMillis / 1000L;
    }

    public long getStartTimeInMills() {
        return this.startTimeMillis;
    }

    private static class TimerHandler extends Handler {
        /**
         * Only Messages reach handleMessage, not the posted Runnable. The weak reference lets it
         * skip the tick once the timer has been collected.
         */
        WeakReference<StopwatchTimer> timerRef;

        public TimerHandler(StopwatchTimer timer) {
            this.timerRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StopwatchTimer timer = this.timerRef.get();
            if (timer != null) {
                timer.tick();
            }

        }
    }
}
