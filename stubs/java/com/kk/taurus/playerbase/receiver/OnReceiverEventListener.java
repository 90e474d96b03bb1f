package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/**
 * Stand-in for PlayerBase's receiver event callback (com.kk.taurus.playerbase, not served by any
 * registry here): events that covers send with notifyReceiverEvent or their request methods.
 */
public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
