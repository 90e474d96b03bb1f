package com.teltatro.premium;

/**
 * Callbacks that the billing lifecycles hand their screens.
 */
public final class BillingCallbacks {
    private BillingCallbacks() {
    }

    /**
     * Error codes as BillingLifecycle sends them: 1 setup failed, 2 disconnected, 3 product query
     * failed, 4 purchase failed, 5 cancelled by the user, 6 item already owned.
     */
    public interface ErrorListener {
        void onError(int code, String message);
    }

    /** Connection events; each screen overrides the ones it needs. */
    public interface ReadyListener {
        default void onInit() {
        }

        default void onReady() {
        }

        default void onFailed() {
        }

        default void onDisconnected() {
        }
    }
}
