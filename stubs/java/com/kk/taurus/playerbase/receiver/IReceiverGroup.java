package com.kk.taurus.playerbase.receiver;

/**
 * Stand-in for PlayerBase's receiver group type (com.kk.taurus.playerbase, not served by any
 * registry here): covers keyed by name, sharing one {@link GroupValue}.
 */
public interface IReceiverGroup {
    void addReceiver(String key, BaseCover receiver);

    GroupValue getGroupValue();

    /** Told of each change to one of the keys it filters on. */
    interface OnGroupValueUpdateListener {
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}
