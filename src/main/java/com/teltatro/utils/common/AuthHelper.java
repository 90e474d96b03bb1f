/*
 * Answers account-status questions from an auth string kept in AppPreferences, decoding it with
 * AuthInfo.getAuthInfo on every call instead of caching it. isLifetimeMember, isPaidMember and
 * getAuthExpireTime need a stored auth version of at least 1; below that they erase the stored
 * string and report no membership or no expiry. The age checks read a separate last-pull
 * timestamp, and shouldRepullAuth reports a stale result through logInfo.
 */
package com.teltatro.utils.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.AuthInfo;
import com.teltatro.premium.AuthLevelInfo;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.bussiness.InvalidStateRestarter;
import com.zalsalix.ext.Ext2Kt;

import java.io.IOException;

import app.prefs.AppPreferences;

public class AuthHelper {
    /**
     * isLifetimeMember tests user_type against the literal 2 and isPaidMember against anything
     * above 0, which lines up with these values.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_BASIC = 1;
    public static final int TYPE_PREMIUM = 2;

    public static final String SKU_P0   = "p0";
    public static final String SKU_P1   = "p1";
    public static final String SKU_P3   = "p3";
    public static final String SKU_P12   = "p12";

    public static final String SKU_PP0   = "pp0";
    public static final String SKU_PP1   = "pp1";
    public static final String SKU_PP6   = "pp6";
    public static final String SKU_PP12   = "pp12";

    // two weeks in milliseconds
    public static final long TWO_WEEKS_MILLIS = 1209600000L;

    /**
     * SKU_P0 and SKU_PP0 are left out of these groups.
     */
    public static final String[] SKUS_P = new String[] {SKU_P1, SKU_P3, SKU_P12};
    public static final String[] SKUS_PP = new String[] {SKU_PP1, SKU_PP6, SKU_PP12};

