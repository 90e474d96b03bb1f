package com.kk.taurus.playerbase.config;

/**
 * Stand-in for PlayerBase's global player settings (com.kk.taurus.playerbase, not served by any
 * registry here). Holds the settings the app gives.
 */
public class PlayerConfig {
    private static boolean useDefaultNetworkEventProducer;

    public static void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return useDefaultNetworkEventProducer;
    }
}
