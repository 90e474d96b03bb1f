/*
 * Records mono 16-bit PCM from the microphone, or makes silence, and encodes it to an AAC file
 * with MediaCodec while also saving the raw microphone samples to a .pcm file. A caller sets the
 * output paths and options, calls prepare() to open both files and create the encoder and
 * AudioRecord, then calls start2() to launch run() on a worker thread. Each pass of run() calls
 * encodeRound(), which feeds one buffer to the encoder and writes every ready output frame to disk
 * behind an ADTS header. stop(), or run() itself in silence mode, ends the loop and releases the
 * codec, recorder and streams, while progress and volume go out as Handler messages.
 */
package com.teltatro.utils.common;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.FileUtils2;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

// aac recorder from microphone
public class AacRecorder implements Runnable {

    /**
     * Values for Message.what: MSG_VOLUME carries a level in arg1 to the volume handler, and the
     * other values go to the progress handler at start, after each fed round and at stop.
     */
    public static final int MSG_VOLUME = 0;
    public static final int MSG_START = 1;
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_STOP = 3;
    private static final int DEFAULT_MSG_TYPE = 2;

    /**
     * Encoder settings are read by prepare(), so their setters must be called before it;
     * channelCount feeds both the MediaFormat and the ADTS header.
     */
    private String mimeType = "audio/mp4a-latm";
    private int bitRate = 128000;
    private int sampleRate = 16000;
    private int channelCount = 1;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private String saveDir = null;
    private String aacOutputPath = null;
    private String pcmOutputPath = null;
    private FileOutputStream aacStream;
    private DataOutputStream pcmStream;
    /**
     * Set in prepare() from AudioRecord.getMinBufferSize and used as the number of bytes requested
     * per round, both for microphone reads and for silent blocks.
     */
    private int bufferSize;
    private AudioRecord audioRecord;
    private MediaCodec mediaCodec;
    /**
     * Loop flag for run(); start2() sets it before the worker starts, and stop() or the silence
     * path clears it to end the loop.
     */
    private boolean running;

    /**
     * When true, no AudioRecord or PCM file is created and each round feeds zero bytes to the
     * encoder until durationInSecond worth has been queued.
     */
    private boolean recordEmpty = false;
    private float durationInSecond;
    /**
     * totalRounds and remainder split the silent length into whole bufferSize blocks plus a
     * fraction of one block, as computed in prepare().
     */
    private int totalRounds;
    private float remainder;
    private int index = 0;
    /**
     * When true, run() encodes two more rounds after its loop ends, the second marked as end of
     * stream.
     */
    private boolean appendRecordLength;
    private Handler volumeHandler = null;
    private Handler progressHandler = null;
    private Thread recordingThread;
    private OnEmptyAacFileListener emptyFileListener;
    public interface OnEmptyAacFileListener {
        void onEmptyAacFileCreated(String path);
    }