    /**
     * Returns true when no string is stored, when decoding yields null, or when the decoded code
     * is -1; any other code counts as valid. Unlike the membership checks, it does not look at the
     * auth version.
     */
    public static boolean isAuthInvalid(Context mApplicationContext) throws IOException {
        String authInfoStr = AppPreferences.getInstanceWithContext(mApplicationContext).getAuthInfo();
        AuthInfo authInfo = null;
        if (!TextUtils.isEmpty(authInfoStr)) {
            authInfo = AuthInfo.getAuthInfo(mApplicationContext, authInfoStr);
        }

        if (authInfo != null) {
            switch (authInfo.code) {
                case -1: {  // Invalid auth info
                    // The logging call is wrapped so a failure inside it cannot replace the true
                    // result with an exception.
                    try {
                        ErrorLogUtils.logError("AuthError", "10001", new Pair<>("decode", authInfoStr));
                    } catch (Exception e) {}
                    return true;
                }
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Only IOException is turned into false here; runtime exceptions from the decode still reach
     * the caller.
     */
    public static boolean isLifetimeMemberSafe(Context mApplicationContext) {
        try {
            return isLifetimeMember(mApplicationContext);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requires user_type to be exactly 2, so a user_type of 1 is paid but not lifetime.
     */
    public static boolean isLifetimeMember(Context mApplicationContext) throws IOException {
        if (isAuthVersionSupported(mApplicationContext)) {
            AuthInfo authInfo = null;
            String authInfoStr = AppPreferences.getInstanceWithContext(mApplicationContext).getAuthInfo();
            if (!TextUtils.isEmpty(authInfoStr)) {
                authInfo = AuthInfo.getAuthInfo(mApplicationContext, authInfoStr);
            }
            return authInfo != null && authInfo.user_type == 2;
        } else {
            // An unsupported version erases the stored string as a side effect, so this query also
            // changes preferences.
            AppPreferences.getInstanceWithContext(mApplicationContext).setAuthInfo(null);
            return false;
        }
    }

    /**
     * Any user_type above 0 counts, so both 1 and 2 return true, while 0 or a missing record
     * returns false.
     */
    public static boolean isPaidMember(Context mApplicationContext) throws IOException {
        if (isAuthVersionSupported(mApplicationContext)) {
            AuthInfo authInfo = null;
            String authInfoStr = AppPreferences.getInstanceWithContext(mApplicationContext).getAuthInfo();
            if (!TextUtils.isEmpty(authInfoStr)) {
                authInfo = AuthInfo.getAuthInfo(mApplicationContext, authInfoStr);
            }
            return authInfo != null && authInfo.user_type > 0;
        } else {
            AppPreferences.getInstanceWithContext(mApplicationContext).setAuthInfo(null);
            return false;
        }
    }

     /**
      * Returns true only when the given info belongs to userId and its timestamp is not older than
      * the stored one; equal timestamps count as current.
      */
     public static boolean isAuthCurrent(Context mContext, String userId, AuthInfo mAuthInfo) throws IOException {
         AppPreferences prefs = AppPreferences.getInstanceWithContext(mContext.getApplicationContext());
         if(mAuthInfo != null && mAuthInfo.user_id.equals(userId)) {
             String localAuthStr = prefs.getAuthInfo();
             AuthInfo localAuth = AuthInfo.getAuthInfo(mContext, localAuthStr);
             if (mAuthInfo.timestamp >= localAuth.timestamp) {
                 return true;
             }
         }
         return false;
     }

    /**
     * Returns null in three cases: the auth version is below 1, nothing is stored, or decoding
     * yields null. Otherwise the expiry comes from Ext2Kt.getExpireTime.
     */
    public static Long getAuthExpireTime(Context mApplicationContext) throws IOException {
        if (isAuthVersionSupported(mApplicationContext)) {
            AuthInfo authInfo = null;
            String authInfoStr = AppPreferences.getInstanceWithContext(mApplicationContext).getAuthInfo();
            if (!TextUtils.isEmpty(authInfoStr)) {
                authInfo = AuthInfo.getAuthInfo(mApplicationContext, authInfoStr);
            }
            if (authInfo != null) {
                return Ext2Kt.getExpireTime(authInfo);
            }
        } else {
            // version is old, clear auth info
            AppPreferences.getInstanceWithContext(mApplicationContext).setAuthInfo(null);
        }
        return null;
    }

    /**
     * Passes the current time to AuthLevelInfo.fromResponse, so the level depends on when this is
     * called. Any exception, or an auth version below 1, yields a default AuthLevelInfo, and here
     * the stored string is left in place.
     */
    public static AuthLevelInfo getPremiumStatus(Context context){
        try {
            if (isAuthVersionSupported(context)) {
                AuthInfo authInfo = AuthInfo.getAuthInfo(context,AppPreferences.getInstanceWithContext(context.getApplicationContext()).getAuthInfo());
                return AuthLevelInfo.fromResponse(authInfo,System.currentTimeMillis());
            } else {
                return new AuthLevelInfo();
            }
        }catch (Exception e){
            return new AuthLevelInfo();
        }
    }

    /**
     * A stored value of -1 means no pull has been recorded, and it is never stale; a negative
     * difference, as after the clock is set back, counts as stale. Example: a pull 15 days ago
     * gives 1,296,000,000 ms, past the 1,209,600,000 ms limit, so the result is true.
     */
    private static boolean isAuthOlderThanTwoWeeks(Context context) {
        long twoWeeks = 1000L * 60 * 60 * 24 * 14;

        long last = AppPreferences.getInstanceWithContext(context).getUserPullAuthMillis();
        if (last == -1) {
            return false;
        } else {
            long diff = System.currentTimeMillis() - last;
            return diff >= twoWeeks || diff < 0;
        }
    }

    /**
     * Logs the stored pull time and the current time through logInfo only when returning true.
     */
    public static boolean shouldRepullAuth(Context context) {
        if (isAuthOlderThanTwoWeeks(context)) {
            logInfo("checkAuthLocal:" +
                    AppPreferences.getInstanceWithContext(context).getUserPullAuthMillis() +
                    " cur:" +  System.currentTimeMillis());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rules as the two-week check, with a 604,800,000 ms limit: -1 is never stale and a
     * negative difference is stale.
     */
    public static boolean isAuthOlderThanOneWeek(Context context) {
        long aWeek = 1000L * 60 * 60 * 24 * 7;

        long last = AppPreferences.getInstanceWithContext(context).getUserPullAuthMillis();
        if (last == -1) {
            return false;
        } else {
            long diff = System.currentTimeMillis() - last;
            return diff >= aWeek || diff < 0;
        }
    }

    /**
     * Uses the context from MainApplication and only checks that a string is stored, not that it
     * decodes.
     */
    public static boolean hasAuthInfo() {
        String authInfoStr = AppPreferences.getInstanceWithContext(MainApplication.getContext()).getAuthInfo();
        return !TextUtils.isEmpty(authInfoStr);
    }

    /**
     * Versions 1 and above are supported; 0 or any negative value is not.
     */
    public static boolean isAuthVersionSupported(Context mContext) {
        int authVersion = AppPreferences.getInstanceWithContext(mContext.getApplicationContext()).getAuthVersion();
        if (authVersion >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the message with the code 1 through InvalidStateRestarter.sendRestartBroadcast rather
     * than writing it to a log.
     */
    public static void logInfo(String s) {
        InvalidStateRestarter.sendRestartBroadcast(1, s);
    }

}
