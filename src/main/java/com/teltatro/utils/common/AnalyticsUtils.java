/*
 * Sends analytics events to Firebase Analytics, skipping them when the Firebase checker reports it
 * unavailable. The two action helpers put the action name, plus an optional label, into a bundle
 * under the shared "app_actions" event and pass it to logEvent.
 */
package com.teltatro.utils.common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.teltatro.MainApplication;
import com.teltatro.utils.FirebaseChecker;

public class AnalyticsUtils {
    public final static String EVENT_APP_ACTIONS = "app_actions";

    public static void logActionWithLabel(String actionName, String label) {
        Bundle b = new Bundle();
        b.putString("label", label);
        b.putString("action", actionName);
        logEvent(EVENT_APP_ACTIONS, b);
    }

    public static void logEvent(String eventName, Bundle bundle) {
        // A null bundle is swapped for an empty one, so the event is still logged without
        // parameters.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Context context = MainApplication.getContext();
        // When Firebase is unavailable the event is dropped silently, with no queueing or retry.
        if (!FirebaseChecker.isFirebaseAvailable()) {
            return;
        }
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    public static void logAction(String actionName) {
        Bundle b = new Bundle();
        b.putString("action", actionName);
        logEvent(EVENT_APP_ACTIONS, b);
    }
}
