package com.teltatro.utils.common.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes toasts as Toast.makeText does, each wrapped in a ToastWrapper so that showing it cannot
 * fail with a BadTokenException.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new ToastWrapper(context, Toast.makeText(context, text, duration));
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return new ToastWrapper(context, Toast.makeText(context, resId, duration));
    }
}
