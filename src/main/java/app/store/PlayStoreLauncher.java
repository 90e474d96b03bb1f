/*
 * Opens an app's store page, first through the market URI handled by a store app, then falling
 * back to the web details URL. openMarket lists the activities for the market intent, picks the
 * first one owned by either store package, and pins the intent to it. If none is found, control
 * reaches the same fallback handler. openCurrentAppPage applies this to the calling app's own
 * package. No state is kept, and every method is static.
 */
package app.store;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.util.List;

public class PlayStoreLauncher {

    /**
     * Used only for the verbose log of the chosen store package.
     */
    private static final String TAG = "a";
    public static final String MARKET_URI_PREFIX = "market://details?id=";
    public static final String WEB_URL_PREFIX = "http://play.google.com/store/apps/details?id=";
    public static final String GOOGLE_MARKET_PACKAGE = "com.google.market";
    public static final String VENDING_PACKAGE = "com.android.vending";

    public PlayStoreLauncher() {
    }


    /**
     * @param context     - Context
     * @param packageName - package name
     * @return whether start successfully
     */
    public static boolean openMarket(Context context, String packageName) {
        // A null context returns false before any intent is built.
        if (context == null)
            return false;

        try {
            // Check whether GooglePlay is installed or not:
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI_PREFIX + packageName));
            // Flags 0 lists every matching activity. The loop takes the first one in returned
            // order whose package is either store name.
            List<ResolveInfo> ril = context.getPackageManager().queryIntentActivities(intent, 0);
            ActivityInfo ai = null;
            for (ResolveInfo resolveInfo : ril) {
                String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
                if (pkgName.equals(GOOGLE_MARKET_PACKAGE) || pkgName.equals(VENDING_PACKAGE)) {
                    ai = resolveInfo.activityInfo;
                    break;
                }
            }

            if (ai == null) {
                // Throwing here sends control to the ActivityNotFoundException handler, so a
                // missing store app falls through to the web URL instead of returning false.
                throw new ActivityNotFoundException("com.google.market or com.android.vending can't be found.");
            }


            // GooglePlay establish
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            Log.v(TAG, "package name : " + ai.packageName);
            // Setting an explicit component delivers the intent straight to the chosen store
            // activity, even when other apps also handle market URIs.
            intent.setComponent(new ComponentName(ai.packageName, ai.name));
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                // This fallback intent has no component or flags, so the system resolves whichever
                // app handles the http URL. If none exists, false is returned.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_URL_PREFIX + packageName)));
                return true;
            } catch (ActivityNotFoundException e1) {
                return false;
            }
        } catch (Exception e) {
            // Any other failure returns false without trying the web fallback.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param context - context
     * @return whether start successfully
     */
    public static boolean openCurrentAppPage(Context context) {
        if (context == null)
            return false;

        // Uses the context's own package name, so the page shown is the running app's listing.
        return openMarket(context, context.getPackageName());
    }
}
