package com.teltatro.data.business;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The help centre's data as the server sends it and LocalDataStore keeps it: the categories with
 * the titles of their items, and one item's page.
 */
public final class FaqModels {
    private FaqModels() {
    }

    /** A stored item is refetched after three days, as the category list is. */
    static final long ITEM_TTL_SECONDS = 3L * 24 * 60 * 60;

    public static class FaqCategory implements Serializable {
        public int id;
        public String title;
        public List<FaqItem> items = new ArrayList<>();
    }

    public static class FaqItem implements Serializable {
        public int id;
        public String title;
        public String html;
        /** When the server last changed the item, in seconds. */
        public long updated_at;
        /**
         * When this copy was fetched, in seconds. A copy read from the server gets the time it was
         * made; one read back from LocalDataStore keeps the time it was first fetched.
         */
        public long fetched_at = System.currentTimeMillis() / 1000;

        public boolean isExpired() {
            return System.currentTimeMillis() / 1000 - fetched_at > ITEM_TTL_SECONDS;
        }
    }
}
