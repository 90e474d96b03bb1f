/*
 * Wraps a VoiceRecordPlayer so callers can play a recording by path, stop it, and get an
 * onCompletion callback when the player posts its completion message. Field initializers run
 * before the constructor body, so replyHandler already exists when the constructor passes it to
 * the player, even though it is declared below.
 */
package com.teltatro.game.utils;

import android.os.Handler;
import android.os.Message;

import com.teltatro.voice.tools.VoiceRecordPlayer;

public class AudioPlayer {

    private VoiceRecordPlayer player = null;
    private OnCompletionListener listener = null;

    public AudioPlayer(){
        player = new VoiceRecordPlayer();
        player.setReplayHandler(replyHandler);
    }

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that created this AudioPlayer.
     */
    private Handler replyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only MSG_COMPLETE counts as playback completion; every other message is ignored.
            if (msg.what == VoiceRecordPlayer.MSG_COMPLETE && listener != null) {
                listener.onCompletion();
            }
        }
    };

    public void play(String path) {
        player.playRecord(path, -1);
    }
    public void cancelReplay() {
        // Removes only MSG_VOLUME messages, so a queued MSG_COMPLETE is still delivered.
        replyHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);
    }
    public void release() {

        if (player != null) {
            player.stopPlaying();
        }
    }
    public void setOnAudioPlayerListener(OnCompletionListener mListener) {
        listener = mListener;
    }

    public interface OnCompletionListener {
        public void onCompletion();
    }
}
