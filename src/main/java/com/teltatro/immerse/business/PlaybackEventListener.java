/*
 * Single-method callback interface that receives a non-null PlaybackDurationReport.
 */
package com.teltatro.immerse.business;

import annotations.NonNull;

public interface PlaybackEventListener {

    void onPlaybackEvent(@NonNull PlaybackDurationReport event);

}