    /**
     * Fills the first 7 bytes of packet with an ADTS header: fixed sync bytes, the AAC-LC profile
     * minus one, sampling index 8, the channel count split over bytes 2 and 3, and the 13-bit
     * frame length packetLen, which counts the header itself, spread as 2+8+3 bits over bytes 3 to
     * 5. For packetLen 375 and one channel, byte 3 is 64, byte 4 is (375 & 0x7FF) >> 3 = 46 and
     * byte 5 is (7 << 5) + 0x1F = 255.
     */
    private void writeAdtsHeader(byte[] packet, int packetLen) {
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        packet[2] = (byte) (((MediaCodecInfo.CodecProfileLevel.AACObjectLC - 1) << 6) + (8 << 2) + (channelCount >> 2));
        packet[3] = (byte) (((channelCount & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }

    private ByteBuffer inputBuffer(int index) {
        return mediaCodec.getInputBuffer(index);
    }

    private ByteBuffer outputBuffer(int index) {
        return mediaCodec.getOutputBuffer(index);
    }

    /**
     * Performs one encoder step: it waits with no timeout for an input buffer, fills it with
     * silence or microphone data, queues it and then drains output. With EOSReached the queued
     * buffer carries BUFFER_FLAG_END_OF_STREAM and draining continues until the final frame;
     * otherwise draining stops at the first status the codec returns instead of a buffer. round is
     * compared with totalRounds only in silence mode.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void encodeRound(int round, boolean EOSReached) throws IOException {
        int buffer;
        int size;
        int readSize = 0;
        short shortVal;
        long v = 0;
        int total;
        // The body runs at most once because every path through it ends in break or return, so the
        // for only guards against a negative index.
        for (buffer = mediaCodec.dequeueInputBuffer(-1L); buffer >= 0; ) {
            ByteBuffer input = inputBuffer(buffer);
            input.clear();
            if (recordEmpty) {
                // The last silent round carries the fractional block; with bufferSize 1280 and
                // remainder 0.5 it queues 640 zero bytes.
                if (round == totalRounds) {
                    total = (int) (this.bufferSize * this.remainder);
                    input.put(new byte[total], 0, total);
                    readSize = total;
                } else {
                    input.put(new byte[bufferSize], 0, bufferSize);
                    readSize = this.bufferSize;
                }
            } else {
                // AudioRecord.read fills the codec's input buffer directly, and the bytes are then
                // copied out so that each 16-bit sample can be written to the PCM file and its
                // square added to v.
                readSize = this.audioRecord.read(input, this.bufferSize);
                if (readSize > 0) {
                    byte[] buf = new byte[readSize];
                    input.get(buf);
                    for (int i = 0; i < readSize; i = i + 2) {
                        // a trailing odd byte is paired with zero
                        if (i + 1 >= readSize) {
                            shortVal = ImmerseUtils.bytesToShort(new byte[]{buf[i], 0});
                            this.pcmStream.writeShort(shortVal);
                        } else {
                            shortVal = ImmerseUtils.bytesToShort(new byte[]{buf[i], buf[i + 1]});
                            this.pcmStream.writeShort(shortVal);
                        }
                        v += shortVal * shortVal;
                    }
                }
                if (this.volumeHandler != null) {
                    // The level is 100 * log10 of the mean square sample, so a mean square of 1000
                    // gives 300. All-zero samples make log10(0) negative infinity, so ss is
                    // negative and no message is sent.
                    double amplitude = v / (readSize / 2.0);
                    int ss = (int) (100.0 * Math.log10(amplitude));
                    if (ss >= 0) {
                        Message msg = Message.obtain();
                        msg.what = MSG_VOLUME;
                        msg.arg1 = ss;
                        this.volumeHandler.sendMessage(msg);
                    }
                }
            }
            if (EOSReached) {
                // Buffers of 12 bytes or fewer are not queued, and at end of stream such a read
                // returns before progress is sent or any output is drained.
                if (readSize <= 12) {
                    return;
                }
                // The presentation time is System.nanoTime converted to the microseconds
                // MediaCodec expects.
                mediaCodec.queueInputBuffer(buffer,0,readSize,System.nanoTime() / 1000L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else if (readSize > 12) {
                mediaCodec.queueInputBuffer(buffer,0,readSize,System.nanoTime() / 1000L, 0);
            }
            break;
        }
        if (this.progressHandler != null) {
            Message msg = Message.obtain();
            msg.what = MSG_PROGRESS;
            this.progressHandler.sendMessage(msg);
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // each output frame is prefixed with a 7-byte ADTS header
        if (EOSReached) {
            boolean done = false;
            // Polls with zero timeout, so it spins through INFO_TRY_AGAIN_LATER until the frame
            // flagged END_OF_STREAM is written or another status appears.
            while (!done) {
                size = mediaCodec.dequeueOutputBuffer(info, 0L);
                if (size >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        done = true;
                    }
                    ByteBuffer output = outputBuffer(size);
                    output.position(info.offset);
                    // The array holds 7 header bytes plus the encoded frame copied from
                    // info.offset, and writeAdtsHeader gets the total so that the header's length
                    // field includes itself.
                    int outSize = info.size + 7;
                    byte[] outData = new byte[outSize];
                    output.get(outData, 7, info.size);
                    writeAdtsHeader(outData, outSize);
                    this.aacStream.write(outData);
                    mediaCodec.releaseOutputBuffer(size, false);
                } else if (size != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // any other status ends the draining
                    done = true;
                }
            }
        } else {
            do {
                size = mediaCodec.dequeueOutputBuffer(info, 0L);
                // -1, -2 and -3 are INFO_TRY_AGAIN_LATER, INFO_OUTPUT_FORMAT_CHANGED and
                // INFO_OUTPUT_BUFFERS_CHANGED; all are negative, so the do-while exits on any of
                // them after writing every frame already available.
                switch (size) {
                    case -1:
                    case -2:
                    case -3:
                        break;
                    default:
                        ByteBuffer output = outputBuffer(size);
                        output.position(info.offset);
                        int outSize = info.size + 7;
                        byte[] outData = new byte[outSize];
                        output.get(outData, 7, info.size);
                        writeAdtsHeader(outData, outSize);
                        this.aacStream.write(outData);
                        mediaCodec.releaseOutputBuffer(size, false);
                        break;
                }
            } while (size >= 0);
        }
    }

    /**
     * Tears down in a fixed order: recorder, codec, then the AAC and PCM streams, each flushed
     * before closing. AudioRecord and the PCM stream exist only when recordEmpty is false, so they
     * are skipped otherwise.
     */
    private void releaseResources() throws IOException {
        if (!recordEmpty) {
            try {
                // An IllegalStateException from the recorder is swallowed so that the codec and
                // files are still closed.
                this.audioRecord.stop();
                this.audioRecord.release();
            } catch (IllegalStateException ignored) {

            }

        }
        mediaCodec.stop();
        mediaCodec.release();
        this.aacStream.flush();
        this.aacStream.close();
        if (!recordEmpty) {
            this.pcmStream.flush();
            this.pcmStream.close();
        }
    }

    public void deleteOutputFiles() {
        FileUtils2.deleteFile(this.aacOutputPath);
        FileUtils2.deleteFile(this.pcmOutputPath);
    }

    public boolean isRecording() {
        return running;
    }

    //configure media codec & audio record
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void prepare() throws IOException {
        // Needs saveDir and both output paths set first, by configureOutput or setSaveDir; files
        // from an earlier take are deleted and reopened empty.
        FileUtils2.ensureDirectory(this.saveDir);
        FileUtils2.deleteFile(this.aacOutputPath);
        FileUtils2.deleteFile(this.pcmOutputPath);

        this.aacStream = new FileOutputStream(this.aacOutputPath);
        if (!recordEmpty) {
            this.pcmStream = new DataOutputStream(
                    new BufferedOutputStream(new FileOutputStream(this.pcmOutputPath)));
        }

        //配置MediaCodec编码参数
        //MediaFormat将媒体流(音频和/或视频流)的core properties ( mime-type, profile/level, bitrate, etc)
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(this.mimeType, this.sampleRate, this.channelCount);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        this.mediaCodec = MediaCodec.createEncoderByType(mimeType);
        this.mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        // Silent rounds reuse the same block size the microphone would be read in.
        this.bufferSize = AudioRecord.getMinBufferSize(this.sampleRate, this.channelConfig, this.audioFormat);
        if (!recordEmpty) {
            this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, this.sampleRate,
                    this.channelConfig, this.audioFormat, this.bufferSize);
        } else {
            // Silent length in bytes at 32000 per second: 1.5 s gives 48000 bytes, which with
            // bufferSize 1280 is 37.5 blocks, so totalRounds is 37 and remainder is 0.5. run()
            // then performs rounds 0 to 37, giving 37 full blocks plus 640 bytes in the last,
            // 48000 in total.
            float totalBytes = this.durationInSecond * 32000.0F;
            float rounds = totalBytes / this.bufferSize;
            this.totalRounds = (int) Math.floor(rounds);
            this.remainder = rounds - this.totalRounds;
        }
    }

    public String getAacOutputFile() {
        return aacOutputPath;
    }

    public String getPcmOutputFile() {
        return pcmOutputPath;
    }

    /**
     * Names both files play_<ts> inside dir. dir is joined without a separator, so it needs a
     * trailing one. Call this before prepare().
     */
    public void configureOutput(String dir, int ts) {
        this.saveDir = dir;
        index = ts;
        this.aacOutputPath = this.saveDir + "play_" + index + ".aac";
        this.pcmOutputPath = this.saveDir + "play_" + index + ".pcm";
    }

    /**
     * Starts the codec and microphone that prepare() created, then the worker thread. An earlier
     * worker that is still alive is told to stop and joined first, so the old and new loops do not
     * run together.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void start2(boolean append) throws InterruptedException {
        this.appendRecordLength = append;
        mediaCodec.start();
        if (!recordEmpty) {
            this.audioRecord.startRecording();
        }

        if (this.recordingThread != null && this.recordingThread.isAlive()) {
            this.running = false;
            this.recordingThread.join();
        }
        this.running = true;
        this.recordingThread = new Thread(this);
        this.recordingThread.start();

        if (this.progressHandler != null) {
            Message msg = Message.obtain();
            msg.what = MSG_START;
            this.progressHandler.sendMessage(msg);
        }
    }

    /**
     * Can be called from any thread. Clearing running and then joining lets run() finish its
     * current round, and with appendRecordLength its two closing rounds, before the codec and
     * streams are released.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void stop() {
        try {
            if (this.progressHandler != null) {
                Message msg = Message.obtain();
                msg.what = MSG_STOP;
                this.progressHandler.sendMessage(msg);
            }
            this.running = false;
            // run() calls stop() on the recording thread itself after a write fails
            if (Thread.currentThread() != this.recordingThread) {
                this.recordingThread.join();
            }
            this.releaseResources();

            if (this.volumeHandler != null) {
                this.volumeHandler.removeCallbacksAndMessages(null);
                this.volumeHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Worker loop that encodes rounds while running is true; any IOException stops the recorder
     * and deletes both output files. In silence mode the loop ends the take itself once round
     * passes totalRounds: it releases resources, sends MSG_STOP and reports the AAC path to the
     * listener.
     */
    public void run() {
        int round = 0;
        while (this.running) {
            try {
                encodeRound(round, false);
            } catch (IOException e1) {
                e1.printStackTrace();
                this.stop();
                this.deleteOutputFiles();
                return;
            }
            ++round;
            if (recordEmpty && round > totalRounds) {
                try {
                    this.releaseResources();
                    if (this.progressHandler != null) {
                        Message msg = Message.obtain();
                        msg.what = MSG_STOP;
                        this.progressHandler.sendMessage(msg);
                    }
                    if (this.volumeHandler != null) {
                        this.volumeHandler.removeCallbacksAndMessages(null);
                        this.volumeHandler = null;
                    }

                    if (emptyFileListener != null) {
                        emptyFileListener.onEmptyAacFileCreated(aacOutputPath);
                    }
                    this.running = false;
                    // a thread joining itself would wait forever
                    if (Thread.currentThread() != this.recordingThread) {
                        this.recordingThread.join();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    this.stop();
                    this.deleteOutputFiles();
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    this.stop();
                    this.deleteOutputFiles();
                    return;
                }
            }
        }

        // The closing rounds run only for microphone takes with append set, and the second one
        // sends end of stream and writes the final frames. The round numbers passed here matter
        // only in silence mode, which has already returned.
        if (recordEmpty || !appendRecordLength) {
            return;
        }

        for (int i = 0; i < 2; i++) {
            try {
                if (i == 1) {
                    encodeRound(i, true);
                } else {
                    encodeRound(i, false);
                }
            } catch (IOException e) {
                e.printStackTrace();
                this.stop();
                this.deleteOutputFiles();
                return;
            }
        }
    }

    public void setDurationInSecond(float durationInSecond) {
        this.durationInSecond = durationInSecond;
    }

    public void setMime(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setOnCreateEmptyAACFileListener(OnEmptyAacFileListener onCreateEmptyAACFileListener) {
        this.emptyFileListener = onCreateEmptyAACFileListener;
    }

    public void setProgressHandler(Handler mProgressHandler) {
        this.progressHandler = mProgressHandler;
    }

    public void setRate(int rate) {
        this.bitRate = rate;
    }

    public void setRecordEmpty(boolean recordEmpty) {
        this.recordEmpty = recordEmpty;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * An alternative to configureOutput with the fixed names play.aac and play.pcm; the same
     * trailing-separator rule applies.
     */
    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
        this.aacOutputPath = this.saveDir + "play.aac";
        this.pcmOutputPath = this.saveDir + "play.pcm";
    }

    public void setVolumeHandler(Handler mVolumeHandler) {
        this.volumeHandler = mVolumeHandler;
    }
}
