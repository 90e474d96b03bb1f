package com.teltatro.utils.common.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

/**
 * A Toast for API 25, whose toast window can throw BadTokenException when the app is slow to show
 * it. Every call goes to the wrapped toast; the custom view is given a ToastContextWrapper as its
 * context so that adding the window is guarded.
 */
public final class ToastWrapper extends Toast {

    @NonNull
    private final Toast toast;
    @NonNull
    private final Context context;

    public ToastWrapper(@NonNull Context context, @NonNull Toast toast) {
        super(context);
        this.context = context;
        this.toast = toast;
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public int getDuration() {
        return toast.getDuration();
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public int getGravity() {
        return toast.getGravity();
    }

    @Override
    public int getXOffset() {
        return toast.getXOffset();
    }

    @Override
    public int getYOffset() {
        return toast.getYOffset();
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public void setText(int resId) {
        toast.setText(resId);
    }

    @Override
    public void setText(CharSequence s) {
        toast.setText(s);
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
        setContextCompat(view, new ToastContextWrapper(context, this));
    }

    @Override
    public View getView() {
        return toast.getView();
    }

    /** View has no context setter; its mContext field is replaced. */
    private static void setContextCompat(View view, Context context) {
        if (view == null) {
            return;
        }
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (Throwable ignored) {
            // The toast still works, only without the guard.
        }
    }
}
