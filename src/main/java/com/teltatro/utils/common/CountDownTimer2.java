/*
 * Countdown timer that can be paused and resumed, driven by messages sent to the Handler created
 * in the constructor. start fixes an absolute deadline on the elapsedRealtime clock and posts a
 * tick. Each tick measures the time left against that deadline, calls onTick, and schedules the
 * next tick. pause stores the time left and posts a pause message. resume rebuilds the deadline
 * from the stored time and posts a tick. The cancelled flag and the message handling share the
 * timer's monitor with the synchronized start and cancel.
 */
package com.teltatro.utils.common;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public abstract class CountDownTimer2 {

    private static final int MSG_TICK = 1;
    private static final int MSG_PAUSE = 2;
    private final long millisInFuture;
    private final long countDownInterval;
    /**
     * Absolute deadline in elapsedRealtime milliseconds, written by start and recomputed by
     * resume.
     */
    private long stopTimeMillis;
    /**
     * Only pause writes this and resume reads it, so resume without an earlier pause sees 0 and
     * cancels.
     */
    private long millisRemaining;
    private boolean cancelled = false;
    /**
     * The handler holds the timer only weakly, so queued messages do not keep an unreferenced
     * timer alive.
     */
    private TimerHandler handler;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.handler = new TimerHandler(this);
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public final synchronized void cancel() {
        this.cancelled = true;
        this.handler.removeMessages(MSG_TICK);
        this.handler.removeMessages(MSG_PAUSE);
    }

    public final void pause() {
        // If the deadline has already passed, pause cancels instead, and onFinish is not called.
        this.millisRemaining = this.stopTimeMillis - SystemClock.elapsedRealtime();
        if(this.millisRemaining <= 0) {
            cancel();
        } else {
            this.handler.removeMessages(MSG_TICK);
            // Posting at the front of the queue makes the pause run before any tick that is
            // already queued.
            this.handler.sendMessageAtFrontOfQueue(this.handler.obtainMessage(MSG_PAUSE));
        }
    }

    public final void resume() {
        // A zero or negative stored time, as after an expired pause or with no pause at all,
        // cancels rather than restarting.
        if(this.millisRemaining <= 0) {
            cancel();
        } else {
            this.stopTimeMillis = SystemClock.elapsedRealtime() + this.millisRemaining;
            this.handler.removeMessages(MSG_PAUSE);
            this.handler.sendMessageAtFrontOfQueue(this.handler.obtainMessage(MSG_TICK));
        }
    }

    public final synchronized CountDownTimer2 start() {
        this.cancelled = false;
        // A duration of zero or less calls onFinish at once, on the caller's thread, and posts no
        // message.
        if(this.millisInFuture <= 0L) {
            this.onFinish();
            return this;
        } else {
            this.stopTimeMillis = SystemClock.elapsedRealtime() + this.millisInFuture;
            this.handler.sendMessage(this.handler.obtainMessage(MSG_TICK));
            return this;
        }
    }

    static class TimerHandler extends Handler {
        WeakReference<CountDownTimer2> timerRef;

        public TimerHandler(CountDownTimer2 timer) {
            this.timerRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            CountDownTimer2 timer = timerRef.get();
            if (timer != null) {
                // Locks the same monitor as the synchronized cancel and start, so a cancel cannot
                // interleave with a tick.
                synchronized (timer) {
                    if (CountDownTimer2.isCancelled(timer)) {
                        return;
                    }
                    if (msg.what == MSG_TICK) {
                        long millisLeft = CountDownTimer2.getStopTime(timer) - SystemClock.elapsedRealtime();
                        if (millisLeft <= 0L) {
                            timer.onFinish();
                        } else if (millisLeft < CountDownTimer2.getCountDownInterval(timer)) {
                            this.sendMessageDelayed(this.obtainMessage(MSG_TICK), millisLeft);
                        } else {
                            long lastTickStart = SystemClock.elapsedRealtime();
                            timer.onTick(millisLeft);

                            // skip intervals that already passed while onTick was running
                            long delay;
                            // Example: with a 1000 ms interval and an onTick that took 2500 ms,
                            // the delay goes -1500, then -500, then 500. The next tick therefore
                            // lands on the interval grid.
                            for (delay = lastTickStart + CountDownTimer2.getCountDownInterval(timer) - SystemClock.elapsedRealtime(); delay < 0L; delay += CountDownTimer2.getCountDownInterval(timer)) {
                                ;
                            }
                            this.sendMessageDelayed(this.obtainMessage(MSG_TICK), delay);
                        }
                    } else if (msg.what == MSG_PAUSE) {
                        // Clears any tick that was queued before the pause took effect. The timer
                        // then idles until resume posts a new tick.
                        this.removeMessages(MSG_TICK);
                    }
                }
            }
        }
    }

    /**
     * Package-level accessors let the static handler read the timer's private state.
     */
    static long getCountDownInterval(CountDownTimer2 timer) {
        return timer.countDownInterval;
    }

    static long getStopTime(CountDownTimer2 timer) {
        return timer.stopTimeMillis;
    }

    static boolean isCancelled(CountDownTimer2 timer) {
        return timer.cancelled;
    }
}
