package com.teltatro.utils.common;

/**
 * Analytics actions for premium content: opening premium content, and entering a pro unit the user
 * is allowed into.
 */
public class AuthLogger {

    public static void logAuth() {
        AnalyticsUtils.logAction("pro_content_auth");
    }

    public static void logProAccess() {
        AnalyticsUtils.logAction("pro_unit_access");
    }
}
