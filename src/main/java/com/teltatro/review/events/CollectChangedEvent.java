package com.teltatro.review.events;

/**
 * Posted on the EventBus when a word (0), character (1) or grammar point (2) is added to or
 * removed from the collection, so open lists reload their collected state.
 */
public class CollectChangedEvent {
    /** 0 word, 1 character, 2 grammar; -1 when the poster does not say. */
    public final int type;

    public CollectChangedEvent() {
        this(-1);
    }

    public CollectChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
