package com.teltatro.game.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Countdown driven by messages on timerHandler. Ticks and all callbacks run on the thread whose
 * looper that handler uses. A positive remaining time ends only through a tick, never by
 * wall-clock time alone.
 */
public abstract class GameCountDownTimer {

    private long millisInFuture;
    private final long countDownInterval;
    private long millisRemaining;
    private static final int MSG_TICK = 1;
    private static final int MSG_PAUSE = 2;
    /**
     * Null until start, pause, resume or cancel first sets it; start with nothing remaining leaves
     * it unset.
     */
    private GameCountDownTimer.TimerStatus status;

/**
 * @param millisInFuture The number of millis in the future from the call
 *   to {@link #start()} until the countdown is done and {@link #onFinish()}
 *   is called.
 * @param countDownInterval The interval in millis along the way to receive
 *   {@link #onTick(long, int)} callbacks.
 */
    public GameCountDownTimer(long millisInFuture, long countDownInterval)
    {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisRemaining = millisInFuture;
    }
    /**
     * Stop the countdown.
     */
    public final void cancel()
    {
        // Dropping both message kinds means no further tick can reach onTick or onFinish after
        // this.
        status = TimerStatus.cancelled;
        timerHandler.removeMessages(MSG_TICK);
        timerHandler.removeMessages(MSG_PAUSE);
    }

    public abstract void onFinish();

    /**
     * Called every interval with the remaining millis and the elapsed percentage.
     */
    public abstract void onTick(long millisUntilFinished, int progressPercent);

    // Each MSG_TICK takes one interval off the remaining time
    private Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (GameCountDownTimer.this) {

                if (msg.what == MSG_TICK) {
                    millisRemaining -= countDownInterval;
                    // At zero or below no tick is re-queued, so onFinish runs once and the
                    // countdown stops.
                    if (millisRemaining <= 0) {
                        status = TimerStatus.completed;
                        onFinish();

                    }
                    else if(millisRemaining < countDownInterval){
                        // less than one interval left: tick once more when it runs out
                        sendMessageDelayed(obtainMessage(MSG_TICK), millisRemaining);
                    }
                    else
                    {
                        // onTick is skipped on the short final step. Example: 60000 total and
                        // 15000 left gives (45000 * 100) / 60000 = 75 percent.
                        onTick(millisRemaining,
                                new Long((millisInFuture - millisRemaining) * 100 / millisInFuture).intValue());
                        sendMessageDelayed(obtainMessage(MSG_TICK), countDownInterval);
                    }
                }
            }
        }

    };


    /**
     * Takes the given millis off the remaining time.
     */
    public final void subtractTime(int time)
    {
        synchronized(GameCountDownTimer.this)
        {
            // The reduction is only acted on at the next tick; if it reaches zero there, onFinish
            // follows.
            millisRemaining -= time;
        }
    }

    /**
     * Sets the remaining time so that the given percentage has elapsed.
     */
    public final void setProgressPercent(int value)
    {
        synchronized(GameCountDownTimer.this)
        {
            // Multiplying before dividing keeps precision. Example: value 25 with 60000 total
            // gives 75 * 60000 / 100 = 45000 remaining.
            millisRemaining = (100  - value) *  millisInFuture/ 100;
        }
    }

    public final void pause() {
        status = TimerStatus.paused;
        timerHandler.removeMessages(MSG_TICK);
        // handleMessage acts only on MSG_TICK, so removing pending ticks is what halts the
        // countdown.
        timerHandler.sendMessageAtFrontOfQueue(timerHandler.obtainMessage(MSG_PAUSE));
    }

    public TimerStatus getStatus() {
        return status;
    }

    public final void resume() {
        status = TimerStatus.playing;
        timerHandler.removeMessages(MSG_PAUSE);
        // Any pending tick is replaced so only one tick chain runs; the next tick comes one
        // interval after resuming.
        timerHandler.removeMessages(MSG_TICK);
        timerHandler.sendMessageDelayed(timerHandler.obtainMessage(MSG_TICK), countDownInterval);
    }

    /**
     * Start the countdown.
     */
    public final synchronized GameCountDownTimer start()
    {
        // Nothing left: onFinish runs right away inside this call and no tick is queued.
        if (millisRemaining <= 0) {
            onFinish();
        }else {
            status = TimerStatus.playing;
            // The first tick arrives one interval after start.
            timerHandler.sendMessageDelayed(timerHandler.obtainMessage(MSG_TICK), countDownInterval);
        }
        return this;
    }

    public enum TimerStatus{
        playing, paused, resumed, cancelled, completed, error
    }
}
