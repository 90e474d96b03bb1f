package com.teltatro.immerse.events;

/**
 * Posted by SampleHeaderBehavior on each pre-scroll of the immerse home list: enabled is true
 * while the header is fully expanded and the first item fully visible, which is when
 * pull-to-refresh may start.
 */
public class HeaderStateEvent {
    public final boolean enabled;

    public HeaderStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
