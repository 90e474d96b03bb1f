package com.teltatro.event;

/**
 * Posted on EventBus when the shared audio player changes state: 0 started, 1 stopped,
 * 2 error, 3 completed.
 */
public class AudioStateEvent {

    public final int state;

    public AudioStateEvent(int state) {
        this.state = state;
    }
}
