package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Stand-in for PlayerBase's video view event handler (com.kk.taurus.playerbase, not served by any
 * registry here): carries out the covers' requests on the video view. Screens subclass it and
 * call super before handling their own codes.
 */
public class OnVideoViewEventHandler {
    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case BaseCover.REQUEST_PAUSE:
                if (assist.isInPlaybackState()) {
                    assist.pause();
                }
                break;
            case BaseCover.REQUEST_RESUME:
                if (assist.isInPlaybackState()) {
                    assist.resume();
                }
                break;
            case BaseCover.REQUEST_SEEK:
                if (bundle != null) {
                    assist.seekTo(bundle.getInt("int_data"));
                }
                break;
            case BaseCover.REQUEST_REPLAY:
                assist.rePlay(0);
                break;
            default:
                break;
        }
    }
}
