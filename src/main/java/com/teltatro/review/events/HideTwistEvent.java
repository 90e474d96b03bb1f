package com.teltatro.review.events;

/** Posted by a flash card on its first flip, so the screen swaps the twist button for remember and forget. */
public class HideTwistEvent {
}
