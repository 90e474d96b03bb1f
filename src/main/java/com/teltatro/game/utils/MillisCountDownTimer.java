/*
 * Counts down to a deadline on the elapsed-realtime clock, which keeps running in deep sleep. It
 * calls onTick at roughly fixed intervals and onFinish at the end. The work is driven by messages
 * on a Handler that holds the timer only weakly. The stopTime, millisRemaining and cancelled
 * fields are shared between the public methods and the handler, and the handler locks on the timer
 * while it reads them. Calls should follow start, then pause, then resume.
 */
package com.teltatro.game.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public abstract class MillisCountDownTimer {
    /**
     * Only MSG_TICK does work in handleMessage. MSG_END is posted by pause and removed by resume
     * and cancel, so pausing takes effect by clearing the pending ticks.
     */
    private static final int MSG_TICK = 1;
    private static final int MSG_END = 2;

    private final long millisInFuture;
    private final long countDownInterval;
    /**
     * Absolute deadline in elapsedRealtime milliseconds, set by start and resume.
     */
    private long stopTime;
    /**
     * Time left when pause ran, read back by resume. It stays 0 until the first pause.
     */
    private long millisRemaining;
    private boolean cancelled = false;
    private TimerHandler handler;

    public MillisCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        // The handler binds to the Looper of the constructing thread, so callbacks run on that
        // thread.
        this.handler = new TimerHandler(this);
    }

    public synchronized final void cancel() {
        cancelled = true;
        this.handler.removeMessages(MSG_TICK);
        this.handler.removeMessages(MSG_END);
    }

    public final void pause() {
        // Example: stopTime 10000 and now 7500 gives 2500 ms saved for resume.
        millisRemaining = stopTime - SystemClock.elapsedRealtime();
        // The deadline has already passed, so the timer is cancelled without calling onFinish.
        if (millisRemaining <= 0) {
            cancel();
            return;
        }
        this.handler.removeMessages(MSG_TICK);
        this.handler.sendMessageAtFrontOfQueue(this.handler.obtainMessage(MSG_END));
    }

    public final void resume() {
        // Resume without an earlier pause sees 0 here and cancels the timer.
        if (millisRemaining <= 0) {
            cancel();
            return;
        }
        // Moves the deadline forward by the time spent paused.
        stopTime = SystemClock.elapsedRealtime() + millisRemaining;
        this.handler.removeMessages(MSG_END);
        this.handler.sendMessageAtFrontOfQueue(this.handler.obtainMessage(MSG_TICK));
    }

    public synchronized final MillisCountDownTimer start() {
        // Clears a previous cancel so the timer can be started again. A duration of zero or less
        // calls onFinish at once on the calling thread.
        cancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    static class TimerHandler extends Handler {
        WeakReference<MillisCountDownTimer> timerRef;
        public TimerHandler(MillisCountDownTimer timer) {
            this.timerRef = new WeakReference<MillisCountDownTimer>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the timer has been collected, queued messages are dropped.
            MillisCountDownTimer timer = timerRef.get();
            if (timer == null) {
                return;
            }

            synchronized (timer) {
                if (isCancelled(timer)) {
                    return;
                }

                if (msg.what == MSG_TICK) {
                    final long millisLeft = getStopTime(timer) - SystemClock.elapsedRealtime();
                    if (millisLeft <= 0) {
                        timer.onFinish();
                    } else if (millisLeft < getCountDownInterval(timer)) {
                        sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                    } else {
                        // The delay subtracts the time onTick took. With an interval of 1000: an
                        // onTick of 300 ms gives a delay of 700. An onTick of 2500 ms gives -1500,
                        // which the loop raises to 500, skipping the ticks that were missed.
                        long lastTickStart = SystemClock.elapsedRealtime();
                        timer.onTick(millisLeft);
                        long delay = lastTickStart + getCountDownInterval(timer) - SystemClock.elapsedRealtime();
                        while (delay < 0) delay += getCountDownInterval(timer);
                        sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                    }
                }
            }
        }
    }

    static boolean isCancelled(MillisCountDownTimer timer) {
        return timer.cancelled;
    }

    static long getCountDownInterval(MillisCountDownTimer timer) {
        return timer.countDownInterval;
    }

    static long getStopTime(MillisCountDownTimer timer) {
        return timer.stopTime;
    }
}
