package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Stand-in for PlayerBase's player event callback (com.kk.taurus.playerbase, not served by any
 * registry here). The codes are the constants of {@link com.kk.taurus.playerbase.widget.BaseVideoView}.
 */
public interface OnPlayerEventListener {
    void onPlayerEvent(int eventCode, Bundle bundle);
}
