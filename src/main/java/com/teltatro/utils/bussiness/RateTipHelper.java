/*
 * Decides when to show the in-app rating tip and records what the user did with it, using
 * AppPreferences. The tip is shown only if the app is not yet rated, fewer than 4 tips have been
 * shown, and enough time has passed since the last one. The wait is one week at first and two
 * weeks once more than 2 tips have been shown. recordRateTipShown should run each time the tip
 * appears so that the count and timestamp stay current.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;

import com.teltatro.MainApplication;

import app.prefs.AppPreferences;
import app.store.PlayStoreLauncher;

public class RateTipHelper {

    public static final int RATE_DISPLAY_THRESHOLD = 4;
    public static final int ADVANCED_RATE_THRESHOLD = 2;

    public static final long WEEK_MILLS = 1000L * 60 * 60 * 24 * 7;
    public static final long TWO_WEEKS_MILLS = WEEK_MILLS * 2;

    private static boolean isRateTipDue(long currentTime) {
        AppPreferences appPreferences = AppPreferences.getInstanceWithContext(MainApplication.getContext());



        long lastDisplayTime = appPreferences.getRateTipLastShowTime();
        int displayTime = appPreferences.getAdvancedRateDisplayTimes();
        long interval = WEEK_MILLS;
        if (displayTime > ADVANCED_RATE_THRESHOLD) {
            interval = TWO_WEEKS_MILLS;
        }

        // Example: with 3 prior shows at time T, the tip is due only after T plus 14 days; with 2
        // it is due after T plus 7 days. A current time earlier than the last show, for example
        // after a clock change, also makes it due.
        return lastDisplayTime + interval < currentTime || currentTime < lastDisplayTime;
    }

    private static boolean isRatedTooMany() {
        AppPreferences appPreferences = AppPreferences.getInstanceWithContext(MainApplication.getContext());
        // Once the tip has been shown 4 times it never appears again.
        return appPreferences.getAdvancedRateDisplayTimes() >= RATE_DISPLAY_THRESHOLD;
    }

    private static boolean isAppRated() {
        AppPreferences appPreferences = AppPreferences.getInstanceWithContext(MainApplication.getContext());
        return appPreferences.isAppRated();
    }

    public static boolean shouldShowRateTip(long currentTime) {
        return !isAppRated() && !isRatedTooMany() && isRateTipDue(currentTime);
    }

    /**
     * Opens the store page before setting the rated flag, which suppresses all further tips.
     */
    public static void markAppRated(Context context) {
        PlayStoreLauncher.openCurrentAppPage(context);
        AppPreferences appPreferences = AppPreferences.getInstanceWithContext(context);
        appPreferences.setAppRated(true);
    }

    /**
     * Increments the display count and stores the show time. Both values feed isRateTipDue and
     * isRatedTooMany.
     */
    public static void recordRateTipShown(long currentTime) {
        AppPreferences appPreferences = AppPreferences.getInstanceWithContext(MainApplication.getContext());
        int displayTime = appPreferences.getAdvancedRateDisplayTimes();
        displayTime += 1;

        appPreferences.setAdvancedRateDisplayTimes(displayTime);
        appPreferences.setRateTipLastShowTime(currentTime);
    }
}
