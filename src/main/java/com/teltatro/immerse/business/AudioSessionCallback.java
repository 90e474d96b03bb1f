/*
 * Handles media3 session callbacks for the playback service by logging and answering each call. It
 * accepts every connecting controller, giving it no session commands and a fixed list of player
 * commands. Added media items pass through unchanged, resumption is left to the interface's
 * default, and custom commands are reported as successful without acting on them.
 */
package com.teltatro.immerse.business;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

@UnstableApi
public class AudioSessionCallback implements MediaSession.Callback {

    private AudioPlayService audioService;
    public AudioSessionCallback(AudioPlayService mService) {
        this.audioService = mService;
    }

    @Override
    public ListenableFuture<List<MediaItem>> onAddMediaItems(
            MediaSession mediaSession,
            MediaSession.ControllerInfo controller,
            List<MediaItem> mediaItems
    ) {
        Log.e("logex","onAddMediaItems called");
        // Completes at once with the same list, so items reach the player exactly as the
        // controller sent them.
        return Futures.immediateFuture(mediaItems);

    }


    @OptIn(markerClass = UnstableApi.class)
    @Override
    public MediaSession.ConnectionResult onConnect(
            MediaSession session,
            MediaSession.ControllerInfo controller
    ) {

        Log.d("logex","MediaSession连接请求来自: " + controller.getPackageName());
        // Accepts every controller without checking its package. It grants an empty
        // SessionCommands set and only the player commands listed here by their numeric values.
        return MediaSession.ConnectionResult.accept(
                new SessionCommands.Builder().build(),
                new Player.Commands.Builder().add(1)
                        .add(2)
                        .add(3)
                        .add(11)
                        .add(12)
                        .add(4)
                        .add(5)
                        .add(16)
                        .add(17)
                        .add(18)
                        .add(13)
                        .add(26)
                        .add(25)
                        .build()
        );
    }

    @Override
    public ListenableFuture<MediaSession.MediaItemsWithStartPosition> onPlaybackResumption(MediaSession mediaSession, MediaSession.ControllerInfo controller) {
        Log.e("logex", "onPlaybackResumption called");
        // Logs the call, then returns whatever the interface's default implementation returns.
        return MediaSession.Callback.super.onPlaybackResumption(mediaSession, controller);
    }

    @Override
    public ListenableFuture<SessionResult> onCustomCommand(
            MediaSession session,
            MediaSession.ControllerInfo controller,
            SessionCommand customCommand,
            Bundle args
    ) {
        Log.d("logex", "Custom command received: " + customCommand.customAction);
        // Every custom action is answered with RESULT_SUCCESS; nothing is run for it.
        return Futures.immediateFuture(new SessionResult(SessionResult.RESULT_SUCCESS));
    }
}
