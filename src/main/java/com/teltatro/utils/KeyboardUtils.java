package com.teltatro.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

/**
 * Shows and hides the soft keyboard. A screen with text input calls init in onCreate and release in
 * onDestroy; in between, the keyboard calls use that screen's input method manager.
 */
public class KeyboardUtils {

    private static WeakReference<Activity> activityRef;

    public static void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /** Drops the screen given to init, so it is not kept after it is destroyed. */
    public static void release() {
        activityRef = null;
    }

    private static InputMethodManager imm(Context context) {
        Context source = context;
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (source == null) {
            source = activity;
        }
        return source == null ? null : (InputMethodManager) source.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboardForView(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and opens the keyboard for it. */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the keyboard from whatever view of the activity has focus. */
    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = activity.getWindow().getDecorView();
        }
        hideKeyboardForView(focused);
    }
}
