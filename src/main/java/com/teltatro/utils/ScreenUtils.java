/*
 * Converts between px, dp and sp and reports screen, window and status bar sizes, reading display
 * metrics through an application context captured in a static field when the class loads. The
 * status bar height comes from the platform's status_bar_height dimen on first use and is cached
 * for the other height helpers and addStatusBarTopMargin.
 */
package com.teltatro.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teltatro.MainApplication;
import com.zalsalix.ext.Ext2Kt;

public class ScreenUtils {
    /**
     * Read during class initialization, so MainApplication.getContext() must already return a
     * context before any member here is first used.
     */
    private static final Context appContext = MainApplication.getContext();
    private static int statusBarHeight = -1;
    /**
     * 状态栏高度(像素单位)
     *
     * @return
     */
    public static int getStatusBarHeight() {
        // A value of 0 or more is a cached result (-1 means not yet read), so 0 from a missing
        // dimen is cached too and later calls skip the lookup.
        if (statusBarHeight >= 0) {
            return statusBarHeight;
        }
        Resources resources = appContext.getResources();
        int idr = resources.getIdentifier("status_bar_height"
                , "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which yields a height of 0 rather
        // than an exception.
        statusBarHeight = idr > 0 ? resources.getDimensionPixelSize(idr) : 0;
        return statusBarHeight;
    }

    public static int getLessonActionBarHeight() {
        return Ext2Kt.getDp(64);
    }

    /**
     * 获取屏幕宽度(像素单位)
     *
     * @return
     */
    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Sets the margin only when the current params carry margins, and does nothing for other or
     * null params; setLayoutParams is called again so the view lays out with the new margin.
     */
    public static void addStatusBarTopMargin(RelativeLayout rlRoot) {
        ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = getStatusBarHeight();
            rlRoot.setLayoutParams(layoutParams);
        }
    }

    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, appContext.getResources().getDisplayMetrics());
    }

    public static int dpToPx(float dp) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the truncating cast rounds positive values to the nearest pixel: 10 dp
        // at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int getWindowHeight(Context activity, boolean isExcludeStatusBar) {
        // On VANILLA_ICE_CREAM and newer the height comes from the given context's metrics; older
        // versions fall back to getScreenHeight and the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int windowHeight = displayMetrics.heightPixels;
            return isExcludeStatusBar ?
                    windowHeight - getStatusBarHeight()
                    : windowHeight;
        } else {
            return getScreenHeight(isExcludeStatusBar);
        }
    }

    /**
     * 屏幕的高度
     *
     * @return
     */
    public static int getScreenHeight(boolean isExcludeStatusBar) {
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        // For example, 2400 px of height with a 96 px status bar gives 2304 when the bar is
        // excluded.
        return isExcludeStatusBar ?
                        displayMetrics.heightPixels - getStatusBarHeight()
                : displayMetrics.heightPixels;
    }

    /**
     * 将px转换为dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据屏幕分辨率，将px转换为dp，并且返回不带dp单位的字符串
     *
     * @param dp
     * @return
     */
    public static String formatDp(float dp) {
        return formatDpWithUnit(dp, false);
    }

    /**
     * 根据屏幕分辨率，将px转换为dp，并且可选择是否带dp单位
     *
     * @param dp
     * @param withUnit 是否带单位
     * @return
     */
    public static String formatDpWithUnit(float dp, boolean withUnit) {
        DisplayMetrics metric = appContext.getResources().getDisplayMetrics();
        float scale = metric.density;
        // The value is divided by density, so it is taken as pixels; e.g. 90 at density 3 gives
        // "30dp" with the unit and "30" without.
        String pxWithUnit = (int) (dp / scale + 0.5f) + (withUnit ? "dp" : "");
        return pxWithUnit;
    }

    /**
     * 将px转换为sp，返回不带单位的字符串
     */
    public static String formatSp(float px){
        // scaledDensity includes the user's font scale; e.g. 45 px at 3.0 gives 15 + 0.5,
        // truncated to "15".
        float dpScale = appContext.getResources().getDisplayMetrics().scaledDensity;
        return String.valueOf((int)(px / dpScale + 0.5f));
    }

    /** The display's width and height in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
}
