/*
 * Builds Toasts with a custom layout, placed full-width at the top of the screen, that slide down
 * into place; showToastOnce also filters out quick repeats. The create methods differ only in
 * whether the text comes from a string resource or a String, and in the right flag, which swaps
 * two backgrounds in the inflated layout. Each create method returns the Toast without showing it.
 * showToastOnce keeps static state about the last shown message and drops identical calls that
 * arrive within the debounce window.
 */
package com.teltatro.utils.common;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.utils.common.toast.ToastWrapper;

public class ToastHelper {

    /**
     * These fields are static and shared by every caller. Only showToastOnce reads or writes them,
     * and it updates them only when a toast is actually shown.
     */
    private static String lastMessage = null;
    private static Boolean lastIsRight = null;
    private static long lastShownAt = 0L;
    private static final long DEBOUNCE_MILLIS = 1500L;

    public static Toast createResToast(Context context, int resId, int duration)
    {
        return createResToastStyled(context, resId, duration, false);
    }

    public static Toast createResToastStyled(Context context, int resId, int duration, boolean right) {

        Toast toast = null;
        // On API 25 (N_MR1) the Toast is wrapped in ToastWrapper; every other version uses a plain
        // Toast.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
        {
            toast = new ToastWrapper(context, new Toast(context));
        }
        else{
            toast = new Toast(context);
        }

        // The cast requires an Activity; an application or service context throws
        // ClassCastException here.
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        // Inflating with a null parent means the root's layout_* attributes are not applied.
        View layout = inflater.inflate(2131559666,null);
        View iconBlock = layout.findViewById(2131365482);
        View rightLayout = layout.findViewById(2131363400);
        // With right false the layout keeps its default backgrounds, so the flag only adds the
        // alternate look.
        if(right){
            iconBlock.setBackgroundResource(2131231389);
            rightLayout.setBackgroundResource(2131232105);
        }
        TextView tv = layout.findViewById(2131364119);
        tv.setText(resId);
        // Measuring before the view is attached gives its natural height. UNSPECIFIED has the
        // value 0, which is also a valid spec of size 0 with unbounded mode.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,0);
        toast.setDuration(duration);
        toast.setView(layout);

        // translationY animates from minus the measured height to 0 over 500 ms, so a 120 px view
        // starts fully above its slot and slides down. The animator starts here, not at show(), so
        // show() should follow creation right away, or the slide may be over before the toast
        // appears.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(layout.getMeasuredHeight() * -1, 0);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                layout.setTranslationY(value);
            }
        });
        valueAnimator.start();
        return toast;
    }

    public static Toast createTextToast(Context context, String text, int duration)
    {
        return createTextToastStyled(context, text, duration, false);
    }

    public static Toast createTextToastStyled(Context context, String text, int duration, boolean right) {

        Toast toast = null;

        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
        {
            toast = new ToastWrapper(context, new Toast(context));
        }
        else{
            toast = new Toast(context);
        }

        // Same steps as createResToastStyled, except that the text is a String set before the
        // backgrounds; this order does not change the result.
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        View layout = inflater.inflate(2131559666,null);
        TextView tv = layout.findViewById(2131364119);
        tv.setText(text);
        View iconBlock = layout.findViewById(2131365482);
        View rightLayout = layout.findViewById(2131363400);
        if(right){
            iconBlock.setBackgroundResource(2131231389);
            rightLayout.setBackgroundResource(2131232105);
        }
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,0);
        toast.setDuration(duration);
        toast.setView(layout);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(layout.getMeasuredHeight() * -1, 0);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                layout.setTranslationY(value);
            }
        });
        valueAnimator.start();

        return toast;
    }

    /**
     * 显示带动画样式的文本 Toast，带 1.5s 内去重，避免重复堆叠。
     */
    public static void showToastOnce(Context context, String message, int duration, boolean right) {
        long now = System.currentTimeMillis();
        // A call is dropped only when both the message and the right flag match the last shown
        // toast and less than 1500 ms have passed. Dropped calls leave lastShownAt alone, so the
        // window counts from the last toast shown: shown at t=0, dropped at 1000, shown at 1600.
        // message must be non-null because equals is called on it. lastMessage starts null, so the
        // first call always shows.
        if (message.equals(lastMessage) && lastIsRight != null && lastIsRight == right && (now - lastShownAt) < DEBOUNCE_MILLIS) {
            return;
        }
        lastMessage = message;
        lastIsRight = right;
        lastShownAt = now;
        Toast toast = createTextToastStyled(context, message, duration, right);
        toast.show();
    }
}
