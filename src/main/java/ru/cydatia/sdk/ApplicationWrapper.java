/*
 * In the primary process only, initialises CoreEngine with the application context and registers
 * ActivityTracker for activity lifecycle events. Any exception is logged and reported instead of
 * being allowed to crash startup.
 */
package ru.cydatia.sdk;

import android.app.Application;
import android.util.Log;

import com.dpforge.primaree.ApplicationExtensions;

public class ApplicationWrapper extends Application {
    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // Secondary processes skip all setup, so the engine gets no context in those processes.
        if (!ApplicationExtensions.isPrimaryProcess(this)) {
            return;
        }
        try {
            CoreEngine.init(getApplicationContext());

            registerActivityLifecycleCallbacks(ActivityTracker.getInstance());

        } catch (Exception e) {
            Log.e("Cybertonica", e.getMessage(), e);
            ErrorLogger.reportError("Error in ApplicationWrapper.onCreate()", e);
        }
    }
}
