package com.teltatro.review.events;

/** Posted when the flash-card display settings were changed, so each card re-applies them. */
public class FlashCardCompleteEvent {
}
