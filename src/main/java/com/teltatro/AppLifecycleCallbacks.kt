/*
 * Runs app setup from the first started activity rather than at process start. When
 * MainApplication.needsInit is set, the flag is cleared and AppInitializer sets up the libraries.
 * Every start then runs the daily task runner. A single WebView create-and-destroy is done on API
 * 36 Samsung devices, and MainApplication.webViewWarmed keeps it to once.
 */
package com.teltatro

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.teltatro.ui.PreLoadActivity
import com.teltatro.utils.DeviceManufacturers
import com.zalsalix.utils.DailyTaskRunner

class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    private fun runStartupTasks(activity: Activity) {
        if (activity is PreLoadActivity) {
            DailyTaskRunner.suppressAutoLoginForToday()
        }

        // Activities that are not LifecycleOwners skip the daily task runner.
        val lifecycleOwner = activity as? LifecycleOwner
        if (lifecycleOwner != null) {
            DailyTaskRunner.run(lifecycleOwner)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // One-time library initialization when MainApplication requests it
        if (MainApplication.needsInit) {
            // The flag is cleared before initialization, so if initLibraries throws, the block is
            // not tried again on a later start.
            MainApplication.needsInit = false
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.N..Build.VERSION_CODES.N_MR1) {
                WebView(activity).destroy()
            }
            AppInitializer.initLibraries(activity)
        }

        runStartupTasks(activity)

        // Warm up WebView once on API 36 for the matching devices
        if (!MainApplication.webViewWarmed && Build.VERSION.SDK_INT == 36 && DeviceManufacturers.isSamsung()) {
            MainApplication.webViewWarmed = true
            // Any exception from creating the WebView is swallowed, and because the flag is
            // already set it is never retried.
            try { WebView(activity).destroy() } catch (_: Exception) {}
        }
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
