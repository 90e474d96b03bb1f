package com.teltatro;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.teltatro.premium.BillingClientLifecycle;
import com.teltatro.premium.BillingLifecycle;
import com.zalsalix.utils.AppForegroundObserver;

import java.util.List;

/**
 * The application: holds the process-wide context and flags that the rest of the app reads, hands
 * out the billing lifecycles, and registers the activity and foreground callbacks.
 */
public class MainApplication extends Application {
    /** The application context; set first in onCreate, before anything else can read it. */
    public static Context context;

    /** AppLifecycleCallbacks initializes the libraries once on the first activity start while set. */
    public static boolean needsInit;

    /** Set once the WebView warm-up has been tried in this process. */
    public static boolean webViewWarmed;

    /** Lesson pages offer their "not sure" option in test mode. */
    public static boolean isTestMode;

    /** HomeActivity sets this when its tabs are built and clears it when it is destroyed. */
    public static boolean homeInitialized;

    /** Cleared when the session is reset (AppPreferences). */
    public static boolean e;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        needsInit = true;
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppForegroundObserver(this));
    }

    public LifecycleObserver getInAppBillingClientLifecycle() {
        return BillingLifecycle.getInstance(this);
    }

    public BillingClientLifecycle getBillingClientLifecycle(List<String> productIds) {
        return BillingClientLifecycle.getInstance(this, productIds);
    }
}
