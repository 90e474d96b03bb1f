/*
 * Plays a list of media sources one after another in an endless loop, using the local file when
 * present and downloading it first otherwise. Player and downloader callbacks feed back into
 * advanceIndex and scheduleNext, so completions, errors and cancellations all move on to the next
 * entry. Each time the index wraps to 0, the next round starts after a 3-second delay. Nothing
 * plays until scheduleNext is called, and stopPlayback sets a flag that halts further scheduling.
 */
package com.teltatro.lesson.utils;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.download.DownloadHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.evvilix.DownloadTask2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ResourcePlaybackController implements AudioPlayer.PlaybackCallback, DownloadTask2.DownloadListener {
    private List<MediaSource> resources;
    private AudioPlayer player;
    private int index;
    private boolean stopped = false;
    /**
     * Set by advanceIndex when the index wraps back to 0; scheduleNext then waits before playing.
     */
    private boolean roundCompleted = false;
    private float speed = 1f;

    private OnResourceStartListener listener;

    public ResourcePlaybackController(Context ctx, List<MediaSource> audioPaths, OnResourceStartListener callback) {
        resources = audioPaths;
        player = new AudioPlayer(ctx);
        player.setPlayListener(this);
        listener = callback;
    }

    /**
     * Entries that are null or lack a path or url are skipped, and a missing file is downloaded to
     * its path so that futureComplete can call back here to play it. With three unusable entries
     * the index runs 0, 1, 2, wraps to 0 and waits 3 seconds before trying again.
     */
    private void playCurrentResource() {
        MediaSource target = resources.get(index);
        if (target == null || TextUtils.isEmpty(target.getPath()) || TextUtils.isEmpty(target.getUrl())) {
            advanceIndex();
            scheduleNext();
            return;
        }

        if (FileUtils2.fileExists(target.getPath())) {
            if (player != null) {
                player.playFileAtSpeed(target.getPath(), speed);
            }
        } else {
            if (TextUtils.isEmpty(target.getUrl())) {
                advanceIndex();
                scheduleNext();
                return;
            }

            DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
            request.setFutureListener(this);
            request.setDownLoadTarget(target.getPath());
            request.setLocation(target.getUrl());
            DownloadHelper.startDownload(request);
        }
    }

    public void reset() {
        stopped = false;
        roundCompleted = false;
        index = 0;
    }

    /**
     * For size 3, index 2 becomes 0 and marks the round complete; an empty list throws
     * ArithmeticException from the modulo.
     */
    public void advanceIndex() {
        index = (index + 1) % resources.size();
        roundCompleted = (index == 0);
    }

    public void scheduleNext() {
        if (stopped) {
            return;
        }
        if (roundCompleted) {
            Observable.just(1).delay(3000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // Checked again after the delay, since stopPlayback may run during the
                            // wait.
                            if (stopped) {
                                return;
                            }
                            playCurrentResource();
                        }
                    });
        } else {
            playCurrentResource();
        }
    }

    public void pausePlayback() {
        if (player != null) {
            player.release();
        }
    }

    /**
     * Once stopped is set, onCompletion and futureComplete return early and scheduleNext plays
     * nothing until reset clears the flag.
     */
    public void stopPlayback() {
        stopped = true;
        player.stop();
    }

    public int getIndex() {
        return index;
    }

    public interface OnResourceStartListener {
        void onResourceStart(int index, MediaSource source);
    }

    /**
     ********************* Audio Call back *******************************
     */

    @Override
    public void onError() {
        // A playback error skips to the next entry instead of stalling the loop.
        advanceIndex();
        scheduleNext();
    }

    @Override
    public void onPlayStart() {
        if (listener != null) {
            // The callbacks here advance index only after a play ends or fails, so the index read
            // at start still refers to the source now playing.
            int currentIndex = this.index;
            MediaSource target = resources.get(currentIndex);
            listener.onResourceStart(currentIndex, target);
        }
    }

    @Override
    public void onCompletion() {
        if (stopped) return;
        advanceIndex();
        scheduleNext();
    }

    @Override
    public void onStopPlaying() {

    }


    /**
     ********************* Downloader Call back *******************************
     */

    @Override
    public void futureCancel() {
        advanceIndex();
        scheduleNext();
    }

    @Override
    public void futureComplete(final String fileName) {
        if (stopped) return;
        playCurrentResource();
    }

    @Override
    public void futureError(int errorCode, String errorMessage) {
        advanceIndex();
        scheduleNext();
    }

    @Override
    public void futureInPorgress(long value, long total) {

    }

    @Override
    public void futureStart() {

    }

    /**
     * The stored speed applies to later files, and the player is updated for the current one.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        this.player.setSpeed(speed);
    }
}
