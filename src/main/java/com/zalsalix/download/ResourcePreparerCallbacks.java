/*
 * Static helpers that forward error and no-network events to a resource preparer listener. The
 * report methods delegate to the notify ones.
 */
package com.zalsalix.download;

public final class ResourcePreparerCallbacks {
    /**
     * A null listener throws NullPointerException.
     */
    public static void notifyError(HC3KpResourcePreparer.Listener listener) {
        listener.onError();
    }

    public static void notifyNoNetwork(HC3KpResourcePreparer.Listener listener) {
        listener.onNoNetwork();
    }

    public static void reportError(HC3KpResourcePreparer.Listener listener) {
        notifyError(listener);
    }

    public static void reportNoNetwork(HC3KpResourcePreparer.Listener listener) {
        notifyNoNetwork(listener);
    }
}
