package com.teltatro.review.events;

/** Posted by the flash-card screen's twist button, so the shown card flips. */
public class ShowTwistEvent {
}
