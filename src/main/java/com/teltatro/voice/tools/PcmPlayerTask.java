/*
 * Streams a PCM file through its own freshly built AudioTrack on whatever thread runs it. run
 * reads the whole file into a short array, sets up the track with a LoudnessEnhancer and a
 * once-per-second position listener, writes the array in chunks, then releases the track and the
 * effect. Another thread ends playback early with setContinuePlayFlag(false), which is checked
 * before each chunk and also mutes later progress messages and the final MSG_COMPLETE.
 */
package com.teltatro.voice.tools;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Plays a raw 16-bit mono PCM file at 16000 Hz on its own thread and reports to the handler with
 * VoiceRecordPlayer's codes: MSG_START at start with total length in ms, MSG_PROGRESS once a
 * second with elapsed and rounded total seconds, and MSG_COMPLETE at the end.
 */
public class PcmPlayerTask implements Runnable {

    private AudioTrack audioTrack;
    private String filePath;
    /**
     * Volatile because it is cleared from another thread while run loops on it.
     */
    private volatile boolean continuePlay = true;

    private Handler replayHandler;

    private long lastTime = 0;
    /**
     * Counts periodic notifications, so it holds seconds played and is sent as arg1 of
     * MSG_PROGRESS.
     */
    private int position = 0;
    private LoudnessEnhancer enhancer;

    public PcmPlayerTask(String uri, Handler handler) {
        filePath = uri;
        replayHandler = handler;
    }

    public void run() {
        short[] pcmarray;
        int duration;

        int streamType = AudioManager.STREAM_MUSIC;
        int sampleRate = 16000;
        int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int mode = AudioTrack.MODE_STREAM;
        int bufferSizeInBytes;

        File file = new File(filePath);
        // One short per two bytes; DataInputStream.readShort reads big-endian pairs, the same
        // order DataOutputStream.writeShort uses in VoiceRecordPlayer's recorder.
        pcmarray = new short[(int) (file.length() / 2)];
        // Rounded seconds, bytes / 16000 / 2 + 0.5: 64000 bytes gives 2.0 + 0.5, truncated to 2,
        // and 100000 bytes gives 3.125 + 0.5, truncated to 3.
        duration = (int) ((file.length() / (float) sampleRate) / 2.0f + 0.5);

        try {

            FileInputStream fileHandle = new FileInputStream(file);
            BufferedInputStream buf = new BufferedInputStream(fileHandle);
            DataInputStream in = new DataInputStream(buf);

            int idx = 0;
            // A file with an odd byte count makes the last readShort throw, so the outer catch
            // runs before any track exists and only MSG_COMPLETE is sent.
            while (in.available() > 0) {
                short value = in.readShort();
                pcmarray[idx++] = value;
            }
            in.close();

            bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);

            audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat,
                    bufferSizeInBytes, mode);

            position = 0;

            try {
                // Target gain is in millibels, so 1500 is +15 dB; if the effect cannot be set up,
                // enhancer is left null and playback continues unboosted.
                enhancer = new LoudnessEnhancer(audioTrack.getAudioSessionId());
                enhancer.setTargetGain(1500);
                enhancer.setEnabled(true);
            } catch (Exception e) {
                enhancer = null;
            }

            audioTrack.setPlaybackPositionUpdateListener(
                    new AudioTrack.OnPlaybackPositionUpdateListener() {
                        private long elapsed = 0;

                        @Override
                        public void onMarkerReached(AudioTrack track) {
                        }

                        @Override
                        public void onPeriodicNotification(AudioTrack track) {
                            elapsed = System.currentTimeMillis() - lastTime;

                            lastTime = System.currentTimeMillis();
                            position++;
                            if (replayHandler != null && continuePlay) {
                                Message msg = Message.obtain();
                                msg.what = VoiceRecordPlayer.MSG_PROGRESS;
                                msg.arg1 = position;
                                msg.arg2 = duration;

                                replayHandler.sendMessage(msg);
                            }
                        }
                    });
            // 16000 frames at 16000 Hz fires the listener once per played second.
            audioTrack.setPositionNotificationPeriod(sampleRate);

            float vol = 5.f;
            audioTrack.setStereoVolume(vol, vol);
            audioTrack.play();

            if (replayHandler != null) {
                Message msg = Message.obtain();
                msg.what = VoiceRecordPlayer.MSG_START;
                // Unrounded milliseconds, e.g. 64000 bytes gives 2000.
                msg.arg2 = (int) ((file.length() / (float) sampleRate) / 2.0f * 1000);
                replayHandler.sendMessage(msg);
            }

            lastTime = System.currentTimeMillis();

            int index = 0;
            // Checked before every chunk, so clearing continuePlay stops output after the current
            // blocking write returns.
            while (true && continuePlay) {
                audioTrack.write(pcmarray, index, Math.min(bufferSizeInBytes, pcmarray.length - index));
                index += bufferSizeInBytes;
                if (index >= pcmarray.length) {
                    break;
                }
            }

            audioTrack.stop();

            audioTrack.release();
            if (enhancer != null) {
                enhancer.setEnabled(false);
                enhancer.release();
                enhancer = null;
            }
        } catch (Exception e) {
            if (audioTrack != null) {
                audioTrack.release();
            }
            if (enhancer != null) {
                enhancer.release();
                enhancer = null;
            }
        }
        // A failed run still reports completion, but one stopped through setContinuePlayFlag does
        // not.
        if (replayHandler != null && continuePlay) {
            Message msg = Message.obtain();
            msg.what = VoiceRecordPlayer.MSG_COMPLETE;
            replayHandler.sendMessage(msg);
        }
    }

    public void setContinuePlayFlag(boolean flag) {
        continuePlay = flag;
    }
}
