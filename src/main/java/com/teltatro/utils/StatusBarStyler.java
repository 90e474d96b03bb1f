/*
 * Collects status bar styling for one Activity through chained setters and applies it all in apply
 * or applyTheme. apply first makes the window draw behind a transparent status bar. It then fills
 * that strip with a color, a drawable view or both, and rebuilds the view tree around a
 * DrawerLayout when drawer mode is on. Finally it pads android.R.id.content for the status bar
 * and, if asked, the action bar. Setters only store state, so they must come before apply, and
 * each apply call creates and inserts new views.
 */
package com.teltatro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.teltatro.MainApplication;
import com.teltatro.charlesson.view.DisplayCutoutHelper;

import app.prefs.AppSettings;

public class StatusBarStyler {

    private Activity activity;
    /**
     * White by default but applied only after setColor sets hasColor; until then getColor still
     * reports white.
     */
    private int color = Color.WHITE;
    private Drawable drawable;
    /**
     * In drawer mode the view with this id is removed from the DrawerLayout and re-added inside a
     * new LinearLayout, so it must be a direct child of that DrawerLayout, since a view that still
     * has a parent cannot be added elsewhere.
     */
    private int contentId;
    private boolean drawerLayoutEnabled;
    private boolean hasColor = false;
    private boolean actionBarOffset;

    public StatusBarStyler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Drawer mode expects the first child of android.R.id.content to be a DrawerLayout and wraps
     * the content view below a colored status-bar-height view; otherwise the content is padded
     * down by the status bar height and the window's status bar color is set, replacing the
     * transparent color set by applyStatusBarStyle.
     */
    private void applyStatusBarColor(Activity activity, int color) {
        if (isDrawerLayoutEnabled()) {
            ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
            View parentView = contentFrameLayout.getChildAt(0);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            View statusView = new View(activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));
            statusView.setBackgroundColor(color);
            linearLayout.addView(statusView, params);
            DrawerLayout drawerLayout = (DrawerLayout) parentView;
            View content = activity.findViewById(this.contentId);
            drawerLayout.removeView(content);
            linearLayout.addView(content, content.getLayoutParams());

            // Index 0 makes the wrapper the DrawerLayout's first child, so it is drawn beneath the
            // drawer panes.
            drawerLayout.addView(linearLayout, 0);
        } else {
            ((ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content))
                    .setPadding(0, getStatusBarHeight(this.activity), 0, 0);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Without drawer mode the drawable view is added to the decor view at its top edge, where the
     * transparent status bar shows through, and the content is padded down by the same height.
     */
    private void applyStatusBarDrawable(Activity activity, Drawable drawable) {
        View statusView = new View(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusView.setBackground(drawable);

        if (isDrawerLayoutEnabled()) {
            ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
            View parentView = contentFrameLayout.getChildAt(0);

            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            linearLayout.addView(statusView, params);
            DrawerLayout drawerLayout = (DrawerLayout) parentView;
            View content = activity.findViewById(this.contentId);
            drawerLayout.removeView(content);

            linearLayout.addView(content, content.getLayoutParams());
            drawerLayout.addView(linearLayout, 0);
        } else {
            ((ViewGroup) this.activity.getWindow().getDecorView())
                    .addView(statusView, params);
            ((ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content))
                    .setPadding(0, getStatusBarHeight(this.activity), 0, 0);
        }
    }

    /**
     * fitsSystemWindows makes the root take the system insets as padding; for a DrawerLayout,
     * clipToPadding is turned off so children may still draw into that padded area.
     */
    private void applyFitsSystemWindows(Activity activity) {
        ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null) {
            parentView.setFitsSystemWindows(true);
            if (parentView instanceof DrawerLayout) {
                ((DrawerLayout) parentView).setClipToPadding(false);
            }
        }
    }

    private void applyStatusBarStyle(Activity activity, boolean isDark) {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Both branches keep LAYOUT_STABLE and LAYOUT_FULLSCREEN so content lays out behind the
        // status bar; isDark true adds LIGHT_STATUS_BAR, which asks for dark status bar icons.
        int localIsDark = isDark
                ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, hence this order around the transparent color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        decor.setSystemUiVisibility(localIsDark);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // From P onward the short-edges cutout mode is set on a copy of the attributes, which must
        // be written back with setAttributes to take effect.
        if (currentApiVersion >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            DisplayCutoutHelper.setCutoutMode(attributes,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            window.setAttributes(attributes);
        }
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                context.getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    public static int getStatusBarHeight(Activity activity) {
        return ScreenUtils.getStatusBarHeight();
    }

    public static StatusBarStyler of(Activity activity) {
        return new StatusBarStyler(activity);
    }

    public static StatusBarStyler from(Activity activity) {
        return of(activity);
    }

    /**
     * Static and independent of any builder state: it lays content out behind both the status and
     * navigation bars and makes both transparent, without padding anything.
     */
    public static void setStatusTransparent(Activity activity) {
        Window w = activity.getWindow();
        WindowManager.LayoutParams winParams = w.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        winParams.flags |= bits;
        w.setAttributes(winParams);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        w.setNavigationBarColor(Color.TRANSPARENT);
    }

    public StatusBarStyler removeActionBarElevation() {
        // The activity must be an AppCompatActivity or this cast throws; unlike the other setters,
        // this one acts at once.
        AppCompatActivity a = (AppCompatActivity) this.activity;
        ActionBar actionBar = a.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
        return this;
    }

    public int getColor() {
        return color;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void applyTheme() {
        // Compares the stored theme mode with 1 and passes the outcome to apply as isDark.
        boolean isDarkTheme = AppSettings.getInstance(MainApplication.getContext()).getThemeMode() == 1;
        apply(isDarkTheme);
    }

    public void apply(boolean isDark) {
        applyStatusBarStyle(activity, isDark);
        if (hasColor) {
            applyStatusBarColor(activity, color);
        }
        if (drawable != null) {
            applyStatusBarDrawable(activity, drawable);
        }
        if (isDrawerLayoutEnabled()) {
            applyFitsSystemWindows(activity);
        }
        // setPadding replaces any earlier top padding from the color or drawable step, e.g. a 96
        // px status bar plus a 168 px action bar gives 264.
        if (isActionBarOffset()) {
            ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                    .setPadding(0, getStatusBarHeight(activity) + getActionBarHeight(activity), 0, 0);
        }
    }

    public boolean isActionBarOffset() {
        return actionBarOffset;
    }

    public boolean isDrawerLayoutEnabled() {
        return drawerLayoutEnabled;
    }

    public StatusBarStyler setColor(int color) {
        this.color = color;
        hasColor = true;
        return this;
    }

    public StatusBarStyler setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public StatusBarStyler setDrawerLayout(boolean enabled, int fragmentId) {
        this.drawerLayoutEnabled = enabled;
        this.contentId = fragmentId;
        return this;
    }

    public StatusBarStyler setActionBarOffset(boolean hasActionBar) {
        this.actionBarOffset = hasActionBar;
        return this;
    }
}
