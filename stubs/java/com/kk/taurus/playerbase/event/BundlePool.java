package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Stand-in for PlayerBase's event-argument source (com.kk.taurus.playerbase, not served by any
 * registry here): hands out an empty Bundle for one event.
 */
public class BundlePool {
    public static Bundle obtain() {
        return new Bundle();
    }
}
