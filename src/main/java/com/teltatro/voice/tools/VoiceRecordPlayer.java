/*
 * Records 16 kHz mono 16-bit microphone audio to a PCM file on a background thread and plays such
 * files back. The volume handler gets MSG_VOLUME for each recorded chunk, and the replay handler
 * gets MSG_START, MSG_PROGRESS and MSG_COMPLETE. Recording threads take turns through RECORD_LOCK
 * and recordRunning, and recordGeneration lets stopRecording end both a running loop and any start
 * still waiting. PlayRecordTask threads share one AudioTrack and enhancer under LOCK, and
 * playGeneration makes an older task exit when a newer one is built. playFile instead delegates to
 * a PcmPlayerTask with its own track.
 */
package com.teltatro.voice.tools;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.FileUtils2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class VoiceRecordPlayer {

    private String scorePath = TEMP_DIR + "score.pcm";
    /**
     * Default file for startRecording3, playScore and getScoreFilePath.
     */
    private String playPath = TEMP_DIR + "play.pcm";

    private static final String TAG = "b";

    private AudioTrack audioTrack;
    private LoudnessEnhancer enhancer;
    private PcmPlayerTask player;


    // Message codes sent to the volume and replay handlers
    public static final int MSG_VOLUME = 0;
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_COMPLETE = 2;
    public static final int MSG_START = 3;

    public static final int SAMPLE_RATE = 16000;
    private static final String TEMP_DIR = CacheDirs.getScoreRootPath()+"temp/";
    private static final String TEST_FILE_PATH = Environment.getExternalStorageDirectory().toString() + "/score/test.mp3";

    private static final Object LOCK = new Object();
    private static final Object RECORD_LOCK = new Object();
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private boolean recording = true;

    private Handler volumnHandler = null;
    private Handler replayHandler = null;

    /**
     * Stops recording on any message, whatever its code; the no-argument Handler binds to the
     * looper of the thread that constructs this object.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopRecording();
        }
    };

    private long lastTime = 0;
    private int position = 0;
    private volatile boolean playing = true;
    /**
     * Bumped by each PlayRecordTask construction; a running task compares it with its own number
     * to learn it has been superseded.
     */
    private volatile int playGeneration = 0;


    final class PlayRecordTask implements Runnable {

        final File file;
        final short[] pcmarray;
        final int duration;
        final int pcmarrayLength;
        final int msgFlag;
        /**
         * Taken on the thread calling playRecord, before the task thread starts, so the newest
         * task holds the current value until another task is built.
         */
        final int generation = ++VoiceRecordPlayer.this.playGeneration;

        PlayRecordTask(final File file, final short[] pcmarray, final int duration, final int pcmarrayLength, final int msgFlag) {
            this.file = file;
            this.pcmarray = pcmarray;
            this.duration = duration;
            this.pcmarrayLength = pcmarrayLength;
            this.msgFlag = msgFlag;
        }

        public void run() {
            int offset = 0;
            int index = 0;
            // One playback at a time uses the shared track; a newer one waits here.
            synchronized (LOCK) {
                try {
                    FileInputStream fileInputStream = new FileInputStream(this.file);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                    DataInputStream dataInputStream = new DataInputStream(bufferedInputStream);
                    try {
                        // Fills the array that playRecord sized at file.length() / 2 shorts,
                        // reading big-endian pairs as the recorder writes them.
                        while (dataInputStream.available() > 0) {
                            this.pcmarray[index] = dataInputStream.readShort();
                            index++;
                        }
                        Log.v("filesize", (this.file.length() / 4096L) + "");
                        dataInputStream.close();
                        int bufferSizeInBytes = AudioTrack.getMinBufferSize(VoiceRecordPlayer.this.sampleRate,
                                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        // Built once and reused by every later PlayRecordTask, since this class
                        // never clears it.
                        if (VoiceRecordPlayer.this.audioTrack == null) {
                            VoiceRecordPlayer.this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                                    VoiceRecordPlayer.this.sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                                    AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes, AudioTrack.MODE_STREAM);
                        }
                        // Null on first play, after the LoudnessEnhancer constructor failed, or
                        // after releaseRecorder released it; each case builds a new one here.
                        if (VoiceRecordPlayer.this.enhancer == null) {
                            VoiceRecordPlayer.this.createEnhancer();
                        }
                        VoiceRecordPlayer.this.position = 0;
                        // A fresh listener per playback so MSG_PROGRESS carries this task's
                        // duration; position was just reset, so the first played second reports 1.
                        VoiceRecordPlayer.this.audioTrack.setPlaybackPositionUpdateListener(new PlaybackListener());
                        // 16000 frames at 16 kHz gives one notification per played second.
                        VoiceRecordPlayer.this.audioTrack.setPositionNotificationPeriod(16000);
                        VoiceRecordPlayer.this.audioTrack.play();
                        VoiceRecordPlayer.this.lastTime = System.currentTimeMillis();
                        if (VoiceRecordPlayer.this.replayHandler != null) {
                            Message message = Message.obtain();
                            message.what = MSG_START;
                            VoiceRecordPlayer.this.replayHandler.sendMessage(message);
                        }
                        // stopPlaying clears playing from another thread to end this loop early;
                        // a newer playRecord ends it too.
                        while (VoiceRecordPlayer.this.playing && this.generation == VoiceRecordPlayer.this.playGeneration) {
                            // Blocking stream writes pace this loop at playback speed, so both
                            // stop conditions are rechecked about once per chunk.
                            VoiceRecordPlayer.this.audioTrack.write(this.pcmarray, offset,
                                    Math.min(bufferSizeInBytes, this.pcmarrayLength - offset));
                            offset += bufferSizeInBytes;
                            if (offset >= this.pcmarrayLength)
                                break;
                        }
                        Log.d(VoiceRecordPlayer.TAG, "time : " + (System.currentTimeMillis() - VoiceRecordPlayer.this.lastTime));
                        VoiceRecordPlayer.this.audioTrack.stop();
                    } catch (Exception exception) {
                        // Closes the input before rethrowing to the outer catch.
                        dataInputStream.close();
                        throw exception;
                    }
                } catch (Exception exception) {
                    // A failed playback still reports its end below, so the receiver is not left
                    // waiting.
                }
                // Sent whether the task finished, failed, was stopped or was superseded, with arg1
                // carrying the caller's msgFlag, e.g. -1 from playScore, so the receiver can tell
                // which playback ended.
                if (VoiceRecordPlayer.this.replayHandler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_COMPLETE;
                    message.arg1 = this.msgFlag;
                    VoiceRecordPlayer.this.replayHandler.sendMessage(message);
                }
            }
        }

        class PlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {
            /**
             * Milliseconds between this notification and the previous one; it is only logged.
             */
            private long lastTime = 0;

            public void onMarkerReached(AudioTrack track) {
                Log.d(TAG, "onMarkerReached");
            }

            public void onPeriodicNotification(AudioTrack track) {
                this.lastTime = System.currentTimeMillis() - VoiceRecordPlayer.this.lastTime;
                VoiceRecordPlayer.this.lastTime = System.currentTimeMillis();
                VoiceRecordPlayer.this.position = VoiceRecordPlayer.this.position + 1;
                if (VoiceRecordPlayer.this.replayHandler != null) {
                    Log.d(TAG, "time : " + this.lastTime);
                    Message message = Message.obtain();
                    message.what = MSG_PROGRESS;
                    message.arg1 = VoiceRecordPlayer.this.position;
                    // The enclosing task's rounded seconds, so the receiver gets elapsed and total
                    // seconds in arg1 and arg2.
                    message.arg2 = duration;
                    VoiceRecordPlayer.this.replayHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * 1500 millibels is +15 dB on the shared track's session; if the constructor throws, enhancer
     * stays null, playback runs unboosted and the next playRecord tries again.
     */
    private void createEnhancer() {
        try {
            enhancer = new LoudnessEnhancer(audioTrack.getAudioSessionId());
            enhancer.setTargetGain(1500);
            enhancer.setEnabled(true);
        } catch (Exception e) {
        }
    }

    private void releaseEnhancer() {
        try {
            if (enhancer != null) {
                enhancer.setEnabled(false);
                enhancer.release();
                enhancer = null;
            }
        } catch (Exception e) {
        }


    }

    public static String getIndexedPlayPath(int index) {
        return TEMP_DIR+"/play" + index + ".pcm";
    }

    /**
     * Also releases the playback enhancer, so the next PlayRecordTask builds a new one; the
     * recorder thread calls this before opening each AudioRecord and after a failure.
     */
    public void releaseRecorder() {
        releaseEnhancer();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }



    public synchronized void startRecording3() {
        startRecordingTo(playPath);

    }

    /**
     * Replaces any existing file with an empty one on the caller's thread before the recording
     * thread starts, and snapshots recordGeneration so a later stopRecording can cancel this call.
     */
    public synchronized void startRecordingTo(String filePath) {
        final File file;
        file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        FileUtils2.createDirectoryIfMounted(TEMP_DIR);

        try {
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reset so an earlier stopRecording does not end this recording; stale starts are filtered
        // by the generation check instead.
        recording = true;
        final int generation = recordGeneration;
        new Thread(new Runnable() {

            public void run() {
                // only one recording thread may run at a time
                synchronized (RECORD_LOCK) {
                    // If a recording is already running, this thread waits for it to end and
                    // exits if stopRecording was called after this start, leaving the file just
                    // created empty.
                    while (recordRunning) {
                        try {
                            RECORD_LOCK.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (generation != recordGeneration) {
                        return;
                    }
                    recordRunning = true;
                }
                DataOutputStream dos = null;
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    dos = new DataOutputStream(bos);
                    int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                    // Frees any recorder left by a previous run before the microphone is opened
                    // again.
                    releaseRecorder();
                    recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
                    short[] buffer = new short[bufferSize];
                    recorder.startRecording();
                    // Ends when stopRecording clears recording or bumps recordGeneration.
                    while (recording && generation == recordGeneration) {
                        int r = recorder.read(buffer, 0, buffer.length);
                        if (r > 0) {
                            long v = 0;
                            for (int i = 0; i < r; i++) {
                                dos.writeShort(buffer[i]);
                                // Each square is at most 32768 squared, 1073741824, which still
                                // fits in an int; the sum over a chunk is kept in a long.
                                v += buffer[i] * buffer[i];
                            }
                            if (volumnHandler != null) {
                                // log-scaled mean energy of the chunk
                                double volume = 100 * (Math.log10((double) v / (double) r));
                                // A mean square of 10000 gives log10 4, so 400, and full-scale
                                // input reaches about 903; an all-zero chunk gives negative
                                // infinity and a mean below 1 a negative value, and both are
                                // clamped to 0.
                                if (Double.isNaN(volume) || Double.isInfinite(volume) || volume < 0) {
                                    volume = 0;
                                }
                                Message msg = Message.obtain();
                                msg.what = MSG_VOLUME;
                                msg.arg1 = (int) volume;
                                volumnHandler.sendMessage(msg);
                            }
                        }
                    }
                    // On the normal path the recorder is stopped but kept; the next start releases
                    // it through releaseRecorder.
                    recorder.stop();
                    dos.close();
                } catch (Exception t) {
                    t.printStackTrace();
                    try {
                        if (dos != null) {
                            dos.close();
                        }
                    } catch (Exception e) {
                    }
                    releaseRecorder();
                } finally {
                    // Runs on every exit path, so threads waiting in startRecordingTo wake up and
                    // one can take over.
                    synchronized (RECORD_LOCK) {
                        recordRunning = false;
                        RECORD_LOCK.notifyAll();
                    }

                }
            }

        }).start();
    }

    /**
     * Only ends PlayRecordTask playback; pause and flush discard queued audio on the shared track,
     * and the write loop exits when it next checks playing.
     */
    public void stopPlaying() {
        playing = false;
        Log.v(TAG, "in stop play : " + playing);
        if (audioTrack != null) {
            try {
                audioTrack.pause();
                audioTrack.flush();
            } catch (Exception e) {
            }
        }
    }

    public void stopRecording() {
        recording = false;
        // Bumping the generation also cancels starts still waiting on RECORD_LOCK, which clearing
        // recording alone would not, since each start sets it back to true.
        recordGeneration++;
    }

    /**
     * Only affects the PcmPlayerTask started by playFile.
     */
    public void stopPlayer() {
        if (player != null) {
            player.setContinuePlayFlag(false);
        }
    }


    public Handler getMessagHandler() {
        return messageHandler;
    }

    public String getScoreFilePath() {
        return playPath;
    }

    public void setReplayHandler(Handler replayHandler) {
        this.replayHandler = replayHandler;
    }

    public void setVolumnHandler(Handler volumnHandler) {
        this.volumnHandler = volumnHandler;
    }

    private AudioRecord recorder = null;
    private int sampleRate = SAMPLE_RATE;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    /**
     * Written only under RECORD_LOCK; isBusy reads it without the lock.
     */
    private boolean recordRunning = false;
    private volatile int recordGeneration = 0;

    public boolean isBusy() {
        return recordRunning;
    }

    public void playScore() {

        playRecord(playPath, -1);
    }

    public void playFile(String path) {
        stopPlayer();
        // The task keeps the replayHandler current at this moment, so a later setReplayHandler
        // does not reach it.
        player = new PcmPlayerTask(path, replayHandler);
        new Thread(player).start();
    }

    /**
     * Sizes the sample array and the rounded duration, then starts a PlayRecordTask thread; 96000
     * bytes gives 48000 shorts and 3.0 + 0.5, truncated to 3 seconds. Setting playing before
     * construction undoes an earlier stopPlaying, while building the task bumps playGeneration so
     * any running task's loop exits, and the new task waits on LOCK until that one finishes.
     */
    public void playRecord(String filePath, final int msgFlag) {

        short[] pcmarray;
        int duration;
        final File file;

        file = new File(filePath);
        Log.v("play", "playRecord");
        pcmarray = new short[(int) (file.length() / 2)];
        Log.d(TAG, "duration : " + (file.length() / (float) sampleRate / 2.0f));
        duration = (int) (file.length() / (float) sampleRate / 2.0f + 0.5);
        playing = true;

        new Thread(new PlayRecordTask(file, pcmarray, duration, pcmarray.length, msgFlag)).start();
    }
}
